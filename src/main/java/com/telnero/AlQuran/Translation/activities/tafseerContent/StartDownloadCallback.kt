package com.telnero.AlQuran.Translation.activities.tafseerContent

/**
 * Stateless no-op callback invoked when a download starts.
 */
internal object StartDownloadCallback : (Unit) -> Unit{
    override fun invoke(p1: Unit) {
        // Nothing to do once the download has started
    }
}
