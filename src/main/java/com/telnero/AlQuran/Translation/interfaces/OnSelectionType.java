/*
 * Callback that reports a chosen type code together with a list position.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface OnSelectionType {
    void onComplete(int type, int position);
}
