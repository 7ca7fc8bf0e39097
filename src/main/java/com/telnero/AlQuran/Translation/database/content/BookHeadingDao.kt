/*
 * Runs Room queries over BooksHeadings filtered by book, page, surah, volume, parah or heading
 * text. LiveData results re-emit whenever the table changes, while the page lookup and the topic
 * list return a one-time result.
 */
package com.telnero.AlQuran.Translation.database.content

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface BookHeadingDao {

    @Query("SELECT * FROM BooksHeadings WHERE bookInLanguages_id = :bookId " )
    fun getAllBooksHeadings(bookId: Int) : LiveData<List<BookHeading>>

    /**
     * pageno matches the pageNo column because SQLite column names are case-insensitive, and this
     * blocking call must run off the main thread under Room's default settings.
     */
    @Query("SELECT * FROM BooksHeadings WHERE bookInLanguages_id = :bookId AND pageno = :pageNo" )
    fun getMyHeading(bookId: Int,pageNo : Int) : BookHeading

    // Surah 100 rows are included along with the requested surah
    @Query(value = "SELECT * FROM BooksHeadings WHERE ((surahNo = :surahNo OR surahNo = 100)) ORDER BY id ASC ")
    fun getAllSurahHeadings(surahNo: Int): LiveData<List<BookHeading>>

    /**
     * Returns the same rows as getAllSurahHeadings as a one-time list, so surah 2 yields the surah
     * 2 rows plus the surah 100 rows in id order.
     */
    @Query(value = "SELECT * FROM BooksHeadings WHERE (surahNo = :surahNo OR surahNo = 100) ORDER BY id ASC ")
    suspend fun getAllSurahTopics(surahNo: Int): List<BookHeading>

    @Query(value = "SELECT * FROM BooksHeadings WHERE (volumeNo = :volumeNo)  ORDER BY id ASC ")
    fun getAllVolumeHeadings(volumeNo: Int): LiveData<List<BookHeading>>?

    @Query(value = "SELECT * FROM BooksHeadings WHERE (parahNo = :paraNo)  ORDER BY id ASC ")
    fun getAllParaHeadings(paraNo: Int): LiveData<List<BookHeading>>?

    @Query("SELECT * FROM BooksHeadings WHERE heading LIKE '%' || :text || '%' AND  surahNo = :surahNo")
    public fun getHeadingSearchResult(text : String?, surahNo: Int) : LiveData<List<BookHeading>>
}
