/*
 * Shows a bookmarked toast when a bookmark insert returns a nonzero id, and logs the id.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import android.util.Log

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.utils.applyResource

fun Quran_Kareem_Read.showBookmarkInsertResult(id : Long) {
    // A zero id skips the toast, but the log still runs.
    if (id.toString().toInt()!=0) {
        mainViewModel.Toast(
            applicationContext,applyResource().getString(R.string.bookmarked)
        )
    }
    Log.d("HSN", "bookmark insert $id")
}
