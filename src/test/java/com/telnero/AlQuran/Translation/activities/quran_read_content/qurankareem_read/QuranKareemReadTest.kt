/*
 * Drives the Quran reader screen under Robolectric. Rows are clicked on the home screen and the
 * surah list, and `start` turns the intents they fire into real activities; `openReader` instead
 * builds the reader directly and holds until its title ends with ": id". The tests then check the
 * title, the ayat text, the next-surah button, the stored last-read surah and para, the favourite
 * icon, bookmark rows read back through BookmarkRepository, the ruku dialog, and the recitation
 * download, playback and share. A class-wide LocalServerRule and a per-test DatabasesRule are
 * declared, and the download test builds its expected URL from the alquran.server system property
 * and fetches the file from it itself.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getLongPreference
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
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
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Clicks the row at [position] of the list [list] once it is laid out, and returns the intent it starts. */
internal fun clickRow(activity: Activity, list: RecyclerView, position: Int): Intent {
    // The condition scrolls before every check, so a row below the visible area gets bound. The
    // click on the next line relies on that view holder existing, hence its non-null assertion.
    waitFor("row $position") { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null }
    // The click goes to the parent_listener view inside the row, not to the row itself, so every
    // row layout clicked this way must contain that id.
    list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.parent_listener).performClick()
    // nextStartedActivity takes the intent recorded by the activity's shadow. If the click started
    // nothing it is null, and a later start would fail on it.
    return shadowOf(activity).nextStartedActivity
}

/**
 * Builds whatever activity class the intent names, loading it by class name, and takes it through
 * setup. The cast is unchecked: if the caller's T differs from the named class, the error shows
 * only where the result is used. The intent must carry a component.
 */
internal fun <T : Activity> start(intent: Intent): T =
    @Suppress("UNCHECKED_CAST") (Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get())

/** The reader of surah (type 0) or para (type 1) [id], once its title shows. */
internal fun openReader(type: Int, id: Int): Quran_Kareem_Read {
    // As the tests use it, type 0 with id 112 opens surah 112 and type 1 with id 30 opens para 30.
    val intent = Intent(RuntimeEnvironment.getApplication(), Quran_Kareem_Read::class.java).putExtra("surah_para", type).putExtra("id", id)
    val reader: Quran_Kareem_Read = start(intent)
    // Both types end their title with ": id", for example the para title ending ": 30". Waiting on
    // it means callers look at rows and preferences only after the reader has loaded that content.
    waitFor("the reader's title") { reader.findViewById<TextView>(R.id.surah_name).text.endsWith(": $id") }
    return reader
}

/**
 * Runs a suspend repository call on the IO dispatcher and blocks the test thread until it returns
 * its value.
 */
internal fun <T> io(work: suspend () -> T): T = runBlocking(Dispatchers.IO) { work() }

/**
 * Gives the resource id the view's drawable was created from, or null when there is no drawable.
 * Tests compare it with R.drawable ids to read an icon's state.
 */
internal fun imageOf(view: ImageView) = view.drawable?.let { shadowOf(it).createdFromResId }

@RunWith(RobolectricTestRunner::class)
class QuranKareemReadTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalServerRule()
    }

    /**
     * A fresh DatabasesRule instance is applied around each test.
     */
    @get:Rule
    val databases = DatabasesRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The getter builds a new repository over a new BookmarkDatabase on every access instead of
     * caching one.
     */
    private val bookmarks get() = BookmarkRepository(BookmarkDatabase(context))

    @Test
    fun homepageOpensASurahInArabicAndMovesToTheNext() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        // Home row 0 leads to the surah and para lists, and row 1 of the surah list opens surah
        // 112, as the wait below confirms.
        val list: SurahParaList = start(clickRow(home, home.findViewById(R.id.home_list), 0))
        // The first fragment of the list activity is taken as the surah list holding name_list.
        val surahs = list.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.name_list)
        val reader: Quran_Kareem_Read = start(clickRow(list, surahs, 1))
        val name = reader.findViewById<TextView>(R.id.surah_name)
        waitFor("surah 112") { name.text.endsWith(": 112") }
        val rows = reader.findViewById<RecyclerView>(R.id.rv_numbers)
        waitFor("its ayat") { rows.findViewHolderForAdapterPosition(1) != null }
        // Only the start of row 1's ayat text is compared, so any text appended after it does not
        // fail the check.
        assertTrue(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.aayat_text).text
            .startsWith("قُلْ هُوَ اللّٰهُ اَحَدٌ"))
        // The next_surah button moves the same reader on, so the title changes from 112 to 113
        // without a new activity.
        reader.findViewById<View>(R.id.next_surah).performClick()
        waitFor("surah 113") { name.text.endsWith(": 113") }
    }

    @Test
    fun theSurahListStillOpensTheReaderAfterTheScreenIsRecreated() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        val opened = clickRow(home, home.findViewById(R.id.home_list), 0)
        // recreate() destroys and rebuilds the list activity with the same intent, so the click
        // below goes through the rebuilt fragment's list.
        val list = Robolectric.buildActivity(SurahParaList::class.java, opened).setup().recreate().get()
        val surahs = list.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.name_list)
        // Only the target class of the started intent is compared; the reader itself is never
        // built here.
        assertEquals(Quran_Kareem_Read::class.java.name, clickRow(list, surahs, 1).component!!.className)
    }

    @Test
    fun aParaOpensUnderItsNameAndTheLastReadSurahAndParaAreKept() {
        openReader(0, 112)
        assertEquals(112, context.getIntPreference(Constant.LAST_READ_SURAH_NAME, 0))
        // Opening a para after a surah updates LAST_READ_PARAH_NAME to 30, while
        // LAST_READ_SURAH_NAME stays at 112, because the two are kept under separate keys.
        val para = openReader(1, 30)
        assertEquals("عَمَّ : 30", para.findViewById<TextView>(R.id.surah_name).text.toString())
        assertEquals(30, context.getIntPreference(Constant.LAST_READ_PARAH_NAME, 0))
        assertEquals(112, context.getIntPreference(Constant.LAST_READ_SURAH_NAME, 0))
    }

    @Test
    fun theFavouriteIconTogglesTheSurahOnAndOff() {
        val reader = openReader(0, 112)
        val icon = reader.findViewById<ImageView>(R.id.fav_icon)
        // Waiting for the initial unfav icon first keeps the click from racing the icon's initial
        // favourite lookup.
        waitFor("the favourite state") { imageOf(icon) == R.drawable.unfav }
        icon.performClick()
        waitFor("the favourite") { imageOf(icon) == R.drawable.fav }
        // isFav returns a list; after one click it must hold exactly one entry, for surah 112.
        // After the second click it must be empty.
        assertEquals(listOf(112), io { bookmarks.isFav(112) }.map { it.surahId })
        icon.performClick()
        waitFor("no favourite") { imageOf(icon) == R.drawable.unfav }
        assertEquals(0, io { bookmarks.isFav(112) }.size)
    }

    @Test
    fun anAyatBookmarkLandsInTheBookmarkDatabase() {
        val reader = openReader(0, 112)
        val rows = reader.findViewById<RecyclerView>(R.id.rv_numbers)
        waitFor("the ayat") { rows.findViewHolderForAdapterPosition(1) != null }
        val text = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.aayat_text)
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[1].onClick(text) }
        val menu = dialog(reader)
        menu.requireView().findViewById<View>(R.id.bookmark).performClick()
        waitFor("the bookmark") { io { bookmarks.getAllBookMarkWithOutObserver(BookmarkType.QURAN.value) }.isNotEmpty() }
        val saved = io { bookmarks.getAllBookMarkWithOutObserver(BookmarkType.QURAN.value) }.single()
        // The expected list mixes types: ayatNumber and type are stored as the strings "2" and
        // "0", while ayatId and surahId are numbers. List equality compares element by element, so
        // "2" would not match 2.
        assertEquals(listOf(6333, 112, "2", "0"), listOf(saved.ayatId, saved.surahId, saved.ayatNumber, saved.type))
        // The expected text is resolved through applyResource, so it matches the resources the app
        // itself uses for the toast.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == context.applyResource().getString(R.string.bookmarked) }
        // The menu of the same ayat shows it bookmarked.
        text.text.let { (it as Spanned).getSpans(0, it.length, ClickableSpan::class.java)[1].onClick(text) }
        // The second span click opens a new menu under the same tag, so the dialog is looked up
        // again rather than reused.
        val icon = dialog(reader).requireView().findViewById<ImageView>(R.id.bookmark_icon)
        waitFor("the bookmarked icon") { imageOf(icon) == R.drawable.ic_bookmarked }
    }

    @Test
    fun theRukuListOpensTheFirstRukuOfAPara() {
        // Para 30 begins with the heading row of surah 112, which carries the para's first ruku, 37.
        val reader = openReader(1, 30)
        val rows = reader.findViewById<RecyclerView>(R.id.rv_numbers)
        waitFor("the rows") { rows.findViewHolderForAdapterPosition(1) != null }
        reader.findViewById<View>(R.id.menu_img3).performClick()
        val rukus = dialog(reader).requireView().findViewById<RecyclerView>(R.id.ruku_list)
        // Position 36 is ruku 37 in the zero-based list; scrolling inside the condition lets that
        // row bind.
        waitFor("ruku 37") { rukus.scrollToPosition(36); rukus.findViewHolderForAdapterPosition(36) != null }
        rukus.findViewHolderForAdapterPosition(36)!!.itemView.performClick()
        // The jump has worked once the reader's first visible row is position 0.
        waitFor("the heading on top") { (rows.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 }
    }

    private fun dialog(activity: AppCompatActivity): DialogFragment {
        // Idling the main looper lets pending fragment transactions commit, so the dialog is
        // findable by its "editLocation" tag. If no fragment has that tag, the cast throws.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("editLocation") as DialogFragment
    }

    @Test
    fun theRecitationComesFromTheServerUnderTheSurahAndQariNameAndPlaysOnceDownloaded() {
        val reader = openReader(0, 1)
        // Idling the looper after choosing spinner index 3 lets the reader apply the choice before
        // play is clicked. The Q01 path and the 1_01.mp3 name expected below belong to that
        // selection.
        reader.findViewById<Spinner>(R.id.spnQaari).setSelection(3)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val play = reader.findViewById<ImageView>(R.id.imgAudio)
        play.performClick()
        // The first click enqueues the download and shows the clear icon while it runs.
        assertEquals(R.drawable.ic_clear_black_24dp, imageOf(play))
        val downloads = context.getSystemService(DownloadManager::class.java)
        // The download id is kept as a long preference keyed by the file name "1_01.mp3", and the
        // shadow DownloadManager returns the request enqueued under it.
        val request = shadowOf(shadowOf(downloads).getRequest(context.getLongPreference("1_01.mp3")))
        // Surah 1 is zero-padded to three digits, giving 001.mp3 under the Qirat Q01 Surah folder
        // on the server.
        val url = System.getProperty("alquran.server") + "Data/Quran/Data/Audio/arabic/Qirat/Q01/Surah/001.mp3"
        assertEquals(url, request.uri.toString())
        val file = File(request.destination.path!!)
        // The destination is the app's external Downloads directory, under the same name as the
        // preference key.
        assertEquals(File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "1_01.mp3"), file)

        // The host's part: storage is mounted and the download completes with the served file.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // The test writes the server's bytes to the destination, marks the request successful and
        // broadcasts completion. The reader's receiver then runs when the looper idles.
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_play_arrow_black_24dp, imageOf(play))

        // The media info registers the file path with the shadow media player, giving a 1000 ms
        // duration and no preparation delay, so the player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        play.performClick()
        // The player is taken from the DownloadViewModel in the app's Kodein container, the same
        // instance the reader drives.
        val player = (context as KodeinAware).kodein.direct.instance<DownloadViewModel>().mediaPlayer!!
        assertTrue(player.isPlaying)
        assertEquals(R.drawable.ic_pause_black_24dp, imageOf(play))

        reader.findViewById<View>(R.id.share_surah).performClick()
        // Share starts an activity whose intent carries the real share intent as EXTRA_INTENT; its
        // text must end with the download URL.
        val shared = shadowOf(reader).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(url))
    }
}
