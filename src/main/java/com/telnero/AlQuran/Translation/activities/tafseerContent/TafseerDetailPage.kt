/*
 * Shows the tafseer for one entry of a list of verse records passed in the launching intent,
 * rendering it into a WebView through MainViewModel and stepping through the list with next and
 * previous buttons. onCreate reads the extras into totalAayat and currentPosition, then
 * populateHtml shows a progress dialog, loads the entry, refreshes the titles and bookmark icon
 * and stores last-read preferences unless the screen came from a bookmark. The WebViewClient
 * closes the progress dialog when the page finishes loading. currentPosition and totalAayat are
 * shared by nearly every handler, and a translation change reloads the list for the current surah
 * or para while keeping the index.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.bookmark.BookmarkViewPager
import com.telnero.AlQuran.Translation.activities.setting.SettingActivity
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.BookmarkTopicDialog
import com.telnero.AlQuran.Translation.reusables.TafseerSharePdfDialog
import com.telnero.AlQuran.Translation.reusables.TextZoomDialog
import com.telnero.AlQuran.Translation.reusables.TranslationSelctionDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.telnero.AlQuran.reusables.MehrFont

import kotlin.math.roundToInt

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class TafseerDetailPage : AppCompatActivity(), KodeinAware, ClickListenerWihId {
    /**
     * Both view models come from the Kodein container bound by the kodein delegate below; the
     * instance() delegates resolve on first access, which here happens from onCreate onward.
     */
    val mainViewModel: MainViewModel by instance()
    val bookmarkViewModel: BookmarkViewModel by instance()
    override val kodein by kodein()
    /**
     * Verse records being paged through, indexed by currentPosition; the whole list is replaced
     * when a new translation is loaded.
     */
    var totalAayat: List<tafsserListPopulationModel> = ArrayList()
    /**
     * Parcelable list as read from the extras, before it is cast into totalAayat.
     */
    var recipeArray = java.util.ArrayList<Parcelable>()//for bundle
    /**
     * Index into totalAayat of the record on screen; the navigation buttons move it, and
     * translation reloads keep it.
     */
    var currentPosition = 0
    /**
     * Compared with SurahParaType.SURAH.value to choose whether reloads and the stored last-read
     * id go by surah or by para.
     */
    var suraOrPara = 0
    var aayatId = 0
    /**
     * Tracks whether the current record already has a tafseer bookmark, which decides if the
     * bookmark icon adds or deletes.
     */
    var isbookMark = false
    /**
     * Set once a translation is picked here, so onBackPressed hands the new translation type back
     * to the caller.
     */
    var translationChange = false
    /**
     * Colour value from the extras, turned into a colour code by MainViewModel each time a page is
     * rendered.
     */
    var color = 0
    /**
     * Passed to the page renderer; stays empty when the extras carry no search text.
     */
    var searchText: String = ""
    lateinit var bundle: Bundle
    var tafseerFrom: String = ""
    /**
     * Created in initDialog, which must run before populateHtml first shows it.
     */
    lateinit var dialog: ProgressDialog
    var shareTafseerText: String = ""
    private var shareDialog: TafseerSharePdfDialog? = null

    /**
     * Receives the result of SettingActivity started by getSetting; on RESULT_OK it reads the
     * chosen translation id, falling back to 2 when the extra is missing, and reloads exactly as a
     * pick from the dialog would.
     */
    var launchSomeActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val translationId = data!!.getIntExtra(Constant.CHANGE_TRANS_ID, 2)
            Log.d("HSN", translationId.toString())
            onClickwithIdParameter(translationId)
        }
    }

    override fun onResume() {
        super.onResume()
        val webView: WebView = findViewById(R.id.tafseer_webview)

        // The font preference times 8 becomes the WebView zoom percentage, so a stored size of 12
        // gives 96; it is reapplied on every resume so a size changed elsewhere takes effect.
        webviewFontSize(webView, (getIntPreference(application, "font", Constant.DEFAULT_FONT_SIZE).toFloat() * 8).roundToInt())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.read_tafseer)
        val webView: WebView = findViewById(R.id.tafseer_webview)
        mainViewModel.initalizerWebView(this, webView)
        // initDialog comes before populateBundle because populateBundle renders the first record,
        // which shows the dialog.
        initDialog()
        populateBundle()
        tafseerClient()
        // populateHeader reads bundle, so it too depends on populateBundle having run.
        populateHeader()
        handleNextAndPrevious(currentPosition)
        shareListener()
    }

    private fun shareListener() {
        val back_btn = findViewById<ImageView>(R.id.share_image)
        back_btn.setOnClickListener {
            // The share dialog is built from the title text currently on screen and the view
            // model's tafseerText.
            shareDialog = TafseerSharePdfDialog.newInstance(
                findViewById<ArabicTextView>(R.id.surah_name).text.toString(),
                mainViewModel.tafseerText
            )

            shareDialog?.let {
                it.show(supportFragmentManager, "editLocation")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any open share dialog is dismissed whenever the activity pauses.
        shareDialog?.let {
            it.dismiss()
        }
    }

    private fun initDialog() {
        dialog = ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setTitle("Please wait...")
    }

    private fun tafseerClient() {
        val webView1 :WebView = findViewById(R.id.tafseer_webview)
        // Returning false lets the WebView load every URL itself; onPageFinished closes the
        // progress dialog that populateHtml opened.
        webView1.webViewClient = object : WebViewClient() {
            @Override
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.e("URL",url)
                 return false
            }
            @Override
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                dialog.dismiss();
            }
        }
    }

    private fun handleNextAndPrevious(position: Int) {
        val nextBtn = findViewById<ImageView>(R.id.next_surah)
        // Each press moves one step and renders that record, but a record whose aayatId is 6351 is
        // stepped over; for example from index 4, if index 5 holds 6351, next renders index 6.
        nextBtn.setOnClickListener {
            currentPosition++
            if (totalAayat[currentPosition].aayatId!=6351){
                populateHtml(this.totalAayat[currentPosition])
            }else{
                currentPosition++
                populateHtml(this.totalAayat[currentPosition])

            }

        }

        val previous = findViewById<ImageView>(R.id.previous_surah)
        previous.setOnClickListener {
            currentPosition--
            if (totalAayat[currentPosition].aayatId!=6351){
                populateHtml(this.totalAayat[currentPosition])
            }else{
                currentPosition--
                populateHtml(this.totalAayat[currentPosition])

            }

        }

    }

    private fun populateBundle() {

        // The extras and the list inside them are asserted non-null, so this screen must be
        // launched with both.
        bundle = intent.extras!!
        recipeArray = bundle.getParcelableArrayList(Constant.LIST)!!
        // The cast reinterprets the same list, so recipeArray and totalAayat refer to one list
        // until totalAayat is replaced by a reload.
        totalAayat = recipeArray as MutableList<tafsserListPopulationModel>
        currentPosition = bundle.getInt(Constant.CURRENTINDEX)
        suraOrPara = bundle.getInt("surah_para")
        color = bundle.getInt(Constant.BARCOLOR)
        // The tafseer source is optional; when absent tafseerFrom stays empty, which
        // hideShowNextPreviousButton treats as the non-bookmark case.
        try {
            tafseerFrom = bundle.getString(Constant.TAFSEER_FROM)!!
        }catch (E:Exception){}

        if (bundle.containsKey(Constant.SEARCHTEXT))
            searchText = bundle.getString(Constant.SEARCHTEXT).toString()
        // The first render happens here, during onCreate.
        populateHtml(this.totalAayat[currentPosition])
    }

    private fun populateHtml(currentModelFromTafseerList: tafsserListPopulationModel) {
        lateinit var name: String
        // Fetches the surah name on the IO side while the rest of this method renders the page,
        // buttons, icon and preferences right away; the title text is filled in later on the main
        // thread.
        dialog.show()
        CoroutineTask.ioThenMain(
            { mainViewModel.getSurahNameById(currentModelFromTafseerList.surahId) },
            { surah ->
                val getAyatId = mainViewModel.splitAyatNumber(totalAayat[currentPosition].aayatNumber)
                // One verse number gives the surah name and id plus that single number; several
                // numbers show the first and last split entries as a range, so a split into three
                // parts shows parts one and three.
                if (getAyatId.size == 1) {
                    name = getAyatId[0]
                    // aayat number "0" shows the surah name and id only
                    if (name != "0") {
                        findViewById<ArabicTextView>(R.id.surah_name).text =
                            "${surah!!.surah_Name}:${surah.surah_Id},\u0627\u0653\u06cc\u062a \ufd3f$name\ufd3e"
                    } else {
                        findViewById<ArabicTextView>(R.id.surah_name).text =
                            "${surah!!.surah_Name}:${surah.surah_Id}"
                    }
                } else {
                    name = "${surah!!.surah_Name} : ${surah.surah_Id}, \u0627\u0653\u06cc\u062a \ufd3f ${getAyatId[0]} -\u2010 ${getAyatId[getAyatId.size - 1]} \ufd3e "
                    // This spaced variant is only logged; the text shown is built separately below
                    // with tighter spacing.
                    Log.d("HSN", name)
                    findViewById<ArabicTextView>(R.id.surah_name).text =
                        "${surah.surah_Name}:${surah.surah_Id},\u0627\u0653\u06cc\u062a \ufd3f${getAyatId[0]}-\u2010${getAyatId[getAyatId.size - 1]}\ufd3e "
                }
            }
        )

        hideShowNextPreviousButton()
        val colorCode = mainViewModel.setColorCode(applicationContext, color)
        val webView :WebView = findViewById(R.id.tafseer_webview)

        mainViewModel.populateTafseerInWebview(applicationContext, currentModelFromTafseerList, colorCode, searchText,webView)
        setBookmarkIcon()
        // Opening from a bookmark skips last-read tracking, both here and in
        // setPerfrenseForLastRead.
        if (!bundle.getBoolean(Constant.TAFSEER_FROM_BOOKMARK)){
            setPreference(
                applicationContext,
                "last_read_tafseer_translation_type",
                currentModelFromTafseerList.translationType.toInt()
            )
        }

        setPerfrenseForLastRead()
        headerTitle()


    }

    /**
     * Stores the index, the surah-or-para type and the matching surah or para id of the current
     * record, so reading can later resume at this record.
     */
    private fun setPerfrenseForLastRead() {
        if (!bundle.getBoolean(Constant.TAFSEER_FROM_BOOKMARK)) {
            setPreference(this, Constant.LASTREADTAFSEERINDEX, currentPosition)
            setPreference(this, Constant.LASTREADTAFSEERTYPE, suraOrPara)
            if (suraOrPara == SurahParaType.SURAH.value) {
                setPreference(this, Constant.LASTREADTAFSEERID, totalAayat[currentPosition].surahId)
            } else {
                setPreference(this, Constant.LASTREADTAFSEERID, totalAayat[currentPosition].paraId)
            }
        }
    }

    private fun setBookmarkIcon() {
        // Looks up tafseer bookmarks by the record's aayatId and translationType; any match sets
        // isbookMark and shows the filled tag, none shows the empty tag.
        CoroutineTask.ioThenMain({bookmarkViewModel.getItemById(totalAayat[currentPosition].aayatId,
        BookmarkType.TAFSEER.value,totalAayat[currentPosition].translationType)
        },{listOfRecords->
            if (listOfRecords!!.size>0){
                isbookMark = true
                val menu3 = findViewById<ImageView>(R.id.menu_img3)
                menu3.setImageResource(R.drawable.bookmark_tag2)
            }else{
                isbookMark = false
                val menu3 = findViewById<ImageView>(R.id.menu_img3)
                menu3.setImageResource(R.drawable.bookmark_tag)

            }
        })
    }

    private fun hideShowNextPreviousButton() {
        // With a bookmark source only the list ends matter: a single entry hides both buttons, the
        // last index hides next and index 0 hides previous.
        if (tafseerFrom == BookmarkType.TAFSEER.value) {
            if (totalAayat.size == 1) {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.INVISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(View.INVISIBLE);
            } else if (currentPosition == totalAayat.size - 1) {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.VISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(View.INVISIBLE);
            } else if (currentPosition == 0) {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.INVISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(View.VISIBLE);
            } else {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.VISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(View.VISIBLE);

            }

        } else {
            // Otherwise index 0 hides previous and shows next only when there is more than one
            // record.
            if (currentPosition == 0) {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.INVISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(if (totalAayat.size > 1) View.VISIBLE else View.INVISIBLE);
            } else if (currentPosition == totalAayat.size - 1 && totalAayat.size > 2) {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.VISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(View.INVISIBLE);
            } else if (currentPosition == totalAayat.size - 1 && totalAayat.size == 2) {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.INVISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(View.INVISIBLE);
            } else if (currentPosition == 1 && totalAayat[currentPosition].surahId==1) {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.VISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(View.VISIBLE);
            }
            else if (currentPosition == 1 && totalAayat[currentPosition].surahId!=1 && totalAayat[currentPosition].surahId!=9) {
                if (suraOrPara==SurahParaType.SURAH.value){
                    findViewById<ImageView>(R.id.previous_surah).setVisibility(View.INVISIBLE);
                    findViewById<ImageView>(R.id.next_surah).setVisibility(View.VISIBLE);
                }else{
                    // In para mode previous hides at index 1 only when index 0 has aayatNumber
                    // "0", the record populateHtml titles with just the surah name and id.
                    if (totalAayat[0].aayatNumber=="0"){
                        findViewById<ImageView>(R.id.previous_surah).setVisibility(View.INVISIBLE);
                        findViewById<ImageView>(R.id.next_surah).setVisibility(View.VISIBLE);
                    }else{
                        findViewById<ImageView>(R.id.previous_surah).setVisibility(View.VISIBLE);
                        findViewById<ImageView>(R.id.next_surah).setVisibility(View.VISIBLE);
                    }
                }
            }
            else {
                findViewById<ImageView>(R.id.previous_surah).setVisibility(View.VISIBLE);
                findViewById<ImageView>(R.id.next_surah).setVisibility(View.VISIBLE);

            }
        }
    }

    private fun headerTitle() {
        // The header font is set at once, while the para name and id arrive after an IO lookup by
        // the current record's paraId.
        val header = findViewById<MehrFont>(R.id.header_text)
        header.setTypeface(TypeFaceManager[applicationContext, "Al_Qalam_Quran_Majeed_Web2_D_new.otf"])
        CoroutineTask.ioThenMain({mainViewModel.getParaNameFromId(totalAayat[currentPosition].paraId) },{
            val header = findViewById<MehrFont>(R.id.header_text)
            header.setText("${it!!.paraName} : ${it.paraId}")
        })



    }

    private fun populateHeader() {
        // From a bookmark both the bookmark toggle and the overflow menu are hidden; otherwise the
        // overflow icon gets the menu drawable.
        if (bundle.getBoolean(Constant.TAFSEER_FROM_BOOKMARK)) {
            val menuImage3 = findViewById<ImageView>(R.id.menu_img3)
            menuImage3.visibility = View.GONE
            val menuImage1 = findViewById<ImageView>(R.id.menu_img1)
            menuImage1.visibility = View.GONE
        } else {
            val menuImage1 = findViewById<ImageView>(R.id.menu_img1)
            menuImage1.setImageResource(R.drawable.menu)
        }
        val menuImage2 = findViewById<ImageView>(R.id.menu_img2)
        menuImage2.setImageResource(R.drawable.search)

        val back_btn = findViewById<ImageView>(R.id.back_btn)
        back_btn.setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.menu_img3).setOnClickListener {
            // When not bookmarked a topic dialog opens, and insertion happens in
            // onClickwithIdParameter(id, type); when bookmarked the entry is deleted on the IO
            // side and the empty tag is restored.
            if (isbookMark==false) {
                populateDialogFragment(BookmarkTopicDialog())
            } else {
                CoroutineTask.ioThenMain({bookmarkViewModel.deleteBoork(totalAayat[currentPosition].aayatId,
                    BookmarkType.TAFSEER.value,"",totalAayat[currentPosition].translationType)
                },{
                    isbookMark=false
                    findViewById<ImageView>(R.id.menu_img3).setImageResource(R.drawable.bookmark_tag)
                })
            }
        }
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener { it -> popUpMenu(it)}
        findViewById<ImageView>(R.id.menu_img2).setOnClickListener { mainViewModel.gotoSearch(this)}
    }
    private fun popUpMenu(view: View) {
        // The popup is anchored under the tapped icon, offset by -40 and 18 pixels; dismissing it
        // is left to each action handler.
        val popupWindow =  PopupWindow(this)
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = layoutInflater.inflate(R.layout.popup_menu, null)
        popupWindow.isFocusable=true
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT;
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT;
        popupWindow.contentView = customView
        popupWindow.showAsDropDown(view, -40, 18)

        // Change translation is offered only for translation types "1" and "2".
        if (totalAayat[currentPosition].translationType=="1" || totalAayat[currentPosition].translationType=="2")
        {
            customView.findViewById<View>( R.id.change_translation).setVisibility(View.VISIBLE);
        }else{
            customView.findViewById<View>( R.id.change_translation).setVisibility(View.GONE);
        }


        customView.findViewById<View>( R.id.action_make_image).setVisibility(View.GONE);

        // This check runs after the type check, so search text in the extras always hides change
        // translation.
        if (bundle.containsKey(Constant.SEARCHTEXT)) {
            customView.findViewById<View>( R.id.change_translation).setVisibility(View.GONE);
        }

        customView.findViewById<View>( R.id.zoom).setOnClickListener {
            populateDialogFragment(TextZoomDialog())
            popupWindow.dismiss()
        }

        customView.findViewById<View>( R.id.BookMark).setOnClickListener {
            gotoBookmark()
            popupWindow.dismiss()
        }

        customView.findViewById<View>( R.id.change_translation).setOnClickListener {
            // The popup closes before the translation dialog opens.
            popupWindow.dismiss()
            openTranslationSelectionDialog(TranslationSelctionDialog.newInstance(ReadORTafseer.TAFSEER.value,1))
        }


    }

    private fun openTranslationSelectionDialog(dialog : DialogFragment) {
        dialog.show(supportFragmentManager, "editLocation")

    }

    /**
     * Both dialog helpers show their fragment under the same "editLocation" tag.
     */
    private fun populateDialogFragment(dialog : DialogFragment) {
        dialog.show(supportFragmentManager, "editLocation")
    }

    private fun webviewFontSize(mWebView: WebView, size: Int) {
        // textZoom is a percentage of normal text size, 100 being unchanged.
        mWebView.settings.textZoom = size
    }

    /**
     * Entry point for a new translation id, from the settings result or a dialog; it flags the
     * change for onBackPressed and reloads the list.
     */
    override fun onClickwithIdParameter(translationTYpe: Int) {
        translationChange=true
        getDataAndShow(translationTYpe)
    }
    private fun getDataAndShow(translationTYpe: Int) {
        // The reload keeps currentPosition, so the record at the same index of the new list is
        // rendered.
        if(suraOrPara==SurahParaType.SURAH.value)
            getTafseerwithTranslationList(totalAayat[currentPosition].surahId,translationTYpe, color)
        else
            getTafseerwithTranslationListPara(totalAayat[currentPosition].paraId,translationTYpe, color)
    }

    private fun getTafseerwithTranslationList(surahId: Int, translationTYpe : Int, color: Int) {
        CoroutineTask.ioThenMain({
            // Translation types 8 and 4 use the English query and every other type the general
            // one; the result is regrouped by MainViewModel before rendering.
            if(translationTYpe == 8 || translationTYpe == 4)
                mainViewModel.getAayatWithTranslationForEnglish(surahId, translationTYpe)
            else
                mainViewModel.getAayatWithTranslation(surahId, translationTYpe)
        },{ list->
          totalAayat = mainViewModel.sortingAayatAccordingToGroupId(list)
            populateHtml(this.totalAayat[currentPosition])
        })

    }

    private fun getTafseerwithTranslationListPara(para: Int, translationTYpe : Int, color: Int) {


        // The para query result is asserted non-null before it is regrouped and rendered at the
        // kept index.
        CoroutineTask.ioThenMain({ mainViewModel.getParaAayatWithTranslation(para, translationTYpe)}, {
            totalAayat = mainViewModel.sortingAayatAccordingToGroupId(it!!)
            populateHtml(this.totalAayat[currentPosition])
        })


    }

    override fun onClickwithIdParameter(id: Int, type: String) {
        // The "font" type reapplies zoom from the preference as onResume does; any other type is
        // used as a bookmark topic for the current record.
        if (type.equals("font")){
            val webView :WebView = findViewById(R.id.tafseer_webview)
            webviewFontSize(webView, (getIntPreference(application, "font", Constant.DEFAULT_FONT_SIZE).toFloat() * 8).roundToInt())
        }else{
            // Hides the keyboard, then builds the bookmark from the current record and the type on
            // the IO side, inserts it and on the main thread shows the filled tag.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            CoroutineTask.ioThenMain( { val bookmarkEntity = bookmarkViewModel.populateModel(totalAayat[currentPosition],
            "",
            type,
                BookmarkType.TAFSEER.value,
            0)
            bookmarkViewModel.insertTafseerBookmark(bookmarkEntity,"",totalAayat[currentPosition].translationType)
        },{
            isbookMark=true
            val menu3 = findViewById<ImageView>(R.id.menu_img3)
            menu3.setImageResource(R.drawable.bookmark_tag2)
            Log.d("HSN","bookmark insert "+it)
        })

        }
    }


    fun getSetting() {
        val intent = Intent(this, SettingActivity::class.java)
        // Launching through launchSomeActivity routes the settings result to the callback above.
        launchSomeActivity.launch(intent)
    }
    fun gotoBookmark(){
        startActivity(Intent(this, BookmarkViewPager::class.java))
    }

    override fun onBackPressed() {
        // After a translation change the current record's translationType is returned under
        // "translation_type" with RESULT_OK before normal back handling.
        if (translationChange) {
            val intent = Intent()
            intent.putExtra("translation_type", totalAayat[currentPosition].translationType)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }
}
