/*
 * Tests the audio and video library screens, with a LocalServerRule shared by the whole class. The
 * expected media URLs are built from the alquran.server system property. The top-level helpers
 * row, waitForRows and openRow bring a RecyclerView row into view, wait until a list shows the
 * given names, and click a row to capture the activity it starts. The tests cover category and
 * clip lists, search, sharing, downloading and deleting, offline use of the cache, and playback
 * through AudioNotificationService or the DownloadViewModel's player.
 */
package com.telnero.AlQuran.Translation.activities.media_audio_video_section

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.clickRow
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.start
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getLongPreference
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.audioplayer.AudioPlayer.AudioNotificationService
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import java.io.File
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.util.DataSource

/** The view of row [position] of [list], once it shows. */
internal fun row(list: RecyclerView, position: Int): View {
    // The scroll is inside the wait, so it is retried until layout creates a view holder for that
    // position.
    waitFor("row $position") { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Waits until the rows of [list] show [names] in their [nameView]s. */
internal fun waitForRows(list: RecyclerView, names: List<String>, nameView: Int = R.id.categoy_name) =
    waitFor("the rows $names") {
        // The size check comes first, so && skips reading rows that do not exist. The names are
        // compared in order.
        list.adapter!!.itemCount == names.size &&
            names.indices.map { row(list, it).findViewById<TextView>(nameView).text.toString() } == names
    }

/** The activity that a click on row [position] of [list] starts. */
internal fun openRow(activity: Activity, list: RecyclerView, position: Int): Intent {
    // Waits for at least position + 1 rows, for example 2 for position 1, before clicking.
    waitFor("row $position") { list.adapter!!.itemCount > position }
    row(list, position).performClick()
    // Returns the intent instead of an activity, so callers can check its extras or pass it to
    // start.
    return shadowOf(activity).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {
    /**
     * A class rule, so one server serves every test in this class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalServerRule()
    }

    @get:Rule
    val databases = DatabasesRule()

    private val application = RuntimeEnvironment.getApplication()

    /**
     * Resolves strings through applyResource on the application, so the comparisons use the same
     * text the screens show.
     */
    private fun text(id: Int) = applyResource(application).getString(id)

    /** The next start of the player service, once the app has asked for it. */
    private fun playerStart(): Intent {
        // Captured from inside the lambda, because waitFor's block can only return a boolean.
        var started: Intent? = null
        waitFor("the player service to start") {
            // Drains the queue of started services until one names AudioNotificationService. Other
            // services taken from the queue are dropped, and the sequence ends when
            // nextStartedService returns null.
            started = generateSequence { shadowOf(application).nextStartedService }
                .firstOrNull { it.component?.className == AudioNotificationService::class.java.name }
            started != null
        }
        return started!!
    }

    @Test
    fun homeItem3ListsTheTilawatCategoriesAndAClipPlaysWithThePlayerNotification() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        // Home list row 3 opens Listening, and the intent from its second category carries id 102.
        val listening: Listening = start(clickRow(home, home.findViewById(R.id.home_list), 3))
        val clips: ListeningDetailList = start(openRow(listening, listening.findViewById(R.id.cat_list), 1))
        assertEquals(102, clips.intent.getIntExtra("id", 0))
        val list = clips.findViewById<RecyclerView>(R.id.cat_list)
        // newest first, as the cache gives them
        waitForRows(list, listOf("Surah Al-Kawthar", "Surah Al-Ikhlas", "Surah Al-Falaq", "Surah An-Nas"))

        // The host's part: the service that the app binds and starts, and its media player.
        val url = System.getProperty("alquran.server") + "media/audio/1012.mp3"
        // Registers the clip URL with ShadowMediaPlayer, with a 1000 ms duration and no
        // preparation delay, so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(application, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(1000, 0))
        // Robolectric does not run the service on its own. It is built here and its binder
        // registered for bindService, so the app talks to this instance.
        val service = Robolectric.buildService(AudioNotificationService::class.java).create().get()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, AudioNotificationService::class.java), service.onBind(Intent()))

        // Row 2 is Surah Al-Falaq, whose start intent must carry the 1012 audio URL.
        row(list, 2).findViewById<View>(R.id.play_iamge).performClick()
        val started = playerStart()
        assertEquals("play_audio", started.action)
        assertEquals(url, started.getStringExtra("media_url"))
        // Robolectric only records service starts, so the intent is delivered to onStartCommand by
        // hand. The start ids 1, 2 and 3 simply increase with each call.
        service.onStartCommand(started, 0, 1)
        waitFor("playback") { service.isPlaying }
        val notification = shadowOf(service).lastForegroundNotification
        // Inflates the notification's RemoteViews into a throwaway parent to read the track name
        // it shows.
        val shown = notification.contentView.apply(application, FrameLayout(application))
        assertEquals("Surah Al-Falaq", shown.findViewById<TextView>(R.id.status_bar_track_name).text.toString())

        // the notification's pause and close buttons
        service.onStartCommand(Intent(application, AudioNotificationService::class.java).setAction("pause"), 0, 2)
        // The pause action stops playback, and the stop action below takes the service out of the
        // foreground.
        assertFalse(service.isPlaying)
        service.onStartCommand(Intent(application, AudioNotificationService::class.java).setAction("stop"), 0, 3)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun homeItems5And6ListProgrammesAndOpenThePlayerScreen() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        // Home list row 5 opens the programme list. Its three clips show with part 1 last.
        val tafseer: QuranKayMutaliqpProgramDetail = start(clickRow(home, home.findViewById(R.id.home_list), 5))
        val tafseerList = tafseer.findViewById<RecyclerView>(R.id.media_list)
        waitForRows(tafseerList, listOf("Tafseer of Surah Al-Ikhlas", "Tafseer of Surah Al-Fatiha, part 2", "Tafseer of Surah Al-Fatiha, part 1"), R.id.media_title)

        // Row 2 is part 1, the clip whose video is checked below.
        val player: MediaPlayerActivity = start(openRow(tafseer, tafseerList, 2))
        val name = player.findViewById<TextView>(R.id.name)
        waitFor("the clip's name") { name.text == "Tafseer of Surah Al-Fatiha, part 1" }
        // a clip with audio and video opens as video, which the phone's player plays
        player.findViewById<View>(R.id.play_btn).performClick()
        // The video is handed off through ACTION_VIEW on its URL, not played inside the app.
        val video = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals(System.getProperty("alquran.server") + "media/video/6001.mp4", video.dataString)

        // Row 6 opens another Listening. Its second category lists two tajweed programmes.
        val listening: Listening = start(clickRow(home, home.findViewById(R.id.home_list), 6))
        val programmes: QuranKayMutaliqpProgramDetail = start(openRow(listening, listening.findViewById(R.id.cat_list), 1))
        waitForRows(programmes.findViewById(R.id.media_list), listOf("Tajweed: the long vowels", "Tajweed: the letters' points of articulation"), R.id.media_title)
    }

    @Test
    fun aSearchNarrowsTheClipsAndAFoundClipIsSharedDownloadedAndDeleted() {
        // Starts the clip list directly with category 102 and a heading, skipping the home screen.
        val intent = Intent(application, ListeningDetailList::class.java).putExtra("id", 102).putExtra(Constant.HEADING_TITLE, "Tilawat")
        val clips: ListeningDetailList = start(intent)
        val list = clips.findViewById<RecyclerView>(R.id.cat_list)
        waitForRows(list, listOf("Surah Al-Kawthar", "Surah Al-Ikhlas", "Surah Al-Falaq", "Surah An-Nas"))
        // menu_img1 shows the search field. "al-f" is expected to narrow the four rows to Surah
        // Al-Falaq alone, so the filter ignores case.
        clips.findViewById<View>(R.id.menu_img1).performClick()
        clips.findViewById<EditText>(R.id.search_tialwat).setText("al-f")
        waitForRows(list, listOf("Surah Al-Falaq"))

        // the found clip's row acts on that clip
        row(list, 0).findViewById<View>(R.id.share_layout).performClick()
        val shared = shadowOf(clips).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val url = System.getProperty("alquran.server") + "media/audio/1012.mp3"
        // The shared text is the title, a newline, then the clip URL.
        assertEquals("Surah Al-Falaq\n$url", shared.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        row(list, 0).findViewById<View>(R.id.download_layout).performClick()
        // While the download runs, the row's button reads as cancel.
        assertEquals(text(R.string.cancel_text), row(list, 0).findViewById<TextView>(R.id.download_text).text.toString())
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        // The download id is kept in a long preference keyed by the clip title plus ".mp3".
        val request = downloads.getRequest(getLongPreference(application, "Surah Al-Falaq.mp3"))
        assertEquals(url, shadowOf(request).uri.toString())

        // The host's part: the download finishes, on mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Storage is mounted and a file is written at the request's destination before the
        // completion broadcast, so the row can show delete.
        File(shadowOf(request).destination.path!!).writeText("audio")
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        application.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // After the broadcast, the row is expected to offer delete.
        waitFor("the delete button") { row(list, 0).findViewById<TextView>(R.id.download_text).text == text(R.string.delete_text) }

        // Delete removes the downloaded file, and the row goes back to download.
        row(list, 0).findViewById<View>(R.id.download_layout).performClick()
        assertFalse(File(shadowOf(request).destination.path!!).exists())
        assertEquals(text(R.string.download_text), row(list, 0).findViewById<TextView>(R.id.download_text).text.toString())
    }

    @Test
    fun aClipPlayedFromTheSearchIsTheRowTheCategoryReopensAt() {
        val clips: ListeningDetailList = start(Intent(application, ListeningDetailList::class.java).putExtra("id", 102).putExtra(Constant.HEADING_TITLE, "Tilawat"))
        val list = clips.findViewById<RecyclerView>(R.id.cat_list)
        waitForRows(list, listOf("Surah Al-Kawthar", "Surah Al-Ikhlas", "Surah Al-Falaq", "Surah An-Nas"))
        clips.findViewById<View>(R.id.menu_img1).performClick()
        clips.findViewById<EditText>(R.id.search_tialwat).setText("al-f")
        waitForRows(list, listOf("Surah Al-Falaq"))
        val service = Robolectric.buildService(AudioNotificationService::class.java).create().get()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, AudioNotificationService::class.java), service.onBind(Intent()))
        // The one filtered row stores 2 in TILAWAT. That is its position in the full list (Kawthar
        // 0, Ikhlas 1, Falaq 2), not 0 in the filtered list.
        row(list, 0).findViewById<View>(R.id.play_iamge).performClick()
        assertEquals(2, getIntPreference(application, Constant.TILAWAT, -1))
    }

    @Test
    fun theCacheServesTheCategoriesAndClipsOffline() {
        // Local functions, so each call starts a new activity, with listening_type 4 for the
        // categories and id 101 for the clips.
        fun categories() = start<Listening>(Intent(application, Listening::class.java).putExtra("listening_type", 4).putExtra(Constant.HEADING_TITLE, "Tilawat"))
        fun clips() = start<ListeningDetailList>(Intent(application, ListeningDetailList::class.java).putExtra("id", 101).putExtra(Constant.HEADING_TITLE, "Tilawat"))
        val fatiha = listOf("Surah Al-Fatiha (mujawwad)", "Surah Al-Fatiha (murattal)")
        // The first pass runs with the network available: three categories and two Fatiha clips
        // for category 101.
        waitFor("3 categories") { categories().findViewById<RecyclerView>(R.id.cat_list).adapter!!.itemCount == 3 }
        waitForRows(clips().findViewById(R.id.cat_list), fatiha)

        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        // With no active network, the app is expected to show the No Internet toast and fall back
        // on what the first pass loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val listening = categories()
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast())
        waitFor("the cached categories") { listening.findViewById<RecyclerView>(R.id.cat_list).adapter!!.itemCount == 3 }
        // The first category still opens with id 101 while offline.
        assertEquals(101, openRow(listening, listening.findViewById(R.id.cat_list), 0).getIntExtra("id", 0))
        waitForRows(clips().findViewById(R.id.cat_list), fatiha)
    }

    @Test
    fun thePlayerScreenPlaysAnAudioClipDownloadsCancelsAndSharesItsLink() {
        // Starts the programme list directly with id 608 and category type 6.
        val programmes: QuranKayMutaliqpProgramDetail = start(Intent(application, QuranKayMutaliqpProgramDetail::class.java)
            .putExtra("id", 608).putExtra(Constant.HEADING_TITLE, "Tafseer").putExtra(Constant.CATEGORY_TYPE, 6))
        val list = programmes.findViewById<RecyclerView>(R.id.media_list)
        waitForRows(list, listOf("Tafseer of Surah Al-Ikhlas", "Tafseer of Surah Al-Fatiha, part 2", "Tafseer of Surah Al-Fatiha, part 1"), R.id.media_title)
        // Row 1 is part 2, whose audio URL is 6002.mp3.
        val player: MediaPlayerActivity = start(openRow(programmes, list, 1))
        val name = player.findViewById<TextView>(R.id.name)
        waitFor("the clip's name") { name.text == "Tafseer of Surah Al-Fatiha, part 2" }

        val url = System.getProperty("alquran.server") + "media/audio/6002.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(1000, 0))
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        player.findViewById<View>(R.id.play_btn).performClick()
        // This screen plays through the DownloadViewModel from the application's Kodein container,
        // so playback is checked on that MediaPlayer.
        waitFor("playback") { (application as KodeinAware).kodein.direct.instance<DownloadViewModel>().mediaPlayer?.isPlaying == true }

        player.findViewById<View>(R.id.downalod).performClick()
        val download = player.findViewById<TextView>(R.id.downlaod)
        // Here the cancel label comes from Constant.CANCEL, not from a string resource as in the
        // list row.
        assertEquals(Constant.CANCEL, download.text.toString())
        // This download's preference key is the file name from the URL, 6002.mp3, not the
        // title-based key used in the list test.
        val request = shadowOf(application.getSystemService(DownloadManager::class.java)).getRequest(getLongPreference(application, "6002.mp3"))
        assertEquals(url, shadowOf(request).uri.toString())

        player.findViewById<View>(R.id.share).performClick()
        val shared = shadowOf(player).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share text here is the title, space, newline, space, then the URL, unlike the format
        // in the list row.
        assertEquals("Tafseer of Surah Al-Fatiha, part 2 \n $url", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
