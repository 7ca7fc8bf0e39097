/*
 * Reacts to a bookmark insert result. A LASTSEEN value always gets the last-seen toast; any other
 * value gets the bookmarked toast only for a nonzero id, and is logged.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.util.Log
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.BookmarkType

/** Handles bookmark creation result — shows toast and logs. */
internal class BookmarkAayatHandler(
    private val value: String,
    private val activity: TafseerAayatListWithTranslation
) : (Long?) -> Unit {
    override fun invoke(insertedId: Long?) {
        if (value == BookmarkType.LASTSEEN.value) {
            activity.mainViewModel.Toast(
                activity.applicationContext,
                activity.applyResource().getString(R.string.set_Last_Seen)
            )
        } else {
            // The Long id goes through its string to Int, so null throws and an id beyond Int
            // range throws NumberFormatException; 0 skips the toast.
            if (insertedId!!.toString().toInt() != 0) {
                activity.mainViewModel.Toast(
                    activity.applicationContext,
                    activity.applyResource().getString(R.string.bookmarked)
                )
            }
            Log.d("HSN", "bookmark insert $insertedId")
        }
    }
}
