/*
 * Room relation result that pairs one embedded ayat row with the surah row sharing its surahId.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Embedded
import androidx.room.Relation

data class aayatWithSurah(
    @Embedded
    val aayaatDBEntity: aayaatDBEntity,

    @Relation(entity = surahEntity::class, parentColumn = "surahId", entityColumn = "surahId")
    var surah: surahEntity
)
