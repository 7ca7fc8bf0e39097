/*
 * Shows a dialog built from three strings and a translation type passed as fragment arguments, and
 * on a button press sends either the joined text or a PNG of the card through a share chooser,
 * then closes. newInstance packs the arguments and onViewCreated reads them back, fills the three
 * text views, picks the translation font and wires the buttons. writePicture renders the card into
 * a cache file that FileProvider exposes to the receiving app, and onResume widens the window to
 * the full screen width.
 */
package com.telnero.AlQuran.Translation.reusables

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.managers.TypefaceManager
import com.telnero.AlQuran.Translation.managers.getTafseerFont
import com.telnero.AlQuran.Translation.variables.Constant
import java.io.File
import java.io.FileOutputStream

/**
 * Shares one verse: title (surah, verse number and Arabic text), translation and detail line, as
 * text or as a picture of the shown card. The translation is set in the font of its translation
 * type, as the translation list shows it.
 */
class AraibcShareDialog : DialogFragment() {

    /**
     * Keys shared by newInstance and onViewCreated; changing one on one side only makes that value
     * read back as the empty default.
     */
    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_TEXT = "text"
        private const val EXTRA_DETAIL = "detail"
        private const val EXTRA_TRANSLATION_TYPE = "translation_type"

        /**
         * translationType defaults to 0, which falls into the else branch of the font choice.
         */
        fun newInstance(title: String, text: String, detail: String, translationType: Int = 0): AraibcShareDialog {
            val args = Bundle()
            args.putString(EXTRA_TITLE, title)
            args.putString(EXTRA_TEXT, text)
            args.putString(EXTRA_DETAIL, detail)
            args.putInt(EXTRA_TRANSLATION_TYPE, translationType)
            val fragment = AraibcShareDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.araibc_share_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was built without newInstance and so has no
        // arguments bundle.
        val args = requireArguments()
        val title = args.getString(EXTRA_TITLE, "")
        val text = args.getString(EXTRA_TEXT, "")
        val detail = args.getString(EXTRA_DETAIL, "")
        view.findViewById<TextView>(R.id.share_title).text = title
        val translation = view.findViewById<TextView>(R.id.share_translation)
        translation.text = text
        // An empty translation hides its view, so both the card and the picture show only title
        // and detail.
        translation.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // Types 4 and 8 get fixed asset fonts; every other type, the default 0 included, uses the
        // font getTafseerFont returns for Constant.TAFSEER_FONT.
        translation.typeface = TypefaceManager[requireContext(), when (args.getInt(EXTRA_TRANSLATION_TYPE)) {
            4 -> "sindhi.OTF"
            8 -> "english.otf"
            else -> requireContext().getTafseerFont(Constant.TAFSEER_FONT)
        }]
        view.findViewById<TextView>(R.id.share_detail).text = detail

        view.findViewById<Button>(R.id.btn_share_text).setOnClickListener {
            // Empty parts are dropped before joining, e.g. title "A", text "" and detail "D" send
            // "A\nD" with no blank line between.
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, listOf(title, text, detail).filter { it.isNotEmpty() }.joinToString("\n"))
            startActivity(Intent.createChooser(send, null))
            // The dialog closes as soon as the chooser is started; it does not wait for the share
            // to finish.
            dismiss()
        }
        view.findViewById<Button>(R.id.btn_share_image).setOnClickListener {
            // The card is drawn and written before the chooser opens. The authority must match the
            // FileProvider declared for the app, else getUriForFile throws, and the read grant
            // lets the receiving app open the cache file.
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    requireContext(), "com.telnero.AlQuran.Translation.provider",
                    writePicture(view.findViewById(R.id.share_content))
                ))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, null))
            dismiss()
        }
        view.findViewById<Button>(R.id.btn_share_cancel).setOnClickListener { dismiss() }
    }

    /**
     * Draws the card on white into a PNG in the cache folder, which the FileProvider shares.
     */
    private fun writePicture(content: View): File {
        // coerceAtLeast(1) keeps createBitmap from throwing when the card has not been laid out
        // and measures 0 by 0; such a picture is a single white pixel.
        val bitmap = Bitmap.createBitmap(content.width.coerceAtLeast(1), content.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White is painted first so transparent parts of the card come out white in the PNG rather
        // than clear.
        canvas.drawColor(Color.WHITE)
        content.draw(canvas)
        // A fixed name means each picture share overwrites the previous one.
        val file = File(requireContext().cacheDir, "ayat.png")
        // use closes the stream even if compress throws; the quality 100 is ignored for PNG, which
        // is lossless.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The pixels are released once written, since only the file is shared.
        bitmap.recycle()
        return file
    }

    /**
     * Run on every resume so the window fills the width once the dialog is shown; with no window
     * the size is left alone.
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
