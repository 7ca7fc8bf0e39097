/*
 * Listener that receives a surah id and is registered through addOnDownloadCompleteListener.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface OnDownloadComplete {
    void onDownloadComplete(int sura_id);
}
