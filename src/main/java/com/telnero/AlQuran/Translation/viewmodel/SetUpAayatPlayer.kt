/*
 * Suspending helper that passes the DownloadViewModel's selection state and views to setUpPlayer.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.content.Context

internal suspend fun DownloadViewModel.setUpAayatPlayer(
    context: Context?
) {
    // Throws NullPointerException if context, playSlectionIndex or viewModel is null.
    setUpPlayer(context!!, playSlectionIndex!!, totalAayat, viewModel!!, playImage, progress_download, isArabic)
}
