/*
 * Wraps the platform DownloadManager in static calls that share one companion field holding the
 * system service. init stores that service, and it must run first, because every other method
 * dereferences the field with !! and throws while it is still null. startDownload enqueues a
 * transfer from a URL to a local file and returns the platform's id for it. Callers keep that id
 * and pass it to checkStatus, which turns the download's status code into a lowercase text token,
 * or to cancelDownload, which removes the download.
 */
package com.telnero.AlQuran.Translation.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import java.io.File

class MediaDownloadManager {
    companion object {
        /**
         * Set only by init and null until init runs.
         */
        private var downloadManager: DownloadManager? = null

        @JvmStatic
        fun init(context: Context) {
            // The cast is to a nullable type, so a missing service leaves the field null instead
            // of throwing here.
            downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        }

        /**
         * Builds a request allowed over Wi-Fi or mobile data but not while roaming, gives it a
         * title and a destination file, and queues it; the Long returned is the id that
         * checkStatus and cancelDownload expect.
         */
        @JvmStatic
        fun startDownload(title: String?, url: String?, path: String?): Long {
            val uri = Uri.parse(url)
            // Local file the download is written to.
            val destination = Uri.fromFile(File(path))
            val request = DownloadManager.Request(uri)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            request.setAllowedOverRoaming(false)
            request.setVisibleInDownloadsUi(true)
            request.setTitle(title)
            request.setDestinationUri(destination)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Enqueue only schedules the transfer, so progress and completion are seen by calling
            // checkStatus with the returned id.
            return downloadManager!!.enqueue(request)
        }


        /**
         * Looks up the one row for this id; an id with no row, for example one already removed,
         * gives an empty cursor and the token status_empty.
         */
        @JvmStatic
        fun checkStatus(downloadReference: Long): String {
            var status = ""
            // Using query method
            val q: DownloadManager.Query = DownloadManager.Query()
            q.setFilterById(downloadReference)
            val cursor: Cursor = downloadManager!!.query(q)
            // Columns can only be read after moveToFirst; false here means no download matched the
            // id.
            if (cursor.moveToFirst()) {
                status = checkStatus(cursor)
            } else {
                status = "status_empty"
            }
            // The cursor is closed on both branches, after the status text has been read out of
            // it.
            cursor.close()
            return status
        }

        @JvmStatic
        fun cancelDownload(downloadReference: Long) {
            downloadManager!!.remove(downloadReference)
        }

        /**
         * The lint suppression covers getColumnIndex, which can return -1 when a column is not in
         * the result.
         */
        @SuppressLint("Range")
        private fun checkStatus(cursor: Cursor): String {
            val columnIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val status: Int = cursor.getInt(columnIndex)
            val columnReason: Int = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
            val reason: Int = cursor.getInt(columnReason)
            val filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            var statusText = ""
            var reasonText = ""
            // Status codes not listed here leave statusText empty, so the caller receives an empty
            // string.
            when (status) {
                DownloadManager.STATUS_PAUSED -> statusText = "status_paused"
                DownloadManager.STATUS_PENDING -> statusText = "status_pending"
                DownloadManager.STATUS_RUNNING -> statusText = "status_running"
                DownloadManager.STATUS_SUCCESSFUL -> statusText = "status_successful"
                DownloadManager.STATUS_FAILED -> {
                    statusText = "status_failed"
                    when (reason) {
                        DownloadManager.ERROR_CANNOT_RESUME -> reasonText = "ERROR_CANNOT_RESUME"
                        DownloadManager.ERROR_DEVICE_NOT_FOUND -> reasonText =
                            "ERROR_DEVICE_NOT_FOUND"
                        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> reasonText =
                            "ERROR_FILE_ALREADY_EXISTS"
                        DownloadManager.ERROR_FILE_ERROR -> reasonText = "ERROR_FILE_ERROR"
                        DownloadManager.ERROR_HTTP_DATA_ERROR -> reasonText = "ERROR_HTTP_DATA_ERROR"
                        DownloadManager.ERROR_INSUFFICIENT_SPACE -> reasonText =
                            "ERROR_INSUFFICIENT_SPACE"
                        DownloadManager.ERROR_TOO_MANY_REDIRECTS -> reasonText =
                            "ERROR_TOO_MANY_REDIRECTS"
                        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> reasonText =
                            "ERROR_UNHANDLED_HTTP_CODE"
                        DownloadManager.ERROR_UNKNOWN -> reasonText = "ERROR_UNKNOWN"
                    }
                }
            }
            return statusText
        }
    }
}
