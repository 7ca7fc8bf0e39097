/*
 * Room entity for tafseer_type rows, keyed by id, with every other column nullable.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tafseer_type")
data class TafseerTypeEntity(
    @PrimaryKey
    val id: Int,
    val tafseer_name:String?,
    val is_group_ayat_enable: Int?,
    val is_enabled:Int?,
    val created_date: String?,
    val trans_type_show: Int?,
)
