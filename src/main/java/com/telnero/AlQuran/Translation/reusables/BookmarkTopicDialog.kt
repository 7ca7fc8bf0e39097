/*
 * Collects a text entry in a dialog and hands it to the host activity through the
 * ClickListenerWihId callback captured in onAttach. onViewCreated calls listener, which focuses
 * the text field, forces the soft keyboard open and wires the cancel and done buttons. The Dialog
 * built in onCreateDialog dismisses on back press. onResume makes the window full width and
 * non-cancelable.
 */
package com.telnero.AlQuran.Translation.reusables

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId

class BookmarkTopicDialog : DialogFragment() {
    private var mCallback: ClickListenerWihId? = null
    var textsize = 0

    /**
     * The host context must implement ClickListenerWihId; otherwise attaching fails with a
     * ClassCastException naming that context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCallback = try {
            context as ClickListenerWihId
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString()
                        + " must implemenet MyListFragment.ClickListenerWihId"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bookmark_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener()
    }

    private fun listener() {
        // Focus is requested before the keyboard is forced open, so the typing goes into the topic
        // field.
        requireView().findViewById<EditText>(R.id.topic_text).requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        requireView().findViewById<AppCompatButton>(R.id.cancel)
            .setOnClickListener(View.OnClickListener {
                imm!!.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.topic_text).windowToken, 0)
                this@BookmarkTopicDialog.dismiss()
            })
        requireView().findViewById<AppCompatButton>(R.id.done_btn).setOnClickListener(View.OnClickListener {
            // Always passes 0 as the id, along with the field's current text even when it is
            // empty, and then dismisses.
            mCallback!!.onClickwithIdParameter(
                0,
                requireView().findViewById<EditText>(R.id.topic_text).text.toString()
            )
            dismiss()
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Calls dismiss directly, so back still closes the dialog even though onResume sets
             * isCancelable to false.
             */
            override fun onBackPressed() {
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        //For setting width and height of the dialog
        val dialog = dialog
        val window: Window = dialog!!.window ?: return
        val params: WindowManager.LayoutParams = window.attributes
        isCancelable = false
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }
}
