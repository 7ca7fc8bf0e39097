package com.telnero.AlQuran.Translation.Utilities;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;

/**
 * The title bar of a screen whose layout has the header_type title and the back_img button.
 */
public class Toolbar {
    private final String title;
    private final Activity activity;

    public Toolbar(String title, Activity activity) {
        this.title = title;
        this.activity = activity;
    }

    public void initializeView() {
        ((TextView) activity.findViewById(R.id.header_type)).setText(title);
        activity.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }
}
