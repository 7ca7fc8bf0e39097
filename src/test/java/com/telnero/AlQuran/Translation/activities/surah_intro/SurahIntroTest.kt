/*
 * Walks from Home to one surah's introduction. Home row 7 opens the surah list, whose row 1
 * carries surah 112 in its intent, and the detail screen loads the text into a WebView. Each of
 * the four cards reloads that WebView with another section, read back through the shadow's last
 * loadDataWithBaseURL. The zoom dialog's seek bar then sets the WebView's text zoom.
 */
package com.telnero.AlQuran.Translation.activities.surah_intro

import android.view.View
import android.webkit.WebView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.clickRow
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.start
import com.telnero.AlQuran.Translation.activities.tafseerContent.dialogView
import com.telnero.AlQuran.Translation.variables.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurahIntroTest {
    @get:Rule val databases = DatabasesRule()

    /**
     * Reads the HTML last handed to loadDataWithBaseURL on the intro WebView, through its
     * Robolectric shadow. Before any load it gives an empty string, so contains checks fail and
     * waitFor keeps polling.
     */
    private fun SurahIntroDetail.html() = shadowOf(findViewById<WebView>(R.id.surah_intro)).lastLoadDataWithBaseURL?.data ?: ""

    @Test
    fun homeItemSevenOpensASurahsIntroductionWithItsFourPartsAndZoom() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        val list: SurahIntroList = start(clickRow(home, home.findViewById(R.id.home_list), 7))
        val opened = clickRow(list, list.findViewById<RecyclerView>(R.id.surah_list), 1)
        // The 0 default would show that the SURAHNUMBER extra was missing from the intent.
        assertEquals(112, opened.getIntExtra(Constant.SURAHNUMBER, 0))
        val detail: SurahIntroDetail = start(opened)
        // The first load shows the same text as the fourth card, which is clicked last in the loop
        // below.
        waitFor("the introduction") { detail.html().contains("سورۂ اخلاص مکی سورت ہے") }
        // Each assertion follows its click without polling, so the card's text must already be in
        // the WebView when performClick returns.
        for ((card, text) in listOf(R.id.third_card to "اللہ کی وحدانیت، اس کی بے نیازی", R.id.second_card to "دشمنِ اسلام کا انجام",
            R.id.first_card to "تہائی قرآن", R.id.forth_card to "سورۂ اخلاص مکی سورت ہے")) {
            detail.findViewById<View>(card).performClick()
            assertTrue(detail.html(), detail.html().contains(text))
        }
        // menu_img1 opens the zoom dialog, found by its fragment tag through dialogView.
        detail.findViewById<View>(R.id.menu_img1).performClick()
        val zoom = detail.dialogView()
        zoom.findViewById<SeekBar>(R.id.seekFontSize).progress = 20
        zoom.findViewById<View>(R.id.done).performClick()
        // With progress 20 and done, the WebView's textZoom must read 160.
        assertEquals(160, detail.findViewById<WebView>(R.id.surah_intro).settings.textZoom)
    }
}
