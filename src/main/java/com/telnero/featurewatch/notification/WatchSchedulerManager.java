/*
 * Schedules a daily repeating broadcast alarm for a receiver class that the caller supplies. It
 * finds an activity that has gone unvisited for a configured number of days and posts a
 * notification that opens a given activity class. Each posted notification is recorded in the
 * database. The helpers share mContext for database access, and the days value chosen through
 * setDays decides the unvisited window. A preference flag under IS_SERVICE_CREATE holds "Yes" or
 * "No", and createJob always resets it to "No".
 */
package com.telnero.featurewatch.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.telnero.featurewatch.beans.ActivityInfo;
import com.telnero.featurewatch.beans.NotificationInfo;
import com.telnero.featurewatch.database.DBManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.telnero.featurewatch.utils.Common.dateTime;
import static com.telnero.featurewatch.utils.Common.getPreference;
import static com.telnero.featurewatch.utils.Common.setPreference;
import static com.telnero.featurewatch.utils.Constants.DAYS_LEFT_TEST;
import static com.telnero.featurewatch.utils.Constants.IS_SERVICE_CREATE;
import static com.telnero.featurewatch.utils.Constants.JOB_WATCH_ID;

public class WatchSchedulerManager  {

	private static final String TAG = "WatchSchedulerManager";
	private Context mContext;
	private AlarmManager alarmManager;
	private int days;
	private long periodicTime;

	public WatchSchedulerManager(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * @param myServiceClass Parameter pass the class on communicate
     */
	public void createJob(Class<?> myServiceClass) {

		alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(mContext, myServiceClass);

		//Tell the system to repeat every day
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The first trigger is the current time of day on the 14th of this month; for example, a
		// call on the 20th at 10:00 gives the 14th at 10:00, which is already in the past and
		// therefore already due.
		calendar.set(Calendar.DAY_OF_MONTH, 14);

		// getBroadcast requires myServiceClass to be a BroadcastReceiver. The fixed request code
		// JOB_WATCH_ID, used together with FLAG_UPDATE_CURRENT, makes repeated calls for the same
		// class match one PendingIntent, so the existing alarm is replaced rather than duplicated.
		PendingIntent intervalService=PendingIntent.getBroadcast(mContext, JOB_WATCH_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, intervalService);

		Log.e(TAG, "invoke alaram");

		setServiceNotInvoke(mContext);
	}

	/**
	 * Getting an activity not visited within the configured number of days
	 */
	public ActivityInfo nonVisitActivity(Context context) {
		// The result is an epoch cutoff in milliseconds. When days is 0 the window falls back to
		// DAYS_LEFT_TEST, so 7 days gives 7*86,400,000 = 604,800,000 ms subtracted from now. The
		// 24L literal keeps the arithmetic in long, because 30 days is 2,592,000,000 ms, which
		// exceeds the int range.
		long seconds = new Date().getTime() - (getDays() != 0 ? getDays(): DAYS_LEFT_TEST)*24L*60*60*1000;
		return DBManager.getInstance(context).unVisitedActivity(seconds);
	}

	public List<ActivityInfo> getAllActivities(Context context) {
		return DBManager.getInstance(context).getActivityInfo();
	}

	/**
	 * Notification utils for all over apps
	 * @param context application context
	 * @param cls class
	 * @param actId unique id
	 * @param title notification title
	 * @param message notification desc
	 * @param smallIcon white icon
	 * @param largeIcon large icon
     * @param smallIcon21 place in left bottom icon
     * @param channelId notification channel id
     * @param channelName notification channel name title
     */
	public void notificationUitls(Context context, Class<?> cls, int actId,
						String title, String message, int smallIcon, int largeIcon,
						int smallIcon21, String channelId, String channelName) {
		Intent intent = new Intent(context, cls);
		// The opened activity reads the activity id from the ACTIVITY_ID extra.
		intent.putExtra("ACTIVITY_ID", actId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Using actId as the request code gives each activity id its own PendingIntent, and
		// FLAG_UPDATE_CURRENT refreshes that PendingIntent's extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, actId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationChannel mChannel = null;
		// Notification channels exist only on API 26 and later. Below that mChannel stays null,
		// and the same guard at channel creation keeps it unused.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_HIGH;
			mChannel = new NotificationChannel(channelId, channelName, importance);
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		builder.setContentTitle(title);
		builder.setSmallIcon(smallIcon);

		// A largeIcon of 0 means no large icon is set.
		if (largeIcon != 0) {
			Bitmap icon = BitmapFactory.decodeResource(context.getResources(), largeIcon);
			builder.setLargeIcon(icon);
		}

		if (message != null) {
			builder.setContentText(message);
		}
		builder.setContentIntent(pendingIntent);
		// Priority governs pre-O devices; from O onward the channel's IMPORTANCE_HIGH applies.
		builder.setPriority(Notification.PRIORITY_HIGH);
		builder.setAutoCancel(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and later smallIcon21 replaces the smallIcon set earlier.
			builder.setSmallIcon(smallIcon21);
		}

		NotificationManagerCompat mNotifyMgr = NotificationManagerCompat.from(context);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			mNotifyMgr.createNotificationChannel(mChannel);
		}
		// actId doubles as the notification id, so a later notification for the same activity
		// replaces the earlier one.
		mNotifyMgr.notify(actId, builder.build());

		// The database record is written only after notify returns.
		markStatusAsNotified(actId);
	}

	private void markStatusAsNotified(int id) {
		NotificationInfo notify = DBManager.getInstance(mContext).isNotificationBefore(id);
		// The stored count is incremented, for example 2 becomes 3.
		int notificationCount = notify.getNotificationCount() + 1;

		NotificationInfo isNoti = new NotificationInfo();
		isNoti.setActivityId(id);
		isNoti.setNotificationCount(notificationCount);
		isNoti.setIsPending(1);
		// An id greater than 0 means a row already exists, so it is updated; otherwise a new row
		// is added with its created date set.
		if(notify.getId() > 0) {
			isNoti.setModifiedDate(dateTime());
			DBManager.getInstance(mContext).updateNotification(isNoti);
		} else {
			isNoti.setCreatedDate(dateTime());
			isNoti.setModifiedDate(dateTime());
			DBManager.getInstance(mContext).addNoitification(isNoti);
		}
	}

	private int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	private long getPeriodicTime() {
		return periodicTime;
	}

	public void setPeriodicTime(long periodicTime) {
		this.periodicTime = periodicTime;
	}

	public static void setServiceInvoke(Context context) {
		setPreference(context, IS_SERVICE_CREATE, "Yes");
	}

	public static void setServiceNotInvoke(Context context) {
		setPreference(context, IS_SERVICE_CREATE, "No");
	}

	public static boolean isServiceInvoke(Context context) {
		// The empty default covers a missing key, so both an unset flag and "No" make this return
		// false.
		String invoke = getPreference(context, IS_SERVICE_CREATE, "");
		return invoke.equals("Yes");
	}

}
