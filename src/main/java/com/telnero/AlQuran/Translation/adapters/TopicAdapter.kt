/*
 * Shows a list of book headings, each as a numbered row with a colored bar, badges and the heading
 * text with its markup characters stripped. On API 28 and above, onBind passes the raw heading to
 * splitHeadingFontWise, which cuts it at semicolons and tags parts containing @ as Arabic and the
 * rest as Urdu. makeSpannableText then finds each part inside the already displayed text and gives
 * it its typeface through a TypefaceSpan. Below API 28 the whole heading uses the Urdu font. Taps
 * on the row or on the text report the adapter position to the callback.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.database.content.BookHeading
import com.telnero.AlQuran.Translation.model.SpannableTopic
import com.telnero.AlQuran.Translation.reusables.JameelFont
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.utils.colorIndex
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder
import kotlinx.android.synthetic.main.item_topic.view.*

class TopicAdapter(
    private val mContext: Context,
    private val callbacks: ClickListenerWihId
) :
    BaseRecyclerViewAdapter<BookHeading>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericViewHolder<BookHeading> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_topic, parent, false)
        return viewHolder(view)
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<BookHeading>(itemView) {
        private val tvTopic: TextView = itemView.findViewById(R.id.tv_topic)
        private val tvNumber: JameelFont = itemView.findViewById(R.id.tv_number)
        private val tvIndex: TextView = itemView.findViewById(R.id.tv_index)
        private val bar: View = itemView.findViewById(R.id.top_bar)

        override fun onBind(item: BookHeading, position: Int) {

            // The heading must be non-null; @ marks Arabic parts and ; separates parts, and both
            // are removed before display. The leading space added next shifts every part one
            // character to the right, which makeSpannableText handles by searching the displayed
            // text instead of computing offsets.
            var headingsNarray: String = item.heading!!
            headingsNarray = headingsNarray.replace("@", "")
            headingsNarray = headingsNarray.replace(";", "")
            tvTopic.text = " "+headingsNarray.toString()

            // TypefaceSpan with a Typeface argument exists only from API 28, hence the split;
            // older devices get one font for the whole view.
            if (Build.VERSION.SDK_INT >= 28) {
                //SPECIFICATION API 28 OVER
                makeSpannableText(tvTopic, splitHeadingFontWise(item.heading))
            }
            else{
                //BELOW api 28
                tvTopic.typeface = TypeFaceManager.get(mContext, "Jameel Noori Nastaleeq New.ttf")
            }
            // The index badge is 1-based, so position 0 shows 1.
            tvIndex.text = (position + 1).toString()
            tvNumber.text = "آیت:" + item.ayatTitle
            // colorIndex(position) supplies a color resource id that is used directly for the bar
            // and then mapped to matching badge drawables; an id other than blue, green or purple
            // falls back to the red variants.
            bar.background = mContext.let { ContextCompat.getDrawable(it, colorIndex(position)) }
            tvNumber.background = mContext.let { ContextCompat.getDrawable(it, getDrawableForNumber(colorIndex(position))) }
            tvIndex.background = mContext.let { ContextCompat.getDrawable(it, getDrawableForIndex(colorIndex(position))) }

            itemView.parent_listener.setOnClickListener {
                callbacks.onClickwithIdParameter(position)
            }

            // The text view gets its own listener as well, so taps on the heading text also report
            // the position.
            tvTopic.setOnClickListener {
                callbacks.onClickwithIdParameter(position)
            }
        }


    }

    /*
    * split heading into parts; parts marked with @ get the Arabic font, the rest the Urdu font
    * */
    private fun splitHeadingFontWise(heading: String): List<SpannableTopic> {

        // split string on semicolons
        var array: List<String>? = heading.split(";")
        val fontUrdu = TypeFaceManager.get(mContext, "Jameel Noori Nastaleeq New.ttf")
        val fontArabic = TypeFaceManager.get(
            mContext,
            "Al_Qalam_Quran_Majeed_Web2_D_new.otf"
        )

        val spannableTopicList = java.util.ArrayList<SpannableTopic>()

        // Example: "@abc;def" splits into "@abc" and "def", giving ("abc", arabic) and ("def",
        // urdu); empty pieces, such as the one after a trailing semicolon, are skipped.
        for (item in array!!){
            if (item.isEmpty())
                continue
            if (item.contains("@"))
                // Both fonts must have loaded, since !! throws if TypeFaceManager returned null.
                spannableTopicList.add(SpannableTopic(item.replace("@", "").replace(";",""), "arabic", fontArabic!!))
            else
                spannableTopicList.add(SpannableTopic(item.replace(";",""), "urdu", fontUrdu!!))
        }

        return spannableTopicList
    }

    private fun makeSpannableText(tv: TextView, list: List<SpannableTopic>) {
        // Spans are attached to a copy of the text set in onBind, so offsets found with indexOf on
        // tv.text line up with this copy.
        val spannable = SpannableString(tv.text)

        if (list.isNotEmpty()) {
            // Each search starts at the end of the previous match, so repeated identical
            // parts are matched to successive occurrences in order.
            var indexNumber = -1
            var searchFrom = 0
            for (spannableTopic in list) {
                // Continuing the example, the displayed text " abcdef" puts abc at 1 with span 1
                // to 4; searchFrom then becomes 4 and def is found at 4 with span 4 to 7.
                indexNumber = tv.text.toString().indexOf(spannableTopic.headingText, searchFrom)
                spannable.setSpan(
                    TypefaceSpan(spannableTopic.typeFace),
                    indexNumber,
                    indexNumber + spannableTopic.headingText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                searchFrom = indexNumber + spannableTopic.headingText.length
            }
        }else
            Log.e("READ_QURAN", "null")
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    private fun getDrawableForIndex(index: Int): Int {
        return when(index) {
            R.color.blue -> R.drawable.bg_right_round_blue
            R.color.green -> R.drawable.bg_right_round_green
            R.color.purple -> R.drawable.bg_right_round_purple
            else -> R.drawable.bg_right_round_red
        }
    }

    private fun getDrawableForNumber(index: Int): Int {
        return when(index) {
            R.color.blue -> R.drawable.bg_right_curve_blue
            R.color.green -> R.drawable.bg_right_curve_green
            R.color.purple -> R.drawable.bg_right_curve_purple
            else -> R.drawable.bg_right_curve_red
        }
    }
}
