/*
 * Shows one para or surah of the Arabic text in a RecyclerView, with next and previous paging,
 * stepped auto-scroll, per-reciter audio download and playback, favorites, bookmarks and image or
 * text sharing. init() wires the views, reads the "type" and "id" extras and calls loadData.
 * loadData starts retrieveParadata or retrieveSuraradata; their doInBackground fills
 * temp_final_ParaData through gatherAayatWithRukuNisf, and their onPostExecute copies it into
 * final_ParaData, hands that list to the adapter and schedules scrollToPosition. Audio state is
 * shared through qario, surahId, source,
 * tempsource and player: onReceive only repaints the play icon from the file's download state,
 * while checkAndPlay acts on a tap. Scroll offsets are saved to the "My Pref" preferences so that
 * reopening the same page can restore the last read position.
 */
package com.telnero.AlQuran.Translation.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.Utilities.SimpleGestureFilter;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.ReadQuranListAdapter;
import com.telnero.AlQuran.Translation.adapters.Spinner_Adapter;
import com.telnero.AlQuran.Translation.variables.Constant;
import com.telnero.AlQuran.Translation.dialogs.AyatBookMarkCustomDialog;
import com.telnero.AlQuran.Translation.dialogs.RukuListDialog;
import com.telnero.AlQuran.Translation.dialogs.ShareImage;
import com.telnero.AlQuran.Translation.dialogs.ShareTextDialog;
import com.telnero.AlQuran.Translation.dialogs.ZoomDialog;
import com.telnero.AlQuran.Translation.interfaces.CallBacklistener;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The listeners and the two AsyncTask inner classes share state through package-private fields.
 * final_ParaData is the single list the adapter shows, and it is cleared and refilled in place
 * rather than replaced, so the adapter and the activity always hold the same instance.
 */
public class ReadQuranList extends AppCompatActivity {

    private static final int HIDE_THRESHOLD = 20;
    TextView txtSurahName;
    /**
     * ParaData holds the raw rows returned by the database. final_ParaData holds the grouped
     * display rows built from them and is the list given to the adapter in init.
     */
    ArrayList<Para> ParaData, final_ParaData, temp_final_ParaData;
    ImageView imgNext, imgPrevious, imgPlayAudio;
    ImageView zoom_in, zoom_out, share;
    /**
     * The current para number (1 to 30) or surah number (1 to 114), depending on type. The next
     * and previous buttons change it and then reload through loadData.
     */
    int id = 0;
    TextView headertext;
    /**
     * Next and previous set this so that the first scroll callback on the new page starts
     * scroll_value again from zero.
     */
    public Boolean nextprev = false;
    /**
     * inc is the highest id that next may reach: 30 for para and 114 for surah, set in init before
     * the first load.
     */
    int inc, dec;
    /**
     * A two-digit reciter code used in audio file names and in the download link. For example,
     * spinner position 1 gives "02".
     */
    String qario;
    String temp_qari;
    /**
     * Set only for surah pages, in loadData. Together with qario it names the audio file, for
     * example surah 36 with code "04" gives "36_04.mp3".
     */
    int surahId;
    ReadQuranListAdapter aayatAdapter;
    ArrayList<String> qarilist;
    SeekBar audioSeek;
    private AdjustLinearLayoutManager manager;
    Handler seekHandler;
    ImageView sndimg;
    /**
     * Read by drawText to size the share image. If the width is unknown the value stays 0, and
     * drawText falls back to 600.
     */
    int screenWidth = 0;
    LinearLayout layoutPlay, auto_scroll;
    Spinner spnQari;
    private String para_name;
    String surah_name = "";
    ImageView back_img;
    TextView total_ruku_number, current_ruku, ruku_number;
    Spinner ruku_spinner;
    RelativeLayout ruku_text;
    AyatBookMarkCustomDialog bookmrkdialog;
    ClipboardManager clipboardManager;
    int fontSize;
    RecyclerView.SmoothScroller smoothScroller;
    ArrayList<ReadAyatModel> ayat_data;
    RecyclerView quran_data;
    RelativeLayout header, toolbar;
    CardView header2;
    private int mScrollType = -1;
    LinearLayout fav_layout;
    ImageView fav_icon;
    String source;
    /**
     * The path of the file most recently started by playAudio. It is compared with source to
     * choose between pause or resume and loading a different file. It starts empty, so the first
     * comparison never matches.
     */
    String tempsource = "";
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    TextView scroll_counter;
    MediaPlayer player;
    ProgressDialog dialog1;
    ArrayList<ReadAyatModel> translationList;
    private ArrayList<ReadAyatModel> temp_translationList;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    /**
     * The running sum of the dy values reported since the page loaded. It is saved as lastr_y (and
     * lastr_y_para) so that scrollToPosition can later replay it as an offset from the top.
     */
    int scroll_value = 0;
    /**
     * The auto-scroll step, in milliseconds per inch. 0 means off, followed by 6000, 5000, 4000
     * and 3000; a smaller value makes the scroll faster.
     */
    int scrollSpeed = 0;
    boolean autoscroll = false;
    int lastScrollPosition = 0;
    int totalItemCount;
    int lastVisibleItem;
    String type;
    String path;
    /**
     * The DownloadManager id from the last started download. It is also kept in preferences under
     * the file name, and that stored copy is the one isMediaDownloading and cancel read.
     */
    long downloadReference;
    boolean audioDownloaded;
    /**
     * Kept as a field rather than a local; getSurahList sets it to 0 before each pass.
     */
    int tempgroupid;
    private SimpleGestureFilter detector;
    MainDBHelper helper;

    /**
     * Registers for download completion only on surah pages, because para pages hide the audio
     * bar. Each completion repaints the play icon through onReceive.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!type.equals("para")) {
            IntentFilter iff = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(downloadReceiver, iff);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Wrapped in try because para pages never register the receiver, and unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Fires for any completed download, not only this activity's, and simply re-checks the state
     * of the currently selected file.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ReadQuranList.this.onReceive();
        }
    };

    /**
     * Reads the system resources, so the result is the full display width in pixels and does not
     * depend on this activity's window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * init must run before listener, because listener attaches handlers to the views and to the
     * MediaPlayer that init creates.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_quran_list);
        init();
        listener();
    }


    /**
     * Runs only for configuration changes this activity handles itself. It passes the new
     * orientation to the adapter so that rows can be laid out again without reloading the data.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        aayatAdapter.setOrientation(newConfig.orientation);
    }

    /**
     * When the audio bar is visible, stops and discards the player so that playback does not
     * outlive the page. Then New_Read_List.click decides what happens next: false resets the
     * shared read font size and the flag and goes back normally; true opens New_Read_List with the
     * header text as "Type" and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if (layoutPlay.getVisibility() == View.VISIBLE) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                    player.reset();
                }
                // Removes any pending seek-bar update, because that runnable would otherwise run
                // against the discarded player.
                seekHandler.removeCallbacks(runnable);
                player.release();
                player = null;
            }
        }
        if (!New_Read_List.click) {
            SplashScreen.read_font_size = 0;
            New_Read_List.click = true;
            super.onBackPressed();
        } else {
            Intent intent = new Intent(getApplicationContext(), New_Read_List.class);
            intent.putExtra("Type", headertext.getText().toString());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Runs when playback completes. It rewinds the player and zeroes the seek bar. If the finished
     * file is still the selected one, the icon returns to play; otherwise the reciter changed
     * during playback, and onReceive repaints the icon for the newly selected file.
     */
    private void resetPlayer() {
        player.seekTo(0);
        audioSeek.setProgress(0);
        if (tempsource.equals(source))
            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        else onReceive();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void listener() {

        auto_scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeAutoScrollPosition();
            }
        });

        // Uses the player created in init. The listener stays attached across reset() calls
        // because it is set on the same MediaPlayer object.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetPlayer();
            }
        });

        spnQari.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // positions 0 and 3 are swapped when mapping to the reciter number
                int qari = i == 0 ? 3 : (i == 3 ? 0 : i);
                // For example, position 0 maps to 3, so qario becomes "04"; position 3 gives "01";
                // positions 1 and 2 give "02" and "03".
                qario = String.format("%02d", qari + 1);

                if (i == 0) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "qari1_arabic_quran", new Bundle());
                } else if (i == 1) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "qari2_arabic_quran", new Bundle());
                } else if (i == 2) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "qari3_arabic_quran", new Bundle());
                } else if (i == 3) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "qari4_arabic_quran", new Bundle());
                }

                temp_qari = qario;

                // The file name has changed with the reciter, so the icon must be recomputed for
                // the new file: download, cancel, play or pause.
                onReceive();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imgPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests storage permission only when neither read nor write is granted. On that
                // path the tap does nothing else, so the user must tap again after granting. The
                // analytics event below is logged on every tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String[] PERMISSIONS = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };

                    if (!(ContextCompat.checkSelfPermission(ReadQuranList.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ReadQuranList.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(ReadQuranList.this, PERMISSIONS, 1);
                    } else {
                        checkAndPlay();
                    }
                } else {
                    checkAndPlay();
                }

                Utils.setLogEventsForAnalysis(getApplicationContext(), "download_arabic_quran", new Bundle());

            }
        });


        // The scroll listener drives three things: hiding and showing the header, restarting
        // auto-scroll after it stops, and saving the last read position.
        quran_data.setOnScrollListener(new HiddingScrolllistener() {
            boolean scroll_bottom = false;

            @Override
            public void onHide() {
                hideViews();
            }

            @Override
            public void onShow() {
                showViews();
            }


            @Override
            public void onStopScroll() {
                // If auto-scroll is on and scrolling stopped, for example after the user touched
                // the list, the smooth scroll toward the end starts again.
                if (autoscroll) {
                    autoScroll();
                }
            }

            @Override
            public void scrollPosition(int dy) {
                // Discards the offset built up on the previous page, so the saved position is
                // relative to the top of the newly loaded one.
                if (nextprev) {
                    scroll_value = 0;
                    nextprev = false;
                }
                totalItemCount = manager.getItemCount();
                lastVisibleItem = manager.findLastVisibleItemPosition();

                scroll_value += dy;

                // remember the last read position unless opened from a bookmark
                if (getIntent().getIntExtra("bookmarkScroll", 9999) == 9999 && scroll_value != 0) {
                    // Every put is committed on its own, so each scroll event writes preferences
                    // synchronously several times. lastr_range is cleared, and lastr_x is always 0
                    // because only the vertical offset is tracked.
                    editor.putString("lastr_type", type).commit();
                    editor.putInt("lastr_id", id).commit();
                    editor.putString("lastr_range", null).commit();
                    editor.putString("lastr_name", getIntent().getStringExtra("name")).commit();
                    editor.putInt("lastr_x", 0).commit();
                    editor.putInt("lastr_y", scroll_value).commit();

                    // Para pages also keep a separate copy under the _para keys. current_State
                    // records the page name, and scrollToPosition compares it so that a saved
                    // offset is replayed only on the same page.
                    if (type.equals("para")) {
                        editor.putInt("lastr_id_para", id).commit();
                        editor.putString("lastr_name_para", getIntent().getStringExtra("name")).commit();
                        editor.putString("lastr_type_para", type).commit();
                        editor.putString("lastr_range_para", null).commit();
                        editor.putInt("lastr_x_para", 0).commit();
                        editor.putInt("lastr_y_para", scroll_value).commit();
                        editor.putString("current_State", para_name).commit();
                    } else {
                        editor.putString("current_State", surah_name).commit();
                    }
                }
            }
        });

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This is the menu icon that init sets to a zoom image; it opens ZoomDialog. A non-null
        // result is parsed as a font size. "0" is stored without touching the adapter; any other
        // value is passed on minus 7.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZoomDialog lstPrice = new ZoomDialog(ReadQuranList.this, "Plain_Text", new ItemClick() {
                    @Override
                    public void onItemClick(String value) {
                        if (value != null) {
                            // Clears the name of the other kind of page, so for example a para
                            // page drops surah_name.
                            if (type.equals("para")) {
                                surah_name = "";
                            } else {
                                para_name = "";
                            }
                            if (value.equals("0")) {
                                fontSize = Integer.parseInt(value);
                            } else {
                                fontSize = Integer.parseInt(value);
                                // For example, a value of "24" sets fontSize to 24 and the adapter
                                // size to 17, the same offset of 7 that init uses.
                                aayatAdapter.setFont_size_(fontSize - 7);
                            }
                        }

                        Utils.setLogEventsForAnalysis(getApplicationContext(), "zoom_arabic_quran", new Bundle());
                    }

                    @Override
                    public void getIndex(int index) {
                    }

                }, 0);
                showDialog1(lstPrice);
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting 3000 first makes changeAutoScrollPosition take its last branch, which
                // turns auto-scroll off and halts any smooth scroll in progress before the page
                // changes.
                scrollSpeed = 3000;
                changeAutoScrollPosition();
                // Limits paging to inc. Both buttons are disabled until onPostExecute enables them
                // again, so a second tap cannot start an overlapping load.
                if (id < inc) {
                    nextprev = true;
                    // Resets the saved offset so that the new page opens at its top rather than at
                    // the old page's position.
                    editor.putInt("lastr_y", 0).commit();
                    id++;
                    imgNext.setEnabled(false);
                    imgPrevious.setEnabled(false);
                    loadData(id);
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "next_arabic_quran", new Bundle());
                }
            }
        });
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollSpeed = 3000;
                changeAutoScrollPosition();
                // The lower bound is 1 for both para and surah.
                if (id > 1) {
                    nextprev = true;
                    id--;
                    editor.putInt("lastr_y", 0).commit();
                    imgNext.setEnabled(false);
                    imgPrevious.setEnabled(false);
                    loadData(id);
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "previous_arabic_quran", new Bundle());
                }
            }
        });
        // init replaced this button's image with a search icon, and the tap opens the search
        // screen.
        zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setLogEventsForAnalysis(getApplicationContext(), "search_quran_from_arabic", new Bundle());
                Intent intent = new Intent(getApplicationContext(), Search.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Each tap moves one step along 0 → 6000 → 5000 → 4000 → 3000 → 0 and shows 1 to 4 on the
     * counter, or 0 when off. Each active step sets the layout manager's milliseconds per inch and
     * restarts the scroll so that the new speed applies at once. A scrollSpeed outside these five
     * values matches no branch.
     */
    private void changeAutoScrollPosition() {
        if (scrollSpeed == 0) {
            scrollSpeed = 6000;
            autoscroll = true;
            scroll_counter.setText("1");
            manager.setMillisecondsPerInch(scrollSpeed);
            autoScroll();
        } else if (scrollSpeed == 6000) {
            scrollSpeed = 5000;
            autoscroll = true;
            scroll_counter.setText("2");
            manager.setMillisecondsPerInch(scrollSpeed);
            autoScroll();
        } else if (scrollSpeed == 5000) {
            scrollSpeed = 4000;
            autoscroll = true;
            scroll_counter.setText("3");
            manager.setMillisecondsPerInch(scrollSpeed);
            autoScroll();
        } else if (scrollSpeed == 4000) {
            scrollSpeed = 3000;
            autoscroll = true;
            scroll_counter.setText("4");
            manager.setMillisecondsPerInch(scrollSpeed);
            autoScroll();
        } else if (scrollSpeed == 3000) {
            scrollSpeed = 0;
            autoscroll = false;
            scroll_counter.setText("0");
            // toggling the frozen state stops the running smooth scroll
            quran_data.setLayoutFrozen(true);
            quran_data.setLayoutFrozen(false);
        }
    }

    /**
     * Targets the position equal to final_ParaData.size(), the end of the list, and travels there
     * at the speed set on the layout manager.
     */
    private void autoScroll() {
        quran_data.smoothScrollToPosition(final_ParaData.size());
    }

    /**
     * Slides the header up by its own height so that it leaves the screen. The accelerating
     * interpolator makes the exit speed up.
     */
    private void hideViews() {
        header.animate()
                .translationY(-header.getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
    }

    /**
     * Moves the header back to its resting position, decelerating as it arrives.
     */
    private void showViews() {
        header.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2));
        if (type.equals("surah")) {
        }
    }

    /**
     * Chooses the tap action in order. While the file is downloading, the tap goes to
     * checkDownload, which cancels it. If the file exists in the legacy media path or in the app's
     * downloads directory, it plays or pauses. Otherwise a download starts. For an existing file:
     * if the same file is playing it pauses; if another file is playing, or the player is stopped
     * on a different file, the player is reset, loaded and started; if the same file is paused it
     * resumes.
     */
    private void checkAndPlay() {
        if (isMediaDownloading(surahId + "_" + qario + ".mp3")) {
            checkDownload(surahId + "_" + qario + ".mp3");
        } else if (isMediaDownloaded(surahId + "_" + qario + ".mp3")) {
            source = Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3";
            if (player != null) {
                if (player.isPlaying()) {
                    if (tempsource.equals(source)) {
                        player.pause();
                        imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    } else {
                        // reset returns the MediaPlayer to its idle state, which setDataSource
                        // requires before a new file can be loaded.
                        player.reset();
                        try {
                            player.setDataSource(source);
                            player.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            tempsource = "";
                            return;
                        }
                        playAudio();
                    }
                } else {
                    if (tempsource.equals(source)) {
                        playAudio();
                    } else {
                        player.reset();
                        try {
                            player.setDataSource(source);
                            player.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            tempsource = "";
                            return;
                        }
                        playAudio();
                    }
                }
            }
        } else if (isMediaDownloadedApi29(getApplicationContext(), surahId + "_" + qario + ".mp3")) {
            // The path for files saved under the app-specific downloads directory, checked when
            // the legacy media path has no copy.
            source = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + surahId + "_" + qario + ".mp3";
            if (player != null) {
                if (player.isPlaying()) {
                    if (tempsource.equals(source)) {
                        player.pause();
                        imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    } else {
                        player.reset();
                        try {
                            player.setDataSource(source);
                            player.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            tempsource = "";
                            return;
                        }
                        playAudio();
                    }
                } else {
                    if (tempsource.equals(source)) {
                        playAudio();
                    } else {
                        player.reset();
                        try {
                            player.setDataSource(source);
                            player.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            tempsource = "";
                            return;
                        }
                        playAudio();
                    }
                }
            }
        } else {
            checkDownload(surahId + "_" + qario + ".mp3");
        }
    }

    /**
     * Records the started file in tempsource, so that later taps and onReceive can tell whether
     * the selected file is the one already loaded.
     */
    private void playAudio() {
        player.start();
        tempsource = source;
        imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
        updateSeekBar();
    }

    /**
     * Reads the favorite flag for surahId to pick the icon, then installs a toggle: setFav
     * returning 1 means the surah is now a favorite. Para pages call this too, but loadData hides
     * the layout there.
     */
    private void populateFav() {
        if (Bookmark_download_DBHelper.checkIsSurahFav(surahId) == 1) {
            fav_icon.setImageResource(R.drawable.fav);
        } else {
            fav_icon.setImageResource(R.drawable.unfav);
        }
        fav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Bookmark_download_DBHelper.setFav(surahId, surah_name) == 1) {
                    fav_icon.setImageResource(R.drawable.fav);
                } else {
                    fav_icon.setImageResource(R.drawable.unfav);
                }
            }
        });
    }

    /**
     * Updates only audioDownloaded, the icon and the seek bar, and never the player. A download in
     * progress shows the cancel icon. A present file that is not the loaded one shows play and
     * reveals the seek bar. A present file that is loaded reflects player.isPlaying(). An absent
     * file shows the download icon.
     */
    private void onReceive() {
        if (isMediaDownloading(surahId + "_" + qario + ".mp3")) {
            audioDownloaded = false;
            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
        } else if (isMediaDownloaded(surahId + "_" + qario + ".mp3")) {
            source = Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3";
            if (!tempsource.equals(source)) {
                audioDownloaded = true;
                imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                audioSeek.setVisibility(View.VISIBLE);
            } else {
                // Reached only when tempsource equals source, which requires an earlier playAudio,
                // so player is the object created in init.
                if (player.isPlaying()) {
                    imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
                } else {
                    imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            }
        } else if (isMediaDownloadedApi29(getApplicationContext(), surahId + "_" + qario + ".mp3")) {
            source = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + surahId + "_" + qario + ".mp3";
            if (!tempsource.equals(source)) {
                audioDownloaded = true;
                imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                audioSeek.setVisibility(View.VISIBLE);
            } else {
                if (player.isPlaying()) {
                    imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
                } else {
                    imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            }
        } else {
            audioDownloaded = false;
            imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
        }
    }

    /**
     * The parameter is the file name, for example "36_04.mp3", not a numeric id. With no network
     * the method returns before doing anything. Otherwise it either starts a download and stores
     * its id under that name, or cancels the stored download and removes its partial file.
     */
    private void checkDownload(String id) {


        if (!Utils.isNetworkAvailable(ReadQuranList.this)) {
            Toast.makeText(ReadQuranList.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isMediaDownloading(id)) {   //start
            SharedPreferences.Editor editor = pref.edit();
            String audioLink;
            // Surah numbers below 100 are zero-padded to three digits, so 7 gives "007" and 45
            // gives "045". Numbers of 100 and above are used as they are, for example "114".
            if (surahId <= 9) {
                audioLink = setLink(String.format("%03d", surahId), qario);

            } else if (surahId > 9 && surahId < 100) {
                audioLink = setLink(String.format("%03d", surahId), qario);
            } else {
                audioLink = setLink(String.valueOf(surahId), qario);
            }
            // Replaces the remote link that setLink just stored in path with the local
            // destination, and DownloadManager writes the file there.
            path = SDCardManager.getmediastaus29(getApplicationContext(), id);
            downloadReference = MediaDownloadManager.startDownload(id, audioLink, path);
            // Stored under the file name key so that isMediaDownloading and cancel can find the
            // download id again later.
            editor.putLong(surahId + "_" + qario + ".mp3", downloadReference).apply();
            Toast.makeText(getApplicationContext(), "Download started", Toast.LENGTH_SHORT).show();
            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);

        } else if (!isMediaDownloading(id) && isMediaDownloaded(this.surahId + "_" + qario + ".mp3")) {
            deleteMedia(Constants.MEDIA_PATH + File.separator + this.surahId + "_" + qario + ".mp3");
        } else if (!isMediaDownloading(id) && isMediaDownloadedApi29(getApplicationContext(), this.surahId + "_" + qario + ".mp3")) {
            deleteMedia(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + this.surahId + "_" + qario + ".mp3");
        } else { //cancel
            // Cancels using the stored id, or 0 if it is missing, removes the key, and deletes any
            // partial file from the app downloads directory.
            MediaDownloadManager.cancelDownload(pref.getLong(this.surahId + "_" + qario + ".mp3", 0));
            pref.edit().remove(this.surahId + "_" + qario + ".mp3").apply();
            deleteMedia(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + this.surahId + "_" + qario + ".mp3");
            Toast.makeText(getApplicationContext(), "Download cancelled", Toast.LENGTH_SHORT).show();
            imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);

        }
    }

    /**
     * Builds the remote mp3 address from the reciter code and the surah string and returns it. As
     * a side effect it also assigns it to the path field.
     */
    public String setLink(String id, String qario) {
        path = Constant.onServer("http://audio.quran-data.example/Data/Quran/Data/Audio/arabic/Qirat/Q" + qario + "/Surah/" + id + ".mp3");
        return path;
    }


    /**
     * The parameter is a full file path. A file that does not exist is ignored, and the result of
     * delete is not checked.
     */
    private void deleteMedia(String id) {

        File file = new File(id);
        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * checking whether a download of the file is still in progress
     */
    public boolean isMediaDownloading(String id) {
        // Looks up the download id saved under the file name. Paused, pending and running count as
        // in progress. Any other status, including success, failure or an empty lookup, removes
        // the key, so the next check goes straight to the file-presence tests.
        boolean isdownloading = false;

        if (pref.contains(id)) {
            long did = pref.getLong(id, -1);
            if (did > -1) {
                switch (MediaDownloadManager.checkStatus(did)) {
                    case "status_empty":
                        break;

                    case "status_failed":
                        break;

                    case "status_paused":
                    case "status_pending":
                    case "status_running":
                        isdownloading = true;
                        break;

                    case "status_successful":


                        break;
                }

                if (!isdownloading)
                    pref.edit().remove(id).apply();
            }
        }
        return isdownloading;
    }

    /**
     * True only when SDCardManager reports "media_available" for the name under the legacy media
     * path.
     */
    public boolean isMediaDownloaded(String id) {
        return SDCardManager.getMedia(id).equals("media_available");
    }

    /**
     * Checks the same name against the app-specific storage handled by
     * SDCardManager.getMediaApi29.
     */
    public boolean isMediaDownloadedApi29(Context context, String id) {
        return SDCardManager.getMediaApi29(context, id).equals("media_available");
    }

    /**
     * The first call only shows a hint dialog and records share_firsttime. Later calls render the
     * clipboard's first item to a bitmap, save it through Utils.saveImage and open ShareImage with
     * the saved path. Empty clip text, or any exception on the way, shows the same toast.
     */
    public void shareImge() {
        if (pref.contains("share_firsttime")) {

            // init placed an empty clip, so until the user copies text while this page is open,
            // the text here is empty and the toast branch runs.
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            if (!item.getText().toString().equals("")) {
                try {
                    Log.d("data", item.toString());

                    Bitmap image = drawText("" + item.getText().toString());
                    String path = Utils.saveImage(image);
                    // The bitmap is recycled only after saveImage has written it, freeing its
                    // pixel memory before the dialog opens.
                    image.recycle();
                    ShareImage lstPrice = new ShareImage(ReadQuranList.this, Uri.parse(path));
                    lstPrice.show();

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "\u0645\u062a\u0646 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba \u067e\u06be\u0631 \u0627\u0633\u06d2 \u06a9\u0627\u067e\u06cc \u06a9\u0631\u06cc\u06ba \u0627\u0648\u0631\u067e\u06be\u0631\u0627\u0633 \u062a\u0635\u0648\u06cc\u0631 \u06a9\u0648 \u0634\u06cc\u0626\u0631\u06a9\u0631\u0644\u06cc\u06ba", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "\u0645\u062a\u0646 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba \u067e\u06be\u0631 \u0627\u0633\u06d2 \u06a9\u0627\u067e\u06cc \u06a9\u0631\u06cc\u06ba \u0627\u0648\u0631\u067e\u06be\u0631\u0627\u0633 \u062a\u0635\u0648\u06cc\u0631 \u06a9\u0648 \u0634\u06cc\u0626\u0631\u06a9\u0631\u0644\u06cc\u06ba", Toast.LENGTH_LONG).show();
            }

        } else {
            editor.putString("share_firsttime", "true").commit();
            showDialog();
        }
    }

    /**
     * Shows a title-less, transparent-background hint dialog. Tapping its image dismisses it. It
     * also stores that image view in the sndimg field.
     */
    public void showDialog() {

        final Dialog alertDialog = new Dialog(ReadQuranList.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.shareimg_layout);
        sndimg = (ImageView) alertDialog.findViewById(R.id.sndimg);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        alertDialog.show();

        sndimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * The bitmap width is screenWidth minus 20, or 600 when the width is unknown. Text wraps 20
     * pixels narrower than that, and the height follows the laid-out text. For example, a
     * 1080-pixel screen gives a 1060-pixel bitmap with text wrapped at 1040. RGB_565 has no alpha
     * channel, so the canvas is filled white before drawing.
     */
    public Bitmap drawText(String text) {

        int padding = this.screenWidth != 0 ? (this.screenWidth - 20) : 600;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80f);
        // The Arabic text is drawn with the bundled Quran font from assets at 80 px, so the image
        // matches the on-screen script.
        Typeface typeFace = Typeface.createFromAsset(ReadQuranList.this.getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf");
        paint.setTypeface(typeFace);
        StaticLayout textLayout = new StaticLayout(text, paint, padding - 20, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        Bitmap bitmap = Bitmap.createBitmap(padding, textLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(Color.WHITE);
        canvas.drawPaint(backPaint);
        canvas.save();
        canvas.translate(0.0F, 0.0F);
        textLayout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Opens a drop-down just below the anchor, shifted 40 px left and 18 px down. Four of its
     * entries are hidden, which leaves Setting visible; Setting opens the same zoom dialog as the
     * header button.
     */
    public void showPopup(View anchorView) {
        final PopupWindow popup = new PopupWindow(ReadQuranList.this);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_layout, null);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setFocusable(true);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(layout);
        popup.showAsDropDown(anchorView, -40, 18);

        TextView action = (TextView) layout.findViewById(R.id.action_make_image);
        TextView bookmark = (TextView) layout.findViewById(R.id.BookMark);
        TextView search = (TextView) layout.findViewById(R.id.Search);
        TextView share = (TextView) layout.findViewById(R.id.translation);
        action.setText("Share");
        action.setVisibility(View.GONE);
        search.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        bookmark.setVisibility(View.GONE);

        // These handlers stay attached even though their views are hidden above.
        layout.findViewById(R.id.action_make_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String[] PERMISSIONS = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };

                    if (!(ContextCompat.checkSelfPermission(ReadQuranList.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(ReadQuranList.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(ReadQuranList.this, PERMISSIONS, 1);
                    } else {
                        shareImge();
                    }
                } else {
                    shareImge();
                }
                Utils.setLogEventsForAnalysis(getApplicationContext(), "share_arabic_quran", new Bundle());


                popup.dismiss();
            }
        });
        layout.findViewById(R.id.BookMark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ReadQuranList.this, BookmarkList.class));
                popup.dismiss();
            }
        });
        layout.findViewById(R.id.Setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZoomDialog lstPrice = new ZoomDialog(ReadQuranList.this, "Plain_Text", new ItemClick() {
                    @Override
                    public void onItemClick(String value) {
                        if (value != null) {
                            if (type.equals("para")) {
                                surah_name = "";
                            } else {
                                para_name = "";
                            }
                            if (value.equals("0")) {
                                fontSize = Integer.parseInt(value);

                            } else {
                                fontSize = Integer.parseInt(value);
                                aayatAdapter.setFont_size_(fontSize - 7);

                            }
                        }

                        Utils.setLogEventsForAnalysis(getApplicationContext(), "zoom_arabic_quran", new Bundle());
                    }

                    @Override
                    public void getIndex(int index) {
                    }

                }, 0);
                showDialog1(lstPrice);


                popup.dismiss();
            }
        });

    }


    /**
     * The order matters: the player exists before listener runs, pref and editor exist before any
     * scroll or load writes to them, and the adapter is attached before loadData fills
     * final_ParaData.
     */
    private void init() {
        helper = MainDBHelper.getInstance(this);
        auto_scroll = findViewById(R.id.auto_scroll);
        scroll_counter = findViewById(R.id.scroll_counter);
        MediaDownloadManager.init(this);
        player = new MediaPlayer();
        ayat_data = new ArrayList<>();
        seekHandler = new Handler();
        audioSeek = findViewById(R.id.audioSeek);
        toolbar = findViewById(R.id.toolbar);
        header2 = findViewById(R.id.header2);
        pref = getApplicationContext().getSharedPreferences("My Pref", MODE_PRIVATE);
        editor = pref.edit();
        dialog1 = new ProgressDialog(this);
        dialog1.setTitle("Please wait...");
        dialog1.setCanceledOnTouchOutside(false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces the clipboard with an empty clip, so shareImge only finds text copied after
        // this page opened.
        ClipData clipData = ClipData.newPlainText("", "");
        clipboardManager.setPrimaryClip(clipData);

        // Uses the saved font size, or 16. The adapter receives the size minus 7, so the default
        // 16 becomes 9.
        if (Utils.isFontSaved(getApplicationContext())) {
            fontSize = Utils.getFontSize(getApplicationContext());
        } else fontSize = 16;

        spnQari = findViewById(R.id.spnQaari);
        layoutPlay = findViewById(R.id.layoutPlay);
        fav_layout = findViewById(R.id.fav_layout);
        fav_icon = findViewById(R.id.fav_icon);
        headertext = findViewById(R.id.headertext);
        headertext.setText("\u0642\u0631\u0622\u0646\u0650 \u06a9\u0631\u06cc\u0645");
        headertext.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        current_ruku = findViewById(R.id.current_ruku);
        total_ruku_number = findViewById(R.id.total_ruku_number);
        back_img = findViewById(R.id.back_img);
        // Snaps the target row to the top of the list. The ruku jump below uses it so that the
        // chosen ruku starts at the top edge.
        smoothScroller = new
                LinearSmoothScroller(this) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };

        quran_data = findViewById(R.id.quran_data);
        manager = new AdjustLinearLayoutManager(this);
        manager.setScrollType(mScrollType);
        quran_data.setLayoutManager(manager);

        txtSurahName = findViewById(R.id.txtSurahName);

        imgNext = findViewById(R.id.imgNext);
        imgPrevious = findViewById(R.id.imgPrevious);
        zoom_in = findViewById(R.id.zoom_in);
        zoom_out = findViewById(R.id.zoom_out);
        ruku_text = findViewById(R.id.ruku_text);
        ruku_text.setVisibility(View.VISIBLE);
        zoom_in.setImageDrawable(null);
        zoom_in.setImageResource(R.drawable.search_icon);
        share = findViewById(R.id.menu_icon);
        share.setImageDrawable(null);
        share.setImageResource(R.drawable.ic_zoom_in_white_24dp);
        imgPlayAudio = findViewById(R.id.imgAudio);
        header = findViewById(R.id.header);
        // Four fixed spinner labels. The spinner listener and loadData translate their positions
        // into reciter codes.
        qarilist = new ArrayList<>();
        qarilist.add("Qari 1");
        qarilist.add("Qari 2");
        qarilist.add("Qari 3");
        qarilist.add("Qari 4");

        Spinner_Adapter adapter = new Spinner_Adapter(getApplicationContext(), qarilist);
        spnQari.setAdapter(adapter);
        final_ParaData = new ArrayList<>();
        temp_final_ParaData = new ArrayList<>();
        // mposition and para_surah_numer are fields of this listener, so they keep their values
        // between taps.
        ruku_text.setOnClickListener(new View.OnClickListener() {
            int mposition = 0;
            String para_surah_numer = "";

            @Override
            public void onClick(View view) {
                // Scans from the end for the last row flagged rukuChange == 1. It takes that row's
                // ruku number (para) or surah ruku (surah) as the dialog's starting selection, and
                // sets para_surah_numer to "para1" when that row is in para 1.
                for (int i = final_ParaData.size() - 1; i >= 0; i--) {
                    if (final_ParaData.get(i).getRukuChange() == 1) {
                        if (type.equals("para")) {
                            mposition = final_ParaData.get(i).getRukuNumber();
                            if (final_ParaData.get(i).getParaId() == 1) {
                                para_surah_numer = type + "1";
                            }
                        } else {
                            mposition = final_ParaData.get(i).getSurahRuku();
                        }
                        break;
                    }
                }

                RukuListDialog lstPrice = new RukuListDialog(ReadQuranList.this, mposition, para_surah_numer, new ItemClick() {
                    @Override
                    public void getIndex(int myposition) {
                        for (int i = 0; i < final_ParaData.size(); i++) {
                            if (type.equals("para")) {
                                if (final_ParaData.get(i).getRukuNumber() == myposition) {
                                    if (i == 1) {
                                        smoothScroller.setTargetPosition(0);
                                    } else {
                                        smoothScroller.setTargetPosition(i);
                                    }
                                    manager.startSmoothScroll(smoothScroller);
                                    return;
                                }
                            } else {
                                if (final_ParaData.get(i).getSurahRuku() == myposition) {
                                    smoothScroller.setTargetPosition(i);
                                    manager.startSmoothScroll(smoothScroller);
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onItemClick(String value) {

                    }
                });
                showDialog1(lstPrice);
            }
        });


        // When the adapter reports a selected row, its bookmark count is looked up and shown in
        // AyatBookMarkCustomDialog. The index the user chooses is passed to gotoTafseerDialogMenu
        // together with that row.
        aayatAdapter = new ReadQuranListAdapter(getApplicationContext(), final_ParaData, new CallBacklistener() {
            @Override
            public ArrayList<Para> getSelectModel(Para model) {
                long count = Bookmark_download_DBHelper.CheckQuranListBookmark(model.getId(), type);
                bookmrkdialog = new AyatBookMarkCustomDialog(ReadQuranList.this, count, "read", new ItemClick() {
                    @Override
                    public void onItemClick(String value) {

                    }

                    @Override
                    public void getIndex(int index) {
                        gotoTafseerDialogMenu(index, model);
                    }
                });
                showDialog(bookmrkdialog);

                return null;
            }
        });
        quran_data.setAdapter(aayatAdapter);
        // Uses the same offset of 7 as the zoom dialogs, so stored sizes and adapter sizes stay
        // consistent.
        aayatAdapter.setFont_size(fontSize - 7);

        // Without extras, type stays null and no data is loaded.
        if (getIntent().getExtras() != null) {
            MainDBHelper dbHelper = MainDBHelper.getInstance(this);
            type = getIntent().getStringExtra("type");
            id = getIntent().getIntExtra("id", 0);
            // Looked up for every type. For surah pages, surah_name is set later in onPostExecute.
            para_name = dbHelper.getParaName(id);

            if (type.equals("para")) {
                inc = 30;
            } else {
                inc = 114;
            }
            loadData(id);
        }
    }

    private void showDialogForSelection(String s) {
        ShareTextDialog lstPrice = new ShareTextDialog(ReadQuranList.this, s);
        showDialog1(lstPrice);
    }

    /**
     * Builds the grouped translation list for the row's page, then runs the chosen action: 1
     * toggles a bookmark, 2 shares the text, 3 opens the tafseer. Only after the action does it
     * insert a placeholder ReadAyatModel with "0001" at index 0.
     */
    private void gotoTafseerDialogMenu(int index, Para model) {
        if (type.equals("para")) {
            getParaList(index, model);
        } else {
            getSurahList(index, model);

        }
        temp_translationList.add(0, new ReadAyatModel("0001"));

    }

    /**
     * Merges consecutive rows that share a non-zero group id into one entry: the ayat text is
     * concatenated, the translations are joined with a newline, and the numbers are joined with
     * "-". For example, rows 5, 6 and 7 in group 12 become one entry numbered "5-6-7". Rows in
     * group 0 always stand alone. The entries are the row objects themselves, so merging edits the
     * first row of each group in place.
     */
    private void getParaList(int index, Para model) {
        temp_translationList = new ArrayList<>();
        ayat_data = new ArrayList<>();
        List<ReadAyatModel> data = helper.getTopicWiseTafseer(model.getParaId());
        int tempgroupid = data.get(0).getGroupId();
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            if (tempgroupid != 0) {
                if (tempgroupid == data.get(i).getGroupId()) {
                    // The first row always arrives with an empty list. get(-1) throws
                    // IndexOutOfBoundsException, and the catch adds the row as the first entry.
                    try {
                        temp_translationList.get(temp_translationList.size() - 1).setAyat(temp_translationList.get(temp_translationList.size() - 1).getAyat() + data.get(i).getAyat());
                        temp_translationList.get(temp_translationList.size() - 1).setTarjuma(temp_translationList.get(temp_translationList.size() - 1).getTarjuma() + "\n" + data.get(i).getTarjuma());
                        temp_translationList.get(temp_translationList.size() - 1).setAyatNumber(temp_translationList.get(temp_translationList.size() - 1).getAyatNumber() + "-" + data.get(i).getAyatNumber());
                    } catch (Exception e) {
                        temp_translationList.add(data.get(i));
                    }
                    tempgroupid = data.get(i).getGroupId();
                } else {
                    tempgroupid = data.get(i).getGroupId();
                    temp_translationList.add(data.get(i));
                }
            } else {
                tempgroupid = data.get(i).getGroupId();
                temp_translationList.add(data.get(i));
            }

            // Remembers the raw index whose ayat id matches the selected row. It stays 0 if
            // nothing matches.
            if (data.get(i).getAyatId() == model.getId()) {
                position = i;
            }
        }

        // Bookmarks the matching raw row. Because merging edits rows in place, the first row of a
        // group carries the merged text.
        if (index == 1) {
            ReadAyatModel call = data.get(position);
            TafseerListBookmark(call, model.getAayatNumber(), scroll_value, "arabic");
        } else if (index == 2) {
            ShareText(model);
        } else if (index == 3) {
            gotoTafseer(model);
        }
    }

    /**
     * Uses the same merge rules as getParaList, but the rows come from the selected translation
     * for the whole surah, with no try around the merge. It resets the tempgroupid field to 0
     * first, so the first row always starts a new entry.
     */
    private void getSurahList(int index, Para model) {
        translationList = new ArrayList<>();
        temp_translationList = new ArrayList<>();
        translationList = helper.getTranslationWithArabic(model.getSurahId(), Utils.getTranslationString(getApplicationContext()), Utils.getTranslationInteger(getApplicationContext()));
        int position = 0;
        tempgroupid = 0;

        for (int i = 0; i < translationList.size(); i++) {
            if (tempgroupid != 0) {
                if (tempgroupid == translationList.get(i).getGroupId()) {
                    temp_translationList.get(temp_translationList.size() - 1).setAyat(temp_translationList.get(temp_translationList.size() - 1).getAyat() + translationList.get(i).getAyat());
                    temp_translationList.get(temp_translationList.size() - 1).setTarjuma(temp_translationList.get(temp_translationList.size() - 1).getTarjuma() + "\n" + translationList.get(i).getTarjuma());
                    temp_translationList.get(temp_translationList.size() - 1).setAyatNumber(temp_translationList.get(temp_translationList.size() - 1).getAyatNumber() + "-" + translationList.get(i).getAyatNumber());
                    tempgroupid = translationList.get(i).getGroupId();
                } else {
                    tempgroupid = translationList.get(i).getGroupId();
                    temp_translationList.add(translationList.get(i));
                }
            } else {
                tempgroupid = translationList.get(i).getGroupId();
                temp_translationList.add(translationList.get(i));
            }


            // Ayat numbers are compared as strings, so aayat number 5 matches the raw row numbered
            // "5". Because the merge changes first rows in place, a number such as "5-6" no longer
            // matches.
            if (translationList.get(i).getAyatNumber().equals(String.valueOf(model.getAayatNumber()))) {
                position = i;
            }
        }
        if (index == 1) {
            ReadAyatModel call = translationList.get(position);
            TafseerListBookmark(call, model.getAayatNumber(), scroll_value, "arabic");
        } else if (index == 2) {
            ShareText(model);
        } else if (index == 3) {
            gotoTafseer(model);
        }
    }

    /**
     * Toggles the bookmark for the raw row, labelled with the current para or surah name, and
     * stores the scroll offset and the language tag with it. A result of "insert" means it was
     * added; anything else means it was removed.
     */
    private void TafseerListBookmark(ReadAyatModel call, int ayat, int scroll_value, String lang) {
        String name = "";
        if (type.equals("para")) {
            name = para_name;
        } else {
            name = surah_name;
        }
        String result = Bookmark_download_DBHelper.insertQuranListBookmark(call, ayat, call.getAyatId(), type, R.color.purple, name, scroll_value, lang);

        if (result.equals("insert")) {
            Toast.makeText(getApplicationContext(), "Bookmarked", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Bookmarked Removed", Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoTafseer(Para model) {
        populateSurahWise(model);
    }

    /**
     * Finds the grouped entry for the selected ayat and opens ReadTafseer with the full list
     * stored in the ReadAyatModel singleton and Position set to i - 1. Para pages match by ayat
     * id. Surah pages match the number exactly or as one part of a dashed range; for example, 6 is
     * found in "5-6-7" after splitting on "-".
     */
    void populateSurahWise(Para model) {
        if (type.equals("para")) {

            for (int i = 0; i < temp_translationList.size(); i++) {
                if (temp_translationList.get(i).getAyatId() == model.getId()) {
                    ReadAyatModel.getInstance().setAllResourceModel(temp_translationList).setModel(temp_translationList.get(i));
                    Utils.setLogEventsForAnalysis(ReadQuranList.this.getApplicationContext(), "translation_of_ayah", new Bundle());
                    Intent intent = new Intent(getApplicationContext(), ReadTafseer.class);
                    intent.putExtra("type", temp_translationList.get(i).getCategory());
                    intent.putExtra("Position", i - 1);
                    startActivity(intent);

                }
            }
        } else {

            for (int i = 0; i < temp_translationList.size(); i++) {
                if (temp_translationList.get(i).getAyatNumber().contains("-")) {
                    String[] split = temp_translationList.get(i).getAyatNumber().split("-");
                    for (int j = 0; j < split.length; j++) {
                        if (split[j].equals(String.valueOf(model.getAayatNumber()))) {
                            ReadAyatModel.getInstance().setAllResourceModel(temp_translationList).setModel(temp_translationList.get(i));
                            Utils.setLogEventsForAnalysis(ReadQuranList.this.getApplicationContext(), "translation_of_ayah", new Bundle());
                            Intent intent = new Intent(getApplicationContext(), ReadTafseer.class);
                            intent.putExtra("type", temp_translationList.get(i).getCategory());
                            intent.putExtra("Position", i - 1);
                            startActivity(intent);
                            break;
                        }
                    }
                } else {
                    if (temp_translationList.get(i).getAyatNumber().equals(String.valueOf(model.getAayatNumber()))) {
                        ReadAyatModel.getInstance().setAllResourceModel(temp_translationList).setModel(temp_translationList.get(i));
                        Utils.setLogEventsForAnalysis(ReadQuranList.this.getApplicationContext(), "translation_of_ayah", new Bundle());
                        Intent intent = new Intent(getApplicationContext(), ReadTafseer.class);
                        intent.putExtra("type", temp_translationList.get(i).getCategory());
                        intent.putExtra("Position", i - 1);
                        startActivity(intent);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds temp_translationList for a para with the same group merge as getParaList, but without
     * choosing a position or running an action.
     */
    void populateParahWise(int paraId) {
        temp_translationList = new ArrayList<>();
        ayat_data = new ArrayList<>();
        List<ReadAyatModel> data = helper.getTopicWiseTafseer(paraId);
        int tempgroupid = data.get(0).getGroupId();
        for (int i = 0; i < data.size(); i++) {
            if (tempgroupid != 0) {
                if (tempgroupid == data.get(i).getGroupId()) {
                    try {
                        temp_translationList.get(temp_translationList.size() - 1).setAyat(temp_translationList.get(temp_translationList.size() - 1).getAyat() + data.get(i).getAyat());
                        temp_translationList.get(temp_translationList.size() - 1).setTarjuma(temp_translationList.get(temp_translationList.size() - 1).getTarjuma() + "\n" + data.get(i).getTarjuma());
                        temp_translationList.get(temp_translationList.size() - 1).setAyatNumber(temp_translationList.get(temp_translationList.size() - 1).getAyatNumber() + "-" + data.get(i).getAyatNumber());
                    } catch (Exception e) {
                        temp_translationList.add(data.get(i));
                    }
                    tempgroupid = data.get(i).getGroupId();
                } else {
                    tempgroupid = data.get(i).getGroupId();
                    temp_translationList.add(data.get(i));
                }
            } else {
                tempgroupid = data.get(i).getGroupId();
                temp_translationList.add(data.get(i));
            }
        }
    }

    /**
     * Shares the row's text as plain text through a chooser. The subject joins the page name, the
     * page number, a label and the ayat number.
     */
    private void ShareText(Para model) {
        String text = model.getName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        if (type.equals("para")) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, para_name + " : " + id + " آیت نمبر: " + (model.getAayatNumber()));
        } else {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, surah_name + " : " + surahId + " آیت نمبر: " + (model.getAayatNumber()));
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    /**
     * Dims the background to 70% and always uses the full width. The layout parameters are applied
     * to the window after show.
     */
    private void showDialog(Dialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.70f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Like showDialog, except that devices Utils.istab reports as "Tablet" get a fixed width of
     * 800 px instead of the full width.
     */
    private void showDialog1(Dialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.70f;
        String result = Utils.istab(getApplicationContext());
        if (result.equals("Tablet")) {
            lp.width = 800;
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Resets the reciter spinner to position 0 and recomputes qario with the same mapping as the
     * spinner listener, so every page starts with code "04". It shows the progress dialog, which
     * scrollToPosition dismisses. Para pages hide the audio bar and the favorite button; surah
     * pages set surahId and repaint the audio icon before the data arrives.
     */
    private void loadData(int id) {
        spnQari.setSelection(0);
        int q = spnQari.getSelectedItemPosition() == 0 ? 3 : (spnQari.getSelectedItemPosition() == 3 ? 0 : spnQari.getSelectedItemPosition());
        qario = String.format("%02d", q + 1);
        editor.putString("last_reading_type", "read").commit();
        dialog1.show();
        if (type.equals("para")) {
            new retrieveParadata().execute();
            findViewById(R.id.layoutPlay1).setVisibility(View.GONE);
            fav_layout.setVisibility(View.GONE);
        } else {

            surahId = id;
            new retrieveSuraradata().execute();
            onReceive();
        }
        populateFav();
    }

    /**
     * Waits two seconds for the list to lay out, then restores a position. Without a
     * bookmarkScroll extra (9999 is the sentinel), the saved offset is replayed only when the last
     * read type matches and the page name equals current_State; para pages also replay when
     * from_lastread is set. With the extra, the list scrolls by that amount. Offsets are relative,
     * because onPostExecute has already scrolled to position 0.
     */
    private void scrollToPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getIntent().getIntExtra("bookmarkScroll", 9999) == 9999) {
                        if (pref.getString("lastr_type", "").equals("para")) {

                            if (getIntent().getBooleanExtra("from_lastread", false) || para_name.equals(pref.getString("current_State", ""))) {
                                quran_data.smoothScrollBy(pref.getInt("lastr_x_para", 0), pref.getInt("lastr_y_para", 0));

                            }
                        } else {
                            if (pref.getString("lastr_type", "").equals("surah")) {
                                if (surah_name.equals(pref.getString("current_State", ""))) {
                                    // Surah pages take the horizontal part from lastr_x_para. It
                                    // is always written as 0, so only the vertical offset moves
                                    // the list.
                                    quran_data.smoothScrollBy(pref.getInt("lastr_x_para", 0), pref.getInt("lastr_y", 0));
                                }
                            }
                        }
                    } else {
                        quran_data.smoothScrollBy(pref.getInt("lastr_x_para", 0), getIntent().getIntExtra("bookmarkScroll", 0));
                    }

                    // The progress dialog shown by loadData is closed only here, after the restore
                    // scroll has been started.
                    dialog1.dismiss();
                } catch (Exception e) {
                }

            }
        }, 2000);

    }

    private void updateSeekBar() {
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
        }
    };

    /**
     * Loads a para. onPreExecute clears the recycled view pool so that views laid out for the
     * previous page or font are not reused. doInBackground builds the new rows in
     * temp_final_ParaData off the main thread. onPostExecute copies them into final_ParaData,
     * shows the list, updates the title and navigation, and schedules the restore.
     */
    public class retrieveParadata extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                quran_data.getRecycledViewPool().clear();
                aayatAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            final_ParaData.clear();
            final_ParaData.addAll(temp_final_ParaData);
            // in para 7 the text of item 17 is split at the marker and the rest moved to item 18
            if (id == 7 && final_ParaData.get(17).getParaId() == 7) {
                Para model = final_ParaData.get(17);
                String name = model.getName();
                String s1 = name.split(" \ufc5f")[0];
                String s2 = name.split(" \ufc5f")[1];
                Log.d("HSN", "first Ayat" + s1);
                Log.d("HSN", "second Ayat" + s2);
                model.setName(s1 + " \ufc5f");

                Para model2 = final_ParaData.get(17);
                Para model3 = final_ParaData.get(18);
                model3.setName(s2 + model3.getName());
            }
            aayatAdapter.setList(final_ParaData);

            quran_data.scrollToPosition(0);
            // Next is hidden on para 30 and previous on para 1; middle paras show both.
            if (id == 1) {
                imgNext.setVisibility(View.VISIBLE);
                imgPrevious.setVisibility(View.GONE);
            } else if (1 < id && id < 30) {
                imgNext.setVisibility(View.VISIBLE);
                imgPrevious.setVisibility(View.VISIBLE);
            } else if (id == 30) {
                imgNext.setVisibility(View.GONE);
                imgPrevious.setVisibility(View.VISIBLE);
            }
            para_name = helper.getParaName(id);
            txtSurahName.setText(para_name + ":" + id);
            // Adds a 10 ms post in front of the two-second delay inside scrollToPosition.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToPosition();
                }
            }, 10);
            // Enabled again only here, matching the disable in the next and previous handlers.
            imgNext.setEnabled(true);
            imgPrevious.setEnabled(true);
        }

        /**
         * Clears the working list before refilling it, so the new page never appends to the old
         * rows.
         */
        @Override
        protected String doInBackground(Void... voids) {
            temp_final_ParaData.clear();
            ParaData = helper.getParaTilawat(id);
            gatherAayatWithRukuNisf(ParaData);
            return "";
        }
    }

    /**
     * Loads a surah in the same way as retrieveParadata. It also sets surah_name, and it shows the
     * list only when grouping produced rows.
     */
    public class retrieveSuraradata extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                quran_data.getRecycledViewPool().clear();
                aayatAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Refills the shared list on the main thread and passes it to the adapter.
            final_ParaData.clear();
            final_ParaData.addAll(temp_final_ParaData);
            try {
                aayatAdapter.setList(final_ParaData);
            } catch (Exception e) {

            }
            if (final_ParaData.size() != 0) {
                quran_data.scrollToPosition(0);
                surah_name = helper.getSurahName(id);
                txtSurahName.setText(surah_name + ":" + id);
                // Navigation bounds for surahs: next is hidden on 114 and previous on 1.
                if (surahId == 1) {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.GONE);
                } else if (1 < surahId && surahId < 114) {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.VISIBLE);
                } else if (surahId == 114) {
                    imgNext.setVisibility(View.GONE);
                    imgPrevious.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition();
                    }
                }, 10);
            }

            // Enabled even when the list came back empty, so paging stays usable.
            imgNext.setEnabled(true);
            imgPrevious.setEnabled(true);
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Empties the working list before the database query starts.
            temp_final_ParaData.clear();
            ParaData = helper.getSurahTilawat(id);
            gatherAayatWithRukuNisf(ParaData);
            return "";
        }
    }

    /**
     * Walks the raw rows and appends display rows to temp_final_ParaData. Verse rows add their text to
     * a running buffer and a copy to separteAaya. A block row holding the joined text and its
     * separate verses is emitted when a row ends a ruku (rukuChange 1) or carries a ruba, sajda,
     * nisf or salasa mark. Rows with aayat number 0 are headings: pending text is flushed first,
     * and the heading becomes its own row. Whatever remains at the last row is flushed as a final
     * block.
     */
    private void gatherAayatWithRukuNisf(ArrayList<Para> para) {
        List<Para> separteAaya = new ArrayList<>();
        StringBuilder stringBuilder = null;
        for (int i = 0; i < para.size(); i++) {
            if (para.get(i).getRukuChange() == 0) {
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                }
                // A heading row that does not end a ruku: pending text is flushed, and then the
                // heading becomes its own row.
                if (para.get(i).getAayatNumber() == 0) {
                    // flush the ayaat collected so far before the heading entry

                    if (stringBuilder.length() != 0) {
                        Para model = new Para();
                        model.setName(stringBuilder.toString());
                        // Metadata is copied from row i - 1, because the flushed text belongs to
                        // the verses before the heading. A non-empty buffer means a verse row came
                        // earlier, so i - 1 is valid.
                        model.setsurahName(para.get(i - 1).getSurahName());
                        model.setAayatNumber(para.get(i - 1).getAayatNumber());
                        model.setSurahId(para.get(i - 1).getSurahid());
                        model.setRukuNumber(para.get(i - 1).getRukuNumber());
                        model.setSurahRuku(para.get(i - 1).getSurahRuku());
                        model.setParaId(para.get(i - 1).getParaId());
                        model.setTotalRuku(para.get(i - 1).getTotalRuku());
                        model.setSajda(para.get(i - 1).getSajda());
                        model.setRuba(para.get(i - 1).getRuba());
                        model.setSalasa(para.get(i - 1).getSalasa());
                        model.setNisf(para.get(i - 1).getNisf());
                        model.setRukuChange(para.get(i - 1).getRukuChange());
                        model.setTotal_sajda(para.get(i - 1).getTotal_sajda());
                        model.setDesmodel(helper.getSurahDes(para.get(i - 1).getSurahId()));
                        model.setSeperateAyat(separteAaya);
                        temp_final_ParaData.add(model);
                        separteAaya = new ArrayList<>();
                    }
                    stringBuilder = new StringBuilder();

                    Para model = new Para();
                    model.setName(para.get(i).getName());
                    model.setsurahName(para.get(i).getSurahName());
                    model.setAayatNumber(para.get(i).getAayatNumber());
                    model.setSurahId(para.get(i).getSurahid());
                    model.setRukuNumber(para.get(i).getRukuNumber());
                    model.setSurahRuku(para.get(i).getSurahRuku());
                    model.setParaId(para.get(i).getParaId());
                    model.setSajda(para.get(i).getSajda());
                    model.setRuba(para.get(i).getRuba());
                    model.setSalasa(para.get(i).getSalasa());
                    model.setNisf(para.get(i).getNisf());
                    model.setRukuChange(para.get(i).getRukuChange());
                    model.setTotal_sajda(para.get(i).getTotal_sajda());
                    model.setTotalRuku(para.get(i).getTotalRuku());
                    model.setDesmodel(helper.getSurahDes(para.get(i).getSurahid()));
                    temp_final_ParaData.add(model);

                } else {
                    // For example, verses 1, 2 and 3 with a ruba mark on 3 produce one row with
                    // the text of 1, 2 and 3, aayat number 3, and a list of three separate verses.
                    stringBuilder = stringBuilder.append(para.get(i).getName());

                    Para model = new Para();
                    model.setName(para.get(i).getName());
                    model.setId(para.get(i).getId());
                    model.setSurahId(para.get(i).getSurahid());
                    model.setParaId(para.get(i).getParaId());
                    model.setAayatNumber(para.get(i).getAayatNumber());
                    separteAaya.add(model);

                    if (para.get(i).getRuba() == 1 || para.get(i).getSajda() == 1 || para.get(i).getNisf() == 1 || para.get(i).getSalasa() == 1) {
                        model = new Para();
                        model.setName(stringBuilder.toString());
                        model.setsurahName(para.get(i).getSurahName());
                        model.setAayatNumber(para.get(i).getAayatNumber());
                        model.setSurahId(para.get(i).getSurahid());
                        model.setRukuNumber(para.get(i).getRukuNumber());
                        model.setSurahRuku(para.get(i).getSurahRuku());
                        model.setParaId(para.get(i).getParaId());
                        model.setTotalRuku(para.get(i).getTotalRuku());
                        model.setSajda(para.get(i).getSajda());
                        model.setRukuChange(para.get(i).getRukuChange());
                        model.setTotal_sajda(para.get(i).getTotal_sajda());
                        model.setRuba(para.get(i).getRuba());
                        model.setSalasa(para.get(i).getSalasa());
                        model.setNisf(para.get(i).getNisf());
                        model.setDesmodel(helper.getSurahDes(para.get(i).getSurahid()));
                        model.setSeperateAyat(separteAaya);
                        temp_final_ParaData.add(model);
                        // Starts a fresh buffer and verse list, so the next block holds only the
                        // verses that follow this mark.
                        separteAaya = new ArrayList<>();
                        stringBuilder = new StringBuilder();
                    }
                }
            } else {
                // A row that ends a ruku always closes a block, whether or not it carries a mark,
                // and the block takes this row's metadata.
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                }
                stringBuilder = stringBuilder.append(para.get(i).getName());

                Para model = new Para();
                model.setName(para.get(i).getName());
                model.setId(para.get(i).getId());
                model.setSurahId(para.get(i).getSurahid());
                model.setParaId(para.get(i).getParaId());
                model.setAayatNumber(para.get(i).getAayatNumber());
                separteAaya.add(model);

                model = new Para();
                model.setName(stringBuilder.toString());
                model.setsurahName(para.get(i).getSurahName());
                model.setAayatNumber(para.get(i).getAayatNumber());
                model.setSurahId(para.get(i).getSurahid());
                model.setRukuNumber(para.get(i).getRukuNumber());
                model.setSurahRuku(para.get(i).getSurahRuku());
                model.setParaId(para.get(i).getParaId());
                model.setTotalRuku(para.get(i).getTotalRuku());
                model.setSajda(para.get(i).getSajda());
                model.setRuba(para.get(i).getRuba());
                model.setSalasa(para.get(i).getSalasa());
                model.setNisf(para.get(i).getNisf());
                model.setRukuChange(para.get(i).getRukuChange());
                model.setTotal_sajda(para.get(i).getTotal_sajda());
                model.setDesmodel(helper.getSurahDes(para.get(i).getSurahid()));
                model.setSeperateAyat(separteAaya); // when ruku change value == 1
                temp_final_ParaData.add(model);
                separteAaya = new ArrayList<>();
                stringBuilder = new StringBuilder();


                // A heading row that also ends a ruku is included in the closing block's text and
                // is then added again as its own heading row.
                if (para.get(i).getAayatNumber() == 0) {
                    model = new Para();
                    model.setName(para.get(i).getName());
                    model.setsurahName(para.get(i).getSurahName());
                    model.setAayatNumber(para.get(i).getAayatNumber());
                    model.setSurahId(para.get(i).getSurahid());
                    model.setRukuNumber(para.get(i).getRukuNumber());
                    model.setSurahRuku(para.get(i).getSurahRuku());
                    model.setParaId(para.get(i).getParaId());
                    model.setTotalRuku(para.get(i).getTotalRuku());
                    model.setSajda(para.get(i).getSajda());
                    model.setRuba(para.get(i).getRuba());
                    model.setSalasa(para.get(i).getSalasa());
                    model.setNisf(para.get(i).getNisf());
                    model.setRukuChange(para.get(i).getRukuChange());
                    model.setTotal_sajda(para.get(i).getTotal_sajda());
                    model.setDesmodel(helper.getSurahDes(para.get(i).getSurahid()));
                    temp_final_ParaData.add(model);
                }
            }

            // Flushes leftover text after the last row, using that row's metadata. rukuChange is
            // set after add, which still applies because the list holds the same object.
            if (i == para.size() - 1) {
                if (stringBuilder.length() != 0) {
                    Para model = new Para();
                    model.setName(stringBuilder.toString());
                    model.setsurahName(para.get(i).getSurahName());
                    model.setAayatNumber(para.get(i).getAayatNumber());
                    model.setSurahId(para.get(i).getSurahid());
                    model.setRukuNumber(para.get(i).getRukuNumber());
                    model.setSurahRuku(para.get(i).getSurahRuku());
                    model.setParaId(para.get(i).getParaId());
                    model.setTotalRuku(para.get(i).getTotalRuku());
                    model.setSajda(para.get(i).getSajda());
                    model.setRuba(para.get(i).getRuba());
                    model.setSalasa(para.get(i).getSalasa());
                    model.setNisf(para.get(i).getNisf());
                    model.setTotal_sajda(para.get(i).getTotal_sajda());
                    model.setDesmodel(helper.getSurahDes(para.get(i).getSurahid()));
                    model.setSeperateAyat(separteAaya);
                    temp_final_ParaData.add(model);
                    model.setRukuChange(para.get(i).getRukuChange());
                    stringBuilder = new StringBuilder();
                }
            }
        }
    }


    /**
     * Releases the clipboard reference and the player, unless onBackPressed already released it.
     * The download receiver is handled in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clipboardManager = null;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Computes the vertical and horizontal distance between the first and current touch events and
     * always returns true, which consumes every scroll it receives.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float deltaY = e2.getY() - e1.getY();

            float deltaX = e2.getX() - e1.getX();

            return true;
        }
    }
}
