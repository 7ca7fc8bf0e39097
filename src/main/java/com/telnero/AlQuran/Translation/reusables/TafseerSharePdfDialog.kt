/*
 * Shows a tafseer title and its HTML body in a dialog and, on request, turns the shareable part of
 * that layout into a PDF and shares it. newInstance supplies the text through arguments.
 * onViewCreated fills the views after the activity-scoped MainViewModel has set up the WebView.
 * The share button hands the layout_share_pdf container to PdfGenerator, whose listener callbacks
 * show the progress bar and close the dialog on success, failure or finish. The cancel button and
 * onPause also close it.
 */
package com.telnero.AlQuran.Translation.reusables

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.factories.MainFactory
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.gkemon.XMLtoPDF.PdfGenerator
import com.gkemon.XMLtoPDF.PdfGeneratorListener
import com.gkemon.XMLtoPDF.model.FailureResponse
import com.gkemon.XMLtoPDF.model.SuccessResponse
import java.io.File

class TafseerSharePdfDialog : DialogFragment() {
    private lateinit var viewModel:MainViewModel

    companion object {

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_TAFSEER = "tafseer"

        /**
         * Both strings are needed later: onViewCreated reads them through requireArguments and
         * asserts that the body is non-null.
         */
        fun newInstance(title: String, tafseer: String): TafseerSharePdfDialog {
            val fragment = TafseerSharePdfDialog()
            val args = Bundle()
            args.putString(EXTRA_TITLE, title)
            args.putString(EXTRA_TAFSEER, tafseer)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pdf_share_layout, container)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val databaseInstance = QuranDatabase(requireActivity())
        viewModel =
            ViewModelProvider(
                requireActivity(),
                MainFactory(MainRepository(databaseInstance))
            ).get(MainViewModel::class.java)
        val webviewPDF = requireView().findViewById<WebView>(R.id.web_view_pdf)
        // Runs before the HTML is loaded below, so the view model's WebView setup is already in
        // place.
        viewModel.setWebviewForShare(webviewPDF,requireContext())
        requireView().findViewById<ArabicTextView>(R.id.titlePdfLayout).text = requireArguments().getString(EXTRA_TITLE)
        val bodyPdfLayout = requireArguments().getString(EXTRA_TAFSEER)
        // With a null base URL, relative links or images in the tafseer HTML have no base to
        // resolve against.
        webviewPDF.loadDataWithBaseURL(null, bodyPdfLayout!!, "text/html", "UTF-8", null)
        view.findViewById<Button>(R.id.btn_share).setOnClickListener{
            generatePdfForSending(requireView().findViewById<LinearLayout>(R.id.layout_share_pdf))
        }
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener{
            dismiss()
        }
    }

    /**
     * Builds a PDF from the given view, names it Sirat-ul-jinan, and lets the library share the
     * file once it is written; the listener below only updates this dialog.
     */
    private fun generatePdfForSending(generatePdfLayout: View) {

        val mContext = requireActivity()
        mContext.filesDir.absolutePath.toString()
        PdfGenerator.getBuilder()
            .setContext(requireActivity())
            .fromViewSource()
            .fromView(generatePdfLayout)
            .setFileName("Sirat-ul-jinan")
            .actionAfterPDFGeneration(PdfGenerator.ActionAfterPDFGeneration.SHARE)
            .build(object : PdfGeneratorListener() {
                override fun onFailure(failureResponse: FailureResponse) {
                    super.onFailure(failureResponse)
                    // Hides the progress bar and closes the dialog; an exception from these calls,
                    // such as requireView throwing once the view is gone, is caught and ignored.
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
                        dismiss()
                    } catch (ex: Exception) {
                    }
                }

                override fun showLog(log: String) {
                    super.showLog(log)
                    Log.e("ERROR____", log)
                }

                // Shows the progress bar while the PDF is generated; in this listener it is hidden
                // again only on the failure path.
                override fun onStartPDFGeneration() {
                    requireView().findViewById<ProgressBar>(R.id.progress)?.visibility = View.VISIBLE
                }

                override fun onFinishPDFGeneration() {
                    dismiss()
                    requireView().findViewById<Button>(R.id.btn_share)?.visibility = View.VISIBLE
                }

                override fun onSuccess(response: SuccessResponse) {
                    super.onSuccess(response)
                    dismiss()
                }
            })
    }

    private fun fileUriForSending(mContext: Context, path: String): Uri? {

        val auth = "com.telnero.AlQuran.Translation.provider"
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(mContext, auth, File(path))
        } else {
            Uri.parse("file://$path")
        }

        return uri
    }

    override fun onResume() {
        super.onResume()
        val window = requireDialog().window ?: return
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }
    /**
     * Dismissing on every pause closes the dialog whenever the host leaves the foreground,
     * including when another activity, such as a share chooser, opens over it.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }
}
