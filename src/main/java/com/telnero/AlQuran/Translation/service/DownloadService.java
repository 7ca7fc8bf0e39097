/*
 * Downloads the audio files for one surah's ayats one at a time, in a chain driven by
 * download-complete broadcasts. onHandleIntent reads the surah id and link type from the intent
 * and loads the ayat links from the database. Only when there are more than ten links does it
 * register a receiver and start the first file. Each completion broadcast moves the shared index
 * `download` on and starts the next file. Files already on storage, or still queued, are skipped
 * by advancing the index at once. Request ids are kept in SharedPreferences under each file's
 * name, so a later check can tell a queued file from a finished or failed one.
 */
package com.telnero.AlQuran.Translation.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager;
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.model.AyatPlayerLinkModel;

import java.util.ArrayList;

public class DownloadService extends IntentService {
    MainDBHelper helper;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    int surahId;
    int type;
    ArrayList<AyatPlayerLinkModel> aayatLink = new ArrayList<>();
    /**
     * Index into aayatLink of the next ayat to fetch. It starts at 11, a position the size > 10
     * check guarantees exists. The receiver and splitAndCheckDownload share this index and both
     * move it forward.
     */
    int download = 11;
    Context context;



    public DownloadService() {
        super("downlaod_sevice");

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        helper = MainDBHelper.getInstance(this);
        pref = getApplicationContext().getSharedPreferences("My Pref", MODE_PRIVATE);
        editor = pref.edit();
        // Missing extras default to 0, which means surah id 0 and type 0 (Arabic links).
        surahId = intent.getIntExtra("surahid", 0);
        type = intent.getIntExtra("type", 0);
        aayatLink = helper.getLinkFromSurahid(surahId);


        // With ten or fewer links the starting index 11 does not exist, so nothing is registered
        // or downloaded.
        if (aayatLink.size() > 10) {
            IntentFilter downloaIntentFilter = new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The receiver is registered before any download starts so the first completion
            // broadcast is not missed. It is held by the application, since this service stops as
            // soon as this method returns, and released when the chain ends.
            getApplicationContext().registerReceiver(downloadReceiver, downloaIntentFilter);
            downloadFile(type);
        }


    }

    /**
     * Each completion broadcast starts the next ayat while the index is still below the list size.
     * downloadFile unregisters this receiver once the index reaches the end.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (download < aayatLink.size()) {
                download++;

                downloadFile(type);
                Log.d("HSN Download ", "Downaload" + download);
            }

        }
    };


    /**
     * Type 0 fetches the Arabic link, 1 the Urdu link, and any other value both.
     */
    private void downloadFile(int type) {
        // Nothing left to download once the index passes the last ayat
        if (download >= aayatLink.size()) {
            getApplicationContext().unregisterReceiver(downloadReceiver);
            return;
        }
        if (type == 0) {
            splitAndCheckDownload(aayatLink.get(download).getArabicLink());

        } else if (type == 1) {
            splitAndCheckDownload(aayatLink.get(download).getUrduLink());
        } else {
            // The ayat is read before either call, so the Urdu link belongs to the same ayat even
            // if the Arabic call skips its file and moves the index on.
            AyatPlayerLinkModel ayat = aayatLink.get(download);
            splitAndCheckDownload(ayat.getArabicLink());
            splitAndCheckDownload(ayat.getUrduLink());

        }


    }

    private void splitAndCheckDownload(String mediaLink) {
        String link = mediaLink;
        // The file name is the text after the last '/', for example "a/b/c.mp3" gives "c.mp3".
        // That name is both the storage name and the preference key.
        String[] splitLink = link.split("/");

        // Skip files that are already stored or still queued; otherwise start the download
        if (!isMediaDownloaded(splitLink[splitLink.length - 1])) {
            if (!isMediaDownloading(splitLink[splitLink.length - 1]))
                startDownload(link, splitLink[splitLink.length - 1]);
            else {
                // A skipped file sends no broadcast, so the index is advanced here and the next
                // file is tried directly. A run of skipped files recurses one level per file.
                download++;
                downloadFile(type);

            }

        } else {
            download++;
            downloadFile(type);
        }

    }

    /**
     * Only the status string "media_available" counts as present on storage.
     */
    public boolean isMediaDownloaded(String mediaNameWithExt) {
        String downloadStatus = SDCardManager.getMediaApi29(getApplicationContext(), mediaNameWithExt);
        return downloadStatus.equals("media_available");

    }

    /**
     * Called with the file name, which is the preference key. An absent key or a stored id of -1
     * gives false. Paused, pending and running statuses give true. Any other status removes the
     * key, so it is not looked up again.
     */
    public boolean isMediaDownloading(String mediaLink) {
        boolean downloadStatus = false;
        if (pref.contains(mediaLink)) {
            long requestedId = pref.getLong(mediaLink, -1);

            if (requestedId > -1) {
                String status = MediaDownloadManager.checkStatus(requestedId);
                switch (status) {
                    case "status_paused":
                    case "status_pending":
                    case "status_running":
                        downloadStatus = true;
                        break;

                    case "status_empty":
                    case "status_failed":
                    case "status_successful":
                        break;
                }

                if (!downloadStatus){
                    pref.edit().remove(mediaLink).apply();
                }
            }

        }

        return downloadStatus;
    }

    /**
     * Id of the most recently enqueued request, also saved under the file name.
     */
    long downloadReference;

    private void startDownload(String mediaLink, String mediaName) {
        // Without a network nothing is enqueued, so no completion broadcast comes to move the
        // chain past this file.
        if (Utils.isNetworkAvailable(getApplicationContext())) {

            SaveFile(mediaLink, mediaName);
        }
    }

    private void SaveFile(String mediaLink, String mediaName) {
        downloadReference = MediaDownloadManager.startDownload(mediaName, mediaLink,
                SDCardManager.getmediastaus29(getApplicationContext(), mediaName));
        // The request id is stored under the file name so isMediaDownloading can find it on later
        // checks.
        editor.putLong(mediaName,downloadReference).apply();


    }


}
