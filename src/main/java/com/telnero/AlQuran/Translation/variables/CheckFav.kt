/*
 * Pairs the favourite and non-favourite states with the integers 1 and 0.
 */
package com.telnero.AlQuran.Translation.variables

enum class CheckFav(val value: Int){
    ISFAV(1),
    NOTFAV(0)
}
