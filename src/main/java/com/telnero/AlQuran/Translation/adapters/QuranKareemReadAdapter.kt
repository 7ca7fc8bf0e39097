/*
 * Binds QuranReadModel rows through two holders. The view type is itself a layout resource, which
 * onCreateViewHolder inflates and then maps to TopHolder or TextHolder. Each holder looks up its
 * views and re-reads the font preference on every bind. TextHolder rebuilds its text and resets
 * its marker views each time, because a recycled row keeps whatever the last bind left.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWithRetrunType
import com.telnero.AlQuran.Translation.callback.SpannableQuran
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.model.QuranReadModel
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

/**
 * Rows of the Arabic reader (Quran_Kareem_Read). A row with ayat number 0 opens a surah: its
 * details from `top` and its bismillah. Any other row shows its verses (`allAaayat`, or the row
 * itself) as one text, each verse followed by its number and tappable, then the ruku, sajda and
 * part markers of `bottom`. Numbers are written through callBack.getStringReturn, a tap goes to the
 * verse's SpannableQuran, and the text size is the "font" preference plus 10.
 */
class QuranKareemReadAdapter(
    private val context: Context,
    private val callBack: ClickListenerWithRetrunType
) : BaseRecyclerViewAdapter<QuranReadModel>() {

    /**
     * Using the layout id as the view type keeps onCreateViewHolder to one inflate call. An ayat
     * number of 0 is the only test, so such a row always gets the surah header layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (item[position].aayatNumber == 0) R.layout.quran_kareem_read_top else R.layout.quran_kareem_read_text

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<QuranReadModel> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.quran_kareem_read_top) TopHolder(view) else TextHolder(view)
    }

    /**
     * Every shown number goes through the callback as a string, so the screen decides how digits
     * look; for example, 7 is passed as "7".
     */
    private fun number(value: Int) = callBack.getStringReturn(value.toString())

    /**
     * Text size in sp: the stored "font" value, with DEFAULT_FONT_SIZE as the fallback, plus
     * DEFAULT_FONT_SIZE_INCREASE.
     */
    private fun textSize() = context.getIntPreference("font", Constant.DEFAULT_FONT_SIZE).toFloat() + Constant.DEFAULT_FONT_SIZE_INCREASE

    inner class TopHolder(itemView: View) : GenericViewHolder<QuranReadModel>(itemView) {
        override fun onBind(item: QuranReadModel, position: Int) {
            // A header row whose top is null skips every assignment below, so its views keep what
            // they showed before.
            val top = item.top ?: return
            itemView.findViewById<TextView>(R.id.surah_number).text = number(top.surahId)
            itemView.findViewById<TextView>(R.id.surah_detail).text = "  ${top.surahName}  (${top.surahPlace})  "
            itemView.findViewById<TextView>(R.id.nuzool).text = number(top.surahTarteebNuzool)
            itemView.findViewById<TextView>(R.id.surah_counts).text =
                "آیات ${number(top.surahTotalAayat)}    رکوع ${number(top.totalRuku)}"
            val bismillah = itemView.findViewById<TextView>(R.id.bismillah_text)
            bismillah.text = item.arabicText
            bismillah.textSize = textSize()
            // An empty arabicText hides the bismillah view, so a surah header can appear without
            // one.
            bismillah.visibility = if (item.arabicText.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    inner class TextHolder(itemView: View) : GenericViewHolder<QuranReadModel>(itemView) {
        override fun onBind(item: QuranReadModel, position: Int) {
            val text = itemView.findViewById<TextView>(R.id.aayat_text)
            val builder = SpannableStringBuilder()
            // A row without allAaayat is handled as a one-verse list of itself, so both kinds go
            // through the same loop.
            for (verse in item.allAaayat ?: listOf(item)) {
                // start is taken before appending, so the span covers this verse's text, its
                // brackets and its number. For example, if the builder holds 40 chars and this
                // verse adds 12, the span runs from 40 to 52.
                val start = builder.length
                builder.append(verse.arabicText).append(" \uFD3F").append(number(verse.aayatNumber)).append("\uFD3E ")
                // The handler is the verse's own SpannableQuran, else the row's, else the callback
                // if it implements SpannableQuran. When none applies, the span is still set but a
                // tap does nothing.
                val click = verse.spannableQuran ?: item.spannableQuran ?: callBack as? SpannableQuran
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        click?.textClick(verse)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Keeps the verses looking like plain text rather than underlined links.
                        ds.isUnderlineText = false
                    }
                }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text.text = builder
            text.textSize = textSize()
            // Routes touches to the verse spans.
            text.movementMethod = LinkMovementMethod.getInstance()

            val bottom = item.bottom
            val ruku = itemView.findViewById<TextView>(R.id.ruku_text)
            val sajda = itemView.findViewById<TextView>(R.id.sajda_text)
            val part = itemView.findViewById<TextView>(R.id.part_text)
            // All three markers are hidden first, because a recycled row may still show markers
            // from its previous item.
            ruku.visibility = View.GONE
            sajda.visibility = View.GONE
            part.visibility = View.GONE
            if (bottom != null) {
                if (bottom.rukuChange == 1) {
                    // Ruku number in the surah, verses in this ruku, ruku number in the para.
                    ruku.text = "${number(bottom.surahRuku)} ع ${number(bottom.aayatInSingleRuku)}  ${number(bottom.rukuNo)}"
                    ruku.visibility = View.VISIBLE
                }
                if (bottom.sajda == 1) {
                    sajda.text = "السجدۃ (${callBack.getStringReturn(bottom.totalSajda)})"
                    sajda.visibility = View.VISIBLE
                }
                // Only one part name is shown: ruba wins over nisf, and nisf wins over salasa,
                // when several flags are 1.
                val partName = when {
                    bottom.ruba == 1 -> "الربع"
                    bottom.nisf == 1 -> "النصف"
                    bottom.salasa == 1 -> "الثلٰثۃ"
                    else -> null
                }
                if (partName != null) {
                    part.text = partName
                    part.visibility = View.VISIBLE
                }
            }
            // The marker container shows only if at least one marker became visible, so rows
            // without markers take no extra space.
            itemView.findViewById<View>(R.id.marker_layout).visibility =
                if (ruku.visibility == View.VISIBLE || sajda.visibility == View.VISIBLE || part.visibility == View.VISIBLE)
                    View.VISIBLE else View.GONE
        }
    }
}
