/*
 * Subclassing Kodein's TypeReference keeps DownloadViewModel as a type token for Kodein bindings.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import org.kodein.di.TypeReference

@Suppress("unused")
class DownloadViewModelReference: TypeReference<DownloadViewModel>()
