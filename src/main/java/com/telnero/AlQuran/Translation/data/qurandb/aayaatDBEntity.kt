/*
 * Defines the Room entity for table tbl_aayaats, where each row is one verse keyed by ayatId and
 * carrying its text variants, page and section positions, and surahId.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index on surahId lets queries that filter by surahId use an index lookup instead of scanning
 * the table; renaming it or changing its columns changes the Room schema.
 */
@Entity(tableName = "tbl_aayaats",
    indices = arrayOf(Index(value = ["surahId"],name = "AYATID_SURAHID")))
/**
 * ayatId has no autoGenerate, so every insert must supply a unique id. Kotlin defaults such as
 * paraPart = 0 apply only when the object is built in code, not as SQL column defaults. Non-null
 * types become NOT NULL columns.
 */
data class aayaatDBEntity
(
    @PrimaryKey
    val ayatId: Int,
    var ayat_Number: Int,
    var group_Id : Int? ,
    var arabic_Text: String,
    var wordByWord_Urdu : String? ,
    var urduWith_Khazain: String,
    var urduWithNoorul_Irfan: String,
    var urduWith_SiratulJinan: String,
    var urdu_KanzulIrfanWithSirat: String,
    var urdukanzulimanhind: String,
    var Hawashi_MarfatulQran : String?,
    var english_Text: String,
    var ayatSajdaShafai: Int,
    var ayatSajdaHanafi: Int,
    var surahRuku : Int?,
    var pageNo : Int,
    @ColumnInfo(name = "Line15_PageNo")
    val Line15_PageNo: Int,
    @ColumnInfo(name = "Line16_PageNo")
    val Line16_PageNo: Int ,
    val paraRuku : Int?,
    val paraPart: Int  = 0,
    val paraId:Int,
    val manzilNo : Int = 0,
    val ayatVisible : Int = 1,
    val surahId  : Int,
    val keywords : String?

    ,val withoutAerab : String?
    ,val withoutArab : String
    ,val Ruba : Int
    ,val Nisf : Int
    ,val Salasa : Int
    ,val RukuChange : Int
    ,val rukuAyaatNo : Int? = 0
    ,val ayatSajdaHanafiNo : String
    ,val urduDownloadLink : String
    ,val arbiDownload_Link : String
)
