/*
 * Room entity for the BooksReads table: each row holds one page's plain and HTML text for a
 * book-in-language record, keyed by id.
 */
package com.telnero.AlQuran.Translation.database.content

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BooksReads")
data class BookRead(
    @PrimaryKey
    val id: Int,
    val bookInLanguages_id: Int,
    val pageNumber: Int,
    val text: String?,
    val textWithHtml: String?,
    val bookInLanguage: String?,
    val isEnabled: Int?,
    val createdDate: Long?,
    val modifiedDate: Long?
)
