/*
 * Binds surah rows (name, verse count, index and a Makki or Madani icon) into a recycled list,
 * with the layout mode fixed by navigationType at construction. READ mode numbers rows by list
 * position and passes the surah id and favourite view to the callback. HEADING mode numbers rows
 * by surah_Id and hides the favourite area. Any other value numbers by position and hides
 * favourites too. Every bind hands the row's views to the callback, and a row tap reports its
 * position.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder
import kotlinx.android.synthetic.main.surah_list_custom_layout.view.*

class SurahListAdapter(
    private val mContext: Context,
    private val callBack: ClickListenerWihId,
    private val navigationType: Int
) : BaseRecyclerViewAdapter<surahEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<surahEntity> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.surah_list_custom_layout, parent, false)
        return viewHolder(view)
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<surahEntity>(itemView) {
        override fun onBind(item: surahEntity, position: Int) {
            itemView.name.text = item.surah_Name
            itemView.total_aayat.text = item.surah_TotalAyaat.toString()
            // READ mode leaves fav_layout visible, so the callback gets the surah id and the isfav
            // view to set that row's favourite state.
            if (navigationType == ReadORTafseer.READ.value) {
                itemView.index.text = "${position + 1}"
                // surah_Place is compared with the localized makki string, so any other value,
                // including null, shows the Madina icon.
                if (item.surah_Place == mContext.resources.getString(R.string.makki)) {
                    itemView.maki_madani_img.setImageResource(R.drawable.makkah_icon)
                } else {
                    itemView.maki_madani_img.setImageResource(R.drawable.madina_icon)
                }
                callBack.onClickwithIdParameter(item.surah_Id,itemView.isfav)
            } else if (navigationType == ReadORTafseer.HEADING.value) {
                // HEADING mode shows the stored surah id instead of the list position, so the
                // number stays the same if the list is filtered or reordered.
                itemView.index.text = "${item.surah_Id}"
                if (item.surah_Place == mContext.resources.getString(R.string.makki)) {
                    itemView.maki_madani_img.setImageResource(R.drawable.makkah_icon)
                } else {
                    itemView.maki_madani_img.setImageResource(R.drawable.madina_icon)
                }
                itemView.fav_layout.visibility = View.GONE
            } else {
                itemView.index.text = "${position + 1}"
                if (item.surah_Place == mContext.resources.getString(R.string.makki)) {
                    itemView.maki_madani_img.setImageResource(R.drawable.makkah_icon)
                } else {
                    itemView.maki_madani_img.setImageResource(R.drawable.madina_icon)
                }
                itemView.fav_layout.visibility = View.GONE
            }

            // This runs on every bind in all three modes, so the callback can restyle the bar,
            // index and favourite views of a recycled row each time.
            callBack.onClickwithIdParameter(
                position,
                itemView.top_bar,
                itemView.index,
                itemView.isfav_layout
            )
            // The lambda captures the position at bind time, and a tap reports that position, not
            // the surah id.
            itemView.parent_listener.setOnClickListener {
                callBack.onClickwithIdParameter(position)
            }
        }
    }
}
