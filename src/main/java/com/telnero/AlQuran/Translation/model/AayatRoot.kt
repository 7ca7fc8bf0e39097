/*
 * Groups three nullable lists of SurahList, AyatList and TranslationList records, each null until
 * set.
 */
package com.telnero.AlQuran.Translation.model

import java.util.ArrayList

class AayatRoot {
    var surahList: ArrayList<SurahList>? = null
    var ayatList: ArrayList<AyatList>? = null
    var translationList: ArrayList<TranslationList>? = null
}
