/*
 * Shows a list of surahs in a RecyclerView, taken either from the favorites in the bookmark
 * database or from the main view model's Muntakhib list, depending on the isFavorite argument.
 * onViewCreated builds both view models, attaches the adapter and starts one of the two loads,
 * whose results come back on the main thread through CoroutineTask.ioThenMain. The loaded list is
 * also kept in surahList, and its order must match the adapter's, because a tap uses the row
 * position to pick the surah id sent to the reading activity.
 */
package com.telnero.AlQuran.Translation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.adapters.SurahListAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.fav_Database.favoriteEntitry
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.factories.BookmarkFacotry
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class FavoriteFragment() : Fragment() ,
    KodeinAware,
    ClickListenerWihId {
    // Kept in the arguments, so that a fragment the system recreates still has it.
    constructor(isFavorite: Boolean) : this() { arguments = Bundle().apply { putBoolean("isFavorite", isFavorite) } }
    /**
     * Reads the flag the Boolean constructor stored; requireArguments throws if the fragment has
     * no arguments bundle.
     */
    val isFavorite get() = requireArguments().getBoolean("isFavorite")
    override val kodein: Kodein by kodein()
    private lateinit var viewModel: MainViewModel
    private lateinit var bookmarkViewModel: BookmarkViewModel
    var currentIndex: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(R.layout.surah_parah_list, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val database = QuranDatabase(requireActivity())
        val repository = MainRepository(database)
        val factory = MainFactory(repository)


        val bookmarkdatabase = BookmarkDatabase(requireActivity())
        val bookmarkrepository = BookmarkRepository(bookmarkdatabase)
        val bookmarkfactory = BookmarkFacotry(bookmarkrepository)

        // Both view models are scoped to the activity, so the provider returns an existing
        // instance if there is one, and the factory only builds the first.
        viewModel =
            ViewModelProvider(requireActivity(), factory).get(MainViewModel::class.java)
        bookmarkViewModel = ViewModelProvider(requireActivity(), bookmarkfactory).get(BookmarkViewModel::class.java)
        // The adapter is attached before either load starts, so later addItem calls fill a list
        // that is already on screen.
        requireView().findViewById<RecyclerView>(R.id.name_list).adapter =
            surah_list_adapter

        if (isFavorite){
            getFavorite()
        }else{
            getMuntakhib()
        }
    }

    var surahList: ArrayList<surahEntity> = ArrayList()
    /**
     * Created on first access, which happens in onViewCreated, when requireActivity has an
     * activity to return.
     */
    private val surah_list_adapter by lazy { SurahListAdapter(requireActivity(), this,1) }

    private fun getMuntakhib() {
        CoroutineTask.ioThenMain(
            { viewModel.getMuntakhib() },
            { list ->
                view?.findViewById<TextView>(R.id.no_text)?.visibility = View.GONE
                // surahList holds the same list the adapter gets, so click positions index rows in
                // the same order.
                surahList = list as ArrayList<surahEntity>
                surah_list_adapter.addItem(list)
            })
    }


    private fun getFavorite(){

        val get: LiveData<List<favoriteEntitry>> = bookmarkViewModel.getFav()

        // The observer is tied to the fragment's view, so it goes with the view. Each change
        // to the favorites table runs the lookups again with a fresh list.
        get.observe(viewLifecycleOwner) {
            getSurahDetailFromSurahName(it)
        }


    }

    /**
     * Starts one background lookup per favorite and collects the surahs in list. The callbacks can
     * finish in any order, so the list is handed on only when its size equals the favorite count.
     * For example, favorites with ids 18, 2 and 36 are shown only after the third callback, sorted
     * as 2, 18, 36.
     */
    private fun getSurahDetailFromSurahName(it: List<favoriteEntitry>) {
        val favList: List<favoriteEntitry> = it
        val list = ArrayList<surahEntity>()
        if (favList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.no_text).visibility = View.GONE
            for (entitry in favList
            ) {
                CoroutineTask.ioThenMain(
                    { viewModel.getSurahNameById(entitry.surahId!!) },
                    { surah ->
                        list.add(surah!!)

                        // Show the list only once every favorite has been looked up
                        if (favList.size == list.size) {
                            // surahList is the same object as list, so the sort below reorders it
                            // too and keeps click positions matched to the shown rows.
                            surahList = list
                            if (list.size > 1)
                            list.sortBy { it.surah_Id }
                            surah_list_adapter.addItem(list)
                        }
                    })
            }
        } else {
            // With no favorites the adapter is emptied, so rows from an earlier non-empty list
            // don't stay on screen.
            surah_list_adapter.clearData()
            requireView().findViewById<TextView>(R.id.no_text).visibility = View.VISIBLE
        }


    }

    override fun onClickwithIdParameter(
        position: Int,
        topBar: View?,
        textview: TextView?,
        fav: ImageView?
    ) {
        // The view model turns the position into a colour index, which colorViews then uses with
        // the row's views.
        val colorIndex = viewModel.colorIndex(position)
        viewModel.colorViews(topBar!!, textview!!, colorIndex, fav, requireContext())

    }

    override fun onClickwithIdParameter(position: Int) {
        gotoReadQuran(position)
    }

    /**
     * surah_para puts the reading screen in surah mode, and id is the surah_Id at the tapped
     * position in surahList.
     */
    private fun gotoReadQuran(position: Int) {
        val bundle = Bundle()
        bundle.putInt("surah_para", SurahParaType.SURAH.value)
        bundle.putInt("id", surahList[position].surah_Id)
        requireActivity().startActivity<Quran_Kareem_Read>(bundle)
    }

    /**
     * Builds an explicit Intent for the reified activity type T, copies the bundle into its extras
     * and starts it from the receiver activity.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        startActivity(Intent(this, T::class.java).apply {
            putExtras(bundle)
        })
    }
}
