/*
 * Suspending shortcut from Homepage to its mainViewModel's last release date.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

internal suspend fun Homepage.lastVersionReleaseDate(): String? {
    return mainViewModel.getLastVersionReleaseDate()
}
