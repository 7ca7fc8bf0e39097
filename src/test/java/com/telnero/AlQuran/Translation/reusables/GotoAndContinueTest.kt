/*
 * Drives Homepage's Go to and Continue dialogs and checks the intent each one starts. goToSurahOne
 * opens Go to through the drawer's click handler, types 1 on the app keyboard, picks the first row
 * and waits for the seven ayat of surah 1; submit then enters an ayat number and presses the
 * button. The Continue test first opens each reader, tafseer at ayat 5, Quran at para 30 and the
 * translation list of surah 112, and only then builds a home whose dialog should lead back to each
 * place.
 */
package com.telnero.AlQuran.Translation.reusables

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerAayatListWithTranslation
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.activities.tafseerContent.awaitStarted
import com.telnero.AlQuran.Translation.activities.tafseerContent.dialogView
import com.telnero.AlQuran.Translation.activities.tafseerContent.html
import com.telnero.AlQuran.Translation.activities.tafseerContent.openTafseerAt
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.utils.colorIndex
import com.telnero.AlQuran.Translation.variables.ComeFrom
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.SurahParaType
import net.telnero.keyboard.CustomKeyboardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GotoAndContinueTest {
    @get:Rule val databases = DatabasesRule()

    private fun home() = Robolectric.buildActivity(Homepage::class.java).setup().get()

    /** Home's drawer "Go to", surah 1 picked after typing its number on the app keyboard. */
    private fun goToSurahOne(home: Homepage): View {
        // Calls the drawer's handler with the localized Go to label, as a drawer tap would.
        home.onClickwithIdParameter(home.applyResource().getString(R.string.go_to))
        val dialog = home.dialogView()
        val goto = home.supportFragmentManager.findFragmentByTag("editLocation") as GotoDialog
        // The surahs load in the background; typing before they arrive would filter an empty list.
        waitFor("the surahs") { goto.surahList.isNotEmpty() }
        val keyboard = dialog.findViewById<CustomKeyboardView>(R.id.keyboardView)
        assertEquals(View.VISIBLE, keyboard.visibility)
        // '1'.code is 49, the key code the keyboard's handler gets for the digit 1.
        keyboard.onKey('1'.code, null)
        val surahs = dialog.findViewById<RecyclerView>(R.id.sura_list)
        // Rows exist only after the RecyclerView lays out, so the wait is for a holder at position
        // 0.
        waitFor("the surah list") { surahs.findViewHolderForAdapterPosition(0) != null }
        surahs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Surah 1 has seven ayat, so 3 is accepted below and 8 is one past the end.
        waitFor("the ayat of surah 1") { goto.surahId == 1 && goto.aayatList.size == 7 }
        return dialog
    }

    private fun View.submit(ayat: String) {
        findViewById<EditText>(R.id.aayat_surah).setText(ayat)
        findViewById<View>(R.id.submit_btn).performClick()
    }

    @Test
    fun goToSurahAndAyatOpensItsTafseer() {
        val home = home()
        goToSurahOne(home).submit("3")
        val intent = awaitStarted(home, TafseerDetailPage::class.java)
        val list = intent.getParcelableArrayListExtra<tafsserListPopulationModel>(Constant.LIST)!!
        // CURRENTINDEX selects the shown item in LIST; the -1 default would make the lookup throw
        // and fail the test if the extra were missing.
        val shown = list[intent.getIntExtra(Constant.CURRENTINDEX, -1)]
        // surahId is compared as a number and aayatNumber as text, as the model holds them.
        assertEquals(listOf(1, "3"), listOf(shown.surahId, shown.aayatNumber))
    }

    @Test
    fun goToRefusesAnEmptyOrOutOfRangeAyat() {
        val home = home()
        val dialog = goToSurahOne(home)
        dialog.submit("")
        assertEquals(Constant.EMPTY_FIELD, ShadowToast.getTextOfLatestToast())
        dialog.submit("8")
        assertEquals(Constant.WRONG_VALUE, ShadowToast.getTextOfLatestToast())
        // Idles the main looper so any start posted by the refused submits has happened before
        // none is asserted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == TafseerDetailPage::class.java.name })
    }

    /**
     * Taps Continue and then the given choice, and waits for the reader that choice should start;
     * any choice other than Quran or translation is expected to open the tafseer page.
     */
    private fun Homepage.continueWith(choice: Int): Intent {
        findViewById<View>(R.id.last_read).performClick()
        dialogView().findViewById<View>(choice).performClick()
        return awaitStarted(this, when (choice) {
            R.id.last_read_quran -> Quran_Kareem_Read::class.java
            R.id.last_read_translation -> TafseerAayatListWithTranslation::class.java
            else -> TafseerDetailPage::class.java
        })
    }

    @Test
    fun continueOpensTheLastPlaceOfEachReader() {
        val tafseer = openTafseerAt(5)
        // The tafseer page is left only after its HTML has loaded.
        waitFor("the tafseer page") { tafseer.html().isNotEmpty() }
        // Para 30 of the Quran reader, expected back later as the id extra.
        Robolectric.buildActivity(Quran_Kareem_Read::class.java,
            Intent().putExtra("surah_para", SurahParaType.PARAH.value).putExtra("id", 30)).setup()
        val list = Robolectric.buildActivity(TafseerAayatListWithTranslation::class.java, Intent().putExtras(Bundle().apply {
            putInt("surah_para", SurahParaType.SURAH.value); putInt("translation_type", 1); putInt("id", 112)
            putString("surahName", "اَلْاِخْلَاص"); putInt(Constant.BARCOLOR, colorIndex(0))
        })).setup().get()
        waitFor("the translation list") { list.totalAayat.isNotEmpty() }
        // The expected scroll position 2 comes from this call's index, not from the 1 passed next.
        list.onClickwithIdParameter(2, Constant.GOTO_TAFSEER_LIST_DIALOG)
        list.onClickwithIdParameter(1, ComeFrom.READQURANDIALOG.value)

        // Home is built after all three readers, so its Continue dialog reads the places they
        // left.
        val home = home()
        val lastTafseer = home.continueWith(R.id.last_read_tafseer)
        val shown = lastTafseer.getParcelableArrayListExtra<tafsserListPopulationModel>(Constant.LIST)!![lastTafseer.getIntExtra(Constant.CURRENTINDEX, -1)]
        assertEquals(listOf(1, "5"), listOf(shown.surahId, shown.aayatNumber))
        assertEquals(30, home.continueWith(R.id.last_read_quran).getIntExtra("id", 0))
        val lastTranslation = home.continueWith(R.id.last_read_translation)
        assertEquals(listOf(112, 2), listOf(lastTranslation.getIntExtra("id", 0), lastTranslation.getIntExtra(Constant.SCROLL_POSITION, -1)))
    }
}
