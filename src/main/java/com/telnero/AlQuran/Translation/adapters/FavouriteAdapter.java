/*
 * Shows a list of Surah items in list_for_plain_text rows and opens ReadQuranList for the tapped
 * surah. onBindViewHolder sets the name, a Makkah or Madina icon chosen by MainDBHelper, the surah
 * id and a color picked by position. It then attaches a click listener that clears
 * New_Read_List.click, logs an analytics event and starts the activity. setList swaps the list and
 * the type, and the type decides whether the event is named for a famous or a favorite surah.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.New_Read_List;
import com.telnero.AlQuran.Translation.activities.ReadQuranList;
import com.telnero.AlQuran.Translation.model.Surah;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavoriteViewHolder> {

    ArrayList<Surah> fav_surah;
    Context context;
    MainDBHelper helper;
    /**
     * Stays 0 until setList is called; only the value 2 switches the analytics event to the famous
     * name.
     */
    int type;
    public FavouriteAdapter(Context context, ArrayList<Surah> fav_surah) {
        this.context = context;
        this.fav_surah = fav_surah;

        // The helper is fetched once here; every bind asks it whether a surah is Makkiyah.
        helper = MainDBHelper.getInstance(context);
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_for_plain_text, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, final int position) {
        final Surah surah = fav_surah.get(position);

        holder.txtName.setTypeface(TypeFace.get(context,"fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));

        holder.txtName.setText(surah.getSurahName());


        // A false answer shows the Madina icon; both branches set an image, so a recycled holder
        // never keeps the old one.
        if (helper.isSurahMakkiyah(surah.getSurahId())){
            holder.imgSurahPlace.setImageResource(R.drawable.makkah_icon);
        }
        else{
            holder.imgSurahPlace.setImageResource(R.drawable.madina_icon);
        }

        // The favourite controls in the row layout are hidden for every row.
        holder.fav_layout.setVisibility(View.GONE);

        holder.txtNoOfAyat.setText(String.valueOf(surah.getSurahId()));
        holder.txtCount.setText(String.valueOf(surah.getSurahId()));

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                New_Read_List.click = false;

                Intent intent = new Intent(context, ReadQuranList.class);
                intent.putExtra("type", "surah");
                intent.putExtra("id", surah.getSurahId());
                intent.putExtra("range", surah.getRange());
                intent.putExtra("name", surah.getSurahName());
                intent.putExtra("lastr_x", 0);
                intent.putExtra("lastr_y", 0);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is
                // not an Activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (type==2){
                    // The id is turned into text, each run of whitespace replaced with an
                    // underscore and the result lower-cased. For surah 36 the event is
                    // famous_surah_no_36 when type is 2 and favorite_surah_no_36 otherwise.
                    Utils.setLogEventsForAnalysis(context,"famous_surah_no_"+String.valueOf(surah.getSurahId()).replaceAll("\\s+", "_").toLowerCase(),new Bundle());
                }else {
                    Utils.setLogEventsForAnalysis(context,"favorite_surah_no_"+String.valueOf(surah.getSurahId()).replaceAll("\\s+", "_").toLowerCase(),new Bundle());

                }
                context.startActivity(intent);

            }
        });

        // position % 4 picks the color; position 6 gives 2, so the seventh row is blue.
        switch (position % 4) {
            case 0:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.purple);
                break;
            case 1:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.green);
                break;
            case 2:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.blue);
                break;
            case 3:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.red);
                break;

        }
    }

    /**
     * Sets the bar color and picks the matching curved indicator background; any color id other
     * than purple, green or blue falls to the red drawable.
     */
    private void colorViews(View upperBar, ImageView imgIndicator, int colorId) {
        upperBar.setBackgroundColor(ContextCompat.getColor(context, colorId));

        int resource;
        if (colorId == R.color.purple)
            resource = R.drawable.bg_curved_from_bottom_purple;
        else if (colorId == R.color.green)
            resource = R.drawable.bg_curved_from_bottom_green;
        else if (colorId == R.color.blue)
            resource = R.drawable.bg_curved_from_bottom_blue;
        else
            resource = R.drawable.bg_curved_from_bottom_red;

        imgIndicator.setBackgroundResource(resource);
    }

    @Override
    public int getItemCount() {
        return fav_surah.size();
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        TextView txtName,txtNoOfAyat, txtCount;
        LinearLayout fav_layout,layoutAyat;
        MaterialRippleLayout main_layout;
        View upperBar;
        ImageView imgIndicator, imgSurahPlace;

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);

            txtName=(TextView)itemView.findViewById(R.id.txtName);
            fav_layout=itemView.findViewById(R.id.fav_layout);
            main_layout=itemView.findViewById(R.id.main_layout);
            imgIndicator = itemView.findViewById(R.id.imgIndicator);
            upperBar = itemView.findViewById(R.id.upperBar);
            layoutAyat = itemView.findViewById(R.id.layoutAyat);
            txtCount=itemView.findViewById(R.id.txtCount);
            imgSurahPlace=itemView.findViewById(R.id.imgSurahPlace);
            txtNoOfAyat = itemView.findViewById(R.id.txtNoOfAyat);

        }
    }

    /**
     * Replaces the list by reference and stores the type that is read at click time. It then
     * notifies the whole list so every row is rebound.
     */
    public void setList(ArrayList<Surah> fav_surah, int type) {
        this.fav_surah = fav_surah;
        this.type=type;
        notifyDataSetChanged();
    }
}
