package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import com.telnero.AlQuran.Translation.data.qurandb.aayatWithSurah
import com.telnero.AlQuran.Translation.variables.BookmarkType

import kotlin.jvm.internal.Ref

/**
 * Builds the bookmark from the entry at refIntRef.element in orignaldata, which must be an
 * aayatWithSurah or the cast throws. Returns the id that insertTafseerBookmark gives back.
 */
suspend fun Quran_Kareem_Read.saveTafseerBookmark(refIntRef: Ref.IntRef): Long {
    return bookmardViewModel.insertTafseerBookmark(
        bookmardViewModel.populateModel(
            orignaldata[refIntRef.element] as aayatWithSurah,
            "",
            BookmarkType.QURAN.value,
            type.toString(),
            mainViewModel.scrollPosition
        ), type.toString(),"0"
    )

}
