/*
 * Kodein type token that captures BookmarkViewModel as its generic type for dependency lookups.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel

import org.kodein.di.TypeReference

class BookmarkViewModelType : TypeReference<BookmarkViewModel>()
