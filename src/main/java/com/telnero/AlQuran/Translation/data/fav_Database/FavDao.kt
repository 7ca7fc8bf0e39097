/*
 * Gives Room access to the favorite table, keyed by surahId. checkFav toggles a favourite: it
 * inserts when no row has that surahId and returns the new rowid. When one or more rows exist, it
 * deletes all of them and returns 0.
 */
package com.telnero.AlQuran.Translation.data.fav_Database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FavDao {

    @Query("SELECT * FROM favorite WHERE surahId = :surahId")
    suspend fun isFav(surahId: Int): List<favoriteEntitry>

    /**
     * Returns LiveData that re-emits on every change to favorite.
     */
    @Query("SELECT * FROM favorite")
    fun getFav(): LiveData<List<favoriteEntitry>>

    @Insert
    suspend fun setFav(fav: favoriteEntitry) : Long

    @Query("DELETE FROM favorite WHERE surahId = :surahId ")
    suspend fun deleteFav(surahId: Int)

    /**
     * This throws if surahId is null.
     */
    suspend fun checkFav(fav: favoriteEntitry):Long{
        val result = isFav(fav.surahId!!)
        if(result.size <= 0){
             return setFav(fav)
        }
        deleteFav(fav.surahId!!)
        return 0
    }
}
