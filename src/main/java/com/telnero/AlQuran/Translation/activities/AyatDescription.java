/*
 * Shows one search-result ayah, or a group of ayahs, on a single WebView page. init reads the
 * selected SearchResult from the SearchResult singleton, works out the id to query, the
 * translation id and the heading titles from intent extras and stored settings, fills the surah
 * and para header views, and starts populateData. populateData shows a ProgressDialog, loads the
 * Arabic text, translation and explanation from MainDBHelper on a background thread, and builds
 * one HTML page for txtExplanation. The WebViewClient set in initalizerWebView dismisses that same
 * dialog field when the page finishes, so the WebView is configured before the task starts.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class AyatDescription extends AlQuran {

    TextView txtSurahName, ayatnumber, surah_name, tarjuma_name, tafseer_name;
    WebView txtTranslation, txtArabic, txtExplanation;
    TextView textTranslation, textExplanation;
    TextView quran_txt;
    ProgressDialog dialog;
    ImageView imgNext, imgPrevious, bookmark_btn, menu_icon, back_img;
    MainDBHelper helper;
    /**
     * Id passed to the database query: the model's group id when it is non-zero, otherwise its
     * ayah id; groupid records which one was taken.
     */
    int ayatId;
    RelativeLayout zoom_layout;
    float mRatio = 1.0F;
    int mBaseDist;
    float mBaseRatio;
    static final float STEP = 200;
    String searchword;
    /**
     * Hex CSS color for the borders in the generated HTML, chosen in init from the intent's color
     * extra.
     */
    private String color_code;

    TextView headertext;
    private boolean groupid;
    private List<SearchResult> completeModel;
    private SearchResult model;
    View translationview, tafseerview;
    View ayatview;
    /**
     * Either 0 or 1; selects the translation in the database query and always matches the title
     * held in titleTarjuma when set.
     */
    int translation_id =0;
    String titleTarjuma;
    String titleTafsse;

    @Override
    public void init() {
        super.init();

        txtSurahName = findViewById(R.id.txtSurahName);
        ayatnumber = findViewById(R.id.ayatnumber);
        surah_name = findViewById(R.id.surah_name);
        txtExplanation=findViewById(R.id.txtExplanation);

        // Configured before populateData is started below, so the client is already in place to
        // dismiss the progress dialog when the page loads.
        initalizerWebView(txtExplanation);
        imgNext=findViewById(R.id.imgNext);
        bookmark_btn = findViewById(R.id.bookmark_btn);
        imgPrevious=findViewById(R.id.imgPrevious);
        headertext=findViewById(R.id.headertext);
        zoom_layout=findViewById(R.id.zoom_layout);
        menu_icon=findViewById(R.id.menu_icon);
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menu_icon.setVisibility(View.GONE);
        Typeface typeFace=TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf");
        headertext.setTypeface(typeFace);
        bookmark_btn.setVisibility(View.GONE);
        zoom_layout.setVisibility(View.GONE);
        imgNext.setVisibility(View.GONE);
        imgPrevious.setVisibility(View.GONE);
        menu_icon.setVisibility(View.GONE);
        // The selected result comes from the SearchResult singleton, which must hold a model
        // before this activity starts; a null model throws on the next line.
        model = SearchResult.getINSTANCE().getModel();

        // A non-zero group id takes precedence over the ayah id, and groupid tells the database
        // query which kind of id it receives.
        if(model.getGroupid() != 0) {
            ayatId = model.getGroupid();
            groupid = true;
        }
        else{
            ayatId = model.getAayatId();
            groupid = false;
        }

        // The type extra must be present, since equals is called on it directly. It picks
        // translation 0 or 1 when it matches one of the two labels; otherwise the stored
        // translation setting decides, and if that is neither 0 nor 1, translation_id stays 0 and
        // titleTarjuma stays null.
        if (getIntent().getStringExtra("type").equals("کنز الایمان")) {
            translation_id =0;

            titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0627\u06cc\u0645\u0627\u0646 ";
        } else if (getIntent().getStringExtra("type").equals("کنز العرفان")) {
            translation_id =1;

            titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
        } else {
            if (Utils.getTranslationInteger(getApplicationContext()) == 0) {
                titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0627\u06cc\u0645\u0627\u0646 ";
                translation_id =0;
            } else if (Utils.getTranslationInteger(getApplicationContext()) ==1) {
                titleTarjuma = " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
                translation_id =1;

            }
        }

            // Started before the explanation title and color are set below. This still works
            // because onPostExecute runs on the main thread only after init returns, by which time
            // titleTafsse and color_code are assigned. ayatId, groupid and translation_id, which
            // doInBackground reads, are already set here.
            new populateData().execute();
        // Explanation types 1 to 4 each map to a heading title; any other value leaves titleTafsse
        // null.
        if (Utils.getExplanationType(getApplicationContext()) == 1) {
            titleTafsse = " تفسیر خزائن العرفان ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 2) {

            titleTafsse = " تفسیر نور العرفان ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 3) {

            titleTafsse = " تفسیر صراط الجنان ";
        } else if (Utils.getExplanationType(getApplicationContext()) == 4) {

            titleTafsse = " تفسیر جلالین ";
        }
        helper = MainDBHelper.getInstance(AyatDescription.this);
        Intent intent = getIntent();

        // The color extra is compared with three resource colors and mapped to a fixed hex string.
        // A missing extra (default 0) or any other color falls through to the last value.
        int colorCode = intent.getIntExtra("color", 0);
        if (colorCode == ContextCompat.getColor(getApplicationContext(), R.color.purple)) {
            color_code = "#A78CD3";

        } else if (colorCode == ContextCompat.getColor(getApplicationContext(), R.color.green)) {
            color_code = "#80C783";

        } else if (colorCode == ContextCompat.getColor(getApplicationContext(), R.color.blue)) {
            color_code = "#4EC1F8";
        } else {
            color_code = "#D6205A";

        }
        searchword=intent.getStringExtra("searchword");
        String searchType=intent.getStringExtra("searchType");
        txtSurahName.setText(helper.getSurahName(model.getSurahId()));
        List<Para> para=new ArrayList<>();


       // An ayah number such as "5-7" is a range: split gives ["5","7"], ayat = length - 1 = 1
       // indexes the last part, the para is looked up from the first ayah (5), and the label shows
       // the first and last ayah. Tablets get extra spaces around the separator.
       if(model.getAayatnumber().contains("-")){
           String  test[]=  model.getAayatnumber().split("-");
           int   ayat=Integer.parseInt(String.valueOf(test.length-1));
         para= helper.getParaNameFromSurah(model.getSurahId(),Integer.parseInt(convertToArabic(Integer.parseInt(test[0].trim()))));

           if (Utils.istab(getApplicationContext()).equals("Tablet")){
               String modifiedText=helper.getSurahName(model.getSurahId()) + ":" + model.getSurahId() + " , \u0627\u0653\u06cc\u062a \uFD3F" + convertToArabic(Integer.parseInt(test[0].trim()))+"     \u2010   "+ convertToArabic(Integer.parseInt(test[ayat].trim().trim())) + "\uFD3E ";
               surah_name.setText(modifiedText);
           }else {
               String modifiedText=helper.getSurahName(model.getSurahId()) + ":" + model.getSurahId() + " , \u0627\u0653\u06cc\u062a \uFD3F" + convertToArabic(Integer.parseInt(test[0].trim()))+"-\u2010"+ convertToArabic(Integer.parseInt(test[ayat].trim().trim())) + "\uFD3E ";
               surah_name.setText(modifiedText);
           }

       }else {
           // A single ayah number must parse as an integer, or parseInt throws
           // NumberFormatException.
           para= helper.getParaNameFromSurah(model.getSurahId(),Integer.parseInt(model.getAayatnumber()));

           String modifiedText=helper.getSurahName(model.getSurahId()) + ":" + model.getSurahId() + " , \u0627\u0653\u06cc\u062a \uFD3F" + convertToArabic(Integer.parseInt(model.getAayatnumber())) + "\uFD3E ";
           surah_name.setText(modifiedText);
       }



        // Uses the first para returned for the surah and ayah; an empty list throws here.
        headertext.setText( para.get(0).getName() +" : "+ para.get(0).getParaId()+"");
        Utils.updateSizeTafseer((WebView) findViewById(R.id.txtExplanation), getApplicationContext());

    }
    /**
     * Asks the explanation WebView to search for each word in turn with its asynchronous find.
     */
    private void highlightText(String[] words) {

        for (String word : words) {

            txtExplanation.findAllAsync(word);
        }

    }
    /**
     * Returns value as a decimal string, then maps any Arabic-Indic digits in it to ASCII digits.
     * Callers parse the result back with Integer.parseInt, so the output has to stay ASCII.
     */
    public String convertToArabic(int value) {
        String newValue = (value + "");
        newValue = newValue.replaceAll("١", "1");
        newValue = newValue.replaceAll("٢", "2");
        newValue = newValue.replaceAll("٣", "3");
        newValue = newValue.replaceAll("٤", "4");
        newValue = newValue.replaceAll("٥", "5");
        newValue = newValue.replaceAll("٦", "6");
        newValue = newValue.replaceAll("٧", "7");
        newValue = newValue.replaceAll("٨", "8");
        newValue = newValue.replaceAll("٩", "9");
        newValue = newValue.replaceAll("٠", "0");
        return newValue;
    }

    /**
     * Highlights every occurrence of word in the TextView's current text with a background span.
     * Each search restarts one character after the previous match start, so overlapping matches
     * are found too: in "aaa" with word "aa", spans cover 0-2 and 1-3. With no match the loop
     * never runs and the text is left untouched.
     */
    private void highlightText(TextView quranTxt, String word) {
        String stringToHighlight = word;
        String tvt = quranTxt.getText().toString();

        int ofe = tvt.indexOf(stringToHighlight, 0);

        Spannable wordToSpan = new SpannableString(tvt);

        for (int ofs = 0; ofs < tvt.length() && ofe != -1; ofs = ofe + 1) {
            ofe = tvt.indexOf(stringToHighlight, ofs);
            if (ofe == -1)
                break;
            else {
                {

                    wordToSpan.setSpan(new BackgroundColorSpan(0xffdbad00), ofe, ofe + stringToHighlight.length(), 0x21);
                    quranTxt.setText(wordToSpan, TextView.BufferType.SPANNABLE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        AyatDescription.super.onBackPressed();
    }

    /**
     * Enables JavaScript, sets a fixed mobile user agent, disables the cache and installs a client
     * that dismisses the shared progress dialog when a page finishes.
     */
    private void initalizerWebView(WebView txtTranslation) {
        txtTranslation.getSettings().setJavaScriptEnabled(true);
        txtTranslation.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.2.1; en-us; Nexus One Build/FRG83) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        txtTranslation.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        txtTranslation.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        txtTranslation.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        txtTranslation.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // dialog is created in populateData.onPreExecute; the null check covers a page
                // that finishes before any task has run.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });


    }


    /**
     * Loads the ayah data off the main thread and renders it. Execute it only after ayatId,
     * translation_id and groupid are set.
     */
    class populateData extends AsyncTask<String, Void, SearchResult> {
        SearchResult searchdata;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            searchdata = new SearchResult();
            // Kept in the activity field so the WebViewClient can dismiss it when the HTML
            // finishes loading, rather than when this task ends.
            dialog = new ProgressDialog(AyatDescription.this);
            dialog.setTitle("Please wait again...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected SearchResult doInBackground(String... params) {
            // Fetches the helper singleton again instead of using the activity's helper field,
            // which init assigns only after execute is called.
            MainDBHelper helper = MainDBHelper.getInstance(AyatDescription.this);

            searchdata = helper.getSearchAyatAndTransalation(ayatId,translation_id, groupid);

            return searchdata;
        }

        @Override
        protected void onPostExecute(SearchResult searchResult) {
            super.onPostExecute(searchResult);
            // The page is built in order: the explanation-start prefix from Utils, the Arabic
            // paragraph with a top border in color_code, a heading with ornament images around
            // titleTarjuma, the translation paragraph, a second heading around titleTafsse, and a
            // right-to-left div holding the explanation text.
            String tasfeer = searchResult.getExplanation();
            String textArabic = "<p  style='font-family:\"Al Qalam Quran Publisher\";font-size:16.0pt;line-height:60px;border-top: 3px solid "+color_code+"; text-align:right!important' dir=RTL>\n"
                    + searchResult.getArabic() + "\n" + "</p>";
            String tarjumaTxt = "<p style='font-family:\"Noori\";font-size:16.0pt;text-align:right!important' dir=RTL>\n"
                    + searchResult.getTranslation() + "\n" + "</p> ";

            String pageheading= Utils.getExplanationStart(getApplicationContext());

            String	fullTxt = pageheading+textArabic
                    +"\n"+ "<p class=\"heading-tarjuma\"style=\"border-bottom: 3px solid "+color_code+";\"><img width=20 height=20 id=\"_x0000_i1025\"\n" +
                    "                    \"                                        src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n" +
                    "                    \"                                        alt=\"\"></span> "+"<span style='font-family: \"Noori\"'>"+titleTarjuma+"</span>"+"<span><img width=20 height=20 id=\"_x0000_i1025\"\n" +
                    "                    \"                                        src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n" +
                    "                    \"                                        alt=\"\"></span></p>\n"+tarjumaTxt
                    + "\t\t\t\t   \t\t\t\t   \t<p class=\"arabic_font heading-tarjuma\"style=\"border-bottom:3px solid "+color_code+";\"><img width=20 height=20 id=\"_x0000_i1025\"\n" +
                    "                                        src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n" +
                    "                                        alt=\"\"></span> "+ " <span style='font-family: \"Noori\"'>"+ titleTafsse+"</span>" + " <span><img width=20 height=20 id=\"_x0000_i1025\"\n" +
                    "                    \"                                        src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n" +
                    "                    \"                                        alt=\"\"></span></p>\n\n"
                    + "<div  style='font-family:\"Al Qalam Quran Publisher\";text-align:right!important; direction: rtl;' >\n"
                    + tasfeer  ;

Log.d("tasfeer",tasfeer);
            // With a null base URL the HTML is loaded as UTF-8 data into the one explanation
            // WebView; the dialog closes later in onPageFinished.
            txtExplanation.loadDataWithBaseURL(null, fullTxt, "text/html", "UTF-8", null);


        }
    }
    @Override
    public int getLayout(int id) {
        return R.layout.tafseer_layout_single_webview;
    }
}
