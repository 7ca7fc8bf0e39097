/*
 * Suspends while the download view model plays the whole totalAayat list, passing 0 plus the
 * all-download progress bar and play-all image views.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.widget.ImageView
import android.widget.ProgressBar
import com.telnero.AlQuran.Translation.R

internal suspend fun TafseerAayatListWithTranslation.playAllAayatWithDownloadProgress() {
    downloadViewModel.playAllAayat(
        applicationContext,
        0,
        totalAayat,
        mainViewModel,
        findViewById<ProgressBar>(R.id.all_download_progress),
        findViewById<ImageView>(R.id.playall_img)
    )
}
