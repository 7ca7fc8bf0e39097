/*
 * Lists the Quran's paras and sends a tapped para either to the reading screen or to its tafseer
 * list, depending on the navigation type kept in the arguments. onViewCreated gets view models
 * scoped to the activity, attaches the adapter and loads the paras in the background. The fragment
 * is given to the adapter as its click listener, both for colouring rows and for reporting taps.
 * Taps are row positions that index paraList, so the list must be loaded before a tap resolves. In
 * tafseer mode with the dialog preference set, the position waits in currentIndex until the dialog
 * returns with request code 0.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListFacotry
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListViewModel
import com.telnero.AlQuran.Translation.activities.quran_read_content.qurankareem_read.Quran_Kareem_Read
import com.telnero.AlQuran.Translation.activities.tafseerContent.TafseerAayatListWithTranslation
import com.telnero.AlQuran.Translation.adapters.ParaListAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.isPreference
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.reusables.TranslationSelctionDialog
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class ParaList() : Fragment(), KodeinAware,
    ClickListenerWihId {
    // Kept in the arguments, so that a fragment the system recreates still has it.
    constructor(navigationType: Int, callBack: ClickListenerWihId) : this() {
        arguments = Bundle().apply { putInt(Constant.navigateType, navigationType) }
        this.callBack = callBack
    }
    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was built
     * with no arguments.
     */
    val navigationType get() = requireArguments().getInt(Constant.navigateType)
    var callBack: ClickListenerWihId? = null
    /**
     * Holds the tapped position while the translation dialog is open, so onActivityResult knows
     * which para to open.
     */
    var currentIndex = 0
    override val kodein: Kodein by kodein()
    private lateinit var viewModel: MainViewModel
    private lateinit var surahViewModel: SurahParaListViewModel
    private val paraList = arrayListOf<paraEntity>()
    /**
     * Built on first access, which needs an attached activity, so it is first touched in
     * onViewCreated and not earlier.
     */
    private val surah_list_adapter: ParaListAdapter by lazy {
        ParaListAdapter(
            requireActivity(),
            this,
            navigationType
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.surah_parah_list,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val translationDatabase = QuranDatabase(requireActivity())
        val mainRepository = MainRepository(translationDatabase)
        val mainFactory = MainFactory(mainRepository)
        val factotry=SurahParaListFacotry(requireContext())
        // Both view models are scoped to the activity, so an existing instance is reused and its
        // factory only matters the first time.
        viewModel = ViewModelProvider(requireActivity(), mainFactory)
            .get(MainViewModel::class.java)
        surahViewModel = ViewModelProvider(requireActivity(), factotry)
            .get(SurahParaListViewModel::class.java)
        requireView().findViewById<RecyclerView>(R.id.name_list).adapter = surah_list_adapter
        paraList()
    }

    private fun paraList() {
        CoroutineTask.ioThenMain({
            viewModel.getAllParaList()
        }, {
            // Items replace any loaded earlier, so a rebuilt view lists each para once. A null
            // result throws here.
            paraList.clear()
            paraList.addAll(it!!)
            surah_list_adapter.addItem(paraList)
        })
    }
    /**
     * Maps a colour resource to its matching pair of drawables: R.color.green gives the green
     * curved background and fav_green. Any colour not listed, blue, green or purple, falls through
     * to the red pair.
     */
    private fun colorViews(upperBar: View, imgIndicator: TextView, color: Int, fav: ImageView) {
        upperBar.setBackgroundColor(ContextCompat.getColor(requireContext(), color))
        val img: Int
        val fImg: Int
        when (color) {
            R.color.blue -> {
                img = R.drawable.bg_curved_from_bottom_blue
                fImg = R.drawable.fav_blue
            }
            R.color.green -> {
                img = R.drawable.bg_curved_from_bottom_green
                fImg = R.drawable.fav_green
            }
            R.color.purple -> {
                img = R.drawable.bg_curved_from_bottom_purple
                fImg = R.drawable.fav_purple
            }
            else -> {
                img = R.drawable.bg_curved_from_bottom_red
                fImg = R.drawable.fav_red
            }
        }
        imgIndicator.background = ContextCompat.getDrawable(requireContext(), img)
        fav.setImageResource(fImg)
    }
    override fun onClickwithIdParameter(paraId: Int) {
        // READ mode opens the reading screen directly; every other navigation type goes down the
        // tafseer path.
        if (navigationType== ReadORTafseer.READ.value){
            val i= Intent(requireContext(), Quran_Kareem_Read::class.java)
            i.putExtra("surah_para",SurahParaType.PARAH.value)
            // paraId here is a row position, so the entry's own paraId is what the reader
            // receives; a position past the loaded list throws.
            i.putExtra("id",paraList[paraId].paraId)
            startActivity(i)
        }else{
            // With the preference set, the tafseer list opens only after the dialog answers;
            // otherwise it opens at once.
            if (requireActivity().isPreference(Constant.TranslationDialog)){
                currentIndex=paraId
                openTranslationSelectionDialog(TranslationSelctionDialog.newInstance(ReadORTafseer.READ.value,1))
            }else{
                openTafseerList(paraId,"translation_type")
            }
        }
    }

    private fun openTafseerList(paraId: Int, translation_type: String) {
        val bundle = Bundle()
        bundle.putInt("surah_para", SurahParaType.PARAH.value)
        // The translation type comes from the saved preference, falling back to
        // Constant.DEFAULT_TRANSLATION_TYPE when none is stored.
        bundle.putInt("translation_type",requireActivity().getIntPreference("translation_type",Constant.DEFAULT_TRANSLATION_TYPE))
        bundle.putInt("id",paraList[paraId].paraId)
        bundle.putString("surahName", paraList[paraId].paraName)
        // Uses the same colorIndex(position) that colours the row, so the next screen's bar
        // matches the tapped row.
        bundle.putInt(Constant.BARCOLOR, surahViewModel.colorIndex(paraId))
        bundle.putInt(Constant.navigateType, navigationType)
        bundle.putInt(Constant.SELECTED_TAB, SurahParaType.PARAH.value)
        requireActivity().startActivity<TafseerAayatListWithTranslation>(bundle)
    }
    /**
     * Called per row to colour it; any null view throws at the !! below.
     */
    override fun onClickwithIdParameter(
        position: Int,
        topBar: View?,
        textview: TextView?,
        fav: ImageView?
    ) {
        val checkColor = surahViewModel.colorIndex(position)
        colorViews(topBar!!, textview!!, checkColor, fav!!)
    }
    private fun openTranslationSelectionDialog(dialog: DialogFragment) {
        // Request code 0 ties the dialog's result to the branch in onActivityResult below.
        dialog.setTargetFragment(this, 0)
        dialog.show(requireActivity().supportFragmentManager, "editLocation")
    }
    // Request code 0 comes back from the translation selection dialog
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            0->{
                // Uses the position saved in currentIndex before the dialog was shown.
                openTafseerList(currentIndex,"translation_type")
            }
        }
    }

    /**
     * Builds an Intent for activity type T, copies every entry of the bundle into its extras and
     * starts it from the receiving activity.
     */
    inline fun <reified T : Activity> Activity.startActivity(bundle: Bundle) {
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        this.startActivity(intent)
    }
}
