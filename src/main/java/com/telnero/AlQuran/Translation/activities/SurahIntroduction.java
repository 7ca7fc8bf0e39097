/*
 * Shows a surah introduction, passed in the intent as HTML, in a WebView wrapped between the app's
 * standard start and end markup, with the header icons hidden and a working back button.
 */
package com.telnero.AlQuran.Translation.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;

public class SurahIntroduction extends AppCompatActivity {
    ImageView back_img,header_images,menu_icon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah_introduction);

        // Both fields point at R.id.menu_icon, so the two hide calls below act on the same view.
        header_images=(ImageView)findViewById(R.id.menu_icon);
        menu_icon=(ImageView)findViewById(R.id.menu_icon);
        back_img=(ImageView)findViewById(R.id.back_img);

        header_images.setVisibility(View.GONE);
        menu_icon.setVisibility(View.GONE);
        // Without extras nothing is loaded, and only the back button does anything.
        if(getIntent().getExtras()!= null){

            MainDBHelper db = MainDBHelper.getInstance(this);

            String introduction = getIntent().getStringExtra("Intro_data");
            String intro = getIntent().getStringExtra("intro_type");

            TextView surahName = (TextView)findViewById(R.id.txtSurahName);
            WebView webSurahIntroduction = (WebView)findViewById(R.id.webSurahIntroduction);

            // Loads with no base URL as UTF-8 HTML. If the Intro_data extra is missing, Java
            // concatenation puts the text "null" between the markup.
            webSurahIntroduction.loadDataWithBaseURL(null, Utils.getExplanationStart(getApplicationContext()) + introduction +Utils.getEnd(getApplicationContext()),"text/html","UTF-8",null);
          Utils.updateSize(webSurahIntroduction,this);
        }

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


}
