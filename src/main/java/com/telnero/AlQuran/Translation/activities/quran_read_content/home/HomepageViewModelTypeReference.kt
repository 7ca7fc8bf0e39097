/*
 * Subclass letting Kodein resolve HomepageViewModel by its full type.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

import org.kodein.di.TypeReference

internal class HomepageViewModelTypeReference : TypeReference<HomepageViewModel>()
