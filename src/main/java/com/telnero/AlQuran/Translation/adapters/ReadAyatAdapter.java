/*
 * Binds ReadAyatModel items into AyatViewHolder rows. The ayat is wrapped in HTML and loaded into
 * a WebView, the translation is set as plain text, and both are sized through Utils.updateSize.
 * Rows alternate light and dark backgrounds, and each bound holder is recorded for callers of
 * getViewHolderList.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.holders.AyatViewHolder;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;

import java.util.ArrayList;
import java.util.List;

public class ReadAyatAdapter extends RecyclerView.Adapter<AyatViewHolder> {

    private ArrayList<ReadAyatModel> model;
    private Context context;
    /**
     * Grows by one entry on every bind and is never cleared here, so a recycled holder can appear
     * several times.
     */
    private List<AyatViewHolder> viewHolderList;
    private ItemClick onclick;

    public List<AyatViewHolder> getViewHolderList() {
        return viewHolderList;
    }

    public ReadAyatAdapter(Context c, ArrayList<ReadAyatModel> s) {
        context = c;
        model = s;
        // The context must implement ItemClick; otherwise this cast throws ClassCastException when
        // the adapter is constructed.
        onclick = (ItemClick) c;
        viewHolderList = new ArrayList<>();
    }

    @Override
    public AyatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_ayat_custom_layout, parent, false);


        return new AyatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AyatViewHolder holder, int position) {



        // Even positions get listLight and odd ones get listDark, so position 3 is dark; the
        // parent, ayat and translation views are all set so the row looks uniform.
        if (position % 2 == 0) {
            holder.parent.setBackgroundColor(ContextCompat.getColor(context, R.color.listLight));
            holder.getAyat().setBackgroundColor(ContextCompat.getColor(context, R.color.listLight));
            holder.getTarjuma().setBackgroundColor(ContextCompat.getColor(context, R.color.listLight));
        } else {
            holder.parent.setBackgroundColor(ContextCompat.getColor(context, R.color.listDark));
            holder.getAyat().setBackgroundColor(ContextCompat.getColor(context, R.color.listDark));
            holder.getTarjuma().setBackgroundColor(ContextCompat.getColor(context, R.color.listDark));
        }
        viewHolderList.add(holder);
        // The ayat text is placed between the shared HTML start and end markup from Utils.
        String Ayat1 = Utils.getStart(context) + model.get(position).getAyat() + Utils.getEnd(context);

        // The HTML is loaded with a null base URL and UTF-8 encoding.
        holder.getAyat().loadDataWithBaseURL(null, Ayat1, "text/html", "UTF-8", null);

        String Ayat2 = Utils.getStartWithNoori(context) + model.get(position).getTarjuma() + Utils.getEnd(context);
        holder.getTarjuma().setText(model.get(position).getTarjuma());

        // The translation and the ayat views are sized separately, both from the same context.
        Utils.updateSize(holder.getTarjuma(), context);
        Utils.updateSize(holder.getAyat(), context);



    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    /**
     * Builds a span that stores one word, passes it to the ItemClick host when tapped, and draws
     * its text black without an underline.
     */
    private ClickableSpan getClickableSpan(final String word) {
        return new ClickableSpan() {
            final String mWord;

            {
                this.mWord = word;
            }

            public void onClick(View widget) {
                Log.d("tapped on:", this.mWord);
                onclick.onItemClick(this.mWord);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
    }
}
