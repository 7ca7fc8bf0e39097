/*
 * Gson target in which SerializedName maps each JSON key to its property; a missing key leaves
 * that property null.
 */
package com.telnero.AlQuran.Translation.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LatestUpdate
{
    // Expose only matters when Gson is configured to exclude unannotated fields.
    @SerializedName("curent_version")
    @Expose
    var curentVersion: String? = null

    @SerializedName("app_url")
    @Expose
    var appUrl: String? = null

    @SerializedName("updates")
    @Expose
    var updates: Updates? = null
}
