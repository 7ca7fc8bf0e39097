/*
 * Gives the tafseer list and detail variants lowercase string tags.
 */
package com.telnero.AlQuran.Translation.variables

enum class TafserListOrDetail(val value:String){
    TAFSEERList("tafseerlist"),
    TAFSEERDETAIL("tafseerdetail")
}
