/*
 * Shows one of six introduction texts in a web view, chosen by the "Type" extra of the launching
 * intent. Each text is built the same way: MainViewModel's tafseer-font header, then a body
 * specific to that type, then the closing part. A non-cancelable progress dialog covers the screen
 * while loading. The WebViewClient dismisses it when a page finishes, shows it again when a link
 * is followed, and onDestroy dismisses it. setIntro starts the first load before the dialog and
 * client exist. Loading runs asynchronously, so the client installed later in onCreate still
 * receives onPageFinished for that load.
 */
package com.telnero.AlQuran.Translation.activities.introduction

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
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

class IntroDetailWebview : AppCompatActivity() , KodeinAware{
    override val kodein by kodein()
    private val mainViewModel : MainViewModel by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.intro_detail_web)

        populateHeader()
        findViewById<WebView>(R.id.webview).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // JavaScript is turned on here, unlike the About screen, so scripts in the loaded pages or
        // in followed links can run.
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        // Starts the first load. The pd and the client below are set up in the same onCreate,
        // before any load callback can arrive.
        setIntro(intent.getStringExtra("Type"))

        pd = ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        // Progress dialog code end here

        findViewById<WebView>(R.id.webview).setWebViewClient(object : WebViewClient() {
            // Keeps every followed link inside this web view and returns true so the system does
            // not open it elsewhere. It shows the dialog again until onPageFinished fires for the
            // new page. Both view and url are assumed non-null.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view!!.loadUrl(url!!)
                if (!pd.isShowing) pd.show();
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Checks isShowing so that repeated page-finished callbacks do not dismiss a
                // dialog that is already gone.
                if (pd.isShowing()){
                    pd.dismiss();
                }
            }
        })
    }
    /**
     * Dismisses the dialog before the activity goes away. pd is always assigned in onCreate, so
     * the lateinit is set by the time this runs.
     */
    override fun onDestroy() {
        pd.dismiss()
        super.onDestroy()
    }

    /**
     * Must be assigned in onCreate before the WebViewClient or onDestroy reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pd: ProgressDialog

    private fun populateHeader() {
        findViewById<MehrFont>(R.id.header_text).text = intent.getStringExtra("header_name")
        findViewById<ImageView>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.back_btn).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener { findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END)  }
    }

    /**
     * Picks the body by exact, case-sensitive string match. For example, "Khosiat" loads
     * setIntroHeader(font) + setKhususiyat() + getEnd(this), but "khosiat" matches nothing. An
     * unmatched type loads no page, so the web view stays empty. A null type throws at the !!
     * before any comparison, so the caller must always pass "Type".
     */
    private fun setIntro(type : String?){
        if(type!! == "niyat") {
            val data = mainViewModel.setIntroHeader(getTafseerFont(this, Constant.TAFSEER_FONT))+ mainViewModel.setNiyat()+ mainViewModel.getEnd(this)
            Log.d("HSN", data)
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, data ,"text/html", "UTF-8", null)
        }else if(type == "siratJinanKayBarayMa") {
            val data = mainViewModel.setIntroHeader(getTafseerFont(this, Constant.TAFSEER_FONT))+ mainViewModel.setBarayMay()+ mainViewModel.getEnd(this)
            Log.d("HSN", data)
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, data,"text/html", "UTF-8", null)
        }else if(type == "Khosiat"){
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, mainViewModel.setIntroHeader(getTafseerFont(this, Constant.TAFSEER_FONT))+ mainViewModel.setKhususiyat()+ mainViewModel.getEnd(this),"text/html", "UTF-8", null)
        }else if(type == "ishaat"){
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, mainViewModel.setIntroHeader(getTafseerFont(this, Constant.TAFSEER_FONT))+ mainViewModel.setIshaat()+ mainViewModel.getEnd(this),"text/html", "UTF-8", null)
        }else if(type == "taaruf"){
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, mainViewModel.setIntroHeader(getTafseerFont(this, Constant.TAFSEER_FONT))+ mainViewModel.setMusanifKaTarruf()+ mainViewModel.getEnd(this),"text/html", "UTF-8", null)
        }else if(type == "muqadma"){
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, mainViewModel.setIntroHeader(getTafseerFont(this, Constant.TAFSEER_FONT))+ mainViewModel.setMuqadma()+ mainViewModel.getEnd(this),"text/html", "UTF-8", null)
        }
    }

}
