/*
 * Suspending shortcut that starts aayat playback from the view model's startIndex.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.content.Context

internal suspend fun DownloadViewModel.startAayatPlayback(context: Context) {
    startPlayAayat(context, startIndex)
}
