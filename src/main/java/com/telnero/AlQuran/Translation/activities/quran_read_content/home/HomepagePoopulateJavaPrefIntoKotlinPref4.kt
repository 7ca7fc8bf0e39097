/*
 * A Homepage extension whose body is empty, so calling it does nothing.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

internal fun Homepage.populateJavaPrefIntoKotlinPref4(unit: Unit) {
}
