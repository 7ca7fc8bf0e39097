/*
 * Presents a grid of six image tiles, each of which opens IntroDetailWebview with a different Type
 * extra, so that one screen shows whichever section the tile names. The header gets a fixed title in a
 * Nastaliq font, and the back arrow defers to normal back handling.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.introduction.IntroDetailWebview;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;

public class Introduction_Grid extends AppCompatActivity {
    /**
     * Each tile's field name matches both its view id and the Type value it sends.
     */
    ImageView niyat, siratJinanKayBarayMa, Khosiat, ishaat, taaruf, muqadma;
    ImageView back_img;
    ImageView menu_icon;

    TextView header_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_grid);
        niyat = (ImageView) findViewById(R.id.niyat);
        siratJinanKayBarayMa = (ImageView) findViewById(R.id.siratJinanKayBarayMa);
        Khosiat = (ImageView) findViewById(R.id.Khosiat);
        ishaat = (ImageView) findViewById(R.id.ishaat);
        taaruf = (ImageView) findViewById(R.id.taaruf);
        muqadma = (ImageView) findViewById(R.id.muqadma);
        header_type = (TextView) findViewById(R.id.header_type);
        header_type.setText("تعارف");
        header_type.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        // INVISIBLE hides the menu icon but still keeps its space in the header layout; this
        // screen sets no click listener on it.
        menu_icon.setVisibility(View.INVISIBLE);
        back_img = (ImageView) findViewById(R.id.back_img);
        // The on-screen back arrow takes the same path as the system back key.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        // IntroDetailWebview receives each tile's key under the extra name Type, with the values
        // passed exactly as written, including the capital K in Khosiat.
        niyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Introduction_Grid.this, IntroDetailWebview.class).putExtra("Type", "niyat"));

            }
        });
        siratJinanKayBarayMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Introduction_Grid.this, IntroDetailWebview.class).putExtra("Type", "siratJinanKayBarayMa"));
            }
        });
        Khosiat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Introduction_Grid.this, IntroDetailWebview.class).putExtra("Type", "Khosiat"));

            }
        });
        ishaat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Introduction_Grid.this, IntroDetailWebview.class).putExtra("Type", "ishaat"));

            }
        });
        taaruf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Introduction_Grid.this, IntroDetailWebview.class).putExtra("Type", "taaruf"));

            }
        });
        muqadma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Introduction_Grid.this, IntroDetailWebview.class).putExtra("Type", "muqadma"));

            }
        });

    }
}
