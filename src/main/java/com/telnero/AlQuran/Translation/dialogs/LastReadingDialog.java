/*
 * Shows a dialog over a dimmed background with three choices in an Urdu font (reading, tafseer and
 * translation) and a close icon. Each choice clears the static HomePage.click flag and logs an
 * analytics event. It then passes a fixed key ("read", "tafseer" or "translation") to the caller's
 * ItemClick.onItemClick and dismisses the dialog. The close icon only clears the flag and
 * dismisses. The views are looked up in onCreate before the listeners that use them are attached.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.HomePage;
import com.telnero.AlQuran.Translation.activities.ParaAndSurah;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;

public class LastReadingDialog extends Dialog {
    TextView reading, tafseer, translation;
    ImageView cross;
    Context context;
    /**
     * Caller's callback. Only onItemClick is called here, with one of the three string keys;
     * getIndex is not used by this dialog.
     */
    ItemClick click;

    public LastReadingDialog(@NonNull Context context, ItemClick click) {
        super(context);
        this.context = context;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_DIM_BEHIND darkens the activity behind the dialog while it is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setContentView(R.layout.lastradingdialog);
        reading = findViewById(R.id.reading);
        tafseer = findViewById(R.id.tafseer);
        cross = findViewById(R.id.cross);
        translation = findViewById(R.id.translation);

        // The same font asset is fetched three times through TypeFace.get, once for each choice.
        reading.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        tafseer.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        translation.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));


        translation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePage.click = false;
                Utils.setLogEventsForAnalysis(context, "last_reading_translation", new Bundle());
                // The callback runs before dismiss, so the dialog is still showing when the caller
                // reacts.
                click.onItemClick("translation");
                dismiss();
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePage.click = false;
                dismiss();
            }
        });
        tafseer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePage.click = false;
                // Only the tafseer path sets ParaAndSurah.click. It is set before onItemClick, so
                // it already holds true when the callback runs.
                ParaAndSurah.click = true;
                Utils.setLogEventsForAnalysis(context, "last_reading_tafseer", new Bundle());
                click.onItemClick("tafseer");
                dismiss();
            }
        });

        reading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePage.click = false;
                Utils.setLogEventsForAnalysis(context, "last_reading_quran", new Bundle());
                click.onItemClick("read");
                dismiss();
            }
        });
    }
}
