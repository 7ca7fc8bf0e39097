/*
 * Manages downloading and playing Quran audio: it builds surah and per-verse download URLs, starts
 * and tracks downloads through MediaDownloadManager and stored preference ids, and checks for
 * finished files through SDCardManager. Three players are used: mediaPlayer for a whole file with
 * a seek bar, the PlayClass instance for tilawat, and singleAayatPlayer, which plays a row's
 * verses one after another. For verse playback, setUpPlayer parses the row's verse range, and
 * checkIfnotDownload and checkDownload start downloads for missing verses; only when none was
 * started does startPlayAayat build the file name and play it. The completion listener in
 * singleAayatPlay then walks the range, switches to the translation language, and in play-all mode
 * moves to the next row. The steps share mutable fields such as playSlectionIndex, totalAayat,
 * split, startIndex, isArabic, type, title and path, and they report each row's state through the
 * currentIndex LiveData.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.data.qurandb.aayaatDBEntity
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getLongPreference
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.managers.removePreference
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager
import com.telnero.AlQuran.Translation.utils.SDCardManager
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.utils.isOnline
import com.telnero.AlQuran.Translation.utils.toast
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.audioplayer.PlayClass
import com.telnero.googledrivebackuptool.Utils.Common

import java.io.File

/**
 * A plain class rather than an androidx ViewModel; all player, download and view state lives in
 * mutable fields that the methods below read and overwrite, so the order of calls decides what
 * each method sees.
 */
class DownloadViewModel {

    /**
     * Set by changePlayerButton to the content or file URI of the local audio file that is handed
     * to PlayClass.
     */
    var uri: Uri? = null
    /**
     * Created by initplayerClass; tilawatMediaIsPlaying, resetLibraryPlayer and the playAudio
     * calls dereference it with !!, so initplayerClass must run first.
     */
    var playaudio: PlayClass? = null
    /**
     * Surah selected by setSelectedSurah; it is compared with currentPlaySurah to decide whether
     * the loaded source is the selected one.
     */
    var currentPlay = ""
    /**
     * Set by initInputMethod; every keyboard method dereferences it with !!.
     */
    var imm: InputMethodManager? = null
    /**
     * Row index whose verse is loaded in singleAayatPlayer, set by the prepared listener;
     * setUpPlayer compares the requested row with it to toggle pause and resume instead of
     * reloading.
     */
    var currentPlayIndex: Int? = null
    /**
     * Only set, to true, by showKeyBoard.
     */
    var keyboardStatus = false
    /**
     * Parts of the row's verse string split on "-": "3-7" gives ["3","7"] and "5" gives ["5"]; the
     * completion listener treats the last element as the end of the range.
     */
    var split = listOf<String>()
    /**
     * Verse number now playing inside the range; setUpPlayer sets it to the first verse and each
     * completion adds one.
     */
    var startIndex = 0



    /**
     * Context stored by playAllAayat and used when the completion listener continues play-all with
     * the next row.
     */
    var playerContext: Context? = null
    /**
     * Index into totalAayat of the row being played; set by checkIfnotDownload and playAllAayat
     * and cleared by clearIndexAfterFinish, while several methods dereference it with !!.
     */
    var playSlectionIndex: Int? = null



    /**
     * Verse player; resetTilawatPlayer releases it and sets it to null, and singleAayatPlay
     * creates a new one when it is null.
     */
    var singleAayatPlayer: MediaPlayer? = null

    /**
     * Carries "rowIndex+STATUS" strings, where STATUS is Constant.PLAYING, PAUSE or DOWNLOADING;
     * postValue is used because downloads and playback steps also run on background threads.
     */
    val currentIndex: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Loading dialog shown by preparePlayer; it is lateinit, so dismisProgress checks
     * isInitialized before dismissing it.
     */
    lateinit var pd: ProgressDialog
    /**
     * Rows of the list being played; each has an aayatNumber (a single verse or an "a-b" range), a
     * surahId and a translationType.
     */
    var totalAayat = listOf<tafsserListPopulationModel>()
    var viewModel: MainViewModel? = null
    var currentSurah: Int? = null
    /**
     * Reset to false at the start of setUpPlayer and set to true by checkDownload when it starts a
     * download; while it is true, setUpPlayer does not start playback.
     */
    var isAnyDownload = false
    /**
     * Translation type code; in the completion listener 2, 3, 4, 6 and 7 have translation audio,
     * mapped to "ur", "en", "si", "hi" and "pj".
     */
    var transTYpe: Int? = null

    //Download Variable

    var title = ""
    /**
     * Storage path for the last title built by checkDownload or startPlayAayat.
     */
    var path = ""
    /**
     * Verse URL built by the last checkDownload call; a language code that matches no branch
     * leaves the previous URL in place.
     */
    var url = ""
    /**
     * Result of the last isDownloading check made in checkDownload.
     */
    var tempIsDownloading = false
    /**
     * Result of the last file presence check made in checkDownload.
     */
    var tempIsDownload = false
    /**
     * Spinner for downloads in the verse flow; set by setUpPlayer and playAllAayat, and cleared by
     * clearIndexAfterFinish.
     */
    var progress_download: ProgressBar? = null
    /**
     * Running count of downloads started, raised through setTotalDownlaodStart1 by checkDownload
     * and checkDownloadForAllPlay.
     */
    var totalDownlaodStart = 0
    /**
     * When true, the completion listener goes on to the next row after a row finishes instead of
     * stopping.
     */
    var playAll = false
    var playImage: ImageView? = null
    /**
     * Scrolled to the next row during play-all.
     */
    var list: RecyclerView? = null
    /**
     * Language code of the audio being played: "ar" for the Arabic recitation or one of the
     * translation codes "en", "ur", "si", "hi", "pj".
     */
    var isArabic = ""
    /**
     * Language code set by checkDownload; startPlayAayat and checkDownload put it in translation
     * file names.
     */
    var type = "ar"
    var totalAyatToPlay = 0

    /**
     * Player for whole files; initMediaPlayer creates it and makePlayerNull releases it and sets
     * it to null.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * Handler and runnable that drive the once-a-second seek bar updates started by
     * initializeSeekBar.
     */
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null



    /**
     * Returns true on API 21 and above when either the read or the write storage permission is
     * granted; below API 21 it returns false.
     */
    fun checkPermission(context: Context): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true

            } else {
                return false

            }

        }
        return false
    }


    fun initInputMethod(context: Context) {
        // Must run before showKeyBoard, hideKeybaord or keyboardStatus().
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }


    /**
     * The preference keyed by the title holds the DownloadManager id stored when the download
     * began; only a paused, pending or running status counts as downloading.
     */
    fun isDownloading(context: Context, title: String): Boolean {
        var downloading = false
        if (isPreference(context, title)) {
            val downloadID = getLongPreference(context, title)
            if (downloadID > -1) {
                val status = MediaDownloadManager.checkStatus(downloadID)
                when (status!!) {
                    "status_empty" -> {

                    }
                    "status_failed" -> {

                    }
                    "status_paused" -> {
                        downloading = true
                    }
                    "status_pending" -> {
                        downloading = true
                    }
                    "status_running" -> {
                        downloading = true
                    }
                    "status_successful" -> {

                    }
                }

                // An empty, failed or successful status drops the stored id, so later checks for
                // this title return false without querying the download status again.
                if (!downloading) {
                    removePreference(context, title)
                }

                return downloading

            }

            return downloading
        }

        return downloading
    }

    /**
     * True only when SDCardManager reports "media_available" for the title; a null title throws
     * through !!.
     */
    fun isMediaDownloaded(title: String?): Boolean {
        var mediaIsAvailable = false
        val mediapath = SDCardManager.getMediaAvaialabe(title!!)!!
        if (mediapath == "media_available") {
            mediaIsAvailable = true
        }
        return mediaIsAvailable
    }

    /**
     * Same check against the API 29 storage location, which needs a Context; a null context or
     * title throws.
     */
    fun isMediaDownloadedApi29(context: Context?, title: String?): Boolean {
        var mediaIsAvailable = false
        val mediapath = SDCardManager.getMediaAvaialabe29(context!!, title!!)!!
        if (mediapath == "media_available") {
            mediaIsAvailable = true
        }
        return mediaIsAvailable
    }

    fun getMediaPath29(context: Context, title: String?): String {
        return SDCardManager.getMediaPath29(context, title!!)!!
    }

    /**
     * Resolves the title under Constant.MEDIA_PATH.
     */
    fun getMediaPath(title: String?): String {
        return SDCardManager.getMediapath(Constant.MEDIA_PATH + title)
    }

    /**
     * True whenever an active network entry exists; it does not test whether that network is
     * actually connected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null

    }


    /**
     * Surah ids below 100 are zero-padded to three digits: 7 gives "007", 42 gives "042", 114
     * stays "114"; the URL is the base, "Q" plus the qari, "/Surah/", the padded id and
     * Constant.MP3. A null typeId throws.
     */
    fun setDownloadLink(typeId: Int?, selectedQari: String): String {
        val id = "$typeId"
        var cachedId: String? = null
        if (typeId!! <= 9) {
            cachedId = String.format("%03d", typeId)
        } else if (typeId > 9 && typeId < 100) {
            cachedId =
                String.format("%03d", typeId)


        } else {
            cachedId = id
        }
        val link: String =
            Constant.surahDownloadBaseUrl + "Q" + selectedQari + "/Surah/" + cachedId + Constant.MP3
        return link
    }

    fun startDownload(
        title: String,
        url: String,
        path: String
    ): Long {
        // Returns the id of the new download from MediaDownloadManager.
        return MediaDownloadManager.startDownload(title, url, path)
    }

    /**
     * Cancels the download and removes its stored id, so isDownloading reports false for the title
     * afterwards.
     */
    fun cancelDowload(context: Context, downloadId: Long, title: String?) {
        MediaDownloadManager.cancelDownload(downloadId)
        removePreference(context, title!!)

    }

    /**
     * When the file exists it is deleted and the verse player is released; when it does not,
     * nothing changes.
     */
    fun deleteMedia(path: String, context: Context) {
        val apid29 = File(path)
        if (apid29.exists()) {
            apid29.delete()
            resetTilawatPlayer()

        } else {
            val file = File(path)
            if (file.exists()) {
                file.delete()
                resetTilawatPlayer()

            }
        }
    }


    //Media Player

    fun initMediaPlayer() {
        // Must run before setMediaPlyer, checkIsMediaPlaying, checkIfSameMediaRunning and
        // resetPlayer, which dereference mediaPlayer with !!.
        mediaPlayer = MediaPlayer()
    }

    fun checkIsMediaPlaying(): Boolean {
        // True only when the selected surah is the source loaded in the player and that player is
        // playing.
        return if (currentPlaySurah == currentPlay) {
            mediaPlayer!!.isPlaying

        } else {
            false
        }
    }


    /**
     * True only when the given source is the one loaded and it is playing.
     */
    fun checkIfSameMediaRunning(source: String): Boolean {
        return if (source == currentPlaySurah) {
            mediaPlayer!!.isPlaying

        } else {
            false
        }
    }

    /**
     * Acts as a toggle: the loaded source pauses when playing and resumes when paused, while a
     * different source resets the player and loads the new one.
     */
    fun setMediaPlyer(source: String, image: ImageView) {
        if (mediaPlayer!!.isPlaying) {
            if (source == currentPlaySurah) {
                mediaPlayer!!.pause()
                image.setImageResource(R.drawable.ic_play_arrow_black_24dp)

            } else {
                startMediaPlayer(source, image)
            }
        } else {
            if (source == currentPlaySurah) {
                startMedia(image)
            } else {
                startMediaPlayer(source, image)
            }
        }

        // The listener is replaced on each call and keeps this call's source and image; the icon
        // resets only if that source is still the selected surah when playback ends.
        mediaPlayer!!.setOnCompletionListener {
            try {
                if (source == currentPlay) {
                    changePlayImg(image)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun setSelectedSurah(string: String) {
        currentPlay = string
    }

    fun changePlayImg(image: ImageView) {
        image.setImageResource(R.drawable.ic_play_arrow_black_24dp)
    }

    /**
     * prepare() runs on the calling thread and blocks; exceptions from setDataSource or prepare
     * are not caught here, and currentPlaySurah changes only after prepare succeeds.
     */
    private fun startMediaPlayer(source: String, image: ImageView) {
        mediaPlayer!!.reset()
        mediaPlayer!!.setDataSource(source)
        mediaPlayer!!.prepare()
        currentPlaySurah = source
        startMedia(image)
    }


    /**
     * Source path or URL currently loaded in mediaPlayer.
     */
    var currentPlaySurah = ""
    fun setCurrentPlayerSurah(string: String) {
        currentPlaySurah = string
    }

    private fun startMedia(image: ImageView) {
        mediaPlayer!!.start()
        image.setImageResource(R.drawable.ic_pause_black_24dp)
    }

    /**
     * Acts only while playing; a paused player keeps its loaded source.
     */
    fun resetPlayer(image: ImageView) {
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            changePlayImg(image)
        }

    }

    fun resetLibraryPlayer() {
        playaudio!!.resetPlayer()
    }

    fun initplayerClass() {
        playaudio = PlayClass()
    }

    /**
     * Picks the source in order: the file in legacy storage, then the file at the API 29 path,
     * then streaming from url when online, otherwise a "No Internet" toast.
     */
    fun changePlayerButton(
        context: Context,
        title: String,
        progresscontainer: RelativeLayout?,
        audioname: TextView?,
        playBtn: ImageView?,
        headingName: String?,
        url: String?
    ) {
        // These styling calls use ?. and do nothing without initplayerClass, but each playAudio
        // call below dereferences playaudio with !!.
        playaudio?.setPlayButtonImage(R.drawable.new_play)
        playaudio?.setPauseButtonImage(R.drawable.pause_normal)
        playaudio?.setSeekBarColor(R.color.colorPrimaryDark)
        if (isMediaDownloaded(title)) {
            val playVideo = Intent()
            playVideo.action = Intent.ACTION_VIEW
            playVideo.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val video = File(SDCardManager.getmediastaus(title))
            // From API 24 on, a local file is passed as a content URI from the app's FileProvider
            // authority; older versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    context,
                    "com.telnero.AlQuran.Translation.provider",
                    video
                )
            } else {
                uri = Uri.fromFile(video)
            }

            // The context must be an Activity, or the cast throws ClassCastException.
            playaudio!!.playAudio(

                context as Activity,
                progresscontainer,
                audioname,
                playBtn,
                headingName,
                uri.toString(),
                R.mipmap.ic_launcher

            )
        } else if (isMediaDownloadedApi29(context, title)) {
            val playVideo = Intent()
            playVideo.action = Intent.ACTION_VIEW
            playVideo.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val video = File(SDCardManager.getMediaPath29(context, title))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    context,
                    "com.telnero.AlQuran.Translation.provider",
                    video
                )
            } else {

                uri = Uri.fromFile(video)
            }
            playaudio!!.playAudio(
                context as Activity,
                progresscontainer,
                audioname,
                playBtn,
                headingName,
                uri.toString(),
                R.mipmap.ic_launcher
            )

        } else {
            // Streaming the remote url is attempted only while isOnline reports a connection.
            if (isOnline(context)) {
                playaudio!!.playAudio(
                    context as Activity,
                    progresscontainer,
                    audioname,
                    playBtn,
                    headingName,
                    url,
                    R.mipmap.ic_launcher
                )
            } else {
                context.toast("No Internet")
            }

        }

    }

    fun tilawatMediaIsPlaying(): Boolean {
        return playaudio!!.isMediaPlaying
    }

    fun hideProgress(progress: ProgressBar?) {
        // A null ProgressBar throws through !!.
        progress!!.visibility = View.GONE
    }

    fun showProgress(progress: ProgressBar?) {
        progress!!.visibility = View.VISIBLE
    }

    /**
     * Opens the file at the API 29 path with a video MIME type through a FileProvider content URI
     * and grants the receiving app read access.
     */
    fun openDownloadedVideo(context: Context, downlaodTitle: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val path = SDCardManager.getMediaPath29(context, downlaodTitle)!!
        intent.setDataAndType(
            FileProvider.getUriForFile(context, "com.telnero.AlQuran.Translation.provider", File(path)),
            "video/*"
        )
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val resolveInfo = intent.resolveActivity(context.packageManager)
        context.startActivity(intent)
    }

    /**
     * Toggles an existing player between pause and play and swaps the icon through Glide; without
     * a player it creates one and prepares the source.
     */
    fun openAudio(
        context: Context,
        downlaodTitle: String,
        play_btn: ImageView,
        seekbar: SeekBar
    ) {

        if (mediaPlayer != null) {

            if (mediaPlayer!!.isPlaying) {

                mediaPlayer!!.pause()
                Glide.with(context)
                    .load(R.drawable.play)
                    .into(play_btn)
            } else {
                mediaPlayer!!.start()
                Glide.with(context)
                    .load(R.drawable.ic_pause_black_24dp)
                    .into(play_btn)
            }
        } else {
            initMediaPlayer()
            preparePlayer(context, downlaodTitle, play_btn, seekbar)
        }
    }

    private fun preparePlayer(
        context: Context,
        downlaodTitle: String,
        play_btn: ImageView,
        seekbar: SeekBar
    ) {
        // The dialog can be cancelled, and cancelling releases the player and sets it to null, so
        // a later openAudio starts over with a new player.
        pd = ProgressDialog.show(context, "Loading", "Please Wait!")
        pd.setCancelable(true)
        pd.setOnCancelListener {
            makePlayerNull()
        }
        // A downloaded file plays from its file URI; otherwise downlaodTitle is parsed as a remote
        // URL and played only when a network is available.
        if (isMediaDownloadedApi29(context, downlaodTitle)) {
            val path = getMediaPath29(context, downlaodTitle)
            val uri = Uri.fromFile(File(path))
            AudioPlayer(context, play_btn, seekbar, uri)
        } else {
            val uri = Uri.parse(downlaodTitle)
            if (isNetworkAvailable(context)) {
                AudioPlayer(context, play_btn, seekbar, uri)
            } else {
                Toast.makeText(
                    context,
                    context.applyResource().getString(R.string.no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun dismisProgress() {
        // Skips the dismiss when preparePlayer never assigned the dialog.
        if (::pd.isInitialized) {
            pd.dismiss()
        }
    }

    /**
     * Moves to the main thread, dismisses the dialog, and releases the player only if mediaPlayer
     * is still the instance that failed, so a newer player created after a cancel is left alone.
     */
    private fun onPrepareFailed(player: MediaPlayer) {
        Handler(Looper.getMainLooper()).post {
            dismisProgress()
            if (mediaPlayer === player) makePlayerNull()
        }
    }

    private fun AudioPlayer(
        context: Context,
        play_btn: ImageView,
        seekbar: SeekBar,
        url: Uri
    ) {
        // prepare() blocks, so it runs off the main thread; the prepared listener is set before
        // it, because prepare() posts the prepared event to the main thread.
        val player = mediaPlayer!!
        // Each failure hands the captured player to onPrepareFailed and stops the thread's work.
        val thread = Thread {
            try {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                player.setDataSource(context, url)
            } catch (e: Exception) {
                e.printStackTrace()
                onPrepareFailed(player)
                return@Thread
            }
            try {
                // A freshly prepared player is not yet playing, so this listener starts playback,
                // shows the pause icon and starts the seek bar updates.
                player.setOnPreparedListener { mp ->
                    pd.dismiss()
                    if (mp != null) {
                        if (mp.isPlaying) {
                            mp.pause()
                            Glide.with(context)
                                .load(R.drawable.play)
                                .into(play_btn)
                        } else {
                            mp.start()
                            Glide.with(context)
                                .load(R.drawable.ic_pause_black_24dp)
                                .into(play_btn)
                            initializeSeekBar(seekbar)
                        }
                    }
                }
                player.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
                onPrepareFailed(player)
            }
        }

        thread.start()
        // Set on the calling thread right after the worker starts; when playback ends it only puts
        // back the play icon.
        mediaPlayer!!.setOnCompletionListener {
            try {
                Glide.with(context)
                    .load(R.drawable.play)
                    .into(play_btn)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The seek bar counts whole seconds: a duration of 185400 ms gives a max of 185. Handler()
     * binds to the calling thread's Looper, and the runnable re-posts itself every 1000 ms until
     * releasePlayer removes it.
     */
    protected fun initializeSeekBar(seekbar: SeekBar) {
        mHandler = Handler()
        seekbar.max = mediaPlayer!!.duration / 1000

        mRunnable = Runnable {
            if (mediaPlayer != null) {
                seekbar.progress = mediaPlayer?.currentPosition!! / 1000
            }
            mHandler!!.postDelayed(mRunnable!!, 1000)
        }
        mHandler!!.postDelayed(mRunnable!!, 1000)

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only drags by the user (b true) seek, converting seconds back to milliseconds, so 42
            // seeks to 42000 ms; the timer's own progress updates do not seek.
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                if (mediaPlayer != null) {
                    if (b) {
                        val maxDuration = mediaPlayer!!.duration
                        mediaPlayer!!.seekTo(i * 1000)
                    }
                }
            }

            override fun onStartTrackingTouch(seekbar: SeekBar) {

            }

            override fun onStopTrackingTouch(p0: SeekBar) {

            }

        })
    }

    /**
     * After this, openAudio sees no player and builds and prepares a new one.
     */
    fun makePlayerNull() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Releases the player but keeps the reference and stops the seek bar loop; exceptions,
     * including a null player or handler, are swallowed.
     */
    fun releasePlayer() {
        try {
            mediaPlayer!!.release()
            mHandler!!.removeCallbacks(mRunnable!!)
        } catch (e: Exception) {
        }

    }


    fun shareFile(
        context: Context,
        path: String,
        nameInRoman: String?,
        isApi29: Boolean,
        mimeType: String
    ) {

        // Above API 24 this installs a VmPolicy built with no options, which turns off
        // StrictMode's VM checks for the whole process.
        if (Build.VERSION.SDK_INT > 24) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }

        // The file is shared as a content URI from the app's FileProvider with read permission,
        // and nameInRoman serves as both the text extra and the chooser title.
        val uri = FileProvider.getUriForFile(
            context,
            "com.telnero.AlQuran.Translation.provider",
            File(path)
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.putExtra(Intent.EXTRA_TEXT, nameInRoman)
        shareIntent.type = mimeType
        shareIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(shareIntent, nameInRoman))
    }

    fun shareLink(context: Context, url: String, title: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The shared text is the title, a line break and the URL.
        sendIntent.putExtra(Intent.EXTRA_TEXT, title + " \n " + url)
        sendIntent.type = "text/*"
        sendIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(Intent.createChooser(sendIntent, title))
    }

    // keyboard


    fun showKeyBoard(context: Context) {
        // SHOW_FORCED toggles the soft keyboard open and the flag records that it was shown.
        imm!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        keyboardStatus = true
    }

    fun hideKeybaord(view: View) {
        imm!!.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun keyboardStatus(): Boolean {
        // Reports whether the input method is accepting text from a view, not the keyboardStatus
        // field.
        return imm!!.isAcceptingText()
    }

    fun openAlertDialog(
        context: Context,
        title: String,
        doYouWantToCancel: String,
        onClickListener: DialogInterface.OnClickListener
    ) {
        val builder1 = AlertDialog.Builder(context, R.style.customDialogTheme)
        builder1.setTitle(title)
        builder1.setMessage(doYouWantToCancel)
        // "Yes" calls the listener with a null dialog and 0 as the clicked item; "No" only closes
        // the dialog.
        builder1.setPositiveButton(
            "Yes"
        ) { dialog, id ->
            onClickListener.onClick(null, 0)
        }

        builder1.setNegativeButton(
            "No"
        ) { dialog, id ->
        }
        val alert11 = builder1.create()
        alert11.show()
    }

    fun initSingleAayatPlayer() {
        singleAayatPlayer = MediaPlayer()
    }

    /**
     * Plays only when the verse file exists at the API 29 path; otherwise nothing happens.
     */
    private fun prepareAayatPlayer(context: Context, downlaodTitle: String) {
        if (isMediaDownloadedApi29(context, downlaodTitle)) {

            val path = getMediaPath29(context, downlaodTitle)

            val uri = Uri.fromFile(File(path))

            singleAayatPlay(context, uri)
        }
    }

    /**
     * Reuses or creates the verse player, resets it, and installs a prepared listener that sets
     * the completion logic, starts playback and posts PLAYING for the row; the source is then set
     * and prepared synchronously.
     */
    fun singleAayatPlay(
        context: Context,
        url: Uri
    ) {


        if (singleAayatPlayer == null) {
            singleAayatPlayer = MediaPlayer()
            singleAayatPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        singleAayatPlayer!!.reset()
        singleAayatPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->

            singleAayatPlayer!!.setOnErrorListener(SingleAayatErrorListener())
            singleAayatPlayer!!.setOnCompletionListener {
                try {
                    playImage
                } catch (e: Exception) {
                }


                // Example for the row "3-5": verse 3 ends, startIndex becomes 4 and 4 plays, then
                // 5; after 5 startIndex is 6, past the last number, so the range is finished.
                startIndex++




                if (startIndex <= split[split.size - 1].toInt()) {

                    // Continue with the next verse of the current range
                    CoroutineTask.ioThenMain(
                        { startAayatPlayback(context) },
                        StartPlaybackDone
                    )

                } else {

                    // The && binds tighter than ||, so this branch runs in single mode or when
                    // play-all has just finished a row's Arabic and the type has translation
                    // audio; play-all after a translation pass goes to the next-row branch.
                    val hasTranslationAudio = transTYpe in listOf(2, 3, 4, 6, 7)
                    // Play-all, too, follows an ayat's Arabic with its translation where it has one.
                    if (!playAll || isArabic == "ar" && hasTranslationAudio) {
                        // In single mode with a type such as 5, the row ends after its Arabic:
                        // PAUSE is posted and the row state is cleared.
                        if (!hasTranslationAudio) {
                            currentIndex.postValue("${currentPlayIndex}+${Constant.PAUSE}")
                            isArabic = "ar"
                            clearIndexAfterFinish()
                            return@setOnCompletionListener

                        }

                        // After the Arabic recitation, play the same verses in the translation language
                        if (isArabic == "ar") {

                            // Type 2 and any other value reaching here map to "ur".
                            when (transTYpe) {
                                3 -> {
                                    isArabic = "en"

                                }

                                4 -> {
                                    isArabic = "si"

                                }

                                6 -> {
                                    isArabic = "hi"

                                }

                                7 -> {
                                    isArabic = "pj"

                                }

                                else -> {
                                    isArabic = "ur"

                                }
                            }
                            // Clearing it keeps setUpPlayer from treating the same row as a
                            // pause/resume toggle and returning early.
                            currentPlayIndex = null
                            // The finished player is released; singleAayatPlay creates a new one
                            // for the translation pass.
                            resetTilawatPlayer()

                            CoroutineTask.ioThenMain(
                                {
                                    // The same row is set up again in the chosen translation
                                    // language, which may start downloads for missing translation
                                    // files instead of playing.
                                    setUpPlayer(
                                        context,
                                        playSlectionIndex,
                                        totalAayat,
                                        viewModel,
                                        playImage,
                                        progress_download,
                                        isArabic
                                    )
                                },
                                SetupPlayerDone
                            )

                        } else {
                            // A translation pass has just finished in single mode, so the row ends
                            // and the language returns to Arabic for the next request.
                            currentIndex.postValue("${currentPlayIndex}+${Constant.PAUSE}")
                            isArabic = "ar"

                            clearIndexAfterFinish()
                        }


                    } else if (playSlectionIndex!! + 1 < totalAayat.size) {
                        // Play-all goes on with the next row of the list, in Arabic.
                        isArabic = "ar"
                        // Example: with play-all on row 0 of 5 rows, the row index becomes 1 and
                        // the list scrolls to it; on the last row the else branch posts PAUSE
                        // instead.
                        playSlectionIndex = playSlectionIndex!! + 1
                        list?.scrollToPosition(playSlectionIndex!!)
                        CoroutineTask.ioThenMain({ setUpAayatPlayer(playerContext) }, SetupPlayerDone)
                    } else {
                        currentIndex.postValue("${currentPlayIndex}+${Constant.PAUSE}")
                        clearIndexAfterFinish()
                    }
                }
            }
            mp.start()
            // The row index dereferences playSlectionIndex with !!, so it must still be set when
            // playback starts.
            currentPlayIndex = playSlectionIndex!!
            currentIndex.postValue("${currentPlayIndex}+${Constant.PLAYING}")
        })

        try {

            // Failures are only logged; if setDataSource or prepare fails, the prepared listener
            // does not run and no PLAYING status is posted.
            singleAayatPlayer!!.setDataSource(context, url)

        } catch (e: Exception) {
            Log.d("HSN", " data source PLAY ERROR" + e.localizedMessage)
        }
        try {
            singleAayatPlayer!!.prepare()

        } catch (e: Exception) {
            Log.d("HSN", " prepareAsync PLAY ERROR" + e.localizedMessage)
        }
    }

    /**
     * Ends a row: drops the row index and views and releases the verse player; currentPlayIndex
     * keeps its value.
     */
    fun clearIndexAfterFinish(){
        playSlectionIndex = null
        playImage = null
        progress_download = null
        resetTilawatPlayer()
    }

    fun setCurrentPlaySurahPlay(surahId: Int) {
        currentSurah = surahId
    }

    fun getCurrentPlaySurahPlay(): Int {
        // Returns 0 when no surah was set.
        return currentSurah ?: 0
    }

    /**
     * Stops and releases the verse player and sets it to null; exceptions from stop or release are
     * swallowed.
     */
    fun resetTilawatPlayer() {
        try {
            if (singleAayatPlayer != null) {
                singleAayatPlayer!!.stop()
                singleAayatPlayer!!.release()
                singleAayatPlayer = null

            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Throws when index or viewModel is null. Example: "3-7" checks verses 3 to 7; if verse 5 is
     * missing, its download starts, isAnyDownload becomes true and nothing plays. A reversed range
     * such as "7-3" checks no verse and starts playback at 7.
     */
    suspend fun setUpPlayer(
        context: Context,
        index: Int?, aayatlist: List<tafsserListPopulationModel>, viewModel: MainViewModel?,
        playInmg: ImageView?,
        all_download: ProgressBar?, type: String
    ) {


        // Same row with a live player: the call only flips pause and play and posts the matching
        // status.
        if (index!! == currentPlayIndex) {
            if (singleAayatPlayer != null) {
                if (singleAayatPlayer!!.isPlaying) {

                    currentIndex.postValue("${currentPlayIndex}+${Constant.PAUSE}")
                    singleAayatPlayer!!.pause()
                } else {
                    currentIndex.postValue("${currentPlayIndex}+${Constant.PLAYING}")
                    singleAayatPlayer!!.start()
                }

                return
            }
        }
        this.isArabic = type

        // Stored views are replaced only by non-null arguments, so calls from the completion
        // listener keep the views set earlier.
        if (playInmg != null) {
            try {
                playImage = playInmg
            } catch (e: Exception) {
            }
        }
        if (all_download != null) {
            try {
                progress_download = all_download
            } catch (e: Exception) {
            }
        }

        isAnyDownload = false


        val aayatNumbers = aayatlist[index].aayatNumber

        Log.d("HSN", "ayaat number " + aayatNumbers)

        split = if (aayatNumbers.contains("-")) {

            aayatNumbers.split("-")
        } else {
            listOf(aayatNumbers)


        }

        Log.d("HSN", "split " + split)

        if (split.size > 1) {
            val firstIndex = split[0].toInt()
            val lastIndex = split[split.size - 1].toInt()
            if (firstIndex <= lastIndex) {

                for (a in firstIndex..lastIndex) {

                    checkIfnotDownload(
                        context,
                        a,
                        aayatlist,
                        index,
                        type, viewModel!!
                    )
                }
            }

        } else {
            checkIfnotDownload(
                context,
                split[0].toInt(),
                aayatlist,
                index,
                type, viewModel!!
            )
        }

        // Playback starts only when every verse of the row was already on storage.
        if (!isAnyDownload) {

            startIndex = Integer.parseInt(split[0])
            startPlayAayat(context, Integer.parseInt(split[0]))
        }
    }

    /**
     * Builds the same name as checkDownload: Arabic is "qari_surah_ayah" plus Constant.MP3, so
     * qari 2, surah 1, verse 3 gives "2_1_3"; a translation is "surah_ayah_translationType_type"
     * using the type field. The verse plays only if that file exists.
     */
    suspend fun startPlayAayat(
        context: Context,
        aayatNumber: Int
    ) {
        val aayatDB =
            viewModel!!.getAayatFromDownloadLink(totalAayat[playSlectionIndex!!].surahId, aayatNumber)
        if (isArabic == "ar") {
            // The selected qari defaults to 2 when the preference is absent.
            val qari = getIntPreference(context, "select_qari", 2)
            title = "${qari}_${aayatDB!!.surahId}_${aayatDB.ayat_Number}${Constant.MP3}"
        } else {
            title =
                "${aayatDB!!.surahId}_${aayatDB.ayat_Number}_${totalAayat[playSlectionIndex!!].translationType}_${type}${Constant.MP3}"

        }

        path = getMediaPath29(context, title)
        if (isMediaDownloadedApi29(context, title)) {
            try {
                playImage
            } catch (e: Exception) {
            }
            playAudio(context, title)
        }
    }

    private fun playAudio(context: Context, title: String) {
        prepareAayatPlayer(context, title)
    }


    /**
     * False when there is no player or when isPlaying throws.
     */
    fun isPlayingSingleAayatPlayer(): Boolean {
        return try {
            if (singleAayatPlayer != null) {
                singleAayatPlayer!!.isPlaying
            } else {
                false
            }
        } catch (e: Exception) {

            false
        }
    }




    /**
     * Besides checking one verse, it stores the row index, list and view model in the fields that
     * startPlayAayat and checkDownload read afterwards.
     */
    suspend fun checkIfnotDownload(
        context: Context,
        i: Int,
        aayatlist: List<tafsserListPopulationModel>,
        index: Int?, type: String,
        viewModel: MainViewModel?
    ) {
        this.playSlectionIndex = index!!
        totalAayat = aayatlist
        this.viewModel = viewModel
        val aayatDB = viewModel!!.getAayatFromDownloadLink(aayatlist[index].surahId, i)
        checkDownload(context, aayatDB, type)
    }


    fun showProgressHideImage() {
        // Runs on the main thread; it shows the spinner and hides the play icon, skipping any view
        // that is null.
        CoroutineTask.main {
            try {
                if (progress_download != null) {
                    progress_download!!.visibility = View.VISIBLE

                }
                if (playImage != null) {
                    playImage!!.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Builds the verse URL and the file name for the language, and if the file is missing and a
     * connection exists, starts the download, marks the row DOWNLOADING and sets isAnyDownload.
     */
    private suspend fun checkDownload(
        context: Context,
        aayatDB: aayaatDBEntity,
        language: String
    ) {


        // Each language code ("ar", "en", "ur", "si", "hi", "pj") builds its own URL and type.
        if (language == "ar") {
            url = createDynamicUrlForAudioVerses(
                aayatDB.surahId,
                aayatDB.ayat_Number,
                "A", context
            )
            type = "ar"

        } else if (language == "en") {
            url = createDynamicUrlForAudioVerses(
                aayatDB.surahId,
                aayatDB.ayat_Number,
                "E", context
            )
            type = "en"

        } else if (language == "ur") {
            url = createDynamicUrlForAudioVerses(
                aayatDB.surahId,
                aayatDB.ayat_Number,
                "U", context
            )
            type = "ur"


        } else if (language == "si") {
            url = createDynamicUrlForAudioVerses(
                aayatDB.surahId,
                aayatDB.ayat_Number,
                "S", context
            )
            type = "si"


        } else if (language == "hi") {
            url = createDynamicUrlForAudioVerses(
                aayatDB.surahId,
                aayatDB.ayat_Number,
                "H", context
            )
            type = "hi"

        } else if (language == "pj") {
            url = createDynamicUrlForAudioVerses(
                aayatDB.surahId,
                aayatDB.ayat_Number,
                "P", context
            )
            type = "pj"

        }

        // This name must match the one startPlayAayat builds, or a finished download would not be
        // found for playback.
        if (language == "ar") {

            val qari = getIntPreference(context, "select_qari", 2)

            title = "${qari}_${aayatDB!!.surahId}_${aayatDB.ayat_Number}${Constant.MP3}"

        } else {

            title =
                "${aayatDB!!.surahId}_${aayatDB.ayat_Number}_${totalAayat[playSlectionIndex!!].translationType}_${type}${Constant.MP3}"

        }

        path = getMediaPath29(context, title)

        // A missing file is downloaded whether or not tempIsDownloading is true.
        tempIsDownloading = isDownloading(context, title)

        tempIsDownload =
            isMediaDownloadedApi29(context, title)
        if (!tempIsDownload) {
            if (Common.isOnline(context)) {

                setTotalDownlaodStart1(totalDownlaodStart + 1)

                // A verse that is still playing is stopped before the download begins.
                if (isPlayingSingleAayatPlayer()) {
                    resetTilawatPlayer()
                }
                // The status uses the row index stored by checkIfnotDownload.
                currentIndex.postValue("${playSlectionIndex}+${Constant.DOWNLOADING}")

                startDownload(title, url, path)
                isAnyDownload = true
            } else {
                // This runs on a background thread, so the toast is shown on the main thread.
                Handler(Looper.getMainLooper()).post {
                    viewModel?.Toast(
                        context,
                        context.applyResource().getString(R.string.no_internet)
                    )
                }
            }
        }
    }

    suspend fun checkDownloadForAllPlay(
        context: Context,
        totalAayatsurah: tafsserListPopulationModel,
        i: Int,
        mainviewmodel: MainViewModel
    ) {

        // The Arabic file of the selected qari, under the name and from the URL that checkDownload
        // uses, so that the player finds it.
        val title = arabicTitle(context, totalAayatsurah, i)
        val path = getMediaPath29(context, title)

        val tempIsDownload =
            isMediaDownloadedApi29(context, title)
        val tempIsDownloading = isDownloading(context, title)

        // Starts a download only when the file is neither on storage nor recorded as still
        // downloading.
        if (!tempIsDownload && !tempIsDownloading) {
            // The counter rises only while no verse player exists.
            if (singleAayatPlayer == null) {
                setTotalDownlaodStart1(totalDownlaodStart + 1)
            }
            startDownload(title, createDynamicUrlForAudioVerses(totalAayatsurah.surahId, i, "A", context), path)
        }
    }

    /**
     * Example: qari 2, surah 18, verse 10 gives "2_18_10" followed by Constant.MP3.
     */
    private fun arabicTitle(context: Context, model: tafsserListPopulationModel, i: Int) =
        "${getIntPreference(context, "select_qari", 2)}_${model.surahId}_${i}${Constant.MP3}"

    /**
     * Walks rows sartIndex through endIndex inclusive and returns at once when start is past end;
     * an endIndex beyond the list throws IndexOutOfBoundsException.
     */
    suspend fun downloadLoadAllAayat(
        context: Context,
        totalAayat: List<tafsserListPopulationModel>,
        mainviewmodel: MainViewModel,
        sartIndex: Int,
        endIndex: Int
    ) {


        if (sartIndex > endIndex) {
            return
        }
        var currentIndex = sartIndex
        while (true) {

            val aayatNumbers = totalAayat[currentIndex].aayatNumber

            val split = if (aayatNumbers.contains("-")) {

                aayatNumbers.split("-")
            } else {
                listOf(aayatNumbers)


            }
            // For a range "3-7" every verse from 3 through 7 is fetched here.
            (split[0].toInt()..split[split.size - 1].toInt()).forEach {
                // A reversed range such as "7-3" gives an empty progression, so that row fetches
                // nothing.
                checkDownloadForAllPlay(
                    context,
                    totalAayat[currentIndex],
                    it.toInt(),
                    mainviewmodel
                )
            }

            if (currentIndex != endIndex) {
                currentIndex += 1

            } else {
                break

            }
        }

        return

    }

    /**
     * True only when the Arabic file exists and no active download is recorded; isDownloading may
     * remove a stale stored id as a side effect.
     */
    fun checkDownloadForAllReturn(
        context: Context, tafsserListPopulationModel: tafsserListPopulationModel,
        i: Int
    ): Boolean {
        val title = arabicTitle(context, tafsserListPopulationModel, i)
        val isDownloaded = isMediaDownloadedApi29(context, title)
        val isStillDownloading = isDownloading(context, title)
        return if (isDownloaded && !isStillDownloading) {
            true
        } else {
            false
        }
    }

    /**
     * Starts play-all from the given row in Arabic, storing the list, views and context that the
     * completion listener later reads.
     */
    suspend fun playAllAayat(
        context: Context, index: Int?, aayatlist: List<tafsserListPopulationModel>, viewModel: MainViewModel?, all_download_progress: ProgressBar?,
        playall_img: ImageView?
    ) {
        playSlectionIndex = index
        totalAayat = aayatlist
        this.viewModel = viewModel
        playImage = playall_img
        progress_download = all_download_progress
        playerContext = context
        isArabic = "ar"
        hideProgressAndShowIcon()
        setUpAayatPlayer(context)
    }

    fun setPlayAllOrSingle(playall: Boolean) {
        playAll = playall
    }

    fun setTotalDownlaodStart1(total: Int) {
        Log.d("HSN", "TOTAL DOWNLOAD Start" + total)
        totalDownlaodStart = total
    }

    fun getTotalDownlaodStart1(): Int {
        return totalDownlaodStart
    }

    fun setRecyclerView(list: RecyclerView) {
        this.list = list
    }


    /**
     * Returns the cursor's row count of running, paused or pending downloads, or 0 when the cursor
     * is empty, since the count is only assigned inside the loop.
     */
    fun getIsAnyDownload(context: Context): Int {
        var downlod = 0

        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING)
        val c = dm.query(query)
        val columnStatus = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
        while (c.moveToNext()) {
            downlod = c.count.toString().toInt()

            Log.d("HSN", "${c.count} Status$downlod")
        }

        c.close()
        return downlod
    }

    fun setTransType(trans: Int) {
        this.transTYpe = trans
    }

    private fun createDynamicUrlForAudioVerses(
        surah: Int,
        ayaat: Int,
        transType: String,
        context: Context
    ): String {


        // The qari id defaults to 2 when the preference is absent.
        val translationWithArabic = getIntPreference(context, "select_qari", 2)
        // Qari ids from 8 upward are shifted by one in the audio file names
        var typeId = if (translationWithArabic.toInt() < 8) {
            translationWithArabic
        } else {
            translationWithArabic.toInt() + 1
        }
        // "U" and "S" use id 2, "A" keeps the qari id, and every other code ("E", "H", "P") uses
        // id 1.
        when (transType) {
            "U" -> {
                typeId = 2
            }
            "S" -> {
                typeId = 2
            }
            "A" -> {
            }
            else -> {
                typeId = 1
            }

        }

        // Example: surah 2, verse 255, "A", qari 9 gives typeId 10 and the URL base followed by
        // "002/A10002255.mp3".
        val idsoraat = String.format("%03d", surah)
        val dynamicUrl =
            Constant.URL_AUDIO_VERSE +

                    idsoraat +

                    "/" +
                    transType +
                    String.format("%02d", typeId!!.toInt()) +
                    idsoraat + String.format("%03d", ayaat) + ".mp3"

        Log.e("AUDIO", dynamicUrl)
        return dynamicUrl
    }

    fun serverExceptionPopup(context: Context) {
        val builder1 =
            AlertDialog.Builder(context)
        builder1.setTitle("Media Library Service")
        // The message includes the device date from Common.dateFormat and asks the user to check
        // connectivity and date settings.
        builder1.setMessage("Your device date is " + Common.dateFormat() + ", current Media Library Service is not available.\n1. Please check your device internet connectivity. \n2. Please check your phone date time settings.")

        builder1.setNegativeButton(
            "Ok"
        ) { dialog, _ ->
            dialog.cancel()
        }
        builder1.setIcon(R.mipmap.ic_launcher)
        val alert11 = builder1.create()
        alert11.show()
    }

    private fun hideProgressAndShowIcon() {
        // Runs on the main thread; a null view is skipped through the safe calls.
        CoroutineTask.main {
            progress_download?.visibility = View.GONE
            playImage?.visibility = View.VISIBLE
        }
    }
}
