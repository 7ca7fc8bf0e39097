/*
 * Invoked with a loaded aayat list, this handler narrows it for surah 9 and runs it through
 * sortingAayatAccordingToGroupId. It stores the result in the activity's totalAayat and adds it to
 * the arabicWithTranslation adapter. Then it wires the RecyclerView scroll listener with the new
 * size and restores any saved scroll position.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.util.Log
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.variables.Constant
import com.google.android.material.appbar.AppBarLayout

/** Handles the aayat list loaded event — filters, sorts, populates adapter and restores scroll. */
internal class AayatListLoadedHandler(
    private val surahId: Int,
    private val activity: TafseerAayatListWithTranslation
) : (List<aayatWithDataType>?) -> Unit {
    override fun invoke(list: List<aayatWithDataType>?) {
        // The list is cast, not copied, so filtered starts as the caller's own list; a null list
        // throws here.
        var filtered: MutableList<aayatWithDataType> = (list as MutableList<aayatWithDataType>?)!!
        if (surahId == 9) {
            // For surah 9 only, the filterByCategory(0) result becomes a new list, the original is
            // emptied, and filtered switches to the new one.
            val byCategory = with(activity) { filtered.filterByCategory(0) }.toMutableList()
            filtered.clear()
            filtered = byCategory
        }
        // totalAayat must be set before the adapter and the scroll listener read it; its size is
        // the count passed below.
        activity.totalAayat = activity.mainViewModel.sortingAayatAccordingToGroupId(filtered)
        activity.arabicWithTranslation.addItem(activity.totalAayat)
        val mlist = activity.findViewById<RecyclerView>(R.id.tafseer_list)
        activity.mainViewModel.initRecyclerViewScroolListener(
            mlist,
            activity.findViewById<LinearLayout>(R.id.auto_scroll),
            Constant.LAST_READ_PARAH_TEMP,
            activity.applicationContext,
            activity.findViewById<AppBarLayout>(R.id.appbar_header),
            activity.totalAayat.size, false
        )
        // Scroll is restored only after the adapter has items, and only when the bundle holds
        // SCROLL_POSITION.
        if (activity.bundle.containsKey(Constant.SCROLL_POSITION)) {
            activity.findViewById<RecyclerView>(R.id.tafseer_list)
                .scrollToPosition(activity.bundle.getInt(Constant.SCROLL_POSITION))
        }
        Log.d("HSN", list!!.size.toString())
    }
}
