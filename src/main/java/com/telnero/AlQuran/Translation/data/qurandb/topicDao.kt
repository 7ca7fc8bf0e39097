/*
 * Reads and edits surah introduction rows; getSurahIntro suspends, while updateIntro is a plain
 * blocking call.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Dao
import androidx.room.Query

/**
 * The inner join drops intro rows with no topicstb row for topic_id 0; updateIntro matches
 * surahtopicstb.id and tafseer_type_id, not surah_id.
 */
@Dao
interface topicDao {

    // Get Intro from Surah ID
    @Query("SELECT surahtopicstb.id as topicId,details as detail,topics as topic\nFROM surahtopicstb inner join topicstb on topicstb.topicId = surahtopicstb.topic_id\nWHERE surahtopicstb.surah_id = :surahId AND topic_id = 0")
    suspend fun getSurahIntro(surahId:Int): List<surahWithIntro>

    // Update Intro Detail
    @Query("UPDATE surahtopicstb SET details = :detail WHERE id = :surahId AND tafseer_type_id = :typeId")
    fun updateIntro(detail: String,surahId: Int,typeId: Int)
}
