/*
 * Mutable per-surah record of text and integer fields; numbers start at 0 and strings at null
 * until assigned.
 */
package com.telnero.AlQuran.Translation.model

class SurahList {
    var id: Int = 0
    var surahId: Int = 0
    var appropriateness: String? = null
    var articles: String? = null
    var descentPlace: String? = null
    var introduction: String? = null
    var isReleased: Int = 0
    var versionName: String? = null
    var virtues: String? = null
    var tafseerType: Int = 0
}
