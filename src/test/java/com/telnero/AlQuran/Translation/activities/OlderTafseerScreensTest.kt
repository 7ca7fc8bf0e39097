/*
 * Robolectric tests that start the older translation, tafseer, topic, favourite and audio screens
 * with the extras their callers pass. Each test then reads views, WebView data recorded by the
 * WebView shadow, or the next started intent. Multi-screen flows are chained: a click in one
 * activity starts an intent, startedBy reads it, and the test builds the next activity from that
 * intent. Some screens read shared static state, namely Constants.isIntro, Utils.setType and
 * SearchResult's shared instance, so each test sets that state before it starts the screen. Data
 * that loads in the background is awaited with waitFor before any assertion.
 */
package com.telnero.AlQuran.Translation.activities

import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.loadedPage
import com.telnero.AlQuran.Translation.TestSupport.startedBy
import com.telnero.AlQuran.Translation.TestSupport.tapSurah
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.Utilities.Constants
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper
import com.telnero.AlQuran.Translation.Utilities.Utils
import com.telnero.AlQuran.Translation.model.SearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL

/** Translation, tafseer and topic screens of the older Java generation, started as their callers start them. */
@RunWith(RobolectricTestRunner::class)
class OlderTafseerScreensTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalServerRule()
    }

    /**
     * Applied around each test method, unlike the class-wide server above.
     */
    @get:Rule val databases = DatabasesRule()

    /**
     * The reified T lets the intent name the activity class; the lambda adds the caller's extras,
     * and setup() takes the activity through create, start and resume before it is returned.
     */
    private inline fun <reified T : android.app.Activity> start(intent: Intent.() -> Unit): T =
        Robolectric.buildActivity(T::class.java,
            Intent(RuntimeEnvironment.getApplication(), T::class.java).apply(intent)).setup().get()

    @Test
    fun surahIntroductionShowsThePassedIntroduction() {
        val activity = start<SurahIntroduction> { putExtra("Intro_data", "<p>sample intro</p>"); putExtra("intro_type", "Surah") }
        // lastLoadDataWithBaseURL records the screen's latest loadDataWithBaseURL call, and
        // contains allows for markup wrapped around the passed HTML.
        val page = shadowOf(activity.findViewById<WebView>(R.id.webSurahIntroduction)).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("<p>sample intro</p>"))
    }

    @Test
    fun swipeExplanationShowsAnAyatAndStepsToTheNext() {
        val activity = start<SwipeAyatExplanation> {
            // This screen takes its arguments nested in one Bundle under "data", not as separate
            // extras.
            putExtra("data", Bundle().apply { putString("category", "Surah"); putInt("surah_id", 112); putInt("current_ayat", 1) })
        }
        val arabic = activity.findViewById<TextView>(R.id.txtArabic)
        // The ayat text arrives after a background load, so the assertion waits for non-empty text
        // first.
        waitFor("the ayat") { arabic.text.isNotEmpty() }
        assertEquals("قُلْ هُوَ اللّٰهُ اَحَدٌ", arabic.text.toString())
        activity.findViewById<View>(R.id.imgNext).performClick()
        waitFor("the next ayat") { arabic.text.toString() == "اَللّٰهُ الصَّمَدُ" }
    }

    @Test
    fun wordByWordListsTheRange() {
        val activity = start<WordbyWord_Text> { putExtra("surahid", 112); putExtra("ayatrange", "1 - 4") }
        // The range string "1 - 4" yields one row for each of ayat 1 to 4, four rows in all.
        assertEquals(4, activity.findViewById<ListView>(R.id.lstDialogData).adapter.count)
    }

    @Test
    fun surahTopicsAreListedWithTheirAyatRange() {
        val activity = start<SurahWiseDetail> { putExtra("id", 112); putExtra("name", "الاخلاص") }
        val list = activity.findViewById<ListView>(R.id.lstSurahDetail)
        // The adapter is set only once the topics have loaded, so a null adapter means the load
        // has not finished yet.
        waitFor("the topics") { list.adapter != null }
        assertEquals(1, list.adapter.count)
        // getView with a null convertView inflates a fresh row, so the row can be read without
        // laying out the ListView.
        val row = list.adapter.getView(0, null, list)
        assertEquals("توحید", row.findViewById<TextView>(R.id.txtTopic).text.toString())
        assertEquals("1 - 4", row.findViewById<TextView>(R.id.txtAyaatRange).text.toString())
    }

    @Test
    fun prayerTimesTafseerShowsTheVerseWithItsTranslation() {
        val activity = start<PrayerTimesTafseerActivity> { putExtra("versesId", 6332); putExtra("groupId", 0); putExtra("locale", "ur") }
        // The intro view is only checked for the surah number 112, not for its exact wording.
        assertTrue(activity.findViewById<TextView>(R.id.tv_intro_tafseer).text.contains("112"))
        val page = shadowOf(activity.findViewById<WebView>(R.id.web_view_tafseer)).lastLoadDataWithBaseURL.data
        assertTrue(page.contains("قُلْ هُوَ اللّٰهُ اَحَدٌ"))
    }

    @Test
    fun topicDetailListsTheAyatOfTheTopic() {
        val activity = start<MatalidDetailActivity> { putExtra("matalibId", 1); putExtra("matalibName", "توحید") }
        assertEquals("توحید", activity.findViewById<TextView>(R.id.tvMatalib).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rcySearchResult)
        // A RecyclerView creates no children until it is measured and laid out; the 480 by 2000
        // bounds make the first row a child, so getChildAt(0) returns it.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("کہو: وہ اللہ ایک ہے۔", list.getChildAt(0).findViewById<TextView>(R.id.searchText).text.toString())
    }

    @Test
    fun ayatDescriptionShowsTheChosenAyatWithItsTranslation() {
        // As its callers hand it on: the chosen row in SearchResult's shared instance, the translation in "type".
        SearchResult.getINSTANCE().setModel(SearchResult(6332, 1, 0, 112, 30, 0, "Surah", ""))
        // The screen reads its ayat from SearchResult's shared instance, so setModel has to run
        // before this start; "type" names the translation shown.
        val activity = start<AyatDescription> { putExtra("type", "کنز العرفان") }
        val page = loadedPage(activity, R.id.txtExplanation)
        assertEquals("اَلْاِخْلَاص", activity.findViewById<TextView>(R.id.txtSurahName).text.toString())
        assertTrue(page.contains("قُلْ هُوَ اللّٰهُ اَحَدٌ") && page.contains("کہو: وہ اللہ ایک ہے۔"))
    }

    @Test
    fun ayatDescriptionHeadsTheTafseerWithTheChosenTafseerWhenTheRowCarriesOne() {
        // setTarjuma and setTafser return the model, so the tafseer name rides on the same shared
        // row.
        SearchResult.getINSTANCE().setModel(SearchResult(6332, 1, 0, 112, 30, 0, "Surah", "").setTarjuma("کنز العرفان").setTafser("صراط الجنان"))
        val page = loadedPage(start<AyatDescription> { putExtra("type", "کنز العرفان") }, R.id.txtExplanation)
        // The surrounding spaces pin the heading as the screen builds it, not just the name
        // appearing anywhere on the page.
        assertTrue(page.contains(" تفسیر صراط الجنان "))
    }

    @Test
    fun surahMadeFavouriteInTheReaderIsListedInFavourites() {
        val list = start<New_Read_List> { putExtra("Type", "قرآن کریم") }
        val surahs = list.findViewById<RecyclerView>(R.id.lstSurah)
        // tapSurah taps the list row at position 1, and the reader is then built from the intent
        // that tap started.
        tapSurah(surahs, 1)
        val reader = Robolectric.buildActivity(ReadQuranList::class.java, startedBy(list)).setup().get()
        waitFor("the ayat") { reader.findViewById<RecyclerView>(R.id.quran_data).adapter!!.itemCount > 0 }
        // Clicking fav_layout marks the open surah as a favourite; the only check is the wait
        // below.
        reader.findViewById<View>(R.id.fav_layout).performClick()

        val favourites = start<Favourite> { }
        val favList = favourites.findViewById<RecyclerView>(R.id.favList)
        // Favourites load in the background; the test passes once exactly one row is listed.
        waitFor("the favourites") { favList.adapter?.itemCount == 1 }
    }

    @Test
    fun tafseerCardsSurahListOpensTheSurahsTranslationAndAnAyatsTafseer() {
        // As HomePageAdapter's tafseer card starts it; its surah and para tabs are SurahFrag and ParaFrag
        Constants.isIntro = false
        // Constants.isIntro is false here, so the chooser's tap starts ReadAyat rather than
        // Animation_Intro_Scren as in the intro-card test.
        Utils.setType(RuntimeEnvironment.getApplication(), 1)
        val chooser = start<ParaAndSurah> { putExtra("Type", "ترجمہ اور تفسیر") }
        val surahs = chooser.findViewById<RecyclerView>(R.id.recyclerview)
        tapSurah(surahs, 1)
        val readIntent = startedBy(chooser)
        assertEquals(ReadAyat::class.java.name, readIntent.component!!.className)
        // ReadAyat takes its surah in a Bundle under "bundle", the same shape playAlIkhlasRange
        // builds by hand.
        val surah = readIntent.getBundleExtra("bundle")!!
        assertEquals("surah", surah.getString("type"))
        assertEquals(112, surah.getInt("id"))

        val reader = Robolectric.buildActivity(ReadAyat::class.java, readIntent).setup().get()
        val ayat = reader.findViewById<RecyclerView>(R.id.lstAayaat)
        // The 4000 pixel height lets all six rows bind, so a view holder exists at position 3.
        ayat.measure(0, 0); ayat.layout(0, 0, 480, 4000)
        assertEquals(6, ayat.adapter!!.itemCount) // a header, then ayat 0 to 4
        // Position 0 is the header and ayat 0 sits at position 1, so position 3 holds ayat 2.
        val row = ayat.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("اَللّٰهُ الصَّمَدُ", row.findViewById<TextView>(R.id.ayat).text.toString())
        assertEquals("اللہ بے نیاز ہے۔", row.findViewById<TextView>(R.id.tarjuma).text.toString())
        // The row's menu (AyatBookMarkCustomDialog) opens the tafseer
        row.findViewById<View>(R.id.burger_menu).performClick()
        // getLatestDialog returns the row menu opened by the click above.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tafseer).performClick()
        val tafseer = Robolectric.buildActivity(ReadTafseer::class.java, startedBy(reader)).setup().get()
        assertTrue(loadedPage(tafseer, R.id.txtExplanation).contains("صمد وہ ہے جو کسی کا محتاج نہیں"))
    }

    @Test
    fun changingTheTranslationOnASurahsTafseerReopensItWithTheChosenTranslation() {
        Constants.isIntro = false
        Utils.setType(RuntimeEnvironment.getApplication(), 1)
        val chooser = start<ParaAndSurah> { putExtra("Type", "ترجمہ اور تفسیر") }
        tapSurah(chooser.findViewById(R.id.recyclerview), 1)
        val reader = Robolectric.buildActivity(ReadAyat::class.java, startedBy(chooser)).setup().get()
        val ayat = reader.findViewById<RecyclerView>(R.id.lstAayaat)
        ayat.measure(0, 0); ayat.layout(0, 0, 480, 4000)
        // Clicking the row itself opens the tafseer directly, without the row menu.
        ayat.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.main_layout).performClick()
        val tafseer = Robolectric.buildActivity(ReadTafseer::class.java, startedBy(reader)).setup().get()
        // The page's menu (a popup) → "change translation" (ChangeTranslationDialog): Kanz-ul-Iman, then done
        tafseer.findViewById<View>(R.id.menu_icon).performClick()
        // The popup is not in the activity's views, so it is found through the application
        // shadow's latestPopupWindow.
        shadowOf(tafseer.application).latestPopupWindow.contentView.findViewById<View>(R.id.translation).performClick()
        val choice = ShadowDialog.getLatestDialog()
        choice.findViewById<View>(R.id.eman).performClick()
        choice.findViewById<View>(R.id.done).performClick()
        // Pressing done starts a fresh ReadTafseer, which is built from the intent the old page
        // started.
        val reopened = Robolectric.buildActivity(ReadTafseer::class.java, startedBy(tafseer)).setup().get()
        val page = loadedPage(reopened, R.id.txtExplanation)
        assertTrue(page.contains("کنز الایمان") && page.contains("اللہ بے نیاز ہے۔") && page.contains("صمد وہ ہے جو کسی کا محتاج نہیں"))
    }

    @Test
    fun goToOpensTheTafseerOfTheChosenSurahAndAyat() {
        Constants.isIntro = false
        val chooser = start<ParaAndSurah> { putExtra("Type", "ترجمہ اور تفسیر") }
        chooser.findViewById<View>(R.id.menu_search).performClick()
        // The cast fails the test if the search button opened any other dialog.
        val goTo = ShadowDialog.getLatestDialog() as com.telnero.AlQuran.Translation.dialogs.GotoDialogTafseer
        // The arrow opens the dialog's surah list.
        goTo.findViewById<View>(R.id.search_view_surah_arrow).performClick()
        val surahs = goTo.findViewById<ListView>(R.id.lv_surah)
        // getView(2) inflates the adapter's third entry, and clicking its parent view picks that
        // surah.
        surahs.adapter.getView(2, null, surahs).findViewById<View>(R.id.parent).performClick()
        goTo.findViewById<EditText>(R.id.aayat_surah).setText("5")
        // Submitting with ayat 5 starts ReadTafseer from the chooser.
        goTo.findViewById<View>(R.id.submit_btn).performClick()
        val tafseer = Robolectric.buildActivity(ReadTafseer::class.java, startedBy(chooser)).setup().get()
        assertTrue(loadedPage(tafseer, R.id.txtExplanation).contains("حاسد کے شر سے اللہ کی پناہ"))
    }

    @Test
    fun surahIntroductionCardShowsTheSurahsIntroTopics() {
        // As HomePageAdapter's introduction card starts it: ParaAndSurah in intro mode opens Animation_Intro_Scren
        Constants.isIntro = true
        // With isIntro set to true, the same chooser and tap lead to Animation_Intro_Scren.
        val chooser = start<ParaAndSurah> { putExtra("Type", "سورتوں کا تعارف") }
        val surahs = chooser.findViewById<RecyclerView>(R.id.recyclerview)
        tapSurah(surahs, 1)
        val intro = Robolectric.buildActivity(Animation_Intro_Scren::class.java, startedBy(chooser)).setup().get()
        val page = shadowOf(intro.findViewById<WebView>(R.id.detail_surah))
        // The WebView stays empty until the introduction loads, so the wait ends at the first
        // recorded load.
        waitFor("the introduction") { page.lastLoadDataWithBaseURL != null }
        assertTrue(page.lastLoadDataWithBaseURL.data.contains("سورۂ اخلاص مکی سورت ہے۔"))
        assertEquals("مضامین", intro.findViewById<TextView>(R.id.total).text.toString())
        // The second box loads its topic into the same WebView, so the same shadow is read again.
        intro.findViewById<View>(R.id.second_box).performClick()
        assertTrue(page.lastLoadDataWithBaseURL.data.contains("اللہ کی وحدانیت، اس کی بے نیازی"))
    }

    @Test
    fun anIntroductionWithoutTopicsOpensWithItsTopicBoxesHidden() {
        // Disabling every topic row of surah 113 in the main database before the screen starts
        // leaves the introduction with no topics.
        MainDBHelper.getInstance(RuntimeEnvironment.getApplication()).writableDatabase.execSQL("update surah_topic set is_enabled = 0 where surah_id = 113")
        val intro = start<Animation_Intro_Scren> { putExtra("bundle", Bundle().apply { putString("type", "surah"); putInt("id", 113); putString("name", "اَلْفَلَق") }) }
        // The header name is filled once loading ends, so the visibility checks run only after the
        // wait.
        waitFor("the introduction") { intro.findViewById<TextView>(R.id.header_name).text.isNotEmpty() }
        assertEquals(View.GONE, intro.findViewById<View>(R.id.third_box).visibility)
        assertEquals(View.GONE, intro.findViewById<View>(R.id.second_box).visibility)
    }

    /** Opens al-Ikhlas in ReadAyat and plays the ayat range from..to through its AudioSelectionDialog. */
    private fun playAlIkhlasRange(from: Int, to: Int): ReadAyat {
        val reader = start<ReadAyat> { putExtra("bundle", Bundle().apply { putString("type", "surah"); putInt("id", 112); putString("name", "اَلْاِخْلَاص") }) }
        // This button opens the range dialog; start_from and end_at take the first and last ayat,
        // and play submits them.
        reader.findViewById<View>(R.id.selectionDialog_button).performClick()
        val range = ShadowDialog.getLatestDialog()
        range.findViewById<EditText>(R.id.start_from).setText("$from")
        range.findViewById<EditText>(R.id.end_at).setText("$to")
        range.findViewById<View>(R.id.play).performClick()
        return reader
    }

    @Test
    fun anAyatRangesRecitationIsFetchedFromTheServerAndPlaysOnceDownloaded() {
        // As SuratListAdapter starts it, then the range chosen in its AudioSelectionDialog
        val reader = playAlIkhlasRange(1, 3)
        // The expected base is the alquran.server system property, then the audio path and surah
        // folder 112.
        val base = System.getProperty("alquran.server") + "static/images/main-website/quran-arabic-audios/112/"
        val downloads = shadowOf(reader.getSystemService(DownloadManager::class.java))
        // Each file name pads the ayat number to three digits, so ayat 3 gives "A02112003.mp3".
        // reader.pref maps each name to its download id, and the -1 default comes back when no
        // download was queued.
        val requests = (1..3).map { shadowOf(downloads.getRequest(reader.pref.getLong("A02112%03d.mp3".format(it), -1))) }
        // There is one request per ayat, in order, each pointing at the base plus its file name.
        assertEquals((1..3).map { base + "A02112%03d.mp3".format(it) }, requests.map { it.uri.toString() })

        // The host's part: storage is mounted and the first ayat's download completes with the served file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The shadow DownloadManager only records requests, so the test copies the served file to
        // the first request's destination itself.
        val file = File(requests[0].destination.path!!)
        URL(base + "A02112001.mp3").openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        // The status is marked successful before the completion broadcast is sent.
        requests[0].status = DownloadManager.STATUS_SUCCESSFUL
        // ShadowMediaPlayer can only prepare a data source it has media info for; this one lasts
        // 1000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        reader.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Idling the main looper runs the broadcast receiver and the player callbacks before
        // isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reader.player.isPlaying)
    }

    @Test
    fun anAyatRangeUpToTheSurahsLastAyatAlsoFetchesThatAyat() {
        // Ayat 4 is al-Ikhlas's last ayat, since ReadAyat lists ayat 0 to 4, so the range ends on
        // the surah's final file.
        val reader = playAlIkhlasRange(1, 4)
        val request = shadowOf(reader.getSystemService(DownloadManager::class.java)).getRequest(reader.pref.getLong("A02112004.mp3", -1))
        val url = System.getProperty("alquran.server") + "static/images/main-website/quran-arabic-audios/112/A02112004.mp3"
        // The let turns a missing request into a null that fails the assertEquals, rather than
        // throwing before the comparison.
        assertEquals(url, request?.let { shadowOf(it).uri.toString() })
    }
}
