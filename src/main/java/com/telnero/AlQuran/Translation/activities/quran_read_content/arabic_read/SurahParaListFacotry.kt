/*
 * Whatever model class ViewModelProvider asks for, create returns a SurahParaListViewModel built
 * with the stored Context, cast unchecked.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SurahParaListFacotry(private val mContext: Context) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SurahParaListViewModel(mContext) as T
    }
}
