/*
 * Room entity for TranslationTypeTable rows; every column but id is nullable, and only rows whose
 * enable is 1 appear in translationTypeDao's lists.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TranslationTypeTable")
data class translationType(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val translation_type: String?,
    val translation_type_native: String?,
    val language_code: String?,
    val lang_side: String?,
    val translation_type_native_mobile: String?,
    val enable: Int?,

    )
