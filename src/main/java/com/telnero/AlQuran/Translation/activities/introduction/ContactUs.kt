/*
 * Contact screen with two buttons. One opens a web page through the system, and the other opens an
 * app chooser for sending an email to the support address. onCreate sets the layout before
 * populateHeader and listener, because both look up views by id in it. Unlike the other
 * introduction screens, the title comes from a string resource rather than from the launching
 * intent.
 */
package com.telnero.AlQuran.Translation.activities.introduction

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.reusables.MehrFont

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class ContactUs : AppCompatActivity() , KodeinAware{
    override val kodein by kodein()
    private val mainViewModel : MainViewModel by instance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_us)
        populateHeader()
        listener()
    }
    private fun populateHeader() {
        // Reads the title through applyResource(application) rather than the activity's own
        // resources, so this screen uses whatever resources that helper returns.
        findViewById<MehrFont>(R.id.header_text).text = applyResource(application).getString(R.string.rabta)
        findViewById<ImageView>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.back_btn).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener { findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END)  }
    }
    private fun listener() {
        findViewById<Button>(R.id.info).setOnClickListener {
            // ACTION_VIEW with an https URI lets the system pick a browser. If no app can handle
            // it, startActivity throws ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.organization.example/")))
        }
        findViewById<Button>(R.id.support).setOnClickListener {

            val email = Intent(Intent.ACTION_SEND)
            email.type = "plain/text"
            // EXTRA_EMAIL takes a String array of recipients, even for a single address.
            email.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@organization.example") )

            // Wrapping the intent in a chooser shows the app picker on every tap instead of using
            // a saved default app.
            startActivity(Intent.createChooser(email, "Send mail..."))
        }
    }
}
