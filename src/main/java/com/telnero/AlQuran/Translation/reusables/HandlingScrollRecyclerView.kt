/*
 * Turns RecyclerView scroll events into show and hide calls for subclasses. It adds up the
 * vertical scroll distance in one direction and compares it with HIDE_THRESHOLD. onScrolled also
 * forwards each dy to scrollPosition, and onScrollStateChanged calls onStopScroll when scrolling
 * becomes idle.
 */
package com.telnero.AlQuran.Translation.reusables

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class HandlingScrollRecyclerView : RecyclerView.OnScrollListener() {
    private var scrolledDistance = 0
    private var controlsVisible = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Assumes a LinearLayoutManager, and any other layout manager makes this cast throw.
        val layoutManager: LinearLayoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        // At the top of the list the controls are always shown, whatever distance has built up.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            if (!controlsVisible) {
                onShow()
                controlsVisible = true
            }
        } else {
            // Example: with the controls visible, downward steps of dy 12 and then 12 bring the
            // distance to 24, so the next call hides the controls and resets it to 0.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide()
                controlsVisible = false
                scrolledDistance = 0
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow()
                controlsVisible = true
                scrolledDistance = 0
            }
        }
        // Only counts movement toward a change: downward while the controls are shown, upward
        // while they are hidden.
        if (controlsVisible && dy > 0 || !controlsVisible && dy < 0) {
            scrolledDistance += dy
        }
        scrollPosition(dy)
    }

    abstract fun onHide()

    abstract fun onShow()

    abstract fun onStopScroll()
    abstract fun scrollPosition(dy: Int)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                println("The RecyclerView is not scrolling")
                onStopScroll()
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> println("Scrolling now")
            RecyclerView.SCROLL_STATE_SETTLING -> println("Scroll Settling")
        }
    }

    companion object {
        private const val HIDE_THRESHOLD: Int = 20
    }
}
