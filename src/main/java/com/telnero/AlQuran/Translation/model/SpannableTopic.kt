/*
 * Pairs heading text and a type string with an Android Typeface.
 */
package com.telnero.AlQuran.Translation.model

import android.graphics.Typeface

data class SpannableTopic(
    var headingText: String,
    var type: String,
    var typeFace: Typeface
)
