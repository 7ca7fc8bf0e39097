/*
 * Room relation result that embeds a surah row and attaches an ayat row whose surahId equals that
 * surah's surahId.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Embedded
import androidx.room.Relation

data class aayatWithSurahTogetSurahName(
    @Embedded
    val surahName: surahEntity,
    @Relation(entity = com.telnero.AlQuran.Translation.data.qurandb.aayaatDBEntity::class, parentColumn = "surahId", entityColumn = "surahId"  )
    var aayaatDBEntity: aayaatDBEntity
)
