/*
 * Shows ruku numbers in a dialog list, one row per RukuListModel. Each bind writes the item's
 * rukuNo, then passes the row position, its upper bar and its number text to callbacks. A tap
 * sends the ruku number rather than the position.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.model.RukuListModel
import com.telnero.AlQuran.Translation.variables.ComeFrom
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

class RukuListDialogAdapter(
    private val mContext: Context,
    private val callbacks: ClickListenerWihId,
    ) : BaseRecyclerViewAdapter<RukuListModel>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericViewHolder<RukuListModel> {
        val inflater = LayoutInflater.from(parent.context)
        return viewHolder(
            inflater.inflate(R.layout.ruku_no_list_customlayout, parent, false)
        )
    }

    inner class viewHolder(itemView: View?) : GenericViewHolder<RukuListModel>(itemView!!) {
        override fun onBind(item: RukuListModel, position: Int) {

            itemView.findViewById<TextView>(R.id.ruku_number).text = item.rukuNo.toString()
            // This is called during binding, so it repeats for every reused row. It is keyed by
            // position, while the tap handler below is keyed by rukuNo.
            callbacks.onClickwithIdParameter(position, itemView.findViewById<View>(R.id.upperBar),  itemView.findViewById<TextView>(R.id.ruku_number))
            itemView.setOnClickListener {
                // The second argument tags the call as coming from the ruku selection dialog.
                callbacks.onClickwithIdParameter(item.rukuNo, ComeFrom.RUKUSELECTIONDIALOG.value)
            }

        }
    }


}
