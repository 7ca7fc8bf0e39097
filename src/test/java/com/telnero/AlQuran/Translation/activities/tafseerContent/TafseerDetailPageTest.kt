/*
 * Tests the tafseer detail page for surah 1 as Home's go-to opens it: stepping between ayat,
 * last-read preferences, topic bookmarks, the translation popup and PDF sharing. It also holds
 * helpers that other test files in the package import. awaitStarted pulls the next matching intent
 * from a shadowed activity, and openTafseerAt builds the page from that intent. html reads the
 * WebView's last loaded data, and dialogView waits for the fragment tagged editLocation. Every
 * test waits on background work with waitFor before it asserts.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The next activity that [activity] started as [screen], once its background work has started it. */
internal fun awaitStarted(activity: Activity, screen: Class<*>): Intent {
    var started: Intent? = null
    waitFor("${screen.simpleName} to start") {
        // Drains the shadow's queue of started intents and drops those for other activities. When
        // the queue runs dry before a match, break ends this try and waitFor retries once more
        // intents may have been started.
        while (started == null) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            if (next.component?.className == screen.name) started = next
        }
        started != null
    }
    return started!!
}

/** The tafseer page of surah 1 at [ayat], started with the intent that Home's go-to gives it. */
internal fun openTafseerAt(ayat: Int): TafseerDetailPage {
    val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
    // Home starts the page from background work, so the intent is collected with awaitStarted
    // rather than read at once.
    home.onClickwithIdParameter(ayat, 1)
    return Robolectric.buildActivity(TafseerDetailPage::class.java, awaitStarted(home, TafseerDetailPage::class.java)).setup().get()
}

/**
 * Empty until the WebView is given data, so the tests poll with isNotEmpty or contains.
 */
internal fun TafseerDetailPage.html() = shadowOf(findViewById<WebView>(R.id.tafseer_webview)).lastLoadDataWithBaseURL?.data ?: ""

internal fun AppCompatActivity.dialogView(): View {
    // The dialog's view exists only after its fragment transaction has run, so the lookup by tag
    // editLocation is polled first.
    waitFor("the dialog") { supportFragmentManager.findFragmentByTag("editLocation")?.view != null }
    return supportFragmentManager.findFragmentByTag("editLocation")!!.requireView()
}

@RunWith(RobolectricTestRunner::class)
class TafseerDetailPageTest {
    @get:Rule val databases = DatabasesRule()

    private fun TafseerDetailPage.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Blocks on the suspend DAO call and returns the tafseer-type bookmarks that match 3 and "1".
     */
    private fun tafseerBookmarks(page: TafseerDetailPage) = runBlocking {
        BookmarkDatabase(page).onBookMardDao().getItemById(3, BookmarkType.TAFSEER.value, "1")
    }

    @Test
    fun showsTheTafseerOfTheAyatAndStepsToTheNextAndPrevious() {
        val page = openTafseerAt(3)
        // The HTML holds the ayat number between the escaped marker characters, so each step below
        // is checked by the number inside them.
        waitFor("the tafseer of ayat 3") { page.html().contains("\uFD3F3\uFD3E") }
        assertTrue(page.html(), page.html().contains("اللہ کی رحمت ہر چیز کو گھیرے ہوئے ہے"))
        // next_surah and previous_surah move one ayat at a time here: 3 → 4 → 3 → 2.
        page.click(R.id.next_surah)
        waitFor("the tafseer of ayat 4") { page.html().contains("\uFD3F4\uFD3E") }
        // The title text also ends with the current ayat's marker.
        assertTrue(page.findViewById<ArabicTextView>(R.id.surah_name).text.endsWith("\uFD3F4\uFD3E"))
        page.click(R.id.previous_surah)
        waitFor("the tafseer of ayat 3 again") { page.html().contains("\uFD3F3\uFD3E") }
        page.click(R.id.previous_surah)
        waitFor("the tafseer of ayat 2") { page.html().contains("\uFD3F2\uFD3E") }
    }

    @Test
    fun savesTheLastReadPlaceUnlessOpenedFromABookmark() {
        val page = openTafseerAt(5)
        waitFor("the page") { page.html().isNotEmpty() }
        // Opened at ayat 5, the page stores index 4 (zero-based), then 0, 1 and 1. The -1 default
        // would show a key that was never written.
        assertEquals(listOf(4, 0, 1, 1), listOf(Constant.LASTREADTAFSEERINDEX, Constant.LASTREADTAFSEERTYPE, Constant.LASTREADTAFSEERID,
            "last_read_tafseer_translation_type").map { getIntPreference(page, it, -1) })

        // Same intent but with index 0 and the bookmark flag. The stored last-read index stays 4
        // instead of turning into 0.
        val fromBookmark = Intent(page.intent).putExtra(Constant.CURRENTINDEX, 0).putExtra(Constant.TAFSEER_FROM_BOOKMARK, true)
        val bookmarked = Robolectric.buildActivity(TafseerDetailPage::class.java, fromBookmark).setup().get()
        waitFor("the page") { bookmarked.html().isNotEmpty() }
        assertEquals(4, getIntPreference(page, Constant.LASTREADTAFSEERINDEX, -1))
    }

    @Test
    fun bookmarksThePageUnderATopicAndRemovesIt() {
        val page = openTafseerAt(3)
        waitFor("the page") { page.html().isNotEmpty() }
        // menu_img3 toggles. The first click asks for a topic through the dialog, and the second
        // removes the bookmark with no dialog.
        page.click(R.id.menu_img3)
        val topicDialog = page.dialogView()
        topicDialog.findViewById<EditText>(R.id.topic_text).setText("رحمت")
        topicDialog.findViewById<View>(R.id.done_btn).performClick()
        waitFor("the bookmark") { tafseerBookmarks(page).isNotEmpty() }
        val bookmark = tafseerBookmarks(page).single()
        // The topic text becomes titleName, ayatNumber is kept as text and surahId as an int.
        assertEquals(listOf("رحمت", "3", 1), listOf(bookmark.titleName, bookmark.ayatNumber, bookmark.surahId))
        // isbookMark flips after the insert finishes, so it is polled.
        waitFor("the bookmarked icon") { page.isbookMark }

        page.click(R.id.menu_img3)
        waitFor("the bookmark to go") { tafseerBookmarks(page).isEmpty() && !page.isbookMark }
    }

    @Test
    fun changesTheTranslationFromThePopupAndReturnsItToTheCaller() {
        val page = openTafseerAt(3)
        waitFor("the page") { page.html().isNotEmpty() }
        page.click(R.id.menu_img1)
        // menu_img1 shows a PopupWindow, reached through the application shadow's latest popup.
        shadowOf(page.application).latestPopupWindow.contentView.findViewById<View>(R.id.change_translation).performClick()
        val translations = page.dialogView().findViewById<RecyclerView>(R.id.translation_list)
        waitFor("the translations") { translations.findViewHolderForAdapterPosition(1) != null }
        translations.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.translation_name).performClick()
        // The page reloads in place and keeps ayat 3 at currentPosition, now under translation
        // type "2".
        waitFor("the page in translation 2") { page.totalAayat[page.currentPosition].translationType == "2" }
        assertEquals("3", page.totalAayat[page.currentPosition].aayatNumber)

        // Back press sets RESULT_OK with the chosen translation type in the result intent.
        page.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("2", shadowOf(page).resultIntent.getStringExtra("translation_type"))
    }

    @Test
    fun sharesThePageAsAPdfThroughTheFileProvider() {
        val page = openTafseerAt(3)
        waitFor("the page") { page.html().isNotEmpty() }
        page.click(R.id.share_image)
        page.dialogView().findViewById<View>(R.id.btn_share).performClick()

        // The share starts a chooser, and the real send intent sits in its EXTRA_INTENT.
        val chooser = shadowOf(page).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf(Intent.ACTION_SEND, "application/pdf", "content", "com.telnero.AlQuran.Translation.provider"),
            listOf(share.action, share.type, uri.scheme, uri.authority))
        // The file named by the content uri's last path segment is looked up in filesDir. A PDF
        // file begins with the %PDF- header.
        val pdf = File(page.filesDir, uri.lastPathSegment!!)
        assertTrue(pdf.length() > 0 && pdf.readBytes().decodeToString(0, 5) == "%PDF-")
    }
}
