/*
 * Completion callback that takes Unit and does nothing with it.
 */
package com.telnero.AlQuran.Translation.viewmodel

internal object SetupPlayerDone : (Unit) -> Unit {
    override fun invoke(p1: Unit) = Unit
}
