/*
 * Tests the feature watch that records which screens are used. registered builds a plain Activity,
 * gives WatchFeature two features and the app's details and calls init, which stores them where
 * DBManager can read them. One test reports a visit through build and expects the other feature to
 * be the unvisited one. The other schedules the daily alarm, backdates one feature's visit by
 * eight days and delivers the alarm's broadcast twice by hand, expecting a notification only on
 * the second.
 */
package com.telnero.featurewatch

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.schedules.FeatureWatchReciever
import com.telnero.featurewatch.beans.ActivityInfo
import com.telnero.featurewatch.beans.ApplicationInfo
import com.telnero.featurewatch.database.DBManager
import com.telnero.featurewatch.notification.WatchSchedulerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Feature use recorded as SplashScreen registers the features and the screens report visits; the daily reminder. */
@RunWith(RobolectricTestRunner::class)
class WatchFeatureTest {

    private fun registered(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val watch = WatchFeature.getInstance(activity)
        // The last numbers differ, 1 and 2, matching the 2 passed with Read Tafseer to build and
        // the ACTIVITY_ID 1 of the Recite Quran notification.
        watch.setActivityName(listOf(
            ActivityInfo("Recite Quran", "New_Read_List", "com.telnero.AlQuran.Translation", 1, 1),
            ActivityInfo("Read Tafseer", "ParaAndSurah", "com.telnero.AlQuran.Translation", 1, 2)))
        watch.applicationInfo(ApplicationInfo("com.telnero.AlQuran.Translation", "Al Quran", "1.4.8", 148, 1))
        watch.init()
        return activity
    }

    @Test
    fun aVisitedFeatureIsNoLongerTheUnvisitedOne() {
        val activity = registered()
        val db = DBManager.getInstance(activity)
        assertEquals("com.telnero.AlQuran.Translation", db.getApplicationInfo("com.telnero.AlQuran.Translation").appId)

        // The sleeps on both sides keep registration strictly before beforeVisit and the visit
        // strictly after it, which a millisecond clock could otherwise tie.
        Thread.sleep(5)
        val beforeVisit = System.currentTimeMillis()
        Thread.sleep(5)
        WatchFeature.getInstance(activity).build("Read Tafseer", 2, 1)

        assertTrue(db.getActivityInfo("Read Tafseer").visitDate > beforeVisit)
        // Recite Quran has had no visit since beforeVisit, so it is the one returned.
        assertEquals("Recite Quran", db.unVisitedActivity(beforeVisit).nameActivity)
    }

    @Test
    fun theDailyAlarmRemindsOfTheFeatureUnusedForAWeek() {
        val activity = registered()
        WatchSchedulerManager(activity).createJob(FeatureWatchReciever::class.java)
        val alarm = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The shadow gives the intent the alarm would broadcast; it is reused to call the receiver
        // directly.
        val broadcast = shadowOf(alarm.operation).savedIntent
        assertEquals(FeatureWatchReciever::class.java.name, broadcast.component!!.className)

        // 8 * 24 * 3600 is 691200 in Int; multiplying by 1000L makes it the Long 691200000 ms,
        // eight days, more than a week.
        val eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L
        DBManager.getInstance(activity).writableDatabase.execSQL(
            "UPDATE activity SET visit_date = ? WHERE name = ?", arrayOf<Any>(eightDaysAgo, "Recite Quran"))
        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        FeatureWatchReciever().onReceive(activity, broadcast)
        // The first delivery is expected to post nothing and the second to post notification 1.
        assertEquals(0, notifications.size())
        FeatureWatchReciever().onReceive(activity, broadcast)
        val opened = shadowOf(notifications.getNotification(1).contentIntent).savedIntent
        assertEquals(SurahParaList::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("ACTIVITY_ID", 0))
        // After one notification for feature 1, its recorded count is 1.
        assertEquals(1, DBManager.getInstance(activity).isNotificationBefore(1).notificationCount)
    }
}
