/*
 * Shows a go-to picker for a surah, a para or a verse number, and reports the pick to the host
 * activity through ClickListenerWihId. onViewCreated builds an activity-scoped MainViewModel,
 * attaches three GotoSuraParaList adapters, and loads surahs and paras with
 * CoroutineTask.ioThenMain. It then shows or hides inputs based on the from-read and selected-tab
 * arguments. Text watchers filter the in-memory lists into the adapters. onClickwithIdParameter,
 * the callback handed to each adapter, either forwards the pick at once (read mode) or narrows the
 * next step: para to its surahs, surah to its verse numbers, verse to the submit button.
 */
package com.telnero.AlQuran.Translation.reusables

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.adapters.GotoSuraParaList
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.model.GotoDialogListModel
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.variables.SurahParaType
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import kotlinx.android.synthetic.main.goto_dialog.view.*

class GotoDialog : DialogFragment(), ClickListenerWihId {

    // Assigned in onViewCreated before any loader or keyboard call uses it. It is scoped to the
    // activity, so the instance outlives this dialog.
    private lateinit var viewModel: MainViewModel
    // Starts as all surahs from getTotalSurah. getTotalSurahByid replaces it with only the chosen
    // para's surahs, so later name lookups and searches see that narrower list.
    var surahList = mutableListOf<GotoDialogListModel>()
    // Filled only by getTotalPara. It is never cleared, so it stays the full para list for the
    // dialog's life.
    var paralist = mutableListOf<GotoDialogListModel>()
    // Holds verse numbers 1 to the current surah's total. The submit check uses its size as the
    // upper bound for aayatIndex.
    var aayatList = mutableListOf<GotoDialogListModel>()
    // Sent to the host as the second argument on submit. It is set from the preselected-surah
    // argument or from a surah click.
    var surahId = 0
    // Each adapter gets this fragment as its listener. Its type is overwritten in onViewCreated.
    private val surahlistAdaper by lazy { GotoSuraParaList(this, 0) }
    private val paralistAdapter by lazy { GotoSuraParaList(this, 0) }
    private val aayatlistAdapter by lazy { GotoSuraParaList(this, 0) }
    // 0 means no valid verse. It is set by the verse field's first text watcher and by a verse
    // click.
    private var aayatIndex = 0

    // Set in onAttach to the host activity. It receives the final choice just after the dialog is
    // dismissed.
    private var mCallback: ClickListenerWihId? = null


    companion object {
        private const val EXTRA_SELECTED_SURAH = "selected_surah"
        private const val EXTRA_SELECTED_TAB = "selected_tab"
        private const val EXTRA_FROM_READ = "from_read"
        /**
         * fromRead must be passed despite its null default, because the !! throws otherwise. This
         * variant stores no surah, so a later getInt of the selected surah yields 0.
         */
        fun newInstance(fromRead: Int? = null, selectedTabPosition: Int): GotoDialog {
            val movieFormBottomSheetDialog = GotoDialog()
            val args = Bundle()
            args.putInt(EXTRA_FROM_READ, fromRead!!)
            args.putInt(EXTRA_SELECTED_TAB, selectedTabPosition)
            movieFormBottomSheetDialog.arguments = args
            return movieFormBottomSheetDialog

        }

        /**
         * The stored surah is read back only when not in read mode and the tab is 0. In that case
         * it preselects the surah and loads its verses.
         */
        fun newInstance(
            fromRead: Int? = null,
            selectedTabPosition: Int,
            selectedSurah: Int
        ): GotoDialog {
            val movieFormBottomSheetDialog = GotoDialog()
            val args = Bundle()
            args.putInt(EXTRA_FROM_READ, fromRead!!)
            args.putInt(EXTRA_SELECTED_TAB, selectedTabPosition)
            args.putInt(EXTRA_SELECTED_SURAH, selectedSurah)
            movieFormBottomSheetDialog.arguments = args
            return movieFormBottomSheetDialog

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window itself transparent so only the inflated layout's own background is
        // drawn.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.goto_dialog, container)
    }

    // Runs on every resume, so the full-width, content-height size is reapplied after the dialog
    // is shown again.
    override fun onResume() {
        super.onResume()
        val window = dialog!!.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height= WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    // Fails at attach time with a ClassCastException if the host does not implement
    // ClickListenerWihId, rather than later when mCallback is used.
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (context !is ClickListenerWihId) {
            throw ClassCastException("$context must implemenet MyListFragment.ClickListenerWihId")
        }
        mCallback = context as ClickListenerWihId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The database, repository and factory are built on every view creation. ViewModelProvider
        // reuses an existing activity MainViewModel if one exists.
        val quranDatabase = QuranDatabase(requireActivity())
        val bookReopsitory = MainRepository(quranDatabase)
        val factory = MainFactory(bookReopsitory)
        viewModel = ViewModelProvider(requireActivity(), factory).get(MainViewModel::class.java)
        surahlistAdaper.type = 0
        paralistAdapter.type = 1
        aayatlistAdapter.type = 2
        // type tells the three adapters apart as surah 0, para 1 and verse 2.
        requireView().sura_list.adapter = surahlistAdaper
        requireView().para_list.adapter = paralistAdapter
        requireView().aayat_list_number.adapter = aayatlistAdapter
        // The load is asynchronous, and its callback reads the same arguments. The visibility
        // changes below run before the result arrives.
        getTotalSurah()
        requireView().surahSearch.typeface =
            TypeFaceManager.get(requireActivity(), "Al_Qalam_Quran_Majeed_Web2_D_new.otf")
        requireView().paraSearch.typeface =
            TypeFaceManager.get(requireActivity(), "Al_Qalam_Quran_Majeed_Web2_D_new.otf")
        // In read mode the verse field, verse list and search button are hidden, because any surah
        // or para click dismisses at once.
        if (arguments != null && arguments?.getInt(EXTRA_FROM_READ) == ReadORTafseer.READ.value) {
            requireView().ayat_Search_cardview.visibility = View.GONE
            requireView().aayat_list_number.visibility = View.GONE
            requireView().button_Search_cardview.visibility = View.GONE
            requireView().dilog_heading.text = applyResource(requireContext()).getString(R.string.go_to_Dialog_heading)
        } else {
            requireView().dilog_heading.text = applyResource(requireContext()).getString(R.string.go_to_Dialog_heading2)
            // Tabs 1 and 0 both hide the para input and focus the surah field, and tab 0 also
            // preselects a surah in getTotalSurah. Any other tab keeps the para input and disables
            // the verse and surah fields until a para is clicked.
            if (arguments != null && arguments?.getInt(EXTRA_SELECTED_TAB) == 1) {
                requireView().para_Search_cardview.visibility = View.GONE
                requireView().para_list.visibility = View.GONE
                openKeyboard(requireView().surahSearch)
            } else if (arguments != null && arguments?.getInt(EXTRA_SELECTED_TAB) == 0) {
                requireView().para_Search_cardview.visibility = View.GONE
                requireView().para_list.visibility = View.GONE
                openKeyboard(requireView().surahSearch)
            } else {
                openKeyboard(requireView().paraSearch)
                requireView().aayat_surah.isEnabled = false
                requireView().surahSearch.isEnabled = false
            }
        }
        // Shows the system soft keyboard for the verse field only while that field is enabled and
        // focusable. post delays the request until the focus change has been handled.
        requireView().aayat_surah.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus && requireView().aayat_surah.isEnabled && requireView().aayat_surah.isFocusable) {
                    requireView().aayat_surah.post {
                        val imm =
                            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(
                            requireView().aayat_surah,
                            InputMethodManager.SHOW_IMPLICIT
                        )
                    }
                }
            }
        // Called after the visibility setup above, so the listeners only react to later user input
        // and clicks.
        listener()
        getTotalPara()
        backPress()
    }

    // result!! throws if the query returns null. The list is cleared first so that a reload does
    // not duplicate entries.
    private fun getTotalSurah() {
        CoroutineTask.ioThenMain({
            viewModel.getAllSurahlist()
        }, { result ->
            surahList.clear()
            result!!.forEach {
                surahList.add(GotoDialogListModel(it.surah_Id, it.searchsurahno, it.searchsurahname))
            }
            // In tafseer mode on tab 0, the argument surah is preselected. For example,
            // selectedSurah 2 puts surah 2's name in the search field, sets surahId to 2 and loads
            // its verse count.
            if (!(arguments != null && arguments?.getInt(EXTRA_FROM_READ) == ReadORTafseer.READ.value)) {
                if (arguments != null && arguments?.getInt(EXTRA_SELECTED_TAB) == 0) {
                    val id: Int = arguments?.getInt(EXTRA_SELECTED_SURAH)!!
                    setSurahNameById(id)
                    // This must come after setSurahNameById. setText fires the surahSearch
                    // watcher, which makes sura_list visible again.
                    requireView().sura_list.visibility = View.GONE
                    surahId = arguments?.getInt(EXTRA_SELECTED_SURAH)!!
                    getTotalAayatOfSurah(surahId)
                }
            }
            notifyList(surahList, surahlistAdaper)
        })
    }

    // The first Back press is consumed and handed to the view model along with the custom keyboard
    // view. The listener then removes itself, so the next Back press gets the dialog's default
    // handling. Other keys return false and pass through.
    private fun backPress() {
        dialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    val keyboardView = requireView().keyboardView
                    viewModel.customKeyboadsetVisiblity(keyboardView, this@GotoDialog)
                    this@GotoDialog.dialog!!.setOnKeyListener(null)
                    return true
                }
                return false
            }
        })
    }

    // Hands the layout's custom keyboardView and the target field to the view model, which decides
    // how input reaches the field.
    private fun openKeyboard(editText: EditText) {
        val keyboardView = requireView().keyboardView
        viewModel.openCustomkeybaord(this, keyboardView, editText)
    }

    private fun listener() {
        // An empty field shows EMPTY_FIELD. Otherwise aayatIndex must lie in 1..aayatList.size;
        // for example, 8 in a 7-verse surah shows WRONG_VALUE. The dialog is dismissed before the
        // host is told the verse and surahId.
        requireView().submit_btn.setOnClickListener {
            val isAyatNumberEmpty =
                requireView().aayat_surah.text.toString() == ""
            if (!isAyatNumberEmpty) {
                if (aayatIndex != 0 && aayatIndex <= aayatList.size) {
                    dismiss()
                    mCallback!!.onClickwithIdParameter(aayatIndex, surahId)
                } else {
                    viewModel.Toast(requireContext(), Constant.WRONG_VALUE)
                }
            } else {
                viewModel.Toast(
                    requireContext(),
                    Constant.EMPTY_FIELD
                )
            }

        }
        // Opening a list always reloads the full list into its adapter, which discards any filter
        // typed earlier.
        requireView().para_list_dropdown.setOnClickListener {
            if (requireView().para_list.visibility == View.GONE) {
                requireView().para_list.visibility = View.VISIBLE
                notifyList(paralist, paralistAdapter)
            } else {
                requireView().para_list.visibility = View.GONE
            }
        }
        requireView().sura_list_dropdown.setOnClickListener {
            if (requireView().sura_list.visibility == View.GONE) {
                requireView().sura_list.visibility = View.VISIBLE
                notifyList(surahList, surahlistAdaper)
            } else {
                requireView().sura_list.visibility = View.GONE
            }
        }
        requireView().aayat_surah_arrow.setOnClickListener {
            if (requireView().aayat_list_number.visibility == View.VISIBLE) {
                requireView().aayat_list_number.visibility = View.GONE
            } else {
                requireView().aayat_list_number.visibility = View.VISIBLE
                notifyList(aayatList, aayatlistAdapter)
            }
        }

        // Returning false lets the EditText still process the touch normally after the custom
        // keyboard is opened.
        requireView().paraSearch.setOnTouchListener { v, event ->
            openKeyboard(requireView().paraSearch)
            return@setOnTouchListener false
        }
        requireView().surahSearch.setOnTouchListener { v, event ->
            openKeyboard(requireView().surahSearch)
            return@setOnTouchListener false
        }
        // Clearing the field leaves aayatIndex at its old value, but submit rejects empty text
        // before checking aayatIndex.
        requireView().aayat_surah.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        try {
                            // Input that does not parse as an Int resets aayatIndex to 0, so it
                            // fails the range check on submit.
                            aayatIndex = s.toString().toInt()
                        } catch (E: Exception) {
                            aayatIndex = 0
                        }

                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Empty text sends an empty list, which clears the para results. Any other text makes the
        // list visible and shows only matches.
        requireView().paraSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filterPara = mutableListOf<GotoDialogListModel>()
                if (s.toString() != "") {
                    requireView().para_list.visibility = View.VISIBLE
                    filterPara.addAll(paralist.filterByCategory(s.toString()).toMutableList())
                    notifyList(filterPara, paralistAdapter)
                } else {
                    notifyList(filterPara, paralistAdapter)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        requireView().surahSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filterSurah = mutableListOf<GotoDialogListModel>()
                if (s.toString() != "") {
                    requireView().sura_list.visibility = View.VISIBLE
                    filterSurah.addAll(surahList.filterByCategory(s.toString()).toMutableList())
                    notifyList(filterSurah, surahlistAdaper)
                } else {
                    notifyList(filterSurah, surahlistAdaper)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // This is a second watcher on the same verse field, and both run on each change.
        // Programmatic setText in onClickwithIdParameter also triggers it and makes the verse list
        // visible.
        requireView().aayat_surah.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val filterAayatList = mutableListOf<GotoDialogListModel>()
                if (s.toString() != "") {
                    requireView().aayat_list_number.visibility = View.VISIBLE
                    filterAayatList.addAll(aayatList.filterByCategory(s.toString()).toMutableList())
                    notifyList(filterAayatList, aayatlistAdapter)
                } else {
                    notifyList(filterAayatList, aayatlistAdapter)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        requireView().close_dialog.setOnClickListener {
            dismiss()
        }
    }

    private fun notifyList(filterList: List<GotoDialogListModel>, adapter: GotoSuraParaList) {
        adapter.addItem(filterList)
    }

    // Appends without clearing and is called once per onViewCreated. result!! throws if the query
    // returns null.
    private fun getTotalPara() {
        CoroutineTask.ioThenMain({
            viewModel.getAllParaList()
        }, { result ->
            result!!.forEach {
                paralist.add(GotoDialogListModel(it.paraId, it.search_para_no, it.search_para_name))
            }
        })
    }

    // Replaces surahList with the surahs linked to the para id. Each result nests its surah fields
    // under surahName.
    private fun getTotalSurahByid(id: Int) {
        CoroutineTask.ioThenMain({
            viewModel.getAllSurahListFromParaId(id)
        }, { result ->
            surahList.clear()
            result!!.forEach {
                surahList.add(
                    GotoDialogListModel(
                        it.surahName.surah_Id,
                        it.surahName.searchsurahno,
                        it.surahName.searchsurahname
                    )
                )
            }
            notifyList(surahList, surahlistAdaper)
        })
    }

    // comeFrom chooses the branch: SURAH, PARAH, or otherwise a verse. Setting the search text
    // fires the matching watcher, which filters and shows that list.
    override fun onClickwithIdParameter(id: Int, index: Int, comeFrom: Int) {
        if (comeFrom == SurahParaType.SURAH.value) {
            setSurahNameById(id)
        } else if (comeFrom == SurahParaType.PARAH.value) {
            paralist.forEach {
                if (it.id == id) {
                    requireView().paraSearch.setText(it.name)
                }
            }
        } else {
            requireView().aayat_surah.setText(id.toString())
        }
        // In read mode the host receives the clicked id, READ.value and comeFrom, and the dialog
        // is closed first.
        if (arguments != null && arguments?.getInt(EXTRA_FROM_READ) == ReadORTafseer.READ.value) {
            dismiss()
            mCallback!!.onClickwithIdParameter(id, ReadORTafseer.READ.value, comeFrom)
        } else {
            // A para click enables the surah field and narrows it to that para's surahs. A surah
            // click records surahId and loads its verse numbers.
            if (comeFrom == SurahParaType.PARAH.value) {
                requireView().surahSearch.isEnabled = true
                getTotalSurahByid(id)
            } else if (comeFrom == SurahParaType.SURAH.value) {
                surahId = id
                getTotalAayatOfSurah(id)
            } else {
                // The verse list is hidden after setText at 384 has made it visible through the
                // watcher.
                requireView().button_Search_cardview.visibility = View.VISIBLE
                requireView().aayat_list_number.visibility = View.GONE
                aayatIndex = id

            }
        }
    }

    // Scans the current surahList. If no id matches, the search text is left as it was, so this
    // needs the list loaded first.
    private fun setSurahNameById(id: Int) {
        surahList.forEach {
            if (it.id == id) {
                requireView().surahSearch.setText(it.name)
            }
        }
    }

    // A null result changes nothing, and the verse field stays disabled. A surah with 7 verses
    // gives items (1,"1","") through (7,"7","").
    private fun getTotalAayatOfSurah(id: Int) {
        CoroutineTask.ioThenMain<surahEntity?>({
            viewModel.getSurahNameById(id)
        }, { result ->
            if (result != null) {
                requireView().aayat_surah.isEnabled = true
                aayatList.clear()
                for (i in 1..result.surah_TotalAyaat) {
                    aayatList.add(GotoDialogListModel(i, i.toString(), ""))
                }
                notifyList(aayatList, aayatlistAdapter)
            }
        })
    }

    // Chooses the field to match per item. Text not matching NUMBERREGIX is compared with the
    // name. Text that matches and is all '0'..'9' digits is compared with the id. Other matching
    // text is compared with number. TRIM_REGEX matches are removed from the field but not from
    // search, and a substring test follows, so "2" on ids matches 2, 12 and 20.
    fun List<GotoDialogListModel>.filterByCategory(search: String): List<GotoDialogListModel> {
        val filteredList = mutableListOf<GotoDialogListModel>()
        this.forEach {
            val rmSpclChar = if (!search.matches(Regex(Constant.NUMBERREGIX))) {
                it.name.replace(Constant.TRIM_REGEX!!.toRegex(), "")
            } else if (isEngNumber(search)) {
                it.id.toString().replace(Constant.TRIM_REGEX!!.toRegex(), "")
            } else {
                it.number.replace(Constant.TRIM_REGEX!!.toRegex(), "")
            }
            if (rmSpclChar.contains(search)) {
                filteredList.add(it)
            }
        }

        return filteredList
    }

    // Keeps only '0'..'9' characters and compares lengths. For example, "12" gives true and "1a"
    // gives false, and an empty string gives true.
    fun isEngNumber(inputStr: String): Boolean {
        val agrToString = inputStr.filter { it in '0'..'9' }.toString()
        return agrToString.length == inputStr.length
    }
}
