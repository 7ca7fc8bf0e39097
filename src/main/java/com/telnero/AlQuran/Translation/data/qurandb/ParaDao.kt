/*
 * Reads para rows from the Para table, either all of them or one by para_id, with null when the id
 * is absent.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ParaDao {

    @Query("SELECT * FROM Para")
    fun getParaName(): List<paraEntity>

    @Query("SELECT * FROM Para WHERE para_id = :paraId")
    fun getParaNameFromId(paraId : Int) : paraEntity?
}
