/*
 * Captures MainViewModel as a generic type token for Kodein lookups.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import org.kodein.di.TypeReference

@Suppress("unused")
class MainViewModelReference: TypeReference<MainViewModel>()
