/*
 * Receives one row of topicDao.getSurahIntro, whose column aliases match these field names.
 */
package com.telnero.AlQuran.Translation.data.qurandb

data class surahWithIntro( // Query
    val topicId: Int,
    val detail: String,
    val topic: String
)
