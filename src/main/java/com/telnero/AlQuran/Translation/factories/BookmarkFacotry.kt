/*
 * Any model class ViewModelProvider asks for gets a BookmarkViewModel, built around the one
 * BookmarkRepository given here and cast unchecked.
 */
package com.telnero.AlQuran.Translation.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel

class BookmarkFacotry(private val repository: BookmarkRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BookmarkViewModel(repository) as T
    }
}
