/*
 * Kodein type token that captures DownloadViewModel as its generic type for dependency lookups.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel

import org.kodein.di.TypeReference

class DownloadViewModelType : TypeReference<DownloadViewModel>()
