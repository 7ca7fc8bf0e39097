/*
 * Shows the splash screen, opens the database and then moves on to Homepage. On the first run it
 * shows a blocking dialog while translations load on an IO thread. It then lowers each translation
 * bookmark's scroll position by one and sets the first-run flag. Later runs just wait and
 * navigate. When online it also queues a one-time VersionUpdateService job, and it runs a
 * migration that a preference limits to a single run.
 */
package com.telnero.AlQuran.Translation.activities

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.managers.getBooleanPreference
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.services.wrokmanager.VersionUpdateService
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.isOnline
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class Splash : AppCompatActivity(), KodeinAware {
    override val kodein by closestKodein()

    private val mainViewModel: MainViewModel by instance()

    val bookmark: BookmarkViewModel by instance()

    /**
     * Stays null except on the first run; onDestroy checks for null before dismissing it.
     */
    var dialog: ProgressDialog? =null

    /**
     * Holds the delayed navigation for returning users so that onDestroy can clear it.
     */
    private val splashHandler = Handler()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        initialiseDatabase()


        // The first-run flag is written once the load has finished and the bookmarks are read,
        // so a launch interrupted mid-load runs the one-time load again.
        if (!isPreference(this, Constant.FIRTST_TIME)) {
            //first time
            fireTimeLoadDataBase()
        } else {
            // Returning users wait a fixed two seconds, which is cancelled if the activity is
            // destroyed first.
            splashHandler.postDelayed({
                gotoMainScreen()
            }, 2000)
        }


        // WorkManager runs the queued request apart from this activity, so finishing the splash
        // does not cancel the version check.
        if(this.isOnline())
        {
            val oneTimeWorkRequest = OneTimeWorkRequest.Builder(VersionUpdateService::class.java).build()
            val workManager = WorkManager.getInstance(this)
            workManager.enqueue(oneTimeWorkRequest)
        }
        // Called on every launch, but the preference stops it after the first time. The flag is
        // written before the update is called, so an update that fails is not tried again.
        updateSurahQadrNameAndDeleteTranslation22()



    }

    private fun fireTimeLoadDataBase() {
        dialog = ProgressDialog(this)
        dialog!!.setTitle("Please wait...")
        dialog!!.setMessage("Initializing Database")
        dialog!!.setCancelable(false)
        dialog!!.show()


        // The loaded list is not used. Dismissing the dialog and starting the bookmark update both
        // happen in the main-thread callback, so they run only after the IO load has finished.
        CoroutineTask.ioThenMain({ mainViewModel.translationByName }, {arabicTranslationLists ->
            if(dialog!=null && dialog!!.isShowing)dialog!!.dismiss()

            updateBookmarkTranslationIndex()

        })

    }

    private fun updateBookmarkTranslationIndex() {
        CoroutineTask.ioThenMain({ bookmark.getAllBookMarkWithOutObserver(BookmarkType.TRANSLATION.value)}, {listOfBookMark->
            setPreference(this, Constant.FIRTST_TIME, true)
            if(listOfBookMark!!.size > 0)
            {
                listOfBookMark.forEach {bookmark->
                    Log.d("HSN", (bookmark.scrollPositon!! -1).toString())
                    // Each bookmark update runs on its own, and gotoMainScreen is not held back
                    // for any of them. A bookmark stored at 5 is rewritten to 4.
                    CoroutineTask.ioThenMain({ this.bookmark.updateBookmarkScrollIndex(bookmark.scrollPositon!! - 1, BookmarkType.TRANSLATION.value, bookmark.ayatId!!)}, {

                    })


                }
                gotoMainScreen()
            }
            else
            {
                gotoMainScreen()
            }

        })
    }



    override fun onDestroy() {
        // Clearing pending callbacks keeps the two-second navigation from firing after the
        // activity is gone.
        splashHandler.removeCallbacksAndMessages(null)
        if(dialog!=null && dialog!!.isShowing)dialog!!.dismiss()
        super.onDestroy()
    }

    private fun initialiseDatabase() {
        // The constructed instance is thrown away; only the side effects of building it are kept.
        QuranDatabase(this)
    }

    private fun gotoMainScreen() {
        startActivity(Intent(this, Homepage::class.java))
        // finish takes the splash off the back stack, so pressing back from Homepage does not
        // return here.
        finish()
    }

    private fun updateSurahQadrNameAndDeleteTranslation22() {
        if(!getBooleanPreference(this,"isDeleteTranslation22"))
        {
            setPreference(this,"isDeleteTranslation22",true)
            mainViewModel.updateSurahQadrAndDeleteTranslation()
        }
    }
}
