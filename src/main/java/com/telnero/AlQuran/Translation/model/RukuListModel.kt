/*
 * Wraps one ruku number as a value with data-class equality and copying.
 */
package com.telnero.AlQuran.Translation.model

data class RukuListModel(val rukuNo: Int) {
}
