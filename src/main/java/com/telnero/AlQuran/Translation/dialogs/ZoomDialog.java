/*
 * Lets the user pick a reading font size on a SeekBar with a live preview, keeping the value at 16
 * or above once the user moves the bar. The starting value is the size saved through Utils, or 16
 * if none is saved. Done dismisses the dialog, saves prog, passes it to the caller as a string
 * through onItemClick and logs an event. Cancel only logs an event and dismisses. Opening the
 * dialog also logs an event, and the fsize constructor argument is stored in fontSize but not read
 * here.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.IntroDialogModel;

import java.util.ArrayList;
import java.util.List;

public class ZoomDialog extends Dialog {
    private Context context;
    Button cancel,done;
    TextView dilog_heading,textzoom,txtFontSize;
    SeekBar seekFont;
    /**
     * The chosen size that Done saves and reports. Every SeekBar change writes it, including the
     * brief value below 16 before the listener clamps it.
     */
    int prog;
    String surahname;
    ImageView close_dialog;
    String [] tafseer,tarjuma;
    ItemClick  click;
    String type,category;
    int  savedFontSize,fontSize;
    List<String> data;
    ArrayList<IntroDialogModel> introlist;
    private String range;
    private int surahId;
    private ItemClick itemClick;

    public ZoomDialog(Context context, String type, ItemClick mItemClick, int fsize) {
        // Uses the app's NewDialog theme instead of the default dialog style.
        super(context, R.style.NewDialog);
        this.context = context;
        this.itemClick = mItemClick;
        this.type = type;
        fontSize=fsize;
    }

    public String getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zoom_popup);
        setCanceledOnTouchOutside(false);
        done = findViewById(R.id.done);
        cancel = findViewById(R.id.cancel);
        textzoom = findViewById(R.id.textzoom);
        txtFontSize =findViewById(R.id.txtFontSize);
        seekFont = findViewById(R.id.seekFontSize);

        if (Utils.isFontSaved(context)) {
            int size = Utils.getFontSize(context);
           // The listener is not attached yet, so this setProgress triggers no callback; prog is
           // set by hand. A saved size below 16 is kept as it is at this point.
           seekFont.setProgress(size);
            textzoom.setTextSize(size);
            prog=size;
        } else {
            textzoom.setTextSize(16);
            seekFont.setProgress(16);
            prog = 16;
        }


        seekFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
               prog = progress;
                if (progress>=16) {
                    textzoom.setTextSize(progress);
                }
                else  {
                    // Changing the progress in code calls this listener again. For example,
                    // dragging to 10 sets prog to 10, then setProgress(16) re-enters with progress
                    // 16, so prog ends at 16 and the preview shows 16.
                    seekBar.setProgress(16);
                    textzoom.setTextSize(16);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle params = new Bundle();
                Utils.setLogEventsForAnalysis(context, "cancel_zoom_popup", params);
                dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog closes first. The size is then saved before the callback, so the
                // caller receives the value that was just stored.
                dismiss();
                Utils.saveFontSize(context,prog);
                itemClick.onItemClick(String.valueOf(prog));
                Bundle params = new Bundle();
                Utils.setLogEventsForAnalysis(context, "done_zoom_popup", params);
            }
        });


        // Runs on each onCreate and records that the zoom popup was opened, separately from the
        // cancel and done events.
        Bundle params = new Bundle();
        Utils.setLogEventsForAnalysis(context, "zoom_popup_font_size", params);

    }
}
