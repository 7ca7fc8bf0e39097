/*
 * Follows the older start-up chain screen by screen, building each activity from the intent its
 * predecessor started, as read through startedBy. The first test checks six home cards, that card
 * 1 opens ParaAndSurah, and that drawer rows 0 and 3 open Introduction_Grid and Search. The second
 * opens an ayat's tafseer from the reader, so the home footer's last-reading dialog has a tafseer
 * to reopen. The third opens the reading list's first surah in ReadQuranList.
 */
package com.telnero.AlQuran.Translation.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.loadedPage
import com.telnero.AlQuran.Translation.TestSupport.startedBy
import com.telnero.AlQuran.Translation.TestSupport.tapSurah
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.Utilities.Constants
import com.telnero.AlQuran.Translation.activities.search.Search
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The older generation's start: SplashScreen → HomePage, its cards and drawer, and the reading list a card opens. */
@RunWith(RobolectricTestRunner::class)
class OlderHomeTest {
    @get:Rule val databases = DatabasesRule()

    @Test
    fun splashOpensHomeWhoseCardsAndDrawerRowsOpenTheirScreens() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val homeIntent = startedBy(splash)
        assertEquals(HomePage::class.java.name, homeIntent.component!!.className)

        val home = Robolectric.buildActivity(HomePage::class.java, homeIntent).setup().get()
        val cards = home.findViewById<RecyclerView>(R.id.rcyHomePage)
        // Waits for both the card count and a bound holder at position 1, since the click below
        // needs that row to exist.
        waitFor("the cards") { cards.adapter?.itemCount == 6 && cards.findViewHolderForAdapterPosition(1) != null }
        // MaterialRippleLayout hands its click listener to its child
        (cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.material_effect) as ViewGroup).getChildAt(0).performClick()
        assertEquals(ParaAndSurah::class.java.name, startedBy(home).component!!.className)

        val drawer = home.findViewById<ListView>(R.id.lstMenu)
        // The drawer has one row per entry of the menu_list3 array.
        assertEquals(home.resources.getStringArray(R.array.menu_list3).size, drawer.adapter.count)
        for ((row, screen) in listOf(0 to Introduction_Grid::class.java, 3 to Search::class.java)) {
            // Each row's started screen is read straight after its click, so the next row's intent
            // isn't mixed up with it.
            drawer.performItemClick(null, row, 0)
            assertEquals(screen.name, startedBy(home).component!!.className)
        }
    }

    @Test
    fun lastReadingDialogReopensTheLastReadTafseer() {
        // Constants.isIntro is static and outlives a test, so it is set here instead of being left
        // as an earlier test set it.
        Constants.isIntro = false
        val home = Robolectric.buildActivity(HomePage::class.java, startedBy(Robolectric.buildActivity(SplashScreen::class.java).setup().get())).setup().get()
        val cards = home.findViewById<RecyclerView>(R.id.rcyHomePage)
        waitFor("the cards") { cards.findViewHolderForAdapterPosition(1) != null }
        (cards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.material_effect) as ViewGroup).getChildAt(0).performClick()
        val chooser = Robolectric.buildActivity(ParaAndSurah::class.java, startedBy(home)).setup().get()
        // Taps row 1 of the chooser's surah list, which starts ReadAyat.
        tapSurah(chooser.findViewById(R.id.recyclerview), 1)
        val reader = Robolectric.buildActivity(ReadAyat::class.java, startedBy(chooser)).setup().get()
        val ayat = reader.findViewById<RecyclerView>(R.id.lstAayaat)
        // Laid out 4000 pixels tall so the holder at position 3 exists.
        ayat.measure(0, 0); ayat.layout(0, 0, 480, 4000)
        // The row's menu (AyatBookMarkCustomDialog) opens its tafseer
        ayat.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.burger_menu).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tafseer).performClick()
        // The tafseer screen is built once from the reader so there is a last-read tafseer for the
        // home dialog.
        Robolectric.buildActivity(ReadTafseer::class.java, startedBy(reader)).setup()

        // Back home, the footer's last-reading dialog (LastReadingDialog) → tafseer
        home.findViewById<View>(R.id.read_img).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tafseer).performClick()
        val tafseer = Robolectric.buildActivity(ReadTafseer::class.java, startedBy(home)).setup().get()
        val page = loadedPage(tafseer, R.id.txtExplanation)
        // The reopened tafseer page must hold both expected phrases.
        assertTrue(page.contains("اللہ بے نیاز ہے۔") && page.contains("صمد وہ ہے جو کسی کا محتاج نہیں"))
    }

    @Test
    fun readingListOpensTheSurahInTheReader() {
        // Type is the header title the reading list is started with.
        val list = Robolectric.buildActivity(New_Read_List::class.java, Intent().putExtra("Type", "قرآن کریم")).setup().get()
        val surahs = list.findViewById<RecyclerView>(R.id.lstSurah)
        tapSurah(surahs, 0)
        val intent = startedBy(list)
        // Row 0 passes surah id 1 to the reader.
        assertEquals(1, intent.getIntExtra("id", 0))
        val reader = Robolectric.buildActivity(ReadQuranList::class.java, intent).setup().get()
        // The reader fills its rows later, so the test waits for a non-empty adapter.
        waitFor("the ayat") { reader.findViewById<RecyclerView>(R.id.quran_data).adapter!!.itemCount > 0 }
    }
}
