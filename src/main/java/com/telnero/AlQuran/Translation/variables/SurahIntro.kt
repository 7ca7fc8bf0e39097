/*
 * Each surah introduction section carries a fixed Arabic-script label string.
 */
package com.telnero.AlQuran.Translation.variables

enum class SurahIntro(val value:String){
    taaruf("سورت کا تعارف"),
    munasbat("مناسبت"),
    mazamen("مضامین"),
    fazail("فضائل")
}
