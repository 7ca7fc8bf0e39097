/*
 * Shows the Quran's surahs and paras in two swipeable tabs, in either read or tafseer mode, chosen
 * by the navigateType extra. onCreate reads that mode first because the header, tab analytics,
 * drawer contents and watch-feature id all branch on navigationType. The list fragments and the
 * side drawer report taps back through the ClickListenerWihId overloads. Surah and para taps open
 * Quran_Kareem_Read. Tafseer taps load translated aayat on an IO coroutine and then open
 * TafseerDetailPage on the main thread. Drawer labels either start a fresh SurahParaList in
 * another mode, open the goto dialog, or are passed to the view model.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.DrawerAdapter
import com.telnero.AlQuran.Translation.adapters.ViewPagerAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.fragments.ParaList
import com.telnero.AlQuran.Translation.fragments.SurahList
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.GotoDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant.Companion.BARCOLOR
import com.telnero.AlQuran.Translation.variables.Constant.Companion.CURRENTINDEX
import com.telnero.AlQuran.Translation.variables.Constant.Companion.DEFAULT_TRANSLATION_TYPE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EMPTY_FIELD
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_GOTO
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_MEDIA_MENU_READ
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_MENU_OPEN
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_PARA_TAB_READ_QURAN
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_PARA_TAB_TAFSEER_QURAN
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_READ_QURAN_AT_START
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_READ_TAFSEER_AT_START
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_SURAH_TAB_READ_QURAN
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_SURAH_TAB_TAFSEER_QURAN
import com.telnero.AlQuran.Translation.variables.Constant.Companion.EVENT_LOG_TAFSEER_MENU_QURAN
import com.telnero.AlQuran.Translation.variables.Constant.Companion.HEADING_TITLE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.LIST
import com.telnero.AlQuran.Translation.variables.Constant.Companion.TAFSEER_NOT_AVAILABLE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.WATCH_FEATURE_RECITE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.WRONG_VALUE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.navigateType
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.surah_parah_list_layout.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Acts as its own Kodein container owner and as the click listener handed to ParaList and
 * DrawerAdapter, so fragment and drawer callbacks arrive on the overloads below.
 */
class SurahParaList : AppCompatActivity(), KodeinAware,
    ClickListenerWihId {

    /**
     * Resolved from the Kodein graph declared by the kodein property on first access, so it is
     * usable once onCreate runs.
     */
    internal val mainViewModel: MainViewModel by instance()
    override val kodein by kodein()
    /**
     * Filled from the intent in initialization and compared with ReadORTafseer values everywhere
     * else; it stays 0 if the extra is missing.
     */
    var navigationType = 0
    /**
     * Fragments are appended in order in populateTabAndPager, so page 0 is the surah list and page
     * 1 the para list, matching the tab positions.
     */
    private val viewpagerAdapter: ViewPagerAdapter by lazy {
        ViewPagerAdapter(supportFragmentManager)
    }

    /**
     * Built on first use in populateDrawer with the activity in both constructor slots; the String
     * overload of onClickwithIdParameter handles the drawer's menu labels.
     */
    private val drawerAdapter: DrawerAdapter by lazy {
        DrawerAdapter(this, this)
    }

    /**
     * initialization must run before the other three steps, because each of them reads
     * navigationType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.surah_parah_list_layout)
        initialization()
        populateHeader()
        populateTabAndPager()
        populateDrawer()
    }

    private fun populateDrawer() {
        drawre_list.adapter = drawerAdapter
        // Any value other than READ, including the 0 default when no extra was sent, gets the
        // tafseer drawer set and the tafseer start event.
        if (navigationType == ReadORTafseer.READ.value) {
            drawerAdapter.addItem(mainViewModel.populateDrawer(this, 2))
            mainViewModel.setLogEventsForAnalysis(
                this, EVENT_LOG_READ_QURAN_AT_START, Bundle()
            )
        } else {
            drawerAdapter.addItem(mainViewModel.populateDrawer(this, 3))
            mainViewModel.setLogEventsForAnalysis(
                this, EVENT_LOG_READ_TAFSEER_AT_START, Bundle()
            )
        }
    }

    private fun initialization() {
        navigationType = intent.getIntExtra(navigateType, 0)
        // Read mode registers the recite watch feature with 1 and every other mode with 2; the
        // last argument is 1 in both cases.
        if (navigationType == ReadORTafseer.READ.value)
            mainViewModel.setWatchFeatureId(this, WATCH_FEATURE_RECITE, 1, 1)
        else
            mainViewModel.setWatchFeatureId(this, WATCH_FEATURE_RECITE, 2, 1)
    }

    private fun populateHeader() {
        // If navigationType matches neither READ nor TAFSEER, header_text keeps whatever the
        // layout supplies.
        if (navigationType == ReadORTafseer.READ.value)
            header_text.text = getString(R.string.quran_kareem)
        else if (navigationType == ReadORTafseer.TAFSEER.value)
            header_text.text = getString(R.string.tafseer_quran)
        menu_img1.setImageResource(R.drawable.menu_icon)
        menu_img2.setImageResource(R.drawable.goto_)
        menu_img3.setImageResource(R.drawable.search)


        // Back goes through onBackPressed so an open drawer is closed before the activity is.
        back_btn.setOnClickListener { onBackPressed() }
        menu_img1.setOnClickListener {
            mainViewModel.setLogEventsForAnalysis(this, EVENT_LOG_MENU_OPEN, Bundle())
            // The drawer sits on the END edge; the String callback and onBackPressed close it from
            // the same side.
            drawerLayout.openDrawer(GravityCompat.END)
        }

        /**goto icon click listener*/
        menu_img2.setOnClickListener {
            mainViewModel.setLogEventsForAnalysis(this, EVENT_LOG_GOTO, Bundle())
            // The dialog gets 0 while the surah tab is selected and 999 for any other tab, so it
            // receives only those two position values.
            if (tab_layout.selectedTabPosition == 0) {
                populateGotoDialog(navigationType, tab_layout.selectedTabPosition)
            } else {
                populateGotoDialog(navigationType, 999)
            }
        }
        menu_img3.setOnClickListener {
            mainViewModel.gotoSearch(this)
        }
    }

    private fun populateGotoDialog(navigationType: Int, selectedTabPosition: Int) {
        // Shown under the fragment tag "editLocation" in this activity's fragment manager.
        GotoDialog.newInstance(navigationType, selectedTabPosition)
            .show(supportFragmentManager, "editLocation")
    }


    private fun populateTabAndPager() {
        // Both tabs and their custom views are expected to exist in the layout with a tab_text
        // view; the non-null assertions throw during onCreate otherwise.
        val tabOne: TabLayout.Tab = tab_layout.getTabAt(0)!!
        val tabTwo: TabLayout.Tab = tab_layout.getTabAt(1)!!
        val tvTab1Title = tabOne.customView!!.findViewById<View>(R.id.tab_text) as TextView
        val tvTab2Title = tabTwo.customView!!.findViewById<View>(R.id.tab_text) as TextView
        // Titles come from applyResource() rather than the activity's own resources, while the
        // colours come straight from the activity.
        tvTab1Title.text = this.applyResource().getString(R.string.surah_text)
        tvTab2Title.text = this.applyResource().getString(R.string.parah_text)
        // Tab 0 starts highlighted in white, which matches the pager's initial page 0.
        tvTab1Title.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvTab2Title.setTextColor(ContextCompat.getColor(this, R.color.textColor))
        viewpagerAdapter.addFragment(SurahList(navigationType))
        viewpagerAdapter.addFragment(ParaList(navigationType, this))
        // A limit of 2 covers both pages, so neither fragment's view is torn down when swiping
        // between them.
        sura_para_list.offscreenPageLimit = 2
        sura_para_list.adapter = viewpagerAdapter
        // Pager swipes move the tab indicator, and the tab listener below moves the pager on tab
        // taps, keeping the two in step both ways.
        sura_para_list.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                tab_layout
            )
        )
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tablayout: TabLayout.Tab) {
                // Setting the pager item here is what makes a tab tap change the page; a
                // swipe-driven selection sets the same index again.
                sura_para_list.currentItem = tablayout.position
                when (tablayout.position) {
                    0 -> {
                        // Analytics names depend on both the tab and the mode, giving four
                        // distinct events for the two tabs.
                        if (navigationType == ReadORTafseer.READ.value) {
                            mainViewModel.setLogEventsForAnalysis(
                                this@SurahParaList,
                                EVENT_LOG_SURAH_TAB_READ_QURAN,
                                Bundle()
                            )
                        } else {
                            mainViewModel.setLogEventsForAnalysis(
                                this@SurahParaList,
                                EVENT_LOG_SURAH_TAB_TAFSEER_QURAN,
                                Bundle()
                            )
                        }
                        // Colours are swapped manually because the titles live in custom views;
                        // the selected tab turns white and the other reverts to textColor.
                        tvTab1Title.setTextColor(ContextCompat.getColor(this@SurahParaList, R.color.white))
                        tvTab2Title.setTextColor(ContextCompat.getColor(this@SurahParaList, R.color.textColor))
                    }
                    1 -> {
                        if (navigationType == ReadORTafseer.READ.value) {
                            mainViewModel.setLogEventsForAnalysis(
                                this@SurahParaList,
                                EVENT_LOG_PARA_TAB_READ_QURAN,
                                Bundle()
                            )
                        } else {
                            mainViewModel.setLogEventsForAnalysis(
                                this@SurahParaList,
                                EVENT_LOG_PARA_TAB_TAFSEER_QURAN,
                                Bundle()
                            )
                        }
                        tvTab1Title.setTextColor(ContextCompat.getColor(this@SurahParaList, R.color.textColor))
                        tvTab2Title.setTextColor(ContextCompat.getColor(this@SurahParaList, R.color.white))
                    }
                }
            }

            override fun onTabUnselected(tablayout: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }


    /**
     * The single-int callback hands the id to paraList.
     */
    override fun onClickwithIdParameter(paraId: Int) {
        paraList(paraId)
    }

    private fun paraList(pos: Int) {
        CoroutineTask.ioThenMain(
            { mainViewModel.getAllParaList() },
            { }
        )
    }

    /**
     * comeFrom alone picks the reader: the SURAH value opens the surah reader and any other value
     * the para reader; type is not read.
     */
    override fun onClickwithIdParameter(index: Int, type: Int, comeFrom: Int) {
        if (comeFrom == SurahParaType.SURAH.value) {
            gotoSurahRead(index)
        } else {
            gotoParaRead(index)
        }
    }

    /**
     * The stored translation type is read anew for every comparison. For example, a stored 5
     * passes all four checks and loads tafseer for surahId with type 5, while a stored 6 only
     * shows TAFSEER_NOT_AVAILABLE.
     */
    override fun onClickwithIdParameter(index: Int, surahId: Int) {
        // Translation types 3, 4, 6 and 7 have no tafseer
        if (getIntPreference(
                this,
                "translation_type",
                DEFAULT_TRANSLATION_TYPE
            ) != 3
            && getIntPreference(
                this,
                "translation_type",
                DEFAULT_TRANSLATION_TYPE
            ) != 4
            && getIntPreference(
                this,
                "translation_type",
                DEFAULT_TRANSLATION_TYPE
            ) != 6
            && getIntPreference(
                this,
                "translation_type",
                DEFAULT_TRANSLATION_TYPE
            ) != 7
        ) {
            getTafseerwithTranslationList(
                surahId,
                getIntPreference(this, "translation_type", DEFAULT_TRANSLATION_TYPE), index
            )
        } else {
            mainViewModel.Toast(
                applicationContext, TAFSEER_NOT_AVAILABLE
            )
        }
    }

    override fun onClickwithIdParameter(string: String) {
        // The drawer is closed first so it is not left open when a new screen or dialog appears on
        // top.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        }
        // Labels are matched by comparing against the localized strings from applyResource(), so
        // the drawer must supply text from the same resources for a branch to match.
        if (string == application.applyResource().getString(R.string.surah_and_para)) {
            if (navigationType == ReadORTafseer.READ.value) {
                mainViewModel.setLogEventsForAnalysis(
                    this, EVENT_LOG_TAFSEER_MENU_QURAN, Bundle()
                )
            }
            // This starts a new SurahParaList in tafseer mode without finishing this one, so Back
            // returns to the current screen.
            startActivity<SurahParaList>(
                ReadORTafseer.TAFSEER.value,
                application.applyResource().getString(R.string.tarjumma_tafseer)
            )
        } else if (string == application.applyResource().getString(R.string.read_quran)) {
            if (navigationType == ReadORTafseer.READ.value) {
                mainViewModel.setLogEventsForAnalysis(
                    this, EVENT_LOG_MEDIA_MENU_READ, Bundle()
                )
            }
            startActivity<SurahParaList>(
                ReadORTafseer.READ.value,
                application.applyResource().getString(R.string.quran_kareem)
            )
        } else if (string == application.applyResource().getString(R.string.go_to)) {
            if (navigationType == ReadORTafseer.READ.value) {
                mainViewModel.setLogEventsForAnalysis(
                    this, EVENT_LOG_GOTO, Bundle()
                )
            }
            // The drawer's goto always opens the dialog as tafseer with position 0, whatever the
            // current mode and selected tab.
            populateGotoDialog(ReadORTafseer.TAFSEER.value, 0)
        } else {
            // Labels not handled here fall through to the view model's shared drawer handling.
            mainViewModel.drawerListener(this, string)
        }
    }


    /**
     * The first lambda runs on the IO side and its result is handed to the second lambda on the
     * main thread.
     */
    private fun getTafseerwithTranslationList(
        surahId: Int,
        translationTYpe: Int,
        index: Int
    ) {
        CoroutineTask.ioThenMain(
            {
                // Types 8 and 4 are loaded through the English query
                if (translationTYpe == 8 || translationTYpe == 4) {
                    mainViewModel.getAayatWithTranslationForEnglish(surahId, translationTYpe)
                } else {
                    mainViewModel.getAayatWithTranslation(surahId, translationTYpe)
                }
            },
            { list ->
                val aayatList = list as MutableList<aayatWithDataType>
                if (!list.isNullOrEmpty()) {
                    // The aayat are regrouped by group id, and the index is then translated into a
                    // position in that grouped list by getCurrentIndexFromAaayat1.
                    val afterGroupIdSorting = mainViewModel.sortingAayatAccordingToGroupId(aayatList)
                    // The bound is checked against the raw list size, and equality passes. With 7
                    // aayat, an index of 7 opens the detail page, while 8 shows WRONG_VALUE.
                    if (index > list.size) {
                        mainViewModel.Toast(
                            applicationContext, WRONG_VALUE
                        )
                    } else {
                        openTafseerDetailPage(afterGroupIdSorting, mainViewModel.getCurrentIndexFromAaayat1(afterGroupIdSorting, index))
                    }
                } else {
                    mainViewModel.Toast(applicationContext, EMPTY_FIELD)
                }
            }
        )
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayList takes that type; a null
     * list throws at the assertion.
     */
    private fun openTafseerDetailPage(list: List<tafsserListPopulationModel>?, index: Int) {
        val bundle = Bundle()
        // The detail page is always opened with the SURAH type and bar colour 0 from this screen,
        // even when it was reached from the para tab.
        bundle.putInt("surah_para", SurahParaType.SURAH.value)
        bundle.putParcelableArrayList(LIST, ArrayList(list!!))
        bundle.putInt(BARCOLOR, 0)
        bundle.putInt(CURRENTINDEX, index)
        val intent = Intent(this, TafseerDetailPage::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    private fun gotoSurahRead(index: Int) {
        // The reader receives the mode under "surah_para" and the surah or para number under "id";
        // gotoParaRead differs only in passing PARAH.
        val bundle = bundleOf("surah_para" to SurahParaType.SURAH.value, "id" to index)
        val intent = Intent(this, Quran_Kareem_Read::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun gotoParaRead(index: Int) {
        val bundle = bundleOf("surah_para" to SurahParaType.PARAH.value, "id" to index)
        val intent = Intent(this, Quran_Kareem_Read::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * inline is needed for the reified T, which lets T::class.java build the intent without
     * passing a class object.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Sends the mode under navigateType, which initialization reads when the target is
     * SurahParaList, plus a heading title under HEADING_TITLE.
     */
    inline fun <reified T : Activity> Activity.startActivity(type: Int, title: String) {
        val intent = Intent(this, T::class.java)
        intent.putExtra(navigateType, type)
        intent.putExtra(HEADING_TITLE, title)
        startActivity(intent)
    }


    override fun onBackPressed() {
        // Back closes an open END drawer and stays on this screen; only a second press leaves the
        // activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
        }
    }
}
