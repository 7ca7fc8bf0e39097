package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

/**
 * Forwards a non-null favorite value as an Int to changeFavImage.
 */
fun Quran_Kareem_Read.updateFavImage(fav : Long?) {
    if (fav != null) {
        changeFavImage(fav.toInt())
    }
}
