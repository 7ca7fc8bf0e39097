/*
 * Shows a surah's or para's ayat with their translation, taken from the launch bundle, and plays
 * per-ayat audio over a chosen range. init wires the views and listeners, then calls
 * populateSurahWise or populateParahWise. These load rows from MainDBHelper, merge consecutive
 * rows that share a non-zero group id into one list item, and hand the result to
 * ReadAyatListAdapter. The AudioSelectionDialog callback sets the range, repeat, loop and language
 * fields and queues per-ayat downloads. Playback then runs PlayFromSelection, getTitleAndPlay and
 * PlayAyat in turn, and the MediaPlayer completion listener picks the next clip from the shared
 * counters currentIndex, scrollIndex, totalTimePlay and the group counters. DownloadManager
 * completion broadcasts reach onReceive, which starts playback once the first file exists and
 * queues further downloads.
 */
package com.telnero.AlQuran.Translation.activities;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.AdjustLinearLayoutManager;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.Utilities.HiddingScrolllistener;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.ReadAyatListAdapter;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.dialogs.AudioSelectionDialog;
import com.telnero.AlQuran.Translation.dialogs.AyatBookMarkCustomDialog;
import com.telnero.AlQuran.Translation.dialogs.GotoDialog;
import com.telnero.AlQuran.Translation.dialogs.GotoDialogTafseer;
import com.telnero.AlQuran.Translation.dialogs.IntroDialog;
import com.telnero.AlQuran.Translation.interfaces.AudoPlayInterface;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.AyatPlayerLinkModel;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.AlQuran.Translation.model.Translation;
import com.telnero.AlQuran.Translation.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The base AlQuran supplies the layout through getLayout, the init hook, and the pref and editor
 * preference objects used for download ids. The activity's own ItemClick methods are empty; real
 * item handling goes through anonymous ItemClick instances passed to the adapter and dialogs.
 */
public class ReadAyat extends AlQuran implements ItemClick {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Static gate against opening ReadTafseer twice from quick taps: gotoTafseer clears it, and
     * onResume sets it back to true.
     */
    public static boolean click = true;
    /**
     * Static guard so only one goto dialog is open at a time; the GotoDialog selection callback
     * and onResume reset it.
     */
    public static boolean dialog_bool;
    RelativeLayout header, main, layoutPlay, zoom_layout;
    ImageView imgPlayAudio, menu_search, menu_icon, back_img, zoom_in, zoom_out, imgSurahIntro, play_start;
    Spinner spnQari;
    RecyclerView lstAayaat;
    TextView ayatCount, txtTopic, txtHeader, txtSubSurahName, headertext, number, txtCurrentTime, txtTotalTime;
    SeekBar audioSeek, seekbar;
    LinearLayout zoom_dropdown;
    MainDBHelper helper;
    IntroDialog dialog;
    GotoDialogTafseer gotoDialog;
    ReadAyatModel model;
    ArrayList<ReadAyatModel> ayat_data, temp_translationList;
    ReadAyatListAdapter adapter;
    private DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;
    private String title;
    String path = "";
    int surahid;
    Intent intent;
    Bundle extras;
    String surahName;
    String surah;
    String aayat;
    String type;
    String qario;
    ArrayList<String> qarilist;
    boolean isFirstTime = true;
    /**
     * Chooses between playing the whole-surah file and toggling its download in checkAndPlay; init
     * also prepares the player when it is set.
     */
    boolean audioDownloaded;
    GotoDialog gotodialog;
    int textSize = 18;
    int color;
    /**
     * selecedPosition is set to range_from when a range starts from scratch; while audio plays,
     * the scroll listener's onShow jumps the list to selecedPosition - 1.
     */
    int selecedPosition, selectedAyat, selectedSurah;
    int downloadSelecedPosition, downloadSelectedAyat, downloadSelectedSurah;
    MediaPlayer player;
    /**
     * Id of the most recent DownloadManager enqueue; checkDownload cancels using this value, so
     * only the latest download can be cancelled from here.
     */
    long downloadReference;
    Handler seekHandler;
    LinearLayout player_layout, selectionDialog_button, auto_scroll_layout;
    AyatBookMarkCustomDialog bookmrkdialog;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Ignores its argument and always returns the reading layout.
     */
    @Override
    public int getLayout(int layout) {
        return R.layout.activity_read_ayat;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.generic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The search item opens Search; super is still called so the base class can handle its own
     * items.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, Search.class));
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Resets per-visit flags so taps and dialogs work again after returning from ReadTafseer or a
     * dialog. isplayStart stays true only while a clip is playing or paused, so the next
     * download-complete broadcast starts playback only when none is under way.
     * The adapter is asked to refresh its list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        path = "";
        isplayStart = player != null && (player.isPlaying() || isPause);
        click = true;
        dialog_bool = false;
        fist_chunk_download = false;
        if (adapter != null) {
            adapter.notifyList();
        }
    }

    @Override
    public void onBackPressed() {

        // Stops and releases the player and drops the reference so no audio continues after
        // the screen closes; onDestroy unregisters the receiver registered in init.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
                player.reset();
            }
            player.release();
            player = null;
        }

        // When the static ParaAndSurah.click flag is set, the activity does not simply pop: it
        // relaunches ParaAndSurah with a fixed Type extra (the same string shown in headertext)
        // and finishes itself.
        if (!ParaAndSurah.click) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(getApplicationContext(), ParaAndSurah.class);
            intent.putExtra("Type", "\u062a\u0641\u0633\u06cc\u0631\u0650 \u0642\u0631\u0622\u0646");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Forwards every ACTION_DOWNLOAD_COMPLETE broadcast to onReceive without checking which
     * download id finished, so onReceive's counter counts completions of any download.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ReadAyat.this.onReceive();
        }
    };
    /**
     * Snaps its target row to the top of the list; populate methods use it to restore the
     * scrollPosition extra.
     */
    RecyclerView.SmoothScroller smoothScroller;
    @Override
    public void init() {
        // Order matters here: manager, smoothScroller and lstAayaat must exist before
        // populateSurahWise or populateParahWise run further down, because both set the adapter
        // and may start a smooth scroll.
        super.init();

        // Must run before any MediaDownloadManager.startDownload or checkStatus call made from
        // this activity.
        MediaDownloadManager.init(this);
        // Registered once, so onReceive also counts downloads that finish while the screen is
        // paused; onDestroy unregisters it.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        main = (RelativeLayout) findViewById(R.id.main);
        lstAayaat = (RecyclerView) findViewById(R.id.lstAayaat);
        header = (RelativeLayout) findViewById(R.id.header);
        imgPlayAudio = (ImageView) findViewById(R.id.imgAudio);
        ayatCount = (TextView) findViewById(R.id.txtAyatCount);
        txtSubSurahName = (TextView) findViewById(R.id.txtSurahName);
        menu_search = (ImageView) findViewById(R.id.menu_search);
        txtTopic = (TextView) findViewById(R.id.txtHeading);
        helper = MainDBHelper.getInstance(this);
        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        back_img = (ImageView) findViewById(R.id.back_img);
        menu_icon.setImageResource(0);
        menu_icon.setImageResource(R.drawable.search_icon);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        zoom_in = (ImageView) findViewById(R.id.zoom_in);
        zoom_in.setImageResource(0);
        zoom_in.setImageResource(R.drawable.goto_);
        seekHandler = new Handler();
        headertext = (TextView) findViewById(R.id.headertext);
        headertext.setText("\u062a\u0641\u0633\u06cc\u0631\u0650 \u0642\u0631\u0622\u0646");
        // One MediaPlayer is reused for every clip; PlayAyat and preparePlayer call reset before
        // each new data source.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player_layout = (LinearLayout) findViewById(R.id.player_layout);
        selectionDialog_button = (LinearLayout) findViewById(R.id.selectionDialog_button);

        close_player = (LinearLayout) findViewById(R.id.close_player);
        play_media = (LinearLayout) findViewById(R.id.play_media);


        next_media = (LinearLayout) findViewById(R.id.next_media);
        previous_media = (LinearLayout) findViewById(R.id.previous_media);
        auto_scroll = (LinearLayout) findViewById(R.id.auto_scroll);

        play_media_icon = (ImageView) findViewById(R.id.play_media_icon);
        previous_media_image = (ImageView) findViewById(R.id.previous_media_image);
        next_media_image = (ImageView) findViewById(R.id.next_media_image);
        scroll_counter = (TextView) findViewById(R.id.scroll_counter);

        auto_scroll_layout = (LinearLayout) findViewById(R.id.auto_scroll_layout);

        // mScrollType starts at -1; the auto-scroll listener later changes this manager's
        // milliseconds-per-inch to set the scroll speed.
        manager = new AdjustLinearLayoutManager(this);
        manager.setScrollType(mScrollType);
        lstAayaat.setLayoutManager(manager);

        // Opens the bookmark database only if it is not already available, so repeated launches do
        // not reinitialise it.
        if (!Bookmark_download_DBHelper.isDatabaseAvailable()) {
            Bookmark_download_DBHelper.init(this);
        }


        // Each tap steps scrollSpeed through 0, 5000, 3500, 2000, 800 and back to 0. These are
        // milliseconds per inch, so lower is faster, and scroll_counter shows levels 1 to 4. For
        // example, the third tap from rest sets 2000 and shows "3". The tap after 800 turns
        // auto-scroll off and freezes then unfreezes the layout, which stops the smooth scroll in
        // progress.
        auto_scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (scrollSpeed == 0) {
                    scrollSpeed = 5000;
                    autoscroll = true;
                    scroll_counter.setText("1");
                    manager.setMillisecondsPerInch(scrollSpeed);
                    autoScroll();
                } else if (scrollSpeed == 5000) {
                    scrollSpeed = 3500;
                    autoscroll = true;
                    scroll_counter.setText("2");
                    manager.setMillisecondsPerInch(scrollSpeed);
                    autoScroll();
                } else if (scrollSpeed == 3500) {
                    scrollSpeed = 2000;
                    autoscroll = true;
                    scroll_counter.setText("3");
                    manager.setMillisecondsPerInch(scrollSpeed);
                    autoScroll();
                } else if (scrollSpeed == 2000) {
                    scrollSpeed = 800;
                    autoscroll = true;
                    scroll_counter.setText("4");
                    manager.setMillisecondsPerInch(scrollSpeed);
                    autoScroll();
                } else if (scrollSpeed == 800) {
                    scrollSpeed = 0;
                    autoscroll = false;
                    scroll_counter.setText("0");
                    lstAayaat.setLayoutFrozen(true);
                    lstAayaat.setLayoutFrozen(false);
                }
            }
        });

        // Steps playback back one link. scrollIndex moves back only when no group clip list is
        // active. If currentIndex would go below 0 the decrement is undone and nothing plays.
        // Arabic links play whenever tilawat is on; otherwise the Urdu link plays.
        previous_media_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex--;
                if (groupIdList == null || groupIdList.size() == 0) {
                    scrollIndex--;
                }
                if (currentIndex >= 0) {

                    if (translationbool && tilawatbool) {
                        getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                    } else if (tilawatbool) {

                        getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                    } else {

                        getTitleAndPlay("urdu", aayatLink.get(currentIndex).getUrduLink());
                    }

                } else {
                    currentIndex++;
                }

            }
        });
        // Steps playback forward one link. scrollIndex advances only when no group clip list is
        // active. Going past the end reverts the increment.
        next_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentIndex++;

                if (groupIdList != null && groupIdList.size() > 0) {

                } else {
                    scrollIndex++;
                }

                // The upper bound comes from temp_translationList while the link comes from
                // aayatLink at the same currentIndex, so both lists must line up for the range
                // being played.
                if (currentIndex <= temp_translationList.size() - 1) {

                    if (translationbool && tilawatbool) {
                        getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                    } else if (tilawatbool) {

                        getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                    } else {
                        getTitleAndPlay("urdu", aayatLink.get(currentIndex).getUrduLink());
                    }
                } else {
                    currentIndex--;
                }


            }
        });


        // Opens the audio selection dialog with the literal string "null" as the preselection;
        // PlayAudio passes a row number instead.
        selectionDialog_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                populateDialog(temp_translationList, "null");
            }
        });
        // Stops and resets only a playing player, then swaps the player bar back for the
        // auto-scroll and selection controls.
        close_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                        player.reset();
                        isPause = false;
                    }
                }


                auto_scroll_layout.setVisibility(View.VISIBLE);
                selectionDialog_button.setVisibility(View.VISIBLE);
                scroll_counter.setText("0");
                player_layout.setVisibility(View.GONE);
            }
        });
        // The button has three states. While playing it pauses and sets isPause. When paused it
        // resumes the same clip. Otherwise it restarts the selected range from range_from, with
        // totalTimePlay counting this first clip as 1.
        play_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (player.isPlaying()) {
                    player.pause();
                    isPause = true;
                    play_media_icon.setImageResource(R.drawable.ic_play_arrow);
                } else {
                    if (isPause) {
                        isPause = false;
                        player.start();
                        isplayStart = true;
                        play_media_icon.setImageResource(R.drawable.ic_pause_24px);
                    } else {
                        selecedPosition = range_from;
                        totalTimePlay = 0;
                        next_media_image.setImageResource(R.drawable.ic_skip_next_24px);
                        next_media_image.setEnabled(true);
                        totalTimePlay = totalTimePlay + 1;
                        PlayFromSelection(tilawatbool, range_from);

                    }
                }

            }
        });


        headertext.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        intent = getIntent();
        // The launch intent must carry a nested Bundle under "bundle". Its "type" value selects
        // the loader: "surah" or "para". Any other type leaves the list empty.
        extras = intent.getExtras().getBundle("bundle");
        if (extras != null) {

            // Only the surah view shows the whole-surah audio icon. The color extra later tints
            // the reveal animation and the adapter rows.
            if (extras.getString("type").equals("surah")) {
                surahName = extras.getString("name");
                surahid = extras.getInt("id");
                imgPlayAudio.setVisibility(View.VISIBLE);
                color = extras.getInt("color");
                txtSubSurahName.setText(surahName + ":" + String.valueOf(surahid));
                populateSurahWise(surahid);

            } else if (extras.getString("type").equals("para")) {
                surahName = extras.getString("name");
                surahid = extras.getInt("id");
                txtSubSurahName.setText(surahName + ":" + String.valueOf(surahid));
                color = extras.getInt("color");
                populateParahWise(surahid);
            }
            // Larger surah-name text on devices Utils reports as "Tablet".
            if (Utils.istab(getApplicationContext()).equals("Tablet")) {
                txtSubSurahName.setTextSize(30);
            }
        }
        // The zoom_in view shows the goto icon and opens GotoDialogTafseer in surah or para mode,
        // matching the launch type.
        zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extras.getString("type").equals("surah")) {
                    gotoDialog("surah");
                } else {
                    gotoDialog("para");
                }
            }
        });
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setLogEventsForAnalysis(getApplicationContext(), "search_from_translation", new Bundle());
                Intent intent = new Intent(getApplicationContext(), Search.class);
                startActivity(intent);
            }
        });


        // Opens GotoDialog once (guarded by dialog_bool). On selection, the typed ayat number is
        // matched against every row of the shared complete model. Merged rows such as "3-4-5" are
        // split on '-' and match any member, so "4" matches that row; plain rows must be equal.
        // Each match starts ReadTafseer with the row index as Position.
        menu_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dialog_bool) {
                    dialog_bool = true;
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "translation_goto_ayat", new Bundle());
                    gotodialog = new GotoDialog(ReadAyat.this, "", new ItemClick() {
                        @Override
                        public void getIndex(int position) {

                        }

                        @Override
                        public void onItemClick(String item) {
                            ArrayList<ReadAyatModel> gotodata;
                            gotodata = new ArrayList<>();

                            List<ReadAyatModel> list;

                            list = ReadAyatModel.getInstance().getCompletemodel();


                            // Numbers larger than the ayat count, counting each member of a merged
                            // row, are rejected with a toast instead of scanning.
                            int ayatTotal = 0;
                            for (ReadAyatModel row : list) {
                                ayatTotal = ayatTotal + row.getAyatNumber().split("-").length;
                            }
                            if (Integer.parseInt(item) <= ayatTotal) {
                                for (int i = 0; i < list.size(); i++) {

                                    if (list.get(i).getAyatNumber().contains("-")) {
                                        String[] myArray = list.get(i).getAyatNumber().split("-");
                                        if (Arrays.asList(myArray).contains(item)) {
                                            Intent intent = new Intent(ReadAyat.this, ReadTafseer.class);
                                            Bundle bundle = new Bundle();
                                            intent.putExtra("color", color);
                                            intent.putExtra("Position", i);
                                            // Only the index goes in the intent; the selected row
                                            // and the whole list are placed in the ReadAyatModel
                                            // singleton before ReadTafseer starts.
                                            ReadAyatModel.getInstance().setModel(list.get(i)).setAllResourceModel(list);
                                            startActivity(intent);
                                        }
                                    } else if (list.get(i).getAyatNumber().equals(item)) {
                                        Intent intent = new Intent(ReadAyat.this, ReadTafseer.class);
                                        Bundle bundle = new Bundle();
                                        intent.putExtra("color", color);
                                        intent.putExtra("Position", i);
                                        ReadAyatModel.getInstance().setModel(list.get(i)).setAllResourceModel(list);

                                        startActivity(intent);
                                    }
                                }
                            } else {

                                Toast.makeText(ReadAyat.this, "Ayat do not exist", Toast.LENGTH_SHORT).show();
                            }
                            // Reset after handling the choice so the next tap on the search icon
                            // can open a new dialog.
                            dialog_bool = false;
                        }

                    });
                    showGotoDialog(gotodialog);
                }
            }
        });

        // A running whole-surah download, stored under the key surahid_qario, shows the cancel
        // icon so the next tap cancels rather than restarts it.
        if (isMediaDownloading(String.valueOf(surahid) + "_" + qario)) {
            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
        }

        if (audioDownloaded) {
            preparePlayer();
        }

        // Completion drives the playback state machine. With both languages on, the Arabic and
        // Urdu clips of one ayat alternate, using arbiPlayed to know which just finished. With one
        // language on, the current ayat repeats until totalTimePlay reaches singleAyatRepeat, then
        // totalTimePlay resets, scrollIndex advances and the next link plays. At range_to the
        // range restarts from range_from only when isLoop is set; otherwise playback stops.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The icon resets to play after every clip; PlayAyat switches it back to pause
                // when the next clip actually starts.
                play_media_icon.setImageResource(R.drawable.ic_play_arrow);
                if (tilawatbool && translationbool) {    //both are true

                    if (groupIdList != null && groupIdList.size() != 0) {


                        if (groupIdCount < groupIdList.size()) {



                        } else {

                        }
                    } else {

                        // End-of-list case in both-language mode: Urdu just finished, currentIndex
                        // is the second-to-last row of a list with more than 4 rows, and repeats
                        // are used up. The range then loops or playback stops, and the return
                        // skips the normal stepping below. Example: 10 rows, currentIndex 8.
                        if (!arbiPlayed && currentIndex == temp_translationList.size() - 2 && temp_translationList.size() > 4 && totalTimePlay >= singleAyatRepeat) {                                //last ayat
                            if (isLoop) {


                                scrollIndex = range_from;

                                lstAayaat.scrollToPosition(range_from);
                                PlayFromSelection(true, range_from);

                            }

                            return;
                        } else {

                                // arbiPlayed is flipped here after getTitleAndPlay set it to true
                                // for Arabic. Trace with repeat 1 (singleAyatRepeat 2) and
                                // totalTimePlay 1 after Arabic ayat k: the flip gives false, so
                                // Urdu k plays and totalTimePlay becomes 2. The next flip gives
                                // true, and since 2 is not below 2 the counter resets and Arabic
                                // k+1 plays.
                                if (!arbiPlayed) {
                                    arbiPlayed = true;
                                } else {
                                    arbiPlayed = false;
                                }

                        }
                    }

                    if (tilawatbool && !translationbool) {
                        arbiPlayed = false;
                    }

                    if (tilawatbool) {

                        if (arbiPlayed) {

                            // currentIndex below range_to means this is not yet the last ayat of
                            // the selected range.
                            if (currentIndex < range_to) {
                                if (totalTimePlay < singleAyatRepeat) {
                                    if (groupIdList != null && groupIdList.size() != 0) {


                                        if (groupIdCount < groupIdList.size()) {

                                            // Inside a group, the next clip of the group plays
                                            // instead of repeating the whole ayat.
                                            playAfterCompleteSingleAayat("arabic");
                                        } else {

                                            totalTimePlay = totalTimePlay + 1;
                                            getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                                        }
                                    } else {

                                        totalTimePlay = totalTimePlay + 1;
                                        getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                                    }
                                } else {


                                    // Moving on to a new ayat clears both the repeat count and the
                                    // grouped-clip count for the previous one.
                                    tempGroudIdCount = 0;
                                    totalTimePlay = 0;
                                    scrollIndex++;
                                    playAfterCompleteSingleAayat("arabic");
                                }
                            } else {    //we are on the last ayat of the selected range

                                if (totalTimePlay < singleAyatRepeat) {     //repeat count not reached yet

                                    if (groupIdList != null && groupIdList.size() != 0) {


                                        if (groupIdCount < groupIdList.size()) {

                                            playAfterCompleteSingleAayat("arabic");
                                        } else {

                                            totalTimePlay = totalTimePlay + 1;
                                            getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                                        }
                                    } else {

                                        totalTimePlay = totalTimePlay + 1;
                                        getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                                    }

                                } else {    //repeat count reached, start again if looping

                                    if (isLoop) {


                                        scrollIndex = range_from;

                                        lstAayaat.scrollToPosition(range_from);
                                        PlayFromSelection(true, range_from);

                                    }
                                }
                            }
                        } else {

                            if (translationbool) {

                                if (groupIdList != null && groupIdList.size() != 0) {

                                    if (groupIdCount < groupIdList.size() && currentIndex < range_to) {

                                        playAfterCompleteSingleAayat("urdu");
                                    }
                                } else {

                                    // Steps currentIndex back by the number of grouped clips just
                                    // played, or by 1, because playAfterCompleteSingleAayat
                                    // increments it again. The Urdu clip therefore belongs to the
                                    // same ayat as the Arabic one that finished.
                                    if (!arbiPlayed) {
                                        if (translationbool && tilawatbool) {

                                            if (tempGroudIdCount != 0) {
                                                currentIndex = currentIndex - tempGroudIdCount;
                                            } else {
                                                currentIndex--;
                                            }
                                        } else {
                                            currentIndex--;
                                        }

                                        if (currentIndex < range_to) {
                                            playAfterCompleteSingleAayat("urdu");
                                        }
                                    }
                                }
                            }
                        }

                    } else {

                        if (currentIndex < range_to) {
                            playAfterCompleteSingleAayat("urdu");
                        }
                    }
                } else {
                    if (tilawatbool) {


                        // Single-language Arabic mode while still before range_to.
                        if (currentIndex < range_to) {

                            if (groupIdList != null && groupIdList.size() != 0) {

                                if (groupIdCount < groupIdList.size()) {

                                    playAfterCompleteSingleAayat("arabic");
                                }
                            } else {


                                // Any row other than the second-to-last repeats and then advances.
                                // The second-to-last row is handled below as the end of the list,
                                // where it loops instead of advancing.
                                if (currentIndex != temp_translationList.size() - 2) {
                                    if (currentIndex != temp_translationList.size() - 2) {

                                        if (totalTimePlay < singleAyatRepeat) {
                                            // Rewinds over any grouped clips before replaying, so
                                            // a repeat starts from the group's first link.
                                            currentIndex = currentIndex - tempGroudIdCount;
                                            tempGroudIdCount = 0;
                                            totalTimePlay = totalTimePlay + 1;
                                            getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                                        } else {

                                            tempGroudIdCount = 0;
                                            totalTimePlay = 0;
                                            scrollIndex++;
                                            playAfterCompleteSingleAayat("arabic");
                                        }
                                    }
                                } else {

                                    if (totalTimePlay < singleAyatRepeat) {
                                        totalTimePlay = totalTimePlay + 1;
                                        getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                                    } else {

                                        totalTimePlay = 0;
                                        scrollIndex++;
                                        if (isLoop) {


                                            scrollIndex = range_from;

                                            lstAayaat.scrollToPosition(range_from);
                                            PlayFromSelection(true, range_from);

                                        }
                                    }
                                }
                            }
                        } else {

                            // At or past range_to, the last ayat repeats until the count is
                            // reached. Then the range restarts only if isLoop is set; otherwise
                            // nothing more is queued and playback ends.
                            if (totalTimePlay < singleAyatRepeat) {
                                totalTimePlay = totalTimePlay + 1;
                                getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
                            } else {

                                totalTimePlay = 0;
                                scrollIndex++;
                                if (isLoop) {


                                    scrollIndex = range_from;

                                    lstAayaat.scrollToPosition(range_from);
                                    PlayFromSelection(true, range_from);
                                }
                            }
                        }
                    } else {    //only urdu


                        // The Urdu-only branch mirrors the Arabic one, but its loops call
                        // PlayFromSelection(false, ...) so Urdu links are used.
                        if (currentIndex < range_to) {

                            if (groupIdList != null && groupIdList.size() != 0) {

                                if (groupIdCount < groupIdList.size()) {

                                    playAfterCompleteSingleAayat("urdu");
                                }
                            } else {

                                if (currentIndex != temp_translationList.size() - 2) {

                                    if (totalTimePlay < singleAyatRepeat) {
                                        totalTimePlay = totalTimePlay + 1;
                                        getTitleAndPlay("urdu", aayatLink.get(currentIndex).getUrduLink());
                                    } else {

                                        totalTimePlay = 0;
                                        scrollIndex++;
                                        playAfterCompleteSingleAayat("urdu");
                                    }
                                } else {

                                    if (totalTimePlay < singleAyatRepeat) {
                                        totalTimePlay = totalTimePlay + 1;
                                        getTitleAndPlay("urdu", aayatLink.get(currentIndex).getUrduLink());
                                    } else {

                                        totalTimePlay = 0;

                                        if (isLoop) {


                                            scrollIndex = range_from;

                                            lstAayaat.scrollToPosition(range_from);
                                            PlayFromSelection(false, range_from);

                                        }
                                    }
                                }
                            }
                        } else {

                            if (totalTimePlay < singleAyatRepeat) {
                                totalTimePlay = totalTimePlay + 1;
                                getTitleAndPlay("urdu", aayatLink.get(currentIndex).getUrduLink());
                            } else {

                                totalTimePlay = 0;
                                scrollIndex++;
                                if (isLoop) {


                                    scrollIndex = range_from;

                                    lstAayaat.scrollToPosition(range_from);
                                    PlayFromSelection(false, range_from);
                                }
                            }
                        }
                    }

                }
            }
        });
        // Shared-element and reveal animations are set up after the views and list exist, since
        // the transition end reveals layoutSurahName.
        setupWindowAnimations();
        Utils.setLogEventsForAnalysis(getApplicationContext(), "translation_arabic_quran", new Bundle());

        // Scrolling down hides the header and scrolling up shows it. While audio plays and is not
        // paused, showing the header also jumps the list back near the playing row. onStopScroll
        // restarts auto-scroll after a user scroll interrupts it. scrollPosition adds each delta
        // to scrollValue and saves the type and running total to preferences as a bookmark on
        // every callback.
        lstAayaat.setOnScrollListener(new HiddingScrolllistener() {
            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();

                if (player.isPlaying() && !isPause) {
                    lstAayaat.scrollToPosition(selecedPosition - 1);
                }
            }

            @Override
            public void onStopScroll() {

                if (autoscroll) {
                    autoScroll();
                }
            }

            @Override
            public void scrollPosition(int position) {
                scrollValue = scrollValue + position;
                Preferences.setTafseerBookMarkType(getApplicationContext(), Constants.TafseerBookMarType, extras.getString("type"));
                Preferences.setTafseerBookMarkType(getApplicationContext(), Constants.TafseerBookMarValue, String.valueOf(scrollValue));
                Log.d("TFS", "SCROLL VALUE  " + Preferences.getTafseerBookMarkType(getApplicationContext(), Constants.TafseerBookMarValue));
            }
        });
    }

    /**
     * Advances to the next clip. Within a group it plays groupIdList at groupIdCount, which
     * PlayAyat has already advanced past the clip that just played. Otherwise it plays the next
     * aayatLink entry in the requested language and counts it. On the last link it does nothing,
     * which ends playback.
     */
    private void playAfterCompleteSingleAayat(String whichAyat) {

        if (groupIdList != null && groupIdList.size() != 0) {


            if (groupIdCount < groupIdList.size()) {


                currentIndex++;
                getTitleAndPlay(whichAyat, groupIdList.get(groupIdCount));
            }
        } else {

            if (currentIndex < aayatLink.size() - 1) {
                currentIndex++;
                totalTimePlay = totalTimePlay + 1;


                if (whichAyat.equals("arabic")) {

                    getTitleAndPlay(whichAyat, aayatLink.get(currentIndex).getArabicLink());
                } else {

                    getTitleAndPlay(whichAyat, aayatLink.get(currentIndex).getUrduLink());
                }
            }
        }
    }

    /**
     * Only requests the storage and network permissions when they are missing; no playback starts
     * here.
     */
    private void startPlayAudio(int start, int last, boolean isTilawat, boolean isTranslation, boolean isMoveToNext, boolean isRepeat) {
        if (!checkPermission()) {
            requestPermission();
        }
    }

    private void hideViews() {

        // Slides the header up by its own height with an accelerating curve; showViews reverses it
        // with a decelerating curve.
        header.animate()
                .translationY(-header.getHeight())
                .setInterpolator(new AccelerateInterpolator(2));

    }

    private void showViews() {
        header.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2));


    }


    /**
     * Returns true only when both storage write and network-state permissions are granted.
     */
    public boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_NETWORK_STATE);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {


        ActivityCompat.requestPermissions(ReadAyat.this, new String[]{WRITE_EXTERNAL_STORAGE, ACCESS_NETWORK_STATE}, RequestPermissionCode);

    }

    private void setupWindowAnimations() {
        // Shared-element window transitions exist only from Lollipop on, so older devices skip the
        // enter animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupEnterAnimations();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterAnimations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition =
                    TransitionInflater.from(this)
                            .inflateTransition(R.transition.changebounds_with_arcmotion);
            getWindow().setSharedElementEnterTransition(transition);

            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // The listener removes itself so the reveal runs only once, on the first
                        // transition end.
                        transition.removeListener(this);
                        hideTarget();
                        animateRevealShow(findViewById(R.id.layoutSurahName));
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        }
    }

    private void hideTarget() {

    }

    /**
     * Runs a circular reveal centred on the view's right edge at mid-height. The final radius is
     * the larger of width and height: a 400 by 100 view gets radius 400, enough to reach the left
     * edge. It then tints the view and shortens the header text from "name:id" to just the name.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void animateRevealShow(View viewRoot) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cx = (viewRoot.getRight());
            int cy = (viewRoot.getTop() + viewRoot.getBottom()) / 2;


            int finalRadius = Math.max(viewRoot.getWidth(), viewRoot.getHeight());
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(viewRoot, cx, cy, 0, finalRadius);
            viewRoot.setVisibility(View.VISIBLE);
            anim.setDuration(getResources().getInteger(R.integer.anim_duration_long));
            anim.setInterpolator(new AccelerateInterpolator());
            anim.start();

            viewRoot.setBackgroundColor(color);
            txtSubSurahName.setText(surahName);
        }
    }

    /**
     * Shows the dialog first and then applies window attributes: full width, content height, 70%
     * dim, and a transparent background so the dialog's own layout forms its visible shape.
     */
    private void showDialog(Dialog dialog) {
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Applies the same width, height and dim, but non-cancelable, so only the dialog's own
     * callback ends it and resets dialog_bool.
     */
    private void showGotoDialog(GotoDialog dialog) {
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
    }

    /**
     * Builds the whole-surah file path under Constants.MEDIA_PATH. The player is reset first
     * because setDataSource needs an idle player. prepare is synchronous, and an IOException is
     * only logged, leaving the player unprepared.
     */
    private void preparePlayer() {
        String source = Constants.MEDIA_PATH + File.separator + surahid + "_" + qario + ".mp3";
        player.reset();
        try {
            player.setDataSource(source);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        isFirstTime = false;
    }

    /**
     * tempsource holds the path last started by playAudio, so checkAndPlay and resetPlayer can
     * tell a second tap on the same track from a switch.
     */
    String source, tempsource = "";

    /**
     * If the surah audio is downloaded, tapping pauses when the same file is already playing, and
     * otherwise prepares and starts it. If it is not downloaded, the tap toggles its download
     * through checkDownload.
     */
    private void checkAndPlay() {

       source = Constants.MEDIA_PATH + File.separator + surahid + "_" + qario + ".mp3";
        if (audioDownloaded) {
            if (player != null) {
                if (player.isPlaying()) {
                    if (tempsource.equals(source)) {
                        player.pause();
                        imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    } else {
                        preparePlayer();
                        playAudio();
                    }
                } else {
                    preparePlayer();
                    playAudio();
                }
            }
        } else {

           String mediaTitle=surahid + "_" + qario + ".mp3";
            checkDownload(mediaTitle);
        }
    }

    private void playAudio() {
        tempsource = source;
        player.start();
        imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
    }

    /**
     * Formats a duration as h:m:ss, with hours shown only when non-zero and minutes not padded.
     * Example: 3725000 ms gives 1 h, 2 min, 5 s, so "1:2:05"; 65000 ms gives "1:05".
     */
    private String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        String minutesString = "";


        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        minutesString = "" + minutes;

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutesString + ":" + secondsString;
        return finalTimerString;
    }

    /**
     * Rewinds to the start. For the same source it only resets the icon; otherwise it runs the
     * download-complete handling in onReceive.
     */
    private void resetPlayer() {
        if (player != null) {
            player.seekTo(0);
            if (tempsource.equals(source)) {

                imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            } else {
                onReceive();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        switch (requestCode) {
            case RequestPermissionCode:

                if (grantResults.length > 0) {

                    // Results are read by position in the order requested: index 0 is storage and
                    // index 1 is network state.
                    boolean StoragePermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;

                    boolean RecordPermission = grantResults[1] ==
                            PackageManager.PERMISSION_GRANTED;

                    if (StoragePermission && RecordPermission) {

                        Toast.makeText(ReadAyat.this, "Permission Granted",
                                Toast.LENGTH_LONG).show();

                    } else {

                        Toast.makeText(ReadAyat.this, "Permission Denied", Toast.LENGTH_LONG).show();

                    }
                }

                break;
        }
    }


    /**
     * Toggles the whole-surah download. If none is running, it enqueues one and stores its id in
     * preferences under the file name so isMediaDownloading can find it. If one is running, it
     * cancels downloadReference and removes the key. Without a network connection it only shows a
     * toast.
     */
    private void checkDownload(String source) {
        if (Utils.isNetworkAvailable(ReadAyat.this)) {
            if (!isMediaDownloading(source)) {
                SharedPreferences.Editor editor = pref.edit();
                // Pads the surah number to three digits: 7 becomes "007", 45 becomes "045", and
                // 114 stays "114".
                String surahNumber = surahid <= 9 ? String.format("%03d", surahid)
                        : surahid > 9 && surahid < 100 ? String.format("%03d", surahid)
                        : String.valueOf(surahid);
                // setLink also overwrites the path field, but the next line immediately replaces
                // it with the storage destination.
                String url = setLink(surahNumber, qario);
                path = SDCardManager.getmediastaus(source);
                downloadReference = MediaDownloadManager.startDownload(source, url, path);
                editor.putLong(surahid + "_" + qario + ".mp3", downloadReference).apply();
                Toast.makeText(getApplicationContext(), "Download started", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
            } else {
                MediaDownloadManager.cancelDownload(downloadReference);
                pref.edit().remove(surahid + "_" + qario + ".mp3").apply();
                Toast.makeText(getApplicationContext(), "Download cancelled", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
            }
        } else {
            Toast.makeText(ReadAyat.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the whole-surah audio URL from a fixed base, "Q" plus the qari code, and the padded
     * surah number, and also stores it in the path field.
     */
    public String setLink(String value, String qari) {

        path = com.telnero.AlQuran.Translation.variables.Constant.onServer("http://audio-data.example/Data/Quran/Data/Audio/arabic/Qirat/Q" + qari + "/Surah/" + value+".mp3");
        return path;
    }

    /**
     * Reads the stored download id for a file name. Paused, pending or running means still
     * downloading. Any other status removes the key, so a finished, failed or unknown download no
     * longer blocks a new one. A missing key gives false.
     */
    public boolean isMediaDownloading(String mediaTitle) {
        boolean isDownloading = false;
        if (pref.contains(mediaTitle)) {
            long id = pref.getLong(mediaTitle, -1);
            if (id > -1) {
                switch (MediaDownloadManager.checkStatus(id)) {
                    case "status_empty":
                        break;
                    case "status_paused":
                    case "status_pending":
                    case "status_running":
                        isDownloading = true;
                        break;
                    case "status_successful":
                    case "status_failed":
                        break;
                }
                if (!isDownloading) {
                    pref.edit().remove(mediaTitle).apply();
                }
            }
        }
        return isDownloading;
    }

    /**
     * True only when SDCardManager reports exactly "media_available" for this file name.
     */
    public boolean isMediaDownloaded(String mediaTitle) {
        if (SDCardManager.getMediaApi29(getApplicationContext(), mediaTitle).equals("media_available")) {
            return true;
        } else {
            return false;
        }
    }

    NotificationManager mNotifyManager;
    NotificationCompat.Builder mBuilder;
    ServiceHandler mServiceHandler;
    private int permissions_surah, permission_aayat, permission_position;

    /**
     * A "tarjumaid" extra, coming from a bookmark, overrides the user's current translation
     * choice. ayatCount shows the row count minus one.
     */
    void populateSurahWise(int id) {

        ayat_data = new ArrayList<>();
        temp_translationList = new ArrayList<>();

        List<ReadAyatModel> translationList;
        if (extras.containsKey("tarjumaid")) {
            translationList = helper.getTranslationWithArabic(id, Utils.getTranslationString_bookmark(getApplicationContext(), extras.getInt("tarjumaid")), extras.getInt("tarjumaid"));
        } else {
            translationList = helper.getTranslationWithArabic(id, Utils.getTranslationString(getApplicationContext()), Utils.getTranslationInteger(getApplicationContext()));
        }

        if (ayatCount != null) {
            ayatCount.setText(String.valueOf((translationList.size() - 1)));
        }

        int tempNumber;
        // tempNumber starts at 0, so the first row is always added.
        tempNumber = 0;
        aayatLink = helper.getLinkFromSurahid(id);

        // tempNumber holds the previous row's group id. When it is non-zero and equals the current
        // row's id, the current row is appended to the last list item: ayat text joined directly,
        // translation after a newline, and number after '-'. Group ids 0,5,5,5,0 for ayat 1 to 5
        // give the items "1", "2-3-4" and "5". Merging edits the row objects returned by the
        // helper.
        for (int i = 0; i < translationList.size(); i++) {
            if (tempNumber != 0) {


                if (tempNumber == translationList.get(i).getGroupId()) { // same group: merge into the previous item
                    temp_translationList.get(temp_translationList.size() - 1).setAyat(temp_translationList.get(temp_translationList.size() - 1).getAyat() + translationList.get(i).getAyat());


                    temp_translationList.get(temp_translationList.size() - 1).setTarjuma(temp_translationList.get(temp_translationList.size() - 1).getTarjuma() + "\n" + translationList.get(i).getTarjuma());
                    temp_translationList.get(temp_translationList.size() - 1).setAyatNumber(temp_translationList.get(temp_translationList.size() - 1).getAyatNumber() + "-" + translationList.get(i).getAyatNumber());




                    tempNumber = translationList.get(i).getGroupId();
                } else {

                    tempNumber = translationList.get(i).getGroupId();

                    temp_translationList.add(translationList.get(i));


                }
            } else {


                tempNumber = translationList.get(i).getGroupId();

                temp_translationList.add(translationList.get(i));

            }
        }



        // The merged list goes into the shared singleton that ReadTafseer-bound code reads;
        // populateParahWise does not do this.
        ReadAyatModel.getInstance().setAllResourceModel(temp_translationList);

        // Selecting a row looks up its bookmark state and opens AyatBookMarkCustomDialog. The menu
        // index chosen there is routed to gotoTafseerDialogMenu together with the row position.
        adapter = new ReadAyatListAdapter(ReadAyat.this, temp_translationList, color, new ItemClick() {

            @Override
            public void getIndex(int position) {

                long  isBookmarked = Bookmark_download_DBHelper.CheckTafseerListBookmark(temp_translationList.get(position),extras.getInt("id"),extras.getString("type"),
                          extras.getInt("color"),extras.getString("name"),position,"");



                bookmrkdialog = new AyatBookMarkCustomDialog(ReadAyat.this,isBookmarked, "", new ItemClick() {
                    @Override
                    public void getIndex(int index) {
                        gotoTafseerDialogMenu(index,position);
                    }

                    @Override
                    public void onItemClick(String item) {

                    }
                });
                showDialog(bookmrkdialog);
            }

            @Override
            public void onItemClick(String item) {

            }
        });
        lstAayaat.setAdapter(adapter);
        // A scrollPosition extra of 0 means no saved position, so the list stays at the top.
        if (extras.getInt("scrollPosition") != 0) {
            smoothScroller.setTargetPosition(extras.getInt("scrollPosition"));
            manager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * "translation" saves a bookmark; any other value saves a last-seen marker. An insert result
     * of 0 is reported as already bookmarked in both cases.
     */
    private void TafseerListBookmark(ReadAyatModel model,int position, String whichItem)
    {
        if(whichItem.equals("translation")) {
            long res = Bookmark_download_DBHelper.insertTafseerListBookmark(model, extras.getInt("id"),extras.getString("type"),
                    extras.getInt("color"),extras.getString("name"),position,whichItem);

            if (res != 0) {
                Toast.makeText(getApplicationContext(), "Bookmarked", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Already Bookmarked", Toast.LENGTH_SHORT).show();
            }
        }else{

            long res = Bookmark_download_DBHelper.insertTafseerListBookmark(model,extras.getInt("id"),extras.getString("type"),
                    extras.getInt("color"),extras.getString("name"),position,whichItem);

            if (res != 0) {
                Toast.makeText(getApplicationContext(), "Your last seen has set", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Already Bookmarked", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Turns progress messages into a notification. PROGRESS -1 marks failure, 100 marks
     * completion, and other values update a 0 to 100 bar. mBuilder and mNotifyManager must be set
     * before any message arrives. Exceptions are logged, and the error map is built but not sent
     * anywhere.
     */
    private final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }


        public void handleMessage(Message msg) {
            try {
                int id = msg.getData().getInt("ID");
                int progress = msg.getData().getInt("PROGRESS");

                if (progress == -1) {
                    mBuilder.setContentTitle("Download fail")
                            // Removes the progress bar
                            .setContentText("Try another one").setAutoCancel(true).setOngoing(false).setProgress(0, 0, false);
                } else {
                    mBuilder.setContentTitle("Downloading...")
                            .setContentText(progress + " % downloaded").setProgress(100, progress, false);
                    // At 100 the "Downloading" text set just above is replaced, so the finished
                    // notification titled with downloadFileName can be dismissed.
                    if (progress == 100) {
                        mBuilder.setContentTitle(downloadFileName)
                                // Removes the progress bar
                                .setContentText("Download complete, Tap to view").setAutoCancel(true).setOngoing(false).setProgress(0, 0, false);
                    }
                }


                mNotifyManager.notify(id, mBuilder.build());

            } catch (Exception e) {
                Log.d("TFS_Handler", " Exception--->  " + e);
                java.util.Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("error_message", e.getMessage());
                e.printStackTrace();
            }


        }
    }

    /**
     * Streams the URL to the SDCardManager path in 1 KB chunks. StrictMode is opened up so the
     * network read can run on the calling thread. Progress is total*100/length in long arithmetic,
     * and a report is sent at 100 or after more than 4 points. With steady input the reports fall
     * at 5, 10, 15 and so on. Messages carry no "ID", so the handler's getInt("ID") returns 0.
     */
    private void initDownload(String url, String fName, ServiceHandler mServiceHandler) {

        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            path = SDCardManager.getmediastaus29(getApplicationContext(), fName);


            URL u = new URL(url);
            int lenghtOfFile;

            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(true);
            c.connect();
            lenghtOfFile = c.getContentLength();
            downloadFileName = fName;

            Environment.getExternalStorageDirectory();
            File outputFile = new File(path);
            InputStream is = c.getInputStream();
            FileOutputStream fos = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            int len1 = 0;
            long total = 0;
            int progressValue = 0;
            int lastProgress = 0;
            while ((len1 = is.read(buffer)) != -1) {

                total += len1;
                progressValue = (int) ((total * 100) / lenghtOfFile);
                fos.write(buffer, 0, len1);
                // report only on completion or after more than 4% progress
                if (progressValue == 100 || progressValue > lastProgress + 4) {

                    Message message = mServiceHandler.obtainMessage();
                    final Bundle bundle = new Bundle();
                    bundle.putInt("PROGRESS", progressValue);
                    message.setData(bundle);
                    mServiceHandler.sendMessage(message);
                    lastProgress = progressValue;

                }

            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    LinearLayout close_player, play_media, next_media, previous_media, auto_scroll;
    ImageView play_media_icon, previous_media_image, next_media_image;
    TextView scroll_counter;
    String topicName;

    /**
     * Same group-merge as populateSurahWise over getTopicWiseTafseer rows. Unlike the surah
     * version it does not store the list in the ReadAyatModel singleton.
     */
    void populateParahWise(int id) {

        temp_translationList = new ArrayList<>();
        ayat_data = new ArrayList<>();
        List<ReadAyatModel> translationList;


        translationList = helper.getTopicWiseTafseer(id);

        if (ayatCount != null) {
            ayatCount.setText(String.valueOf((translationList.size() - 1)));
        }

        int tempNumber;
        tempNumber = translationList.get(0).getGroupId();
        for (int i = 0; i < translationList.size(); i++) {

            if (tempNumber != 0)
            {

                if (tempNumber == translationList.get(i).getGroupId()) {

                    // When the first row already has a non-zero group id, tempNumber equals it on
                    // the first pass and there is no previous item to merge into. The catch adds
                    // the row instead.
                    try {
                        temp_translationList.get(temp_translationList.size() - 1).setAyat(temp_translationList.get(temp_translationList.size() - 1).getAyat() + translationList.get(i).getAyat());

                        temp_translationList.get(temp_translationList.size() - 1).setTarjuma(temp_translationList.get(temp_translationList.size() - 1).getTarjuma() + "\n" + translationList.get(i).getTarjuma());
                        temp_translationList.get(temp_translationList.size() - 1).setAyatNumber(temp_translationList.get(temp_translationList.size() - 1).getAyatNumber() + "-" + translationList.get(i).getAyatNumber());

                    }catch (Exception ex){

                        temp_translationList.add(translationList.get(i));
                    }
                    tempNumber = translationList.get(i).getGroupId();
                } else {

                    tempNumber = translationList.get(i).getGroupId();

                    temp_translationList.add(translationList.get(i));
                }
            } else {


                tempNumber = translationList.get(i).getGroupId();

                temp_translationList.add(translationList.get(i));
            }
        }


        adapter = new ReadAyatListAdapter(ReadAyat.this, temp_translationList, color, new ItemClick() {
            @Override
            public void getIndex(int position) {
                long  isBookmarked = Bookmark_download_DBHelper.CheckTafseerListBookmark(temp_translationList.get(position),extras.getInt("id"),extras.getString("type"),
                        extras.getInt("color"),extras.getString("name"),position,"");

                bookmrkdialog = new AyatBookMarkCustomDialog(ReadAyat.this, isBookmarked,"", new ItemClick() {
                    @Override
                    public void getIndex(int index) {
                        gotoTafseerDialogMenu(index,position);
                    }

                    @Override
                    public void onItemClick(String item) {

                    }
                });
                showDialog(bookmrkdialog);
            }

            @Override
            public void onItemClick(String item) {

            }
        });
        lstAayaat.setAdapter(adapter);

        if (extras.getInt("scrollPosition") != 0) {
            smoothScroller.setTargetPosition(extras.getInt("scrollPosition"));
           manager.startSmoothScroll(smoothScroller);
        }
    }

    AudioSelectionDialog audioPlayDialog;
    boolean arbiPlayed = false;

    /**
     * groupIdList holds the clip links of the current grouped ayat, loaded from the helper. It
     * stays null until the first grouped ayat plays and is cleared after the group's last clip.
     * downalodsize marks the last aayatLink index queued for download so far.
     */
    ArrayList<String> groupIdList;
    //this is for download
    int downalodsize = 0;
    /**
     * Counts clips PlayAyat has played for the current grouped ayat; completion handling subtracts
     * it to step currentIndex back to the group's start.
     */
    int tempGroudIdCount = 0;

    /**
     * aayatLink is indexed by currentIndex and holds each ayat's Arabic and Urdu link.
     * sortaayatLink collects the links queued by the latest range selection.
     */
    ArrayList<AyatPlayerLinkModel> aayatLink = new ArrayList<>(), sortaayatLink;


    /**
     * The dialog's AudioPlay callback replaces all playback state: it swaps the controls for the
     * player bar, stops auto-scroll and the current clip, stores range, repeat, loop and language,
     * queues downloads, then starts at selectedRange_from.
     */
    private void populateDialog(ArrayList<ReadAyatModel> temp_translationList, String which) {

        audioPlayDialog = new AudioSelectionDialog(this, temp_translationList, which, new AudoPlayInterface() {
            @Override
            public void AudioPlay(int selectedRange_from, int selectedRange_to, boolean tilawat, boolean translation, boolean isLoop, int repeat) {

                sortaayatLink = new ArrayList<AyatPlayerLinkModel>();

                auto_scroll_layout.setVisibility(View.GONE);
                selectionDialog_button.setVisibility(View.GONE);
                player_layout.setVisibility(View.VISIBLE);

                // Freezing and unfreezing the layout stops any running auto-scroll before playback
                // takes over the list position.
                lstAayaat.setLayoutFrozen(true);
                lstAayaat.setLayoutFrozen(false);

                player.stop();
                player.reset();
                totalTimePlay = 0;
                tempGroudIdCount = 0;

                tilawatbool = tilawat;
                translationbool = translation;
                // With both languages on, each repetition is two clips, so the repeat count is
                // doubled: repeat 3 becomes 6 clips per ayat.
                if (tilawatbool && translationbool) {

                    singleAyatRepeat = repeat * 2;
                } else {
                    singleAyatRepeat = repeat;
                }

                ReadAyat.this.isLoop = isLoop;
                range_from = selectedRange_from;
                range_to = selectedRange_to;

                isPause = false;

                isAnyDownload = false;
                scrollIndex = range_from;
                // Converts the selected ayat number into a list row for highlighting. Rows from
                // index 1 are scanned, merged rows are skipped, and a plain row equal to
                // range_from gives scrollIndex = i - 1, which is incremented again below. If
                // nothing matches, scrollIndex stays range_from plus the later increment.
                for (int i = 1; i < temp_translationList.size(); i++) {

                    if (temp_translationList.get(i).getAyatNumber().contains("-")) {


                    } else {
                        if (scrollIndex == Integer.parseInt(temp_translationList.get(i).getAyatNumber())) {

                            scrollIndex = i - 1;
                            break;
                        }
                    }
                }

                lstAayaat.scrollToPosition(selectedRange_from);


                // First download chunk: 10 links when at least 10 exist, otherwise all of them.
                // With 7 links, all 7 are considered.
                if (aayatLink.size() >= 10) {

                    downalodsize = 10;
                } else {
                    downalodsize = aayatLink.size();
                }
                // First pass: among the chunk, links whose ayat number is at least
                // selectedRange_from are recorded and queued, for each language that is on.
                for (int i = 0; i < downalodsize; i++) {

                    if (selectedRange_from > aayatLink.get(i).getAayatNumber()) {
                    } else {
                        sortaayatLink.add(aayatLink.get(i));
                        if (tilawat && translation) {      // both are true  //
                            splitAndCheckDownload(aayatLink.get(i).getArabicLink());            //Arabic

                            splitAndCheckDownload(aayatLink.get(i).getUrduLink());             //urdu
                        } else {

                            if (tilawat) {    //only arabic is true

                                splitAndCheckDownload(aayatLink.get(i).getArabicLink());            //Arabic
                            } else {    //only urdu is true

                                if (translation) {

                                    splitAndCheckDownload(aayatLink.get(i).getUrduLink());
                                }
                            }

                        }

                    }
                }


                // Second pass: links from the start up to the one whose ayat number equals
                // selectedRange_from are also recorded and queued, in the chosen languages.
                if (!aayatLink.equals(sortaayatLink)) {

                    for (int i = 0; i < aayatLink.size(); i++) {

                        if (selectedRange_from == aayatLink.get(i).getAayatNumber()) {
                            break;
                        } else {
                            sortaayatLink.add(aayatLink.get(i));
                            if (tilawat && translation) {      // both are true  //
                                splitAndCheckDownload(aayatLink.get(i).getArabicLink());            //Arabic

                                splitAndCheckDownload(aayatLink.get(i).getUrduLink());             //urdu
                            } else {

                                if (tilawat) {    //only arabic is true

                                    splitAndCheckDownload(aayatLink.get(i).getArabicLink());            //Arabic
                                } else {    //only urdu is true

                                    if (translation) {

                                        splitAndCheckDownload(aayatLink.get(i).getUrduLink());
                                    }
                                }

                            }

                        }

                    }
                }


                // If nothing new was enqueued, because every file is present or already
                // downloading, the next link beyond the chunk is queued at once instead of waiting
                // for a completion broadcast.
                if (!isAnyDownload) {
                    DownloadAfterFirstChunk();
                }
                scrollIndex = scrollIndex + 1;

                totalTimePlay = totalTimePlay + 1;

                // Playback is tried immediately; PlayAyat plays only a file already on storage,
                // otherwise onReceive starts it after a download completes.
                PlayFromSelection(tilawat, selectedRange_from);
            }


        });


        audioPlayDialog.show();

    }


    /**
     * Language mode chosen in the audio dialog; the defaults mean Arabic recitation only.
     */
    boolean tilawatbool = true, translationbool = false;

    /**
     * Number of clips per ayat before moving on; already doubled when both languages are on.
     */
    int singleAyatRepeat = 1;

    boolean repeatIfTrueBoth = false;

    int offset = 10;
    /**
     * Clips played for the current ayat, compared against singleAyatRepeat to decide between
     * repeating and advancing.
     */
    int totalTimePlay = 0;

    /**
     * Queues one more link past the current chunk, in the Arabic link when tilawat is on and
     * otherwise the Urdu link. splitAndCheckDownloadAfter calls back here when that file is
     * present or already downloading, so the walk moves forward until one download is actually
     * enqueued or the last link is reached.
     */
    private void DownloadAfterFirstChunk() {

        if (aayatLink.size() > 10 && downalodsize < aayatLink.size() - 1) {
            downalodsize = downalodsize + 1;

            if (tilawatbool) {
                splitAndCheckDownloadAfter(aayatLink.get(downalodsize).getArabicLink());
            } else {

                if (translationbool) {
                    splitAndCheckDownloadAfter(aayatLink.get(downalodsize).getUrduLink());
                } else {

                    if (tilawatbool && translationbool) {      // both are true  //
                        splitAndCheckDownloadAfter(aayatLink.get(downalodsize).getArabicLink());            //Arabic

                        splitAndCheckDownloadAfter(aayatLink.get(downalodsize).getUrduLink());             //urdu
                    }
                }
            }
        }
    }

    /**
     * currentIndex becomes the given value, which is used as an aayatLink index. The flag chooses
     * the Arabic or the Urdu link.
     */
    private void PlayFromSelection(boolean tilawat, int selecedTillFrom) {

        if (tilawat) {

            currentIndex = selecedTillFrom;
            getTitleAndPlay("arabic", aayatLink.get(currentIndex).getArabicLink());
        } else {
            currentIndex = selecedTillFrom;
            getTitleAndPlay("urdu", aayatLink.get(currentIndex).getUrduLink());
        }
    }

    /**
     * The local file name is the last URL segment. A non-zero group id on the current link reloads
     * groupIdList for that group. Playing an Arabic clip marks arbiPlayed, which the completion
     * listener relies on.
     */
    private void getTitleAndPlay(String whichAyat, String url) {


        String refineName = getTitleFromMergeAaayt(url);
        if (aayatLink.get(currentIndex).getGroupId() != 0) {

            getGroupId(whichAyat, aayatLink.get(currentIndex).getGroupId());
        }

        if (whichAyat.equals("arabic")) {
            arbiPlayed = true;
        }

        PlayAyat(refineName);
    }

    private void getGroupId(String selectedAyat, int groupId) {
        groupIdList = new ArrayList<>();
        // The helper's list replaces the one created on the previous line.
        groupIdList = helper.getGroupIdFromAyatNumber(selectedAyat, groupId);
    }

    /**
     * For groups with more than one clip, both group counters advance before playing. Nothing
     * happens unless the file is already downloaded. The row is highlighted and scrolled to 250 px
     * from the top only for ungrouped ayat or a group's first clip, so the highlight holds across
     * the group.
     */
    private void PlayAyat(String refineName) {


        if (groupIdList != null && groupIdList.size() > 1) {

            if (groupIdList != null) {

                groupIdCount = groupIdCount + 1;
            }
            tempGroudIdCount = tempGroudIdCount + 1;
        }

        if (isMediaDownloaded(refineName)) {
            path = SDCardManager.getmediastaus29(getApplicationContext(), refineName);

            player.reset();
            try {
                player.setDataSource(path);


            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                player.prepare();
            } catch (IOException e) {

                e.printStackTrace();
            }
            if (groupIdList == null) {
                adapter.chnageColor(scrollIndex);
                manager.scrollToPositionWithOffset(scrollIndex, 250);

            } else if (groupIdList != null && groupIdList.size() == 0 || groupIdCount == 1) {
                adapter.chnageColor(scrollIndex);
                manager.scrollToPositionWithOffset(scrollIndex, 250);

            }

            player.start();


            isplayStart = true;

            play_media_icon.setImageResource(R.drawable.ic_pause_24px);

            // After the group's last clip the counter resets and the list is emptied, so the next
            // advance takes the ungrouped path.
            if (groupIdList != null && groupIdCount == groupIdList.size()) {
                groupIdCount = 0;
                groupIdList.clear();

            }

        }
    }

    private void smoothScrollToPositon(int position) {
        // Targets the row after the given position, snapped to the top by smoothScroller.
        smoothScroller.setTargetPosition(position + 1);
        manager.startSmoothScroll(smoothScroller);
    }

    /**
     * Returns the last '/'-separated segment, so "a/b/c.mp3" gives "c.mp3". String.split drops
     * trailing empty parts, so a URL ending in '/' yields the segment before it.
     */
    private String getTitleFromMergeAaayt(String url) {


        String[] myArray = url.split("/");

        return myArray[myArray.length - 1];
    }

    /**
     * Enqueues the file only when it is neither stored locally nor already downloading.
     */
    private void splitAndCheckDownload(String url) {
        String[] myArray = url.split("/");

        String temp = myArray[myArray.length - 1];
        if (!isMediaDownloaded(temp)) {
            if (!isMediaDownloading(temp)) {

                startDownload(url, temp);
            }
        }
    }

    /**
     * Unlike splitAndCheckDownload, a file that can be skipped makes it advance to the next link
     * through DownloadAfterFirstChunk.
     */
    private void splitAndCheckDownloadAfter(String url) {
        String[] myArray = url.split("/");

        String temp = myArray[myArray.length - 1];
        if (!isMediaDownloaded(temp) && !isMediaDownloading(temp)) {

            startDownload(url, temp);
        } else {
            DownloadAfterFirstChunk();
        }
    }

    /**
     * Builds ayat_data from Translation rows, tagged with category "Parah" and the para id. It
     * does not touch temp_translationList or the adapter.
     */
    void populateParahWise(int id, int tid) {


        ayat_data = new ArrayList<>();


        List<Translation> translationList;


        translationList = helper.getTopicWiseTafseer(id, tid);

        if (ayatCount != null) {
            ayatCount.setText(String.valueOf((translationList.size() - 1)));
        }

        for (int i = 0; i < translationList.size(); i++) {
            model = new ReadAyatModel();
            model.setCategory("Parah");
            model.setAyat(translationList.get(i).getAyatText());
            model.setTarjuma(translationList.get(i).getTarjumaText());
            model.setAyatId(translationList.get(i).getAyatId());
            model.setAyatNumber(String.valueOf(translationList.get(i).getAyatNumber()));
            model.setSurahNumber(translationList.get(i).getSuratNumber());
            model.setParaId(id);
            ayat_data.add(model);
        }


    }

    /**
     * Clips of the current group started so far; PlayAyat compares it with the list size to detect
     * the group's last clip.
     */
    int groupIdCount = 0;

    /**
     * Initial scroll type handed to AdjustLinearLayoutManager in init.
     */
    private int mScrollType = -1;

    private AdjustLinearLayoutManager manager;

    /**
     * Each completion broadcast increments check_downloaded_list. If no clip has started yet,
     * playback of range_from is attempted; PlayAyat plays only once the file is present.
     */
    private void onReceive() {
        check_downloaded_list = check_downloaded_list + 1;

        if (isplayStart) {

        }else {

            if (tilawatbool) {

                if (isMediaDownloaded(getTitleFromMergeAaayt(aayatLink.get(range_from).getArabicLink()))) {
                    PlayFromSelection(tilawatbool, range_from);
                }
            } else {

                if (isMediaDownloaded(getTitleFromMergeAaayt(aayatLink.get(range_from).getUrduLink()))) {
                    PlayFromSelection(tilawatbool, range_from);
                }
            }

            if (isplayStart) {
                // the clip was already started above
            } else if (translationbool && tilawatbool) {      // both are true  //

                PlayFromSelection(tilawatbool, range_from);
            } else {


                if (tilawatbool) {    //only arabic is true

                    PlayFromSelection(tilawatbool, range_from);

                } else {    //only urdu is true

                    PlayFromSelection(tilawatbool, range_from);
                }
            }

        }

        Log.d("TFS_Download"," download number    "+check_downloaded_list);
        // When the count of completions equals the downloads SaveFile has enqueued, the whole
        // first batch is done, so the next link past downalodsize is queued.
        if (check_downloaded_list < aayatLink.size()) {

            if (check_downloaded_list == fist_download_lisit) {
                if (aayatLink.size() > 10) {
                    downalodsize = downalodsize + 1;

                    if (tilawatbool) {
                        splitAndCheckDownload(aayatLink.get(downalodsize).getArabicLink());
                    } else {

                        if (translationbool) {
                            splitAndCheckDownload(aayatLink.get(downalodsize).getUrduLink());
                        } else {

                            if (translationbool && translationbool) {
                                splitAndCheckDownload(aayatLink.get(downalodsize).getArabicLink());            //Arabic

                                splitAndCheckDownload(aayatLink.get(downalodsize).getUrduLink());             //urdu
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes surahid and a "type" extra, where later assignments overwrite earlier ones. Both
     * languages on ends with 1, Arabic alone gives 0, and Urdu alone sends no type.
     */
    private void startService() {
        Intent startIntent = new Intent(this, DownloadService.class);
        startIntent.putExtra("surahid", surahid);
        if (tilawatbool && translationbool) {
            startIntent.putExtra("type", 2);

        }
        if (tilawatbool) {
            startIntent.putExtra("type", 0);

        }
        if (tilawatbool && translationbool) {
            startIntent.putExtra("type", 1);
        }
        startService(startIntent);
    }

    /**
     * range_from and range_to come from the audio dialog; range_to is compared with currentIndex
     * to detect the last ayat. scrollIndex is the adapter row to highlight.
     */
    int range_from = 0, range_to = 0, scrollIndex;
    private int currentIndex = 0;


    /**
     * isplayStart becomes true when a clip starts, so later download completions do not restart
     * playback.
     */
    boolean isplayStart = false, temp = false;


    int surahid1, size = 0;
    private int size_of_list;


    private boolean fist_chunk_download = false;
    /**
     * fist_download_lisit counts downloads enqueued by SaveFile; check_downloaded_list counts
     * completion broadcasts. When they are equal, every queued download has reported back.
     */
    private int fist_download_lisit = 0, check_downloaded_list = 0;


    /**
     * Returns the first number of a merged row: "3-4-5" gives "3", and "7" stays "7".
     */
    private String chectAyatFromMerge(String aayatNumber) {

        if (aayatNumber.contains("-")) {

            return aayatNumber.split("-")[0];
        } else {
            return aayatNumber;
        }
    }

    /**
     * Calls isMediaDownloading only for its side effect of clearing the stored key of a finished
     * or failed download.
     */
    private void checkBeforeDownload(String checkIfExist) {

        if (!isMediaDownloaded(checkIfExist)) {
            isMediaDownloading(checkIfExist);
        }
    }


    boolean isLoop = false;


    private boolean isPause = false;

    /**
     * Opens GotoDialogTafseer once, guarded by dialog_bool. Surah mode passes the surah id and
     * para mode passes "surah". Both callbacks are empty.
     */
    private void gotoDialog(String type) {
        if (!dialog_bool) {
            dialog_bool = true;
            if (type.equals("surah")) {
                gotoDialog = new GotoDialogTafseer(this, String.valueOf(surahid), type, new ItemClick() {
                    @Override
                    public void onItemClick(String item) {

                    }

                    @Override
                    public void getIndex(int position) {



                    }

                });
            } else {
                gotoDialog = new GotoDialogTafseer(this, "surah", new ItemClick() {
                    @Override
                    public void onItemClick(String item) {

                    }

                    @Override
                    public void getIndex(int position) {



                    }

                });
            }

            showDialog(gotoDialog);


        }
    }


    /**
     * Overload chosen for GotoDialogTafseer. Unlike the Dialog version it fills the whole screen,
     * is non-cancelable, and applies the attributes before show.
     */
    private void showDialog(GotoDialogTafseer dialog) {

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Builds a per-ayat file name. Only the exact "Arabic" gets the A prefix; anything else gets
     * U. Example: ("Arabic", "001", "002") gives "A01001002.mp3" once the numbers are padded with
     * ConvertingIntoThreeDegit.
     */
    private String getMediaTitle(String mediaType, String surah, String ayat) {
        String title;

        if (mediaType.equals("Arabic")) {
            title = "A01" + surah + ayat + ".mp3";
            return title;
        } else {
            title = "U01" + surah + ayat + ".mp3";
            return title;
        }

    }

    /**
     * Left-pads to three digits: 7 becomes "007", 45 becomes "045", and 123 or longer is
     * unchanged.
     */
    private String ConvertingIntoThreeDegit(int ayat) {

        String temp = String.valueOf(ayat);
        if (temp.length() == 1) {
            return "00" + temp;
        } else if (temp.length() == 2) {
            return "0" + temp;
        } else {
            return temp;
        }
    }


    /**
     * On API 23 and above, when permissions are missing, the surah, position and parallel position
     * are saved in fields before the request. No playback is started here.
     */
    private void CheckPermissonAndPlay(int surahID$, int position, int positionInParelallel) {

        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission()) {

                permission_aayat = position;
                permission_position = positionInParelallel;
                permissions_surah = surahID$;
                requestPermission();


            }
        }

    }

    /**
     * Without a network connection nothing is queued and isAnyDownload is not set, so AudioPlay
     * then tries DownloadAfterFirstChunk.
     */
    private void startDownload(String url, String fileName) {

        if (Utils.isNetworkAvailable(this)) {


            SaveFile(url, fileName);

        }
    }

    /**
     * Enqueues the given url to the SDCardManager path and stores the id under the file name
     * through the base editor, which is where isMediaDownloading looks. It also marks
     * isAnyDownload and counts the enqueue toward fist_download_lisit.
     */
    private void SaveFile(String url, String title) {

        String aSurah = surah;
        String dUrl = "https://cdn.example/quran-audio-ayat-wise/" + aSurah + "/" + title;
        path = SDCardManager.getmediastaus29(getApplicationContext(), title);

        downloadReference = MediaDownloadManager.startDownload(title, url, path);

        editor.putLong(title, downloadReference).apply();



        isAnyDownload = true;

        fist_download_lisit = fist_download_lisit + 1;


    }

    /**
     * autoscroll is true while auto-scroll is on; scrollSpeed is the milliseconds-per-inch level
     * cycled by the auto-scroll button, with 0 meaning off.
     */
    boolean autoscroll = false;
    int scrollSpeed = 0;

    @Override
    public void onItemClick(String item) {

    }

    @Override
    public void getIndex(int position) {

    }


    private void autoScroll() {


        // Targets a position three past the list size, beyond the last row. The speed is whatever
        // setMillisecondsPerInch last gave the manager.
        lstAayaat.smoothScrollToPosition(temp_translationList.size() + 3);


    }

    /**
     * Running total of scroll deltas, saved to preferences as the tafseer bookmark value on every
     * scroll callback.
     */
    int scrollValue = 0;
    String downloadFileName;
    /**
     * Set by SaveFile during a range selection; false afterwards means nothing was enqueued.
     */
    boolean isAnyDownload = false;

    //Bookmark


    private void gotoTafseerDialogMenu(int item, int position) {

        // Bookmark menu indexes: 1 bookmarks, 2 shares, 3 opens the tafseer, 4 plays audio from
        // this row, and 5 saves last seen. Any other index is ignored.
        if (item == 1)
        {
            TafseerListBookmark(temp_translationList.get(position), position, "translation");
        }else if(item == 2){
            ShareText(position);
        }else if(item == 3){
            gotoTafseer(position);
        }else if(item == 4){
            PlayAudio(position);
        }else if(item == 5){
            TafseerListBookmark(temp_translationList.get(position), position, "lastseen");
        }


    }
    private void PlayAudio(int position) {
        // Passes position - 1 as a string, the preselection the audio dialog receives in place of
        // "null".
        String whichRes = String.valueOf(position-1);
        populateDialog(temp_translationList,whichRes);


    }

    private void gotoTafseer(int position) {

        // A row numbered "0" outside surah 1 does nothing when tapped; click blocks a second
        // launch until onResume restores it.
        if(temp_translationList.get(position).getAyatNumber().equals("0") && temp_translationList.get(position).getSurahNumber()!=1)
        {

        }else{


            if(click) {
                click=false;

                int index = position;
                Utils.setLogEventsForAnalysis(getApplicationContext(), "translation_of_ayah", new Bundle());
                Intent intent = new Intent(getApplicationContext(), ReadTafseer.class);

                intent.putExtra("type",temp_translationList.get(index).getCategory());
                intent.putExtra("color",color);
                // One less for the header row, as a tap on the row passes.
                intent.putExtra("Position",index - 1);
                // As in the goto dialog, the row and the list go through the ReadAyatModel
                // singleton while the intent carries the index.
                ReadAyatModel.getInstance().setModel(temp_translationList.get(index)).setAllResourceModel(temp_translationList);
                startActivity(intent);


            }}
    }

    /**
     * Shares the ayat text, a translation label, and the translation. Translation id 0 selects the
     * first fixed label and any other id the second. The subject combines the surah name, surah
     * id, a fixed label and the ayat number, and an app chooser opens.
     */
    private void ShareText(int position) {

        String translation = "\u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0627\u06cc\u0645\u0627\u0646";
        int translationId = Utils.getTranslationInteger(getApplicationContext());
        String trans = "\u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
        String trans1 = translationId == 0 ? translation : trans;
        String res = temp_translationList.get(position).getAyat() + "\n" +
                "" + trans1 + "\n" +
                "" + temp_translationList.get(position).getTarjuma() + "";
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, surahName + " : " + surahid + " \u0622\u06cc\u062a \u0646\u0645\u0628\u0631: " + temp_translationList.get(position).getAyatNumber());
        shareIntent.putExtra(Intent.EXTRA_TEXT, res);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }


    boolean arabicUrduDownload = true;
}
