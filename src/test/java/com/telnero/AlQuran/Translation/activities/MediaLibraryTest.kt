package com.telnero.AlQuran.Translation.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.telnero.AlQuran.Translation.LocalServerRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.volley.CategoryMedia
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older media library: its screens fetch through Volley from the local server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {
    @get:Rule val server = LocalServerRule()

    private fun category(id: Int, name: String) = CategoryMedia().apply { this.id = id; value = name; type = "Audio" }
    private val categories = arrayListOf(category(101, "Tilawat: Surah Al-Fatiha"), category(102, "Tilawat: Last para"))

    private fun titles(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.categoy_name).text.toString() }
    }

    @Test
    fun aCategoryListsItsClipsFromTheServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubMediaList::class.java)
            .putExtra("media_description_argument", categories).putExtra("id", 101).putExtra("heading", "Tilawat: Surah Al-Fatiha")
        val activity = Robolectric.buildActivity(SubMediaList::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mediaList)
        waitFor("the clips") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("سورۃ الفاتحہ (ترتیل)", "سورۃ الفاتحہ (تجوید)"), titles(list))
    }

    @Test
    fun aSearchListsTheMatchingClips() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchMenu::class.java)
            .putExtra("media_description_argument", categories).putExtra("parent_id", 0).putExtra("id", 0)
        val activity = Robolectric.buildActivity(SearchMenu::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.etSearch).setText("nas")
        activity.findViewById<View>(R.id.ibSearch).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.dataList)
        waitFor("the results") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("سورۃ الناس"), titles(list))
    }
}
