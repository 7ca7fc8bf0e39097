/*
 * Shows saved bookmarks as coloured cards in a RecyclerView and sends a tapped card either to the
 * bookmark detail screen or to the ayat reader. The adapter keeps a reference to the caller's list
 * rather than a copy, and filter() rewrites that list in place. Ticked share checkboxes collect
 * their bookmarks in selected_item, which getBookMarkList exposes. A delete goes through a
 * confirmation dialog and Bookmark_download_DBHelper before the row is dropped. After one
 * navigation the enabled flag blocks further taps until the owner calls enableClick().
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.BookMark_Detail;
import com.telnero.AlQuran.Translation.activities.ParaAndSurah;
import com.telnero.AlQuran.Translation.activities.ReadAyat;
import com.telnero.AlQuran.Translation.fragments.TafseerDetail;
import com.telnero.AlQuran.Translation.model.Bookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Bookmark_Adapter extends RecyclerView.Adapter<Bookmark_Adapter.HomePageViewHolder> {

    /**
     * Position of the row bound most recently. Every bind overwrites it, so it is only meaningful
     * inside the current onBindViewHolder call.
     */
    public int pos;
    /**
     * ARGB colour shared by all rows. colorViews sets it during binding and a card tap sets it
     * again from that card's upper bar, so it ends up holding whichever value was written last.
     */
    public int colorcode;
    Context context;
    /**
     * Navigation gate. A card tap sets it to false, and only enableClick() sets it back to true.
     */
    boolean enabled = true;
    /**
     * Bookmarks whose share box is ticked, added in tick order. filter() reads it to restore the
     * ticks after the list is rebuilt.
     */
    List<Bookmark> selected_item;
    MainDBHelper helper;
    ArrayList<Bookmark> bookmarkslist;
    ArrayList<Bookmark> tempbookmarkslist;
    Bookmark bookmark_model;

    public Bookmark_Adapter(Context context, ArrayList<Bookmark> bookmarks) {
        this.context = context;
        this.bookmarkslist = bookmarks;
        helper = MainDBHelper.getInstance(context);
        selected_item = new ArrayList<>();
        // Both fields point at the caller's list object, so clear() and addAll() in filter(), and
        // remove() on delete, change that same list. setList() later repoints only bookmarkslist.
        tempbookmarkslist = bookmarks;
    }

    @Override
    public HomePageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Swaps in the parent's context, so fonts, colours, dialogs and startActivity all use the
        // context of the hosting view.
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.bookmar_custom_layout, parent, false);
        HomePageViewHolder viewHolder = new HomePageViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomePageViewHolder holder, final int position) {

        pos = position;
        // A bookmark with no name shows a surah-name header and its title in the Nastaliq font. A
        // named bookmark hides the header and shows its name in the Quran font instead.
        if (bookmarkslist.get(position).getName() == null) {
            holder.title_layout.setVisibility(View.VISIBLE);
            holder.surah_name.setText(helper.getSurahName(bookmarkslist.get(pos).getSurahId()));
            holder.title.setText(bookmarkslist.get(pos).getTitle());
            holder.title.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        } else {
            holder.title_layout.setVisibility(View.GONE);
            holder.title.setText(bookmarkslist.get(pos).getName());
            holder.title.setTypeface(TypeFace.get(context, "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
        }
        holder.count.setText(String.valueOf(bookmarkslist.get(position).getSurahId()));
        // Ayat ranges are shortened to their ends. For example "3-4-5" splits into [3,4,5] and
        // shows as "3-5", while "7" has no dash and is shown as is.
        if (bookmarkslist.get(position).getayatNumber().contains("-")) {
            String[] s = bookmarkslist.get(position).getayatNumber().split("-");

            holder.ayatno.setText(s[0] + "-" + s[s.length - 1]);

        } else {
            holder.ayatno.setText(String.valueOf(bookmarkslist.get(position).getayatNumber()));

        }
        // The old listener is cleared before setChecked. A recycled holder still carries the
        // listener of its previous position, and letting it fire here would add or remove the
        // wrong bookmark in selected_item.
        if (bookmarkslist.get(position).isCheckShare()) {
            holder.checkBoxShare.setOnCheckedChangeListener(null);
            holder.checkBoxShare.setChecked(true);
        } else {
            holder.checkBoxShare.setOnCheckedChangeListener(null);
            holder.checkBoxShare.setChecked(false);
        }
        // Bookmarks that have a bookmark type cannot be shared, so their checkbox is hidden.
        if (bookmarkslist.get(position).getBookmarkType() != null) {
            holder.checkBoxShare.setVisibility(View.GONE);
        } else {
            holder.checkBoxShare.setVisibility(View.VISIBLE);
        }
        holder.ayatno_txt.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        holder.tarjumaName.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        // Only ids 0 and 1 set a label. For any other id, this text is left as it was.
        if (bookmarkslist.get(position).getTarjummaId() == 0) {
            holder.tarjumaName.setText("ترجمہ : کنز الایمان");
        } else if (bookmarkslist.get(position).getTarjummaId() == 1) {
            holder.tarjumaName.setText("ترجمہ : کنز العرفان");
        }
        holder.corss_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A static flag in TafseerDetail lets only one delete dialog open at a time. Both
                // buttons clear it again.
                if (TafseerDetail.click == false) {
                    TafseerDetail.click = true;
                    new AlertDialog.Builder(context).setTitle("Delete Bookmark")
                            .setCancelable(false)
                            .setMessage("Do you want to delete this bookmark?")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // delBookmark reports how many rows it deleted, and the card
                                    // is removed only when that count is above zero.
                                    // notifyDataSetChanged then rebinds every row, so the rows
                                    // after it shift up and take new colours.
                                    if (Bookmark_download_DBHelper.delBookmark(bookmarkslist.get(position).getId()) > 0) {
                                        bookmarkslist.remove(position);
                                        notifyDataSetChanged();
                                        Utils.setLogEventsForAnalysis(context, "delete_bookmark", new Bundle());
                                    } else {
                                        Toast.makeText(context, "something went wrong try again later", Toast.LENGTH_SHORT).show();
                                    }
                                    // Cleared whether or not the delete worked, so the cross
                                    // button keeps responding.
                                    TafseerDetail.click = false;
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TafseerDetail.click = false;
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        holder.parentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the colour colorViews set on this card to pass on to the next screen. The
                // cast holds because setBackgroundColor gives the view a ColorDrawable background.
                ColorDrawable viewColor = (ColorDrawable) holder.upperBar.getBackground();
                colorcode = viewColor.getColor();
                if (enabled) {
                    // An empty type opens BookMark_Detail. The chosen bookmark and the whole list
                    // are handed over through the Bookmark singleton, and the position travels as
                    // an extra.
                    if (bookmarkslist.get(position).isType().equals("")) {
                        enabled = false;
                        Bookmark.getINSTANCE().setmodel(bookmarkslist.get(position));
                        Bookmark.getINSTANCE().setCompeletemodel(bookmarkslist);
                        Intent intent = new Intent(context, BookMark_Detail.class);
                        intent.putExtra("Position", position);
                        intent.putExtra("color", colorcode);
                        context.startActivity(intent);
                    } else {
                        enabled = false;
                        // Resets the static click guard in ParaAndSurah before opening the reader.
                        ParaAndSurah.click = false;
                        Intent readAyat = new Intent(context, ReadAyat.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", bookmarkslist.get(position).isType());
                        bundle.putInt("tarjumaid", bookmarkslist.get(position).getTarjummaId());
                        bundle.putString("Topic", "");
                        bundle.putInt("color", colorcode);
                        bundle.putString("name", bookmarkslist.get(position).getName());
                        // A "para" bookmark passes its para id and any other type passes its surah
                        // id. scrollPosition lets the reader resume where the bookmark was made.
                        if (bookmarkslist.get(position).isType().equals("para")) {
                            bundle.putInt("id", bookmarkslist.get(position).getParaId());
                        } else {
                            bundle.putInt("id", bookmarkslist.get(position).getSurahId());
                        }
                        bundle.putInt("scrollPosition", bookmarkslist.get(position).getScrollPosition());
                        readAyat.putExtra("bundle", bundle);
                        context.startActivity(readAyat);
                    }
                }
            }
        });

        // Colours cycle by position in steps of four. For example, position 5 gives 5 % 4 = 1,
        // which is green. The colour resource is also stored on the bookmark, so it follows the
        // row after a delete shifts positions.
        switch (position % 4) {
            case 0:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.purple, holder.corss_img, holder.seperator);
                bookmarkslist.get(position).setColor(R.color.purple);
                break;
            case 1:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.green, holder.corss_img, holder.seperator);
                bookmarkslist.get(position).setColor(R.color.green);
                break;
            case 2:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.blue, holder.corss_img, holder.seperator);
                bookmarkslist.get(position).setColor(R.color.blue);
                break;
            case 3:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.red, holder.corss_img, holder.seperator);
                bookmarkslist.get(position).setColor(R.color.red);
                break;
        }
        // This listener is attached only after the checkbox state has been restored above, so
        // binding never adds to or removes from selected_item.
        holder.checkBoxShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {

                    // Unticking first removes the first selected entry with the same ayat id. The
                    // remove(Object) call after the loop changes nothing if that entry is already
                    // gone.
                    for (int i = 0; i < selected_item.size(); i++) {
                        if (bookmarkslist.get(position).getAyatId() == selected_item.get(i).getAyatId()) {

                            selected_item.remove(i);
                            break;
                        }
                    }
                    selected_item.remove(bookmarkslist.get(position));
                    bookmarkslist.get(position).setCheckShare(false);
                } else {
                    bookmarkslist.get(position).setCheckShare(true);
                    // The listener fires only on a real state change, so a tick adds the bookmark
                    // once per change.
                    selected_item.add(bookmarkslist.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookmarkslist.size();
    }

    /**
     * Repoints the adapter at a new list. selected_item and tempbookmarkslist are left as they
     * were.
     */
    public void setList(ArrayList<Bookmark> list) {

        this.bookmarkslist = list;
        notifyDataSetChanged();
    }

    /**
     * Sets the upper bar (view) and the separator (v) to the colour, and picks the matching
     * indicator and close-button drawables. Any colour other than purple, green or blue gets the
     * red drawables. It also updates colorcode as a side effect.
     */
    private void colorViews(View view, ImageView indicator, int color, View textview, View v) {
        view.setBackgroundColor(ContextCompat.getColor(context, color));
        v.setBackgroundColor(ContextCompat.getColor(context, color));
        int indicatorresource, closeimageresource;
        if (color == R.color.purple) {
            indicatorresource = R.drawable.bg_curved_from_bottom_purple;
            closeimageresource = R.drawable.purple_bookmark_close;
            colorcode = ContextCompat.getColor(context, R.color.purple);
        } else if (color == R.color.green) {
            indicatorresource = R.drawable.bg_curved_from_bottom_green;
            closeimageresource = R.drawable.green_bookmark_close;
            colorcode = ContextCompat.getColor(context, R.color.green);
        } else if (color == R.color.blue) {
            indicatorresource = R.drawable.bg_curved_from_bottom_blue;
            closeimageresource = R.drawable.blue_bookmark_close;
            colorcode = ContextCompat.getColor(context, R.color.blue);
        } else {
            closeimageresource = R.drawable.red_bookmark_close;
            indicatorresource = R.drawable.bg_curved_from_bottom_red;
            colorcode = ContextCompat.getColor(context, R.color.red);
        }
        indicator.setBackgroundResource(indicatorresource);
        textview.setBackgroundResource(closeimageresource);
    }

    /**
     * With checkBox false, the full arrayList is shown again with share ticks synced from
     * selected_item. With checkBox true, only bookmarks whose title contains charText are kept,
     * ignoring case in the default locale. For example, "Al" becomes "al" and matches "Surah
     * Al-Fatiha".
     */
    public void filter(String charText, ArrayList<Bookmark> arrayList, boolean checkBox) {
        if (!checkBox) {
            // Each item is ticked on its first match in selected_item and unticked on earlier
            // misses. When selected_item is empty the inner loop never runs, so the existing flags
            // stay.
            for (int i = 0; i < arrayList.size(); i++) {
                for (int j = 0; j < selected_item.size(); j++) {
                    if (arrayList.get(i).getAyatId() == selected_item.get(j).getAyatId()) {
                        arrayList.get(i).setCheckShare(true);
                        break;
                    } else {
                        arrayList.get(i).setCheckShare(false);
                    }
                }
            }
            bookmarkslist.clear();
            bookmarkslist.addAll(arrayList);
            notifyDataSetChanged();
        } else {
            charText = charText.toLowerCase(Locale.getDefault());
            // In search mode, an empty query leaves the list as it is.
            if (charText.length() != 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    for (int j = 0; j < selected_item.size(); j++) {
                        if (arrayList.get(i).getAyatId() == selected_item.get(j).getAyatId()) {
                            arrayList.get(i).setCheckShare(true);
                            break;
                        } else {
                            arrayList.get(i).setCheckShare(false);
                        }
                    }
                }
                bookmarkslist.clear();
                for (Bookmark s : arrayList) {
                    if (s.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                        bookmarkslist.add(s);


                        notifyDataSetChanged();
                    } else {

                        notifyDataSetChanged();
                    }
                }
            }

        }
    }

    /**
     * Called by the owner when it regains focus so that cards respond to taps again.
     */
    public void enableClick() {
        enabled = true;
    }

    /**
     * Returns the live selection list itself, so the caller sees later ticks and unticks.
     */
    public List<Bookmark> getBookMarkList() {
        return selected_item;
    }

    /**
     * Looks up each card's views once when the holder is created, so binding never has to search
     * the layout.
     */
    class HomePageViewHolder extends RecyclerView.ViewHolder {
        private TextView ayatno;
        private TextView count;
        private TextView surah_name;
        TextView title, ayatno_txt, seperator;
        ImageView imgIndicator, bookmark_img, corss_img;
        MaterialRippleLayout parentlayout;
        View upperBar;
        CheckBox checkBoxShare;
        TextView tarjumaName;
        LinearLayout title_layout;

        HomePageViewHolder(View itemView) {
            super(itemView);
            ayatno_txt = itemView.findViewById(R.id.ayatno_txt);
            count = itemView.findViewById(R.id.count);
            surah_name = itemView.findViewById(R.id.surah_name);
            corss_img = itemView.findViewById(R.id.corss_img);
            title_layout = itemView.findViewById(R.id.title_layout);
            ayatno = itemView.findViewById(R.id.ayatno);
            parentlayout = itemView.findViewById(R.id.parentlayout);
            upperBar = itemView.findViewById(R.id.upperBar);
            title = itemView.findViewById(R.id.title);
            imgIndicator = itemView.findViewById(R.id.imgIndicator);
            tarjumaName = itemView.findViewById(R.id.tarjumaName);
            checkBoxShare = itemView.findViewById(R.id.checkBox);
            seperator = itemView.findViewById(R.id.seperator);
            // Makes sure a new holder starts with no change listener before its first bind.
            checkBoxShare.setOnCheckedChangeListener(null);
        }
    }
}
