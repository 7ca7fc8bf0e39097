/*
 * Stores a fetched para entity on the activity. It then shows that para's name with typeId in the
 * surah_name view.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity
import com.telnero.AlQuran.Translation.customization.ArabicTextView

fun Quran_Kareem_Read.applyParaEntity(qt : paraEntity?){
    // A null entity throws at qt!! into the empty catch before anything is assigned.
    try {
        data = qt!!
        paraName = data.paraName
        findViewById<ArabicTextView>(R.id.surah_name).text  = data.paraName +" : " +typeId

    } catch (e: Exception) {

    }
}
