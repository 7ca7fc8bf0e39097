/*
 * Checks that Homepage shows AppVersionDialog only when Remote Config marks an update as required
 * and names a version above the app's, and that the dialog's button starts a view intent for the
 * configured store URL. Each test forces the Remote Config values through answer before building
 * Homepage, and the values go back to not required and 1.0.0 after each test, so the next test in
 * the process starts without a demanded update.
 */
package com.telnero.AlQuran.Translation.firebase

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.reusables.AppVersionDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's app update check: Remote Config says whether an update is required; the update JSON says what it brings. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateCheckerTest {
    companion object {
        @ClassRule @JvmField val server = LocalServerRule()
        /**
         * Used both as the configured update URL and as the expected data of the started intent,
         * so the test checks that the button opens exactly the configured address.
         */
        const val STORE = "https://play.google.com/store/apps/details?id=com.telnero.AlQuran.Translation"
    }

    @get:Rule val databases = DatabasesRule()

    /**
     * Remote Config answers [required] and [version] (the app is 1.7.9). It is process-wide, and
     * MyApplication sets its defaults at each start: they are set again until these stay.
     */
    private fun answer(required: Boolean, version: String) {
        val config = FirebaseRemoteConfig.getInstance()
        val values = mapOf(
            ForceUpdateChecker.KEY_UPDATE_REQUIRED to required, ForceUpdateChecker.KEY_CURRENT_VERSION to version,
            ForceUpdateChecker.KEY_UPDATE_URL to STORE
        )
        repeat(3) {
            // The condition is false while either value reads back differently, and each false
            // check sets the defaults again, so waitFor keeps polling until both stick.
            waitFor("the Remote Config values") {
                (config.getBoolean(ForceUpdateChecker.KEY_UPDATE_REQUIRED) == required &&
                        config.getString(ForceUpdateChecker.KEY_CURRENT_VERSION) == version).also { if (!it) config.setDefaultsAsync(values) }
            }
            // The pause between rounds gives a later overwrite of the defaults time to land, so
            // the next round sees it and sets the values again.
            Thread.sleep(100)
        }
    }

    private fun homeWith(required: Boolean, version: String): Homepage {
        answer(required, version)
        return Robolectric.buildActivity(Homepage::class.java).setup().get()
    }

    /**
     * Runs after every test because the config is shared by the whole process.
     */
    @After fun appDefaults() = answer(false, "1.0.0")

    /**
     * Gives null when no AppVersionDialog fragment is attached.
     */
    private fun Homepage.updateDialog() = supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().firstOrNull()

    @Test
    fun requiredNewerVersionShowsTheDialogWhoseButtonOpensTheStore() {
        // Required and 1.8.0, above the app's 1.7.9: the one combination expected to show the
        // dialog.
        val home = homeWith(true, "1.8.0")
        // The fragment can be attached before its view is created, so the wait is for the view.
        waitFor("the update dialog") { home.updateDialog()?.view != null }
        val view = home.updateDialog()!!.requireView()
        assertEquals("Surah introductions updated\nFaster search\n", view.findViewById<TextView>(R.id.tv_description).text.toString())
        view.findViewById<Button>(R.id.btn_update).performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, STORE), listOf(store.action, store.dataString))
    }

    @Test
    fun noDialogWhenNotRequiredOrNotNewer() {
        // One case is newer but not required; the other is required but equal to the app's 1.7.9,
        // so the version must be strictly higher.
        for ((required, version) in listOf(false to "1.8.0", true to "1.7.9")) {
            val home = homeWith(required, version)
            // About 200 ms of main-looper idling lets delayed results post before the absence is
            // checked; checking right after setup would prove nothing.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertTrue("$required $version", home.updateDialog() == null)
        }
    }
}
