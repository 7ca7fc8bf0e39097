/*
 * Shows the introduction screen as a grid of image tiles, each of which opens IntroDetailWebview
 * for one section. onCreate inflates the layout, then populateHeader sets the title and header
 * buttons, then linstener attaches one click handler per tile. Every handler sends the same two
 * extras: a Type key and a heading string resolved through applyResource. The detail screen gets
 * no other input from here.
 */
package com.telnero.AlQuran.Translation.activities.introduction

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.reusables.MehrFont

class IntroGrid : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before populateHeader and linstener, because both look up views by id in
        // this layout. Before inflation, findViewById returns null and the calls made on its
        // result would throw.
        setContentView(R.layout.intro_grid)
        populateHeader()
        linstener()
    }

    private fun linstener() {
        // The Type value copies the tile's id name; for example, the niyat tile sends Type niyat
        // with the niyat_heading string. The heading is resolved inside the lambda, so it is read
        // when the tile is tapped, not when the listener is set.
        findViewById<ImageView>(R.id.niyat).setOnClickListener {
            startActivity(Intent(this, IntroDetailWebview::class.java).putExtra("Type", "niyat").putExtra("header_name", applyResource(this).getString(R.string.niyat_heading)))
        }

        findViewById<ImageView>(R.id.siratJinanKayBarayMa).setOnClickListener {
            startActivity(Intent(this, IntroDetailWebview::class.java).putExtra("Type", "siratJinanKayBarayMa").putExtra("header_name", applyResource(this).getString(R.string.barayma_heading)))
        }

        findViewById<ImageView>(R.id.Khosiat).setOnClickListener {
            startActivity(Intent(this, IntroDetailWebview::class.java).putExtra("Type", "Khosiat").putExtra("header_name", applyResource(this).getString(R.string.khususiyat_heading)))
        }
        findViewById<ImageView>(R.id.ishaat).setOnClickListener {
            startActivity(Intent(this, IntroDetailWebview::class.java).putExtra("Type", "ishaat").putExtra("header_name", applyResource(this).getString(R.string.ishaat_heading)))
        }
        findViewById<ImageView>(R.id.taaruf).setOnClickListener {
            startActivity(Intent(this, IntroDetailWebview::class.java).putExtra("Type", "taaruf").putExtra("header_name", applyResource(this).getString(R.string.taruuf_heading)))
        }
        findViewById<ImageView>(R.id.muqadma).setOnClickListener {
            startActivity(Intent(this, IntroDetailWebview::class.java).putExtra("Type", "muqadma").putExtra("header_name", applyResource(this).getString(R.string.muqadma_heading)))
        }
    }

    private fun populateHeader() {
        // The title resolves its string through applyResource on the application context, while
        // the tile headings use the activity.
        findViewById<MehrFont>(R.id.header_text).text = applyResource(application).getString(R.string.taruuf)
        findViewById<ImageView>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE
        // Back routes through onBackPressed, so it acts like the system back key.
        findViewById<ImageView>(R.id.back_btn).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener { findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END) }
    }
}
