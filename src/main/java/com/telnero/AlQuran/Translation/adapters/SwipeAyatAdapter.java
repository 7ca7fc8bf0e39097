/*
 * Feeds a RecyclerView one list_ayat_description page per ExplanationPagerModel added through
 * addItem. Every page shows the same Arabic text, translation and HTML explanation given to the
 * constructor, not data taken from its model. The model only decides whether a page is filled: a
 * null entry leaves the recycled views as they were.
 */
package com.telnero.AlQuran.Translation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.model.ExplanationPagerModel;

import java.util.ArrayList;
import java.util.List;

public class SwipeAyatAdapter extends RecyclerView.Adapter<SwipeAyatAdapter.SwipeAyatViewHolder> {
    private List<ExplanationPagerModel> modelList;
    private String arabicText;
    private String urduTranslation;
    private String explaination;

    /**
     * With this constructor the three strings stay null, so bound pages receive null text and
     * explanation.
     */
    public SwipeAyatAdapter(){
        modelList=new ArrayList<>();
    }
    public SwipeAyatAdapter(String arabicText, String urduTranslation, String explaination) {
        this.arabicText=arabicText;
        this.urduTranslation=urduTranslation;
        this.explaination=explaination;
        modelList = new ArrayList<>();
    }

    @Override
    public SwipeAyatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_ayat_description, parent, false);
        return new SwipeAyatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SwipeAyatViewHolder holder, int position) {
        ExplanationPagerModel model = modelList.get(position);
        if (model != null) {
            holder.txtArabic.setText(arabicText);
            holder.txtTranslation.setText(urduTranslation);
            // JavaScript is enabled on the WebView before the explanation HTML is loaded with an
            // empty base URL.
            holder.txtExplanation.getSettings().setJavaScriptEnabled(true);
            holder.txtExplanation.loadDataWithBaseURL("",explaination,"text/html; charset=utf-8","UTF-8","");
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }



    /**
     * Appends rather than replaces, so the count grows by the size of the list passed in, then the
     * whole list is refreshed.
     */
    public void addItem(List<ExplanationPagerModel> surahList) {
        modelList.addAll(surahList);
        notifyDataSetChanged();
    }

    class SwipeAyatViewHolder extends RecyclerView.ViewHolder {
        TextView txtArabic;
        TextView txtTranslation;
        WebView txtExplanation;

        SwipeAyatViewHolder(View view) {
            super(view);
            txtArabic = (TextView) view.findViewById(R.id.txtArabic);
            txtTranslation = (TextView) view.findViewById(R.id.txtTranslation);
            txtExplanation = (WebView) view.findViewById(R.id.txtExplanation);

        }
    }
}
