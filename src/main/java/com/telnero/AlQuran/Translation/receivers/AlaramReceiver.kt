package com.telnero.AlQuran.Translation.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.Splash
import com.telnero.AlQuran.Translation.managers.getStringPreference
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant

/**
 * Posts the Quran recitation reminder when an intent with action "ALARM_ACTION_QURAN" arrives,
 * unless the Constant.TOGGLE preference is "no".
 */
class AlaramReceiver : BroadcastReceiver() {
    private val ANDROID_CHANNEL_ID ="com.telnero.AlQuran.Translation"
    private val ANDROID_CHANNEL_NAME = "AlQuran_Translation"
    private var mChannel: NotificationChannel? = null
    private var alarmNotificationManager: NotificationManager? = null
    private val REQUEST_CCODE_NOTIFY = 1251
    private var pref: SharedPreferences? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val alarmSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

        // A null context gives a null preference, which is not "no", so it passes this check; the
        // !! below then throws.
        if ((context?.getStringPreference(Constant.TOGGLE) != "no")){
            // The action match is case-sensitive; a null intent or any other action posts nothing.
            if (intent?.action.equals("ALARM_ACTION_QURAN", ignoreCase = false)) {
                val title: String = context!!.applyResource().getString((R.string.notificationReminder))
                val description: String = context.applyResource().getString((R.string.notification_recitequran))
                sendNotification(context, title, description)
            }
        }
    }

    /**
     * Builds and posts the reminder, which opens Splash when tapped.
     */
    private fun sendNotification(context : Context, title: String, description: String) {
        if (alarmNotificationManager == null) {
            alarmNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        // Channels exist only from Android O on; creating one with an existing id on each call
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH)
            alarmNotificationManager!!.createNotificationChannel(channel)
        }

        // CLEAR_TOP with SINGLE_TOP reuses a running Splash at the top of the stack instead of
        // stacking a new one.
        val notificationIntent = Intent(context, Splash::class.java).also {
            it.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // A fixed request code with FLAG_UPDATE_CURRENT makes every reminder share one
        // PendingIntent, updated in place.
        val contentIntent = PendingIntent.getActivity(
            context, REQUEST_CCODE_NOTIFY, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notification = NotificationCompat.Builder(context, ANDROID_CHANNEL_ID)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(title)
            .setContentText(description)
            .setSound(alarmSound)
            .setContentIntent(contentIntent)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true).build()
        // The same id as the request code, so a new reminder replaces the previous one rather than
        // piling up.
        alarmNotificationManager!!.notify(REQUEST_CCODE_NOTIFY, notification)
    }

    /**
     * From Lollipop on the small icon comes from notify_icon; older versions use the launcher
     * icon.
     */
    private fun getNotificationIcon(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            R.drawable.notify_icon
        } else {
            R.mipmap.ic_launcher
        }
    }
}
