/*
 * Backs a search drop-down of surahs. A shared ValueFilter searches mStringFilterList by name or
 * by number, and publishResults empties the shown list before swapping in the new matches. A
 * tapped row reports its number, plus the name when there is one, through ItemClick. The number
 * shown comes from getSurahIdEng when set and otherwise from getSurahId. fillBean refills the
 * shown list with the full one only when it is empty.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Surah;

import java.util.ArrayList;
import java.util.List;

public class AutoComplete_Adapter extends BaseAdapter implements Filterable {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Every list held here is one this adapter made, in a constructor or in performFiltering, so
     * its clear and addAll calls change no list passed in.
     */
    private List<Surah> beanList;
    /**
     * Full search set; after construction only fillBean and the filter's worker thread read it.
     */
    List<Surah> mStringFilterList;
    List<Surah> mListAll;
    ValueFilter valueFilter;
    ItemClick click;

    /**
     * Starts empty, so nothing shows until fillBean or a filter result fills beanList.
     */
    public AutoComplete_Adapter(@NonNull Context context, int resource, List<Surah> mStringFilterList, ItemClick click) {


        this.context = context;
        this.beanList = new ArrayList<>();
        this.mStringFilterList = mStringFilterList;

        this.click = click;

    }

    public AutoComplete_Adapter(@NonNull Context context, int resource, List<Surah> mStringFilterList, List<Surah> beanList, ItemClick click) {


        this.context = context;
        this.beanList = new ArrayList<>();
        // The list passed in is copied, so a search never empties the caller's list.
        this.beanList.addAll(beanList);
        this.mStringFilterList = mStringFilterList;

        this.click = click;

    }


    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.auto_complete_custom, viewGroup, false);
        }

        LinearLayout parent = convertView.findViewById(R.id.parent);
        TextView suranumber = convertView.findViewById(R.id.surah_number);
        TextView surah_name = convertView.findViewById(R.id.surah_name);

        surah_name.setTypeface(TypeFace.get(context, "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));


        Surah list = beanList.get(position);
        String name = list.getSurahName();

        // A number from getSurahIdEng is used when present; otherwise getSurahId is turned into
        // text with String.valueOf, so 7 becomes "7".
        String sId = null;
        if (list.getSurahIdEng() != null) {
            sId = list.getSurahIdEng();

        } else {
            sId = String.valueOf(list.getSurahId());

        }

        surah_name.setText(name);
        suranumber.setText(sId);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a name the click sends number, dash, name; a null name sends only the
                // number, so the receiver gets "7" instead of "7-null".
                if (name != null) {
                    click.onItemClick(suranumber.getText().toString() + "-" + name);

                } else {
                    click.onItemClick(suranumber.getText().toString());

                }
            }
        });


        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    public void fillBean() {
        // Only an empty list is refilled. After a search with at least one match the matches stay
        // and are just refreshed; after a search with no matches the full list comes back.
        if (beanList.size() == 0) {

            beanList.addAll(mStringFilterList);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();

        }
    }


    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {


                ArrayList<Surah> filterList = new ArrayList<>();

                for (int i = 0; i < mStringFilterList.size(); i++) {


                    // Queries of digits alone, with an optional decimal part such as "3" or "2.5",
                    // search numbers; any other text searches names, after removing
                    // Utils.TRIM_REGEX matches from each name.
                    if (!constraint.toString().matches("\\d+(?:\\.\\d+)?")) {

                        if (mStringFilterList.get(i).getSurahName().replaceAll(Utils.TRIM_REGEX, "").contains(constraint.toString())) {
                            Surah model = new Surah(mStringFilterList.get(i).getSurahName(), mStringFilterList.get(i).getSurahIdEng());
                            // The numeric id is copied as well, so getView can still fall back to
                            // it when getSurahIdEng is null.
                            model.setSurahId(mStringFilterList.get(i).getSurahId());
                            filterList.add(model);

                        }
                    } else {

                        // With no getSurahIdEng the numeric id is searched as text, so "1" matches
                        // 1, 10 and 21; otherwise the getSurahIdEng text is searched.
                        if (mStringFilterList.get(i).getSurahIdEng() == null) {
                            if (String.valueOf(mStringFilterList.get(i).getSurahId()).contains(constraint.toString())
                            ) {
                                Surah model = new Surah(mStringFilterList.get(i).getSurahName(), mStringFilterList.get(i).getSurahId());
                                filterList.add(model);
                            }

                        } else {

                            if (String.valueOf(mStringFilterList.get(i).getSurahIdEng()).contains(constraint.toString())) {
                                Surah model = new Surah(mStringFilterList.get(i).getSurahName(), mStringFilterList.get(i).getSurahIdEng());
                                filterList.add(model);
                            }
                        }


                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                // A null or empty query yields an empty list, so the drop-down shows no rows
                // rather than all surahs.
                results.count = 0;
                results.values = new ArrayList<>();
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // clear runs before the swap, so the list shown until now is emptied.
            beanList.clear();
            // The result list becomes the shown list, so getCount and getView read the new matches
            // after the refresh below.
            beanList = (ArrayList<Surah>) results.values;
            beanList.size();
            notifyDataSetChanged();
        }
    }

}
