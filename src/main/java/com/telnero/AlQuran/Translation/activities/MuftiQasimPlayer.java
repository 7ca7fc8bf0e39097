/*
 * Plays one media item chosen from a list passed in the launching intent, and shows a paged
 * catalogue fetched from the server below it. onCreate reads the serialized list and index, shows
 * that item through initializeView, wires the buttons in listener, and starts createMediaRequest,
 * which appends each page to mediaList and refreshes the adapter; scrolling near the end asks for
 * the next page. Audio plays in a MediaPlayer prepared on a worker thread, while a Handler moves
 * the seek bar once a second; video is handed to another app. Downloads go through
 * MediaDownloadManager, and their reference ids are stored in SharedPreferences under title plus
 * extension, which isMediaDownloading reads and prunes. A download-complete broadcast re-evaluates
 * the download button label.
 */
package com.telnero.AlQuran.Translation.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.MuftiQasimProgramAdapter;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewClickListener;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewEndListener;
import com.telnero.AlQuran.Translation.model.Media;
import com.telnero.AlQuran.Translation.volley.JSON;
import com.telnero.AlQuran.Translation.volley.Requests;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MuftiQasimPlayer extends AppCompatActivity {

    /**
     * Number of items asked for per request; it is sent together with page in createMediaRequest.
     */
    private final static int PAGE_SIZE = 20;
    /**
     * Set when a page request starts and cleared in updateMediaList once a page has been shown,
     * or when the request fails. Being static, it is shared by every instance of this activity.
     */
    private static boolean listLoaderStarted = false;
    MuftiQasimProgramAdapter adapter;
    /**
     * Id of the item the activity opened with; createMediaRequest removes that item from the first
     * page that contains it, then resets this to 0 so later pages are kept whole.
     */
    int tempid;
    TextView header_type;
    RecyclerView rcy_update;
    LinearLayout back;
    ImageView menu_icon, back_img, search_img;
    /**
     * Download key read from Preferences for the current item and mode; it is reassigned whenever
     * the item or the audio/video mode changes.
     */
    int id;
    private SharedPreferences preferences;
    private ArrayList<Media> allmedialist;
    private List<Media> mediaList;
    private Media mediaBean;
    private SeekBar mSeekBar;
    /**
     * Next page number, starting at 1 and post-incremented on every request. Two requests
     * therefore ask for pages 1 and 2 whether or not the first succeeded.
     */
    private int page = 1;
    private MediaPlayer mPlayer;
    private Runnable mRunnable;
    private Handler mHandler;
    TextView duration;
    String search = "";
    /**
     * Holds the single category id taken from the intent's "cat_id" extra, which is 0 when the
     * extra is absent, and is sent with every page request.
     */
    List<Integer> selectedCategoriesList = new ArrayList<>();
    String path;
    private ProgressBar progressBar;
    TextView downlaod, img_overlay;
    Uri audioUri;
    LinearLayout downalod, share_layout;
    String mediaUrl;
    /**
     * Cached result of the last isMediaDownloading call; every action re-reads it before relying
     * on it.
     */
    boolean downloading;
    /**
     * When true, the current mode uses the item's video URL and ".mp4" file names; when false, the
     * audio URL and ".mp3" names. Nearly every button handler branches on it.
     */
    public boolean isvideo = true;
    private long downloadReference;
    /**
     * Store named "My Pref" that holds download references keyed by title plus extension. editor
     * writes to the same store, and isMediaDownloading both reads and prunes it.
     */
    public SharedPreferences pref;
    SharedPreferences.Editor editor;
    ImageView play_btn;
    boolean isavailable, b;
    TextView heading;
    TextView name, language_text;
    ImageView img_thumb;
    ProgressBar progress;
    ProgressDialog progressDialog = null;
    int type = 0;
    LinearLayout player_layout;


    /**
     * Registered in onResume for DownloadManager completion broadcasts. Any finished download, not
     * only the current item's, triggers a refresh of the button label.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MuftiQasimPlayer.this.onReceive();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only the download-complete action is filtered, so this receiver sees no progress or
        // failure events.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver,intentFilter);
        // A download may have finished or been removed while the screen was paused, so the label
        // is recomputed on every resume.
        checkDownloadButton();

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }

    /**
     * However the screen goes, the player is released and the seek ticks stop, so no audio goes
     * on without it.
     */
    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muftiqasim_player);
        initalizingDownloader();
        rcy_update = (RecyclerView) findViewById(R.id.rcy_update);
        rcy_update.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        header_type = (TextView) findViewById(R.id.header_type);
        header_type.setText("MEDIA");
        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        menu_icon.setVisibility(View.INVISIBLE);

        back_img = (ImageView) findViewById(R.id.back_img);

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mediaList = new ArrayList<>();
        downlaod = (TextView) findViewById(R.id.downlaod);
        duration = (TextView) findViewById(R.id.duration);
        downalod = (LinearLayout) findViewById(R.id.downalod);
        player_layout = (LinearLayout) findViewById(R.id.player_layout);
        language_text = (TextView) findViewById(R.id.language_text);
        img_thumb = (ImageView) findViewById(R.id.img_thumb);
        share_layout = (LinearLayout) findViewById(R.id.share_layout);
        img_overlay = (TextView) findViewById(R.id.img_overlay);
        play_btn = (ImageView) findViewById(R.id.play_btn);
        name = (TextView) findViewById(R.id.name);
        progress = (ProgressBar) findViewById(R.id.progress);
        // Must run before initializeView at the end of onCreate, because initializeView calls
        // isMediaDownloading, which queries MediaDownloadManager.checkStatus.
        MediaDownloadManager.init(this);
        // The launching intent must carry the serialized list under "media_description_argument";
        // an intent without extras makes this line throw.
        allmedialist = (ArrayList<Media>) getIntent().getExtras().getSerializable("media_description_argument");

        // The index defaults to 0 and must be a valid position in the passed list.
        int position = getIntent().getIntExtra("index", 0);
        mediaBean = allmedialist.get(position);
        // The item's id is remembered so that fetched pages leave out the item already shown in
        // the player.
        tempid = mediaBean.getId();
        selectedCategoriesList.add(getIntent().getIntExtra("cat_id", 0));

        // pref must be assigned before initializeView runs, because isMediaDownloading reads it to
        // decide the label.
        pref = getApplicationContext().getSharedPreferences("My Pref", 0);
        editor = pref.edit();

        // The Handler is created on the main thread, so the seek-bar runnable it later posts
        // updates views from that thread.
        mHandler = new Handler();
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        initializeView(mediaBean);
        listener();
        // The "type" extra must be present. For "search" no page is requested and the spinner is
        // hidden, so the list stays empty and the scroll check never fires, because totalItemCount
        // stays 0.
        if (!getIntent().getStringExtra("type").equals("search")) {
            createMediaRequest(selectedCategoriesList);
        }else{
            progress.setVisibility(View.GONE);
        }
        // Assigned before the scroll listener is attached, because that listener calls it on every
        // scroll near the end of the list.
        listEndListener = new RecyclerViewEndListener() {
            @Override
            public void onEndReached() {
                if (!listLoaderStarted) {
                    createMediaRequest(selectedCategoriesList);
                }
            }
        };
        // The adapter holds the same mediaList instance, so appending to mediaList and calling
        // notifyDataSetChanged is enough to show new rows.
        adapter = new MuftiQasimProgramAdapter(getApplicationContext(), mediaList, new RecyclerViewClickListener() {

            @Override
            public void onClick(View view, int position) {
                // A tapped row becomes the current item and moves to the end of the list. For
                // example, with [A,B,C] and a tap on 0, adding gives [A,B,C,A] and remove(0) gives
                // [B,C,A]. Adding first keeps the position valid, because the append lands after
                // it.
                mediaBean = mediaList.get(position);
                initializeView(mediaBean);
                mediaList.add(mediaBean);
                mediaList.remove(position);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onClickwithParam(View view, int position, String any) {
            }
        });

        rcy_update.setAdapter(adapter);

        rcy_update.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The cast matches the LinearLayoutManager installed in onCreate; any other
                // manager would make it throw.
                LinearLayoutManager linearLayoutManager = LinearLayoutManager.class.cast(view.getLayoutManager());
                int totalItemCount = view.getAdapter().getItemCount();
                // The end is "reached" when the last visible row is within two rows of the count.
                // With 20 items, a last visible position of 18 gives 20 >= 20. This fires on every
                // scroll callback inside that zone.
                boolean lastItem = linearLayoutManager.findLastVisibleItemPosition() + 2 >= totalItemCount;
                if (totalItemCount > 0 && lastItem) {
                    listEndListener.onEndReached();
                }
            }

        });

    }


    /**
     * Chooses the mode from the file type. "All" gives video mode with the audio toggle visible,
     * "Video" gives video only with the toggle hidden, and anything else gives audio mode with the
     * seek bar. It then recomputes the download state and button label for the chosen file.
     */
    public void initializeView(Media bean) {

        // The play icon is reset because any earlier playback state does not carry over to the new
        // item.
        Picasso.with(getApplicationContext()).load(R.drawable.play).into(play_btn);
        if (bean.getFileType().equals("All")) {
            // Releasing and nulling the player makes the next play tap build a fresh MediaPlayer
            // for the new URL.
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            language_text.setText("Audio");
            mSeekBar.setVisibility(View.GONE);
            player_layout.setVisibility(View.VISIBLE);
            isvideo = true;
            mediaUrl = bean.getUrl();
            type = 0;

        } else if (bean.getFileType().equals("Video")) {
            mediaUrl = bean.getUrl();
            isvideo = true;
            player_layout.setVisibility(View.INVISIBLE);
        } else {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            mediaUrl = bean.getAudioUrl();
            mSeekBar.setVisibility(View.VISIBLE);
            player_layout.setVisibility(View.INVISIBLE);
            isvideo = false;
            type = 1;
        }

        // The download key and in-progress check use title-based names, while presence on disk is
        // checked with an id-based name. For example, title "Lesson" with id 12 gives the key
        // "Lesson.mp4" and the file "12.mp4".
        if (isvideo) {
            id = Preferences.getDownloadKey(getApplicationContext(), bean.getTitle() + ".mp4");
            downloading = isMediaDownloading(bean.getTitle() + ".mp4");
            isavailable = isMediaDownloadedApi29(getApplicationContext(), bean.getId() + ".mp4");
        } else {
            id = Preferences.getDownloadKey(getApplicationContext(), bean.getId() + ".mp3");
            downloading = isMediaDownloading(bean.getTitle() + ".mp3");
            isavailable = isMediaDownloadedApi29(getApplicationContext(), bean.getId() + ".mp3");
        }
        // An in-progress download takes priority, so a file that exists while its download is
        // still tracked shows "Cancel", not "Delete".
        if (isavailable && !downloading) {
            downlaod.setText("Delete");
        } else if (downloading) {
            downlaod.setText("Cancel");
        } else {
            downlaod.setText("Download");
        }
        // Picasso shows the play drawable while the thumbnail loads and when it fails.
        Picasso.with(getApplicationContext()).load(bean.getThumbnailUrl()).error(R.drawable.play).placeholder(R.drawable.play).into(img_thumb);
        name.setText(bean.getTitle());
        duration.setText(bean.getDuration());

    }

    /**
     * Asks the server for the next page with the current page number, the page size, the empty
     * search text, the categories and the intent's type. The response is filtered and appended to
     * mediaList on the callback.
     */
    private void createMediaRequest(List<Integer> categories) {
        MuftiQasimPlayer.listLoaderStarted = true;
        // page++ sends the current value and then advances it, so the first call asks for page 1
        // and leaves page at 2.
        Requests.createDataFetchRequest(getApplicationContext(), Constants.getMuftiQasimMediaDataURl(page++, PAGE_SIZE, null, search, categories, getIntent().getStringExtra("type")), new Response.Listener<JSONObject>() {


            public void onResponse(JSONObject res) {
                try {
                    // Only status 200 appends rows; any other status adds nothing and leaves the
                    // spinner visible.
                    int status = JSON.getJSONResponseStatus(res);

                    List<Media> tempomedia = new ArrayList<>();
                    if (200 == status) {
                        JSONArray mediaArray = JSON.getMediaJSONArray(res);
                        List<Media> mediaBeanList = JSON.getMediaBeanListFromJSONArray(mediaArray);
                        for (int i = 0; i < mediaBeanList.size(); i++) {
                            // Items whose URL equals the text "null" are dropped, so a page can
                            // add fewer than PAGE_SIZE rows.
                            if (!mediaBeanList.get(i).getUrl().equals("null")) {
                                tempomedia.add(mediaBeanList.get(i));
                            }
                        }

                        // The item that is already shown in the player is left out of the list
                        if (tempid != 0) {
                            // Only the first match is removed, and tempid is then cleared so later
                            // pages skip this search.
                            for (int i = 0; i < tempomedia.size(); i++) {
                                if (tempomedia.get(i).getId() == tempid) {
                                    tempomedia.remove(i);
                                    tempid = 0;
                                    break;
                                }
                            }
                        }

                        // Appending keeps the earlier pages; updateMediaList must follow so the
                        // adapter sees the new rows.
                        mediaList.addAll(tempomedia);
                        updateMediaList();

                    }
                } catch (JSONException jsonException) {

                    jsonException.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // Errors are logged, the spinner is hidden and page is stepped back, so the next
            // end-of-list scroll asks for the same page again.
            public void onErrorResponse(VolleyError error) {
                Log.e("HSN", "", error);
                progress.setVisibility(View.GONE);
                listLoaderStarted = false;
                page--;
            }
        });
    }

    /**
     * Refreshes the list after new items were added and hides the loading indicator.
     */
    private void updateMediaList() {

        // A full refresh is used because rows are both appended here and reordered by row taps.
        adapter.notifyDataSetChanged();
        listLoaderStarted = false;
        progress.setVisibility(View.GONE);

    }

    /**
     * Assigned in onCreate and called from the scroll listener when the list nears its end.
     */
    RecyclerViewEndListener listEndListener;


    /**
     * Wires the share, mode toggle, play and download controls. Each handler reads the shared
     * mediaBean and isvideo at tap time rather than capturing them.
     */
    private void listener() {



        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String mediaPath;
                final String type;
                // When the file for the current mode exists on disk, the file itself is shared;
                // otherwise only a text link is sent.
                if (isvideo) {
                    type = "video/*";
                    isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp4"));
                    mediaPath = SDCardManager.getmediastaus29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp4"));
                } else {
                    type = "audio/*";
                    isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp3"));
                    mediaPath = SDCardManager.getmediastaus29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp3"));
                }
                // The share button is disabled to ignore repeat taps; shareLink and shareFile
                // re-enable it 300 ms after opening the chooser.
                share_layout.setEnabled(false);
                if (isavailable) {
                    shareFile(mediaPath, mediaBean.getTitle(), true, type);
                } else {
                    if (isvideo) {
                        shareLink(mediaBean.getUrl(), mediaBean.getTitle());
                    } else {
                        shareLink(mediaBean.getAudioUrl(), mediaBean.getTitle());
                    }
                }




            }
        });


        // Switches the same item between its video and audio sources. language_text always names
        // the other mode, the one the next tap will switch to.
        player_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picasso.with(getApplicationContext()).load(R.drawable.play).into(play_btn);
            if (isvideo) {
                    mediaUrl = mediaBean.getAudioUrl();
                    type = 0;
                    isvideo = false;
                    language_text.setText("Video");
                    mSeekBar.setVisibility(View.VISIBLE);
                    id = Preferences.getDownloadKey(getApplicationContext(), mediaBean.getTitle() + ".mp3");
                    downloading = isMediaDownloading(mediaBean.getTitle() + ".mp3");
                    isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp3"));
                    if (isavailable && !downloading) {
                        downlaod.setText("Delete");
                    } else if (downloading) {
                        downlaod.setText("Cancel");
                    } else {
                        downlaod.setText("Download");
                    }
            }else{
                    mediaUrl = mediaBean.getUrl();

                    // Leaving audio mode releases the player and stops the seek ticks. The empty
                    // catch absorbs the exception raised when no player was created yet.
                    try {
                        mPlayer.release();
                        mPlayer = null;
                        mHandler.removeCallbacks(mRunnable);
                    } catch (Exception e) {
                    }

                    type = 1;
                    isvideo = true;
                    language_text.setText("Audio");
                    mSeekBar.setVisibility(View.GONE);
                    id = Preferences.getDownloadKey(getApplicationContext(), mediaBean.getTitle() + ".mp4");
                    downloading = isMediaDownloading(mediaBean.getTitle() + ".mp4");
                    isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp4"));
                    if (isavailable && !downloading) {
                        downlaod.setText("Delete");
                    } else if (downloading) {
                        downlaod.setText("Cancel");
                    } else {
                        downlaod.setText("Download");
                    }
                }
            }

        });

        // In video mode, a local file is opened through playVideo once storage permission is held,
        // and a remote URL is opened in an external viewer. In audio mode, an existing player
        // toggles pause and start, and otherwise a new one is built.
        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isvideo) {
                    isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp4"));
                    if (isavailable) {
                        // When permission is missing, this branch only requests it with request
                        // code 2.
                        if (!checkPermission()) {
                            requestPermission_test();
                        } else {
                            playVideo(isavailable);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(mediaBean.getUrl()), "video/mp4");
                        startActivity(intent);
                    }
                } else {
                    isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp3"));
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                            Picasso.with(getApplicationContext()).load(R.drawable.play).into(play_btn);
                        } else {
                            mPlayer.start();
                            Picasso.with(getApplicationContext()).load(R.drawable.ic_pause_black_24dp).into(play_btn);
                        }
                    } else {
                        // The dialog can be cancelled; cancelling releases the player, so the next
                        // tap starts over.
                        progressDialog = ProgressDialog.show(MuftiQasimPlayer.this, "Loading", "Please Wait!");
                        progressDialog.setCancelable(true);
                        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(final DialogInterface diag) {
                                if (mPlayer != null) {
                                    mPlayer.release();
                                    mPlayer = null;
                                }
                            }
                        });
                        // The player is created before its source is known; PlayAudioThread sets
                        // the source and prepares it off the main thread.
                        mPlayer = new MediaPlayer();
                        if (isavailable) {
                            path = SDCardManager.getmediastaus29(getApplicationContext(), mediaBean.getId() + ".mp3");
                            audioUri = Uri.fromFile(new File(path));
                            if (!checkPermission()) {
                                requestPermission_test();
                            } else {
                                PlayAudioThread(audioUri);

                            }
                        } else {
                            audioUri = Uri.parse(mediaBean.getAudioUrl());
                            // Without a connection nothing is prepared, and only a toast is shown.
                            if (Utils.isNetworkAvailable(MuftiQasimPlayer.this)) {
                                PlayAudioThread(audioUri);
                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet Available.", Toast.LENGTH_SHORT).show();
                            }

                        }

                        // On completion only the icon resets; the player is kept, so the next
                        // tap's start() plays again from the beginning.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mPlayer) {
                                Picasso.with(getApplicationContext()).load(R.drawable.play).into(play_btn);
                            }
                        });

                    }

                    // This is set on every audio tap, replacing the earlier listener. Only user
                    // drags move playback.
                    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (mPlayer != null && fromUser) {
                                int mediaPos = mPlayer.getDuration();
                                // The bar counts seconds, so a progress of 75 seeks to 75,000 ms.
                                mPlayer.seekTo(progress * 1000);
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
            }
        });

        downalod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 permissions are granted at install, so the download starts
                // directly. Otherwise write permission is needed, and request code 1 is used when
                // it is missing.
                if (Build.VERSION.SDK_INT < 23) {

                    CheckDownload();
                } else {
                    if (checkPermission()) {

                        // Permission already granted
                        CheckDownload();
                    } else {
                        requestPermission();
                    }
                }
            }
        });

        new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                mediaBean = mediaList.get(position);
                initializeView(mediaBean);
                mediaList.add(mediaBean);
                mediaList.remove(position);

            }

            @Override
            public void onClickwithParam(View view, int position, String param) {
            }
        };

        new RecyclerViewEndListener() {
            @Override
            public void onEndReached() {
                if (!MuftiQasimPlayer.listLoaderStarted) {
                }
            }
        };

        progressBar = new ProgressBar(this);
    }

    /**
     * Shares the title and URL as plain text through a chooser titled with the item name.
     */
    private void shareLink(final String url, final String title) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // For example, title "T" and URL u give a body of "T", a blank line, then u.
        String body = title + "\n\n" + url;

        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        sendIntent.setType("text/*");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(Intent.createChooser(sendIntent, title));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                share_layout.setEnabled(true);
            }
        }, 300);
    }

    /**
     * Sends a file through the share chooser, with the file name as both the text and the chooser
     * title. The share button is re-enabled 300 ms later.
     */
    public void shareFile(String mediaLocation, String fileName, boolean share, String filetype) {

        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        Uri uri;
        if (share) {
            uri = Uri.parse("file://" + mediaLocation);
        } else {
            uri = Uri.parse(mediaLocation);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, fileName);

        shareIntent.setType(filetype);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, fileName));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                share_layout.setEnabled(true);
            }
        }, 300);
    }

    /**
     * Runs setDataSource and the blocking prepare() on a new thread to keep the main thread free.
     * Starting playback, swapping the icon, dismissing the dialog and setting up the seek bar all
     * happen in the prepared callback.
     */
    private void PlayAudioThread(final Uri audioUri) {

        new Thread(new Runnable() {
            public void run() {
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    // A failed source is only printed, and prepare() is still attempted
                    // afterwards.
                    mPlayer.setDataSource(getApplicationContext(), audioUri);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    // The listener is set before prepare(), whose prepared event goes to the main
                    // thread and could otherwise arrive before it.
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            // The loading dialog shown by the play tap is dismissed before
                            // playback starts.
                            progressDialog.dismiss();

                            if (mPlayer != null) {
                                if (mPlayer.isPlaying()) {
                                    mPlayer.pause();
                                    Picasso.with(getApplicationContext()).load(R.drawable.play).into(play_btn);
                                } else {
                                    mPlayer.start();
                                    Picasso.with(getApplicationContext()).load(R.drawable.ic_pause_black_24dp).into(play_btn);
                                    // The seek bar is set up only after start(), so getDuration is
                                    // available to size it.
                                    initializeSeekBar();


                                }
                            }

                        }

                    });
                    mPlayer.prepare();
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Releases the player and stops the seek ticks; the empty catch covers a player that was never
     * created. If no task has HomePage at its base, HomePage is started before this screen
     * finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            mPlayer.release();
            mHandler.removeCallbacks(mRunnable);
        } catch (Exception e) {
        }
        // HomePage is started only when it is not already the base of a task, so going back still
        // lands inside the app.
        if (!isActivityRunning(MuftiQasimPlayer.this, HomePage.class)) {
            Intent intent = new Intent(MuftiQasimPlayer.this, HomePage.class);
            startActivity(intent);
        }
        super.onBackPressed();
        supportFinishAfterTransition();

    }

    /**
     * Returns true when any task returned by ActivityManager has the given class as its base
     * activity. The names are compared ignoring case, and activities higher in a task's stack are
     * not considered.
     */
    public static boolean isActivityRunning(Context context, Class activityClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // The canonical name is compared with the component's class name; the two are equal
            // for top-level activity classes.
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }

    /**
     * A downloaded video is opened through a FileProvider content URI with read permission
     * granted. Otherwise the remote URL is opened as "video/mp4".
     */
    private void playVideo(boolean isavailable) {
        if (isavailable) {
            Intent videoIntent = new Intent();
            videoIntent.setAction(Intent.ACTION_VIEW);
            path = SDCardManager.getmediastaus29(getApplicationContext(), mediaBean.getId() + ".mp4");

            File videoFile = new File(path);

            // The authority must match a provider declared for this app, and the file must lie
            // under one of that provider's configured paths, or this call throws.
            Uri photoURI = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.telnero.AlQuran.Translation.provider",
                    videoFile
            );

            videoIntent.setDataAndType(photoURI, "video/*");
            videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            videoIntent.resolveActivity(getPackageManager());
            startActivity(videoIntent);
        } else {

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(Uri.parse(mediaBean.getUrl()), "video/mp4");

            startActivity(intent);
        }
    }

    /**
     * Re-reads the state for the current mode, then offers to cancel a running download, offers to
     * delete an existing file, or starts a new download, in that order of priority.
     */
    private void CheckDownload() {

        if (isvideo) {
            mediaUrl = mediaBean.getUrl();
            id = Preferences.getDownloadKey(getApplicationContext(), mediaBean.getTitle() + ".mp4");
            downloading = isMediaDownloading(mediaBean.getTitle() + ".mp4");
            isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp4"));
        } else {
            mediaUrl = mediaBean.getAudioUrl();
            id = Preferences.getDownloadKey(getApplicationContext(), mediaBean.getTitle() + ".mp3");
            downloading = isMediaDownloading(mediaBean.getTitle() + ".mp3");
            isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp3"));
        }
        // An in-progress download is checked first, so a partly written file triggers the cancel
        // prompt, not the delete prompt.
        if (downloading) {
            AlertDialog.Builder downloadMessage = new AlertDialog.Builder(MuftiQasimPlayer.this);
            downloadMessage.setTitle("Cancel").setMessage("Do you want to  cancel download?");
            downloadMessage.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelDownload(mediaUrl);

                }
            });
            downloadMessage.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert11 = downloadMessage.create();
            alert11.show();

        } else if (isavailable) {
            if (isvideo) {
                AlertDialog.Builder downloadMessage = new AlertDialog.Builder(MuftiQasimPlayer.this);
                downloadMessage.setTitle("Delete").setMessage("Do you want to  delete download?");
                downloadMessage.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteMedia uses isvideo at the moment of confirmation. The label
                        // changes only when a file was actually removed.
                        b = deleteMedia(mediaBean.getId());
                        if (b) {
                            downlaod.setText("Download");
                        }
                    }
                });
                downloadMessage.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert11 = downloadMessage.create();
                alert11.show();
            } else {
                AlertDialog.Builder downloadMessage = new AlertDialog.Builder(MuftiQasimPlayer.this);
                downloadMessage.setTitle("Delete").setMessage("Do you want to delete download?");
                downloadMessage.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        b = deleteMedia(mediaBean.getId());
                        if (b) {
                            downlaod.setText("Download");
                        }
                    }
                });
                downloadMessage.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert11 = downloadMessage.create();
                alert11.show();
            }

        } else {


            if (isvideo) {
                checkDownload(0, mediaBean);
            } else {
                checkDownload(1, mediaBean);
            }
        }
    }

    /**
     * Passes type 0 (video) or 1 (audio) through to startDownload.
     */
    private void checkDownload(int type, Media mediaBean) {
        if (type == 0) {
            startDownload(mediaBean, 0, "");
        } else {
            startDownload(mediaBean, 1, "");
        }
    }

    /**
     * Starts a DownloadManager download to the id-based path and stores its reference under the
     * title-based key. For example, title "Lesson" with id 12 in video mode writes "12.mp4" and
     * stores the reference under "Lesson.mp4".
     */
    private void startDownload(Media downloadedItem, int type, String ext) {
        if (type == 0) {
            path = SDCardManager.getmediastaus29(getApplicationContext(), downloadedItem.getId() + ".mp4");
            downloadReference = MediaDownloadManager.startDownload(downloadedItem.getTitle(),
                    downloadedItem.getUrl(), path);
            // The stored reference is what isMediaDownloading and cancelDownload later look up;
            // without it the download could not be tracked or cancelled.
            editor.putLong(downloadedItem.getTitle() + ".mp4", downloadReference).apply();
        } else {
            path = SDCardManager.getmediastaus29(getApplicationContext(), downloadedItem.getId() + ".mp3");
            downloadReference = MediaDownloadManager.startDownload(downloadedItem.getTitle(),
                    downloadedItem.getAudioUrl(), path);
            editor.putLong(downloadedItem.getTitle() + ".mp3", downloadReference).apply();
        }
        downlaod.setText("Cancel");


    }

    /**
     * Cancels the download tracked for the current title and mode, deletes any file already
     * written for the item's id, and resets the label.
     */
    public void cancelDownload(String mediaString) {

        if (isvideo) {
            // The title is trimmed here, though startDownload stores it untrimmed. A missing key
            // yields 0.
            MediaDownloadManager.cancelDownload(pref.getLong(mediaBean.getTitle().trim() + ".mp4", 0));
        } else {
            MediaDownloadManager.cancelDownload(pref.getLong(mediaBean.getTitle().trim() + ".mp3", 0));
        }
        // Any partial file is removed so that presence checks do not report a cancelled download
        // as available.
        deleteMedia(mediaBean.getId());
        downlaod.setText("Download");

    }

    /**
     * Request code 1 is used for the download permission request.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_CODE);
    }

    /**
     * Request code 2 is used for the permission request raised by playback.
     */
    private void requestPermission_test() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_CODE_test);
    }


    /**
     * Checks the single storage permission that both the download and playback paths depend on.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes the item's id-based file for the current mode. It returns false when the file is
     * absent or the delete fails.
     */
    private boolean deleteMedia(int id) {
        boolean isMediaDeleted = false;

        File mediaFile;
        if (isvideo) {
            path = SDCardManager.getmediastaus29(getApplicationContext(), id + ".mp4");
        } else {
            path = SDCardManager.getmediastaus29(getApplicationContext(), id + ".mp3");
        }
        mediaFile = new File(path);
        if (mediaFile.exists()) {
            isMediaDeleted = mediaFile.delete();
        }

        return isMediaDeleted;
    }

    private void toastMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void initializeSeekBar() {
        // The seek bar works in seconds, not milliseconds
        mSeekBar.setMax(mPlayer.getDuration() / 1000);
        // Reposts itself every 1000 ms and runs until removeCallbacks is called. The null check
        // skips the update once the player has been cleared. For example, 185,400 ms of duration
        // gives a max of 185 seconds.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null) {
                    int mCurrentPosition = mPlayer.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(mCurrentPosition);

                }
                // Each run schedules the next, which keeps the bar ticking once a second.
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Removes every hyphen, so "a-b-c" becomes "abc".
     */
    public String removeDash(String string) {
        return string.replaceAll("\\-", "");
    }

    /**
     * Looks up the stored DownloadManager reference for a title-based name and asks for its
     * status. Paused, pending and running count as downloading.
     */
    public boolean isMediaDownloading(String mediaName) {
        boolean downloading = false;
        // With no stored reference the answer is false, without asking the download manager.
        if (pref.contains(mediaName)) {
            long reference = pref.getLong(mediaName, -1);
            if (reference > -1) {
                String downloadStatus = MediaDownloadManager.checkStatus(reference);
                // Empty, failed, successful and unknown statuses all leave downloading false.
                switch (downloadStatus) {
                    case "status_empty":
                        break;
                    case "status_failed":
                        break;
                    case "status_paused":
                        downloading = true;
                        break;
                    case "status_pending":
                        downloading = true;
                        break;
                    case "status_running":
                        downloading = true;
                        break;
                    case "status_successful":
                        break;
                    default:
                        break;
                }
                // A reference that is no longer active is removed, so later calls for the same
                // name return false at once.
                if (!downloading) {
                    pref.edit().remove(mediaName).apply();
                }
            }

        }

        return downloading;
    }

    /**
     * Compares the status text returned by SDCardManager with "media_available".
     */
    public boolean isMediaDownloaded(String medianame) {
        return SDCardManager.getMedia(medianame).equals("media_available");
    }

    /**
     * Same check as isMediaDownloaded, but through the context-taking getMediaApi29 lookup that
     * the rest of this activity uses.
     */
    public boolean isMediaDownloadedApi29 (Context context, String medianame) {
        return SDCardManager.getMediaApi29(context, medianame).equals("media_available");
    }


    private void initalizingDownloader() {

    }

    /**
     * Called by the registered receiver on the main thread, so it can update the label directly.
     */
    private void onReceive() {
        checkDownloadButton();
    }

    /**
     * Recomputes the state for the current item and mode. Unlike initializeView, it leaves the
     * label unchanged when the file is neither downloading nor present.
     */
    private void checkDownloadButton() {
        if (!isvideo) {
            downloading = isMediaDownloading(mediaBean.getTitle() + ".mp3");
            isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp3"));
        } else if (isvideo){
            downloading = isMediaDownloading(mediaBean.getTitle() + ".mp4");
            isavailable = isMediaDownloadedApi29(getApplicationContext(), String.valueOf(mediaBean.getId() + ".mp4"));
        }
        // Downloading takes priority over presence, matching the order used in initializeView.
        if (isavailable && !downloading) {
            downlaod.setText("Delete");
        } else if (downloading) {
            downlaod.setText("Cancel");
        }
    }
}
