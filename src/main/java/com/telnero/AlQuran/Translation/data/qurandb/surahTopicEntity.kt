/*
 * Maps each row of surahtopicstb to a record linking a surah, topic and tafseer type to detail
 * text.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "surahtopicstb")
data class surahTopicEntity( // SurahTopics Table
    @PrimaryKey
    val id: Int,
    val tafseer_type_id: Int,
    val surah_id: Int,
    val topic_id: Int,
    val details: String,
    val is_enabled: Int = 1
)
