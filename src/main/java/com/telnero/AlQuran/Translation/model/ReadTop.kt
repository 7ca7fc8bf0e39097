/*
 * Mutable surah details that QuranReadModel holds as its top field; numbers default to 0 and
 * strings to empty.
 */
package com.telnero.AlQuran.Translation.model

data class ReadTop(
    var surahTotalAayat: Int = 0,
    var totalRuku: Int = 0,
    var surahName: String = "",
    var surahPlace: String = "",
    var surahTarteebNuzool: Int = 0,
    var surahId: Int = 0
)
