/*
 * Shows a two-tab favorites screen with a drawer menu on the end side. Drawer picks either open
 * other screens, open a goto dialog or go to the view model, and surah clicks open a tafseer
 * detail screen. onCreate fills the header, then the tabs and pager, then the drawer; all three
 * rely on the views set by setContentView. The surah-click path checks the stored
 * translation_type, loads the ayat on a background thread, sorts them on the main thread and
 * passes the list and a start index to TafseerDetailPage. The starting tab comes from the
 * navigateType intent extra.
 */
package com.telnero.AlQuran.Translation.activities.favorite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.DrawerAdapter
import com.telnero.AlQuran.Translation.adapters.ViewPagerAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.fragments.FavoriteFragment
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.GotoDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.surah_parah_list_layout.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Passes itself as the click listener to DrawerAdapter, so drawer picks come back through the
 * onClickwithIdParameter overloads below.
 */
class Favorite : AppCompatActivity(), KodeinAware, ClickListenerWihId {
    override val kodein by kodein()
    val mainViewModel: MainViewModel by instance()
    var navigationType: Int = 0

    /**
     * Both adapters are lazy, so they are built on first use in populateTabAndPager and
     * populateDrawer, after the layout exists.
     */
    private val viewpagerAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(supportFragmentManager) }
    private val drawerAdapter: DrawerAdapter by lazy { DrawerAdapter(this, this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.surah_parah_list_layout)
        populateHeader()
          populateTabAndPager()
        populateDrawer()
    }

    /**
     * Closes the drawer first so it is never left open behind a new screen or dialog. The label is
     * then matched against localized resource strings, so every branch depends on the drawer
     * showing the same strings. Each matched branch logs an analytics event before it navigates,
     * and any label with no match is handed to mainViewModel.drawerListener.
     */
    override fun onClickwithIdParameter(string: String) {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END)
        when {
            string == applyResource(application).getString(R.string.surah_and_para) -> {
                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_TAFSEER_MENU_QURAN, Bundle())
                startActivity<SurahParaList>(ReadORTafseer.TAFSEER.value, applyResource(application).getString(R.string.tarjumma_tafseer))
            }
            string == applyResource(application).getString(R.string.read_quran) -> {
                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_MEDIA_MENU_READ, Bundle())
                startActivity<SurahParaList>(ReadORTafseer.READ.value, applyResource(application).getString(R.string.quran_kareem))
            }
            string == applyResource(application).getString(R.string.go_to) -> {
                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_GOTO, Bundle())
                // Opens the goto dialog in tafseer mode with tab position 0.
                populateGotoDialog(ReadORTafseer.TAFSEER.value, 0)
            }
            else -> mainViewModel.drawerListener(this, string)

        }
    }

    override fun onClickwithIdParameter(index: Int, surahId: Int) {
        // Translation types 3, 4, 6 and 7 only show a toast, and every other type loads the ayat.
        // For example, a stored type of 8 moves on to the load with 8 as the translation type.
        if (this.getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) == 3 || this.getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) == 4 || this.getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) == 6 || this.getIntPreference(
                        "translation_type",
                        Constant.DEFAULT_TRANSLATION_TYPE
                ) == 7
        )
            mainViewModel.Toast(applicationContext, Constant.TAFSEER_NOT_AVAILABLE)
        else {
            getTafseerwithTranslationList(surahId, this.getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE), index)
        }
    }
    /**
     * ioThenMain runs the first lambda off the main thread and hands its result to the trailing
     * lambda, which updates the UI.
     */
    private fun getTafseerwithTranslationList(id: Int, translationType: Int, position: Int) {
        CoroutineTask.ioThenMain(
                {
                    when (translationType) {
                        // Types 8 and 4 use the English lookup, and every other type uses the
                        // general one.
                        8, 4 ->
                            mainViewModel.getAayatWithTranslationForEnglish(id, translationType)
                        else -> {
                            mainViewModel.getAayatWithTranslation(id, translationType)
                        }
                    }
                }
        ) {
            // The background result is force-unwrapped, so a null result from either lookup throws
            // here on the main thread.
            val list = mainViewModel.sortingAayatAccordingToGroupId(it!!)
            // Only a position strictly greater than the list size is rejected. With a list of 7
            // items, position 8 shows WRONG_VALUE, while 7 is passed to
            // getCurrentIndexFromAaayat1.
            if (position > list.size)
                mainViewModel.Toast(applicationContext, Constant.WRONG_VALUE)
            else openTafseerDetailPage(list, mainViewModel.getCurrentIndexFromAaayat1(list, position))
        }
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayList needs that type. The
     * detail page is always opened in surah mode, with bar color 0 and the computed index.
     */
    private fun openTafseerDetailPage(list: MutableList<tafsserListPopulationModel>, currentIndex: Int) {
        startActivity<TafseerDetailPage>(Bundle().apply {
            putInt("surah_para", SurahParaType.SURAH.value)
            putParcelableArrayList(Constant.LIST, ArrayList(list))
            putInt(Constant.BARCOLOR, 0)
            putInt(Constant.CURRENTINDEX, currentIndex)
        })
    }

    /**
     * inline plus reified lets T::class.java be read at the call site, so the helper can build an
     * explicit intent for any Activity type.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        startActivity(Intent(this, T::class.java).apply { putExtras(bundle) })
    }

    /**
     * Sends the navigate type and heading as extras. SurahParaList reads them to choose read or
     * tafseer mode and its title.
     */
    inline fun <reified T : Activity> Activity.startActivity(navigationType: Int, heading: String) {
        startActivity(Intent(this, T::class.java).apply {
            putExtra(Constant.navigateType, navigationType)
            putExtra(Constant.HEADING_TITLE, heading)
        })
    }

    /**
     * Shows the dialog through the activity's fragment manager under the tag "editLocation".
     */
    private fun populateGotoDialog(route: Int, selTabPosition: Int) {
        GotoDialog.newInstance(route, selTabPosition).show(supportFragmentManager, "editLocation")

    }

    private fun populateDrawer() {
        drawre_list.adapter = drawerAdapter
        // The adapter is attached before the items are added, so the list shows whatever
        // populateDrawer returns.
        drawerAdapter.addItem(mainViewModel.populateDrawer(this, 4))
    }

    private fun populateTabAndPager() {
        val tabOne = tab_layout.getTabAt(0)
        val tabTwo = tab_layout.getTabAt(1)

        // The layout must already define both tabs with custom views that contain tab_text;
        // otherwise the double-bang calls throw here.
        val tvTab1Title = tabOne!!.customView!!.findViewById(R.id.tab_text) as TextView
        val tvTab2Title = tabTwo!!.customView!!.findViewById(R.id.tab_text) as TextView
        tvTab1Title.text = applyResource(this).getString(R.string.muntakhib_surtay)
        tvTab2Title.text = applyResource(this).getString(R.string.mashoor_surtay)
        tvTab1Title.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvTab2Title.setTextColor(ContextCompat.getColor(this, R.color.textColor))
        // The order of addFragment sets the pager pages: the true fragment is page 0 and the false
        // fragment is page 1, which match the two tab titles.
        viewpagerAdapter.addFragment(FavoriteFragment(true))
        viewpagerAdapter.addFragment(FavoriteFragment(false))
        // A limit of 2 keeps both favorite pages in memory while the other is shown.
        sura_para_list.offscreenPageLimit = 2
        sura_para_list.adapter = viewpagerAdapter
        // This listener moves the tab indicator when the user swipes. The tab-selected listener
        // below does the reverse and moves the pager when a tab is tapped.
        sura_para_list.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        // A missing navigateType extra reads as 0 and opens the second tab; any other value opens
        // the first tab.
        if (intent.getIntExtra(Constant.navigateType, 0) == 0) {
            sura_para_list.setCurrentItem(1)
            tabSelection(1, tvTab1Title, tvTab2Title)
        } else {
            sura_para_list.setCurrentItem(0)
            tabSelection(0, tvTab1Title, tvTab2Title)
        }
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tablayout: TabLayout.Tab) {
                sura_para_list.currentItem = tablayout.position
                tabSelection(tablayout.position, tvTab1Title, tvTab2Title)
            }

            override fun onTabUnselected(tablayout: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    /**
     * The selected title turns white and the other one takes textColor. Positions other than 0 and
     * 1 leave both colors unchanged.
     */
    private fun tabSelection(it: Int, tvTab1Title: TextView, tvTab2Title: TextView) {
        when (it) {
            0 -> {
                tvTab1Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
                tvTab2Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
            }
            1 -> {
                tvTab1Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
                tvTab2Title.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
            }
        }
    }

    /**
     * Only menu_img1 stays visible. It opens the drawer from the END side, which is the side the
     * click callback checks and closes.
     */
    private fun populateHeader() {
        header_text.text = applyResource(application).getString(R.string.quran_kareem)
        menu_img1.setImageResource(R.drawable.menu_icon)
        menu_img2.visibility = View.INVISIBLE
        menu_img3.visibility = View.INVISIBLE
        back_btn.setOnClickListener { onBackPressed() }
        menu_img1.setOnClickListener { drawerLayout.openDrawer(Gravity.END) }
    }
}
