package com.telnero.AlQuran.Translation.model

/**
 * Body of the media category list (`medialibraryservice/category/app/<app id>`).
 */
class Root {
    var categoryResponses: ArrayList<CategoryRespons>? = null
}
