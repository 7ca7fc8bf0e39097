/*
 * Static wrapper around the system DownloadManager. init must run first to store the service;
 * startDownload then queues a URL for a local file and returns the id that cancelDownload takes.
 * Before init the field is null, so either call would throw NullPointerException.
 */
package com.telnero.audioplayer.Utilities;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class MediaDownloadManager {

    private static DownloadManager downloadManager;

    public static void init(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static long startDownload(String downloadTitle, String url, String filepath) {
        Uri downloadUri = Uri.parse(url);
        Uri storageUri = Uri.fromFile(new File(filepath));

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        // Wi-Fi or mobile data may be used, but roaming is excluded by the next call.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        request.setTitle(downloadTitle);
        request.setDestinationUri(storageUri);
        // The notification is shown while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


        return downloadManager.enqueue(request);
    }

    public static void cancelDownload(long id) {
        downloadManager.remove(id);
    }

    public static void displayAllDownloads() {


    }

}
