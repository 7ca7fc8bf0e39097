package com.telnero.AlQuran.Translation.activities.tafseerContent

/**
 * Stateless no-op callback invoked when playing all aayat finishes.
 */
internal object ListenerCallback : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Nothing to do once playback of all aayat is done
    }
}
