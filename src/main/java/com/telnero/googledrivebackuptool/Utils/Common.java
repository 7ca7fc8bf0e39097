package com.telnero.googledrivebackuptool.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Every helper here uses the one preferences file named by Constants.PREFS_NAME, in private mode.
 */
public class Common {
    /**
     * This function are store all preference value through key.
     */
    public static boolean setPreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.PREFS_NAME, 0).edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether it worked; it is called from UI and
        // background threads alike.
        return editor.commit();
    }

    /**
     * This function are get preference value through key, falling back to the given default.
     */
    public static String getPreference(Context context, String key, String value) {
        return context.getSharedPreferences(Constants.PREFS_NAME, 0).getString(key, value);
    }

    /**
     * This function are check value in preference through key.
     * @return true or false
     */
    public static boolean isSavePreference(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(Constants.PREFS_NAME, 0);
        return settings.contains(key);
    }

    /**
     * This function for check usage of internet connection.
     * @return true or false
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conn.getActiveNetworkInfo();
        // Connected means a network exists, not that the internet can be reached.
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * This function get date in string format.
     * @return date String
     */
    public static String dateFormat() {
        // Formats with the default locale, so month names change with the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_FORMAT);
        Calendar c = Calendar.getInstance();
        return sdf.format(c.getTime());
    }

    /**
     * This function get date in long format.
     * @return long date
     */
    public static long dateLong() {
        Calendar c = Calendar.getInstance();
        return c.getTimeInMillis();
    }
}
