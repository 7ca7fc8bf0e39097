package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import com.telnero.AlQuran.Translation.data.qurandb.paraEntity

/**
 * Fetches the para entity for typeId from mainViewModel; typeId must be non-null.
 */
suspend fun Quran_Kareem_Read.fetchParaName(): paraEntity {
    return mainViewModel.getParaNameFromId(typeId!!)

}
