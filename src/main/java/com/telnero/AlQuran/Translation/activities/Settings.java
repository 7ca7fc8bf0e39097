/*
 * Builds the settings screen by loading each control from stored values and then attaching
 * listeners that write every change straight back through Utils and Preferences. The toggle and
 * font size are set before their listeners exist, so those first setChecked and setProgress calls
 * trigger no saves, no time picker and no analytics events. A reminder is set from the toggle or
 * the time label through the radial time picker. Its onTimeSet callback stores the hour and
 * minute, refreshes the label and reschedules a daily broadcast to AlarmReceiver. Bookmarks can
 * also be imported from a chosen JSON file, and a keyboard choice is saved from a dialog.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.receivers.AlaramReceiver;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.dialogs.KeyBoardDialog;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.model.FontModel;
import com.telnero.AlQuran.Translation.model.JsonBookmarkList;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.google.gson.Gson;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnTimeSetListener so that both time pickers opened here report back to onTimeSet on
 * this activity.
 */
public class Settings extends AppCompatActivity implements RadialTimePickerDialogFragment.OnTimeSetListener {

    ImageView menu_icon, back_img;
    /**
     * Shared by set_alaram and CancelAlarm so both build an equivalent PendingIntent for
     * AlarmReceiver; the cancel lookup finds the scheduled alarm only when this code and the
     * intent match.
     */
    public static final int requestCode = 9999;
    SeekBar seekFont;
    TextView reminder_txt, fontsize_txt, headertext, txtFontSize, urduTextView, textzoom, fontsetting_txtview, reminder_time;
    SwitchCompat toggle;
    RelativeLayout zoom_layout;
    Spinner spnTranslation, spnExplanation, spnLanguage, fontSetting;
    ArrayList<String> translation, explaination;
    AlarmManager alarmManager;
    /**
     * Holds the broadcast last scheduled by set_alaram; CancelAlarm builds its own lookup instead
     * of reading this field.
     */
    private PendingIntent pendingIntent;
    MainDBHelper helper;
    boolean isSpinnerFirstInitialized = false, isSpinnerSecondInitialized = false;
    /**
     * Filled from MainDBHelper; the fontSetting adapter is built in the same order, so a spinner
     * position is also an index into this list.
     */
    List<FontModel> listFont = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toggle = findViewById(R.id.toggle);
        fontsize_txt = findViewById(R.id.fontsize_txt);
        reminder_txt = findViewById(R.id.reminder_txt);
        urduTextView = findViewById(R.id.urduTextView);
        menu_icon = findViewById(R.id.menu_icon);
        back_img = findViewById(R.id.back_img);
        textzoom = findViewById(R.id.textzoom);
        reminder_time = findViewById(R.id.reminder_time);
        menu_icon.setVisibility(View.GONE);

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        zoom_layout = findViewById(R.id.zoom_layout);
        headertext = findViewById(R.id.headertext);
        headertext.setText("ترتیب");
        spnLanguage = findViewById(R.id.spnLanguage);
        fontSetting = findViewById(R.id.fontSetting);
        headertext.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        zoom_layout.setVisibility(View.GONE);
        seekFont = findViewById(R.id.seekFontSize);
        txtFontSize = findViewById(R.id.txtFontSize);
        // Set before the seek bar listener is attached, so restoring the saved size neither saves
        // it again nor logs an event.
        seekFont.setProgress(Utils.getFontSize(this));
        txtFontSize.setText(String.valueOf(Utils.getFontSize(this)));

        Thread ThreadObj = new Thread(new Runnable() {
            @Override
            public void run() {
                setMin();
            }
        });
        ThreadObj.start();

        // The toggle starts checked only when ISToggle is true and the stored flag is exactly
        // "yes"; any other stored value leaves it off. The change listener is attached later, so
        // this does not open the time picker.
        boolean isTrue = Utils.ISToggle(this.getApplicationContext());

        if (isTrue) {
            if (Utils.getToggleNotification(getApplicationContext()).equals("yes"))
                toggle.setChecked(true);
            else
                toggle.setChecked(false);
        } else {
            toggle.setChecked(false);
        }

        List<String> list = new ArrayList<>();
        helper = MainDBHelper.getInstance(Settings.this);
        listFont = helper.getFontName();

        for (FontModel fontModel : listFont)
            list.add(fontModel.getFontName());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSetting.setAdapter(dataAdapter);

        fontsetting_txtview = findViewById(R.id.fontsetting_txtview);
        fontsetting_txtview.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));

        // Selects the position whose name with extension equals the saved tafseer font. With no
        // match the spinner keeps its default position, and with duplicates the last match wins.
        for (int i = 0; i < listFont.size(); i++) {
            if (Preferences.getFontTafseer(getApplicationContext()).equals(listFont.get(i).getFontNameWithExt()))
                fontSetting.setSelection(i);
        }

        fontSetting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the name with extension, the same form the loop above compares against.
                Preferences.setFontTafseer(getApplicationContext(), listFont.get(i).getFontNameWithExt());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        findViewById(R.id.btnBackup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Settings.this, DriveToolActivity.class);
                // Passes the "push" sync type; REORDER_TO_FRONT brings an existing
                // DriveToolActivity forward instead of stacking a new one.
                i.putExtra("sync_type", "push");
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            }
        });

        findViewById(R.id.btnBrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a file chooser at the external storage root, filtered with the "enc"
                // extension. The chosen file is read as text, parsed by Gson into a
                // JsonBookmarkList, and each bookmark is inserted through addBookmark.
                new ChooserDialog().with(Settings.this)
                        .withFilter(false, true, "enc")
                        .withStartFile(Environment.getExternalStorageDirectory().getPath())
                        .withResources(R.string.title_choose_file, R.string.title_choose, R.string.dialog_cancel)
                        .withChosenListener(new ChooserDialog.Result() {
                            @Override
                            public void onChoosePath(String path, File pathFile) {
                                Toast.makeText(Settings.this, "FILE: " + path, Toast.LENGTH_SHORT).show();
                                String json = Settings.this.readFileFromExternal(pathFile);
                                Gson gson = new Gson();
                                // Parsing and inserting run on the main thread, inside the chooser
                                // callback. A file that isn't a bookmark list is only logged.
                                try {
                                    JsonBookmarkList jsonBookmarkList = gson.fromJson(json, JsonBookmarkList.class);
                                    Settings.this.addBookmark(jsonBookmarkList.getBookmarkList());
                                } catch (RuntimeException e) {
                                    Log.e("BookmarkImport", "Not a bookmark file: " + path, e);
                                }
                            }
                        })
                        .build()
                        .show();
            }


        });

        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking only records "yes" and opens the picker; the alarm is scheduled later,
                // in onTimeSet. Unchecking records "no" and cancels any alarm already registered.
                if (isChecked) {
                    Utils.setToggleNotification(getApplicationContext(), "yes");
                    // The picker starts at the saved reminder hour and minute.
                    RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                            .setOnTimeSetListener(Settings.this)
                            .setStartTime(Utils.getNotificaionhour(Settings.this), Utils.getNotificaionmin(Settings.this))
                            .setDoneText("Done")
                            .setCancelText("Cancel");
                    rtpd.show(getSupportFragmentManager(), "Select Date");
                } else {
                    Utils.setToggleNotification(getApplicationContext(), "no");
                    CancelAlarm();
                }
            }
        });

        // Tapping the shown time reopens the picker even when the toggle is off; onTimeSet then
        // saves the new time but schedules nothing unless the flag is "yes".
        reminder_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadialTimePickerDialogFragment rtpd = new RadialTimePickerDialogFragment()
                        .setOnTimeSetListener(Settings.this)
                        .setStartTime(Utils.getNotificaionhour(Settings.this), Utils.getNotificaionmin(Settings.this))
                        .setDoneText("Done")
                        .setCancelText("Cancel");
                rtpd.show(getSupportFragmentManager(), "Select Date");
            }
        });
        seekFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The label first shows the raw progress. For example, dragging to 10 saves 16 and
                // calls setProgress(16), which re-enters this callback with 16 and sets the label
                // to 16. A progress of exactly 16 also takes the else branch but causes no second
                // callback.
                txtFontSize.setText(String.valueOf(progress));
                // Font size never goes below 16
                if (progress > 16) {
                    Utils.saveFontSize(Settings.this, progress);
                    textzoom.setTextSize(progress);
                } else {
                    Utils.saveFontSize(Settings.this, 16);
                    seekBar.setProgress(16);
                    textzoom.setTextSize(16);
                }
                Bundle bundle = new Bundle();
                // An event with an empty bundle is logged on every progress change, including the
                // extra call that setProgress(16) causes.
                Utils.setLogEventsForAnalysis(getApplicationContext(), "settings_font_size", bundle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        spnTranslation = (Spinner) findViewById(R.id.spnTranslation);
        // Both spinners treat the stored index as a position, and the language listener saves the
        // position unchanged, so stored values and spinner entries must keep the same order.
        spnTranslation.setSelection(Utils.getTranslationInteger(this));
        spnLanguage.setSelection(Utils.getLanguage(getApplicationContext()));
        spnLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Utils.saveLanguage(getApplicationContext(), i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spnExplanation = (Spinner) findViewById(R.id.spnExplanation);
        // Explanation types are stored one-based while positions are zero-based. The listener
        // below saves position 2 as 3, and this line turns 3 back into position 2.
        spnExplanation.setSelection(Utils.getExplanationType(this) - 1);
        // Fetched here for set_alaram; CancelAlarm gets its own instance.
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        spnTranslation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Translation position 1 forces explanation position 2, and the explanation
                // listener resets translation to 0 for any other position. So translation 1 only
                // ever pairs with explanation position 2, which is stored as 3.
                if (i == 1)
                    spnExplanation.setSelection(2);

                Utils.saveTranslation(Settings.this, i);
                Bundle bundle = new Bundle();
                Utils.setLogEventsForAnalysis(getApplicationContext(), "settings_translation_option", bundle);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnExplanation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any explanation other than position 2 moves translation back to position 0; when
                // that changes the position, the translation listener then saves 0.
                if (i != 2)
                    spnTranslation.setSelection(0);
                // The pre-increment stores position plus one, for example position 0 as 1.
                Utils.saveExplanation(Settings.this, ++i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        fontsize_txt.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        urduTextView.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        reminder_txt.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));

        findViewById(R.id.btnKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupForKeyboardSelection();
            }
        });

        Bundle bundle = new Bundle();
        Utils.setLogEventsForAnalysis(getApplicationContext(), "settings_at_start", bundle);
    }

    @Override
    public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay,
                          int minute) {
        // An earlier alarm is cancelled only when both an hour and a minute were stored before.
        // The new time is then saved and shown, and it is scheduled only if the flag is "yes".
        if (Utils.isContainhour(this.getApplicationContext())
                && Utils.isContainmin(this.getApplicationContext()))
            CancelAlarm();
        Utils.setNotificaionhour(this.getApplicationContext(), hourOfDay);
        Utils.setNotificaionmin(this.getApplicationContext(), minute);
        setMin();
        if (Utils.getToggleNotification(getApplicationContext()).equals("yes")) {
            set_alaram();
        }
        Bundle bundle = new Bundle();
        Utils.setLogEventsForAnalysis(getApplicationContext(), "settings_remainder_option", bundle);
    }

    /**
     * Pads only the minute: hour 7 with minute 5 gives "7:05", 7 and 0 give "7:00", and 14 and 30
     * give "14:30". The hour is never padded.
     */
    public void setMin() {
        String minAddZero = (Utils.getNotificaionmin(getApplicationContext()) == 0) ? ("00") :
                (Utils.getNotificaionmin(getApplicationContext()) < 10) ?
                        ("0" + Utils.getNotificaionmin(getApplicationContext())) : String.valueOf((Utils.getNotificaionmin(getApplicationContext())));
        reminder_time.setText(Utils.getNotificaionhour(getApplicationContext()) + ":" + minAddZero);
    }


    /**
     * Schedules a daily, inexact broadcast that wakes the device, starting at the next occurrence
     * of the saved hour and minute; seconds and milliseconds keep the current time. Because the PendingIntent
     * matches the one under requestCode, AlarmManager replaces any earlier alarm instead of adding
     * a second.
     */
    public void set_alaram() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Utils.getNotificaionhour(getApplicationContext()));
        calendar.set(Calendar.MINUTE, Utils.getNotificaionmin(getApplicationContext()));
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1);


        pendingIntent = PendingIntent.getBroadcast(
                Settings.this,
                requestCode,
                new Intent(Settings.this, AlaramReceiver.class).setAction("ALARM_ACTION_QURAN"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                pendingIntent);


    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancel runs only for
     * an alarm built with the same request code and intent.
     */
    public void CancelAlarm() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Utils.getNotificaionhour(getApplicationContext()));
        calendar.set(Calendar.MINUTE, Utils.getNotificaionmin(getApplicationContext()));

        PendingIntent intent1 = PendingIntent.getBroadcast(this, requestCode, new Intent(this, AlaramReceiver.class).setAction("ALARM_ACTION_QURAN"), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager1 = (AlarmManager) this.getSystemService(ALARM_SERVICE);

        if (intent1 != null) {
            alarmManager1.cancel(intent1);
        }

    }

    /**
     * Appends '\n' after every line, so a non-empty file yields text ending in a newline and an
     * empty file yields an empty string. The whole content is written to the error log.
     */
    private String readFileFromExternal(File file) {
        StringBuilder str = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                str.append(line);
                str.append('\n');
            }
            br.close();
        } catch (IOException e) {
            // On a read error, whatever was read so far is returned
        }
        Log.e("TAG", str.toString());
        return str.toString();
    }

    /**
     * Copies each imported bookmark's ayat, tarjumma, group and para ids, ayat number and surah id
     * into a ReadAyatModel. Each model is inserted with the bookmark's title, and an empty list
     * inserts nothing.
     */
    private void addBookmark(List<Bookmark> bookmarks) {

        for (Bookmark bookmark : bookmarks) {
            ReadAyatModel readAyatModel = new ReadAyatModel();
            readAyatModel.setAyatId(bookmark.getAyatId());
            readAyatModel.setTarjumaId(bookmark.getTarjummaId());
            readAyatModel.setGroupId(bookmark.getGroupId());
            readAyatModel.setParaId(bookmark.getParaId());
            readAyatModel.setAyatNumber(bookmark.getayatNumber());
            readAyatModel.setSurahNumber(bookmark.getSurahId());

            Bookmark_download_DBHelper.inserBookmark(readAyatModel, bookmark.getTitle());
        }
    }

    /**
     * Saves the chosen keyboard name under the "keyboard" preference; the index callback does
     * nothing.
     */
    private void popupForKeyboardSelection() {
        KeyBoardDialog keyBoardDialog = new KeyBoardDialog(this, new ItemClick() {
            @Override
            public void onItemClick(String selectedKeyboardName) {
                Preferences.setPreference(Settings.this, "keyboard", selectedKeyboardName);
            }

            @Override
            public void getIndex(int i) {

            }
        });

        // Applied after show(): the dialog dims what is behind it by 0.7, takes a width of 800
        // pixels on tablets and full width otherwise, and wraps its height to the content.
        WindowManager.LayoutParams wmLayoutParams = new WindowManager.LayoutParams();
        wmLayoutParams.dimAmount = 0.7f;

        // The fixed width applies only when istab returns exactly "Tablet".
        if (Utils.istab(getApplicationContext()).equals("Tablet"))
            wmLayoutParams.width = 800;
        else
            wmLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        wmLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        keyBoardDialog.show();
        keyBoardDialog.getWindow().setAttributes(wmLayoutParams);
        keyBoardDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }
}
