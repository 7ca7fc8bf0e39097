/*
 * Robolectric tests for the bookmark screen, whose three fragment tabs list tafseer, translation
 * and Arabic-reader bookmarks. Bookmarks are saved through BookmarkViewModel as the readers save
 * them, then the screen is opened and its rows are clicked. The tests check the intents those
 * clicks start, delete a bookmark through a confirmation dialog, filter by title, and share
 * selected rows as a JSON file. A second pass reopens that file on an emptied database and checks
 * which rows are imported.
 */
package com.telnero.AlQuran.Translation.activities.bookmark

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerAayatListWithTranslation
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.fragments.BookMarkTranslation
import com.telnero.AlQuran.Translation.fragments.BookmarkQuran
import com.telnero.AlQuran.Translation.fragments.BookmarkTafseer
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @get:Rule
    val databases = DatabasesRule()

    /**
     * The getter builds a new view model over a new BookmarkDatabase on every access.
     */
    private val bookmarks get() = BookmarkViewModel(BookmarkRepository(BookmarkDatabase(context)))
    /**
     * The rows are read on the IO dispatcher and sorted by id, so assertions see them in a fixed
     * order.
     */
    private fun rows() = runBlocking(Dispatchers.IO) { bookmarks.getAllBookMark() }.sortedBy { it.id }

    // Saved as the readers save them: the tafseer page, the translation list (surah "0", translation 1)
    // and the Arabic reader.
    private fun aayat(surahId: Int, number: Int, aayatId: Int) =
        tafsserListPopulationModel("", "$number", "", aayatId, "1", surahId, 30, aayatId, null, null, null)
    /**
     * The aayat id is 6331 plus the number, so number 1 saves aayat 6332, as the tafseer click
     * expects.
     */
    private fun saveTafseer(title: String, number: Int = 1) = runBlocking {
        bookmarks.insertTafseerBookmark(bookmarks.populateModel(aayat(112, number, 6331 + number), "", title,
            BookmarkType.TAFSEER.value, 0), "", "1")
    }
    /**
     * A translation bookmark of surah 112 at scroll position 5, which the translation click later
     * expects.
     */
    private fun saveTranslation() = runBlocking {
        bookmarks.insertTafseerBookmark(bookmarks.populateModel(aayat(112, 2, 6333), "0", "",
            BookmarkType.TRANSLATION.value, 5), "0", "1")
    }
    private fun saveQuran() = runBlocking {
        // first throws if surah 113 has no ayat 2; the bookmark is saved at scroll position 7.
        val ayat = QuranDatabase(context).onaayatDao().getSurahfromId(113).first { it.aayaatDBEntity.ayat_Number == 2 }
        bookmarks.insertTafseerBookmark(bookmarks.populateModel(ayat, "", BookmarkType.QURAN.value, "0", 7), "0", "0")
    }

    private fun open(intent: Intent = Intent(context, BookmarkViewPager::class.java)) =
        Robolectric.buildActivity(BookmarkViewPager::class.java, intent).setup().get()

    /**
     * single throws unless exactly one fragment of type T is attached, and requireView throws
     * until its view exists.
     */
    private inline fun <reified T : Fragment> BookmarkViewPager.list(): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<T>().single().requireView().findViewById(R.id.tafserList)

    private fun RecyclerView.row(position: Int): View {
        // Exact 480 by 2000 specs give the RecyclerView a size, so after layout the holder at the
        // given position exists.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun savedBookmarksListInTheirTabsAndOpenTheirPlaces() {
        saveTafseer("Oneness")
        saveTranslation()
        saveQuran()
        val screen = open()
        // Each tab fills in the background, so the test waits until all three lists hold one row.
        waitFor("the three lists") {
            listOf(screen.list<BookmarkTafseer>(), screen.list<BookMarkTranslation>(), screen.list<BookmarkQuran>())
                .all { it.adapter!!.itemCount == 1 }
        }
        assertEquals("Oneness", screen.list<BookmarkTafseer>().row(0).findViewById<TextView>(R.id.title).text.toString())

        screen.list<BookmarkTafseer>().row(0).performClick()
        val tafseer = shadowOf(screen).nextStartedActivity
        assertEquals(TafseerDetailPage::class.java.name, tafseer.component!!.className)
        assertTrue(tafseer.getBooleanExtra(Constant.TAFSEER_FROM_BOOKMARK, false))
        assertEquals(listOf(6332), tafseer.getParcelableArrayListExtra<tafsserListPopulationModel>(Constant.LIST)!!.map { it.aayatId })

        screen.list<BookMarkTranslation>().row(0).performClick()
        // The translation row starts its screen asynchronously, so the test peeks without
        // consuming until an intent arrives.
        waitFor("the translation list") { shadowOf(screen).peekNextStartedActivity() != null }
        val translation = shadowOf(screen).nextStartedActivity
        assertEquals(TafseerAayatListWithTranslation::class.java.name, translation.component!!.className)
        assertEquals(112, translation.getIntExtra("id", 0))
        assertEquals(5, translation.getIntExtra(Constant.SCROLL_POSITION, 0))

        screen.list<BookmarkQuran>().row(0).performClick()
        val quran = shadowOf(screen).nextStartedActivity
        assertEquals(Quran_Kareem_Read::class.java.name, quran.component!!.className)
        assertEquals(113, quran.getIntExtra("id", 0))
        assertEquals(7, quran.getIntExtra(Constant.SCROLL_POSITION, 0))
    }

    @Test
    fun deleteAsksThenRemovesTheBookmark() {
        saveTranslation()
        val screen = open()
        waitFor("the list") { screen.list<BookMarkTranslation>().adapter!!.itemCount == 1 }
        screen.list<BookMarkTranslation>().row(0).findViewById<View>(R.id.corss_img).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The negative button keeps the bookmark, leaving one row in the database.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(1, rows().size)

        screen.list<BookMarkTranslation>().row(0).findViewById<View>(R.id.corss_img).performClick()
        // The positive button deletes the row from both the list and the database.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the emptied list") { screen.list<BookMarkTranslation>().adapter!!.itemCount == 0 }
        assertEquals(0, rows().size)
    }

    @Test
    fun titleFilterShowsTheMatchingTafseerBookmarks() {
        saveTafseer("Oneness of Allah", 1)
        saveTafseer("The Eternal", 2)
        val screen = open()
        val list = screen.list<BookmarkTafseer>()
        waitFor("the list") { list.adapter!!.itemCount == 2 }
        val search = screen.findViewById<EditText>(R.id.tafseer_bookmar_search)
        // The lowercase query matches "The Eternal", so the filter ignores case here.
        search.setText("eternal")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("The Eternal", list.row(0).findViewById<TextView>(R.id.title).text.toString())
        // ibSearch clears the query, and both rows come back.
        screen.findViewById<View>(R.id.ibSearch).performClick()
        assertEquals("", search.text.toString())
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun sharedJsonFileImportsAsNewRowsSkippingThosePresent() {
        TestSupport.forgetFileProviderFolders()
        saveTafseer("Oneness", 1)
        saveTafseer("Eternal", 2)
        val sender = open()
        val list = sender.list<BookmarkTafseer>()
        waitFor("the list") { list.adapter!!.itemCount == 2 }
        list.row(0).findViewById<CheckBox>(R.id.checkBox).performClick()
        list.row(1).findViewById<CheckBox>(R.id.checkBox).performClick()
        sender.findViewById<Button>(R.id.btnShareBookmark).performClick()
        // The share click starts a chooser; the shared file's content uri is in the wrapped
        // intent's EXTRA_STREAM.
        val share = shadowOf(sender).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Sharing leaves both rows in place.
        assertEquals(setOf("Oneness", "Eternal"), rows().map { it.titleName }.toSet())
        val shared = File(context.cacheDir, "alquranBookmark.json").readText()
        assertTrue(shared, shared.contains("\"titleName\":\"Eternal\""))

        // Another phone: its own translation bookmark holds id 1, and it already has "Eternal".
        TestSupport.closeDatabases()
        // The bookmark database is deleted so the second phone starts with no bookmarks.
        context.deleteDatabase("bookmarkdownlod")
        saveTranslation()
        saveTafseer("Eternal", 2)
        // FileProvider is registered under the shared uri's authority so the content uri resolves;
        // FileProvider requires grantUriPermissions to be true.
        Robolectric.buildContentProvider(FileProvider::class.java).create(ProviderInfo().apply {
            authority = uri.authority
            grantUriPermissions = true
        })
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/json")
        // The manifest routes a JSON view intent to BookmarkViewPager.
        assertEquals(BookmarkViewPager::class.java.name, context.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        // setClass lets Robolectric build that activity while the intent keeps the shared uri as
        // its data.
        open(view.setClass(context, BookmarkViewPager::class.java))
        // Three rows means the translation and "Eternal" already present plus the imported
        // "Oneness"; the shared "Eternal" is skipped as already present.
        waitFor("the imported bookmark") { rows().size == 3 }
        val imported = rows()
        assertEquals(listOf(BookmarkType.TRANSLATION.value, BookmarkType.TAFSEER.value, BookmarkType.TAFSEER.value),
            imported.map { it.bookmark_type })
        // In id order, the translation keeps id 1 with an empty title, "Eternal" has id 2, and
        // "Oneness" gets a new id after them.
        assertEquals(listOf("", "Eternal", "Oneness"), imported.map { it.titleName })
    }
}
