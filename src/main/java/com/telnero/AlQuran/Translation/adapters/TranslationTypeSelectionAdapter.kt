/*
 * Lists the available translation types, shows each one's native name with styling chosen by row
 * position, and on a tap reports the item's id rather than its position to the callback.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.data.qurandb.translationType
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder
import kotlinx.android.synthetic.main.translation_select_custom_layout.view.*

class TranslationTypeSelectionAdapter(
    private val mContext: Context,
    private val callBack: ClickListenerWihId
) :
    BaseRecyclerViewAdapter<translationType>() {
    var translationType : Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericViewHolder<translationType> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.translation_select_custom_layout, parent, false)
        return viewHolder(view)
    }

    fun setCurrentSelectedTranslation(transtionTpe: Int){
        translationType = transtionTpe
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<translationType>(itemView) {

        override fun onBind(item: translationType, position: Int) {
            itemView.translation_name.text = item.translation_type_native_mobile

            // Styling is fixed by list position: 2 and 4 shrink the text to 13sp and keep the
            // view's current typeface, 3 loads the Sindhi font, and every other position loads the
            // Mehr Nastaliq font. Each font load creates a new Typeface from assets on every bind.
            when(position){
                2 -> {
                    itemView.translation_name.textSize = 13.0F
                }
                3 ->{
                    itemView.translation_name.typeface = Typeface.createFromAsset(mContext.assets,  "fonts/sindhi.OTF")
                }
                4 ->{
                    itemView.translation_name.textSize = 13.0F
                }
                else -> {
                    itemView.translation_name.typeface = Typeface.createFromAsset(mContext.assets,  "fonts/Mehr_Nastaliq_Web_3.ttf")
                }
            }

            itemView.translation_name.setOnClickListener {
                // item.id is sent as the position argument, so the receiver gets the translation's
                // identifier, not its row index.
                callBack.onClickwithIdParameter(position = item.id)
            }

        }
    }

}
