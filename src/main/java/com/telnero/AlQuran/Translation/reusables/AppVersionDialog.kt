/*
 * Shows a full-width, non-cancelable update prompt whose values are packed into the arguments
 * Bundle by newInstance and read back in onViewCreated. onCreateView clears the window background
 * and inflates the layout. onViewCreated fills the description text and wires both buttons, and
 * onResume sizes the window. The update button opens the stored URL with an ACTION_VIEW intent and
 * then dismisses; the later button only dismisses.
 */
package com.telnero.AlQuran.Translation.reusables

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.telnero.AlQuran.Translation.R

import java.util.ArrayList

class AppVersionDialog : DialogFragment() {


    companion object {
        private const val EXTRA_VERSION_NAME = "versionName"
        private const val EXTRA_DESC = "description"
        private const val EXTRA_UPDATE = "update"

        private const val EXTRA_APP_URL = "appUrl"

        /**
         * Keeps every value in the fragment's arguments, so the values survive the system
         * recreating the fragment; desc may be null here, but onViewCreated needs it non-null.
         */
        fun newInstance(
            versionName: String, appUrl: String,
            update: String, desc: ArrayList<String>?
        ): AppVersionDialog {

            val args = Bundle()
            args.putString(EXTRA_VERSION_NAME, versionName)
            args.putString(EXTRA_APP_URL, appUrl)
            args.putString(EXTRA_UPDATE, update)
            args.putStringArrayList(EXTRA_DESC, desc)

            val fragment = AppVersionDialog()
            fragment.arguments = args

            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needs the dialog and its window to exist when the view is built; the transparent
        // background leaves the inflated layout as the only visible surface.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.version_dialog, container)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var versionName: String? = ""
        var appUrl: String? = null
        var update: String? = ""

        var desc: ArrayList<String>? = null
        // Each local keeps its initial value when no arguments were set.
        if (arguments != null) {
            versionName = arguments!!.getString(EXTRA_VERSION_NAME)
        }
        if (arguments != null) {
            appUrl = arguments!!.getString(EXTRA_APP_URL)
        }
        if (arguments != null) {
            update = arguments!!.getString(EXTRA_APP_URL)
        }
        if (arguments != null) {
            desc = arguments!!.getStringArrayList(EXTRA_DESC)
        }

        // Each description entry appears on its own line, and a null list makes shortDescription
        // throw.
        requireView().findViewById<TextView>(R.id.tv_description).text = shortDescription(desc)

        requireView().findViewById<Button>(R.id.btn_later).setOnClickListener { dismiss() }
        requireView().findViewById<Button>(R.id.btn_update).setOnClickListener {
            // appUrl is captured from the arguments above, so the click opens whatever address
            // newInstance stored.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            startActivity(intent)
            dismiss()
        }

    }

    /**
     * Appends a newline after each entry, e.g. ["a", "b"] gives "a\nb\n"; an empty list gives an
     * empty string, and null throws at the !! check.
     */
    private fun shortDescription(desc: ArrayList<String>?): String {
        val stringBuilder = StringBuilder()
        for (aDesc in desc!!) {
            stringBuilder.append(aDesc).append("\n")
        }
        return stringBuilder.toString()
    }

    private fun versionStatus(versionName: String?): String {

        return "New Version : " + versionName + "\n" +
                "Current Version : 1.7.9"

    }

    override fun onResume() {
        super.onResume()

        //For setting width and height of the dialog
        val dialog: Dialog? = dialog
        // Returns early without resizing when the dialog has no window.
        val window: Window = dialog!!.window ?: return
        val params: WindowManager.LayoutParams = window.attributes
        // Set again on each resume, so back presses and outside taps do not close the dialog; only
        // the two buttons do.
        isCancelable = false
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

}
