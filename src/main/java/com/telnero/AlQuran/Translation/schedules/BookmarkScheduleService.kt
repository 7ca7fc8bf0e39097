/*
 * Runs as a scheduled job that reminds the user to back up saved bookmarks to Google Drive. On
 * each start it checks the DriveTool invoke flag. When the flag is set, it posts a notification
 * that opens DriveActivity. When it is not, it only sets the flag, so the first run after
 * scheduling stays silent.
 */
package com.telnero.AlQuran.Translation.schedules

import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.drive.DriveActivity
import com.telnero.googledrivebackuptool.DriveTool
import com.telnero.googledrivebackuptool.Utils.BackupNotificationManager

class BookmarkScheduleService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        val mContext = this@BookmarkScheduleService

        if (DriveTool.isServiceInvoke(mContext)) {
            val notificationManager = BackupNotificationManager(mContext)
            notificationManager.notificationUitls(
                mContext,
                DriveActivity::class.java,
                0,
                "Bookmark Sync Notification",
                "Please backup your saved bookmark on google drive.",
                R.mipmap.ic_launcher,
                0,
                R.mipmap.ic_launcher,
                "com.telnero.AlQuran.Translation",
                getString(R.string.app_name)
            )

            Log.d("BACKUP", "Invoke")
        } else {
            Log.d("BACKUP", "Not Invoke")
            DriveTool.setServiceInvoke(mContext)
        }


        // Returning false tells the system that all work finished synchronously inside onStartJob.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        TODO("Not yet implemented")
    }


}
