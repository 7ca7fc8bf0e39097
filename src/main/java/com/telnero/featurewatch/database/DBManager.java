/*
 * Keeps the feature watch's SQLite store behind one process-wide helper reached through
 * getInstance. The three tables are keyed differently: the application by app_id, features by name
 * and reminders by activity_id. Reads never return null; a missing row comes back as a bean whose
 * key is null or 0, so callers test the key. Feature writes stamp visit_date from Common.dateTime,
 * and feature lists come back oldest visit first, which unVisitedActivity depends on.
 */
package com.telnero.featurewatch.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telnero.featurewatch.beans.ActivityInfo;
import com.telnero.featurewatch.beans.ApplicationInfo;
import com.telnero.featurewatch.beans.NotificationInfo;
import com.telnero.featurewatch.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * The feature watch's own database: the registered app, its watched features with the time each
 * was last used, and the reminders sent for them.
 */
public class DBManager extends SQLiteOpenHelper {

    private static DBManager instance;

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the shared helper does not hold on to
            // whichever activity asked first.
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    private DBManager(Context context) {
        super(context, "feature_watch.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order in these statements fixes the cursor indexes that getApplicationInfo,
        // activities and isNotificationBefore read by position, so reordering columns breaks those
        // reads.
        db.execSQL("CREATE TABLE application (app_id TEXT PRIMARY KEY, app_name TEXT, version_name TEXT, version_code INTEGER,"
                + " status INTEGER, created_date INTEGER, modified_date INTEGER)");
        db.execSQL("CREATE TABLE activity (name TEXT PRIMARY KEY, class_name TEXT, package_name TEXT, is_delivered INTEGER,"
                + " is_visit INTEGER, visit_date INTEGER)");
        // Because activity_id is UNIQUE, each feature has at most one reminder row, which
        // isNotificationBefore and updateNotification look up.
        db.execSQL("CREATE TABLE notification (id INTEGER PRIMARY KEY AUTOINCREMENT, activity_id INTEGER UNIQUE, is_delivered INTEGER,"
                + " is_pending INTEGER, notification_count INTEGER, created_date INTEGER, modified_date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ----- application
    private ContentValues values(ApplicationInfo info) {
        // Maps every application column, including both timestamps, so callers must set the dates
        // on the bean before writing.
        ContentValues values = new ContentValues();
        values.put("app_id", info.getAppId());
        values.put("app_name", info.getAppName());
        values.put("version_name", info.getVersionName());
        values.put("version_code", info.getVersionCode());
        values.put("status", info.getStatus());
        values.put("created_date", info.getCreatedDate());
        values.put("modified_date", info.getModifiedDate());
        return values;
    }

    public void addApplicationInfo(ApplicationInfo info) {
        // CONFLICT_REPLACE deletes any row with the same app_id and inserts this one, so re-adding
        // overwrites every column, including created_date.
        getWritableDatabase().insertWithOnConflict("application", null, values(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateApplicationInfo(ApplicationInfo info) {
        ContentValues values = values(info);
        // Dropping created_date keeps the first stored value, while modified_date is still taken
        // from the bean.
        values.remove("created_date");
        getWritableDatabase().update("application", values, "app_id = ?", new String[]{info.getAppId()});
    }

    /**
     * The stored row, or one with a null app id when there is none.
     */
    public ApplicationInfo getApplicationInfo(String appId) {
        try (Cursor c = getReadableDatabase().query("application", null, "app_id = ?", new String[]{appId}, null, null, null)) {
            if (!c.moveToFirst()) {
                return new ApplicationInfo(null, null, null, 0, 0);
            }
            ApplicationInfo info = new ApplicationInfo(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4));
            info.setCreatedDate(c.getLong(5));
            info.setModifiedDate(c.getLong(6));
            return info;
        }
    }

    // ----- watched features
    public void addActivityInfo(ActivityInfo info) {
        ContentValues values = new ContentValues();
        values.put("name", info.getNameActivity());
        values.put("class_name", info.getClassName());
        values.put("package_name", info.getPackageName());
        values.put("is_delivered", info.getIsDelivered());
        values.put("is_visit", info.getIsVisit());
        // The bean's own visitDate is ignored, so a new feature starts out as used now.
        values.put("visit_date", Common.dateTime());
        // CONFLICT_IGNORE leaves an existing feature untouched, including its visit_date, so
        // registering a known name again changes nothing.
        getWritableDatabase().insertWithOnConflict("activity", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Takes a registration again: class and package of the feature, keeping its last use.
     */
    public void editActivityInfo(ActivityInfo info) {
        ContentValues values = new ContentValues();
        values.put("class_name", info.getClassName());
        values.put("package_name", info.getPackageName());
        values.put("is_delivered", info.getIsDelivered());
        values.put("is_visit", info.getIsVisit());
        // visit_date is left out so the last use survives. A name not yet stored matches no row,
        // and nothing is added.
        getWritableDatabase().update("activity", values, "name = ?", new String[]{info.getNameActivity()});
    }

    /**
     * Records a use of the feature now; a feature not registered yet is added.
     */
    public void updateActivityInfo(ActivityInfo info) {
        ContentValues values = new ContentValues();
        values.put("is_delivered", info.getIsDelivered());
        values.put("is_visit", info.getIsVisit());
        values.put("visit_date", Common.dateTime());
        // update returns the number of rows changed. A result of 0 means the name is unknown, and
        // addActivityInfo then inserts it, again stamping the current time.
        if (getWritableDatabase().update("activity", values, "name = ?", new String[]{info.getNameActivity()}) == 0) {
            addActivityInfo(info);
        }
    }

    private List<ActivityInfo> activities(String selection, String[] args) {
        List<ActivityInfo> list = new ArrayList<>();
        // Ordering by visit_date ascending puts the least recently used feature first, which is
        // why the single-row callers take element 0.
        try (Cursor c = getReadableDatabase().query("activity", null, selection, args, null, null, "visit_date")) {
            while (c.moveToNext()) {
                ActivityInfo info = new ActivityInfo(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4));
                info.setVisitDate(c.getLong(5));
                list.add(info);
            }
        }
        return list;
    }

    public List<ActivityInfo> getActivityInfo() {
        return activities(null, null);
    }

    /**
     * The stored feature, or one with a null name when there is none.
     */
    public ActivityInfo getActivityInfo(String name) {
        List<ActivityInfo> list = activities("name = ?", new String[]{name});
        // name is the primary key, so this list holds at most one entry.
        return list.isEmpty() ? new ActivityInfo(null, null, null, 0, 0) : list.get(0);
    }

    /**
     * The feature used least recently, if that was before the given time; else one with a null
     * name.
     */
    public ActivityInfo unVisitedActivity(long before) {
        // Example: with before = 1000 and features visited at 400 and 900, both match and the one
        // at 400 is returned. A feature visited at exactly 1000 is excluded because the test is
        // strict.
        List<ActivityInfo> list = activities("visit_date < ?", new String[]{String.valueOf(before)});
        return list.isEmpty() ? new ActivityInfo(null, null, null, 0, 0) : list.get(0);
    }

    // ----- reminders
    private ContentValues values(NotificationInfo info) {
        // Leaves out id, which AUTOINCREMENT assigns, and created_date, which addNoitification
        // adds itself.
        ContentValues values = new ContentValues();
        values.put("activity_id", info.getActivityId());
        values.put("is_delivered", info.getIsDelivered());
        values.put("is_pending", info.getIsPending());
        values.put("notification_count", info.getNotificationCount());
        values.put("modified_date", info.getModifiedDate());
        return values;
    }

    public void addNoitification(NotificationInfo info) {
        ContentValues values = values(info);
        values.put("created_date", info.getCreatedDate());
        // This is a plain insert, so a second row for a feature already stored breaks the UNIQUE
        // activity_id rule and is not written.
        getWritableDatabase().insert("notification", null, values);
    }

    /**
     * Updates the reminder row of the info's feature with the values the info holds.
     */
    public void updateNotification(NotificationInfo info) {
        // Finds the stored row by feature. When there is none, the method returns without
        // inserting a row.
        NotificationInfo stored = isNotificationBefore(info.getActivityId());
        if (stored.getId() == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("modified_date", info.getModifiedDate());
        values.put("is_delivered", info.getIsDelivered());
        // A count of 0 keeps the stored count and pending flag, so a caller can change only the
        // delivery flag and time. For example, count 3 writes 3 and the pending flag, while count
        // 0 leaves both as stored.
        if (info.getNotificationCount() > 0) {
            values.put("notification_count", info.getNotificationCount());
            values.put("is_pending", info.getIsPending());
        }
        getWritableDatabase().update("notification", values, "id = ?", new String[]{String.valueOf(stored.getId())});
    }

    /**
     * The reminder row of the feature, or one with id 0 when none was sent.
     */
    public NotificationInfo isNotificationBefore(int activityId) {
        NotificationInfo info = new NotificationInfo();
        try (Cursor c = getReadableDatabase().query("notification", null, "activity_id = ?",
                new String[]{String.valueOf(activityId)}, null, null, null)) {
            // Only the first row is read, and UNIQUE activity_id allows no more. Without a row,
            // every field keeps its default of 0.
            if (c.moveToFirst()) {
                info.setId(c.getInt(0));
                info.setActivityId(c.getInt(1));
                info.setIsDelivered(c.getInt(2));
                info.setIsPending(c.getInt(3));
                info.setNotificationCount(c.getInt(4));
                info.setCreatedDate(c.getLong(5));
                info.setModifiedDate(c.getLong(6));
            }
        }
        return info;
    }
}
