/*
 * Lists saved bookmarks in a RecyclerView; each row shows the name, the surah id and the ayat
 * number or range. Tapping a row opens ReadQuranList at the bookmark's surah or para and its
 * stored scroll position. Tapping the cross asks for confirmation, deletes the bookmark through
 * Bookmark_download_DBHelper and removes it from the list. Two static flags owned by other classes
 * gate these actions: TafseerDetail.click allows only one delete dialog at a time, and
 * New_Read_List.click allows one launch until it is reset elsewhere. Rows get a four-step colour
 * cycle that is also written back to each Bookmark and to the public colorcode field.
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
import android.widget.ImageView;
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
import com.telnero.AlQuran.Translation.activities.New_Read_List;
import com.telnero.AlQuran.Translation.activities.ReadQuranList;
import com.telnero.AlQuran.Translation.fragments.TafseerDetail;
import com.telnero.AlQuran.Translation.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

public class Quran_Bookmark_Adapter extends RecyclerView.Adapter<Quran_Bookmark_Adapter.HomePageViewHolder> {
    /**
     * Holds a resolved ARGB colour, not a resource id. colorViews overwrites it on every bind, and
     * a row tap overwrites it with that row's bar colour.
     */
    public int colorcode;
    Context context;
    ArrayList<Bookmark> tempbookmarkslist;
    ArrayList<Bookmark> bookmarkslist;
    MainDBHelper helper;
    public int pos;
    Bookmark bookmark_model;
    List<Bookmark> selected_item;
    boolean clickEnabled = true;


    public Quran_Bookmark_Adapter(Context context, ArrayList<Bookmark> bookmarkslist) {
        this.context = context;
        this.bookmarkslist = bookmarkslist;
        helper = MainDBHelper.getInstance(context);
        selected_item = new ArrayList<Bookmark>();
    }

    @Override
    public HomePageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the RecyclerView's context, which the later
        // dialogs, intents and colour lookups then use.
        context = parent.getContext();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quran_bookmar_custom_layout, parent, false);

        return new HomePageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomePageViewHolder holder, final int position) {
        pos = position;
        holder.surah_name.setText(bookmarkslist.get(position).getName());
        holder.count.setText(String.valueOf(bookmarkslist.get(position).getSurahId()));
        // A range such as "3-4-5" is shown as its first and last parts, "3-5"; a single number is
        // shown unchanged.
        if (bookmarkslist.get(position).getayatNumber().contains("-")) {
            String[] ayat = bookmarkslist.get(position).getayatNumber().split("-");
            holder.ayatno.setText(ayat[0] + "-" + ayat[ayat.length - 1]);
        } else {
            holder.ayatno.setText(String.valueOf(bookmarkslist.get(position).getayatNumber()));
        }

        holder.ayatno_txt.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));

        holder.corss_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is false while no delete dialog is open. Setting it here makes further
                // taps do nothing until a dialog button resets it.
                if (!TafseerDetail.click) {
                    TafseerDetail.click = true;

                    // The dialog is not cancelable, so it can only close through Ok or Cancel, and
                    // both of these clear the flag.
                    new AlertDialog.Builder(context)
                            .setTitle("Delete Bookmark")
                            .setCancelable(false)
                            .setMessage("Do you want to delete this bookmark?")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {


                                    // Deletes by the bookmark's database id; only a result above
                                    // zero is treated as success.
                                    int status = Bookmark_download_DBHelper.delBookmark(bookmarkslist.get(position).getId());


                                    if (status > 0) {
                                        // Removes the item at the position captured at bind time,
                                        // then refreshes every row so positions and the colour
                                        // cycle are recomputed.
                                        bookmarkslist.remove(position);
                                        notifyDataSetChanged();
                                        Bundle bnd = new Bundle();
                                        Utils.setLogEventsForAnalysis(context, "delete_bookmark", bnd);
                                    } else {
                                        // On failure the list is left unchanged and a toast is
                                        // shown.
                                        Toast.makeText(context, "something went wrong try again later", Toast.LENGTH_SHORT).show();
                                    }

                                    TafseerDetail.click = false;

                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {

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

                // The bar's background is a ColorDrawable because colorViews sets it with
                // setBackgroundColor, so this cast holds. The colour is saved to colorcode before
                // the click guard is checked.
                ColorDrawable viewColorId = (ColorDrawable) holder.upperBar.getBackground();
                colorcode = viewColorId.getColor();
                // Uses the same one-shot launch flag as the para list: it is cleared before the
                // activity starts and reset elsewhere.
                if (New_Read_List.click) {
                    New_Read_List.click = false;
                    Intent i = new Intent(context, ReadQuranList.class);
                    // getAdapterPosition gives the row's current position, which stays correct
                    // after earlier rows have been removed.
                    i.putExtra("type", bookmarkslist.get(holder.getAdapterPosition()).isType());
                    // Surah bookmarks open by surah id; any other type opens by para id.
                    if (bookmarkslist.get(holder.getAdapterPosition()).isType().equals("surah")) {
                        i.putExtra("id", bookmarkslist.get(holder.getAdapterPosition()).getSurahId());
                    } else {
                        i.putExtra("id", bookmarkslist.get(holder.getAdapterPosition()).getParaId());
                    }
                    i.putExtra("name", bookmarkslist.get(holder.getAdapterPosition()).getName());
                    i.putExtra("lastr_x", 0);
                    i.putExtra("lastr_y", 0);
                    // Passes the stored scroll position along with the other extras to
                    // ReadQuranList.
                    i.putExtra("bookmarkScroll", bookmarkslist.get(holder.getAdapterPosition()).getScrollPosition());
                    context.startActivity(i);

                }
            }
        });


        // Position 6 gives 6 % 4 = 2, so blue; the chosen resource id is also stored on the
        // Bookmark itself.
        switch (position % 4) {
            case 0:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.purple, holder.corss_img,holder.seperator);
                bookmarkslist.get(position).setColor(R.color.purple);
                break;
            case 1:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.green, holder.corss_img,holder.seperator);
                bookmarkslist.get(position).setColor(R.color.green);
                break;
            case 2:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.blue, holder.corss_img,holder.seperator);
                bookmarkslist.get(position).setColor(R.color.blue);
                break;
            case 3:
                colorViews(holder.upperBar, holder.imgIndicator, R.color.red, holder.corss_img,holder.seperator);
                bookmarkslist.get(position).setColor(R.color.red);
                break;
        }


    }

    @Override
    public int getItemCount() {
        return bookmarkslist.size();
    }


    /**
     * Swaps in a new list by reference and redraws all rows.
     */
    public void setList(ArrayList<Bookmark> bookmarkslist) {
        this.bookmarkslist = bookmarkslist;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, when the row is inflated.
     */
    class HomePageViewHolder extends RecyclerView.ViewHolder {
        View upperBar;
        ImageView imgIndicator;
        TextView seperator;
        private TextView surah_name;
        private TextView count;
        private TextView ayatno;
        TextView ayatno_txt;
        ImageView bookmark_img;
        TextView title;
        ImageView corss_img;
        MaterialRippleLayout parentlayout;

        HomePageViewHolder(View itemView) {
            super(itemView);
            ayatno_txt = (TextView) itemView.findViewById(R.id.ayatno_txt);
            count = (TextView) itemView.findViewById(R.id.count);
            surah_name = (TextView) itemView.findViewById(R.id.surah_name);
            corss_img = (ImageView) itemView.findViewById(R.id.corss_img);
            ayatno = (TextView) itemView.findViewById(R.id.ayatno);
            parentlayout = (MaterialRippleLayout) itemView.findViewById(R.id.parentlayout);

            upperBar = itemView.findViewById(R.id.upperBar);
            imgIndicator = itemView.findViewById(R.id.imgIndicator);
            seperator = itemView.findViewById(R.id.seperator);

        }
    }

    /**
     * Colours the bar and separator, picks the matching indicator and close-icon drawables, and
     * stores the resolved colour in colorcode. Any colour other than purple, green or blue gets
     * the red set.
     */
    private void colorViews(View view, ImageView imageView, int colorCode,View view1,View view2) {
        view.setBackgroundColor(ContextCompat.getColor(context, colorCode));
        view2.setBackgroundColor(ContextCompat.getColor(context, colorCode));
        int bg = 0;
        int navColor = 0;
        if (colorCode == R.color.purple) {
            bg = R.drawable.bg_curved_from_bottom_purple;
            navColor = R.drawable.purple_bookmark_close;
            colorcode = ContextCompat.getColor(context, R.color.purple);
        } else if (colorCode == R.color.green) {
            bg = R.drawable.bg_curved_from_bottom_green;
            navColor = R.drawable.green_bookmark_close;
            colorcode = ContextCompat.getColor(context, R.color.green);
        } else if (colorCode == R.color.blue) {
            bg = R.drawable.bg_curved_from_bottom_blue;
            navColor = R.drawable.blue_bookmark_close;
            colorcode = ContextCompat.getColor(context, R.color.blue);
        } else {
            colorcode = ContextCompat.getColor(context, R.color.red);
            bg = R.drawable.bg_curved_from_bottom_red;
            navColor = R.drawable.red_bookmark_close;
        }

        imageView.setBackgroundResource(bg);
        view1.setBackgroundResource(navColor);
    }

    public void enableClick() {
        clickEnabled = true;
    }

    /**
     * Returns the live selected_item list, not a copy.
     */
    public List<Bookmark> getBookMarkList() {
        return selected_item;
    }
}
