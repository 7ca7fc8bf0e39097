/*
 * Binds a list of Item entries to a RecyclerView of surah cards, each built from the list_header
 * layout whatever the view type. For HEADER items, onBindViewHolder fills in the title in an
 * Arabic typeface, the ayat count and a 1-based index, and picks a Makkah or Madina icon through
 * MainDBHelper. It also wires taps to open the introduction, audio or reading screens, each using
 * the surah found in the item's surahList at the holder's adapter position. Every row, header or
 * not, is then tinted by colorViews in a four-colour cycle, which also records the colour in the
 * shared colorcode field. Opening the reader depends on static flags held by other activities.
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
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.activities.Animation_Intro_Scren;
import com.telnero.AlQuran.Translation.activities.AudioPlayAndDownload;
import com.telnero.AlQuran.Translation.activities.New_Read_List;
import com.telnero.AlQuran.Translation.activities.ParaAndSurah;
import com.telnero.AlQuran.Translation.activities.ReadAyat;
import com.telnero.AlQuran.Translation.activities.SplashScreen;
import com.telnero.AlQuran.Translation.activities.SurahIntroduction;
import com.telnero.AlQuran.Translation.model.Surah;

import java.util.List;

public class SuratListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes stored in Item.type and returned by getItemViewType; only HEADER rows get
     * text, icons and click listeners in onBindViewHolder.
     */
    public static final int HEADER = 0;
    public static final int CHILD = 1;
    /**
     * Colour of the row tinted most recently by colorViews; a tap on a row overwrites it with that
     * row's bar colour before it goes into the reading bundle.
     */
    public int colorcode;
    private List<Item> data;
    private Context context;
    private Typeface arabicFont;
    private Typeface urduTypeface;
    private String surahName;

    public SuratListAdapter(List<Item> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same list_header layout and holder, which is what lets
        // onBindViewHolder cast any holder to ListHeaderViewHolder.
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_header, parent, false);
        return new ListHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Item item = data.get(position);
        ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
        if (item.type == HEADER) {
            itemController.referralItem = item;
            // Uses the typeface SplashScreen already loaded when it is present; otherwise the font
            // is created from the bundled asset on this bind.
            if (SplashScreen.arabicFont != null)
                itemController.parentText.setTypeface(SplashScreen.arabicFont);
            else
                itemController.parentText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
            itemController.parentText.setText(item.text);
            itemController.noOfAyat.setText(item.totalAyat);
            // Shows a 1-based number, so the row at position 0 reads 1.
            itemController.txtCount.setText(String.valueOf(position + 1));
            MainDBHelper helper = MainDBHelper.getInstance(context);
            // The surah comes from item.surahList at the holder's adapter position, not from a
            // field of the item, so surahList must have at least position + 1 entries; e.g. the
            // row at position 3 uses surahList.get(3).
            if (helper.isSurahMakkiyah(item.surahList.get(holder.getAdapterPosition()).getSurahId())) {
                itemController.imgSurahPlace.setImageResource(R.drawable.makkah_icon);
            } else {
                itemController.imgSurahPlace.setImageResource(R.drawable.madina_icon);
            }

            itemController.txtIntro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SurahIntroduction.class);
                    // The adapter position is read when the tap happens, so the surah matches
                    // where the row sits at click time rather than at bind time.
                    intent.putExtra("surah_id", item.surahList.get(holder.getAdapterPosition()).getSurahId());
                    context.startActivity(intent);
                }
            });

            itemController.imgDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AudioPlayAndDownload.class);
                    intent.putExtra("surah_id", item.surahList.get(holder.getAdapterPosition()).getSurahId());
                    intent.putExtra("surah_name", item.surahList.get(holder.getAdapterPosition()).getSurahName());
                    context.startActivity(intent);
                }
            });
            itemController.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // The static Constants.isIntro flag picks the target screen: the animated
                    // introduction, which also clears New_Read_List.click, or the ayat reader.
                    if (com.telnero.AlQuran.Translation.Utilities.Constants.isIntro) {
                        New_Read_List.click = false;
                        intent = new Intent(context, Animation_Intro_Scren.class);
                    } else {
                        intent = new Intent(context, ReadAyat.class);
                    }

                    // The screen starts only while the static ParaAndSurah.click flag is true; it
                    // is cleared before starting, so further taps do nothing until that flag is
                    // set true again.
                    if (ParaAndSurah.click) {
                        ParaAndSurah.click = false;
                        // The colour is read back from this row's bar rather than taken from
                        // colorcode, because colorcode holds whichever row was tinted last; the
                        // cast relies on colorViews having set the background with
                        // setBackgroundColor.
                        ColorDrawable cd = (ColorDrawable) itemController.upperBar.getBackground();
                        colorcode = cd.getColor();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "surah");
                        bundle.putString("Surah", "surah");
                        bundle.putInt("color", colorcode);
                        // The bundle marks a whole-surah read with an empty range and carries the
                        // surah's name and id to the receiving screen.
                        bundle.putString("range", "");
                        bundle.putString("name", item.surahList.get(holder.getAdapterPosition()).getSurahName());
                        bundle.putInt("id", item.surahList.get(holder.getAdapterPosition()).getSurahId());
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
        // Applied to every row, header or not, so rows cycle purple, green, blue, red; position 5
        // gives 5 % 4 = 1, which is green.
        int num = position % 4;
        switch (num) {
            case 0: {
                colorViews(itemController.upperBar, itemController.imgIndicator, R.color.purple);
                break;
            }
            case 1: {
                colorViews(itemController.upperBar, itemController.imgIndicator, R.color.green);
                break;
            }
            case 2: {
                colorViews(itemController.upperBar, itemController.imgIndicator, R.color.blue);
                break;
            }
            case 3: {
                colorViews(itemController.upperBar, itemController.imgIndicator, R.color.red);
                break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void ifExpanded(String check, Item item) {
        if (check.equals("Expand")) {
            item.setExpanded(true);
        } else {
            item.setExpanded(false);
        }
    }

    /**
     * Sets the bar to the resolved colour and the indicator to the matching curved drawable; any
     * colour other than purple, green or blue falls through to red.
     */
    private void colorViews(View upperBar, ImageView imgIndicator, int color) {
        upperBar.setBackgroundColor(ContextCompat.getColor(context, color));
        int resId;
        if (color == R.color.purple) {
            resId = R.drawable.bg_curved_from_bottom_purple;
            colorcode = ContextCompat.getColor(context, R.color.purple);
        } else if (color == R.color.green) {
            resId = R.drawable.bg_curved_from_bottom_green;
            colorcode = ContextCompat.getColor(context, R.color.green);
        } else if (color == R.color.blue) {
            resId = R.drawable.bg_curved_from_bottom_blue;
            colorcode = ContextCompat.getColor(context, R.color.blue);
        } else {
            colorcode = ContextCompat.getColor(context, R.color.red);
            resId = R.drawable.bg_curved_from_bottom_red;
        }
        imgIndicator.setBackgroundResource(resId);
    }

    /**
     * Caches the list_header views, found once when the row is inflated, so each bind reuses them;
     * referralItem holds the header item last bound to this row.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView parentText;
        Item referralItem;
        LinearLayout layout, totalAyat, parent;
        RelativeLayout expandList;
        TextView noOfAyat, txtCount;
        ImageView txtIntro, imgSurahPlace, imgDownload, imgIndicator;
        MaterialRippleLayout main_layout;
        View upperBar;

        ListHeaderViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            parentText = (TextView) itemView.findViewById(R.id.parentText);
            totalAyat = (LinearLayout) itemView.findViewById(R.id.layoutAyat);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            noOfAyat = (TextView) itemView.findViewById(R.id.txtNoOfAyat);
            expandList = (RelativeLayout) itemView.findViewById(R.id.expand_list);
            upperBar = itemView.findViewById(R.id.upperBar);
            imgIndicator = (ImageView) itemView.findViewById(R.id.imgIndicator);
            txtIntro = (ImageView) itemView.findViewById(R.id.txtIntro);
            imgSurahPlace = (ImageView) itemView.findViewById(R.id.imgSurahPlace);
            imgDownload = (ImageView) itemView.findViewById(R.id.imgDownload);
            main_layout = (MaterialRippleLayout) itemView.findViewById(R.id.main_layout);
            parent = (LinearLayout) itemView.findViewById(R.id.parent);
        }

    }

    /**
     * Row model: type selects HEADER or CHILD, text is the displayed title, totalAyat the count
     * text and surahList the surahs that binding indexes by row position.
     */
    public static class Item {
        int type;
        String totalAyat;
        public String text;
        int surahid;
        List<Surah> surahList;
        String surahName;
        public List<Item> invisibleChildren;
        boolean expanded;

        public Item(int type, String text, int surahid, String surahName) {
            this.type = type;
            this.text = text;
            this.surahid = surahid;
            this.surahName = surahName;
        }

        /**
         * The only constructor that supplies totalAyat and surahList, both of which
         * onBindViewHolder reads for a HEADER row; the other constructors leave them null.
         */
        public Item(int type, String text, String totalAyat, List<Surah> surahList, int surahid) {
            this.type = type;
            this.text = text;
            this.totalAyat = totalAyat;
            this.surahList = surahList;
            this.surahid = surahid;
        }

        /**
         * Creates one shared Item lazily on the first call and returns that same instance on every
         * later call, separate from any row in the adapter's list.
         */
        public static Item getINSTANCE() {
            if (INSTANCE == null)
                INSTANCE = new Item();
            return INSTANCE;
        }

        private static Item INSTANCE;

        public Item() {
        }

        private Item model;
        private List<Item> surahcompletemodel;

        /**
         * Returns this so setters can be chained, e.g.
         * getINSTANCE().setmodel(m).setsurahCompletemodel(list).
         */
        public Item setmodel(Item argu) {
            model = argu;
            return this;
        }

        public Item setsurahCompletemodel(List<Item> argu) {
            surahcompletemodel = argu;
            return this;
        }

        public List<Item> getsurahCompleteModel() {
            return this.surahcompletemodel;
        }

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }

        boolean isExpanded() {
            return expanded;
        }

        void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
