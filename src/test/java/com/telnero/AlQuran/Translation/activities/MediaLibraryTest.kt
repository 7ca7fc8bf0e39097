/*
 * Drives the media screens against a local server. Each test builds an activity with the extras
 * its caller would pass, waits for the list adapter to fill from the server, then compares the
 * rendered row titles in order. category() builds the CategoryMedia records handed over as the
 * category and programme lists. titles() forces a layout so that the rows exist as child views.
 * openedFromCategories() holds the shared steps of the two category-card tests. The last test
 * follows a clip into the player and checks that closing the screen ends playback.
 */
package com.telnero.AlQuran.Translation.activities

import android.app.DownloadManager
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.model.Media
import com.telnero.AlQuran.Translation.volley.CategoryMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The older media library: its screens fetch through Volley from the local server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {
    /**
     * The player test builds its expected URL from the alquran.server system property, which gives
     * the server's base.
     */
    @get:Rule val server = LocalServerRule()
    @get:Rule val databases = DatabasesRule()

    /**
     * Every record has type Audio, and parent defaults to 0, which the top-level entries keep.
     */
    private fun category(id: Int, name: String, parent: Int = 0) = CategoryMedia().apply { this.id = id; value = name; type = "Audio"; parentid = parent }
    private val categories = arrayListOf(category(101, "Tilawat: Surah Al-Fatiha"), category(102, "Tilawat: Last para"))
    /**
     * 201 to 203 are top level, while 204 and 205 name 203 as their parent. The programme search
     * test passes this list with id 204.
     */
    private val programmes = arrayListOf(category(201, "Quran Studies"), category(202, "Tajweed Lessons"), category(203, "Tafseer Programs"),
        category(204, "Tafseer: Surah Al-Mulk", 203), category(205, "Tafseer: Surah Ya-Sin", 203))

    /**
     * Measures the list and lays it out in a 1000 × 5000 box so RecyclerView creates child views,
     * then reads each child's name view in child order. Only rows that fit in that box are
     * returned.
     */
    private fun titles(list: RecyclerView, nameView: Int = R.id.categoy_name): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(nameView).text.toString() }
    }

    /** MediaCategory started with the home card's [type] lists the three served categories; tapping [row] starts the screen returned. */
    private fun openedFromCategories(type: String, row: Int): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaCategory::class.java).putExtra("Type", type)
        val activity = Robolectric.buildActivity(MediaCategory::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.cat_list)
        // The null check lets the wait run before the screen has attached any adapter.
        waitFor("the categories") { list.adapter != null && list.adapter!!.itemCount > 0 }
        // The server serves exactly three categories, so row must be 0, 1 or 2.
        assertEquals(3, list.adapter!!.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        // The click goes to the row's main_parent view, which carries the listener, not to the row
        // itself.
        list.getChildAt(row).findViewById<View>(R.id.main_parent).performClick()
        // Returns the intent the screen started without running it, so the caller can check its
        // target and build it.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aCategoryListsItsClipsFromTheServer() {
        // Passes the category list, the chosen id 101 and its heading, the extras SubMediaList is
        // started with.
        val intent = Intent(RuntimeEnvironment.getApplication(), SubMediaList::class.java)
            .putExtra("media_description_argument", categories).putExtra("id", 101).putExtra("heading", "Tilawat: Surah Al-Fatiha")
        val activity = Robolectric.buildActivity(SubMediaList::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mediaList)
        waitFor("the clips") { list.adapter!!.itemCount > 0 }
        // Category 101 has two clips, compared in server order.
        assertEquals(listOf("سورۃ الفاتحہ (ترتیل)", "سورۃ الفاتحہ (تجوید)"), titles(list))
    }

    @Test
    fun theMediaCardListsTheCategoriesAndOneOpensItsClips() {
        // as HomePageAdapter starts it: "Type" is the media card's title
        val opened = openedFromCategories("سنئے", 1)
        assertEquals(SubMediaList::class.java.name, opened.component!!.className)
        assertEquals("Tilawat: Last para", opened.getStringExtra("heading"))
        val clips = Robolectric.buildActivity(SubMediaList::class.java, opened).setup().get().findViewById<RecyclerView>(R.id.mediaList)
        waitFor("the clips") { clips.adapter!!.itemCount > 0 }
        // The opened category lists four clips, in server order.
        assertEquals(listOf("سورۃ الناس", "سورۃ الفلق", "سورۃ الاخلاص", "سورۃ الکوثر"), titles(clips))
    }

    @Test
    fun aSearchListsTheMatchingClips() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchMenu::class.java)
            .putExtra("media_description_argument", categories).putExtra("parent_id", 0).putExtra("id", 0)
        val activity = Robolectric.buildActivity(SearchMenu::class.java, intent).setup().get()
        // The query is typed and then submitted with the search button, and only the matching clip
        // is listed.
        activity.findViewById<EditText>(R.id.etSearch).setText("nas")
        activity.findViewById<View>(R.id.ibSearch).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.dataList)
        waitFor("the results") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("سورۃ الناس"), titles(list))
    }

    @Test
    fun aDownloadFinishingBeforeAnySearchLeavesTheSearchScreenOpen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchMenu::class.java)
            .putExtra("media_description_argument", categories).putExtra("parent_id", 0).putExtra("id", 0)
        val activity = Robolectric.buildActivity(SearchMenu::class.java, intent).setup().get()
        // A download-complete broadcast arrives before any search has run. Idling the main looper
        // delivers it, and the screen must still be open afterwards.
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theProgrammesCardOpensAProgrammesSubCategoriesAndOneListsItsClips() {
        // as HomePageAdapter's Quranic Program card starts it
        val opened = openedFromCategories("muftiqasim", 2)
        assertEquals(MuftiQasimMedaiCategory::class.java.name, opened.component!!.className)
        val category = Robolectric.buildActivity(MuftiQasimMedaiCategory::class.java, opened).setup().get()
        val tiles = category.findViewById<RecyclerView>(R.id.category)
        waitFor("the programmes") { tiles.adapter != null && tiles.adapter!!.itemCount > 0 }
        // Tiles show their names in tv_main_heading, so titles reads that view.
        assertEquals(listOf("Tafseer: Surah Al-Mulk", "Tafseer: Surah Ya-Sin"), titles(tiles, R.id.tv_main_heading))
        // Tapping the first tile starts the programme screen, whose intent is taken from the
        // category activity and built directly.
        tiles.getChildAt(0).performClick()
        val program = Robolectric.buildActivity(MuftiQasimProgram::class.java, shadowOf(category).nextStartedActivity).setup().get()
        val clips = program.findViewById<RecyclerView>(R.id.rcy_update)
        waitFor("the clips") { clips.adapter!!.itemCount > 0 }
        assertEquals(listOf("تفسیر سورۃ الملک، حصہ 1", "تفسیر سورۃ الملک، حصہ 2"), titles(clips, R.id.rcy_name))
    }

    @Test
    fun aProgrammeSearchListsTheMatchingClipsOfTheProgrammes() {
        // as MuftiQasimProgram's search icon starts it; the scope is each programme's sub-categories
        val intent = Intent(RuntimeEnvironment.getApplication(), MuftiQasimSearch::class.java)
            .putExtra("search_media_description_argument", programmes).putExtra("parent_id", 0).putExtra("index", 0).putExtra("id", 204)
        val activity = Robolectric.buildActivity(MuftiQasimSearch::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_text).setText("tafseer")
        activity.findViewById<View>(R.id.search_btn).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.rcy_update)
        waitFor("the results") { list.adapter!!.itemCount > 0 }
        // The results hold both Al-Mulk clips and a Ya-Sin clip, so the search reaches past
        // category 204 alone.
        assertEquals(listOf("تفسیر سورۃ الملک، حصہ 1", "تفسیر سورۃ الملک، حصہ 2", "تفسیر سورۃ یٰسین"), titles(list, R.id.rcy_name))
    }

    @Test
    fun aProgrammesClipOpensInThePlayerAndPlaysUntilTheScreenCloses() {
        // as MuftiQasimMedaiCategory's programme tile starts it
        val mulk = Media().apply { id = 204; title = "Tafseer: Surah Al-Mulk"; count = 2 }
        val intent = Intent(RuntimeEnvironment.getApplication(), MuftiQasimProgram::class.java).putExtra("search_media_description_argument", programmes)
            .putExtra("type", "muftiqasim").putExtra("cat_id", 204).putExtra("index", 0).putExtra("media_description_argument", mulk)
        val program = Robolectric.buildActivity(MuftiQasimProgram::class.java, intent).setup().get()
        val clips = program.findViewById<RecyclerView>(R.id.rcy_update)
        // Waits for exactly two rows, then lays them out so row 1, the second clip, exists and can
        // be clicked.
        waitFor("the clips") { clips.adapter!!.itemCount == 2 }
        clips.measure(0, 0); clips.layout(0, 0, 1000, 5000)
        clips.getChildAt(1).performClick()
        // The controller is kept so the same activity can later be paused, stopped and destroyed.
        val screen = Robolectric.buildActivity(MuftiQasimPlayer::class.java, shadowOf(program).nextStartedActivity).setup()
        val player = screen.get()
        assertEquals("تفسیر سورۃ الملک، حصہ 2", player.findViewById<TextView>(R.id.name).text.toString())

        // The file the player is expected to stream from the server's media/audio path.
        val url = System.getProperty("alquran.server") + "media/audio/2042.mp3"
        // Gives the shadow player 5000 ms of media for that source. Without registered info for
        // the URL, the shadow player can't prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(5000, 0))
        var playing: MediaPlayer? = null
        // Captures the MediaPlayer the screen creates when play is pressed.
        ShadowMediaPlayer.setCreateListener { mediaPlayer, _ -> playing = mediaPlayer }
        player.findViewById<View>(R.id.play_btn).performClick()
        // Playback starts after preparation, so the test polls isPlaying.
        waitFor("playback") { playing?.isPlaying == true }
        assertEquals(url, shadowOf(playing!!).sourceUri.toString())

        // Closing the screen must release the player, leaving it in the END state that MediaPlayer
        // enters on release.
        screen.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing!!).state)
    }
}
