/*
 * Lists the topic headings of the surah given by the "surah_no" extra, lets the user filter them
 * by typed or spoken text, and opens the tafseer detail page for a tapped heading.
 * onPopulateTopics and onSearchResult each replace the one LiveData held in topicsSource, so only
 * the latest query fills topics and the adapter. A tap indexes topics by row position, loads that
 * surah's data on an IO thread through CoroutineTask.ioThenMain, sorts it and hands it to
 * TafseerDetailPage in a bundle. Voice search asks for RECORD_AUDIO when it is missing, starts the
 * recognizer and writes the first result into the search box, whose text watcher then runs the
 * query.
 */
package com.telnero.AlQuran.Translation.activities.topics

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.TopicAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.database.content.BookHeading
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.utils.colorIndex
import com.telnero.AlQuran.Translation.utils.isOnline
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.TopicViewModel
import kotlinx.android.synthetic.main.activity_heading.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class HeadingActivity : AppCompatActivity(), KodeinAware, ClickListenerWihId {
    override val kodein by kodein()
    private val viewModel: TopicViewModel by instance()
    private var surahNo = 0
    /**
     * Mirrors the list last passed to adapter.addItem; tapped positions index into it, so it must
     * change together with the adapter.
     */
    private var topics: List<BookHeading> = ArrayList()
    /**
     * The currently observed query; each new query detaches it first, otherwise an older query's
     * later emissions would overwrite topics and the list.
     */
    private var topicsSource: LiveData<*>? = null
    /**
     * This activity serves as both constructor arguments. The adapter is built on first use, which
     * is when onCreate attaches it to rcy_topic.
     */
    private val adapter: TopicAdapter by lazy {
        TopicAdapter(this, this)
    }

    override fun onClickwithIdParameter(pos: Int) {
        progress_wait.visibility = View.VISIBLE
        // Relies on topics and the adapter holding the same list, so the reported position picks
        // the tapped heading.
        val topic = topics[pos]
        val translationType = getIntPreference(applicationContext, "translation_type", Constant.DEFAULT_TRANSLATION_TYPE)
        var transType = Constant.DEFAULT_TRANSLATION_TYPE
        // Anything other than 1 or 2 falls back to the default. For example, a stored 3 sends
        // DEFAULT_TRANSLATION_TYPE, and a stored 2 sends 2.
        if (translationType == 1 || translationType == 2) {
            transType = getIntPreference(applicationContext, "translation_type", Constant.DEFAULT_TRANSLATION_TYPE)
        }
        CoroutineTask.ioThenMain({
            // Runs off the main thread; topic.surahNo!! throws if the heading has no surah number.
            viewModel.getTafseerDataBySurah(topic.surahNo!!, transType)
        }, { result ->
            if (!result.isNullOrEmpty()) {
                val sortedList = viewModel.sortingAayatAccordingToGroupId(result)
                // The tapped heading's ayat position in the sorted list becomes the detail page's
                // starting index.
                val indexOfTopic = viewModel.getCurrentIndexOfTopic(sortedList, topic.ayatNo!!)
                val bundle = Bundle()
                bundle.putInt("surah_para", SurahParaType.SURAH.value)
                bundle.putParcelableArrayList(Constant.LIST, ArrayList(sortedList))
                // The bar colour is derived from the tapped row's position, not from the topic
                // itself.
                bundle.putInt(Constant.BARCOLOR, colorIndex(pos))
                bundle.putInt("translation_type", transType)
                bundle.putInt(Constant.CURRENTINDEX, indexOfTopic)
                progress_wait.visibility = View.GONE
                viewModel.hideAppKeyboard(this, et_search)
                startActivity(Intent(this, TafseerDetailPage::class.java).putExtras(bundle))
            } else {
                progress_wait.visibility = View.GONE
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heading)
        header_text.typeface = TypeFaceManager[this, "Al_Qalam_Quran_Majeed_Web2_D_new.otf"]
        menu_img1.visibility = View.GONE
        menu_img2.visibility = View.GONE
        menu_img3.visibility = View.GONE
        back_btn.setOnClickListener {
            onBackPressed()
        }
        // Falls back to 0 when the extra is absent.
        surahNo = intent.getIntExtra("surah_no", 0)
        rcy_topic.adapter = adapter
        // The header is filled asynchronously. A null result makes the header read "null", because
        // toString is called on a nullable value.
        CoroutineTask.ioThenMain(
            { viewModel.getHeadingSurah(surahNo) },
            { result ->
                header_text.text = result?.surah_Name.toString()
            })
        onPopulateTopics()
        initVoiceSearch()
        viewModel.hideAppKeyboard(this, et_search)
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Each keystroke starts a new query. For example, typing "salat" searches "%salat%",
            // and clearing the box restores the full topic list.
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s.toString().isNotEmpty()) {
                    onSearchResult("%$s%")
                } else {
                    onPopulateTopics()
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        et_search.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (textView.text.toString().isNotEmpty()) {
                    onSearchResult("%${textView.text}%")
                }
            }
            // Returns true only for the search action, so the IME keeps its default handling of
            // other actions.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    private fun onPopulateTopics() {
        try {
            topicsSource?.removeObservers(this)
            val source = viewModel.populateChapterTopics(surahNo)
            topicsSource = source
            // Null or empty emissions are ignored, which leaves the previous list and visibility
            // unchanged.
            source.observe(this, { it ->
                if (!it.isNullOrEmpty()) {
                    topics = it
                    adapter.addItem(topics)
                    rcy_topic.visibility = View.VISIBLE
                    not_fond_tv.visibility = View.GONE
                    tv_record.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSearchResult(search: String?) {
        try {
            topicsSource?.removeObservers(this)
            val source = viewModel.findHeadings(search.orEmpty(), surahNo)
            topicsSource = source
            source.observe(this, { it ->
                if (!it.isNullOrEmpty()) {
                    topics = it
                    adapter.addItem(topics)
                    // Shows how many headings matched the current search.
                    tv_record.text = "Records: ${it.size}"
                    rcy_topic.visibility = View.VISIBLE
                    tv_record.visibility = View.VISIBLE
                    not_fond_tv.visibility = View.GONE
                } else {
                    rcy_topic.visibility = View.GONE
                    tv_record.visibility = View.GONE
                    not_fond_tv.visibility = View.VISIBLE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*voice search work*/
    private val RECORD_AUDIO_REQUEST_CODE = 100
    private val SPEECH_TO_TEXT_CODE = 10
    private fun initVoiceSearch() {
        // The icon is chosen once, at setup, from connectivity; taps still go through the
        // permission check either way.
        if (isOnline(this)) {
            img_search.setImageResource(R.drawable.mic)
        } else {
            img_search.setImageResource(R.drawable.stop_mic)
        }
        img_search.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                checkPermission()
            } else {
                activeVoiceSearch()
            }
        }
    }

    private fun activeVoiceSearch() {
        // Clearing the text fires the watcher, which restores the full list before listening
        // starts.
        et_search.setText("")
        if (isOnline(this)) {
            getSpeechInput()
        } else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getSpeechInput() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            // Asks the recognizer for Urdu (Pakistan) free-form speech.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur-PK")
            startActivityForResult(intent, SPEECH_TO_TEXT_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // resultCode is not checked. result!![0] throws if the list is missing or empty, and
            // the catch below absorbs it.
            if (SPEECH_TO_TEXT_CODE == requestCode) {
                if (data != null) {
                    val result: ArrayList<String>? =
                        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // Setting the text triggers the watcher, so the spoken phrase is searched at
                    // once.
                    et_search.setText(result!![0])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkPermission() {
        // The runtime request is made only on Android M and above; the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                RECORD_AUDIO_REQUEST_CODE
            )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Empty results are skipped. When permission is granted, listening starts immediately,
            // so the user does not have to tap the mic again.
            if (requestCode == RECORD_AUDIO_REQUEST_CODE && grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    activeVoiceSearch()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
