package com.telnero.featurewatch

import android.app.Activity
import com.telnero.featurewatch.beans.ActivityInfo
import com.telnero.featurewatch.beans.ApplicationInfo
import com.telnero.featurewatch.database.DBManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchFeatureTest {

    @Test
    fun aVisitedFeatureIsNoLongerTheUnvisitedOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val watch = WatchFeature.getInstance(activity)
        // As SplashScreen registers the app and its watched features.
        watch.setActivityName(listOf(
            ActivityInfo("Recite Quran", "New_Read_List", "com.telnero.AlQuran.Translation", 1, 1),
            ActivityInfo("Read Tafseer", "ParaAndSurah", "com.telnero.AlQuran.Translation", 1, 2)))
        watch.applicationInfo(ApplicationInfo("com.telnero.AlQuran.Translation", "Al Quran", "1.4.8", 148, 1))
        watch.init()
        val db = DBManager.getInstance(activity)
        assertEquals("com.telnero.AlQuran.Translation", db.getApplicationInfo("com.telnero.AlQuran.Translation").appId)

        Thread.sleep(5)
        val beforeVisit = System.currentTimeMillis()
        Thread.sleep(5)
        watch.build("Read Tafseer", 2, 1)

        assertTrue(db.getActivityInfo("Read Tafseer").visitDate > beforeVisit)
        assertEquals("Recite Quran", db.unVisitedActivity(beforeVisit).nameActivity)
    }
}
