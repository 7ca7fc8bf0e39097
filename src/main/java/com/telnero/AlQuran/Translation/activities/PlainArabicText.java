/*
 * Shows one surah or one para of Quran text in a vertical RecyclerView, with next and previous
 * navigation, a recitation download and player for surahs, and sharing of copied text as an image.
 * onCreate reads type, id, name and saved scroll offsets from the launching intent, sets the
 * navigation bound and calls loadData. loadData picks a two-digit reciter code and starts
 * retrieveParadata or retrieveSuraradata; for surahs it also refreshes the audio button through
 * onReceive. Audio files are named surahId_qario.mp3 under Constants.MEDIA_PATH, and a running
 * download's id is kept in SharedPreferences under that same name, which isMediaDownloading,
 * checkDownload and onReceive all read. The fields source, tempsource and player together decide
 * whether a tap on the audio button plays, pauses, reloads or downloads.
 */
package com.telnero.AlQuran.Translation.activities;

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
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements ItemClick so adapters can call back into the screen; only onItemClick acts, by
 * refreshing the current adapter.
 */
public class PlainArabicText extends AppCompatActivity implements ItemClick {
    ImageView share, menu_icon, back_img;
    TextView headertext;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    WebView read_quran;
    WebSettings settings;
    RelativeLayout zoom_layout, activity_read_quran;
    RecyclerView read_list;
    TextView txtSubSurahName, txtTopic,txtPlainArabicText;
    ImageView zoom_in, zoom_out;
    ImageView imgSurahIntro;
    ImageView imgPrevious;
    ImageView imgNext;
    ImageView imgPlayAudio;
    TextView txtCurrentTime, txtTotalTime;
    SeekBar audioSeek;
    /**
     * True only after onReceive finds the current file on storage and it is not the file the
     * player already holds; it decides whether the seek controls stay hidden at the end of
     * onCreate.
     */
    boolean audioDownloaded;
    String type;
    String name;
    /**
     * Current para or surah number, starting at 1; next and previous change it, and the scroll
     * listener saves it as lastr_id.
     */
    int id;
    /**
     * Ayat total for the loaded para or surah, set by the background task and shown as the upper
     * end of the range label.
     */
    int max;
    /**
     * Display width in pixels; drawText falls back to a 600 px image when this is still 0.
     */
    int screenWidth = 0;
    public Boolean nextprev = false;
    IntroDialog dialog;
    ImageView sndimg;
    ClipboardManager clipboardManager;
    LinearLayout zoom_dropdown;
    ProgressDialog pd;
    SeekBar seekbar;
    private int overallXScroll = 0;
    /**
     * Scroll offsets passed in by the launching intent, replayed with scrollBy three seconds after
     * each load.
     */
    int x_axis, y_aixs;
    String range;
    ImageView play_btn;
    ArrayList<Para> ParaData;
    /**
     * List handed to Plain_text_adapter; the background tasks clear it and refill it with the rows
     * from the database.
     */
    ArrayList<Para> final_ParaData;
    Plain_text_adapter adapter;
    MainDBHelper helper;
    private BroadcastReceiver downloadReceiver;
    LinearLayout layoutPlay;
    long downloadReference;
    ProgressDialog dialog1;
    /**
     * Upper bound for the next button: 30 for paras, 114 for surahs.
     */
    int inc, dec;
    /**
     * Set only in the surah branch of loadData, so it stays 0 in para mode; every audio file name
     * and download key is built from it.
     */
    int surahId;
    /**
     * Starting font size for the options-menu zoom, changed by one per tap.
     */
    int textSize = 18;

    Spinner spnQari;
    ArrayList<String> qarilist;
    /**
     * Two-digit reciter code such as "04", part of both the local file name and the remote path.
     */
    String qario;
    TextView ayatCount, txtAyatRange;
    String temp_qari;
    int temp_surah;
    /**
     * Local path of the audio file for the current surah and reciter, rebuilt before each check.
     */
    String source;
    /**
     * Holds the remote URL after setLink, then the storage location returned by
     * SDCardManager.getmediastaus inside checkDownload.
     */
    String path;
    MediaPlayer player;
    TextView txtHeader;
    Handler seekHandler;
    String text;
    boolean isFirstTime = true;
    /**
     * Path of the file last started by playAudio, empty until then; comparing it with source tells
     * whether the player already holds the current file.
     */
    String tempsource = "";
    PhoneStateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_arabic_text);

        activity_read_quran = findViewById(R.id.activity_read_quran);
        // Download-complete broadcasts are sent to onReceive so the audio button switches from
        // cancel to play once the file lands; registration happens in onResume.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PlainArabicText.this.onReceive();
            }
        };
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        read_list = findViewById(R.id.read_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        read_list.setLayoutManager(layoutManager);
        ParaData = new ArrayList<>();
        dialog1 = new ProgressDialog(this);
        dialog1.setTitle("Please wait...");
        dialog1.setCanceledOnTouchOutside(false);
        final_ParaData = new ArrayList<>();

        // The clipboard is set to an empty plain-text clip so shareImge finds empty text until the
        // user copies something on this screen.
        ClipData clip = ClipData.newPlainText("", "");
        clipboardManager.setPrimaryClip(clip);
        //Initialize download manager
        MediaDownloadManager.init(this);
        zoom_dropdown = (LinearLayout) findViewById(R.id.zoom_dropdown);
        seekbar = (SeekBar) findViewById(R.id.mySeekBar);
        spnQari = (Spinner) findViewById(R.id.spnQaari);
        qarilist = new ArrayList<>();
        // Four reciter labels; the selection listener and loadData swap positions 0 and 3 before
        // turning a position into a reciter code.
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
        helper = MainDBHelper.getInstance(PlainArabicText.this);
        play_btn = findViewById(R.id.play_btn);
        layoutPlay = (LinearLayout) findViewById(R.id.layoutPlay);
        zoom_layout = findViewById(R.id.zoom_layout);
        zoom_in = findViewById(R.id.zoom_in);
        zoom_out = findViewById(R.id.zoom_out);
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        audioSeek = findViewById(R.id.audioSeek);
        txtCurrentTime = findViewById(R.id.txtCurrentTime);
        txtTotalTime = findViewById(R.id.txtTotalTime);
        seekHandler = new Handler();
        player = new MediaPlayer();

        zoom_layout.setVisibility(View.VISIBLE);

        pref = getApplicationContext().getSharedPreferences("My Pref", 0); // 0 - for private mode
        editor = pref.edit();
        share = findViewById(R.id.menu_icon);
        share.setImageDrawable(null);
        share.setImageResource(R.drawable.menu);
        // Width read here sizes the bitmap that drawText produces for sharing.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        //Toolbar
        headertext = (TextView) findViewById(R.id.headertext);
        headertext.setText("قرآنِ کریم");

        zoom_in.setVisibility(View.GONE);

        headertext.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));

        Spinner_Adapter spinnerAdapter = new Spinner_Adapter(getApplicationContext(), qarilist);
        spnQari.setAdapter(spinnerAdapter);

        // Marks the last reading mode; commit writes synchronously before the screen goes on.
        editor.putString("last_reading_type", "read").commit();

        read_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates horizontal deltas, though only the latest dx is saved below.
                overallXScroll = overallXScroll + dx;
                int vsc = read_list.computeVerticalScrollOffset();

                float verticalScale = read_list.getScaleY();
                Log.d("check", "overallXScroll->" + dx + "       " + vsc);
                // Saves the resume point only when the list is not at its very top, so scrolling
                // back to offset 0 leaves the last saved position in place. Example: a scroll of
                // dy 40 from offset 200 saves lastr_x 0 and lastr_y 240, with lastr_range cleared
                // to null.
                if (vsc != 0) {
                    editor.putString("lastr_type", type).commit();
                    editor.putInt("lastr_id", id).commit();
                    editor.putString("lastr_range", null).commit();
                    editor.putString("lastr_name", name).commit();
                    editor.putInt("lastr_x", dx).commit();
                    editor.putInt("lastr_y", vsc).commit();
                }

            }
        });

        // Returns false in both branches so the WebView still receives the touch; the listener
        // only closes an open zoom dropdown.
        read_quran.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (zoom_dropdown.getVisibility() == View.VISIBLE) {
                    zoom_dropdown.setVisibility(View.GONE);
                    return false;
                }
                return false;
            }
        });

        activity_read_quran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Hide the zoom dropdown
                if (zoom_dropdown.getVisibility() == View.VISIBLE) {
                    zoom_dropdown.setVisibility(View.GONE);
                }
            }
        });

        txtPlainArabicText=findViewById(R.id.txtPlainArabicText);
        // All content loading and navigation listeners depend on the launching intent; with no
        // extras none of them are attached.
        if (getIntent().getExtras() != null) {
            MainDBHelper.getInstance(PlainArabicText.this);
            type = getIntent().getStringExtra("type");
            id = getIntent().getIntExtra("id", 0);
            name = getIntent().getStringExtra("name");
            x_axis = getIntent().getIntExtra("lastr_x", 0);
            y_aixs = getIntent().getIntExtra("lastr_y", 0);

            // Example: in surah mode at id 114 the next button does nothing, and in para mode it
            // stops at 30.
            if (type.equals("para")) {
                inc = 30;
            } else {
                inc = 114;
            }
            loadData(id);

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopup(v);
                }

            });

            imgSurahIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the introduction for the current id in a dimmed, full-width dialog.
                    dialog = new IntroDialog(PlainArabicText.this, "intro_list", id, "from_read", "from_read");
                    showDialog(dialog);
                }
            });

            imgNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The bound check keeps id within 1..inc; loadData then reloads list, labels
                    // and audio state for the new id.
                    if (id < inc) {
                        nextprev = true;
                        id++;
                        loadData(id);
                    }

                }
            });

            imgPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (id > 1) {
                        nextprev = true;
                        id--;
                        loadData(id);
                    }

                }
            });

            play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the current id and name to the audio screen as surah_id and
                    // surah_name.
                    Intent intent = new Intent(PlainArabicText.this.getApplicationContext(), AudioPlayAndDownload.class);
                    intent.putExtra("surah_id", id);
                    intent.putExtra("surah_name", name);
                    startActivity(intent);
                }
            });

            zoom_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });
            // The font size has a floor of 14: a smaller value resets the bar to 14, which calls
            // this listener again with 14 and applies it. The size is stored in the static
            // SplashScreen.read_font_size, which other screens can read.
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if (i >= 14) {
                        SplashScreen.read_font_size = i;
                        // Picks the Utils helper that matches the platform level for updating the
                        // WebView font size.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            Utils.updateFontSizeHigherAPI(read_quran.getSettings(), SplashScreen.read_font_size);
                        } else {
                            Utils.updateFontSizeLowerAPI(read_quran.getSettings(), SplashScreen.read_font_size);
                        }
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
        // The listener's id parameter hides the field id inside this method.
        spnQari.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Qari Number => 01, 02, 03, ...
                int c = pos;
                // Positions 0 and 3 are swapped, then the value is raised by one and zero-padded:
                // position 0 gives "04", position 1 gives "02", position 3 gives "01". onReceive
                // then updates the audio button for the new reciter's file.
                if (pos == 0) {
                    c = 3;
                } else if (pos == 3) {
                    c = 0;
                }
                qario = String.format("%02d", c + 1);
                temp_qari = qario;
                onReceive();

            }


            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // At this point audioDownloaded reflects only the onReceive calls made while loading, so
        // the seek bar and times stay hidden unless the current file was found.
        if (!audioDownloaded) {
            txtCurrentTime.setVisibility(View.GONE);
            txtTotalTime.setVisibility(View.GONE);
            audioSeek.setVisibility(View.GONE);
        }

        imgPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Method to chek permission
                if (Build.VERSION.SDK_INT >= 21) {

                    // Permissions are requested only when both read and write are denied; the
                    // result arrives in onRequestPermissionsResult, which starts a download rather
                    // than playback.
                    String[] PERMISSIONS = {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    if (ContextCompat.checkSelfPermission(PlainArabicText.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(PlainArabicText.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(PlainArabicText.this, PERMISSIONS, 1);
                    } else {
                        checkAndPlay();
                    }

                } else {
                    checkAndPlay();
                }
            }
        });

        // Rewinds and resets the bar at the end of a track so the next tap starts from the
        // beginning.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetPlayer();
            }
        });

        audioSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; updateSeekBar's own setProgress calls come with
                // fromUser false and would otherwise seek the player on every update.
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
        // Copies surahId after loading, so it is 0 in para mode.
        temp_surah = surahId;
    }

    /**
     * Dims the screen behind a ZoomDialog at 0.7 and makes it full width; the attributes are
     * applied after show() as a fresh LayoutParams set, replacing the window's previous ones.
     */
    private void showDialog1(ZoomDialog dialog) {
// We need to change the amount of transparency on the background,
// this involves accessing the WindowManager class
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

// Display the dialog
        dialog.show();

// Set the width and the transparency of the dialog
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Shows the overflow menu as a focusable drop-down 40 px left of and 18 px below the anchor,
     * so a tap outside or Back closes it; each item dismisses the popup after acting, and Setting
     * only dismisses it.
     */
    public void showPopup(View v) {
        final PopupWindow popupWindow = new PopupWindow(PlainArabicText.this);

        // inflate your layout or dynamically add view
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_layout, null);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.showAsDropDown(v, -40, 18);
        view.findViewById(R.id.action_make_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImge();
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.BookMark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlainArabicText.this, BookmarkList.class));
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.Setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });
        view.findViewById(R.id.Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PlainArabicText.this, Search.class);
                startActivity(i);
                popupWindow.dismiss();
            }

        });

    }

    /**
     * The first call only records share_firsttime and shows the hint dialog; later calls render
     * the clipboard's first item to a bitmap, save it through Utils.saveImage and open ShareImage
     * with the saved file's URI. Empty clipboard text and any exception in rendering or saving
     * both show the same toast.
     */
    public void shareImge() {
        if (pref.contains("share_firsttime")) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            if (!item.getText().toString().equals("")) {

                try {
                    Log.d("data", item.toString());
                    Bitmap image = drawText("" + item.getText().toString());
                    String imgurl = Utils.saveImage(image);
                    // The bitmap is recycled once saved, since ShareImage works from the saved
                    // file's URI, not from the bitmap.
                    image.recycle();
                    ShareImage sh = new ShareImage(PlainArabicText.this, Uri.parse(imgurl));
                    sh.show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "متن منتخب کریں پھر اسے کاپی کریں اورپھراس تصویر کو شیئرکرلیں", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "متن منتخب کریں پھر اسے کاپی کریں اورپھراس تصویر کو شیئرکرلیں", Toast.LENGTH_LONG).show();
            }
        } else {
            // First time: show the hint dialog instead of sharing
            editor.putString("share_firsttime", "true").commit();

            showDialog();
        }
    }

    /**
     * Hint dialog with a transparent window background; tapping sndimg closes it, and sndimg is
     * reassigned on every call.
     */
    public void showDialog() {

        final Dialog alertDialog = new Dialog(PlainArabicText.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.shareimg_layout);

        sndimg = (ImageView) alertDialog.findViewById(R.id.sndimg);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        sndimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Same dimming and full-width layout as showDialog1, applied to an IntroDialog.
     */
    private void showDialog(IntroDialog dialog) {
// We need to change the amount of transparency on the background,
// this involves accessing the WindowManager class
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

// Display the dialog
        dialog.show();

// Set the width and the transparency of the dialog
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Every load resets the reciter spinner to position 0, so navigating always returns to the
     * default reciter, code "04".
     */
    private void loadData(int id) {
        spnQari.setSelection(0);

        int prefposition = spnQari.getSelectedItemPosition();

        if (prefposition == 0)
            prefposition = 3;
        else if (prefposition == 3)
            prefposition = 0;

        qario = String.format("%02d", (prefposition + 1));
        // For surahs, surahId is set before the task starts and before onReceive runs, so the
        // audio button is checked for the new surah right away rather than after the text loads.
        if (type.equals("para")) {
            retrieveParadata r = new retrieveParadata();
            r.execute();
        }
        else {
            surahId = id;
            retrieveSuraradata r1 = new retrieveSuraradata();
            r1.execute();
            onReceive();
        }

        // The range extra is read again on every load, including next and previous. Example: a
        // range of "5 - 9" takes 5, asks helper.getspecificAyat for that ayah's text and
        // highlights it in the WebView, using findAllAsync on API 16 and later.
        range = getIntent().getStringExtra("range");
        if (range != null) {
            int selrange = Integer.parseInt(range.split("-")[0].trim());
            String searchString = helper.getspecificAyat(surahId, selrange);
            if (android.os.Build.VERSION.SDK_INT >= 16)
                read_quran.findAllAsync(searchString);
            else
                read_quran.findAll(searchString);
        }

        txtAyatRange.setText("");
        // The label always starts at 1 and ends at max, the ayat total kept by the background
        // task.
        txtAyatRange.setText("1" + " - " + max);
        String bismillah = getResources().getString(R.string.bismillah);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clipboardManager = null;
        seekHandler.removeCallbacks(runnable);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The download receiver is registered only in surah mode, since para mode has no audio.
        if(!type.equals("para")) {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(downloadReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Wrapped in try because in para mode the receiver was never registered, and unregistering
        // an unknown receiver throws IllegalArgumentException; it also absorbs the second
        // unregister after onBackPressed.
        try {
            this.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The play layout is visible only in surah mode; there the receiver is dropped, a playing
        // track is stopped, and removing the runnable ends the 500 ms seek update loop before the
        // player is released to null.
        if (layoutPlay.getVisibility() == View.VISIBLE) {
            unregisterReceiver(downloadReceiver);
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
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.zoom_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tap moves the size by one from 18, and the shared size is always updated, but the
        // WebView receives it only above 12. Example: from 13 a zoom-out stores 12 and leaves the
        // WebView at 13.
        if (item.getItemId() == R.id.action_zoom_in) {
            //Method to zoom in the text
            textSize = textSize + 1;
            SplashScreen.read_font_size = textSize;
        } else if (item.getItemId() == R.id.action_zoom_out) {
            textSize = textSize - 1;
            SplashScreen.read_font_size = textSize;
            //Method to zoom out the text
        }
        if (textSize > 12)
            read_quran.getSettings().setDefaultFontSize(SplashScreen.read_font_size);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the remote MP3 address from the reciter code and the padded surah id, for example
     * path segment Q04/Surah/001.mp3, and also keeps it in path.
     */
    public String setLink(String TemSuraid, String qari) {
        String audioFile = Constant.onServer("http://media.example/Data/Quran/Data/Audio/arabic/Qirat/Q" + qari + "/Surah/" + TemSuraid + ".mp3");
        this.path = audioFile;
        return audioFile;
    }


    /**
     * Sets the audio button for the current surah and reciter in three states: a running download
     * shows the cancel icon, a stored file shows play (or pause if that very file is playing), and
     * anything else shows the download icon. It runs on download broadcasts, reciter changes, each
     * surah load and when another file finishes.
     */
    private void onReceive() {
        source = Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3";
        //Check if the audio is downloading
        if (isMediaDownloading(surahId + "_" + qario + ".mp3")) {
            audioDownloaded = false;
            imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
        }
        //Check if the audio is already downloaded
        else if (isMediaDownloaded(surahId + "_" + qario + ".mp3")) {
            // A stored file that differs from tempsource counts as not yet loaded in the player,
            // so the seek bar and both times are shown for it.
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
        }
        //Give option to download
        else {
            audioDownloaded = false;
            imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
        }
    }

    /**
     * Moves the bar and the elapsed time to the player's position in milliseconds and posts itself
     * again every 500 ms; the chain ends only when onBackPressed or onDestroy removes the runnable.
     */
    private void updateSeekBar() {
        audioSeek.setProgress(player.getCurrentPosition());

        txtCurrentTime.setText(milliSecondsToTimer(player.getCurrentPosition()));
        seekHandler.postDelayed(runnable, 500);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
        }
    };

    /**
     * Loads the current file synchronously; an IOException is only printed, after which duration
     * is still read. The player must be idle, because MediaPlayer throws IllegalStateException
     * when setDataSource is called on a player that already has a source.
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
     * Tapping during a download goes to checkDownload, which cancels it; with no stored file it
     * starts one. For a stored file: playing the same file pauses, a paused same file resumes, and
     * a different file resets the player, loads and plays the new file.
     */
    private void checkAndPlay() {
        source = Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3";
        if (isMediaDownloading(surahId + "_" + qario + ".mp3")) {
            checkDownload(surahId + "_" + qario + ".mp3");
        } else if (isMediaDownloaded(surahId + "_" + qario + ".mp3")) {
            if (player != null) {
                if (player.isPlaying()) {
                    if (tempsource.equals(source)) {
                        player.pause();
                        imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    } else {
                        // reset returns the player to idle, which setDataSource needs before a new
                        // file can be loaded.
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
                        audioSeek.setMax(player.getDuration());
                        txtTotalTime.setText(milliSecondsToTimer(player.getDuration()));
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
                        audioSeek.setMax(player.getDuration());
                        txtTotalTime.setText(milliSecondsToTimer(player.getDuration()));
                        playAudio();
                    }
                }
            }
        } else {
            checkDownload(surahId + "_" + qario + ".mp3");
        }
    }

    /**
     * Only builds the listener and keeps it in phoneStateListener: it pauses on ringing and on an
     * answered call, and has effect once registered with a TelephonyManager.
     */
    public void telephoneCheck() {
        //phone call
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //pause media, phone ringing
                    player.pause();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    //go to back or play, no call
                    if (player.isPlaying()) {
                        player.start();
                    }
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    //call received, pause media
                    player.pause();
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
    }



    /**
     * Recording tempsource here is what later taps and onReceive compare against to see that the
     * player already holds this file.
     */
    private void playAudio() {
        player.start();
        tempsource = source;
        imgPlayAudio.setImageResource(R.drawable.ic_pause_black_24dp);
        updateSeekBar();
    }

    /**
     * Minutes are not padded while seconds are. Example: 65,000 ms gives "1:05"; 3,725,000 ms
     * gives 1 hour, 125,000 ms remaining, 2 minutes and 5 seconds, so "1:2:05".
     */
    private String milliSecondsToTimer(long duration) {
        String timerString = "";
        String secondsString;
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        if (hours > 0) {
            timerString = hours + ":";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        timerString = timerString + minutes + ":" + secondsString;
        return timerString;
    }

    /**
     * Runs on completion; if the finished file is still the current selection the play icon is
     * shown, otherwise the surah or reciter has changed and onReceive sets the icon for the new
     * file.
     */
    private void resetPlayer() {
        player.seekTo(0);
        audioSeek.setProgress(0);
        if (tempsource.equals(source)) {
            imgPlayAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        } else {
            onReceive();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Method to request permission of SD card
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkDownload(surahId + "_" + qario + ".mp3");
        } else {
            Toast.makeText(this, "You need to give permission in order to proceed further.", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkDownload(String filename) {
        //Check for 3G and Wifi Settings
        if (Utils.isNetworkAvailable(this)) {
            if (!isMediaDownloading(filename)) {
                String source;
                SharedPreferences.Editor editor = pref.edit();
                String sid;

                // The surah id is zero-padded to three digits below 100, so 7 becomes "007", 45
                // becomes "045" and 114 stays "114".
                if (surahId <= 9)
                    sid = String.format("%03d", surahId);
                else if (surahId > 9 && surahId < 100)
                    sid = String.format("%03d", surahId);
                else
                    sid = String.valueOf(surahId);


                source = setLink(sid, qario);
                path = SDCardManager.getmediastaus(filename);
                // The download id is saved under the file name so isMediaDownloading and the
                // cancel branch can find it; apply writes in the background.
                downloadReference = MediaDownloadManager.startDownload(filename, source, path);
                editor.putLong(surahId + "_" + qario + ".mp3", downloadReference).apply();
                Toast.makeText(getApplicationContext(), "Download started", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_clear_black_24dp);
            } else {
                // Cancel path: any file already at the local path is deleted, the download is
                // cancelled by its stored id and the key removed, so the next tap starts over.
                if (isMediaDownloaded(surahId + "_" + qario + ".mp3")) {
                    deletefile(Constants.MEDIA_PATH + File.separator + surahId + "_" + qario + ".mp3");
                }
                MediaDownloadManager.cancelDownload(pref.getLong(surahId + "_" + qario + ".mp3", 0));
                pref.edit().remove(surahId + "_" + qario + ".mp3").apply();
                Toast.makeText(getApplicationContext(), "Download cancelled", Toast.LENGTH_SHORT).show();
                imgPlayAudio.setImageResource(R.drawable.ic_file_download_black_24dp);
            }

        } else {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when no id is stored; otherwise asks MediaDownloadManager for the status,
     * where running, pending and paused count as downloading. Any other status removes the key, so
     * a finished or failed download does not stay marked as running.
     */
    public boolean isMediaDownloading(String filename) {
        boolean downloading = false;
        if (pref.contains(filename)) {
            // This local id hides the field id; -1 is the default for a missing value.
            long id = pref.getLong(filename, -1);
            if (id > -1) {
                switch (MediaDownloadManager.checkStatus(id)) {
                    case "status_successful":
                    case "status_failed":
                    case "status_empty":
                        break;
                    case "status_running":
                    case "status_pending":
                    case "status_paused":
                        downloading = true;
                        break;
                    default:
                        break;
                }
                if (!downloading) {
                    pref.edit().remove(filename).apply();
                }
            }
        }
        return downloading;
    }

    /**
     * True only when SDCardManager.getMedia reports "media_available" for the file name.
     */
    public boolean isMediaDownloaded(String filename) {
        boolean downloaded = false;
        String isDataAvailable = SDCardManager.getMedia(filename);
        if (isDataAvailable.equals("media_available"))
            downloaded = true;
        return downloaded;
    }


    /**
     * Renders text as black 80 px glyphs in the Quran asset font on a white RGB_565 bitmap. The
     * bitmap is screen width minus 20 and the text wraps 20 px narrower still: on a 1080 px screen
     * that is 1060 px wide with wrapping at 1040; the height is whatever StaticLayout needs.
     */
    public Bitmap drawText(String text) {
        int textWidth = 0;
        if (screenWidth != 0)
            textWidth = screenWidth - 20;
        else
            textWidth = 600;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(80);
        textPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));

        StaticLayout staticLayout = new StaticLayout(text, textPaint, (textWidth - 20), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        Bitmap bitmap = Bitmap.createBitmap(textWidth, staticLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint bgc = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        bgc.setStyle(Paint.Style.FILL);
        bgc.setColor(Color.WHITE);
        canvas.drawPaint(bgc);

        // save and restore keep the canvas state around the layout draw.
        canvas.save();
        canvas.translate(0, 0);
        staticLayout.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    @Override
    public void onItemClick(String param) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getIndex(int index) {

    }

    /**
     * Loads a surah off the UI thread while dialog1 blocks the screen; onPostExecute then builds
     * the adapter and sets the labels and arrows.
     */
    public class retrieveSuraradata extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog1.show();

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            dialog1.dismiss();
            final_ParaData.clear();
            final_ParaData.addAll(ParaData);
            txtAyatRange.setText("1" + " - " + max);
            //Show the loaded surah in the list
            if (final_ParaData.size() != 0) {
                // Surah mode hides and disables the intro button and shows the play layout.
                adapter = new Plain_text_adapter(getApplicationContext(), final_ParaData, "surah");
                read_list.setAdapter(adapter);
                imgSurahIntro.setVisibility(View.INVISIBLE);
                imgSurahIntro.setEnabled(false);
                layoutPlay.setVisibility(View.VISIBLE);
                TextView surahName = (TextView) findViewById(R.id.txtSurahName);

                surahName.setText(helper.getSurahName(id));

                // Arrow visibility follows the 1..114 range: no previous at 1, no next at 114.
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
            // The saved offset is replayed three seconds after every load, including next and
            // previous, since x_axis and y_aixs are never reset. Example: opened with lastr_y 240,
            // each load scrolls down 240 px.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    read_list.scrollBy(x_axis, y_aixs);
                }
            }, 3000);
        }

        @Override
        protected String doInBackground(Void... voids) {
            ParaData = helper.getSurahTilawat(id);
            max = helper.getMaxAayaat(id);

            return "";
        }
    }

    /**
     * Same flow as retrieveSuraradata for a para: it uses the para queries, hides the play layout
     * and bounds the arrows to 1..30.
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

            dialog1.dismiss();
            final_ParaData.clear();
            final_ParaData.addAll(ParaData);
            txtAyatRange.setText("1" + " - " + max);
            //Show the loaded para in the list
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
                TextView surahName = (TextView) findViewById(R.id.txtSurahName);
                surahName.setText(helper.getParaName(id));
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    read_list.scrollBy(x_axis, y_aixs);
                }
            }, 3000);
        }

        @Override
        protected String doInBackground(Void... voids) {
            ParaData = helper.getParaTilawat(id);
            max = helper.getTotalAyatpara(id);

            return "";
        }
    }

    /**
     * When a page finishes while the progress dialog pd is showing, it dismisses pd and scrolls
     * the page to the top 300 ms later.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(final WebView view, final String url) {

            if (pd.isShowing()) {
                pd.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Scroll back to the top of the page
                        view.scrollTo(0, 0);
                    }
                }, 300);
            }
        }
    }

    /**
     * Deletes the file at path if it exists; success or failure is only printed to standard output
     * and nothing is thrown.
     */
    public void deletefile(String path) {
        File file = new File(path);

        if (file.exists()) {
            boolean deleted = file.delete();
            if (deleted) {
                System.out.println("file Deleted :");
            } else {
                System.out.println("file not Deleted :");
            }
        }
    }
}
