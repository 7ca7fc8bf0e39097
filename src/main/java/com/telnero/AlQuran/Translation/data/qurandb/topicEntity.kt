/*
 * Room entity for topicTable rows; ids are supplied by the caller, and is_enabled defaults to 1.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "topicTable")
data class topicEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val topic: String,
    val is_enabled: Int = 1,
)
