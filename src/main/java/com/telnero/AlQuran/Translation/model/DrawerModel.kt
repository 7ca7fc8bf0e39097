/*
 * Mutable holder for two names plus color and image integers.
 */
package com.telnero.AlQuran.Translation.model

class DrawerModel(
    var menuName: String,
    var menuNameUrdu: String,
    var color: Int,
    var menuImg: Int
)
