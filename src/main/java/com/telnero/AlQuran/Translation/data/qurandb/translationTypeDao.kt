/*
 * Reads enabled translation types sorted by translation_type_native, either all of them or only
 * ids above 700.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Dao
import androidx.room.Query

@Dao
interface translationTypeDao {

    /**
     * Enabled rows with id 700 or lower are left out.
     */
    @Query("SELECT * FROM TranslationTypeTable where enable=1 and id > 700  order by translation_type_native")
    fun getTranslationByName(): MutableList<translationType>

    @Query("SELECT * FROM TranslationTypeTable where enable=1 order by translation_type_native")
    fun getTranslationNameForTafseerDetailPage(): MutableList<translationType>

}
