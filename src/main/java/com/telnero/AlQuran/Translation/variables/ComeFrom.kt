/*
 * Gives each of the two dialog origins a fixed integer code, 0 or 1.
 */
package com.telnero.AlQuran.Translation.variables

enum class ComeFrom (val value : Int){
    READQURANDIALOG(0),
    RUKUSELECTIONDIALOG(1)
}
