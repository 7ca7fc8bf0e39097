/*
 * Suspends to fetch a para's aayat with the given translation, picking the view model query by
 * translation id.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType

internal suspend fun TafseerAayatListWithTranslation.loadParaAayatsWithTranslation(
    translationId: Int,
    paraId: Int
): List<aayatWithDataType> {
    // Ids 8 and 4 use getParaAayatWithTranslationForEng; every other id uses
    // getParaAayatWithTranslation.
    return if (translationId == 8
        || translationId == 4
    ) {
        mainViewModel.getParaAayatWithTranslationForEng(paraId, translationId)
    } else {
        mainViewModel.getParaAayatWithTranslation(paraId, translationId)
    }
}
