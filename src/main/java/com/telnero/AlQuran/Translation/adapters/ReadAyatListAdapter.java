/*
 * Binds a list of ayat models to RecyclerView rows, with a blank header row at adapter position 0.
 * The constructors insert an empty ReadAyatModel at index 0 of the caller's list, so adapter
 * positions and list indexes line up and the header holds a real slot. Each later row gets its
 * Arabic text, translation, fonts, text sizes, a color theme taken from the constructor's color,
 * and a gray highlight when its position equals the index set by chnageColor. Tapping the menu
 * icon reports the adapter position to ItemClick. Tapping the row stores the chosen model and the
 * whole list in the ReadAyatModel singleton and opens ReadTafseer, but only while ReadAyat.click
 * is true.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.ReadAyat;
import com.telnero.AlQuran.Translation.activities.ReadTafseer;
import com.telnero.AlQuran.Translation.activities.SplashScreen;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;

import java.util.List;

/**
 * The header view type is 2 and item rows are 1; getItemViewType gives 2 only for position 0.
 */
public class ReadAyatListAdapter extends RecyclerView.Adapter<ReadAyatListAdapter.ViewHolder> {
    LinearLayout zoom;

    private static final int TYPE_HEADER = 2;
    private static final int TYPE_ITEM = 1;
    private Context context;
    private List<ReadAyatModel> model;
    private int color;
    private String arabi, tarjuma, read_tafseertxt;
    int backgroundColorInex = 0;
    String tafsserFont;
    private ItemClick itemClick;
    MainDBHelper db;


    public ReadAyatListAdapter(Context context, List<ReadAyatModel> model, int color) {
        this.context = context;
        this.model = model;
        // The context is cast to ItemClick, so a context that does not implement it throws
        // ClassCastException here.
        this.itemClick = ((ItemClick) this.context);
        this.color = color;
        this.db = MainDBHelper.getInstance(context);
        // This changes the caller's list: a new empty model takes index 0 and every ayat moves up
        // by one, so the list's size already counts the header.
        this.model.add(0, new ReadAyatModel());
        this.tafsserFont = Preferences.getFontTafseer(this.context);
    }

    /**
     * This works like the other constructor, but the click callback is passed in instead of being
     * cast from the context.
     */
    public ReadAyatListAdapter(Context context, List<ReadAyatModel> model, int color, ItemClick itemClick) {
        this.context = context;
        this.model = model;
        this.itemClick = itemClick;
        this.color = color;
        this.db = MainDBHelper.getInstance(context);
        this.model.add(0, new ReadAyatModel());
        // Both constructors read the tafseer font; notifyList reloads it later.
        this.tafsserFont = Preferences.getFontTafseer(this.context);

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.read_ayat_custom_layout, parent, false);
            return new ViewHolder(v);
        }
        if (viewType == TYPE_HEADER) {

            v = LayoutInflater.from(context).inflate(R.layout.recycler_header, parent, false);
            return new ViewHolder(v);
        }

        // getItemViewType only returns 1 or 2, so this is reached only if the view types change.
        throw new RuntimeException("There is no type that matches the type "
                + viewType + " + make sure your using types    correctly");


    }

    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Position 0 is the placeholder header and gets no binding.
        if (!isPositionHeader(position)) {
            // Rows whose ayat number is "0" hide the menu icon. Both branches set visibility
            // because holders are recycled.
            if ((this.model.get(position).getAyatNumber().equals("0"))) {
                holder.burger_menu.setVisibility(View.GONE);
            } else {
                holder.burger_menu.setVisibility(View.VISIBLE);
            }
            // Only the row whose position equals backgroundColorInex turns gray. Every other row
            // is set back to white so a recycled holder loses an old highlight.
            if (backgroundColorInex == position) {
                holder.parent.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else {
                holder.parent.setBackgroundColor(context.getResources().getColor(R.color.white));
            }


            holder.ayat.setTypeface(TypeFace.get(context, "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));

            holder.ayat.setText(model.get(position).getAyat());

            // For "Parah" rows, the surah name shows on ayat "0" rows and on ayat id 1244. Other
            // Parah rows are cleared. Rows of other categories leave surah_name unchanged.
            if ("Parah".equals(model.get(position).getCategory())) {
                if (model.get(position).getAyatNumber().equals("0"))
                    holder.surah_name.setText(db.getSurahName(model.get(position).getSurahNumber()));
                else if(model.get(position).getAyatId() == 1244)
                    holder.surah_name.setText(db.getSurahName(model.get(position).getSurahNumber()));

                else
                    holder.surah_name.setText("");
            }
            // If the translation is null, the text view keeps whatever text it had.
            if (this.model.get(position).getTarjuma() != null) {
                holder.tarjuma.setText(this.model.get(position).getTarjuma());
            }

            // Ayat "0" rows get no tafseer prompt unless they belong to surah 1. This is the same
            // test the row click uses at 182.
            if ((this.model.get(position).getAyatNumber().equals("0")) && this.model.get(position).getSurahNumber() != 1) {

                holder.read_tafseertxt.setText("");
            } else {
                holder.read_tafseertxt.setText("تفسیر پڑھیئے");
                holder.read_tafseertxt.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/aslam.ttf"));
            }
            holder.tarjuma.setTypeface(TypeFace.get(context, "fonts/" + this.tafsserFont));
            holder.tarjuma.setBackgroundColor(Color.parseColor("#ECECEC"));

            if (holder.txtAyatNumber != null) {
                // Shorten a ranged ayat number to its first and last parts
                if(model.get(position).getAyatNumber().contains("-")){

                    // For example, "5-6-7" splits into three parts, lastIndex is 2, and the number
                    // becomes "5-7". The result is written back into the model, so later binds see
                    // the short form and do not split it again.
                    String[] parts = model.get(position).getAyatNumber().split("-");
                    int lastIndex = Integer.parseInt(String.valueOf(parts.length-1));
                    model.get(position).setAyatNumber(parts[0]+"-"+parts[lastIndex]);
                }
                holder.txtAyatNumber.setText(String.valueOf(model.get(position).getAyatNumber()));


                // The stored color is compared with the resolved color resources. If none match,
                // the number badge keeps its current background.
                if (this.color == ContextCompat.getColor(this.context, R.color.purple)) {
                    holder.txtAyatNumber.setBackgroundResource(R.drawable.bg_curved_from_bottom_purple);
                } else if (this.color == ContextCompat.getColor(this.context, R.color.blue)) {
                    holder.txtAyatNumber.setBackgroundResource(R.drawable.bg_curved_from_bottom_blue);
                } else if (this.color == ContextCompat.getColor(this.context, R.color.green)) {
                    holder.txtAyatNumber.setBackgroundResource(R.drawable.bg_curved_from_bottom_green);
                } else if (this.color == ContextCompat.getColor(this.context, R.color.red)) {
                    holder.txtAyatNumber.setBackgroundResource(R.drawable.bg_curved_from_bottom_red);
                }

            }
            if (holder.upperBar != null) {
                // A color of 0 means none was given. Blue is then written into the field itself,
                // so later binds and the intent extra at 189 also use blue.
                if (this.color != 0) {
                    holder.upperBar.setBackgroundColor(this.color);
                    holder.read_tafseertxt.setTextColor(color);
                } else {
                    color = ContextCompat.getColor(this.context, R.color.blue);
                    holder.upperBar.setBackgroundColor(color);
                    holder.read_tafseertxt.setTextColor(color);
                }
            }
            holder.burger_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time and counts the header, so the first ayat
                    // reports 1.
                    itemClick.getIndex(holder.getAdapterPosition());
                }
            });


            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same rule as 129 decides which rows are clickable. ReadAyat.click is
                    // cleared before launching, so more taps do nothing until something sets it
                    // back to true.
                    if (!model.get(position).getAyatNumber().equals("0") || model.get(position).getSurahNumber() == 1) {
                        if (ReadAyat.click){
                        ReadAyat.click =false;
                        Utils.setLogEventsForAnalysis(context, "translation_of_ayah", new Bundle());
                        Intent intent = new Intent(context, ReadTafseer.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("type",model.get(position).getCategory());
                        intent.putExtra("color", color);
                        // The header is subtracted, so "Position" is the ayat's index as if the
                        // placeholder were not there. The position used here is the one captured
                        // when the row was bound.
                        intent.putExtra("Position", position-1);
                        // ReadTafseer gets the selected model and the full list, with the
                        // placeholder at index 0, through this shared singleton rather than
                        // through intent extras.
                        ReadAyatModel.getInstance()
                                .setModel(model.get(position))
                                .setAllResourceModel(model);

                        context.startActivity(intent);
                    }
                    }
                }
            });
            // A nonzero SplashScreen size wins. Otherwise the saved size or 20 is used. With 20,
            // the translation is 26 sp and the Arabic text is 30 sp.
            if (SplashScreen.tafseer_font_size != 0) {
                holder.tarjuma.setTextSize((SplashScreen.tafseer_font_size + 6));
                holder.ayat.setTextSize((SplashScreen.tafseer_font_size + 10));

            } else {
                int font_size = 20;
                if (Utils.isFontSaved(context))
                    font_size = Utils.getFontSize(context);
                holder.tarjuma.setTextSize((font_size + 6));
                holder.ayat.setTextSize((font_size + 10));

            }
        }
    }


    /**
     * Turns on JavaScript, high render priority and no caching for the given WebView. It uses a
     * hardware layer on API 19 and up and a software layer below that.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initalizerWebView(WebView wb) {

        wb.getSettings().setJavaScriptEnabled(true); // enable javascript
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


    }


    @Override
    public int getItemCount() {
        return getBasicItemCount();
    }

    public int getBasicItemCount() {
        // The count includes the placeholder header, so a list of 7 ayat gives 8 rows.
        return model == null ? 0 : model.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    /**
     * pos is an adapter position, counting the header. Every row is rebound so the old highlight
     * is cleared.
     */
    public void chnageColor(int pos) {
        this.backgroundColorInex = pos;
        this.notifyDataSetChanged();
    }

    /**
     * Reloads the tafseer font preference before rebinding, so a font change shows up without
     * building a new adapter.
     */
    public void notifyList() {
        this.tafsserFont = Preferences.getFontTafseer(this.context);
        notifyDataSetChanged();
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


    /**
     * One holder class serves both layouts. Header holders are never bound, so none of their
     * looked-up views are read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tarjuma,surah_name;
        ImageView burger_menu;
        private LinearLayout ayatLayout, tarjumaLayout;
        public LinearLayout parent;
        private View upperBar;
        private TextView txtAyatNumber, ayat, read_tafseertxt,ayat1,ayat2;
        public LinearLayout main_layout;

        public ViewHolder(@NonNull View v) {
            super(v);
            tarjumaLayout = v.findViewById(R.id.tarjuma_layout);
            ayat = v.findViewById(R.id.ayat);

            tarjuma = v.findViewById(R.id.tarjuma);

            parent = v.findViewById(R.id.parent);
            txtAyatNumber = v.findViewById(R.id.txtAyatNumber);
            upperBar = v.findViewById(R.id.upperBar);
            read_tafseertxt = v.findViewById(R.id.read_tafseertxt);
            main_layout = v.findViewById(R.id.main_layout);
            surah_name = v.findViewById(R.id.surah_name);
            burger_menu = v.findViewById(R.id.burger_menu);

        }

    }

}
