package com.telnero.namaz.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telnero.AlQuran.Translation.model.GotoDialogListModel

open class BaseRecyclerViewAdapter<T>() : RecyclerView.Adapter<GenericViewHolder<T>>() {

    var item = mutableListOf<T>()
    private var filterList: MutableList<GotoDialogListModel> = mutableListOf()

    fun addItem(item: List<T>) {
        // A copy of the caller's list is kept, so later changes to that list do not show here,
        // and a read-only list can still be cleared by clearData.
        this.item = item.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * The caller must call a notify method afterwards, or the view shows stale rows.
     */
    fun addItemWithoutNotify(item: List<T>) {
        this.item = item.toMutableList()
    }

    open fun clearData() {
        item.clear()
        notifyDataSetChanged()
    }

    fun NotifyList() {
        notifyDataSetChanged()
    }

    /**
     * Subclasses must return a layout id from getItemViewType, since the default view type is
     * zero.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericViewHolder<T> {
        // The view type is used directly as the layout resource id
        return GenericViewHolder<T>(
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GenericViewHolder<T>, position: Int) {
        holder.onBind(item[position], position)
    }

    override fun getItemCount() = item.size
}
