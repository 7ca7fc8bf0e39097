/*
 * Shows the introduction of one surah as a set of topics, each rendered as HTML in a WebView.
 * onCreate reads the surah number and name from the intent, shows a progress dialog and starts the
 * load; when the topic list arrives it is stored in mlist, the first entry is rendered and a card
 * is shown for each recognised topic. A card click looks its own label up in mlist and renders
 * that topic's detail, and the WebViewClient's onPageFinished closes the progress dialog that each
 * load opened. Text size comes from the saved "font" preference and is applied again on resume and
 * when the zoom dialog reports a change.
 */
package com.telnero.AlQuran.Translation.activities.surah_intro

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.surahWithIntro
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getTafseerFont
import com.telnero.AlQuran.Translation.reusables.TextZoomDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.SurahIntro
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.reusables.MehrFont
import kotlin.math.roundToInt
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Acts as the ClickListenerWihId callback, so the zoom dialog can ask this screen to re-apply the
 * saved text size.
 */
class SurahIntroDetail : AppCompatActivity(), KodeinAware, ClickListenerWihId {

    private val viewModel: MainViewModel by instance()
    override val kodein by kodein()
    /**
     * Topic entries for the current surah; it stays empty until the load in getSurahIntro returns,
     * so card clicks before then find no match.
     */
    var mlist: List<surahWithIntro> = ArrayList()
    /**
     * Name of the tafseer font preference, used only to build the HTML header.
     */
    var tafseerFont: String = ""
    var surahId: Int = 0
    /**
     * HTML prefix placed before every topic body in populateIntroHtml; it must be set before the
     * first render.
     */
    var header: String = ""
    var surahName: String = ""
    /**
     * lateinit because it is created in onCreate. It is shared by the initial load and every card
     * click, and closed by onPageFinished.
     */
    lateinit var dialog: ProgressDialog

    // Called when the text zoom dialog changes the saved font size
    override fun onClickwithIdParameter(surahno: Int, type: String) {
        // The saved size is scaled by 8 and rounded into a textZoom percentage; for example, a
        // stored value of 12 gives 96.
        webviewFontSize(findViewById(R.id.surah_intro), (getIntPreference(this.application, "font", Constant.DEFAULT_FONT_SIZE).toFloat() * 8).roundToInt())
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and after returning to this screen, so a size saved elsewhere takes
        // effect without reloading the page.
        webviewFontSize(findViewById(R.id.surah_intro), (getIntPreference(this.application, "font", Constant.DEFAULT_FONT_SIZE).toFloat() * 8).roundToInt())
    }

    override fun onDestroy() {
        // Dismissed here so the dialog window does not outlive the activity it belongs to.
        dialog.dismiss()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.intro_detail)
        // Falls back to 0 when the extra is absent.
        surahId = intent.getIntExtra(Constant.SURAHNUMBER, 0)
        tafseerFont = getTafseerFont(this, Constant.TAFSEER_FONT)
        // The header is built once from the font setting; a later font change takes effect only
        // when the screen is recreated.
        header = viewModel.setHeader(tafseerFont)
        // The !! throws if the caller did not pass "surahName".
        surahName = intent.getStringExtra("surahName")!!
        // The WebView is set up through the view model before any HTML is loaded into it.
        viewModel.initalizerWebView(applicationContext, findViewById(R.id.surah_intro))
        dialog = ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle("Please wait...")
        // Cannot be cancelled by the user; it closes only through onPageFinished or onDestroy.
        dialog.show()
        // Starts the load first; populateHeader and listner then wire the views while the query is
        // pending.
        getSurahIntro(surahId)
        populateHeader()
        listner()
    }

    private fun webviewFontSize(webview: WebView, size: Int) {
        webview.settings.textZoom = size
    }

    private fun populateHeader() {
        // Loads the custom font from the app's font manager; the bar shows the surah name passed
        // in the intent.
        findViewById<MehrFont>(R.id.header_text).typeface = TypeFaceManager.get(applicationContext, "Al_Qalam_Quran_Majeed_Web2_D_new.otf")
        findViewById<MehrFont>(R.id.header_text).text = surahName
        findViewById<ImageView>(R.id.menu_img1).setImageResource(R.drawable.ic_zoom_in_white_24dp)
        // INVISIBLE rather than GONE, so the hidden icons keep their space in the bar.
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener {
            // Opens the text zoom dialog. Per the existing callback comment, when it changes the
            // saved size it calls back into onClickwithIdParameter.
            populateDialogFragment(TextZoomDialog())
        }
    }

    private fun listner() {
        // Each card's index matches the mapping in populateIntroData: forth=1, third=2, second=3,
        // first=4. The click reads the label text that populateIntroData wrote into the card.
        findViewById<CardView>(R.id.forth_card).setOnClickListener {
            dialog.show()
            setSelect(1)
            changeIntroHtml(findViewById<MehrFont>(R.id.forth).text.toString())
        }
        findViewById<CardView>(R.id.third_card).setOnClickListener {
            dialog.show()
            setSelect(2)
            changeIntroHtml(findViewById<MehrFont>(R.id.third).text.toString())
        }
        findViewById<CardView>(R.id.second_card).setOnClickListener {
            dialog.show()
            setSelect(3)
            changeIntroHtml(findViewById<MehrFont>(R.id.second).text.toString())
        }
        findViewById<CardView>(R.id.first_card).setOnClickListener {
            dialog.show()
            setSelect(4)
            changeIntroHtml(findViewById<MehrFont>(R.id.first).text.toString())
        }

        findViewById<WebView>(R.id.surah_intro).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load the link itself instead of passing it to
                // another app.
                Log.e("URL", url)
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Closes the dialog opened by onCreate or by a card click once the new HTML has
                // rendered.
                dialog.dismiss()
            }
        }
    }

    private fun changeIntroHtml(topic: String) {

        // A linear scan in which the first entry whose topic equals the card label wins, so
        // duplicate topics after it are never shown. If nothing matches, the WebView keeps its
        // current page.
        for (intro in mlist) {
            if (topic == intro.topic) {

                populateIntroHtml(intro.detail)
                break
            }
        }
    }

    private fun getSurahIntro(surahId: Int?) {
        // The query in the first block gets the intro rows for the surah, and its result is handed
        // to the second block, which updates the views.
        CoroutineTask.ioThenMain<List<surahWithIntro>>({
            viewModel.getSurahIntro(surahId!!)
        }, {
            mlist = it!!
            // Renders the first row returned and highlights card 1, whatever topic that row holds.
            populateIntroHtml(mlist[0].detail)
            setSelect(1)
            populateIntroData(mlist)
        })
    }

    private fun populateIntroData(list: List<surahWithIntro>) {
        Log.d("HSN", list.size.toString())

        // Each known topic value is mapped to a fixed card, made visible, and labelled with its
        // topic so listner can look it up later. Topics that match none of the four values get no
        // card.
        list.forEach { intro ->
            if (intro.topic == SurahIntro.taaruf.value) {
                findViewById<LinearLayout>(R.id.forth_box).visibility = View.VISIBLE
                findViewById<MehrFont>(R.id.forth).text = intro.topic
            } else if (intro.topic == SurahIntro.mazamen.value) {
                findViewById<LinearLayout>(R.id.third_box).visibility = View.VISIBLE
                findViewById<MehrFont>(R.id.third).text = intro.topic
            } else if (intro.topic == SurahIntro.munasbat.value) {
                findViewById<LinearLayout>(R.id.second_box).visibility = View.VISIBLE
                findViewById<MehrFont>(R.id.second).text = intro.topic
            } else if (intro.topic == SurahIntro.fazail.value) {
                findViewById<LinearLayout>(R.id.first_box).visibility = View.VISIBLE
                findViewById<MehrFont>(R.id.first).text = intro.topic
            }
        }
    }

    private fun populateIntroHtml(s: String) {
        // The base URL is null and the topic body is wrapped between the font header and the
        // closing markup from the view model.
        findViewById<WebView>(R.id.surah_intro).loadDataWithBaseURL(null, header + s + viewModel.getEnd(applicationContext), "text/html", "UTF-8", null)
        // Scrolls back to the top so a newly chosen topic does not open at the old scroll offset.
        findViewById<WebView>(R.id.surah_intro).scrollTo(0, 0)

    }

    private fun populateDialogFragment(dialog: DialogFragment) {
        // Shown through the support fragment manager under a fixed tag.
        dialog.show(supportFragmentManager, "editLocation")
    }

    // Highlights the selected topic card and resets the others
    private fun setSelect(select: Int) {
        // The chosen card gets the purple background with textColor text, and the other three get
        // intro_card with white text. A value outside 1 to 4 changes nothing.
        when (select) {
            1 -> {
                findViewById<CardView>(R.id.forth_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.purple))
                findViewById<CardView>(R.id.third_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.second_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.first_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<MehrFont>(R.id.forth).setTextColor(ContextCompat.getColor(applicationContext, R.color.textColor))
                findViewById<MehrFont>(R.id.third).setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
                findViewById<MehrFont>(R.id.second).setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
                findViewById<MehrFont>(R.id.first).setTextColor(ContextCompat.getColor(applicationContext, R.color.white))

            }
            2 -> {
                findViewById<CardView>(R.id.forth_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.third_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.purple))
                findViewById<CardView>(R.id.second_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.first_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<MehrFont>(R.id.forth).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<MehrFont>(R.id.third).setTextColor(ContextCompat.getColor(this, R.color.textColor))
                findViewById<MehrFont>(R.id.second).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<MehrFont>(R.id.first).setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            3 -> {
                findViewById<CardView>(R.id.forth_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.third_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.second_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.purple))
                findViewById<CardView>(R.id.first_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<MehrFont>(R.id.forth).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<MehrFont>(R.id.third).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<MehrFont>(R.id.second).setTextColor(ContextCompat.getColor(this, R.color.textColor))
                findViewById<MehrFont>(R.id.first).setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            4 -> {
                findViewById<CardView>(R.id.forth_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.third_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.second_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.intro_card))
                findViewById<CardView>(R.id.first_card).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.purple))
                findViewById<MehrFont>(R.id.forth).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<MehrFont>(R.id.third).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<MehrFont>(R.id.second).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<MehrFont>(R.id.first).setTextColor(ContextCompat.getColor(this, R.color.textColor))
            }
        }
    }
}
