/*
 * Lists surahs for Arabic reading. Each row shows the name in an Arabic typeface, the ayat count,
 * the 1-based row number, a Makkah or Madina icon and a colour theme that cycles every four rows.
 * When a favourites list is supplied, each row also gets a fav or unfav icon loaded through
 * Picasso. A tap opens ReadQuranList for that surah, but only while the static flag
 * New_Read_List.click is true, and the tap clears that flag. notifyData swaps both lists and
 * redraws all rows.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.activities.New_Read_List;
import com.telnero.AlQuran.Translation.activities.ReadQuranList;
import com.telnero.AlQuran.Translation.activities.SplashScreen;
import com.telnero.AlQuran.Translation.model.Surah;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SurahListForArabic extends RecyclerView.Adapter<SurahListForArabic.HomePageViewHolder1> {


    List<Surah> surahList;
    /**
     * Set by both constructors, then replaced by the parent's context in onCreateViewHolder.
     */
    Context context;
    /**
     * Null when the two-argument constructor is used; binding then skips the favourite icon
     * altogether.
     */
    List<Surah> favList;
    public  Typeface arabicFont;

    public SurahListForArabic(List<Surah> surahList, Context context){
        this.surahList = surahList;
        this.context = context;
    }


    public SurahListForArabic(List<Surah> surahList,List<Surah> favList, Context context){
        this.surahList = surahList;
        this.favList = favList;
        this.context = context;
    }

    @Override
    public HomePageViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_for_plain_text, parent, false);

        return new HomePageViewHolder1(view);
    }


    @Override
    public void onBindViewHolder(HomePageViewHolder1 holder, int pos) {

        MainDBHelper dbh = MainDBHelper.getInstance(context);
        if(dbh.isSurahMakkiyah(surahList.get(pos).getSurahId())){
            holder.imgSurahPlace.setImageResource(R.drawable.makkah_icon);
        }else {
            holder.imgSurahPlace.setImageResource(R.drawable.madina_icon);
        }




        holder.txtName.setText(surahList.get(pos).getSurahName());
        // Prefers the typeface shared through SplashScreen. When that is null, each bind loads a
        // new Typeface from the asset file.
        if(SplashScreen.arabicFont!=null)
            holder.txtName.setTypeface(SplashScreen.arabicFont);
        else
            holder.txtName.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));

        holder.txtNoOfAyat.setText(String.valueOf(surahList.get(pos).getAyatTotal()));
        // Shows the row position, not the surah id. Position 0 shows "1", and in a filtered list
        // the numbers stay consecutive.
        holder.txtCount.setText(String.valueOf(pos+1));

        // the list-only constructor leaves favList unset
        if (favList != null) {
            // Each non-matching entry loads "unfav" before the loop moves on; a match loads "fav"
            // and breaks, so the last request wins. With an empty favList only the initial "unfav"
            // load applies.
            Picasso.with(context).load(R.drawable.unfav).into(holder.isfav);
            for(Surah s:favList){
                // Favourites are matched by surah id, not by object identity, so a favourite list
                // built from other Surah instances still matches.
                if(s.getSurahId()==surahList.get(pos).getSurahId()){
                    Picasso.with(context).load(R.drawable.fav).into(holder.isfav);
                    break;
                }
                Picasso.with(context).load(R.drawable.unfav).into(holder.isfav);
            }
        }




        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is cleared before launching, so further taps on any row are ignored
                // until something sets New_Read_List.click back to true.
                if(New_Read_List.click) {
                    New_Read_List.click = false;

                    Intent intent = new Intent(context, ReadQuranList.class);
                    intent.putExtra("type", "surah");
                    // Reads surahList when the tap happens, so the entry comes from whichever list
                    // the field holds at that moment, at the position captured when the row was
                    // bound.
                    intent.putExtra("id", surahList.get(pos).getSurahId());
                    intent.putExtra("range", surahList.get(pos).getRange());
                    intent.putExtra("name", surahList.get(pos).getSurahName());
                    intent.putExtra("lastr_x",0);
                    intent.putExtra("lastr_y",0);
                    context.startActivity(intent);

                }
            }
        });

        // The theme follows the position, not the surah. For example, pos 5 gives 5 % 4 = 1, so
        // the row uses green; pos 8 gives 0, so the row uses purple.
        switch (pos % 4) {
            case 0:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.purple);
                holder.isfav_layout.setImageResource(R.drawable.fav_purple);
                break;

            case 1:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.green);
                holder.isfav_layout.setImageResource(R.drawable.fav_green);
                break;

            case 2:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.blue);
                holder.isfav_layout.setImageResource(R.drawable.fav_blue);
                break;

            case 3:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.red);
                holder.isfav_layout.setImageResource(R.drawable.fav_red);
                break;
        }

    }

    /**
     * Sets the bar colour from the resource id, then picks the curved background that matches it.
     * Any id other than purple, green or blue falls through to the red background.
     */
    private void colorViews(View upperBar, ImageView imgIndicator,int colorId) {
        upperBar.setBackgroundColor(ContextCompat.getColor(context, colorId));

        if (colorId == R.color.purple)
            imgIndicator.setBackgroundResource(R.drawable.bg_curved_from_bottom_purple);
        else if (colorId == R.color.green)
            imgIndicator.setBackgroundResource(R.drawable.bg_curved_from_bottom_green);
        else if (colorId == R.color.blue)
            imgIndicator.setBackgroundResource(R.drawable.bg_curved_from_bottom_blue);
        else
            imgIndicator.setBackgroundResource(R.drawable.bg_curved_from_bottom_red);
    }

    @Override
    public int getItemCount() {
        return surahList.size();
    }

    /**
     * Views are found once per holder. layout and parent both point to R.id.parent.
     */
    class HomePageViewHolder1 extends RecyclerView.ViewHolder {

        TextView txtName;
        TextView txtNoOfAyat;
        ImageView imgSurahPlace;
        TextView txtCount;
        TextView test;
        final ImageView imgIndicator;
        final View upperBar;
        final LinearLayout layout;
        MaterialRippleLayout main_layout;
        LinearLayout parent;
        RelativeLayout parent_header;
        ImageView isfav,isfav_layout;
        CardView crd;


        HomePageViewHolder1(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.parent);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtNoOfAyat = (TextView) itemView.findViewById(R.id.txtNoOfAyat);
            imgSurahPlace = (ImageView) itemView.findViewById(R.id.imgSurahPlace);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            imgIndicator = (ImageView) itemView.findViewById(R.id.imgIndicator);
            upperBar = (View) itemView.findViewById(R.id.upperBar);
            main_layout=(MaterialRippleLayout)itemView.findViewById(R.id.main_layout);
            parent=(LinearLayout) itemView.findViewById(R.id.parent);
            isfav=(ImageView)itemView.findViewById(R.id.isfav);
            isfav_layout=(ImageView)itemView.findViewById(R.id.isfav_layout);
        }


    }

    /**
     * Stores the given list references as they are and rebinds every row. Favourite icons are
     * therefore recomputed against the new favList, and a null favList stops the icon from being
     * updated.
     */
    public void notifyData(List<Surah> surahList,List<Surah> favList){
        this.surahList = surahList;
        this.favList=favList;
        notifyDataSetChanged();
    }

}
