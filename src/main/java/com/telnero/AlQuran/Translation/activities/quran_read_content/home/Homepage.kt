/*
 * Runs the app's home dashboard: it fills the home tile list, the side drawer and the footer
 * buttons, and wires each click to another screen through Intents and Bundles. The three view
 * models come from Kodein. Most lookups run through CoroutineTask.ioThenMain, whose callback opens
 * the next activity with the result. Clicks come back through several ClickListenerWihId
 * overloads, chosen by argument types: a label string, a tile position, a last-read type, or an
 * index with a surah id. The shared items list is filled in onCreate and indexed by those
 * handlers. Each creation also converts older preference stores into the current keys.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.bookmark.BookmarkViewPager
import com.telnero.AlQuran.Translation.activities.favorite.Favorite
import com.telnero.AlQuran.Translation.activities.media_audio_video_section.Listening
import com.telnero.AlQuran.Translation.activities.media_audio_video_section.QuranKayMutaliqpProgramDetail
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.activities.surah_intro.SurahIntroList
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerAayatListWithTranslation
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.activities.topics.TopicActivity
import com.telnero.AlQuran.Translation.adapters.DrawerAdapter
import com.telnero.AlQuran.Translation.adapters.HomeAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.firebase.ForceUpdateChecker
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getOldIntPref
import com.telnero.AlQuran.Translation.managers.getOldStringPref
import com.telnero.AlQuran.Translation.managers.getTranslationFromOldLastReadFromJavaVersioIntPref
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.isPreferenceJava
import com.telnero.AlQuran.Translation.managers.removeOldPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.model.HomeModel
import com.telnero.AlQuran.Translation.model.LatestUpdate
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.AppVersionDialog
import com.telnero.AlQuran.Translation.reusables.GotoDialog
import com.telnero.AlQuran.Translation.reusables.LastReadDialog
import com.telnero.AlQuran.Translation.schedules.BookmarkScheduleService
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.LastREAD
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.donation.activities.DonationActivity
import com.telnero.donation.utilities.checkValidRecurredUser
import com.telnero.donation.utilities.isReminderPopupShown
import com.telnero.googledrivebackuptool.Utils.BackupNotificationManager
import kotlinx.android.synthetic.main.home.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class Homepage : AppCompatActivity(), KodeinAware, ClickListenerWihId,ForceUpdateChecker.OnUpdateNeededListener{



    /**
     * Resolved lazily from the Kodein container on first access, so none of these view models is
     * fetched before onCreate touches it.
     */
    private val homeViewModel: HomepageViewModel by instance()
    internal val mainViewModel:MainViewModel by instance()
    private val bookmarkViewModel:BookmarkViewModel by instance()

    /**
     * Supplies the container for the instance() delegates above; the container is the one
     * reachable from this activity's context.
     */
    override val kodein: Kodein by kodein()

    /**
     * Tiles shown on the home list. populateHomePageList replaces the list in onCreate, and click
     * handlers read entries by fixed index (items[0], items[1], items[position]), so the list
     * needs at least as many entries as the highest position clicked.
     */
    var items = ArrayList<HomeModel>()
    /**
     * Holds the last group-sorted aayat list built for the last-read tafseer path; it is
     * reassigned on each such lookup.
     */
    var totalAayat:List<tafsserListPopulationModel> = ArrayList()
    /**
     * Created on first access, which happens when populateHomePageList attaches it. This activity
     * is passed for both constructor arguments and implements ClickListenerWihId.
     */
    private val homeAdapter : HomeAdapter by lazy{HomeAdapter(
        this,
        this)
    }
    /**
     * Created on first access in populateDrawer, with this activity as both constructor arguments.
     */
    private val drawerAdapter:DrawerAdapter by lazy {DrawerAdapter(
        this,
        this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any synthetic view reference below, because kotlinx synthetics look the
        // views up in this layout.
        setContentView(R.layout.home)

        val tafsserListPopulationModels: MutableList<tafsserListPopulationModel> = ArrayList()
        populateHeader()
        footerAnimation()
        // Runs before listener(), so items is filled before the footer favorite button can read
        // items[0].
        populateHomePageList()
        populateDrawer()

        updateDBVersion()
        launchDonationCampign()

        // The !! throws if with() yields null. onUpdateNeeded below receives the result when the
        // checker reports an update.
        ForceUpdateChecker.with(this)!!.onUpdateNeeded(this).check()
        // The backup job is created only while no "sync_days" value is stored. 15 is passed as the
        // fallback interval for getIntPreference.
        if (!isPreference(this, "sync_days")) {
            val scheduleServiceBackup = BackupNotificationManager(this)

            scheduleServiceBackup
                    .createJob(BookmarkScheduleService::class.java, getIntPreference(
                        this,
                        "sync_days",
                        15
                    ))
        }


       // Runs on every creation. Each step is guarded by the presence of an old key and removes
       // that key afterwards, so a given value is normally migrated once.
       poopulateJavaPrefIntoKotlinPref()


        listener()
        // Logged once per creation, after all setup above has been queued.
        mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_HOME_DASHBOARD, Bundle())
    }

    override fun onUpdateNeeded(updateUrl: String?,appVersion:String?, update: LatestUpdate?) {
        // Every argument is forced non-null, so a missing URL, version, update, updates block or
        // heading throws here before any dialog is built.
        val ad = AppVersionDialog.newInstance(appVersion!!,updateUrl!!, update!!.updates!!.heading!!, update.updates!!.description)
        // Any exception thrown by show is swallowed, so the dialog is simply not displayed.
        try {
            ad.show(supportFragmentManager, "editLocation")
        } catch (e: Exception) {
        }
    }
    private fun launchDonationCampign() {
        // The donation screen opens only when both checks are true: the recurring-user check run
        // in the first block, and the reminder check in the callback. A null check result throws
        // at it!!.
        CoroutineTask.ioThenMain({ checkValidRecurredUser(this)},
            {
                if (it!! && isReminderPopupShown(this)) {
                    startActivity(Intent(this, DonationActivity::class.java))
                }
            }
        )
    }
    /**
     * Makes the version label visible, then fills it each time the observed last version changes.
     */
    private fun updateDBVersion() {

        version.visibility = View.VISIBLE
        // Each emission starts a fresh read of the current database version. For example, current
        // 3 and last 7 give the label "v3.7".
        mainViewModel.getLiveLastVersion().observe(this, { quranOverViewEntity ->
            var lastVersion = quranOverViewEntity
            CoroutineTask.ioThenMain({ mainViewModel.getCurrentDbVersion() },
                { currentVersion ->
                    version.text = "v$currentVersion.$lastVersion"
                })
        })


    }

    /**
     * Copies values from the older "My Pref", dialog, font, translation and notification stores
     * into the current keys. Each block only runs when its old key exists.
     */
    private fun poopulateJavaPrefIntoKotlinPref() {
        if (isPreferenceJava(this, "My Pref", Constant.LAST_READ_PARAH_JAVA)) {
            // Inside run, this is the application context, which receives the new values.
            // this@Homepage is used to read and remove the old ones.
            applicationContext!!.run {
                // The old LAST_READ_PARAH_JAVA value becomes LAST_READ_PARAH_NAME, which
                // gotoParaLastRead later uses as the para id. The old index key becomes
                // LAST_READ_PARAH. A missing old value gives 0.
                setPreference(this, Constant.LAST_READ_PARAH_NAME,
                    getOldIntPref(
                        this@Homepage,
                        "My Pref",
                        Constant.LAST_READ_PARAH_JAVA,
                        0
                    )
                )
                setPreference(
                    this, Constant.LAST_READ_PARAH, getOldIntPref
                        (this@Homepage, "My Pref", Constant.LAST_READ_PARA_INDEX_JAVA, 0)
                )

                removeOldPreference(
                    this@Homepage,
                    "My Pref",
                    Constant.LAST_READ_PARAH_JAVA
                )
                removeOldPreference(
                    this@Homepage, "My Pref",
                    Constant.LAST_READ_PARA_INDEX_JAVA
                )
            }

        }
        if (isPreferenceJava(this, "My Pref", Constant.LAST_READ_SURAH_JAVA)) {
            // Only an old value exactly equal to "surah" is migrated. The stored surah name is
            // turned into an id off the main thread.
            if (getOldStringPref(this, "My Pref", Constant.LAST_READ_SURAH_JAVA,"") == "surah") {
                CoroutineTask.ioThenMain({mainViewModel.getsurahIdFromName(getOldStringPref
                    (this, "My Pref",
                        Constant.OLD_CURRENT_SURAHANE,""))},
                    {
                        applicationContext!!.run {
                            // The !! throws if no surah matches the old name. In that case the
                            // removals below never run, so the old keys stay.
                            setPreference( this@Homepage.applicationContext, Constant.LAST_READ_SURAH_NAME, it!!)
                            setPreference(
                                this@Homepage.applicationContext, Constant.LAST_READ_SURAH
                                , getOldIntPref(
                                    this@Homepage, "My Pref", Constant.LAST_READ_SURAH_INDEX_JAVA, 0)
                            )

                            removeOldPreference(this@Homepage, "My Pref", Constant.LAST_READ_SURAH_JAVA)

                            removeOldPreference(
                                this@Homepage, "My Pref", Constant
                                    .OLD_CURRENT_SURAHANE
                            )

                            removeOldPreference(
                                this@Homepage,
                                "My Pref",
                                Constant.LAST_READ_SURAH_INDEX_JAVA
                            )
                        }
                    })


            }

        }

        // Whatever the old dialog flag held, the new TranslationDialog preference is set to false.
        if(isPreferenceJava(this,Constant.PREF_ISSHOWING_DIALOG,Constant.TranslationDialog)){
            setPreference(this,Constant.TranslationDialog,false)
            removeOldPreference(this,Constant.PREF_ISSHOWING_DIALOG, Constant.TranslationDialog)

        }
        if (isPreferenceJava(this, "My Pref", Constant.TYPE)) {
            // Only the exact text "Parah" maps to the para type. Any other stored text, including
            // an empty one, maps to surah.
            if (getOldStringPref(this, "My Pref", Constant.TYPE,"") == "Parah") {
                setPreference(this, Constant.LASTREADTAFSEERTYPE, SurahParaType.PARAH.value)
            } else {
                setPreference(this, Constant.LASTREADTAFSEERTYPE, SurahParaType.SURAH.value)

            }
            setPreference(this, Constant.LASTREADTAFSEERID, getOldIntPref(
                this@Homepage,
                "My Pref",
                "id",
                0
            ))

            // The old view position is stored one lower. For example, an old value of 5 becomes
            // index 4, and a missing old value gives 0 - 1 = -1.
            setPreference(this, Constant.LASTREADTAFSEERINDEX, getOldIntPref
                (this@Homepage, "My Pref", Constant.LASTVIEW_TAFSEER_JAVA, 0) -1)

            removeOldPreference(
                this,
                "My Pref",
                Constant.TYPE
            )

            removeOldPreference(
                this,
                "My Pref",
                "id"
            )

            removeOldPreference(
                this,
                "My Pref",
                Constant.LASTVIEW_TAFSEER_JAVA
            )

        }

        if (isPreferenceJava(this, Constant.PREF_FONT_SIZE_JAVA, "font")) {
            setPreference(application, "font", getOldIntPref
                (this@Homepage, Constant.PREF_FONT_SIZE_JAVA, "font", 0))
            removeOldPreference(
                this, Constant.PREF_FONT_SIZE_JAVA, "font"
            )
        }
        // Written unconditionally on every start, so any other value stored under TAFSEER_FONT is
        // overwritten.
        setPreference( this@Homepage, Constant.TAFSEER_FONT, "Jameel Noori Nastaleeq New.ttf")
        if (isPreferenceJava(this, "translation_file", Constant.TRANSLATION_JAVA)) {
            // A missing old translation value falls back to 2.
            setPreference(this, "translation_type", getOldIntPref(
                this@Homepage,
                "translation_file",
                Constant.TRANSLATION_JAVA,
                2
            ))
            removeOldPreference(this, "translation_file", Constant.TRANSLATION_JAVA)
        }
        // Runs these bookmark updates in the background on every start. The callback is empty, so
        // nothing on screen waits for them.
        CoroutineTask.ioThenMain({
        bookmarkViewModel.updateBookmark("0", "surah")
        bookmarkViewModel.updateBookmark("1", "para")
        bookmarkViewModel.updateNULLBookmarkTafseerType("")
        bookmarkViewModel.updateNULLTarjumaIdBookmark("0")
        bookmarkViewModel.updateNULLBookMarkTypeBookmark(BookmarkType.TAFSEER.value)

    },{ })


        if (isPreferenceJava(this, "notificaion_time", Constant.NOTIFICATION_HOUR)) {
            // Both hour and minute are read with a fallback of 12, so a missing old minute becomes
            // 12.
            setPreference(this, Constant.NOTIFICATION_HOUR,  getTranslationFromOldLastReadFromJavaVersioIntPref
                (this@Homepage, Constant.NOTIFICATION_HOUR, 12))
            setPreference(this, Constant.NOTIFICATION_MIN, getTranslationFromOldLastReadFromJavaVersioIntPref
                (this,   Constant.NOTIFICATION_MIN, 12))
            removeOldPreference(this, "notificaion_time", Constant.NOTIFICATION_HOUR)
            removeOldPreference(this, "notificaion_time", Constant.NOTIFICATION_MIN)
        }


    }


    private fun populateHeader() {



    }

    private fun populateDrawer() {
        // The adapter is attached before its items are added. The argument 1 is passed as given to
        // populateDrawer.
        drawre_list.adapter = drawerAdapter
        drawerAdapter.addItem(mainViewModel.populateDrawer(this,1))
    }

    private fun listener(){

        search_icon_layout.setOnClickListener { mainViewModel.gotoSearch(this) }

        menu_icon_layout.setOnClickListener {

            mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_MENU_OPEN, Bundle())
            // The drawer opens from the END edge. onBackPressed and the label handler also check
            // and close that same edge.
            drawerLayout.openDrawer( GravityCompat.END);
        }

        bookmark.setOnClickListener{
            mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_BOOKMARK, Bundle())
            startActivity(Intent(this, BookmarkViewPager::class.java))
        }
        last_read.setOnClickListener{
            mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_CONTINUE, Bundle())
            populateDialogFragment(LastReadDialog())
        }
        fav.setOnClickListener{
            mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_FAV, Bundle())
            // Opens Favorite with navigate type 1 and the first home tile's name as title. Tile
            // position 4 opens the same screen with type 0.
            startActivity<Favorite>(1, items[0].name)
        }
        lv_donation.setOnClickListener {
            mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_DON, Bundle())
            startActivity(Intent(this, DonationActivity::class.java))
        }
    }

    /**
     * Dispatches a last-read choice by type. The type string is not used, and a value matching
     * none of the three cases does nothing.
     */
    override fun onClickwithIdParameter(lastReadType:Int,type:String) {

        when(lastReadType){

            LastREAD.QURAN.value    ->   gotoParaLastRead()

            LastREAD.TRANSLATION.value  ->   getallLastSeen()

            LastREAD.TAFSEER.value  ->  getLastTafseer()


        }
    }



    /**
     * Closes the drawer first if it is open, then matches the label against localized resource
     * strings. Labels that match neither string are forwarded to mainViewModel.drawerListener.
     */
    override fun onClickwithIdParameter(string: String) {
        if (drawerLayout.isDrawerOpen( GravityCompat.END)) {
            drawerLayout.closeDrawer( GravityCompat.END)
        }

        when{

            string.equals(applyResource(application).getString(R.string.Last_Reading))  ->{
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_CONTINUE, Bundle())
                continueReading() }

            string.equals(applyResource(application).getString(R.string.go_to))  ->{
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_GOTO, Bundle())
                gotoAayat() }
            else -> mainViewModel.drawerListener(this,string)


        }
    }




    private fun gotoAayat() {
        // Opens the go-to dialog in tafseer mode with 0 as its second argument. It uses the same
        // "editLocation" tag as the other dialogs shown here.
        GotoDialog.newInstance(ReadORTafseer.TAFSEER.value,0).show(supportFragmentManager,
            "editLocation"
        )
    }

    private fun continueReading() {
        populateDialogFragment(LastReadDialog())
    }

    private fun getLastTafseer(){
        // A stored SURAH type loads by surah. Any other stored value, including the 0 fallback
        // when it differs from SURAH, loads by para. Both paths pass translation type 2 when none
        // is stored under "last_read_tafseer_translation_type".
        if (isPreference(this,Constant.LASTREADTAFSEERTYPE)){
          when(getIntPreference(this, Constant.LASTREADTAFSEERTYPE, 0)){

              SurahParaType.SURAH.value ->    getTafseerwithTranslationList(getIntPreference(this, Constant.LASTREADTAFSEERID,
                  0), getIntPreference(this, "last_read_tafseer_translation_type", 2))


              else ->     getTafseerwithTranslationListPara(getIntPreference(this, Constant.LASTREADTAFSEERID,
                  0), getIntPreference(this, "last_read_tafseer_translation_type", 2))

          }

        }else{
            mainViewModel.Toast(applicationContext,"No last reading point found!")
        }
    }
    private fun getTafseerwithTranslationList(surahId:Int,translationTYpe:Int){

   // The query runs in the first block. The callback sorts the result by group id and keeps it in
   // totalAayat before opening the detail page.
   CoroutineTask.ioThenMain({ mainViewModel.getSurahAayatWithTranslation(surahId,translationTYpe) },
       {
           // A null result from the surah query throws before the sorting step.
           totalAayat = mainViewModel.sortingAayatAccordingToGroupId(it!!)
           openTafseerDetailPage(totalAayat)
       })
    }
    private fun getTafseerwithTranslationListPara(para:Int,translationTYpe:Int){
        CoroutineTask.ioThenMain({
            mainViewModel.getParaAayatWithTranslation(para,translationTYpe)
        }, {
            // The !! throws if the para query yields null.
            totalAayat = mainViewModel.sortingAayatAccordingToGroupId(it!!)
            openTafseerDetailPage(totalAayat)
        })
    }

    /**
     * The parameter shadows the totalAayat field. Type and current index are read from the
     * last-read tafseer preferences, and the bar color comes from colorIndex(0).
     */
    private fun openTafseerDetailPage(totalAayat: List<tafsserListPopulationModel>) {
        val bundle = Bundle()
        bundle.putInt("surah_para", getIntPreference
            (this, Constant.LASTREADTAFSEERTYPE, 0))
        // Wrapped in a new ArrayList because putParcelableArrayList needs an ArrayList.
        bundle.putParcelableArrayList(Constant.LIST,ArrayList(totalAayat))
        bundle.putInt(Constant.BARCOLOR,mainViewModel.colorIndex(0))
        bundle.putInt(Constant.CURRENTINDEX,getIntPreference(this, Constant.LASTREADTAFSEERINDEX, 0))

        startActivity<TafseerDetailPage>(bundle)
    }

    private fun getallLastSeen(){
        // Only the first returned last-seen bookmark is used. A bookmark type of "0" opens the
        // surah list, and any other type opens the para list.
        CoroutineTask.ioThenMain({ bookmarkViewModel.getAllBookMarkWithOutObserver(BookmarkType.LASTSEEN.value)},
            {
                if(it!!.size != 0){
                    if (it[0].type == "0")
                        // The !! on surahId or paraId throws if the chosen bookmark lacks that id.
                        getSurahList(it[0].surahId!!,it[0])
                    else
                        getParaList(it[0].paraId!!,it[0])
                }
                else
                    mainViewModel.Toast(applicationContext,"No last seen found!")
            })
    }

    /**
     * Looks up the surah by id, then opens its list with the bookmark's scroll position. A null
     * lookup result throws at it!!.
     */
    private fun getSurahList(suraId:Int,entitry: bookMarKEntitry){
        CoroutineTask.ioThenMain({mainViewModel.getSurahNameById(suraId)},
            {openSurahTafseerList(it!!,entitry)})
    }

    private fun getParaList(paraId:Int,entitry: bookMarKEntitry){
        CoroutineTask.ioThenMain({mainViewModel.getParaNameFromId(paraId)}, {openParaTafseerList(it!!,entitry)})
    }

    private fun openParaTafseerList(para: paraEntity,
                                    model: bookMarKEntitry
    ) {
        val bundle = Bundle()
        bundle.putInt("surah_para",SurahParaType.PARAH.value)
        bundle.putInt("translation_type", getIntPreference
            (this, "translation_type", Constant.DEFAULT_TRANSLATION_TYPE))
        bundle.putInt("id",para.paraId)
        bundle.putString("surahName",para.paraName)
        // The bookmark type string is parsed as an int for both bar color and navigate type. A
        // non-numeric type throws NumberFormatException, and a null scroll position throws at !!.
        bundle.putInt(Constant.BARCOLOR,mainViewModel.colorIndex(model.type!!.toInt()))
        bundle.putInt(Constant.navigateType,model.type!!.toInt())
        bundle.putInt(Constant.SCROLL_POSITION,model.scrollPositon!!)

        startActivity<TafseerAayatListWithTranslation>(bundle)
    }

    private fun openSurahTafseerList(surah: surahEntity, model: bookMarKEntitry) {
        val bundle = Bundle()
        bundle.putInt("surah_para", SurahParaType.SURAH.value)
        bundle.putInt("translation_type", getIntPreference(this, "translation_type", Constant.DEFAULT_TRANSLATION_TYPE))
        bundle.putInt("id", surah.surah_Id)
        bundle.putString("surahName", surah.surah_Name)
        // Same bundle layout as the para version, except the surah type and the surah id and name.
        // The view models read these keys after the startActivity call.
        bundle.putInt(Constant.BARCOLOR,mainViewModel.colorIndex(model.type!!.toInt()))
        bundle.putInt(Constant.navigateType,model.type!!.toInt())
        bundle.putInt(Constant.SCROLL_POSITION,model.scrollPositon!!)
        startActivity<TafseerAayatListWithTranslation>(bundle)
    }

    private fun gotoParaLastRead(){
        // Only the presence of LAST_READ_PARAH_NAME is checked. Its value, with a fallback of 0,
        // is sent as the para id to the reader.
        if (isPreference(this, Constant.LAST_READ_PARAH_NAME))
        {
            val intent = Intent(applicationContext, Quran_Kareem_Read::class.java)
            intent.putExtra("surah_para", SurahParaType.PARAH.value)

            intent.putExtra("id", getIntPreference(applicationContext, Constant.LAST_READ_PARAH_NAME, 0))

            startActivity(intent)
        } else
        {
            mainViewModel.Toast(applicationContext,"No Para last reading point found!")
        }
    }

    /**
     * The id is always Constant.TafseerMediaID. Only the heading and category type vary, and they
     * come from the clicked tile.
     */
    private fun gotoTafseerQuran(name:String,categoryType: Int){
        val bundle = Bundle()
        bundle.putInt("id", Constant.TafseerMediaID)
        bundle.putString(Constant.HEADING_TITLE,name)
        bundle.putInt(Constant.CATEGORY_TYPE,categoryType)
        startActivity<QuranKayMutaliqpProgramDetail>(bundle)
    }



    private fun populateHomePageList(){
       home_list.adapter = homeAdapter
        // The whole list is replaced rather than appended. Click handlers read this field, not the
        // adapter, so both must hold the same order.
        items = homeViewModel.populateListItems(this)

        homeAdapter.addItem(items)
    }
    private fun footerAnimation(){
        // Labels come from applyResource, except the donation label, which is fixed English text.
        home_button_text.text = applyResource(this).getString(R.string.HomeText)

        continue_button_text.text = applyResource(this).getString(R.string.ContinueText)

        bookmark_button_text.text = applyResource(this).getString(R.string.BookmarkText)

        favorite_button_text.text = applyResource(this).getString(R.string.FavoriteText)

        donation_button_text.text = "Donation"

        // Each footer view gets its own gif by file name.
        homeViewModel.gifAnimation(home_img,"home.gif")

        homeViewModel.gifAnimation(read_img,"reading.gif")

        homeViewModel.gifAnimation(mark_img,"bookmark.gif")

        homeViewModel.gifAnimation(favourite,"fav.gif")

        homeViewModel.gifAnimation(donation, "donation.gif")
    }

    override fun onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it ask before closing
        // the app.
        if (drawerLayout.isDrawerOpen( GravityCompat.END)) {
            drawerLayout.closeDrawer( GravityCompat.END);
        }else{
            AlertDialog.Builder(this, R.style.customDialogTheme)
                    .setTitle("Close Application")
                    .setMessage("Do you want to close this App?")
                    .setPositiveButton(applyResource(this).getString(R.string.OK)) { _, _ ->
                        ActivityCompat.finishAffinity(this)
                    }
                    .setNegativeButton(applyResource(this).getString(R.string.CANCEL)) {
                        dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    /**
     * Maps home tile positions 0 to 7 to screens. Any other position does nothing. Positions 3, 5
     * and 6 read items[position], and positions 0, 1 and 4 read fixed entries.
     */
    override fun onClickwithIdParameter(position: Int) {

        when(position){

            0   ->  {
                // Positions 0 and 1 open the same list screen, told apart only by the READ or
                // TAFSEER navigate type.
                startActivity<SurahParaList>(ReadORTafseer.READ.value,items[0].name)
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_READ_QURAN, Bundle())
            }

            1 ->  {
                startActivity<SurahParaList>(ReadORTafseer.TAFSEER.value,items[1].name)
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_TAFSEER, Bundle())
            }

            2 	 ->  startActivity<TopicActivity>(Bundle())

            3	 ->  {
                // The tile's id becomes the listening type. Position 6 calls the same method with
                // a different heading.
                gotoListening(items[position].id,Constant.TILAWAT_E_Quran_Heading)
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_TILAWAT_MEDIA, Bundle())
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_MEDIA_QURAN, Bundle())
            }

            4     ->  {
                startActivity<Favorite>( 0,items[0].name)
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_FAMOUS, Bundle())
            }
            5 ->  {
                gotoTafseerQuran(items[position].name,items[position].id)
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_QURANIC_PROGRAM, Bundle())
            }

            6 ->     {
                gotoListening(items[position].id,Constant.Quran_KAY_MUTALIQ_Heading)
                mainViewModel.setLogEventsForAnalysis(this,Constant.EVENT_LOG_EXPLANATION_MEDIA, Bundle())
            }

            7 -> startActivity(Intent(this, SurahIntroList::class.java))


        }
    }

    private fun gotoListening(i: Int, heading: String?) {
        val bundle = Bundle()
        bundle.putInt("listening_type", i)
        bundle.putString(Constant.HEADING_TITLE, heading)
        startActivity<Listening>(bundle)
    }

    /**
     * Uses the current translation type, with DEFAULT_TRANSLATION_TYPE as fallback, and passes the
     * index into the three-argument overload.
     */
    override fun onClickwithIdParameter(index: Int, surahId: Int) {
        getTafseerwithTranslationList(surahId, getIntPreference(this, "translation_type", Constant.DEFAULT_TRANSLATION_TYPE),index)
    }

    /**
     * Overload that also positions the detail page. It does not write totalAayat, and it maps the
     * requested index onto the sorted list.
     */
    private fun getTafseerwithTranslationList(surahId:Int,translationTYpe:Int,index:Int){

        CoroutineTask.ioThenMain({ mainViewModel.getSurahAayatWithTranslation(surahId,translationTYpe) }, {
            val list = mainViewModel.sortingAayatAccordingToGroupId(it!!)

           // The check compares against the unsorted result size. For example, with 7 aayat an
           // index of 8 shows the WRONG_VALUE toast, while smaller values go through
           // getCurrentIndexFromAaayat1.
           if(index > it!!.size) mainViewModel.Toast(applicationContext,Constant.WRONG_VALUE)
            else openTafseerDetailPage(list,mainViewModel.getCurrentIndexFromAaayat1(list,index))
        })
    }

    /**
     * Unlike the one-argument version, the type is always SURAH, the bar color is the literal 0,
     * and the index comes from the caller, not from preferences.
     */
    private fun openTafseerDetailPage(list: List<tafsserListPopulationModel>, index: Int) {
        val bundle = Bundle()
        bundle.putInt("surah_para", SurahParaType.SURAH.value)
        bundle.putParcelableArrayList(Constant.LIST,ArrayList(list))
        bundle.putInt(Constant.BARCOLOR,0)
        bundle.putInt(Constant.CURRENTINDEX,index)
        startActivity<TafseerDetailPage>(bundle)
    }

    /**
     * Member extension, so calls such as startActivity<Favorite>(1, title) inside this class
     * resolve here. reified lets T::class.java name the target activity.
     */
    inline fun <reified T : Activity> Activity.startActivity(type:Int, title:String){
        val intent = Intent(this, T::class.java)
        intent.putExtra(Constant.navigateType, type)
        intent.putExtra(Constant.HEADING_TITLE, title)
        // Resolves to Activity.startActivity(Intent), not to this extension, because the argument
        // is an Intent.
        this.startActivity(intent)
    }
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle){
        val intent = Intent(this, T::class.java)
        // putExtras copies the bundle's entries into the intent.
        intent.putExtras(bundle)
        this.startActivity(intent)
    }
    /**
     * Every dialog shown this way uses the same "editLocation" tag.
     */
    private fun populateDialogFragment(dialogfragment: DialogFragment){
        dialogfragment.show(supportFragmentManager,"editLocation")
    }
}
