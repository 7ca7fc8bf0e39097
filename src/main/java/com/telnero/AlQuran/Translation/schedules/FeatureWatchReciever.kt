package com.telnero.AlQuran.Translation.schedules

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.bookmark.BookmarkViewPager
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.featurewatch.notification.WatchSchedulerManager

class FeatureWatchReciever : BroadcastReceiver() {
    var TAG:String="FeatureWatchService"
    /**
     * The daily alarm: reminds of the watched feature left unused longest, once it has gone unused
     * for the scheduler's days. As with the backup reminder, the first alarm after scheduling only
     * marks the service invoked.
     */
    override fun onReceive(mContext: Context, intent: Intent?) {
        val manager = WatchSchedulerManager(mContext)
        if (WatchSchedulerManager.isServiceInvoke(mContext)) {
            val feature = manager.nonVisitActivity(mContext)
            if (feature.nameActivity != null) {
                // The feature's registration number (1 to 7) is the ACTIVITY_ID that its screen reads.
                manager.notificationUitls(
                    mContext, getClassName(feature.className ?: ""), feature.isVisit,
                    feature.nameActivity, "You have not used this for a while.",
                    R.mipmap.ic_launcher, 0, R.mipmap.ic_launcher,
                    "com.telnero.AlQuran.Translation", mContext.getString(R.string.app_name)
                )
            }
        } else {
            WatchSchedulerManager.setServiceInvoke(mContext)
        }
    }

    /**
     * Maps a screen key to its activity. Any unknown key, including an empty one, opens Homepage.
     */
    private fun getClassName(activityClassName: String): Class<*> {
        var mClass: Class<*>? = null
        mClass = when (activityClassName) {
            "New_Read_List" -> SurahParaList::class.java
            "BookmarkList" -> BookmarkViewPager::class.java
            else -> Homepage::class.java
        }
        return mClass
    }
}
