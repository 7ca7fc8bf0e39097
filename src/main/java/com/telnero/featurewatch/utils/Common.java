package com.telnero.featurewatch.utils;

import android.content.Context;

/**
 * Preferences of the feature watch, in the file named by Constants.PREFS_NAME, and its clock.
 */
public class Common {

    public static boolean setPreference(Context context, String key, String value) {
        return context.getSharedPreferences(Constants.PREFS_NAME, 0).edit().putString(key, value).commit();
    }

    public static String getPreference(Context context, String key, String value) {
        return context.getSharedPreferences(Constants.PREFS_NAME, 0).getString(key, value);
    }

    /**
     * The current time in milliseconds, as the rows store it.
     */
    public static long dateTime() {
        return System.currentTimeMillis();
    }
}
