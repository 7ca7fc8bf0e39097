/*
 * Loads the verses with translation for a sura, choosing the MainViewModel query by translation
 * type. The receiver Homepage is unused, and the work goes through the data argument's
 * mainViewModel.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType

internal suspend fun Homepage.tafseerTranslationList(translationType : Int, data: Homepage, suraId: Int): List<aayatWithDataType> {
    // Translation types 4 and 8 are loaded through the English-specific query
    return (if(translationType == 8 || translationType == 4){
       data.mainViewModel.getAayatWithTranslationForEnglish(suraId, translationType)

    }else{
        // All other type values use the general query.
        data.mainViewModel.getAayatWithTranslation(suraId, translationType)

    })
}
