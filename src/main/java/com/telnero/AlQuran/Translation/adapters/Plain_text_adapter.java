/*
 * Shows each Para's name as HTML in a WebView inside a RecyclerView row, with the row's sura
 * title, bar and zero section hidden. Binding first sets the WebView text size, then wraps the
 * name between the markup from Utils.getStart and Utils.getEnd and loads it.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.SplashScreen;
import com.telnero.AlQuran.Translation.model.Para;

import java.util.ArrayList;

public class Plain_text_adapter extends RecyclerView.Adapter<Plain_text_adapter.HomePageViewHolder> {


    Context context;
    String type;
    ArrayList<Para> paradata;


    /**
     * The list is held by reference, and getItemCount reads its current size.
     */
    public Plain_text_adapter(Context context, ArrayList<Para> paradata, String type) {
        this.context = context;
        this.paradata = paradata;
        this.type = type;
    }

    @Override
    public HomePageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plain_custom_layout, parent, false);


        return new HomePageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomePageViewHolder holder, int position) {
        // SINGLE_COLUMN lays the WebView content out to fit the view's width.
        holder.web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        holder.suraname.setVisibility(View.GONE);
        holder.bar.setVisibility(View.GONE);
        holder. realative_zero.setVisibility(View.GONE);
        // A stored read size of zero means none has been chosen, so the size is derived from the
        // WebView and context instead. A nonzero size goes through the higher-API or lower-API
        // helper, depending on whether the device runs Ice Cream Sandwich or later.
        if (SplashScreen.read_font_size != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Utils.updateFontSizeHigherAPI(holder.web.getSettings(), SplashScreen.read_font_size);
            } else {
                Utils.updateFontSizeLowerAPI(holder.web.getSettings(), SplashScreen.read_font_size);
            }
        } else {
            int textSize = Utils.updateSize(holder.web, context);
            Utils.updateFontSizeHigherAPI(holder.web.getSettings(), textSize);
        }


        String Ayat1 = Utils.getStart(context) + paradata.get(position).getName() + Utils.getEnd(context);

        // The HTML is loaded with an empty base URL, UTF-8 encoding and no history URL.
        holder.web.loadDataWithBaseURL("",Ayat1, "text/html", "UTF-8", null);


        // Returning false leaves each touch unconsumed, so the WebView still handles it itself.
        holder.web.setOnTouchListener(new View.OnTouchListener() { public boolean onTouch(View v, MotionEvent event) { return false; } });

    }

    @Override
    public int getItemCount() {

        return paradata.size();
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply the positions.
        return i;
    }


    /**
     * Looks up the row's views once, when the row is inflated, so binding does not repeat
     * findViewById.
     */
    class HomePageViewHolder extends RecyclerView.ViewHolder {
        WebView web;
        TextView zero_web;
        TextView suraname;
        LinearLayout realative_zero;
        View bar;
        HomePageViewHolder(View itemView) {
            super(itemView);
            web = (WebView) itemView.findViewById(R.id.web);
            zero_web = (TextView) itemView.findViewById(R.id.zero_web);
            suraname = (TextView) itemView.findViewById(R.id.suraname);
            realative_zero = itemView.findViewById(R.id.realative_zero);
            bar = itemView.findViewById(R.id.bar);

        }
    }


}
