/*
 * Loads rows from the shared MainDBHelper for one surah and range and shows them in a ListView
 * through DialogDataAdapter. The type string selects the query: "meaning", "explanation" or
 * "word_by_word". Any other value leaves the list null and the dialog shows no rows. The
 * two-argument constructor leaves range null and surahId 0, and these values reach the query
 * unchanged.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.adapters.DialogDataAdapter;
import com.telnero.AlQuran.Translation.model.DialogData;

import java.util.List;

public class ShowDetail extends Dialog {
    private Context context;
    private String type, range;
    private int surahId;

    public ShowDetail(Context context, String type, String range, int surahId) {
        super(context);
        this.context = context;
        this.type = type;
        this.range = range;
        this.surahId = surahId;
    }

    public ShowDetail(Context context, String type ) {
        super(context);
        this.context = context;
        this.type = type;

    }

    public String getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Both calls ask for a window without a title bar. Window features must be requested
        // before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_detail);
        MainDBHelper mainDBHelper = MainDBHelper.getInstance(context);
        List<DialogData> lstData = null;
        // type must not be null, because a switch on a null String throws NullPointerException.
        switch (type) {
            case "meaning":
                lstData = mainDBHelper.getMeaning(surahId, range);
                break;
            case "explanation":
                lstData = mainDBHelper.getExplanation(surahId, range);
                break;
            case "word_by_word":
                lstData = mainDBHelper.getWordByWordMeaning(surahId, range);
                break;
        }
        // An unmatched type leaves lstData null, so the adapter is only attached when a query ran.
        if (lstData != null) {
            ListView lstDialogData = (ListView) findViewById(R.id.lstDialogData);
            DialogDataAdapter adapter = new DialogDataAdapter(lstData,context);
            lstDialogData.setAdapter(adapter);
        }

    }


}
