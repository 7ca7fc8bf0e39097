/*
 * Serves chapter and topic reads from two databases. Surah lists, surah lookups and aayat with
 * translation come from QuranDatabase, while book headings and topic search come from
 * SiratDatabase. The two sources are not joined here; callers tie them together by passing the
 * same surah number to each.
 */
package com.telnero.AlQuran.Translation.repositories

import androidx.lifecycle.LiveData
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.database.content.BookHeading
import com.telnero.AlQuran.Translation.database.content.SiratDatabase

class TopicRepository(private val quranDb: QuranDatabase, private val siratDb: SiratDatabase) {

    //    get list of all chapters
    suspend fun getAllChapters(): List<surahEntity> = quranDb.onSurahDao().getSurahName()

    //    get list of headings special for surah/chapter
    fun getAllChapterTopics(surah: Int): LiveData<List<BookHeading>> = siratDb.onBookHeadingDao().getAllSurahHeadings(surah)

    //    get list of topics special for surah/chapter
    suspend fun getAllSurahTopics(surahNo: Int): List<BookHeading> = siratDb.onBookHeadingDao().getAllSurahTopics(surahNo)

    /**
     * Runs the same aayat DAO query as MainRepository.getAayatWithTranslation, without any
     * grouping step.
     */
    suspend fun getTafseerTranslationBySurah(surahId: Int, transType: Int): List<aayatWithDataType> = quranDb.onaayatDao().getAayatWithTranslation(surahId, transType)

    /**
     * Returns LiveData, so the caller observes the result instead of awaiting it, and text and
     * surahNo reach the heading DAO unchanged.
     */
    fun getTopicSearch(text: String, surahNo: Int): LiveData<List<BookHeading>> = siratDb.onBookHeadingDao().getHeadingSearchResult(text, surahNo)

    /**
     * Calls the same surah DAO method as MainRepository.getSurahNameById, but exposes it as a
     * suspend function.
     */
    suspend fun getHeadingSurahById(surahNo: Int): surahEntity = quranDb.onSurahDao().getSurahNameById(surahNo)
}
