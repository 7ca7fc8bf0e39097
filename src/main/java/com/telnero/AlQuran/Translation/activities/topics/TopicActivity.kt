/*
 * Lists every surah and, on a tap, opens either a topic headings screen or that surah's
 * introduction. onCreate sets the header, hides the menu icons, attaches the adapter and starts
 * populateSurah. populateSurah loads all chapters in the background and fills surahList. Taps
 * index into surahList, so they depend on that load having finished. Kodein supplies the
 * TopicViewModel.
 */
package com.telnero.AlQuran.Translation.activities.topics

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.surah_intro.SurahIntroDetail
import com.telnero.AlQuran.Translation.adapters.SurahListAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.colorIndex
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.TopicViewModel
import com.telnero.AlQuran.reusables.MehrFont
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class TopicActivity : AppCompatActivity(),KodeinAware,ClickListenerWihId{
    override val kodein: Kodein by kodein()
    private val viewModel: TopicViewModel by instance()
    /**
     * Filled only by populateSurah, and click positions index straight into it, so a tap that
     * arrives before loading ends throws IndexOutOfBoundsException.
     */
    private var surahList = ArrayList<surahEntity>()
    private val adapter by lazy { SurahListAdapter(this, this, 2) }
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic)
        findViewById<MehrFont>(R.id.header_text).text = " فہرست"

        findViewById<ImageView>(R.id.menu_img1).visibility = View.GONE
        findViewById<ImageView>(R.id.menu_img2).visibility = View.GONE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rcy_surah).adapter = adapter
            populateSurah()
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }

    }



    /**
     * Runs populateAllChapters off the main thread, then on the main thread appends the result to
     * surahList and gives the whole list to the adapter; a null result throws at it!!.
     */
    private fun  populateSurah () = CoroutineTask.ioThenMain({  viewModel.populateAllChapters() }, {
        surahList.addAll(it!!)
        adapter.addItem(surahList)
    } )



    override fun onClickwithIdParameter(pos: Int) {

        val surahEntity =surahList[pos]
        val mActivity = this
        // A new observer is added on every tap; it removes itself on its first emission, so only
        // that tap navigates.
        val topics = viewModel.populateChapterTopics(surahEntity.surah_Id)
        topics.observe(this, androidx.lifecycle.Observer {
            topics.removeObservers(mActivity)
            // A non-empty topic list opens HeadingActivity with surah_no; a null or empty list
            // falls through to SurahIntroDetail with the surah's name and number.
            if(it!=null&& !it.isEmpty()) {
                val intent = Intent(mActivity, HeadingActivity::class.java)
                intent.putExtra("surah_no", surahEntity.surah_Id)
                startActivity(intent)
            }
            else  {
                val intent = Intent(mActivity, SurahIntroDetail::class.java)
                intent.putExtra("surahName", surahEntity.surah_Name)
                intent.putExtra(Constant.SURAHNUMBER, surahEntity.surah_Id)
                startActivity(intent)
            }

        })

    }

    /**
     * Colours the row's top bar and index badge from colorIndex(position); the view model picks
     * the badge drawable from that same colour, and null views are skipped.
     */
    override fun onClickwithIdParameter(position: Int, topBar: View?, index: TextView?, fav: ImageView?) {
        topBar?.background = ContextCompat.getDrawable(this, colorIndex(position))
        index?.background = ContextCompat.getDrawable(this, viewModel.getDrawableForRightIndex(colorIndex(position)))
    }



}
