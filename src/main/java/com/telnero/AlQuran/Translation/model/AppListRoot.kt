package com.telnero.AlQuran.Translation.model

/**
 * Body of a page of media clips (`medialibraryservice/appcategory/<app id>?pn=..&ps=..` and the
 * `allmedia` search).
 */
class AppListRoot {
    var appListMediaResponses: ArrayList<AppListMediaRespons>? = null
}
