/*
 * Asks the user to choose between the app's own keyboard and Gboard and reports the choice to the
 * caller through ItemClick as "gboard" or "appboard". Each of the three taps, including close,
 * clears HomePage.click before dismissing, so the home page can handle its next click.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.activities.HomePage;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;

public class KeyBoardDialog extends Dialog {

    TextView appBoard,gBoard;
    ImageView cross;
    Context context;
    ItemClick click;
    /**
     * click receives the chosen keyboard key and must be non-null, since both choice buttons call
     * it.
     */
    public KeyBoardDialog(@NonNull Context context,ItemClick click) {
        super(context);
        this.context=context;
        this.click=click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.keyboarddialog);
        appBoard = findViewById(R.id.app_board);
        gBoard = findViewById(R.id.g_board);
        cross = findViewById(R.id.cross);
        // Both options use the bundled Nastaliq font so their Urdu labels render consistently.
        appBoard.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        gBoard.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        // Closing sends no callback, so the caller's keyboard choice is left unchanged.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePage.click=false;
                dismiss();
            }
        });
        // The callback runs before dismiss, so the caller gets the choice while the dialog is
        // still showing.
        gBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePage.click=false;
                click.onItemClick("gboard");
                dismiss();
            }
        });

        appBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomePage.click=false;
                click.onItemClick("appboard");
                dismiss();
            }
        });
    }

}
