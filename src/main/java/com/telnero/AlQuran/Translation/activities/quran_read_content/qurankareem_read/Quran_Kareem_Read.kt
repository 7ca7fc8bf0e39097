/*
 * Shows one surah or one para as a scrolling list of verse rows, picked by the "surah_para" and
 * "id" extras, and in surah mode adds reciter audio that can be downloaded and played. Loading
 * runs getSuraFromDb or getParaFromDb, then populateContent, then populateaArabic, which sorts the
 * rows off the main thread, then notifyAdapter, which fills the adapter, restores a saved scroll
 * offset and records the current id. The audio state hangs on the shared title, built from typeId
 * and selectedQari; checkMediaStatus, the audio button and the download-complete receiver all read
 * it. Dialogs opened from here report back through onClickwithIdParameter. From there the activity
 * shares a verse, saves a tafseer bookmark, opens tafseer or scrolls to a ruku. Next and previous
 * change typeId and reload through LoadContent.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.QuranKareemReadAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.callback.ClickListenerWithRetrunType
import com.telnero.AlQuran.Translation.callback.SpannableQuran
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithSurah
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getLongPreference
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.model.QuranReadModel
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.reusables.AraibcShareDialog
import com.telnero.AlQuran.Translation.reusables.ReadClickDialog
import com.telnero.AlQuran.Translation.reusables.RukuListDialog
import com.telnero.AlQuran.Translation.reusables.TextZoomDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.ComeFrom
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaSize
import com.telnero.AlQuran.Translation.variables.SurahParaType.PARAH
import com.telnero.AlQuran.Translation.variables.SurahParaType.SURAH
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.quran_kareem_read.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class Quran_Kareem_Read : AppCompatActivity(), KodeinAware, ClickListenerWithRetrunType, ClickListenerWihId,
    SpannableQuran {

    /**
     * Kodein container found from the surrounding context; the view models below are resolved from
     * it through instance() the first time they are read.
     */
    override val kodein by closestKodein()
    internal val mainViewModel: MainViewModel by instance()
    private val downloadViewModel: DownloadViewModel by instance()
    internal val bookmardViewModel: BookmarkViewModel by instance()
    lateinit var data: paraEntity
    lateinit var readQuranList: ArrayList<QuranReadModel>
    /**
     * Created on first use; the activity is passed for both constructor arguments, so taps on rows
     * come back into this class's callback overrides.
     */
    private val readSurahAdapter: QuranKareemReadAdapter by lazy {
        QuranKareemReadAdapter(this,this)
    }
    /**
     * Set by textClick before the verse dialog opens; the dialog's callback later reads it, and
     * reading it before any verse tap throws UninitializedPropertyAccessException.
     */
    lateinit var currentSelectedVerse: QuranReadModel
    var smoothScroller: RecyclerView.SmoothScroller? = null
    /**
     * Holds SURAH.value or PARAH.value from the "surah_para" extra, and every branch on surah
     * versus para mode below compares against it.
     */
    var type: Int? = null
    /**
     * Surah or para number from the "id" extra; next and previous buttons change it by one before
     * reloading.
     */
    var typeId: Int? = null
    val dialog = RukuListDialog
    lateinit var bundle: Bundle
    var title: String = ""
    /**
     * Two-digit reciter code set by the spinner; together with typeId it forms the audio file name
     * in title.
     */
    var selectedQari: String = ""
    /**
     * Unsorted rows as read from the database, kept beside readQuranList so
     * getTafseerwithTranslationList can find a verse's index by aayatId.
     */
    var orignaldata: ArrayList<aayatWithSurah> = arrayListOf()
    var comFromType: String = ""
    var paraName: String = ""

    override fun onResume() {
        super.onResume()
        // Only surah mode registers the download receiver, because audio controls are shown only
        // for surahs.
        if (type!! == SURAH.value) {
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            registerReceiver(downloadReceiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // as in para mode or after onBackPressed already unregistered it, so the exception is
        // swallowed.
        try {
            unregisterReceiver(downloadReceiver)
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quran_kareem_read)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The activity requires extras; starting it without any throws here. Missing keys fall
        // back to 0 for both type and id.
        bundle = intent.extras!!
        type = bundle.getInt("surah_para", 0)
        typeId = bundle.getInt("id", 0)
        readQuranList = arrayListOf()
        // The download helper is initialised before the player setup and before any spinner
        // callback can query download state.
        MediaDownloadManager.init(this)
        downloadViewModel.initMediaPlayer()
        populateHeader()
        listenerNextPrevious()
        initFooter()
        initSpinner()
        initRecycerivew()
        smoothScroller = QuranSmoothScroller(this)
        // Surah mode shows the play and favourite controls; para mode hides play, favourite and
        // share, so the audio and bookmark paths below run only for surahs.
        when (type) {
            SURAH.value -> {

                getSuraFromDb(typeId!!)
                layoutPlay.visibility = View.VISIBLE
                fav_layout.visibility = View.VISIBLE
            }
            PARAH.value -> {
                getParaFromDb(typeId!!)
                layout_play.visibility = View.GONE
                fav_icon.visibility = View.GONE
                share_surah.visibility = View.GONE
            }

        }


    }

    private fun initSpinner() {
        // Clears the view model's current surah and selects the first reciter, whose listener then
        // builds title and sets the audio icon.
        downloadViewModel.setCurrentPlayerSurah("")
        spnQaari.setSelection(0)
        spnQaari?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // spinner position to the qari's two-digit file number
                selectedQari = when (position) {
                    0 -> {
                        // Worked mapping: position 0 gives "04", position 3 gives "01", and any
                        // other position p gives p + 1, so 1 gives "02", 2 gives "03" and 4 gives
                        // "05".
                        String.format("%02d", position + 4)
                    }
                    3 -> {
                        String.format("%02d", position - 2)
                    }
                    else -> {
                        String.format("%02d", position + 1)
                    }

                }

                // Resets the audio icon, then rebuilds title for the new reciter so the icon
                // reflects that reciter's file.
                downloadViewModel.changePlayImg(imgAudio)
                setTitleAndCheck()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    private fun setTitleAndCheck() {
        title =
            typeId.toString() + "_" + selectedQari + Constant.MP3
        checkMediaStatus(title)

    }

    private fun checkMediaStatus(title: String) {
        // Checks run in order: a running download first, then a file at the path from
        // getMediaPath, then a file at the API 29 path, and only then the download icon. A file
        // found by either path is handed to setSelectedSurah; in the other cases the selection is
        // cleared with "".
        when {
            downloadViewModel.isDownloading(this, title) -> {
                imgAudio.setImageResource(R.drawable.ic_clear_black_24dp)
                downloadViewModel.setSelectedSurah("")
            }
            downloadViewModel.isMediaDownloaded(title) -> {
                // Shows pause when this exact file is already playing and play otherwise, so
                // reopening a surah that is playing keeps the right icon.
                if (downloadViewModel.checkIfSameMediaRunning(downloadViewModel.getMediaPath(title)!!))
                    imgAudio.setImageResource(R.drawable.ic_pause_black_24dp)
                else
                    imgAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp)
                downloadViewModel.setSelectedSurah(
                    downloadViewModel.getMediaPath(title)!!)
            }
            downloadViewModel.isMediaDownloadedApi29(this, title) -> {
                if (downloadViewModel.checkIfSameMediaRunning(
                        downloadViewModel.getMediaPath29(
                            this,
                            title
                        )!!
                    )
                )
                    imgAudio.setImageResource(R.drawable.ic_pause_black_24dp)
                else
                    imgAudio.setImageResource(R.drawable.ic_play_arrow_black_24dp)
                downloadViewModel.setSelectedSurah(downloadViewModel.getMediaPath29(this, title)!!)
            }
            else -> {
                imgAudio.setImageResource(R.drawable.ic_file_download_black_24dp)
                downloadViewModel.setSelectedSurah("")

            }
        }
    }

    private fun initFooter() {
        share_surah.setOnClickListener {
            // Shares the remote download link for the current surah and reciter, with the visible
            // surah heading as the share text.
            val url = downloadViewModel.setDownloadLink(typeId, selectedQari)
            downloadViewModel.shareLink(this, url, surah_name.text.toString())

        }
        auto_scroll.setOnClickListener {
            // Passes true for both flags, whereas the call made after loading passes false for the
            // first.
            initAutoScroll(true,true)
        }
        fav_icon.setOnClickListener {
            // The favourite lookup runs on the IO side and the icon update runs on the main thread
            // with its result.
            CoroutineTask.ioThenMain({ checkFavorite() }, { updateFavImage(it) })
        }
        imgAudio.setOnClickListener {
            // Storage permission is asked for first; the press itself is dropped and needs a
            // second tap after permission is granted.
            if (!mainViewModel.checkPermission(this))
                mainViewModel.requestPermission(this)
            else {
                // Same order as checkMediaStatus: a press during a download cancels it, a
                // downloaded file is handed to the player, and otherwise a download starts only
                // when a network is available.
                when {
                    downloadViewModel.isDownloading(this, title) -> {

                        cancelDownload()

                    }
                    downloadViewModel.isMediaDownloaded(title) -> {
                        downloadViewModel.setMediaPlyer(
                            downloadViewModel.getMediaPath(title)!!,
                            imgAudio
                        )

                    }
                    downloadViewModel.isMediaDownloadedApi29(this, title) -> {
                        downloadViewModel.setMediaPlyer(
                            downloadViewModel.getMediaPath29(this, title)!!,
                            imgAudio
                        )

                    }
                    downloadViewModel.isNetworkAvailable(this) -> {
                        downloadProcess()

                    }
                    else -> {
                        mainViewModel.Toast(
                            this,
                            application.applyResource().getString(R.string.no_internet)
                        )

                    }
                }
            }

        }
    }

    private fun downloadProcess() {
        // The download targets the API 29 media path even though playback also checks the older
        // path.
        val url = downloadViewModel.setDownloadLink(typeId, selectedQari)
        val downloadId = downloadViewModel.startDownload(
            title, url,
            downloadViewModel.getMediaPath29(
                this,
                title
            )
        )
        // The returned download id is stored under the file name so cancelDownload can read it
        // back with getLongPreference(title).
        setPreference(title, downloadId)
        // Switches straight to the cancel icon, matching what checkMediaStatus shows while the
        // download runs.
        imgAudio.setImageResource(R.drawable.ic_clear_black_24dp)
    }


    private fun cancelDownload() {
        // Cancels by the id saved in downloadProcess, then removes any partial file at the API 29
        // path.
        downloadViewModel.cancelDowload(this, getLongPreference(title), title)
        deleteMedia(downloadViewModel.getMediaPath29(this, title))

    }

    /**
     * DownloadManager sends ACTION_DOWNLOAD_COMPLETE for every finished download, so the receiver
     * only re-reads the state of the current title, and skips that while audio is playing.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(arg0: Context, arg1: Intent) {
            if (!downloadViewModel.checkIsMediaPlaying())
                checkMediaStatus(title)
        }
    }

    private fun deleteMedia(path: String?) {
        // The path must be non-null; a null from getMediaPath29 throws here.
        downloadViewModel.deleteMedia(path!!, this)
    }

    private fun setFav() {
        // isFav returns a list; any entry for this surah id counts as a favourite, as
        // changeFavImage checks size > 0.
        CoroutineTask.ioThenMain({ bookmardViewModel.isFav(typeId!!) }, { changeFavImage(it.size) })
    }

    fun changeFavImage(it: Int) {
        if (it > 0)
            fav_icon.setImageResource(R.drawable.fav)
        else
            fav_icon.setImageResource(R.drawable.unfav)
    }
    private fun initAutoScroll(time: Boolean,isRead:Boolean) {
        // Auto scroll needs the list size, so callers invoke this after readQuranList is filled.
        mainViewModel.initAutoScroll(
            type!!, rv_numbers, scroll_counter, appbar_header,
            time, readQuranList.size, applicationContext, auto_scroll,isRead
        )
    }

    private fun closeHeaderWhenScroll() {
        // Collapses the app bar so a jump or restore is not hidden under the expanded header.
        appbar_header.setExpanded(false)
    }

    private fun populateHeader() {
        menu_img2.setImageResource(R.drawable.search)
        menu_img1.setImageResource(R.drawable.ic_zoom_in_white_24dp)
        menu_img3.setImageResource(R.drawable.ruku_img)
        menu_img2.setOnClickListener {
            mainViewModel.gotoSearch(this)
        }
        back_btn.setOnClickListener {
            onBackPressed()
        }
        menu_img3.setOnClickListener {
            run {
                // Walks backwards from the last row down to index 1, so row 0 is never examined.
                // The first row found with rukuChange == 1 supplies the ruku count, from surahRuku
                // in surah mode or rukuNo in para mode. With an empty or one-row list, or no such
                // row, no dialog opens.
                for (i in (readQuranList.size) - 1 downTo 1) {
                    if (readQuranList[i].bottom!!.rukuChange == 1) {
                        when (type) {
                            SURAH.value -> {
                                populateRukuList(readQuranList[i].bottom!!.surahRuku)
                                // The labelled return leaves the click handler after the first
                                // dialog, so only the last matching row counts.
                                return@setOnClickListener
                            }
                            PARAH.value -> {
                                populateRukuList(readQuranList[i].bottom!!.rukuNo)
                                return@setOnClickListener
                            }

                        }

                    }
                }
            }


        }
        menu_img1.setOnClickListener {
            populateDialogFragment(TextZoomDialog())
        }

    }


    private fun populateRukuList(ruku: Int) {
        // The count goes to RukuListDialog.newInstance; the selected ruku comes back through
        // onClickwithIdParameter with ComeFrom.RUKUSELECTIONDIALOG.
        populateDialogFragment(dialog, ruku)
    }

    private fun populateDialogFragment(
        rukuListDialog: RukuListDialog.Companion,
        ruku: Int
    ) {
        // Both dialog helpers show their fragments under the same "editLocation" tag.
        val fragment = rukuListDialog.newInstance(ruku)
        fragment.show(
            this.supportFragmentManager,
            "editLocation"
        )
    }

    private fun populateDialogFragment(textdialog: TextZoomDialog) {

        textdialog.show(
            this.supportFragmentManager,
            "editLocation"
        )
    }

    private fun listenerNextPrevious() {
        next_surah.setOnClickListener {

            // The button is disabled before loading so a fast second tap cannot move typeId twice;
            // notifyAdapter enables both buttons again.
            typeId = typeId!! + 1
            next_surah.isEnabled = false
            LoadContent()

        }
        previous_surah.setOnClickListener {
            previous_surah.isEnabled = false
            typeId = typeId!! - 1
            LoadContent()
        }
    }

    private fun LoadContent() {
        // Both lists are cleared and the empty list is pushed to the adapter, so the old verses
        // disappear while the new ones load.
        readQuranList.clear()
        orignaldata.clear()
        readSurahAdapter.addItem(readQuranList)
        progress.visibility = View.VISIBLE
        // Rebuilds title from the new typeId so the audio icon and later downloads refer to the
        // new surah.
        setTitleAndCheck()
        when (type) {
            SURAH.value -> {
                getSuraFromDb(typeId!!)
            }

            else -> {
                getParaFromDb(typeId!!)
            }

        }
    }


    private fun initRecycerivew() {
        rv_numbers.adapter = readSurahAdapter
    }

    private fun getSuraFromDb(position: Int) {
        CoroutineTask.ioThenMain({ mainViewModel.getSurahFromId(position) }, {

            // An empty result leaves the screen as it is, with progress still visible and the
            // navigation buttons still disabled.
            if (it.isNotEmpty() && it.size > 0) {
                orignaldata.addAll(it)
                populateContent(it, position)
            }
        })


    }

    private fun getParaFromDb(position: Int) {
        CoroutineTask.ioThenMain({ mainViewModel.getParaFromId(position) }, {

            // No empty check here; an empty para result still goes to populateContent.
            orignaldata.addAll(it)
            populateContent(it, position)
        })
    }

    private fun populateContent(it: List<aayatWithSurah>, position: Int) {
        progress.visibility = View.VISIBLE
        Log.d("HSN", it.toString())
        // Next and previous visibility follows the requested number rather than anything in the
        // loaded rows.
        SetNextPreviousButton(position)
        populateaArabic(it, type!!)

    }


    private fun populateaArabic(listSurah: List<aayatWithSurah> ,type:Int) {

        // Sorting into display rows runs on the IO side and receives the mode, and the rows are
        // appended on the main thread.
        CoroutineTask.ioThenMain({  mainViewModel.sortingAaayat(listSurah, type, this) }, {
            readQuranList.addAll(it)
            // The mode picks which last-read preference key the scroll listener writes.
            if (Integer.parseInt(type.toString()) == SURAH.value) {
                comFromType = Constant.LAST_READ_SURAH
            } else {
                comFromType = Constant.LAST_READ_PARAH
            }

            mainViewModel.setListSize1(readQuranList.size)
            mainViewModel.initRecyclerViewScroolListener(
                rv_numbers, auto_scroll, comFromType,
                applicationContext, appbar_header, readQuranList.size, true
            )
            mainViewModel.setScrollPosition()
            //for autoScroll View initialize
            initAutoScroll(false,true)
            if (type == SURAH.value) {
                // Heading comes from the first raw row, e.g. "<surah name> : 2", so surah mode
                // needs at least one row here.
                surah_name.text =
                    listSurah[0].surah.surah_Name + " : " + listSurah[0].surah.surah_Id
                try {
                    notifyAdapter()
                } catch (e: Exception) {
                }
                setFav()
            } else if (type == PARAH.value) {
                // The para name lookup runs on the IO side, and applyParaEntity receives its
                // result on the main thread.
                CoroutineTask.ioThenMain({ fetchParaName() }, { applyParaEntity(it) })
                try {
                    notifyAdapter()
                } catch (e: Exception) {
                }
            }
        })


    }

    private fun notifyAdapter() {
        (rv_numbers.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            0,
            0
        )
        mainViewModel.stopScroll(rv_numbers)
        scroll_counter.text = "0"
        readSurahAdapter.addItem(readQuranList)
        progress.visibility = View.GONE
        if (type == SURAH.value) {
            // An explicit SCROLL_POSITION extra wins. Without it, the saved offset is restored
            // only when the first row's surah matches the last surah opened and the stored value
            // is above 0.
            if (bundle.containsKey(Constant.SCROLL_POSITION))
                lastReadScroll(bundle.getInt(Constant.SCROLL_POSITION))
            else {
                if (readQuranList[0].top!!.surahId == applicationContext.getIntPreference(
                        Constant.LAST_READ_SURAH_NAME,
                        0
                    )
                ) {
                    if (applicationContext.isPreference(Constant.LAST_READ_SURAH) && applicationContext.getIntPreference(
                            Constant.LAST_READ_SURAH,
                            0
                        ) > 0
                    )
                        // For example, reopening surah 2 when LAST_READ_SURAH_NAME is 2 and
                        // LAST_READ_SURAH is 1500 scrolls by 1500 pixels, because lastReadScroll
                        // passes the value to scrollBy.
                        lastReadScroll(applicationContext.getIntPreference(Constant.LAST_READ_SURAH, 0))
                }

            }
        } else if (type == PARAH.value) {
            if (bundle.containsKey(Constant.SCROLL_POSITION))
                lastReadScroll(bundle.getInt(Constant.SCROLL_POSITION))
            else {
                if (readQuranList[0].bottom!!.paraId == applicationContext.getIntPreference(
                        Constant.LAST_READ_PARAH_NAME,
                        0
                    )
                ) {
                    if (applicationContext.isPreference(Constant.LAST_READ_PARAH) && applicationContext.getIntPreference(
                            Constant.LAST_READ_PARAH,
                            0
                        ) > 0
                    )
                        lastReadScroll(applicationContext.getIntPreference(Constant.LAST_READ_PARAH, 0))
                }

            }

        }

        // The current id is written only after the comparison above, so that comparison always
        // sees the id from the previous visit. Any mode other than surah stores the para id.
        if (type == SURAH.value) {
            applicationContext.setPreference(
                Constant.LAST_READ_SURAH_NAME,
                readQuranList[0].top!!.surahId
            )
        } else {
            applicationContext.setPreference(
                Constant.LAST_READ_PARAH_NAME,
                readQuranList[0].bottom!!.paraId
            )
        }
        // Re-enables the buttons disabled by the next and previous handlers once the new content
        // is in place.
        previous_surah.isEnabled = true
        next_surah.isEnabled = true
    }


    private fun shareText(quranReadModel: ArrayList<QuranReadModel>) {

        // Finds the row whose allAaayat holds the selected verse's aayatId and builds the share
        // texts from that row's surah and para. The break ends only the scan of that row's verses.
        for ((minteger, model) in quranReadModel.withIndex()) {
            if (model.allAaayat != null) {
                for (it in model.allAaayat!!) {
                    if (it.aayatId == currentSelectedVerse.aayatId) {
                        // The title joins surah name, surah id, the verse-number label, the verse
                        // number and, on a new line, the Arabic text.
                        val title =
                            quranReadModel[minteger].top!!.surahName + " : " +
                                    quranReadModel[minteger].top!!.surahId + " آیت نمبر: " +
                                    it.aayatNumber + "\n" + it.arabicText
                        val text = ""
                        val detail =
                            "( Para : " + quranReadModel[minteger].bottom!!.paraId + " ,Surah: " +
                                    quranReadModel[minteger].top!!.surahId + ", Verse No : " + it.aayatNumber + ")"
                        AayatShareDialog(
                            title, text, detail
                        )
                        break

                    }
                }
            }
        }
    }

    private fun AayatShareDialog(
        title: String,
        text: String,
        detail: String
    ) {
        // The dialog gets the title, the text (empty at the call above) and the para, surah and
        // verse detail line.
        val imageDialog = AraibcShareDialog.newInstance(
            title,
            text,
            detail
        )
        imageDialog.show(
            this.supportFragmentManager,
            "editLocation"
        )
    }

    private fun SetNextPreviousButton(position: Int) {
        // Number 1 hides previous and the last number, from SurahParaSize, hides next. INVISIBLE
        // rather than GONE keeps each button's space in the layout. For example, surah 1 shows
        // only next.
        if (type == SURAH.value) {
            when (position) {
                1 -> {
                    previous_surah.visibility = View.INVISIBLE
                    next_surah.visibility = View.VISIBLE
                }
                SurahParaSize.SURAH.value -> {
                    next_surah.visibility = View.INVISIBLE
                    previous_surah.visibility = View.VISIBLE
                }
                else -> {
                    next_surah.visibility = View.VISIBLE
                    previous_surah.visibility = View.VISIBLE
                }
            }
        } else {
            when (position) {
                1 -> {
                    previous_surah.visibility = View.INVISIBLE
                    next_surah.visibility = View.VISIBLE
                }
                SurahParaSize.PARAH.value -> {
                    next_surah.visibility = View.INVISIBLE
                    previous_surah.visibility = View.VISIBLE
                }
                else -> {
                    next_surah.visibility = View.VISIBLE
                    previous_surah.visibility = View.VISIBLE
                }
            }
        }

    }

    override fun getStringReturn(number: String): String {
        // Converts the given number string through convertStringToArabic for the adapter's
        // display.
        return mainViewModel.convertStringToArabic(number)
    }


    override fun textClick(verses: QuranReadModel) {
        // Stores the verse before the dialog opens, because that dialog's reply reads
        // currentSelectedVerse.
        currentSelectedVerse = verses
        ReadClickDialog.newInstance(
            ReadORTafseer.READ.value,
            "", currentSelectedVerse.aayatId, type!!, 0
        ).show(
            this.supportFragmentManager,
            "editLocation"
        )

    }

    override fun onClickwithIdParameter(position: Int, type: String) {
        // Both overloads only refresh the adapter's rows.
        readSurahAdapter.NotifyList()
    }

    override fun onClickwithIdParameter(position: Int) {
        readSurahAdapter.NotifyList()
    }

    /**
     * Here typeId is the parameter, which names the dialog that replied, and hides the field of
     * the same name.
     */
    override fun onClickwithIdParameter(position: Int, typeId: Int) {
        if (typeId == ComeFrom.READQURANDIALOG.value) {
            // From the read dialog, choice 1 shares the verse. Every other choice goes to the
            // tafseer path with the stored translation type, and that path acts only on choices 0
            // and 2.
            if (position == 1) {
                shareText(readQuranList)
            } else {
                getTafseerwithTranslationList(
                    currentSelectedVerse.surahId,
                    currentSelectedVerse.paraId
                    , getIntPreference(
                        "translation_type",
                        Constant.DEFAULT_TRANSLATION_TYPE
                    ), position
                )
            }
        }
        else if (typeId == ComeFrom.RUKUSELECTIONDIALOG.value) {
            // A ruku jump happens only when the list is taller than the screen in either
            // direction.
            if (rv_numbers.canScrollVertically(-1) || rv_numbers.canScrollVertically(1)) {
                ScrollToSpecificRuku(position)
            }
        }

    }


    private fun getTafseerwithTranslationList(
        surahId: Int,
        paraId: Int,
        translationTYpe: Int,
        typeId: Int
    ) {
        CoroutineTask.ioThenMain(
            {
                // The field type picks whether translations are loaded for the whole surah or for
                // the whole para.
                if (type == SURAH.value)
                    mainViewModel.getAayatWithTranslation(surahId, translationTYpe)
                else
                    mainViewModel.getParaAayatWithTranslation(paraId, translationTYpe)
            },
            {
                // Rows are regrouped by group id before index lookup, so current_index refers to
                // positions in totalAayat.
                val totalAayat = mainViewModel.sortingAayatAccordingToGroupId(it)
                var current_index = 0
                when (typeId) {
                    // Choice 0 finds the index in orignaldata by aayatId and saves a tafseer
                    // bookmark on the IO side, then reports the result on the main thread.
                    0 -> {
                        current_index = mainViewModel.getCurrentIndexFromAaayat(
                            orignaldata,
                            currentSelectedVerse.aayatId
                        )
                        CoroutineTask.ioThenMain({ saveTafseerBookmark(current_index) }, { showBookmarkInsertResult(it) })
                    }
                    2 -> {
                        // Choice 2 finds the index by verse number and surah id, since para lists
                        // span several surahs.
                        current_index = mainViewModel.getCurrentIndexFromAaayat(
                            totalAayat,
                            currentSelectedVerse.aayatNumber,
                            currentSelectedVerse.surahId
                        )
                        // Translation types 3, 4, 6 and 7 get a toast instead of the tafseer
                        // screen.
                        if (getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) == 3 || getIntPreference(
                                "translation_type",
                                Constant.DEFAULT_TRANSLATION_TYPE
                            ) == 4 || getIntPreference(
                                "translation_type",
                                Constant.DEFAULT_TRANSLATION_TYPE
                            ) == 6 || getIntPreference("translation_type", Constant.DEFAULT_TRANSLATION_TYPE) == 7
                        )
                            mainViewModel.Toast(
                                applicationContext, Constant.TAFSEER_NOT_AVAILABLE
                            )
                        else
                            gotoTafseerActivity(totalAayat, current_index)

                    }
                    else -> {
                    }
                }
            })


    }

    private fun gotoTafseerActivity(totalAayat: List<tafsserListPopulationModel>?, current_index: Int) {
        // A new local bundle is built here, leaving the activity's own bundle field as it was.
        val bundle = Bundle()
        bundle.putInt("surah_para", type!!)
        bundle.putParcelableArrayList(
            Constant.LIST,
            ArrayList(totalAayat!!)
        )
        bundle.putInt(Constant.BARCOLOR, mainViewModel.colorIndex(0))
        bundle.putInt(Constant.CURRENTINDEX, current_index)
        // Calls the reified helper declared below, which builds the Intent for TafseerDetailPage.
        startActivity<TafseerDetailPage>(bundle)
    }

    /**
     * For a surah the jump lands one row earlier when the row before the match has aayatNumber 0.
     * That row is taken as the ruku's header, so the header stays in view. The check reads index -
     * 1 only for a match after index 0.
     */
    private fun ScrollToSpecificRuku(rukuIndex: Int) {
        // Rows are checked in order and the first one whose ruku number matches is used. When no
        // row matches, nothing scrolls.
        for ((index, data) in readQuranList.withIndex()) {
            if (type == SURAH.value) {
                if (data.bottom!!.surahRuku == rukuIndex) {
                    if (index > 0 && readQuranList[index - 1].aayatNumber == 0) {
                        scrollPage(index - 1)
                        return
                    } else {
                        scrollPage(index)
                        return
                    }
                }
            } else if (type == PARAH.value) {
                if (data.bottom!!.rukuNo == rukuIndex) {
                    if (index > 0 && readQuranList[index - 1].aayatNumber == 0) {
                        scrollPage(index - 1)
                        return
                    } else {
                        scrollPage(index)
                        return
                    }
                }
            }

        }

    }

    private fun scrollPage(index: Int) {

        closeHeaderWhenScroll()
        // One scroller instance is reused for every jump, so its target is set again before each
        // start.
        smoothScroller!!.targetPosition = index
        (rv_numbers.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)

    }

    private fun lastReadScroll(index: Int) {

        // Runs 500 ms later on the main thread, and the can-scroll check happens then, once the
        // new rows have had time to be laid out. The value is a pixel offset for scrollBy, not an
        // adapter position.
        Handler(Looper.getMainLooper()).postDelayed({
            if (rv_numbers.canScrollVertically(1) || rv_numbers.canScrollVertically(-1)) {
                closeHeaderWhenScroll()
                rv_numbers.scrollBy(0, index)
            }
        }, 500)
    }

    /**
     * Member extension with a reified type, so T::class.java is known at each call site and the
     * bundle goes in as Intent extras.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)

        this.startActivity(intent)
    }


    suspend fun myDelay(long: Long) {
        // Suspends the caller for the given milliseconds on the IO dispatcher.
        withContext(Dispatchers.IO) {
            delay(long)
        }
    }

    override fun onBackPressed() {
        // Stops auto scroll and resets the player before leaving, so audio does not keep playing
        // after the screen closes.
        mainViewModel.stopScroll(rv_numbers)
        downloadViewModel.resetPlayer(imgAudio)
        try {
            // May run when the receiver is not registered, which throws and is caught; onPause
            // then tries again and is caught the same way.
            unregisterReceiver(downloadReceiver)

        } catch (e: Exception) {
        }

        super.onBackPressed()
    }

    override fun getIntReturn(index: Int): Int {
        // Always 0, whatever index is passed.
        return 0
    }
}
