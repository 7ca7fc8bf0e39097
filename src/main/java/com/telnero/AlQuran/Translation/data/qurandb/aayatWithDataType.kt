/*
 * Result shape for the joined verse queries in AyaatDao. Room fills it by matching result column
 * names to these properties.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.PrimaryKey

data class aayatWithDataType(
    @PrimaryKey
    val ayatId: Int,
    var ayat_Number: Int,
    var group_Id: Int?,
    var arabic_Text: String,
    var english_Text: String,
    var surahRuku: Int?,
    val paraId: Int,
    val ayatVisible: Int = 1,
    val surahId: Int,
    val RukuChange: Int,
    val language_code: String,
    val trans_type: String,
    var translation: String,
    val enable: Int,
    val tafseerText:Int?,
    val ayatSajdaHanafiNo: String?,
    val ayatSajdaHanafi:Int?,
    val tafseerAyatId:String?


)
