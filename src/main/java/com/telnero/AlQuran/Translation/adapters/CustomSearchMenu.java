/*
 * Lists categories as checkboxes for choosing which categories a search should cover. Tick state
 * lives in a boolean array owned by the caller and indexed by list position. Every toggle writes
 * that array and reports the category id, the new state and the adapter position to the onCLick2
 * listener. Parent categories that have sub-items appear without a checkbox.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.interfaces.onCLick2;
import com.telnero.AlQuran.Translation.volley.CategoryMedia;

import java.util.List;

public class CustomSearchMenu extends RecyclerView.Adapter<CustomSearchMenu.ViewHolder> {
    Context context;
    List<CategoryMedia> list;
    onCLick2 listener;
    /**
     * Must be at least as long as list, because bind reads and writes it at the row's position.
     */
    boolean[] categoriesSelected;
    int pos;
    /**
     * Set to true when any bound row shows as ticked. The shown code never resets it to false.
     */
    boolean check = false;

    public CustomSearchMenu(Context context, List<CategoryMedia> list, boolean[] categoriesSelected, onCLick2 listener) {
        this.context = context;
        this.listener = listener;
        this.list = list;

        this.categoriesSelected = categoriesSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        view = layoutInflater.inflate(R.layout.custom_list, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryMedia media = list.get(position);

        // A nonzero parent id marks a sub-category, which always gets a checkbox. A top-level
        // category with sub-items is only a heading and its box is hidden. A top-level category
        // without sub-items can be selected like a child.
        if (media.getParentid() != 0) {
            if (categoriesSelected[position]) {
                check = true;
                holder.check.setChecked(true);
            } else {
                holder.check.setChecked(false);
            }
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setText(list.get(position).getValue());

        } else {
            if (media.getSublist().size() != 0) {
                holder.check.setVisibility(View.GONE);
            } else {
                holder.check.setVisibility(View.VISIBLE);
                holder.check.setText(list.get(position).getValue());
                if (categoriesSelected[position]) {
                    check = true;
                    holder.check.setChecked(true);
                } else {
                    holder.check.setChecked(false);
                }
            }
        }
        holder.check.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        // Attached after setChecked, so restoring state does not call the listener. Because
        // holders are never recycled, no stale listener from another position is left on this box.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the position captured at bind time, and reports getAdapterPosition to the
                // listener.
                categoriesSelected[position] = isChecked;
                listener.onDownloadComplete(media.getId(), isChecked, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox check;
        TextView parent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Stops holders from being reused, so each row's checkbox state and listener stay with
            // that row. The cost is a fresh view for each bound position.
            setIsRecyclable(false);
            check = itemView.findViewById(R.id.check);
            parent = itemView.findViewById(R.id.parent);
        }
    }
}
