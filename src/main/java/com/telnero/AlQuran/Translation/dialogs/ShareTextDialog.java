/*
 * Shows a given string in the TextView of the text_area layout. The constructor's type argument is
 * the displayed text, and getType returns that same text. range and surahId are not assigned here.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;

public class ShareTextDialog extends Dialog {
    private Context context;
    private String text;
    private String range;
    private int surahId;
    TextView textarea;

    public ShareTextDialog(Context context, String type) {
        super(context);
        this.context = context;
        this.text = type;



    }

    public String getType() {
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_area);
        textarea = findViewById(R.id.text);
        textarea.setText(text);




    }


}
