/*
 * Shows each category as an image loaded by Picasso from the category id. If the image fails to
 * load, the category's text value is shown in its place. A tap is forwarded to the OnSelectionType
 * callback with the row position and colorcode.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.variables.Constant;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.interfaces.OnSelectionType;
import com.telnero.AlQuran.Translation.volley.CategoryMedia;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoyAdapter extends RecyclerView.Adapter<CategoyAdapter.ViewHolder> {

    Context context;
    OnSelectionType itemClick;
    /**
     * Passed to onComplete on every tap. It holds whatever colorViews last resolved, which is 0
     * before any call.
     */
    public int colorcode;
    List<CategoryMedia> categoryList;
    Picasso picasso;
    final Map<Uri, ViewHolder> loadingHolders = new HashMap<>();

    public CategoyAdapter(Context context, List<CategoryMedia> categoryList, OnSelectionType itemClick) {
        this.context = context;
        this.itemClick = itemClick;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Uses the parent's context, so Picasso and the font lookup run against the hosting view.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.category_name_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        try {
            // Hidden first so a recycled row does not show stale text. Only the failure listener
            // below makes it visible again.
            holder.categoy_name.setVisibility(View.GONE);
            // One Picasso instance is shared by all rows. Its failure listener looks up the holder
            // still waiting on the failed image and fills in the name for its current position.
            if (picasso == null) {
                picasso = new Picasso.Builder(context).listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                        ViewHolder target = loadingHolders.get(uri);
                        int current = target == null ? RecyclerView.NO_POSITION : target.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) {
                            return;
                        }
                        target.categoy_name.setVisibility(View.VISIBLE);
                        target.categoy_name.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
                        target.categoy_name.setText(categoryList.get(current).getValue());
                    }
                }).build();
            }
            // The image URL ends in the category id followed by ".png".
            String imageUrl = Constant.onServer("https://media.example/mobile/static/images/apps/93/app/") + categoryList.get(position).getId() + ".png";
            loadingHolders.values().remove(holder);
            loadingHolders.put(Uri.parse(imageUrl), holder);
            if (categoryList.get(position).getType().equals("scholar_a")) {
                picasso.load(imageUrl).into(holder.cat_img);
            } else {
                picasso.load(imageUrl).into(holder.cat_img);
            }

        }
        catch (Exception e){

        }
        // The listener is attached outside the try block, so it is set even when loading the image
        // throws.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not the holder's current adapter
                // position.
                itemClick.onComplete(position,colorcode);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Paints the view and stores the resolved colour in colorcode. Any colour other than purple,
     * green or blue resolves to red.
     */
    private void colorViews(View view, int color) {
        view.setBackgroundColor(ContextCompat.getColor(context, color));
        if (color == R.color.purple) {
            colorcode = ContextCompat.getColor(context, R.color.purple);
        } else if (color == R.color.green) {
            colorcode = ContextCompat.getColor(context, R.color.green);
        } else if (color == R.color.blue) {
            colorcode = ContextCompat.getColor(context, R.color.blue);
        } else {
            colorcode = ContextCompat.getColor(context, R.color.red);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoy_name;
        ImageView cat_img;
        RelativeLayout main_layout;
        View upperBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categoy_name = itemView.findViewById(R.id.categoy_name);
            upperBar = itemView.findViewById(R.id.upperBar);
            cat_img = itemView.findViewById(R.id.cat_img);
            main_layout = itemView.findViewById(R.id.main_parent);
        }
    }
}
