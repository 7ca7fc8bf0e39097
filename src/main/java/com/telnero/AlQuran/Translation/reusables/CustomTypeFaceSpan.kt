/*
 * Applies one given Typeface to the text both when it is measured and when it is drawn, through
 * applyCustomTypeFace in both cases.
 */
package com.telnero.AlQuran.Translation.reusables

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypeFaceSpan(var typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        applyCustomTypeFace(tp, typeface)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyCustomTypeFace(textPaint, typeface)
    }
}
