/*
 * Shows a font-size picker dialog in which a seek bar drives a preview ArabicTextView. The chosen
 * size lives in textsize until Done stores it under the "font" preference and reports it to the
 * host activity. After the view is created, initiliseDialog loads the saved size before listener
 * wires the seek bar and buttons, so that first progress set does not pass through the 16 floor.
 * Cancel and back close the dialog without saving.
 */
package com.telnero.AlQuran.Translation.reusables

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.SeekBar

import androidx.fragment.app.DialogFragment

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.telnero.AlQuran.Translation.variables.Constant

class TextZoomDialog : DialogFragment(){
    /**
     * Host activity captured in onAttach; Done reports the chosen size through it.
     */
    private var mCallback :ClickListenerWihId?=null
    /**
     * Size last applied by setDialogFiled; Done saves this value, while Cancel simply drops it.
     */
    var textsize:Int=0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host does not implement ClickListenerWihId, so the later !!
        // on mCallback holds.
        mCallback = if (context is ClickListenerWihId) context else throw ClassCastException(
            context.toString() + " must implemenet MyListFragment.ClickListenerWihId"
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         // Transparent window background, so only the inflated layout's own shape is visible.
         dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
       return inflater.inflate(R.layout.zoom_dialog, container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initiliseDialog()
        listener()
    }
    private fun initiliseDialog(){
        // Both branches pass the stored "font" value, which is DEFAULT_FONT_SIZE when nothing was
        // saved.
        if(getIntPreference(requireActivity(),"font",Constant.DEFAULT_FONT_SIZE)==Constant.DEFAULT_FONT_SIZE)
            setDialogFiled(Constant.DEFAULT_FONT_SIZE)
        else setDialogFiled(getIntPreference(requireActivity(),"font",Constant.DEFAULT_FONT_SIZE))
    }
    private fun setDialogFiled(progress: Int){
     textsize=progress
        view!!.findViewById<SeekBar>(R.id.seekFontSize).progress = textsize
        // The preview is drawn larger than the bar value: with progress 20 the text size is 20
        // plus DEFAULT_FONT_SIZE_INCREASE.
        view!!.findViewById<ArabicTextView>(R.id.textzoom).textSize = textsize.toFloat()+Constant.DEFAULT_FONT_SIZE_INCREASE

    }

    private fun listener() {
        val seekBar = view!!.findViewById<SeekBar>(R.id.seekFontSize)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // font size never goes below 16
                if(progress>=16)
                // Dragging to 10 calls setDialogFiled(16), which moves the bar back to 16. That
                // set fires this callback once more with 16, and then it stops because the
                // progress no longer changes.
                setDialogFiled(progress)
                else setDialogFiled(16)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        view!!.findViewById<Button>(R.id.done).setOnClickListener {
            // Saves the size, then hands it to the host with the "font" tag through the
            // two-argument callback.
            setPreference(requireActivity(), "font", textsize)

            mCallback!!.onClickwithIdParameter(textsize,"font")
            dismiss()

        }
        view!!.findViewById<Button>(R.id.cancel).setOnClickListener { dismiss() }

    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return object : Dialog(requireActivity(), theme) {
            /**
             * Back calls dismiss directly, so it still closes the dialog after onResume sets
             * isCancelable to false.
             */
            override fun onBackPressed() {
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val window: Window = dialog!!.window ?: return
        val layoutParams = window.attributes
        // Turns off cancelling by touching outside, leaving Done, Cancel and the overridden back
        // as the ways to close.
        isCancelable=false
        // Full screen width, with the height fitted to the content.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams as WindowManager.LayoutParams

    }
}
