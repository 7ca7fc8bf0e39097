/*
 * Runs Quran searches over four sources (Arabic text, two translations and a tafseer) in complete
 * or word-by-word mode, and shows the sorted hits in a RecyclerView. The user types or dictates a
 * query, and populateSearch validates it and dispatches on type. Most paths attach two view-model
 * LiveData sources to the shared mediatorLiveData. Its observer fills liveData and liveData2 and
 * merges them once both are present. The Arabic-script and complete-tafseer paths observe a single
 * LiveData instead, and tapping a hit loads its surah and opens TafseerDetailPage.
 */
package com.telnero.AlQuran.Translation.activities.search

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.SearchResultAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.quranEntity
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.model.QuranSealdCLassModel
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.JameelFont
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.utils.isOnline
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.reusables.MehrFont

import net.telnero.keyboard.CustomKeyboardView

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

import java.util.Date

/**
 * The activity is passed as both constructor arguments of SearchResultAdapter, and it implements
 * the three onClickwithIdParameter overloads of ClickListenerWihId.
 */
class Search : AppCompatActivity(), KodeinAware, ClickListenerWihId {

    /**
     * Resolved by Kodein from the container below. Most queries, keyboard handling, toasts and
     * analytics logging in this class go through it.
     */
    private val mainViewModel: MainViewModel by instance()
    /**
     * Container from which the by instance() delegate above is resolved.
     */
    override val kodein by kodein()
    /**
     * Progress dialog created in populateListener during onCreate, so every dialog!! depends on
     * that call having run. populateSearch shows it, and populateResult dismisses it.
     */
    var dialog: ProgressDialog? = null
    /**
     * First half of a two-source result, or the whole result on single-source paths. Null means
     * that half has not arrived yet, and two-source searches reset it to null before attaching new
     * sources.
     */
    var liveData:List<quranEntity>? =null
    /**
     * Second half of a two-source result, delivered through quranMerge2 and appended onto liveData
     * by the mediator observer.
     */
    var liveData2:List<quranEntity>? =null
    /**
     * Sorted list last handed to the adapter. onClickwithIdParameter(pos) indexes it with adapter
     * positions, so it must stay in step with the adapter contents.
     */
    var searchlist:List<quranEntity>?= null

    /**
     * Search source chosen by the radio listeners: 0 Arabic Quran, 1 kanzul iman, 2 kanzul irfan,
     * 3 tafseer. It also selects the keyboard layout and is sent to the adapter and to the detail
     * page as "surah_para". The default 1 matches the labels set in init.
     */
    var type: Int = 1
    /**
     * Trimmed text of the last populateSearch. It is shown above the results, passed to the
     * adapter and forwarded to TafseerDetailPage.
     */
    var searchQuery: String = ""
    /**
     * True when the allQuran radio is checked and false for wordByWord. It chooses query-builder
     * strings over pattern strings, and populateArabic does not read it.
     */
    var completeQuranSearch: Boolean = true
    /**
     * Merge point for two-source searches, observed once in listener() for the activity's
     * lifetime. Its sources are replaced on each search through trackSource and
     * clearSearchSources.
     */
    val mediatorLiveData = MediatorLiveData<QuranSealdCLassModel>()
    /**
     * Undo closures for sources added to mediatorLiveData. They let the next search detach the
     * previous sources so stale queries stop posting into the mediator.
     */
    private val searchSourceRemovals = mutableListOf<() -> Unit>()

    /**
     * Created on first access, which is the init call in onCreate.
     */
    private val searchAdapter: SearchResultAdapter by lazy { SearchResultAdapter(this, this) }
    /**
     * Translation id passed to getAayatWithTranslation when a hit is tapped. It is fixed at 1 or 2
     * for the translation sources and read from the "translation_type" preference for Arabic and
     * tafseer.
     */
    var translationType :Int =1


    /**
     * setContentView must come first because every later step looks views up by id. listener()
     * registers the mediator observer and all radio and search handlers. populateListener creates
     * the progress dialog that populateSearch later shows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search)
        init()
        setFont()
        populateHeader()
        listener()
        populateListener()
        initVoiceSearch()

        mainViewModel.setLogEventsForAnalysis(this, Constant.SEARCH_AT_START,Bundle())

    }

    /**
     * Attaches the adapter and sets the header labels to match the default type 1.
     */
    private fun init(){
        findViewById<RecyclerView>(R.id.rcySearchResult).adapter=searchAdapter

        //setting kanzul imaan by default
        findViewById<JameelFont>(R.id.taruma_name).text=applyResource(application).getString(R.string.tarjuma_txt)
        findViewById<JameelFont>(R.id.tarjuma_txt).text=applyResource(application).getString(R.string.kanzul_iman)

    }

    /**
     * The dialog can be dismissed neither by back nor by an outside touch, so it disappears only
     * through the dismiss() calls in populateResult and populateSearch.
     */
    private fun populateListener() {
        dialog = ProgressDialog(this, R.style.customDialogTheme)
        dialog!!.setTitle("Please wait...")
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Only the search button gets the Mehr Nastaliq typeface here, loaded through TypeFaceManager
     * by file name.
     */
    private fun setFont() {
        val tpSearch = findViewById<Button>(R.id.search)
        tpSearch.typeface = TypeFaceManager.get(applicationContext, "Mehr_Nastaliq_Web_3.ttf")

    }

    /**
     * Wires the custom keyboard, the mediator observer, the mode radios, the three ways to start a
     * search, and the source radios.
     */
    private fun listener() {
        // The keyboard is bound to edtQuery first, then filled with the layout for the current
        // type (1 at start), then hidden so the screen opens without it.
        mainViewModel.InitKeybarod(
            this,
            findViewById(R.id.keyboardView),
            findViewById(R.id.edtQuery)
        )
        mainViewModel.keyboardPopulation(
            this,
            findViewById(R.id.keyboardView),
            findViewById(R.id.edtQuery),
            this.type!!
        )
        mainViewModel.hideAppKeyboard(
            this,
            findViewById(R.id.edtQuery),
            findViewById(R.id.keyboardView)
        )

        val stime = Date().time
        // Each emission fills the slot for its wrapper subtype, and the merge runs only once both
        // slots are non-null. For example, if the first source delivers 12 rows, nothing is shown
        // yet. When the second delivers 3, liveData grows to 15 and populateResult receives 15
        // rows.
        mediatorLiveData.observe(this) {
            if (it is QuranSealdCLassModel.quranMerge)
                liveData = it.searchList
            else if(it is QuranSealdCLassModel.quranMerge2)
                liveData2 = it.searchList2
            if(liveData!= null && liveData2!= null){
                Log.d("HSN",liveData!!.size.toString())
                Log.d("HSN",liveData2!!.size.toString())
                (liveData as MutableList<quranEntity>).addAll(liveData2 as MutableList<quranEntity>)
                populateResult(liveData as MutableList<quranEntity>, stime)
            }
        }


        // Tapping the row only sets the radios; the radio listeners below update
        // completeQuranSearch.
        findViewById<LinearLayout>(R.id.complete_searchlayout).setOnClickListener {
            findViewById<RadioButton>(R.id.allQuran).isChecked = true
            findViewById<RadioButton>(R.id.wordByWord).isChecked = false

            mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_SENTENCE_SEARCH, Bundle())
        }
        findViewById<LinearLayout>(R.id.wordbyword_layout).setOnClickListener {
            findViewById<RadioButton>(R.id.wordByWord).isChecked = true
            findViewById<RadioButton>(R.id.allQuran).isChecked = false
            mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_WORD_BY_WORD_SEARCH, Bundle())
        }
        // Acts only when the radio becomes checked. Unchecking does nothing, so the two mode
        // radios stay exclusive only because each one clears the other.
        findViewById<RadioButton>(R.id.allQuran).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                findViewById<RadioButton>(R.id.wordByWord).isChecked = false
                completeQuranSearch = true
            }
        }

        findViewById<RadioButton>(R.id.wordByWord).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                findViewById<RadioButton>(R.id.allQuran).isChecked = false
                completeQuranSearch = false
            }
        }

        // All three callbacks are empty, so typing starts no search. Searches start only from the
        // button, the IME search action or voice input.
        findViewById<EditText>(R.id.edtQuery).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Until SEARCHMESSAGE is stored, the info dialog appears instead of the search, and that
        // dialog can still run it. The click event is logged either way.
        findViewById<Button>(R.id.search).setOnClickListener {
            if (!this.isPreference(Constant.SEARCHMESSAGE)) {
                searchMessageDialog()
            } else
                populateSearch()

            mainViewModel.setLogEventsForAnalysis(this, Constant.SEACH_BUTTON_CLICK, Bundle())

        }
        // Uses the same gate as the button. Returning false leaves the action unconsumed, so the
        // editor's default handling still runs.
        findViewById<EditText>(R.id.edtQuery).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!this.isPreference(Constant.SEARCHMESSAGE)) {
                    searchMessageDialog()
                } else
                    populateSearch()

                mainViewModel.setLogEventsForAnalysis(this, Constant.SEACH_BUTTON_CLICK_KEYBOARD, Bundle())

            }

            false
        }

        // Row taps only check a radio and set mic visibility. The radio's own listener clears the
        // others, switches type and reloads the keyboard.
        findViewById<LinearLayout>(R.id.quran_layout).setOnClickListener {
            findViewById<RadioButton>(R.id.quran_radio_btn).isChecked = true
            findViewById<ImageView>(R.id.img_voice_search).visibility=View.GONE

        }

        findViewById<LinearLayout>(R.id.iman_layout).setOnClickListener {
            findViewById<RadioButton>(R.id.kinzuieman_radio_btn).isChecked = true
            findViewById<ImageView>(R.id.img_voice_search).visibility=View.VISIBLE


        }
        findViewById<LinearLayout>(R.id.irfan_layout).setOnClickListener {
            findViewById<RadioButton>(R.id.kinzulirfan_radio_btn).isChecked = true
            findViewById<ImageView>(R.id.img_voice_search).visibility=View.VISIBLE

        }
        // Here the tap target is a JameelFont text view rather than a LinearLayout.
        findViewById<JameelFont>(R.id.tafseer_layout).setOnClickListener {
            findViewById<RadioButton>(R.id.tafseer_radio_btn).isChecked = true
            findViewById<ImageView>(R.id.img_voice_search).visibility=View.VISIBLE

        }


        // Unchecking the other three radios below fires their listeners with b false, and those
        // listeners do nothing in that case.
        findViewById<RadioButton>(R.id.quran_radio_btn).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                findViewById<EditText>(R.id.edtQuery).setText("")
                type = 0;//quran
                findViewById<ImageView>(R.id.img_voice_search).visibility=View.GONE
                // Arabic hits are later opened with the translation the user picked elsewhere,
                // read from the "translation_type" preference.
                translationType = this.getIntPreference("translation_type",Constant.DEFAULT_TRANSLATION_TYPE)

                findViewById<RadioButton>(R.id.kinzuieman_radio_btn).isChecked = false
                findViewById<RadioButton>(R.id.kinzulirfan_radio_btn).isChecked = false
                findViewById<RadioButton>(R.id.tafseer_radio_btn).isChecked = false

                // The mode card is hidden because populateArabic ignores completeQuranSearch.
                findViewById<CardView>(R.id.word_by_word_linear).visibility=View.GONE

                mainViewModel.keyboardPopulation(
                    this,
                    findViewById(R.id.keyboardView),
                    findViewById(R.id.edtQuery),
                    type!!
                )

                findViewById<JameelFont>(R.id.taruma_name).text=applyResource(application).getString(R.string.bookmark_qruan_tab)
                // The Arabic source has no second label, so the text is cleared.
                findViewById<JameelFont>(R.id.tarjuma_txt).text=""

                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_ARABIC_QURAN_SEARCH, Bundle())

            }
        }
        // Selecting this source fixes both type and translationType at 1 and shows the mode card
        // again.
        findViewById<RadioButton>(R.id.kinzuieman_radio_btn).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                findViewById<EditText>(R.id.edtQuery).setText("")
                findViewById<ImageView>(R.id.img_voice_search).visibility=View.VISIBLE
                findViewById<RadioButton>(R.id.quran_radio_btn).isChecked = false
                findViewById<RadioButton>(R.id.kinzulirfan_radio_btn).isChecked = false
                findViewById<RadioButton>(R.id.tafseer_radio_btn).isChecked = false

                type = 1;//kanzulimaan
                translationType= 1

                findViewById<CardView>(R.id.word_by_word_linear).visibility=View.VISIBLE


                mainViewModel.keyboardPopulation(
                    this,
                    findViewById(R.id.keyboardView),
                    findViewById(R.id.edtQuery),
                    type!!
                )

                findViewById<JameelFont>(R.id.taruma_name).text=applyResource(application).getString(R.string.tarjuma_txt)
                findViewById<JameelFont>(R.id.tarjuma_txt).text=applyResource(application).getString(R.string.kanzul_iman)


                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_KAZUL_IMAN_SEARCH, Bundle())

            }
        }
        // Selecting this source fixes both type and translationType at 2. populateTranslation maps
        // any type other than 1 to the Irfan queries.
        findViewById<RadioButton>(R.id.kinzulirfan_radio_btn).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                findViewById<EditText>(R.id.edtQuery).setText("")
                findViewById<ImageView>(R.id.img_voice_search).visibility=View.VISIBLE
                type = 2;//kanzulirfan
                translationType=2

                findViewById<RadioButton>(R.id.quran_radio_btn).isChecked = false
                findViewById<RadioButton>(R.id.kinzuieman_radio_btn).isChecked = false
                findViewById<RadioButton>(R.id.tafseer_radio_btn).isChecked = false
                findViewById<CardView>(R.id.word_by_word_linear).visibility=View.VISIBLE


                mainViewModel.keyboardPopulation(
                    this,
                    findViewById(R.id.keyboardView),
                    findViewById(R.id.edtQuery),
                    type!!
                )

                findViewById<JameelFont>(R.id.taruma_name).text=applyResource(application).getString(R.string.tarjuma_txt)
                findViewById<JameelFont>(R.id.tarjuma_txt).text=applyResource(application).getString(R.string.kanzul_irfan)
                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_KAZUL_IRFAN_SEARCH, Bundle())

            }
        }
        // Tafseer hits open with the preferred translation, so translationType comes from the
        // preference rather than a fixed value.
        findViewById<RadioButton>(R.id.tafseer_radio_btn).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                findViewById<EditText>(R.id.edtQuery).setText("")
                findViewById<ImageView>(R.id.img_voice_search).visibility=View.VISIBLE
                translationType = this.getIntPreference("translation_type",Constant.DEFAULT_TRANSLATION_TYPE)

                type = 3;//tafseer
                findViewById<RadioButton>(R.id.quran_radio_btn).isChecked = false
                findViewById<RadioButton>(R.id.kinzuieman_radio_btn).isChecked = false
                findViewById<RadioButton>(R.id.kinzulirfan_radio_btn).isChecked = false

                findViewById<CardView>(R.id.word_by_word_linear).visibility=View.VISIBLE

                mainViewModel.keyboardPopulation(
                    this,
                    findViewById(R.id.keyboardView),
                    findViewById(R.id.edtQuery),
                    type!!
                )

                findViewById<JameelFont>(R.id.taruma_name).text=applyResource(application).getString(R.string.tafseer_title)
                findViewById<JameelFont>(R.id.tarjuma_txt).text=applyResource(application).getString(R.string.siratuljinan)

                mainViewModel.setLogEventsForAnalysis(this, Constant.EVENT_LOG_TAFSEER_SEARCH, Bundle())

            }
        }

    }


    /**
     * Checks run in this order: length of 100 or more, special characters, alphabets, then empty.
     * Only a query that passes all four shows the dialog and dispatches on type: 0 goes to Arabic,
     * 3 to tafseer, and anything else to translation.
     */
    private fun populateSearch() {
        // Trimmed first, so surrounding spaces do not count toward the 100-character limit. For
        // example, "  نور " becomes "نور", with length 3.
        searchQuery = findViewById<EditText>(R.id.edtQuery).text.toString().trim()
        mainViewModel.hideAppKeyboard(
            this,
            findViewById(R.id.edtQuery),
            findViewById(R.id.keyboardView)
        )

        //Query Input by user
        if (searchQuery.length < 100) {

            if(mainViewModel.hasSpecialCharacter(searchQuery)){
                dialog!!.dismiss()
                var no_result= applicationContext.getResources().getString(R.string.no_result_fount)
                mainViewModel.Toast(this, no_result)

            } else if (mainViewModel.hasAlphabets(searchQuery)) {
                var no_result= applicationContext.getResources().getString(R.string.no_result_fount)
                mainViewModel.Toast(this, no_result)

            } else if (searchQuery.length == 0) {
                var no_result= applicationContext.getResources().getString(R.string.write_to_search)
                mainViewModel.Toast(this, no_result)
            } else {
                // Shown only after validation passes. populateResult dismisses it when the first
                // complete result arrives.
                dialog!!.show()

                if (type == 0) {
                    populateArabic(searchQuery, type)
                } else if (type == 3) {
                    populateTafseer(type, searchQuery, completeQuranSearch)


                } else {
                    populateTranslation(type, searchQuery, completeQuranSearch)


                }
            }

        } else {
            var long_search= applicationContext.getResources().getString(R.string.long_search)
            mainViewModel.Toast(this, long_search)
        }
    }

    /**
     * Sorts through sortSearchList, stores the result in searchlist, and shows the count or
     * No_Record_Found. It then switches the screen from the input panel to the result panel and
     * refills the adapter. For example, 15 sorted rows show "15 " followed by the record_found
     * text.
     */
    private fun populateResult(
        composite: List<quranEntity>,
        stime: Long
    ) {
        dialog!!.dismiss()
        searchlist = mainViewModel.sortSearchList(composite)
        Log.d("HSN","search total list "+searchlist!!.size)

        if(searchlist!!.size >0){
            findViewById<TextView>(R.id.txtNoOfRecords).setText(searchlist!!.size.toString()+" "+ applyResource(application).getString(R.string.record_found))

            val msg =applyResource(application).getString(R.string.record_found)

        }else{
            findViewById<TextView>(R.id.txtNoOfRecords).setText(applyResource(application).getString(R.string.No_Record_Found))
        }


        // The keyboard-switch icon is hidden while results show, and onBackPressed restores it.
        findViewById<ImageView>(R.id.menu_img1).visibility=View.GONE
        findViewById<JameelFont>(R.id.result_txt).visibility=View.VISIBLE
        findViewById<CardView>(R.id.result_card).visibility=View.VISIBLE

        findViewById<RecyclerView>(R.id.rcySearchResult).visibility=View.VISIBLE
        findViewById<TextView>(R.id.txtNotFound).visibility=View.GONE
        // Hiding these two views marks the result screen. onBackPressed tests exactly these two
        // visibilities.
        findViewById<LinearLayout>(R.id.seach_components).visibility=View.GONE
        findViewById<CardView>(R.id.search_btn).visibility=View.GONE
        findViewById<LinearLayout>(R.id.tar_taf_det_layot).visibility=View.VISIBLE
        findViewById<TextView>(R.id.search_text).text=searchQuery
        findViewById<ImageView>(R.id.instruction).visibility=View.GONE
        findViewById<CardView>(R.id.result_card).visibility=View.VISIBLE

        mainViewModel.hideAppKeyboard(
            this,
            findViewById(R.id.edtQuery),
            findViewById(R.id.keyboardView)
        )

        // The type and search word are set, and old rows cleared, before the new list is added.
        searchAdapter.setType1(type)
        searchAdapter.serSearchWord(searchQuery)
        searchAdapter.clearData()
        searchAdapter.addItem(searchlist!!)

    }

    /**
     * Complete mode passes one built query string to a single-source lookup. Word-by-word mode
     * sends two forms of the trimmed query to a two-source lookup. For example, "رحمت" becomes
     * "%رحمت%" and "\"رحمت\"".
     */
    private fun populateTafseer(
        type: Int,
        searchQuery: String,
        completeQuranSearch: Boolean
    ) {
        if (completeQuranSearch) {

            getCompleteTafseerFromDb(
                mainViewModel.queryBuilderAllExplanation(
                    searchQuery
                )
            )


        } else {

            getWordByWordTafseerFromDb(
                "%${searchQuery.trim()}%",
                "\"${searchQuery.trim()}\""
            )
        }
    }

    /**
     * Records how to detach the source and returns it unchanged, so it can wrap the argument of
     * addSource inline. Every source added to the mediator should pass through here.
     */
    private fun <T> trackSource(source: LiveData<T>): LiveData<T> {
        searchSourceRemovals.add { mediatorLiveData.removeSource(source) }
        return source
    }

    /**
     * Runs every recorded removal, then empties the list so no closure runs twice.
     */
    private fun clearSearchSources() {
        searchSourceRemovals.forEach { it() }
        searchSourceRemovals.clear()
    }

    /**
     * The slots are reset and the old sources detached before the new ones are added. This way the
     * observer waits for both new halves instead of mixing in a previous result.
     */
    private fun getWordByWordTafseerFromDb(
        string1: String,
        query2: String
    ) {
        liveData =null
        liveData2= null
        clearSearchSources()

        Log.e("SEARCH_", string1)
        Log.e("SEARCH_", query2)
        // Non-null emissions go to the liveData slot through quranMerge, and the second source
        // goes to liveData2 through quranMerge2.
        mediatorLiveData.addSource(trackSource(mainViewModel.searchTafseerWordByWord1(string1))) {
            if(it!=null)
                mediatorLiveData.value = QuranSealdCLassModel.quranMerge(it as MutableList<quranEntity>)
        }

        mediatorLiveData.addSource(trackSource(mainViewModel.searchTafseerWordByWord2(query2))) {
            if(it!=null)
                mediatorLiveData.value = QuranSealdCLassModel.quranMerge2(it as MutableList<quranEntity>)
        }

    }

    /**
     * Bypasses the mediator. Each call registers another observer on the LiveData returned for its
     * query, and no earlier observer is removed here. Each emission replaces liveData and redraws
     * the results, and the string!! needs a non-null built query.
     */
    private fun getCompleteTafseerFromDb(
        string: String?
    ) {
        val stime = Date().time
        Log.e("SEARCH_", string!!)
        mainViewModel.searchTafseerComplete(string).observe(this) {
            liveData = it as MutableList<quranEntity>
            populateResult(liveData!!, stime)
        }

    }

    /**
     * Complete mode builds two query strings with flags 1 and 0. Word-by-word mode uses a
     * percent-wrapped pattern and a single-quoted form. For example, "نور" becomes "%نور%" and
     * "'نور'", single quotes where the tafseer path uses double quotes.
     */
    private fun populateTranslation(
        type: Int,
        searchQuery: String,
        completeQuranSearch: Boolean
    ) {
        if (completeQuranSearch) {

            val tarjuma = if (type == 1) Constant.TARJUMA_HIND else Constant.TARJUMA_IRFAN
            val string1 = mainViewModel.queryBuilderAllTranslation(searchQuery, 1)
            val query2 = mainViewModel.queryBuilderAllTranslation(searchQuery, 0)
            Log.e("SEARCH_", string1!!)
            Log.e("SEARCH_", query2!!)
            liveKanzulImanTranslation(completeQuranSearch, string1, query2, type)

        } else {

            val tarjuma = if (type == 1) Constant.TARJUMA_HIND else Constant.TARJUMA_IRFAN
            val string1 = "%${searchQuery.trim()}%"
            val query2 = "\'${searchQuery.trim()}\'"
            Log.e("SEARCH_", string1)
            Log.e("SEARCH_", query2)
            liveKanzulImanTranslation(completeQuranSearch, string1, query2, type)

        }
    }

    /**
     * Chooses one of four pairs of view-model queries: type 1 selects the Hind functions and any
     * other type the Irfan ones. completeQuranSearch then picks Complete or WordByWord. Each pair
     * feeds the two mediator slots, and both strings must be non-null for the !! calls.
     */
    private fun liveKanzulImanTranslation(
        completeQuranSearch: Boolean,
        string1: String?,
        query2: String?,
        type: Int
    ) {
        liveData =null
        liveData2= null
        clearSearchSources()

        if (type == 1) {
            if (completeQuranSearch) {
                mediatorLiveData.addSource(trackSource(mainViewModel.searchTranslationCompleteQuranHind1(string1!!))) {
                    if(it!=null)
                        mediatorLiveData.value = QuranSealdCLassModel.quranMerge(it as MutableList<quranEntity>)
                }

                mediatorLiveData.addSource(trackSource(mainViewModel.searchTranslationCompleteQuranHind2(query2!!))) {
                    if(it!=null)
                        mediatorLiveData.value = QuranSealdCLassModel.quranMerge2(it as MutableList<quranEntity>)
                }


            } else {
                mediatorLiveData.addSource(trackSource(mainViewModel.searchTranslationWordByWordHind1(string1!!))) {
                    if(it!=null)
                        mediatorLiveData.value = QuranSealdCLassModel.quranMerge(it as MutableList<quranEntity>)
                }

                mediatorLiveData.addSource(trackSource(mainViewModel.searchTranslationWordByWordHind2(query2!!))) {
                    if(it!=null)
                        mediatorLiveData.value = QuranSealdCLassModel.quranMerge2(it as MutableList<quranEntity>)
                }


            }

        } else {
            // Reached for type 2, the only other type populateSearch routes to
            // populateTranslation.
            if (completeQuranSearch) {
                mediatorLiveData.addSource(trackSource(mainViewModel.searchTranslationCompleteQuranIrfan1(string1!!))) {
                    if(it!=null)
                        mediatorLiveData.value = QuranSealdCLassModel.quranMerge(it as MutableList<quranEntity>)
                }

                mediatorLiveData.addSource(trackSource(mainViewModel.searchTranslationCompleteQuranIrfan2(query2!!))) {
                    if(it!=null)
                        mediatorLiveData.value = QuranSealdCLassModel.quranMerge2(it as MutableList<quranEntity>)
                }


            } else {
                mediatorLiveData.addSource(trackSource(mainViewModel.searchTranslationWordByWordIrfan1(string1!!))) {
                    if(it!=null)
                        mediatorLiveData.value = QuranSealdCLassModel.quranMerge(it as MutableList<quranEntity>)
                }

                mediatorLiveData.addSource(trackSource(mainViewModel.searchTranslationWordByWordIrfan2(query2!!))) {
                    if(it!=null)
                        mediatorLiveData.value = QuranSealdCLassModel.quranMerge2(it as MutableList<quranEntity>)
                }


            }
        }
    }

    /**
     * isProbablyArabic picks the path. Arabic-script text takes a single prefix search, and other
     * text takes the two-source search. query2 is built, and must be non-null, even when the
     * Arabic path does not use it.
     */
    private fun populateArabic(searchQuery: String, type: Int) {
        var isarabic = mainViewModel.isProbablyArabic(searchQuery)
        Log.d("HSN", "'${searchQuery}*'")
        val query2 = mainViewModel.queryBuilderAllArabic(searchQuery)!!
        if (isarabic) {
            getDataFromArabic(searchQuery)
        } else {
            gettingDataForNonArabic(searchQuery, query2)
        }
    }

    /**
     * Appends "*" to the query, so "بسم" is searched as "بسم*". The result is observed directly,
     * as in getCompleteTafseerFromDb.
     */
    private fun getDataFromArabic(searchQuery: String) {
        val stime = Date().time
        mainViewModel.searchArabicInQuran("$searchQuery*").observe(this) {
            liveData = it as MutableList<quranEntity>
            populateResult(liveData!!, stime)
        }
    }

    /**
     * Uses the same two-slot pattern as the tafseer and translation searches. The first source
     * gets the "*"-suffixed query and the second gets the built query.
     */
    private fun gettingDataForNonArabic(
        searchQuery: String,
        query2: String
    ) {
        liveData =null
        liveData2= null
        clearSearchSources()

        mediatorLiveData.addSource(trackSource(mainViewModel.searchNonArabicInQuran1("$searchQuery*"))) {
            if(it!=null)
                mediatorLiveData.value = QuranSealdCLassModel.quranMerge(it as MutableList<quranEntity>)
        }

        mediatorLiveData.addSource(trackSource(mainViewModel.searchNonArabicInQuran2(query2))) {
            if(it!=null)
                mediatorLiveData.value = QuranSealdCLassModel.quranMerge2(it as MutableList<quranEntity>)
        }

    }


    /**
     * The back arrow calls onBackPressed, so it gets the same staged behaviour as the system back
     * key.
     */
    private fun populateHeader() {
        findViewById<MehrFont>(R.id.header_text).text = applyResource(this).getString(R.string.search_header)
        findViewById<ImageView>(R.id.menu_img1).setImageResource(R.drawable.baseline_keyboard_white_24)
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }
        // The keyboard-switch dialog is offered only for non-Arabic sources. For type 0 a toast
        // explains that the Arabic keyboard is shown.
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener {
            if (type != 0) {
                mainViewModel.openDialog(
                    this,
                    Constant.CHANGE_KEYBOARD,
                    Constant.SWITCH_KEYBOARD,
                    findViewById(R.id.keyboardView),
                    findViewById(R.id.edtQuery),
                    type!!
                )
            } else {
                val Arabic=applyResource(this).getString(R.string.showing_arabic_keyboard)
                mainViewModel.Toast(applicationContext,Arabic);

            }

        }
    }

    /**
     * Works in three stages. An open custom keyboard is hidden first. Otherwise, if the result
     * panel is showing, the input panel is restored and cleared. Only then does the activity
     * close. With results and the keyboard open, it takes three presses to leave.
     */
    override fun onBackPressed() {
        if (findViewById<CustomKeyboardView>(R.id.keyboardView).isVisible) {
            findViewById<CustomKeyboardView>(R.id.keyboardView).hideKeyboardWithAnimation()

        }else if(findViewById<LinearLayout>(R.id.seach_components).visibility==View.GONE && findViewById<CardView>(R.id.search_btn).visibility==View.GONE){
            findViewById<LinearLayout>(R.id.seach_components).visibility=View.VISIBLE
            findViewById<CardView>(R.id.search_btn).visibility=View.VISIBLE
            findViewById<CardView>(R.id.result_card).visibility=View.GONE
            findViewById<ImageView>(R.id.instruction).visibility=View.VISIBLE
            findViewById<TextView>(R.id.search_text).text=""
            findViewById<ImageView>(R.id.menu_img1).visibility=View.VISIBLE
            findViewById<TextView>(R.id.txtNoOfRecords).text=""
            findViewById<LinearLayout>(R.id.tar_taf_det_layot).visibility=View.GONE
            searchAdapter.clearData()

        }
        else {
            super.onBackPressed()
        }
    }


    /**
     * Colours the row's bar and text with the colour for its position. topBar and textview must be
     * non-null, and fav is not read.
     */
    override fun onClickwithIdParameter(position: Int, topBar: View?, textview: TextView?, fav: ImageView?) {
        val type = mainViewModel.colorIndex(position)
        mainViewModel.colorViews(topBar!!, textview!!, type, null, this)
    }

    /**
     * Loads every ayat of the tapped hit's surah with translationType and sorts them by group id.
     * It then finds the tapped ayat's index and opens the detail page at that index. pos indexes
     * searchlist, which holds the same list given to the adapter.
     */
    override fun onClickwithIdParameter(pos: Int) {
        var current_index = 0
        CoroutineTask.ioThenMain({ mainViewModel.getAayatWithTranslation(searchlist!![pos].surahId!!, translationType) }) { it ->
            val totalAayat = mainViewModel.sortingAayatAccordingToGroupId(it!!)
            // The !! throws if the hit has no ayatNumber or no index is found.
            current_index = searchlist!![pos].ayatNumber?.let {
                mainViewModel.getCurrentIndexFromAaayat1(
                    totalAayat,
                    it
                )
            }!!

            // The gate reads the current preference, which can differ from translationType.
            var transType=this.getIntPreference( "translation_type",Constant.DEFAULT_TRANSLATION_TYPE);
            Log.e("TRANS","TransType: "+transType);
            // For these three preference values the detail page is not opened, and a toast is
            // shown instead.
            if(transType==3 || transType==6 || transType==7){
                mainViewModel.Toast(applicationContext, Constant.TAFSEER_NOT_AVAILABLE)
            }else{
                gotoTafseerActivity(totalAayat, current_index)
            }

        }
    }

    /**
     * A type of 0 fills the text with the surah name. Any other value, including null, looks up
     * ayat by group id and shows their numbers, e.g. "5-7" for a group of three.
     */
    override fun onClickwithIdParameter(id: Int, type: Int?, textview1: AppCompatTextView?) {
        if (type == 0) {
            CoroutineTask.ioThenMain({ mainViewModel.getSurahNameById(id) }) { surah ->
                textview1?.text = surah?.surah_Name
            }
        } else {
            // Duplicates are dropped before the range is formed. A single number such as 5 prints
            // as "5", and an empty or null lookup leaves only the label.
            CoroutineTask.ioThenMain({ mainViewModel.getAayatFromGroupId(id) }) { aayat ->
                val numbers = aayat.orEmpty().map { it.ayat_Number }.distinct()
                textview1?.text = "آیت نمبر: " +
                        if (numbers.size > 1) "${numbers.first()}-${numbers.last()}" else numbers.joinToString()
            }
        }

    }

    /**
     * Packs the search context for TafseerDetailPage. The list is copied into an ArrayList because
     * putParcelableArrayList needs one, and the bar colour is the one for position 0.
     */
    private fun gotoTafseerActivity(
        totalAayat: List<tafsserListPopulationModel>?,
        current_index: Int

    ) {
        val bundle = Bundle()
        bundle.putInt("surah_para", type)
        // totalAayat must be non-null, or the !! throws.
        bundle.putParcelableArrayList(Constant.LIST, ArrayList(totalAayat!!))
        bundle.putInt(Constant.BARCOLOR, mainViewModel.colorIndex(0))
        bundle.putInt(Constant.CURRENTINDEX, current_index)
        bundle.putString(Constant.SEARCHTEXT, searchQuery)
        startActivity<TafseerDetailPage>(bundle)


    }

    /**
     * Builds an explicit Intent for T and attaches the bundle. The inner startActivity call
     * resolves to Activity.startActivity(Intent), not to itself.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * Runs the search from the dialog button without storing SEARCHMESSAGE, so the dialog returns
     * next time. The close icon only dismisses it.
     */
    private fun searchMessageDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(R.layout.sarch_message)

        val img_search = dialog.findViewById(R.id.close_icon_img) as ImageView

        val check = dialog.findViewById(R.id.donoshow_check) as CheckBox
        val searchbtn = dialog.findViewById(R.id.dialog_search) as Button


        searchbtn.setOnClickListener {
            populateSearch()
            dialog.dismiss()
        }

        img_search.setOnClickListener {
            dialog.dismiss()
        }
        // Checking the box stores SEARCHMESSAGE as 1, which skips the dialog from then on, and
        // runs the search. Any change of the box closes the dialog.
        check.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                this.setPreference(Constant.SEARCHMESSAGE, 1)
                populateSearch()
            }
            dialog.dismiss()
        })

        dialog.show()
    }

    /**
     * Divides by 1000.0 so fractions survive. For example, a start 1500 ms earlier gives "(in 1.5
     * seconds)".
     */
    private fun resultFetchCalculation(stime: Long) : String{
        val ftime = Date().time
        val calculation = "(in " + (ftime - stime) / 1000.0 + " seconds)"

        return calculation
    }

    /**
     * A mic tap needs connectivity first. Without RECORD_AUDIO it requests the permission, and
     * onRequestPermissionsResult continues from there. Otherwise it starts recognition at once.
     */
    private fun initVoiceSearch(){

        findViewById<ImageView>(R.id.img_voice_search).setOnClickListener{
            if (isOnline(this)) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkPermission()
                } else {
                    activeVoiceSearch()
                }
            } else {
                var no_internet= applyResource(this).getString(R.string.no_internet)
                mainViewModel.Toast(applicationContext, no_internet)
            }
        }
    }

    /**
     * The request codes must differ so onActivityResult and onRequestPermissionsResult can tell
     * their callbacks apart.
     */
    private val SPEECH_TO_TEXT_CODE = 10
    private val RECORD_AUDIO_REQUEST_CODE = 100

    /**
     * Clears the old query, then requests Arabic ("ar-SA") recognition for type 0 and Urdu
     * ("ur-PK") for every other type.
     */
    private fun activeVoiceSearch() {
        findViewById<EditText>(R.id.edtQuery).setText("")
        if (isOnline(this)) {
            if (type == 0) {
                getSpeechInput("ar-SA")
            } else {
                getSpeechInput("ur-PK")
            }

        } else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * If starting the recognizer throws, for example because no activity handles the intent, a
     * toast is shown instead.
     */
    private fun getSpeechInput(lang: String?) {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang)
            startActivityForResult(intent, SPEECH_TO_TEXT_CODE)
        } catch (e: Exception) {
            Toast.makeText(this, "Voice search not support in this device", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks only the request code and that data is non-null. The first recognized string fills
     * the query, and populateSearch runs directly without the SEARCHMESSAGE dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (SPEECH_TO_TEXT_CODE == requestCode) {
            if (data != null) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                findViewById<EditText>(R.id.edtQuery).setText(result!![0])
                populateSearch()
                mainViewModel.setLogEventsForAnalysis(this,Constant.SEACH_VOICE_CLICK,Bundle())
            }
        }
    }


    /**
     * Runtime requests exist only from API 23. Below that the permission is granted at install, so
     * checkSelfPermission already passes.
     */
    private fun checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                RECORD_AUDIO_REQUEST_CODE
            )
        }
    }

    /**
     * Continues only when the result array is non-empty and the first entry is granted. A denial
     * or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activeVoiceSearch()
            }
        }
    }

    /**
     * Static fields live as long as the process, not the activity, so they survive activity
     * recreation.
     */
    companion object {
        /** The tafseer and translation that the older IntroDialog last chose. */
        @JvmField var search_tafseer: String? = null
        @JvmField var search_tarjuma: String? = null
    }
}
