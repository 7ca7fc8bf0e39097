/*
 * Room entity for tbl_para_ayat rows, each keyed by a supplied para_id, naming the para and
 * recording its starting surah, ruku and ayat ids.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_para_ayat")
data class paraEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "para_id")
    val paraId: Int,
    @ColumnInfo(name = "para_name")
    val paraName: String,
    @ColumnInfo(name = "mapPara_start_surah_id")
    val paraStartSurahId: Int,
    @ColumnInfo(name = "mapPara_start_ruku_id")
    val paraStartRukuId: Int,
    @ColumnInfo(name = "mapPara_start_ayat_id")
    val paraStartAyatId: Int,
    @ColumnInfo(name = "para_visible")
    val paraVisible: Int=1,

    @ColumnInfo(name = "search_para_name")
    val search_para_name: String,
    @ColumnInfo(name = "search_para_no")
    val search_para_no: String,

)
