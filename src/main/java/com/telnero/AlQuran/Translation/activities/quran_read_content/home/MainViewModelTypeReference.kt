/*
 * Subclass that lets Kodein resolve MainViewModel by its full type.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

import com.telnero.AlQuran.Translation.viewmodel.MainViewModel

import org.kodein.di.TypeReference

internal class MainViewModelTypeReference : TypeReference<MainViewModel>()
