/*
 * Gives a ViewModelProvider the app's MainViewModel, built around the MainRepository passed in.
 */
package com.telnero.AlQuran.Translation.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel

class MainFactory(private val repository: MainRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read, so every request gets a MainViewModel.
        return MainViewModel(repository) as T
    }
}
