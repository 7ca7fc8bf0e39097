/*
 * Tests the home drawer and the introduction screens reached from it. Each drawer row from index 2
 * on is clicked. The started activity is checked by class, then started so that its header can be
 * compared with the drawer label. html reads the data the screen's WebView last loaded with a base
 * URL. The other tests cover the six tiles of the introduction grid and the two actions of the
 * contact screen.
 */
package com.telnero.AlQuran.Translation.activities.introduction

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.bookmark.BookmarkViewPager
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.start
import com.telnero.AlQuran.Translation.activities.search.Search
import com.telnero.AlQuran.Translation.activities.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroductionTest {
    @get:Rule val databases = DatabasesRule()

    /**
     * Returns an empty string when nothing was loaded, so the contains checks fail with empty text
     * as the message instead of a null error.
     */
    private fun html(activity: Activity) = shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL?.data ?: ""

    private fun header(activity: Activity) = activity.findViewById<TextView>(R.id.header_text).text.toString()

    @Test
    fun homesDrawerListsItsRowsAndEachOpensItsScreen() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        val drawer = home.findViewById<RecyclerView>(R.id.drawre_list)
        // Scrolls and idles the main looper before looking up the holder, because rows off screen
        // have no view holder. The !! throws if the row still has none.
        fun row(position: Int) = drawer.run { scrollToPosition(position); shadowOf(Looper.getMainLooper()).idle(); findViewHolderForAdapterPosition(position)!!.itemView }
        // Reading every label forces each row to be bound once.
        val labels = (0 until drawer.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.txtMenuItem).text.toString() }
        assertEquals(listOf("آخری مطالعہ", "آیت پر جائیں", "تعارف", "تلاش", "بک مارکس", "ترتیبات", "رموزِ اوقاف", "ختمِ قرآن",
            "ہمارے بارے میں", "رابطہ", "ایپ شیئر کریں"), labels)
        // Eight screens for drawer rows 2 to 9. Rows 6 and 7 both open Ramooz_Khatam, so the HTML
        // checks below tell them apart. Rows 0 and 1 are not clicked, and row 10 is handled last.
        val screens = listOf(IntroGrid::class.java, Search::class.java, BookmarkViewPager::class.java, SettingActivity::class.java,
            Ramooz_Khatam::class.java, Ramooz_Khatam::class.java, About::class.java, ContactUs::class.java)
        val pages = screens.mapIndexed { index, screen ->
            row(index + 2).performClick()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, opened.component!!.className)
            // index + 2 skips the first two rows, so each screen's header must equal the label of
            // the row that opened it.
            start<Activity>(opened).also { assertEquals(labels[index + 2], header(it)) }
        }
        // pages[4] and pages[5] are the two Ramooz_Khatam starts and pages[6] is About. The html
        // is also passed as the failure message.
        assertTrue(html(pages[4]), html(pages[4]).contains("Ramooz-e-Auqaf"))
        assertTrue(html(pages[5]), html(pages[5]).contains("Khatam-ul-Quran"))
        assertTrue(html(pages[6]), html(pages[6]).contains("a reader of the Holy Quran"))
        // The last row shares the app through a chooser whose wrapped intent's text includes the
        // package name.
        row(10).performClick()
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(home.packageName))
    }

    @Test
    fun theIntroductionGridOpensEachOfItsSixTexts() {
        val grid = Robolectric.buildActivity(IntroGrid::class.java).setup().get()
        // Each tile id is paired with text that its detail page's HTML must contain.
        val texts = listOf(R.id.niyat to "Niyat", R.id.siratJinanKayBarayMa to "About the tafseer", R.id.Khosiat to "Khususiyat",
            R.id.ishaat to "Ishaat", R.id.taaruf to "Musanif ka Taaruf", R.id.muqadma to "Muqadma")
        // Every tile starts IntroDetailWebview. The headers are collected in tile order and
        // compared at the end.
        val headers = texts.map { (tile, text) ->
            grid.findViewById<android.view.View>(tile).performClick()
            val page: IntroDetailWebview = start(shadowOf(grid).nextStartedActivity)
            assertTrue(html(page), html(page).contains(text))
            header(page)
        }
        assertEquals(listOf("نیت", "صراط الجنان کے بارے میں", "خصوصیات", "اشاعت", "مصنف کا تعارف", "مقدمہ"), headers)
    }

    @Test
    fun contactOpensTheWebsiteAndTheMailComposer() {
        val contact = Robolectric.buildActivity(ContactUs::class.java).setup().get()
        // The info view opens the website as the started intent's data.
        contact.findViewById<android.view.View>(R.id.info).performClick()
        assertEquals("https://www.organization.example/", shadowOf(contact).nextStartedActivity.dataString)
        contact.findViewById<android.view.View>(R.id.support).performClick()
        // The support view's started intent wraps an ACTION_SEND in EXTRA_INTENT. The test unwraps
        // it and checks the single recipient.
        val mail = shadowOf(contact).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@organization.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
