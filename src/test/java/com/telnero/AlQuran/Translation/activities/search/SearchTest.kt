/*
 * Exercises the search screen under Robolectric. Queries are entered through the in-app Arabic
 * keyboard, the text field, or a faked speech-recognizer result, and each search is read back as
 * the ayat ids in the activity's searchlist. The `search` helper returns from the results to the
 * form when needed, sets the text, presses Search and waits until the form is hidden. Scope and
 * mode buttons are clicked between searches, with onBackPressed bringing the form back first, so
 * the order of those clicks decides what each search covers. `openSearch` presets SEARCHMESSAGE,
 * the flag the first test shows is stored once the hint dialog is dismissed with its box ticked.
 */
package com.telnero.AlQuran.Translation.activities.search

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.ColoredUnderlineSpan
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.variables.Constant
import net.telnero.keyboard.CustomKeyboardView
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val databases = DatabasesRule()

    /**
     * A short lookup so the helpers read view ids as plain views.
     */
    private fun Search.view(id: Int) = findViewById<View>(id)

    /** Types [query] into the search field, presses Search and returns the ayat ids listed (null when no search ran). */
    private fun Search.search(query: String, waitForResults: Boolean = true): List<Int>? {
        // A hidden seach_components means results are showing; going back restores the form so the
        // field and button can be used.
        if (view(R.id.seach_components).visibility == View.GONE) onBackPressed()
        findViewById<EditText>(R.id.edtQuery).setText(query)
        view(R.id.search).performClick()
        // With waitForResults false it returns null at once, for queries that are expected to be
        // refused with a toast.
        if (!waitForResults) return null
        TestSupport.waitFor("the results of $query") { view(R.id.seach_components).visibility == View.GONE }
        // Every entry must have an ayatId and searchlist must be set, or the non-null assertions
        // throw.
        return searchlist!!.map { it.ayatId!! }
    }

    private fun openSearch(): Search {
        // The preference is stored before the activity is built, so it is already in place for the
        // first search.
        RuntimeEnvironment.getApplication().setPreference(Constant.SEARCHMESSAGE, 1)
        return Robolectric.buildActivity(Search::class.java).setup().get()
    }

    @Test
    fun arabicWordTypedOnTheAppKeyboardFromHomepageListsItsAyatAndOpensItsTafseer() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        home.findViewById<View>(R.id.search_icon_layout).performClick()
        val search = Robolectric.buildActivity(Search::class.java, shadowOf(home).nextStartedActivity).setup().get()
        search.view(R.id.quran_layout).performClick()
        val keyboard = search.findViewById<CustomKeyboardView>(R.id.keyboardView)
        assertTrue(keyboard.isVisible)
        // The ayat's own spelling, as the Arabic keyboard writes it.
        for (letter in "الرحیم") keyboard.onKey(keyboard.keyboard.keys.single { it.label?.toString() == letter.toString() }.codes[0], null)
        assertEquals("الرحیم", search.findViewById<EditText>(R.id.edtQuery).text.toString())

        search.view(R.id.search).performClick()
        // The first search shows the hint; ticking "don't show again" stores that and searches.
        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.donoshow_check).isChecked = true
        TestSupport.waitFor("the results") { search.view(R.id.seach_components).visibility == View.GONE }
        assertTrue(search.isPreference(Constant.SEARCHMESSAGE))
        // This query matches ayat ids 1 and 3, in that order.
        assertEquals(listOf(1, 3), search.searchlist!!.map { it.ayatId })

        val results = search.findViewById<RecyclerView>(R.id.rcySearchResult)
        // Measuring and laying out the results at 1080x1920 binds the rows, so row 1's view holder
        // exists for the lookups below.
        results.measure(0, 0)
        results.layout(0, 0, 1080, 1920)
        val row = results.findViewHolderForAdapterPosition(1)!!.itemView
        val ayatNumber = row.findViewById<TextView>(R.id.txtAyatNumber)
        TestSupport.waitFor("the row's surah and ayat") { ayatNumber.text.isNotEmpty() }
        assertEquals("اَلْفَاتِحَة", row.findViewById<TextView>(R.id.txtSurahName).text.toString())
        assertTrue(ayatNumber.text.endsWith(": 3"))
        val marked = row.findViewById<TextView>(R.id.searchText).text as Spanned
        // Exactly one ColoredUnderlineSpan must mark the match; the text between its start and end
        // is what gets compared.
        val span = marked.getSpans(0, marked.length, ColoredUnderlineSpan::class.java).single()
        assertEquals("الرَّحِیْمِ", marked.subSequence(marked.getSpanStart(span), marked.getSpanEnd(span)).toString())

        row.findViewById<View>(R.id.parent_layout).performClick()
        TestSupport.waitFor("the tafseer page") { shadowOf(search).peekNextStartedActivity() != null }
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(TafseerDetailPage::class.java.name, intent.component!!.className)
        assertEquals("الرحیم", intent.getStringExtra(Constant.SEARCHTEXT))
        // CURRENTINDEX picks the tapped ayat out of the LIST extra. A missing index would default
        // to -1 and throw on the lookup.
        val ayat = intent.getParcelableArrayListExtra<tafsserListPopulationModel>(Constant.LIST)!![intent.getIntExtra(Constant.CURRENTINDEX, -1)]
        assertEquals(3, ayat.aayatId)

        val page = Robolectric.buildActivity(TafseerDetailPage::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.tafseer_webview)
        // The check passes once the web view has received content through loadDataWithBaseURL.
        TestSupport.waitFor("the tafseer") { shadowOf(webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("اللہ کی رحمت ہر چیز کو گھیرے ہوئے ہے"))
    }

    @Test
    fun emptyLatinAndSpecialCharacterQueriesAreRefusedWithTheirMessages() {
        val search = openSearch()
        // Each pair couples a query with the toast it must raise: empty text, a Latin word, text
        // with a special character, and 100 repeated letters. Every case must leave the search
        // form visible.
        for ((query, message) in listOf(
            "" to R.string.write_to_search, "noor" to R.string.no_result_fount,
            "پناہ!" to R.string.no_result_fount, "پ".repeat(100) to R.string.long_search
        )) {
            search.search(query, waitForResults = false)
            TestSupport.waitFor("the message") { true }
            assertEquals(search.getString(message), ShadowToast.getTextOfLatestToast())
            assertEquals(View.VISIBLE, search.view(R.id.seach_components).visibility)
        }
    }

    @Test
    fun sentenceSearchFindsAyatWithAnyWordAndWordByWordOnlyAyatWithAllOfThem() {
        val search = openSearch()
        // Kanzul-Iman (selected at start): "morning" is only in 113:1, "refuge" in 113:1 and 114:1.
        assertEquals(listOf(6337, 6343), search.search("صبح پناہ"))
        search.view(R.id.wordbyword_layout).performClick()
        assertEquals(listOf(6337), search.search("صبح پناہ"))

        search.onBackPressed()
        // Under this translation the first search finds only 6337, and complete_searchlayout then
        // brings back both ids.
        search.view(R.id.irfan_layout).performClick()
        assertEquals(listOf(6337), search.search("صبح پناہ"))
        search.view(R.id.complete_searchlayout).performClick()
        assertEquals(listOf(6337, 6343), search.search("صبح پناہ"))

        // Tafseer: any of the words, against the words standing together as written.
        search.onBackPressed()
        search.findViewById<View>(R.id.tafseer_layout).performClick()
        // Sentence mode lists the four ayat with either word. Word-by-word finds none for this
        // pair and one ayat for a pair that stands together.
        assertEquals(listOf(6340, 6346, 6347, 6348), search.search("وسوسہ جادو"))
        search.view(R.id.wordbyword_layout).performClick()
        assertEquals(listOf<Int>(), search.search("وسوسہ جادو"))
        assertEquals(listOf(6346), search.search("وسوسہ ڈالتا"))
    }

    @Test
    fun voiceSearchAsksThePhonesRecognizerAndSearchesWhatItHeard() {
        // The permission is granted before the click, so the activity asks the recognizer
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val search = openSearch()
        search.view(R.id.img_voice_search).performClick()
        val asked = shadowOf(search).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        // The recognizer is asked for Urdu as spoken in Pakistan with the free-form language
        // model.
        assertEquals("ur-PK", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL))

        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("پناہ"))
        // Returning the heard list with RESULT_OK makes the activity run a search on the heard
        // text.
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, heard)
        TestSupport.waitFor("the results") { search.view(R.id.seach_components).visibility == View.GONE }
        // The heard word gives the same two ids that the sentence search returns for it in the
        // other test.
        assertEquals(listOf(6337, 6343), search.searchlist!!.map { it.ayatId })
    }
}
