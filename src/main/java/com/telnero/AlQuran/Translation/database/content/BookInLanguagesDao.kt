/*
 * Reads book rows from bookinlanguages, as an observed list for one locale or one row by id.
 */
package com.telnero.AlQuran.Translation.database.content

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface BookInLanguagesDao {
    /**
     * The inner join drops books without a book_writer row in the same locale.
     */
    @Query(
        """SELECT book.id,book.bookId ,book.writerId , book_writer.writerName , book.bookJildNo , 
    IFNULL(book.nativeName,book.normalName)  AS normalName,book.description , book.totalPages , book.romanName from
    bookinlanguages book 
    INNER JOIN book_writer on book.writerId =   book_writer.writerId AND book_writer.languageCode = :locale 
    WHERE book.languageCode =:locale ORDER BY book.id ASC """
    )
    fun getAllBooks(locale: String?): LiveData<List<BookInLanguages>>

    @Query(
        """SELECT book.id,book.bookId , book.bookJildNo , 
    IFNULL(book.nativeName,book.normalName)  AS normalName,book.description,  book.totalPages from
    bookinlanguages book  
    WHERE book.id =:id Limit 1 """
    )
    /**
     * Returns null when no row has this id; the locale is not checked.
     */
    fun getMyBooks(id: Int): BookInLanguages?
}
