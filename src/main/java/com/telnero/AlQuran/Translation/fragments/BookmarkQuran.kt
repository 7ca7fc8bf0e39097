/*
 * Shows the user's Quran-reading bookmarks and answers the row callbacks that the bookmark adapter
 * raises. In onViewCreated it gets three view models scoped to the activity, then observes the
 * bookmarks and copies each result into a local list that the adapter displays. Tapping a row
 * opens the reader activity with a surah or para id and the saved scroll position. Another
 * callback opens a delete dialog for the entry at that position. The rest fill row colours and
 * names: lookups run through CoroutineTask.ioThenMain, and the results are written to the views
 * afterwards.
 */
package com.telnero.AlQuran.Translation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListFacotry
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListViewModel
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.adapters.BookmarkTafseerAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.factories.BookmarkFacotry
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.reusables.MehrFont

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

/**
 * Kotlin tells the onClickwithIdParameter overloads apart only by their parameter types, so each
 * overload is a different adapter callback.
 */
class BookmarkQuran : Fragment(), KodeinAware, ClickListenerWihId {

    override val kodein by kodein()

    private lateinit var viewModel: MainViewModel
    private lateinit var surahViewModel: SurahParaListViewModel
    private lateinit var bookmarkViewModel: BookmarkViewModel

    /**
     * Holds the same entries, in the same order, as were last passed to the adapter, so the delete
     * callback can use the adapter position as an index here.
     */
    private val list = ArrayList<bookMarKEntitry>()
    /**
     * Lazy because requireContext only works once the fragment is attached; the adapter is first
     * touched in onViewCreated.
     */
    private val bookmarkTafseerAdatper by lazy {
        BookmarkTafseerAdapter(requireContext(),BookmarkType.QURAN.value,this)
    }

    override fun onClickwithIdParameter(position: Int, model: bookMarKEntitry) {
         // type "0" marks a surah bookmark, anything else a para bookmark
         if (model!!.type == "0"){
             gotoSurahRead(model)
         }else{
             gotoParaRead(model)
         }
    }

    private fun gotoSurahRead(model: bookMarKEntitry) {
        // The reader gets the mode, the id and the stored scroll position. The para variant below
        // differs only in using PARAH mode and paraId.
        val bundle = bundleOf("surah_para" to SurahParaType.SURAH.value,"id" to model!!.surahId,
            Constant.SCROLL_POSITION to model.scrollPositon)
        requireActivity().startActivity<Quran_Kareem_Read>(bundle)
    }

    private fun gotoParaRead(model: bookMarKEntitry) {
        val bundle = bundleOf("surah_para" to SurahParaType.PARAH.value,"id" to model!!.paraId,
            Constant.SCROLL_POSITION to model.scrollPositon)
        requireActivity().startActivity<Quran_Kareem_Read>(bundle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tafseer_bookmark_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The databases, repositories and factories are rebuilt on every view creation.
        // ViewModelProvider only uses a factory when the activity has no instance of that view
        // model yet, so the view models outlive this fragment's view.
        val database = QuranDatabase(requireActivity())
        val repository = MainRepository(database)
        val bookmarkRepository = BookmarkRepository(BookmarkDatabase(requireActivity()))
        val factory = MainFactory(repository)
        val surahFactory = SurahParaListFacotry(requireContext())
        val bookmarkFactory = BookmarkFacotry(bookmarkRepository)
        viewModel = ViewModelProvider(requireActivity(), factory).get(MainViewModel::class.java)
        surahViewModel = ViewModelProvider(requireActivity(), surahFactory).get(SurahParaListViewModel::class.java)
        bookmarkViewModel = ViewModelProvider(requireActivity(), bookmarkFactory).get(BookmarkViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.tafserList).adapter = bookmarkTafseerAdatper
        // The shared bookmark layout has search and share controls, which are hidden for this
        // list.
        requireView().findViewById<LinearLayout>(R.id.search_layout).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnShareBookmark).visibility = View.GONE

        getBookmarkQuranRead()


    }

    /**
     * The position indexes the local list, so it is only correct while the list matches what the
     * adapter shows.
     */
    override fun onClickwithIdParameter(position: Int, type: String) {

         bookmarkViewModel.openDeleteDialog(requireContext(), list.get(position),
             requireActivity().getString(R.string.deleteBookmarkText),
             requireActivity().getString(R.string.doyouwanttodelete))
    }

    private fun getBookmarkQuranRead() {
        // Observed with the view lifecycle owner, so updates arrive only while this view is
        // alive. Each emission replaces the whole list.
        // An empty result shows the no_ayat message instead.
        bookmarkViewModel.getAllBookMark(BookmarkType.QURAN.value).observe(viewLifecycleOwner) {

            // Both branches clear the list before refilling it, so stale rows never remain. With 3
            // bookmarks, the list holds 3 and no_ayat is hidden. With 0, the list stays empty, the
            // message shows, and the adapter still receives the empty list.
            if (it.size > 0){
                list.clear()
                requireView().findViewById<MehrFont>(R.id.no_ayat).visibility = View.GONE
            }else{
                list.clear()
                requireView().findViewById<MehrFont>(R.id.no_ayat).visibility = View.VISIBLE
            }
            list.addAll(it)
            bookmarkTafseerAdatper.addItem(list)
        }


    }


    /**
     * The colour index comes from the row position; topBar and textview must be non-null here or
     * the call throws.
     */
    override fun onClickwithIdParameter(position: Int, topBar: View?, textview: TextView?, fav: ImageView?) {
        val value: Int = surahViewModel.colorIndex(position)
        viewModel.colorViewsBookmark(topBar!!,textview!!,value,fav,requireContext())
    }

    /**
     * The title lookup takes the id as a string and runs first; the text view is set only when its
     * result comes back.
     */
    override fun onClickwithIdParameter(i: Int, type: Int?, tv: AppCompatTextView?) {
        CoroutineTask.ioThenMain<String>({
            viewModel.gettarjumaTitleFromId(i.toString())
        },{
            tv!!.text = it.toString()
        })
    }

    override fun onClickwithIdParameter(surahId: Int, paraId: Int?,suraparType: String, tv:TextView?) {

        // "0" selects a surah-name lookup by surahId; any other type looks up a para name, and
        // then paraId must be non-null.
        if (suraparType == "0"){
            CoroutineTask.ioThenMain({
                viewModel.getSurahNameById(surahId)
            },{
                tv!!.text = it!!.surah_Name
            })
        }else{
            CoroutineTask.ioThenMain({
                viewModel.getParaNameFromId(paraId!!)
            },{
                tv!!.text = it!!.paraName
            })
        }
    }


    /**
     * T is reified, so its class can build the explicit intent. Inside apply, startActivity(this)
     * passes the intent to the receiving activity.
     */
    inline fun <reified T: Activity> Activity.startActivity(bundle: Bundle) {
        Intent(this, T::class.java).apply {
            putExtras(bundle)
            startActivity(this)
        }
    }

}
