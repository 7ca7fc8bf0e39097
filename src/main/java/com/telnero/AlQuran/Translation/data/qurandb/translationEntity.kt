/*
 * Room entity for one translation text of an ayat; id is supplied by the caller, and groupId links
 * the rows that updateTranslation rewrites together.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TranslationTable")
data class translationEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val ayatId: Int,
    val groupId: Int?,
    val language_code: String,
    val trans_type: String,
    var translation: String,
    val enable: Int
)
