/*
 * Mutable values that QuranReadModel holds as its bottom field; every number defaults to 0, and
 * totalSajda defaults to the string "0".
 */
package com.telnero.AlQuran.Translation.model

data class ReadBottom(
    var ruba: Int = 0,
    var nisf: Int = 0,
    var salasa: Int = 0,
    var sajda: Int = 0,
    var rukuChange: Int = 0,
    var aayatInSingleRuku: Int = 0,
    var surahRuku: Int = 0,
    var rukuNo: Int = 0,
    var paraId: Int = 0,
    var totalSajda: String = "0"
)
