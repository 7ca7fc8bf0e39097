/*
 * Creates HomepageViewModel instances with a Context and MainRepository for ViewModelProvider.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telnero.AlQuran.Translation.repositories.MainRepository

class HomepageFacotry(private val mContext: Context,private val repository: MainRepository): ViewModelProvider.Factory,
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomepageViewModel(mContext,repository) as T
    }

}
