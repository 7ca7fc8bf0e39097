/*
 * Holds an inflated row view for RecyclerView; binding does nothing unless a subclass overrides
 * onBind.
 */
package com.telnero.namaz.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.adapters.BindRecyclerViewHolder

open class GenericViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView),
    BindRecyclerViewHolder<T> {

    /**
     * Empty by default, so rows keep their inflated layout unchanged.
     */
    override fun onBind(item: T, position: Int) {
    }

}
