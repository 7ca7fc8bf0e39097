/*
 * Maps each row of the Room table surahtb to one immutable record keyed by surah_Id, holding the
 * surah's names, counts, placement and a favourite flag stored as an Int.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only romanurl and roman_eng_name are nullable; every other String column must hold a value.
 */
@Entity(tableName = "surahtb")
data class surahEntity(  // Surah Table
    @PrimaryKey
    val surah_Id: Int,
    val surah_Name : String,
    val romanname : String,
    val surah_Introduction: String,
    val surah_TotalRuku : Int = 0,
    val surah_TotalAyaat: Int = 0,
    val surah_Place: String,
    val surah_TarteebNuzool: Int,
    val surah_ParaId: Int = 0,
    val surah_Manzil: Int,
    val surah_Visible: Int = 0,
    val mushtamilpara: String,
    val totalwords: Int,
    val totalletters: Int,
    @ColumnInfo(name = "romanurl")
    val romanurl : String?,
    val searchsurahname: String,
    val searchsurahno: String,
    @ColumnInfo(name = "roman_eng_name")
    val roman_eng_name: String?,

    val favouritesurah : Int,
)
