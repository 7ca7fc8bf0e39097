/*
 * Immutable data class whose equality, hashCode and copy use all four properties.
 */
package com.telnero.AlQuran.Translation.model

data class HomeModel(
    val id:Int,
    val name:String,
    val des:String,
    val img : Int
)
