/*
 * Room queries on tb_surah for names, ids and the favourite flag, plus one join of Para, tb_surah
 * and tb_aayat.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SurahDao {
    @Query("SELECT * FROM tb_surah ")
    suspend fun getSurahName() : List<surahEntity>

    /**
     * Not suspend, so it must run off the main thread.
     */
    @Query("SELECT * FROM tb_surah WHERE surah_id = :id")
    fun getSurahNameById(id : Int) : surahEntity

    @Query("SELECT * FROM tb_surah WHERE surah_qadr_name IN (:oldStringPref)")
    fun getsurahIdFromName(oldStringPref: String): Int

     /**
      * paraId is matched against tb_surah.surah_id, and only first-ruku verses are kept, so one
      * row comes back per such verse.
      */
     @Query("SELECT * FROM Para \n" +
            "INNER JOIN tb_surah ON Para.para_surah_start_id = tb_surah.surah_id\n" +
            "INNER JOIN tb_aayat ON tb_surah.surah_id = tb_aayat.surah_id\n" +
            "WHERE tb_surah.surah_id =:paraId AND tb_aayat.ruku_no = 1")
     fun getSurahNameFromParaId(paraId: Int) : List<aayatWithSurahTogetSurahName>

     /**
      * Only sets the flag to 1; nothing in this DAO sets it back to 0.
      */
     @Query("UPDATE tb_surah SET surah_favourite = 1 WHERE surah_id = :id")
     suspend fun updateSurahAsFavorite(id: Int)

     @Query("SELECT * FROM tb_surah WHERE surah_favourite  = 1 UNION SELECT * FROM tb_surah WHERE surah_favourite = 0")
     fun getMuntakhib() : List<surahEntity>

    /**
     * Renames every favourite surah at once, not a single row.
     */
    @Query("UPDATE tb_surah SET surah_qadr_name = :name WHERE surah_favourite = 1")
     suspend fun updateSurahQadrName(name: String)
}
