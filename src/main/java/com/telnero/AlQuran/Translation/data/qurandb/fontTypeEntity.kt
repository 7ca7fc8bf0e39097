/*
 * Room entity for tbl_font rows, keyed by an id taken from the stored data, with nullable font
 * name, extension and type columns.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tbl_font")
data class fontTypeEntity (
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    @ColumnInfo(name = "font_name")
    val font_name: String?,
    @ColumnInfo(name = "font_name_ext")
    val font_name_ext: String?,
    @ColumnInfo(name = "type")
    val type: String?
)
