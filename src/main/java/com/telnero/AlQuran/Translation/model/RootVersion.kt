/*
 * Holds a nullable list of DataList entries, null until assigned.
 */
package com.telnero.AlQuran.Translation.model

class RootVersion {
    var dataList: ArrayList<DataList>? = null
}
