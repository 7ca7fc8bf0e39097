/*
 * Data holder for one favourite surah record; every field, including id, is nullable.
 */
package com.telnero.AlQuran.Translation.data.fav_Database

data class favoriteEntitry(
    val id: Int?,
    var surahId: Int?,
    var searchSurahName: String?,
    var searchSurahNo: Int?,
    var searchSurahTotalAyat: Int?,
    var isFav: Int?
)
