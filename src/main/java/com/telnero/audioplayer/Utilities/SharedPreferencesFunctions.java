/*
 * Static helpers that store strings and longs in SharedPreferences. Two separate files are used:
 * language and the search flag live in a file named after the package, while the generic key/value
 * methods and the bind-service pair use the file named by PREF_NAME. A key written through one
 * group is therefore not visible through the other. Setters using apply write in the background,
 * while those using commit block until written and mostly return success.
 */
package com.telnero.audioplayer.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesFunctions {
    private static final String PREF_NAME = "weekly_booklet";
    private static final String FIRST_RUN_KEY = "first_run";
    private static final String APPLICATION_LANGUAGE_KEY = "language";
    private static final String IS_SEARCH = "is_search";

    private static SharedPreferences getSharedPreferences(Context context) {
        // The package name, not PREF_NAME, names this file.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getLanguage(Context context) {
        // Returns null when no language has been saved.
        return getSharedPreferences(context).getString(APPLICATION_LANGUAGE_KEY, null);
    }

    public static void setLanguage(Context context, String languageCode) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(APPLICATION_LANGUAGE_KEY, languageCode);
        editor.apply();
    }

    public static void setIsSearch(Context context, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(IS_SEARCH, value);
        editor.apply();
    }

    public static String getISsearch(Context context) {
        // The flag is stored as text, so callers compare strings; "false" is returned when nothing
        // is saved.
        return getSharedPreferences(context).getString(IS_SEARCH, "false");
    }

    /**
     * Returns commit's result: true when the write reached storage, false otherwise.
     */
    public static boolean setPreference(Context c, String key, String value) {
        SharedPreferences settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getPreference(Context c, String key, String defaultValue) {
        SharedPreferences settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * Removing a key works for any value type, so this behaves the same as unsetLongPreference.
     */
    public static boolean unsetPreference(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * contains checks the key regardless of its value type, so isPreference and isLongPreference
     * give the same answer for the same key.
     */
    public static Boolean isPreference(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.contains(key);
    }

    public static boolean setLongPreference(Context c, String key, long value) {
        SharedPreferences settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean unsetLongPreference(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        return editor.commit();
    }

    public static long getLongPreference(Context c, String key, long defaultValue) {
        SharedPreferences settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Reading a key that holds a string value here throws ClassCastException.
        return settings.getLong(key, defaultValue);
    }

    public static boolean isLongPreference(Context c, String key) {
        SharedPreferences settings = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return settings.contains(key);
    }

    public static void setBindService(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // The commit result is dropped, so the caller cannot tell whether the write succeeded.
        editor.commit();
    }

    public static String getBindService(Context context,String key,long defaultvalue){
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // Returns an empty string when the key is absent; the long parameter has no effect on the
        // result.
        return preferences.getString(key,"");
    }


}
