/*
 * A (Unit) -> Unit callback whose invoke does nothing.
 */
package com.telnero.AlQuran.Translation.activities.tafseerContent

internal object EmptyUnitCallback : ((Unit) -> Unit) {
    override fun invoke(unit: Unit) {}
}
