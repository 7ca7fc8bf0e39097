/*
 * Binds Media items in one of two row styles, chosen by the type string given to the constructor.
 * "cat" rows show a Picasso-loaded category image built from the item id, plus a title and a media
 * count. All other rows show a thumbnail, title and duration, and "download" rows are also tinted.
 * The holder reads the same type to decide which views to find, so type must be non-null and stay
 * fixed for the adapter's life. A tap reports the row's current adapter position, as a string, to
 * the ItemClick callback.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.variables.Constant;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Media;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MuftiQasimMediaAdapter extends RecyclerView.Adapter<MuftiQasimMediaAdapter.MediaViewHolder> {

    private List<Media> list;
    String type;
    ItemClick itemClick;
    Context context;

    public MuftiQasimMediaAdapter(Context context, String type, List<Media> list, ItemClick itemClick) {

        this.context = context;
        this.type = type;
        this.list = list;
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {



        View view = null;
        // All rows share one view type, so the layout is chosen from the adapter-wide type rather
        // than from viewType.
        if (type.equals("cat")) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.muftiqasim_cat_custom, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.muftiqasim_list_custom, parent, false);
        }
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaViewHolder holder, final int position) {

        if (list.size() != 0) {
            final Media muftiQasimModel = list.get(position);

            if (type.equals("cat")) {
                // The image address is the Constant.onServer result followed by the item id and
                // ".png", so id 7 ends in "7.png". The same placeholder drawable is shown while
                // loading and on error.
                Picasso.with(context).load(Constant.onServer("https://media.example/mobile/static/images/apps/93/app/") + list.get(position).getId() + ".png").error(R.drawable.place_holder_media).placeholder(R.drawable.place_holder_media).into(holder.img_view);
                holder.tv_main_heading.setText(muftiQasimModel.getTitle());
                // The count is concatenated as text, so a count of 12 shows "12 Media".
                holder.tv_sub_heading.setText(muftiQasimModel.getCount() + " Media");
            } else {
                if (type.equals("download")) {
                    // Only the "download" type changes the background. Because the type is fixed
                    // for the adapter, every non-"cat" row gets the same treatment on each bind.
                    holder.parent_id.setBackgroundColor(Color.parseColor("#D2C7B3"));
                }

                Picasso.with(context).load(muftiQasimModel.getThumbnailUrl()).placeholder(R.drawable.place_holder_media).error(R.drawable.place_holder_media).into(holder.rcy_thumb_img);
                holder.rcy_name.setText(muftiQasimModel.getTitle());
                holder.duration.setText(muftiQasimModel.getDuration());

            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition is read at tap time, so the reported index follows any
                    // moves made after binding; the callback receives it as a string such as "3".
                    itemClick.onItemClick(String.valueOf(holder.getAdapterPosition()));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Declared as an inner, non-static class so it can read the adapter's type; the views that
     * belong to the other layout are left null.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_main_heading;
        private TextView tv_sub_heading;
        private ImageView img_view;
        LinearLayout parent_id;
        private ImageView rcy_thumb_img;
        private TextView rcy_name;
        TextView name;
        TextView duration;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);

            if (type.equals("cat")) {
                img_view = itemView.findViewById(R.id.img_view);
                tv_main_heading = itemView.findViewById(R.id.tv_main_heading);
                tv_sub_heading = itemView.findViewById(R.id.tv_sub_heading);
            } else {
                parent_id = itemView.findViewById(R.id.parent_id);
                rcy_thumb_img = (ImageView) itemView.findViewById(R.id.rcy_thumb_img);
                rcy_name = (TextView) itemView.findViewById(R.id.rcy_name);
                duration = (TextView) itemView.findViewById(R.id.duration);
            }
        }
    }


}
