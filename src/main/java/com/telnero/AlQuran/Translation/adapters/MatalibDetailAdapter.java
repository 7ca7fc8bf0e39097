/*
 * Lists SearchResult ayat and opens AyatDescription when a row is tapped. The tapped ayat's surah
 * number, ayat number, Arabic text and translation are packed into a Bundle and sent under the
 * extra "bundle". Binding hides the para-number and explanation sections of the shared
 * search-result layout and attaches the click listener. The data sent on a tap is read from the
 * list at click time rather than at bind time.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.activities.AyatDescription;
import com.telnero.AlQuran.Translation.model.SearchResult;

import java.util.List;

public class MatalibDetailAdapter extends RecyclerView.Adapter<MatalibDetailAdapter.AyatViewHolder> {


    private List<SearchResult> results;
    private Context context;
    private MainDBHelper helper;


    public MatalibDetailAdapter(Context context, List<SearchResult> searchResults) {
        this.context = context;
        this.results = searchResults;
        helper = MainDBHelper.getInstance(context);
    }

    @NonNull
    @Override
    public AyatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result, parent, false);
        return new AyatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AyatViewHolder holder, int position) {
        SearchResult item = (SearchResult) results.get(position);
        // Both sections are set to GONE on every bind, so a recycled layout_search_result row
        // never keeps a visibility left over from earlier use.
        holder.layoutParaNumber.setVisibility(View.GONE);
        holder.layoutExplanation.setVisibility(View.GONE);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AyatDescription.class);
                Bundle bundle = new Bundle();
                // These keys, together with the fixed "Category" value "Surah", are the contract
                // with AyatDescription; renaming one here needs the same change where the bundle
                // is read.
                bundle.putString("Category", "Surah");
                // getAdapterPosition is read at click time, so the extras come from the item now
                // at this row even if items moved after binding. While the row is being removed it
                // returns NO_POSITION (-1), and results.get would then throw.
                bundle.putInt("SurahNumber", results.get(holder.getAdapterPosition()).getSurahId());
                bundle.putInt("AyatNumber", results.get(holder.getAdapterPosition()).getAayatId());
                bundle.putString("ArabicText", results.get(holder.getAdapterPosition()).getArabic());
                bundle.putString("UrduText", results.get(holder.getAdapterPosition()).getTranslation());
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return results.size();
    }


    /**
     * Holds the row's root LinearLayout, which takes the click, and the two sections that binding
     * hides.
     */
    class AyatViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        LinearLayout layoutParaNumber;
        LinearLayout layoutExplanation;

        AyatViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            layoutParaNumber = itemView.findViewById(R.id.layoutParaNumber);
            layoutExplanation = itemView.findViewById(R.id.layoutExplanation);
        }
    }


}
