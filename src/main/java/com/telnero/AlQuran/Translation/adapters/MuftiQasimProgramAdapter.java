/*
 * Shows Media programs in the muftiqasim_list_custom layout with a Picasso-loaded thumbnail, a
 * title and a duration. Taps go to a RecyclerViewClickListener, but only when one was supplied.
 * The tap handler checks the listener for null, so both constructors produce a working list.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewClickListener;
import com.telnero.AlQuran.Translation.model.Media;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MuftiQasimProgramAdapter extends RecyclerView.Adapter<MuftiQasimProgramAdapter.ProgramViewHolder> {

    List<Media> programlist;
    Context context;

    RecyclerViewClickListener recyclerViewClickListener;

    /**
     * This constructor leaves the listener null, so tapping a row does nothing.
     */
    public MuftiQasimProgramAdapter(Context context, List<Media> programList) {
        this.context = context;
        this.programlist = programList;
    }


    /**
     * Supplies the listener that receives each tapped row's view and adapter position.
     */
    public MuftiQasimProgramAdapter(Context context, List<Media> programList, RecyclerViewClickListener recyclerViewClickListener) {
        this.context = context;
        this.programlist = programList;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    @NonNull
    @Override
    public ProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = null;
        // Every row uses the single list layout, so viewType is ignored.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.muftiqasim_list_custom, parent, false);

        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgramViewHolder holder, int position) {


        final Media programModel = programlist.get(position);

        // The placeholder is shown while the thumbnail loads and again if loading fails, so a
        // recycled row does not keep the previous item's image.
        Picasso.with(context).load(programModel.getThumbnailUrl()).placeholder(R.drawable.place_holder_media).error(R.drawable.place_holder_media).into(holder.rcy_thumb_img);
        holder.rcy_name.setText(programModel.getTitle());
        holder.duration.setText(programModel.getDuration());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time through getAdapterPosition, so it follows items
                // moved after binding; during removal it can be NO_POSITION (-1).
                if (recyclerViewClickListener != null) {
                    recyclerViewClickListener.onClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return programlist.size();
    }


    /**
     * Finds the thumbnail, title and duration views once per inflated row so that binding only
     * sets their content.
     */
    public class ProgramViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parent_id;
        private ImageView rcy_thumb_img;
        private TextView rcy_name;
        private TextView rcy_day;
        private TextView rcy_ep;
        TextView name;
        TextView duration;

        public ProgramViewHolder(@NonNull View itemView) {
            super(itemView);

            parent_id = itemView.findViewById(R.id.parent_id);
            rcy_thumb_img = (ImageView) itemView.findViewById(R.id.rcy_thumb_img);
            rcy_name = (TextView) itemView.findViewById(R.id.rcy_name);
            duration = (TextView) itemView.findViewById(R.id.duration);
        }
    }
}
