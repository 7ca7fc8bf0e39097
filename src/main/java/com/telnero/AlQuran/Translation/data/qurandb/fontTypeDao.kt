/*
 * Room DAO that blocks while it returns every tbl_font row whose lang_type equals the given
 * string.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Dao
import androidx.room.Query

@Dao
interface fontTypeDao {

    @Query("SELECT * FROM tbl_font where lang_type=:lang")
    fun getFontByLang(lang: String): List<fontTypeEntity>

}
