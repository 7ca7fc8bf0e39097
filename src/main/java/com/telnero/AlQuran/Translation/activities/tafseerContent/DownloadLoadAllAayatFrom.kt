/*
 * Asks the download view model for aayat from startPos through the last index, size - 1.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

internal suspend fun TafseerAayatListWithTranslation.downloadLoadAllAayatFrom(startPos: Int) {
    downloadViewModel.downloadLoadAllAayat(
        applicationContext,
        totalAayat,
        mainViewModel,
        startPos,
        totalAayat.size - 1
    )
}
