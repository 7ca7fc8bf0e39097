package com.telnero.AlQuran.Translation.interfaces;

/**
 * Gets a category row's check box change: the category id, whether it is now checked, and the row.
 */
public interface onCLick2 {
    void onDownloadComplete(int id, boolean isChecked, int position);
}
