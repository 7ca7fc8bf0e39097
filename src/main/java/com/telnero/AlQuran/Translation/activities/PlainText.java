/*
 * Shows the plain Arabic text of one surah or one para, which the "type" extra selects, and
 * downloads and plays a reciter's audio for a surah. onCreate reads the extras and wires the
 * controls, then loadData starts an AsyncTask. The task loads rows from MainDBHelper; its
 * onPostExecute merges them into final_ParaData with gatherAayatWithRukuNisf and calls populatePara,
 * which rebuilds the whole page as views inside a new ScrollView and restores the saved scroll
 * position. The fields id, type, surahId, qario, fontSize and final_ParaData, and the "lastr_*"
 * keys in the "My Pref" preferences, are shared by all of these steps. The audio path runs from
 * onReceive, which refreshes the play icon, through checkAndPlay and checkDownload to the
 * MediaPlayer.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager;
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.Plain_text_adapter;
import com.telnero.AlQuran.Translation.adapters.Spinner_Adapter;
import com.telnero.AlQuran.Translation.variables.Constant;
import com.telnero.AlQuran.Translation.dialogs.IntroDialog;
import com.telnero.AlQuran.Translation.dialogs.ShareImage;
import com.telnero.AlQuran.Translation.dialogs.ZoomDialog;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.Surah_Descprition_Model;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is its own audio focus listener, so onAudioFocusChange pauses or resumes the
 * player. ItemClick is implemented with empty bodies; the font dialog uses its own anonymous
 * ItemClick instead.
 */
public class PlainText extends AppCompatActivity implements ItemClick, AudioManager.OnAudioFocusChangeListener {
    WebView read_quran;
    RecyclerView read_list;
    /**
     * The current surah or para number. Next and previous change it within 1..inc, and it selects
     * what both AsyncTasks load.
     */
    int id = 0;
    String text;
    /**
     * Set from id only in surah mode. It names the audio files as surahId_qario.mp3 and keys the
     * favourite lookup, so in para mode it keeps its default of 0.
     */
    int surahId;
    /**
     * The base text size handed to populatePara. Ayat text is drawn at fontSize + 8 and the inline
     * surah title at fontSize + 10.
     */
    int fontSize;
    Spinner spnQari;
    ImageView zoom_in;
    ImageView zoom_out;
    ImageView play_btn;
    /**
     * The optional "range" extra, such as "5-10". Only the number before the dash is used, to
     * search for that ayat's text in read_quran.
     */
    String range;
    TextView txtAyatRange;

    ImageView imgSurahIntro;
    ImageView imgPrevious;
    ImageView imgNext;
    ImageView imgPlayAudio;
    LinearLayout zoom_dropdown;
    SeekBar seekbar;
    ProgressDialog pd;
    /**
     * The DownloadManager id returned for the last started download. The same id is also kept in
     * pref under the file name, which is the copy that isMediaDownloading reads.
     */
    long downloadReference;
    /**
     * True once onReceive finds the file for the current surah and reciter on disk. onCreate reads
     * it to decide whether the seek bar and the time labels start hidden.
     */
    boolean audioDownloaded;
    /**
     * A single player for the whole screen. onBackPressed sets it to null after stopping it, and
     * later playback calls test it for null only in checkAndPlay and onAudioFocusChange.
     */
    MediaPlayer player;
    String surah_name="";
    /**
     * Registered in onResume for DownloadManager.ACTION_DOWNLOAD_COMPLETE in surah mode only. On
     * any completed download it reruns onReceive so the icon changes from cancel to play.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PlainText.this.onReceive();
        }
    };
    PhoneStateListener phoneStateListener;
    /**
     * Adds up the horizontal deltas of the RecyclerView. The scroll listener still saves the
     * single-event dx, not this total.
     */
    private int overallXScroll = 0;
    SeekBar audioSeek;
    TextView txtCurrentTime;
    TextView txtTotalTime;
    /**
     * The path of the audio file for the current surah and reciter, as found by onReceive or
     * checkAndPlay.
     */
    String source;
    Handler seekHandler;
    /**
     * One tick of the seek bar loop. updateSeekBar reposts this same runnable every 500 ms, so
     * removing it from seekHandler is the only way the loop stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
        }
    };

    TextView txtHeader;
    TextView txtTopic;
    int dec;
    /**
     * The highest valid id for next and previous: 30 in para mode and 114 in surah mode, set in
     * onCreate from type.
     */
    int inc;
    TextView ayatCount;
    TextView txtSubSurahName;
    ImageView sndimg;
    ClipboardManager clipboardManager;
    RelativeLayout activity_read_quran;

    /**
     * The raw rows from the database for the current surah or para, one per ayat or header row.
     * They are replaced on every load.
     */
    ArrayList<Para> ParaData;
    /**
     * The merged display blocks built by gatherAayatWithRukuNisf. They are cleared and refilled in
     * onPostExecute and read there and by populatePara, all on the UI thread.
     */
    ArrayList<Para> final_ParaData;

    /**
     * The two-digit reciter code, "01" to "04". It appears in file names such as 2_04.mp3 and in
     * the download address.
     */
    String qario;
    String temp_qari;
    RelativeLayout mainLayout;
    Plain_text_adapter adapter;
    LinearLayout layoutPlay;
    ImageView share;
    int x_axis;
    int y_aixs;
    /**
     * The ScrollView that populatePara creates fresh on every render. savePosition and scroolDelay
     * read this field, so both see whichever view was built last.
     */
    ScrollView sv;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    String path;
    int temp_surah;
    /**
     * The source that playAudio last started. When it equals source, the loaded track is the one
     * the user is asking for, so the code pauses or resumes instead of reloading.
     */
    String tempsource = "";
    /**
     * Either "para" or another value for surah mode. It decides which AsyncTask runs, the range of
     * inc and the "lastr_*" keys that get written.
     */
    String type;
    RelativeLayout zoom_layout;
    /**
     * The ayat count shown in txtAyatRange. doInBackground of either task assigns it.
     */
    int max;
    ArrayList<String> qarilist;
    MainDBHelper helper;
    WebSettings settings;

    TextView headertext;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    ImageView fav_icon;
    LinearLayout fav_layout;
    ImageView back_img;
    String name;
    TextView txtPlainArabicText;
    /**
     * A static field, so it would be shared by every instance of this activity.
     */
    private static Bundle mBundleRecyclerViewState;
    boolean isFirstTime = true;
    int textSize = 18;
    ImageView menu_icon;
    int screenWidth = 0;
    /**
     * Set to true by next and previous. No shown code reads it.
     */
    public Boolean nextprev = false;
    /**
     * The para name shown in the header. populatePara compares it with the stored "current_State"
     * to decide whether to restore the scroll position in para mode.
     */
    String para_name="";
    IntroDialog dialog;
@Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(getApplicationContext(), "landscape", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "portrait", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // temp_read supplies every view looked up below. read_relative is the container that
        // populatePara empties and refills.
        setContentView(R.layout.temp_read);

        // Bookmark_download_DBHelper is initialised before populateFav, which loadData reaches,
        // calls its static checkIsSurahFav and setFav.
        Bookmark_download_DBHelper.init(this);
        fav_icon=findViewById(R.id.fav_icon);
        fav_layout=findViewById(R.id.fav_layout);
        mainLayout = findViewById(R.id.read_relative);
        activity_read_quran = findViewById(R.id.activity_read_quran);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        read_list = findViewById(R.id.read_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        read_list.setLayoutManager(layoutManager);
        ParaData = new ArrayList<Para>();
        // One progress dialog serves both AsyncTasks. It is shown in onPreExecute and dismissed
        // either at once in populatePara or after the delayed scroll in scroolDelay.
        dialog1 = new ProgressDialog(this);
        dialog1.setTitle("Please wait...");
        dialog1.setCanceledOnTouchOutside(false);
        final_ParaData = new ArrayList<Para>();
        // A saved size from Utils wins; otherwise 16 is used, which gives ayat text at 24 once
        // populatePara adds 8.
        if (Utils.isFontSaved(getApplicationContext()))
            fontSize = Utils.getFontSize(getApplicationContext());
        else
            fontSize = 16;
        // Empties the clipboard on entry, so shareImge, which reads the primary clip, only sees
        // text copied after this screen opened.
        ClipData clipData = ClipData.newPlainText("", "");
        clipboardManager.setPrimaryClip(clipData);
        MediaDownloadManager.init(this);
        // "My Pref" holds the last-read position keys, the "share_firsttime" flag and one
        // DownloadManager reference per audio file name.
        pref = getApplicationContext().getSharedPreferences("My Pref", MODE_PRIVATE);
        editor = pref.edit();
        zoom_dropdown = findViewById(R.id.zoom_dropdown);
        seekbar = findViewById(R.id.mySeekBar);
        spnQari = findViewById(R.id.spnQaari);
        // Four fixed spinner labels. Spinner positions are mapped to reciter codes by swapping 0
        // and 3, and checkSurahPlayList matches a code back to a label by its digit.
        qarilist = new ArrayList<String>();
        qarilist.add("Qari 1");
        qarilist.add("Qari 2");
        qarilist.add("Qari 3");
        qarilist.add("Qari 4");
        read_quran = findViewById(R.id.read_quran);
        txtAyatRange = findViewById(R.id.txtAyatRange);
        imgPrevious = findViewById(R.id.imgPrevious);
        imgNext = findViewById(R.id.imgNext);
        imgPlayAudio = findViewById(R.id.imgAudio);
        ayatCount = findViewById(R.id.txtAyatCount);
        txtSubSurahName = findViewById(R.id.txtSurahName);
        imgSurahIntro = findViewById(R.id.imgSurahIntro);
        txtTopic = findViewById(R.id.txtHeading);
        helper = MainDBHelper.getInstance(this);
        play_btn = findViewById(R.id.play_btn);
        layoutPlay = findViewById(R.id.layoutPlay);
        zoom_layout = findViewById(R.id.zoom_layout);
        zoom_in = findViewById(R.id.zoom_in);
        zoom_out = findViewById(R.id.zoom_out);
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        audioSeek = findViewById(R.id.audioSeek);
        txtCurrentTime = findViewById(R.id.txtCurrentTime);
        txtTotalTime = findViewById(R.id.txtTotalTime);
        seekHandler = new Handler();
        player = new MediaPlayer();
        zoom_layout.setVisibility(View.VISIBLE);
        share = findViewById(R.id.menu_icon);
        share.setImageDrawable(null);
        share.setImageResource(R.drawable.menu);

        // The width in pixels is kept for drawText, which sizes the shared image from it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        headertext = findViewById(R.id.headertext);
        // A fixed header text. onBackPressed later passes it to New_Read_List as the "Type" extra.
        headertext.setText("\u0642\u0631\u0622\u0646\u0650 \u06a9\u0631\u06cc\u0645");
        // The image in zoom_in is cleared and replaced, so this button shows a search icon and
        // opens Search rather than zooming.
        zoom_in.setImageResource(0);
        zoom_in.setImageResource(R.drawable.search_icon);
        zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setLogEventsForAnalysis(getApplicationContext(),"search_quran_from_arabic",new Bundle());
                Intent intent = new Intent(getApplicationContext(), Search.class);
                startActivity(intent);
            }
        });

        headertext.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        Spinner_Adapter adapter = new Spinner_Adapter(getApplicationContext(), qarilist);
        spnQari.setAdapter(adapter);
        // Both keys are set to "read" on every entry. commit writes synchronously on the UI
        // thread.
        editor.putString("last_reading_type", "read").commit();
        editor.putString("last_reading_type_surah", "read").commit();
        // Saves the RecyclerView reading position while it is away from the top. lastr_x receives
        // this event's dx and lastr_y the vertical offset; in para mode the same values are
        // mirrored into the "_para" keys.
        read_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                overallXScroll = overallXScroll + dx;
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                float scaleY = recyclerView.getScaleY();
                Log.d("check", "overallXScroll->" + dx + "       " + verticalOffset);
                // An offset of 0 is never saved, so scrolling back to the very top leaves the last
                // non-zero position in pref.
                if (verticalOffset != 0) {
                    editor.putString("lastr_type", type).commit();
                    editor.putString("lastr_range", null).commit();
                    editor.putString("lastr_name", name).commit();
                    editor.putInt("lastr_x", dx).commit();
                    editor.putInt("lastr_y", verticalOffset).commit();
                    if (type.equals("para")) {
                        editor.putString("lastr_type_para", type).commit();
                        editor.putString("lastr_range_para", null).commit();
                        editor.putString("lastr_name_para", name).commit();
                        editor.putInt("lastr_x_para", dx).commit();
                        editor.putInt("lastr_y_para", verticalOffset).commit();
                    }
                }
            }
        });
        // Hides the zoom dropdown on any touch of the web view. Returning false leaves the touch
        // to the WebView, so it still scrolls and selects.
        read_quran.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (zoom_dropdown.getVisibility() == View.VISIBLE) {
                    zoom_dropdown.setVisibility(View.GONE);
                }
                return false;
            }
        });
        activity_read_quran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zoom_dropdown.getVisibility() == View.VISIBLE) {
                    zoom_dropdown.setVisibility(View.GONE);
                }
            }
        });

        txtPlainArabicText = findViewById(R.id.txtPlainArabicText);

        // Navigation, intro, sharing, play and font controls are wired only when the activity was
        // started with extras.
        if (getIntent().getExtras() != null) {

            MainDBHelper datahelper = MainDBHelper.getInstance(this);
            type = getIntent().getStringExtra("type");
            id = getIntent().getIntExtra("id", 0);
            // lastr_id is written before savePosition runs, so the savePosition call below finds
            // the stored id equal to id and writes nothing on this first load.
            editor.putInt("lastr_id", id).commit();
            name = getIntent().getStringExtra("name");
            x_axis = getIntent().getIntExtra("lastr_x", 0);
            y_aixs = getIntent().getIntExtra("lastr_y", 0);
            imgSurahIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the intro dialog for the current id. Because the listener reads the
                    // field id when tapped, it follows next and previous.
                    dialog = new IntroDialog(PlainText.this,"intro_list",id,"from_read","from_read");
                    showDialog(dialog);
                }
            });



            // Sets the upper bound for imgNext: 30 paras, otherwise 114 surahs.
            if (type.equals("para"))
                inc = 30;
            else
                inc = 114;
            // loadData only starts the background load. The page is drawn later, when the task's
            // onPostExecute calls populatePara.
            loadData(id);
            savePosition(id);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(v);
                }
            });
            imgNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Moves forward only while id is below inc, so at para 30 or surah 114 a tap
                    // does nothing. Both saved y values are set to 0 so the new page is not
                    // scrolled to the old page's offset.
                    if (id < inc) {
                        nextprev=true;
                        id = id + 1;
                        loadData(id);
                        editor.putInt("lastr_y_para", 0).commit();
                        editor.putInt("lastr_y", 0).commit();
                        Utils.setLogEventsForAnalysis(getApplicationContext(),"next_arabic_quran",new Bundle());
                    }
                }
            });
            imgPrevious.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The mirror of next: nothing happens at id 1, and the saved scroll offsets
                    // are reset to 0 for the newly loaded page.
                    if (id > 1) {
                        nextprev=true;
                        id = id - 1;
                        loadData(id);
                        editor.putInt("lastr_y_para", 0).commit();
                        editor.putInt("lastr_y", 0).commit();
                        Utils.setLogEventsForAnalysis(getApplicationContext(),"previous_arabic_quran",new Bundle());
                    }
                }
            });
            play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Audio handling moves to AudioPlayAndDownload, which receives the current id
                    // as "surah_id" and the launch name as "surah_name".
                    Intent intent = new Intent(getApplicationContext(),AudioPlayAndDownload.class);
                    intent.putExtra("surah_id",id);
                    intent.putExtra("surah_name",name);
                    startActivity(intent);
                }
            });

            zoom_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // Progress below 14 is pushed back up to 14, which calls this listener again. From 14
            // up, the WebView font is set from SplashScreen.read_font_size rather than from
            // progress.
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress >= 14) {
                        if (android.os.Build.VERSION.SDK_INT >= 14)
                            Utils.updateFontSizeHigherAPI(read_quran.getSettings(), SplashScreen.read_font_size);
                        else
                            Utils.updateFontSizeLowerAPI(read_quran.getSettings(), SplashScreen.read_font_size);

                    } else {
                        seekBar.setProgress(14);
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
        spnQari.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(

        ) {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 3 are swapped when building the reciter code
                int item = i;
                // Example: position 0 becomes item 3 and code "04", position 1 gives "02", and
                // position 3 gives "01". loadData applies the same mapping.
                if (i == 0)
                    item = 3;
                else if (i == 3)
                    item = 0;
                else
                    item = i;
                // %02d pads the code to two digits, so item + 1 = 4 gives "04". That matches the
                // Q04 folder in setLink and the file name 2_04.mp3.
                qario = String.format("%02d", item + 1);
                if (i == 0)
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"qari1_arabic_quran",new Bundle());
                else if (i == 1)
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"qari2_arabic_quran",new Bundle());
                else if (i == 2)
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"qari3_arabic_quran",new Bundle());
                else if (i == 3)
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"qari4_arabic_quran",new Bundle());
                // After the reciter changes, onReceive rechecks the files for this surah and code
                // and updates the play, download or cancel icon.
                temp_qari = qario;
                onReceive();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The time labels and audio seek bar start hidden unless onReceive, reached through
        // loadData in surah mode, has already found the file on disk.
        if (!audioDownloaded) {
            txtCurrentTime.setVisibility(View.GONE);
            txtTotalTime.setVisibility(View.GONE);
            audioSeek.setVisibility(View.GONE);

        }

        // On Lollipop and above, storage permission is requested only when both read and write are
        // denied; otherwise checkAndPlay runs. onRequestPermissionsResult only shows a toast, so
        // after granting the user taps again.
        imgPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (ContextCompat.checkSelfPermission(PlainText.this, permissions[0]) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(PlainText.this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PlainText.this, permissions, 1);
                    } else {
                        checkAndPlay();
                    }
                } else {
                    checkAndPlay();
                }
                Utils.setLogEventsForAnalysis(getApplicationContext(),"download_arabic_quran",new Bundle());
            }
        });

        // At the end of a track the player goes back to position 0 and the icon is refreshed
        // through resetPlayer.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                resetPlayer();
            }
        });
        audioSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move the player. Progress set by updateSeekBar arrives
                // with fromUser false, so the player is not seeked back to where it already is.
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

        // Copies surahId as it stands at the end of onCreate. In surah mode loadData has already
        // assigned it from id.
        temp_surah = surahId;

        Utils.setLogEventsForAnalysis(getApplicationContext(),"arabic_quran_at_start",new Bundle());

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Registers this activity as the focus listener, so later focus changes reach
        // onAudioFocusChange, which pauses or resumes the player.
        am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }


    /**
     * Shows the bookmark state of surahId, where 1 from checkIsSurahFav means a favourite. setFav
     * toggles the entry under surahId and surah_name and returns 1 when the surah is now a
     * favourite, and the icon follows that result.
     */
    private void populateFav(){
        if(Bookmark_download_DBHelper.checkIsSurahFav(surahId)==1)
            fav_icon.setImageResource(R.drawable.fav);
        else
            fav_icon.setImageResource(R.drawable.unfav);
        fav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Bookmark_download_DBHelper.setFav(surahId,surah_name)==1)
                    fav_icon.setImageResource(R.drawable.fav);
                else
                    fav_icon.setImageResource(R.drawable.unfav);
            }
        });
    }
    /**
     * Writes the last-read keys only when the stored lastr_id differs from id. The y value comes
     * from the current ScrollView, and in para mode every key is also mirrored with a "_para"
     * suffix plus lastr_id_para.
     */
    private void savePosition(int id) {
        int i = pref.getInt("lastr_id", 0);
        int y_aixs = 0;
        if (i != id) {
            y_aixs = sv.getScrollY();
            editor.putString("lastr_type", type).commit();
            editor.putInt("lastr_id", id).commit();
            editor.putString("lastr_range", null).commit();
            editor.putString("lastr_name", name).commit();
            editor.putInt("lastr_x", 0).commit();
            editor.putInt("lastr_y", y_aixs).commit();
            if (type.equals("para")) {
                editor.putString("lastr_type_para", type).commit();
                editor.putInt("lastr_id_para", id).commit();
                editor.putString("lastr_range_para", null).commit();
                editor.putString("lastr_name_para", name).commit();
                editor.putInt("lastr_x_para", 0).commit();
                editor.putInt("lastr_y_para", y_aixs).commit();
            }
        }
    }

    /**
     * Shows the font dialog dimmed at 0.7 behind, 800 px wide when Utils.istab reports "Tablet"
     * and full width otherwise. The window attributes are set after show().
     */
    private void showDialog1(ZoomDialog dialog) {
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.dimAmount = 0.7f;
        if(Utils.istab(getApplicationContext()).equals("Tablet")){
            wmlp.width = 800;
        }else {
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Same as showDialog1 but always full width, for the surah intro dialog.
     */
    private void showDialog(IntroDialog dialog) {
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.dimAmount = 0.7f;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /**
     * Builds the overflow menu below the anchor, offset by -40 and 18 px. The translation and
     * bookmark entries are hidden, and the make-image entry is relabelled "Share".
     */
    public void showPopup(View anchorView) {
        final PopupWindow popupWindow = new PopupWindow(PlainText.this);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_layout, null);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.showAsDropDown(anchorView, -40, 18);
        TextView make_img = popupView.findViewById(R.id.action_make_image);
        make_img.setText("Share");
        TextView lis1 = popupView.findViewById(R.id.translation);
        lis1.setVisibility(View.GONE);
        TextView lis2 = popupView.findViewById(R.id.BookMark);
        lis2.setVisibility(View.GONE);
        popupView.findViewById(R.id.action_make_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission gate as the play button: a request only when both storage
                // permissions are denied, otherwise the share goes ahead. The popup is dismissed
                // either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (ContextCompat.checkSelfPermission(PlainText.this, permissions[0]) !=
                            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(PlainText.this, permissions[1]) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PlainText.this, permissions, 1);
                    } else {
                        shareImge();
                    }
                } else {
                    shareImge();
                }
                Utils.setLogEventsForAnalysis(getApplicationContext(),"share_arabic_quran",new Bundle());
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.BookMark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlainText.this,BookmarkList.class));
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.Setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ZoomDialog returns the chosen size as a string. It is parsed into fontSize
                // and the page is re-rendered at that size.
                showDialog1(new ZoomDialog(PlainText.this, "Plain_Text", new ItemClick() {
                    @Override
                    public void onItemClick(String value) {
                        if(value!=null){

                            // Clears the name of the other mode so that only the current mode's
                            // name can match "current_State" in populatePara.
                            if(type.equals("para"))
                                surah_name="";
                            else
                                para_name="";
                            if (value.equals("0")) {
                                fontSize=Integer.parseInt(value);
                                populatePara(type,fontSize);
                            }else{
                                fontSize= Integer.parseInt(value);
                                populatePara(type,fontSize);
                            }
                        }
                        Utils.setLogEventsForAnalysis(getApplicationContext(),"zoom_arabic_quran",new Bundle());
                    }

                    @Override
                    public void getIndex(int index) {

                    }
                }, 0));

                popupWindow.dismiss();

            }
        });

        popupView.findViewById(R.id.Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlainText.this,Search.class));
                popupWindow.dismiss();
            }
        });
    }


    /**
     * The first call only sets "share_firsttime" and shows the instruction dialog. Later calls
     * render the first clipboard item with drawText, save it through Utils.saveImage, free the
     * bitmap and open ShareImage with the saved path.
     */
    public void shareImge() {
        if (pref.contains("share_firsttime")) {
            ClipData abc = clipboardManager.getPrimaryClip();
            ClipData.Item item = abc.getItemAt(0);
            // Empty clipboard text, which is what onCreate leaves until the user copies from a
            // selectable ayat view, shows the instruction toast instead of sharing.
            if(!item.getText().toString().equals("")) {
                try {
                    String text1 = item.toString();
                    Log.d("data", text1);
                    Bitmap image = drawText("" + item.getText().toString());
                    String filePath = Utils.saveImage(image);
                    image.recycle();
                    new ShareImage(this, Uri.parse(filePath)).show();
                }
                catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"متن منتخب کریں پھر اسے کاپی کریں اورپھراس تصویر کو شیئرکرلیں",Toast.LENGTH_LONG).show();
                }
            }else{
                Toast.makeText(getApplicationContext(),"متن منتخب کریں پھر اسے کاپی کریں اورپھراس تصویر کو شیئرکرلیں",Toast.LENGTH_LONG).show();
            }

        } else {
            editor.putString("share_firsttime", "true").commit();
            showDialog();
        }
    }

    /**
     * A title-less dialog with a transparent background that shows the share instructions image.
     * Tapping the image closes it.
     */
    public void showDialog() {


        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.shareimg_layout);
        sndimg = (ImageView) alertDialog.findViewById(R.id.sndimg);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        sndimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();


            }
        });

    }

    /**
     * Resets the reciter spinner to position 0, which the swap turns into code "04". It then
     * starts the para or surah load. Only surah mode sets surahId and calls onReceive for the
     * audio icon at once.
     */
    private void loadData(int id) {
        spnQari.setSelection(0);
        int sel = spnQari.getSelectedItemPosition();
        if (spnQari.getSelectedItemPosition() == 0)
            sel = 3;
        else if (spnQari.getSelectedItemPosition() == 3)
            sel = 0;
        else
            sel = spnQari.getSelectedItemPosition();
        qario = String.format("%02d", (sel + 1));
        if (type.equals("para")) {
            // The load runs on a background thread. The views, navigation arrows and scroll
            // restore all happen in onPostExecute, after loadData has returned.
            new retrieveParadata().execute();
        } else {
            surahId = id;
            new retrieveSuraradata().execute();
            onReceive();
        }
        // The "range" extra comes from the launch intent, so it applies to every call, including
        // later next and previous loads.
        range = getIntent().getStringExtra("range");
        if (range != null) {
            // Example: "5-10" splits on "-", trims "5" and parses it to 5. The text of ayat 5 of
            // surahId is then searched for in the web view.
            int firstAyat = Integer.parseInt(range.split("-")[0].trim());
            String aayat = helper.getspecificAyat(surahId, firstAyat);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                read_quran.findAllAsync(aayat);
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                read_quran.findAll(aayat);
        }
        txtAyatRange.setText("");
        // Shows "1 - max", where max is whatever value the field holds when this line runs.
        txtAyatRange.setText("1" + " - " + max);
        String begToSend = getResources().getString(R.string.bismillah);

        populateFav();
    }


    /**
     * Reads the surah number and reciter code from a file name like 12_03.mp3. If the surah
     * matches, it selects the spinner entry whose label contains the code with its zeros removed:
     * "03" becomes "3", which matches "Qari 3".
     */
    private void checkSurahPlayList() {
        String fileName = new File(source).getName().replace(".mp3", "");
        String[] surahNQari = fileName.split("_");
        int sN = Integer.parseInt(surahNQari[0]);
        if (surahId == sN) {
            for (int index = 0; index < qarilist.size(); index++) {

                if (qarilist.get(index).contains(surahNQari[1].replace("0", ""))) {
                    spnQari.setSelection(index);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        seekHandler.removeCallbacks(runnable);
        if (player != null) {
            player.release();
            player = null;
        }
        clipboardManager = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The download receiver is registered only in surah mode, because para mode has no audio
        // controls.
        if (!type.equals("para")) {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(downloadReceiver, filter);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // In para mode the receiver was never registered, and unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered. The empty catch absorbs
        // that.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // layoutPlay is visible only in surah mode, so the player is stopped and released only
        // there. Removing the runnable ends the 500 ms seek bar loop before player is set to null.
        if ((layoutPlay.getVisibility() == View.VISIBLE)) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                    player.reset();
                }
                seekHandler.removeCallbacks(runnable);
                player.release();
                player = null;
            }
        }
        // New_Read_List.click decides the exit. When it is false, the shared read font size is
        // reset to 0 and the normal back runs; otherwise New_Read_List is started with the header
        // text and this activity finishes.
        if (New_Read_List.click == false) {
            SplashScreen.read_font_size=0;
            super.onBackPressed();
        } else {
            Intent loginIntent = new Intent(getApplicationContext(), New_Read_List.class);
            loginIntent.putExtra("Type", headertext.getText().toString());
            startActivity(loginIntent);
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.zoom_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The menu zoom actions only change the textSize field. The rendered page uses fontSize
     * instead, so nothing is redrawn.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_zoom_in) {
            textSize++;

        } else if (item.getItemId() == R.id.action_zoom_out) {
            textSize--;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the remote MP3 address from the reciter code and the surah part. For example qario
     * "02" and format "007" give a path ending in Q02/Surah/007.mp3. The result is also left in
     * the path field.
     */
    public String setLink(String format, String qario) {
        path = Constant.onServer("http://audio.quran-app.example/Data/Quran/Data/Audio/arabic/Qirat/"
                + "Q" + qario + "/Surah/" + format + ".mp3");
        return path;
    }

    /**
     * Decides the play button's state for surahId and qario in a fixed order: downloading, then
     * file in MEDIA_PATH, then file in the app's Downloads folder, then missing.
     * isMediaDownloading comes first because it also drops stale references from pref. Example:
     * surah 2 with code "04" checks 2_04.mp3, unpadded, unlike the URL.
     */
    private void onReceive() {
        if (isMediaDownloading(surahId + "_" + qario + ".mp3")) {
            audioDownloaded = false;
            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
        } else if (isMediaDownloaded(surahId + "_" + qario + ".mp3")) {
            source = Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3";
            // A different file from the one loaded shows play and reveals the seek controls. The
            // file already loaded shows pause or play according to isPlaying.
            if (!tempsource.equals(source)) {
                audioDownloaded = true;
                imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                audioSeek.setVisibility(View.VISIBLE);
                txtCurrentTime.setVisibility(View.VISIBLE);
                txtTotalTime.setVisibility(View.VISIBLE);
            } else {
                if (player.isPlaying()) {
                    imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
                } else {
                    imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            }
        } else if (isMediaDownloadedApi29(getApplicationContext(), surahId + "_" + qario + ".mp3")) {
            // The second location is the app's own external Downloads directory. checkAndPlay and
            // checkDownload use the same path.
            source = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + surahId + "_" + qario + ".mp3";
            if (!tempsource.equals(source)) {
                audioDownloaded = true;
                imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                audioSeek.setVisibility(View.VISIBLE);
                txtCurrentTime.setVisibility(View.VISIBLE);
                txtTotalTime.setVisibility(View.VISIBLE);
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
     * Moves the bar and the elapsed time to the current position, then reposts the runnable, which
     * calls this method again. The loop starts in playAudio and stops only when
     * seekHandler.removeCallbacks runs.
     */
    private void updateSeekBar() {
        audioSeek.setProgress(player.getCurrentPosition());
        txtCurrentTime.setText(milliSecondsToTimer(player.getCurrentPosition()));
        seekHandler.postDelayed(runnable, 500);
    }

    /**
     * Loads the MEDIA_PATH file for the current surah and reciter. An IOException is only printed,
     * and the duration is still read to set the seek bar range and the total time label.
     */
    private void preparePlayer() {
        source = Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3";

        try {
            player.setDataSource(source);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        audioSeek.setMax(player.getDuration());
        txtTotalTime.setText(milliSecondsToTimer(player.getDuration()));
        isFirstTime = false;
    }

    /**
     * The tap handler for the play button, mirroring onReceive's order. A running download goes to
     * checkDownload, which cancels it. A file on disk is paused, resumed or reloaded. A missing
     * file goes to checkDownload, which starts the download.
     */
    private void checkAndPlay() {
        if (isMediaDownloading(surahId + "_" + qario + ".mp3")) {
            checkDownload(surahId + "_" + qario + ".mp3");
        } else if (isMediaDownloaded(surahId + "_" + qario + ".mp3")) {
            source = Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3";
            if (player != null) {
                if (player.isPlaying()) {
                    // Tapping while the loaded track plays pauses it. A playing track that differs
                    // from source is reset and replaced by the newly selected file.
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
                            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            return;
                        }
                        playAudio();
                    }
                } else {
                    // When paused on the same file, it resumes from the current position. A
                    // different file is reset, loaded and prepared before it plays.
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
                            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                            return;
                        }
                        playAudio();
                    }
                }
            }
        } else if (isMediaDownloadedApi29(getApplicationContext(), surahId + "_" + qario + ".mp3")) {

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
                            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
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
                            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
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
     * Builds a call-state listener that pauses on ringing or off-hook. On idle it restarts only
     * when isPlaying is already true.
     */
    public void telephoneCheck() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    player.pause();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    if (player.isPlaying())
                        player.start();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    player.pause();
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
    }

    /**
     * Starts playback and records the file as tempsource, which onReceive, checkAndPlay and
     * resetPlayer compare with source. It also starts the 500 ms seek bar loop.
     */
    private void playAudio() {
        player.start();
        tempsource = source;
        imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
        updateSeekBar();
    }

    /**
     * Example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, which prints as "1:2:05". Hours
     * appear only when above 0, minutes are not padded, and seconds are padded to two digits, so
     * 65,000 ms prints as "1:05".
     */
    private String milliSecondsToTimer(long milliSeconds) {
        String timerString = "";
        String secondsString;

        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0)
            timerString = hours + ":";

        if (seconds < 10)
            secondsString = "0" + seconds;
        else
            secondsString = "" + seconds;

        timerString = timerString + minutes + ":" + secondsString;
        return timerString;
    }

    /**
     * Rewinds to 0 and clears the bar. If the finished track is the one recorded as tempsource,
     * only the play icon is shown; otherwise onReceive recomputes the state.
     */
    private void resetPlayer() {
        player.seekTo(0);
        audioSeek.setProgress(0);
        if (tempsource.equals(source)) {
            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else
            onReceive();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. An empty result array, as on a cancelled request, also
        // shows the toast.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You need to give permission in order to proceed further.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs a network. If no download is running, it builds the link, starts the download and
     * stores its reference in pref under the file name. If one is running, it deletes an existing
     * file or cancels the download and removes the key.
     */
    private void checkDownload(String fN) {
        if (Utils.isNetworkAvailable(this)) {
            String fileToDownload = fN;
            if (!isMediaDownloading(fN)) {
                SharedPreferences.Editor editor = pref.edit();
                int a = 0;
                String link;
                // Surah numbers below 100 are padded to three digits, so 7 gives "007" and 45
                // gives "045". 100 to 114 are used as they are.
                if (surahId <= 9) {
                    a = surahId;
                    link = setLink(String.format("%03d", a), qario);
                } else if (surahId > 9 && surahId < 100) {
                    a = surahId;
                    link = setLink(String.format("%03d", a), qario);
                } else {
                    a = surahId;
                    link = setLink(String.valueOf(a), qario);
                }
                path = SDCardManager.getmediastaus29(getApplicationContext(), fileToDownload);
                downloadReference = MediaDownloadManager.startDownload(fN, link, path);
                // Keyed by the same file name that isMediaDownloading and onReceive build, so
                // those methods can find this download's status.
                editor.putLong(surahId + "_" + qario + ".mp3", downloadReference).apply();
                Toast.makeText(getApplicationContext(), "Download started", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
            } else {
                if (isMediaDownloaded(surahId + "_" + qario + ".mp3")) {
                    deletefile(Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3");
                } else if (isMediaDownloadedApi29(getApplicationContext(), surahId + "_" + qario + ".mp3")) {
                    deletefile(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + surahId + "_" + qario + ".mp3");
                } else {
                    // A missing key gives 0 as the reference. The key is then removed so the state
                    // falls back to "not downloaded".
                    MediaDownloadManager.cancelDownload(pref.getLong(surahId +
                            "_" + qario + ".mp3", 0));
                    pref.edit().remove(surahId + "_" + qario + ".mp3").apply();
                    Toast.makeText(getApplicationContext(), "Download cancelled", Toast.LENGTH_SHORT).show();
                    imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
                }
            }
        } else {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the stored DownloadManager reference for this file name and asks
     * MediaDownloadManager for its status. Paused, pending and running count as downloading. Any
     * other status removes the key, so later checks fall through to the file-exists tests.
     */
    public boolean isMediaDownloading(String audioFileName) {
        boolean isDownloading = false;
        if (pref.contains(audioFileName)) {
            long refValue = pref.getLong(audioFileName, -1);
            // -1 is the default when the key holds no usable value, and such an entry is neither
            // queried nor removed.
            if (refValue > -1) {
                switch (MediaDownloadManager.checkStatus(refValue)) {

                    case "status_paused":
                        isDownloading = true;
                        break;

                    case "status_pending":
                        isDownloading = true;
                        break;

                    case "status_running":
                        isDownloading = true;
                        break;

                    case "status_successful":
                        break;

                    case "status_failed":
                        break;

                    case "status_empty":
                        break;
                }
                if (!isDownloading)
                    pref.edit().remove(audioFileName).apply();
            }
        }
        return isDownloading;
    }

    /**
     * True only when SDCardManager.getMedia reports "media_available" for this name in its media
     * location.
     */
    public boolean isMediaDownloaded(String audioFileName) {
        String mediaAvailability = SDCardManager.getMedia(audioFileName);
        if (mediaAvailability.equals("media_available"))
            return true;
        else
            return false;
    }

    /**
     * The same check as isMediaDownloaded, through SDCardManager.getMediaApi29, for the
     * app-specific storage location.
     */
    public boolean isMediaDownloadedApi29(Context context, String audioFileName) {

        String mediaAvailability = SDCardManager.getMediaApi29(context, audioFileName);
        if (mediaAvailability.equals("media_available"))
            return true;
        else
            return false;
    }

    /**
     * Renders text as an 80 px black image on white for sharing. Example: on a 1080 px wide screen
     * the bitmap is 1060 px wide, the text wraps at 1040 px, and the height is whatever the
     * wrapped layout needs.
     */
    public Bitmap drawText(String text) {
        int width, height;
        if (screenWidth != 0)
            width = screenWidth - 20;
        else
            width = 600;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(80);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf");
        textPaint.setTypeface(tf);
        // StaticLayout wraps the text into lines, and its total height decides the bitmap height,
        // so longer selections make taller images.
        StaticLayout mTextLayout = new StaticLayout(text, textPaint, width - 20, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        height = mTextLayout.getHeight();
        // RGB_565 has no alpha channel, so the canvas is first filled with white paint before the
        // text is drawn.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);
        canvas.save();
        canvas.translate(0, 0);
        mTextLayout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    @Override
    public void onItemClick(String value) {
    }

    @Override
    public void getIndex(int index) {

    }


    /**
     * Focus change codes of 0 or below, which covers the AUDIOFOCUS_LOSS values, pause the player.
     * Positive gain codes start it. Exceptions are swallowed, for example when the player is in a
     * state that does not allow pause or start.
     */
    @Override
    public void onAudioFocusChange(int i) {
        try {
            if (player != null) {
                if (i <= 0) {
                    player.pause();
                } else
                    player.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads a surah. doInBackground reads rows for id and the ayat count; onPostExecute merges
     * them, updates the header and arrows on the UI thread and then renders.
     */
    public class retrieveSuraradata extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog1.show();
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            final_ParaData.clear();
            gatherAayatWithRukuNisf(ParaData);
            txtAyatRange.setText("1" + " - " + max);
            // When the merge yields no blocks, the header and arrows keep their old state, but
            // populatePara still runs and redraws an empty page.
            if (final_ParaData.size() != 0) {

                adapter = new Plain_text_adapter(getApplicationContext(), final_ParaData, "surah");
                imgSurahIntro.setVisibility(View.INVISIBLE);
                imgSurahIntro.setEnabled(false);
                layoutPlay.setVisibility(View.VISIBLE);
                // The surah name is kept in surah_name for the header, for favourites and for the
                // "current_State" match in populatePara.
                surah_name = helper.getSurahName(id);
                txtSubSurahName.setText(surah_name + ":" + id);
                // The arrows follow the surah bounds: 1 hides previous, 114 hides next, and
                // anything between shows both.
                if (surahId == 1) {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.GONE);
                } else if (surahId > 1 && surahId < 114) {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.VISIBLE);
                } else if (surahId == 114) {
                    imgNext.setVisibility(View.GONE);
                    imgPrevious.setVisibility(View.VISIBLE);
                }
            }
            populatePara("surah",fontSize);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Only the rows are read here. final_ParaData is cleared and refilled in
            // onPostExecute, on the UI thread that also draws it.
            ParaData = helper.getSurahTilawat(id);
            max = helper.getMaxAayaat(id);
            return "";
        }
    }

    /**
     * The para counterpart. Its onPostExecute also attaches a Plain_text_adapter to read_list,
     * hides the audio bar and uses the para bounds 1 and 30 for the arrows.
     */
    public class retrieveParadata extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog1.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            final_ParaData.clear();
            gatherAayatWithRukuNisf(ParaData);
            txtAyatRange.setText("1" + " - " + max);
            if (final_ParaData.size() != 0) {
                adapter = new Plain_text_adapter(getApplicationContext(), final_ParaData, "para");
                read_list.setAdapter(adapter);
                layoutPlay.setVisibility(View.GONE);
                if (id == 1) {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.GONE);
                } else if (id > 1 && id < 30) {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.VISIBLE);
                } else if (id == 30) {
                    imgNext.setVisibility(View.GONE);
                    imgPrevious.setVisibility(View.VISIBLE);
                }
                para_name= helper.getParaName(id);
                txtSubSurahName.setText(para_name + ":" + id);
            }
                populatePara("para",fontSize);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Loads the rows for para id and sets max from the para's total ayat count.
            ParaData = helper.getParaTilawat(id);
            max = helper.getTotalAyatpara(id);
            return "";
        }
    }


    /**
     * Used for read_quran pages. It dismisses pd when a page finishes loading and scrolls the page
     * to the top 300 ms later.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(final WebView view, String url) {

            if (PlainText.this.pd.isShowing()) {
                PlainText.this.pd.dismiss();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        view.scrollTo(0, 0);
                    }
                }, 300);
            }
        }
    }
    ProgressDialog dialog1;
    @SuppressLint("WrongConstant")
    private void populatePara(String type, int fontSize) {
        // A new ScrollView on every call means the scroll listener below is attached to a fresh
        // view, and sv always points at the page on screen.
        if (sv != null && scrollChangedListener != null)
            sv.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        sv = new ScrollView(getApplicationContext());
        mainLayout.removeAllViews();
        RelativeLayout.LayoutParams svParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        sv.setLayoutParams(svParams);

        final LinearLayout linearLayout_scroll = new LinearLayout(getApplicationContext());
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayout_scroll.setLayoutParams(scrollParams);
        linearLayout_scroll.setOrientation(LinearLayout.VERTICAL);
        linearLayout_scroll.setGravity(Gravity.CENTER);
        sv.addView(linearLayout_scroll);
        int i = pref.getInt("lastr_id", 0);
        int y_aixs = 0;
        // Same rule as savePosition. The new ScrollView has not scrolled yet, so the y written
        // here is 0.
        if (i != id) {
            y_aixs = sv.getScrollY();
            editor.putString("lastr_type", type).commit();
            editor.putInt("lastr_id", id).commit();
            editor.putString("lastr_range", null).commit();
            editor.putString("lastr_name", name).commit();
            editor.putInt("lastr_x", 0).commit();
            editor.putInt("lastr_y", y_aixs).commit();
            if (type.equals("para")) {
                editor.putString("lastr_type_para", type).commit();
                editor.putInt("lastr_id_para", id).commit();
                editor.putString("lastr_range_para", null).commit();
                editor.putString("lastr_name_para", name).commit();
                editor.putInt("lastr_x_para", 0).commit();
                editor.putInt("lastr_y_para", y_aixs).commit();
            }
        }
        // Saves the position on every scroll away from the top. "current_State" gets para_name or
        // surah_name, which the restore logic at the end of this method compares before scrolling
        // back.
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = sv.getScrollY();
                if (scrollY != 0) {
                    editor.putString("lastr_type", type).commit();
                    editor.putInt("lastr_id", id).commit();
                    editor.putString("lastr_range", null).commit();
                    editor.putString("lastr_name", name).commit();
                    editor.putInt("lastr_x", 0).commit();
                    editor.putInt("lastr_y", scrollY).commit();
                    if (type.equals("para")) {
                        Log.d("HSN",para_name);
                        editor.putString("lastr_type_para", type).commit();
                        editor.putInt("lastr_id_para", id).commit();
                        editor.putString("lastr_range_para", null).commit();
                        editor.putString("lastr_name_para", name).commit();
                        editor.putInt("lastr_x_para", 0).commit();
                        editor.putInt("lastr_y_para", scrollY).commit();
                        editor.putString("current_State", para_name).commit();
                    }else{
                        Log.d("HSN",surah_name);
                        editor.putString("current_State", surah_name).commit();
                    }
                }
            }
        };
        sv.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);

        // Only entries from surah 9 or with non-empty text are drawn. An empty-text entry is drawn
        // only for surah 9, where it produces the surah header that other surahs get from their
        // bismillah entry.
        for (int i1 = 0; i1 < final_ParaData.size(); i1++) {
            if (final_ParaData.get(i1).getSurahId()==9 ||  !final_ParaData.get(i1).getName().equals("")) {
                Surah_Descprition_Model model = helper.getSurahDes(final_ParaData.get(i1).getSurahId());
                // Ordinary ayat blocks take this branch. A block whose text is the bismillah
                // string, or an empty entry of surah 9, goes to the else branch and becomes a
                // surah header banner.
                if (!final_ParaData.get(i1).getName().equals(getResources().getString(R.string.bismillah)) && !final_ParaData.get(i1).getName().equals("")) {
                    RelativeLayout relative = new RelativeLayout(getApplicationContext());
                    LinearLayout linearLayout_header = new LinearLayout(getApplicationContext());
                    linearLayout_header.setOrientation(LinearLayout.HORIZONTAL);
                   linearLayout_header.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params_head;
                    // Header height depends on the device: full height on tablets, 290 px at 500
                    // dpi and above, and 145 px otherwise.
                    if (Utils.istab(getApplicationContext()).equals("Tablet")) {
                         params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayout_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }else{
                        if (getReso()>=500) {
                            params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 290);
                            linearLayout_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 290));
                        }
                        else {

                            params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            linearLayout_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 145));
                        }
                    }

                    if (final_ParaData.get(i1).getName().equals("")) {
                        TextView txtview4 = new TextView(getApplicationContext());
                        LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
                        txtview4.setLayoutParams(param6);
                        txtview4.setGravity(Gravity.CENTER);
                        txtview4.setText(convertEnglishNumberToAraic(String.valueOf(final_ParaData.get(i1).getSurahId())) + "\u0633\u0648\u0631\u06c3 " + final_ParaData.get(i1).getSurahName() + model.getSurah_place() + " " + model.getTarteebe_nuzool());
                        txtview4.setTextColor(Color.parseColor("#000000"));
                        txtview4.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
                        txtview4.setTextSize(fontSize + 10);
                        final TextView tv_n_s = new TextView(getApplicationContext());
                        tv_n_s.setTextColor(Color.parseColor("#ffffff"));
                        tv_n_s.setGravity(Gravity.CENTER_HORIZONTAL);
                        tv_n_s.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                        tv_n_s.setText(convertEnglishNumberToAraic(String.valueOf(final_ParaData.get(i1).getSurahId())));
                        final TextView tv_n_n = new TextView(getApplicationContext());
                        tv_n_n.setTextColor(Color.parseColor("#ffffff"));
                        tv_n_n.setGravity(Gravity.CENTER_HORIZONTAL);
                        tv_n_n.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                        tv_n_n.setText(convertEnglishNumberToAraic(model.getTarteebe_nuzool()));
                        if(Utils.istab(getApplicationContext()).equals("Tablet")) {
                            txtview4.setTextSize(26);
                            tv_n_s.setTextSize(30);
                            tv_n_s.setPadding(0,10,0,0);
                            tv_n_n.setTextSize(30);
                            tv_n_n.setPadding(0,10,0,0);
                        }else{
                            if (getReso()>=500) {
                                txtview4.setTextSize(26);
                                txtview4.setPadding(0, 0, 0, 90);
                                tv_n_s.setTextSize(26);
                                tv_n_s.setPadding(0,0,0,90);
                                tv_n_n.setTextSize(26);
                                tv_n_n.setPadding(0,0,0,90);
                            }
                            else {
                                txtview4.setTextSize(23);
                                txtview4.setPadding(0, 0, 0, 70);
                                tv_n_s.setTextSize(26);
                                tv_n_s.setPadding(0,0,0,40);
                                tv_n_n.setTextSize(26);
                                tv_n_n.setPadding(0,0,0,40);
                            }
                        }
                        txtview4.setIncludeFontPadding(false);
                        linearLayout_header.addView(tv_n_s);
                        linearLayout_header.addView(txtview4);
                        linearLayout_header.addView(tv_n_n);


                        linearLayout_scroll.addView(linearLayout_header);

                        // divider line under the header
                        final TextView txt_ln = new TextView(getApplicationContext());
                        LinearLayout.LayoutParams param7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3);
                        param7.setMargins(100, 0, 100, 0);
                        txt_ln.setLayoutParams(param7);
                        txt_ln.setBackgroundColor(Color.parseColor("#000000"));

                        linearLayout_scroll.addView(txt_ln);


                    }
                    TextView txtview = new TextView(getApplicationContext());
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(10, 0, 10, 0);
                    txtview.setGravity(Gravity.CENTER);
                    txtview.setLayoutParams(params2);
                    txtview.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
                    txtview.setTextSize(fontSize + 8);
                    txtview.setPadding(10, 0, 10, 0);
                    txtview.setLineSpacing((float) 0.0, (float) 1.2);
                    // The ayat text is selectable so the user can copy it; shareImge then turns
                    // the copied text into an image.
                    txtview.setTextIsSelectable(true);
                    txtview.setTextColor(getResources().getColor(R.color.textColor));
                    txtview.setBackgroundColor(getResources().getColor(R.color.white));
                    txtview.setText(final_ParaData.get(i1).getName());
                    linearLayout_scroll.addView(txtview);

                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params3.addRule(RelativeLayout.CENTER_IN_PARENT, -1);


                    LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearLayout.setLayoutParams(params4);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    RelativeLayout textLayout = new RelativeLayout(getApplicationContext());
                    textLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                    if (i1 <= final_ParaData.size() - 1) {
                        RelativeLayout ruku_layut = new RelativeLayout(getApplicationContext());
                        LinearLayout ruku_numberlayout = new LinearLayout(getApplicationContext());
                        LinearLayout.LayoutParams param9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (getReso()>=500) {
                            param9.setMargins(0, 0, 0, 0);
                        }
                        else
                            param9.setMargins(0, 10, 0, 0);
                        ruku_numberlayout.setLayoutParams(param9);
                        ruku_numberlayout.setOrientation(LinearLayout.VERTICAL);

                        RelativeLayout ruba_nisf_layout = new RelativeLayout(getApplicationContext());
                        RelativeLayout sajdaLayout = new RelativeLayout(getApplicationContext());
                        RelativeLayout sajdaCountLayout = new RelativeLayout(getApplicationContext());

                        // Sajda-marked blocks get a label plus a count, each centred in its own
                        // RelativeLayout. Those layouts are added to the marker row even when
                        // empty, so the row order stays fixed.
                        if (final_ParaData.get(i1).getSajda() == 1) {
                            LinearLayout SajdaLayout = new LinearLayout(getApplicationContext());
                            SajdaLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            SajdaLayout.setOrientation(LinearLayout.HORIZONTAL);
                            SajdaLayout.setGravity(Gravity.CENTER_VERTICAL);
                            TextView sajdaText = new TextView(getApplicationContext());
                            sajdaText.setText("السجدۃ");
                            sajdaText.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                            sajdaText.setTextSize(30);
                            sajdaText.setId(R.id.ruku_layout_ruba);
                            sajdaText.setTextColor(getResources().getColor(R.color.colorPrimary));
                            sajdaText.setGravity(Gravity.CENTER);
                            RelativeLayout.LayoutParams sajdaTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            sajdaTextParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                            TextView sajdaCountview = new TextView(getApplicationContext());
                            String nis = final_ParaData.get(i1).getTotal_sajda();
                            // Numeric values, with an optional decimal part, are wrapped in
                            // parentheses, turned into Arabic-Indic digits and drawn at 30: "3"
                            // becomes "(۳)". Other text is shown in parentheses as it is, at 15.
                            if (nis.matches("\\d+(?:\\.\\d+)?")) {
                                try {
                                    sajdaCountview.setText(convertEnglishNumberToAraic("(" + String.valueOf(final_ParaData.get(i1).getTotal_sajda() + ")")));
                                } catch (Exception e) {
                                    sajdaCountview.setText(final_ParaData.get(i1).getTotal_sajda());
                                }
                                sajdaCountview.setTextSize(30);
                            } else {
                                sajdaCountview.setText("(" + final_ParaData.get(i1).getTotal_sajda() + ")");
                                sajdaCountview.setTextSize(15);
                            }
                            sajdaCountview.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
                            sajdaCountview.setId(R.id.ruku_layout_ruba);
                            sajdaCountview.setTextColor(getResources().getColor(R.color.colorPrimary));
                            sajdaCountview.setGravity(Gravity.CENTER);
                            RelativeLayout.LayoutParams sajdaCountParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            sajdaCountParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                            sajdaCountLayout.addView(sajdaCountview, sajdaCountParam);
                            sajdaLayout.addView(sajdaText, sajdaTextParam);
                        }
                        // At most one of the ruba, nisf and salasa labels is shown, checked in
                        // that order, each in its own colour.
                        if (final_ParaData.get(i1).getRuba() == 1) {
                            TextView rubaText = new TextView(getApplicationContext());
                            rubaText.setText("الربع");
                            rubaText.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                            rubaText.setTextSize(30);
                            rubaText.setId(R.id.ruku_layout_ruba);
                            rubaText.setTextColor(getResources().getColor(R.color.green));
                            LinearLayout.LayoutParams rubaTextparam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            rubaTextparam.setMargins(0, 0, 10, 0);
                            ruba_nisf_layout.addView(rubaText, rubaTextparam);
                        } else if (final_ParaData.get(i1).getNisf() == 1) {
                            TextView nise = new TextView(getApplicationContext());
                            nise.setText("النصف");
                            nise.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                            nise.setTextSize(30);
                            nise.setId(R.id.ruku_layout_ruba);
                            nise.setTextColor(getResources().getColor(R.color.red));
                            LinearLayout.LayoutParams niseParam1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            niseParam1.setMargins(0, 0, 10, 0);
                            ruba_nisf_layout.addView(nise, niseParam1);

                        } else if (final_ParaData.get(i1).getSalasa() == 1) {
                            TextView nise = new TextView(getApplicationContext());
                            nise.setText("الثلٰث" + "ۃ");
                            nise.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                            nise.setTextSize(30);
                            nise.setId(R.id.ruku_layout_ruba);
                            nise.setTextColor(getResources().getColor(R.color.blue));
                            LinearLayout.LayoutParams niseParam1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            niseParam1.setMargins(0, 0, 10, 0);
                            ruba_nisf_layout.addView(nise, niseParam1);

                        }

                        linearLayout.addView(sajdaCountLayout);
                        linearLayout.addView(sajdaLayout);
                        linearLayout.addView(ruba_nisf_layout);

                        // At a ruku end a large glyph is drawn with the surah's ruku total beside
                        // it. The ruku number within the surah and the ruku number from the row
                        // sit in the vertical layout next to it.
                        if (final_ParaData.get(i1).getRukuChange() == 1) {
                            final TextView ruku_txt = new TextView(getApplicationContext());
                            ruku_txt.setTextSize(50);
                            ruku_txt.setId(R.id.txts);
                            ruku_txt.setText("ع");
                            ruku_txt.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                            ruku_txt.setTextColor(getResources().getColor(R.color.purple_dark));
                            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            param1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                            ruku_txt.setLayoutParams(param1);
                            ruku_layut.addView(ruku_txt, param1);

                            final TextView ruku_txt_number = new TextView(getApplicationContext());
                            // Only the top margin of the surah ruku total changes by device: 40 px
                            // on tablets, 100 at 500 dpi and above, 75 for 451 to 499, and 60
                            // below that.
                            if (Utils.istab(getApplicationContext()).equals("Tablet")) {
                                ruku_txt_number.setTextSize(30);
                                ruku_txt_number.setGravity(Gravity.CENTER);
                                ruku_txt_number.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                                ruku_txt_number.setText(convertEnglishNumberToAraic(String.valueOf(" " + helper.getTotalSurahRuku(final_ParaData.get(i1).getSurahId(), final_ParaData.get(i1).getSurahRuku()))));
                                ruku_txt_number.setTextColor(getResources().getColor(R.color.purple_dark));
                                RelativeLayout.LayoutParams paramruku_number = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                paramruku_number.setMargins(20, 40, 0, 0);
                                ruku_layut.addView(ruku_txt_number, paramruku_number);
                            }else{
                                if (getReso() >= 500) {
                                    ruku_txt_number.setTextSize(30);
                                    ruku_txt_number.setGravity(Gravity.CENTER);
                                    ruku_txt_number.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                                    ruku_txt_number.setText(convertEnglishNumberToAraic(String.valueOf(" " + helper.getTotalSurahRuku(final_ParaData.get(i1).getSurahId(), final_ParaData.get(i1).getSurahRuku()))));
                                    ruku_txt_number.setTextColor(getResources().getColor(R.color.purple_dark));
                                    RelativeLayout.LayoutParams paramruku_number = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    paramruku_number.setMargins(20, 100, 0, 0);
                                    ruku_layut.addView(ruku_txt_number, paramruku_number);
                                } else if (getReso() > 450 && getReso() < 500) {
                                    ruku_txt_number.setTextSize(30);
                                    ruku_txt_number.setGravity(Gravity.CENTER);
                                    ruku_txt_number.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                                    ruku_txt_number.setText(convertEnglishNumberToAraic(String.valueOf(" " + helper.getTotalSurahRuku(final_ParaData.get(i1).getSurahId(), final_ParaData.get(i1).getSurahRuku()))));
                                    ruku_txt_number.setTextColor(getResources().getColor(R.color.purple_dark));
                                    RelativeLayout.LayoutParams paramruku_number = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    paramruku_number.setMargins(20, 75, 0, 0);
                                    ruku_layut.addView(ruku_txt_number, paramruku_number);
                                } else {
                                    ruku_txt_number.setTextSize(30);
                                    ruku_txt_number.setGravity(Gravity.CENTER);
                                    ruku_txt_number.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                                    ruku_txt_number.setText(convertEnglishNumberToAraic(String.valueOf(" " + helper.getTotalSurahRuku(final_ParaData.get(i1).getSurahId(), final_ParaData.get(i1).getSurahRuku()))));
                                    ruku_txt_number.setTextColor(getResources().getColor(R.color.purple_dark));
                                    RelativeLayout.LayoutParams paramruku_number = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    paramruku_number.setMargins(20, 60, 0, 0);
                                    ruku_layut.addView(ruku_txt_number, paramruku_number);
                                }
                            }


                                    final TextView ruku_number = new TextView(getApplicationContext());
                                ruku_number.setText(convertEnglishNumberToAraic(String.valueOf(final_ParaData.get(i1).getSurahRuku())));
                                ruku_number.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                                ruku_number.setIncludeFontPadding(false);
                                ruku_number.setTextSize(30);
                                ruku_number.setId(R.id.ruku_layout_ruba);
                                ruku_number.setTextColor(getResources().getColor(R.color.purple_dark));


                                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                if (getReso() >= 500) {
                                    param2.setMargins(0, 15, 0, 0);
                                } else
                                    param2.setMargins(0, 0, 0, 0);
                                ruku_numberlayout.addView(ruku_number, param2);

                                final TextView ruku = new TextView(getApplicationContext());
                                // The first para counts one ruku less
                                if(final_ParaData.get(i1).getParaId()==1)
                                    ruku.setText(convertEnglishNumberToAraic(String.valueOf(final_ParaData.get(i1).getRukuNumber()-1)));
                                else
                                    ruku.setText(convertEnglishNumberToAraic(String.valueOf(final_ParaData.get(i1).getRukuNumber())));
                                ruku.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                                ruku.setIncludeFontPadding(false);
                                ruku.setTextSize(30);
                                ruku.setTextColor(getResources().getColor(R.color.purple_dark));
                                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                if (getReso() >= 500)
                                    param3.setMargins(0, 0, 0, 0);
                                else
                                    param3.setMargins(0, 0, 0, 0);


                                ruku_numberlayout.addView(ruku, param3);


                                linearLayout.addView(ruku_numberlayout);
                                linearLayout.addView(ruku_layut);
                            }
                        }
                        relative.addView(linearLayout, params3);

                        linearLayout_scroll.addView(relative);
                } else {

                    // Builds the surah banner: the surah_header image stretched FIT_XY, a row with
                    // the surah number, name with place, and revelation order, the total ruku on
                    // the left, the total ayat on the right, and the block's own text over them.
                    RelativeLayout relative = new RelativeLayout(getApplicationContext());
                    LinearLayout linearLayout_header = new LinearLayout(getApplicationContext());
                    linearLayout_header.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout_header.setGravity(Gravity.CENTER);
                     LinearLayout.LayoutParams params_head;
                    if(Utils.istab(getApplicationContext()).equals("Tablet")){
                         params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        linearLayout_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                    }
                    else if (getReso()>=500) {
                            params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 290);
                            linearLayout_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 290));
                        }
                        else if(getReso()>450 && getReso()<500){
                            params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 230);
                            linearLayout_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 230));
                        }
                        else {
                            params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            linearLayout_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 145));
                        }


                    TextView txtview6 = new TextView(getApplicationContext());
                    txtview6.setGravity(Gravity.CENTER_HORIZONTAL);

                    txtview6.setText("  " + final_ParaData.get(i1).getSurahName() + "  " + "(" + model.getSurah_place() + ")" + "  ");
                    txtview6.setTextColor(Color.parseColor("#ffffff"));
                    txtview6.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));


                    final TextView tv_n_n = new TextView(getApplicationContext());
                    tv_n_n.setTextColor(Color.parseColor("#ffffff"));
                    tv_n_n.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv_n_n.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));

                    final TextView tv_n_s = new TextView(getApplicationContext());
                    tv_n_s.setTextColor(Color.parseColor("#ffffff"));
                    tv_n_s.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv_n_s.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                    // Numbers from the model and the row are converted to Arabic-Indic digits
                    // before display.
                    tv_n_s.setText(convertEnglishNumberToAraic(String.valueOf(final_ParaData.get(i1).getSurahId())));


                    tv_n_n.setText(convertEnglishNumberToAraic(model.getTarteebe_nuzool()));

                        if(Utils.istab(getApplicationContext()).equals("Tablet")){
                            tv_n_n.setTextSize(30);
                            tv_n_n.setPadding(0,10,0,0);
                            tv_n_s.setTextSize(30);
                            tv_n_s.setPadding(0,10,0,0);
                            txtview6.setTextSize(26);
                        }else{
                            if (getReso()>=500) {
                                txtview6.setTextSize(26);
                                txtview6.setPadding(0, 0, 0, 130);
                                tv_n_n.setTextSize(26);
                                tv_n_n.setPadding(0, 0, 0, 130);
                                tv_n_s.setTextSize(26);
                                tv_n_s.setPadding(0, 0, 0, 130);
                            }
                            else if(getReso()>450 && getReso()<500){
                                txtview6.setTextSize(23);
                                txtview6.setPadding(0, 0, 0, 110);
                                tv_n_n.setTextSize(26);
                                tv_n_n.setPadding(0, 0, 0, 60);
                                tv_n_s.setTextSize(26);
                                tv_n_s.setPadding(0, 0, 0, 60);
                            }
                            else {
                                txtview6.setTextSize(23);
                                txtview6.setPadding(0, 0, 0, 70);
                                tv_n_n.setTextSize(26);
                                tv_n_n.setPadding(0, 0, 0, 40);
                                tv_n_s.setTextSize(26);
                                tv_n_s.setPadding(0, 0, 0, 40);
                            }
                        }

                        txtview6.setIncludeFontPadding(false);
                        linearLayout_header.addView(tv_n_n);
                        linearLayout_header.addView(txtview6);
                        linearLayout_header.addView(tv_n_s);


                        TextView txt_ln = new TextView(getApplicationContext());

                        LinearLayout.LayoutParams param7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3);
                        param7.setMargins(100, 0, 100, 0);
                        txt_ln.setLayoutParams(param7);
                        txt_ln.setBackgroundColor(Color.parseColor("#ffffff"));

                        final TextView txt_view3 = new TextView(getApplicationContext());
                        txt_view3.setGravity(Gravity.CENTER);
                            txt_view3.setIncludeFontPadding(false);
                        txt_view3.setText(final_ParaData.get(i1).getName());
                          txt_view3.setTextColor(Color.parseColor("#ffffff"));
                        txt_view3.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
                           if(Utils.istab(getApplicationContext()).equals("Tablet")){
                                txt_view3.setTextSize(26);
                               txt_view3.setPadding(0,62,0,0);
                            }else {
                               // Landscape and portrait get the same top padding in every band, so
                               // only the density band decides where the text sits on the banner.
                               int n = getResources().getConfiguration().orientation;
                               if (getReso() >= 500) {
                                   txt_view3.setTextSize(26);
                                   if (n == Configuration.ORIENTATION_LANDSCAPE)
                                       txt_view3.setPadding(0, 130, 0, 0);
                                   else
                                       txt_view3.setPadding(0, 130, 0, 0);
                               } else if (getReso() > 450 && getReso() < 500) {
                                   txt_view3.setTextSize(23);
                                   if (n == Configuration.ORIENTATION_LANDSCAPE)
                                       txt_view3.setPadding(0, 99, 0, 0);
                                   else
                                       txt_view3.setPadding(0, 99, 0, 0);
                               } else {
                                   txt_view3.setTextSize(23);
                                   if (n == Configuration.ORIENTATION_LANDSCAPE)
                                       txt_view3.setPadding(0, 62, 0, 0);
                                   else
                                       txt_view3.setPadding(0, 62, 0, 0);
                               }
                           }

                        final ImageView view = new ImageView(getApplicationContext());
                        view.setImageResource(R.drawable.surah_header);
                        view.setScaleType(ImageView.ScaleType.FIT_XY);
                        view.setAdjustViewBounds(true);
                        LinearLayout.LayoutParams params3;
                       // Only the 451 to 499 dpi band gives the banner image a fixed 230 px
                       // height; other devices use MATCH_PARENT.
                       if (getReso()>450 && getReso()<500)
                            params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 230);
                        else
                            params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams(params3);

                        LinearLayout.LayoutParams toptextparam2;
                       if(getReso()>450 && getReso()<500){
                            toptextparam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        }else{
                            toptextparam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        }
                        toptextparam2.gravity = Gravity.RIGHT;
                        if(Utils.istab(getApplicationContext()).equals("Tablet")){
                            toptextparam2.setMargins(0, 65, 30, 0);
                        }else {
                            if (getReso() >= 500) {
                                toptextparam2.setMargins(0, 150, 70, 0);
                            } else {
                                toptextparam2.setMargins(0, 65, 30, 0);
                            }
                        }
                        LinearLayout.LayoutParams ruku_number_param_top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        ruku_number_param_top.gravity = Gravity.LEFT;
                        // The second setMargins call replaces the first, so tablets end up with a
                        // left margin of 30 and a top margin of 65.
                        if(Utils.istab(getApplicationContext()).equals("Tablet")){
                            ruku_number_param_top.setMargins(70, 150, 0, 0);
                            ruku_number_param_top.setMargins(30, 65, 0, 0);
                        }else{
                            if (getReso()>=500){
                                ruku_number_param_top.setMargins(70, 150, 0, 0);
                            }else
                                ruku_number_param_top.setMargins(40, 65, 0, 0);
                        }





                        final TextView txt_ruku_num = new TextView(getApplicationContext());
                        txt_ruku_num.setGravity(Gravity.LEFT);
                        txt_ruku_num.setText(convertEnglishNumberToAraic(model.getSurah_total_ruku()));
                        txt_ruku_num.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                        if(Utils.istab(getApplicationContext()).equals("Tablet")) {
                            txt_ruku_num.setTextSize(26);
                        }else{
                           if (getReso()>=500) {
                               txt_ruku_num.setTextSize(26);
                           }
                           else if(getReso()>450 && getReso()<500){
                               txt_ruku_num.setTextSize(23);
                               txt_ruku_num.setPadding(60,110,0,0);
                           }
                           else {
                               txt_ruku_num.setTextSize(23);
                           }
                        }
                        txt_ruku_num.setTextColor(Color.parseColor("#ffffff"));
                        txt_ruku_num.setLayoutParams(ruku_number_param_top);




                        final TextView txt_ayat_num = new TextView(getApplicationContext());
                        txt_ayat_num.setGravity(Gravity.RIGHT);
                        txt_ayat_num.setText(convertEnglishNumberToAraic(model.getSurah_toal_aayat()));
                        txt_ayat_num.setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                        if(Utils.istab(getApplicationContext()).equals("Tablet")){
                            txt_ayat_num.setTextSize(26);
                        }else {
                           if (getReso() >= 500) {
                               txt_ayat_num.setTextSize(26);
                           }
                           else if(getReso()>450 && getReso()<500){
                               txt_ayat_num.setPadding(0, 110, 60, 0);
                               txt_ayat_num.setTextSize(23);
                           }
                           else
                               txt_ayat_num.setTextSize(23);
                        }
                        txt_ayat_num.setTextColor(Color.parseColor("#ffffff"));
                        txt_ayat_num.setLayoutParams(toptextparam2);
                        // The order of addView sets the drawing order in the RelativeLayout: the
                        // image goes first and sits underneath, and the header row, numbers and
                        // text are drawn on top of it.
                        relative.addView(view, params3);
                        relative.addView(linearLayout_header);
                        relative.addView(txt_ruku_num);
                        relative.addView(txt_ayat_num);
                        relative.addView(txt_view3, params_head);

                        linearLayout_scroll.addView(relative);

                    }
            }
        }

        // The page is attached before scrolling, so scroolDelay works on the ScrollView that is on
        // screen.
        mainLayout.addView(sv);
        // Restores the scroll only when the stored type matches and, without the "from_lastread"
        // extra, only when the stored "current_State" equals the current para or surah name.
        // Example: reopening the surah last scrolled scrolls to lastr_y; another surah only closes
        // dialog1.
        if (pref.getString("lastr_type","").equals("para")) {
            // A launch from the last-read entry in para mode uses the para-specific offset
            // lastr_y_para rather than the shared lastr_y.
            if (getIntent().getBooleanExtra("from_lastread", false))
                scroolDelay(pref.getInt("lastr_y_para", 0));
            else {
                if (para_name.equals(pref.getString("current_State", "")))
                    scroolDelay(pref.getInt("lastr_y", 0));
                else
                    dialog1.dismiss();
            }
        } else if (pref.getString("lastr_type","").equals("surah")){
            if (surah_name.equals(pref.getString("current_State", "")))
                scroolDelay(pref.getInt("lastr_y", 0));
            else
                dialog1.dismiss();

        }
        else {
            dialog1.dismiss();
        }
    }

    int delay_time;

    /**
     * Scrolls to pos after a delay: 2000 ms, or 4000 ms on Lollipop and below, doubled to 4000 and
     * 8000 ms when id is 2. dialog1 stays up until the scroll runs.
     */
    private void scroolDelay(int pos) {
        if (id == 2) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                delay_time = 8000;
            } else
                delay_time = 4000;
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                delay_time = 4000;
            } else
                delay_time = 2000;
        }
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                sv.smoothScrollTo(0, pos);
                dialog1.dismiss();
            }
        }, delay_time);
    }

    /**
     * Merges consecutive ayat rows into display blocks appended to final_ParaData. A block ends at
     * a ruku end, at a ruba, sajda, nisf or salasa marker, before a header row with ayat number 0,
     * or at the last row. Each block keeps the metadata of the row that ended it.
     */
    private void gatherAayatWithRukuNisf(ArrayList<Para> paraData) {
        StringBuilder builder = null;
        int rukuNumber = 0;
        for (int i = 0; i < paraData.size(); i++) {
            if (paraData.get(i).getRukuChange() == 0) {
                if (builder == null) {
                    builder = new StringBuilder();
                    rukuNumber = 0;
                }
                // Ayat number 0 marks a header row, such as a bismillah. Pending text is flushed
                // first with the metadata of row i - 1, which exists because the builder only has
                // text after an earlier row was appended. The header row then becomes a block of
                // its own.
                if (paraData.get(i).getAayatNumber() == 0) {
                    if (builder.length() != 0) {
                        Para para = new Para();
                        para.setName(builder.toString());
                        para.setsurahName(paraData.get(i - 1).getSurahName());
                        para.setAayatNumber(paraData.get(i - 1).getAayatNumber());
                        para.setSurahId(paraData.get(i - 1).getSurahid());
                        para.setRukuNumber(paraData.get(i - 1).getRukuNumber());
                        para.setSurahRuku(paraData.get(i - 1).getSurahRuku());
                        para.setParaId(paraData.get(i - 1).getParaId());
                        para.setTotalRuku(rukuNumber);
                        para.setSajda(paraData.get(i - 1).getSajda());
                        para.setRuba(paraData.get(i - 1).getRuba());
                        para.setSalasa(paraData.get(i - 1).getSalasa());
                        para.setNisf(paraData.get(i - 1).getNisf());
                        para.setRukuChange(paraData.get(i - 1).getRukuChange());
                        para.setTotal_sajda(paraData.get(i - 1).getTotal_sajda());
                        final_ParaData.add(para);
                    }
                    builder = new StringBuilder();
                    Para para = new Para();
                    para.setName(paraData.get(i).getName());
                    para.setsurahName(paraData.get(i).getSurahName());
                    para.setAayatNumber(paraData.get(i).getAayatNumber());
                    para.setSurahId(paraData.get(i).getSurahid());
                    para.setRukuNumber(paraData.get(i).getRukuNumber());
                    para.setSurahRuku(paraData.get(i).getSurahRuku());
                    para.setParaId(paraData.get(i).getParaId());
                    para.setSajda(paraData.get(i).getSajda());
                    para.setRuba(paraData.get(i).getRuba());
                    para.setSalasa(paraData.get(i).getSalasa());
                    para.setNisf(paraData.get(i).getNisf());
                    para.setRukuChange(paraData.get(i).getRukuChange());
                    para.setTotal_sajda(paraData.get(i).getTotal_sajda());
                    para.setTotalRuku(rukuNumber);
                    final_ParaData.add(para);
                    rukuNumber = paraData.get(i).getRukuNumber();
                    rukuNumber = 0;
                } else {
                    paraData.get(i).getRukuNumber();
                    builder = builder.append(paraData.get(i).getName());
                    // Example: rows a1, a2 (ruba 1), a3, a4 (ruku end) give the blocks "a1a2" with
                    // a2's ruba flag and totalRuku 1, then "a3a4" with a4's ruku flag and
                    // totalRuku 2. rukuNumber counts appended rows without a marker and is not
                    // reset when a marker block is emitted.
                    if ((paraData.get(i).getRuba() == 1
                            || paraData.get(i).getSajda() == 1
                            || paraData.get(i).getNisf() == 1
                            || paraData.get(i).getSalasa() == 1)
                    ) {
                        Para para = new Para();
                        para.setName(builder.toString());
                        para.setsurahName(paraData.get(i).getSurahName());
                        para.setAayatNumber(paraData.get(i).getAayatNumber());
                        para.setSurahId(paraData.get(i).getSurahid());
                        para.setRukuNumber(paraData.get(i).getRukuNumber());
                        para.setSurahRuku(paraData.get(i).getSurahRuku());
                        para.setParaId(paraData.get(i).getParaId());
                        para.setTotalRuku(rukuNumber);
                        para.setSajda(paraData.get(i).getSajda());
                        para.setRukuChange(paraData.get(i).getRukuChange());
                        para.setTotal_sajda(paraData.get(i).getTotal_sajda());
                        para.setRuba(paraData.get(i).getRuba());
                        para.setSalasa(paraData.get(i).getSalasa());
                        para.setNisf(paraData.get(i).getNisf());
                        final_ParaData.add(para);

                        builder = new StringBuilder();
                    } else
                        rukuNumber++;
                }
            } else {
                // The ruku-end row is appended to the pending text and the block is emitted with
                // this row's flags. populatePara draws the ruku glyph for it because rukuChange is
                // 1.
                if (builder == null) {
                    builder = new StringBuilder();
                }
                StringBuilder builder1 = builder.append(paraData.get(i).getName());
                Para para = new Para();
                para.setName(builder1.toString());
                para.setsurahName(paraData.get(i).getSurahName());
                para.setAayatNumber(paraData.get(i).getAayatNumber());
                para.setSurahId(paraData.get(i).getSurahid());
                para.setRukuNumber(paraData.get(i).getRukuNumber());
                para.setSurahRuku(paraData.get(i).getSurahRuku());
                para.setParaId(paraData.get(i).getParaId());
                para.setTotalRuku(rukuNumber);
                para.setSajda(paraData.get(i).getSajda());
                para.setRuba(paraData.get(i).getRuba());
                para.setSalasa(paraData.get(i).getSalasa());
                para.setNisf(paraData.get(i).getNisf());
                para.setRukuChange(paraData.get(i).getRukuChange());
                para.setTotal_sajda(paraData.get(i).getTotal_sajda());

                final_ParaData.add(para);

                builder = new StringBuilder();
                rukuNumber = paraData.get(i).getRukuNumber();
                // A ruku-end row with ayat number 0 is added a second time as its own block with
                // totalRuku 0. Otherwise the count restarts at 1.
                if (paraData.get(i).getAayatNumber() == 0) {
                    Para para1 = new Para();
                    para1.setName(paraData.get(i).getName());
                    para1.setsurahName(paraData.get(i).getSurahName());
                    para1.setAayatNumber(paraData.get(i).getAayatNumber());
                    para1.setSurahId(paraData.get(i).getSurahid());
                    para1.setRukuNumber(paraData.get(i).getRukuNumber());
                    para1.setSurahRuku(paraData.get(i).getSurahRuku());
                    para1.setParaId(paraData.get(i).getParaId());
                    para1.setTotalRuku(0);
                    para1.setSajda(paraData.get(i).getSajda());
                    para1.setRuba(paraData.get(i).getRuba());
                    para1.setSalasa(paraData.get(i).getSalasa());
                    para1.setNisf(paraData.get(i).getNisf());
                    para1.setRukuChange(paraData.get(i).getRukuChange());
                    para1.setTotal_sajda(paraData.get(i).getTotal_sajda());
                    final_ParaData.add(para1);
                    rukuNumber = 0;
                } else {
                    rukuNumber = 1;
                }
            }

            // After the final row, any leftover text becomes the last block with that row's
            // metadata, so text after the last marker is not lost.
            if (i == paraData.size() - 1 && builder.length() != 0) {
                Para para = new Para();
                para.setName(builder.toString());
                para.setsurahName(paraData.get(i).getSurahName());
                para.setAayatNumber(paraData.get(i).getAayatNumber());
                para.setSurahId(paraData.get(i).getSurahid());
                para.setRukuNumber(paraData.get(i).getRukuNumber());
                para.setSurahRuku(paraData.get(i).getSurahRuku());
                para.setParaId(paraData.get(i).getParaId());
                para.setTotalRuku(rukuNumber);
                para.setSajda(paraData.get(i).getSajda());
                para.setRuba(paraData.get(i).getRuba());
                para.setSalasa(paraData.get(i).getSalasa());
                para.setNisf(paraData.get(i).getNisf());
                para.setTotal_sajda(paraData.get(i).getTotal_sajda());
                final_ParaData.add(para);
                para.setRukuChange(paraData.get(i).getRukuChange());
                builder = new StringBuilder();
                rukuNumber = 0;
            }
        }


    }

    /**
     * Deletes the file only if it exists and prints whether the delete worked. Nothing reports the
     * outcome back to the caller.
     */
    public void deletefile(String path) {
        File file = new File(path);
        boolean deleted = false;
        if (file.exists()) {
            deleted = file.delete();
            if (deleted) {
                System.out.println("file Deleted :");
            } else
                System.out.println("file not Deleted :");
        }
    }

    private String convertEnglishNumberToAraic(String input) {
        // Converts the digits 0-9 to ۰-۹
        char[] arabicChars = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < input.length(); i++) {
            if (Character.isDigit(input.charAt(i))) {
                // '0' is code 48, so '7' gives index 7 and becomes ۷. Example: "(12)" turns into
                // "(۱۲)", and non-digits such as the parentheses pass through unchanged.
                int charIndex = input.charAt(i) - 48;
                builder.append(arabicChars[charIndex]);
            } else {
                builder.append(input.charAt(i));
            }
        }
        return builder.toString();
    }

    /**
     * Returns densityDpi, which populatePara compares with 450 and 500 to choose sizes and
     * margins. For example 480 falls in the 451 to 499 band, and 560 or 640 count as 500 and
     * above.
     */
    public int getReso() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.d("Desity", String.valueOf(dm.densityDpi));
        return dm.densityDpi;
    }
}
