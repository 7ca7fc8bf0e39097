/*
 * Room DAO that reads one BooksReads row by book id and page number, returning null when no row
 * matches.
 */
package com.telnero.AlQuran.Translation.database.content

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BookReadDao {

    @Query("SELECT * FROM BooksReads WHERE bookInLanguages_id = :bookId AND pageNumber = :pageNo")
    fun getMyBooksReadPageWise(bookId: Int, pageNo: Int): BookRead?

}
