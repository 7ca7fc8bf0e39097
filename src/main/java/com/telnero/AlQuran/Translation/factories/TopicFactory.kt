/*
 * Gives a ViewModelProvider a TopicViewModel built around the TopicRepository passed in.
 */
package com.telnero.AlQuran.Translation.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telnero.AlQuran.Translation.repositories.TopicRepository
import com.telnero.AlQuran.Translation.viewmodel.TopicViewModel

class TopicFactory(private val repository: TopicRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read, so every requested class gets a TopicViewModel through an
        // unchecked cast.
        return TopicViewModel(repository) as T
    }
}
