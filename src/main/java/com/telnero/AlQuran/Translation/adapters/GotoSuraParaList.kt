/*
 * Lists surahs or paras for the goto dialog, showing each entry's number and name. A row click
 * sends the item id, its position and the current type back to the dialog. The click lambda reads
 * the type field only when it fires, so a value set through setType1 also applies to rows that
 * were bound earlier.
 */
package com.telnero.AlQuran.Translation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.model.GotoDialogListModel
import com.telnero.AlQuran.Translation.reusables.GotoDialog
import com.telnero.AlQuran.Translation.customization.ArabicTextView
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

class GotoSuraParaList(var callback: GotoDialog, var type: Int) :
    BaseRecyclerViewAdapter<GotoDialogListModel>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<GotoDialogListModel> {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.goto_dialog_auto_completelist, parent, false)
        return viewHolder(v);
    }

    fun setType1(type: Int) {
        this.type = type
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<GotoDialogListModel>(itemView) {


        override fun onBind(item: GotoDialogListModel, position: Int) {

            itemView.findViewById<TextView>(R.id.surah_number).text = item.number
            itemView.findViewById<ArabicTextView>(R.id.surah_name).text = item.name
            itemView.setOnClickListener {
                // item.id names the entry itself, while position is its index in the list
                // currently shown.
                callback.onClickwithIdParameter(item.id, position, type)
            }
        }
    }
}
