/*
 * Static helpers for a Quran translation app: most persist one user setting each (font size,
 * translation, explanation, language, search choices, layout, notification time and toggle) in its
 * own private SharedPreferences file and read it back with a default. Font helpers combine the
 * saved size with per-view offsets and apply it to TextViews or WebView zoom. The stored
 * translation and explanation integers are mapped together to the name of a text variant. Other
 * helpers load HTML fragments and JSON from assets, save bitmaps, clean search queries, check
 * connectivity and log Firebase events.
 */
package com.telnero.AlQuran.Translation.Utilities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnero.AlQuran.Translation.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Utils {
    /**
     * Each constant below names a separate SharedPreferences file; the spellings are part of the
     * stored data, so renaming one makes previously saved values unreadable and the getters fall
     * back to their defaults.
     */
    private static final String FONT_FILE = "font_size";
    private static final String TRANSLATION = "translation_file";
    private static final String LANGUAGE = "langaue_file";
    private static final String EXPLANATION = "explanation_file";
    private static final String SEARCH_TRANSLATION = "search_translation_file";
    private static final String SEARCH_EXPLANATION = "search_explanation_file";
    private static final String Layout_Type = "layout_type";
    private static final String SELECTION_TYPE = "selection_type";
    private static final String TOGGLE = "toggle";
    private static final String NOTIFICATION = "notificaion_time";
    /**
     * Public mutable statics shared by every caller in the process; any class can read or
     * overwrite them, and -1 is their starting value.
     */
    public static int ayat = -1;
    public static int prev = -1;
    public int default_size = 20;


    /**
     * setFont Size
     */
    public static void saveFontSize(Context context, int fontSize) {
        // clear() wipes every key in the font file before writing, so after this call the file
        // holds only "font" and "is_font_saved".
        SharedPreferences.Editor editor = context.getSharedPreferences(FONT_FILE, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putInt("font", fontSize);
        editor.putBoolean("is_font_saved", true);
        editor.apply();
    }

    /**
     * Defaults to 16 when nothing was saved; callers mostly check isFontSaved first and then
     * choose their own fallback instead.
     */
    public static int getFontSize(Context context) {
        return context.getSharedPreferences(FONT_FILE, Context.MODE_PRIVATE).getInt("font", 16);
    }

    public static boolean isFontSaved(Context context) {
        return context.getSharedPreferences(FONT_FILE, Context.MODE_PRIVATE).getBoolean("is_font_saved", false);
    }

    /**
     * Applies the saved size, or 16 if none, to a TextView; views whose text equals the
     * translation or explanation string resource are treated as headings and get 8 more, e.g. a
     * saved 18 gives 26 for a heading and 18 otherwise.
     */
    public static void updateSize(TextView textView, Context context) {
        int fontsize;
        if (Utils.isFontSaved(context)) {
            fontsize = Utils.getFontSize(context);
        } else {
            fontsize = 16;
        }
        if (textView.getText().equals(context.getResources().getString(R.string.translation)) || textView.getText().equals(context.getResources().getString(R.string.explanation))) {
            textView.setTextSize(fontsize + 8);
        } else {
            textView.setTextSize(fontsize);
        }
    }

    /**
     * Same as the TextView updateSize except that the fallback when nothing is saved is 20, so an
     * unsaved heading becomes 28.
     */
    public static void updateSize1(TextView textView, Context context) {
        int fontsize;
        if (Utils.isFontSaved(context)) {
            fontsize = Utils.getFontSize(context);
        } else {
            fontsize = 20;
        }
        if (textView.getText().equals(context.getResources().getString(R.string.translation)) || textView.getText().equals(context.getResources().getString(R.string.explanation))) {
            textView.setTextSize(fontsize + 8);
        } else {
            textView.setTextSize(fontsize);
        }
    }

    /**
     * Sets WebView zoom to ten times the saved size (fallback 16 gives 160 percent) and returns
     * the unscaled size.
     */
    public static int updateSize(WebView webView, Context context) {
        int fontsize;
        if (Utils.isFontSaved(context)) {
            fontsize = Utils.getFontSize(context);
        } else {
            fontsize = 16;
        }
        Utils.updateFontSizeHigherAPI(webView.getSettings(), fontsize);
        return fontsize;
    }

    /**
     * Tafseer pages use four less than the saved size, with 12 as fallback; a saved 16 becomes 12,
     * i.e. 120 percent zoom, and 12 is returned.
     */
    public static int updateSizeTafseer(WebView webView, Context context) {
        int fontsize;
        if (Utils.isFontSaved(context)) {
            fontsize = Utils.getFontSize(context) - 4;
        } else {
            fontsize = 12;
        }
        Utils.updateFontSizeHigherAPI(webView.getSettings(), fontsize);

        return fontsize;
    }

    /**
     * Uses the saved size plus 5 (fallback 25); on ICS and later this goes through the times-ten
     * zoom, so a saved 16 becomes 21 and 210 percent, while older versions pick a bucket in
     * updateFontSizeLowerAPI. The returned value is the chosen size plus 10, e.g. 31.
     */
    public static int updateSize1(WebView webView, Context context) {
        int fontsize;
        if (Utils.isFontSaved(context)) {
            fontsize = Utils.getFontSize(context) + 5;
        } else {
            fontsize = 25;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Utils.updateFontSizeHigherAPI(webView.getSettings(), fontsize);
        } else {
            Utils.updateFontSizeLowerAPI(webView.getSettings(), fontsize);
        }
        return fontsize + 10;
    }

    /**
     * Returns the saved size or 20; this fallback differs from getFontSize's 16, so the two can
     * disagree when nothing is saved.
     */
    public static int updateSize(Context context) {
        if (Utils.isFontSaved(context)) {
            return Utils.getFontSize(context);
        } else {
            return 20;
        }
    }

    /**
     * Unlike updateFontSizeHigherAPI, the value here is passed to setTextZoom as a percentage
     * unchanged, so 100 means normal size.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void updateSize(WebView webView, int fontsize) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.getSettings().setTextZoom(fontsize);
        } else {
            Utils.updateFontSizeLowerAPI(webView.getSettings(), fontsize);
        }
    }

    /**
     * Maps a point size to one of the five legacy WebSettings text sizes. The size is first
     * rounded to the nearest multiple of 6 (remainder 3 rounds up), then divided by 8 to pick the
     * bucket.
     */
    public static void updateFontSizeLowerAPI(WebSettings webSettings, int size) {
        int remain = size % 6;
        if (remain != 0) {
            if (remain >= 3) {
                size = size + (6 - remain);
            } else {
                size = size - remain;
            }
        }
        // Traces: 20 has remainder 2 and becomes 18, 18/8 = 2 gives NORMAL; 25 becomes 24, 24/8 =
        // 3 gives LARGER; 40 becomes 42, 42/8 = 5 matches no case and leaves the current setting
        // untouched.
        switch (size / 8) {
            case 0:
                webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 1:
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2:
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 4:
                webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void updateFontSizeHigherAPI(WebSettings webSettings, int size) {
        // Zoom is a percentage, so font sizes are scaled by 10: size 16 gives 160.
        webSettings.setTextZoom(size * 10);
    }

    /**
     * setTranslation
     */
    public static void saveTranslation(Context context, int translation) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TRANSLATION, Context.MODE_PRIVATE).edit();
        editor.putInt("translation", translation);
        editor.apply();
    }

    /**
     * Defaults to 1 when unset; with the explanation default of 3 this makes getTranslationString
     * return "urduKanzulIrfanWithSirat".
     */
    public static int getTranslationInteger(Context context) {
        return context.getSharedPreferences(TRANSLATION, Context.MODE_PRIVATE).getInt("translation", 1);
    }

    /**
     * Picks the variant name from the saved translation and explanation pair: (0,1) Khazain, (0,2)
     * Noorul Irfan, (0,3) kanzul_iman_hind, (1,3) KanzulIrfanWithSirat. Any other pair returns
     * null, so callers must handle null.
     */
    public static String getTranslationString(Context context) {
        String transition[] = {"urdu_kanzul_iman_hind", "urduKanzulIrfanWithSirat", "urduWithKhazain", "urduWithNoorulIrfan"};
        if (Utils.getTranslationInteger(context) == 0 && Utils.getExplanationType(context) == 1) {
            return transition[2];
        } else if (Utils.getTranslationInteger(context) == 0 && Utils.getExplanationType(context) == 2) {
            return transition[3];
        } else if (Utils.getTranslationInteger(context) == 0 && Utils.getExplanationType(context) == 3) {
            return transition[0];
        } else if (Utils.getTranslationInteger(context) == 1 && Utils.getExplanationType(context) == 3) {
            return transition[1];
        }
        return null;
    }

    /**
     * Same mapping as getTranslationString, but the translation index comes from the argument
     * (e.g. one stored with a bookmark) while the explanation type still comes from preferences.
     */
    public static String getTranslationString_bookmark(Context context, int translation) {
        String transition[] = {"urdu_kanzul_iman_hind", "urduKanzulIrfanWithSirat", "urduWithKhazain", "urduWithNoorulIrfan"};
        if (translation == 0 && Utils.getExplanationType(context) == 1) {
            return transition[2];
        } else if (translation == 0 && Utils.getExplanationType(context) == 2) {
            return transition[3];
        } else if (translation == 0 && Utils.getExplanationType(context) == 3) {
            return transition[0];
        } else if (translation == 1 && Utils.getExplanationType(context) == 3) {
            return transition[1];
        }
        return null;
    }


    /**
     * setlanguage
     */
    public static void saveLanguage(Context context, int lang) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE).edit();
        editor.putInt("language", lang);
        editor.apply();
    }

    /**
     * Defaults to 0 when no language was saved.
     */
    public static int getLanguage(Context context) {
        return context.getSharedPreferences(LANGUAGE, Context.MODE_PRIVATE).getInt("language", 0);
    }


    /**
     * setexpanation
     */
    public static void saveExplanation(Context context, int explanation) {
        SharedPreferences.Editor editor = context.getSharedPreferences(EXPLANATION, Context.MODE_PRIVATE).edit();
        editor.putInt("explanation", explanation);
        editor.apply();
    }

    /**
     * Defaults to 1. This value is also used as an array index in
     * getsearchTranslation_from_tafseerid, so it must stay within 0 to 3 there.
     */
    public static int getSearchExplanationType(Context context) {
        return context.getSharedPreferences(SEARCH_EXPLANATION, Context.MODE_PRIVATE).getInt("search_explanation", 1);
    }

    public static void saveSearchExplanation(Context context, int explanation) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SEARCH_EXPLANATION, Context.MODE_PRIVATE).edit();
        editor.putInt("search_explanation", explanation);
        editor.apply();
    }

    /**
     * Returns "yes" until a value is saved; the flag is a free-form string, not a boolean.
     */
    public static String getToggleNotification(Context context) {
        return context.getSharedPreferences(TOGGLE, Context.MODE_PRIVATE).getString("toggle", "yes");
    }

    public static void setToggleNotification(Context context, String flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(TOGGLE, Context.MODE_PRIVATE).edit();
        editor.putString("toggle", flag);
        editor.apply();
    }

    /**
     * Only tells whether a toggle value has ever been written, not whether it is "yes" or
     * something else.
     */
    public static boolean ISToggle(Context context) {
        if (context.getSharedPreferences(TOGGLE, Context.MODE_PRIVATE).contains("toggle")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hour and minute both default to 12; isContainhour and isContainmin let callers tell a saved
     * 12 apart from the default.
     */
    public static int getNotificaionhour(Context context) {
        return context.getSharedPreferences(NOTIFICATION, Context.MODE_PRIVATE).getInt("notificaion_hour", 12);
    }

    public static void setNotificaionhour(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NOTIFICATION, Context.MODE_PRIVATE).edit();
        editor.putInt("notificaion_hour", value);
        editor.apply();
    }

    public static int getNotificaionmin(Context context) {
        return context.getSharedPreferences(NOTIFICATION, Context.MODE_PRIVATE).getInt("notificaion_min", 12);
    }

    public static void setNotificaionmin(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NOTIFICATION, Context.MODE_PRIVATE).edit();
        editor.putInt("notificaion_min", value);
        editor.apply();
    }

    public static boolean isContainhour(Context context) {
        if (context.getSharedPreferences(NOTIFICATION, Context.MODE_PRIVATE).contains("notificaion_hour")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isContainmin(Context context) {
        if (context.getSharedPreferences(NOTIFICATION, Context.MODE_PRIVATE).contains("notificaion_min")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Indexes the variant array directly with the saved search explanation type, so the default 1
     * yields "urduKanzulIrfanWithSirat"; a stored value outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getsearchTranslation_from_tafseerid(Context context) {
        String definition[] = {"urdu_kanzul_iman_hind", "urduKanzulIrfanWithSirat", "urduWithKhazain", "urduWithNoorulIrfan"};
        return definition[Utils.getSearchExplanationType(context)];
    }

    public static void saveSearchTranslation(Context context, int translation) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SEARCH_TRANSLATION, Context.MODE_PRIVATE).edit();
        editor.putInt("search_translation", translation);
        editor.apply();
    }

    /**
     * Defaults to 0; getsearchTranslationString uses it as an index, so 0 gives
     * "urdu_kanzul_iman_hind".
     */
    public static int getsearchTranslationInteger(Context context) {
        return context.getSharedPreferences(SEARCH_TRANSLATION, Context.MODE_PRIVATE).getInt("search_translation", 0);
    }


    public static String getsearchTranslationString(Context context) {
        String translation[] = {"urdu_kanzul_iman_hind", "urduKanzulIrfanWithSirat", "urduWithKhazain", "urduWithNoorulIrfan"};
        return translation[Utils.getsearchTranslationInteger(context)];
    }

    /**
     * Same pair-to-variant mapping as getTranslationString, but the translation comes from the
     * saved search translation and the explanation from the argument; unmatched pairs return null.
     */
    public static String getTranslation_From_Explanation_id(Context context, int explanation_id) {

        if (Utils.getsearchTranslationInteger(context) == 0 && explanation_id == 1) {
            return "urduWithKhazain";
        } else if (Utils.getsearchTranslationInteger(context) == 0 && explanation_id == 2) {
            return "urduWithNoorulIrfan";
        } else if (Utils.getsearchTranslationInteger(context) == 0 && explanation_id == 3) {
            return "urdu_kanzul_iman_hind";
        } else if (Utils.getsearchTranslationInteger(context) == 1 && explanation_id == 3) {
            return "urduKanzulIrfanWithSirat";
        }
        return null;
    }


    /**
     * Mirror of the method above: explanation comes from the saved search explanation type and
     * translation from the argument, with null for pairs not listed.
     */
    public static String getExplanation_From_Translation_id(Context context, int translation_id) {

        if (Utils.getSearchExplanationType(context) == 1 && translation_id == 0) {
            return "urduWithKhazain";
        } else if (Utils.getSearchExplanationType(context) == 2 && translation_id == 0) {
            return "urduWithNoorulIrfan";
        } else if (Utils.getSearchExplanationType(context) == 3 && translation_id == 0) {
            return "urdu_kanzul_iman_hind";
        } else if (Utils.getSearchExplanationType(context) == 3 && translation_id == 1) {
            return "urduKanzulIrfanWithSirat";
        }
        return null;
    }

    /**
     * Walks every running task and compares the class's canonical name, ignoring case, with each
     * task's base activity; it does not look at activities above the base of a task.
     */
    public static boolean isActivityRunning(Context mContext, Class<?> activityClass) {
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }

    /**
     * setLayout Type
     */
    public static void saveLayoutoutType(Context context, String flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Layout_Type, Context.MODE_PRIVATE).edit();
        editor.putString("layout_type", flag);
        editor.commit();
        editor.apply();
    }

    public static String getLayoutType(Context context) {
        // Returns an empty string when no layout type has been saved.
        return context.getSharedPreferences(Layout_Type, Context.MODE_PRIVATE).getString("layout_type", "");
    }

    public static int getExplanationType(Context context) {
        // Defaults to 3, the only explanation type that pairs with both translation values in the
        // mapping methods.
        return context.getSharedPreferences(EXPLANATION, Context.MODE_PRIVATE).getInt("explanation", 3);
    }

    /**
     * Indexed by the saved translation integer, so only 0 or 1 is valid; anything else throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getExplanationString(Context context) {
        String explanation[] = {"Sirat-ul-Jinan", "urduNoorulIrfan"};
        return explanation[Utils.getTranslationInteger(context)];
    }


    /**
     * Reports true whenever an active network exists, without checking whether it actually reaches
     * the internet.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr.getActiveNetworkInfo() == null) {
            return false;
        }

        return true;
    }

    /**
     * Writes a JPEG at quality 90 into a hidden folder on external storage, creating the folder on
     * first use. The file name uses a random number from 0 to 9999, so a new image can replace an
     * older one with the same number.
     */
    public static String saveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File directory = new File(root + "/.AlquranTransaltion" + "/Media" + "/Images");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(directory, fname);
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, because the exception is only printed.
        return file.getAbsolutePath();
    }

    //Arabic punctuation and diacritic marks stripped from text
    public static String TRIM_REGEX = "[\\u0600-\\u061F\\u064B-\\u065F\\u066C\\u0670\\u06E1\\u06D6-\\u06E4]";

    /**
     * Lowercases before stripping the marks, so Latin letters in mixed text are also normalised.
     */
    public static String trimAndCheckArabic(String words) {
        words = words.toLowerCase().replaceAll(TRIM_REGEX, "");
        return words;
    }

    /**
     * Stored with commit() and then apply(); the write is synchronous, so getType sees it
     * immediately.
     */
    public static void setType(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SELECTION_TYPE, Context.MODE_PRIVATE).edit();
        editor.putInt("type", value);
        editor.commit();
        editor.apply();
    }

    public static int getType(Context context) {
        return context.getSharedPreferences(SELECTION_TYPE, Context.MODE_PRIVATE).getInt("type", 0);
    }

    /**
     * The buffer is sized from available() and filled by a single read call, then decoded with the
     * platform default charset; on IOException the method returns null.
     */
    public static String getExplanationStart(Context context) {
        String str = null;
        try {
            InputStream start = context.getAssets().open("html/explanation_start.txt");
            byte[] buffer = new byte[start.available()];
            start.read(buffer);
            start.close();
            str = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getShareExplanationStart(Context context) {
        String str = null;
        try {
            InputStream start = context.getAssets().open("html/share_explanation_start.txt");
            byte[] buffer = new byte[start.available()];
            start.read(buffer);
            start.close();
            str = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Chooses the page header by Constants.CURRENT_API_VERSION: below Marshmallow it loads
     * start_below_6.txt, otherwise start.txt. Reading and null-on-failure behave like
     * getExplanationStart.
     */
    public static String getStart(Context context) {
        String str = null;
        try {
            InputStream start = null;
            if (Constants.CURRENT_API_VERSION < Build.VERSION_CODES.M) { //old version
                start = context.getAssets().open("html/start_below_6.txt");
            } else {
                start = context.getAssets().open("html/start.txt");
            }
            byte[] buffer = new byte[start.available()];
            start.read(buffer);
            start.close();
            str = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

 /**
  * Loads the tilawat header asset the same way as the other start fragments, returning null if it
  * cannot be opened or read.
  */
 public static String getStartTilawat(Context context) {
     String str = null;
     try {

         InputStream start = context.getAssets().open("html/start_tilawat.txt");
         byte[] buffer = new byte[start.available()];
         start.read(buffer);
         start.close();
         str = new String(buffer);
     } catch (IOException e) {
         e.printStackTrace();
     }
     return str;
 }
    /**
     * Header fragment for tafseer pages; returns null on IOException.
     */
    public static String getStartTafseer(Context context) {
        String str = null;
        try {
            InputStream start = context.getAssets().open("html/start_tafseer.txt");
            byte[] buffer = new byte[start.available()];
            start.read(buffer);
            start.close();
            str = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Header fragment for the Noori layout; returns null on IOException.
     */
    public static String getStartWithNoori(Context context) {
        String str = null;
        try {

            InputStream start = context.getAssets().open("html/start_with_noori.txt");
            byte[] buffer = new byte[start.available()];
            start.read(buffer);
            start.close();
            str = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Header fragment for the Mushaf layout; returns null on IOException.
     */
    public static String getStartWithMushaf(Context context) {
        String str = null;
        try {
            InputStream start = context.getAssets().open("html/start_with_mushaf.txt");
            byte[] buffer = new byte[start.available()];
            start.read(buffer);
            start.close();
            str = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Closing HTML fragment meant to be appended after one of the start fragments and the content;
     * null on IOException.
     */
    public static String getEnd(Context context) {
        String str = null;
        try {
            InputStream end = context.getAssets().open("html/end.txt");
            byte[] buffer = new byte[end.available()];
            end.read(buffer);
            end.close();
            str = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Cycles list rows through purple, green, blue and red by position % 4, storing the color int
     * as a decimal string in the view tag. A negative position gives a negative remainder, hits
     * default and leaves the row unchanged.
     */
    public static int setColor(Context mContext, int position, RelativeLayout relativeLayout) {
        switch (position % 4) {
            case 0:
                relativeLayout.setBackgroundResource(R.drawable.bg_surah_purple);
                relativeLayout.setTag(String.valueOf(ContextCompat.getColor(mContext, R.color.purple)));
                break;
            case 1:
                relativeLayout.setBackgroundResource(R.drawable.bg_surah_green);
                relativeLayout.setTag(String.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                break;
            case 2:
                relativeLayout.setBackgroundResource(R.drawable.bg_surah_blue);
                relativeLayout.setTag(String.valueOf(ContextCompat.getColor(mContext, R.color.blue)));
                break;
            case 3:
                relativeLayout.setBackgroundResource(R.drawable.bg_surah_red);
                relativeLayout.setTag(String.valueOf(ContextCompat.getColor(mContext, R.color.red)));
                break;
            default:
                break;
        }
        // The return value is the purple color in every case, whatever background was applied.
        return ContextCompat.getColor(mContext, R.color.purple);
    }

    /**
     * A device with no phone radio type (PHONE_TYPE_NONE) is reported as "Tablet"; every other
     * phone type gives "Mobile".
     */
    public static String istab(Context context) {
        TelephonyManager manager;
        manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceType = "Tablet";
        switch (manager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_NONE:
                deviceType = "Tablet";
                break;
            default:
                deviceType = "Mobile";
                break;
        }
        return deviceType;
    }

    /**
     * Captures the decor view's drawing cache and crops off the top rows up to the visible frame's
     * top, which is taken as the status bar height, keeping the display's width.
     */
    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Bitmap b = Bitmap.createBitmap(b1, 0, statusBarHeight, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);

        // The crop is a new bitmap, so the cache can be released before returning.
        view.destroyDrawingCache();
        return b;
    }

    /**
     * Writes PNG, where the quality argument 90 has no effect since PNG is lossless; failures are
     * printed and otherwise ignored.
     */
    public static void savePic(Bitmap b, String strFileName) {
        try {
            FileOutputStream fos = new FileOutputStream(strFileName);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the Play Store details page with a 5 second timeout and returns the trimmed text of
     * the first ".content" element whose itemprop is "softwareVersion". It performs network I/O,
     * so on Android it must run off the main thread.
     */
    public static String getMarketVersion(final String packageName) {
        try {
            final Document doc = Jsoup
                    .connect(
                            "https://play.google.com/store/apps/details?id="
                                    + packageName).timeout(5000).get();
            Elements classes = doc.select(".content");
            for (Element elem : classes) {
                String version = elem.attr("itemprop");
                if (version.equals("softwareVersion")) {
                    return elem.text().trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including timeouts and parse errors, yields null, the same result as a
            // page without a matching element.
            return null;
        }

        return null;
    }

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss"; getDateStamp parses exactly this format back.
     */
    public static String getDayStamp() {
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String timeString = sdf.format(new Date());

        return timeString;
    }

    /**
     * Day-first variant for backup names; getDateStamp cannot parse it.
     */
    public static String getDayStampForBackup() {
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss");
        final String timeString = sdf.format(new Date());

        return timeString;
    }

    /**
     * Returns null when the text does not match "yyyy-MM-dd HH:mm:ss", so callers must check
     * before using the date.
     */
    public static Date getDateStamp(String date_value) {
        final SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date_obj = null;
        try {
            date_obj = sdf.parse(date_value);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return date_obj;
    }

    /**
     * Unlike the HTML fragment readers, this decodes the asset as UTF-8; it returns null when the
     * asset cannot be opened or read.
     */
    public static String loadJSONFromAsset(Context context, String str) {
        String json = null;
        try {


            InputStream is = context.getAssets().open(str);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Splits the query on single whitespace characters, drops words that exactly and
     * case-sensitively match a line of stopwords.txt, and rejoins the rest with a trailing space
     * after each word. If the stop word file cannot be read, the result is an empty string.
     */
    public static String stopwords(Context context, String str) {
        Set<String> stopWordList = new HashSet<>();
        String query_text = "";
        try (InputStream input = context.getResources().getAssets().open("stopwords.txt");
             BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"))) {
            List<String> finalStr = new ArrayList<>();
            StringBuilder strlen = new StringBuilder(str); //new query
            // Splitting on one whitespace character keeps empty tokens between adjacent spaces;
            // they survive filtering and add extra spaces to the output.
            String[] words = strlen.toString().split("\\s"); //after split

            String line;
            while ((line = reader.readLine()) != null) {
                stopWordList.add(line);

            }//end while loop

            //after split
            for (String word : words) {
                if (!stopWordList.contains(word)) {
                    finalStr.add(word);
                }
            }
            for (String s : finalStr) {
                query_text += s + " ";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!query_text.equals("")) {
            // Words that appear more than once are appended again, each followed by a space, to
            // the end of the text. Example: "a b a " becomes "a b a a ". This adds weight to repeated
            // terms.
            Set<String> duplicateWords = getDuplicate(query_text);
            // Set iteration order is unspecified, so several repeated words may be appended in any
            // order.
            for (String s : duplicateWords) {
                query_text = query_text.concat(s + " ");
            }

        }

        return query_text;

    }

    /**
     * Null-tolerant twin of trimAndCheckArabic: null yields "" instead of an exception.
     */
    public static String removeArabText(String str) {
        if (str != null) {
            return str.toLowerCase().replaceAll(TRIM_REGEX, "");
        }
        return "";
    }

    /**
     * Collects tokens seen more than once; splitting on runs of whitespace drops the trailing
     * empty token, so "a b a " gives {"a"}. Null or empty input returns an immutable empty set.
     */
    private static Set<String> getDuplicate(String fullString) {

        if (fullString != null && !fullString.isEmpty()) {
            Set<String> eliminatedDuplicates = new HashSet<String>();
            String[] split = fullString.split("\\s+");
            Set<String> set = new HashSet<String>();
            for (String str : split) {
                if (!set.add(str)) {
                    eliminatedDuplicates.add(str);
                }
            }
            return eliminatedDuplicates;
        }
        return Collections.emptySet();
    }

    /**
     * Each listed symbol becomes a space rather than being deleted, so "al-baqara(2)" becomes "al
     * baqara 2 " and words stay separated.
     */
    public static String removeSpecialCharacter(String query) {
        String special_chars_regex = "[!@#$%&*,:;.()_+=|<>?{}\\[\\]~-]";
        String newstr = query.replaceAll(special_chars_regex, " ");
        return newstr;
    }

    /**
     * Adds the current time in milliseconds since the epoch, as a string, to the caller's bundle
     * before logging, so the passed Bundle is modified and must not be null.
     */
    public static void setLogEventsForAnalysis(Context mContext, String key, Bundle params) {

        Calendar c = Calendar.getInstance();
        long dayOfTheYear = c.getTimeInMillis();
        params.putString("date_of_click_event", String.valueOf(dayOfTheYear));
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        mFirebaseAnalytics.logEvent(key, params);
    }

    /**
     * Returns true if the given token probably contained in an Arabic script and false otherwise.
     */
    public static boolean isProbablyArabic(String s) {
        // Matches any Unicode punctuation or nonspacing mark in any script, so a diacritic such as
        // a fatha returns true, and so does plain text containing a period.
        Pattern pattern = Pattern.compile("[\\p{P}\\p{Mn}]");
        if (pattern.matcher(s).find()) {
            return true;
        }
        return false;
    }

    /**
     * Same pair mapping as the two-argument overload, but the translation value comes from the
     * argument instead of saved preferences; unmatched pairs return null.
     */
    public static String getTranslation_From_Explanation_id(Context context, int explanation_id, int value) {

        if (value == 0 && explanation_id == 1) {
            return "urduWithKhazain";
        } else if (value == 0 && explanation_id == 2) {
            return "urduWithNoorulIrfan";
        } else if (value == 0 && explanation_id == 3) {
            return "urdu_kanzul_iman_hind";
        } else if (value == 1 && explanation_id == 3) {
            return "urduKanzulIrfanWithSirat";
        }
        return null;
    }
}
