/*
 * Works out and sets the next bookmark-sync reminder alarm. scheduleAlarm(context) reads the last
 * reminder date from the "My Pref" preferences, or uses today's stamp if none is saved, and passes
 * it to scheduleRemainder. That method adds the "sync_option" day count, moves the time to
 * midnight and hands it to the private scheduleAlarm overload. The alarm fires
 * KarkardagiBroadcatReceiver, which stores a new date and calls scheduleAlarm(context) again, so
 * each reminder schedules the next.
 */
package com.telnero.AlQuran.Translation.schedules

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build

import com.telnero.AlQuran.Translation.utils.getDateStamp
import com.telnero.AlQuran.Translation.utils.getDayStamp

import java.util.Calendar

class BookmarkSchedulingUtils {
    companion object {
        private val TAG = "HSN"

        private val PERFORMANCE_TIME_INTENT_ID = 1001

        /**
         * Request code of the broadcast PendingIntent. Reusing it for the same receiver intent
         * with FLAG_UPDATE_CURRENT replaces any earlier reminder alarm instead of adding a second
         * one.
         */
        private val REMAINDER_TIME_INTENT_ID = 2002

        fun scheduleAlarm(context: Context) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("My Pref", Context.MODE_PRIVATE)
            if (sharedPreferences.contains("sync_notification_date")) {
                scheduleRemainder(
                    sharedPreferences,
                    context,
                    sharedPreferences.getString("sync_notification_date", "")
                )
            } else {
                scheduleRemainder(sharedPreferences, context, context.getDayStamp())
            }
        }

        fun scheduleRemainder(pref: SharedPreferences, context: Context, date: String?) {
            val calendar = Calendar.getInstance()
            val stringStamp = context.getDateStamp(date)
            calendar.time = stringStamp
            val bootreciver = Intent(
                context,
                KarkardagiBroadcatReceiver::class.java
            )
            bootreciver.putExtra("message", "Please bookmarks Sync on Google drive")
            bootreciver.putExtra("tittle", "Reminder for Sync Drive")

            // "-1" means the sync reminder is switched off
            if (pref.getString("sync_option", "10") == "-1") {
                return
            }
            val numberofDays = pref.getString("sync_option", "10")
            // Example: a stored date of the 5th with sync_option "10" gives the 15th, and the
            // lines below set the time to 00:00:00 on that day.
            calendar.add(Calendar.DAY_OF_MONTH, numberofDays!!.toInt())
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            scheduleAlarm(context, bootreciver, calendar.timeInMillis)
        }

        private fun scheduleAlarm(context: Context, intent: Intent, time: Long) {
            val pendingIntent: PendingIntent? =
                PendingIntent.getBroadcast(
                    context, REMAINDER_TIME_INTENT_ID, intent,
                    if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Above API 22, setExactAndAllowWhileIdle fires even while the device is in Doze. API
            // 19 to 22 use setExact. Older versions use set, which is already exact on those
            // releases.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    time,
                    pendingIntent
                )
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    time,
                    pendingIntent
                )
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
            }


        }
    }
}
