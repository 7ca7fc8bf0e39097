/*
 * Shows one ayah, or a merged group of ayahs, with its Arabic text, translation and tafseer
 * rendered as one HTML page in a WebView. onCreate takes the current model and the navigation list
 * from the ReadAyatModel singleton. onResume, the arrows and the font dialog then call
 * aayatDetail, which refreshes the headers, bookmark icon and arrows, builds the ayah and
 * translation fragments, and starts retrieveTafseer to query the tafseer off the main thread. The
 * shared ProgressDialog shown by that task closes only when the WebView finishes the page. A popup
 * menu shares the page as a file, opens bookmarks or settings, or rebuilds the list for another
 * translation and restarts this screen.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.SwipeAyatAdapter;
import com.telnero.AlQuran.Translation.customization.ArabicTextView;
import com.telnero.AlQuran.Translation.dialogs.BookMark_TopicDialog;
import com.telnero.AlQuran.Translation.dialogs.ChangeTranslationDialog;
import com.telnero.AlQuran.Translation.dialogs.ZoomDialog;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.ExplanationPagerModel;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.AlQuran.Translation.model.Translation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReadTafseer extends AppCompatActivity implements ItemClick {
    MainDBHelper helper;
    ReadAyatModel model;
    WebView txtExplanation;
    /**
     * Set from the fromSearch extra. When true, the popup hides the translation option and
     * aayatDetail takes the translation id from searchTrajuma instead of from the model.
     */
    private boolean fromSearch = false;
    int id;
    String category;
    TextView headertext, surah_name;
    TextView textExplanation, textTranslation;
    ImageView bookmark_btn;
    ImageView share, menu_icon, imgNext, imgPrevious, zoom_in, main_search;
    ChangeTranslationDialog lang_change;
    BookMark_TopicDialog bookmrkdialog;
    boolean lang_change_flag = false;
    SwipeAyatAdapter adapter;
    ProgressDialog dialog;
    RecyclerView rcyExplanation;
    ScrollView sv;
    StartAddingData addingData = null;
    TextView ayatnumber, txtSurahName, quran_txt, tafseer_name, tarjuma_name;
    Typeface jameelfont;
    LinearLayout tarjuma_layout;
    String html;
    int color;
    /**
     * Index of the shown entry in complete_model. It starts as the Position extra plus one and is
     * moved by the arrow buttons. aayatDetail stores it under lastview_position and uses it, with
     * the list size, to decide which arrows appear.
     */
    int Position;
    View ayatview, translationview, tafseerview;
    int aayatId;
    ClipboardManager clipboardManager;
    /**
     * Hex colour written into the CSS borders of the generated page. It is chosen once in onCreate
     * from the colour extra.
     */
    String color_code;
    int screenWidth = 0;
    /**
     * Stays -1 unless the launching intent carries searchTrajuma. Values 0 to 3 make back
     * navigation use the normal back stack, and the value is forwarded when the screen is
     * restarted for a new translation.
     */
    int searchTrajuma = -1;
    String search_Query = "";
    ImageView back_img;
    String aayat, tarjuma;
    Translation translation;

    RelativeLayout zoom_layout;
    /**
     * Navigation list shared through the singleton. In the lists built by populateParahWise and
     * populateSurahWise, index 0 is a placeholder, which is why the arrow handlers start their
     * search at index 1.
     */
    List<ReadAyatModel> complete_model;
    int max;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    /**
     * Tafseer HTML for the first ayah of the shown entry. It is filled by retrieveTafseer's
     * background step and reused by the share action in the popup.
     */
    String temp_tafseer;
    /**
     * Full page last assembled by retrieveTafseer, kept so onOptionsItemSelected can wrap it
     * again.
     */
    String complete_data;
    String arabi;
    String titleTafsse, titleTarjuma;

    @Override
    protected void onResume() {
        super.onResume();
        // Records that the reader was last in tafseer mode. Rendering happens here rather than in
        // onCreate, so coming back from Settings, Search or BookmarkList redraws the entry with
        // the current font and bookmark state.
        editor.putString("last_reading_type", "tafseer").commit();
        editor.putString("last_reading_type_tafseer", "tafseer").commit();
        aayatDetail(model);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tafseer_layout_single_webview);

        try {
            fromSearch = getIntent().getBooleanExtra("fromSearch", false);
        } catch (Exception ex) {
        }
        try {
            searchTrajuma = getIntent().getIntExtra("searchTrajuma", -1);
        } catch (Exception ex) {
        }
        // The editor obtained here is committed to by onResume and aayatDetail, so it must exist
        // before the first onResume.
        pref = getApplicationContext().getSharedPreferences("My Pref", 0);
        editor = pref.edit();

        // Text that findAllAsync highlights once the page has loaded. getStringExtra gives null
        // when the activity was not opened with this extra.
        search_Query = getIntent().getStringExtra("searchText");

        txtSurahName = (ArabicTextView) findViewById(R.id.txtSurahName);
        ayatnumber = findViewById(R.id.ayatnumber);
        ayatnumber.setTypeface(TypeFace.get(ReadTafseer.this, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        surah_name = findViewById(R.id.surah_name);
        // The bookmark database is opened once. aayatDetail queries it for every render starting
        // in onResume, so it has to be ready before then.
        if (!Bookmark_download_DBHelper.isDatabaseAvailable()) {
            Bookmark_download_DBHelper.init(this);
        }

        // Single non-cancelable progress dialog shared by retrieveTafseer, which shows it, and by
        // onPageFinished, which dismisses it. The screen stays blocked until the page has loaded.
        dialog = new ProgressDialog(this);
        dialog.setTitle("Please wait...");
        dialog.setCancelable(false);
        txtExplanation = findViewById(R.id.txtExplanation);
        initalizerWebView(txtExplanation);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        menu_icon = findViewById(R.id.menu_icon);


        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menu_icon.setImageDrawable(null);
        menu_icon.setImageResource(R.drawable.menu);

        helper = MainDBHelper.getInstance(this);
        // The current entry and the full list arrive through the ReadAyatModel singleton rather
        // than as intent extras. populateParahWise and populateSurahWise fill that singleton
        // before they start a new instance of this screen.
        model = ReadAyatModel.getInstance().getModel();
        complete_model = ReadAyatModel.getInstance().getCompletemodel();

        imgPrevious = findViewById(R.id.imgPrevious);
        imgNext = findViewById(R.id.imgNext);
        bookmark_btn = findViewById(R.id.bookmark_btn);

        bookmark_btn.setVisibility(View.VISIBLE);
        tarjuma_layout = findViewById(R.id.tarjuma_layout);
        share = findViewById(R.id.share);
        headertext = findViewById(R.id.headertext);
        // The header shows para names, so it uses the same Quranic font asset that the generated
        // page declares for its Arabic families.
        headertext.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));


        zoom_layout = findViewById(R.id.zoom_layout);
        zoom_layout.setVisibility(View.VISIBLE);


        // The zoom slot is reused as a search button that logs an event and opens the Search
        // screen.
        zoom_in = findViewById(R.id.zoom_in);
        zoom_in.setImageResource(0);
        zoom_in.setImageResource(R.drawable.search_icon);
        zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "search_tafseer_quran", new Bundle());

                startActivity(new Intent(ReadTafseer.this,Search.class));
            }
        });

        color = getIntent().getIntExtra("color", 0);

        // Maps the theme colour passed by the caller to the hex used in the page borders. Any
        // other value, including 0 when the extra is missing, falls back to the last colour.
        if (color == ContextCompat.getColor(getApplicationContext(), R.color.purple)) {
            color_code = "#A78CD3";
        } else if (color == ContextCompat.getColor(getApplicationContext(), R.color.green)) {
            color_code = "#80C783";
        } else if (color == ContextCompat.getColor(getApplicationContext(), R.color.blue)) {
            color_code = "#4EC1F8";
        } else {
            color_code = "#D6205A";
        }

        // Adding one to the extra gives Position. For example, an extra of 2 yields 3, and a
        // missing extra yields 1, the first index after the placeholder.
        Position = getIntent().getIntExtra("Position", 0) + 1;

        // On tablets the surah, surah-name and ayah-number texts are enlarged to 30 sp.
        if (Utils.istab(getApplicationContext()).equals("Tablet")) {
            txtSurahName.setTextSize(30);
            surah_name.setTextSize(30);
            ayatnumber.setTextSize(30);
        }


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;


        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "menu_popup_tafseer_quran", new Bundle());

                showPopup(v);
            }
        });


        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the current entry by ayah id, scanning from index 1 to skip the
                // placeholder, and moves to the following entry unless the match is the last one.
                // Both the field and Position change before aayatDetail runs, so its prefs and
                // arrow logic see the new index. For example, with 6 entries and the current one
                // at index 3, Position becomes 4.
                for (int i = 1; i < complete_model.size(); i++) {
                    if (model.getAyatId() == complete_model.get(i).getAyatId()) {
                        if (i < complete_model.size() - 1) {
                            Position = i + 1;
                            model = complete_model.get(Position);
                            aayatDetail(complete_model.get(i + 1));
                            Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "next_tafseer_quran", new Bundle());
                            break;
                        }
                    }
                }
            }
        });

        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back one entry. The i > 1 test stops index 1 from stepping back onto the
                // placeholder at index 0. If the current id is not found, nothing changes.
                for (int i = 1; i < complete_model.size(); i++) {
                    if (model.getAyatId() == complete_model.get(i).getAyatId() && i > 1) {
                        Position = i - 1;
                        model = complete_model.get(Position);
                        aayatDetail(complete_model.get(i - 1));
                        Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "previous_tafseer_quran", new Bundle());
                        break;
                    }
                }

            }
        });

        txtExplanation.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("URL", url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog opened in retrieveTafseer.onPreExecute. It also resets the
                // WebView and, on phones, the outer ScrollView to the top, because on phones the
                // ScrollView does the scrolling.
                dialog.dismiss();
                txtExplanation.scrollTo(0, 0);
                if (Utils.istab(getApplicationContext()).equals("Mobile")) {
                    try {
                        ScrollView s = findViewById(R.id.scroll);
                        s.scrollTo(0, 0);
                    } catch (Exception e) {
                    }
                }
                Log.d("AL_QURAN_EXPLANTION", "onFinish");
            }
        });

        // Logged once per creation, separately from the per-ayah events logged by the arrows and
        // menu items.
        Utils.setLogEventsForAnalysis(getApplicationContext(), "tafseer_quran_at_start", new Bundle());



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clipboardManager = null;
    }

    /**
     * Builds the overflow menu as a focusable PopupWindow dropped below the anchor, shifted 40 px
     * left and 18 px down. Each item logs its own analytics event and closes the popup after
     * acting.
     */
    public void showPopup(View anchorView) {
        final PopupWindow popup = new PopupWindow(ReadTafseer.this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_layout, null);
        popup.setFocusable(true);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set content view
        popup.setContentView(layout);

        // Show the popup menu
        popup.showAsDropDown(anchorView, -40, 18);
        if (fromSearch) {
            layout.findViewById(R.id.translation).setVisibility(View.GONE);
        }
        // The Search item is relabelled Font Setting, and its click handler opens Settings rather
        // than a search.
        TextView textview = layout.findViewById(R.id.Search);
        textview.setText("Font Setting");


        layout.findViewById(R.id.action_make_image).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Assembles a standalone page for sharing: the header, surah and ayah labels
                // exactly as shown on screen, then the ayah, the translation and temp_tafseer, all
                // between the start and end fragments from Utils. temp_tafseer comes from the last
                // retrieveTafseer run, so it matches the page currently loaded.
                html = Utils.getShareExplanationStart(getApplicationContext()) + "<center><p class=\" \"  style=\"margin-bottom: 0.0001pt; text-align: center; line-height: normal; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Al-Qalam&quot;; color: black;\" lang=\"AR-SA\">" + headertext.getText().toString() + "," + txtSurahName.getText().toString() + "\t" + surah_name.getText().toString() + ayatnumber.getText().toString() +
                        "</p><center>\n" +
                        "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Al-Qalam&quot;; color: black;\" lang=\"AR-SA\">" +
                        model.getAyat() + "<hr>" + "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Jameel Noori Nastaleeq&quot;; color: black;\" lang=\"AR-SA\">" +
                        "\n" + "</p></p>" + "\n" + "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Jameel Noori Nastaleeq&quot;; color: black;\" lang=\"AR-SA\">" +
                        model.getTarjuma() + "<hr>" + "</p>" + "\n" + "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Jameel Noori Nastaleeq&quot;; color: black;\" lang=\"AR-SA\">" +
                        "\n" + "</p></p>" + "\n" + "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Jameel Noori Nastaleeq&quot;; color: black;\" lang=\"AR-SA\">" + "<p>" +
                        temp_tafseer + "</p>\n" + "<center><p>Download from : <a href=\"https://play.google.com/store/apps/details?id=com.telnero.AlQuran.Translation\">Al Quran with Tafseer (Explanation)</a></p></center>" + Utils.getEnd(getApplicationContext());

                Log.d("HSN", html);
                try {
                    saveHtmlFile(html);
                    Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "share_tafseer_quran_on_whatsapp", new Bundle());

                    popup.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        layout.findViewById(R.id.BookMark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "bookmark_tafseer_quran", new Bundle());
                startActivity(new Intent(ReadTafseer.this, BookmarkList.class));
                popup.dismiss();
            }
        });
        layout.findViewById(R.id.Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "menu_home_settings", new Bundle());
                startActivity(new Intent(ReadTafseer.this, Settings.class));
                popup.dismiss();
            }
        });

        layout.findViewById(R.id.translation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Choosing a translation sets Constants.tempLangChange to 1, so onBackPressed
                // reopens ReadAyat instead of popping the stack. It then rebuilds the list for the
                // current para or surah, starts a new ReadTafseer and finishes this one.
                lang_change = new ChangeTranslationDialog(ReadTafseer.this, new ItemClick() {
                    @Override
                    public void getIndex(int index) {
                    }

                    public void onItemClick(String str) {
                        Constants.tempLangChange = 1;
                        Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "change_translation_tafseer_quran", new Bundle());
                        if (model.getCategory().equals("Parah")) {
                            populateParahWise(model.getParaId());
                        } else {
                            populateSurahWise();
                        }
                        finish();
                    }
                });
                bookmarkDialog(lang_change);
            }
        });

        layout.findViewById(R.id.Setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ZoomDialog callback re-renders the current entry, so aayatDetail applies the
                // newly chosen tafseer font size.
                ZoomDialog dialog = new ZoomDialog(ReadTafseer.this, "Tefser_Type", new ItemClick() {
                    public void onItemClick(String str) {

                        Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "zoom_tafseer_quran", new Bundle());
                        aayatDetail(model);
                    }

                    @Override
                    public void getIndex(int index) {
                    }
                }, 0);
                showDialog1(dialog);
                popup.dismiss();

            }
        });
    }

    /**
     * Writes the page under a fixed file name in the app's own external Downloads directory, so
     * each share overwrites the previous file. The path is then handed to getFileContent for
     * sending; a failed write is shown as a toast and nothing is sent.
     */
    private void saveHtmlFile(String html) throws IOException {
        String path = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File file = new File(path, "Sirat-ul-Jinan.html");
        try {
            FileOutputStream out = new FileOutputStream(file);
            byte[] data = html.getBytes();
            out.write(data);
            out.close();
            Log.e("TAG", "File Save : " + file.getPath());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the file.", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Could not save the file.", Toast.LENGTH_SHORT).show();
            return;
        }
        getFileContent(path + "/" + "Sirat-ul-Jinan.html");
    }

    /**
     * Sends the saved file as text/html through ACTION_SEND, limited by setPackage to a single
     * app. If that app is not installed, startActivity throws ActivityNotFoundException and a
     * toast is shown instead.
     */
    private void getFileContent(String path) throws IOException {
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_CC, "Telnero_alquran");
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the given dialog dimmed behind at 0.7 and wrapping its content height. It is 800 px
     * wide on tablets and full width on phones. The layout params are applied after show().
     */
    private void bookmarkDialog(Dialog lang_change) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        if (Utils.istab(getApplicationContext()).equals("Tablet")) {
            lp.width = 800;
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lang_change.show();

        lang_change.getWindow().setAttributes(lp);
        lang_change.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Gives a ZoomDialog the same width, height and dimming as bookmarkDialog.
     */
    private void showDialog1(ZoomDialog zoomDialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        if (Utils.istab(getApplicationContext()).equals("Tablet")) {
            lp.width = 800;
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        zoomDialog.show();

        zoomDialog.getWindow().setAttributes(lp);
        zoomDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Shows the share-image layout in an untitled dialog with a transparent window background.
     * Tapping its image only dismisses it.
     */
    public void showDialog() {
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.shareimg_layout);
        ImageView alertsndimg = alertDialog.findViewById(R.id.sndimg);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        alertsndimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Renders the given entry: saves type, position and id to prefs, sets the headers and bookmark
     * icon, builds the ayah and translation HTML, and launches retrieveTafseer. It then sets the
     * arrows from Position, applies the font size, picks the headings and rebinds the bookmark
     * button. The parameter shadows the field; every caller passes the object the field already
     * holds.
     */
    private void aayatDetail(ReadAyatModel model) {
        editor.putString("type", model.getCategory()).commit();
        editor.putInt("lastview_position",Position).commit();
        if (model.getCategory() != null) {
            if (model.getCategory().equals("Parah")) {
                headertext.setText(helper.getParaName(model.getParaId()) + " : " + model.getParaId());
                editor.putInt("id", model.getParaId()).commit();
                // A merged entry has an ayah number such as "5-6-7", and only its first and last
                // parts are shown. In that example tempt is [5, 6, 7] and temp1, which is simply
                // tempt.length - 1, is 2.
                if (model.getAyatNumber().contains("-")) {
                    final String tempt[] = model.getAyatNumber().split("-");
                    final int temp1 = Integer.parseInt(String.valueOf(tempt.length - 1));
                    if (Utils.istab(getApplicationContext()).equals("Tablet")) {
                        // On tablets in para mode the label is set after a 500 ms delay, and the
                        // runnable reads this.model when it fires, not when it was posted.
                        Handler handle = new Handler();
                        handle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                surah_name.setText(helper.getSurahName(ReadTafseer.this.model.getSurahNumber()) + ":" +
                                        ReadTafseer.this.model.getSurahNumber() + " , " + "\u0627\u0653\u06cc\u062a" + " \ufd3f" + tempt[0] + "           \u2010" + "   "
                                        + tempt[temp1] + "\ufd3e ");

                            }
                        }, 500);


                    } else {
                        surah_name.setText(helper.getSurahName(this.model.getSurahNumber()) + ":" + this.model.getSurahNumber() + " , " + "\u0627\u0653\u06cc\u062a" + " \ufd3f" + tempt[0] + "-\u2010" +
                                tempt[temp1] + "\ufd3e ");
                    }
                } else {
                    surah_name.setText(helper.getSurahName(this.model.getSurahNumber()) + ":" + model.getSurahNumber() + " , " + "\u0627\u0653\u06cc\u062a" + " \ufd3f" + this.model.getAyatNumber() + "\ufd3e");
                }
                // The bookmark flag is reloaded from the database on every render and stored on
                // the model. The bookmark button reads that flag to choose between delete and
                // insert.
                if (Bookmark_download_DBHelper.checkBookMark_Ayat(model.getAyatId(), model.getTarjummaId())) {
                    bookmark_btn.setImageResource(R.drawable.bookmark_tag2);
                    model.setisBookmark(true);
                } else {
                    bookmark_btn.setImageResource(R.drawable.bookmark_tag);
                    model.setisBookmark(false);
                }
            } else {

                List<Para> detail = new ArrayList<>();
                editor.putInt("id", model.getSurahNumber()).commit();
                if (model.getAyatNumber().contains("-")) {
                    final String tempt[] = model.getAyatNumber().split("-");
                    final int temp1 = Integer.parseInt(String.valueOf(tempt.length - 1));
                    // In surah mode the para is looked up from the surah number and the first ayah
                    // of the entry. The header then shows the name and id of the first returned
                    // row.
                    detail = helper.getParaNameFromSurah(model.getSurahNumber(), Integer.parseInt(tempt[0]));
                    if (Utils.istab(getApplicationContext()).equals("Tablet")) {
                        surah_name.setText(helper.getSurahName(model.getSurahNumber()) + ":" + this.model.getSurahNumber() + " , " + "\u0627\u0653\u06cc\u062a" + " \ufd3f" + tempt[0] + "           \u2010" + "   "
                                + tempt[temp1] + "\ufd3e ");

                    } else {
                        surah_name.setText(helper.getSurahName(model.getSurahNumber()) + ":" + this.model.getSurahNumber() + " , " + "\u0627\u0653\u06cc\u062a" + " \ufd3f" + tempt[0] + "-\u2010" +
                                tempt[temp1] + "\ufd3e ");
                    }
                } else {
                    detail = helper.getParaNameFromSurah(model.getSurahNumber(), Integer.parseInt(model.getAyatNumber()));
                    surah_name.setText(helper.getSurahName(model.getSurahNumber()) + ":" + this.model.getSurahNumber() + " , " + "\u0627\u0653\u06cc\u062a" + " \ufd3f" + model.getAyatNumber() + "\ufd3e ");
                }

                headertext.setText(detail.get(0).getName() + " : " + detail.get(0).getParaId());

                if (Bookmark_download_DBHelper.checkBookMark_Ayat(model.getAyatId(), model.getTarjummaId())) {
                    bookmark_btn.setImageResource(R.drawable.bookmark_tag2);
                    model.setisBookmark(true);
                } else {
                    bookmark_btn.setImageResource(R.drawable.bookmark_tag);
                    model.setisBookmark(false);
                }
            }
        }
        Handler aayat_tarjuma_handler = new Handler();

        // Arabic block with a 3 px top border in color_code. retrieveTafseer places it first on
        // the page.
        aayat = "<p " + " style='font-family:" + "\"" + "Al Qalam Quran Publisher" + "\"" + ";font-size:16.0pt;line-height:60px;border-top: 3px solid " + color_code + "; text-align:right!important' dir=RTL>" + "\n" + model.getAyat() + "\n" + "</p>";
        if (model.getTarjuma() != null) {
            tarjuma = "<p" + " style='font-family:" + "\"" + "Noori" + "\"" + ";font-size:16.0pt;text-align:right!important' dir=RTL>" + "\n" + model.getTarjuma() + "\n" + "</p> ";
        } else {
            // When the model has no translation, the tarjuma_layout view is hidden and the
            // translation fragment is emptied.
            tarjuma_layout.setVisibility(View.GONE);
            tarjuma = "";
        }
        txtExplanation.scrollTo(0, 0);
        // Arrow visibility depends on Position and the list size. In surah mode with 10 entries,
        // Position 1 shows Next only and Position 9 shows Previous only. Positions 3 to 8 show
        // both, and Position 2 shows Next only. Ayah 1 of surah 1 and ayah 2 of surah 9 show both
        // arrows at Position 1 or 2.
        if (this.model.getCategory().equals("Surah")) {
            if (Position == 1) {
                if ((model.getAyatNumber().equals("1") && model.getSurahNumber() == 1) || (model.getAyatNumber().equals("2") && model.getSurahNumber() == 9)) {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.VISIBLE);
                } else if (Position == complete_model.size() - 1) {
                    imgNext.setVisibility(View.GONE);
                    imgPrevious.setVisibility(View.GONE);

                } else {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.GONE);
                }
            } else if (Position > 1 && Position < complete_model.size() - 1) {
                if (Position == 2) {
                    if ((model.getAyatNumber().equals("1") && model.getSurahNumber() == 1) || (model.getAyatNumber().equals("2") && model.getSurahNumber() == 9)) {
                        imgNext.setVisibility(View.VISIBLE);
                        imgPrevious.setVisibility(View.VISIBLE);
                    } else {
                        imgNext.setVisibility(View.VISIBLE);
                        imgPrevious.setVisibility(View.GONE);
                    }
                } else {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.VISIBLE);
                }
            } else if (Position == complete_model.size() - 1) {
                // With three entries, the placeholder plus two, the last position hides both
                // arrows.
                if (complete_model.size() == 3) {
                    imgNext.setVisibility(View.GONE);
                    imgPrevious.setVisibility(View.GONE);
                } else {
                    imgNext.setVisibility(View.GONE);
                    imgPrevious.setVisibility(View.VISIBLE);

                }
            } else {
                imgNext.setVisibility(View.VISIBLE);
                imgPrevious.setVisibility(View.GONE);
            }

        } else {
            // In para mode, Position 1 shows Next only unless the entry is one of the two ayahs
            // checked above. The last index shows Previous only, and positions in between show
            // both. Any other Position leaves the arrows as they were.
            if (Position == 1) {
                if ((model.getAyatNumber().equals("1") && model.getSurahNumber() == 1) || (model.getAyatNumber().equals("2") && model.getSurahNumber() == 9)) {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.VISIBLE);
                } else {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrevious.setVisibility(View.GONE);
                }
            } else if (Position == complete_model.size() - 1) {
                imgNext.setVisibility(View.GONE);
                imgPrevious.setVisibility(View.VISIBLE);
            } else if (Position > 1 && Position < complete_model.size() - 1) {
                imgNext.setVisibility(View.VISIBLE);
                imgPrevious.setVisibility(View.VISIBLE);
            }
        }


        // A nonzero size from SplashScreen.tafseer_font_size is applied minus 4, so 20 becomes 16.
        // Otherwise Utils sets the size from its own source.
        if (SplashScreen.tafseer_font_size != 0) {

            Utils.updateFontSizeHigherAPI(txtExplanation.getSettings(), SplashScreen.tafseer_font_size - 4);
        } else {
            Utils.updateSizeTafseer(txtExplanation, getApplicationContext());
        }


        // Picks the tafseer heading text from the explanation type 1 to 4. Any other value keeps
        // the previous title.
        if (Utils.getExplanationType(getApplicationContext()) == 1) {
            titleTafsse = " \u062a\u0641\u0633\u06cc\u0631 \u062e\u0632\u0627\u0626\u0646 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 2) {
            titleTafsse = " \u062a\u0641\u0633\u06cc\u0631 \u0646\u0648\u0631 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 3) {
            titleTafsse = " \u062a\u0641\u0633\u06cc\u0631 \u0635\u0631\u0627\u0637 \u0627\u0644\u062c\u0646\u0627\u0646 ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 4) {
            titleTafsse = " \u062a\u0641\u0633\u06cc\u0631 \u062c\u0644\u0627\u0644\u06cc\u0646 ";
        }


        // When opened from search, searchTrajuma 1 writes translation id 0 onto the model and any
        // other value writes id 1, each with its own heading. Otherwise the heading follows the
        // translation id the model already has.
        if (fromSearch) {
            if (searchTrajuma == 1) {
                titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0627\u06cc\u0645\u0627\u0646 ";
                model.setTarjumaId(0);
            } else {
                model.setTarjumaId(1);
                titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
            }
        } else {
            if (model.getTarjummaId() == 0) {
                titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0627\u06cc\u0645\u0627\u0646 ";

            } else if (model.getTarjummaId() == 1) {
                titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
            }
        }
        // Starts the background load with a new task on every render, since an AsyncTask instance
        // can be executed only once. It runs after the headings above are chosen, as the page
        // it builds shows them.
        new retrieveTafseer().execute();

        // The listener is replaced on every render and captures the model passed to this call. A
        // bookmarked entry is deleted at once. Otherwise BookMark_TopicDialog asks for a topic,
        // and the bookmark is inserted with that topic only when the dialog reports a choice.
        bookmark_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.setLogEventsForAnalysis(ReadTafseer.this.getApplicationContext(), "bookamrk_popup_tafseer_quran", new Bundle());

                if (model.getisBookmark()) {
                    bookmark_btn.setImageResource(R.drawable.bookmark_tag);
                    Bookmark_download_DBHelper.delBookmark(model.getAyatId(), model.getTarjummaId());
                    model.setisBookmark(false);
                } else {
                    bookmrkdialog = new BookMark_TopicDialog(ReadTafseer.this, new ItemClick() {

                        @Override
                        public void getIndex(int index) {
                        }

                        @Override
                        public void onItemClick(String str) {
                            Bookmark_download_DBHelper.inserBookmark(model, str);
                            bookmark_btn.setImageResource(R.drawable.bookmark_tag2);
                            model.setisBookmark(true);
                        }
                    });
                    bookmarkDialog(bookmrkdialog);
                }
            }
        });

    }


    /**
     * ItemClick callback of the activity itself; it re-renders the current entry.
     */
    @Override
    public void onItemClick(String str) {
        aayatDetail(model);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_imge_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Wraps the cached ayah, translation and page fragments between the Utils start and end
        // fragments. The event is still passed to the superclass.
        if (id == R.id.action_make_image) {
            html = Utils.getShareExplanationStart(getApplicationContext()) + aayat + "\n" + tarjuma + "\n" + complete_data + "</p>" + Utils.getEnd(getApplicationContext());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // && binds tighter than ||, so this reads as: any searchTrajuma from 0 to 3, or
            // HomePage running with no pending translation change. Either case uses the normal
            // back behaviour. Otherwise ReadAyat is started for the same surah or para with
            // CLEAR_TOP, which closes activities above an existing ReadAyat in the task.
            if (searchTrajuma == 0 || searchTrajuma == 1 || searchTrajuma == 2 || searchTrajuma == 3 || Utils.isActivityRunning(this, HomePage.class) && Constants.tempLangChange == 0) {
                super.onBackPressed();
                Constants.tempLangChange = 0;
            } else {
                Constants.tempLangChange = 0;

                if (model.getCategory().equals("Surah")) {
                    // The surah bundle carries the surah name, its number and the colour this
                    // screen was opened with.
                    String surahname = helper.getSurahName(model.getSurahNumber());
                    Intent intent_backpress = new Intent(getApplicationContext(), ReadAyat.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "surah");
                    bundle.putString("Surah", "surah");
                    bundle.putString("name", surahname);
                    bundle.putInt("id", model.getSurahNumber());
                    bundle.putInt("color", color);
                    intent_backpress.putExtra("bundle", bundle);
                    intent_backpress.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    HomePage.isActiveScreen = false;
                    startActivity(intent_backpress);
                } else {
                    // The para bundle carries the para name and id, the colour, and fixed Topic
                    // and Parah values.
                    Intent intent_backpress = new Intent(getApplicationContext(), ReadAyat.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "para");
                    bundle.putString("Topic", "");
                    bundle.putInt("color", color);
                    bundle.putString("Parah", "parah1");
                    bundle.putString("name", helper.getParaName(model.getParaId()));
                    bundle.putInt("id", model.getParaId());
                    intent_backpress.putExtra("bundle", bundle);
                    intent_backpress.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    HomePage.isActiveScreen = false;
                    startActivity(intent_backpress);

                }

            }

        } catch (Exception e) {
            // If anything above throws, the same ReadAyat navigation is attempted here with the
            // bundle keys SurahName/SurahId or parahName/parahId. The pending translation-change
            // marker is cleared first.
            Constants.tempLangChange = 0;

            if (model.getCategory().equals("Surah")) {

                String surahname = helper.getSurahName(model.getSurahNumber());
                Intent intent_backpress = new Intent(getApplicationContext(), ReadAyat.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "surah");
                bundle.putString("Surah", "surah");
                bundle.putString("SurahName", surahname);
                bundle.putInt("SurahId", model.getSurahNumber());
                bundle.putInt("color", color);
                intent_backpress.putExtra("bundle", bundle);
                intent_backpress.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                HomePage.isActiveScreen = false;
                startActivity(intent_backpress);
            } else {


                Intent intent_backpress = new Intent(getApplicationContext(), ReadAyat.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "para");
                bundle.putString("Topic", "");
                bundle.putInt("color", color);
                bundle.putString("Parah", "parah1");
                bundle.putString("parahName", helper.getParaName(model.getParaId()));
                bundle.putInt("parahId", model.getParaId());
                intent_backpress.putExtra("bundle", bundle);
                intent_backpress.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                HomePage.isActiveScreen = false;
                startActivity(intent_backpress);
            }
        }

    }

    private boolean isActivityRunning(Context context, Class activityClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }

    private void delete() {

        File file = new File(Environment.getExternalStorageDirectory(), "DI");
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                new File(file, children[i]).delete();
            }
        }

    }


    /**
     * Rebuilds the para list for the newly chosen translation and starts a new ReadTafseer on the
     * entry that matches the current one. Consecutive rows from getTopicWiseTafseer with the same
     * nonzero group id merge into one entry: Arabic text appended, translations joined by a
     * newline, ayah numbers joined by "-".
     */
    void populateParahWise(int plaahId) {
        List<ReadAyatModel> topic = new ArrayList<>();
        List<ReadAyatModel> paraWise = new ArrayList<>();

        List<ReadAyatModel> sssss = new ArrayList<>();
        topic = helper.getTopicWiseTafseer(plaahId);
        int k = topic.get(0).getGroupId();
        // Example: group ids 0, 4, 4, 0 for ayahs 1 to 4 give the entries 1, "2-3" and 4. When the
        // first row has a nonzero group, the list is still empty, so get(-1) throws and the catch
        // adds the row instead.
        for (int i = 0; i < topic.size(); i++) {
            if (k != 0) {
                if (k == topic.get(i).getGroupId()) {
                    try {
                        sssss.get(sssss.size() - 1).setAyat(sssss.get(sssss.size() - 1).getAyat() + topic.get(i).getAyat());
                        sssss.get(sssss.size() - 1).setTarjuma(sssss.get(sssss.size() - 1).getTarjuma() + "\n" + topic.get(i).getTarjuma());
                        sssss.get(sssss.size() - 1).setAyatNumber(sssss.get(sssss.size() - 1).getAyatNumber() + "-" + topic.get(i).getAyatNumber());

                    } catch (Exception e) {
                        sssss.add(topic.get(i));
                    }
                    k = topic.get(i).getGroupId();
                } else {
                    k = topic.get(i).getGroupId();
                    sssss.add(topic.get(i));
                }
            } else {
                k = topic.get(i).getGroupId();
                sssss.add(topic.get(i));
            }

        }


        // A placeholder is inserted at index 0, shifting every real entry up by one. Position and
        // the arrow handlers rely on real entries starting at index 1.
        sssss.add(0, new ReadAyatModel("0001"));
        Intent intent_paralist = new Intent(getApplicationContext(), ReadTafseer.class);
        ParaAndSurah.click = false;
        boolean flag2 = false;
        intent_paralist.putExtra("searchTrajuma", searchTrajuma);
        Bundle bundle = new Bundle();
        // A match needs the same ayah id with a single ayah number, or the same id with both sides
        // ranges, or a different id with identical ayah number text. With ranges, the Position
        // extra is set only if the current first ayah is in the new range. Every match stores the
        // list and the matched entry in the singleton.
        for (int i = 0; i < sssss.size(); i++) {
            if (sssss.get(i).getAyatId() == model.getAyatId()) {
                if (sssss.get(i).getAyatNumber().contains("-")) {
                    String[] list = sssss.get(i).getAyatNumber().split("-");

                    if (model.getAyatNumber().contains("-")) {
                        String[] a = model.getAyatNumber().split("-");
                        if (a.length > 0) {
                            if (Arrays.asList(list).contains(a[0])) {
                                intent_paralist.putExtra("Position", i - 1);
                                ReadAyatModel.getInstance().setAllResourceModel(sssss).setModel(sssss.get(i));
                                flag2 = true;
                            } else {
                                ReadAyatModel.getInstance().setAllResourceModel(sssss).setModel(sssss.get(i));
                                flag2 = true;
                            }
                        }
                    }
                } else {
                    intent_paralist.putExtra("Position", i - 1);
                    ReadAyatModel.getInstance().setAllResourceModel(sssss).setModel(sssss.get(i));
                    flag2 = true;
                    break;
                }
            } else {
                if (sssss.get(i).getAyatNumber().equals((this.model.getAyatNumber().toString()))) {
                    intent_paralist.putExtra("Position", i - 1);
                    ReadAyatModel.getInstance().setAllResourceModel(sssss).setModel(sssss.get(i));
                    flag2 = true;
                    break;
                }
            }
            if (flag2) {
                break;
            }
        }

        // Starts the new screen only when the singleton holds a model, sending the type, colour,
        // lang_change_flag and searchTrajuma. The translation callback finishes this instance
        // right after.
        if (ReadAyatModel.getInstance().getModel() != null) {
            if (this.model.getCategory().equals("Parah")) {
                intent_paralist.putExtra("type", "Parah");
            } else {

                intent_paralist.putExtra("type", "Surah");
            }
            intent_paralist.putExtra("color", color);
            intent_paralist.putExtra("lang_change_flag", true);
            startActivity(intent_paralist);

        } else {
            Toast.makeText(getApplicationContext(), "Wrong Input", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Does the same rebuild as populateParahWise, but from getTranslationWithArabic for the
     * current surah with the translation chosen in preferences. The Position extra is the match
     * index minus one, so onCreate's plus one lands back on it. For example, a match at index 3
     * sends 2, and the new screen's Position is 3.
     */
    void populateSurahWise() {
        List<ReadAyatModel> sssss = new ArrayList<>();
        List<ReadAyatModel> trans = helper.getTranslationWithArabic(model.getSurahNumber(), Utils.getTranslationString(getApplicationContext()), Utils.getTranslationInteger(getApplicationContext()));
        // k starts at 0, so the first row always starts an entry.
        int k = 0;
        // Merges consecutive rows with the same nonzero group id exactly as populateParahWise
        // does, but without the try/catch around the merge.
        for (int i = 0; i < trans.size(); i++) {
            if (k != 0) {
                if (k == trans.get(i).getGroupId()) {
                    sssss.get(sssss.size() - 1).setAyat(sssss.get(sssss.size() - 1).getAyat() + trans.get(i).getAyat());
                    sssss.get(sssss.size() - 1).setTarjuma(sssss.get(sssss.size() - 1).getTarjuma() + "\n" + trans.get(i).getTarjuma());
                    sssss.get(sssss.size() - 1).setAyatNumber(sssss.get(sssss.size() - 1).getAyatNumber() + "-" + trans.get(i).getAyatNumber());
                    k = trans.get(i).getGroupId();
                } else {
                    k = trans.get(i).getGroupId();
                    sssss.add(trans.get(i));

                }
            } else {
                k = trans.get(i).getGroupId();
                sssss.add(trans.get(i));
            }

        }


        sssss.add(0, new ReadAyatModel("0001"));
        Intent i = new Intent(getApplicationContext(), ReadTafseer.class);
        ParaAndSurah.click = false;
        boolean flag2 = false;
        i.putExtra("searchTrajuma", searchTrajuma);
        Bundle b = new Bundle();
        for (int v = 0; v < sssss.size(); v++) {
            if (sssss.get(v).getAyatId() == model.getAyatId()) {
                if (sssss.get(v).getAyatNumber().contains("-")) {
                    String[] list = sssss.get(v).getAyatNumber().split("-");

                    if (model.getAyatNumber().contains("-")) {
                        String[] a = model.getAyatNumber().split("-");
                        if (a.length > 0) {
                            if (Arrays.asList(list).contains(a[0])) {
                                i.putExtra("Position", v - 1);
                                ReadAyatModel.getInstance().setAllResourceModel(sssss).setModel(sssss.get(v));
                                flag2 = true;
                            } else {
                                ReadAyatModel.getInstance().setAllResourceModel(sssss).setModel(sssss.get(v));
                                flag2 = true;
                            }
                        }
                    }
                } else {
                    i.putExtra("Position", v - 1);
                    ReadAyatModel.getInstance().setAllResourceModel(sssss).setModel(sssss.get(v));
                    flag2 = true;
                    break;
                }
            } else {
                if (sssss.get(v).getAyatNumber().equals((this.model.getAyatNumber().toString()))) {
                    i.putExtra("Position", v - 1);
                    ReadAyatModel.getInstance().setAllResourceModel(sssss).setModel(sssss.get(v));
                    flag2 = true;
                    break;
                }
            }
            if (flag2) {
                break;
            }
        }

        if (ReadAyatModel.getInstance().getModel() != null) {
            if (this.model.getCategory().equals("Parah")) {
                i.putExtra("type", "Parah");
            } else {

                i.putExtra("type", "Surah");
            }

            i.putExtra("color", color);
            i.putExtra("lang_change_flag", true);
            startActivity(i);
        } else {
            Toast.makeText(getApplicationContext(), "Wrong Input", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Enables JavaScript and DOM storage, sets a fixed mobile user agent, and caches with the
     * default mode and an app cache under the app's cache directory.
     */
    private void initalizerWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // On phones, move events are consumed, so scrolling is left to the outer ScrollView that
        // onPageFinished resets. Tablets keep the WebView's own scrolling.
        if (!Utils.istab(getApplicationContext()).equals("Tablet")) {
            // Swallow move gestures so the WebView itself does not scroll on phones
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
        }

        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.2.1; en-us; Nexus One Build/FRG83) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(getCacheDir().getPath());
        webView.setLongClickable(true);

        // Consuming every long press keeps the WebView from starting its own text selection or
        // context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void getIndex(int index) {
    }


    /**
     * Loads the tafseer for the current entry and assembles the page. onPreExecute shows the
     * shared dialog, doInBackground queries and builds the HTML, and onPostExecute loads it into
     * txtExplanation and highlights search_Query.
     */
    public class retrieveTafseer extends android.os.AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The font file chosen in Preferences is read once, and every translation and tafseer
            // font family declared below points at it.
            String a = Preferences.getFontTafseer(getApplicationContext());
            // Only the first ayah of a merged range is queried; for example, "5-7" loads the
            // tafseer of ayah 5.
            String[] tarjuma_tafseer = model.getAyatNumber().split("-");

            temp_tafseer = helper.getTranslationWithTafseerSurahWise_test(model.getSurahNumber(), Integer.parseInt(tarjuma_tafseer[0]), false);

            // The head declares @font-face rules that map several family names onto bundled asset
            // fonts, so the inline styles in the ayah and translation fragments resolve. Links are
            // made inert with pointer-events:none, and every paragraph gets a forced line height
            // of 2.
            String head = "<html>\n" + "\n" + "\n" + "\n" + "\n" + "    <head>\n" +
                    "        <meta http-equiv=Content-Type content=\"text/html; charset=utf-8\">\n" +
                    "        <meta name=Generator content=\"Microsoft Word 14 (filtered)\">\n" +
                    "        <meta forua=\"true\" http-equiv=\"Cache-Control\" content=\"max-age=0\"/>\n" +
                    "        <style>\n" +
                       "           @font-face {\n" +
                    "                        font-family: \"Al_Mushaf\";\n" +
                    "                        src: url(" + "\"" + "file:///android_asset/fonts/" + a + "\"" + ");\n" +
                    "                    }\n" +
                    "          @font-face {\n" +
                    "                        font-family: \"Al Qalam Quran Majeed Web2_D\";\n" +
                    "                        src: url(\"file:///android_asset/fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf\");\n" +
                    "                    }\n" +
                    "           @font-face {\n" +
                    "                        font-family: \"Al Qalam Quran Publisher\";\n" +
                    "                        src: url(\"file:///android_asset/fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf\");\n" +
                    "                    }\n" +
                    "\n" +
                    "         @font-face {\n" +
                    "                        font-family: \"Noori\";\n" +
                    "                        src: url(" + "\"" + "file:///android_asset/fonts/" + a + "\"" + ");\n" +
                    "                    }\n" +
                    "           @font-face {\n" +
                    "                       font-family: \"Alvi Nastaleeq\";\n" +
                    "                       src: url(" + "\"" + "file:///android_asset/fonts/" + a + "\"" + ");\n" +
                    "                                        }\n" +
                    "           @font-face {\n" +
                    "                font-family: \"Jameel Noori Nastaleeq\";\n" +
                    "                src: url(" + "\"" + "file:///android_asset/fonts/" + a + "\"" + ");\n" +
                    "            }\n" +
                    "\n" +
                    "            @font-face {\n" +
                    "                font-family: \"Noori Nastaliq\";\n" +
                    "                src: url(" + "\"" + "file:///android_asset/fonts/" + a + "\"" + ");\n" +
                    "            }\n" +
                    "\n" +
                    "            @font-face {\n" +
                    "                font-family: \"Aslam\";\n" +
                    "                src: url(\"file:///android_asset/fonts/aslam.ttf\");\n" +
                    "            }\n" +
                    "\n" +
                    "\n" +
                    "             @font-face {\n" +
                    "                            font-family: \"Nafees Web Naskh\";\n" +
                    "                            src: url(\"file:///android_asset/fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf\");\n" +
                    "                        }\n" +
                    "\n" +
                    "\n" +
                    "                a {\n" +
                    "\t\t\t\t\tpointer-events:none;\n" +
                    "\t\t\t\t}\n" +
                    "            .heading-tarjuma\n" +
                    "                {\n" +
                    "\n" +
                    "                    padding: 3px 0px;\n" +
                    "                    text-align: center;\n" +
                    "                    background-color: #dedede;\n" +
                    "                }\n" +
                    "                p{\n" +
                    "\n" +
                    "                line-height:2 !important;\n" +
                    "                }\n" +
                    "\n" +
                    "             </style>\n" +
                    "\n" +
                    "\n" +
                    "         </head>\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "         <body >\n" +
                    "\n" +
                    "\n" +
                    "\n";
            // Page order: ayah block, translation heading with two ornament images and a
            // color_code bottom border, the translation, the tafseer heading in the same style,
            // then a right-to-left div holding temp_tafseer.
            complete_data = head + aayat + "\n" + "<p class=\"heading-tarjuma\"" + "style=\"border-bottom: 3px solid " + color_code + ";\"><span><img width=20 height=20 " + "id='_x0000_i1025'" + "src=\"file:///android_asset/image/tafseer_heading_ornament.png\">" + "\n" + "</span> <span style='font-family: \"Noori\"'>" + titleTarjuma + "</span><span><img width=20 height=20 id=\"_x0000_i1025\"\n" +
                    "                    src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n" +
                    "                    alt=\"\"></span></p>\n" + tarjuma +
                    "<p class=\"heading-tarjuma\"" + "style=\"border-bottom: 3px solid " + color_code + ";\"><span><img width=20 height=20 " + "id='_x0000_i1025'" + "src=\"file:///android_asset/image/tafseer_heading_ornament.png\">" + "\n" + "</span> <span style='font-family: \"Noori\"'>" + titleTafsse + "</span><span><img width=20 height=20 id=\"_x0000_i1025\"\n" +
                    "                    src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n" +
                    "                    alt=\"\"></span></p>\n" + "\n" +
                    "<div " + " style='font-family:" + "\"" + "Al Qalam Quran Publisher" + "\"" + ";" + "text-align:right!important; direction: rtl;" + "' >" + "\n" + temp_tafseer;
            return complete_data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e(ReadTafseer.class.getSimpleName(), "" + txtExplanation.getSettings().getDefaultFontSize());
            // Loading the page triggers onPageFinished, which dismisses the progress dialog and
            // scrolls to the top.
            txtExplanation.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
            try {

                // Highlights every match of the search text asynchronously; any exception thrown
                // here is ignored.
                txtExplanation.findAllAsync(search_Query);
            } catch (Exception ignored) {
            }


        }


    }


    private class StartAddingData extends AsyncTask<Void, List<ExplanationPagerModel>, Void> {
        private int offset = 0;
        ProgressDialog dialog;

        StartAddingData(int specificOffset) {
            offset = specificOffset;
            dialog = new ProgressDialog(ReadTafseer.this);
            dialog.setMessage("Loading...");
            dialog.setCancelable(false);
            dialog.show();
        }


        @SafeVarargs
        @Override
        protected final void onProgressUpdate(List<ExplanationPagerModel>... values) {
            super.onProgressUpdate(values);
            adapter.addItem(values[0]);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = offset; i < max && !isCancelled(); i = i + 4) {
                if (category.equals("Parah")) {
                    publishProgress(helper.getLimitedExplanationByPara(id, i));
                } else {
                    publishProgress(helper.getLimitedExplanationBySurah(id, i));
                }
            }
            return null;
        }

    }

}
