/*
 * Shows a dialog that lists rukus numbered from 1 up to a count passed in its arguments, and hands
 * the picked ruku back to the host activity. onAttach stores the activity as the callback.
 * onViewCreated gets the activity-scoped SurahParaListViewModel and fills the RecyclerView. The
 * adapter calls back into this dialog, which passes the selection on to the activity and then
 * dismisses.
 */
package com.telnero.AlQuran.Translation.reusables

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListFacotry
import com.telnero.AlQuran.Translation.activities.quran_read_content.arabic_read.SurahParaListViewModel
import com.telnero.AlQuran.Translation.adapters.RukuListDialogAdapter
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.model.RukuListModel

class RukuListDialog : DialogFragment(), ClickListenerWihId {

    /**
     * Lazy, so requireContext is read only after the fragment is attached; the adapter gets this
     * dialog as its click listener.
     */
    private val rukuAdapter by lazy {
        RukuListDialogAdapter(requireContext(), this)
    }
    private lateinit var surahViewModel: SurahParaListViewModel
    private var mCallback: ClickListenerWihId? = null
    var rukuNumber: ArrayList<RukuListModel> = ArrayList()
    companion object {

        private const val EXTRA_TOTAL_RUKU = "total_ruku"

        // When ruku is null no key is stored, so the later getInt on the bundle returns 0 and the
        // list stays empty.
        fun newInstance(ruku : Int? = null): RukuListDialog {
            val fragment = RukuListDialog()
            val args = Bundle()
            if (ruku != null)
            args.putInt(EXTRA_TOTAL_RUKU, ruku)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Passes the tapped ruku index on to the host activity, then closes the dialog.
     */
    override fun onClickwithIdParameter(index: Int) {
        Toast.makeText(requireContext(), index.toString(),Toast.LENGTH_LONG).show()
        mCallback!!.onClickwithIdParameter(index)
        dismiss()
    }

    override fun onClickwithIdParameter(index: Int, lastPosition: Int) {
        mCallback!!.onClickwithIdParameter(index, lastPosition)
        dismiss()
    }

    /**
     * Row-colouring callback: the view model maps the position to a colour resource id, and
     * colorViews resolves it and paints the row's top bar.
     */
    override fun onClickwithIdParameter(position: Int, topBar: View?, textView: TextView?) {
        val color = surahViewModel.colorIndex(position)
        colorViews(topBar!!, color)
    }

    private fun colorViews(upperBar: View, color: Int) {
        upperBar.setBackgroundColor(ContextCompat.getColor(requireContext(), color))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ruku_list, container)
    }

    /**
     * Set in onResume, once the dialog window exists, so the dialog spans the screen width and is
     * only as tall as its content.
     */
    override fun onResume() {
        super.onResume()
        val window = requireDialog().window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // The host activity must implement ClickListenerWihId; any other host fails here with
        // ClassCastException, before any selection can be passed on.
        if (context is ClickListenerWihId) mCallback = context as ClickListenerWihId? else throw ClassCastException(context.toString() + " must implemenet MyListFragment.ClickListenerWihId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is the owner, so this dialog gets the same view model instance as other
        // fragments of that activity that ask for it this way.
        surahViewModel = ViewModelProvider(
            requireActivity(),
            SurahParaListFacotry(requireContext())
        ).get(SurahParaListViewModel::class.java)

        val totalRuku = arguments?.getInt(EXTRA_TOTAL_RUKU)
        populateList(totalRuku)
        Log.d("HSN", totalRuku.toString())
    }

    private fun populateList(totalRuku: Int?) {

        view?.findViewById<RecyclerView>(R.id.ruku_list)?.adapter = rukuAdapter

        // Adds one model per ruku number; for example, totalRuku 3 gives 1, 2, 3, and a count of 0
        // makes the range 1..0 empty.
        for (i in 1..totalRuku!!) rukuNumber.add(RukuListModel(i))

        //listing rukus
        rukuAdapter.addItem(rukuNumber)
    }


}
