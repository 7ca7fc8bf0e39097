/*
 * MediaPlayer error listener that logs the what and extra codes and marks the error as handled.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.media.MediaPlayer
import android.util.Log

class SingleAayatErrorListener internal constructor() : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d("HSN", "error what ${what}Extra${extra}")
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called.
        return true
    }
}
