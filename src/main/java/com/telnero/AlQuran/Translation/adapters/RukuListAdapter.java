/*
 * Shows a list of ruku numbers, one tile each, and reports the stored number of a tapped tile to
 * the ItemClick listener. Each tile's top bar takes one of four colors in turn by position. With
 * type "para1" the shown number is one less than the stored one, but a tap still reports the
 * stored value.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;

import java.util.List;

public class RukuListAdapter extends RecyclerView.Adapter<RukuListAdapter.RukuViewHolder> {
    Context context;
    ItemClick click;
    List<Integer> list;
    String type;

    public RukuListAdapter(Context context, List<Integer> ruku_list, String type, ItemClick click) {
        this.context = context;
        this.type = type;
        this.click = click;
        this.list = ruku_list;
    }

    @NonNull
    @Override
    public RukuListAdapter.RukuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ruku_list_custom, parent, false);
        return new RukuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RukuListAdapter.RukuViewHolder holder, int position) {

        // With "para1" a stored 5 is shown as 4, while the click below still passes 5.
        if (type.equals("para1")) {
            holder.ruku_number.setText(String.valueOf(list.get(position) - 1));
        } else {
            holder.ruku_number.setText(String.valueOf(list.get(position)));
        }
        // The typeface is created from assets again on every bind.
        holder.ruku_number.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/calibri.ttf"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("para1")) {
                    // The position is read when the tap happens, through getAdapterPosition, so
                    // the value follows the holder's current row even after items move.
                    click.getIndex(list.get(holder.getAdapterPosition()));
                } else {
                    click.getIndex(list.get(holder.getAdapterPosition()));

                }
            }
        });

        // Colors repeat every four positions, so position 6 gives 6 % 4 = 2 and a blue bar.
        switch (position % 4) {
            case 0:
                colorViews(holder.upperBar, R.color.purple);
                break;
            case 1:
                colorViews(holder.upperBar, R.color.green);
                break;
            case 2:
                colorViews(holder.upperBar, R.color.blue);
                break;
            case 3:
                colorViews(holder.upperBar, R.color.red);
                break;
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RukuViewHolder extends RecyclerView.ViewHolder {
        TextView ruku_number;
        View upperBar;

        public RukuViewHolder(@NonNull View itemView) {
            super(itemView);
            upperBar = itemView.findViewById(R.id.upperBar);
            ruku_number = itemView.findViewById(R.id.ruku_number);
        }
    }
    private void colorViews(View view, int p) {
        view.setBackgroundColor(ContextCompat.getColor(context, p));
    }
}
