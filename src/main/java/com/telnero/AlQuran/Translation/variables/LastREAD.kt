/*
 * Numbers the three reading modes from 0 to 2 in the order they are declared.
 */
package com.telnero.AlQuran.Translation.variables

enum class LastREAD (val value:Int){
    QURAN(0),
    TRANSLATION(1),
    TAFSEER(2)
}
