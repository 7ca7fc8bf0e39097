/*
 * Fills navigation drawer rows from DrawerModel items, showing an English name and an Urdu name.
 * Each row also gets a side bar coloured by its position. A click passes the item's English menu
 * name, not its position, to the callbacks object, so that string is what identifies the chosen
 * entry. Every view the bind touches is set on each call, so reused rows carry nothing over from
 * earlier items.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.model.DrawerModel
import com.telnero.AlQuran.Translation.reusables.JameelFont
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

class DrawerAdapter(private val mContext: Context, private val callbacks: ClickListenerWihId) :
    BaseRecyclerViewAdapter<DrawerModel>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<DrawerModel> {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.drawer_custom, parent, false)
        return viewHolder(v);
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<DrawerModel>(itemView) {

        val engTextView: TextView = itemView.findViewById(R.id.txtMenuItem)
        val urduTxtView: JameelFont = itemView.findViewById(R.id.txtMenuItem_urdu)
        override fun onBind(item: DrawerModel, position: Int) {
            engTextView.text = item.menuName
            // Both branches assign text, so a reused row never keeps an old Urdu label; an empty
            // name simply clears it.
            if(item.menuNameUrdu!="") {
                urduTxtView.text = item.menuNameUrdu
            }else{
                urduTxtView.text=""
            }
            itemView.setOnClickListener {

                // Sends menuName as captured at bind time.
                callbacks.onClickwithIdParameter(item.menuName)
            }

            // Colours are picked by position % 4 in the order purple, green, blue, red. For
            // example, position 5 gives 1 (green) and position 8 gives 0 (purple). All four
            // remainders are handled for non-negative positions, so the bar colour is reset on
            // every bind.
            when (position % 4) {
                0 -> {
                    itemView.findViewById<View>(R.id.sideBar)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple))
                }
                1 -> {
                    itemView.findViewById<View>(R.id.sideBar)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.green))

                }
                2 -> {
                    itemView.findViewById<View>(R.id.sideBar)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue))

                }
                3 -> {
                    itemView.findViewById<View>(R.id.sideBar)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.red))

                }
            }            // side bar colour cycles through four colours by position
        }
    }
}
