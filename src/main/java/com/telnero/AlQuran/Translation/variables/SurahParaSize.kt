/*
 * Holds the fixed counts of surahs (114) and paras (30).
 */
package com.telnero.AlQuran.Translation.variables

enum class SurahParaSize (val value:Int){
    SURAH(114),
    PARAH(30)
}
