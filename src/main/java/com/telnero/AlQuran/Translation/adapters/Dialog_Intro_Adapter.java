/*
 * Shows a list of plain strings, one per intro_custom_layout row, in the Mehr Nastaliq font loaded
 * through TypeFace.get on every bind. getView reuses a recycled row when one is given, sets the
 * typeface and the string for the position, and raises the text size to 25 sp when Utils.istab
 * reports "Tablet".
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.model.IntroDialogModel;

import java.util.ArrayList;
import java.util.List;

public class Dialog_Intro_Adapter extends BaseAdapter {

    private List<String> dataList;
    private Context context;

    /**
     * Holds the caller's list by reference; getCount and getView read it without a null check.
     */
    public Dialog_Intro_Adapter(List<String> data, Context context) {
        this.context = context;

        this.dataList = data;
    }

    public Dialog_Intro_Adapter(ArrayList<IntroDialogModel> introList, Context context) {
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.intro_custom_layout, parent, false);
        }

        TextView txtHead = (TextView) convertView.findViewById(R.id.introdialog_txt);
        txtHead.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        txtHead.setText(dataList.get(position));
        // Only tablets change the size and other devices keep the layout's size; the check gives
        // the same answer on every bind, so a recycled row needs no reset.
        if (Utils.istab(context).equals("Tablet")) {
            txtHead.setTextSize(25f);
        }

        return convertView;
    }
}
