package com.telnero.AlQuran.Translation.model

/**
 * What an app update brings, shown in the update dialog: a heading and one line per change.
 */
class Updates {
    var heading: String? = null
    var description: ArrayList<String>? = null
}
