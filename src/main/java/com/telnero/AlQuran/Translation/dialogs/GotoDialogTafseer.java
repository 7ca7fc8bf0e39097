/*
 * Shows a full-screen dialog where the user picks a surah, either directly or by first choosing a
 * para, then an ayat number, and opens ReadTafseer at the matching entry. In "surah" mode the
 * surah list is filled from the database at once. Otherwise, choosing a para refills temp_surah,
 * which backs the surah adapter, and choosing a surah reloads the para and ayat lists. Text
 * watchers on the three fields drive filtering and show or hide the drop-down lists; a custom
 * Arabic keyboard serves the para and surah fields, while the ayat field uses the system keyboard.
 * populateSurahWise merges rows that share a group id, finds the entered ayat, stores the list in
 * the shared ReadAyatModel and starts the activity.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.MediaCategory;
import com.telnero.AlQuran.Translation.activities.New_Read_List;
import com.telnero.AlQuran.Translation.activities.ParaAndSurah;
import com.telnero.AlQuran.Translation.activities.ReadAyat;
import com.telnero.AlQuran.Translation.activities.ReadTafseer;
import com.telnero.AlQuran.Translation.adapters.AutoComplePara_Adapter;
import com.telnero.AlQuran.Translation.adapters.AutoComplete_Adapter;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.AutoCompleteModel;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.AlQuran.Translation.model.Surah;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telnero.keyboard.CustomKeyboardView;

public class GotoDialogTafseer extends Dialog {
    MainDBHelper helper;




    InputMethodManager imm;
    private EditText search_view_surah;
    CardView surah_Search_cardview;
    CardView para_Search_cardview;
    CardView ayat_Search_cardview;
    CardView button_Search_cardview;
    LinearLayout btn_layout;
    Button gotobtn;
    ImageView search_view_surah_arrow;
    ImageView search_view_arrow;
    ImageView aayat_surah_arrow;
    /**
     * Stays empty unless the four-argument constructor supplies it. A non-empty value must parse
     * as an int, since onCreate compares it with each surah id to preselect that surah.
     */
    String surahid="";


    /**
     * Compared with "surah", which picks a surah directly and hides the para card, and with
     * "Read", which hides the ayat card and buttons. Any value other than "surah", including
     * "Read", runs the para-first path, where the surah field stays disabled until a para is
     * typed.
     */
    String type;
    ListView lv_aayat;
    private ListView lv_surah;
    EditText search_text;
    TextView dilog_heading;
    private List<AutoCompleteModel> beanList;
    private ListView lv;
    EditText sv;
    List<Surah> surah;
    /**
     * Starts false and is only ever set to true, by the para field's watcher. While it is false
     * and the para field is empty, surahNumberChange blocks surah input with a prompt to select a
     * para.
     */
    boolean surah_bool = false;
    AutoComplete_Adapter adapter;
    AutoComplete_Adapter aayatadapter;
    AutoComplePara_Adapter paraAdapter;
    /**
     * temp_surah is the list object the surah adapter was built with. The para click clears and
     * refills it in place, because assigning a new list to the field would leave the adapter
     * holding the old one.
     */
    List<Surah> temp_surah;
    List<Surah> temp_surah1;
    List<Para> temp_parah;
    List<Para> para;
    ImageView close_dialog;
    /**
     * Only the para click handler assigns this, so in "surah" mode it stays 0 when passed to
     * getSurahAayat.
     */
    int selectedPara = 0;

    /**
     * The two ayat lists come from separate getSurahAayat calls and are handed to the ayat adapter
     * as its two list arguments.
     */
    List<Surah> aayatdetail;
    List<Surah> ayatdetail_temp;


    CustomKeyboardView mKeyboardView;

    Button submit_btn;
    Button surahsearch_btn;
    Button parasearch_btn;
    ProgressBar goto_loader;
    List<Para> paradata;
    List<Surah> surahdata;

    private EditText aayat_surah;
    AutoCompleteTextView para_autocomplete, surah_autocomplete;
    ItemClick click;

    /**
     * Holds the number before the first dash of the last chosen surah label, for example 2 from
     * "2-name". It is still 0 when onCreate builds the para adapter.
     */
    int search_;
    Context context;

    /**
     * surahid keeps its empty default here, so onCreate preselects nothing.
     */
    public GotoDialogTafseer(@NonNull Context context, String type, ItemClick click) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        this.context = context;
        this.click = click;
        this.type = type;
    }

    /**
     * Same as the three-argument form but also records surahid, which onCreate uses at its end to
     * select that surah as if the user had tapped it.
     */
    public GotoDialogTafseer(@NonNull Context context, String surahid, String type, ItemClick click) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        this.context = context;
        this.surahid=surahid;
        this.click = click;
        this.type = type;
    }

    /**
     * Clears the static dialog_bool flag on all four activities first. A back press while the
     * custom keyboard is showing only hides the keyboard; the next press dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        MediaCategory.dialog_bool = false;
        New_Read_List.dialog_bool = false;
        ReadAyat.dialog_bool = false;
        ParaAndSurah.dialog_bool = false;
        if (mKeyboardView.getVisibility() == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        } else {
            dismiss();
        }
        Log.d("HSN", "onBackPressed()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        helper = MainDBHelper.getInstance(context);
        setContentView(R.layout.goto_dialog);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mKeyboardView = findViewById(R.id.keyboardView);
        paradata = new ArrayList<>();

        surahdata = new ArrayList<>();
        surah = new ArrayList<>();
        temp_surah = new ArrayList<>();
        temp_surah1 = new ArrayList<>();
        temp_parah = new ArrayList<>();
        para = new ArrayList<>();
        aayatdetail = new ArrayList<>();
        ayatdetail_temp = new ArrayList<>();


        lv_aayat = findViewById(R.id.lv_aayat);
        close_dialog = findViewById(R.id.close_dialog);
        btn_layout = findViewById(R.id.btn_layout);
        para_Search_cardview = findViewById(R.id.para_Search_cardview);
        surah_Search_cardview = findViewById(R.id.surah_Search_cardview);
        ayat_Search_cardview = findViewById(R.id.ayat_Search_cardview);
        button_Search_cardview = findViewById(R.id.button_Search_cardview);
        submit_btn = findViewById(R.id.submit_btn);
        goto_loader = findViewById(R.id.goto_loader);

        aayat_surah_arrow = findViewById(R.id.aayat_surah_arrow);
        search_view_surah_arrow = findViewById(R.id.search_view_surah_arrow);
        search_view_arrow = findViewById(R.id.search_view_arrow);
        dilog_heading = findViewById(R.id.dilog_heading);
        dilog_heading.setText("Go To Aayat");

        sv = findViewById(R.id.search_view);
        lv = findViewById(R.id.lv);
        search_view_surah = findViewById(R.id.search_view_surah);
        lv_surah = findViewById(R.id.lv_surah);
        aayat_surah = findViewById(R.id.aayat_surah);

        // Both lists are loaded once and copied into the temp lists below, so the temp lists can
        // have their contents replaced without touching these.
        surah = helper.getGotoSearchSurah();
        para = helper.getParahNamesGoto();



        beanList = new ArrayList<>();


        temp_surah.addAll(surah);
        temp_surah1.addAll(surah);
        temp_parah.addAll(para);
        // The shared ReadAyatModel is reset before any search, since populateSurahWise judges
        // success by whether getModel() is non-null afterwards.
        ReadAyatModel.reset();

        mKeyboardView.setContext(this);
        // When the phone type is PHONE_TYPE_NONE, meaning no phone radio, the system soft keyboard
        // is forced hidden, leaving input to the custom keyboard.
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // The field that first gets the Arabic keyboard and focus matches the mode: the surah
        // field in "surah" mode, the para field otherwise.
        if (type.equals("surah")) {
            arabicKeyboard(search_view_surah);
            search_view_surah.requestFocus();
        } else {
            arabicKeyboard(sv);
            sv.requestFocus();
        }
        if (type.equals("surah")) {
            search_view_surah.setFocusable(true);
            search_view_surah.setEnabled(true);
            para_Search_cardview.setVisibility(View.GONE);
            lv_surah.setVisibility(View.GONE);
            // In "surah" mode the adapter gets the full surah list as two separate copies, and a
            // tap on a row hands its label to surahnumberSelect.
            adapter = new AutoComplete_Adapter(context, R.layout.auto_complete_custom, temp_surah, temp_surah1, new ItemClick() {
                @Override
                public void onItemClick(String s) {
                    surahnumberSelect(s);
                }

                @Override
                public void getIndex(int index) {

                }
            });
        } else {
            // The surah field stays disabled here until the para field's watcher enables it once
            // text is entered.
            search_view_surah.setFocusable(false);
            search_view_surah.setEnabled(false);
            // search_ is still 0 at this point, so the detail list is requested for that value;
            // the name list comes from getParaNamesGoto.
            paraAdapter = new AutoComplePara_Adapter(context, R.layout.auto_complete_custom, helper.getParaNamesGoto(), helper.getparahdetailForDialog(search_), new ItemClick() {
                @Override
                public void onItemClick(String s) {

                    // Labels have the form number, dash, name, so the para number is the part
                    // before the first dash. A label without a leading integer throws
                    // NumberFormatException.
                    int parana = Integer.parseInt(s.split("-")[0]);

                    // Setting the text fires the para watcher, which clears the surah and ayat
                    // fields, filters this adapter and shows lv. Hiding lv after this line undoes
                    // that last step.
                    sv.setText(String.valueOf(s));
                    // The surahs of the chosen para replace the contents of temp_surah, and
                    // notifyDataSetChanged makes the surah adapter show them.
                    surahdata = helper.getSurahdetailForDialog(parana);
                    selectedPara = parana;
                    temp_surah.clear();
                    temp_surah.addAll(surahdata);

                    lv.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void getIndex(int index) {

                }
            });
            // In para-first mode the surah adapter is built over temp_surah alone, which starts as
            // all surahs and is narrowed by each para pick.
            adapter = new AutoComplete_Adapter(context, R.layout.auto_complete_custom, temp_surah, new ItemClick() {
                @Override
                public void onItemClick(String s) {
                    String[] txt = s.split("-");

                    search_ = Integer.parseInt(txt[0]);

                    // This setText runs the surah watcher, which filters and may show lv_surah, so
                    // the list is hidden only later in this handler. The watcher also restores the
                    // default typeface whenever the field is emptied.
                    search_view_surah.setText(String.valueOf(s));

                    search_view_surah.setTypeface(TypeFace.get(context,"fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));

                    // temp_parah is cleared and refilled with the para details for this surah
                    // before the para adapter is notified.
                    paradata = helper.getparahdetailForDialog(search_);
                    temp_parah.clear();
                    temp_parah.addAll(paradata);
                    lv_surah.setVisibility(View.GONE);
                    paraAdapter.notifyDataSetChanged();

                    // The ayat rows are fetched for this surah within selectedPara, the para
                    // chosen earlier.
                    aayatdetail = helper.getSurahAayat(search_, selectedPara);
                    ayatdetail_temp = helper.getSurahAayat(search_, selectedPara);

                    // For every surah except surah 1, the first fetched row is dropped from both
                    // lists.
                    if (search_ != 1) {
                        aayatdetail.remove(0);
                        ayatdetail_temp.remove(0);
                    }


                    // A new ayat adapter is built on each surah pick. It reaches lv_aayat only
                    // when the ayat arrow is tapped or the ayat text changes, as both of those set
                    // it on the list.
                    aayatadapter = new AutoComplete_Adapter(context, R.layout.auto_complete_custom,ayatdetail_temp , aayatdetail, new ItemClick() {
                        @Override
                        public void onItemClick(String s) {

                            // Parsing the tapped label throws for a non-numeric value before the
                            // field is filled.
                            int data = Integer.parseInt(s);

                            // Filling the field runs populateAayat, which shows lv_aayat again, so
                            // hiding the list must come after this line.
                            aayat_surah.setText(s);
                            lv_aayat.setVisibility(View.GONE);
                        }

                        @Override
                        public void getIndex(int index) {

                        }
                    });
                }

                @Override
                public void getIndex(int index) {

                }
            });

        }


        // paraAdapter is null in "surah" mode, so lv gets no adapter there; its card is hidden in
        // that mode.
        lv.setAdapter(paraAdapter);
        lv_surah.setAdapter(adapter);

        search_view_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lv.getVisibility() == View.GONE) {
                    lv.setVisibility(View.VISIBLE);
                    paraAdapter.fillBean();
                } else {
                    lv.setVisibility(View.GONE);
                }
            }
        });
        aayat_surah_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setAdapter runs before the null check, so with no surah chosen yet the list
                // opens with no adapter.
                if (lv_aayat.getVisibility() == View.GONE) {
                    lv_aayat.setVisibility(View.VISIBLE);
                    lv_aayat.setAdapter(aayatadapter);
                    if (aayatadapter!=null) {
                        aayatadapter.fillBean();
                    }
                } else {
                    lv_aayat.setVisibility(View.GONE);
                }
            }
        });

        search_view_surah_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In "surah" mode the arrow toggles the surah list with no further condition.
                if (type.equals("surah")) {
                    if (lv_surah.getVisibility() == View.GONE) {
                        lv_surah.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.fillBean();
                        }
                    } else {
                        lv_surah.setVisibility(View.GONE);

                    }
                }else{
                    // The surah list can only be opened once a para has been chosen
                    if (!sv.getText().toString().equals("")){
                        if (lv_surah.getVisibility() == View.GONE) {
                            lv_surah.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                adapter.fillBean();
                            }
                        } else {
                            lv_surah.setVisibility(View.GONE);

                        }
                    }
                }
            }
        });


        // The keyboard's search action runs the same checks as the submit button. Other actions
        // return false, so default handling continues.
        aayat_surah.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchResult();
                    return true;
                }
                return false;
            }
        });

        aayat_surah.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The ayat field takes digits from the system keyboard: it requests focus, asks
                // for the soft input and hides the custom Arabic keyboard. Returning false lets
                // the EditText still handle the touch itself.
                aayat_surah.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(aayat_surah, InputMethodManager.SHOW_IMPLICIT);
                if (mKeyboardView != null) {
                    mKeyboardView.setVisibility(View.GONE);
                }


                return false;
            }
        });

        // Touching the surah or para field shows the Arabic custom keyboard for that field.
        // Returning false leaves normal touch handling in place.
        search_view_surah.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                arabicKeyboard(search_view_surah);

                return false;
            }
        });
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                arabicKeyboard(sv );
                return false;
            }
        });

        sv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any change to the para field, including clearing it, sets surah_bool and empties
                // the surah and ayat fields, which in turn fires their watchers. Non-empty text
                // also enables the surah field and filters the para list.
                try {
                    if (charSequence.toString().equals("")) {
                        surah_bool = true;
                        lv.setVisibility(View.GONE);
                        search_view_surah.setText("");
                        search_view_surah.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        aayat_surah.setText("");

                    } else {

                        surah_bool = true;
                        search_view_surah.setEnabled(true);
                        search_view_surah.setFocusable(true);
                        search_view_surah.setText("");
                        search_view_surah.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        aayat_surah.setText("");
                        paraAdapter.getFilter().filter(charSequence);
                        lv.setVisibility(View.VISIBLE);


                    }
                } catch (Exception e) {
                    // Any exception from the filtering path lands here and leaves the fields in
                    // the same cleared state as an empty para field.
                    Toast.makeText(context, "Wrong value. Enter para between 1 to 30", Toast.LENGTH_SHORT).show();
                    surah_bool = true;
                    lv.setVisibility(View.GONE);
                    search_view_surah.setText("");
                    search_view_surah.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                    aayat_surah.setText("");


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        search_view_surah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String text = sv.getText().toString();
                // Clearing the field drops the font that a selection applies, before
                // surahNumberChange filters or checks the text.
                if (charSequence.toString().equals("")){
                    search_view_surah.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                }
                surahNumberChange(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        aayat_surah.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit of the ayat field, including clearing it, goes through populateAayat.
                populateAayat(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // "Read" hides the ayat card and the button row, leaving only para and surah selection
        // visible.
        if (type.equals("Read")) {
            ayat_Search_cardview.setVisibility(View.GONE);
            btn_layout.setVisibility(View.GONE);
        } else {
            ayat_Search_cardview.setVisibility(View.VISIBLE);
            btn_layout.setVisibility(View.VISIBLE);
        }

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchResult();


            }
        });

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, and onBackPressed then clears the static dialog flags. If
                // the custom keyboard is still showing, that call only hides the keyboard.
                dismiss();
                onBackPressed();

            }
        });
        // Preselection scans temp_surah, which still holds all surahs here, for the matching id.
        // It passes an id-dash-name label to surahnumberSelect, the same shape the adapters
        // deliver. A surahid that is not an int throws NumberFormatException.
        if (!surahid.equals("")){
            for (int i=0;i<temp_surah.size();i++){
                if (temp_surah.get(i).getSurahId()==Integer.parseInt(surahid)){
                    surahnumberSelect(surahid+"-"+temp_surah.get(i).getSurahName());
                    break;
                }
            }
        }
    }

    /**
     * Checks the fields, then hands the surah number to populateSurahWise. The first check rejects
     * an ayat of "0" unless the surah text is exactly "1": surah "2-name" with ayat "0" shows
     * "Wrong value", while surah "1" with ayat "0" passes on. "surah" mode needs the surah and
     * ayat fields filled; other modes also need the para field.
     */
    private void searchResult() {
        if (search_view_surah.getText().toString().equals("1")||!aayat_surah.getText().toString().equals("0")) {
            ParaAndSurah.dialog_bool = false;
            if (type.equals("surah")){
                if (search_view_surah.getText().toString().equals("")||aayat_surah.getText().toString().equals("")){
                    Toast.makeText(context, "empty field", Toast.LENGTH_SHORT).show();
                }else {
                    goto_loader.setVisibility(View.GONE);
                    try {
                        // The surah text is either a label such as "2-name", cut at the first
                        // dash, or a bare number as written by the para-first branch of
                        // surahnumberSelect. The catch turns a parse failure, or any exception
                        // from populateSurahWise, into a toast.
                        if (search_view_surah.getText().toString().contains("-")) {
                            populateSurahWise(Integer.parseInt(search_view_surah.getText().toString().split("-")[0]));
                        } else {
                            populateSurahWise(Integer.parseInt(search_view_surah.getText().toString()));
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Wrong value", Toast.LENGTH_SHORT).show();
                    }
                }

            }else {
                if (sv.getText().toString().equals("")||search_view_surah.getText().toString().equals("")||aayat_surah.getText().toString().equals("")){
                    Toast.makeText(context, "empty field", Toast.LENGTH_SHORT).show();
                }else {
                    goto_loader.setVisibility(View.GONE);
                    try {
                        if (search_view_surah.getText().toString().contains("-")) {
                            populateSurahWise(Integer.parseInt(search_view_surah.getText().toString().split("-")[0]));
                        } else {
                            populateSurahWise(Integer.parseInt(search_view_surah.getText().toString()));
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Wrong value", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(context, "Wrong value", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Points the custom keyboard at editText and shows it with the Arabic layout. The field is
     * made unfocusable, then focusable in touch mode, and setShowSoftInputOnFocus(false) keeps the
     * system keyboard from opening on focus.
     */
    private void arabicKeyboard(EditText editText) {
        mKeyboardView.setContext(GotoDialogTafseer.this);
        mKeyboardView.addEditTextFocusOnKeyboardReadTafseer(editText);
        mKeyboardView.setKeyboard(CustomKeyboardView.Keyboard.ARABIC);
        mKeyboardView.showWithAnimation();
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(true);
        mKeyboardView.setVisibility(View.VISIBLE);
        editText.setShowSoftInputOnFocus(false);
    }

    /**
     * Applies a chosen surah label of the form number, dash, name. In "surah" mode it loads that
     * surah's ayat rows, dropping the first row unless the number is "1", hides the surah list and
     * builds a new ayat adapter. In other modes it replaces the label with the bare number and
     * refills temp_parah with the paras of that surah. Either way, lv_aayat is given the current
     * aayatadapter, which may still be null in the para-first branch.
     */
    private void surahnumberSelect(String s) {
        String[] txt = s.split("-");

        search_ = Integer.parseInt(txt[0]);
        // setText runs the surah watcher, so in "surah" mode surahNumberChange filters with the
        // label and shows lv_surah before it is hidden below.
        search_view_surah.setText(s);

        search_view_surah.setTypeface(TypeFace.get(context,"fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));


        if (type.equals("surah")) {

            aayatdetail = helper.getSurahAayat(search_, selectedPara);

            ayatdetail_temp = helper.getSurahAayat(search_, selectedPara);

            if (!txt[0].equals("1")) {
                aayatdetail.remove(0);
                ayatdetail_temp.remove(0);

            }

            lv_surah.setVisibility(View.GONE);

            aayatadapter = new AutoComplete_Adapter(context, R.layout.auto_complete_custom, ayatdetail_temp, aayatdetail, new ItemClick() {
                @Override
                public void onItemClick(String s) {

                    int data = Integer.parseInt(s);

                    aayat_surah.setText(s);
                    lv_aayat.setVisibility(View.GONE);
                }

                @Override
                public void getIndex(int index) {

                }
            });


        } else {


            // The label set above is overwritten with the bare surah number, which searchResult
            // parses whole because it has no dash.
            search_view_surah.setText(String.valueOf(search_));
            search_view_surah.setTypeface(TypeFace.get(context,"fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));

            paradata = helper.getparahdetailForDialog(search_);
            temp_parah.clear();
            temp_parah.addAll(paradata);
            lv_surah.setVisibility(View.GONE);


        }

        lv_aayat.setAdapter(aayatadapter);
    }

    /**
     * Filters the ayat list by s when it has at most 4 characters; longer input only shows a
     * toast. Empty text hides lv_aayat only while aayatadapter is null. Once an adapter exists,
     * the list is shown again and filtered with the empty text.
     */
    private void populateAayat(String s) {

        if (s.length() <= 4){
            if (s.equals("")){
                lv_aayat.setVisibility(View.GONE);
            }
            if (aayatadapter != null) {
                lv_aayat.setVisibility(View.VISIBLE);
                lv_aayat.setAdapter(aayatadapter);
                aayatadapter.getFilter().filter(s);
            }
        }else {
            Toast.makeText(context, "User atleast 4 number", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reacts to the surah field's text. In "surah" mode it filters the surah adapter and shows the
     * list only for non-empty text. In other modes, if the para field has never been edited and is
     * empty, it clears the surah field and asks for a para; with para text present, it filters and
     * shows the list, or hides it for empty text. Any exception hides the list, and the range
     * toast appears only while surah_bool is still false.
     */
    private void surahNumberChange(String s) {
        try {
            String sv_txt = sv.getText().toString();
            Log.d("HSN", sv.getText().toString());
            if (type.equals("surah")) {
                adapter.getFilter().filter(s);
                if (!s.equals("")){
                    lv_surah.setVisibility(View.VISIBLE);
                }else {
                    lv_surah.setVisibility(View.GONE);
                }

            } else {
                if (surah_bool == false && sv_txt.equals("")) {
                    search_view_surah.setText("");
                    search_view_surah.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                    Toast.makeText(context, "Select parah first", Toast.LENGTH_SHORT).show();
                } else {

                    if (!sv_txt.equals("")) {
                        if (s.equals("")){
                            lv_surah.setVisibility(View.GONE);
                        }else {
                            adapter.getFilter().filter(s);
                            lv_surah.setVisibility(View.VISIBLE);
                        }


                    }
                }
            }
        } catch (Exception e) {
            if (surah_bool == false) {
                Toast.makeText(context, "Wrong value. Enter surah between 1 to 114", Toast.LENGTH_SHORT).show();

            }
            lv_surah.setVisibility(View.GONE);
            adapter.getFilter().filter(s);

        }
    }

 /**
  * Builds the display list for surahno and opens ReadTafseer at the entry that holds the typed
  * ayat number. Rows come from getTranslationWithArabic with the saved translation settings and
  * are merged by group id. The matching entry and the full list go into the shared ReadAyatModel
  * before the activity starts.
  */
 void populateSurahWise(final int surahno) {

        List<ReadAyatModel> model = new ArrayList<>();
         ArrayList<ReadAyatModel> modellist = new ArrayList<>();

        ArrayList<ReadAyatModel> translationWithArabic = helper.getTranslationWithArabic(surahno, Utils.getTranslationString(context), Utils.getTranslationInteger(context));

        // The group tracker starts at 0, so the first row always starts an entry.
        int temp = 0;

        // Ayat sharing a non-zero group id are merged into the previous entry
        for (int i = 0; i < translationWithArabic.size(); i++) {

            // Take rows 5 (group 0), 6 and 7 (group 3) and 8 (group 0). The result is three
            // entries numbered "5", "6-7" and "8". Row 6 opens a new entry because temp is 0, row
            // 7 matches temp 3 and is merged, and row 8 differs from 3, so it opens another.
            if (temp != 0) {
                if (temp == translationWithArabic.get(i).getGroupId()) {

                    // The merged entry is the row object that was added to modellist. Appending
                    // the ayat text, a newline-joined translation and a dash-joined number
                    // therefore changes that row in translationWithArabic too.
                    modellist.get(modellist.size() - 1).setAyat(modellist.get(modellist.size() - 1).getAyat() + translationWithArabic.get(i).getAyat());
                    modellist.get(modellist.size() - 1).setTarjuma(modellist.get(modellist.size() - 1).getTarjuma() + "\n" + translationWithArabic.get(i).getTarjuma());
                    modellist.get(modellist.size() - 1).setAyatNumber(modellist.get(modellist.size() - 1).getAyatNumber() + "-" + translationWithArabic.get(i).getAyatNumber());
                    temp = translationWithArabic.get(i).getGroupId();

                } else {
                    temp = translationWithArabic.get(i).getGroupId();
                    modellist.add(translationWithArabic.get(i));
                }

            } else {

                temp = translationWithArabic.get(i).getGroupId();
                modellist.add(translationWithArabic.get(i));
            }

        }
        Intent intent = new Intent(context, ReadTafseer.class);
        // ParaAndSurah.click is cleared whether or not a match is found.
        ParaAndSurah.click = false;
        Bundle data = new Bundle();
        // An entry matches when its number equals the ayat field exactly or, for a merged entry,
        // when one of its dash-separated parts does. Typing 7 against "5", "6-7", "8" stops at
        // index 1, which becomes the Position extra. Only the first match is used.
        for (int i = 0; i < modellist.size(); i++) {
            if (modellist.get(i).getAyatNumber().contains("-")) {
                List<String> ayat_array = Arrays.asList(modellist.get(i).getAyatNumber().split("-"));
                if (ayat_array.contains(aayat_surah.getText().toString())) {
                    intent.putExtra("Position", i);
                    ReadAyatModel.getInstance().setAllResourceModel(modellist).setModel(modellist.get(i));
                    break;
                }

            } else {
                if (modellist.get(i).getAyatNumber().equals(aayat_surah.getText().toString())) {
                    intent.putExtra("Position", i);
                    ReadAyatModel.getInstance().setAllResourceModel(modellist).setModel(modellist.get(i));
                    break;
                }
            }
        }

        // A non-null shared model is treated as a found match: the dialog then starts ReadTafseer
        // and dismisses itself. Otherwise it stays open with a toast, and the submit button is
        // re-enabled.
        if (ReadAyatModel.getInstance().getModel() != null) {
            goto_loader.setVisibility(View.GONE);
            submit_btn.setEnabled(true);
            context.startActivity(intent);
            dismiss();
        } else {
            Toast.makeText(context, "Wrong Input", Toast.LENGTH_SHORT).show();
            goto_loader.setVisibility(View.GONE);
            submit_btn.setEnabled(true);
        }
    }


}
