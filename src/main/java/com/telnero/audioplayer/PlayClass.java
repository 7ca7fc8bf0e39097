/*
 * Drives audio playback from an activity's views by binding to and starting
 * AudioNotificationService. A caller sets images and colour through the setters, then calls
 * playAudio, which stores the views and URL and either checks connectivity for http URLs or first
 * asks for permission for other paths. playMedia then either toggles the current track, matched
 * against the media_current_link preference, or stops the playing track and starts the service
 * again. onServiceConnected hands the views and images to the service. onDestroy clears the
 * preference and unbinds.
 */
package com.telnero.audioplayer;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telnero.audioplayer.AudioPlayer.AudioNotificationService;
import com.telnero.audioplayer.Utilities.BasePermissionsActivity;
import com.telnero.audioplayer.Utilities.Helper;
import com.telnero.audioplayer.Utilities.SharedPreferencesFunctions;

public class PlayClass extends BasePermissionsActivity {
    /**
     * Static, so every instance shares it; when true, the seek bar's maximum is set to the service
     * player's duration once the service connects.
     */
    public static boolean playPause;
    /*media player variable*/
    ImageView playBtn;
    /*other variables*/
    TextView audioname, totaltime;
    String headingName;
    SeekBar seekBar;
    String mediaurl;
    Activity context;
    Class player;
    int img;
    private AudioNotificationService audioService;

    /*helper variables*/
    Helper helper;
    private boolean intialStage = true;
    RelativeLayout pla_btn_container;
    /**
     * Zero means unset, and the connection callback then falls back to the play_default and
     * pause_default drawables.
     */
    int playbtnimg = 0, pausebtnimg = 0, seekbarcolor = 0;

    //audio services
    /*service connection*/
    private ServiceConnection audioConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // audioService is set only here, so it stays null until the first bind completes.
            AudioNotificationService.MusicBinder binder = (AudioNotificationService.MusicBinder) service;
            //get service
            audioService = binder.getService();
            audioService.setPauseButton(pausebtnimg);
            audioService.setPlayButtonImage(playbtnimg);
            if (seekBar != null) {
                audioService.setSeekBarColor(seekbarcolor);
            }
            audioService.setContaxt(context);
            audioService.setProgressContainer(pla_btn_container);
            audioService.setNotificationHeaderAndImage(headingName, img);

            // On each connect the button icon follows the service state: the pause icon while
            // playing, the play icon otherwise.
            if (isMediaPlaying()) {

                if (pausebtnimg != 0) {
                    playBtn.setImageResource(pausebtnimg);
                } else {
                    playBtn.setImageResource(R.drawable.pause_default);
                }
            } else {
                if (playbtnimg != 0) {
                    playBtn.setImageResource(playbtnimg);
                } else {
                    playBtn.setImageResource(R.drawable.play_default);
                }
            }

            if (playPause) {
                if (seekBar != null) {
                    seekBar.setMax(audioService.player.getDuration());
                }
            }

            // Both branches attach the seek bar, total-time view and play button to the service;
            // only when the URL differs from the remembered one is the button also forced back to
            // the play icon.
            if (SharedPreferencesFunctions.getPreference(context, "media_current_link", "").equals(mediaurl)) {
                intialStage = false;
                if (seekBar != null) {
                    audioService.setSeekBar(seekBar);
                }
                setTotalTime();
                audioService.setPlayButton(playBtn);
            } else {
                intialStage = false;
                if (seekBar != null) {
                    audioService.setSeekBar(seekBar);
                }
                setTotalTime();
                audioService.setPlayButton(playBtn);
                //should set play button image
                if (playbtnimg != 0) {
                    playBtn.setImageResource(playbtnimg);
                } else {
                    playBtn.setImageResource(R.drawable.play_default);
                }
            }
            Log.e("START_SERVICE", "Audio Service Bound: ");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("STOP_SERVICE", "Audio Service Bound: ");
        }
    };

    /**
     * The five-argument form is for screens with a seek bar and total-time view; the
     * three-argument overload leaves seekBar and totaltime null, which later steps test before
     * use.
     */
    public void init(Activity context, TextView totalTime, TextView audioname, SeekBar s, ImageView playBtn) {
        this.audioname = audioname;
        this.context = context;
        this.totaltime = totalTime;
        this.playBtn = playBtn;
        this.seekBar = s;
        this.helper = new Helper(context);
    }

    public void init(Activity context, TextView audioname, ImageView playBtn) {
        this.audioname = audioname;
        this.context = context;
        this.playBtn = playBtn;
        this.helper = new Helper(context);
    }

    public void playAudio(Activity context, RelativeLayout pla_btn_container,
                          TextView totalTime, TextView audioname, SeekBar seekBar,
                          ImageView playHeader, String headername, String mediaurl, int img) {
        this.init(context, totalTime, audioname, seekBar, playHeader);
        this.pla_btn_container = pla_btn_container;
        this.img = img;
        this.mediaurl = mediaurl;
        this.headingName = headername;
        // Any URL containing http is treated as remote and goes straight to the connectivity
        // check; anything else is a local path that first goes through the base activity's
        // permission request, and onPermissionSuccess then continues into connectToServce.
        if (mediaurl.contains("https") || mediaurl.contains("http")) {
            connectToServce();
        } else {
            requestPermission(context);
        }
    }

    public void playAudio(Activity context, RelativeLayout pla_btn_container,
                          TextView audioname,
                          ImageView playHeader, String headername, String mediaurl, int img) {
        this.init(context, audioname, playHeader);
        this.pla_btn_container = pla_btn_container;
        this.img = img;
        this.mediaurl = mediaurl;
        this.headingName = headername;
        if (mediaurl.contains("https") || mediaurl.contains("http")) {
            connectToServce();
        } else {
            requestPermission(context);
        }
    }

    private void connectToServce() {
        if (mediaurl.contains("https") || mediaurl.contains("http")) {
            // Remote media plays only when Helper reports the device online; otherwise a toast is
            // shown and nothing starts.
            if (helper.isOnline()) {
                playMedia();
            } else {
                showToast(getResources().getString(R.string.no_internet));
            }
        } else
            playMedia();
    }

    private void playMedia() {
        // On Android 13 and later the notification permission is requested but not awaited, so
        // playback goes on whether or not it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        101);
            }
        }

        // If the service is running and this URL matches media_current_link, the call toggles
        // playback. Otherwise the bound service's playing track is finished, the old binding is
        // dropped and the service is started for the new URL.
        if (isMyServiceRunning(AudioNotificationService.class)) {
            if (SharedPreferencesFunctions.getPreference(context, "media_current_link", "").equals(mediaurl))
                pausePlay(mediaurl);
            else {
                if (audioService != null) {
                    audioService.hideProgess();
                    if (isMediaPlaying())
                        audioService.finishPlayer();
                }
                try {
                    // unbindService throws when this connection is not bound, as on the first
                    // play, so the exception is swallowed.
                    context.unbindService(audioConnection);
                } catch (Exception e) {
                }
                initializeService(mediaurl, "play_audio");
            }
        } else {// service is not running
            if (audioService != null) {
                audioService.hideProgess();
                if (isMediaPlaying())
                    audioService.finishPlayer();
            }
            try {
                context.unbindService(audioConnection);
            } catch (Exception e) {
            }
            initializeService(mediaurl, "play_audio");
        }
    }


    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running services that ActivityManager reports for a matching class name;
        // Integer.MAX_VALUE lifts the cap on how many are returned.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isMediaPlaying() {
        if (audioService.isPlaying())
            return true;
        else
            return false;
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Reattaches the views when the service is already bound, then sends the start action with the
     * URL.
     */
    public void pausePlay(String mediaUrl) {
        if (audioService != null) {
            if (seekBar != null) {
                audioService.setSeekBar(seekBar);
            }
            setTotalTime();
            audioService.setPlayButton(playBtn);

        }
        Intent playIntent = new Intent(context, AudioNotificationService.class);
        playIntent.setAction("start");
        playIntent.putExtra("media_url", mediaUrl);
        context.startService(playIntent);
    }


    public boolean checkPref(String value) {
        if (SharedPreferencesFunctions.isPreference(context, value)) {
            return true;
        } else {
            return false;
        }
    }

    private void initializeService(final String path, final String actionType) {
        // A Handler built with no arguments uses the current thread's looper, so this zero-delay
        // post runs the bind after the current message has been handled, on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent playIntent = new Intent(context, AudioNotificationService.class);
                playIntent.setAction(actionType);
                playIntent.putExtra("media_url", path);
                audioname.setText(headingName);
                // BIND_AUTO_CREATE creates the service if needed, and startService keeps it
                // started after this activity unbinds. audioService is usually still null right
                // after bindService because the callback arrives later, so onServiceConnected does
                // the wiring then.
                context.bindService(playIntent, audioConnection, BIND_AUTO_CREATE);
                context.startService(playIntent);
                if (audioService != null) {
                    if (seekBar != null) {
                        audioService.setSeekBar(seekBar);
                    }
                    setTotalTime();
                    audioService.setPlayButton(playBtn);
                }
            }
        }, 0);
    }

    private void setTotalTime() {
        // Skipped on screens built with the three-argument init, where totaltime is null.
        if (totaltime != null) {
            audioService.setTimeCompleted(totaltime);
        }
    }

    public void setPlayButtonImage(int playid) {
        this.playbtnimg = playid;
    }

    public void setPauseButtonImage(int pauseid) {
        this.pausebtnimg = pauseid;
    }

    public void setSeekBarColor(int color) {
        this.seekbarcolor = color;
    }

    /**
     * Base-activity hook that runs once the permission asked for in playAudio is granted, and
     * resumes the local-file path.
     */
    @Override
    protected void onPermissionSuccess() {
        connectToServce();
    }

    /**
     * Unbinds so the connection does not outlive the activity; the service, started with
     * startService, is not stopped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetPlayer();
    }

    /**
     * Clears the remembered URL so the next play starts fresh; the exception unbindService throws
     * when the service was never bound is ignored.
     */
    public void  resetPlayer(){
        SharedPreferencesFunctions.unsetPreference(context, "media_current_link");
        try {
            context.unbindService(audioConnection);
        } catch (IllegalArgumentException e) {
        }
    }
}
