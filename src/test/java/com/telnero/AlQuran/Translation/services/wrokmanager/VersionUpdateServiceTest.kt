/*
 * Checks that Splash queues the content update and that, once that work succeeds, the Quran
 * database holds the server's newer version, translation, ayat text and plain tafseer, and
 * Homepage's version label ends with the new version. online must run before Splash so WorkManager
 * starts again for this test's app and sees Wi-Fi; query reads single values through the
 * database's open helper.
 */
package com.telnero.AlQuran.Translation.services.wrokmanager

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.Splash
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Splash queues the content update, which writes the server's newer versions into the Quran database. */
@RunWith(RobolectricTestRunner::class)
class VersionUpdateServiceTest {
    companion object {
        @ClassRule @JvmField val server = LocalServerRule()
    }

    @get:Rule val databases = DatabasesRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Online, and in the app's own process, where WorkManager runs work at once (Robolectric leaves
     * processName unset); WorkManager is process-wide, while each test has a new app.
     */
    private fun online() {
        app.applicationInfo.processName = app.packageName
        // Clearing both static instances by reflection makes the next WorkManager.getInstance
        // initialize again, for this test's application instead of an earlier one.
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Attaches Wi-Fi capabilities to the active network, so code that inspects the current
        // network sees Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Reads the first column of the first row as text, so numbers such as max(id) compare as "2".
     */
    private fun query(sql: String, vararg args: Any) =
        QuranDatabase(app).openHelper.readableDatabase.query(sql, args).use { it.moveToFirst(); it.getString(0) }

    private fun splashRunsTheUpdate() {
        online()
        Robolectric.buildActivity(Splash::class.java).setup()
        // WorkManager tags each request with its worker's class name, so this finds the update
        // queued by Splash.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(VersionUpdateService::class.java.name)
        // singleOrNull keeps the condition false while there is no request with the tag, or more
        // than one.
        waitFor("the update to run") { work.get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun splashQueuesTheUpdateWhichStoresNewerVersionsAndHomeShowsIt() {
        splashRunsTheUpdate()
        waitFor("version 2 stored") { query("SELECT max(id) FROM version") == "2" }
        // Row 1's translation must end with the suffix the newer rows carry.
        waitFor("the newer text") { query("SELECT translation FROM translation WHERE id = 1").endsWith("(نسخہ 1.1)") }
        assertEquals("الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ", query("SELECT arabicText FROM aayaat WHERE ayatId = 2"))
        // withoutHtmlTafseer is the plain tafseer text the search reads, here compared as it
        // should be after the update.
        waitFor("the plain tafseer in the search index") { query("SELECT withoutHtmlTafseer FROM quran WHERE ayatId = 1") == "بسم اللہ کی تفسیر (نسخہ 1.1)" }
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        val label = home.findViewById<TextView>(R.id.version)
        // The label should end in .2, the highest version id now stored.
        waitFor("the version label") { label.text.endsWith(".2") }
    }
}
