package com.telnero.AlQuran.Translation.activities.topics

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    @get:Rule val databases = DatabasesRule()

    /** The texts of [id] in the first [count] rows of [list], once they show. */
    private fun rows(list: RecyclerView, count: Int, id: Int): List<String> {
        waitFor("$count rows") { list.adapter!!.itemCount == count && list.findViewHolderForAdapterPosition(count - 1) != null }
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString().trim() }
    }

    private fun tap(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.parent_listener).performClick()

    @Test
    fun homeItemTwoListsTheSurahsAndAHeadingOpensTheTafseerOfItsAyat() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        val topics: TopicActivity = start(clickRow(home, home.findViewById(R.id.home_list), 2))
        val surahs = topics.findViewById<RecyclerView>(R.id.rcy_surah)
        assertEquals(listOf("اَلْفَاتِحَة", "اَلْاِخْلَاص", "اَلْفَلَق", "اَلنَّاس"), rows(surahs, 4, R.id.name))
        tap(surahs, 1)
        val headings: HeadingActivity = start(awaitStarted(topics, HeadingActivity::class.java))
        val list = headings.findViewById<RecyclerView>(R.id.rcy_topic)
        assertEquals(listOf("اللہ کی وحدانیت", "اللہ اولاد اور والدین سے پاک ہے"), rows(list, 2, R.id.tv_topic))
        tap(list, 1)
        val page: TafseerDetailPage = start(awaitStarted(headings, TafseerDetailPage::class.java))
        waitFor("the tafseer of ayat 3") { page.html().contains("\uFD3F3\uFD3E") }
    }
}
