/*
 * Holds one row of the Room table BooksHeadings, keyed by an id the caller assigns, with nullable
 * fields placing a heading by book, page, volume, parah, surah and ayat.
 */
package com.telnero.AlQuran.Translation.database.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pageNumber is stored in the pageNo column, which the DAO's page lookup filters on.
 */
@Entity(tableName = "BooksHeadings")
data class BookHeading(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val bookInLanguages_id: Int?,
    @ColumnInfo(name = "pageNo")
    val pageNumber: Int?,
    val volumeNo: Int?,
    val parahNo: Int?,
    val surahNo: Int?,
    val ayatNo: Int?,
    val ayatTitle: String?,
    val heading: String?,
    val multipleFonts: Int?,
    val romanHeading: String?,
    val audioUrl: String?,
    val isEnabled: Int?,
    val createdDate: String?,
    val modifiedDate: String?

)
