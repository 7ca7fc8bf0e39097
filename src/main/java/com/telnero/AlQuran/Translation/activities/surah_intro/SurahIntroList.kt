/*
 * Shows the list of surahs with a menu drawer and sends each kind of tap to another screen.
 * onCreate fills the header, attaches the list adapter, starts loading surahs, then fills the
 * drawer. The activity is the click listener for both adapters, and the overloads of
 * onClickwithIdParameter are told apart by their parameter types. Taps on a surah use indexes into
 * surahList, which is filled only by the load. The translation tap loads the surah's ayat with the
 * stored translation type, groups them, and opens TafseerDetailPage with the list in a Bundle.
 */
package com.telnero.AlQuran.Translation.activities.surah_intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.DrawerAdapter
import com.telnero.AlQuran.Translation.adapters.SurahListAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.GotoDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.surah_intro.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Both adapters get this activity as their listener, so every row and drawer tap comes back
 * through one of the four onClickwithIdParameter overloads below.
 */
class SurahIntroList : AppCompatActivity(), KodeinAware, ClickListenerWihId {
    override val kodein: Kodein by kodein()
    private val viewModel: MainViewModel by instance()
    private val surah_list_adapter: SurahListAdapter by lazy { SurahListAdapter(this, this, 1) }
    /**
     * Row positions from the adapter are used as indexes into this list, so it must hold the same
     * items, in the same order, as the adapter was given.
     */
    private val surahList = ArrayList<surahEntity>()
    private val drawerAdapter: DrawerAdapter by lazy { DrawerAdapter(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.surah_intro)

        // The adapter is attached before getSurahList starts, so the loaded result goes into a
        // RecyclerView that already has its adapter.
        populateHeader()
        initRecycler()
        getSurahList()
        populateDrawer()
    }

    private fun populateDrawer() {
        drawre_list.adapter = drawerAdapter
        drawerAdapter.addItem(viewModel.populateDrawer(this, 3))
    }

    private fun initRecycler() {
        surah_list.adapter = surah_list_adapter
    }

    private fun populateHeader() {
        header_text.text = application.applyResource().getString(R.string.surah_ka_taruuf)
        menu_img1.setImageResource(R.drawable.menu_icon)
        menu_img2.visibility = View.INVISIBLE
        menu_img3.visibility = View.INVISIBLE
        back_btn.setOnClickListener { onBackPressed() }
        // The drawer opens from Gravity.END, the same side the drawer listener checks and closes.
        menu_img1.setOnClickListener { drawerLayout.openDrawer(Gravity.END) }
    }


    private fun getSurahList() {
        CoroutineTask.ioThenMain(
                {
                    viewModel.getAllSurahlist()
                },
                {
                    // it!! throws if getAllSurahlist yields null. addAll appends, so a second load
                    // would put every surah in twice.
                    surahList.addAll(it!!)
                    surah_list_adapter.addItem(surahList)
                }
        )
    }


    //start SurahIntroDetail with surah name
    override fun onClickwithIdParameter(pos: Int) {
        // pos comes from the adapter, whose items came from surahList, so it indexes the same
        // surah.
        val surahName = surahList[pos].surah_Name
        val surahNum = surahList[pos].surah_Id
        startActivity<SurahIntroDetail>(surahName, surahNum)
    }

    //drawer Listener
    override fun onClickwithIdParameter(string: String) {
        // The drawer is closed before the selected action runs.
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END)
        // Items are matched by their display text from applyResource, so these strings must equal
        // the drawer labels exactly. Any other label goes to viewModel.drawerListener.
        when (string) {
            application.applyResource().getString(R.string.surah_and_para) -> {
                startActivity<SurahParaList>(
                        ReadORTafseer.TAFSEER.value,
                        application.applyResource().getString(R.string.tarjumma_tafseer)
                )
            }
            application.applyResource().getString(R.string.read_quran) -> {
                startActivity<SurahParaList>(
                        ReadORTafseer.READ.value, application.applyResource().getString(R.string.quran_kareem)
                )
            }

            application.applyResource().getString(R.string.go_to) -> {
                // Go-to opens the dialog in tafseer mode with the first tab selected.
                populateGotoDialog(ReadORTafseer.TAFSEER.value, 0)
            }
            else -> viewModel.drawerListener(this, string)
        }
    }

    //color views
    override fun onClickwithIdParameter(position: Int, topBar: View?, textview: TextView?, fav: ImageView?) {
        // colorIndex picks the colour model for the row position. topBar and textview are
        // force-unwrapped, while fav may be null.
        val model = viewModel.colorIndex(position)
        viewModel.colorViews(topBar!!, textview!!, model, fav, this)
    }

    //go to dialog
    private fun populateGotoDialog(navigationType:Int, selectedTabPosition: Int) {
        GotoDialog.newInstance(navigationType, selectedTabPosition).show(supportFragmentManager, "editLocation")
    }

    //generic activities

    inline fun <reified T : Activity> Activity.startActivity(surahName: String, surahNum: Int) {
        val intent = Intent(this, T::class.java)
        intent.putExtra("surahName", surahName)
        intent.putExtra(Constant.SURAHNUMBER, surahNum)
        startActivity(intent)
    }

    /**
     * All extras come from the caller's Bundle, as openTafseerDetailPage builds it.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * The drawer uses this to open SurahParaList with a mode value and a heading.
     */
    inline fun <reified T : Activity> Activity.startActivity(navigationType: Int, header_title: String) {
        val intent = Intent(this, T::class.java)
        intent.putExtra(Constant.navigateType, navigationType)
        intent.putExtra(Constant.HEADING_TITLE, header_title)
        startActivity(intent)
    }

    // get translation pages
    override fun onClickwithIdParameter(index: Int, surahId: Int) {
        // The stored translation type is read up to five times. Types 3, 4, 6 and 7 get the
        // TAFSEER_NOT_AVAILABLE toast. Any other value, for example 2, loads the list with that
        // same type.
        if (getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) != 3 &&
                getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) != 4 &&
                getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) != 6 &&
                getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) != 7
        ) {
            getTafseerwithTranslationList(surahId, getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE), index)
        } else {
            viewModel.Toast(applicationContext, Constant.TAFSEER_NOT_AVAILABLE)
        }

    }

    //get tafseer list for surah and translation type
    private fun getTafseerwithTranslationList(surahId: Int, translationi: Int, index: Int) {
        CoroutineTask.ioThenMain(
                {
                    viewModel.getAayatWithTranslation(surahId, translationi)

                },
                {
                    // The ayat are grouped by group id, so modelList is counted in groups, not in
                    // single ayat.
                    val modelList = viewModel.sortingAayatAccordingToGroupId(it!!)
                    // Only an index above the group count is rejected. With 10 groups, 11 shows
                    // WRONG_VALUE, while 10 or less is mapped through getCurrentIndexFromAaayat1.
                    if (index > modelList.size) {
                        viewModel.Toast(applicationContext, Constant.WRONG_VALUE)
                    } else {
                        openTafseerDetailPage(modelList, viewModel.getCurrentIndexFromAaayat1(modelList, index))
                    }

                })
    }

    //open tafseer detail page
    private fun openTafseerDetailPage(model: List<tafsserListPopulationModel>, currentIndex: Int) {
        val bundle = Bundle()
        // SURAH tells the detail page the list came from a surah, and BARCOLOR is fixed at 0.
        bundle.putInt("surah_para", SurahParaType.SURAH.value)
        // putParcelableArrayList needs an ArrayList, so the List is collected into a new one.
        bundle.putParcelableArrayList(Constant.LIST, model.toCollection(ArrayList<tafsserListPopulationModel>()))
        bundle.putInt(Constant.BARCOLOR, 0)
        bundle.putInt(Constant.CURRENTINDEX, currentIndex)
        startActivity<TafseerDetailPage>(bundle)
    }

}
