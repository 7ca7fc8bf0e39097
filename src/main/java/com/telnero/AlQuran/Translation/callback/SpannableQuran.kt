/*
 * Passes a tapped QuranReadModel verse back to the listener.
 */
package com.telnero.AlQuran.Translation.callback

import com.telnero.AlQuran.Translation.model.QuranReadModel

interface SpannableQuran {
    fun textClick(verses: QuranReadModel)
}
