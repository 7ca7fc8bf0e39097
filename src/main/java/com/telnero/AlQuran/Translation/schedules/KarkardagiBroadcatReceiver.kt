/*
 * Receives the reminder alarm set by BookmarkSchedulingUtils and shows a notification that opens
 * DriveActivity with sync_type "push". When both the message and tittle extras are present, it
 * first saves today's stamp as sync_notification_date and schedules the next alarm from that date,
 * which keeps the reminders chained. It then shows the message in a toast, builds a high-priority
 * notification on its own channel and posts it under the fixed id 0, so a new reminder replaces
 * the previous one.
 */
package com.telnero.AlQuran.Translation.schedules

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.drive.DriveActivity
import com.telnero.AlQuran.Translation.utils.getDayStamp

class KarkardagiBroadcatReceiver : BroadcastReceiver() {
    private val TAG: String = "ZUHAIB"

    private val ANDROID_CHANNEL_ID: String = "com.telnero.AlQuran.Translation"

    private val ANDROID_CHANNEL_NAME = "AlQuran_Translation"
    override fun onReceive(mContext: Context, intent: Intent) {
        Log.e(TAG, "KarkardagiBroadcatReceiver")

        try {
            var activity: Intent? = null
            val message = intent.getStringExtra("message")
            val tittle = intent.getStringExtra("tittle")

            val pref = mContext.getSharedPreferences("My Pref", Context.MODE_PRIVATE)
            val editor = pref.edit()
            if (message != null && tittle != null) {
                editor.putString("sync_notification_date", mContext.getDayStamp())
                // The date must be stored before scheduleAlarm runs, because that call reads
                // sync_notification_date to work out the next alarm.
                editor.commit()

                BookmarkSchedulingUtils.scheduleAlarm(mContext)

                activity = Intent(mContext, DriveActivity::class.java)
                activity.putExtra("sync_type", "push")
            }



            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
            val builder: NotificationCompat.Builder
            val manager: NotificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCompat.Builder(mContext, ANDROID_CHANNEL_ID)
            } else {
                NotificationCompat.Builder(mContext, ANDROID_CHANNEL_ID)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // CLEAR_TOP together with SINGLE_TOP reuses a DriveActivity already at the top of
                // the stack rather than stacking a new copy.
                activity!!.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            activity!!.putExtra("isnotificaion", true)
            // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent and refreshes its
            // extras each time. FLAG_IMMUTABLE is added from API 31, where a mutability flag must
            // be given.
            val pi: PendingIntent? = PendingIntent.getActivity(
                mContext, 0, activity,
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setContentTitle(tittle)
            builder.setContentText(message)
            builder.setSound(ringtone)
            builder.setContentIntent(pi)
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    mContext.resources,
                    R.mipmap.ic_launcher
                )
            )
            builder.priority = NotificationCompat.PRIORITY_HIGH
            builder.setAutoCancel(true)
            // From Android O, a notification only shows if its channel exists. Creating a channel
            // with an id that already exists does not make a duplicate, so this can run on every
            // receive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        ANDROID_CHANNEL_ID,
                        ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
                    )
                manager.createNotificationChannel(channel)
            }
            manager.notify(0, builder.build())
        } catch (e: Exception) {

        }
    }


}
