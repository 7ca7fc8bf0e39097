/*
 * Covers the topics flow: the list of surahs with headings, each surah's headings, and the tafseer
 * page or introduction they open. rows waits until the adapter holds the expected count and the
 * last holder is bound, then reads each row's text. tap clicks a row's parent_listener view. Some
 * tests first change the databases directly, grouping ayat or deleting headings, to reach other
 * branches. Others feed a speech result or typed text into the heading search.
 */
package com.telnero.AlQuran.Translation.activities.topics

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.clickRow
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.start
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.activities.tafseerContent.awaitStarted
import com.telnero.AlQuran.Translation.activities.tafseerContent.html
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.activities.surah_intro.SurahIntroDetail
import com.telnero.AlQuran.Translation.database.content.SiratDatabase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    @get:Rule val databases = DatabasesRule()

    /** The texts of [id] in the first [count] rows of [list], once they show. */
    private fun rows(list: RecyclerView, count: Int, id: Int): List<String> {
        // Requires an exact item count, so a list holding more rows than expected never satisfies
        // the wait.
        waitFor("$count rows") { list.adapter!!.itemCount == count && list.findViewHolderForAdapterPosition(count - 1) != null }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString().trim() }
    }

    /**
     * Expects the row to be bound already, as rows has just waited for it.
     */
    private fun tap(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.parent_listener).performClick()

    @Test
    fun homeItemTwoListsTheSurahsAndAHeadingOpensTheTafseerOfItsAyat() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        // Home row 2 opens TopicActivity, which lists the four surahs in the test data.
        val topics: TopicActivity = start(clickRow(home, home.findViewById(R.id.home_list), 2))
        val surahs = topics.findViewById<RecyclerView>(R.id.rcy_surah)
        assertEquals(listOf("اَلْفَاتِحَة", "اَلْاِخْلَاص", "اَلْفَلَق", "اَلنَّاس"), rows(surahs, 4, R.id.name))
        // Row 1 is the second surah, whose headings open in HeadingActivity.
        tap(surahs, 1)
        val headings: HeadingActivity = start(awaitStarted(topics, HeadingActivity::class.java))
        val list = headings.findViewById<RecyclerView>(R.id.rcy_topic)
        assertEquals(listOf("اللہ کی وحدانیت", "اللہ اولاد اور والدین سے پاک ہے"), rows(list, 2, R.id.tv_topic))
        // The second heading opens the tafseer page at ayat 3.
        tap(list, 1)
        val page: TafseerDetailPage = start(awaitStarted(headings, TafseerDetailPage::class.java))
        waitFor("the tafseer of ayat 3") { page.html().contains("\uFD3F3\uFD3E") }
    }

    @Test
    fun theHeardOrTypedSearchFiltersTheSurahsHeadingsAndSaysWhenNoneMatch() {
        // Granted before the tap on the search icon, which then starts a speech-recognition intent
        // for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val headings: HeadingActivity = start(Intent(RuntimeEnvironment.getApplication(), HeadingActivity::class.java).putExtra("surah_no", 113))
        val list = headings.findViewById<RecyclerView>(R.id.rcy_topic)
        // Surah 113 shows three headings, and the list must be loaded before searching.
        rows(list, 3, R.id.tv_topic)
        headings.findViewById<View>(R.id.img_search).performClick()
        val asked = shadowOf(headings).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        // The recognizer's result comes back as the query. It filters the list to two headings,
        // and tv_record reports that count.
        shadowOf(headings).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("شر")))
        assertEquals(listOf("جادو کے شر سے پناہ", "حاسد کے شر سے پناہ"), rows(list, 2, R.id.tv_topic))
        assertEquals("Records: 2", headings.findViewById<TextView>(R.id.tv_record).text.toString())
        // Typing in et_search filters too. A term with no match hides the list and shows
        // not_fond_tv.
        headings.findViewById<EditText>(R.id.et_search).setText("وحدانیت")
        waitFor("no match") { headings.findViewById<View>(R.id.not_fond_tv).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
        // An empty query restores all three headings.
        headings.findViewById<EditText>(R.id.et_search).setText("")
        waitFor("the whole list again") { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 3 }
    }

    @Test
    fun aHeadingInsideAGroupOfAyatOpensThatGroup() {
        // Puts ayat 3 to 5 of surah 113 under one groupId, written straight to the database before
        // the screen opens.
        QuranDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
            .execSQL("update translation set groupId = 6339 where ayatId in (select ayatId from aayaat where surahId = 113 and ayatNumber between 3 and 5)")
        val headings: HeadingActivity = start(Intent(RuntimeEnvironment.getApplication(), HeadingActivity::class.java).putExtra("surah_no", 113))
        val list = headings.findViewById<RecyclerView>(R.id.rcy_topic)
        assertEquals("جادو کے شر سے پناہ", rows(list, 3, R.id.tv_topic)[1])
        tap(list, 1)
        val opened = awaitStarted(headings, TafseerDetailPage::class.java)
        // The page receives the whole ayat list plus CURRENTINDEX. The item at that index is the
        // group, numbered "3-5".
        val ayat = opened.getParcelableArrayListExtra<tafsserListPopulationModel>(Constant.LIST)!!
        assertEquals("3-5", ayat[opened.getIntExtra(Constant.CURRENTINDEX, -1)].aayatNumber)
    }

    @Test
    fun aSurahWithoutHeadingsOpensItsIntroduction() {
        // Deletes every heading of surah 114 so that its row takes the no-headings branch.
        SiratDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL("delete from book_heading where surah_no = 114")
        val topics = Robolectric.buildActivity(TopicActivity::class.java).setup().get()
        val surahs = topics.findViewById<RecyclerView>(R.id.rcy_surah)
        rows(surahs, 4, R.id.name)
        // Row 3 is surah 114. Having no headings, it starts SurahIntroDetail with the surah's
        // number and name.
        tap(surahs, 3)
        val opened = awaitStarted(topics, SurahIntroDetail::class.java)
        assertEquals(listOf(114, "اَلنَّاس"), listOf(opened.getIntExtra(Constant.SURAHNUMBER, 0), opened.getStringExtra("surahName")))
    }
}
