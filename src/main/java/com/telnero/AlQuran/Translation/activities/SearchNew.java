/*
 * Shows the searchnew layout as a screen of its own; onCreate only inflates it and looks up no
 * views.
 */
package com.telnero.AlQuran.Translation.activities;

import android.os.Bundle;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telnero.AlQuran.Translation.R;

public class SearchNew extends AppCompatActivity {


    RadioButton quran_radio_btn, tafseer_radio_btn, kinzulirfan_radio_btn, kinzuieman_radio_btn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No view lookup or listeners follow, so the layout's controls act only as the XML defines
        // them.
        setContentView(R.layout.searchnew);
    }
}
