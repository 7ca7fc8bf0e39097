/*
 * Schedules or cancels the periodic backup job, and posts notifications that open a given
 * activity. createJob stores the interval in days under NOTIFY_DAYS, which DriveTool.getNotifyDays
 * reads back. It uses one fixed job id, so a new schedule replaces the old one and cancel finds
 * it. notificationUitls builds a channel, a pending intent and a notification from its arguments
 * and posts them in one call.
 */
package com.telnero.googledrivebackuptool.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.telnero.googledrivebackuptool.DriveTool;

import java.util.concurrent.TimeUnit;

public class BackupNotificationManager {
    private static final String TAG = "BackupToolNotification";
    private Context mContext;
    private int days;
    private long periodicTime;

    public BackupNotificationManager(Context context) {
        this.mContext = context;
    }

    public void createJob(Class<?> cls, int days) {
        JobScheduler scheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Any days value is saved first, including zero or negative values. Those values cancel
        // the job instead of scheduling it.
        Common.setPreference(mContext, Constants.NOTIFY_DAYS, String.valueOf(days));

        if (days > 0) {
            ComponentName serviceName = new ComponentName(mContext, cls);

            JobInfo.Builder builder = new JobInfo.Builder(Constants.JOB_BACKUP_ID, serviceName);
            // The period is days converted to milliseconds. For example, 7 days gives 604,800,000
            // ms.
            builder.setPeriodic(repeatingTimeInMilis(days));
            // NETWORK_TYPE_NONE places no network condition on the job.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            // A persisted job survives reboot, which JobScheduler allows only when the app holds
            // RECEIVE_BOOT_COMPLETED.
            builder.setPersisted(true);

            // 1 is JobScheduler.RESULT_SUCCESS. Any other result is only logged.
            if (scheduler.schedule(builder.build()) != 1) {
                Log.d(TAG, "Job not initialize");
            } else {
                Log.d(TAG, "Job initialize");
            }
            // This runs after every scheduling attempt, so isServiceInvoke reads false until
            // setServiceInvoke is called again.
            DriveTool.setServiceNotInvoke(mContext);
        } else {
            scheduler.cancel(Constants.JOB_BACKUP_ID);
        }
    }

    public void notificationUitls(Context context, Class<?> notificationClass, int notyId,
                                  String title, String message, int smallIcon, int largeIcon, int smallIconLollipop,
                                  String groupKey, String chanelName) {
        Intent appActivity = new Intent(context, notificationClass);
        appActivity.putExtra("ACTIVITY_ID", notyId);
        appActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            FLAG = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            FLAG = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // With request code 0, calls for the same activity class share one pending intent.
        // FLAG_UPDATE_CURRENT then replaces its ACTIVITY_ID extra with the latest notyId.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                appActivity, FLAG);


        NotificationChannel mNotificationChannel = null ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // groupKey serves as the channel id. The builder below uses the same id, so the
            // notification lands in this channel.
            mNotificationChannel = new NotificationChannel(groupKey, chanelName,
                    NotificationManager.IMPORTANCE_HIGH);
        }

        NotificationCompat.Builder notybuilder = new NotificationCompat.Builder(context, groupKey);
        notybuilder.setContentTitle(title);
        notybuilder.setSmallIcon(smallIcon);
        if (largeIcon != 0) {
            notybuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        if (message != null) {
            notybuilder.setContentText(message);
        }
        notybuilder.setContentIntent(pendingIntent);
        notybuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notybuilder.setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up this replaces the small icon set above.
            notybuilder.setSmallIcon(smallIconLollipop);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later the channel must exist before notify is called.
            notificationManager.createNotificationChannel(mNotificationChannel);
        }
        // Posting again with the same notyId replaces the earlier notification.
        notificationManager.notify(notyId, notybuilder.build());
    }

    private long repeatingTimeInMilis(int days) {
        return TimeUnit.DAYS.toMillis(days);
    }
}
