/*
 * Builds file paths and checks download status for media files kept in Constant.MEDIA_PATH or in
 * the app's external Downloads directory. Status checks go through getStatus, which needs external
 * storage mounted writable and then reports whether the path is an existing file. Path builders
 * create MEDIA_PATH when it is missing. Listing downloads also deletes every entry in that
 * directory that is not a .jpg.
 */
package com.telnero.AlQuran.Translation.managers

import android.content.Context
import android.os.Environment
import com.telnero.AlQuran.Translation.variables.Constant
import java.io.File

object SDCardManager {

    private fun getFormattedTitle(title: String): String {
        return title.replace("[^a-zA-Z0-9.-]".toRegex(), "_")
    }

    /**
     * The title is appended with no separator, so MEDIA_PATH has to end with one.
     */
    fun getmediastaus(title: String): String {
        val file = Constant.MEDIA_PATH
        makeDirs(file)
        return "$file$title"
    }

    /**
     * Throws NullPointerException when getExternalFilesDir returns null, whereas getMediaApi29
     * returns Constant.SD_CARD_NOT_AVAILABLE in that case.
     */
    fun getmediastaus29(context: Context, title: String): String {
        return "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath}/$title"
    }


    fun getMuftiQasimmediastaus(title: String): String {
        val file = Constant.MEDIA_PATH
        makeDirs(file)
        return "$file$title"
    }


    //	Check download status of the file
    fun getMedia(title: String): String {
        return getStatus(Constant.MEDIA_PATH + title)
    }

    fun getMediaApi29(context: Context, title: String): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return Constant.SD_CARD_NOT_AVAILABLE
        return getStatus("${dir.absolutePath}/$title")
    }

    //	Fetch downloaded files
    fun getDownloadsList(): ArrayList<String> {
        val list = ArrayList<String>()
        val file = Constant.MEDIA_PATH
        makeDirs(file)
        val files = File(file)
        val mediaFiles = files.list()
        if (mediaFiles != null && mediaFiles.isNotEmpty()) {
            for (media in mediaFiles) {
                if (media.endsWith(".jpg")) {
                    list.add(media)
                } else {
                    deleteDirs("$files/$media")
                }
            }
        } else {
            list.clear()
        }
        return list
    }

    fun isSdCardReadable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
    }


    //	Check if SD card is writable
    private fun isSdCardWritable(): Boolean {
        // Writable only in MEDIA_MOUNTED. A read-only mount sets isReadable without isWriteable,
        // so it returns false.
        val state = Environment.getExternalStorageState()
        var isReadable = false
        var isWriteable = false
        if (Environment.MEDIA_MOUNTED == state) {
            isReadable = true
            isWriteable = true
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            isReadable = true
        }
        return isReadable && isWriteable
    }

    //	Check download status of individual file
    private fun getStatus(fileName: String): String {
        var status = ""
        if (isSdCardWritable()) {
            val file = File(fileName)
            status = if (file.isFile) {
                "media_available"
            } else {
                "media_not_available"
            }
        } else {
            status = "sd_card_not_available"
        }
        return status
    }

    //	Create all directories and sub-directories for path
    private fun makeDirs(path: String) {
        val destFile = File(path)
        if (!destFile.isDirectory) {
            destFile.mkdirs()
        }
    }

    //	Delete all directories and sub-directories for path
    private fun deleteDirs(path: String): Boolean {
        val file = File(path)
        if (file.isDirectory) {
            val children = file.list()
            for (children1 in children) {
                val success = deleteDirs("$file/$children1")
                if (!success) {
                    return false
                }
            }
        }
        return file.delete()
    }
}
