/*
 * Shows the user's translation bookmarks in a list, lets one be deleted, and opens the reading
 * screen at the bookmarked surah or para. onViewCreated builds three activity-scoped view models,
 * attaches the adapter and starts observing bookmarks. Each emission refills the shared list,
 * which both the adapter and the delete callback index by position. The adapter, given this
 * fragment as its listener, calls the onClickwithIdParameter overloads to delete a row, open a
 * bookmark, color a row, or fill a row label with a translation title or a surah or para name.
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

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListFacotry
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListViewModel
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerAayatListWithTranslation
import com.telnero.AlQuran.Translation.adapters.BookmarkTafseerAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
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

import kotlinx.android.synthetic.main.tafseer_bookmark_list.view.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

@Suppress("NAME_SHADOWING")
class BookMarkTranslation :Fragment(),KodeinAware,ClickListenerWihId  {

    override val kodein by kodein()
    /**
     * Lazy, so requireContext() runs on first use in onViewCreated, when the fragment is attached,
     * not at construction.
     */
    private val bookmarkTafseerAdatper: BookmarkTafseerAdapter by lazy {
        BookmarkTafseerAdapter(
            requireContext(),
            BookmarkType.TRANSLATION.value,
            this
        )
    }
    private lateinit var surahViewModel: SurahParaListViewModel
    /**
     * Holds the latest emitted bookmarks in adapter order, so a row position from the delete
     * callback picks the matching entity.
     */
    private val list = ArrayList<bookMarKEntitry>()
    private lateinit var viewModel: MainViewModel
    private lateinit var bookmarkViewModel: BookmarkViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tafseer_bookmark_list,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val database=QuranDatabase(requireActivity())
        val factory = MainFactory(MainRepository(database))
        val bookmarDatabase=BookmarkDatabase(requireActivity())
        val bookmarkFactory=BookmarkFacotry(BookmarkRepository(bookmarDatabase))
        val surahEntityFactory = SurahParaListFacotry(requireContext())
        // Scoped to the activity, so other fragments of the same activity get these same
        // instances; a factory is only used when no instance exists yet.
        viewModel = ViewModelProvider(requireActivity(), factory).get(MainViewModel::class.java)
        surahViewModel = ViewModelProvider(requireActivity(),surahEntityFactory).get(SurahParaListViewModel::class.java)
        bookmarkViewModel=ViewModelProvider(requireActivity(),bookmarkFactory).get(BookmarkViewModel::class.java)
        requireView().tafserList.adapter = bookmarkTafseerAdatper
        // The inflated layout has a search bar and share button that this screen does not use, so
        // both are hidden.
        requireView().search_layout.visibility=View.GONE
        requireView().btnShareBookmark.visibility=View.GONE
        getBookmarkTranslation()
    }

    /**
     * position indexes the list filled by the observer; the view model shows the confirmation
     * dialog with the two string resources as its texts.
     */
    override fun onClickwithIdParameter(position: Int, type: String) {
        // delete bookmark
        bookmarkViewModel.openDeleteDialog(requireContext(),list[position],requireActivity().getString(R.string.deleteBookmarkText),requireActivity().getString(R.string.doyouwanttodelete))


    }

    private fun getBookmarkTranslation() {
       // Observed with the view lifecycle as owner, so the observer is removed when this view is
       // destroyed and requireView() is only reached while the view exists.
       bookmarkViewModel.getAllBookMark(BookmarkType.TRANSLATION.value).observe(viewLifecycleOwner, Observer { it->
           if (it.size>0){
               // Cleared in both branches so the list never keeps rows from an earlier emission;
               // an empty emission leaves it empty and shows the no_ayat message.
               list.clear()
                requireView().no_ayat.visibility=View.GONE
           }else{
               list.clear()
                requireView().no_ayat.visibility=View.VISIBLE
           }
           // Replacing rather than appending keeps positions aligned: if a delete leaves 2 of 3
           // bookmarks, the list holds exactly those 2.
           list.addAll(it)
           bookmarkTafseerAdatper.addItem(list)
       })

    }

    override fun onClickwithIdParameter(position: Int, model: bookMarKEntitry) {
        // A type of "0" means a surah bookmark; any other value is treated as a para, the same
        // rule used when filling labels below.
        if(model.type=="0"){
            getSurahList(model)
        }
        else{
            getParaList(model)
        }
    }

    private fun openParaTafseerList(para: paraEntity, model: bookMarKEntitry) {
        val bundle= Bundle()
        bundle.putInt("surah_para", SurahParaType.PARAH.value)
        // Each !! throws if the bookmark lacks that field, and type.toInt() throws on a
        // non-numeric type; for type "0", colorIndex(0) sets the bar color and navigateType is 0.
        bundle.putInt("translation_type",model.tarjumaId!!)
        bundle.putInt("id",para.paraId)
        bundle.putString("surahName",para.paraName)
        bundle.putInt(Constant.BARCOLOR,surahViewModel.colorIndex(model.type!!.toInt()))
        bundle.putInt(Constant.navigateType,model.type!!.toInt())
        bundle.putInt(Constant.SCROLL_POSITION,model.scrollPositon!!)
        requireActivity().startActivity<TafseerAayatListWithTranslation>(bundle)
    }

    private fun openSurahTafseerList(surah: surahEntity, model: bookMarKEntitry) {
        val bundle= Bundle()
        bundle.putInt("surah_para", SurahParaType.SURAH.value)
        bundle.putInt("translation_type",model.tarjumaId!!)
        bundle.putInt("id",surah.surah_Id)
        bundle.putString("surahName",surah.surah_Name)
        bundle.putInt(Constant.BARCOLOR,surahViewModel.colorIndex(model.type!!.toInt()))
        bundle.putInt(Constant.navigateType,model.type!!.toInt())
        bundle.putInt(Constant.SCROLL_POSITION,model.scrollPositon!!)
        requireActivity().startActivity<TafseerAayatListWithTranslation>(bundle)

    }
    /**
     * Reified, so the target class comes from the type argument; the bundle is copied into the
     * intent as extras.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        Intent(this, T::class.java).run {
            putExtras(bundle)
            startActivity(this)
        }
    }

    private fun getParaList(model: bookMarKEntitry) {
        // The first lambda looks up the para by id and the second gets its result; !! throws if no
        // para matches the stored paraId.
        CoroutineTask.ioThenMain({viewModel.getParaNameFromId(model.paraId!!)}, {
            openParaTafseerList(it!!,model)
        })
    }

    private fun getSurahList(surahModel: bookMarKEntitry) {
        // Same pattern as the para case, keyed by surahId; a missing surah makes the !! throw.
        CoroutineTask.ioThenMain({viewModel.getSurahNameById(surahModel.surahId!!)}, {
            openSurahTafseerList(it!!,surahModel)
        })
    }

    override fun onClickwithIdParameter(
        position: Int,
        topBar: View?,
        textview: TextView?,
        fav: ImageView?
    ) {
        // Here position is only passed to colorIndex to pick the color for the row's top bar, text
        // and favorite icon.
        viewModel.colorViewsBookmark(topBar!!,textview!!,surahViewModel.colorIndex(position),fav,requireContext())

    }

    override fun onClickwithIdParameter(id: Int, type: Int?, tv: AppCompatTextView?) {
        // The id is looked up as a string, and the result is shown through toString(), so a null
        // title appears as the text "null".
        CoroutineTask.ioThenMain({viewModel.gettarjumaTitleFromId(id.toString())}, {
            tv!!.text=it.toString()
        })
    }

    /**
     * Fills a row label: surahId is used when suraparType is "0", otherwise paraId, which must
     * then be non-null.
     */
    override fun onClickwithIdParameter(surahId: Int, paraId: Int?, suraparType: String, tv: TextView?) {
        if(suraparType=="0"){
            CoroutineTask.ioThenMain({viewModel.getSurahNameById(surahId)}, {
                tv!!.text=it!!.surah_Name
            })
           }else{
            CoroutineTask.ioThenMain({viewModel.getParaNameFromId(paraId!!)}, {
                tv!!.text=it!!.paraName
            })
        }
     }

    }
