/*
 * Kodein type token that captures MainViewModel as its generic type.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import com.telnero.AlQuran.Translation.viewmodel.MainViewModel

import org.kodein.di.TypeReference

class MainViewModelType : TypeReference<MainViewModel>()
