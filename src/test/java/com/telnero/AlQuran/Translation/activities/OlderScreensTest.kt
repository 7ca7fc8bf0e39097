/*
 * Robolectric tests that build two older screens, click their views and check the intents those
 * clicks start, read back through the activity shadow. The contact screen's header text is checked
 * first. Its info view opens a view intent for a web page, and its support view starts a chooser
 * that wraps a mail intent. The introduction grid's tile starts IntroDetailWebview with a "Type"
 * extra.
 */
package com.telnero.AlQuran.Translation.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.introduction.IntroDetailWebview
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screens of the older Java generation, started as their callers start them. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    @Test
    fun contactScreenOpensTheSupportPageAndAMailToSupport() {
        val activity = Robolectric.buildActivity(ContactUs::class.java).setup().get()
        assertEquals("رابطہ", activity.findViewById<TextView>(R.id.headertext).text.toString())

        activity.findViewById<TextView>(R.id.info).performClick()
        // nextStartedActivity removes the oldest unread started intent from the shadow's queue, so
        // each click's intent is read right after its click.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse("https://www.support-portal.example/"), page.data)

        activity.findViewById<TextView>(R.id.support).performClick()
        // The support click starts a chooser, so the mail recipients come from the intent wrapped
        // in EXTRA_INTENT; the !! fails the test if nothing is wrapped.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("help@support-portal.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun introductionTileOpensItsSection() {
        val activity = Robolectric.buildActivity(Introduction_Grid::class.java).setup().get()
        activity.findViewById<View>(R.id.Khosiat).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IntroDetailWebview::class.java.name, started.component!!.className)
        // The extra carries the clicked view's id name: the Khosiat tile passes "Khosiat".
        assertEquals("Khosiat", started.getStringExtra("Type"))
    }
}
