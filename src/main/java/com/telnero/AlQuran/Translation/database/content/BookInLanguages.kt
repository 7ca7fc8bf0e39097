/*
 * Holds one book row in one language as returned by BookInLanguagesDao; only id is non-null, so
 * every other field may be absent from a result.
 */
package com.telnero.AlQuran.Translation.database.content

/**
 * Field names match the columns the DAO queries select or alias, so normalName holds nativeName
 * when that is not null and normalName otherwise.
 */
data class BookInLanguages(
    val id: Int,
    val bookId: Int?,
    val bookJildNo: Int?,
    val languageCode: String?,
    val writerId: Int?,
    val publisherId: Int?,
    val normalName: String?,
    val nativeName: String?,
    val romanName: String?,
    val description: String?,
    val readingType: String?,
    val readCount: String?,
    val totalPages: Int?,
    val isbnNumber: String?,
    val rating: String?,
    val isFeatured: String?,
    val isUpcoming: String?,
    val modifiedDate: String?,
    val publishedDate: String?,
    val createdDate: String?,
    val isEnabled: String?,
    val recommendedBook: String?,
    val muharram: String?,
    val safar: String?,
    val rabiAlAwwal: String?,
    val rabiAlThani: String?,
    val jumadaAlAwwal: String?,
    val jumadaAlThani: String?,
    val rajab: String?,
    val shaban: String?,
    val ramadan: String?,
    val shawwal: String?,
    val zulQadah: String?,
    val zulHijjah: String?,
    val appId: String?,
    val readBookDate: String?,
    val orderBy: Int?
)
