/*
 * Each bookmark kind carries a string tag, and QURAN's tag is "arabic" rather than its own name.
 */
package com.telnero.AlQuran.Translation.variables

enum class BookmarkType(val value: String){

    TAFSEER("tafseer"),
    TRANSLATION("translation"),
    QURAN("arabic"),
    LASTSEEN("lastseen")

}
