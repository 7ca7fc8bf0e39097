/*
 * Shows a list of media categories for one of two sections, chosen by the "listening_type" extra,
 * and sends taps on categories, drawer entries and ayah items to other screens. onCreate reads the
 * intent extras, fills the header and drawer, and then observes stored categories for the chosen
 * type. When the device is online, it also fetches fresh categories from the server. Rows fetched
 * from the server are added to the shared list and upserted, but the adapter changes only when the
 * observed data emits. The list field is shared by the observer, the server callback and the
 * category click handlers, which look up entries by position.
 */
package com.telnero.AlQuran.Translation.activities.media_audio_video_section

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.CategoryAdapter
import com.telnero.AlQuran.Translation.adapters.DrawerAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.database.content.MediaCategory
import com.telnero.AlQuran.Translation.managers.ApiManager
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.GotoDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.utils.isOnline
import com.telnero.AlQuran.Translation.utils.toast
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.Translation.viewmodel.MediaViewModel

import kotlinx.android.synthetic.main.listening.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class Listening : AppCompatActivity(),
    KodeinAware, ClickListenerWihId {
    /**
     * The view models below are resolved from this container on their first access.
     */
    override val kodein by closestKodein()
    private val mainViewModel : MainViewModel by instance()
    /**
     * Created lazily, so the adapter exists only once onCreate attaches it to cat_list; the
     * activity also acts as its click callback.
     */
    private val categoryAdapter : CategoryAdapter by lazy {
        CategoryAdapter(this, this)
    }
    lateinit var bundle : Bundle
    /**
     * Read from the "listening_type" extra. The value 4 selects the listening section (category 22
     * and ListeningDetailList); any other value selects category 25 and
     * QuranKayMutaliqpProgramDetail.
     */
    var categoryType : Int = 0
    /**
     * Click handlers look up entries here by position, so its order must match what the adapter
     * was last given.
     */
    var list : MutableList<MediaCategory> = mutableListOf()
    var headingName : String = ""
    private val drawerAdapter : DrawerAdapter by lazy {
        DrawerAdapter(this, this)
    }
    private val downloadViewModel : DownloadViewModel by instance()
    private val mediaViewModel : MediaViewModel by instance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.listening)
        getBundleData()
        populateHeader()
        populateDrawer()
        cat_list.adapter = categoryAdapter
        // Example: listening_type 4 leads to populateCategoryData(22) and the
        // QURAN_LIST_APPLICATION_PATH_CAT path. Any other value leads to 25 and
        // QURAN_KAY_MUTALIQ_PROGRAM_PATH_CAT.
        when(categoryType){
            //Media Listening Section
            4->{populateCategoryData(22)}
            //Media Quran Kay Mutaliq Section
            else->{populateCategoryData(25)}
        }
        // Logged on every creation, including when the activity is recreated.
        mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_MEDIA_QURAN_START, Bundle())
    }
    private fun populateDrawer(){
        drawre_list.adapter = drawerAdapter
        // The labels produced here are the strings that the drawer click handler compares against.
        drawerAdapter.addItem(mainViewModel.populateDrawer(this,4))
    }
    /**
     * Closes the end-side drawer first, then matches the label against localized strings. Two
     * labels open SurahParaList with a navigation type and title, go_to opens the goto dialog, and
     * any other label is passed to drawerListener.
     */
    override fun onClickwithIdParameter(string: String) {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END)
        }
        when(string){
            applyResource(application).getString(R.string.surah_and_para)->{
                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_TAFSEER_MENU_QURAN, Bundle())
                startActivity<SurahParaList>(ReadORTafseer.TAFSEER.value,applyResource(application).getString(R.string.tarjumma_tafseer))}
            applyResource(application).getString(R.string.read_quran)->{
                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_MEDIA_MENU_READ, Bundle())
                startActivity<SurahParaList>(ReadORTafseer.READ.value,applyResource(application).getString(R.string.quran_kareem))}
            applyResource(application).getString(R.string.go_to)->{
            mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_GOTO, Bundle())
            populateGotoDialog(ReadORTafseer.TAFSEER.value,0)}
            else-> mainViewModel.drawerListener(this,string)
        }

    }
    private fun populateGotoDialog(navigationType : Int, selectedTabPosition : Int){
        // The dialog is shown through the activity's fragment manager under the "editLocation"
        // tag.
        GotoDialog.newInstance(navigationType, selectedTabPosition).show(this.supportFragmentManager,"editLocation")
    }
    private fun populateCategoryData(type: Int){
        // Each non-empty emission replaces list with a fresh mutable copy and hands it to the
        // adapter. A null or empty emission shows nothing_found and leaves both list and the
        // adapter unchanged.
        mediaViewModel.populateMediaCategory(type).observe(this, Observer {
            if (it.isNullOrEmpty()){
                nothing_found.visibility = View.VISIBLE
            }else{
                list = it.toMutableList()
                categoryAdapter.addItem(list)
                nothing_found.visibility = View.GONE
            }
        })
        // When offline, only stored data can appear and the progress view is hidden at once. When
        // online, the server callback hides it.
        if (isOnline(this)) {
            requestForCategoryDataFromServer(
                   if (type == 22) {Constant.QURAN_LIST_APPLICATION_PATH_CAT}
                   else {Constant.QURAN_KAY_MUTALIQ_PROGRAM_PATH_CAT},
                type)
        } else {
            toast(this, "No Internet")
            downloadViewModel.hideProgress(progress)
        }
    }
    /**
     * The request runs on the IO side and its result is handled on the main side. A null response
     * or an empty categoryResponses shows the server error popup. Otherwise each response is
     * converted with categoryType and appended to list, and the whole list, including rows already
     * loaded from storage, is upserted on IO. The adapter is not touched here, and the progress
     * view is hidden in both cases.
     */
    private fun requestForCategoryDataFromServer(url : String,categoryType : Int) {
        CoroutineTask.ioThenMain({
            ApiManager.getListeningCategory(url)
        }, { body ->
            val categoryResponses = body?.body()?.categoryResponses
            if (categoryResponses.isNullOrEmpty()) {
                mediaViewModel.serverExceptionPopup(this)
            } else {
                categoryResponses.forEach {
                    val category = mediaViewModel.convertResponseToCategoryDao(it,categoryType)
                    list.add(category)
                }
                CoroutineTask.io {
                    mediaViewModel.upsertMediaCategory(list)
                }
            }
            downloadViewModel.hideProgress(progress)
        })
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    private fun getBundleData(){
        // Both !! operators throw if the intent has no extras or no HEADING_TITLE. A missing
        // listening_type reads as 0, which selects the non-listening section.
        bundle = intent.extras!!
        categoryType = bundle.getInt("listening_type")
        headingName = bundle.getString(Constant.HEADING_TITLE)!!
    }
    private fun populateHeader(){
        header_text.text = headingName
        // Only the first menu icon is used, and it opens the drawer. The other two icons are
        // INVISIBLE, so they still take up layout space.
        menu_img1.setImageResource(R.drawable.menu_icon)
        menu_img2.visibility = View.INVISIBLE
        menu_img3.visibility = View.INVISIBLE

        back_btn.setOnClickListener {
            onBackPressed()
        }
        menu_img1.setOnClickListener {
            mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_MENU_OPEN, Bundle())
            drawerLayout.openDrawer(Gravity.END)
        }
    }
    override fun onClickwithIdParameter(index: Int, surahId: Int) {
        // Translation types 3, 4, 6 and 7 have no tafseer
        if (getIntPreference(this, "translation_type", Constant.DEFAULT_TRANSLATION_TYPE) == 3 ||
            getIntPreference(this, "translation_type", Constant.DEFAULT_TRANSLATION_TYPE) == 4 ||
            getIntPreference(this,"translation_type",Constant.DEFAULT_TRANSLATION_TYPE) == 6 ||
            getIntPreference(this,"translation_type",Constant.DEFAULT_TRANSLATION_TYPE) == 7){
            mainViewModel.Toast(applicationContext,Constant.TAFSEER_NOT_AVAILABLE)
        }else{
            // Example: if the stored translation_type is 5, this calls
            // getTafseerwithTranslationList(surahId, 5, index).
            getTafseerwithTranslationList(surahId, getIntPreference(this, "translation_type", Constant.DEFAULT_TRANSLATION_TYPE), index)
        }

    }

    private fun getTafseerwithTranslationList(surahId: Int, translationTYpe : Int, index: Int) {
        CoroutineTask.ioThenMain({

            // Type 4 is filtered out by the caller, so from this activity only type 8 takes the
            // English query.
            if (translationTYpe == 8 ||
                translationTYpe == 4){
                mainViewModel.getAayatWithTranslationForEnglish(surahId, translationTYpe)
            }else{
                mainViewModel.getAayatWithTranslation(surahId,translationTYpe)
            }

        },{ aayatList ->
            val list =  mainViewModel.sortingAayatAccordingToGroupId(aayatList)
            // The sorted list is checked against index before getCurrentIndexFromAaayat1 maps the
            // tapped index to a start position in that list.
            if (index > list.size){
                mainViewModel.Toast(applicationContext,Constant.WRONG_VALUE)
            }else{
                openTafseerDetailPage(list,mainViewModel.getCurrentIndexFromAaayat1(list,index))
            }
        })
    }
    /**
     * Opens the tafseer page in surah mode, with bar color 0 and the full list copied into an
     * ArrayList so it can be stored as a parcelable extra.
     */
    private fun openTafseerDetailPage(aayatList: List<tafsserListPopulationModel>,currentIndex : Int){
        val bundle = Bundle()
        bundle.putInt("surah_para", SurahParaType.SURAH.value)
        bundle.putParcelableArrayList(Constant.LIST, ArrayList(aayatList))
        bundle.putInt(Constant.BARCOLOR,  0)
        bundle.putInt(Constant.CURRENTINDEX, currentIndex)

        this.startActivity<TafseerDetailPage>(bundle)
    }

    /**
     * Uses the same section split as onCreate: type 4 goes to the listening detail screen and any
     * other type goes to the program detail screen.
     */
    override fun onClickwithIdParameter(pos: Int) {
        when(categoryType) {
            4 -> {
                gotoListeningDetialActivity(pos)
            }
            else->{
                gotoQuranKayMutaliqProgramDetail(pos)
            }
        }
    }
    private fun gotoQuranKayMutaliqProgramDetail(pos: Int){
        // The analytics event name is the category's own mediaType.
        mainViewModel.setLogEventsForAnalysis(this, list[pos].mediaType,Bundle())
        val bundle = Bundle()
        bundle.putInt("id", list[pos].id)
        bundle.putString(Constant.HEADING_TITLE,list[pos].mediaType)
        bundle.putInt(Constant.CATEGORY_TYPE,categoryType)
        this.startActivity<QuranKayMutaliqpProgramDetail>(bundle)
    }
    private fun gotoListeningDetialActivity(pos: Int) {
        try {
            // Positions 0 to 2 each log their own event. Any other position logs nothing but still
            // navigates.
            when (pos) {
                0 -> {
                    mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_TILAWAT_MEDIA, Bundle())
                }
                1 -> {
                    mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_TRANSLATION_MEDIA, Bundle())
                }
                2 -> {
                    mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_EXPLANATION_MEDIA, Bundle())
                }
            }
        } catch (e: java.lang.Exception) {
        }
        // The detail screen receives the category id and uses its mediaType as the heading. The
        // program screen additionally receives categoryType.
        val bundle = Bundle()
        bundle.putInt("id", list[pos].id)
        bundle.putString(Constant.HEADING_TITLE, list[pos].mediaType)
        this.startActivity<ListeningDetailList>(bundle)
    }

    /**
     * Inline and reified so that T::class.java can be resolved at each call site. The bundle's
     * entries are copied into the intent as extras.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * This overload puts only a navigation type and title under Constant.navigateType and
     * HEADING_TITLE; the drawer handler uses it to open SurahParaList.
     */
    inline fun <reified T : Activity> Activity.startActivity(type: Int, title: String) {
        val intent = Intent(this, T::class.java)
        intent.putExtra(Constant.navigateType, type)
        intent.putExtra(Constant.HEADING_TITLE, title)
        startActivity(intent)
    }
}
