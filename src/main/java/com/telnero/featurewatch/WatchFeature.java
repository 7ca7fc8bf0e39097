/*
 * Registers the host application and its activities in the local database through DBManager, and
 * later records activity visits and notification delivery. Callers configure the shared instance
 * with applicationInfo and setActivityName, then call init, which opens the database and runs the
 * two registration steps. Each registration step looks up the stored record by key: it updates the
 * record when the stored key equals the given one, and adds a new record otherwise. Zero
 * timestamps are filled with Common.dateTime() before a write.
 */
package com.telnero.featurewatch;

import android.app.Activity;
import android.content.Context;

import com.telnero.featurewatch.beans.ActivityInfo;
import com.telnero.featurewatch.beans.ApplicationInfo;
import com.telnero.featurewatch.beans.NotificationInfo;
import com.telnero.featurewatch.database.DBManager;
import com.telnero.featurewatch.utils.Common;

import java.util.List;

public class WatchFeature {

    /**
     * Created lazily by getInstance and shared by every later caller.
     */
    private static WatchFeature handler = null;
    private ApplicationInfo appInfo;
    private ActivityInfo activityInfo;
    private List<ActivityInfo> activityName;
    private DBManager db;
    private Context context;

    private WatchFeature(Activity activity) {
        // Only the application context is kept, so the long-lived instance does not hold a
        // reference to the Activity.
        this.context = activity.getApplicationContext();
    }

    /**
     * The application context of the Activity passed on the first call is kept; later calls
     * return the same instance and ignore their argument.
     */
    public static WatchFeature getInstance(Activity activity) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (handler == null) {
            synchronized (WatchFeature.class) {
                if (handler == null) {
                    handler = new WatchFeature(activity);
                }
            }
        }

        return handler;
    }

    public void init() {
        // db must be assigned here first, because both registration helpers dereference it and are
        // reached only through init.
        db = DBManager.getInstance(context);

        // If applicationInfo was never set, getAppInfo returns null and no application record is
        // written.
        isApplicationRegister(getAppInfo());
        List<ActivityInfo> activityInfo = getActivityName();
        // A null list is skipped, and an empty list writes nothing.
        if (activityInfo != null) {
            isActivityRegister(activityInfo);
        }
    }

    /**
     * @param nameActivity activity parameter
     * @param is_visit     if activity visit
     * @param is_delivered if notification delivered
     */
    public void build(String nameActivity, int is_visit, int is_delivered) {
        DBManager db = DBManager.getInstance(context);
        // The constructor receives is_delivered before is_visit, which is the reverse of this
        // method's parameter order.
        db.updateActivityInfo(new ActivityInfo(nameActivity, null, null, is_delivered, is_visit));

    }

    public void updateNotification(int activityId, int status) {
        NotificationInfo isNoti = new NotificationInfo();
        isNoti.setActivityId(activityId);
        isNoti.setIsDelivered(status);
        // Only the activity id, delivery status and modified date are set on the record passed to
        // updateNotification.
        isNoti.setModifiedDate(Common.dateTime());
        DBManager.getInstance(context).updateNotification(isNoti);
    }

    private void isApplicationRegister(ApplicationInfo appInfo) {
        if (appInfo != null) {
            // A stored record with a null app id is treated as absent, so the given info is added.
            if (db.getApplicationInfo(appInfo.getAppId()).getAppId() != null) {
                if (db.getApplicationInfo(appInfo.getAppId()).getAppId().equals(appInfo.getAppId())) {
                    // A modified date of 0 means unset, so the current time is stamped before the
                    // update.
                    if (appInfo.getModifiedDate() == 0) {
                        appInfo.setModifiedDate(Common.dateTime());
                        db.updateApplicationInfo(appInfo);
                    } else {
                        db.updateApplicationInfo(appInfo);
                    }
                } else {
                    // A created date of 0 means unset, so both created and modified dates get the
                    // current time before the insert.
                    if (appInfo.getCreatedDate() == 0) {
                        appInfo.setCreatedDate(Common.dateTime());
                        appInfo.setModifiedDate(Common.dateTime());
                        db.addApplicationInfo(appInfo);
                    } else {
                        db.addApplicationInfo(appInfo);
                    }
                }
            } else {
                if (appInfo.getCreatedDate() == 0) {
                    appInfo.setCreatedDate(Common.dateTime());
                    appInfo.setModifiedDate(Common.dateTime());
                    db.addApplicationInfo(appInfo);
                } else {
                    db.addApplicationInfo(appInfo);
                }
            }
        }
    }

    private void isActivityRegister(List<ActivityInfo> activityInfo) {
        for (ActivityInfo act : activityInfo) {
            // Entries without an activity name are skipped.
            if (act.getNameActivity() != null) {
                if (db.getActivityInfo(act.getNameActivity()).getNameActivity() != null) {
                    if (db.getActivityInfo(act.getNameActivity()).getNameActivity().equals(act.getNameActivity())) {
                        // The key matches, so the existing row is edited instead of a duplicate
                        // being added.
                        db.editActivityInfo(act);
                    } else {
                        db.addActivityInfo(act);
                    }
                } else {
                    db.addActivityInfo(act);
                }
            }
        }
    }

    private ApplicationInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Returns this so calls can be chained, for example getInstance(a).applicationInfo(info).
     */
    public WatchFeature applicationInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
        return this;
    }

    private ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public WatchFeature activityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
        return this;
    }

    private List<ActivityInfo> getActivityName() {
        return activityName;
    }

    public void setActivityName(List<ActivityInfo> activityName) {
        this.activityName = activityName;
    }

}
