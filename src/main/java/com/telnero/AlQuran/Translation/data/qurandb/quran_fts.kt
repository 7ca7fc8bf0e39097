/*
 * Room DAO over tbl_quran_text_table, a full-text table as its MATCH queries require. Read methods
 * search the Arabic word, the unvowelled Arabic, the two translation columns or the plain tafseer
 * text, and each returns at most 50 rows as LiveData. Most numbered pairs split the same search
 * into an FTS MATCH form and a LIKE substring form. The translation WordByWord variants keep only
 * rows with a non-null group_id. Update methods write edited text back by ayat_id so searches see
 * it.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

@Dao
interface quran_fts {

    /**
     * MATCH parses the argument as an FTS expression, so a trailing * gives a prefix search, while
     * a malformed expression such as an unmatched quote makes SQLite raise an error.
     */
    @Query("SELECT * FROM tbl_quran_text_table WHERE word MATCH :query LIMIT 50")
    fun searchArabicInQuran(query: String): LiveData<List<quranEntity>>

    /**
     * Despite the 1 suffix this uses LIKE; with % on both sides it finds the text anywhere in
     * without_aerab, cannot use the full-text index, and treats only ASCII letters
     * case-insensitively.
     */
    @Query("SELECT * FROM tbl_quran_text_table WHERE without_aerab LIKE '%' || :query || '%' LIMIT 50")
    fun searchNonArabicInQuran1(query: String): LiveData<List<quranEntity>>

    /**
     * One argument must pass both the substring test on without_aerab and an FTS match on
     * tarjuma_irfan, so a row is returned only when both hold.
     */
    @Query("SELECT * FROM tbl_quran_text_table WHERE without_aerab LIKE '%' || :query2 || '%' AND tarjuma_irfan MATCH :query2 LIMIT 50")
    fun searchNonArabicInQuran2(query2: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE without_html_tafseer LIKE '%' || :query2 || '%' LIMIT 50")
    fun searchTafseerWordByWord2(query2: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE without_html_tafseer MATCH :query LIMIT 50")
    fun searchTafseerWordByWord1(query: String): LiveData<List<quranEntity>>

    /**
     * Same substring test as searchTafseerWordByWord2, narrowed to rows that have a tafseer_id.
     */
    @Query("SELECT * FROM tbl_quran_text_table WHERE tafseer_id is NOT NULL AND without_html_tafseer LIKE '%' || :query || '%' LIMIT 50")
    fun searchTafseerComplete(query: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE tarjuma_irfan LIKE '%' || :query2 || '%' LIMIT 50")
    fun searchTranslationCompleteQuranIrfan2(query2: String): LiveData<List<quranEntity>>

    /**
     * The group_id filter drops ungrouped rows before the substring test, so results are a subset
     * of searchTranslationCompleteQuranIrfan2.
     */
    @Query("SELECT * FROM tbl_quran_text_table WHERE group_id is NOT NULL AND tarjuma_irfan LIKE '%' || :query2 || '%' LIMIT 50")
    fun searchTranslationWordByWordIrfan2(query2: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE tarjuma_irfan MATCH :query LIMIT 50")
    fun searchTranslationCompleteQuranIrfan1(query: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE group_id is NOT NULL AND tarjuma_irfan MATCH :query LIMIT 50")
    fun searchTranslationWordByWordIrfan1(query: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE tarjuma_hind LIKE '%' || :query2 || '%' LIMIT 50")
    fun searchTranslationCompleteQuranHind2(query2: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE group_id is NOT NULL AND tarjuma_hind LIKE '%' || :query2 || '%' LIMIT 50")
    fun searchTranslationWordByWordHind2(query2: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE tarjuma_hind MATCH :query LIMIT 50")
    fun searchTranslationCompleteQuranHind1(query: String): LiveData<List<quranEntity>>

    @Query("SELECT * FROM tbl_quran_text_table WHERE group_id is NOT NULL AND tarjuma_hind MATCH :query LIMIT 50")
    fun searchTranslationWordByWordHind1(query: String): LiveData<List<quranEntity>>


    /**
     * Runs synchronously, so Room rejects it on the main thread unless the database allows it; a
     * null translation sets the column to NULL and an unknown ayat_id changes nothing.
     */
    @Query("UPDATE tbl_quran_text_table SET tarjuma_irfan=:translation WHERE ayat_id=:ayatId")
    fun updateTranslationInFTS(translation: String?, ayatId: Int)

    @Query("UPDATE tbl_quran_text_table SET tarjuma_hind=:translation WHERE ayat_id=:ayatId")
    fun updateHindTranslationInFTS(translation: String?, ayatId: Int)

    /**
     * Sets both columns in one statement so the unvowelled text and the matched word column stay
     * in step for that ayat.
     */
    @Query("UPDATE tbl_quran_text_table SET without_aerab=:withoutAerab,word=:arabicText WHERE ayat_id=:ayatId")
    fun updateWithOutAerabInFTS(withoutAerab: String, arabicText: String, ayatId: Int)

    @Query("UPDATE tbl_quran_text_table SET without_html_tafseer=:withoutHtmlTafseer WHERE ayat_id=:ayatId")
    fun updatewithoutHtmlTafseerInFTS(withoutHtmlTafseer: String, ayatId: Int)

}
