/*
 * Shows the user's tafseer bookmarks in a list that can be filtered by title, lets the user select
 * bookmarks for sharing, delete one, or open them in the tafseer detail screen. onViewCreated
 * obtains three activity-scoped view models, attaches the adapter, wires the listeners and starts
 * observing bookmarks. The observer refills `list`, and the adapter reports taps back through the
 * ClickListenerWihId overloads. Search writes `filterList`, and the delete, select and open paths
 * index `filterList` when it is non-empty and `list` otherwise, so a position refers to the list
 * the adapter was last given.
 */
package com.telnero.AlQuran.Translation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListFacotry
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListViewModel
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerDetailPage
import com.telnero.AlQuran.Translation.adapters.BookmarkTafseerAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.factories.BookmarkFacotry
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.Constant.Companion.BARCOLOR
import com.telnero.AlQuran.Translation.variables.Constant.Companion.CURRENTINDEX
import com.telnero.AlQuran.Translation.variables.Constant.Companion.CURRENT_API_VERSION
import com.telnero.AlQuran.Translation.variables.Constant.Companion.LIST
import com.telnero.AlQuran.Translation.variables.Constant.Companion.TAFSEER_FROM
import com.telnero.AlQuran.Translation.variables.Constant.Companion.TAFSEER_FROM_BOOKMARK
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.reusables.MehrFont

import kotlinx.coroutines.runBlocking

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class BookmarkTafseer : Fragment(),KodeinAware,ClickListenerWihId {

    lateinit var viewModel: MainViewModel
    private lateinit var  surahViewModel: SurahParaListViewModel // shared view model
    private lateinit var bookmarkViewModel: BookmarkViewModel
    override val kodein by kodein()

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access is in
     * onViewCreated.
     */
    val bookmarkTafseerAdatper by lazy{BookmarkTafseerAdapter(requireContext(),BookmarkType.TAFSEER.value,this)}

    /**
     * Full set from the latest bookmark emission, cleared and refilled on each one.
     */
    private val list = ArrayList<bookMarKEntitry>()

    /**
     * Bookmarks picked for sharing, kept across changes to the search text.
     */
    var shareList :ArrayList<bookMarKEntitry> = ArrayList()

    /**
     * Opens the delete confirmation for the bookmark at this position in whichever list is
     * currently shown.
     */
    override fun onClickwithIdParameter(position: Int, type: String) {

        bookmarkViewModel.openDeleteDialog(requireContext(),(if (filterList.size == 0) list else filterList)[position],
                requireActivity().getString(R.string.deleteBookmarkText), requireActivity().getString(R.string.doyouwanttodelete))

    }

    /**
     * Toggles selection by id, not by object identity. Example: shareList holds ids 3 and 7;
     * tapping id 7 removes it, and tapping id 5 appends it. When shareList is empty, the entity is
     * always added.
     */
    override fun onClickwithIdParameter(position: Int) {

        val entitry = (if (filterList.size == 0) list else filterList)[position]
        if (shareList.size > 0){

            val arrayPosition = shareList.withIndex().find { (i, obj) -> entitry.id == obj.id }?.index

            if (arrayPosition != null) {

                shareList.remove(shareList[arrayPosition])

            } else {

                shareList.add(entitry)

            }
        } else {
            shareList.add(entitry)
        }

    }

    override fun onClickwithIdParameter(position: Int, model: bookMarKEntitry) {

        gotoTafseer(position,model)
    }

    /**
     * Empty means no search is active, so callers fall back to `list`.
     */
    var filterList : MutableList<bookMarKEntitry>  = ArrayList()
    /**
     * Builds one flat verse list from every bookmark in the shown list, not only the tapped one.
     * The tapped position is passed unchanged as the starting index.
     */
    private fun gotoTafseer(position: Int,bookmarkList: bookMarKEntitry) {
        var resultList = ArrayList<tafsserListPopulationModel>()
        val listt = if (filterList.size == 0) list else filterList
        for (ex in listt) {
            // grouped bookmarks load their whole group, the others only their own verse
            if (ex.groupId != 0) {
                // runBlocking waits for each query in turn, so resultList keeps the bookmark
                // order. The `!!` calls throw if surahId, tarjumaId or groupId is null (ayatNumber
                // in the other branch).
                runBlocking {
                    resultList.addAll(
                            viewModel.sortingAayatAccordingToGroupId(
                                    viewModel.getAayatByGroupId(ex.surahId!!,ex.tarjumaId!!,ex.groupId!!)))
                }
            } else {
                runBlocking {
                    resultList.addAll(
                            viewModel.sortingAayatAccordingToGroupId(
                                    viewModel.getAayatByAayatNumber(ex.surahId!!,ex.tarjumaId!!,ex.ayatNumber!!)))
                }
            }
        }
        Log.d("HSn",resultList.size.toString())
        openTafseerDetailPage(resultList,position)
    }

    private fun openTafseerDetailPage(list: List<tafsserListPopulationModel>, index: Int) {
        val bundle = Bundle().apply {
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            putParcelableArrayList(LIST, ArrayList(list))
            // The detail page is told it was opened from tafseer bookmarks, with bar colour 0.
            putInt(BARCOLOR, 0)
            putInt(CURRENTINDEX, index)
            putString(TAFSEER_FROM, BookmarkType.TAFSEER.value)
            putBoolean(TAFSEER_FROM_BOOKMARK, true)
        }
        requireActivity().startActivity<TafseerDetailPage>(bundle)
    }

    /**
     * Colours a row's views from a colour index derived from its position; topBar and textview
     * must be non-null or `!!` throws.
     */
    override fun onClickwithIdParameter(position: Int, topBar: View?, textview: TextView?, fav: ImageView?) {
        val colorINT = surahViewModel.colorIndex(position)
        viewModel.colorViewsBookmark(topBar!!,textview!!, colorINT,fav, requireContext())
    }

    /**
     * Fills a label: type 0 shows the surah name and type 1 the translation title; any other type,
     * including null, leaves it untouched. In both cases the first lambda fetches the value and
     * the second receives that result and sets the text.
     */
    override fun onClickwithIdParameter(id: Int, type: Int?, tv: AppCompatTextView?) {
        when(type) {
            0 -> {
                CoroutineTask.ioThenMain(
                        { viewModel.getSurahNameById(id) },{
                    // Both the label and the fetched surah must be non-null here.
                    tv!!.text = it!!.surah_Name
                })
            }
            1 -> {
                CoroutineTask.ioThenMain(
                    { viewModel.gettarjumaTitleFromId(id.toString()) },{
                        // Id 4 gets the sindhi.OTF typeface; if the fragment is detached only the
                        // typeface step is skipped and the text is still set.
                        if (id == 4) context?.let { ctx -> tv!!.typeface = TypeFaceManager.get(ctx,"sindhi.OTF") }
                        tv!!.text = it.toString()
                    })
            }
        }
    }

    /**
     * Case-insensitive substring match on titleName, which must be non-null. Example: "fat" keeps
     * "Al-Fatiha". An empty search would keep everything, but the caller never passes one.
     */
    fun List<bookMarKEntitry>.filterByname(search:String): List<bookMarKEntitry> {
        val arraylist = ArrayList<bookMarKEntitry>()
        for (ex in this) {
            if (ex.titleName!!.contains(search,true)) {
                arraylist.add(ex)
            }
        }
        return arraylist
    }

    /**
     * Starts activity T with the bundle copied into the intent extras.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        startActivity(Intent(this, T::class.java).apply {
            putExtras(bundle)
        })
    }

    /**
     * Called once from onViewCreated, after the adapter is attached.
     */
    private fun listener() {
        requireView().findViewById<ImageView>(R.id.ibSearch).setOnClickListener {
            // The search icon also acts as a clear button. Clearing the text fires onTextChanged
            // with empty text, which empties filterList and shows the full list again.
            requireView().findViewById<EditText>(R.id.tafseer_bookmar_search).setText("")
            requireView().findViewById<ImageView>(R.id.ibSearch).setImageResource(R.drawable.ic_search)
            notifyList(list,bookmarkTafseerAdatper)
            viewModel.setLogEventsForAnalysis(
                    requireContext(),
                    Constant.EVENT_LOG_SEARCH_BOOKMARK,
                    Bundle()
            )
        }

        requireView().findViewById<EditText>(R.id.tafseer_bookmar_search).addTextChangedListener(object  : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke filters from the full list rather than the previous result, so
                // deleting characters widens the match again.
                if (s.toString() != "") {
                    requireView().findViewById<ImageView>(R.id.ibSearch).setImageResource(R.drawable.cross)
                    filterList = list.filterByname(s.toString()).toMutableList()
                    notifyList(filterList,bookmarkTafseerAdatper)
                } else {
                    filterList.clear()
                    requireView().findViewById<ImageView>(R.id.ibSearch).setImageResource(R.drawable.ic_search)
                    notifyList(list,bookmarkTafseerAdatper)
                }
            }
        })

        // Sharing needs at least one selected bookmark; otherwise only a toast is shown.
        requireView().findViewById<Button>(R.id.btnShareBookmark).setOnClickListener {
            if (shareList.size > 0) {
                shareBookMarkList(shareList)
                viewModel.setWatchFeatureId(requireActivity(),Constant.WATCH_FEATURE_RECITE,4,1)
            } else {
                viewModel.Toast(requireContext(),"Select bookmarks...")
            }
        }

    }


    /**
     * Below Android M the file is written without a runtime check. From M onward, missing
     * permission only triggers a request and nothing is written, so the user must tap share again.
     */
    private fun shareBookMarkList(shareList: ArrayList<bookMarKEntitry>) {
        if (CURRENT_API_VERSION < Build.VERSION_CODES.M) {
            viewModel.jsonFileWriter(shareList,requireContext())
        } else {
            if (viewModel.checkPermission(requireContext())) {
                viewModel.jsonFileWriter(shareList,requireContext())
            } else {
                viewModel.requestPermission(requireActivity())
            }
        }
    }

    private fun notifyList(it: List<bookMarKEntitry>, bookmarkTafseerAdatper: BookmarkTafseerAdapter) {
        bookmarkTafseerAdatper.addItem(it)
    }

    /**
     * The observer is bound to the view lifecycle, so it stops when the view is destroyed. Each
     * emission replaces `list` and shows the no_ayat view when the emission is empty.
     */
    private fun getBookmarkTafseerList() {
        bookmarkViewModel.getAllBookMark(BookmarkType.TAFSEER.value).observe(viewLifecycleOwner,{
            if (it.isNotEmpty()) {
                list.clear()
                requireView().findViewById<MehrFont>(R.id.no_ayat).visibility = View.GONE
            } else {
                list.clear()
                requireView().findViewById<MehrFont>(R.id.no_ayat).visibility = View.VISIBLE
            }
            list.addAll(it)
            // Hands the adapter the fragment's own list instance.
            bookmarkTafseerAdatper.addItem(list)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.tafseer_bookmark_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity-scoped, so other fragments in the same activity share these instances; each
        // factory is used only when its view model does not exist yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            MainFactory(
                MainRepository(
                    QuranDatabase(requireActivity())
                )
            )
        ).get(MainViewModel::class.java)

        surahViewModel = ViewModelProvider(
                requireActivity(),
                SurahParaListFacotry(requireContext())
        ).get(SurahParaListViewModel::class.java)

        bookmarkViewModel = ViewModelProvider(requireActivity(),
                BookmarkFacotry(BookmarkRepository(BookmarkDatabase(requireActivity())))
        ).get(BookmarkViewModel::class.java)

        // The adapter is attached before the observer starts, so the first emission already has a
        // target.
        requireView().findViewById<RecyclerView>(R.id.tafserList).adapter = bookmarkTafseerAdatper
        listener()
        getBookmarkTafseerList()
    }

    override fun onResume() {
        super.onResume()
        // The activity intent is not cleared here, so an intent with an action is passed to
        // setNewBookmark again on every resume.
        requireActivity().intent?.let {
            it.action?.let { it1 -> bookmarkViewModel.setNewBookmark(it, it1, requireContext()) }
        }
    }
}
