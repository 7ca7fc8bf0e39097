/*
 * Lets the user pick one of two translations, eman or irfan, which Utils stores as 0 or 1. The
 * radio buttons are preset from the stored value, and each click saves its choice immediately, so
 * the selection persists however the dialog is closed. Done only notifies the ItemClick with an
 * empty string and dismisses.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;

public class ChangeTranslationDialog  extends Dialog {
    String type;
    int savedFontSize;
    TextView txtFontSize;
    Button done;
    Button cancel;
    RadioButton eman,irfan;
    EditText topic_name;
    private Context context;
    private ItemClick itemClick;
    Spinner spnTranslation;
    public ChangeTranslationDialog(Context context, ItemClick itemClick) {
        super(context, R.style.NewDialog);
        this.context = context;
        this.itemClick = itemClick;

     }

    public String getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dim flag and transparent background let the layout's own shape show over a darkened
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.change_translation_dialog);

        eman=findViewById(R.id.eman);
        irfan=findViewById(R.id.irfan);

        // Both options are drawn in the Nastaliq font, loaded through TypeFace from the fonts
        // path.
        eman.setTypeface(TypeFace.get(context,"fonts/Mehr_Nastaliq_Web_3.ttf"));
        irfan.setTypeface(TypeFace.get(context,"fonts/Mehr_Nastaliq_Web_3.ttf"));

   // Any stored value other than 0 checks irfan, so an unexpected value still shows a selection.
   if(Utils.getTranslationInteger(context)==0)
        eman.setChecked(true);
   else irfan.setChecked(true);

   // Saving on click rather than on Done means the new value is already stored when onItemClick
   // reaches the caller.
   eman.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
           Utils.saveTranslation(context,0);

       }
   });
   irfan.setOnClickListener(new View.OnClickListener() {
       @Override
       public void onClick(View v) {
           Utils.saveTranslation(context,1);

       }
   });
        done = (Button) findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty string carries no data; it only signals that the choice was confirmed.
                itemClick.onItemClick("");
                ChangeTranslationDialog.this.dismiss();
            }
        });



    }
}
