/*
 * Shows one of two introduction sections as HTML in a WebView, chosen by the Type extra.
 * MainViewModel comes from Kodein and builds the page in three parts: a header styled with the
 * tafseer font, the section body and a closing part. onCreate first sets the header title from the
 * header_name extra. It then builds the page, sets up the WebView and finally loads the HTML
 * string.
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

class Ramooz_Khatam : AppCompatActivity(), KodeinAware {
    override val kodein by kodein()
    /**
     * This is resolved lazily from the kodein container on first use, which happens in onCreate.
     */
    private val mainViewModel: MainViewModel by instance()
    var type = ""

    var assetFilePath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.intro_detail_web)
        populateHeader()

        // The Type extra must be present or the !! throws. Only the exact value Ramooz selects the
        // Ramooz body; any other value gets the Khatam body.
        type = intent.getStringExtra("Type")!!

        // Page HTML: header with the tafseer font, then the section body, then the footer
        if (type == "Ramooz") {
            assetFilePath = mainViewModel.setIntroHeader(this.getTafseerFont(Constant.TAFSEER_FONT)) + mainViewModel.setRamooz() + mainViewModel.getEnd(this)
        } else {
            assetFilePath = mainViewModel.setIntroHeader(this.getTafseerFont(Constant.TAFSEER_FONT)) + mainViewModel.setKhtamQuran() + mainViewModel.getEnd(this)
      }
        mainViewModel.initalizerWebView(this, findViewById<WebView>(R.id.webview))
        // These settings are applied after initalizerWebView, so they come last.
        findViewById<WebView>(R.id.webview).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        findViewById<WebView>(R.id.webview).setHorizontalScrollBarEnabled(false)
        // assetFilePath holds the whole HTML text rather than a path. With a null base URL, the
        // page has no origin to resolve relative links against.
        findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, assetFilePath, "text/html", "UTF-8", null)
  }

    private fun populateHeader() {
        findViewById<MehrFont>(R.id.header_text).text = intent.getStringExtra("header_name")
        findViewById<ImageView>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.back_btn).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener { findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END) }
    }
}
