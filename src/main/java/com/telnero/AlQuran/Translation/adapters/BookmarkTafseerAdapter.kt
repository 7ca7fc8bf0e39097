/*
 * Binds bookmark entities into rows of a list, inflating one row layout per holder and filling it
 * by the bookmark type string given to the constructor. Several row views are handed to the
 * callbacks object during binding, together with ids and the row position. The row's final look
 * therefore depends on that object as well as on this adapter. Clicks on the row, checkbox and
 * cross image report back through the same object. Callbacks run on every bind, so a rebind
 * repeats them.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.telnero.AlQuran.reusables.MehrFont
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

/**
 * type is compared with BookmarkType values to choose which labels appear; it is fixed per
 * adapter, so every row takes the same branches.
 */
class BookmarkTafseerAdapter(private val mContext: Context, private val type: String, private val callbacks: ClickListenerWihId) :
    BaseRecyclerViewAdapter<bookMarKEntitry>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<bookMarKEntitry> {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.bookmark_tafseer_customlayout, parent, false)
        return viewHolder(v);
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<bookMarKEntitry>(itemView) {

        val textView: MehrFont = itemView.findViewById(R.id.desc)
        val txtHeader: MehrFont = itemView.findViewById(R.id.txtHeader)

        override fun onBind(item: bookMarKEntitry, position: Int) {

            // Runs first on every bind, handing the callback the position plus the upper bar,
            // count and cross image views.
            callbacks.onClickwithIdParameter(
                position,
                itemView.findViewById(R.id.upperBar),
                itemView.findViewById(R.id.count),
                itemView.findViewById(R.id.corss_img)
            )

            // count shows the surah id; `!!` throws if the entity has none, and the same holds for
            // the later surahId, type and tarjumaId reads.
            itemView.findViewById<TextView>(R.id.count).text = item.surahId!!.toString()

            // Tafseer rows show the stored title and pass surahId with 0 alongside surah_name.
            // Other types hide the checkbox, give title a bundled .otf typeface, then pass
            // surahId, paraId and type with the title view.
            if (type == BookmarkType.TAFSEER.value) {


                itemView.findViewById<TextView>(R.id.title).text = item.titleName
                callbacks.onClickwithIdParameter(
                    item.surahId!!,
                    0,
                    itemView.findViewById<ArabicTextView>(R.id.surah_name)
                )

            } else {
                itemView.findViewById<CheckBox>(R.id.checkBox).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.title).typeface =
                    TypeFaceManager.get(mContext, "Al_Qalam_Quran_Majeed_Web2_D_new.otf")
                callbacks.onClickwithIdParameter(
                    item.surahId!!,
                    item.paraId,
                    item.type!!,
                    itemView.findViewById(R.id.title)
                )

            }

            // Tafseer and translation bookmarks pass tarjumaId with 1 alongside tarjumaName; for
            // any other type that view is hidden.
            if (type == BookmarkType.TAFSEER.value || type == BookmarkType.TRANSLATION.value) {
                callbacks.onClickwithIdParameter(
                    item.tarjumaId!!,
                    1,
                    itemView.findViewById<MehrFont>(R.id.tarjumaName)
                )
            } else {
                itemView.findViewById<MehrFont>(R.id.tarjumaName).visibility = View.GONE
            }

            // "0" marks a bookmark without an ayat. For example, "5" shows 5 and makes its label
            // visible, while "0" clears the number and hides the label. Both branches set
            // visibility because holders are reused.
            if (item.ayatNumber != "0") {

                itemView.findViewById<TextView>(R.id.ayatno).text = item.ayatNumber
                itemView.findViewById<MehrFont>(R.id.ayatno_txt).visibility = View.VISIBLE
            } else {

                itemView.findViewById<TextView>(R.id.ayatno).text = ""
                itemView.findViewById<MehrFont>(R.id.ayatno_txt).visibility = View.GONE
            }

            // The row click reports the position together with the whole entity.
            itemView.findViewById<LinearLayout>(R.id.parent_layout).setOnClickListener {

                callbacks.onClickwithIdParameter(
                    position, item
                )
            }
            // Every toggle, on or off, reports only the position; isChecked is not forwarded.
            itemView.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { buttonView, isChecked ->

                callbacks.onClickwithIdParameter(
                    position
                )
            }

            // Passes BookmarkType.TAFSEER.value as the second argument, whatever the adapter's
            // type.
            itemView.findViewById<ImageView>(R.id.corss_img).setOnClickListener {
                callbacks.onClickwithIdParameter(position, BookmarkType.TAFSEER.value)
            }
        }
    }
}
