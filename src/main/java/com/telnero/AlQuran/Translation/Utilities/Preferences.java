/*
 * Wraps Android SharedPreferences for app settings, keeping most values in one private preferences
 * file and reading them back with defaults when a key is absent. Setters write with apply, which
 * saves asynchronously, except setPreference, which uses commit and reports success. Download
 * counters are the exception to the single file: each one is stored in its own file named after
 * its key. Because several methods write arbitrary keys to the same file, a key should keep one
 * value type, since reading a key stored as another type throws ClassCastException.
 */
package com.telnero.AlQuran.Translation.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.telnero.AlQuran.Translation.activities.IntroForVersion145;

public class Preferences {

    private static final String PREFS_NAME = "preference_alquran_translation";


    /**
     * commit writes synchronously and returns whether the save succeeded, so it can briefly block
     * the calling thread.
     */
    public static boolean setPreference(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    /**
     * True for any value stored under the key, whatever its type, including values written by the
     * other setters here.
     */
    public static boolean isPreference(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.contains(key);
    }


    /**
     * Stores the flag as a string under the fixed key "LOAD"; getLoadFirstTime returns "" until
     * this has been called.
     */
    public static void  setLoadFirstTime (Context ctx, String boolStatus){
        SharedPreferences sprefs = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprefs.edit();
        editor.putString("LOAD", boolStatus);
        editor.apply();
    }

    public static String getLoadFirstTime (Context ctx) {
        SharedPreferences sprefs = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);

        return sprefs.getString("LOAD", "");
    }

    /**
     * The key names both the preferences file and the entry inside it, so each download key gets
     * its own file; absent keys read as 0.
     */
    public static int getDownloadKey(Context ctx, String key) {
        SharedPreferences sprefs = ctx.getSharedPreferences(key, Activity.MODE_PRIVATE);
        return sprefs.getInt(key, 0);
    }

    public static void setDownloadKey(Context ctx, String key, int value) {
        SharedPreferences sprefs = ctx.getSharedPreferences(key, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Performs the same check as isPreference on the shared file.
     */
    public static boolean isContain(Context context, String key) {
        SharedPreferences sprefs = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        return sprefs.contains(key);
    }


    //Set specific Intro Value For  changing version

    public static void setIntroVersion(IntroForVersion145 context, String keyName, boolean value) {
        // Callable only with an IntroForVersion145 instance, but getIntroVersion reads the value
        // back with any Context.
        SharedPreferences introversion = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = introversion.edit();
        editor.putBoolean(keyName, value);
        editor.apply();
    }

    public static boolean getIntroVersion(Context context, String key) {
        boolean value = false;
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        // Absent keys return false; getBoolean still throws if the key holds a non-boolean value.
        if (preferences.contains(key)) {

            value = preferences.getBoolean(key, false);

        }
        return value;
    }

    //Tafseer bookmark type

    public static void setTafseerBookMarkType(Context ctx, String key, String value) {
        SharedPreferences sprefs = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getTafseerBookMarkType(Context ctx, String key) {
        String mark = "";
        SharedPreferences sprefs = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        // Returns "" when the key has never been set.
        if (sprefs.contains(key)) {
            mark = sprefs.getString(key, "");
        }
        return mark;
    }


    public static void setArabicAudioPlay(Context context, String value) {
        SharedPreferences introversion = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = introversion.edit();
        editor.putString("ArabicAudioPlay", value);
        editor.apply();
    }

    public static String getArabicAudioPlay(Context context) {
        // Defaults to "Arabic" until setArabicAudioPlay stores another value.
        String arabic = "Arabic";
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        if (preferences.contains("ArabicAudioPlay")) {

            arabic = preferences.getString("ArabicAudioPlay", "Arabic");

        }
        return arabic;
    }

    public static void setUrduAudioPlay(Context context, String value) {
        SharedPreferences introversion = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = introversion.edit();
        editor.putString("UrduAudioPlay", value);
        editor.apply();
    }

    public static String getUrduAudioPlay(Context context) {
        // Defaults to an empty string when no Urdu audio choice has been saved.
        String urduAudio = "";
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        if (preferences.contains("UrduAudioPlay")) {

            urduAudio = preferences.getString("UrduAudioPlay", "");

        }
        return urduAudio;
    }

    public static void setFontTafseer(Context ctx, String value) {
        SharedPreferences sprefs = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = sprefs.edit();
        editor.putString("TafseerFont", value);
        editor.apply();
    }

    public static String getFontTafseer(Context ctx) {
        SharedPreferences sprefs = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);


        // Returns this font file name when nothing has been saved yet.
        return sprefs.getString("TafseerFont", "Jameel Noori Nastaleeq New.ttf");
    }


    public static boolean getSearchMessage(Context ctx) {
        SharedPreferences sprefs = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        // False until setSearchMessage stores true.
        return sprefs.getBoolean("searchDialog", false);
    }

    public static void setSearchMessage(Context ctx, boolean statusValue) {
        SharedPreferences sprefs = ctx.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sprefs.edit();
        editor.putBoolean("searchDialog", statusValue);
        editor.apply();
    }


}
