package com.telnero.AlQuran.Translation.schedules

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.telnero.AlQuran.Translation.activities.bookmark.BookmarkViewPager
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage

class FeatureWatchReciever : BroadcastReceiver() {
    var TAG:String="FeatureWatchService"
    /**
     * No work happens on receive, so this broadcast has no effect.
     */
    override fun onReceive(mContext: Context, intent: Intent?) {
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
