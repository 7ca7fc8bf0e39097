/*
 * Asks the bookmark view model whether the first loaded surah is a favorite. It builds a favorite
 * entity from that surah's id, name and ayah total.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import com.telnero.AlQuran.Translation.data.fav_Database.favoriteEntitry
import com.telnero.AlQuran.Translation.variables.CheckFav

suspend fun Quran_Kareem_Read.checkFavorite(): Long? {
    // With no loaded data, this returns null, which updateFavImage ignores.
    if (readQuranList==null || readQuranList!!.isEmpty())
        return null
     return bookmardViewModel.checkFav(
        favoriteEntitry(
            null,
            readQuranList!![0].top!!.surahId,
            readQuranList!![0].top!!.surahName, 0, readQuranList!![0].top!!.surahTotalAayat,
            CheckFav.ISFAV.value
        )
    )

}
