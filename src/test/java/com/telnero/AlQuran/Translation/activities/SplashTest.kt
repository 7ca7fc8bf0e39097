/*
 * Robolectric tests that launch the app through startApp and check that it reaches the home
 * screen. They compare the home list's row titles, in order, with eight string resources. A first
 * run leaves the FIRTST_TIME preference set and shifts translation bookmarks back one scroll
 * position, while a returning run has that preference set beforehand and must reach the same home
 * screen.
 */
package com.telnero.AlQuran.Translation.activities

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.rows
import com.telnero.AlQuran.Translation.startApp
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher's hand-over to the home screen, started as the host starts the app (see Start.kt). */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule val databases = DatabasesRule()
    private val app = RuntimeEnvironment.getApplication()

    /** Home shows the eight entries of its view model, in their order (ids 1 to 8). */
    private fun assertHome(screen: Activity) {
        assertTrue(screen is Homepage)
        // The eight titles in order; tafseer_quran appears twice, at the third and sixth places.
        val titles = listOf(R.string.quran_kareem, R.string.tarjumma_tafseer, R.string.tafseer_quran, R.string.sunnea,
            R.string.mashoor_surtay, R.string.tafseer_quran, R.string.quran_say_mutaliq_program, R.string.surah_ka_taruuf)
        // Each resource is resolved through app.applyResource() and compared with the first
        // txtHeader text of each home row.
        assertEquals(titles.map { app.applyResource().getString(it) },
            screen.findViewById<RecyclerView>(R.id.home_list).rows(R.id.txtHeader).map { it[0] })
    }

    @Test
    fun firstRunLoadsTheDatabaseThenOpensHome() {
        assertHome(startApp())
        assertTrue(isPreference(app, Constant.FIRTST_TIME))
    }

    /** The first run moves each translation bookmark back one row, and only that bookmark's row. */
    @Test
    fun firstRunMovesEachTranslationBookmarkBackOneRow() {
        // The bookmarks are inserted before startApp so the first run finds them: a translation at
        // position 5 and a lastseen at position 7.
        val bookmarks = BookmarkDatabase(app).openHelper.writableDatabase
        bookmarks.execSQL("insert into book_mark (ayatId, scrollPosition, bookmark_type) values (2, 5, 'translation'), (3, 7, 'lastseen')")
        startApp()
        // The rows are ordered by ayatId; the sequence ends when moveToNext fails, and use closes
        // the cursor.
        fun positions() = bookmarks.query("select scrollPosition from book_mark order by ayatId").use {
            generateSequence { if (it.moveToNext()) it.getInt(0) else null }.toList()
        }
        // The shift runs in the background, so the wait ends at [4, 7]: the translation's 5
        // becomes 4 and the lastseen row keeps 7.
        waitFor("the bookmark shift") { positions() == listOf(4, 7) }
    }

    @Test
    fun returningRunOpensHomeAfterTwoSeconds() {
        // Setting the first-time preference beforehand makes this launch a returning run.
        setPreference(app, Constant.FIRTST_TIME, true)
        assertHome(startApp())
    }
}
