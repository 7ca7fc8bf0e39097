/*
 * Fills a list with About entries, one row per About_Model, showing each heading as plain text and
 * each body as HTML in a WebView. The adapter keeps the caller's list itself, and row views are
 * reused when the list passes one back.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.model.About_Model;

import java.util.ArrayList;

public class AboutAdapter extends BaseAdapter {
    ArrayList<About_Model> about_data;
    Context context;

    public AboutAdapter(Context context, ArrayList<About_Model> about_data) {
        this.context = context;
        this.about_data = about_data;
    }

    @Override
    public int getCount() {
        return about_data.size();
    }

    @Override
    public Object getItem(int i) {
        return about_data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated only when no recycled one is given; otherwise the old row's
        // heading and WebView are overwritten below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_about_layout, viewGroup, false);
        }

        TextView heading = view.findViewById(R.id.heading);
        WebView data = view.findViewById(R.id.data);

        heading.setText(about_data.get(position).getheading());
        // The body is wrapped between Utils.getExplanationStart and Utils.getEnd before loading,
        // so every row gets the same surrounding markup; no base or history URL is given, and
        // UTF-8 is the declared encoding.
        data.loadDataWithBaseURL(
                null,
                Utils.getExplanationStart(context) + about_data.get(position).getdata() + Utils.getEnd(context),
                "text/html",
                "UTF-8",
                null);
        return view;
    }
}
