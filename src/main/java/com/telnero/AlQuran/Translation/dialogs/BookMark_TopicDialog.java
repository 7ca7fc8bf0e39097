/*
 * Asks for a bookmark topic name by focusing the text field and raising the keyboard. On Done it
 * passes the typed text to an ItemClick; Cancel just closes the dialog. Both buttons log an
 * analytics event through Utils with an empty Bundle.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;

public class BookMark_TopicDialog extends Dialog {
    String type;
    Button done;
    Button cancel;
    TextView textzoom;
    EditText topic_name;
    int savedFontSize;
    SeekBar seekFont;
    TextView txtFontSize;
    private Context context;
    private ItemClick itemClick;

    public BookMark_TopicDialog(Context context, ItemClick itemClick) {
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
        // Title removal is requested before setContentView, because Android rejects window feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bookmark_topic);
        done = findViewById(R.id.done);
        topic_name = findViewById(R.id.topic_name);
        cancel = findViewById(R.id.cancel);
        topic_name.requestFocus();
        // Showing the keyboard is delayed 200 ms to give the dialog window time to appear and take
        // focus; showSoftInput has no effect on a view whose window is not yet focused.
        topic_name.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(topic_name, 0);
            }
        }, 200);

        // Cancel never calls itemClick, so the caller hears only about a saved name.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                Utils.setLogEventsForAnalysis(context, "cancel_bookmark_popup", params);
                BookMark_TopicDialog.this.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookMark_TopicDialog.this.dismiss();
                Bundle params = new Bundle();
                Utils.setLogEventsForAnalysis(context, "save_bookmark_popup", params);
                // The text is passed without checks, so an empty field reaches onItemClick as an
                // empty string.
                itemClick.onItemClick(topic_name.getText().toString());
            }
        });

    }
}
