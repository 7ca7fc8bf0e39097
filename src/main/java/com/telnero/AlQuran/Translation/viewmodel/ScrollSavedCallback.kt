/*
 * Boolean callback that ignores its argument, for callers that need a handler but no reaction.
 */
package com.telnero.AlQuran.Translation.viewmodel

internal object ScrollSavedCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
