/*
 * Shows a list of Item rows for paras, inflating the same list_header layout for every view type.
 * Only rows of type HEADER get their text, 1-based count and a click handler. Every row's bar and
 * indicator are colored in a purple, green, blue, red cycle by position. On click, the bar's
 * current color is read back from its ColorDrawable. That color goes to ReadAyat with the para's
 * name and id, but only while ParaAndSurah.click is true. Item doubles as a row record and a
 * lazily made shared instance that holds a selected item and a full list.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.ParaAndSurah;
import com.telnero.AlQuran.Translation.activities.ReadAyat;
import com.telnero.AlQuran.Translation.activities.SplashScreen;
import com.telnero.AlQuran.Translation.model.Para;

import java.util.List;

/**
 * HEADER is 0 and CHILD is 1; an item's type field chooses between them.
 */
public class ReadPara extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    public static final int CHILD = 1;
    private List<Item> data;
    private Context context;
    private String surahName;
    private Typeface urduTypeface, arabicFont;
    int colorcode;

    /**
     * Both typefaces are loaded from assets once here, when the adapter is built.
     */
    public ReadPara(List<Item> data, Context context) {
        this.data = data;
        this.context = context;
        this.urduTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NafeesWeb.ttf");
        this.arabicFont = Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // viewType is ignored: every row uses list_header with a ListHeaderViewHolder. The cast at
        // 352 relies on this.
        View view = inflater.inflate(R.layout.list_header, parent, false);
        return new ListHeaderViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final Item item = data.get(position);
        final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
        // CHILD rows skip this block and are only recolored below.
        if (item.type == HEADER) {
            itemController.referralItem = item;
            // The shared SplashScreen font is used when set. Otherwise the Arabic font is loaded
            // from assets on this bind.
            if (SplashScreen.arabicFont != null) {
                itemController.parentText.setTypeface(SplashScreen.arabicFont);
            } else {
                itemController.parentText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
            }

            itemController.parentText.setText(item.text);


            // The intro, download and ayat-count views are hidden because para rows do not use
            // them.
            itemController.txtIntro.setVisibility(View.GONE);
            itemController.imgDownload.setVisibility(View.GONE);
            itemController.noOfAyat.setVisibility(View.GONE);
            itemController.txtCount.setText(String.valueOf(position + 1));
            itemController.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static flag is cleared before launching, so more taps are ignored until
                    // it is set back to true.
                    if (ParaAndSurah.click) {
                        ParaAndSurah.click = false;

                        // colorViews set this background with setBackgroundColor, which leaves a
                        // ColorDrawable. That is why the cast works and the bar's current color
                        // can be passed on.
                        ColorDrawable background = (ColorDrawable) itemController.upperBar.getBackground();
                        colorcode = background.getColor();

                        Intent intent = new Intent(context, ReadAyat.class);
                        // ReadAyat gets its arguments in a nested Bundle under the "bundle" extra,
                        // with type "para", an empty topic, the color, and the name and id of the
                        // item at this position.
                        Bundle b = new Bundle();
                        b.putString("type", "para");
                        b.putString("Topic", "");

                        b.putInt("color", colorcode);
                        b.putString("name", data.get(position).text);
                        b.putInt("id", data.get(position).paraId);
                        intent.putExtra("bundle", b);
                        context.startActivity(intent);
                    }
                }
            });


        }
        // The color repeats every four rows. For example, position 5 gives 5 % 4 = 1, which is
        // green.
        switch (position % 4) {
            case 0:
                colorViews(itemController.upperBar, itemController.imgIndicator, R.color.purple);
                break;
            case 1:
                colorViews(itemController.upperBar, itemController.imgIndicator, R.color.green);
                break;
            case 2:
                colorViews(itemController.upperBar, itemController.imgIndicator, R.color.blue);
                break;
            case 3:
                colorViews(itemController.upperBar, itemController.imgIndicator, R.color.red);
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each item's type field, but onCreateViewHolder does not branch
        // on it.
        return this.data.get(position).type;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Only the exact string "Expand" marks the item expanded. Any other string collapses it, and a
     * null val throws NullPointerException.
     */
    private void isExpanded(String val, Item item) {
        if (val.equals("Expand")) {
            item.setExpanded(true);
        } else {
            item.setExpanded(false);
        }
    }

    /**
     * Purple, green and blue each get their matching indicator drawable. Any other color id falls
     * through to the red drawable.
     */
    private void colorViews(View upperBar, ImageView imgIndicator, int colorId) {
        upperBar.setBackgroundColor(ContextCompat.getColor(context,
                colorId));
        if (colorId == R.color.purple) {
            imgIndicator.setBackgroundResource(R.drawable.bg_curved_from_bottom_purple);
        } else if (colorId == R.color.green) {
            imgIndicator.setBackgroundResource(R.drawable.bg_curved_from_bottom_green);
        } else if (colorId == R.color.blue) {
            imgIndicator.setBackgroundResource(R.drawable.bg_curved_from_bottom_blue);
        } else {
            imgIndicator.setBackgroundResource(R.drawable.bg_curved_from_bottom_red);
        }

    }


    /**
     * Holds every view lookup from list_header. referralItem is the item last bound to a HEADER
     * row.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {

        Item referralItem;
        LinearLayout layout;
        ImageView imgIndicator, txtIntro;
        ImageView imgSurahPlace, imgDownload;
        TextView parentText, noOfAyat, txtCount;
        LinearLayout parent;
        LinearLayout totalAyat;
        RelativeLayout expandList;
        View upperBar;
        MaterialRippleLayout main_layout;

        ListHeaderViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            parentText = view.findViewById(R.id.parentText);
            totalAyat = view.findViewById(R.id.layoutAyat);
            txtCount = view.findViewById(R.id.txtCount);
            noOfAyat = view.findViewById(R.id.txtNoOfAyat);

            expandList = view.findViewById(R.id.expand_list);
            upperBar = view.findViewById(R.id.upperBar);
            imgIndicator = view.findViewById(R.id.imgIndicator);
            txtIntro = view.findViewById(R.id.txtIntro);
            main_layout = view.findViewById(R.id.main_layout);
            imgSurahPlace = view.findViewById(R.id.imgSurahPlace);
            imgDownload = view.findViewById(R.id.imgDownload);
            parent = view.findViewById(R.id.parent);

        }

    }

    /**
     * A para or surah row. type is HEADER or CHILD, and the ids locate the para or surah that is
     * opened.
     */
    public static class Item {
        boolean expanded;
        String total_ayat;
        List<Para> surahList;
        int type;
        int surahId;
        int paraId;
        private List<Item> surahcompletemodel;
        private Item model;
        private static Item INSTANCE = null;


        public List<Item> invisibleChildren;
        public String text;

        public Item(int type, String text, int surahId, int paraId) {
            this.type = type;
            this.text = text;
            this.surahId = surahId;
            this.paraId = paraId;
        }

        /**
         * The instance is created on the first call with the no-arg constructor and returned
         * unchanged after that. It is not synchronized.
         */
        public static Item getINSTANCE() {

            if (INSTANCE == null) {
                INSTANCE = new Item();

            }
            return INSTANCE;
        }

        public Item(int type, String text, String total_ayat, List<Para> surahList, int surahId, int paraId) {
            this.type = type;
            this.text = text;
            this.total_ayat = total_ayat;
            this.surahList = surahList;
            this.surahId = surahId;
            this.paraId = paraId;
        }

        public Item(int type, String text, String total_ayat, int surahId, int paraId) {
            this.type = type;
            this.text = text;
            this.total_ayat = total_ayat;
            this.surahId = surahId;
            this.paraId = paraId;
        }

        public Item() {
        }

        /**
         * This setter and setParahCompletemodel return this, so calls can be chained on the shared
         * instance.
         */
        public Item setmodel(Item model) {
            this.model = model;
            return this;
        }

        public Item setParahCompletemodel(List<Item> surahcompletemodel) {
            this.surahcompletemodel = surahcompletemodel;
            return this;
        }

        public List<Item> getParahCompleteModel() {
            return this.surahcompletemodel;
        }


        /**
         * These accessors are package-private, so only the adapter and this package read or change
         * the expanded flag.
         */
        boolean isExpanded() {
            return expanded;
        }

        void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }


    }
}
