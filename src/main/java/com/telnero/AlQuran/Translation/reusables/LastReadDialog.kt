/*
 * Shows three choices and a close button; a choice closes the dialog and then passes its LastREAD
 * value and name to the host. onAttach demands that the host context implement ClickListenerWihId
 * and keeps it for the taps, and onResume stretches the window to the screen width.
 */
package com.telnero.AlQuran.Translation.reusables

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.variables.LastREAD

/**
 * Continue reading: offers the Quran, the translation and the tafseer, and hands the choice to the
 * host as onClickwithIdParameter(LastREAD value, its name); the host opens the last place saved
 * for it.
 */
class LastReadDialog : DialogFragment() {

    private var mCallback: ClickListenerWihId? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that is not a ClickListenerWihId fails at once with
        // ClassCastException instead of on a later tap.
        mCallback = context as? ClickListenerWihId
            ?: throw ClassCastException("$context must implement ClickListenerWihId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.last_read_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three choices share one handler, differing only in the LastREAD value they pass.
        choice(view, R.id.last_read_quran, LastREAD.QURAN)
        choice(view, R.id.last_read_translation, LastREAD.TRANSLATION)
        choice(view, R.id.last_read_tafseer, LastREAD.TAFSEER)
        view.findViewById<View>(R.id.last_read_close).setOnClickListener { dismiss() }
    }

    private fun choice(view: View, id: Int, lastRead: LastREAD) {
        view.findViewById<View>(id).setOnClickListener {
            // dismiss comes before the callback. mCallback is set in onAttach, which runs before
            // the view exists, and is never cleared here, so the !! holds on every tap.
            dismiss()
            mCallback!!.onClickwithIdParameter(lastRead.value, lastRead.name)
        }
    }

    /**
     * Widens the window on every resume; with no window the size stays as it is.
     */
    override fun onResume() {
        super.onResume()
        val window = requireDialog().window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }
}
