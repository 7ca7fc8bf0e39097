/*
 * Holds one backup record: an app id, the bookmark list and a sync time, which defaults to 0.
 */
package com.telnero.AlQuran.Translation.activities.drive

class Backup {
    var appId: String? = null
    var bookmarks: List<bookmarkDetail>? = null
    var syncDate : Long = 0
}
