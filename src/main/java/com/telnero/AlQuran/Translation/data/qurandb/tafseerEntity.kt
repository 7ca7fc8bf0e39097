/*
 * Maps each tafseertb row to one numbered tafseer passage for an ayah and tafseer type;
 * tafseerNotHTML may be null.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tafseertb")
data class tafseerEntity( // Tafseer Table
    @PrimaryKey
    val tafseerId: Int,
    val tafseerNumber: Int,
    val tafseerText: String,
    val tafseerNotHTML: String?,
    val tafseertypeId: Int,
    val ayatId: Int = 1,
    val tafseerVisible: Int = 1,
)
