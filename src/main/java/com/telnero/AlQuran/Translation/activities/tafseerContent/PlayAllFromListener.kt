package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.widget.ImageView
import android.widget.ProgressBar
import com.telnero.AlQuran.Translation.R

/**
 * Always starts playback from the first aayah, since the start index passed is zero, and runs through
 * totalAayat.
 */
internal suspend fun TafseerAayatListWithTranslation.playAllFromListener() {
    // Both views must exist in the current layout, or findViewById returns null.
    downloadViewModel.playAllAayat(
        applicationContext,
        0,
        totalAayat,
        mainViewModel,
        findViewById<ProgressBar>(R.id.all_download_progress),
        findViewById<ImageView>(R.id.playall_img)
    )
}
