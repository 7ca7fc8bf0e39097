/*
 * Exercises the surah screen that lists ayat with a translation, reached from Home or built
 * directly with the extras SurahList passes. A class-wide LocalServerRule serves the audio files,
 * and the DownloadManager shadow records each request. completeDownloadsFrom plays the host: it
 * copies each served file to the request's destination, marks it successful and broadcasts
 * ACTION_DOWNLOAD_COMPLETE. Playback tests then wait on the MediaPlayer shadow for each file and
 * fire its completion. The view model's currentIndex string tracks which row plays or is paused.
 * Other tests cover the ayat menu, bookmarks, offline handling and receiver registration.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.fragments.SurahList
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** Home item 1 → surah → the ayat with their translation; its menu, per-ayat audio and play-all. */
@RunWith(RobolectricTestRunner::class)
class TranslationListTest {
    companion object {
        @ClassRule @JvmField val server = LocalServerRule()
    }

    @get:Rule val databases = DatabasesRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use takes the shadow of the current
     * DownloadManager service.
     */
    private val downloads get() = shadowOf(app.getSystemService(DownloadManager::class.java))

    private fun RecyclerView.row(position: Int): View {
        // Lays the list out in a tall 1080×8000 frame on every try so rows lower down get bound. A
        // view holder for a position exists only once its row is bound.
        waitFor("row $position") { layout(0, 0, 1080, 8000); findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun TafseerAayatListWithTranslation.row(position: Int) = findViewById<RecyclerView>(R.id.tafseer_list).row(position)

    private fun TafseerAayatListWithTranslation.translationOf(position: Int) =
        row(position).findViewById<TextView>(R.id.tarjuma).text.toString()

    private fun TafseerAayatListWithTranslation.dialogView(): View {
        // Runs pending fragment transactions so the dialog's view exists at once. This member
        // extension takes precedence over the shared dialogView and does not poll.
        supportFragmentManager.executePendingTransactions()
        return (supportFragmentManager.findFragmentByTag("editLocation") as DialogFragment).requireView()
    }

    /** The ayat menu (ReadClickDialog) of a row, once it shows the row's bookmark state. */
    private fun TafseerAayatListWithTranslation.chooseFromMenu(position: Int, option: Int) {
        row(position).findViewById<View>(R.id.burger_menu).performClick()
        val icon = dialogView().findViewById<ImageView>(R.id.bookmark_icon)
        // A null drawable means the row's bookmark state has not loaded yet.
        waitFor("the bookmark state") { icon.drawable != null }
        dialogView().findViewById<View>(option).performClick()
    }

    /** Surah 1 with the stored translation, as SurahList opens it. */
    private fun openSurahOne(): TafseerAayatListWithTranslation {
        // The same extras SurahList sends. surah_para 0 appears later as the bookmark's type 0, id
        // 1 is the surah, and the stored translation type defaults to 1.
        val extras = bundleOf(
            "surah_para" to 0, "id" to 1, "surahName" to "Al-Fatiha", Constant.BARCOLOR to R.color.colorPrimary,
            "translation_type" to app.getIntPreference("translation_type", 1)
        )
        val screen = Robolectric.buildActivity(
            TafseerAayatListWithTranslation::class.java,
            Intent(app, TafseerAayatListWithTranslation::class.java).putExtras(extras)
        ).setup().get()
        // totalAayat fills in the background.
        waitFor("the ayat") { screen.totalAayat.isNotEmpty() }
        return screen
    }

    /** The host's part: the requests (from this id on) as "url -> file name". */
    private fun requestsFrom(first: Int) = (first until downloads.requestCount).map {
        val request = shadowOf(downloads.getRequest(it.toLong()))
        "${request.uri} -> ${request.destination.lastPathSegment}"
    }

    @Test
    fun surahListsItsAyatWithTheChosenTranslationAndSwitches() {
        app.setPreference("translation_type", 7)
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        home.findViewById<RecyclerView>(R.id.home_list).row(1).findViewById<View>(R.id.parent_listener).performClick()
        val lists = Robolectric.buildActivity(SurahParaList::class.java, shadowOf(home).nextStartedActivity).setup().get()
        lists.supportFragmentManager.fragments.filterIsInstance<SurahList>().first()
            .requireView().findViewById<RecyclerView>(R.id.name_list).row(0).performClick()
        val screen = Robolectric.buildActivity(TafseerAayatListWithTranslation::class.java, shadowOf(lists).nextStartedActivity)
            .setup().get()
        // Surah 1 has seven ayat, loaded under translation type 7 set at the start of the test.
        waitFor("the Punjabi translation") { screen.totalAayat.size == 7 }
        assertTrue(screen.translationOf(0).startsWith("اللہ دے ناں نال"))
        assertTrue("the coach mark is shown once", app.isPreference(Constant.ISFEATUREAVAILABLE))

        // menu_img3 opens the translation list. Its row 2 is type 3, which the screen saves in the
        // translation_type preference before it reloads the rows.
        screen.findViewById<View>(R.id.menu_img3).performClick()
        screen.dialogView().findViewById<RecyclerView>(R.id.translation_list).row(2)
            .findViewById<View>(R.id.translation_name).performClick()
        waitFor("the English translation") { screen.translationOf(0).startsWith("In the name of Allah") }
        assertEquals(3, app.getIntPreference("translation_type", 1))
    }

    @Test
    fun ayatMenuBookmarksTheTranslationAndTheLastSeenRowAndOpensTheTafseer() {
        val screen = openSurahOne()
        // Each option opens the menu again on row 2: bookmark, then share, then go to tafseer,
        // which starts the detail page for a result.
        for (option in listOf(R.id.bookmark, R.id.share_text, R.id.goto_tafseer)) screen.chooseFromMenu(2, option)
        val tafseer = shadowOf(screen).nextStartedActivityForResult
        assertEquals(TafseerDetailPage::class.java.name, tafseer.intent.component!!.className)
        // The row position travels as CURRENTINDEX.
        assertEquals(2, tafseer.intent.getIntExtra(Constant.CURRENTINDEX, -1))
        val dao = BookmarkDatabase(app).onBookMardDao()
        // The last-seen row is written asynchronously, so it is polled on IO before all rows are
        // read.
        waitFor("the last-seen row") { runBlocking(Dispatchers.IO) { dao.getAllBookMarkWithOutObserver(BookmarkType.LASTSEEN.value) }.isNotEmpty() }
        val rows = runBlocking(Dispatchers.IO) { dao.getAllBookMark() }
        // Row 2 is ayat 3. Both rows record ayat number 3, type 0 and translation type 1, and
        // sortedDescending puts translation before lastseen.
        assertEquals(
            listOf("translation 3 surah-or-para 0 translation-type 1", "lastseen 3 surah-or-para 0 translation-type 1"),
            rows.map { "${it.bookmark_type} ${it.ayatNumber} surah-or-para ${it.type} translation-type ${it.tarjumaId}" }.sortedDescending()
        )
    }

    @Test
    fun singleAyatOfflineSaysSoAndDownloadsNothing() {
        val screen = openSurahOne()
        // With no active network, the tap on the play button shows the no_internet toast and
        // enqueues nothing.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        screen.row(0).findViewById<View>(R.id.play_single_aayat).performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == app.applyResource().getString(R.string.no_internet) }
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun perAyatAudioComesFromThisMachineUnderTheQariAndLanguageFileNames() {
        val base = System.getProperty("alquran.server") + "static/images/main-website/quran-arabic-audios/001/"
        // Each pair is a translation type and the translation-audio request expected for ayat 1.
        // The Arabic request is the same for every type.
        for ((type, expected) in listOf(2 to "U02001001.mp3 -> 1_1_2_ur.mp3", 3 to "E01001001.mp3 -> 1_1_3_en.mp3", 4 to "S02001001.mp3 -> 1_1_4_si.mp3",
                6 to "H01001001.mp3 -> 1_1_6_hi.mp3", 7 to "P01001001.mp3 -> 1_1_7_pj.mp3")) {
            // Set before openSurahOne, which reads the preference into the extras.
            app.setPreference("translation_type", type)
            val screen = openSurahOne()
            // Requests pile up across passes of the loop, so this pass's ids start at first.
            val first = downloads.requestCount
            screen.row(0).findViewById<View>(R.id.play_single_aayat).performClick()
            // One tap enqueues two requests: the Arabic recitation first, then the translation
            // audio, in the order asserted below.
            waitFor("two downloads") { downloads.requestCount == first + 2 }
            assertEquals(listOf("${base}A02001001.mp3 -> 2_1_1.mp3", base + expected), requestsFrom(first))
        }
    }

    /** The host's part: the requests from this id on finish, their files served by this machine. */
    private fun completeDownloadsFrom(first: Int) {
        // Works in request-id order. Each file is fetched from the local server into the exact
        // destination path, marked successful in the shadow, then announced with the broadcast.
        for (id in first until downloads.requestCount) {
            val request = shadowOf(downloads.getRequest(id.toLong()))
            URL(request.uri.toString()).openStream().use { File(request.destination.path).outputStream().use(it::copyTo) }
            request.status = DownloadManager.STATUS_SUCCESSFUL
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    /** Waits until the player plays this file for the row, then lets it end. */
    private fun TafseerAayatListWithTranslation.playsToTheEnd(file: String, row: Int) {
        val player = downloadViewModel
        // Checks the source file name and isPlaying together, so a player still on the previous
        // file does not satisfy the wait.
        waitFor("$file playing") { player.singleAayatPlayer?.let { shadowOf(it).sourceUri?.lastPathSegment == file && it.isPlaying } == true }
        // currentIndex encodes row and state as "row+state", for example "2+" followed by PLAYING
        // for row 2.
        assertEquals("$row+${Constant.PLAYING}", player.currentIndex.value)
        // Firing the completion listener marks the end of the file and lets the screen move on to
        // the next one.
        shadowOf(player.singleAayatPlayer!!).invokeCompletionListener()
    }

    /** Surah 1 with Kanz-ul-Irfan, whose ayat have Urdu audio; the host's part: storage, and the player knows each file. */
    private fun openSurahOneWithUrduAudio(): TafseerAayatListWithTranslation {
        // Reported as mounted because the downloaded files are kept under getExternalFilesDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Gives every source the shadow player is handed a 1000 ms duration and no preparation
        // delay. The shadow player needs media info for each source it plays.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        app.setPreference("translation_type", 2)
        return openSurahOne()
    }

    @Test
    fun singleAyatDownloadsThenPlaysItsArabicThenItsTranslation() {
        val screen = openSurahOneWithUrduAudio()
        // The first tap only downloads. Once both files complete, a second tap plays 2_1_3.mp3 and
        // then 1_3_2_ur.mp3 on row 2, after which the row is paused.
        screen.row(2).findViewById<View>(R.id.play_single_aayat).performClick()
        waitFor("two downloads") { downloads.requestCount == 2 }
        completeDownloadsFrom(0)
        waitFor("the downloads told complete") { ShadowToast.getTextOfLatestToast() == "Download Complete" }
        screen.row(2).findViewById<View>(R.id.play_single_aayat).performClick()
        screen.playsToTheEnd("2_1_3.mp3", 2)
        screen.playsToTheEnd("1_3_2_ur.mp3", 2)
        waitFor("the row paused") { screen.downloadViewModel.currentIndex.value == "2+${Constant.PAUSE}" }
    }

    @Test
    fun playAllDownloadsTheFirstBatchThenPlaysEachAyatArabicThenTranslation() {
        val screen = openSurahOneWithUrduAudio()
        screen.findViewById<View>(R.id.play_all_layout).performClick()
        // Play-all first enqueues only the Arabic recitation of all seven ayat. The list is sorted
        // because their order is not asserted.
        waitFor("the batch") { downloads.requestCount == 7 }
        val base = System.getProperty("alquran.server") + "static/images/main-website/quran-arabic-audios/001/"
        assertEquals((1..7).map { "${base}A0200100$it.mp3 -> 2_1_$it.mp3" }, requestsFrom(0).sorted())
        completeDownloadsFrom(0)

        // Each ayat's translation file is requested only after its Arabic ends, one request at a
        // time. The row is ayat − 1, so ayat 3 plays on row 2.
        for (ayat in 1..7) {
            screen.playsToTheEnd("2_1_$ayat.mp3", ayat - 1)
            val first = downloads.requestCount
            waitFor("the translation requested") { downloads.requestCount == first + 1 }
            assertEquals(listOf("${base}U0200100$ayat.mp3 -> 1_${ayat}_2_ur.mp3"), requestsFrom(first))
            completeDownloadsFrom(first)
            screen.playsToTheEnd("1_${ayat}_2_ur.mp3", ayat - 1)
        }
        // After ayat 7, the last row (6) is left paused.
        waitFor("the last row paused") { screen.downloadViewModel.currentIndex.value == "6+${Constant.PAUSE}" }
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2_1_1.mp3")
        // Delete in row 0's menu removes that ayat's Arabic file from the downloads folder.
        screen.chooseFromMenu(0, R.id.delete)
        assertTrue(!file.exists())
    }

    @Test
    fun listensForFinishedDownloadsOnceAfterComingBackAndNoLongerOnceClosed() {
        // Counts registered receivers whose filter includes the download-complete action.
        fun listeners() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) }
        val extras = bundleOf("surah_para" to 0, "id" to 1, "surahName" to "Al-Fatiha", Constant.BARCOLOR to R.color.colorPrimary, "translation_type" to 2)
        val screen = Robolectric.buildActivity(TafseerAayatListWithTranslation::class.java, Intent(app, TafseerAayatListWithTranslation::class.java).putExtras(extras))
        // After a pause and resume cycle, exactly one receiver is registered.
        screen.setup().pause().resume()
        assertEquals(1, listeners())
        // After stop and destroy, none remain registered.
        screen.pause().stop().destroy()
        assertEquals(0, listeners())
    }
}
