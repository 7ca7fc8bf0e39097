/*
 * Lets the user jump to a para or surah by typing or picking a number, then opens ReadQuranList at
 * that para or surah. onCreate loads the surah and para lists from MainDBHelper, wires each search
 * field to the in-layout Arabic CustomKeyboardView and to a filtering adapter, and shows or hides
 * the match lists as text changes. The adapters call back with a picked entry; the callback parses
 * its leading number, starts ReadQuranList with that entry's extras and dismisses the dialog.
 * Static flags on New_Read_List are cleared on close and before navigation, so the calling screen
 * can tell the dialog is gone.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.activities.New_Read_List;
import com.telnero.AlQuran.Translation.activities.ReadQuranList;
import com.telnero.AlQuran.Translation.adapters.AutoComplePara_Adapter;
import com.telnero.AlQuran.Translation.adapters.AutoComplete_Adapter;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.AutoCompleteModel;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.Surah;

import java.util.ArrayList;
import java.util.List;

import net.telnero.keyboard.CustomKeyboardView;

public class GotoDialog extends Dialog {
    Button gotobtn;
    EditText search_text;
    TextView dilog_heading;
    LinearLayout btn_layout;
    ItemClick click;
    /**
     * type picks the layout in onCreate ("Read" hides the ayat and button cards); selecttype stays
     * an empty string unless the four-argument constructor sets it.
     */
    String type, selecttype = "";
    CardView surah_Search_cardview, para_Search_cardview, button_Search_cardview,
            ayat_Search_cardview;
    AutoCompleteTextView para_autocomplete, surah_autocomplete;
    AutoComplePara_Adapter paraAdapter;
    AutoComplete_Adapter adapter;
    List<Surah> surah;
    List<Para> para;
    Button surahsearch_btn, parasearch_btn;
    ImageView close_dialog,aayat_surah_arrow,search_view_surah_arrow,search_view_arrow;
    Context context;
    CustomKeyboardView mKeyboardView;
    InputMethodManager imm;

    /**
     * Uses a full-screen, no-action-bar Material theme, so the dialog covers the whole screen
     * rather than floating.
     */
    public GotoDialog(@NonNull Context context, String type, ItemClick click) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        this.context = context;
        this.click = click;
        this.type = type;

    }

    public GotoDialog(@NonNull Context context,String selecttype, String type, ItemClick click) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        this.context = context;
        this.click = click;
        this.type = type;
        this.selecttype = selecttype;
    }

    @Override
    public void onBackPressed() {
        New_Read_List.dialog_bool = false;
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.goto_dialog);

        // These empty lists are replaced by the database results below, so the adapters built
        // later always receive the loaded data.
        surah = new ArrayList<>();
        para = new ArrayList<>();

        close_dialog = findViewById(R.id.close_dialog);
        btn_layout = findViewById(R.id.btn_layout);
        para_Search_cardview = findViewById(R.id.para_Search_cardview);
        surah_Search_cardview = findViewById(R.id.surah_Search_cardview);
        ayat_Search_cardview = findViewById(R.id.ayat_Search_cardview);
        button_Search_cardview = findViewById(R.id.button_Search_cardview);
        dilog_heading = findViewById(R.id.dilog_heading);
        aayat_surah_arrow = findViewById(R.id.aayat_surah_arrow);
        search_view_surah_arrow = findViewById(R.id.search_view_surah_arrow);
        search_view_arrow = findViewById(R.id.search_view_arrow);
        sv= findViewById(R.id.search_view);
        lv= findViewById(R.id.lv);
        search_view_surah=findViewById(R.id.search_view_surah);
        lv_surah= findViewById(R.id.lv_surah);
        imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mKeyboardView = findViewById(R.id.keyboardView);
        MainDBHelper db = MainDBHelper.getInstance(context);
        surah = db.getGotoSearchSurah();
        para = db.getParahNamesGoto();
        beanList=new ArrayList<AutoCompleteModel>();
        // Keeps the system soft keyboard hidden so only the custom Arabic keyboard appears for the
        // search fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Called once here so the dialog opens with the para field focused and the Arabic keyboard
        // already showing.
        arabicKeyboardPara();
        // Touching a field re-targets the shared keyboard to it; returning false lets the EditText
        // still handle the touch itself, for example to place the cursor.
        search_view_surah.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                arabicKeyboardSurah();

                return false;
            }
        });
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                arabicKeyboardPara();
                return false;
            }
        });
        // Para pick callback: the text before the first "-" is the para number, and a value from 1
        // to 30 selects para.get(number - 1) as the target.
        paraAdapter = new AutoComplePara_Adapter(context, R.layout.auto_complete_custom, para, new ItemClick() {
            @Override
            public void onItemClick(String searchnumber) {
                String searchnumbers[] = new String[0];
                if (searchnumber.contains("-")) searchnumbers = searchnumber.split("-");
                int number = Integer.parseInt(searchnumbers[0]);
                if (number >= 1 && number <= 30) {
                    Intent intent = new Intent(context, ReadQuranList.class);
                    // Clearing New_Read_List.click before startActivity resets that screen's click
                    // state for the new navigation.
                    New_Read_List.click = false;
                    intent.putExtra("type", "para");
                    intent.putExtra("id", para.get(number - 1).getId());
                    intent.putExtra("name", para.get(number - 1).getName());
                    // Zero scroll offsets make ReadQuranList start at the top of the para rather
                    // than at a saved position.
                    intent.putExtra("lastr_x", 0);
                    intent.putExtra("lastr_y", 0);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Search Number must be greater than 0 and less than 12", Toast.LENGTH_SHORT).show();
                }
                // Dismisses whether or not the number was in range, so an out-of-range pick closes
                // the dialog after the toast.
                dismiss();
            }

            @Override
            public void getIndex(int index) {

            }
        });
        // Surah pick callback: accepts either "N" or "N-…" and keeps the number part, so "5-…"
        // gives position 5 and reads surah.get(4).
        adapter = new AutoComplete_Adapter(context, R.layout.auto_complete_custom, surah, new ItemClick() {
            @Override
            public void onItemClick(String position1) {
                int position = 0;
                if (position1.contains("-")) {
                    position = Integer.parseInt(position1.split("-")[0]);
                } else {
                    position = Integer.parseInt(position1);
                }
                // Only 1 to 114 is accepted, matching the 1-based position to the 0-based list
                // index used below.
                if (position >= 1 && position <= 114) {
                    New_Read_List.click = false;
                    Intent intent = new Intent(context, ReadQuranList.class);
                    intent.putExtra("type", "surah");
                    intent.putExtra("id", surah.get(position - 1).getSurahId());
                    // Unlike the para path, a surah also passes its range so the reader knows the
                    // span to load.
                    intent.putExtra("range", surah.get(position - 1).getRange());
                    intent.putExtra("name", surah.get(position - 1).getSurahName());
                    intent.putExtra("lastr_x", 0);
                    intent.putExtra("lastr_y", 0);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Search Number must be greater than 0 and less than 114", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }

            @Override
            public void getIndex(int index) {

            }
        });
        lv.setAdapter(paraAdapter);
        lv_surah.setAdapter(adapter);

        // The arrow toggles the para match list; fillBean is called on the adapter only when the
        // list is being opened.
        search_view_arrow.setOnClickListener(v ->  {
            if (lv.getVisibility() == View.GONE) {
                lv.setVisibility(View.VISIBLE);
                paraAdapter.fillBean();
            } else lv.setVisibility(View.GONE);
        });
        search_view_surah_arrow.setOnClickListener(v -> {
            if (lv_surah.getVisibility() == View.GONE) {
                lv_surah.setVisibility(View.VISIBLE);
                // Same toggle for the surah list, with a null check on the adapter before
                // fillBean.
                if (adapter!=null) {
                    adapter.fillBean();
                }
            } else lv_surah.setVisibility(View.GONE);
        });

        // Every keystroke in the para field re-runs the adapter filter and shows the list; if
        // filtering throws, a toast is shown, the filter is run again and the list is hidden.
        sv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    paraAdapter.getFilter().filter(charSequence);
                    lv.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Toast.makeText(context, "Wrong value. Enter para between 1 to 30", Toast.LENGTH_SHORT).show();
                    paraAdapter.getFilter().filter(charSequence);
                    lv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Mirror of the para watcher for the surah field and its list.
        search_view_surah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    adapter.getFilter().filter(charSequence);
                    lv_surah.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Toast.makeText(context, "Wrong value. Enter surah between 1 to 114", Toast.LENGTH_SHORT).show();
                    adapter.getFilter().filter(charSequence);
                    lv_surah.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // type "Read" hides the ayat search and button cards, and any other value shows them.
        if (type.equals("Read")) {
            ayat_Search_cardview.setVisibility(View.GONE);
            button_Search_cardview.setVisibility(View.GONE);
        } else {
            ayat_Search_cardview.setVisibility(View.VISIBLE);
            button_Search_cardview.setVisibility(View.VISIBLE);
        }
        // Clears dialog_bool after dismissing so the caller can open the dialog again.
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                New_Read_List.dialog_bool = false;
            }
        });

    }
    /**
     * Fields used by onCreate and the keyboard helpers; they are set in onCreate, so the helpers
     * must not run before it.
     */
    private ListView lv;
    private List<AutoCompleteModel>beanList;
    private EditText sv,search_view_surah;
    private ListView lv_surah;
    /**
     * Points the shared keyboard at the para field and shows it; setFocusableInTouchMode(true)
     * re-enables focus after setFocusable(false), and requestFocus makes the field receive the
     * typed keys at once.
     */
    private void arabicKeyboardPara() {
        mKeyboardView.setContext(this);
        mKeyboardView
                .addEditTextFocusOnKeyboardReadTafseer(sv);
        mKeyboardView.setKeyboard(CustomKeyboardView.Keyboard.ARABIC);
        mKeyboardView.showWithAnimation();
        sv.setFocusable(false);
        sv.setFocusableInTouchMode(true);
        mKeyboardView.setVisibility(View.VISIBLE);
        // Stops the system keyboard from opening when the field gains focus, leaving input to the
        // custom keyboard.
        sv.setShowSoftInputOnFocus(false);
        sv.requestFocus();
    }

    /**
     * Same setup for the surah field, but without requestFocus, so focus comes from the user's
     * touch that triggered it.
     */
    private void arabicKeyboardSurah() {
        mKeyboardView.setContext(this);
        mKeyboardView
                .addEditTextFocusOnKeyboardReadTafseer(search_view_surah);
        mKeyboardView.setKeyboard(CustomKeyboardView.Keyboard.ARABIC);
        mKeyboardView.showWithAnimation();
        search_view_surah.setFocusable(false);
        search_view_surah.setFocusableInTouchMode(true);
        mKeyboardView.setVisibility(View.VISIBLE);
        search_view_surah.setShowSoftInputOnFocus(false);
    }
}
