/*
 * Plain data holder for one bookmark record, with no behaviour of its own.
 */
package com.telnero.AlQuran.Translation.data.fav_Database

/**
 * Only id is non-null; every other field may be null.
 */
data class bookMarKEntitry(
    var id: Int,
    var ayatId: Int?,
    var paraId:Int?,
    var surahId:Int?,
    var tafseerId:Int?,
    var tafseerType:Int?,
    var ayatNumber:String?,
    var groupId:Int?,
    var titleName:String?,
    var type:String?,
    var scrollPositon:Int?,
    var color:Int?,
    var name:String?,
    var bookmark_type:String?,
    var tarjumaId:Int?
)
