/*
 * Binds a list of DialogData items into rows, each showing a heading, an Arabic line and a detail.
 * getView inflates list_dialog_data only when no recycled row is given. On that first inflate it
 * records the Urdu view's layout gravity in a tag so later binds can restore it. Every bind then
 * resets the detail area and takes one of two paths: detail containing "<html>" is rendered in a
 * freshly added WebView with both text views hidden, and any other detail goes into the Urdu text
 * view. removeWebViews clears the WebViews added by earlier binds.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.model.DialogData;

import java.util.List;

public class DialogDataAdapter extends BaseAdapter {

    private List<DialogData> dataList;
    private Context context;

    /**
     * Keeps the caller's list by reference; getCount and getView read it directly, so it must not
     * be null, and later changes to it show on the next bind.
     */
    public DialogDataAdapter(List<DialogData> data, Context context) {

        this.dataList = data;
        this.context = context;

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
                    .inflate(R.layout.list_dialog_data, parent, false);
            TextView inflatedUrdu = (TextView) convertView.findViewById(R.id.txtUrdu);
            // The gravity set by the layout is saved once per inflated row under the txtUrdu id. A
            // "-" detail later switches the gravity to END, and the reset before binding reads
            // this tag to put it back.
            inflatedUrdu.setTag(R.id.txtUrdu, inflatedUrdu.getGravity());
        }

        TextView txtHead = (TextView) convertView.findViewById(R.id.txtHeading);
        TextView txtArabic = (TextView) convertView.findViewById(R.id.txtArabic);
        TextView txtUrdu = (TextView) convertView.findViewById(R.id.txtUrdu);

        DialogData data_dialog = dataList.get(position);
        txtHead.setText(data_dialog.getHeading());
        txtArabic.setText(data_dialog.getArabic());
        Utils.updateSize(txtArabic, context);

        String content = data_dialog.getDetail();

        // A recycled row still holds the previous item's detail, so the detail views are reset
        // before binding; a null detail leaves them empty.
        LinearLayout layoutDetail = (LinearLayout) convertView.findViewById(R.id.layoutDetail);
        removeWebViews(layoutDetail);
        txtArabic.setVisibility(View.VISIBLE);
        txtUrdu.setVisibility(View.VISIBLE);
        txtUrdu.setText(null);
        txtUrdu.setGravity((Integer) txtUrdu.getTag(R.id.txtUrdu));
        if (content != null) {


            // Any detail containing "<html>" goes to a new WebView; earlier WebViews were removed
            // from the layoutDetail container above so repeated binds do not stack WebViews.
            if (content.contains("<html>")) {

                // HTML detail is shown in a WebView instead of the text views
                LinearLayout parent_node = (LinearLayout) convertView.findViewById(R.id.layoutDetail);
                txtArabic.setVisibility(View.GONE);
                txtUrdu.setVisibility(View.GONE);

                WebView webView = new WebView(context);
                webView.setBackgroundColor(ContextCompat.getColor(context, R.color.listLight));
                // The detail string is passed as the whole HTML document, with an empty base URL
                // and UTF-8 encoding.
                webView.loadDataWithBaseURL("", data_dialog.getDetail(), "text/html", "UTF-8", null);


                // TEXT_AUTOSIZING exists only from KitKat (API 19), so older devices keep the
                // default layout algorithm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                }
                parent_node.addView(webView);
                Utils.updateSize(webView, context);
            } else {

                // A detail of exactly "-" is aligned to the end; other details keep the layout's
                // gravity restored above.
                if (data_dialog.getDetail().equals("-")) {
                    txtUrdu.setGravity(Gravity.END);
                }
                txtUrdu.setText(data_dialog.getDetail());
                Utils.updateSize(txtUrdu, context);
            }
        }
        return convertView;
    }

    private static void removeWebViews(LinearLayout layout) {
        // Walks children from last to first so removing one does not shift the index of a child
        // not yet checked; for children [TextView, WebView, WebView] it removes index 2, then 1,
        // and keeps index 0.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            if (layout.getChildAt(i) instanceof WebView) {
                layout.removeViewAt(i);
            }
        }
    }
}
