/*
 * Picks a list-row color by cycling through four color resources according to position.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read

import android.content.Context
import androidx.lifecycle.ViewModel
import com.telnero.AlQuran.Translation.R

class SurahParaListViewModel(val mContext: Context) : ViewModel() {

    fun colorIndex(position: Int): Int {
        var colorIndex = 0

        // The result is a resource id, not a color value. Position 5 gives 5 % 4 = 1, which is
        // green. A negative position leaves a negative remainder that matches no branch, so 0 is
        // returned.
        when (position % 4) {
            0 -> colorIndex = R.color.purple
            1 -> colorIndex = R.color.green
            2 -> colorIndex = R.color.blue
            3 -> colorIndex = R.color.red
        }
        return colorIndex
    }
}
