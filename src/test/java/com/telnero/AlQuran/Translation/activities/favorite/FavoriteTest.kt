/*
 * Tests the two FavoriteFragment pages of the Favorite screen. One page lists surahs marked
 * favourite in the reader. The other lists a fixed pair of surahs. listed picks a page by its
 * isFavorite flag, waits for the given number of rows and reads each row's name. The reader
 * helpers openReader, imageOf, start and clickRow drive the screens that lead here.
 */
package com.telnero.AlQuran.Translation.activities.favorite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.TestSupport.waitFor
import com.telnero.AlQuran.Translation.activities.quran_read_content.home.Homepage
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.clickRow
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.imageOf
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.openReader
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.start
import com.telnero.AlQuran.Translation.fragments.FavoriteFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    @get:Rule
    val databases = DatabasesRule()

    /** The surah names listed on the Favorite page that [favourites] picks, once [count] rows show. */
    private fun listed(favorite: Favorite, favourites: Boolean, count: Int): Pair<RecyclerView, List<String>> {
        // Both pages are FavoriteFragment instances in the fragment manager. The cast would throw
        // if any other fragment were attached.
        val page = favorite.supportFragmentManager.fragments.first { (it as FavoriteFragment).isFavorite == favourites }
        val list = page.requireView().findViewById<RecyclerView>(R.id.name_list)
        // Waiting for the last row's view holder, and not just the adapter count, ensures every
        // row is laid out before its name is read.
        waitFor("$count surahs") { list.adapter!!.itemCount == count && list.findViewHolderForAdapterPosition(count - 1) != null }
        return list to (0 until count).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
    }

    @Test
    fun aSurahMadeFavouriteInTheReaderListsUnderMuntakhibAndTheFamousOnesUnderMashoor() {
        // Opens the reader with arguments 0 and 112. The row opened later from the favourites
        // carries id 112.
        val reader = openReader(0, 112)
        val icon = reader.findViewById<ImageView>(R.id.fav_icon)
        // The icon starts as unfav, so the click below is what marks the surah as a favourite.
        waitFor("the favourite state") { imageOf(icon) == R.drawable.unfav }
        icon.performClick()
        waitFor("the favourite") { imageOf(icon) == R.drawable.fav }

        // A new Homepage, so the favourite has to persist outside the reader.
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        home.findViewById<View>(R.id.fav).performClick()
        val favorites: Favorite = start(shadowOf(home).nextStartedActivity)
        // The fav button opens the pager at page 0, the page whose fragment has isFavorite true.
        assertEquals(0, favorites.findViewById<androidx.viewpager.widget.ViewPager>(R.id.sura_para_list).currentItem)
        val (list, names) = listed(favorites, true, 1)
        assertEquals(listOf("اَلْاِخْلَاص"), names)
        // The only row opens the reader with the id extra 112.
        val opened = clickRow(favorites, list, 0)
        assertEquals(Quran_Kareem_Read::class.java.name, opened.component!!.className)
        assertEquals(112, opened.getIntExtra("id", 0))

        // Home list row 4 opens the same activity at page 1, where two surahs are listed in this
        // order.
        val famous: Favorite = start(clickRow(home, home.findViewById(R.id.home_list), 4))
        assertEquals(1, famous.findViewById<androidx.viewpager.widget.ViewPager>(R.id.sura_para_list).currentItem)
        assertEquals(listOf("اَلْفَاتِحَة", "اَلْاِخْلَاص"), listed(famous, false, 2).second)
    }

    @Test
    fun theFamousSurahsStillListAfterTheScreenIsRecreated() {
        val home = Robolectric.buildActivity(Homepage::class.java).setup().get()
        home.findViewById<View>(R.id.fav).performClick()
        // recreate() rebuilds the activity and its fragments. The isFavorite false page must still
        // show both rows afterwards.
        val favorites = Robolectric.buildActivity(Favorite::class.java, shadowOf(home).nextStartedActivity).setup().recreate().get()
        assertEquals(listOf("اَلْفَاتِحَة", "اَلْاِخْلَاص"), listed(favorites, false, 2).second)
    }
}
