/*
 * Shows one media item passed in the launching intent: a background image, a title and a single
 * button that starts or cancels a download of the item's audio. Download state lives in the "My
 * Pref" SharedPreferences as a map from media title to DownloadManager id, and
 * MediaDownloadManager reports each id's status. initializePlayer and onReceive read that state
 * the same way and pick one of three icons: cancel, play or download. The completion receiver is
 * registered only between onResume and onPause, so the icon refreshes while the screen is visible.
 */
package com.telnero.AlQuran.Translation.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager;
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.model.Media;
import com.telnero.AlQuran.Translation.volley.Thumbnail;
import com.squareup.picasso.Picasso;

public class PlayerMedia extends AppCompatActivity {

    ImageView img_bg, imgPlayAudio;
    TextView media_name;
    Media mediaBean;
    String mediaUrl, mediaName;
    public SharedPreferences pref;
    /**
     * Id returned by the most recent startDownload call; cancelling also uses it as the fallback
     * when the preference entry for the title is missing.
     */
    long downloadReference;
    boolean idDownloaded, isDownloading, available;

    /**
     * Fires on every ACTION_DOWNLOAD_COMPLETE broadcast, not only this item's, and never reads the
     * id from the intent; onReceive rebuilds the state from preferences instead.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PlayerMedia.this.onReceive();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume: unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_media);
        // Keys are media titles and values are download ids; isMediaDownloading tests whether a
        // key exists before it reads the id.
        pref = getApplicationContext().getSharedPreferences("My Pref", 0);
        Bundle mediaDescriptionData = getIntent().getExtras();
        // If the intent carries no extras, getExtras returns null and this line throws, so callers
        // must always supply a Media under this key.
        mediaBean = (Media) mediaDescriptionData.getSerializable("media_description_argument");
        img_bg = findViewById(R.id.img_bg);
        media_name = findViewById(R.id.media_name);
        imgPlayAudio = findViewById(R.id.imgPlayAudio);
        // Must run before initializePlayer, because that method already queries download status
        // through MediaDownloadManager.
        MediaDownloadManager.init(this);
        setValues();
        listener();
        initializePlayer();
    }

    /**
     * Sets mediaUrl and mediaName, which every later click depends on, and then chooses the
     * starting icon.
     */
    private void initializePlayer() {
        mediaUrl = mediaBean.getAudioUrl();
        mediaName = mediaBean.getTitle();
        available = Thumbnail.getAudioFileAvailable(mediaName);
        // The preference key is the bare title, while the file check adds ".mp3"; for a title "X"
        // the lookups are pref key "X" and file "X.mp3".
        if (isMediaDownloading(mediaName)) {
            //cancel download
            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
        } else if (isMediaDownloaded(mediaName + ".mp3")) {
            //play
            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else {
            //download
            imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
        }
    }

    private void listener() {
        imgPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permissions are checked at run time only from API 21 up; older devices
                // go straight to checkAndPlay.
                if (Build.VERSION.SDK_INT >= 21) {
                    String[] PERMISSIONS = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
                    // permissions are requested only when neither storage permission is granted
                    if (ContextCompat.checkSelfPermission(PlayerMedia.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(PlayerMedia.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PlayerMedia.this, PERMISSIONS, 1);
                    } else {
                        checkAndPlay();
                    }
                } else {
                    checkAndPlay();
                }
            }
        });
    }

    private void checkAndPlay() {
            checkDownload(mediaName);
    }

    /**
     * Works as a toggle: with no active download it starts one, and otherwise it cancels the one
     * in progress. The parameter has the same value as the field, because checkAndPlay passes the
     * field in. Without a network connection only a running download can be cancelled.
     */
    private void checkDownload(String mediaName) {
        if (isMediaDownloading(this.mediaName) || Utils.isNetworkAvailable(this)) {
            if (!isMediaDownloading(this.mediaName)) {
                SharedPreferences.Editor editor = pref.edit();
                // The id is saved under the title so that isMediaDownloading can find it later;
                // apply writes the change asynchronously.
                downloadReference = MediaDownloadManager.startDownload(mediaName, mediaUrl, SDCardManager.getmediastaus(mediaName + ".mp3"));
                editor.putLong(mediaName, downloadReference).apply();
                Toast.makeText(getApplicationContext(), "Download started", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
            } else {
                // Takes the stored id and falls back to the field when the key has gone. Removing
                // the key afterwards makes isMediaDownloading return false straight away.
                MediaDownloadManager.cancelDownload(pref.getLong(mediaName, downloadReference));
                pref.edit().remove(mediaName).apply();
                Toast.makeText(getApplicationContext(), "Download cancelled", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
            }
        } else {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    private void setValues() {
        Picasso.with(getApplicationContext()).load(mediaBean.getUrl()).into(img_bg);
        media_name.setText(mediaBean.getTitle());
    }

    /**
     * Returns true only for a paused, pending or running status. For example, if pref maps "X" to
     * 42 and checkStatus(42) gives "status_successful", this returns false and also deletes key
     * "X". A missing key, or a stored id of -1 or below, returns false and leaves the preferences
     * unchanged.
     */
    public boolean isMediaDownloading(String mediaName) {
        boolean contains;
        contains = pref.contains(mediaName);
        boolean downloading = false;
        if (contains) {
            long downloadReference = pref.getLong(mediaName, -1);
            if (downloadReference > -1) {
                String queryStatus;
                queryStatus = MediaDownloadManager.checkStatus(downloadReference);
                switch (queryStatus) {
                    case "status_paused":
                    case "status_pending":
                    case "status_running":
                        downloading = true;
                        break;
                    case "status_empty":
                    case "status_failed":
                    case "status_successful":
                    default:
                        break;
                }
                // Entries for finished, failed or unknown downloads are pruned here, so any read
                // can also change the preferences.
                if (!downloading) {
                    pref.edit().remove(mediaName).apply();
                }
            }
        }
        return downloading;
    }

    public boolean isMediaDownloaded(String mediaName) {
        // Only the exact string "media_available" counts as downloaded; any other value returned
        // means it is not.
        if (SDCardManager.getMedia(mediaName).equals("media_available")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Repeats the state selection in initializePlayer, so the icon follows whatever the stored
     * id's status is now.
     */
    private void onReceive() {
        if (isMediaDownloading(mediaName)) {
            //cancel download
            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
        } else if (isMediaDownloaded(mediaName + ".mp3")) {
            //play
            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else {
            //download
            imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
        }
    }
}
