/*
 * Gives a new, empty MutableLiveData of String on each invoke, so it can serve as a lazy
 * initializer.
 */
package com.telnero.AlQuran.Translation.viewmodel

import androidx.lifecycle.MutableLiveData

internal object CurrentIndexInitializer : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
