/*
 * Builds file paths for downloaded media and reports whether a file is already present. A path is
 * either the fixed root Constant.MEDIA_PATH or the app's own external Downloads directory (the 29
 * variants), with the title appended. getStatus then checks the external storage state and whether
 * the path names an existing file, returning one of three text tokens. getmediastaus also creates
 * the fixed root folder before returning the path, so a download can be written into it.
 */
package com.telnero.AlQuran.Translation.utils

import android.content.Context
import android.os.Environment
import com.telnero.AlQuran.Translation.variables.Constant
import java.io.File

class SDCardManager {
    companion object {
    /**
     * Returns true only when storage is mounted read-write; read-only and every other state count
     * as not writable.
     */
    private fun isSdCardWritable(): Boolean {
        // Determine if external storage (SD card) is available or if readable only.
        val state = Environment.getExternalStorageState()
        val isExternalReadable: Boolean
        val isExternalWriteable: Boolean
        when {
            Environment.MEDIA_MOUNTED == state -> {
                isExternalReadable = true
                isExternalWriteable = true
            }
            Environment.MEDIA_MOUNTED_READ_ONLY == state -> {
                isExternalReadable = true
                isExternalWriteable = false
            }
            else -> {
                isExternalReadable = false
                isExternalWriteable = false
            }
        }

        return isExternalReadable && isExternalWriteable
    }

        fun getmediastaus(title: String): String {
            val media_PATH = Constant.MEDIA_PATH
            makeDirs(media_PATH)
            // The title is joined with no separator, so MEDIA_PATH must end with one for the
            // result to point inside the folder.
            return media_PATH + title
        }

        fun getMediaPath29(context: Context,title: String): String {
            // The !! throws when the app's external directory is unavailable; getMediaAvaialabe29
            // handles that case by returning SD_CARD_NOT_AVAILABLE instead.
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath + "/" + title
        }
        fun getMediapath(title: String): String {
            return Constant.MEDIA_PATH + title
        }
        fun getMediaAvaialabe29(context: Context,title: String): String {
            // getExternalFilesDir returns null when shared storage is unavailable, and the elvis
            // returns the not-available token early.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return Constant.SD_CARD_NOT_AVAILABLE
            return getStatus(dir.absolutePath+ "/" + title)
        }
        fun getMediaAvaialabe(title: String): String {
            return getStatus(Constant.MEDIA_PATH + title)
        }

        /**
         * Gives media_available only when storage is writable and path is an existing regular
         * file, so a directory at that path counts as not available.
         */
        fun getStatus(path: String): String {
            var status = "";
            if (isSdCardWritable()) {
                // to check if current file exits.
                val file = File(path)
                if (file.isFile)
                    status = "media_available";
                else  status = "media_not_available";
            } else {
                // when the sd card is not available to write and read...
                status = "sd_card_not_available"
            }
            return status;
        }

        /**
         * mkdirs also creates any missing parent folders; its result is not checked.
         */
        private fun makeDirs(path: String) {
            val folder = File(path)
            // make directory...
            if (!folder.isDirectory)
                folder.mkdirs();
        }

        /**
         * Deletes depth-first, removing each child before its parent; the first failed delete
         * stops the walk and returns false, leaving the rest in place.
         */
        private fun deleteDirs(path: String): Boolean {
            var file = File(path)
            if (file.isDirectory()) {
                var files = file.list();
                for (i in 0 until files!!.size) {
                    var isDel = deleteDirs(file.toString() + "/" + files[i]);
                    if (!isDel) {
                        return false;
                    }
                }
            }
            return file.delete();
        }

    }


}
