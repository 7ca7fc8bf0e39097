/*
 * Shows one media clip with its thumbnail, a play button, download and share controls and a list
 * of related clips, and lets the user switch between the clip's video and audio form. onCreate
 * loads the intent ids and clips in the first block of CoroutineTask.ioThenMain, then sets up the
 * header, data and click listeners in the second; those steps read the lateinit list and
 * selectedModel, so they must follow populateBundle. isVideo and isAudio set the shared fields
 * mimeType, downlaodTitle and downloadUrl, which play, share and download all key on. A receiver
 * registered in onResume and unregistered in onPause refreshes the download label whenever a
 * download completes.
 */
package com.telnero.AlQuran.Translation.activities.media_audio_video_section

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.adapters.QuranKayMutaliqProgramDetailAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.database.content.MediaClips
import com.telnero.AlQuran.Translation.managers.getLongPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import com.telnero.AlQuran.Translation.viewmodel.MediaViewModel

import kotlinx.android.synthetic.main.media_player.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class MediaPlayerActivity : AppCompatActivity(), KodeinAware, ClickListenerWihId {


    override val kodein by kodein()
    private val downloadViewModel: DownloadViewModel by instance()
    private val mediaViewModel: MediaViewModel by instance()
    /**
     * Read from the intent extras in populateBundle, falling back to 0 when an extra is absent;
     * clipId is replaced when a related clip is picked.
     */
    var appId = 0
    var clipId = 0
    private lateinit var list: List<MediaClips>
    private lateinit var selectedModel: MediaClips
    /**
     * Clip id plus a suffix chosen by mode: for example, id 12 in video mode gives "12" followed
     * by Constant.MP4. It serves both as the media file's name and as the preference key under
     * which the download id is stored.
     */
    var downlaodTitle = ""
    var downloadUrl = ""
    /**
     * Built on first use in populateData and given this activity twice; the activity also
     * implements ClickListenerWihId, so taps on related clips come back to onClickwithIdParameter.
     */
    private val related_list by lazy { QuranKayMutaliqProgramDetailAdapter(this, this) }


    var isVideo = true
    var mimeType = ""


    override fun onClickwithIdParameter(pos: Int) {
        // pos indexes the list currently held by the activity and must be within its bounds.
        selectedModel = list[pos]
        clipId = selectedModel.id
        // The related list is fetched again for the newly picked clip. The screen shows that clip
        // either way; populateData hands the list to the adapter, and the list is replaced only
        // when the result is non-empty.
        CoroutineTask.ioThenMain({
            mediaViewModel.getAllMediaClips(appId, clipId)
        }, { it: List<MediaClips>? ->
            if (!it.isNullOrEmpty()) {
                list = it
            }
            populateData()

        })
    }


    override fun onResume() {
        super.onResume()

        // Registered here and removed in onPause, so the download label is refreshed only while
        // the screen is in front.
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(downloadReceiver, filter)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_player)
        MediaDownloadManager.init(this)
        CoroutineTask.ioThenMain({
            populateBundle()
        }, {
            populateHeader()
            populateData()
            listener()
        })

    }


    private fun populateHeader() {
        header_text.text = Constant.MEDIA_Text
        menu_img1.visibility = View.INVISIBLE
        menu_img2.visibility = View.INVISIBLE
        menu_img3.visibility = View.INVISIBLE
        back_btn.setOnClickListener {
            onBackPressed()
        }
    }


    private fun listener() {
        play_btn.setOnClickListener {

            // When the file named by downlaodTitle exists, the permission is checked first. Video
            // then opens the stored file and audio plays it with play_btn and seekbar. Otherwise
            // video goes to an external player by URL and audio is played from audioUrl; the !!
            // throws if that URL is null.
            if (downloadViewModel.isMediaDownloadedApi29(this, downlaodTitle)) {
                if (!mediaViewModel.checkPermission33(this)) {
                    mediaViewModel.requestPermission33(this)
                } else {
                    if (isVideo) {
                        downloadViewModel.openDownloadedVideo(this, downlaodTitle)
                    } else {
                        if (mediaViewModel.checkPermission33(this)) {
                            downloadViewModel.openAudio(this, downlaodTitle, play_btn, seekbar)
                        } else {
                            mediaViewModel.requestPermission33(this)
                        }
                    }
                }

            } else {
                if (isVideo) {
                    openVideoUsingIntent(selectedModel.mediaUrl!!)
                } else {
                    if (mediaViewModel.checkPermission33(this)) {
                        downloadViewModel.openAudio(this, selectedModel.audioUrl!!, play_btn, seekbar)
                    } else {
                        mediaViewModel.requestPermission33(this)
                    }

                }

            }
        }

        // Only fires when type_layout is enabled, which populateData allows only for clips whose
        // fileType is Constant.ALL.
        type_layout.setOnClickListener {
            if (isVideo) {
                isAudio()
            } else {
                isVideo()
            }
        }

        downalod.setOnClickListener {
            checkDownlado()
        }

        share.setOnClickListener {
            shareMedia()
        }

    }

    private fun shareMedia() {

        // A downloaded file is shared as a file with the current mimeType; otherwise the remote
        // URL for the current mode is shared with the clip's name.
        val isMediaDownloadedOrNot = downloadViewModel.isMediaDownloadedApi29(this, downlaodTitle)
        val path = downloadViewModel.getMediaPath29(this, downlaodTitle)

        if (isMediaDownloadedOrNot) {
            downloadViewModel.shareFile(this, path, selectedModel.nameInRoman, true, mimeType)
        } else {
            if (isVideo) {
                downloadViewModel.shareLink(this, selectedModel.mediaUrl!!, selectedModel.nameInRoman!!)
            } else {
                downloadViewModel.shareLink(this, selectedModel.audioUrl!!, selectedModel.nameInRoman!!)
            }
        }
    }


    /**
     * Three states, checked in this order: downloading asks to cancel, downloaded asks to delete,
     * and anything else starts a new download. A new download's id is saved under downlaodTitle so
     * a later cancel can find it.
     */
    private fun checkDownlado() {
        if (downloadViewModel.isDownloading(this, downlaodTitle)) {
            downloadViewModel.openAlertDialog(this, Constant.CANCEL, Constant.DO_YOU_WANT_TO_CANCEL) { _, p1 ->
                val getDownloadingID = getLongPreference(this, downlaodTitle)
                downloadViewModel.cancelDowload(applicationContext, getDownloadingID, downlaodTitle)

                //remove the media from our custom dir
                val path = downloadViewModel.getMediaPath29(applicationContext, downlaodTitle)
                // Removes the partly written file from the same path the download was writing to.
                downloadViewModel.deleteMedia(path, applicationContext)
            }
        } else {
            if (downloadViewModel.isMediaDownloadedApi29(this, downlaodTitle)) {
                downloadViewModel.openAlertDialog(this, Constant.CANCEL, Constant.DO_YOU_WANT_TO_DELETE) { _, p1 ->
                    val path = downloadViewModel.getMediaPath29(applicationContext, downlaodTitle)
                    downloadViewModel.deleteMedia(path, applicationContext)
                    downlaod.text = Constant.DOWNLOADTEXT
                }
            } else {
                if (isVideo) {
                    val downloadId = downloadViewModel.startDownload(downlaodTitle, selectedModel.mediaUrl!!, downloadViewModel.getMediaPath29(this, downlaodTitle))
                    setPreference(this, downlaodTitle, downloadId)

                } else {
                    val downloadId = downloadViewModel.startDownload(downlaodTitle, selectedModel.audioUrl!!, downloadViewModel.getMediaPath29(this, downlaodTitle))
                    setPreference(this, downlaodTitle, downloadId)
                }
                // Set at once rather than waiting for the receiver, so a second tap takes the
                // cancel branch.
                downlaod.text = Constant.CANCEL

            }

        }
    }

    private fun openVideoUsingIntent(mediaUrl: String) {
        val intent1 = Intent(Intent.ACTION_VIEW)
        // The fixed "video/mp4" type lets the system choose a video player for the remote URL.
        intent1.setDataAndType(
            Uri.parse(mediaUrl),
            "video/mp4"
        )
        startActivity(intent1)
    }

    private fun populateData() {
        // Constant.ALL enables the toggle and starts in video; Constant.VIDEO locks to video; any
        // other value, null included, locks to audio.
        if (selectedModel.fileType == Constant.ALL) {
            type_layout.isEnabled = true
            isVideo()
        } else if (selectedModel.fileType == Constant.VIDEO) {
            type_layout.isEnabled = false
            isVideo()
        } else {
            type_layout.isEnabled = false
            isAudio()
        }

        Glide.with(this)
            .load(selectedModel.thumbnailUrl)
            .placeholder(R.drawable.play)
            .into(img_thumb)

        rcy_update.adapter = related_list
        // Hands the whole current list to the adapter each time the screen is refilled.
        related_list.addItem(list)
    }


    private suspend fun populateBundle() {
        appId = intent.getIntExtra(Constant.APP_ID, 0)
        clipId = intent.getIntExtra(Constant.MEDIA_ID, 0)
        list = mediaViewModel.getAllMediaClips(appId, clipId)
        selectedModel = mediaViewModel.currentMediaClips(clipId)
    }

    /**
     * Called on every switch into video and during populateData; makePlayerNull runs before the
     * new title and URL are set.
     */
    private fun isVideo() {
        mimeType = "video/*"
        downloadViewModel.makePlayerNull()
        Glide.with(this)
            .load(R.drawable.play)
            .into(play_btn)
        isVideo = true

        // toString on a null mediaUrl gives the text "null" instead of throwing.
        downlaodTitle = selectedModel.id.toString() + Constant.MP4
        downloadUrl = selectedModel.mediaUrl.toString()
        // The label names the other mode, the one a tap on type_layout switches to.
        language_text.text = Constant.AUDIO
        // Hidden because video plays in another activity; only audio uses the seekbar here.
        seekbar.visibility = View.GONE
        checkStatusOfSelectedMedia(downlaodTitle)
    }


    private fun isAudio() {
        mimeType = "audio/*"
        downloadViewModel.makePlayerNull()
        Glide.with(this)
            .load(R.drawable.play)
            .into(play_btn)
        isVideo = false
        downlaodTitle = selectedModel.id.toString() + Constant.MP3
        downloadUrl = selectedModel.audioUrl.toString()
        language_text.text = Constant.VIDEO
        seekbar.visibility = View.VISIBLE
        // Recomputes the download label for the audio title, since the video and audio files of
        // one clip are tracked separately.
        checkStatusOfSelectedMedia(downlaodTitle)
    }

    /**
     * The parameter shadows the field of the same name; every caller passes the field.
     */
    private fun checkStatusOfSelectedMedia(downlaodTitle: String) {
        name.text = selectedModel.nameInRoman
        duration.text = selectedModel.duration
        // Downloading is tested before downloaded, so a file still being written shows CANCEL
        // rather than DELETE.
        if (downloadViewModel.isDownloading(this, downlaodTitle)) {
            downlaod.text = Constant.CANCEL
        } else if (downloadViewModel.isMediaDownloadedApi29(this, downlaodTitle)) {
            downlaod.text = Constant.DELETE
        } else {
            downlaod.text = Constant.DOWNLOADTEXT
        }
    }

    //Broadcast Receiver to update download status
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs for every completed download, not just this clip's, and rechecks the title of the
        // current mode.
        override fun onReceive(context: Context, intent: Intent) {
            checkStatusOfSelectedMedia(downlaodTitle)
        }
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that exception is caught here and ignored.
        try {
            unregisterReceiver(downloadReceiver)
        } catch (e: Exception) {
        }
    }


    override fun onBackPressed() {
        // Releases the player held by downloadViewModel before the activity finishes.
        downloadViewModel.releasePlayer()
        super.onBackPressed()
    }


}
