/*
 * Assigns integer codes to three setting spinners, and SELECTQARI's value of 0 differs from its
 * ordinal of 2.
 */
package com.telnero.AlQuran.Translation.variables

enum class SettingSpinnerValue (val value:Int) {
    TRANSLATIONTYPE(1),
    FONTTYPE (2),
    SELECTQARI( 0)
}
