/*
 * Shows the about text in a full-screen web view. The HTML is joined from three MainViewModel
 * pieces: a header built with the tafseer font, the about body and a closing part. onCreate sets
 * the layout first, because populateHeader and the web view setup both look up views by id. The
 * view model then sets up the web view before this activity changes two of its settings.
 */
package com.telnero.AlQuran.Translation.activities.introduction

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.managers.getTafseerFont
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.reusables.MehrFont

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class About : AppCompatActivity(), KodeinAware {
    override val kodein by kodein()
    private val mainViewModel : MainViewModel by instance()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.intro_detail_web)
        populateHeader()

        mainViewModel.initalizerWebView(this, findViewById(R.id.webview))

        findViewById<WebView>(R.id.webview).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        findViewById<WebView>(R.id.webview).isHorizontalScrollBarEnabled = false


        // The order of the pieces fixes the page order: header, then body, then end.
        val data = mainViewModel.setIntroHeader(getTafseerFont(this, Constant.TAFSEER_FONT))+ mainViewModel.setAbout()+ mainViewModel.getEnd(this)
        // With a null base URL, the content loads at about:blank, so relative links or resources
        // in the HTML do not resolve against any site.
        findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, data ,"text/html", "UTF-8", null)
    }

    private fun populateHeader() {
        // Takes the title from the caller's "header_name" extra. If the caller did not pass it,
        // the value is null.
        findViewById<MehrFont>(R.id.header_text).text = intent.getStringExtra("header_name")
        // menu_img1 gets a drawer listener below, but an INVISIBLE view receives no touches, so
        // that listener cannot fire while it stays hidden.
        findViewById<ImageView>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.back_btn).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener { findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END)  }
    }
}
