/*
 * Shows a list of strings in a RecyclerView, one update_popup_item row per string, with the text
 * put in tv_description.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;

import java.util.List;

public class LatestPopupAdapter extends RecyclerView.Adapter<LatestPopupAdapter.LatestPopupHolder> {

    private List<String> list;

    /**
     * Keeps the caller's list by reference; null is accepted and shows an empty list.
     */
    public LatestPopupAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public LatestPopupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View           view        = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_popup_item, parent, false);
        return new LatestPopupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LatestPopupHolder holder, int position) {
        String item = list.get(position);
        holder.textView.setText( item);

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called and never reads the
        // list.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the description view once per inflated row.
     */
    class LatestPopupHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        LatestPopupHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_description);

        }
    }
}
