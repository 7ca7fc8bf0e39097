/*
 * Gives callers one entry point to the Quran database by forwarding each request to a DAO on the
 * QuranDatabase it is given. Those DAOs cover surahs, paras, aayat, translations, tafseer, topics,
 * versions, fonts and the quran_fts search table. Almost every method passes its arguments through
 * unchanged. Only the two English aayat reads compute a value first, turning the translation type
 * into a grouping number before the query. Some methods are suspend and the rest are not, and a
 * few return LiveData for observing. The main-table update methods and the quran_fts update
 * methods are separate calls here and nothing links them, so a caller that wants both tables to
 * match must call both.
 */
package com.telnero.AlQuran.Translation.repositories

import androidx.lifecycle.LiveData
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.data.qurandb.fontTypeEntity
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity
import com.telnero.AlQuran.Translation.data.qurandb.quranEntity
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.data.qurandb.tafseerEntity
import com.telnero.AlQuran.Translation.data.qurandb.translationType
import com.telnero.AlQuran.Translation.data.qurandb.versionEntity
import com.telnero.AlQuran.Translation.model.AyatList
import com.telnero.AlQuran.Translation.model.TranslationList

/**
 * Keeps no state besides the database handle, so nothing is cached and every call goes back to a
 * DAO.
 */
class MainRepository(private val quranDatabase: QuranDatabase) {

    suspend fun getAllSurahList(): List<surahEntity> = quranDatabase.onSurahDao().getSurahName()

    /**
     * This is not a suspend function, so the DAO call runs on whatever thread calls it, and the
     * DAO's declared type becomes the return type.
     */
    fun getAllSurahListFromParaId(paraId: Int) = quranDatabase.onSurahDao().getSurahNameFromParaId(paraId)

    fun getSurahNameById(id: Int): surahEntity = quranDatabase.onSurahDao().getSurahNameById(id)

    fun getMuntakhib(): List<surahEntity> = quranDatabase.onSurahDao().getMuntakhib()

    /**
     * Nothing is returned, so an id that matches no surah is not reported at this level.
     */
    suspend fun addSurahIntoFavorite(id: Int) {
        quranDatabase.onSurahDao().updateSurahAsFavorite(id)
    }

    fun getAllParaList(): List<paraEntity> = quranDatabase.onParaDao().getParaName()

    suspend fun getTranslationByAyatId(type: Int, ayatId: Int) = quranDatabase.onTranslation().getMyTranslation(type, ayatId)

    suspend fun getRukuCount(surahId: Int, surahRuku: Int) = quranDatabase.onaayatDao().getRukuCountForEveryRuku(surahId, surahRuku)

    suspend fun getAayatWithTranslation(surahId: Int, transType: Int) = quranDatabase.onaayatDao().getAayatWithTranslation(surahId, transType)

    /**
     * Picks the grouping value from the translation type: 4 gives 6, 8 gives 5, and any other type
     * leaves 0. The value is passed as the third DAO argument, so
     * getAayatWithTranslationForEnglish(2, 8) queries with groupBy 5.
     */
    suspend fun getAayatWithTranslationForEnglish(surahId: Int, transType: Int): List<aayatWithDataType> {
        var groupBy = 0
        when (transType) {
            4 -> groupBy = 6
            8 -> groupBy = 5
        }
        return quranDatabase.onaayatDao().getAayatWithTranslationForEnglish(surahId, transType, groupBy)
    }

    suspend fun getAayatByGroupId(surahId: Int, transType: Int, groupId: Int) =
        quranDatabase.onaayatDao().getAayatByGroupId(surahId, transType, groupId)

    suspend fun getAayatByAayatNumber(surahId: Int, transType: Int, aayatNumber: String) = quranDatabase.onaayatDao().getAayatByAayatNumber(surahId, transType, aayatNumber)

    suspend fun getParaAayatWithTranslation(surahId: Int, transType: Int) =
        quranDatabase.onaayatDao().getParaAayatWithTranslation(surahId, transType)

    /**
     * Uses the same 4→6, 8→5, else 0 mapping as getAayatWithTranslationForEnglish, but as its own
     * copy, so changing one mapping leaves the other unchanged.
     */
    suspend fun getParaAayatWithTranslationForEng(surahId: Int, transType: Int): List<aayatWithDataType> {
        var groupBy = 0
        when (transType) {
            4 -> groupBy = 6
            8 -> groupBy = 5
        }
        return quranDatabase.onaayatDao().getParaAayatWithTranslationForEng(surahId, transType, groupBy)
    }

    /**
     * Not suspend, so the update runs on the caller's thread. The returned value is just whatever
     * the DAO's updateIntro returns.
     */
    fun updateIntro(appropriateness: String, surahId: Int, typeId: Int) {
        return quranDatabase.ontopicDao().updateIntro(appropriateness, surahId, typeId)
    }

    suspend fun getSurahIntro(surahId: Int) = quranDatabase.ontopicDao().getSurahIntro(surahId)

    /**
     * Returns the version once, while getLiveLastVersion below gives a LiveData the caller
     * observes.
     */
    fun getLastVersion(): Int = quranDatabase.onVersionDao().getLastVersion()

    fun getLiveLastVersion(): LiveData<Int> = quranDatabase.onVersionDao().getLiveLastVersion()

    /**
     * The schema version of the open Quran database file.
     */
    fun getCurrentDbVersion() = quranDatabase.openHelper.readableDatabase.version

    fun getLastVersionReleaseDate(): String = quranDatabase.onVersionDao().getLastVersionReleaseDate()

    /**
     * Hands the versionEntity to the version DAO unchanged and returns its result.
     */
    fun getinsertVersion(version: versionEntity) = quranDatabase.onVersionDao().getinsertVersion(version)

    suspend fun getSurahFromId(surahId: Int) = quranDatabase.onaayatDao().getSurahfromId(surahId)

    suspend fun getParaFromId(surahId: Int) = quranDatabase.onaayatDao().getParafromId(surahId)

    /**
     * Unlike most aayat lookups here, this one is not suspend and runs on the calling thread.
     */
    fun getAayatFromGroupId(groupId: Int) = quranDatabase.onaayatDao().getAayatFromGroupId(groupId)

    suspend fun getAayatFromDownloadLink(surahId: Int, aayatNumber: Int) = quranDatabase.onaayatDao().getAayatFromDownloadLink(surahId, aayatNumber)

    fun getParaNameFromId(paraId: Int) = quranDatabase.onParaDao().getParaNameFromId(paraId)

    fun getTranslationNameForTafseerDetailPage(): List<translationType> = quranDatabase.onTranslationType().getTranslationNameForTafseerDetailPage()

    fun getTranslationByName(): List<translationType> = quranDatabase.onTranslationType().getTranslationByName()

    /**
     * All three filters reach the DAO as given, so the visible flag and tafseer id narrow the rows
     * together with the aayat id.
     */
    fun getTafseerByAaaytId(aayatId: Int, visible: Int, tafseerId: Int): List<tafseerEntity> = quranDatabase.onTafseer().getTafseerFromAayatId(aayatId, visible, tafseerId)

    suspend fun getRukuInSingleAaayat(rukuId: Int, surahId: Int) = quranDatabase.onaayatDao().getRukuInSingleAaayat(rukuId, surahId)

    fun getFontByLang(lang: String): List<fontTypeEntity> = quranDatabase.onFontDao().getFontByLang(lang)

    // Update Arabic text of an aayat from AyatList
    fun updateArabicFromAayatTb(aayat: AyatList) = quranDatabase.onaayatDao().updateArabicFromAayatTb(aayat.ayatId, aayat.arabicText)

    // Update Tafseer from AyatList
    fun updateTafseerFromAayatTb(aayat: AyatList) = quranDatabase.onTafseer().updateTafseerFromAayatTb(aayat.tafseerId, aayat.tafseerText, aayat.tafseerNotHTML)

    // Update the Translation from TranslationList
    fun updateTranslation(translationList: TranslationList) = quranDatabase.onTranslation().updateTranslation(translationList.trans_id, translationList.trans_type, translationList.language_code, translationList.translation)

    // Update translation in quran_fts table
    fun updateTranslationInFTS(i: TranslationList) = quranDatabase.quran_fts().updateTranslationInFTS(i.translation, i.ayatId)

    // Update Hind translation in quran_fts table
    fun updateHindTranslationInFTS(i: TranslationList) = quranDatabase.quran_fts().updateHindTranslationInFTS(i.translation, i.ayatId)

    // Update Arabic/withoutAerab in quran_fts table
    fun updateWithOutAerabInFTS(withoutAerab: String, arabic: String, ayatId: Int) = quranDatabase.quran_fts().updateWithOutAerabInFTS(withoutAerab, arabic, ayatId)

    // Update Tafseer withoutHtmlTafseer in quran_fts table
    fun updatewithoutHtmlTafseerInFTS(withoutHtmlTafseer: String, ayatId: Int) = quranDatabase.quran_fts().updatewithoutHtmlTafseerInFTS(withoutHtmlTafseer, ayatId)

    // Search Non-Arabic translation in quran_fts table
    fun searchNonArabicInQuran1(query1: String) = quranDatabase.quran_fts().searchNonArabicInQuran1(query1)
    /**
     * This is the second of a numbered pair with searchNonArabicInQuran1. The caller chooses which
     * variant to run, since this class adds no logic to either.
     */
    fun searchNonArabicInQuran2(query2: String) = quranDatabase.quran_fts().searchNonArabicInQuran2(query2)

    // Search the Arabic in quran_fts table
    fun searchArabicInQuran(query1: String): LiveData<List<quranEntity>> = quranDatabase.quran_fts().searchArabicInQuran(query1)

    // Search Translation Hind in quran_fts table
    fun searchTranslationCompleteQuranHind1(query: String) = quranDatabase.quran_fts().searchTranslationCompleteQuranHind1(query)
    /**
     * Each Hind search comes in a numbered 1/2 pair for both complete and word-by-word text, and
     * every method forwards its query string to the quran_fts DAO unchanged.
     */
    fun searchTranslationCompleteQuranHind2(query2: String) = quranDatabase.quran_fts().searchTranslationCompleteQuranHind2(query2)
    fun searchTranslationWordByWordHind1(query: String) = quranDatabase.quran_fts().searchTranslationWordByWordHind1(query)
    fun searchTranslationWordByWordHind2(query2: String) = quranDatabase.quran_fts().searchTranslationWordByWordHind2(query2)

    // Search Translation Irfan-Ul-quran in quran_fts table
    fun searchTranslationCompleteQuranIrfan1(query: String) = quranDatabase.quran_fts().searchTranslationCompleteQuranIrfan1(query)
    fun searchTranslationCompleteQuranIrfan2(query2: String) = quranDatabase.quran_fts().searchTranslationCompleteQuranIrfan2(query2)
    /**
     * The Irfan word-by-word pair works the same way as the Hind pair, and any difference between
     * variants lies in the DAO queries.
     */
    fun searchTranslationWordByWordIrfan1(query: String) = quranDatabase.quran_fts().searchTranslationWordByWordIrfan1(query)
    fun searchTranslationWordByWordIrfan2(query2: String) = quranDatabase.quran_fts().searchTranslationWordByWordIrfan2(query2)

    // Search Tafseer in quran_fts table
    fun searchTafseerComplete(query: String) = quranDatabase.quran_fts().searchTafseerComplete(query)
    /**
     * The tafseer search has one complete form and a numbered word-by-word pair.
     */
    fun searchTafseerWordByWord1(query: String) = quranDatabase.quran_fts().searchTafseerWordByWord1(query)
    fun searchTafseerWordByWord2(query2: String) = quranDatabase.quran_fts().searchTafseerWordByWord2(query2)

    /**
     * Looks up a surah id from the given preference string, which is passed unchanged as the name.
     */
    fun getsurahIdFromName(oldStringPref: String) = quranDatabase.onSurahDao().getsurahIdFromName(oldStringPref)

    /**
     * Makes two separate DAO calls in a fixed order: the surah name update first, then the delete
     * of translation 27138. No transaction is opened here, so if the delete throws, the name
     * change stays applied.
     */
    suspend fun updateSurahQadrNameAndDeleteTranslation22() {
        quranDatabase.onSurahDao().updateSurahQadrName("اَلْقَدْر")
        quranDatabase.onTranslation().deleteSpecificTranslation(27138)
    }

}
