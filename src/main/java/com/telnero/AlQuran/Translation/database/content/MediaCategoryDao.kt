package com.telnero.AlQuran.Translation.database.content

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MediaCategoryDao {
    /**
     * Rows with a null showOrder sort first in SQLite ascending order.
     */
    @Query("SELECT * FROM mediacategories WHERE categoryType = :cateType ORDER BY showOrder ASC")
    fun getMediaCategory(cateType: Int): LiveData<List<MediaCategory>>


    /**
     * REPLACE overwrites an existing row with the same id, so stale categories are
     * updated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrUpdateMediaCategory(mediaCategory: MediaCategory): Long

}
