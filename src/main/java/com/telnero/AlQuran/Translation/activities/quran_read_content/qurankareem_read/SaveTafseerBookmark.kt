package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import com.telnero.AlQuran.Translation.data.qurandb.aayatWithSurah
import com.telnero.AlQuran.Translation.variables.BookmarkType

/**
 * Builds the bookmark from the entry at index in orignaldata, which must be an
 * aayatWithSurah or the cast throws. Returns the id that insertTafseerBookmark gives back.
 */
suspend fun Quran_Kareem_Read.saveTafseerBookmark(index: Int): Long {
    return bookmardViewModel.insertTafseerBookmark(
        bookmardViewModel.populateModel(
            orignaldata[index] as aayatWithSurah,
            "",
            BookmarkType.QURAN.value,
            type.toString(),
            mainViewModel.scrollPosition
        ), type.toString(),"0"
    )

}
