/*
 * Shows the surahs in a list and opens a reading or a tafseer screen when one is tapped. The list
 * is loaded on an IO thread and copied into surahList on the main thread. The adapter calls back
 * through the ClickListenerWihId overloads: one for row taps, one to set the favourite icon and
 * one to colour a row. In tafseer mode, if the translation dialog preference is set, the tapped
 * position is kept in currentPositon until the dialog's result reaches onActivityResult. The three
 * view models are scoped to the host activity.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaList
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListFacotry
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListViewModel
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerAayatListWithTranslation
import com.telnero.AlQuran.Translation.adapters.SurahListAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.factories.BookmarkFacotry
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.reusables.TranslationSelctionDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class SurahList() : Fragment(),KodeinAware,ClickListenerWihId
{
    // Kept in the arguments, so that a fragment the system recreates still has it.
    constructor(navigationType: Int) : this() { arguments = Bundle().apply { putInt(Constant.navigateType, navigationType) } }
    // Read from the arguments on each access; if the fragment was built with the no-arg
    // constructor and no arguments were set, requireArguments throws.
    val navigationType get() = requireArguments().getInt(Constant.navigateType)
    override val kodein by kodein()
    private lateinit var viewModel: MainViewModel
    private lateinit var surahViewModel: SurahParaListViewModel
    private lateinit var bookmarkViewModel: BookmarkViewModel
    // Adapter positions are used as indexes into this list, which holds the same rows, in the same
    // order, that getSurahList hands to the adapter.
    private val surahList=ArrayList<surahEntity>()
    var color:Int = 0
    // Set before the translation dialog is shown and read back in onActivityResult, since the
    // dialog result carries no position.
    var currentPositon:Int = 0
    // Lazy, so requireActivity is not called before the fragment is attached; its first use is in
    // onViewCreated.
    private val surah_list_adapter:SurahListAdapter by lazy {
        SurahListAdapter(requireActivity(),this,navigationType)
    }

    // In READ mode the surah opens directly; otherwise the tafseer list opens, with the
    // translation dialog first when the TranslationDialog preference is set.
    override fun onClickwithIdParameter(position:Int)
    {
        if(navigationType == ReadORTafseer.READ.value)
        {
            var bundle=Bundle()
            bundle.apply {
                putInt("surah_para", SurahParaType.SURAH.value)
                putInt("id",surahList.get(position).surah_Id)
            }
            (activity as SurahParaList).startActivity<Quran_Kareem_Read>(bundle)
        }
        else
            if(isPreference(requireActivity(),Constant.TranslationDialog))
            {
                currentPositon= position
                openTranslationSelectionDialog(TranslationSelctionDialog.newInstance(ReadORTafseer.READ.value,1))
            }
            else
                openTafseerList(position,"translation_type")
    }


    // Looks the surah up in the bookmarks on an IO thread; any non-empty result shows the filled
    // icon, and a null result throws at it!!.
    override fun onClickwithIdParameter(surahId: Int,fav:ImageView) {
        CoroutineTask.ioThenMain(
            { bookmarkViewModel.isFav(surahId)},
            {
                if (it!!.size>0)
                    fav.setImageResource(R.drawable.fav)
                else fav.setImageResource(R.drawable.unfav)

            }
        )
    }


    // The colour index comes from the row position; viewtopbar and textview must be non-null here,
    // while fav may be null.
    override fun onClickwithIdParameter(position: Int,viewtopbar:View?,textview: TextView?,fav:ImageView?) {
        color = surahViewModel.colorIndex(position)
        viewModel.colorViews(viewtopbar!!,textview!!,color,fav,requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val rootview=inflater.inflate(R.layout.surah_parah_list, container, false)
        return rootview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The databases and factories are built on every view creation, but a factory is used only
        // if the activity has no view model of that class yet.
        val quranDatabase = QuranDatabase(requireActivity())
        val mainRepository = MainRepository(quranDatabase)
        val bookmarkDatabase=BookmarkDatabase(requireActivity())
        val bookmarkRepository=BookmarkRepository(bookmarkDatabase)
        val factory =MainFactory(mainRepository)
        val surahfactory=SurahParaListFacotry(requireContext())
        val bookmark_factory=BookmarkFacotry(bookmarkRepository)

        // Scoped to the activity, so other fragments there that ask for the same class get these
        // same instances.
        viewModel=ViewModelProvider(requireActivity(),factory).get(MainViewModel::class.java)
        surahViewModel=ViewModelProvider(requireActivity(),surahfactory).get(SurahParaListViewModel::class.java)
        bookmarkViewModel=ViewModelProvider(requireActivity(),bookmark_factory).get(BookmarkViewModel::class.java)

        requireView().findViewById<RecyclerView>(R.id.name_list).apply {
            adapter=surah_list_adapter
        }
        getSurahList()
 }

   private fun getSurahList()
   {
       // Clearing before addAll makes a reload replace the rows instead of appending duplicates; a
       // null result throws at it!!.
       CoroutineTask.ioThenMain(
           {viewModel.getAllSurahlist()},
           { it->
               surahList.clear()
               surahList.addAll(it!!)
                surah_list_adapter.addItem(surahList)
           }
       )
   }

 override fun onResume() {
     super.onResume()
     // Runs each time the fragment resumes, including when the user comes back from an activity it
     // started.
     surah_list_adapter.NotifyList()
 }


    private fun openTranslationSelectionDialog(dialog: DialogFragment)
    {
        // Request code 0 here must match the 0 branch in onActivityResult, which is where the
        // dialog's result is delivered.
        dialog.setTargetFragment(this@SurahList, 0)
        dialog.show(requireActivity().supportFragmentManager, "editLocation")
    }

    // Request code 0 comes back from the translation selection dialog
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Neither resultCode nor data is checked, so any result sent with request code 0 opens the
        // tafseer list for currentPositon.
        when(requestCode)
        {
            0-> openTafseerList(currentPositon,"translation_type")
        }
    }

     // Reified T allows T::class.java to be used; callers cast the host to SurahParaList, so any
     // other host activity throws ClassCastException.
     inline fun <reified T: Activity> Activity.startActivity(bundle: Bundle)
     {
         val intent=Intent(this,T::class.java)
         intent.putExtras(bundle)
         startActivity(intent)
     }

     private fun openTafseerList(position: Int, translation_type: String)
     {
         var bundle=Bundle()
         bundle.apply {
             putInt("surah_para", SurahParaType.SURAH.value)
             // Falls back to Constant.DEFAULT_TRANSLATION_TYPE when no translation type has been
             // stored yet.
             putInt("translation_type",getIntPreference(requireActivity(),"translation_type",Constant.DEFAULT_TRANSLATION_TYPE))
             putInt("id",surahList.get(position).surah_Id)
             putString("surahName",surahList.get(position).surah_Name)
             // Same colorIndex call as the row colouring, so the opened screen gets the colour of
             // the tapped row.
             putInt(Constant.BARCOLOR,surahViewModel.colorIndex(position))
             putInt(Constant.navigateType, navigationType)
             putInt(Constant.SELECTED_TAB, SurahParaType.SURAH.value)
         }
         (activity as SurahParaList).startActivity<TafseerAayatListWithTranslation>(bundle)
     }
}
