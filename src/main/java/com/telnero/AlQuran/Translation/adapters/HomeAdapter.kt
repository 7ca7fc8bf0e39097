/*
 * Binds home screen entries into list rows, each with a header, a description and an image from a
 * drawable resource id. Only the parent_listener layout is clickable, and it reports the row
 * position to the callbacks object, which must map the position back to an entry.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.model.HomeModel
import com.telnero.AlQuran.reusables.MehrFont
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

class HomeAdapter(private val mContext: Context, private val callbacks: ClickListenerWihId) :
    BaseRecyclerViewAdapter<HomeModel>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<HomeModel> {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.home_list_custom_layout, parent, false)
        return viewHolder(v);
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<HomeModel>(itemView) {



        /**
         * Looked up once per holder and reused across binds, unlike the image and layout views,
         * which are found again on each bind.
         */
        val textView: MehrFont = itemView.findViewById(R.id.desc)
        val txtHeader: MehrFont = itemView.findViewById(R.id.txtHeader)

        override fun onBind(item: HomeModel, position: Int) {

            textView.text = item.des
            txtHeader.text = item.name
            // item.img is treated as a resource id; setImageResource loads that drawable from
            // resources.
            itemView.findViewById<ImageView>(R.id.home_title_img).setImageResource(item.img)
            itemView.findViewById<LinearLayout>(R.id.parent_listener).setOnClickListener {
                callbacks.onClickwithIdParameter(position)
            }
        }
    }
}
