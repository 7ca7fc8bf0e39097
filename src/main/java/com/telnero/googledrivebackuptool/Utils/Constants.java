/*
 * Holds the preference file and key names, the fixed backup job id, and the Drive space and MIME
 * type that DriveTool uses for the app-data backup.
 */
package com.telnero.googledrivebackuptool.Utils;

public class Constants {
    public static final String DATE_FORMAT = "MMM dd, yyyy";
    public static final String PREFS_NAME = "googleDriveBackupPreferences";
    public static final String IS_SERVICE_CREATE = "service_create";
    public static final String SYNC_DATE = "sync_date";
    public static final String FILE_ID = "file_id";
    public static final String USER_ID = "user_id";
    public static final String NOTIFY_DAYS = "notify_days";

    /**
     * Equals 900,000 ms.
     */
    public static final long DEFAULT_TIME = 15 * 60 * 1000;
    public static final int JOB_BACKUP_ID = 1211;
    public static final String DRIVE_TYPE = "appDataFolder";
    public static final String FILE_TYPE = "application/json";
}
