/*
 * Unit callback that does nothing, for when starting playback needs no follow-up.
 */
package com.telnero.AlQuran.Translation.viewmodel

internal object StartPlaybackDone : (Unit) -> Unit {
    override fun invoke(p1: Unit) = Unit
}
