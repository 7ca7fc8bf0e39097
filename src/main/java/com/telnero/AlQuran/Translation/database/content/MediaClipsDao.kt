/*
 * Room data access for media_clips offers an upsert keyed on id, single-clip lookups, and
 * observable lists of one app's enabled clips, newest createdOn first.
 */
package com.telnero.AlQuran.Translation.database.content

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MediaClipsDao {

    /**
     * On an id clash, REPLACE removes the old row and inserts this one, so the call both adds and
     * updates; the returned Long is the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrUpdateMediaClip(mediaClips: MediaClips) : Long

    @Query("SELECT * FROM media_clips WHERE id = :id")
    suspend fun getCurrentMediaClip(id: Int): MediaClips

    //get from database live data, not suspended/coroutines
    @Query("SELECT * FROM media_clips WHERE appId = :appId AND enabled = 1 ORDER BY createdOn DESC")
    fun getAllMediaClips(appId: Int): LiveData<List<MediaClips>>

    /**
     * Runs the same query as getAllMediaClips, so both give the same list.
     */
    @Query("SELECT * FROM media_clips WHERE appId = :appId AND enabled = 1 ORDER BY createdOn DESC")
    fun getAllMediaClips_(appId: Int): LiveData<List<MediaClips>>

    //get from database not live data
    @Query("SELECT * FROM media_clips WHERE appId = :appId AND id = :id")
    suspend fun getLatestMediaClips(appId: Int,id: Int): List<MediaClips>

}
