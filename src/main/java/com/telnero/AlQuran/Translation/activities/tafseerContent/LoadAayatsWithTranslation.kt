/*
 * Suspends to fetch a surah's aayat with the given translation, picking the view model query by
 * translation id.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType

internal suspend fun TafseerAayatListWithTranslation.loadAayatsWithTranslation(
    translationId: Int,
    surahId: Int
): List<aayatWithDataType> {
    // Ids 8 and 4 use getAayatWithTranslationForEnglish; every other id uses
    // getAayatWithTranslation.
    return if (translationId == 8
        || translationId == 4
    ) {
        mainViewModel.getAayatWithTranslationForEnglish(surahId, translationId)
    } else {
        mainViewModel.getAayatWithTranslation(surahId, translationId)
    }
}
