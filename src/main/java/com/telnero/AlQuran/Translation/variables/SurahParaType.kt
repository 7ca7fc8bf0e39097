/*
 * Labels the surah and para kinds with the integer codes 0 and 1.
 */
package com.telnero.AlQuran.Translation.variables

enum class SurahParaType (val value:Int){
    SURAH(0),
    PARAH(1)
}
