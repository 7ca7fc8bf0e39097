/*
 * Stores the view model's current scrollPosition as a preference under the sura_para key.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.content.Context

import com.telnero.AlQuran.Translation.managers.setPreference

internal fun MainViewModel.saveScrollPosition(context: Context, sura_para: String)
    = setPreference(context, sura_para, scrollPosition)
