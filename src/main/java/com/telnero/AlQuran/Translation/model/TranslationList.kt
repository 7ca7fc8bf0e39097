/*
 * Mutable translation record of ids and text; numbers start at 0 and strings at null.
 */
package com.telnero.AlQuran.Translation.model

class TranslationList {
    var id: Int = 0
    var trans_id: Int = 0
    var ayatId: Int = 0
    var language_code: String? = null
    var trans_type: Int = 0
    var translation: String? = null
    var enable: Int = 0
    var versionName: String? = null
    var isReleased: Int = 0

}
