/*
 * Builds and shows a tafseer page for one verse or a group of verses read from the local database.
 * onCreate takes the ids and options from the intent, fetches PrayerTimesTafseer rows and either
 * merges them or uses the single row. It then fills a heading TextView and assembles an HTML
 * document for the WebView. The WebView has to be set up before its content is loaded. Every row
 * lookup uses index 0, so the query must return at least one row.
 */
package com.telnero.AlQuran.Translation.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.model.PrayerTimesTafseer;

import java.util.List;

public class PrayerTimesTafseerActivity extends AppCompatActivity {
    private WebView webViewTafseer;
    private TextView tvIntroTafseer;
    private MainDBHelper db;
    private String explanation = null;
    private String translation = null;
    private String verse = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_times_tafseer);
        // Missing extras default to verse 0, group 0 and translation type 1; a null locale is
        // handled below.
        int verseId = getIntent().getIntExtra("versesId", 0);
        int groupId = getIntent().getIntExtra("groupId", 0);
        String locale = getIntent().getStringExtra("locale");
        int translationType = getIntent().getIntExtra("translationType", 1);
        db = MainDBHelper.getInstance(this);
        // A null locale falls back to "en", which reaches the default English title branch.
        if (locale != null) {
            setToolbarInitialize(locale);
        } else {
            setToolbarInitialize("en");
        }
        // Assigns webViewTafseer, so it must run before loadDataWithBaseURL at the end of
        // onCreate.
        webViewClient();
        tvIntroTafseer = findViewById(R.id.tv_intro_tafseer);
        List<PrayerTimesTafseer> tafseerList = null;
        // A positive groupId takes priority and selects every verse in the group; otherwise a
        // single ayatId is matched. With both ids at 0, the ayatId = 0 query runs.
        if (groupId > 0) {
            tafseerList = db.getPrayerTimesSpecs(" where aayaat.groupId = " + groupId);
        } else {
            tafseerList = db.getPrayerTimesSpecs("where aayaat.ayatId = " + verseId);
        }
        // With several rows, the verse and translation texts are concatenated; a single row uses
        // its own fields directly.
        if (tafseerList.size() > 1) {
            verse = mergeVerses(tafseerList);
            translation = mergeTranslation(tafseerList, translationType);
        } else {
            // An empty result throws IndexOutOfBoundsException here.
            verse = tafseerList.get(0).getVerse();
            // Type 1 selects getTranslationIman; any other value selects getTranslationIrfan, the
            // same rule mergeTranslation and getTranslationType follow.
            if (translationType == 1)
                translation = tafseerList.get(0).getTranslationIman();
            else
                translation = tafseerList.get(0).getTranslationIrfan();
        }

        explanationIntro(tafseerList);
        // The explanation is keyed only on the first row's chapter and verse number, even when a
        // group of verses is shown.
        explanation = db.getTranslationWithTafseerSurahWise_test(tafseerList.get(0)
                .getChapterId(), tafseerList.get(0).getVerseNumber(), false);
        String makeIrfanEsplanation = makeExplanationFromSource(verse, getTranslationType(translationType), translation, explanation);

        webViewTafseer.loadDataWithBaseURL(null, makeIrfanEsplanation, "text/html", "UTF-8", null);
    }

    /**
     * Sets up the toolbar as the action bar with an up button that calls onBackPressed. The title
     * is chosen by matching the locale code against four literals, and anything else gets the
     * English title.
     */
    private void setToolbarInitialize(String locale) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (locale.equals("bn")) {
            toolbar.setTitle(" \u09a4\u09be\u09ab\u09b8\u09c0\u09b0");
        } else if (locale.equals("gu")) {
            toolbar.setTitle(" \u0aa4\u0aab\u0ab8\u0ac0\u0ab0");
        } else if (locale.equals("hi")) {
            toolbar.setTitle(" \u0924\u095e\u0938\u0940\u0930");
        } else if (locale.equals("ur")) {
            toolbar.setTitle("\u062a\u0641\u0633\u06cc\u0631 ");
        } else {
            toolbar.setTitle(" Tafseer");
        }

        toolbar.setSubtitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Concatenates HTML fragments in display order: the prefix from Utils.getExplanationStart, the
     * verse in right-to-left layout, a heading carrying the translation label, the translation, a
     * fixed tafseer heading and the explanation block. The arguments are inserted as they are,
     * without escaping.
     */
    private String makeExplanationFromSource(String arabicVerse, String tarjuma, String translataion, String tafseer) {
        String afsSiddiqi = "<p  style='font-family:\"Al Qalam Quran Publisher\";" +
                "font-size:16.0pt;line-height:60px;border-top: 3px solid #ed5e53; text-align:right!important' dir=RTL>\n" +
                arabicVerse + "\n</p>";

        String afsSidiqiWriter = "<p class=\"heading-tarjuma\"style=\"border-bottom: 3px solid #ed5e53;\"><span><img width=20 height=20 id='_x0000_i1025'" +
                "src=\"file:///android_asset/image/tafseer_heading_ornament.png\"></span> <span style='font-family: \"Noori\"'>" +
                tarjuma + "</span><span><img width=20 height=20 id=\"_x0000_i1025\" " +
                "src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n alt=\"\"></span></p>\n";

        String afsSiddiqiUrdu = "<p style='font-family:\"Noori\";font-size:16.0pt;text-align:right!important' dir=RTL>\n" +
                translataion + "\n</p>";

        //tafseer
        String afsTafseer = " <p class=\"heading-tarjuma\"style=\"border-bottom: 3px solid #ed5e53;\"><span><img width=20 height=20 id='_x0000_i1025'" +
                "src=\"file:///android_asset/image/tafseer_heading_ornament.png\">\n</span> <span style='font-family: \"Noori\"'>" +
                " \u062a\u0641\u0633\u06cc\u0631 \u0635\u0631\u0627\u0637 \u0627\u0644\u062c\u0646\u0627\u0646 \"</span><span><img width=20 height=20 id=\"_x0000_i1025\" " +
                "src=\"file:///android_asset/image/tafseer_heading_ornament.png\"\n alt=\"\"></span></p>\n";

        String afsSidiqiExplanation = "\n<div  style='font-family:\"Al Qalam Quran Publisher\";" +
                "text-align:right!important; direction: rtl;' >\n" +
                tafseer;
        return Utils.getExplanationStart(getApplicationContext()) +
                afsSiddiqi +
                afsSidiqiWriter +
                afsSiddiqiUrdu +
                afsTafseer +
                afsSidiqiExplanation;
    }

    /**
     * Joins the verses with no separator; rows with verses "A" and "B" give "AB".
     */
    private String mergeVerses(List<PrayerTimesTafseer> tafseerList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (PrayerTimesTafseer tafseer :
                tafseerList) {
            stringBuilder.append(tafseer.getVerse());
        }
        return stringBuilder.toString();
    }

    /**
     * Uses the same type rule as the single-row case: 1 picks getTranslationIman, and anything
     * else picks getTranslationIrfan.
     */
    private String mergeTranslation(List<PrayerTimesTafseer> tafseerList, int translationType) {
        StringBuilder stringBuilder = new StringBuilder();
        for (PrayerTimesTafseer tafseer :
                tafseerList) {
            if (translationType == 1) {
                stringBuilder.append(tafseer.getTranslationIman());
            } else {
                stringBuilder.append(tafseer.getTranslationIrfan());
            }
        }
        return stringBuilder.toString();
    }

    private void webViewClient() {
        webViewTafseer = findViewById(R.id.web_view_tafseer);
        // Logs each navigated URL and returns false, so the WebView loads the link itself instead
        // of handing it to another app.
        webViewTafseer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("URL", url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        // JavaScript and DOM storage are enabled, and the cache uses the app's cache directory.
        webViewTafseer.getSettings().setJavaScriptEnabled(true);
        webViewTafseer.getSettings().setDomStorageEnabled(true);
        webViewTafseer.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.2.1;" +
                " en-us; Nexus One Build/FRG83) AppleWebKit/533.1 (KHTML, like Gecko)" +
                " Version/4.0 Mobile Safari/533.1");
        webViewTafseer.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewTafseer.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webViewTafseer.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewTafseer.getSettings().setAppCacheEnabled(true);
        webViewTafseer.getSettings().setAppCachePath(getCacheDir().getPath());
    }

    /**
     * Fills the heading line from the first row's section and chapter names and ids, followed by
     * the verse numbers. It must run after tvIntroTafseer is assigned.
     */
    private void explanationIntro(List<PrayerTimesTafseer> tafseerList) {
        String surrah;
        String verseNumber;
        String rukuu;
        Typeface afs = TypeFace.get(getApplicationContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf");
        tvIntroTafseer.setTypeface(afs);
        rukuu = tafseerList.get(0).getSectionName() + "  :  " + tafseerList.get(0).getSectionId();
        surrah = tafseerList.get(0).getChapterName() + "  :  " + tafseerList.get(0).getChapterId();
        StringBuilder builder = new StringBuilder();
        // Several rows list every verse number followed by a comma. For verses 3 and 4 the text is
        // "( 3,4, )"; a single verse 3 gives "( 3 )".
        if (tafseerList.size() > 1) {
            builder.append("( ");
            for (PrayerTimesTafseer tafseer :
                    tafseerList) {
                builder.append(tafseer.getVerseNumber());
                builder.append(",");
            }
            builder.append(" )");
            verseNumber = builder.toString();
        } else {
            verseNumber = "( " + tafseerList.get(0).getVerseNumber() + " )";
        }

        tvIntroTafseer.setText(rukuu + "  " + surrah + "  " + "\u0627\u0653\u06cc\u062a" + "  " + verseNumber);
    }

    /**
     * Returns one of two fixed labels: one for type 1 and the other for any other value. The
     * result becomes the translation heading in makeExplanationFromSource.
     */
    private String getTranslationType(int translationType) {
        return translationType == 1
                ? " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0627\u06cc\u0645\u0627\u0646 "
                : " \u062a\u0631\u062c\u0645\u06c1\u0654 \u06a9\u0646\u0632 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 ";
    }

}
