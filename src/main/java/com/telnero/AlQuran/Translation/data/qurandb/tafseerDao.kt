package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Dao
import androidx.room.Query

/**
 * Queries on tafseertb; both run blocking, so callers must stay off the main thread.
 */
@Dao
interface tafseerDao {

    // Get Tafseer from Aayah ID and Language Type ID
    @Query("SELECT * FROM tafseertb WHERE ayatid = :aayatId AND tafseer_visible = :visible AND tafseertypeId = :tafseerId ORDER BY tafseer_number")
    fun getTafseerFromAayatId(aayatId:Int, visible: Int, tafseerId: Int): List<tafseerEntity>

    // Update Tafseer Text HTML & Non-HTML
    @Query("UPDATE tafseertb SET tafseerText = :tafseer_txt, tafseer_notHTML = :tafseer_Not_text WHERE tafseerId = :deviceId")
    fun updateTafseerFromAayatTb(deviceId: Int, tafseer_txt: String?, tafseer_Not_text: String?)


}
