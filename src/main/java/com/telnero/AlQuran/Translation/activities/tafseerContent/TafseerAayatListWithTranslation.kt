/*
 * Shows a surah or para as a list of ayat rows with translation, and handles per-row and play-all
 * audio downloads and playback through DownloadViewModel. MainViewModel loads and groups the rows
 * into totalAayat, which the adapter mirrors and which every ClickListenerWihId overload indexes
 * to play, bookmark, share, delete audio or open TafseerDetailPage. Audio file names combine the
 * qari preference, surah id and ayat number, plus translation type and a language suffix for
 * translation audio. A completion receiver is built in onCreate and registered in onResume. It
 * either marks a row ready or starts play-all once its batch count matches, and row state travels
 * as an "index+state" string through downloadViewModel.currentIndex.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.adapters.TafseerAyatwithTranslionListAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.aayaatDBEntity
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.AraibcShareDialog
import com.telnero.AlQuran.Translation.reusables.GotoDialog
import com.telnero.AlQuran.Translation.reusables.ReadClickDialog
import com.telnero.AlQuran.Translation.reusables.TranslationSelctionDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.utils.testTimeAndDateProblem
import com.telnero.AlQuran.Translation.utils.toast
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.ComeFrom
import com.telnero.AlQuran.Translation.variables.Constant.Companion.BARCOLOR
import com.telnero.AlQuran.Translation.variables.Constant.Companion.CURRENTINDEX
import com.telnero.AlQuran.Translation.variables.Constant.Companion.DEFAULT_TRANSLATION_TYPE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.DOWNLOADING
import com.telnero.AlQuran.Translation.variables.Constant.Companion.GOTO_SHARE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.GOTO_TAFSEER_DETAIL
import com.telnero.AlQuran.Translation.variables.Constant.Companion.GOTO_TAFSEER_LIST_DIALOG
import com.telnero.AlQuran.Translation.variables.Constant.Companion.ISFEATUREAVAILABLE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.LAST_READ_PARAH_TEMP
import com.telnero.AlQuran.Translation.variables.Constant.Companion.LAST_READ_TAFSEER_TEMP
import com.telnero.AlQuran.Translation.variables.Constant.Companion.LIST
import com.telnero.AlQuran.Translation.variables.Constant.Companion.MP3
import com.telnero.AlQuran.Translation.variables.Constant.Companion.PAUSE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.PLAYING
import com.telnero.AlQuran.Translation.variables.Constant.Companion.SCROLL_POSITION
import com.telnero.AlQuran.Translation.variables.Constant.Companion.SELECTED_TAB
import com.telnero.AlQuran.Translation.variables.Constant.Companion.TAFSEER_NOT_AVAILABLE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.TAFSEER_NOT_AVAILABLE_ENG
import com.telnero.AlQuran.Translation.variables.Constant.Companion.TAFSEER_NOT_AVAILABLE_SINDHI
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.variables.TafserListOrDetail
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.Translation.viewmodel.setUpAayatPlayer
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import kotlinx.android.synthetic.main.tafseer_aayat_lit.*
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class TafseerAayatListWithTranslation : AppCompatActivity(), KodeinAware, ClickListenerWihId {
    /**
     * Numeric translation type from the launch intent. It is replaced by the translation picker
     * callback or by the detail page's result, and each change reloads the list. Types 3, 6 and 7
     * block both the goto dialog and the tafseer detail page.
     */
    var translationTYpe = 0
    var surahId: Int = 0
    lateinit var bundle: Bundle
    var surahName: String = ""
    var surahOrPara: String = ""
    lateinit var downloadReceiver: BroadcastReceiver
    var color = 0
    /**
     * Set to true when the play-all button is pressed and back to false by any single-row play.
     * The download receiver branches on it to choose between per-row state updates and starting
     * play-all.
     */
    var playAll = false
    var isArabic = true
    /**
     * Adapter position of the row the last click or menu referred to. Bookmarking, menu deletion
     * and opening the detail page all read totalAayat at this index.
     */
    var currentIndexOfSelectedAaayat = 0
    /**
     * Count of completion broadcasts received. Play-all compares it with the view model's
     * started-download count and sets it back to zero when a fresh play-all begins.
     */
    var totalDownload = 0
    /**
     * Keeps the "Download Complete" toast to one per single-row play: playAayat clears it and the
     * receiver sets it together with the first toast.
     */
    var playBool = false
    /**
     * Language suffix last chosen in playAayat ("ar", "en", "hi", "pj", "si" or "ur"), used when
     * requesting translation audio for the selected row.
     */
    var type = ""
    private val bookmardViewModel: BookmarkViewModel by instance()
    val mainViewModel: MainViewModel by instance()
    val downloadViewModel: DownloadViewModel by instance()
    override val kodein: Kodein by kodein()
    val arabicWithTranslation by lazy { TafseerAyatwithTranslionListAdapter(this, this) }
    /**
     * Grouped rows of the current surah or para, the same list the adapter receives, so every
     * position the adapter passes back is looked up here.
     */
    var totalAayat: List<tafsserListPopulationModel> = arrayListOf()
    /**
     * Row chosen for single play, null until a row is played. Its toString(), which is "null" when
     * unset, is what goes into the currentIndex string. The receiver and checkIfMediaDowloaded
     * read totalAayat at this index with !!.
     */
    var playSlectionIndex: Int? = null
    lateinit var playImage: ImageView
    lateinit var progress_download: ProgressBar
    /**
     * True while a play-all batch has downloads pending. It lets later ayat of the same batch pass
     * the one-download-at-a-time gate, and the receiver clears it once the batch count is reached.
     */
    var tempDownloadingAayat = false
    var totalAyatToPlay: Int? = null
    var currentselectPlayModel: aayaatDBEntity? = null
    /**
     * Row to mark PAUSE after a file is deleted; checkAndDelete sets it before any
     * deleteFromMemory call reads it.
     */
    private var deleteRowIndex = 0


    /**
     * Called when a translation type is picked. It reloads the rows with the new type and posts
     * PAUSE for the selected row so no row stays marked as playing. It then resets the view
     * model's finished index and download counter.
     */
    override fun onClickwithIdParameter(transTYpe: Int) {
        translationTYpe = transTYpe
        arabicWithTranslation.setTransType1(translationTYpe)
        getDataAndShow()
        downloadViewModel.currentIndex.postValue(
            "${playSlectionIndex.toString() + "+" + PAUSE}"
        )
        clearAudioRes()
    }

    override fun onResume() {
        super.onResume()
        MediaDownloadManager.init(this)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // This receiver is registered on every resume, after dropping a registration still held
        // from before, and unregistered on leaving via back, when opening the detail page and at
        // destroy. That is why each unregister call is wrapped in a try block: a second unregister
        // throws IllegalArgumentException.
        try {
            unregisterReceiver(downloadReceiver)
        } catch (e: Exception) {

        }
        registerReceiver(downloadReceiver, filter)
        try {
            // With no row selected the posted text is "null+" followed by PAUSE, which the
            // observer in onCreate turns into a null position.
            downloadViewModel.currentIndex.postValue("${playSlectionIndex.toString() + "+" + PAUSE}")

        } catch (e: Exception) {

        }
        if (arabicWithTranslation!=null){
            tafseer_list.post { arabicWithTranslation.NotifyList() }
        }


    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(downloadReceiver)
        } catch (e: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tafseer_aayat_lit)
        // Builds the receiver object first, because onResume registers downloadReceiver and the
        // lateinit field must already be set by then.
        downloadReceiver()
        populateHeader()
        try {
            // populateList reads its extras with !!, so a missing extras bundle or surahName
            // throws here, and the screen closes itself rather than showing an empty list.
            populateList()

        } catch (e: Exception) {
            finish()
        }
        listener()
        downloadViewModel.getIsAnyDownload(applicationContext)
        downloadViewModel.currentIndex.observe(this@TafseerAayatListWithTranslation, Observer {
            // The value has the form "<index>+<state>", for example "4+" followed by PLAYING. A
            // list[0] of "null" means no row is active, and list[1] is handed to the adapter
            // unchanged.
            val list = it.split("+")
            arabicWithTranslation.setPlayingPositon(
                if (list[0] == "null") null else list[0].toInt(),
                list[1]
            )
            tafseer_list.post { arabicWithTranslation.NotifyList() }

        })


    }

    fun showProgressHideImage() {
        all_download_progress.visibility = View.VISIBLE
        playall_img.visibility = View.GONE
    }

    private fun listener() {
        auto_scroll.setOnClickListener {
            // Stores the current scroll position in the view model before auto-scroll starts with
            // true as its flag.
            mainViewModel.setScrollPosition()
            initAutoScroll(true)
        }
        play_all_layout.setOnClickListener {
            // Counters are reset only for a fresh play-all; pressing again while playAll is
            // already true keeps the running counts.
            if (!playAll) {
                downloadViewModel.clearIndexAfterFinish()
                // Play-all counts its own downloads from here on.
                totalDownload = 0
                downloadViewModel.setTotalDownlaodStart1(0)
            }
            playAll = true
            downloadViewModel.setTransType(translationTYpe)
            // Needs totalAayat loaded, because the first row's surah id is read before anything is
            // queued.
            downloadViewModel.setCurrentPlaySurahPlay(totalAayat[0].surahId)
            // only the first batch of at most eleven entries is queued here
            val totalAyatToPlay = if (totalAayat.size <= 10) totalAayat.size - 1 else 10
            (0..totalAyatToPlay).forEach {
                // A row may cover several ayat, written like "5-7". Only the first and last parts
                // are used, and the loop below requests 5, 6 and 7 one at a time.
                val list =
                    if (totalAayat[it].aayatNumber.contains("-"))
                        totalAayat[it].aayatNumber.split("-")
                    else listOf(totalAayat[it].aayatNumber)
                if (list.size == 1) {
                    startDownloadIfNotAvaialble(list[0].toInt(), it)

                } else {
                    var firstInex = list[0].toInt()
                    val lastIndex = list[list.size - 1].toInt()
                    // With first greater than last, such as "7-5", nothing is requested for that
                    // row.
                    if (firstInex <= lastIndex) {
                        while (true) {
                           startDownloadIfNotAvaialble(firstInex,it)
                            if (firstInex == lastIndex) {
                                break
                            }
                            firstInex += 1
                        }
                    }
                }
            }

            // If no ayat needed a download, tempDownloadingAayat is still false and playback
            // starts at once. Otherwise the receiver starts it when the received count matches the
            // started count.
            if (!tempDownloadingAayat) {
                downloadViewModel.setPlayAllOrSingle(playAll)
                CoroutineTask.ioThenMain({ playAllFromListener() }, ListenerCallback)
            }

        }
    }

    /**
     * Handles one ayat of row it for play-all. Here it is a row index into totalAayat and
     * aayatNumber is the single ayat within that row. When checkDownloadForAllReturn reports true
     * nothing is done; otherwise the download goes through checkDownloadForAllPlay.
     */
    private fun startDownloadIfNotAvaialble(aayatNumber:Int, it: Int) {
        if (downloadViewModel.checkDownloadForAllReturn(
                applicationContext,
                totalAayat[it],
                aayatNumber
            )
        ) {

        } else {
            val downloadCount = downloadViewModel.getIsAnyDownload(applicationContext)
            // Starts a new download only when nothing else, or only this batch, is downloading.
            // Otherwise the user is told to wait, and that ayat is not queued.
            if (downloadCount == 0 || tempDownloadingAayat) {
                // The progress spinner replaces the play-all icon unless the single-row player
                // reports it is playing.
                if (!downloadViewModel.isPlayingSingleAayatPlayer()) {
                    showProgressHideImage()
                }
                // Set before the request is made, so the following ayat of this batch pass the
                // gate above even though a download is now running.
                tempDownloadingAayat = true
                CoroutineTask.ioThenMain(
                    { downloadViewModel.checkDownloadForAllPlay(applicationContext, totalAayat[it], aayatNumber, mainViewModel) },
                    StartDownloadCallback)

            } else {
                mainViewModel.Toast(applicationContext, "Please wait previous surah is downlaoding")
            }
        }


    }


    /**
     * Reads the launch extras. "id" holds a surah id or, in para mode, a para id. "surah_para" is
     * kept as the string form of its int so it can be compared and parsed later.
     */
    private fun populateList() {
        bundle = getIntent().extras!!
        surahId = bundle.getInt("id")
        surahName = bundle.getString("surahName")!!
        surahOrPara = bundle.getInt("surah_para").toString()
        translationTYpe = bundle.getInt("translation_type")
        color = bundle.getInt(BARCOLOR)
        // The adapter is attached before any data arrives; rows reach it later through addItem in
        // the load callbacks.
        tafseer_list.adapter = arabicWithTranslation
        surah_name.setText("${surahName + ":" + surahId}")
        mainViewModel.setPlayAllLayout(play_all_layout)
        getDataAndShow()
        arabicWithTranslation.setTransType1(translationTYpe)
        downloadViewModel.setRecyclerView(tafseer_list)


    }

    private fun getDataAndShow() {
        // Type 8 hides the goto button. populateGotoDialog turns away types 3, 6 and 7 with a
        // toast instead.
        if (translationTYpe != 8)
            menu_img2.visibility = View.VISIBLE
        else
            menu_img2.visibility = View.GONE
        // surahOrPara holds the int as a string, so it is compared with SurahParaType.SURAH.value
        // in string form. Any other value loads by para.
        if (surahOrPara == SurahParaType.SURAH.value.toString())
            getTafseerwithTranslationList(surahId, translationTYpe, color)
        else
            getTafseerwithTranslationListPara(surahId, translationTYpe, color)
    }

    fun List<aayatWithDataType>.filterByCategory(search: Int): List<aayatWithDataType> =
        filterNot { it.ayat_Number == search }


    /**
     * Loads the surah's rows through MainViewModel and groups them with
     * sortingAayatAccordingToGroupId. The same list goes to totalAayat and to the adapter, so
     * positions agree. The scroll listener is then set up with LAST_READ_TAFSEER_TEMP and the row
     * count.
     */
    private fun getTafseerwithTranslationList(surahId: Int, translationTYpe: Int, color: Int) {
        CoroutineTask.ioThenMain({
            mainViewModel.getTafseerAayatswithTranslation(
                type = translationTYpe,
                isAarbic = true,
                surahId = surahId, paraID = 0, isPara = false
            )

        }, {

            totalAayat = mainViewModel.sortingAayatAccordingToGroupId(it!!)
            arabicWithTranslation.addItem(totalAayat)
            mainViewModel.initRecyclerViewScroolListener(
                tafseer_list,
                auto_scroll,
                LAST_READ_TAFSEER_TEMP,
                applicationContext, appbar_header, totalAayat.size, false
            )

            // A SCROLL_POSITION extra, when present, restores the list position once rows exist.
            // It is applied again on every reload, such as after a translation change.
            if (bundle.containsKey(SCROLL_POSITION)) {
                tafseer_list.scrollToPosition(bundle.getInt(SCROLL_POSITION))
            }
        })
    }

    /**
     * Same flow as the surah loader, but the "id" extra is used as the para id and
     * LAST_READ_PARAH_TEMP is the last-read key.
     */
    private fun getTafseerwithTranslationListPara(para: Int, translationTYpe: Int, color: Int) {
        CoroutineTask.ioThenMain({
            mainViewModel.getTafseerAayatswithTranslation(
                type = translationTYpe,
                isAarbic = true,
                surahId = 0, paraID = para, isPara = true
            )

        }, {
            totalAayat=mainViewModel.sortingAayatAccordingToGroupId(it!!)
            arabicWithTranslation.addItem(totalAayat)
            mainViewModel.initRecyclerViewScroolListener(
                tafseer_list,
                auto_scroll,
                LAST_READ_PARAH_TEMP,
                applicationContext, appbar_header, totalAayat.size, false
            )
            if (bundle.containsKey(SCROLL_POSITION)) {
                tafseer_list.scrollToPosition(bundle.getInt(SCROLL_POSITION))
            }
        })
    }

    /**
     * Two sources share this callback. From READQURANDIALOG, index 0 to 3 picks bookmark, last
     * seen, tafseer detail or audio delete for currentIndexOfSelectedAaayat, and any other index
     * does nothing. From any other source, type is taken as a surah id and index as the ayat to
     * jump to.
     */
    override fun onClickwithIdParameter(index: Int, type: Int) {
        if (type == ComeFrom.READQURANDIALOG.value) {
            when (index) {
                0 -> {
                    bookmarkAayat(BookmarkType.TRANSLATION.value)
                }
                1 -> {
                    bookmarkAayat(BookmarkType.LASTSEEN.value)
                }
                2 -> {
                    openTafseerDetailPage(currentIndexOfSelectedAaayat, translationTYpe)
                }
                3 -> {
                    deleteAudio(currentIndexOfSelectedAaayat, translationTYpe)
                }


            }
        } else {
            getTafseerDataFromGotoDialog(type, translationTYpe, index)
        }


    }

    /**
     * Splits the row's ayat number ("5-7" becomes ["5","7"]) and deletes the qari and translation
     * files of every ayat it covers.
     */
    private fun deleteAudio(currentIndexOfSelectedAaayat: Int, translationTYpe: Int) {
        val list = splitAyatnumber(totalAayat[currentIndexOfSelectedAaayat].aayatNumber)
        checkAndDelete(currentIndexOfSelectedAaayat, translationTYpe, list)
    }

    /**
     * File names match those checked in checkIfMediaDowloaded: qari audio is
     * "<qari>_<surahId>_<ayat>" and translation audio is
     * "<surahId>_<ayat>_<translationType>_<iso>", each followed by MP3. Example: qari 2 (the
     * preference default), surah 18 and row "5-6" give 2_18_5, 2_18_6 and the two translation
     * names for 5 and 6.
     */
    private fun checkAndDelete(
        currentIndexOfSelectedAaayat: Int,
        translationTYpe: Int,
        list: List<String>
    ) {
        deleteRowIndex = currentIndexOfSelectedAaayat
        if (list.size > 1) {
            var firstInex = list[0].toInt()
            val lastIndex = list[list.size - 1].toInt()
            if (firstInex <= lastIndex) {
                while (true) {
                    val selectedQari =
                        getIntPreference(this, "select_qari", 2)
                    var translationIso = ""
                    // The iso suffix comes from the screen's translation type: 2 gives ur, 3 en, 4
                    // si, 6 hi and 7 pj. Any other type leaves it empty.
                    when (translationTYpe) {
                        2 -> {
                            translationIso = "ur"
                        }
                        3 -> {
                            translationIso = "en"
                        }
                        4 -> {
                            translationIso = "si"
                        }
                        6 -> {
                            translationIso = "hi"
                        }
                        7 -> {
                            translationIso = "pj"
                        }


                    }
                    deleteFromMemory(
                        "${selectedQari}_${totalAayat[currentIndexOfSelectedAaayat].surahId}_${firstInex}$MP3"
                    )
                    deleteFromMemory(
                        "${totalAayat[currentIndexOfSelectedAaayat].surahId}_${firstInex}_${totalAayat[currentIndexOfSelectedAaayat].translationType}_${translationIso}$MP3"
                    )
                    if (firstInex == lastIndex) {
                        break
                    }
                    firstInex += 1
                }
            }
        } else {
            val selectedQari =
                getIntPreference(this, "select_qari", 2)
            var translationIso = ""
            when (translationTYpe) {
                2 -> {
                    translationIso = "ur"
                }
                3 -> {
                    translationIso = "en"
                }
                4 -> {
                    translationIso = "si"
                }
                6 -> {
                    translationIso = "hi"
                }
                7 -> {
                    translationIso = "pj"
                }


            }
            // Single-ayat rows use the row's aayatNumber text directly, so a row numbered "0"
            // targets names with ayat 0.
            deleteFromMemory(
                "${selectedQari}_${totalAayat[currentIndexOfSelectedAaayat].surahId}_${totalAayat[currentIndexOfSelectedAaayat].aayatNumber}$MP3"
            )
            deleteFromMemory(
                "${totalAayat[currentIndexOfSelectedAaayat].surahId}_${totalAayat[currentIndexOfSelectedAaayat].aayatNumber}_${totalAayat[currentIndexOfSelectedAaayat].translationType}_${translationIso}$MP3"
            )
        }
        // The toast follows the deletes whether or not any file matched.
        toast(this, "Audio delete successfully")
    }

    /**
     * Deletes a file only when it exists or is still downloading, locating it through
     * getMediaPath29. Each deletion marks the deleteRowIndex row as PAUSE and redraws the list.
     */
    private fun deleteFromMemory(title: String) {
        val isExist =
            downloadViewModel.isMediaDownloadedApi29(applicationContext, title)
        val downloading = downloadViewModel.isDownloading(applicationContext, title)
        if (isExist || downloading) {
            downloadViewModel.deleteMedia(downloadViewModel.getMediaPath29(this, title), this)
            arabicWithTranslation.setPlayingPositon(deleteRowIndex, PAUSE)
            tafseer_list.post { arabicWithTranslation.NotifyList() }
        }
    }

    /**
     * Loads the surah chosen in the goto dialog, not the one on screen, and groups it the same way
     * as the list. getCurrentIndexFromAaayat1 then finds the start position for ayat i.
     */
    private fun getTafseerDataFromGotoDialog(surahId: Int, translationTYpe: Int, i: Int) {
        CoroutineTask.ioThenMain({
            mainViewModel.getTafseerAayatswithTranslation(
                type = translationTYpe,
                isAarbic = true,
                surahId = surahId, paraID = 0, isPara = false
            )

        }, {
           val list= mainViewModel.sortingAayatAccordingToGroupId(it!!)
            openTafseerDetailFromGotoDialog(list, mainViewModel.getCurrentIndexFromAaayat1(list,i))
        })
    }

    private fun openTafseerDetailFromGotoDialog(
        list: List<tafsserListPopulationModel>?,
        index: Int
    ) {
        // The detail page always opens in surah mode with bar color 0, whatever mode and color
        // this screen has.
        val bundle = Bundle()
        bundle.putInt("surah_para", SurahParaType.SURAH.value)
        bundle.putParcelableArrayList(
            LIST,
            ArrayList(list!!)
        )
        bundle.putInt(BARCOLOR, 0)
        bundle.putInt(CURRENTINDEX, index)
        // Counters are cleared and the receiver is dropped before leaving, as in
        // openTafseerDetailPage. onResume registers the receiver again on return.
        clearAudioRes()
        try {
            unregisterReceiver(downloadReceiver)
        } catch (e: Exception) {

        }
        val intent = Intent(this@TafseerAayatListWithTranslation, TafseerDetailPage::class.java)
        intent.putExtras(bundle)
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1)

    }


    /**
     * Inserts a bookmark of the kind given by value for the selected row, passing surahOrPara as
     * the type and the translation type as text. It then toasts "Inserted to Bookmark" or
     * "Inserted to Last Seen"; any other value keeps the "Bookmark" label.
     */
    private fun bookmarkAayat(value: String) {
        CoroutineTask.ioThenMain({
            bookmardViewModel.insertTafseerBookmark(
                bookmardViewModel.populateModel(
                    totalAayat[currentIndexOfSelectedAaayat],
                    surahOrPara,
                    "", value, currentIndexOfSelectedAaayat
                ), type = surahOrPara, translationType = "${translationTYpe}"
            )
        }, {
            var toastTxt = "Bookmark"
            when (value) {
                BookmarkType.TRANSLATION.value -> {
                    toastTxt = "Bookmark"
                }
                BookmarkType.LASTSEEN.value -> {
                    toastTxt = "Last Seen"
                }
            }
            mainViewModel.Toast(applicationContext, "Inserted to $toastTxt")
        })

    }

    private fun shareText(
        model: tafsserListPopulationModel,
        surahName: String
    ) {
        // Builds the surah name, the row's para id, a fixed label and the ayat number, then the
        // Arabic text on a new line. replace inserts U+2010 after each '-' of the ayat number.
        val text =
            surahName+" : "+ model.paraId+" آیت نمبر: "+ model.aayatNumber.replace("-","-\u2010")  + "\n" + model.aayat

        // The translation is passed separately. The third argument is the reference line, for
        // example "( Para : 15 ,Surah: 18, Verse No : 5-7)".
        AayatShareDialog(
            text,
            model.translation, "( Para : ${
                model.paraId.toString()
            } ,Surah: ${model.surahId.toString()}, Verse No : ${model.aayatNumber})"
        )
    }

    private fun populateHeader() {
        // Runs the one-time feature tour, which targets menu_img3, before the header views are set
        // up.
        featureDiscoveryElementTranslation()

        header_text.setText(applyResource(this).getString(R.string.tafseer_quran))
        menu_img1.setImageResource(R.drawable.search)
        menu_img2.setImageResource(R.drawable.goto_)
        menu_img3.setImageResource(R.drawable.change)
        back_btn.setOnClickListener { onBackPressed() }
        menu_img1.setOnClickListener { mainViewModel.gotoSearch(this) }
        menu_img2.setOnClickListener {
            populateGotoDialog()
        }
        menu_img3.setOnClickListener {
            openTranslationSelectionDialog(TranslationSelctionDialog.newInstance(ReadORTafseer.READ.value, 0))
        }

    }

    private fun openTranslationSelectionDialog( dialog: DialogFragment) =
        dialog.show(supportFragmentManager, "editLocation")

    /**
     * Passes the list, counter view, header and row count to MainViewModel, with surahOrPara
     * parsed back to its int.
     */
    private fun initAutoScroll(b: Boolean) {
        mainViewModel.initAutoScroll(
            surahOrPara.toInt(),
            tafseer_list, scroll_counter,
            appbar_header, b, totalAayat.size, applicationContext,
            auto_scroll, false
        )
    }

    private fun populateGotoDialog() {
        // Types 3, 6 and 7 get a not-available toast. Otherwise the goto dialog opens with the
        // SELECTED_TAB extra (0 when absent, as Bundle.getInt returns) and the current surah id.
        if (translationTYpe == 3 || translationTYpe == 6 || translationTYpe == 7)
            mainViewModel.Toast(applicationContext, TAFSEER_NOT_AVAILABLE)
        else GotoDialog.newInstance(
            ReadORTafseer.TAFSEER.value,
            bundle.getInt(SELECTED_TAB), surahId
        )
            .show(supportFragmentManager, "editLocation")
    }

    /**
     * Reads translation_type from preferences with DEFAULT_TRANSLATION_TYPE as fallback, rather
     * than using this screen's translationTYpe.
     */
    private fun AayatShareDialog(
        title: String,
        text: String,
        detail: String
    ) {
        val ind =
            getIntPreference(
                this,
                "translation_type",
                DEFAULT_TRANSLATION_TYPE
            )
        AraibcShareDialog.newInstance(title, text, detail,ind)
            .show(supportFragmentManager, "editLocation")
    }

    /**
     * Colors a row's header views with the BARCOLOR extra; all three views must be non-null.
     */
    override fun onClickwithIdParameter(topBar: View?, textview: TextView?, textview1: TextView?) {
        mainViewModel.colorViews(topBar!!, textview!!, color, null, applicationContext)
        mainViewModel.setTextColor(textview1!!, color, applicationContext)
    }

    /**
     * Acts only in para mode. Rows with ayat number "0" or ayat id 1244 get their surah's name
     * looked up and set, and every other row's label is cleared. In surah mode the view is left as
     * it is.
     */
    override fun onClickwithIdParameter(
        aayatNumber: String,
        aayatId: Int,
        surahName: AppCompatTextView?,
        surahId: Int
    ) {
        if (surahOrPara.toInt() == SurahParaType.PARAH.value) {
            if (aayatNumber == "0" || aayatId==1244) {
                CoroutineTask.ioThenMain({
                    mainViewModel.getSurahNameById(surahId)
                }, {
                    surahName?.text = it?.surah_Name
                })

            } else
                surahName!!.text = ""
        }

    }

    /**
     * Stores the clicked row before dispatching, so later callbacks that read
     * currentIndexOfSelectedAaayat act on this row. GOTO_TAFSEER_DETAIL opens detail,
     * GOTO_TAFSEER_LIST_DIALOG opens ReadClickDialog with the row's ayat id and translation type,
     * and GOTO_SHARE shares the row. Other strings are ignored.
     */
    override fun onClickwithIdParameter(currentIndexOfSelectedAaayat: Int, type: String) {
        this.currentIndexOfSelectedAaayat = currentIndexOfSelectedAaayat
        if (type == GOTO_TAFSEER_DETAIL)
            openTafseerDetailPage(this.currentIndexOfSelectedAaayat, translationTYpe)
        else if (type == GOTO_TAFSEER_LIST_DIALOG)
            ReadClickDialog.newInstance(
                ReadORTafseer.TAFSEER.value,
                TafserListOrDetail.TAFSEERList.value,
                totalAayat[this.currentIndexOfSelectedAaayat].aayatId,
                surahOrPara.toInt(),
                totalAayat[this.currentIndexOfSelectedAaayat].translationType.toInt()
            ).show(supportFragmentManager, "editLocation")
        else if (type == GOTO_SHARE) {
            shareText(totalAayat[this.currentIndexOfSelectedAaayat], surahName)
        }
    }

    /**
     * Deletes the audio of row ind without changing currentIndexOfSelectedAaayat, unlike the menu
     * path.
     */
    override fun onClickAudioDelete(ind: Int) {
        deleteAudio(ind, translationTYpe)

    }

    override fun onClickwithIdParameter(
        position: Int,
        playAudio: String,
        playImage: ImageView?,
        progress_download: ProgressBar
    ) {
        // Scrolls to the row first, then hands the rest to playAayat inside CoroutineTask.io.
        tafseer_list.scrollToPosition(position)
        CoroutineTask.io({
            playAayat(position, playAudio, playImage, progress_download)
        })
    }

    /**
     * Starts single-row play. Rows whose translationType is not 2, 3, 4, 6 or 7 play Arabic only,
     * with no download check. For the others, both Arabic and translation audio must be fully
     * present before the player starts. Otherwise each missing language is requested per ayat, and
     * the row shows DOWNLOADING until the receiver sees all files.
     */
    suspend fun playAayat(
        position: Int,
        playAudio: String,
        playImage: ImageView?,
        progress_download: ProgressBar
    ) {
        // Turns play-all off and resets the started-download count, so the receiver takes its
        // single-row branch.
        downloadViewModel.setTransType(translationTYpe)
        downloadViewModel.setTotalDownlaodStart1(0);
        playAll = false
        playBool = false
        playSlectionIndex = position
        // Stored for initPlayer; playImage must be non-null here.
        this.playImage = playImage!!
        this.progress_download = progress_download
        val list = splitAyatnumber(totalAayat[playSlectionIndex!!].aayatNumber)
        val tt = totalAayat[playSlectionIndex!!].translationType.toInt()
        if (tt != 3 && tt != 4 && tt != 2&&tt!=6&&tt!=7) {
            arabicWithTranslation.setPlayingPositon(playSlectionIndex!!, PLAYING)
            initPlayer("ar")
        } else {
            type="ar"
            val arabicDownloaded =
                checkIfMediaDowloaded(list, "ar")
            // Suffix from the row's type: 3 gives en, 6 hi, 7 pj and 4 si, and the remaining case,
            // 2, gives ur.
            type = if (tt == 3) "en" else {
                if (tt == 6) "hi" else {
                    if (tt == 7) "pj" else {
                        if (tt == 4) "si"
                        else "ur"
                    }
                }
            }
            val translationDownloaded =
                checkIfMediaDowloaded(list, type)
            if (arabicDownloaded && translationDownloaded)
            {
                arabicWithTranslation.setPlayingPositon(playSlectionIndex!!, PLAYING)
                tafseer_list.post { arabicWithTranslation.NotifyList() }
                initPlayer("ar")
            }
            else {
                // When testTimeAndDateProblem() returns false, only serverExceptionPopup is shown
                // and nothing is downloaded.
                if (!testTimeAndDateProblem()){
                    CoroutineTask.main({
                        downloadViewModel.serverExceptionPopup(this)
                    })
                } else{
                    if (!arabicDownloaded) {
                        runOnUiThread {
                            arabicWithTranslation.setPlayingPositon(playSlectionIndex!!, DOWNLOADING)
                            tafseer_list.post { arabicWithTranslation.NotifyList() }
                        }
                        // A single-ayat row requests list[0]. A range such as "5-7" requests 5, 6
                        // and 7 for Arabic, and the block below does the same for the suffix held
                        // in type.
                        if (list.size <= 1) {

                            downloadViewModel.checkIfnotDownload(
                                applicationContext,
                                list[0].toInt(),
                                totalAayat,
                                playSlectionIndex,
                                "ar",
                                mainViewModel
                            )
                        } else {
                            var firstInex = list[0].toInt()
                            val lastIndex = list[list.size - 1].toInt()
                            if (firstInex <= lastIndex) {
                                while (true) {
                                    downloadViewModel.checkIfnotDownload(
                                        applicationContext,
                                        firstInex,
                                        totalAayat,
                                        playSlectionIndex,
                                        "ar",
                                        mainViewModel
                                    )
                                    if (firstInex == lastIndex) {
                                        break
                                    }
                                    firstInex += 1
                                }
                            }
                        }
                    }
                    if (!translationDownloaded) {
                        runOnUiThread {
                            arabicWithTranslation.setPlayingPositon(
                                playSlectionIndex!!,
                                DOWNLOADING
                            )
                            tafseer_list.post { arabicWithTranslation.NotifyList() }
                        }
                        if (list.size <= 1) {
                            downloadViewModel.checkIfnotDownload(
                                applicationContext,
                                list[0].toInt(),
                                totalAayat,
                                playSlectionIndex,
                                "$type",
                                mainViewModel
                            )
                        } else {
                            var firstInex = list[0].toInt()
                            val lastIndex = list[list.size - 1].toInt()
                            if (firstInex <= lastIndex) {
                                while (true) {
                                    downloadViewModel.checkIfnotDownload(
                                        applicationContext,
                                        firstInex,
                                        totalAayat,
                                        playSlectionIndex,
                                        "$type",
                                        mainViewModel
                                    )
                                    if (firstInex == lastIndex) {
                                        break
                                    }
                                    firstInex += 1
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun receiverUnregister(receiver: BroadcastReceiver) {
        unregisterReceiver(receiver)
    }

    /**
     * Types 3, 6 and 7 never open the detail page, and types 8 and 4 open it only for rows whose
     * tafseerAyatId is not "0". The toast is TAFSEER_NOT_AVAILABLE for 3, 6 and 7, and the _ENG or
     * _SINDHI text for 8 or 4.
     */
    private fun openTafseerDetailPage(i: Int, translationTYpe: Int) {
        if (translationTYpe == 3 || translationTYpe == 6  || translationTYpe == 7||((translationTYpe==8||translationTYpe==4)&&totalAayat[i].tafseerAyatId=="0") )
        {
            val txt = when (translationTYpe != 8 && translationTYpe != 4) {
                true-> {
                    TAFSEER_NOT_AVAILABLE
                } false -> {
                    if (translationTYpe == 8) TAFSEER_NOT_AVAILABLE_ENG else TAFSEER_NOT_AVAILABLE_SINDHI

                }
            }

            mainViewModel.Toast(applicationContext, txt)
        } else {
            // This guard reads currentIndexOfSelectedAaayat, not i; both callers have set that
            // field to i first. Rows numbered "0" open nothing, except in surah 1.
            if (totalAayat[currentIndexOfSelectedAaayat].aayatNumber == "0"&&totalAayat[currentIndexOfSelectedAaayat].surahId!=1)
                return
            val bundle = Bundle()
            bundle.putInt("surah_para", this.bundle.getInt("surah_para"))
            // The whole row list and index i go to TafseerDetailPage, with surah_para and color
            // taken from this screen's extras.
            bundle.putParcelableArrayList(LIST, ArrayList(totalAayat))
            bundle.putInt(BARCOLOR, color)
            bundle.putInt(CURRENTINDEX, i)
            clearAudioRes()
            try {
                unregisterReceiver(downloadReceiver)
            } catch (e: Exception) {

            }
            val intent = Intent(this@TafseerAayatListWithTranslation, TafseerDetailPage::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1)
        }
    }

    /**
     * Acts only on request code 1 with RESULT_OK and non-null data. A missing translation_type
     * extra falls back to the stored preference. The list then reloads with that type, but the
     * play counters are not reset.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 1)) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val translation_type = data.getStringExtra("translation_type")
                    translationTYpe =
                        translation_type?.toInt() ?: getIntPreference(
                            this,
                            "translation_type",
                            DEFAULT_TRANSLATION_TYPE
                        )
                    arabicWithTranslation.setTransType1(translationTYpe)
                    getDataAndShow()
                }
            }
        }
    }

    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1)
    }

    private fun featureDiscoveryElementTranslation() {
        // Runs once, because the preference is set before the tour is shown and later launches
        // find it.
        if (!isPreference(this, ISFEATUREAVAILABLE)) {
            setPreference(
                this,
                ISFEATUREAVAILABLE,
                "isFeatureVisible"
            )
            TapTargetView.showFor(
                this,
                TapTarget.forView(menu_img3, "Translation", "Urdu & English Kanzul iman change from here.")
                    .cancelable(false)
                    .titleTextSize(20)
                    .titleTextColor(R.color.white)
                    .descriptionTextSize(14)
                    .descriptionTextColor(R.color.white)
                    .outerCircleColor(R.color.colorPrimary)
                    .targetCircleColor(R.color.white)
                    .transparentTarget(false)
                    .targetRadius(15),
                object : TapTargetView.Listener() {
                })
        }
    }

    /**
     * super.onBackPressed() runs before the cleanup below, so the null+PAUSE post, the counter
     * reset and the unregister still happen as the activity finishes.
     */
    override fun onBackPressed() {
        mainViewModel.stopScroll(tafseer_list)
        super.onBackPressed()
        downloadViewModel.currentIndex.postValue("null+" + PAUSE)

        clearAudioRes()
        try {
            unregisterReceiver(downloadReceiver)

        } catch (e: Exception) {

        }
    }

    /**
     * Resets the view model's finished index and started-download count. It is called when a
     * translation is picked, before a detail page opens and on back.
     */
    private fun clearAudioRes() {
        downloadViewModel.clearIndexAfterFinish()
        downloadViewModel.setTotalDownlaodStart1(0)

    }

    private fun downloadReceiver() {
        // The receiver does not check which download finished, so every completion broadcast it
        // gets adds one to totalDownload.
        downloadReceiver = object : BroadcastReceiver() {

            override fun onReceive(arg0: Context, arg1: Intent) {
                try {
                    totalDownload += 1
                    if (!playAll) {
                        // Single-row mode rechecks the whole selected row on disk rather than
                        // trusting the broadcast. A null playSlectionIndex throws here and is
                        // dropped by the catch below.
                        val list = splitAyatnumber(totalAayat[playSlectionIndex!!].aayatNumber)
                        val arabicDownloaded =
                            checkIfMediaDowloaded(list, "ar")
                        val tt = totalAayat[playSlectionIndex!!].translationType.toInt()
                        var translationDownloaded = true
                        translationDownloaded = if (tt == 3)
                            checkIfMediaDowloaded(list, "en")
                        else {
                            if (tt == 2 )
                                checkIfMediaDowloaded(list, "ur")
                            else {
                                if (tt == 4)
                                    checkIfMediaDowloaded(list, "si")
                                else {
                                    if (tt == 6)
                                        checkIfMediaDowloaded(list, "hi")
                                    else {
                                        if (tt == 7)
                                            checkIfMediaDowloaded(list, "pj")
                                        else
                                            true
                                    }
                                }
                            }
                        }
                        // Type 2 rows need only the Arabic files to leave DOWNLOADING; other types
                        // need both. Rows of types outside 2, 3, 4, 6 and 7 count the translation
                        // as present.
                        if (tt == 2) {
                            if (arabicDownloaded) {
                                arabicWithTranslation.setPlayingPositon(playSlectionIndex!!, PAUSE)
                                arabicWithTranslation.NotifyList()
                                if (!playBool) {
                                    playBool = true
                                    mainViewModel.Toast(applicationContext, "Download Complete")
                                }

                            }
                        } else {
                            if (arabicDownloaded && translationDownloaded) {
                                arabicWithTranslation.setPlayingPositon(playSlectionIndex!!, PAUSE)
                                arabicWithTranslation.NotifyList()
                                if (!playBool) {
                                    playBool = true
                                    mainViewModel.Toast(applicationContext, "Download Complete")
                                }

                            }
                        }
                    } else {
                        downloadViewModel.getIsAnyDownload(applicationContext)
                        Log.d("HSN", "TOTAL DOWNLOAD" + totalDownload)
                        if (!downloadViewModel.isPlayingSingleAayatPlayer()) {
                            // Play-all starts only when the received count equals the number of
                            // downloads the view model recorded as started.
                            if (tempDownloadingAayat && totalDownload == downloadViewModel.getTotalDownlaodStart1()) {
                                tempDownloadingAayat = false
                                downloadViewModel.setCurrentPlaySurahPlay(totalAayat[0].surahId)
                                downloadViewModel.setPlayAllOrSingle(playAll)
                                CoroutineTask.ioThenMain({ playAllAayatWithDownloadProgress() }, EmptyUnitCallback)
                                if (totalAayat.size > 10) {
                                    downloadViewModel.setTotalDownlaodStart1(0)
                                    var ref=10
                                            CoroutineTask.ioThenMain({
                                                // The first batch was 0..10, so this one begins at
                                                // index 11. With 25 rows it covers 11..24.
                                                ref = (ref + 1)
                                                (ref..(totalAayat.size - 1)).forEach {
                                                    val list = if (totalAayat[it].aayatNumber.contains("-")) totalAayat[it].aayatNumber.split(
                                                        "-"
                                                    ) else listOf(
                                                        totalAayat[it].aayatNumber
                                                    )
                                                    if (list.size == 1) {
                                                        downloadViewModel.checkDownloadForAllPlay(
                                                            applicationContext,
                                                            totalAayat[it], list[0].toInt(), mainViewModel
                                                        )
                                                    } else {
                                                        var firstInex = list[0].toInt()
                                                        val lastIndex = list[list.size - 1].toInt()
                                                        if (firstInex <= lastIndex) {
                                                            while (true) {
                                                                downloadViewModel.checkDownloadForAllPlay(applicationContext, totalAayat[it], firstInex, mainViewModel)
                                                                if (firstInex == lastIndex) {
                                                                    break
                                                                }
                                                                firstInex += 1
                                                            }
                                                        }
                                                    }
                                                }
                                            }, EmptyUnitCallback)
                                }

                            } else if (!tempDownloadingAayat && downloadViewModel.isAnyDownload && downloadViewModel.isMediaDownloadedApi29(applicationContext, downloadViewModel.title)) {
                                // The player waits for a file it asked for on the way (one of the
                                // next batch, or a translation); it goes on once that file is here.
                                CoroutineTask.ioThenMain({ downloadViewModel.setUpAayatPlayer(applicationContext) }, EmptyUnitCallback)
                            }

                        }
                    }

                } catch (e: Exception) {

                }

            }
        }

    }

    /**
     * "5-7" gives ["5","7"] and "5" gives ["5"]. Callers use only the first and last parts.
     */
    private fun splitAyatnumber(aayatNumber: String): List<String> {
        val list = if (aayatNumber.contains("-"))
            aayatNumber.split("-")
        else listOf(aayatNumber)
        return list
    }

    /**
     * Checks every ayat of the selected row for language type. It returns false at the first file
     * that is missing or still downloading, and true otherwise. It reads totalAayat at
     * playSlectionIndex, so that must be set. A reversed range such as "7-5" checks nothing and
     * returns true.
     */
    private fun checkIfMediaDowloaded(
        list: List<String>,
        type: String
    ): Boolean {
        if (list.size > 1) {
            var firstInex = list[0].toInt()
            val lastIndex = list[list.size - 1].toInt()
            if (firstInex <= lastIndex) {
                while (true) {
                    // Arabic names carry the select_qari preference (default 2), so after the qari
                    // changes, earlier Arabic files no longer match and count as missing.
                    var title = if (type == "ar") "${getIntPreference(
                        this,
                        "select_qari",
                        2
                    )}_${totalAayat[playSlectionIndex!!].surahId}_${firstInex}$MP3" else "${totalAayat[playSlectionIndex!!].surahId}_${firstInex}_${totalAayat[playSlectionIndex!!].translationType}_${type}$MP3"
                    val isExist =
                        downloadViewModel.isMediaDownloadedApi29(applicationContext, title)
                    val downloading =
                        downloadViewModel.isDownloading(applicationContext, title)
                    if (!isExist || downloading) {
                        return false
                    }
                    if (firstInex == lastIndex) {
                        break
                    }
                    firstInex += 1
                }
            }

        } else {
            var title = if (type == "ar") "${getIntPreference(
                this,
                "select_qari",
                2
            )}_${totalAayat[playSlectionIndex!!].surahId}_${totalAayat[playSlectionIndex!!].aayatNumber}$MP3" else "${totalAayat[playSlectionIndex!!].surahId}_${totalAayat[playSlectionIndex!!].aayatNumber}_${totalAayat[playSlectionIndex!!].translationType}_${type}$MP3"
            val isExist =
                downloadViewModel.isMediaDownloadedApi29(applicationContext, title)
            val downloading =
                downloadViewModel.isDownloading(applicationContext, title)
            if (!isExist || downloading) {
                return false
            }
        }
        return true
    }

    /**
     * Records single or play-all mode in the view model, then sets up the player for
     * playSlectionIndex with the stored playImage and progress_download. It is reached only from
     * playAayat, after both lateinit views are set, and isArabic is passed through as the language
     * string.
     */
    private fun initPlayer(isArabic: String) {
        downloadViewModel.setPlayAllOrSingle(playAll)
        CoroutineTask.ioThenMain({
            downloadViewModel.setUpPlayer(
                applicationContext,
                playSlectionIndex,
                totalAayat,
                mainViewModel,
                playImage,
                progress_download,
                isArabic
            )
        }, InitPlayerCallback)
    }


}
