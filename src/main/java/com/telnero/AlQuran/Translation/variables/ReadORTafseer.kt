/*
 * Tags read, tafseer and heading entries with the integer codes 0, 1 and 2.
 */
package com.telnero.AlQuran.Translation.variables

enum class ReadORTafseer (val value : Int){
    READ(0),
    TAFSEER(1),
    HEADING(2)
}
