package com.telnero.AlQuran.Translation.activities.tafseerContent

import android.widget.ImageView
import android.widget.ProgressBar
import com.telnero.AlQuran.Translation.R

/**
 * Always starts playback from the first aayah, since startInd is zero here, and runs through
 * totalAayat.
 */
internal suspend fun TafseerAayatListWithTranslation.playAllFromListener() {
    var startInd = 0
    // Both views must exist in the current layout, or findViewById returns null.
    downloadViewModel.playAllAayat(
        applicationContext,
        startInd,
        totalAayat,
        mainViewModel,
        findViewById<ProgressBar>(R.id.all_download_progress),
        findViewById<ImageView>(R.id.playall_img)
    )
}
