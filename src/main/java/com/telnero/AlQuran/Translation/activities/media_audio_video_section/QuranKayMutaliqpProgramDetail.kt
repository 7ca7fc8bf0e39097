/*
 * Shows the media clips of one category, taken from the "id" and title extras of the launching
 * intent. onCreate has to read the extras before it fetches from the server, because that fetch
 * uses catId and selectedCategoriesList. The server reply is turned into MediaClips and upserted
 * on a background task. The observer on mediaViewModel's clips for catId fills the adapter and the
 * count. The activity keeps query, selectedCategoriesList and list as shared state, and the
 * visibility of search_layout decides which URL builder serverCall uses.
 */
package com.telnero.AlQuran.Translation.activities.media_audio_video_section

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.adapters.QuranKayMutaliqProgramDetailAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.database.content.MediaClips
import com.telnero.AlQuran.Translation.managers.ApiManager
import com.telnero.AlQuran.Translation.model.AppListMediaRespons
import com.telnero.AlQuran.Translation.model.CategoryRespons
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.utils.getMuftiQasimMediaDataURl
import com.telnero.AlQuran.Translation.utils.getSearchcomplete
import com.telnero.AlQuran.Translation.utils.isOnline
import com.telnero.AlQuran.Translation.utils.toast
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.DownloadViewModel
import com.telnero.AlQuran.Translation.viewmodel.MediaViewModel
import com.telnero.AlQuran.reusables.MehrFont

import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * Implements ClickListenerWihId so the adapter can report a tapped row position back here.
 */
class QuranKayMutaliqpProgramDetail : AppCompatActivity(), KodeinAware, ClickListenerWihId {

    /**
     * The two view models below come from this Kodein container, looked up when first used.
     */
    override val kodein by closestKodein()
    val downloadViewModel: DownloadViewModel by instance()
    internal val mediaViewModel: MediaViewModel by instance()

    /**
     * Set only in getDataFromBundle, and read before then it would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var bundle: Bundle
    var catId = 0
    var headerName = ""
    var query = ""
    /**
     * Both paging values go unchanged to the URL builders, so one request asks for up to 1000
     * items on page 1.
     */
    var page = 1
    var pageSize = 1000
    /**
     * Starts as just catId. The filter dialog adds and removes ids, and back from search resets it
     * to catId. It is nullable but is always read with !!.
     */
    var selectedCategoriesList: ArrayList<Int>? = ArrayList()
    /**
     * Clips shown now; onClickwithIdParameter indexes it by adapter position, so its order must
     * match the adapter's data.
     */
    var list = ArrayList<MediaClips>()
    /**
     * Dialog item n maps to allList[n].id, so filterList must be built from allList in the same
     * order.
     */
    var allList = ArrayList<CategoryRespons>()
    var filterList = ArrayList<String>()

    /**
     * Built lazily, on first use, with this activity as both context and click listener.
     */
    private val detailList: QuranKayMutaliqProgramDetailAdapter by lazy {
        QuranKayMutaliqProgramDetailAdapter(this, this)
    }

    /**
     * pos must be a valid index into list; the chosen clip's app id and media id go to the player
     * as extras.
     */
    override fun onClickwithIdParameter(pos: Int) {
        val clip = list[pos]
        val intent = Intent(this, MediaPlayerActivity::class.java)
        intent.putExtra(Constant.APP_ID, clip.appId)
        intent.putExtra(Constant.MEDIA_ID, clip.id)
        startActivity(intent)
    }

    /**
     * The first back press while searching only leaves search mode and restores the
     * single-category state; only a press outside search finishes the activity.
     */
    override fun onBackPressed() {
        if (findViewById<RelativeLayout>(R.id.search_layout).visibility == View.VISIBLE) {
            findViewById<RelativeLayout>(R.id.search_layout).visibility = View.GONE
            findViewById<TextView>(R.id.count).text = ""
            findViewById<LinearLayout>(R.id.media_name_layout).visibility = View.VISIBLE
            downloadViewModel.hideKeybaord(findViewById<EditText>(R.id.media_search))
            query = ""
            selectedCategoriesList!!.clear()
            selectedCategoriesList!!.add(catId)
            detailList.clearData()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_list)
        getDataFromBundle()
        setAdapter()
        populateHeader()
        getDataFromServer()
        // An empty or null result shows nothing_found. Otherwise, say 12 stored clips, list
        // becomes a copy of them, the count reads "12 Media" and the adapter gets them.
        mediaViewModel.populateMediaClips(catId).observe(this, Observer {
            if (it.isNullOrEmpty()) {
                findViewById<TextView>(R.id.nothing_found).visibility = View.VISIBLE
            } else {
                // Copied into a new ArrayList, so the later list.clear() in serverCall does not
                // change the observed data.
                list = ArrayList(it)
                findViewById<TextView>(R.id.media_name).text = headerName
                findViewById<TextView>(R.id.count).text = "${list.size} Media"
                detailList.addItem(list)
                findViewById<TextView>(R.id.nothing_found).visibility = View.GONE
            }
        })
        downloadViewModel.initInputMethod(this)
    }

    private fun setAdapter() {
        findViewById<RecyclerView>(R.id.media_list).adapter = detailList
    }

    private fun getDataFromServer() {
        if (isOnline(this)) {
            downloadViewModel.showProgress(findViewById(R.id.update_progress))
            serverCall(selectedCategoriesList, catId)
        } else {
            toast("No Internet")
            downloadViewModel.hideProgress(findViewById(R.id.update_progress))
        }
    }

    /**
     * The !! throws if the chosen builder returns null. In search mode catId is not passed, only
     * the selected category ids and the query.
     */
    private fun serverCall(selectedCategoriesList: List<Int>?, catId: Int) {
        var url = ""
        if (findViewById<RelativeLayout>(R.id.search_layout).visibility == View.VISIBLE) {
            url = getSearchcomplete(this, page, pageSize, null, query, selectedCategoriesList)!!
        } else {
            url = getMuftiQasimMediaDataURl(this, page, pageSize, null, query, selectedCategoriesList, catId)!!
        }
        // The first lambda does the request. The second gets its response and touches views, so it
        // must run on the main thread.
        CoroutineTask.ioThenMain(
            { ApiManager.getQuranKayMutaliqProgramDetail(url) },
            {
                // A null response or body gives a null list, which takes the failure branch below.
                val responseList: ArrayList<AppListMediaRespons>? = it?.body()?.appListMediaResponses
                // Cleared first so that server data replaces the old contents instead of adding to
                // them.
                list.clear()
                if (!responseList.isNullOrEmpty()) {
                    for (response in responseList) {
                        list.add(mediaViewModel.convertResponseToMediaClipDao(response, catId))
                    }
                    // On success only the header and count change here; the adapter is not handed
                    // list in this branch.
                    findViewById<TextView>(R.id.media_name).text = headerName
                    findViewById<TextView>(R.id.count).text = "${list.size} Media"
                    CoroutineTask.io {
                        mediaViewModel.upsertMediaClip(list)
                    }
                } else {
                    // On failure the adapter gets the now empty list and the empty-state text is
                    // shown.
                    mediaViewModel.serverExceptionPopup(this)
                    detailList.addItem(list)
                    findViewById<TextView>(R.id.nothing_found).visibility = View.VISIBLE
                }

                // Runs on both branches, so the progress view is always hidden after a reply.
                downloadViewModel.hideProgress(findViewById(R.id.update_progress))
            }
        )
    }

    /**
     * Missing extras or a missing title throw here; a missing "id" gives catId 0, the Bundle
     * default.
     */
    private fun getDataFromBundle() {
        bundle = intent.extras!!
        catId = bundle.getInt("id")
        headerName = bundle.getString(Constant.HEADING_TITLE)!!
        selectedCategoriesList!!.add(catId)
        // With no categories loaded there is nothing to filter, so the filter button is hidden but
        // still takes up space.
        if (allList.size == 0) {
            findViewById<LinearLayout>(R.id.filter).visibility = View.INVISIBLE
        }
    }

    private fun populateHeader() {
        findViewById<MehrFont>(R.id.header_text).textSize = 25f
        findViewById<MehrFont>(R.id.header_text).text = headerName

        // The search icon is set but left invisible, so its click handler below only fires if
        // something makes it visible.
        findViewById<ImageView>(R.id.menu_img1).setImageResource(R.drawable.search)
        findViewById<ImageView>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img2).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img3).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.menu_img1).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }

        // Entering search needs a connection: it hides the name row, empties the adapter and the
        // field, opens the keyboard and selects every known category.
        findViewById<ImageView>(R.id.menu_img1).setOnClickListener {
            if (isOnline(this)) {
                findViewById<RelativeLayout>(R.id.search_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.media_name_layout).visibility = View.GONE
                detailList.clearData()
                findViewById<EditText>(R.id.media_search).setText("")
                findViewById<EditText>(R.id.media_search).requestFocus()
                downloadViewModel.showKeyBoard(this)
                keybaordListener()
                populateAllCategoryInListForSearch()
            } else {
                toast("No Internet")
            }
        }
        findViewById<LinearLayout>(R.id.back_search).setOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(R.id.filter).setOnClickListener {
            populateFilterItem()
        }
        // A tap on the end drawable of the search field takes the typed text as the query
        findViewById<EditText>(R.id.media_search).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables[2] is the right-hand drawable; a touch at or past its left
                // edge counts as pressing it. The query is only stored, and no request is sent
                // here.
                if (event.rawX >= (findViewById<EditText>(R.id.media_search).right - findViewById<EditText>(R.id.media_search).compoundDrawables[2].bounds.width())) {
                    query = findViewById<EditText>(R.id.media_search).text.toString().trim()
                    downloadViewModel.hideKeybaord(findViewById<EditText>(R.id.media_search))
                    // Returning false lets the EditText handle the touch as usual.
                    return@setOnTouchListener false
                }
            }
            false
        }
    }

    private fun keybaordListener() {
        // The IME search action stores the trimmed text and consumes the event; any other action
        // returns false for default handling.
        findViewById<EditText>(R.id.media_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                query = findViewById<EditText>(R.id.media_search).text.toString().trim()
                downloadViewModel.hideKeybaord(findViewById<EditText>(R.id.media_search))
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * The selection is cleared so it agrees with the dialog, whose boxes all start unchecked; a
     * null mediaType throws.
     */
    private fun populateFilterItem() {
        filterList.clear()
        selectedCategoriesList!!.clear()
        for (category in allList)
            filterList.add(category.mediaType!!)

        opendialog(filterList)
    }

    private fun opendialog(filterList: ArrayList<String>) {
        val mBuilder = AlertDialog.Builder(this,
            R.style.customDialogTheme
        )
        mBuilder.setTitle("Choose Category")
        val item = filterList.toTypedArray()
        val checkedItems = BooleanArray(item.size)

        // which is the index of the toggled item, used to look up the matching allList entry;
        // unchecking removes that id once.
        mBuilder.setMultiChoiceItems(item, checkedItems) { dialogInterface, which, isChecked ->
            if (isChecked) {
                selectedCategoriesList!!.add(allList[which].id)
            } else {
                selectedCategoriesList!!.remove(allList[which].id)
            }
        }
        mBuilder.setPositiveButton(
            applyResource(this).getString(
                R.string.OK
            )
        ) { dialogInterface, which ->
            query = findViewById<EditText>(R.id.media_search).text.toString().trim()
            if (query != "") {
                downloadViewModel.hideKeybaord(findViewById<EditText>(R.id.media_search))
                populateAllCategoryInListForSearch()
            } else
                toast("No Internet")

        }
        mBuilder.setNegativeButton(
            applyResource(this).getString(R.string.CANCEL)
        ) { dialogInterface, which ->
            populateAllCategoryInListForSearch()
        }

        val mDialog = mBuilder.create()
        mDialog.show()
    }

    /**
     * With an empty allList the current selection is left as it is.
     */
    private fun populateAllCategoryInListForSearch() {
        if (allList.size != 0) {
            selectedCategoriesList!!.clear()
            for (category in allList) {
                selectedCategoriesList!!.add(category.id)
            }
        }
    }

    /**
     * T is reified, so the target activity class can be named at the call site, for example
     * startActivity<MediaPlayerActivity>(bundle).
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    inline fun <reified T : Activity> Activity.startActivity(list: List<AppListMediaRespons>, pos: Int) {
        val intent = Intent(this, T::class.java)
        // The list is copied into an ArrayList so that it goes as a Serializable extra; its
        // elements must also be serializable when the intent is sent.
        intent.putExtra(Constant.LIST, ArrayList(list))
        intent.putExtra(Constant.CURRENTINDEX, pos)
        startActivity(intent)
    }
}
