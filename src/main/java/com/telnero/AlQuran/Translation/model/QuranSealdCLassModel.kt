/*
 * Two sealed variants each wrap a mutable quranEntity list, so a when expression can tell which
 * list it holds.
 */
package com.telnero.AlQuran.Translation.model

import com.telnero.AlQuran.Translation.data.qurandb.quranEntity

sealed class QuranSealdCLassModel {
    data class quranMerge(var searchList: MutableList<quranEntity>) : QuranSealdCLassModel()
    data class quranMerge2(var searchList2: MutableList<quranEntity>) : QuranSealdCLassModel()
}
