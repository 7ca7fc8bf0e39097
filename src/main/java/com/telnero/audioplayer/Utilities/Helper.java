/*
 * Wraps a context to tell whether an active network is connected, and offers a static check for
 * whether a given activity class is the base activity of any running task.
 */
package com.telnero.audioplayer.Utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.List;

public class Helper {
    private Context context;


    public Helper(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which yields false rather than an exception.
        return netInfo != null && netInfo.isConnected();
    }

    public static boolean isActivityRunning(Context context, Class activityClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the system is willing to return.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            // The version test sits inside the loop, so below Android P no task can match and the
            // method returns false; the match compares the canonical class name
            // case-insensitively.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }


}
