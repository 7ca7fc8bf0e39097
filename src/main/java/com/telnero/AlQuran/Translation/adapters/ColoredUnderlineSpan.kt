/*
 * Character span that sets underline colour and thickness on the text paint for the text it
 * covers.
 */
package com.telnero.AlQuran.Translation.adapters

import android.text.TextPaint
import android.text.style.CharacterStyle

class ColoredUnderlineSpan(private val underlineColor: Int, private val underlineThickness: Float) : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.underlineColor = underlineColor
        textPaint.underlineThickness = underlineThickness
    }
}
