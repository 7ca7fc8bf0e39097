package com.telnero.AlQuran.Translation.activities.tafseerContent

/**
 * Stateless no-op callback, shared as a single object wherever an initialisation hook is required.
 */
internal object InitPlayerCallback : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Nothing to do after the player is initialised
    }
}
