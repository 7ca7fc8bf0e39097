/*
 * Tests the Drive backup screen under Robolectric, with the bookmark database behind it and
 * DatabasesRule active for each test. signedInBackupScreen opens DriveActivity and passes it the
 * result of the sign-in activity it starts. It then waits until the account shows. confirm clicks
 * one of the screen's buttons, accepts the confirmation dialog and checks the toast that follows.
 * The tests cover a backup and restore round trip, the interval radio buttons writing the SYNC
 * preference and rescheduling or cancelling a pending job, and the job service and alarm receiver
 * posting notifications that open DriveActivity.
 */
package com.telnero.AlQuran.Translation.activities.drive

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.gms.auth.api.signin.SignInActivity
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.schedules.BookmarkScheduleService
import com.telnero.AlQuran.Translation.schedules.KarkardagiBroadcatReceiver
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.googledrivebackuptool.Utils.BackupNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    /**
     * The Robolectric application, shared by the DAO, the preferences and the system services
     * below.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @get:Rule
    val databases = DatabasesRule()

    /**
     * A getter, so every use calls BookmarkDatabase(context) again instead of keeping one DAO for
     * the whole test.
     */
    private val dao get() = BookmarkDatabase(context).onBookMardDao()
    /**
     * Runs the query on the IO dispatcher and blocks until it returns, so waitFor blocks can poll
     * the row list directly.
     */
    private fun rows() = runBlocking(Dispatchers.IO) { dao.getAllBookMark() }
    /**
     * The bookmarks stored before the backup, one TAFSEER and one TRANSLATION. The restore check
     * later compares against this list after copying every row with id = 0, so stored ids play no
     * part in the match.
     */
    private val saved = listOf(
        bookMarKEntitry(0, 6332, 30, 112, 0, 1, "1", 6332, "Oneness", "", 0, 0, "", BookmarkType.TAFSEER.value, 1),
        bookMarKEntitry(0, 6334, 30, 112, 0, 1, "3", 0, "", "1", 4, 0, "", BookmarkType.TRANSLATION.value, 2))

    /** The backup screen as the bookmark screen's sync icon opens it, signed in through the sign-in screen it starts. */
    private fun signedInBackupScreen(): DriveActivity {
        // setup() runs the activity through resume. The test then reads the sign-in activity it
        // started for a result from the shadow.
        val screen = Robolectric.buildActivity(DriveActivity::class.java).setup().get()
        val signIn = shadowOf(screen).nextStartedActivityForResult
        // Runs the sign-in activity on the exact intent the backup screen sent, so that it
        // produces a result code and data.
        val account = Robolectric.buildActivity(SignInActivity::class.java, signIn.intent).setup().get()
        // Hands that result back to the backup screen as if sign-in had returned, which is what
        // lets the screen load the account.
        shadowOf(screen).receiveResult(signIn.intent, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        // The account appears asynchronously. Waiting for the e-mail text ensures sign-in has
        // finished before any button is pressed.
        waitFor("the signed-in account") { screen.findViewById<TextView>(R.id.lastEmail).text.endsWith("@localhost") }
        return screen
    }

    /**
     * Counts the toasts first so the wait passes only on a toast caused by this click, then
     * compares its text with the localized resource.
     */
    private fun DriveActivity.confirm(button: Int, toast: Int) {
        val toasts = ShadowToast.shownToastCount()
        findViewById<Button>(button).performClick()
        // The button only opens a confirmation dialog. The action starts when its yes button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnYes).performClick()
        waitFor("the toast") { ShadowToast.shownToastCount() > toasts }
        assertEquals(applyResource().getString(toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backupThenRestoreBringsTheBookmarksBackOnce() {
        runBlocking { saved.forEach { dao.insertTafseerBookmark(it) } }
        val screen = signedInBackupScreen()
        // A restore before any backup must report data_not_found, which shows the remote side
        // starts empty.
        screen.confirm(R.id.btn_restore, R.string.data_not_found)
        // After the backup, the last-sync label is expected to be filled in.
        screen.confirm(R.id.btn_backup, R.string.backup_restore)
        assertTrue(screen.findViewById<TextView>(R.id.lasDate).text.startsWith("Last Sync Date"))

        // Cleared, then as on another phone: its own bookmark holds id 1.
        BookmarkDatabase(context).openHelper.writableDatabase.execSQL("DELETE FROM book_mark")
        // The local row holds id 1. The later count of 3 (2 saved plus 1 own) shows the restore
        // adds the backed-up rows beside it instead of replacing it.
        val own = saved[0].copy(ayatId = 6335, titleName = "Own")
        runBlocking { dao.insertTafseerBookmark(own.copy(id = 1)) }
        screen.confirm(R.id.btn_restore, R.string.restore_successfully)
        waitFor("the restored bookmarks") { rows().size == 3 }
        // Ids are zeroed before comparing, so only the content must match the saved rows plus the
        // own one.
        assertEquals((saved + own).toSet(), rows().map { it.copy(id = 0) }.toSet())

        // Restoring the same backup a second time must not duplicate rows.
        screen.confirm(R.id.btn_restore, R.string.restore_successfully)
        // There is no visible change to wait for, so the main looper is drained twenty times with
        // 10 ms sleeps, about 200 ms in all, before checking the count is still 3.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(3, rows().size)
    }

    @Test
    fun intervalChoiceReschedulesTheReminderJob() {
        val screen = Robolectric.buildActivity(DriveActivity::class.java).setup().get()
        val jobs = context.getSystemService(JobScheduler::class.java)
        // radioTen is the selection checked when the screen first opens.
        assertTrue(screen.findViewById<RadioButton>(R.id.radioTen).isChecked)
        screen.findViewById<RadioButton>(R.id.radioThirty).performClick()
        // SYNC stores the chosen number of days. The 15 here is only the default returned when the
        // preference is unset.
        assertEquals(30, context.getIntPreference(Constant.SYNC, 15))
        // Thirty days gives pending job 1211 an interval of 30 × 86 400 000 = 2 592 000 000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(30), jobs.getPendingJob(1211)!!.intervalMillis)
        screen.findViewById<RadioButton>(R.id.radioNone).performClick()
        assertEquals(0, context.getIntPreference(Constant.SYNC, 15))
        // Choosing none stores 0 and removes the pending job instead of leaving it scheduled.
        assertNull(jobs.getPendingJob(1211))
    }

    @Test
    fun remindersPostNotificationsThatOpenTheBackupScreen() {
        val manager = context.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        // The job as Homepage schedules it; its first run only marks it as started.
        BackupNotificationManager(context).createJob(BookmarkScheduleService::class.java, 15)
        val job = Robolectric.buildService(BookmarkScheduleService::class.java).create().get()
        // onStartJob is called directly with null parameters. The first call posts nothing.
        job.onStartJob(null)
        assertEquals(0, notifications.allNotifications.size)
        // The second call posts exactly one notification. The intent saved in its PendingIntent
        // names DriveActivity.
        job.onStartJob(null)
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(DriveActivity::class.java.name, opens.component!!.className)

        // The alarm reminder opens the same screen for a backup, and books the next alarm.
        manager.cancelAll()
        // The receiver is driven directly, with the message and tittle extras set on the intent.
        KarkardagiBroadcatReceiver().onReceive(context, Intent(context, KarkardagiBroadcatReceiver::class.java)
            .putExtra("message", "Please bookmarks Sync on Google drive").putExtra("tittle", "Reminder for Sync Drive"))
        val push = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(DriveActivity::class.java.name, push.component!!.className)
        // Only the alarm path is checked for the sync_type extra "push".
        assertEquals("push", push.getStringExtra("sync_type"))
        // Handling the alarm also schedules another one on AlarmManager.
        assertTrue(shadowOf(context.getSystemService(android.app.AlarmManager::class.java)).nextScheduledAlarm != null)
    }
}
