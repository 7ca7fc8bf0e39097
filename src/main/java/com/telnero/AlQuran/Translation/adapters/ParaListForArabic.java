/*
 * Lists Para entries in a ListView-style adapter, one row per entry, showing its name in an Arabic
 * typeface and its 1-based index. getView inflates or reuses a row, fills it, and attaches a click
 * handler that opens ReadQuranList for that para. That handler is gated by the shared static flag
 * New_Read_List.click. Each row takes a colour from a four-step cycle based on its position,
 * applied through colorViews.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.New_Read_List;
import com.telnero.AlQuran.Translation.activities.ReadQuranList;
import com.telnero.AlQuran.Translation.activities.SplashScreen;
import com.telnero.AlQuran.Translation.model.Para;

import java.util.List;

public class ParaListForArabic extends BaseAdapter {
    Typeface arabicFont;
    private Context context;
    private List<Para> paraList;

    /**
     * The list is held by reference, so changes made to it elsewhere show on the next count or
     * getView call.
     */
    public ParaListForArabic(List<Para> paraList, Context context) {
        this.paraList = paraList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paraList.size();
    }

    @Override
    public Object getItem(int i) {
        return paraList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids shift if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A null view means no recycled row is available; otherwise the passed row is refilled, so
        // every field below must be set again on each call.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.list_for_plain_text, parent, false);
        }

        LinearLayout parentLayout = view.findViewById(R.id.parent);
        TextView name = view.findViewById(R.id.txtName);
         TextView noOfAyat = view.findViewById(R.id.txtNoOfAyat);
        TextView count = view.findViewById(R.id.txtCount);
        // The ayat count and favourite area are part of the shared row layout but are hidden for
        // para rows.
        noOfAyat.setVisibility(View.GONE);
        LinearLayout fav_layout= view. findViewById(R.id.fav_layout);
        fav_layout.setVisibility(View.GONE);


        ImageView imgIndicator = view.findViewById(R.id.imgIndicator);
        View upperBar = view.findViewById(R.id.upperBar);
        MaterialRippleLayout min_layout = (MaterialRippleLayout) view.findViewById(R.id.main_layout);

        name.setText(paraList.get(position).getName());

        // Uses the typeface cached in SplashScreen when it exists; otherwise a new one is loaded
        // from assets on every call.
        if (SplashScreen.arabicFont != null) {
            name.setTypeface(SplashScreen.arabicFont);
        } else {
            name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
        }


        // Numbering shown to the user starts at 1, so position 0 displays "1".
        count.setText(String.valueOf(position + 1));
        min_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only proceeds while the shared flag is true. It is cleared before the
                // activity starts so that a quick second tap does not launch twice, and code
                // elsewhere must set it back to true.
                if (New_Read_List.click) {
                    New_Read_List.click = false;
                    Intent i = new Intent(context, ReadQuranList.class);
                    i.putExtra("type", "para");
                    i.putExtra("id", paraList.get(position).getId());
                    i.putExtra("name", paraList.get(position).getName());
                    i.putExtra("lastr_x", 0);
                    i.putExtra("lastr_y", 0);
                    context.startActivity(i);
                }
            }
        });

        // Colours repeat every four rows: position 5 gives 5 % 4 = 1, so green.
        switch (position % 4) {
            case 0:
                colorViews(upperBar, imgIndicator, R.color.purple);
                break;
            case 1:
                colorViews(upperBar, imgIndicator, R.color.green);
                break;
            case 2:
                colorViews(upperBar, imgIndicator, R.color.blue);
                break;
            case 3:
                colorViews(upperBar, imgIndicator, R.color.red);
                break;
        }

        return view;
    }

    /**
     * Sets the bar colour and picks the matching curved drawable for the indicator; any colour
     * other than purple, green or blue falls through to the red drawable.
     */
    private void colorViews(View view, ImageView imageView, int colorCode) {
        view.setBackgroundColor(ContextCompat.getColor(context, colorCode));
        imageView.setBackgroundResource((colorCode == R.color.purple) ? R.drawable.bg_curved_from_bottom_purple : (colorCode == R.color.green) ? R.drawable.bg_curved_from_bottom_green : (colorCode == R.color.blue) ? R.drawable.bg_curved_from_bottom_blue : R.drawable.bg_curved_from_bottom_red);
    }


}
