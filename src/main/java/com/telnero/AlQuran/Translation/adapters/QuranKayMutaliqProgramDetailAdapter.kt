/*
 * Lists media clips in a RecyclerView using the quran_kay_mutaliq_program_detail_custom layout.
 * Each row shows a thumbnail loaded by Glide, the clip's nameInRoman and its duration. Tapping the
 * row sends the row's position to callbacks.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.database.content.MediaClips
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

class QuranKayMutaliqProgramDetailAdapter(
    val mContext: Context,
    val callbacks: ClickListenerWihId
) : BaseRecyclerViewAdapter<MediaClips>() {

    var status = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<MediaClips> {
        val inflater = LayoutInflater.from(parent.context)
        return viewHolder(
            inflater.inflate(R.layout.quran_kay_mutaliq_program_detail_custom, parent, false)
        )
    }

    inner class viewHolder(itemView: View?) : GenericViewHolder<MediaClips>(itemView!!) {
        override fun onBind(item: MediaClips, position: Int) {
            // The same placeholder drawable is shown while the image loads and when loading fails,
            // so a broken thumbnailUrl leaves the placeholder in place.
            Glide
                .with(mContext)
                .load(item.thumbnailUrl)
                .placeholder(R.drawable.place_holder_media)
                .error(R.drawable.place_holder_media)
                .into(itemView.findViewById<ImageView>(R.id.rcy_thumb_img))
            itemView.findViewById<TextView>(R.id.media_title).text = item.nameInRoman
            itemView.findViewById<TextView>(R.id.duration).text = item.duration
            // Reports the position captured at bind time, not the clip itself.
            itemView.setOnClickListener { callbacks.onClickwithIdParameter(position) }
        }
    }

}
