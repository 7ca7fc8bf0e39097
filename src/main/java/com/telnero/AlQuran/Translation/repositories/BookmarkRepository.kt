package com.telnero.AlQuran.Translation.repositories

import androidx.lifecycle.LiveData

import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.fav_Database.favoriteEntitry

/**
 * Passes each call straight through to the favourite and bookmark DAOs of one BookmarkDatabase.
 */
class BookmarkRepository(private val bookmardDatabse: BookmarkDatabase){
    suspend fun isFav(surahId:Int): List<favoriteEntitry> {
        return bookmardDatabse.onFavDao().isFav(surahId)
    }
    /**
     * Not suspend: the LiveData is returned at once and delivers rows to observers as they change.
     */
    fun getFav(): LiveData<List<favoriteEntitry>> {
        return bookmardDatabse.onFavDao().getFav()
    }
    suspend fun setFav(fav: favoriteEntitry): Long {
        return bookmardDatabse.onFavDao().setFav(fav)
    }
    suspend fun checkFav(fav: favoriteEntitry): Long {
        return bookmardDatabse.onFavDao().checkFav(fav)
    }
    suspend fun deleteFav(surahId: Int) {
        return bookmardDatabse.onFavDao().deleteFav(surahId)
    }


    /**
     * Two overloads: this one passes type and translationType to the DAO along with the entity;
     * the other passes only the entity.
     */
    suspend fun insertTafseerBookmark(tafseerbookmar: bookMarKEntitry,type:String,translationType:String):Long{
        return bookmardDatabse.onBookMardDao().insertTafseerBookmark(tafseerbookmar,type,translationType)
    }
    suspend fun insertTafseerBookmark(tafseerbookmar: bookMarKEntitry): Long {
        return bookmardDatabse.onBookMardDao().insertTafseerBookmark(tafseerbookmar)
    }
    suspend fun getItemById(id:Int,type:String,translationType:String): List<bookMarKEntitry> {
        return bookmardDatabse.onBookMardDao().getItemById(id,type,translationType)
    }
    /**
     * Adds surahParahType as a fourth match value to the three-argument lookup.
     */
    suspend fun getItemById(id:Int,type:String,surahParahType:String,translationType:String): List<bookMarKEntitry> {
        return bookmardDatabse.onBookMardDao().getItemById(id,type,surahParahType,translationType)
    }
    suspend fun deleteBoork(aayatId: Int,bookMarkType:String,type:String,translationType:String){
        bookmardDatabse.onBookMardDao().delteBookmark(aayatId,bookMarkType,type,translationType)
    }
    fun getAllBookMark(bookmarkType:String): LiveData<List<bookMarKEntitry>>  {
        return bookmardDatabse.onBookMardDao().getAllBookMark(bookmarkType)
    }
    /**
     * Not suspend and not LiveData, so this runs a blocking query on the caller's thread.
     */
    fun getAllBookMark(): List<bookMarKEntitry> {
        return bookmardDatabse.onBookMardDao().getAllBookMark()
    }
    /**
     * Blocking like the overload above, but limited to one bookmark type.
     */
    fun getAllBookMarkWithOutObserver(bookmarkType: String): List<bookMarKEntitry> {
        return bookmardDatabse.onBookMardDao().getAllBookMarkWithOutObserver(bookmarkType)
    }

    suspend fun updateBookmark(value: String, where: String) {
        bookmardDatabse.onBookMardDao().updateBookmark(value, where)
    }
    /**
     * The updateNULL calls pass one value to a DAO method named for filling null columns; the DAO
     * decides which rows change.
     */
    suspend fun updateNULLBookmarkTafseerType(value: String) {
        bookmardDatabse.onBookMardDao().updateNULLBookmarkTafseerType(value)
    }
    suspend fun updateBookmarkScrollIndex(value: Int, where: String, aayatId: Int) {
        bookmardDatabse.onBookMardDao().updateBookmarkScrollIndex(value, where, aayatId)
    }
    suspend fun updateNULLTarjumaIdBookmark(value: String) {
        bookmardDatabse.onBookMardDao().updateNULLTarjumaIdBookmark(value)
    }
    suspend fun updateNULLBookMarkTypeBookmark(value: String) {
        bookmardDatabse.onBookMardDao().updateNULLBookMarkTypeBookmark(value)
    }

}
