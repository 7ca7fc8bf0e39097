/*
 * Shows one bookmarked ayah at a time as a single HTML page in a WebView, with next and previous
 * arrows that step through the bookmark list. The Bookmark singleton supplies the starting
 * bookmark and the full list. aayatDetail looks the bookmark up through MainDBHelper and fills the
 * header labels and HTML fragments, then starts retrieveTafseer, which builds the whole document
 * on a background thread and loads it. Fields such as data, temp_tafseer, color_code and the two
 * titles are shared state: aayatDetail and retrieveTafseer write them, and the popup's share
 * action later reads whatever they last held to build an HTML file for WhatsApp.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.SwipeAyatAdapter;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.dialogs.ShareImage;
import com.telnero.AlQuran.Translation.dialogs.ZoomDialog;
import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.model.ExplanationPagerModel;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.Translation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BookMark_Detail extends AlQuran {
    /**
     * Index into complete_model of the bookmark on screen. It starts from the "Position" extra,
     * the arrow handlers move it, and aayatDetail reads it to decide which arrows are visible.
     */
    int Position;
    String tarjuma;
    String aayat;
    String aayat_sahre;
    Translation translation;
    String tarjuma_sahre;
    TextView surah_name;
    ImageView imgPrevious, imgNext;
    ImageView back_img, bookmark_btn, menu_icon, sndimg;
    int aayatId;
    /**
     * Used only by StartAddingData, as the exclusive upper bound for its paging loop.
     */
    int max;
    LinearLayout tarjuma_layout;
    ArrayList<Bookmark> complete_model;
    TextView tarjuma_name, tafseer_name;
    int id;
    /**
     * Used only by StartAddingData: "Parah" selects the para query and any other value selects the
     * surah query for id.
     */
    String category;
    View translationview, ayatview;
    View tafseerview;
    WebView txtTranslation, txtArabic;
    String html;
    /**
     * CSS colour string chosen in init from the "color" extra; every border line in the built HTML
     * uses it.
     */
    private String color_code;
    int screenWidth = 0;
    SwipeAyatAdapter adapter;
    /**
     * Progress dialog created by retrieveTafseer.onPreExecute and dismissed by the WebView
     * client's onPageFinished, so it stays up until the page has rendered.
     */
    ProgressDialog dialog;
    Bookmark model;
    private String titleTafsse, titleTarjuma;
    ImageView zoom_in;
    RelativeLayout zoom_layout;
    TextView headertext;
    TextView quran_txt;
    RecyclerView rcyExplanation;
    TextView textExplanation;
    TextView textTranslation;
    WebView txtExplanation;
    /**
     * Explanation HTML for the current ayah. retrieveTafseer writes it on its worker thread and
     * the share menu reads it later.
     */
    String temp_tafseer;
    MainDBHelper helper;
    int color;
    ClipboardManager clipboardManager;
    /**
     * Translation row for the current bookmark. It starts as an empty object, is replaced by each
     * aayatDetail call and is read by the share HTML.
     */
    Translation data;
    TextView ayatnumber;

    @Override
    public int getLayout(int type) {
        return R.layout.tafseer_layout_single_webview;
    }

    @Override
    public void init() {
        // A single database helper serves every lookup on this screen, including those made from
        // the background tasks.
        helper = MainDBHelper.getInstance(this);
        // model is the bookmark that was selected before this screen opened, and complete_model is
        // the ordered list that the arrows walk through.
        model = Bookmark.getINSTANCE().getModel();
        surah_name = findViewById(R.id.surah_name);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ayatnumber = findViewById(R.id.ayatnumber);
        data = new Translation();
        // shareImge treats an empty clip as "nothing copied", so the clipboard starts empty here
        // until the user copies text.
        ClipData clipData = ClipData.newPlainText("", "");
        clipboardManager.setPrimaryClip(clipData);

        complete_model = Bookmark.getINSTANCE().getCompleteModel();
        imgPrevious = findViewById(R.id.imgPrevious);
        imgNext = findViewById(R.id.imgNext);
        Toolbar toolbar = findViewById(R.id.toolbar);
        bookmark_btn = findViewById(R.id.bookmark_btn);
        zoom_layout = findViewById(R.id.zoom_layout);
        zoom_layout.setVisibility(View.VISIBLE);
        zoom_in = findViewById(R.id.zoom_in);
        // Clearing the image first makes the search icon replace whatever drawable the layout set.
        zoom_in.setImageResource(0);
        zoom_in.setImageResource(R.drawable.search_icon);
        zoom_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setLogEventsForAnalysis(getApplicationContext(), "search_tafseer_quran", new Bundle());
                startActivity (new Intent(BookMark_Detail.this, Search.class));
            }
        });
        menu_icon = findViewById(R.id.menu_icon);
        menu_icon.setVisibility(View.VISIBLE);
        back_img = findViewById(R.id.back_img);
        tarjuma_layout = findViewById(R.id.tarjuma_layout);
        headertext = findViewById(R.id.headertext);
        txtExplanation = (WebView) findViewById(R.id.txtExplanation);
        txtExplanation.getSettings().setJavaScriptEnabled(true);
        initalizerWebView(txtExplanation);
        headertext.setTypeface(SplashScreen.arabicFont);
        menu_icon.setImageDrawable(null);
        menu_icon.setImageResource(R.drawable.menu);
        // The measured width is kept so drawText can size its shared image to the display.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setLogEventsForAnalysis(getApplicationContext(), "popup_menu_bookmark", new Bundle());
                showPopup(v);
            }
        });


        // The extra defaults to 0 and is compared with three colour resources. Any other value,
        // including a missing extra, falls through to the last colour string.
        color = getIntent().getIntExtra("color", 0);

        if (color == ContextCompat.getColor(getApplicationContext(), R.color.purple)) {
            color_code = "#A78CD3";
        } else if (color == ContextCompat.getColor(getApplicationContext(), R.color.green)) {
            color_code = "#80C783";
        } else if (color == ContextCompat.getColor(getApplicationContext(), R.color.blue)) {
            color_code = "#4EC1F8";
        } else {
            color_code = "#D6205A";
        }
        Position = getIntent().getIntExtra("Position", 0);
        Utils.istab(getApplicationContext()).equals("Tablet");

        // Exceptions from the first load, such as an ayah number that does not parse, are caught
        // here and reported with a toast.
        try {
            aayatDetail(model);
        } catch (Exception e) {
            Log.e("BookMark_Detail", "Bookmark load failed", e);
            Toast.makeText(getApplicationContext(), "Could not load this bookmark.", Toast.LENGTH_SHORT).show();
        }


        back_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both arrows are switched on again in retrieveTafseer.onPostExecute, so disabling
                // this one keeps a second tap from starting another load while one is running.
                imgNext.setEnabled(false);
                imgPrevious.setEnabled(true);
                Utils.setLogEventsForAnalysis(getApplicationContext(), "bookmark_next", new Bundle());
                // The current bookmark is found by ayah id together with translation id, because
                // the same ayah can appear in the list under different translation ids. Example:
                // with three bookmarks and a match at i = 1, Position becomes 2 and the third
                // bookmark loads. A match at the last index passes no bound check and nothing
                // reloads.
                for (int i = 0; i < complete_model.size(); i++) {
                    if (model.getAyatId() == complete_model.get(i).getAyatId() && model.getTarjummaId() == complete_model.get(i).getTarjummaId()) {
                        if (i < complete_model.size() - 1) {
                            Position = i + 1;
                            model = complete_model.get(Position);
                            Log.d("HSN", String.valueOf(Position));

                            aayatDetail(model);
                            break;
                        }
                    }
                }
            }
        });
        imgPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imgPrevious.setEnabled(false);
                imgNext.setEnabled(true);
                Utils.setLogEventsForAnalysis(getApplicationContext(), "bookmark_previous", new Bundle());
                // Mirror of the next handler: the match must have i > 0. A match at i = 2 loads
                // the bookmark at index 1.
                for (int i = 0; i < complete_model.size(); i++) {
                    if (model.getAyatId() == complete_model.get(i).getAyatId() && model.getTarjummaId() == complete_model.get(i).getTarjummaId()) {
                        if (i > 0) {
                            Position = i - 1;
                            model = complete_model.get(Position);
                            aayatDetail(model);
                            break;
                        }
                    }
                }
            }
        });
        txtExplanation.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e("URL", url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page has rendered at this point, so the tafseer text is resized and the
                // progress dialog from the latest retrieveTafseer is closed.
                Utils.updateSizeTafseer(txtExplanation, getApplicationContext());

                dialog.dismiss();
                Log.d("AL_QURAN_EXPLANTION", "onFinish");
            }
        });

        Utils.setLogEventsForAnalysis(getApplicationContext(), "bookmark_detail_at_start", new Bundle());

    }

    /**
     * Shows the shared popup menu below the menu icon, offset 40 px left and 18 px down. Only the
     * make-image action stays; the other entries are hidden at the end.
     */
    public void showPopup(View v) {
        PopupWindow popup = new PopupWindow(BookMark_Detail.this);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_layout, null);
        popup.setFocusable(true);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setContentView(layout);
        popup.showAsDropDown(v, -40, 18);
        layout.findViewById(R.id.action_make_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is assembled from the surah label currently on screen, the ayah and
                // translation in data, and temp_tafseer, placed between Utils' start and end
                // fragments. It therefore reflects the most recent aayatDetail and retrieveTafseer
                // runs.
                html = Utils.getShareExplanationStart(getApplicationContext()) +
                        "<center><p class=\" \"  style=\"margin-bottom: 0.0001pt; text-align: center; line-height: normal; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Al-Qalam&quot;; color: black;\" lang=\"AR-SA\">" + ",\t" + surah_name.getText().toString() + ayatnumber.getText().toString() + "</p><center>\n" +
                        "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Al-Qalam&quot;; color: black;\" lang=\"AR-SA\">" + data.getAyatText() + "<hr>" + "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Jameel Noori Nastaleeq&quot;; color: black;\" lang=\"AR-SA\">\n" +
                        "</p></p>\n" +
                        "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Jameel Noori Nastaleeq&quot;; color: black;\" lang=\"AR-SA\">" + data.getTarjumaText() + "<hr>" + "</p>\n" +
                        "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Jameel Noori Nastaleeq&quot;; color: black;\" lang=\"AR-SA\">\n" +
                        "</p></p>\n" +
                        "<p class=\" \" dir=\"RTL\" style=\"margin-bottom: 0.0001pt; text-align: justify; line-height: normal; direction: rtl; unicode-bidi: embed;\"><span style=\"font-size: 16pt; font-family: &quot;Jameel Noori Nastaleeq&quot;; color: black;\" lang=\"AR-SA\"><p>" +
                        temp_tafseer + "</p>\n" + "<center><p>Download from : <a href=\"https://play.google.com/store/apps/details?id=com.telnero.AlQuran.Translation\">Al Quran with Tafseer (Explanation)</a></p></center>" + Utils.getEnd(getApplicationContext());

                Log.d("HSN", html);
                try {
                    // The popup is closed and the event is logged only when saving and sending do
                    // not throw.
                    saveHtmlFile(html);
                    popup.dismiss();
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "share_whatsapp_bookmark", new Bundle());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


        // These menu entries belong to other screens, so they are hidden here.
        layout.findViewById(R.id.BookMark).setVisibility(View.GONE);
        layout.findViewById(R.id.Setting).setVisibility(View.GONE);
        layout.findViewById(R.id.translation).setVisibility(View.GONE);
        layout.findViewById(R.id.Search).setVisibility(View.GONE);
    }

    /**
     * Shows the given ZoomDialog at full width and content height over a 70 % dim. The window
     * attributes are replaced after show().
     */
    private void showDialog1(ZoomDialog dialog) {
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.dimAmount = 0.70f;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(windowParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * The first call only records the "share_firsttime" flag in the base class's preferences and
     * shows the hint dialog. Later calls render the clipboard's text to a bitmap, save it with
     * Utils.saveImage and open ShareImage on the saved path. Empty text, or any exception such as
     * an absent clip, shows the same "select and copy" toast instead.
     */
    public void shareImge() {
        if (pref.contains("share_firsttime")) {
            ClipData abc = clipboardManager.getPrimaryClip();
            ClipData.Item item = abc.getItemAt(0);
            String text = item.getText().toString();
            if (!text.equals(""))

                try {
                    Log.d("data", item.toString());


                    String copiedText = item.getText().toString();
                    Bitmap result = drawText("" + copiedText);

                    String path = Utils.saveImage(result);
                    // The bitmap is recycled once Utils.saveImage has returned, because only the
                    // saved file is used after this point.
                    result.recycle();
                    ShareImage shareImage = new ShareImage(BookMark_Detail.this, Uri.parse(path));
                    shareImage.show();

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Select Text > Copy it > Share Image", Toast.LENGTH_SHORT).show();
                }
            else {
                Toast.makeText(getApplicationContext(), "Select Text > Copy it > Share Image", Toast.LENGTH_SHORT).show();
            }

        } else {
            editor.putString("share_firsttime", "true");
            editor.commit();
            showDialog();
        }
    }


    /**
     * Writes the string with the platform default charset to a fixed file name at the root of
     * external storage, so each share overwrites the previous one. Write errors are logged and
     * shown as a toast, and nothing is sent.
     */
    private void saveHtmlFile(String s) throws IOException {
        String path = Environment.getExternalStorageDirectory().getPath();
        File file = new File(path, "Sirat-ul-Jinan.html");

        try {
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(s.getBytes());
            stream.close();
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

        // The path is rebuilt from the same directory and name used for the write above.
        getFileContent(path + "/Sirat-ul-Jinan.html");
    }

    /**
     * Sends the file as text/html through ACTION_SEND, limited to the com.whatsapp package. When
     * that app is not installed, startActivity throws ActivityNotFoundException and a toast is
     * shown instead.
     */
    private void getFileContent(String filePath) throws IOException {
        Uri uri = Uri.fromFile(new File(filePath));

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/html");

        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_CC, "Telnero_alquran");
        try {
            // A default VM policy lets the file:// uri be handed to another app
            StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder1.build());
            startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * One-time hint dialog with no title. ColorDrawable(0) is fully transparent, so only the
     * layout itself shows, and tapping its image closes the dialog.
     */
    public void showDialog() {
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.shareimg_layout);

        sndimg = (ImageView) alertDialog.findViewById(R.id.sndimg);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();
        sndimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both arrows are switched on again when the screen returns, in case a tap left one
        // disabled because the bookmark had no neighbour.
        imgNext.setEnabled(true);
        imgPrevious.setEnabled(true);
    }

    /**
     * Loads one bookmark: it sets the surah label and para header, fetches the translation row,
     * builds the ayah and translation HTML fragments, starts retrieveTafseer, picks the section
     * titles and sets arrow visibility. The surah name and para come from the parameter, while the
     * surah number and translation id come from this.model; every caller passes the field itself.
     */
    private void aayatDetail(Bookmark model) {

        List<Para> temp = new ArrayList<>();
        // A ranged ayah number is split on '-'. Example: "5-7" gives abc = ["5", "7"] and last =
        // 1, so the para is looked up for ayah 5 and the label shows 5 and 7.
        if (model.getayatNumber().contains("-")) {
            String abc[] = model.getayatNumber().split("-");

            int last = Integer.parseInt(String.valueOf(abc.length - 1));
            temp = helper.getParaNameFromSurah(model.getSurahId(), Integer.parseInt(abc[0]));
            // Tablets get wide spacing between the two numbers, while phones get a short dash.
            if (Utils.istab(getApplicationContext()).equals("Tablet"))
                surah_name.setText(helper.getSurahName(model.getSurahId()) + ":" + this.model.getSurahId() + " , \u0627\u0653\u06cc\u062a \ufd3f" + abc[0] + "           \u2010   " + abc[last] + "\ufd3e ");
            else {
                surah_name.setText(helper.getSurahName(model.getSurahId()) + ":" + this.model.getSurahId() + " , \u0627\u0653\u06cc\u062a \ufd3f" + abc[0] + "-\u2010" + abc[last] + "\ufd3e ");
            }

        } else {
            temp = helper.getParaNameFromSurah(model.getSurahId(),
                    Integer.parseInt(model.getayatNumber()));
            surah_name.setText(helper.getSurahName(model.getSurahId()) + ":" + this.model.getSurahId() + " , \u0627\u0653\u06cc\u062a \ufd3f" + model.getayatNumber() + "\ufd3e ");

        }
        // Uses the first row of the para lookup, so the lookup is expected to return at least one
        // row.
        headertext.setText((temp.get(0).getName() + " : " + temp.get(0).getParaId()));
        data = helper.getParadata(model.getAyatId(), this.model.getTarjummaId());

        if (data != null) {
            // The ayah paragraph is right-to-left with a top border in color_code. Its font family
            // matches an @font-face declared in retrieveTafseer's page head.
            aayat = "<p  style='font-family:\"Al Qalam Quran Publisher\";font-size:16.0pt;line-height:60px;border-top: 3px solid " + color_code + "; text-align:right!important' dir=RTL>\n" + data.getAyatText() + "\n</p>";
        }

        if (data != null) {
            // "Noori" is mapped in retrieveTafseer's head to the font file chosen in preferences.
            tarjuma = "<p style='font-family:\"Noori\";font-size:16.0pt;text-align:right!important' dir=RTL>\n" + data.getTarjumaText() + "\n</p> ";
        }


        // The plain ayah and translation text is kept alongside the HTML versions.
        if (data != null) {
            aayat_sahre = data.getAyatText();
            tarjuma_sahre = data.getTarjumaText();
        }
        // The background task reads aayat, tarjuma, color_code and the titles when it builds the
        // page.
        new retrieveTafseer().execute();

        bookmark_btn.setImageResource(R.drawable.bookmark_tag2);
        // Explanation types 1 to 4 each pick a heading; any other value leaves the previous
        // heading in place.
        if (Utils.getExplanationType(getApplicationContext()) == 1) {
            titleTafsse = " \u062a\u0641\u0633\u06cc\u0631 \u062e\u0632\u0627\u0626\u0646 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 2) {
            titleTafsse = " \u062a\u0641\u0633\u06cc\u0631 \u0646\u0648\u0631 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 3) {
            titleTafsse = " \u062a\u0641\u0633\u06cc\u0631 \u0635\u0631\u0627\u0637 \u0627\u0644\u062c\u0646\u0627\u0646 ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 4) {
            titleTafsse = " \u062a\u0641\u0633\u06cc\u0631 \u062c\u0644\u0627\u0644\u06cc\u0646 ";
        }
        // Translation ids 0 and 1 pick the translation heading; any other id keeps the previous
        // one.
        if (model.getTarjummaId() == 0) {
            titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0627\u06cc\u0645\u0627\u0646 ";
        } else if (model.getTarjummaId() == 1) {
            titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";

        }
        // Example with three bookmarks: Position 0 shows only next, 1 shows both arrows and 2
        // shows only previous. A single bookmark hides both.
        if (complete_model.size() == 1) {
            imgNext.setVisibility(View.GONE);
            imgPrevious.setVisibility(View.GONE);
        } else if (Position == 0) {
            imgNext.setVisibility(View.VISIBLE);
            imgPrevious.setVisibility(View.GONE);
        } else if (Position > 0 && Position < complete_model.size() - 1) {
            imgNext.setVisibility(View.VISIBLE);
            imgPrevious.setVisibility(View.VISIBLE);
        } else if (Position == complete_model.size() - 1) {
            imgNext.setVisibility(View.GONE);
            imgPrevious.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.generic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item opens the Search activity; every item is still passed to the superclass.
        if (item.getItemId() == R.id.action_search) {
            startActivity (new Intent(this, Search.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Renders text onto a white bitmap. The bitmap is screenWidth minus 20 px wide, or 600 px when
     * the width is unknown, and the text wraps 20 px narrower still. Example: screenWidth 1080
     * gives a 1060 px bitmap with text wrapped at 1040 px, at 80 px text size in the bundled Quran
     * font. The height equals the layout's height.
     */
    public Bitmap drawText(String text) {

        int padding = 20;
        int width = 600;
        if (screenWidth!=0)
            width=screenWidth-padding;



        TextPaint textPaint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(80);
        // The font is loaded from assets again on every call.
        textPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
        StaticLayout textLayout = new StaticLayout(text, textPaint, width - padding,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // Create bitmap and canvas to draw to
        Bitmap b = Bitmap.createBitmap(width, textLayout.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);

        // Draw background
        Paint paint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        c.drawPaint(paint);

        // Draw text
        c.save();
        // No shift is applied, so the text starts at the bitmap's top-left corner.
        c.translate(0, 0);
        textLayout.draw(c);
        c.restore();

        return b;
    }

    /**
     * Enables JavaScript and turns off the cache. It uses a hardware layer on API 19 and above and
     * a software layer below that.
     */
    private void initalizerWebView(WebView webview) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 19) {
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webview.setLongClickable(true);
        // Returning true consumes the long press, so the WebView's own long-press handling, such
        // as starting a text selection, does not run.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    // Loads explanations in pages of four and hands each page to the adapter
    private class StartAddingData extends AsyncTask<Void, List<ExplanationPagerModel>, Void> {
        /**
         * Start index of the first page; each following page begins 4 rows later.
         */
        private int offset = 0;
        ProgressDialog dialog;

        /**
         * The dialog appears as soon as the task is constructed and is closed when the first page
         * arrives in onProgressUpdate.
         */
        StartAddingData(int offset) {
            this.offset = offset;
            dialog = new ProgressDialog(BookMark_Detail.this);
            dialog.setMessage("Loading...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @SafeVarargs
        @Override
        protected final void onProgressUpdate(List<ExplanationPagerModel>... lists) {
            super.onProgressUpdate(lists);
            // Each publishProgress call carries exactly one page, so only the first list is
            // appended to the adapter.
            adapter.addItem(lists[0]);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Example: with offset 0 and max 10, pages start at 0, 4 and 8. The loop also stops
            // early once the task is cancelled.
            for (int start = offset; start < max && !isCancelled(); start += 4) {
                if (category.equals("Parah")) {
                    publishProgress(helper.getLimitedExplanationByPara(id, start));
                } else {
                    publishProgress(helper.getLimitedExplanationBySurah(id, start));
                }
            }
            return null;
        }
    }

    /**
     * Builds the full tafseer page for the current bookmark and loads it into txtExplanation.
     * onPreExecute stores its progress dialog in the activity's dialog field, and the WebView
     * client closes that dialog once the page has finished rendering.
     */
    public class retrieveTafseer extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Writing the activity's field rather than a local variable is what lets
            // onPageFinished dismiss this dialog.
            dialog = new ProgressDialog(BookMark_Detail.this);
            dialog.setTitle("Please wait...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both arrows were disabled by the tap that started this load, so they are re-enabled
            // once the result is ready.
            imgNext.setEnabled(true);
            imgPrevious.setEnabled(true);
            try {
                // The page is loaded as UTF-8 HTML, and any exception thrown by the load is
                // ignored.
                txtExplanation.loadDataWithBaseURL(null, result, "text/html; charset=utf-8", "UTF-8", null);

            } catch (Exception e) {
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Several font-family names in the head below all point to this preferred font file,
            // so the translation and explanation fonts follow the user's choice.
            String fontTafseer = Preferences.getFontTafseer(getApplicationContext());

            // Written on the worker thread; the share menu reads it later.
            temp_tafseer = helper.explainationText(model.getAyatId());
            // The head declares the fonts, sets pointer-events to none on links so links inside
            // the explanation cannot be tapped, and styles the section headings and paragraph line
            // height.
            String a = "<html>\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "    <head>\n" +
                    "        <meta http-equiv=Content-Type content=\"text/html; charset=utf-8\">\n" +
                    "        <meta name=Generator content=\"Microsoft Word 14 (filtered)\">\n" +
                    "        <meta forua=\"true\" http-equiv=\"Cache-Control\" content=\"max-age=0\"/>\n" +
                    "        <style>\n" +
                    "           @font-face {\n" +
                    "                        font-family: \"Al_Mushaf\";\n" +
                    "                        src: url(\"file:///android_asset/fonts/" + fontTafseer + "\");\n" +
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
                    "                        src: url(\"file:///android_asset/fonts/" + fontTafseer + "\");\n" +
                    "                    }\n" +
                    "           @font-face {\n" +
                    "                       font-family: \"Alvi Nastaleeq\";\n" +
                    "                       src: url(\"file:///android_asset/fonts/" + fontTafseer + "\");\n" +
                    "                                        }\n" +
                    "           @font-face {\n" +
                    "                font-family: \"Jameel Noori Nastaleeq\";\n" +
                    "                src: url(\"file:///android_asset/fonts/" + fontTafseer + "\");\n" +
                    "            }\n" +
                    "\n" +
                    "            @font-face {\n" +
                    "                font-family: \"Noori Nastaliq\";\n" +
                    "                src: url(\"file:///android_asset/fonts/" + fontTafseer + "\");\n" +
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
                    "                line-height:35px !important;\n" +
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
                    "\n" +
                    "";
            // The body follows this order: ayah, translation heading, translation, explanation
            // heading, then the explanation inside a right-to-left div, with Utils.getEnd appended
            // last.
            String b = a + aayat + "\n" +
                    "<p class=\"heading-tarjuma\"style=\"border-bottom: 3px solid " + color_code + ";\"><span><img width=20 height=20 id='_x0000_i1025'" +
                    "src=\"file:///android_asset/image/tafseer_heading_ornament.png\">\n" +
                    "</span> <span style='font-family: \"Noori\"'>" + titleTarjuma + "</span><span><img width=20 height=20 id=\"_x0000_i1025\"\n" +
                    "                    src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n" +
                    "                    alt=\"\"></span></p>\n" + tarjuma +
                    "<p class=\"heading-tarjuma\"style=\"border-bottom: 3px solid " + color_code + ";\"><span><img width=20 height=20 id='_x0000_i1025'" +
                    "src=\"file:///android_asset/image/tafseer_heading_ornament.png\">\n" +
                    "</span> <span style='font-family: \"Noori\"'>" + titleTafsse + "</span><span><img width=20 height=20 id=\"_x0000_i1025\"\n" +
                    "                    src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n" +
                    "                    alt=\"\"></span></p>\n" +
                    "\n" +
                    "<div  style='font-family:\"Al Qalam Quran Publisher\";text-align:right!important; direction: rtl;' >\n" + temp_tafseer +
                    Utils.getEnd(getApplicationContext());


            return b;

        }
    }

}
