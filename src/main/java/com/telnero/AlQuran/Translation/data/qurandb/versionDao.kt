/*
 * Room queries over the version table, keyed by the name values 'lite' and 'full' or by descending
 * id.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * version table dao interface
 * */
@Dao
interface versionDao {
    @Query("SELECT released_date FROM version where name='lite'")
    fun getLastVersionReleaseDate(): String

    /**
     * REPLACE overwrites any row with the same id; the returned Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun getinsertVersion(version: versionEntity): Long

    @Query("SELECT * FROM version order by id DESC limit 1")
    fun getLiveLastVersion(): LiveData<Int>

    /**
     * Counts the rows named 'full' rather than reading a version number, so 0 means none exist.
     */
    @Query("Select count(*) from version where name='full'")
    fun getLastVersion(): Int
}
