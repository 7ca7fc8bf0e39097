/*
 * Mutable record of text fields and integer ids, with every field starting at null or zero until
 * assigned.
 */
package com.telnero.AlQuran.Translation.model

class AyatList {
    var id:Int = 0
    var ayatId:Int = 0
    var arabicText:String? = null
    var versionName:String? = null
    var isReleased = 0
    var urduKanzulImanHind:String? = null
    var urduKanzulIrfanWithSirat:String? = null
    var urduWithSiratulJinan:String? = null
    var tafseerText : String? = null
    var tafseerNumber = 0
    var tafseerNotHTML:String? = null
    var tafseerId = 0
    var tafseertypeId:Int = 0
}
