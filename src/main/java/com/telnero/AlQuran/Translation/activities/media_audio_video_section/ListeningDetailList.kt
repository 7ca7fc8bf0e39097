/*
 * Shows one category's media clips in a list with search, play, share and download or delete
 * actions. The list fills from cached rows observed through the view model, then, when online,
 * from a server fetch whose results are upserted back. Adapter taps come through the two callback
 * overloads. Their positions index filterList while a search is active and list otherwise, so both
 * lists must match what the adapter shows. Each clip's file is keyed by nameInRoman plus MP3, its
 * download id is stored as a preference under that key, and a receiver live between onResume and
 * onPause refreshes the adapter when downloads finish.
 */
package com.telnero.AlQuran.Translation.activities.media_audio_video_section

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.adapters.TilawateQuranDetailAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.callback.Status
import com.telnero.AlQuran.Translation.database.content.MediaClips
import com.telnero.AlQuran.Translation.managers.ApiManager
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getLongPreference
import com.telnero.AlQuran.Translation.managers.getQuranStringPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.managers.setQuranPreference
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.utils.isOnline
import com.telnero.AlQuran.Translation.utils.toast
import com.telnero.AlQuran.Translation.variables.Constant.Companion.DOWNLOADED
import com.telnero.AlQuran.Translation.variables.Constant.Companion.DOWNLOADING
import com.telnero.AlQuran.Translation.variables.Constant.Companion.HEADING_TITLE
import com.telnero.AlQuran.Translation.variables.Constant.Companion.MP3
import com.telnero.AlQuran.Translation.variables.Constant.Companion.NOTDOWNLOAD
import com.telnero.AlQuran.Translation.variables.Constant.Companion.PLAYINGCAT
import com.telnero.AlQuran.Translation.variables.Constant.Companion.QURAN_DETAIL_LIST
import com.telnero.AlQuran.Translation.variables.Constant.Companion.TILAWAT
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import com.telnero.AlQuran.Translation.viewmodel.MediaViewModel
import com.telnero.AlQuran.reusables.MehrFont
import com.google.android.material.appbar.AppBarLayout

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class ListeningDetailList : AppCompatActivity(), KodeinAware, ClickListenerWihId,Status {
    override val kodein: Kodein by kodein()
    lateinit var bundle: Bundle
    /**
     * Read from the intent's "id" extra; used both for the cached-clip query and for the server
     * request.
     */
    var catId = 0
    private val page = 1
    private val PAGE_SIZE = 150
    private val downloadViewModel: DownloadViewModel by instance()
    private val mediaViewModel: MediaViewModel by instance()
    /**
     * The category's full clip list, replaced wholesale by the cache observer and again by the
     * server response.
     */
    var list = ArrayList<MediaClips>()
    /**
     * A non-empty filterList marks an active search; tap positions are then looked up here instead
     * of in list.
     */
    var filterList = ArrayList<MediaClips>()
    /**
     * Holds the file name of the clip last tapped; DownladProcess reads it, so it must be set
     * before that call.
     */
    var title = ""
    /**
     * Lazy so it is built on first use in onCreate; the activity passes itself for all three
     * constructor arguments.
     */
    private val detialAdapter : TilawateQuranDetailAdapter by lazy {
        TilawateQuranDetailAdapter(this,this, this) }
    /**
     * Category heading from the intent; saved as PLAYINGCAT on play so a later visit can tell
     * whether TILAWAT belongs to this category.
     */
    var headerName = ""
    /**
     * Toggles the download state of the tapped clip. Without permission it only requests it, and
     * the tap is not repeated after the grant.
     */
    override fun onClickwithIdParameter(
        pos: Int,
        type: String,
        img: ImageView,
        txt: TextView
    ) {
        if (mediaViewModel.checkPermission33(this)) {
            // Example: if a search shows 2 of 114 clips, pos 1 means filterList[1], not list[1].
            if (filterList.size != 0) {
                val filteredObj = filterList[pos]
                checkIsDownloadOrDownlding(filteredObj, img, txt)
            } else {
                val obj = list[pos]
                checkIsDownloadOrDownlding(obj, img, txt)
            }
        }else{
            mediaViewModel.requestPermission33(this)
        }
    }

    /**
     * Handles share and play taps; any type other than "share" plays.
     */
    override fun onClickwithIdParameter(
        context: Activity?,
        progresscontainer: RelativeLayout?,
        audioname: TextView?,
        playBtn: ImageView?,
        headingName: String?,
        url: String?,
        type: String?,
        index: Int
    ) {
        if (type.equals("share")) {
            shareAudioLink(index)
        } else {
            // Stores the clip's index in the full list so the scroll restore works without a
            // search: if filterList[0] is list[7], 7 is saved.
            setPreference(this,TILAWAT,if(filterList.size>0) list.indexOf(filterList[index]) else index)
            setQuranPreference(this,PLAYINGCAT,headerName)
            var nameInRoman ="" ; var audioUrl =""
            // Null names or URLs throw here because of the non-null assertions.
            if(filterList.size>0) {
                title = filterList[index].nameInRoman + MP3
                nameInRoman = filterList[index].nameInRoman!!
                audioUrl = filterList[index].audioUrl!!
            }else{
                title = list[index].nameInRoman + MP3
                nameInRoman = list[index].nameInRoman!!
                audioUrl = list[index].audioUrl!!
            }
            downloadViewModel.changePlayerButton(this, title, progresscontainer, audioname, playBtn,nameInRoman,audioUrl)
        }
    }

    /**
     * Checks in-progress first, so a partly written file is reported as DOWNLOADING rather than
     * DOWNLOADED; either of the two downloaded checks is enough.
     */
    override fun checkStatus(media: String): String {

        if(downloadViewModel.isDownloading(this,media+MP3)){
            return  DOWNLOADING
        }else{
            if(downloadViewModel.isMediaDownloaded(media+MP3) || downloadViewModel.isMediaDownloadedApi29(this,media+MP3)){
               return  DOWNLOADED
            }else{
                return NOTDOWNLOAD
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Prepares the download helpers before the receiver can fire.
        MediaDownloadManager.init(this)
        downloadViewModel.initplayerClass()
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered here and removed in onPause, so completions are only handled while the screen
        // is in front.
        registerReceiver(downloadReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws if the receiver is not registered; the exception is swallowed.
        try {
            unregisterReceiver(downloadReceiver)
        } catch (e: Exception) {

        }
    }
    /**
     * Fires for every DownloadManager completion, not only this screen's downloads, and just calls
     * NotifyList on the adapter.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            detialAdapter.NotifyList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.listening_detail)
         // Must run before populateHeader and the query, which read headerName and catId.
         getDataFromBundle()
         populateHeader()
        findViewById<RecyclerView>(R.id.cat_list).adapter = detialAdapter
        // The observer can fire again after the server rows are upserted; each time list is
        // rebuilt from the emitted rows.
        mediaViewModel.populateMediaClips_(catId).observe(this, androidx.lifecycle.Observer {
            if(it==null || it.isEmpty()){
                findViewById<TextView>(R.id.nothing_found).visibility = View.VISIBLE
            }else{
                list = ArrayList(it)
                detialAdapter.addItem(list)
                findViewById<TextView>(R.id.nothing_found).visibility = View.GONE
            }

        })

        if (isOnline(this)) {
            getListeningDetailList()
        } else {
            toast(this,"No Internet")
            // Offline, only cached rows are shown, so the progress bar is hidden here because the
            // fetch that would hide it never runs.
            downloadViewModel.hideProgress(findViewById(R.id.progress))
        }

        downloadViewModel.initInputMethod(this)


    }

    private fun getDataFromBundle(){
        // Throws if the activity starts without extras or without a heading; a missing "id" gives
        // 0.
        bundle = intent.extras!!
        catId = bundle.getInt("id")
        headerName = bundle.getString(HEADING_TITLE)!!

    }
    private fun getListeningDetailList() {
        // The request runs on the IO side and the result is handled on the main thread.
        CoroutineTask.ioThenMain(
            { ApiManager.getDetialTilawateQuranCateogry(QURAN_DETAIL_LIST, catId) },
            { data ->
                val resultResponse = data?.body()?.appListMediaResponses
                // A failed or empty response shows a popup and leaves the cached list in place.
                if (resultResponse == null || resultResponse.isEmpty()) {
                    mediaViewModel.serverExceptionPopup(this)
                } else {
                    // Server items replace the contents of `list`, which may already hold the cached
                    // clips from the observer above.
                    list = ArrayList()
                    for (res in resultResponse) {
                        val mediaClips = mediaViewModel.convertResponseToMediaClipDao(res,catId)
                            list.add(mediaClips)
                    }

                        // The upsert runs in the background while the adapter already shows the
                        // same list.
                        CoroutineTask.io {  mediaViewModel.upsertMediaClip(list)}
                        detialAdapter.addItem(list)
                    // restore the scroll position of the last played item in this category
                    if(getQuranStringPreference(this,PLAYINGCAT) == headerName) {
                        // The saved index defaults to 0, which scrolls to the top.
                        findViewById<RecyclerView>(R.id.cat_list)
                            .scrollToPosition(
                                getIntPreference(
                                    this,
                                    TILAWAT, 0
                                )
                            )
                    }


                }
                // Runs for both the error and the success branch.
                downloadViewModel.hideProgress(findViewById(R.id.progress))
            })
    }


    private fun populateHeader() {
        findViewById<MehrFont>(R.id.header_text).text = headerName
        // The first header slot becomes the search button; the other two are hidden and have empty
        // listeners.
        with(findViewById<ImageView>(R.id.menu_img1)) {
            setImageResource(R.drawable.search)

        }

        with(findViewById<ImageView>(R.id.menu_img2)) {
            visibility = View.INVISIBLE
        }
        with(findViewById<ImageView>(R.id.menu_img3)) {
            visibility = View.INVISIBLE
        }
        findViewById<ImageView>(R.id.back_btn).setOnClickListener{
            onBackPressed()
        }
        // Opens the search bar and focuses its field before showing the keyboard.
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener{
            findViewById<AppBarLayout>(R.id.appBar).visibility= View.VISIBLE
            findViewById<EditText>(R.id.search_tialwat).requestFocus()
            downloadViewModel.showKeyBoard(this)
        }
        findViewById<ImageView>(R.id.menu_img2).setOnClickListener{

        }
      findViewById<ImageView>(R.id.menu_img3).setOnClickListener{

      }
        findViewById<ImageView>(R.id.back).setOnClickListener{
            val editText =findViewById<EditText>(R.id.search_tialwat)
            downloadViewModel.hideKeybaord(editText)
            // setText("") already fires the watcher below with empty text, which clears the
            // filter; the next lines do the same again.
            findViewById<EditText>(R.id.search_tialwat).setText("")
            findViewById<AppBarLayout>(R.id.appBar).visibility= View.GONE
            filterList.clear()
            findViewById<RecyclerView>(R.id.cat_list).adapter= detialAdapter
            detialAdapter.addItem(list)
        }

        findViewById<EditText>(R.id.search_tialwat).addTextChangedListener(object  : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each change filters the full list, not the previous result, so deleting characters
            // widens the match again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.toString().length > 0) {
                    filterList = ArrayList(list.filterByCategory( s.toString()))
                findViewById<RecyclerView>(R.id.cat_list).adapter= detialAdapter
                detialAdapter.addItem(filterList)

                }else{
                    // Empty text ends the search; clearing filterList makes taps use list
                    // positions again.
                    filterList.clear()
                    detialAdapter.addItem(list)
                }
            }
        })
    }
    /**
     * Checks run in order: in-progress downloads are cancelled, then a file found by either
     * downloaded check is deleted, and otherwise a download starts if the network is up. Repeated
     * taps therefore cycle between download and remove. The icon and label on the tapped row are
     * set directly.
     */
    private fun checkIsDownloadOrDownlding( obj: MediaClips, img: ImageView, txt: TextView){
         title = obj.nameInRoman + MP3
        if (downloadViewModel.isDownloading(this, title)) {
            cancelDownload(title)
            img.setImageResource(R.drawable.new_download)
            txt.text = this.applyResource().getString(R.string.download_text)
        } else {
            // getMediaPath must return a path when isMediaDownloaded is true, or the assertion
            // throws.
            if(downloadViewModel.isMediaDownloaded(title)) {
                downloadViewModel.deleteMedia(
                    downloadViewModel.getMediaPath(title)!!,
                    this
                )
                img.setImageResource(R.drawable.new_download)
                txt.text = this.applyResource().getString(R.string.download_text)
            } else {
                if (downloadViewModel.isMediaDownloadedApi29(this, title)) {
                    val path =downloadViewModel.getMediaPath29(this,title)!!
                    downloadViewModel.deleteMedia(path,this)
                    img.setImageResource(R.drawable.new_download)
                    txt.text = this.applyResource().getString(R.string.download_text)
                } else{
                    if(downloadViewModel.isNetworkAvailable(this)) {
                        DownladProcess(obj.audioUrl)
                        img.setImageResource(R.drawable.new_cancel)
                        txt.text = this.applyResource().getString(R.string.cancel_text)

                    } else {
                        toast(this,"No Internet")
                    }
                }
            }
        }
    }
    private fun DownladProcess(audioUrl: String?) {
        // Uses title set by the caller. The returned download id is saved under that same name so
        // cancelDownload can find it later.
        val path =downloadViewModel.getMediaPath29(this,title)
        val downloadsss = downloadViewModel.startDownload(
            title, audioUrl!!,path
        )
        setPreference(this,title,downloadsss)
        toast(this,"Download started")
    }
    private fun cancelDownload(title:String){
        // Cancels by the stored id, then deletes any partial file at the path from getMediaPath29.
        downloadViewModel.cancelDowload(this,getLongPreference(this,title),title)
        downloadViewModel.deleteMedia(downloadViewModel.getMediaPath29(this,title),this)
    }


        /**
         * Sends the clip's name and URL as plain text through a chooser; the index follows the
         * same filtered-or-full rule as the tap handlers.
         */
        private fun shareAudioLink(index: Int) {
        // The search field may have focus, so the keyboard is hidden before the chooser opens.
        val view = this@ListeningDetailList.currentFocus

        if (view != null) {
            val imm: InputMethodManager =
                getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                if(filterList.size>0 )
                {

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,filterList[index].nameInRoman)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, filterList[index].nameInRoman + "\n" +  filterList[index].audioUrl)
                }
                else{
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,list[index].nameInRoman)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, list[index].nameInRoman + "\n" +  list[index].audioUrl)
                }



        startActivity(  Intent.createChooser(shareIntent, "Share link!"))
    }

    /**
     * Resets the player after leaving the screen; any exception from the reset is ignored.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            downloadViewModel.resetLibraryPlayer()
        }
        catch (e:Exception){
        }

    }
    /**
     * Case-insensitive substring match on nameInRoman; for example, "al" and "AL" match the same
     * names. A clip with a null name throws. Empty search text never reaches this, since the
     * watcher handles it separately.
     */
    fun ArrayList<MediaClips>.filterByCategory(search: String): List<MediaClips> {
        // create a new list to store the filtered items
        val filtered = mutableListOf<MediaClips>()
        // iterate over the original list and add the matching items to the filtered list
        for (i in 0 until this.size) {
            if (this[i].nameInRoman!!.contains(search, ignoreCase = true)) {
                filtered.add(this[i])
            }
        }
        // return the filtered list
        return filtered
    }
}
