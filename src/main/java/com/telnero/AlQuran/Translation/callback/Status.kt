/*
 * Maps a media string to a status string that the implementer supplies.
 */
package com.telnero.AlQuran.Translation.callback

interface Status {
    fun checkStatus(media: String): String
}
