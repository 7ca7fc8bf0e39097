/*
 * Shows a list dialog whose rows depend on type: a surah's introduction topics from the database,
 * or fixed string-array options for translation, tafseer or word-by-word search. Tapping a row
 * either opens SurahIntroduction with that topic's content (category "from_read") or stores the
 * chosen search option through Utils and Search statics, then reports it back through ItemClick.
 * Every row tap ends by dismissing the dialog.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.activities.SurahIntroduction;
import com.telnero.AlQuran.Translation.adapters.Dialog_Intro_Adapter;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.IntroDialogModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntroDialog extends Dialog {
    TextView dilog_heading;
    String category, surahname;
    private String type;

    /**
     * Lets callers check which list this dialog was built for.
     */
    public String getType() {
        return type;
    }

    private int surahId;
    private Context context;
    List<String> data;
    ArrayList<IntroDialogModel> introlist;
    private String range;
    ImageView close_dialog;
    private ItemClick itemClick;
    String[] tafseer, word_by_word;

    String[] tarjuma;

    /**
     * Casts context to ItemClick, so the hosting context must implement ItemClick or this throws
     * ClassCastException.
     */
    public IntroDialog(Context context, String type, int surahId, String category) {
        super(context);
        this.context = context;
        this.type = type;
        this.surahId = surahId;
        this.category = category;
        itemClick = (ItemClick) context;


    }
    public IntroDialog(Context context, String type,String category) {
        super(context);
        this.context = context;
        this.type = type;
        this.category = category;
        itemClick = (ItemClick) context;

    }

    /**
     * This form keeps the surah name and does not cast context to ItemClick, so it does not
     * require the context to implement that interface.
     */
    public IntroDialog(Context context, String type, int surahId, String category, String surahname) {
        super(context);
        this.context = context;
        this.type = type;
        this.surahId = surahId;
        this.category = category;
        this.surahname = surahname;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Dims the screen behind the dialog, and setCanceledOnTouchOutside(false) below means only
        // the close icon or a row tap dismisses it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_detail);
        dilog_heading = findViewById(R.id.dilog_heading);
        close_dialog = findViewById(R.id.close_dialog);
        dilog_heading.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
        introlist = new ArrayList<>();
        setCanceledOnTouchOutside(false);
        MainDBHelper db = MainDBHelper.getInstance(context);

        // Fills data for the list adapter from type; only "intro_list" loads introlist from the
        // database, the other cases read string arrays.
        switch (type) {
            case "intro_list":
                data = new ArrayList<>();
                // Topics are copied into data for display while introlist keeps the full models,
                // so row i maps to introlist.get(i) when tapped.
                introlist = db.get_Intro_Topic(surahId);
                for (int i = 0; i < introlist.size(); i++) {
                    data.add(introlist.get(i).getTopic());
                }
                dilog_heading.setText("سورت کا تعارف");
                break;
            case "search_tarjuma":
                dilog_heading.setText("ترجمہ منتخب کریں");
                dilog_heading.setTypeface(TypeFace.get(context, "fonts/Mehr_Nastaliq_Web_3.ttf"));
                tarjuma = context.getResources().getStringArray(R.array.translation_type);
                data = new ArrayList<>(Arrays.asList(tarjuma));
                break;
            case "search_tafseer":
                tafseer = context.getResources().getStringArray(R.array.search_explanation_type);
                data = new ArrayList<>(Arrays.asList(tafseer));
                break;
            case "word_by_word":
                word_by_word = context.getResources().getStringArray(R.array.word_by_word_search);
                data = new ArrayList<>(Arrays.asList(word_by_word));
                break;
        }

        ListView lst_data = findViewById(R.id.lstDialogData);
        lst_data.setAdapter(new Dialog_Intro_Adapter(data, context));
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        lst_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // "from_read" opens the tapped topic's content, which reads introlist, so it pairs
                // with the "intro_list" type.
                if (category.equals("from_read")) {
                    Intent intent = new Intent(context, SurahIntroduction.class);
                    dismiss();
                    intent.putExtra("Intro_data", introlist.get(i).getTopic_content());
                    intent.putExtra("intro_type", "intro");
                    context.startActivity(intent);
                } else {
                    if (type.equals("search_tafseer")) {
                        // Tafseer choice is saved one-based: tapping row 2 saves 3 and sets
                        // Search.search_tafseer to tafseer[2]; rows past 3 save nothing and pass
                        // on the previous value.
                        switch (i) {
                            case 0:
                                Utils.saveSearchExplanation(context, 1);
                                Search.search_tafseer = tafseer[0];
                                break;
                            case 1:
                                Utils.saveSearchExplanation(context, 2);
                                Search.search_tafseer = tafseer[1];
                                break;
                            case 2:
                                Utils.saveSearchExplanation(context, 3);
                                Search.search_tafseer = tafseer[2];
                                break;
                            case 3:
                                Utils.saveSearchExplanation(context, 4);
                                Search.search_tafseer = tafseer[3];
                                break;
                        }
                        dilog_heading.setText("تفسیر میں سرچ");
                        itemClick.onItemClick(Search.search_tafseer);
                    } else {
                        // Word-by-word search only reports the tapped row index as a string, for
                        // example "1", with nothing saved.
                        if (type.equals("word_by_word")){
                            itemClick.onItemClick(String.valueOf(i));
                        }else {
                            // Translation choice is saved with the same zero-based index as the
                            // row: row 1 saves 1 and sets Search.search_tarjuma to tarjuma[1].
                            switch (i) {
                                case 0:
                                    Utils.saveSearchTranslation(context, 0);
                                    Search.search_tarjuma = tarjuma[0];
                                    break;
                                case 1:
                                    Utils.saveSearchTranslation(context, 1);
                                    Search.search_tarjuma = tarjuma[1];
                                    break;
                                case 2:
                                    Utils.saveSearchTranslation(context, 2);
                                    Search.search_tarjuma = tarjuma[2];
                                    break;
                                case 3:
                                    Utils.saveSearchTranslation(context, 3);
                                    Search.search_tarjuma = tarjuma[3];
                                    break;
                            }
                            itemClick.onItemClick(Search.search_tarjuma);
                        }
                    }
                    dilog_heading.setText("ترجمہ میں سرچ");
                }
                // Dismisses after every tap, including the intro path, which also dismissed before
                // starting the activity.
                dismiss();
            }
        });

    }
}
