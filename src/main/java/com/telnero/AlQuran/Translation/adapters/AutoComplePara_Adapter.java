/*
 * Backs a search drop-down of paras. A filter picks matches from the full list mStringFilterList,
 * the chosen rows are held in beanList, and a tapped row reports its number and name through
 * ItemClick. getFilter hands out one shared ValueFilter. Its worker-thread pass builds a fresh
 * result list, and its UI-thread pass swaps that list into beanList and refreshes the view.
 * fillBean puts the full list back when fewer than 30 rows are shown.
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
import com.telnero.AlQuran.Translation.model.Para;

import java.util.ArrayList;
import java.util.List;

public class AutoComplePara_Adapter extends BaseAdapter implements Filterable {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Rows shown now; getCount, getItem and getView all read it, and publishResults replaces it
     * with each new result list.
     */
    private List<Para> beanList;
    /**
     * Full set the filter searches; it is assigned only in the constructors, and fillBean and the
     * worker-thread filter read it.
     */
    List<Para> mStringFilterList;
    List<Para> mListAll;
    ValueFilter valueFilter;
    ItemClick click;

    /**
     * beanList is the caller's own list, not a copy, so fillBean's clear and addAll act on that
     * list until the first filter result replaces it.
     */
    public AutoComplePara_Adapter(@NonNull Context context, int resource, List<Para> mStringFilterList, List<Para> beanList, ItemClick click) {


        this.context = context;
        this.beanList = new ArrayList<>();
        this.beanList = beanList;
        this.mStringFilterList = mStringFilterList;

        this.click = click;


    }

    /**
     * Starts with no rows, so nothing shows until a filter result or fillBean fills beanList.
     */
    public AutoComplePara_Adapter(@NonNull Context context, int resource, List<Para> mStringFilterList, ItemClick click) {

        this.context = context;
        this.beanList = new ArrayList<>();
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


        Para list = beanList.get(position);
        String name = list.getName();
        String sId = list.getParaNOEng();

        surah_name.setText(name);
        suranumber.setText(sId);

        // The listener is set on every bind, so a recycled row drops its old listener and reports
        // the current para; the text sent is number, dash, name, so number 5 with name X gives
        // "5-X".
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onItemClick(suranumber.getText().toString() + "-" + name);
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

    /**
     * Below 30 rows the shown list is replaced by the full one; at 30 or more it is kept and only
     * refreshed. For example, a search that left 3 rows gets the whole list back, while 30 shown
     * rows stay as they are.
     */
    public void fillBean() {
        if (beanList.size() < 30) {

            beanList.clear();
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


                ArrayList<Para> filterList = new ArrayList<>();

                for (int i = 0; i < mStringFilterList.size(); i++) {


                    // The query counts as a number when it is only digits with an optional decimal
                    // part, as in "12" or "1.5"; then the para number is searched, otherwise the
                    // name.
                    if (!constraint.toString().matches("\\d+(?:\\.\\d+)?")) {

                        // Text matched by Utils.TRIM_REGEX is removed from the name before the
                        // case-sensitive contains test; the query itself is used unchanged.
                        if (mStringFilterList.get(i).getName().replaceAll(Utils.TRIM_REGEX, "").contains(constraint.toString())) {
                            // Each match is a new Para built from name and number, so the result
                            // list holds none of the Para objects in mStringFilterList.
                            Para model = new Para(mStringFilterList.get(i).getName(), mStringFilterList.get(i).getParaNOEng());
                            filterList.add(model);

                        }
                    } else {
                        // A substring test, so "1" matches numbers such as "1", "10" and "21";
                        // upper-casing leaves digits unchanged.
                        if (String.valueOf(mStringFilterList.get(i).getParaNOEng()).toUpperCase().contains(constraint.toString().toUpperCase())) {
                            Para model = new Para(mStringFilterList.get(i).getName(), mStringFilterList.get(i).getParaNOEng());
                            filterList.add(model);
                        }
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                // A null or empty query gives an empty result, not the full list, so the drop-down
                // then shows no rows.
                results.count = 0;
                results.values = new ArrayList<>();
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Once the result list becomes beanList, a later fillBean clears and refills that
            // result list instead of the one given to the constructor.
            beanList = (ArrayList<Para>) results.values;
            notifyDataSetChanged();
        }
    }

}
