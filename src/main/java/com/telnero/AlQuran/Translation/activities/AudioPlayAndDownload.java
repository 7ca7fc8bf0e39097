/*
 * Shows one surah's recitation, lets the user pick one of four reciters, and downloads that
 * recitation's mp3 or plays it from local storage. Download references are kept in
 * SharedPreferences under the key "surahId_qario", so a running download can be found or cancelled
 * after the activity restarts. The private onReceive method runs on each spinner selection and
 * each download-complete broadcast, and sets the audioDownloaded flag that every playback control
 * checks first. When the file is present, preparePlayer loads it into a single MediaPlayer, and a
 * Handler loop keeps the seek bar and elapsed time in step while it plays.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager;
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.Spinner_Adapter;
import com.telnero.AlQuran.Translation.variables.Constant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AudioPlayAndDownload extends AppCompatActivity {
    /**
     * Read from the "surah_id" extra, defaulting to 0; together with qario it forms both the
     * download key and the local file name.
     */
    int surahId;
    public SharedPreferences pref;
    TextView txtCurrentTime, txtTotalTime;
    ImageView imgPlayAudio;
    MediaPlayer player;
    MainDBHelper helper;
    Handler seekHandler;
    /**
     * audioDownloaded is only set by onReceive and preparePlayer; repeat, rewind, forward, volume
     * and play all do nothing useful while it is false.
     */
    boolean isRepeatingEnabled = false, isVolumeOn = true, audioDownloaded;
    SeekBar audioSeek;
    RelativeLayout zoom_layout;
    Spinner spnQari;
    ArrayList<String> qarilist;
    ImageView back,menu_icon;
    /**
     * Id returned by MediaDownloadManager.startDownload; it is also written to pref, because this
     * field is lost when the activity is recreated.
     */
    long downloadReference;
    /**
     * path is written by setLink and then overwritten in checkDownload; qario is the two-digit
     * reciter code built from the spinner position.
     */
    String path,qario;

    /**
     * One shared instance, so removeCallbacks(runnable) cancels any pending tick before a new one
     * is posted.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            updateSeekBar();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play_and_download);
        // Initialised before any download call, because checkDownload, isMediaDownloading and the
        // cancel path all go through MediaDownloadManager.
        MediaDownloadManager.init(AudioPlayAndDownload.this);
        // This preferences file maps each "surahId_qario" key to its download reference id.
        pref = getApplicationContext().getSharedPreferences("My Pref", MODE_PRIVATE);

        helper = MainDBHelper.getInstance(this);

        menu_icon=findViewById(R.id.menu_icon);
        back = findViewById(R.id.back);
        TextView txtSurahName = findViewById(R.id.txtSurahName);
        audioSeek = findViewById(R.id.audioSeek);
        txtCurrentTime = findViewById(R.id.txtCurrentTime);
        txtTotalTime = findViewById(R.id.txtTotalTime);
        imgPlayAudio = findViewById(R.id.imgPlayAudio);

        seekHandler = new Handler();
        player = new MediaPlayer();

        spnQari = findViewById(R.id.spnQaari);
        zoom_layout = findViewById(R.id.zoom_layout);
        zoom_layout.setVisibility(View.GONE);

        qarilist = new ArrayList<>();
        qarilist.add("Qari 1");
        qarilist.add("Qari 2");
        qarilist.add("Qari 3");
        qarilist.add("Qari 4");


        Spinner_Adapter adapter = new Spinner_Adapter(
                getApplicationContext(), qarilist);
        spnQari.setAdapter(adapter);



        final ImageView repeat = findViewById(R.id.imgRepeat);
        ImageView rewind = findViewById(R.id.imgRewind);
        ImageView forward = findViewById(R.id.imgForward);
        ImageView volume = findViewById(R.id.imgVolume);

        menu_icon.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioDownloaded) {
                    if (isRepeatingEnabled) {
                        isRepeatingEnabled = false;
                        ((ImageView) v).setImageResource(R.drawable.repeat_unselect);
                    } else {
                        isRepeatingEnabled = true;
                        ((ImageView) v).setImageResource(R.drawable.repeat_selected);
                    }
                }
            }
        });

        rewind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioDownloaded && player != null) {
                    // Moves back 10 s and stops at zero; at 4000 ms, 4000 - 10000 = -6000, so the
                    // seek bar and player go to 0.
                    int current = player.getCurrentPosition() - 10 * 1000;
                    if (current > 0) {
                        audioSeek.setProgress(current);
                    } else {
                        audioSeek.setProgress(0);
                    }
                    // The seek bar's max is the duration in milliseconds, so its progress can be
                    // passed straight to seekTo.
                    player.seekTo(audioSeek.getProgress());
                }
            }
        });

        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioDownloaded && player != null) {
                    // Moves forward 10 s; with a duration of 60000 and a position of 55000, 65000
                    // is past the end, so it seeks to 59995, just short of completion.
                    int current = player.getCurrentPosition() + 10 * 1000;
                    if (current > player.getDuration()) {
                        audioSeek.setProgress(player.getDuration() - 5);
                    } else {
                        audioSeek.setProgress(current);
                    }
                    player.seekTo(audioSeek.getProgress());
                }
            }
        });

        volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioDownloaded) {
                    if (isVolumeOn) {
                        isVolumeOn = false;
                        ((ImageView) v).setImageResource(R.drawable.volume_off);
                        // Only the player's own volume is muted; the device volume is left as it
                        // is.
                        player.setVolume(0, 0);
                    } else {
                        isVolumeOn = true;
                        ((ImageView) v).setImageResource(R.drawable.volume_on);
                        player.setVolume(1, 1);
                    }
                }
            }
        });

        if (getIntent().getExtras() != null) {
            surahId =getIntent().getIntExtra("surah_id", 0);
            txtSurahName.setText(getIntent().getStringExtra("surah_name"));
        }

spnQari.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Spinner positions 0..3 become "01".."04"; onReceive then re-checks the download state
        // for the newly chosen reciter.
        qario = String.format("%02d", position + 1);
onReceive();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
});

        // If a download for this surah and reciter is still active, the play button shows the
        // cancel icon, so a tap cancels it.
        if (isMediaDownloading(surahId + "_" + qario))
        {

            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
        }

        // Playback widgets stay hidden until the file is known to exist; onReceive shows them
        // again once the download is found.
        if (!audioDownloaded) {
            txtCurrentTime.setVisibility(View.GONE);
            txtTotalTime.setVisibility(View.GONE);
            audioSeek.setVisibility(View.GONE);
        } else {
            preparePlayer();
        }

        imgPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= 21) {
                    String[] PERMISSIONS = {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // The permission dialog is shown only when both storage permissions are
                    // ungranted; in every other case the tap goes straight to checkAndPlay.
                    if (!(ContextCompat.checkSelfPermission(AudioPlayAndDownload.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && !(ContextCompat.checkSelfPermission(AudioPlayAndDownload.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(AudioPlayAndDownload.this, PERMISSIONS, 1);
                    } else {
                        checkAndPlay();
                    }
                } else {
                    checkAndPlay();
                }


            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // Runs at the end of each track; resetPlayer rewinds it and, if repeat is on,
                // plays again.
                resetPlayer();

            }
        });


        audioSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // updateSeekBar also calls setProgress, which raises this callback with fromUser
                // false; seeking only on user drags stops each timer tick from also causing a
                // seek.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the activity is in the foreground, so a download
        // that finishes in the background is picked up by the onReceive call on the next spinner
        // selection.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the seek bar loop and returns the player to idle when the user leaves by back;
        // release happens later, in onDestroy.
        seekHandler.removeCallbacks(runnable);
        player.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        seekHandler.removeCallbacks(runnable);
        // After release the player must not be used again, so the pending seek bar tick is removed
        // first.
        player.release();
    }

    private void updateSeekBar() {

        // Progress and the time label both use milliseconds, matching the max set in
        // preparePlayer.
        audioSeek.setProgress(player.getCurrentPosition());
        txtCurrentTime.setText(milliSecondsToTimer(player.getCurrentPosition()));
        // This reposts itself every 50 ms while the player is playing, so the seek bar keeps
        // updating for as long as the loop is scheduled.
        seekHandler.removeCallbacks(runnable);
        if (player.isPlaying()) {
            seekHandler.postDelayed(runnable, 50);
        }
    }

    /**
     * Expects the file at MEDIA_PATH/surahId_qario.mp3, for example ".../2_01.mp3" for surah 2 and
     * reciter 01.
     */
    private void preparePlayer() {

        String playPath = Constants.MEDIA_PATH + File.separator+ surahId +"_"+ qario +".mp3";
        // setDataSource is only valid on an idle player, so reset is called first; this also lets
        // another reciter's file replace the current one.
        player.reset();
        try {

            player.setDataSource(playPath);
            // A synchronous prepare, so the duration below can be read at once.
            player.prepare();
        } catch (IOException e) {

            e.printStackTrace();
            // A missing or unreadable file returns the screen to the not-downloaded state, with
            // the download icon on the play button.
            audioDownloaded = false;
            audioSeek.setVisibility(View.GONE);
            txtCurrentTime.setVisibility(View.GONE);
            txtTotalTime.setVisibility(View.GONE);
            imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
            return;
        }

        audioSeek.setMax(player.getDuration());
        txtTotalTime.setText(milliSecondsToTimer(player.getDuration()));
    }

    /**
     * The play button acts in three ways: pause when playing, play when paused, and start or
     * cancel a download when no file is present.
     */
    private void checkAndPlay() {

        if (audioDownloaded) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                    imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                } else {
                    playAudio();
                }
            }
        } else {
            checkDownload(surahId + "_" + qario );
        }
    }

    private void playAudio() {

        player.start();
        imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
        // Starts the 50 ms loop that moves the seek bar while playback continues.
        updateSeekBar();
    }

    /**
     * Minutes are not zero-padded and hours appear only when non-zero: 65000 ms gives "1:05", and
     * 3725000 ms gives 1 h, 2 min, 5 s, so "1:2:05".
     */
    private String milliSecondsToTimer(long milliseconds) {

        String finalTimerString = "";
        String secondsString = "";

        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000));

        if (hours > 0) {

            finalTimerString = hours + ":";
        }

        if (seconds < 10) {

            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        return finalTimerString;
    }

    private void resetPlayer() {
        player.seekTo(0);
        audioSeek.setProgress(0);
        imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);

        // With repeat on, the icon is switched straight back to pause and playback restarts from
        // 0, with the seek bar loop started again.
        if (isRepeatingEnabled) {
            imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
            player.start();
            updateSeekBar();

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the order the
        // request used; on a grant it goes straight to checkDownload.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkDownload(surahId + "_" + qario);
        } else {
            Toast.makeText(this, "You need to give permission in order to proceed further.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Works as a toggle on the play button. A running download is cancelled even without a
     * network, while a new download needs one.
     */
    private void checkDownload(String mediacode) {
        // isMediaDownloading removes the stored key for a finished or failed download, so the
        // second call below only sees a live download.
        if (isMediaDownloading(mediacode) || Utils.isNetworkAvailable(AudioPlayAndDownload.this)) {
            if (!isMediaDownloading(mediacode)) {
                SharedPreferences.Editor editor = pref.edit();
                String surah ;
                // Surah numbers up to 99 are padded to three digits (7 becomes "007", 45 becomes
                // "045"); larger ones such as 114 stay as they are.
                surah = surahId <= 9 ? String.format("%03d", surahId) :
                        surahId > 9 && surahId < 100 ? String.format("%03d", surahId) : String.valueOf(surahId);
                String link = setLink(surah, qario);
                // The download target comes from SDCardManager, and the returned reference id is
                // stored under mediacode so it can be cancelled later.
                path = SDCardManager.getmediastaus(mediacode + ".mp3");
                downloadReference = MediaDownloadManager.startDownload(mediacode, link, path);
                editor.putLong(mediacode, downloadReference).apply();
                Toast.makeText(getApplicationContext(), "Download started", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
            } else {
                // The stored reference survives activity restarts, the field does not
                MediaDownloadManager.cancelDownload(pref.getLong(mediacode, downloadReference));
                pref.edit().remove(mediacode).apply();
                Toast.makeText(getApplicationContext(), "Download cancelled", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
            }
        } else {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    public String setLink(String surcahID,String Qari) {
        // Builds the remote URL from the reciter code and the padded surah number, for example
        // Q01/Surah/007.mp3, and also stores the result in path.
        path = Constant.onServer("http://data2.audio-host.example/Data/Quran/Data/Audio/arabic/Qirat/Q" + Qari + "/Surah"+"/" + surcahID + ".mp3");

        return path;
    }

    /**
     * True only while the download manager reports running, pending or paused for the stored
     * reference; a missing key or a negative id counts as not downloading.
     */
    public boolean isMediaDownloading(String mediacode) {
        boolean isDownloading = false;
        if (pref.contains(mediacode)) {
            long refId = pref.getLong(mediacode, -1);
            if (refId > -1) {
                String result = MediaDownloadManager.checkStatus(refId);
                switch (result) {
                    case "status_empty":
                        break;
                    case "status_running":
                    case "status_pending":
                    case "status_paused":
                        isDownloading = true;
                        break;
                    case "status_failed":
                    case "status_successful":
                        break;
                }
                // Finished or failed downloads no longer need their stored reference
                if (!isDownloading) {
                    pref.edit().remove(mediacode).apply();
                }
            }
        }
        return isDownloading;
    }

    public boolean isMediaDownloaded(String mediacode) {
        // Takes a file name including ".mp3" and relies on SDCardManager returning
        // "media_available" for a file that exists.
        return SDCardManager.getMedia(mediacode).equals("media_available");
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Every download-complete broadcast triggers a full recheck for the current surah and
            // reciter, whichever download it was for.
            AudioPlayAndDownload.this.onReceive();
        }


    };


    private void onReceive() {

        // The file name has the ".mp3" suffix; downloads are tracked under "surahId_qari" without
        // it, the key checkDownload stores.
        String mediacode = surahId + "_" + qario + ".mp3";
        // Three states are checked in order: an active download takes priority, then a file on
        // disk, and otherwise the download button is shown.
        if (isMediaDownloading(surahId + "_" + qario))
        {
            audioDownloaded = false;
            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
        }

        else if (isMediaDownloaded(mediacode))
        {
            audioDownloaded = true;
            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            audioSeek.setVisibility(View.VISIBLE);
            txtCurrentTime.setVisibility(View.VISIBLE);
            txtTotalTime.setVisibility(View.VISIBLE);
            // The file is loaded as soon as it is found, so the first tap on play can start
            // playback straight away.
            preparePlayer();
        } else {
            audioDownloaded = false;
            imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
        }

    }

}
