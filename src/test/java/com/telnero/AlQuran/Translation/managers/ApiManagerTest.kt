/*
 * Calls the app's suspend API functions inside runBlocking and checks the parsed models: the
 * category list, the clips of category 102, the released versions and the rows of version 1.1.
 * Each !! turns a missing response, body or list into a test failure.
 */
package com.telnero.AlQuran.Translation.managers

import com.telnero.AlQuran.Translation.variables.Constant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import com.telnero.AlQuran.Translation.LocalServerRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Retrofit client against the local server, which the setting "alquran.server" (set by the pom) points at. */
@RunWith(RobolectricTestRunner::class)
class ApiManagerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = LocalServerRule()
    }

    @Test
    fun categoriesAndTheClipsOfOneAreFetchedIntoTheModels() = runBlocking {
        val categories = ApiManager.getListeningCategory(Constant.QURAN_LIST_APPLICATION_PATH_CAT)!!.body()!!.categoryResponses!!
        assertEquals(listOf(101, 102, 103), categories.map { it.id })
        // The second category, id 102, reports 4 media, the same four clips fetched for 102 below.
        assertEquals(4, categories[1].countMedia)

        val clips = ApiManager.getDetialTilawateQuranCateogry(Constant.QURAN_DETAIL_LIST, 102)!!.body()!!.appListMediaResponses!!
        assertEquals(listOf("Surah An-Nas", "Surah Al-Falaq", "Surah Al-Ikhlas", "Surah Al-Kawthar"), clips.map { it.nameInRoman })
        // The expected URL is built from Constant.DOMAIN, so the check holds whichever host DOMAIN
        // names.
        assertEquals(Constant.DOMAIN + "media/audio/1011.mp3", clips[0].audioUrl)
    }

    @Test
    fun releasedVersionsAndTheReleasedRowsOfOneAreFetched() = runBlocking {
        val versions = ApiManager.getAllVersion(Constant.VERSIONALL)!!.body()!!.dataList!!
        assertEquals(listOf("1.0", "1.1"), versions.map { it.name })
        assertEquals(1704153600000, versions[1].releasedDate)

        // Joins the version domain, the by-id prefix, the name "1.1" and the live-only postfix
        // into one URL.
        val rows = ApiManager.getSpecificVersionData(
            Constant.VERSIONDOMAIN + Constant.VERSION_BY_ID_PREFIX + versions[1].name + Constant.URL_POSTFIX_ISLIVE_TRUE
        )!!.body()!!
        assertEquals(listOf(1, 2), rows.translationList!!.map { it.trans_type })
        // The ayat come back in server order, 2 before 1, with no sorting expected.
        assertEquals(listOf(2, 1), rows.ayatList!!.map { it.ayatId })
        assertEquals(1, rows.surahList!!.single().surahId)
    }
}
