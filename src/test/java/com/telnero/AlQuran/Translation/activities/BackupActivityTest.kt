/*
 * Checks that a bookmark survives a Drive backup and restore through BackupActivity. One bookmark
 * is stored, pushed from the push screen, deleted locally, then pulled back from the pull screen.
 * Each step waits on screen timers, so the test advances the main looper's clock and polls the
 * views.
 */
package com.telnero.AlQuran.Translation.activities

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper
import com.telnero.AlQuran.Translation.model.Bookmark
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older generation's Drive backup screen: the bookmark database to and from the Drive Android API stand-in (stubs/com/google/android/gms/drive). */
@RunWith(RobolectricTestRunner::class)
class BackupActivityTest {
    /**
     * Needed because the bookmark helper is a process-wide singleton, while each test gets a new
     * data folder.
     */
    @get:Rule val databases = DatabasesRule()

    /** Runs the main looper, its clock a second on each turn (the screen's steps wait seconds), until [done] holds. */
    private fun runUntil(what: String, done: () -> Boolean) {
        // 300 turns of one simulated second each cap the wait at 300 seconds of looper time. The
        // 10 ms sleep gives background threads time to post their results.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun backupThenRestoreBringsTheBookmarkBack() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Bookmark_download_DBHelper.init(context)
        Bookmark_download_DBHelper.addBookmark(Bookmark().setayatId(6334).setparaId(30).setsurahId(112).setayatNumber("3")
            .setTarjumaId(1).setType("tafseer").setBookmarkType("bookmark").setName("Oneness").setTitle("Al-Ikhlas"))

        val backup = Robolectric.buildActivity(BackupActivity::class.java, Intent(context, BackupActivity::class.java).putExtra("sync_type", "push")).setup().get()
        // no account stored yet: the system's account picker answers with this machine's account
        val picker = shadowOf(backup).nextStartedActivityForResult
        // The reply carries the account name under the key that AccountManager uses for a picked
        // account.
        shadowOf(backup).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, System.getProperty("user.name") + "@localhost"))
        runUntil("the backup button") { backup.findViewById<Button>(R.id.createfile).isEnabled }
        backup.findViewById<Button>(R.id.createfile).performClick()
        // The last-sync label starts as its prefix alone, so any text past it means a sync date
        // was written.
        runUntil("the backup") { backup.findViewById<TextView>(R.id.lasDate).text.length > "Last Sync Date : ".length }

        // Deleting the bookmark and checking for zero proves that the later bookmark comes from
        // the restore and not from the local table.
        Bookmark_download_DBHelper.delBookmark(6334, 1)
        assertEquals(0, Bookmark_download_DBHelper.getBookmarkDataForBackUp().size)
        val restore = Robolectric.buildActivity(BackupActivity::class.java, Intent(context, BackupActivity::class.java).putExtra("sync_type", "pull")).setup().get()
        runUntil("the restore button") { restore.findViewById<Button>(R.id.download).isEnabled }
        restore.findViewById<Button>(R.id.download).performClick()
        // Finishing is taken as the end of the restore.
        runUntil("the restore") { restore.isFinishing }
        val restored = Bookmark_download_DBHelper.getBookmarkDataForBackUp().single()
        // Compares the restored ayat id, surah id, ayat number and name with those stored before
        // the backup.
        assertEquals(listOf(6334, 112, "3", "Oneness"), listOf(restored.ayatId, restored.surahId, restored.getayatNumber(), restored.name))
    }
}
