/*
 * Shows a list of Para rows in a RecyclerView. Position 0 is a header row, and every later
 * position is a verse row drawn in a Quranic typeface at an adjustable size. setList hands the
 * adapter its list and inserts the header placeholder. getItemViewType then picks the header
 * layout for position 0 and the verse layout for the rest, and onBindViewHolder fills only the
 * non-header rows. A row whose name is the bismillah string resource or empty becomes a surah
 * heading. Any other row shows its text with ruku, sajda and quarter markers, and may carry
 * separate words. Each such word gets a clickable span whose tap goes to the CallBacklistener
 * passed to the constructor. font_size and orientation are shared by all rows, and the setters
 * that call notifyDataSetChanged redraw them.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.interfaces.CallBacklistener;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.SpanModel;
import com.telnero.AlQuran.Translation.model.Surah_Descprition_Model;

import java.util.ArrayList;
import java.util.List;

public class ReadQuranListAdapter extends RecyclerView.Adapter<ReadQuranListAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder, which throws
     * for any other value.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;
    Surah_Descprition_Model surah_des = null;
    TextView[] tv;
    /**
     * Text size in sp applied to every verse row on bind. It starts at 25, and either setFont_size
     * method resets it to 16 plus the given value, so 4 gives 20.
     */
    int font_size = 25;
    /**
     * Only read for devices that Utils.istab reports as "Tablet". Landscape gives the verse text
     * 25px padding on each side, and anything else gives 10px.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;
    Context context;
    /**
     * After setList, index 0 holds the header placeholder, so RecyclerView position n is index n
     * here with no offset.
     */
    ArrayList<Para> aayat_data;
    /**
     * Set only by the three-argument constructor. The ruku-count lookup in onBindViewHolder calls
     * it.
     */
    MainDBHelper helper;
    Para aaayt_index;
    TextPaint textpaint;
    CallBacklistener clik;

    /**
     * Leaves aayat_data null, so getItemCount reports 0 until setList is called. helper and clik
     * are not set by this constructor.
     */
    public ReadQuranListAdapter(Context context, Para data) {
        this.context = context;
        this.aaayt_index = data;
    }

    public ReadQuranListAdapter(Context context, ArrayList<Para> data, CallBacklistener clik) {
        this.context = context;
        this.clik = clik;
        this.aayat_data = data;
        helper = MainDBHelper.getInstance(context);
    }

    @NonNull
    @Override
    public ReadQuranListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Position 0 gets the header layout, inflated from the stored context. All other positions
        // get the verse layout.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_readquran_list, parent, false);
            return new ViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.recycler_header, parent, false);
            return new ViewHolder(v);
        } else {
            throw new RuntimeException("There is no type that matches the type "
                    + viewType + " + make sure your using types " +
                    "   correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The header row is left as inflated. Only data rows are bound.
        if (!isPositionHeader(position)) {
            holder.aayat_txt.setTextIsSelectable(false);
            aayat_data.size();
            Para data = aayat_data.get(position);
            // Holders are recycled, so every optional marker is hidden first and shown again below
            // only when this row's flags ask for it. Without this, a marker from an earlier row
            // would stay visible.
            holder.ruku_layout.setVisibility(View.GONE);
            holder.ruku.setVisibility(View.GONE);
            holder.sajda.setVisibility(View.GONE);
            holder.ruba.setVisibility(View.GONE);
            holder.no_of_aayat_in_ruku_count.setVisibility(View.GONE);
            holder.no_of_ruku_in_para_count.setVisibility(View.GONE);
            holder.surah_total_ruku_count.setVisibility(View.GONE);
            holder.ruku_parent.setVisibility(View.GONE);
            holder.bismiallah_parent.setVisibility(View.GONE);
            // Rows whose name is neither the bismillah string nor empty are verses. The else
            // branch draws a surah heading from the row's description model instead.
            if (!data.getName().equals(context.getResources().getString(R.string.bismillah)) && !data.getName().equals("")) {
                holder.bismiallah_parent.setVisibility(View.GONE);
                holder.aayat_txt_parent.setVisibility(View.VISIBLE);
                holder.aayat_txt.setVisibility(View.VISIBLE);
                // The padding is set only on tablets. On other devices a recycled view keeps
                // whatever padding it already had.
                if (Utils.istab(context).equals("Tablet")) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        holder.aayat_txt.setPadding(25, 25, 25, 25);
                    } else {
                        holder.aayat_txt.setPadding(10, 10, 10, 10);
                    }

                }
                holder.aayat_txt.setTypeface(TypeFace.get(context, "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
                holder.aayat_txt.setText(data.getName());
                holder.aayat_txt.setTextSize(font_size);
                // When the row lists its separate words, the plain text just set is replaced by a
                // spannable copy in which each listed word is clickable.
                if (data.getSeperateAyat() != null) {
                    makeSpannableText(arabicSpannablelist(data.getSeperateAyat()), holder.aayat_txt.getText().toString(), holder.aayat_txt);

                }

                // A ruku change shows the ruku block with three numbers: the database count for
                // this surah and ruku, the row's surah ruku, and the row's ruku number.
                if (data.getRukuChange() == 1) {
                    holder.ruku_layout.setVisibility(View.VISIBLE);
                    holder.ruku.setVisibility(View.VISIBLE);
                    holder.ruku_parent.setVisibility(View.VISIBLE);
                    holder.no_of_aayat_in_ruku_count.setVisibility(View.VISIBLE);
                    holder.no_of_ruku_in_para_count.setVisibility(View.VISIBLE);
                    holder.surah_total_ruku_count.setVisibility(View.VISIBLE);
                    holder.no_of_ruku_in_para_count.setText(convertEnglishNumberToAraic(String.valueOf(" " + helper.getTotalSurahRuku(data.getSurahId(), data.getSurahRuku()))));
                    holder.no_of_aayat_in_ruku_count.setText(convertEnglishNumberToAraic((String.valueOf(data.getSurahRuku()))));
                    // In para 1 the shown ruku number is one less than the stored one, so a stored
                    // 3 shows as 2. Other paras show it unchanged, matching RukuListAdapter's
                    // "para1" offset.
                    if (data.getParaId() == 1) {
                        holder.surah_total_ruku_count.setText(convertEnglishNumberToAraic((String.valueOf(data.getRukuNumber() - 1))));
                    } else {
                        holder.surah_total_ruku_count.setText(convertEnglishNumberToAraic((String.valueOf(data.getRukuNumber()))));
                    }
                    // The sajda and quarter checks below run after this one and also set the
                    // background. When several flags are set, the last match wins: the quarter
                    // marker over sajda, and sajda over ruku.
                    holder.ruku_layout_bg.setBackgroundResource(R.drawable.ruku_bg);
                }
                if (data.getSajda() == 1) {
                    holder.ruku_layout.setVisibility(View.VISIBLE);
                    holder.sajda.setVisibility(View.VISIBLE);
                    // The parentheses are added before digit conversion, which changes only
                    // digits, so the brackets pass through as they are.
                    holder.sajda.setText("\u0627\u0644\u0633\u062c\u062f\u06c3" + convertEnglishNumberToAraic("(" + String.valueOf(data.getTotal_sajda() + ")")));
                    holder.sajda.setTypeface(TypeFace.get(context, "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
                    holder.sajda.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.ruku_layout_bg.setBackgroundResource(R.drawable.sajda_bg);
                }
                // Only one label is shown even if several flags are set. Ruba is checked first,
                // then nisf, then salasa.
                if (data.getRuba() == 1 || data.getNisf() == 1 || data.getSalasa() == 1) {
                    holder.ruku_layout.setVisibility(View.VISIBLE);
                    holder.ruba.setVisibility(View.VISIBLE);
                    if (data.getRuba() == 1) {
                        holder.ruba.setText("\u0627\u0644\u0631\u0628\u0639");
                        holder.ruba.setTextColor(context.getResources().getColor(R.color.green));
                        holder.ruku_layout_bg.setBackgroundResource(R.drawable.ruba_bg);
                    } else if (data.getNisf() == 1) {
                        holder.ruba.setText("\u0627\u0644\u0646\u0635\u0641");
                        holder.ruba.setTextColor(context.getResources().getColor(R.color.red));
                        holder.ruku_layout_bg.setBackgroundResource(R.drawable.nisf_bg);
                    } else {
                        holder.ruba.setText("\u0627\u0644\u062b\u0644\u0670\u062b\u06c3");
                        holder.ruba.setTextColor(context.getResources().getColor(R.color.blue));
                        holder.ruku_layout_bg.setBackgroundResource(R.drawable.salasa_bg);
                    }
                    holder.ruba.setTypeface(TypeFace.get(context, "fonts/NafeesWeb.ttf"));
                }
            } else {
                // Heading row: the verse container is hidden, and the surah's counts, place,
                // revelation order and id are filled in. getDesmodel() must be non-null for these
                // rows, since its getters are called directly.
                holder.bismiallah_parent.setVisibility(View.VISIBLE);
                holder.aayat_number.setText(convertEnglishNumberToAraic(data.getDesmodel().getSurah_toal_aayat()));
                holder.ruku_no.setText(convertEnglishNumberToAraic(data.getDesmodel().getSurah_total_ruku()));
                holder.aayat_txt_parent.setVisibility(View.GONE);
                holder.bismiallah_text.setText(data.getName());
                holder.surah_detail.setText("  " + data.getSurahName() + "  (" + data.getDesmodel().getSurah_place() + ")  ");
                holder.nuzool.setText(convertEnglishNumberToAraic(data.getDesmodel().getTarteebe_nuzool()));
                holder.id.setText(convertEnglishNumberToAraic(String.valueOf(data.getSurahId())));
                holder.aayat_txt.setVisibility(View.VISIBLE);
            }

            // Returning false leaves the long press unconsumed, so the view's own long-press
            // handling still runs.
            holder.aayat_txt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return getBasicItemCount();
    }

    public int getBasicItemCount() {
        // A null list counts as empty, which covers the two-argument constructor before setList.
        return aayat_data == null ? 0 : aayat_data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, so a list with one row shows just the header.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Redraws every row so the tablet padding is chosen again for the new orientation.
     */
    public void setOrientation(int orient) {
        this.orientation = orient;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so rows already on screen keep the old size until they are
     * rebound. setFont_size_ sets the same value and redraws.
     */
    public void setFont_size(int height) {
        font_size = 16 + height;
    }

    public void setFont_size_(int height) {
        font_size = 16 + height;
        notifyDataSetChanged();
    }

    /**
     * Replaces each digit with the table entry at index digit minus 48, where 48 is the code of
     * '0', and copies every other character unchanged. For example, " 12" keeps its space and maps
     * '1' and '2' to entries 1 and 2.
     */
    private String convertEnglishNumberToAraic(String num) {
        char[] UNICODEs = {'\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8', '\u06f9'};
        StringBuilder urduNumber = new StringBuilder();
        for (int i = 0; i < num.length(); i++) {
            if (Character.isDigit(num.charAt(i))) {
                char numericChar = num.charAt(i);
                urduNumber.append(UNICODEs[numericChar - 48]);
            } else {
                urduNumber.append(num.charAt(i));
            }
        }


        return urduNumber.toString();
    }

    /**
     * One holder type serves both layouts. A field whose id is not in the inflated layout stays
     * null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout aayat_txt_parent;
        TextView aayat_txt;
        LinearLayout ruku_layout;
        TextView sajda;
        TextView ruku;
        TextView ruba;
        TextView no_of_aayat_in_ruku_count;
        TextView no_of_ruku_in_para_count;
        TextView surah_total_ruku_count;
        LinearLayout ruku_parent;
        LinearLayout container;
        LinearLayout ruku_layout_bg;
        TextView aayat_number;
        TextView ruku_no;
        LinearLayout bismiallah_parent;
        TextView bismiallah_text;
        TextView surah_detail;
        TextView id;
        TextView nuzool;

        // Constructor takes the view object as a param
        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            aayat_txt_parent = itemView.findViewById(R.id.aayat_txt_parent);
            aayat_txt = itemView.findViewById(R.id.aayat_txt);
            ruku_layout = itemView.findViewById(R.id.ruku_layout);
            sajda = itemView.findViewById(R.id.sajda);
            ruku = itemView.findViewById(R.id.ruku);
            ruba = itemView.findViewById(R.id.ruba);
            no_of_aayat_in_ruku_count = itemView.findViewById(R.id.no_of_aayat_in_ruku_count);
            no_of_ruku_in_para_count = itemView.findViewById(R.id.no_of_ruku_in_para_count);
            surah_total_ruku_count = itemView.findViewById(R.id.surah_total_ruku_count);
            ruku_parent = itemView.findViewById(R.id.ruku_parent);
            container = itemView.findViewById(R.id.container);
            ruku_layout_bg = itemView.findViewById(R.id.ruku_layout_bg);
            aayat_number = itemView.findViewById(R.id.aayat_number);
            ruku_no = itemView.findViewById(R.id.ruku_no);
            bismiallah_parent = itemView.findViewById(R.id.bismiallah_parent);
            bismiallah_text = itemView.findViewById(R.id.bismiallah_text);
            surah_detail = itemView.findViewById(R.id.surah_detail);
            id = itemView.findViewById(R.id.id);
            nuzool = itemView.findViewById(R.id.nuzool);
        }


    }

    /**
     * Keeps the caller's list and inserts an empty Para at index 0 to occupy the header row, so
     * the caller's list grows by one. An empty list gets no placeholder.
     */
    public void setList(ArrayList<Para> readQuranAayatList) {
        aayat_data = readQuranAayatList;
        if (aayat_data.size() != 0) {
            aayat_data.add(0, new Para());
        }
        notifyDataSetChanged();
    }


    /* -------------------------- Spannable string		 ---------------------------------------*/

    private void makeSpannableText(List<SpanModel> paraList, final String s, final TextView tv) {


        final SpannableString spannableString;
        spannableString =
                new SpannableString(
                        s.toString());
        int start = -1;
        ClickableSpan clickableSpanList;
        for (final SpanModel phase : paraList) {
            clickableSpanList = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {

                    int mRippleColor;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mRippleColor = context.getResources().getColor(R.color.blue);
                        widget.setOutlineSpotShadowColor(mRippleColor);
                    }

                    // A tap passes the word's Para to its SpanModel callback, which
                    // arabicSpannablelist wires to the adapter's clik listener.
                    phase.getSelction().getSelectModel(phase.getPara());
                }


                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Called whenever the span is drawn. When the view is not pressed, the whole
                    // TextView background is cleared to color 0, which is fully transparent.
                    if (tv.isPressed()) {
                        // The highlight covers fixed offsets 12 to 28 whatever the word, clipped
                        // to the text length.
                        spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.transparent)), Math.min(12, spannableString.length()), Math.min(28, spannableString.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv.invalidate();
                        ds.setUnderlineText(false);

                    } else {
                        tv.setBackgroundColor(0);
                        tv.invalidate();

                    }
                }


            };

            // A missing word gives -1, which resets the search so the next word is looked for from
            // the start of s.
            start = s.indexOf(phase.getPara().getName(), start + 1);
            try {
                spannableString.setSpan(clickableSpanList, start, start + phase.getPara().getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                // the word was not found in the text; leave it without a span
            }
        }
        // ClickableSpan taps are only delivered when the TextView uses LinkMovementMethod.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableString, TextView.BufferType.SPANNABLE);

    }


    /**
     * Wraps each word in a SpanModel, one per word in input order. Each callback forwards its word
     * to clik and returns null.
     */
    private List<SpanModel> arabicSpannablelist(List<Para> s) {

        ArrayList<SpanModel> spannableList = new ArrayList<>();

        for (Para word : s) {

            spannableList.add(new SpanModel(word, new CallBacklistener() {
                @Override
                public ArrayList<Para> getSelectModel(Para model) {
                    clik.getSelectModel(model);
                    return null;
                }
            }));

        }
        return spannableList;
    }


}
