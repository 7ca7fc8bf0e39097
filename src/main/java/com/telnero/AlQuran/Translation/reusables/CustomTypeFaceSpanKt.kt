/*
 * Sets a Paint's typeface; JvmName fixes the Java-visible class as CustomTypeFaceSpanKt.
 */
@file:JvmName("CustomTypeFaceSpanKt")

package com.telnero.AlQuran.Translation.reusables

import android.graphics.Paint
import android.graphics.Typeface

fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
    paint.typeface = tf
}
