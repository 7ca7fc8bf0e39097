/*
 * Writes a surah's name into the given text view; a null view or surah throws
 * NullPointerException.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import androidx.appcompat.widget.AppCompatTextView
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity

internal class SurahNameSetter(private val surahName: AppCompatTextView?): (surahEntity?) -> Unit {
   override fun invoke(surah: surahEntity?) {
        surahName!!.text = surah!!.surah_Name
    }

}
