/*
 * Subclass fixing BookmarkViewModel as the type argument Kodein resolves.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel

import org.kodein.di.TypeReference

internal class BookmarkViewModelTypeReference : TypeReference<BookmarkViewModel>()
