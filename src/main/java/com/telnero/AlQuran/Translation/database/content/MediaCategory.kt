/*
 * Room entity for the mediacategories table, one row per category keyed by id; every column except
 * id and categoryType may be null.
 */
package com.telnero.AlQuran.Translation.database.content

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "mediacategories"
)
data class MediaCategory(
    @PrimaryKey
    val id: Int,
    val categoryType: Int,
    val mediaType: String?,
    val ftpFolderName: String?,
    val showOrder: Int?,
    val homePageOrder: Int?,
    val parentId: Int?,
    val enabled: Int?,
    val countMedia: Int?,
    val featured: Int?
)
