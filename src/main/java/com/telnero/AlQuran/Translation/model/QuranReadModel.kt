package com.telnero.AlQuran.Translation.model

import com.telnero.AlQuran.Translation.callback.SpannableQuran

/**
 * Every field has a default, so an empty instance can be built; top and bottom start as fresh
 * objects but may be set to null. allAaayat holds nested instances of this same type.
 */
data class QuranReadModel(
    var aayatNumber: Int = 0,
    var arabicText: String = "",
    var tarteebnazol: String = "",
    var aayatId: Int = 0,
    var surahId: Int = 0,
    var paraId: Int = 0,
    var top: ReadTop? = ReadTop(),
    var bottom: ReadBottom? = ReadBottom(),
    var spannableQuran: SpannableQuran? = null,
    var allAaayat: MutableList<QuranReadModel>? = null
)
