/*
 * Checks a full backup and restore on DriveToolActivity. The test seeds one bookmark, starts the
 * screen with the push sync type and feeds it the result of the sign-in activity the screen asks
 * for. It then backs up, deletes the bookmark locally and restores it. Both buttons go through
 * confirm, and the test and the screen share the Bookmark_download_DBHelper store. The backup has
 * to finish before the delete, or the restore has nothing to bring back.
 */
package com.telnero.AlQuran.Translation.activities

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.auth.api.signin.SignInActivity
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper
import com.telnero.AlQuran.Translation.model.Bookmark
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The older generation's backup screen: bookmarks to and from the Drive stand-in (stubs/com/google/api/services/drive). */
@RunWith(RobolectricTestRunner::class)
class DriveToolActivityTest {
    @get:Rule val databases = DatabasesRule()

    /**
     * Clicks the button, accepts the dialog it opened and waits for a new toast, then checks that
     * toast's text. The toast count is taken before the click so that an earlier toast can't end
     * the wait: if n toasts were shown before, the wait ends only at n + 1 or more.
     */
    private fun DriveToolActivity.confirm(button: Int, toast: String) {
        val toasts = ShadowToast.shownToastCount()
        findViewById<Button>(button).performClick()
        // getLatestDialog is read after the click, so it is the confirmation this click opened.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnYes).performClick()
        waitFor("the toast") { ShadowToast.shownToastCount() > toasts }
        // Only the latest toast is compared, so if two arrive during the wait, just the last one
        // is checked.
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backupThenRestoreBringsTheBookmarkBack() {
        val context = RuntimeEnvironment.getApplication()
        // The store is opened on the application context before the first bookmark call.
        Bookmark_download_DBHelper.init(context)
        Bookmark_download_DBHelper.addBookmark(Bookmark().setayatId(6334).setparaId(30).setsurahId(112).setayatNumber("3")
            .setTarjumaId(1).setType("tafseer").setBookmarkType("bookmark").setName("Oneness").setTitle("Al-Ikhlas"))
        // as HomePage starts it; it asks for sign-in at once
        val intent = Intent(context, DriveToolActivity::class.java).putExtra("sync_type", "push")
        val screen = Robolectric.buildActivity(DriveToolActivity::class.java, intent).setup().get()
        // The screen asks for sign-in as it starts, so its next activity started for result is
        // that request. The request's intent both builds the sign-in activity and routes its
        // result back.
        val signIn = shadowOf(screen).nextStartedActivityForResult
        val account = Robolectric.buildActivity(SignInActivity::class.java, signIn.intent).setup().get()
        // Returns the sign-in activity's own result code and data to the screen as the activity
        // result.
        shadowOf(screen).receiveResult(signIn.intent, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        // The account label is filled in later, so the test polls until it ends with the local
        // host domain before using any button.
        waitFor("the signed-in account") { screen.findViewById<TextView>(R.id.lastEmail).text.endsWith("@localhost") }

        screen.confirm(R.id.btn_backup, "Backup Successfully")
        // The arguments 6334 and 1 are the seeded ayatId and TarjumaId. The next assert shows the
        // local store is empty, so only the restore can bring the row back.
        Bookmark_download_DBHelper.delBookmark(6334, 1)
        assertEquals(0, Bookmark_download_DBHelper.getBookmarkDataForBackUp().size)
        screen.confirm(R.id.btn_restore, "Restore Successfully")
        // single() also fails on a duplicated row, so exactly one bookmark must come back.
        val restored = Bookmark_download_DBHelper.getBookmarkDataForBackUp().single()
        assertEquals(listOf(6334, 112, "3", "Oneness"), listOf(restored.ayatId, restored.surahId, restored.getayatNumber(), restored.name))
    }
}
