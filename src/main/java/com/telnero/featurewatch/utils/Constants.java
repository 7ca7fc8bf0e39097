/*
 * Shared preference file name and key, day windows, millisecond durations, and the alarm request
 * code.
 */
package com.telnero.featurewatch.utils;

public class Constants {

    public static final String PREFS_NAME = "featureWatchPreferences";
    public static final int DAYS_LEFT = 30;
    public static final int DAYS_LEFT_TEST = 7;
    /**
     * 1000*60*60*12 = 43,200,000 ms, which is 12 hours.
     */
    public static final long DEFAULT_TIME = 1000 * 60 * 60 * 12;
    public static final long DEFAULT_TIME_TEST = 1000 * 60 * 15;
    public static final int JOB_WATCH_ID = 2526;
    public static final String IS_SERVICE_CREATE = "service_create";
}
