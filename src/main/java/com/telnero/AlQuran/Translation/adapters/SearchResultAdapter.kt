/*
 * Shows Quran search results in a RecyclerView and underlines in red the parts of each row's text
 * that match searchWord. The type field picks the text: 0 is the Arabic text, 1 is tarjumaHind, 2
 * is tarjumaIrfan and 3 is none, each with its own font. type and searchWord are plain fields set
 * through setType1 and serSearchWord and read on every bind, so rows already bound keep their
 * highlighting until they are bound again. Surah name, ayah label and row decoration are handed to
 * callBack during binding, and a tap reports the row position.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.quranEntity
import com.telnero.AlQuran.Translation.model.SearchResult
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.telnero.AlQuran.reusables.MehrFont
import com.telnero.AlQuran.Translation.customization.UrduTextView
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class SearchResultAdapter(
    private val mContext: Context,
    private val callBack: ClickListenerWihId,
) : BaseRecyclerViewAdapter<quranEntity>() {

    /**
     * The form of the older topic screen (MatalidDetailActivity): its rows come from MainDBHelper
     * as SearchResult and show their translation; without a listener, taps and look-ups do nothing.
     */
    constructor(context: Context, results: List<SearchResult>, callBack: ClickListenerWihId?) :
        this(context, callBack ?: object : ClickListenerWihId {}) {
        // Converts each SearchResult, in list order, into a quranEntity and passes the whole list
        // to the base adapter's addItem; it.translation fills two argument positions.
        addItem(results.map {
            quranEntity(null, it.aayatId, 0, it.surahId, it.paraId, null, it.arabic, it.translation, it.translation, null, null, null)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<quranEntity> {
        val inflater = LayoutInflater.from(parent.context)
        return viewHolder(inflater.inflate(R.layout.search_result_custom_layout, parent, false))
    }

    /**
     * Only the values 0 to 3 change searchText in onBind. Any other value leaves it as it was, so
     * a recycled row keeps its previous text and visibility.
     */
    var type = 1
    var searchWord = ""

    // Compiles the query as a regex; a query that is not a valid regex is matched literally.
    private fun compileSearch(word: String): Pattern =
        try {
            Pattern.compile(word)
        } catch (e: PatternSyntaxException) {
            // For example "a.b" stays a regex and also matches "axb", while "(" fails to compile
            // and is searched for as a literal character.
            Pattern.compile(Pattern.quote(word))
        }

    // Treats text containing punctuation or non-spacing marks (e.g. diacritics) as Arabic
    fun isProbablyArabic(s: String): Boolean {
        // The pattern is compiled on each call. A single punctuation or combining mark anywhere in
        // s is enough to return true.
        return Pattern.compile("[\\p{P}\\p{Mn}]")
            .matcher(s)
            .find()
    }

    fun extractArabicWords(text: String): List<String> {
        // Returns the runs of Arabic-block characters in the order they occur; text in other
        // scripts contributes nothing to the list.
        val regex = Regex("\\b[\\p{InArabic}]+\\b")
        val arabicWords = regex.findAll(text)
        return arabicWords.map { it.value }.toList()
    }

    inner class viewHolder(itemview: View?) : GenericViewHolder<quranEntity>(itemview!!) {
        override fun onBind(item: quranEntity, position: Int) {



            itemView.findViewById<TextView>(R.id.recordText).text = (position + 1).toString()

            // surahId and groupId are asserted non-null here and below, so a result without them
            // makes the bind throw. The surah name view is filled through callBack, not by the
            // adapter.
            callBack.onClickwithIdParameter(item.surahId!!, 0, itemView.findViewById<ArabicTextView>(R.id.txtSurahName))
            callBack.onClickwithIdParameter(
                position,
                itemView.findViewById<View>(R.id.upperBar),
                itemView.findViewById<TextView>(R.id.recordText),
                null
            )
            // A groupId of 0 shows a fixed label followed by ayatNumber. Any other groupId hands
            // the label view to callBack, with the group id and 1 as its arguments.
            if (item.groupId!! == 0){
                itemView.findViewById<UrduTextView>(R.id.txtAyatNumber).text = ("\u0627\u0653\u06cc\u062a \u0646\u0645\u0628\u0631: "+item.ayatNumber)
            } else{
                callBack.onClickwithIdParameter(
                    item.groupId!!, 1, itemView.findViewById<UrduTextView>(R.id.txtAyatNumber)
                )
            }


            if (type == 0) {
                var spannable  = SpannableString(item.arabicText)
                val pattern = compileSearch(searchWord)
                val matcher = pattern.matcher(spannable)
                // A query with punctuation or combining marks is matched directly against
                // arabicText, which keeps its diacritics. Any other query takes the branch below,
                // which matches against the diacritic-free withoutArab text.
                if (isProbablyArabic(searchWord)) {
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        val characterStyle =
                            ColoredUnderlineSpan(Color.RED, 5f)
                        // Every match that find reports is underlined separately, covering exactly
                        // the matched characters.
                        spannable.setSpan(characterStyle, start, end, 0)
                    }
                    itemView.findViewById<MehrFont>(R.id.searchText).text = spannable
                }else{
                    val spannableStringBuilder = SpannableStringBuilder()
                    var spannableString2 = SpannableString(item.withoutArab)
                    var withArab = extractArabicWords(item.withoutArab!!)
                    var wordList = extractArabicWords(item.arabicText!!)
                    val pattern = compileSearch(searchWord)
                    // i pairs each word of withoutArab with the word at the same index in
                    // arabicText. The two texts are therefore expected to yield the same number of
                    // Arabic words, in the same order.
                    var i = 0
                    // Underline the Arabic word whose diacritic-free counterpart matches the search
                    for (it in withArab){
                        val matcher2 = pattern.matcher(it)
                        var spannableString3 = SpannableString(wordList[i])
                        while (matcher2.find()) {
                            val characterStyle =
                                ColoredUnderlineSpan(Color.RED, 5f)
                            // The span covers the whole diacritic word, not just the matched
                            // letters. If withArab is [w1, w2] and only w2 matches, all of
                            // wordList[1] is underlined.
                            spannableString3.setSpan(characterStyle, 0, wordList[i].length, 0)
                        }
                        // The shown text is rebuilt from Arabic words only, each padded with a
                        // space on both sides. Two words become " w1  w2 ", and any non-Arabic
                        // characters of the original are dropped.
                        spannableStringBuilder.append(" ")
                        spannableStringBuilder.append(spannableString3)
                        spannableStringBuilder.append(" ")

                        i++
                    }
                    itemView.findViewById<MehrFont>(R.id.searchText).text = spannableStringBuilder

                }
                itemView.findViewById<MehrFont>(R.id.searchText).typeface =
                    TypeFaceManager.get(mContext,"Al_Qalam_Quran_Majeed_Web2_D_new.otf")
                itemView.findViewById<MehrFont>(R.id.searchText).visibility = View.VISIBLE
            }
            else if (type == 1) {
                var spannableStringBuilder = SpannableStringBuilder(item.tarjumaHind)
                val textToHighlight = searchWord

                val startIndex = item.tarjumaHind!!.indexOf(textToHighlight, 0)

                val phaseLength = textToHighlight.length
                var spannable = SpannableString(item.tarjumaHind)
                val pattern = compileSearch(searchWord)
                val matcher = pattern.matcher(spannable)
                // This is the same regex underlining as for Arabic text, but applied to
                // tarjumaHind with the Nastaliq font. A null tarjumaHind makes the indexOf above
                // throw first.
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val characterStyle =
                        ColoredUnderlineSpan(Color.RED, 5f)
                    spannable.setSpan(characterStyle, start, end, 0)
                }


                itemView.findViewById<MehrFont>(R.id.searchText).setText(spannable)
                itemView.findViewById<MehrFont>(R.id.searchText).typeface =
                    TypeFaceManager.get(mContext, "Mehr_Nastaliq_Web_3.ttf")
                itemView.findViewById<MehrFont>(R.id.searchText).visibility = View.VISIBLE
            }

            else if (type == 2) {
                val textToHighlight = searchWord

                // Mirrors type 1 using tarjumaIrfan, which must be non-null.
                val startIndex = item.tarjumaIrfan!!.indexOf(textToHighlight, 0)

                val phaseLength = textToHighlight.length
                var spannable = SpannableString(item.tarjumaIrfan)
                val pattern = compileSearch(searchWord)
                val matcher = pattern.matcher(spannable)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val characterStyle =
                        ColoredUnderlineSpan(Color.RED, 5f)
                    spannable.setSpan(characterStyle, start, end, 0)
                }


                itemView.findViewById<MehrFont>(R.id.searchText).text = spannable
                itemView.findViewById<MehrFont>(R.id.searchText).typeface =
                    TypeFaceManager.get(mContext, "Mehr_Nastaliq_Web_3.ttf")
                itemView.findViewById<MehrFont>(R.id.searchText).visibility = View.VISIBLE
            }
            else if (type == 3) {
                // This only hides the view. Its old content remains and reappears if a later bind
                // sets a visible type.
                itemView.findViewById<MehrFont>(R.id.searchText).visibility = View.GONE
            }
            itemView.findViewById<LinearLayout>(R.id.parent_layout).setOnClickListener {
                // Reports the bind-time position, not the quranEntity.
                callBack.onClickwithIdParameter(position)
            }

        }
    }

    /**
     * Puts a yellow background span on every case-sensitive occurrence of textToHighlight in tvt
     * and sets the result on tv. The search restarts one character past each hit, so overlapping
     * hits count: "aa" in "aaa" gives spans at 0 and 1. If there is no hit, tv is never set.
     */
    fun setHighLightedText(
        tv: TextView,
        textToHighlight: String,
        tvt: String
    ) {
        var ofe = tvt.indexOf(textToHighlight, 0, ignoreCase = false)
        val wordToSpan: Spannable = SpannableString(tvt)
        var ofs = 0
        while (ofs < tvt.length && ofe != -1) {
            ofe = tvt.indexOf(textToHighlight, ofs, ignoreCase = false)
            if (ofe == -1) break else {
                wordToSpan.setSpan(
                    BackgroundColorSpan(Color.YELLOW),
                    ofe,
                    ofe + textToHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.setText(wordToSpan, TextView.BufferType.SPANNABLE)
            }
            ofs = ofe + 1
        }
    }

    private fun TextView.makeSpannableText(list: List<String>) {

        val spannable = SpannableString(this.text)
        for (text in list) {
            if (text == "") {
                spannable.setSpan(
                    RelativeSizeSpan(1.2f), -1, text.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.YELLOW), -1, text.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannable.setSpan(
                    RelativeSizeSpan(1.2f), -1, text.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(Color.WHITE), -1, text.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }
        this.movementMethod = LinkMovementMethod.getInstance()
        this.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    fun setType1(type: Int) {
        // Only stores the value; rows bound earlier are not redrawn by this call.
        this.type = type
    }

    fun serSearchWord(searchQuery: String) {
        // Stores the query used both for regex matching and for the Arabic-detection check; this
        // call does not trigger a rebind.
        this.searchWord = searchQuery
    }

}
