package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * version table entity
 * */
@Entity(tableName = "version")
data class versionEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val name: String,
    val is_released: Int?,
    val created_date: String,
    val released_date: String
)
