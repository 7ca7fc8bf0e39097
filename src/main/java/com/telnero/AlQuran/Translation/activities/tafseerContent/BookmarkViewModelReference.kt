/*
 * Subclassing Kodein's TypeReference keeps BookmarkViewModel as a type token that Kodein lookups
 * can use.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import org.kodein.di.TypeReference

@Suppress("unused")
class BookmarkViewModelReference: TypeReference<BookmarkViewModel>()
