package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends the caller while blocking an IO-dispatcher thread for length milliseconds.
 */
suspend fun myDelay(length: Long) = withContext(Dispatchers.IO) {
    Thread.sleep(length)
}
