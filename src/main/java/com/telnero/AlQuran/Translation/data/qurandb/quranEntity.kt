/*
 * Plain query result shape, with no table of its own, that Room fills from tbl_quran_text_table
 * rows; every field is nullable, so NULL columns map to null.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.ColumnInfo

data class quranEntity(

    val ayatId: Int?,
    val ayatNumber: Int?,

    val groupId: Int?,
    val surahId: Int?,
    val paraId: Int?,
    val tafseerId: Int?,

    @ColumnInfo(name = "arabic_text")
    val arabicText: String?,
    @ColumnInfo(name = "tarjuma_irfan")
    val tarjumaIrfan: String?,
    @ColumnInfo(name = "tarjuma_hind")
    val tarjumaHind: String?,
    @ColumnInfo(name = "tarjuma_pak")
    val tarjumaPak: String?,
    @ColumnInfo(name = "without_aerab")
    val withoutArab: String?,

    @ColumnInfo(name = "without_html_tafseer")
    val withoutHtmlTafseer: String?,

)
