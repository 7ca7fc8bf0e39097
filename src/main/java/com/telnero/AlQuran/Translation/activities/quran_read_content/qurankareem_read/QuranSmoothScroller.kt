/*
 * Smooth scroller that snaps to start, so a vertical scroll ends with the target item at the top.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import androidx.recyclerview.widget.LinearSmoothScroller

class QuranSmoothScroller internal constructor(context: Quran_Kareem_Read) :
    LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
