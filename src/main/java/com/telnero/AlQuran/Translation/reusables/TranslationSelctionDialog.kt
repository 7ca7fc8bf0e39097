/*
 * Presents a list of translation types; the chosen id is stored under the "translation_type"
 * preference and then reported either to a target fragment or to the host activity. newInstance
 * packs a source screen value and a current index into the arguments. onViewCreated reads them to
 * pick which MainViewModel list to load and whether to show the checkbox row. The dialog passes
 * itself to the adapter as its ClickListenerWihId, and onClickwithIdParameter saves the id,
 * notifies and dismisses.
 */
package com.telnero.AlQuran.Translation.reusables

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.adapters.TranslationTypeSelectionAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.data.qurandb.translationType
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class TranslationSelctionDialog : DialogFragment(), KodeinAware, ClickListenerWihId {

    companion object {
        private const val EXTRA_FROM = "from"
        private const val CURRENT_INDEX = "currentIndex"

        /**
         * Both values go into the fragment arguments, which are restored if the fragment is
         * recreated; a null from throws at the !! here.
         */
        fun newInstance(from: Int? = null, currentIndex: Int): TranslationSelctionDialog {
            return TranslationSelctionDialog().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_FROM, from!!)
                    putInt(CURRENT_INDEX, currentIndex)
                }
            }
        }
    }

    /**
     * Kodein container required by KodeinAware.
     */
    override val kodein: Kodein by kodein()
    /**
     * Built on first use, once the fragment has a context; this dialog is its click listener.
     */
    private val selectTranslationDialog: TranslationTypeSelectionAdapter by lazy {
        TranslationTypeSelectionAdapter(
            requireContext(),
            this
        )
    }
    private var mCallback: ClickListenerWihId? = null
    private lateinit var viewModel: MainViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mCallback is used only when no target fragment is set.
        mCallback = if (context is ClickListenerWihId) context else throw ClassCastException(
            context.toString() + " must implemenet MyListFragment.ClickListenerWihId"
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.translation_selection_layout, container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the repository chain by hand. The ViewModel is scoped to the activity, so a
        // MainViewModel already held there is reused and the factory matters only the first time.
        val application = QuranDatabase(requireActivity())
        val mainRepository = MainRepository(application)
        val factory = MainFactory(mainRepository)
        viewModel = ViewModelProvider(requireActivity(), factory).get(
            MainViewModel::class.java
        )
        // Marks the saved translation as current, using 1 when none has been saved.
        selectTranslationDialog.setCurrentSelectedTranslation(
            getIntPreference(
                requireContext(),
                "translation_type", 1
            )
        )
        view.findViewById<RecyclerView>(R.id.translation_list).adapter = selectTranslationDialog
        // The checkbox row is shown only when currentIndex is 1; otherwise it keeps the layout's
        // own visibility.
        if (requireArguments().getInt(CURRENT_INDEX) == 1)
            view.findViewById<LinearLayout>(R.id.checkbox_layout).visibility = View.VISIBLE
        // The first block yields the list, off the main thread; the second receives it on the main
        // thread and fills the adapter.
        CoroutineTask.ioThenMain(
            {
                val from: Int = requireArguments().getInt(EXTRA_FROM)
                // A READ source gets translationByName; any other from value gets the tafseer
                // detail page list.
                if (from == ReadORTafseer.READ.value) {
                    viewModel.translationByName

                } else viewModel.translationNameForTafseerDetailPage

            },
            { result: List<translationType>? ->
                selectTranslationDialog.addItem(result!!)
            }
        )


        // Checking writes false to the preference and unchecking writes true again.
        view.findViewById<AppCompatCheckBox>(R.id.cb_show).setOnCheckedChangeListener { buttonView, isChecked ->
            setPreference(requireActivity(), Constant.TranslationDialog, !isChecked)
        }

    }


    override fun onResume() {
        super.onResume()
        // Returns early if the dialog has no window; otherwise the dialog spans the full width and
        // its height wraps the list.
        val window: Window = dialog!!.window ?: return
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams as WindowManager.LayoutParams

    }


    override fun onClickwithIdParameter(id: Int) {
        // Saved first, so the choice persists whichever path is notified below.
        setPreference(requireActivity(), "translation_type", id)
        if (targetFragment != null) {
            val intent = Intent()
            // The empty Intent carries no id, so a target fragment receives only RESULT_OK and the
            // choice reaches it solely through the saved preference.
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        } else {
            // With no target fragment, the id goes to the host activity captured in onAttach.
            mCallback!!.onClickwithIdParameter(id)
        }
        // Closes the dialog after either path has been notified.
        dismiss()

    }

}
