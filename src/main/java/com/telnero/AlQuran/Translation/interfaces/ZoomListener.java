/*
 * Callback that receives the new font size after a zoom change.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface ZoomListener {
    void onFontSizeChange(int fontSize);
}
