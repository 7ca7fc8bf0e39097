/*
 * Holds the views of one ayat row in a RecyclerView, looked up once by id in the constructor, so
 * that an adapter can bind data without repeated findViewById calls. The fields parent and
 * main_layout are public; the others are reached through getters.
 */
package com.telnero.AlQuran.Translation.holders;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telnero.AlQuran.Translation.R;

public class AyatViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout ayatLayout;
    private LinearLayout tarjumaLayout;

    /**
     * The ayat text is shown in a WebView, while the translation, ayat number and surah name use
     * TextViews.
     */
    private WebView ayat;
    private TextView ayat1;
    private TextView ayat2;


    TextView tarjuma, surah_name;
    public LinearLayout parent;
    private TextView txtAyatNumber;
    private View upperBar;
    private TextView read_tafseertxt;
    public MaterialRippleLayout main_layout;
    /**
     * Each lookup uses ids from the row layout passed in, and an id not present in that layout
     * leaves its field null.
     */
    public AyatViewHolder(View view) {
        super(view);
        tarjumaLayout = (LinearLayout) view.findViewById(R.id.tarjuma_layout);
        ayat = (WebView) view.findViewById(R.id.ayat);
        tarjuma = (TextView) view.findViewById(R.id.tarjuma);
        parent = (LinearLayout) view.findViewById(R.id.parent);
        txtAyatNumber = (TextView) view.findViewById(R.id.txtAyatNumber);
        upperBar = view.findViewById(R.id.upperBar);
        read_tafseertxt = view.findViewById(R.id.read_tafseertxt);
        main_layout = view.findViewById(R.id.main_layout);
        surah_name = view.findViewById(R.id.surah_name);
    }

    public TextView getRead_tafseertxt() {
        return read_tafseertxt;
    }

    public LinearLayout getAyatLayout() {
        return ayatLayout;
    }

    public LinearLayout getTarjumaLayout() {
        return tarjumaLayout;
    }

    public WebView getAyat() {
        return ayat;
    }
    public TextView getSurahname() {
        return surah_name;
    }

    public TextView getTarjuma() {
        return tarjuma;
    }

    public TextView getTxtAyatNumber() {
        return txtAyatNumber;
    }

    public View getUpperBar() {
        return upperBar;
    }

    public TextView getAyat1() {
        return ayat1;
    }

    public TextView getAyat2() {
        return ayat2;
    }

    public MaterialRippleLayout getMain_layout() {
        return main_layout;
    }
}
