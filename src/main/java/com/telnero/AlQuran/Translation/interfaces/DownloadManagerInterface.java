/*
 * Download manager contract keyed by media URL: query status, start or cancel a download, and
 * attach a completion listener to a download id.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface DownloadManagerInterface {
    String getDownloadStatus(String mediaUrl);
    int cancelDownload(String mediaUrl);
    long startDownload(String mediaUrl, int surah_id, String SurahName);
    boolean isMediaDownloading(String url);
    void addOnDownloadCompleteListener(long id, int surahNo, OnDownloadComplete listener);
}
