/*
 * Shows the list of paras in a RecyclerView, reusing the surah list row layout with one row per
 * paraEntity. Each bind writes the row number and the para name, and hides the favourite,
 * ayah-count and maki/madani parts of the row. It then passes the position, the top bar, the index
 * text and the isfav image to callBack. Tapping the row reports only the position back through the
 * same callback.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

class ParaListAdapter(
    private val mContext: Context,
    private val callBack: ClickListenerWihId,
    navigationType: Int
) : BaseRecyclerViewAdapter<paraEntity>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<paraEntity> {
        val inflater = LayoutInflater.from(parent.context)
        return viewHolder(inflater.inflate(R.layout.surah_list_custom_layout, parent, false))
    }

    inner class viewHolder(itemView: View?) : GenericViewHolder<paraEntity>(itemView!!) {
        override fun onBind(item: paraEntity, position: Int) {
            itemView.findViewById<TextView>(R.id.index).run {
                // Rows are numbered from their adapter position, so the first row always shows 1
                // whatever the para's own data holds.
                text = (position + 1).toString()
            }
            itemView.findViewById<ArabicTextView>(R.id.name).run {
                text = item.paraName
            }
            itemView.findViewById<LinearLayout>(R.id.fav_layout).visibility = View.INVISIBLE
            itemView.findViewById<TextView>(R.id.total_aayat).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.maki_madani_img).visibility = View.INVISIBLE
            // This runs on every bind, not on tap, so whatever callBack does to these views is
            // redone each time a recycled row is reused.
            callBack.onClickwithIdParameter(
                position,
                itemView.findViewById<View>(R.id.top_bar),
                itemView.findViewById<TextView>(R.id.index),
                itemView.findViewById<ImageView>(R.id.isfav_layout)
            )
            itemView.findViewById<LinearLayout>(R.id.parent_listener).setOnClickListener {
                // position is captured when the row is bound, so the click reports the bind-time
                // position.
                callBack.onClickwithIdParameter(position)
            }
        }
    }
}
