/*
 * Mutable record of one bookmark. Every property has a default (zero, false or an empty string),
 * so an instance can be created empty and then filled field by field.
 */
package com.telnero.AlQuran.Translation.activities.drive

class bookmarkDetail {
    var scrollPosition : Int = 0
    var ayatNumber : String?= ""
    var groupId: Int = 0
    var id: Int = 0
    var type : String? = ""
    var surahId: Int = 0
    var paraId: Int = 0
    var bookmarkType : String? = ""
    var name : String? = ""
    var title : String? = ""
    var color : Int = 0
    var ayatId : Int = 0
    var checkShare : Boolean = false
    var tafseerId : Int = 0
    var tarjumaId : Int = 0
    var tafseerType : Int = 0
}
