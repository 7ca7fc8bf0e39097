/*
 * Turns a release-date string into a "Content Version" label on the Homepage's version TextView,
 * appending a version number shared through a Kotlin Ref. An instance is passed where a (String?)
 * -> Unit callback is expected, and each call reads the Ref's current element.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

import android.util.Log
import android.widget.TextView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.utils.getDateToCalender

import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

internal class ContentVersionUpdater(private val homepage: Homepage, private val versionNumber : Ref.ObjectRef<Int>,) : (String?) -> Unit {
    /**
     * A null releaseDate leaves the label unchanged.
     */
    override fun invoke(releaseDate: String?) {
        if (releaseDate  != null) {
            Log.d("HSN", releaseDate.toString())
            val date: Date = getDateToCalender(releaseDate)!!
            val calendar : Calendar = Calendar.getInstance()
            calendar.setTime(date)
            // Calendar.MONTH counts from zero, hence the +1; there is no zero padding, so month
            // index 2 (March), day 5 and element 3 end the text in ".3.5.3".
            homepage.findViewById<TextView>(R.id.version).text = "Content Version: ${calendar.get(Calendar.YEAR)}.${(calendar.get(Calendar.MONTH) + 1)}.${calendar.get(Calendar.DAY_OF_MONTH)}.${versionNumber.element}"
        }
    }
}
