/*
 * Text view that applies the Jameel Noori Nastaleeq New.ttf typeface from TypefaceManager in every
 * constructor. The font is set whether the view is built in code or inflated from layout XML.
 */
package com.telnero.AlQuran.Translation.reusables

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager

class JameelFont : AppCompatTextView {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // A null from TypefaceManager goes straight to setTypeface, which leaves the default
        // typeface.
        val typeFace: Typeface? = context?.let { TypeFaceManager.get( it, "Jameel Noori Nastaleeq New.ttf") }
        setTypeface(typeFace)
    }

}
