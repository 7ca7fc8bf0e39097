/*
 * Scroll listener for the reading list that forwards each vertical scroll delta to
 * MainViewModel.scroll. When scrolling stops, it restores the opacity of the auto-scroll and
 * play-all controls outside read mode. If the model's autoScroll flag is still set, it also
 * collapses the header and restarts auto scrolling. Hide and show events are ignored.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.content.Context
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.telnero.AlQuran.Translation.reusables.HandlingScrollRecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * sura_para and isRead are passed unchanged to the model on every scroll.
 */
class RecyclerViewScrollListener internal constructor(
        private val lastItem: Int,
        private val isRead: Boolean,
        private val auto_scroll: LinearLayout,
        private val model: MainViewModel,
        private val recyclerView: RecyclerView,
        private val appbar_header: AppBarLayout,
        private val context: Context,
        private val sura_para: String
) : HandlingScrollRecyclerView() {
    override fun onStopScroll() {
        // Outside read mode, both controls return to full opacity; play_all_layout must be
        // non-null here or this throws.
        if (!isRead) {
            auto_scroll.alpha = 1f
            model.play_all_layout!!.alpha = 1f
        }
        // Resume auto scrolling only while the list can still move
        if (model.autoScroll && (recyclerView.canScrollVertically(2) || recyclerView.canScrollVertically(1))) {
            // Collapses the header first, then restarts auto scrolling with the model's current
            // speed and list size.
            appbar_header.setExpanded(false)
            model.autoScrollStart(recyclerView, model.speed, model.listSize)
        }
    }

    /**
     * Each delta goes to the model together with the context, button, key and read flag, so
     * position tracking stays in MainViewModel.
     */
    override fun scrollPosition(dy: Int) {
        model.scroll(context, dy, auto_scroll, sura_para, isRead)
    }

    /**
     * Hide and show callbacks are deliberately no-ops.
     */
    override fun onHide() = Unit
    override fun onShow() = Unit
}
