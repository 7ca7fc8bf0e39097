/*
 * Lists the word-by-word meanings for one surah and an ayah range from the intent. It plugs into
 * AlQuran through two overrides: init does the loading and getLayout supplies the layout.
 */
package com.telnero.AlQuran.Translation.activities;

import android.widget.ListView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.adapters.DialogDataAdapter;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.model.DialogData;

import java.util.List;

public class WordbyWord_Text extends AlQuran {

    String ayatRange;
    int surahId;

    @Override
    public void init() {
        super.init();

        MainDBHelper helper = MainDBHelper.getInstance(this);
        // The "ayatrange" string is passed to the helper as it stands. A missing "surahid" gives
        // 0.
        ayatRange = getIntent().getStringExtra("ayatrange");
        surahId = getIntent().getIntExtra("surahid", 0);
        List<DialogData> data = helper.getWordByWordMeaning(surahId, ayatRange);
        // When the helper returns null, the list is left without an adapter.
        if (data != null) {
            ListView lst = findViewById(R.id.lstDialogData);
            lst.setAdapter(new DialogDataAdapter(data, this));
        }
    }

    @Override
    public int getLayout(int position) {
        return R.layout.dialog_show_detail;
    }
}
