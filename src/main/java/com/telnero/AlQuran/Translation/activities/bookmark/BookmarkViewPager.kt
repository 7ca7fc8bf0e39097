/*
 * Shows the user's bookmarks as three swipeable pages (tafseer, translation and Quran) in a
 * ViewPager kept in step with a three-tab TabLayout. onCreate inflates the layout first, then
 * fills the header and wires the tabs and pager, because both steps look up views in that layout.
 * The pager and tabs drive each other: a swipe selects the matching tab, and a tab selection sets
 * the pager page and recolors the titles so only the current one is white. The header's sync icon
 * opens DriveActivity, and its other two icons are hidden. The main view model comes from Kodein
 * and is given a watch-feature id once setup is done.
 */
package com.telnero.AlQuran.Translation.activities.bookmark

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.drive.DriveActivity
import com.telnero.AlQuran.Translation.adapters.ViewPagerAdapter
import com.telnero.AlQuran.Translation.fragments.BookMarkTranslation
import com.telnero.AlQuran.Translation.fragments.BookmarkQuran
import com.telnero.AlQuran.Translation.fragments.BookmarkTafseer
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.reusables.MehrFont
import com.google.android.material.tabs.TabLayout
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class BookmarkViewPager : AppCompatActivity(), KodeinAware {
    /**
     * Kodein container that resolves the injected mainViewModel below.
     */
    override val kodein: Kodein by kodein()
    /**
     * Lazy, so supportFragmentManager is first read in populateTabAndPager while onCreate is
     * running, not during construction.
     */
    private val viewpagerAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(supportFragmentManager) }
    private val mainViewModel: MainViewModel by instance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bookmark_viewpager)
        populateHeader()
        populateTabAndPager()
        mainViewModel.setWatchFeatureId(this, Constant.WATCH_FEATURE_RECITE, 4, 1)
    }

    private fun populateHeader() {
        // Header and tab titles are read through applyResource(this) rather than straight from the
        // activity's resources.
        findViewById<MehrFont>(R.id.header_text).text = applyResource(this).getString(R.string.bookmark_heading)
        findViewById<ImageView>(R.id.menu_img1).setImageResource(R.drawable.sync)
        // Only the first menu icon is used here; INVISIBLE rather than GONE keeps the space of the
        // other two in the header.
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.back_btn).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener { startActivity(Intent(this, DriveActivity::class.java)) }
        findViewById<ImageView>(R.id.menu_img2).setOnClickListener { }
        findViewById<ImageView>(R.id.menu_img3).setOnClickListener { }
    }

    private fun populateTabAndPager() {
        val defaultColor = R.color.white
        val notDefaultColor = R.color.textColor
        val tabs = mutableListOf<TabLayout.Tab>()
        // Each tab is force-unwrapped, so the layout must define at least three tabs, each with a
        // custom view holding a tab_text TextView, or setup throws a NullPointerException.
        tabs.add(findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!)
        tabs.add(findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!)
        tabs.add(findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!)
        val tvTab1Title = tabs[0].customView!!.findViewById<TextView>(R.id.tab_text)
        val tvTab2Title = tabs[1].customView!!.findViewById<TextView>(R.id.tab_text)
        val tvTab3Title = tabs[2].customView!!.findViewById<TextView>(R.id.tab_text)

        // set tab title
        tvTab1Title.text = applyResource(this).getString(R.string.bookmark_tafseer_tab)
        tvTab2Title.text = applyResource(this).getString(R.string.bookmark_tarjuma_tab)
        tvTab3Title.text = applyResource(this).getString(R.string.bookmark_qruan_tab)

        // set color of tabs
        tvTab1Title.setTextColor(ContextCompat.getColor(this, defaultColor))
        // The starting colors match page 0: the first title is white and the other two use
        // textColor, the same scheme onTabSelected applies later.
        tvTab2Title.setTextColor(ContextCompat.getColor(this, notDefaultColor))
        tvTab3Title.setTextColor(ContextCompat.getColor(this, notDefaultColor))
        // Fragment order must match tab order, because onTabSelected maps a tab position straight
        // to a pager page: 0 is tafseer, 1 translation, 2 Quran.
        viewpagerAdapter.addFragment(BookmarkTafseer())
        viewpagerAdapter.addFragment(BookMarkTranslation())
        viewpagerAdapter.addFragment(BookmarkQuran())


        // With a limit of 3 and only three pages, no page ever falls outside the limit, so once
        // created all three bookmark fragments stay alive while swiping.
        findViewById<ViewPager>(R.id.pager).offscreenPageLimit = 3

        findViewById<ViewPager>(R.id.pager).adapter = viewpagerAdapter
        // Swiping selects the matching tab, which fires onTabSelected below; for example, swiping
        // to page 2 selects tab 2, sets currentItem to the page already shown and turns the third
        // title white.
        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tab_layout)))
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // tab is nullable in the listener signature and is force-unwrapped here; a tapped
                // tab moves the pager to the same index.
                findViewById<ViewPager>(R.id.pager).currentItem = tab!!.position
                // Each branch leaves exactly one title white; a position outside 0 to 2 changes no
                // colors.
                when (tab.position) {
                    0 -> {
                        tvTab1Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
                        tvTab2Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
                        tvTab3Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
                    }
                    1 -> {
                        tvTab1Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
                        tvTab2Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
                        tvTab3Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
                    }
                    2 -> {
                        tvTab1Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
                        tvTab2Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
                        tvTab3Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }
}
