/*
 * Stand-in for the maker's donation module (com.telnero.donation), which is billing and is not
 * rebuilt here; written from its callers in Homepage.kt. It is a plain screen that says donations
 * are not available in this build.
 */
package com.telnero.donation.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class DonationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Donation"
        setContentView(TextView(this).apply {
            text = "Donations are not available in this build."
            gravity = Gravity.CENTER
            textSize = 18f
        })
    }
}
