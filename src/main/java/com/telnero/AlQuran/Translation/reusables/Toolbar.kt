package com.telnero.AlQuran.Translation.reusables

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.telnero.AlQuran.Translation.R

/**
 * The title bar of a screen whose layout has the header_type title and the back_img button.
 */
class Toolbar(private val title: String, private val activity: Activity) {

    fun initializeView() {
        activity.findViewById<TextView>(R.id.header_type).text = title
        activity.findViewById<View>(R.id.back_img).setOnClickListener { activity.onBackPressed() }
    }
}
