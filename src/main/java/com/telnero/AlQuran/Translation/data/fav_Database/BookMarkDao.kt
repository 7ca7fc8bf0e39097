/*
 * Gives Room access to the book_mark table. Reads are filtered mostly by bookmark_type.
 * insertTafseerBookmark(item, type, translationType) toggles a bookmark: it looks up matching
 * rows, inserts the item if there are none, and deletes them otherwise. The UPDATE queries rewrite
 * one column for every row that has a given bookmark_type.
 */
package com.telnero.AlQuran.Translation.data.fav_Database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.telnero.AlQuran.Translation.variables.BookmarkType

@Dao
interface BookMarkDao {
    @Query("SELECT * FROM book_mark")
    fun getAllBookMark(): List<bookMarKEntitry>

    /**
     * Returns LiveData, which Room re-emits whenever book_mark changes.
     */
    @Query("SELECT * FROM book_mark WHERE bookmark_type = :bookmarkType")
    fun getAllBookMark(bookmarkType: String): LiveData<List<bookMarKEntitry>>
    /**
     * This is the same query returned as a one-shot list. The builder here does not allow
     * main-thread queries, so it must run off the main thread.
     */
    @Query("SELECT * FROM book_mark WHERE bookmark_type = :bookmarkType")
    fun getAllBookMarkWithOutObserver(bookmarkType: String): List<bookMarKEntitry>

    @Query("SELECT * FROM book_mark WHERE bookmark_type = :type")
    suspend fun getItemById(type: String): List<bookMarKEntitry>

    /**
     * LIKE with no wildcard acts as an equality match here. The Int id and the String
     * translationType are both compared to the stored values.
     */
    @Query("SELECT * FROM book_mark WHERE ayatId LIKE :id and bookmark_type = :bookmarkType and type = :surahParahType and tarjumaId LIKE :translationType" )
    suspend fun getItemById(
        id: Int,
        bookmarkType: String,
        surahParahType: String,
        translationType: String
    ): List<bookMarKEntitry>

    @Query("SELECT * FROM book_mark WHERE ayatId LIKE :id and bookmark_type = :type and tarjumaId LIKE :translationType" )
    suspend fun getItemById(id: Int, type: String, translationType: String): List<bookMarKEntitry>

    /**
     * Returns the new row's rowid, which comes from the autoincrement Id.
     */
    @Insert
    suspend fun insertTafseerBookmark(tafseerbookmar: bookMarKEntitry): Long

    /**
     * Returns the new rowid when the item is inserted, or 0 when matching rows are removed. For
     * example, saving ayat 5 twice inserts it the first time and deletes it the second time. Any
     * `!!` throws if ayatId or bookmark_type is null.
     */
    suspend fun insertTafseerBookmark(item: bookMarKEntitry, type: String, translationType: String):Long{
        var bookmark_status :List<bookMarKEntitry>
        // Tafseer matching ignores the surah/para type argument.
        if(item.bookmark_type== BookmarkType.TAFSEER.value)
            bookmark_status = getItemById(item.ayatId!!,item.bookmark_type!!,item.tarjumaId.toString())
        else if(item.bookmark_type== BookmarkType.LASTSEEN.value) {
            // LASTSEEN rows are matched by type alone, whatever the ayat is.
            bookmark_status = getItemById(item.bookmark_type!!)
            if(bookmark_status.size>0) {
                // Deleting every LASTSEEN row makes the re-query empty, so the insert below always
                // runs. LASTSEEN is replaced, not toggled.
                delteBookmark(BookmarkType.LASTSEEN.value)
                bookmark_status = getItemById(item.bookmark_type!!)
            }
        }
        else
            bookmark_status  = getItemById(item.ayatId!!,item.bookmark_type!!, type,translationType)

        if(bookmark_status.size == 0){
            return insertTafseerBookmark(item)
        }
        // Deletion uses the item's own tarjumaId, not the translationType argument that the
        // non-tafseer lookup used, and the found row's type, which the tafseer lookup ignored.
        delteBookmark(item.ayatId!!,item.bookmark_type!!,bookmark_status[0].type ?: type, item.tarjumaId.toString())
        // Inserted rows get autoincrement ids starting at 1, so 0 tells callers that a removal
        // happened.
        return 0
    }

    @Query("DELETE FROM book_mark WHERE ayatId LIKE :aayatId and bookmark_type =:bookmarkType and type = :type and tarjumaId LIKE :translationType ")
    suspend fun delteBookmark(aayatId: Int,bookmarkType:String,type: String, translationType: String)


    @Query("DELETE FROM book_mark WHERE bookmark_type =:bookmarkType")
    suspend fun delteBookmark(bookmarkType:String)

    /**
     * Changes every row with this bookmark_type and ayatId. Other ayat with the same type keep
     * their scrollPosition.
     */
    @Query("UPDATE book_mark SET scrollPosition = :value WHERE bookmark_type = :where AND ayatId = :aayatId")
    suspend fun updateBookmarkScrollIndex(value: Int, where: String, aayatId: Int)


    @Query("UPDATE book_mark SET bookmark_type = 'LASTSEEN' WHERE bookmark_type = :value")
    suspend fun updateNULLBookMarkTypeBookmark( value:String)

    /**
     * The text '1' goes into an integer column, and SQLite integer affinity stores it as 1. The
     * same holds for '0' in the next query.
     */
    @Query("UPDATE book_mark SET tarjumaId = '1' WHERE bookmark_type = :value")
    suspend fun updateNULLTarjumaIdBookmark(value:String)

    @Query("UPDATE book_mark SET tafseerType = '0' WHERE bookmark_type = :value")
    suspend fun updateNULLBookmarkTafseerType(value:String)

    /**
     * Renames the type by moving all rows from :value to :where. Rows already under :where are
     * left alone.
     */
    @Query("UPDATE book_mark SET bookmark_type = :where WHERE bookmark_type = :value")
    suspend fun updateBookmark(value:String,where:String)

}
