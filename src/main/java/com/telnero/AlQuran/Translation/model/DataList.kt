package com.telnero.AlQuran.Translation.model

/**
 * One released content version in RootVersion.dataList; the dates are epoch milliseconds.
 */
class DataList {
    var id: Int = 0
    var name: String? = null
    var isReleased: Int? = null
    var createdDate: Long? = null
    var releasedDate: Long? = null
}
