/*
 * Room queries over TranslationTable that fetch one translation per ayat, delete by primary key,
 * or rewrite a translation group.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Dao
import androidx.room.Query

@Dao
interface translationDao {

    @Query("select * from TranslationTable where language_code=:type and ayatId=:ayatId limit 1")
    suspend fun getMyTranslation(type: Int, ayatId: Int): translationEntity?

    @Query("delete from TranslationTable where id=:id")
    fun deleteSpecificTranslation(id: Int): Int

    /**
     * Changes every row sharing the groupId and language code, not a single id.
     */
    @Query("UPDATE translationTable set trans_type=:transType, translation=:translation where language_code=:languageCode and groupId=:transId")
    fun updateTranslation(transId: Int, transType: Int, languageCode: String?, translation: String?)
}
