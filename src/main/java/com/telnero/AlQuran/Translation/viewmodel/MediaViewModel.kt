/*
 * Connects the media screens to the SiratDatabase DAOs. Category and clip response objects are
 * mapped to MediaCategory and MediaClips rows, with each boolean stored as 1 or 0, and then
 * written one row at a time through the DAO upsert calls. Reads come back either as one-off
 * suspend lists or as LiveData. The class also shows a service-unavailable dialog and checks or
 * requests the WRITE_EXTERNAL_STORAGE and RECORD_AUDIO permissions. Its only state is the database
 * and a request code.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.database.content.MediaCategory
import com.telnero.AlQuran.Translation.database.content.MediaClips
import com.telnero.AlQuran.Translation.database.content.SiratDatabase
import com.telnero.AlQuran.Translation.model.AppListMediaRespons
import com.telnero.AlQuran.Translation.model.CategoryRespons
import com.telnero.googledrivebackuptool.Utils.Common

class MediaViewModel(val db:SiratDatabase) {

    /**
     * Both request methods pass this request code, so the Activity's permission result callback
     * gets 1 for either request and must read the permission names to tell them apart.
     */
    val RequestPermissionCode=1



    /**
     * Builds the dialog and shows it at once. The message embeds the device date string from
     * Common.dateFormat, and Ok only dismisses the dialog without retrying anything.
     */
    fun serverExceptionPopup(context: Context)
    {
        val builder = AlertDialog.Builder(context)
        //set title for alert dialog
        builder.setTitle("Media Library Service")
        //set message for alert dialog
        builder.setMessage(
            "Your device date is ${Common.dateFormat()}, current Media Library Service is not available.\n1. Please check your device internet connectivity. \n2. Please check your phone date time settings."
        )

        //performing negative action
        builder.setNegativeButton("Ok") { dialogInterface, which ->
            dialogInterface.cancel()
        }
        builder.setIcon(R.mipmap.ic_launcher)
        builder.show()

    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted right now; any other check result, such as
     * denied, gives false.
     */
    fun checkPermission(context: Context): Boolean {
        var result = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return (result == PackageManager.PERMISSION_GRANTED)
    }
    /**
     * Starts the system prompt asynchronously, so the answer arrives later in the Activity's
     * result callback rather than as a return value. The cast throws ClassCastException if the
     * context is not an Activity.
     */
    fun requestPermission(context: Context) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            RequestPermissionCode
        )
    }

    /**
     * Same check as checkPermission, but for RECORD_AUDIO.
     */
    fun checkPermission33(context: Context): Boolean {
        var result = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        )
        return (result == PackageManager.PERMISSION_GRANTED)
    }
    /**
     * Like requestPermission, this needs an Activity context and reports through the same request
     * code.
     */
    fun requestPermission33(context: Context) {
        ActivityCompat.requestPermissions(
            context as Activity,
            arrayOf<String>(Manifest.permission.RECORD_AUDIO),
            RequestPermissionCode
        )
    }


    /**
     * Copies fields by position into the MediaCategory constructor, so the order must match that
     * constructor. categoryType comes from the caller, not the response. enabled and featured
     * become 1 or 0; for example, enabled=true and featured=false give 1 and 0.
     */
    fun convertResponseToCategoryDao(category: CategoryRespons, categoryType:Int):MediaCategory{
        return MediaCategory(
            category.id,
            categoryType,
            category.mediaType,
            category.ftp_folder_name,
            category.showOrder,
            category.homePageOrder,
            category.parentId,
            if(category.enabled) 1 else 0,
            category.countMedia,
            if(category.featured) 1 else 0
        )

    }

    /**
     * Uses the same positional mapping for clips. appId comes from the caller, and featured,
     * enabled and recommendedMedia each become 1 or 0.
     */
    fun convertResponseToMediaClipDao(response: AppListMediaRespons,appId:Int):MediaClips {
        return MediaClips(
            response.id,
            appId,
            response.nameInNative,
            response.nameInRoman,
            response.shortUrl,
            if(response.featured) 1 else 0,
            response.thumbnailUrl,
            response.mediaType,
            response.duration,
            response.fileType,
            response.mediaUrl,
            response.audioUrl,
            response.fileSize,
            response.mediaDetail,
            response.youtubeUrl,
            if(response.enabled) 1 else 0,
            response.createdOn,
            if(response.recommendedMedia) 1 else 0,
            response.language,
            response.media_publish_date
        )
    }

    /**
     * Calls the DAO once per row, in list order. An empty list makes no calls, and an exception
     * from one call ends the loop, so later rows are not passed on.
     */
    suspend fun upsertMediaCategory(mList:List<MediaCategory>) {
        val newList=mList.toMutableList()
        newList.forEach(){
            db.onMediaCategoryDao().addOrUpdateMediaCategory(it)
        }
    }

    /**
     * Same per-row loop as upsertMediaCategory, applied to clips.
     */
    suspend fun upsertMediaClip(mList:List<MediaClips>) {
        val newList=mList.toMutableList()
        newList.forEach(){
            db.onMediaClipsDao().addOrUpdateMediaClip(it)
        }
    }

    /**
     * Reads through the DAO query getLatestMediaClips with both ids and returns a one-off list
     * that does not update afterwards.
     */
    suspend fun getAllMediaClips(appId:Int,id:Int):List<MediaClips>{
        return db.onMediaClipsDao().getLatestMediaClips(appId,id)
    }
    suspend fun currentMediaClips(id:Int):MediaClips{
        return db.onMediaClipsDao().getCurrentMediaClip(id)
    }
    /**
     * Unlike the suspend reads, this hands back the DAO's LiveData, so the caller observes it
     * instead of awaiting a value.
     */
    fun populateMediaCategory(cateType:Int): LiveData<List<MediaCategory>> {
        return db.onMediaCategoryDao().getMediaCategory(cateType)
    }
    fun populateMediaClips(appId:Int): LiveData<List<MediaClips>> {
        return db.onMediaClipsDao().getAllMediaClips(appId)
    }
    /**
     * Backed by a different DAO query, getAllMediaClips_, than populateMediaClips.
     */
    fun populateMediaClips_(appId: Int): LiveData<List<MediaClips>> {
        return db.onMediaClipsDao().getAllMediaClips_(appId)
    }

}
