/*
 * Room queries that read verse rows from tb_aayat, mostly joined by ayat_id to tb_translation and
 * sometimes to tb_tafseer, filtered by surah_id or paraId and by translation type. The surah
 * variants order by ayat_number and the para variants by ayat_id. The ForEnglish and ForEng
 * variants add the tafseer join. A few smaller queries count ruku verses, rewrite Arabic text, and
 * look up single verses or rukus.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Dao
import androidx.room.Query

@Dao
interface AyaatDao {
    /**
     * The INNER JOIN keeps only verses that have a translation row of translationType, so an
     * unknown type yields an empty list.
     */
    @Query("SELECT * FROM tb_aayat INNER JOIN tb_translation ON tb_aayat.ayat_id = tb_translation.ayat_id WHERE tb_aayat.surah_id = :suarhNo AND tb_translation.trans_type_id = :translationType ORDER BY tb_aayat.ayat_number")
    suspend fun getAayatWithTranslation(suarhNo: Int, translationType: Int): List<aayatWithDataType>

    /**
     * The tafseer type is tested in the ON clause of a LEFT JOIN, so verses without that tafseer
     * still appear with null tafseer columns; moving the test into WHERE would drop them.
     */
    @Query("SELECT * FROM tb_aayat INNER JOIN tb_translation ON tb_aayat.ayat_id = tb_translation.ayat_id LEFT JOIN tb_tafseer ON tb_aayat.ayat_id = tb_tafseer.ayat_id AND tb_tafseer.tafseer_type_id = :tafseerId WHERE tb_aayat.surah_id = :suarhNo AND tb_translation.trans_type_id = :translationType ORDER BY tb_aayat.ayat_number")
    suspend fun getAayatWithTranslationForEnglish(suarhNo: Int, translationType: Int, tafseerId: Int): List<aayatWithDataType>

    /**
     * suarhNo is matched against paraId here, and rows are ordered by ayat_id because a para can
     * hold verses from more than one surah.
     */
    @Query("SELECT * FROM tb_aayat INNER JOIN tb_translation ON tb_aayat.ayat_id = tb_translation.ayat_id WHERE tb_aayat.paraId = :suarhNo AND tb_translation.trans_type_id = :translationType ORDER BY tb_aayat.ayat_id")
    suspend fun getParaAayatWithTranslation(suarhNo: Int, translationType: Int): List<aayatWithDataType>

    @Query("SELECT * FROM tb_aayat INNER JOIN tb_translation ON tb_aayat.ayat_id = tb_translation.ayat_id LEFT JOIN tb_tafseer ON tb_aayat.ayat_id = tb_tafseer.ayat_id AND tb_tafseer.tafseer_type_id = :tafseerId WHERE tb_aayat.paraId = :suarhNo AND tb_translation.trans_type_id = :translationType ORDER BY tb_aayat.ayat_id")
    suspend fun getParaAayatWithTranslationForEng(suarhNo: Int, translationType: Int, tafseerId: Int): List<aayatWithDataType>

    /**
     * Not suspend, so it runs on the calling thread, and Room rejects database access on the main
     * thread unless the builder allows it.
     */
    @Query("UPDATE tb_aayat SET arabic_text =:arabicText  WHERE ayat_id = :ayatId")
    fun updateArabicFromAayatTb(ayatId: Int,arabicText: String?)

    /**
     * Returns how many verses of surahId carry ruku_no surahRuku, or 0 when none match.
     */
    @Query("SELECT count(*) FROM tb_aayat WHERE surah_id = :surahId AND ruku_no = :surahRuku")
    suspend fun getRukuCountForEveryRuku(surahId: Int, surahRuku: Int): Int

    /**
     * There is no ORDER BY, so callers cannot rely on the row order.
     */
    @Query("SELECT * FROM tb_aayat INNER JOIN tb_translation ON tb_aayat.ayat_id = tb_translation.ayat_id WHERE tb_aayat.surah_id = :suarhNo AND tb_translation.trans_type_id = :translationType AND tb_aayat.group_ayat_id = :groupId")
    suspend fun getAayatByGroupId(suarhNo: Int, translationType: Int, groupId: Int): List<aayatWithDataType>

    @Query("SELECT * FROM tb_aayat INNER JOIN tb_translation ON tb_aayat.ayat_id = tb_translation.ayat_id WHERE tb_aayat.surah_id = :suarhNo AND tb_translation.trans_type_id = :translationType AND tb_aayat.ayat_number IN (:aayatNumber)")
    suspend fun getAayatByAayatNumber(suarhNo: Int, translationType: Int, aayatNumber: String): List<aayatWithDataType>
    //fetching ayats

    @Query("SELECT * FROM tb_aayat WHERE paraId = :paraId AND surah_id <> 1" )
    suspend fun getParafromId(paraId: Int) : List<aayatWithSurah>

    /**
     * Returns every verse row of the surah, unordered, mapped into aayatWithSurah.
     */
    @Query("SELECT * FROM tb_aayat WHERE surah_id = :surahId")
    suspend fun getSurahfromId(surahId: Int) : List<aayatWithSurah>

    /**
     * Not suspend, so it must be called off the main thread; the result is sorted by ayat_number.
     */
    @Query("SELECT * FROM tb_aayat WHERE group_ayat_id IN (:groupId) ORDER BY ayat_number")
    fun getAayatFromGroupId(groupId: Int) : List<aayaatDBEntity>

    @Query("SELECT * FROM tb_aayat WHERE surah_id = :surahId AND ayat_number IN (:aayatNumber)")
    suspend fun getAayatFromDownloadLink(surahId: Int,aayatNumber: Int) :aayaatDBEntity

    /**
     * Gives the ruku_no of verse rukuId in surahId; DISTINCT collapses duplicate values into one
     * row.
     */
    @Query("SELECT DISTINCT ruku_no FROM tb_aayat WHERE ayat_number IN (:rukuId) AND surah_id IN (:surahId)")
    suspend fun getRukuInSingleAaayat(rukuId: Int,surahId: Int) : Int
}
