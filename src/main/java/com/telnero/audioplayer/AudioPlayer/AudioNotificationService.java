/*
 * Plays one audio source, a remote URL or a local file, through a single MediaPlayer. It also
 * drives a bound screen's play button, seek bar, time labels and buffering spinner, and shows an
 * ongoing foreground notification with play, pause and close buttons. Clients bind through
 * MusicBinder and hand over views and colors with the setters. Commands arrive as intents to
 * onStartCommand, with the source in the "media_url" extra. Preparation ends in onPrepared, which
 * starts playback, refreshes the views, starts the once-a-second seek bar ticker and posts the
 * notification. State changes go out as "play_pause" broadcasts whose "action" extra names the
 * command.
 */
package com.telnero.audioplayer.AudioPlayer;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.telnero.audioplayer.R;
import com.telnero.audioplayer.Utilities.Helper;
import com.telnero.audioplayer.Utilities.SharedPreferencesFunctions;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * This class has all the task about
 * Player
 */

public class AudioNotificationService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener {


    /**
     * Returns the running service instance, so a bound client in the same process calls its public
     * methods directly.
     */
    public class MusicBinder extends Binder {
        public AudioNotificationService getService() {
            return AudioNotificationService.this;
        }
    }

    /**
     * Set through setContaxt; its runtime class names the activity for the notification's main
     * intent, and it is the context used to clear the stored link.
     */
    Context context_class;
    Activity Class_name;
    /**
     * Sent as the "book_in_lang_id" extra of the notification's main intent.
     */
    int id_2;
    NotificationManager mNotificationManager;
    NotificationCompat.Builder status;
    String title;
    String url;
    public MediaPlayer player;
    private AudioManager mAudioManager;
    private SeekBar seekBar;
    ImageView play_btn;
    private TextView timeCompleted;
    private TextView totalTime;
    /**
     * Preferences file "My Pref"; finishPlayer clears its "playing_cat" entry through the editor
     * below.
     */
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    private final IBinder musicBind = new MusicBinder();

    /**
     * Used both to create the notification channel on Android O and later and to build the
     * notification, so the two must match.
     */
    private static final String RADIO_CHANNEL_ID = "com.telnero.OnlineIslamicBooks";
    /**
     * Created in onCreate, which runs on the main thread, so runnables posted here run on the
     * thread that owns the views.
     */
    Handler handler;
    Runnable task1;
    /**
     * Single-thread ticker that refreshes the seek bar; updateSeekBar replaces it on each call.
     */
    ScheduledExecutorService thread;
    private String[] channelNm = {"", ""};
    private String[] channelAdd = {"", ""};
    private final String LOG = "AudioService";
    String media_name = "";

    int img;
    /**
     * Zero means "not set": the default play and pause drawables are used and the seek bar is not
     * tinted.
     */
    int playbtnimg = 0, pausebtnimg = 0, seekbarcolor = 0;
    RelativeLayout pla_btn_container;
    /**
     * Created by setProgressContainer and shown while the player reports buffering.
     */
    ProgressBar progressBar;

    public AudioNotificationService() {

    }

    /**
     * Presets the header text that showNotification writes into the notification.
     */
    public AudioNotificationService(String media_name) {

        this.media_name = media_name;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the player, handler and preferences before any onStartCommand can use them.
        initMusicPlayer();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver may not be registered at this point; unregistering it then throws
        // IllegalArgumentException, which is swallowed here.
        try {
            unregisterReceiver(mMessageReceiver1);
        } catch (Exception e) {
        }
        mAudioManager.abandonAudioFocus(this);
        // Frees the player, drops any pending ticker runnable and stops the executor; the nulled
        // player makes isPlaying report false afterwards.
        player.release();
        handler.removeCallbacks(task1);
        if (thread != null)
            thread.shutdown();
        player = null;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when clients bind again.
        return false;
    }

    public void initMusicPlayer() {
        mAudioManager =
                (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested once, at creation; later losses arrive in onAudioFocusChange.
        mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);


        player = new MediaPlayer();
        handler = new Handler();

        // Keeps the CPU awake during playback with the screen off.
        player.setWakeMode(getApplicationContext(),
                PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        pref = getApplicationContext().getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        editor = pref.edit();

        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {

                Log.d("HSN", percent + "");

            }
        });

        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // 701: buffering started, 702: buffering ended
                if (what == 701) {
                    showProgess();
                }
                if (what == 702) {
                    hideProgess();
                }

                // Returning false reports the info as not handled.
                return false;
            }
        });
    }

    /**
     * Lets code running on the executor thread update views by posting to the main-thread handler.
     */
    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }


    /**
     * Reacts only to connectivity changes. When the device is offline it stops playback only for
     * sources containing "http", so local files keep playing, and it unregisters itself in either
     * case.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Helper helper = new Helper(getApplicationContext());
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    if (!helper.isOnline()) {
                        if (url.contains("http")) {
                            finishPlayer();
                        }
                        unregisterReceiver(mMessageReceiver1);
                    }
            }

        }
    };

    /**
     * The whole body is wrapped so that any failure is only logged. START_STICKY asks the system
     * to recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {

            // The source is replaced and persisted under "media_current_link" only when the extra
            // is present; otherwise the previous url stays in use.
            if (intent.getStringExtra("media_url") != null) {
                url = intent.getStringExtra("media_url");
                SharedPreferencesFunctions.setPreference(this, "media_current_link", url);
            }

            if (intent.getAction() != null) {

                switch (intent.getAction()) {
                    // Clears any old notification, watches connectivity, resets the player and
                    // starts preparation. The new notification is posted later by onPrepared. If
                    // playUrl throws, the break skips the broadcast.
                    case "play_audio":
                        removeNotifcation();
                        registerReceiver(mMessageReceiver1, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                        try {
                            player.reset();
                        } catch (Exception e) {
                        }

                        //start playback
                        try {
                            playUrl();
                        } catch (Exception e) {
                            Log.e("MUSIC SERVICE", "Error setting data source", e);
                            break;
                        }

                        Intent intentPlay = new Intent("play_pause");
                        intentPlay.putExtra("action", "play_audio");
                        sendBroadcast(intentPlay);
                        break;

                    // Toggle sent by the notification's play button: pauses if playing, otherwise
                    // resumes. The "is_playing" extra tells listeners the new state, and the icon
                    // switches to match.
                    case "start":
                        Intent intent2 = new Intent("play_pause");
                        registerReceiver(mMessageReceiver1, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

                        if (player.isPlaying()) {
                            player.pause();
                            if (playbtnimg == 0)
                                play_btn.setImageResource(R.drawable.play_default);
                            else
                                play_btn.setImageResource(playbtnimg);
                            intent2.putExtra("is_playing", false);
                        } else {
                            player.start();
                            if (pausebtnimg == 0)
                                play_btn.setImageResource(R.drawable.pause_default);
                            else
                                play_btn.setImageResource(pausebtnimg);
                            intent2.putExtra("is_playing", true);
                        }
                        intent2.putExtra("action", "start");
                        sendBroadcast(intent2);


                        break;
                    // Stops watching connectivity, announces the pause, then pauses and shows the
                    // play icon.
                    case "pause":
                        try {
                            unregisterReceiver(mMessageReceiver1);

                        } catch (Exception e) {

                        }

                        Intent intent3 = new Intent("play_pause");
                        intent3.putExtra("action", "pause");
                        sendBroadcast(intent3);
                        player.pause();
                        if (playbtnimg == 0)
                            play_btn.setImageResource(R.drawable.play_default);
                        else
                            play_btn.setImageResource(playbtnimg);

                        Log.i(LOG, "Clicked Play");
                        break;

                    // Tears playback down through finishPlayer and forgets the stored link.
                    case "stop":

                        Log.i(LOG, "Received Stop Foreground Intent");
                        finishPlayer();
                        unregisterReceiver(mMessageReceiver1);
                        SharedPreferencesFunctions.unsetPreference(context_class, "media_current_link");


                        break;
                }
            }
        } catch (Exception e) {

            Log.d("onStartCommand", e.toString());
        }
        return START_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {


        return super.stopService(name);
    }

    /**
     * Both values are read by the next showNotification; img is also the small icon, so it must be
     * a valid drawable resource.
     */
    public void setNotificationHeaderAndImage(String header, int img) {
        this.media_name = header;
        this.img = img;
    }


    /**
     * Resets the player, clears the stored category and link, and shows the play icon. It then
     * asks the service to stop, broadcasts "stop" and removes the notification. stopSelf only
     * schedules the stop, so the steps after it still run in this call.
     */
    public void finishPlayer() {
        player.reset();
        editor.putString("playing_cat", "").commit();

        if (playbtnimg == 0)
            play_btn.setImageResource(R.drawable.play_default);
        else
            play_btn.setImageResource(playbtnimg);
        SharedPreferencesFunctions.unsetPreference(context_class, "media_current_link");
        stopSelf();
        Intent intent1 = new Intent("play_pause");
        intent1.putExtra("action", "stop");
        sendBroadcast(intent1);
        removeNotifcation();
        stopService(new Intent(getApplicationContext(), AudioNotificationService.class));
    }

    private void removeNotifcation() {
        // stopForeground(true) removes the foreground notification on every version. On O and
        // later, id 101 is also cancelled, and any failure, such as a manager not yet fetched
        // before the first showNotification, is ignored.
        stopForeground(true);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.cancel(100 + 1);
            }
        } catch (Exception ignored) {

        }
    }

    private void showNotification() {
        // Builds the custom small layout: track name, image and white title text.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_small);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        contentView.setTextViewText(R.id.status_bar_track_name, media_name);
        contentView.setImageViewResource(R.id.notification_img, img);
        contentView.setTextColor(R.id.status_bar_track_name, Color.WHITE);

        NotificationChannel notificationChannel = null;
        Intent mainIntent = null;
        // Intent are use for catching the differnt event of notination

        try {
            // Targets the activity class named by the runtime class of the context given to
            // setContaxt.
            mainIntent = new Intent(this, Class.forName(context_class.getClass().getName()));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();


        }
        mainIntent.putExtra("book_in_lang_id", id_2);
        mainIntent.putExtra("audio_url", url);
        mainIntent.setAction("com.marothiatechs.customnotification.action.main");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int pendingFlags;
        // From Android 12, PendingIntents must declare mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT refreshes extras on reuse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent activityIntent = PendingIntent.getActivity(this, 0,
                new Intent(), pendingFlags);
        // The three service intents share request code 0 but differ in action, so each button gets
        // its own PendingIntent instead of overwriting the others.
        Intent playIntent = new Intent(this, AudioNotificationService.class);
        playIntent.setAction("start");
        PendingIntent pplayIntent = PendingIntent.getService(this, 0, playIntent, pendingFlags);
        Intent closeIntent = new Intent(this, AudioNotificationService.class);
        closeIntent.setAction("stop");
        PendingIntent pcloseIntent = PendingIntent.getService(this, 0, closeIntent, pendingFlags);
        Intent pauseIntent = new Intent(this, AudioNotificationService.class);
        pauseIntent.setAction("pause");
        PendingIntent ppauseIntent = PendingIntent.getService(this, 0, pauseIntent, pendingFlags);

        contentView.setOnClickPendingIntent(R.id.status_bar_play, pplayIntent);
        contentView.setOnClickPendingIntent(R.id.status_bar_collapse, pcloseIntent);
        contentView.setOnClickPendingIntent(R.id.status_bar_pause, ppauseIntent);

        // Channels exist only on O and later, and the channel is registered before startForeground
        // posts the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(RADIO_CHANNEL_ID, "Test", NotificationManager.IMPORTANCE_DEFAULT);
        }

        status = new NotificationCompat.Builder(this, RADIO_CHANNEL_ID);

        status.setCustomContentView(contentView);
        status.setContent(contentView);
        status.setPriority(Notification.PRIORITY_MAX);
        status.setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            status.setSmallIcon(img);
        } else {
            status.setSmallIcon(img);

        }

        status.setContentIntent(activityIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(notificationChannel);
        }


        // Id 101 is the same id that removeNotifcation cancels; running in the foreground keeps
        // the service alive during playback.
        startForeground((100 + 1),
                status.build());

    }

    /**
     * The end of the track ends the whole session: player reset, views restored and the service
     * stopped through finishPlayer.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        mp.reset();
        Log.d("onCompletion", "finish");
        finishPlayer();
    }


    /**
     * reset returns the player to idle. Returning false makes MediaPlayer call onCompletion next,
     * which then runs finishPlayer.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        mp.reset();
        Log.d("onError", what + "      " + extra);
        return false;
    }


    /**
     * Negative values are the loss kinds (permanent, transient and duck), and all are treated as a
     * pause. Focus gains are ignored, so playback does not resume on its own.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        if (focusChange < 0) {
            try {
                unregisterReceiver(mMessageReceiver1);
                Intent intent2 = new Intent("play_pause");
                intent2.putExtra("action", "pause");
                sendBroadcast(intent2);
                player.pause();
            } catch (Exception e) {
                Log.d("FocusChange", e.toString());
            }
        }
    }


    /**
     * Runs once playUrl's preparation finishes. The seek bar ticker starts only if a seek bar was
     * already attached.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        //start playback
        mp.start();
        hideProgess();
        if (pausebtnimg == 0)
            play_btn.setImageResource(R.drawable.pause_default);
        else
            play_btn.setImageResource(pausebtnimg);
        updateTotalTime();
        if (seekBar != null) {
            updateSeekBar();
        }
        showNotification();

    }

    /**
     * A valid URL is parsed and prepared asynchronously. Anything else, such as /storage/book.mp3,
     * is taken as a file path and prepared synchronously. An IOException is rethrown as
     * IllegalStateException, which the "play_audio" case catches.
     */
    private void playUrl() {

        try {
            Uri uri;
            if (URLUtil.isValidUrl(url)) {
                uri = Uri.parse(url);
            } else {
                uri = Uri.fromFile(new File(url));
            }
            if (uri != null) {
                if (player != null) {
                    player.reset();
                    player.setDataSource(this, uri);
                    player.setOnPreparedListener(this);
                    player.setOnCompletionListener(this);
                    player.setOnErrorListener(this);
                    if (URLUtil.isValidUrl(url)) {
                        //playing a remote URL

                        player.prepareAsync();

                    } else {
                        player.prepare();
                    }
                } else {
                    showToast("player not initialize");
                }
            } else
                showToast("url is empty");
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("HSN error", "error " + e.getMessage());
            throw new IllegalStateException(e);
        }
    }

    /**
     * Guards against a null player and against the IllegalStateException that
     * MediaPlayer.isPlaying throws in invalid states.
     */
    public boolean isPlaying() {

        if (player != null)
            try {
                return player.isPlaying();
            } catch (Exception ex) {
                return false;
            }

        return false;
    }

    /**
     * Direct controls for bound clients; unlike the intent commands, they send no broadcast and
     * change no icon.
     */
    public void pausePlayer() {
        player.pause();
    }

    public void seek(int progress) {
        player.seekTo(progress);
    }

    public void playPlayer() {
        player.start();
    }

    /**
     * After release the player cannot be used again, and the field is not cleared.
     */
    public void onRelease() {
        player.release();

    }

    public void stopPlayer() {
        player.reset();
    }

    public String getAudioId() {
        return url;
    }

    /**
     * getDuration returns -1 when no duration is known, and then the label is left as it is. The
     * array's starting values are overwritten.
     */
    public void updateTotalTime() {

        if (totalTime != null && -1 != player.getDuration()) {
            final int[] timeArray = {0, 1, 2};
            convertMillisecondsToHoursAndMinutes(player.getDuration(), timeArray);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hours, minutes and seconds are shown, so 3725000 ms displays as "01:02:05".
                    totalTime.setText(String.format("%02d:%02d:%02d",
                            Math.abs(timeArray[0]),
                            Math.abs(timeArray[1]),
                            Math.abs(timeArray[2])));
                }
            });
        }


    }


    /**
     * Shuts down any earlier ticker first, so at most one updates the seek bar at a time. The seek
     * bar max is the duration in milliseconds.
     */
    public void updateSeekBar() {
        if (thread != null) {
            thread.shutdownNow();


        }
        if (seekBar != null && -1 != player.getDuration()) {
            seekBar.setMax(player.getDuration());
            final int total = player.getDuration();
            task1 = new Runnable() {

                // Keeps the last position read, so a failed getCurrentPosition reuses the previous
                // value.
                int currentPosition;

                public void run() {
                    try {
                        currentPosition = player.getCurrentPosition();

                    } catch (Exception e) {
                        Log.d("SeekBar", "getCurrentposition");

                    }
                    Log.d("SeekBar", String.valueOf(currentPosition));
                    // Updates stop once the position reaches the total. A position of zero or
                    // below resets the bar and label to zero.
                    if (player != null && currentPosition < total) {
                        seekBar.setProgress(currentPosition);
                        if (timeCompleted != null) {
                            if (-1 != currentPosition) {

                                final int[] timeArray = {0, 1, 2};
                                convertMillisecondsToHoursAndMinutes(currentPosition, timeArray);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (currentPosition <= 0) {
                                            seekBar.setProgress(0);
                                            timeCompleted.setText("00:00:00");
                                            handler.removeCallbacks(task1);
                                        } else
                                            timeCompleted.setText(String.format("%02d:%02d:%02d",
                                                    Math.abs(timeArray[0]),
                                                    Math.abs(timeArray[1]),
                                                    Math.abs(timeArray[2])));
                                    }
                                });

                            }
                        }
                    }
                }
            };

            // Ticks every second, with the first tick immediately, on one background thread; label
            // text goes through runOnUiThread.
            thread = Executors.newScheduledThreadPool(1);
            thread.scheduleAtFixedRate((task1), 0, 1, TimeUnit.SECONDS);
            // Only user drags seek the player; the ticker's own setProgress calls arrive with
            // fromUser false, so they do not loop back into seekTo.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && player != null && progress < player.getDuration())
                        player.seekTo(progress);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * The tint uses a color already set with setSeekBarColor, so that call must come first. If
     * playback is running, the ticker restarts so a newly attached bar starts moving.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        if (seekbarcolor != 0) {
            this.seekBar.getProgressDrawable()
                    .setColorFilter(seekbarcolor, PorterDuff.Mode.SRC_ATOP);
            this.seekBar.getThumb().setColorFilter(seekbarcolor, PorterDuff.Mode.SRC_ATOP);
        }

        if (isPlaying()) {
            if (seekBar != null) {
                updateSeekBar();
            }
        }

    }

    /**
     * Zero keeps the default drawable.
     */
    public void setPlayButtonImage(int img) {
        this.playbtnimg = img;
    }

    public void setPauseButton(int img) {
        this.pausebtnimg = img;
    }

    public void setSeekBarColor(int color) {
        this.seekbarcolor = color;
    }

    public TextView getTimeCompleted() {
        return timeCompleted;
    }

    /**
     * Sets the same field as setTextView.
     */
    public void setTimeCompleted(TextView timeCompleted) {
        this.timeCompleted = timeCompleted;
    }

    public void setPlayButton(ImageView play_btn) {
        this.play_btn = play_btn;
    }

    public void setTextView(TextView timeCompleted) {
        this.timeCompleted = timeCompleted;
    }

    /**
     * Fills the label at once when a duration is already known.
     */
    public void setTotalTime(TextView totalTime) {
        this.totalTime = totalTime;
        updateTotalTime();
    }

    public TextView getTotalTime() {
        return totalTime;
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds, with hours wrapped at 24. For
     * example, 90061000 ms gives 90061 s, which is 1 s, 1501 % 60 = 1 min and 25 % 24 = 1 h, so it
     * shows as "01:01:01".
     */
    private void convertMillisecondsToHoursAndMinutes(long milliseconds, int[] timeArray) {
        long remainingSeconds = milliseconds / 1000;
        timeArray[2] = (int) remainingSeconds % 60;
        timeArray[1] = (int) (remainingSeconds / 60 % 60);
        timeArray[0] = (int) (remainingSeconds / 3600 % 24);
    }

    /**
     * Adds a wrap-content spinner centred in the given container; it stays visible until
     * hideProgess runs.
     */
    public void setProgressContainer(RelativeLayout pla_btn_container) {
        this.pla_btn_container = pla_btn_container;
        progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the centring rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        progressBar.setLayoutParams(params);
        pla_btn_container.addView(progressBar);
    }
    public void setTitle(String title) {
        this.title = title;

    }

    /**
     * Must be called before the notification is shown or playback is stopped, since both read this
     * context.
     */
    public void setContaxt(Context pdf_view_2) {
        this.context_class = pdf_view_2;
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing until setProgressContainer has created the spinner.
     */
    private void showProgess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Called on buffering end and when preparation finishes; it does nothing without a spinner.
     */
    public void hideProgess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
