/*
 * Shows the contact screen. It loads an Urdu Nastaliq font from the app's assets and applies it to
 * the heading, the two text blocks and the header title, and it hides the shared menu icon and
 * zoom controls. The info button opens a web page in a browser. The support button opens an email
 * chooser with the recipient already filled in. Opening the screen and pressing either button each
 * log an analytics event through Utils.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.base.AlQuran;

public class ContactUs extends AlQuran {
    ImageView back_img, menu_icon;
    TextView text1, text2, heading_rabta, headertext;
    RelativeLayout zoom_layout;
    Button info, support;
    Typeface urdufont;

    @Override
    public int getLayout(int itemType) {
        return R.layout.contact_us;
    }

    public void init() {
        super.init();
        back_img = (ImageView) findViewById(R.id.back_img);
        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        heading_rabta = (TextView) findViewById(R.id.heading_rabta);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        // The font is read from the assets folder and shared by heading_rabta, text1 and text2 so
        // that their Urdu script renders in Nastaliq.
        urdufont = Typeface.createFromAsset(getAssets(), "fonts/Mehr_Nastaliq_Web_3.ttf");
        heading_rabta.setTypeface(urdufont);
        text2.setTypeface(urdufont);
        text1.setTypeface(urdufont);
        // The menu icon and zoom_layout belong to the common header and are not used on this
        // screen, so both are removed from the layout with GONE.
        menu_icon.setVisibility(View.GONE);

        info = (Button) findViewById(R.id.info);
        support = (Button) findViewById(R.id.support);


        zoom_layout = (RelativeLayout) findViewById(R.id.zoom_layout);
        headertext = (TextView) findViewById(R.id.headertext);
        headertext.setText("رابطہ");
        headertext.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        zoom_layout.setVisibility(View.GONE);


        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Utils.setLogEventsForAnalysis(getApplicationContext(), "department_contact", bundle);
                // ACTION_VIEW with an https Uri lets the system pick a browser to show the page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.support-portal.example/"));
                startActivity(intent);
            }
        });
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                Utils.setLogEventsForAnalysis(getApplicationContext(), "support_contact", bundle);
                // ACTION_SEND with EXTRA_EMAIL as a String array pre-fills the recipient, and
                // createChooser lets the user pick which app sends the message.
                Intent intent = new Intent(Intent.ACTION_SEND);
                String[] recipients = new String[]{"help@support-portal.example"};
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, recipients);

                startActivity(Intent.createChooser(intent, "Send mail..."));
            }
        });

        // This event is logged once each time init runs, separate from the two button events.
        Bundle bundle = new Bundle();
        bundle.clear();
        Utils.setLogEventsForAnalysis(getApplicationContext(), "contact_us_at_start", bundle);
    }


}
