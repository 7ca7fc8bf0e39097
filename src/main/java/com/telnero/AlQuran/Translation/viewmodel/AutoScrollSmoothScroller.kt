/*
 * A LinearSmoothScroller whose pace comes from a caller-supplied speed, scaled by screen density.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class AutoScrollSmoothScroller internal constructor(
    private val speed: Float,
    context: Context
) : LinearSmoothScroller(context) {

    /**
     * This is milliseconds per pixel, so a larger speed scrolls slower; for example, speed 80 at
     * 320 dpi gives 0.25 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics)
        = speed / displayMetrics.densityDpi
}
