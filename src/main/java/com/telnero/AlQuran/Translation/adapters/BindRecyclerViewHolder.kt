/*
 * Contract for binding one list item, with its position, to a holder.
 */
package com.telnero.AlQuran.Translation.adapters

interface BindRecyclerViewHolder<T> {
    fun onBind(item: T, position: Int)
}
