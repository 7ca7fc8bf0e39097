/*
 * Each of the three constructors ends by calling init, which fetches the font by file name through
 * TypefaceManager and sets it as the typeface. Views built in code and views inflated from a
 * layout, with or without a style, all get it.
 */
package com.telnero.AlQuran.reusables

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.telnero.AlQuran.Translation.managers.TypefaceManager

/**
 * Text view that always renders in the Mehr Nastaliq font, whichever constructor the inflater uses.
 */
class MehrFont : AppCompatTextView {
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
        // The result may be null, and it is passed to setTypeface unchanged.
        val typeFace: Typeface? = TypefaceManager.get(context, "Mehr_Nastaliq_Web_3.ttf")
        setTypeface(typeFace)
    }

}
