/*
 * Opens the older reader screens with the extras their callers send, then checks what they render,
 * which dialogs they open and the intents they send. The local server rule is a class rule shared
 * by every test here, while the database rule runs around each test. reader() builds the reading
 * list before the Arabic reader and waits for the reader's rows. textsIn collects every TextView's
 * text under a view. imageOf reads back which drawable an ImageView was given. The last test walks
 * a surah download from request to playback by setting DownloadManager states and sending
 * completion broadcasts.
 */
package com.telnero.AlQuran.Translation.activities

import android.Manifest
import android.app.Dialog
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.Utilities.Constants
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper
import com.telnero.AlQuran.Translation.model.Download
import java.io.File
import java.net.URL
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Readers and audio of the older Java generation, started as their callers start them. */
@RunWith(RobolectricTestRunner::class)
class OlderReadersTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalServerRule()
    }

    @get:Rule
    val databases = DatabasesRule()

    /**
     * Gives the resource id the drawable was created from, so icons can be compared with
     * R.drawable ids.
     */
    private fun imageOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Depth-first: a TextView gives its text, a ViewGroup gives its children's texts in child
     * order, and any other view gives nothing.
     */
    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Arabic reader as the reading list opens it (the list sets up the bookmark database first). */
    private fun reader(intent: Intent): ReadQuranList {
        // The list activity is built only for its setup and then dropped.
        Robolectric.buildActivity(New_Read_List::class.java, Intent().putExtra("Type", "قرآن کریم")).setup()
        val reader = Robolectric.buildActivity(ReadQuranList::class.java, intent).setup().get()
        waitFor("the ayat") { reader.findViewById<RecyclerView>(R.id.quran_data).adapter!!.itemCount > 0 }
        return reader
    }

    @Test
    fun plainTextReadersShowTheChosenSurahAndPara() {
        // the fixed list opens a surah in the plain Arabic text screen, which shows it in a web view
        val list = Robolectric.buildActivity(Static_List_Surah::class.java, Intent().putExtra("Type", "تلاوت")).setup().get()
        assertEquals("تلاوت", list.findViewById<TextView>(R.id.header_type).text.toString())
        // readsurah1 is called directly with surah 112, the ayat range "1 - 4" and its name, which
        // starts PlainArabicText.
        list.readsurah1(112, "1 - 4", "Al-Ikhlas")
        val arabic = Robolectric.buildActivity(PlainArabicText::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val pages = arabic.findViewById<RecyclerView>(R.id.read_list)
        // Position 1 holds the surah's web page, so the wait ends once that holder is bound.
        waitFor("the surah") { pages.findViewHolderForAdapterPosition(1) != null }
        assertEquals("اَلْاِخْلَاص", arabic.findViewById<TextView>(R.id.txtSurahName).text.toString())
        val web = pages.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<WebView>(R.id.web)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("قُلْ هُوَ اللّٰهُ اَحَدٌ"))

        // the plain text reader draws a para's surahs one after another
        val para = Robolectric.buildActivity(PlainText::class.java, Intent().putExtra("type", "para").putExtra("id", 30)).setup().get()
        // More than three texts shows that several of the para's surahs have been drawn.
        waitFor("the para") { textsIn(para.findViewById(R.id.read_relative)).size > 3 }
        val text = textsIn(para.findViewById(R.id.read_relative)).joinToString("\n")
        assertEquals("عَمَّ:30", para.findViewById<TextView>(R.id.txtSurahName).text.toString())
        // The joined text must contain each expected opening, and the assert message names any
        // that is missing.
        for (first in listOf("قُلْ هُوَ اللّٰهُ اَحَدٌ", "قُلْ اَعُوْذُ بِرَبِّ الْفَلَقِ", "قُلْ اَعُوْذُ بِرَبِّ النَّاسِ")) assertTrue(first, text.contains(first))
    }

    @Test
    fun plainTextReaderListsTheIntroductionAndSharesCopiedTextAsAnImage() {
        val context = RuntimeEnvironment.getApplication()
        // Storage permissions and a mounted state are set up front for the image file the share
        // writes.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val reader = Robolectric.buildActivity(PlainText::class.java, Intent().putExtra("type", "para").putExtra("id", 1)).setup().get()
        waitFor("the para") { textsIn(reader.findViewById(R.id.read_relative)).isNotEmpty() }

        reader.findViewById<View>(R.id.imgSurahIntro).performClick()
        val topics = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lstDialogData)
        // Para 1's introduction dialog lists four topics. Item 1 opens SurahIntroduction with its
        // text in Intro_data.
        assertEquals(4, topics.adapter.count)
        shadowOf(topics).performItemClick(1)
        val intro = shadowOf(reader).nextStartedActivity
        assertEquals(SurahIntroduction::class.java.name, intro.component!!.className)
        assertTrue(intro.getStringExtra("Intro_data")!!.contains("یہ قرآن مجید کی ابتدا ہے"))

        // the first share only shows how to copy; with copied text the next one shares it drawn as an image
        fun share() {
            reader.findViewById<View>(R.id.menu_icon).performClick()
            shadowOf(context).latestPopupWindow.contentView.findViewById<View>(R.id.action_make_image).performClick()
        }
        share()
        // The first share's dialog is dismissed. The clip set next gives the second share text to
        // draw.
        ShadowDialog.getLatestDialog().dismiss()
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "اَلْحَمْدُ لِلّٰهِ"))
        share()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnShare).performClick()
        val sent = shadowOf(reader).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", sent.type)
        // The stream's path is read as a local file, which must be non-empty.
        assertTrue(File(sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path!!).length() > 0)
    }

    @Test
    fun goToOpensTheReaderAtTheChosenSurah() {
        val list = Robolectric.buildActivity(New_Read_List::class.java, Intent().putExtra("Type", "قرآن کریم")).setup().get()
        list.findViewById<View>(R.id.menu_search).performClick()
        val goTo = ShadowDialog.getLatestDialog()
        // Typing 1 leaves four matching surahs. The first row's parent view is clicked, and its
        // intent opens the reader at surah 1.
        goTo.findViewById<EditText>(R.id.search_view_surah).setText("1")
        val surahs = goTo.findViewById<ListView>(R.id.lv_surah)
        waitFor("the matching surahs") { surahs.adapter.count == 4 }
        surahs.adapter.getView(0, null, surahs).findViewById<View>(R.id.parent).performClick()
        val reader = reader(shadowOf(list).nextStartedActivity)
        assertEquals("اَلْفَاتِحَة:1", reader.findViewById<TextView>(R.id.txtSurahName).text.toString())
    }

    @Test
    fun readerAyatMenuBookmarksTheTappedAyatAndSharesItsText() {
        val reader = reader(Intent().putExtra("type", "surah").putExtra("id", 1).putExtra("name", "الفاتحہ"))
        val rows = reader.findViewById<RecyclerView>(R.id.quran_data)
        // The ayat block at position 1 is the one whose links are tapped.
        val text = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.aayat_txt)
        // each ayat of the block is a link that opens the ayat menu; the second is "al-hamdu lillah"
        fun tapSecondAyat(): Dialog {
            (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)[1].onClick(text)
            return ShadowDialog.getLatestDialog()
        }
        tapSecondAyat().findViewById<View>(R.id.bookmark).performClick()
        // The menu is reopened after the bookmark click and must show the bookmarked icon, so the
        // state holds between dialogs.
        assertEquals(R.drawable.ic_bookmarked, imageOf(tapSecondAyat().findViewById(R.id.bookmark_icon)))

        tapSecondAyat().findViewById<View>(R.id.shaetext).performClick()
        val sent = shadowOf(reader).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the ayat alone. The subject joins the surah name, its number 1 and
        // the ayat number 2.
        assertEquals("اَلْحَمْدُ لِلّٰهِ رَبِّ الْعٰلَمِیْنَ", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("اَلْفَاتِحَة : 1 آیت نمبر: 2", sent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun readerRukuListScrollsToTheChosenRukuAndZoomResizesTheText() {
        val reader = reader(Intent().putExtra("type", "para").putExtra("id", 30).putExtra("name", "عَمَّ"))
        val rows = reader.findViewById<RecyclerView>(R.id.quran_data)
        reader.findViewById<View>(R.id.ruku_text).performClick()
        val rukus = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.ruku_list)
        // Para 30 lists 39 rukus. Position 37 is ruku 38, so it is scrolled into view before its
        // holder can be clicked.
        assertEquals(39, rukus.adapter!!.itemCount)
        rukus.scrollToPosition(37)
        waitFor("ruku 38") { rukus.findViewHolderForAdapterPosition(37) != null }
        rukus.findViewHolderForAdapterPosition(37)!!.itemView.performClick()
        // ruku 38 of the para (surah al-Falaq) begins at the fourth block
        waitFor("the scroll") { (rows.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 3 }

        // Text size of block 5 before zooming, for the comparison below.
        val before = rows.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<TextView>(R.id.aayat_txt).textSize
        reader.findViewById<View>(R.id.menu_icon).performClick()
        val zoom = ShadowDialog.getLatestDialog()
        // Progress 30 followed by done applies the new size, and the wait expects a size larger
        // than before.
        zoom.findViewById<SeekBar>(R.id.seekFontSize).progress = 30
        zoom.findViewById<View>(R.id.done).performClick()
        waitFor("the bigger text") { rows.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<TextView>(R.id.aayat_txt).textSize > before }
    }

    @Test
    fun downloadedSurahOpensItsAudioScreenWhichDownloadsThenPlaysTheRecitation() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Recording a download for surah 1 makes it the first row of the downloaded list.
        MainDBHelper.getInstance(context).inserDownload(Download("الفاتحة", 1))

        val list = Robolectric.buildActivity(DownloadedSurahList::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.bookmark_list)
        waitFor("the downloaded surah") { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.parentlayout).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(AudioPlayAndDownload::class.java.name, intent.component!!.className)

        val audio = Robolectric.buildActivity(AudioPlayAndDownload::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("الفاتحة", audio.findViewById<TextView>(R.id.txtSurahName).text.toString())
        val play = audio.findViewById<ImageView>(R.id.imgPlayAudio)
        play.performClick()

        // the first reciter's recitation of surah 1, from the audio host (the local server)
        val downloads = context.getSystemService(DownloadManager::class.java)
        // The screen stores the download id in its preferences under 1_01. With -1 as the default,
        // a missing id makes the request lookup fail.
        val request = shadowOf(shadowOf(downloads).getRequest(audio.pref.getLong("1_01", -1)))
        val url = System.getProperty("alquran.server") + "Data/Quran/Data/Audio/arabic/Qirat/Q01/Surah/001.mp3"
        assertEquals(url, request.uri.toString())
        // While the download runs, the play button shows the clear icon.
        assertEquals(R.drawable.ic_clear_black_24dp, imageOf(play))

        // another download finishing leaves this one shown as running
        request.status = DownloadManager.STATUS_RUNNING
        // The broadcast is delivered by idling the main looper.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_clear_black_24dp, imageOf(play))

        val file = File(Constants.MEDIA_PATH, "1_01.mp3")
        // Writes the file the download would have produced into MEDIA_PATH as 1_01.mp3 and gives
        // the shadow player 1000 ms of media for it.
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(1000, 0))
        // Once the request succeeds, the completion broadcast turns the button back to play.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_play_arrow_black_24dp, imageOf(play))
        play.performClick()
        // A second click starts the player and switches the icon to pause.
        assertTrue(audio.player.isPlaying)
        assertEquals(R.drawable.ic_pause_black_24dp, imageOf(play))
    }
}
