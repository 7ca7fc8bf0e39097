/*
 * Collects audio playback options for a list of ayat and hands them to an AudoPlayInterface. The
 * options are a start and end ayat, whether to play Arabic and/or Urdu audio, a repeat-all flag
 * and a repeat count. onCreate fills the range fields from the model, wires every control, then
 * restores the two language switches from Preferences. The switch listeners keep the
 * isArabic/isUrdu fields and the stored preferences in step. Pressing play normalizes both range
 * fields and parses them; if start is not after end, it fires AudioPlay and closes the dialog.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.interfaces.AudoPlayInterface;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;

import java.util.ArrayList;

public class AudioSelectionDialog extends Dialog {
    ImageView repeatOne;
    Button play;
    ImageView repeat_all_icon;
    TextView counter;
    boolean isArabic = false;
    boolean isUrdu = false;
    ImageView close_dialog;
    boolean repearAll_bool = false;
    boolean repeatOne_bool = false;
    /**
     * Starts at 1, is cycled from 1 to 5 by the repeatOne button, and is passed as-is to
     * AudioPlay.
     */
    int repeatCounter = 1;
    LinearLayout repeatAll;
    String to, from;
    Context context;
    ArrayList<ReadAyatModel> model;
    String startIndex;
    AudoPlayInterface click;
    Switch isarabic_toggle;
    Switch isurdu_toggle;
    int start;
    int end;
    EditText start_from;
    EditText end_at;

    public AudioSelectionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AudioSelectionDialog(Context context, ArrayList<ReadAyatModel> model, String startIndex, AudoPlayInterface click) {
        super(context);
        this.model = model;
        this.context = context;
        this.startIndex = startIndex;
        this.click = click;
        this.to = to;
        this.from = from;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.audio_selection_dialog);
        isarabic_toggle = findViewById(R.id.isarabic_toggle);
        isurdu_toggle = findViewById(R.id.isurdu_toggle);
        start_from = findViewById(R.id.start_from);
        end_at = findViewById(R.id.end_at);
        repeatOne = findViewById(R.id.repeatOne);

        play = findViewById(R.id.play);
        repeat_all_icon = findViewById(R.id.repeat_all_icon);
        counter = findViewById(R.id.counter);
        close_dialog = findViewById(R.id.close_dialog);


        // startIndex is compared with the text "null", not a null reference. In that case the
        // start field defaults to the ayat number of model entry 1, while the end field always
        // takes the last entry's number.
        if (startIndex.equals("null")) {
            start_from.setText(model.get(1).getAyatNumber());
        } else {
            start_from.setText(String.valueOf(startIndex));
        }
        end_at.setText(model.get(model.size() - 1).getAyatNumber());

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioSelectionDialog.this.dismiss();

            }
        });
        repeatOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps 5 back to 1: at 5 the counter is reset to 0 and then incremented, so
                // successive taps show 1,2,3,4,5,1 and so on.
                if (repeatCounter == 5) {
                    repeatCounter = 0;
                }
                repeatCounter++;
                counter.setText(String.valueOf(repeatCounter));

            }
        });


        repeat_all_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!repearAll_bool) {
                    repeat_all_icon.setImageResource(R.drawable.ic_replay_24px);
                    repearAll_bool = true;

                } else {
                    repeat_all_icon.setImageResource(R.drawable.ic_dim_replay);
                    repearAll_bool = false;
                }
            }
        });
        // When either field loses focus, a number typed into it is replaced by the combined label
        // it belongs to, as described at startFoucsChange.
        start_from.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    startFoucsChange();

                }
            }
        });
        end_at.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    endFocusChange();
                }
            }
        });
        isarabic_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // At least one language must stay on. Turning Arabic off is accepted only while
                // Urdu is checked; otherwise the switch is flipped back on, which re-enters this
                // listener with b true and stores "Arabic" again.
                if (b) {
                    isArabic = true;
                    Preferences.setArabicAudioPlay(context, "Arabic");
                } else {
                    if (isurdu_toggle.isChecked()) {
                        isArabic = false;
                        Preferences.setArabicAudioPlay(context, "");

                    } else {
                        isarabic_toggle.setChecked(true);
                    }
                }
            }
        });
        // Same rule as the Arabic switch: Urdu can be turned off only while Arabic is checked,
        // otherwise it is switched back on.
        isurdu_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isUrdu = true;
                    Preferences.setUrduAudioPlay(context, "Urdu");

                } else {
                    if (isarabic_toggle.isChecked()) {
                        isUrdu = false;
                        Preferences.setUrduAudioPlay(context, "");

                    } else {
                        isurdu_toggle.setChecked(true);
                    }
                }
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Normalizing again here covers a tap on play while a field still has focus, when
                // its focus-loss handler has not yet run.
                startFoucsChange();
                endFocusChange();
                String s = start_from.getText().toString();
                String e = end_at.getText().toString();

                if (s.equals("") || e.equals("")) {

                    Toast.makeText(context, "Field missing", Toast.LENGTH_SHORT).show();
                } else {
                    // For a combined label the start takes its first part and the end its second,
                    // so a range "5-6" to "9-10" gives start 5 and end 10.
                    try {
                    if (start_from.getText().toString().contains("-")) {
                        String[] startfromSplit = start_from.getText().toString().split("-");
                        start = Integer.parseInt(startfromSplit[0]);
                    } else {
                        start = Integer.parseInt(start_from.getText().toString());

                    }
                    if (end_at.getText().toString().contains("-")) {
                        String[] endatSplit = end_at.getText().toString().split("-");
                        end = Integer.parseInt(endatSplit[1]);
                    } else {
                        end = Integer.parseInt(end_at.getText().toString());

                    }
                    } catch (NumberFormatException nfe) {
                        Toast.makeText(context, "Invalid aayat number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    {
                        // The check runs on the parsed integers, so "10" against "9" is compared
                        // numerically, not by string order.
                        if (start > end) {
                            Toast.makeText(context, "starting aayat number must be less then ending aayat number", Toast.LENGTH_SHORT).show();
                        } else {
                            end_at.clearFocus();
                            start_from.clearFocus();

                            // Sends the toggle flags, the repeat-all state and the repeat count as
                            // they stand at the moment play is tapped.
                            click.AudioPlay(start, end, isArabic, isUrdu, repearAll_bool, repeatCounter);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            dismiss();

                        }
                    }
                }
            }
        });
        // The listeners are registered above, so restoring the switches here also runs them and
        // sets isArabic/isUrdu. setChecked fires a listener only when the state actually changes.
        if (Preferences.getArabicAudioPlay(context).equals("Arabic")) {
            isarabic_toggle.setChecked(true);

        } else {
            isarabic_toggle.setChecked(false);

        }
        if (Preferences.getUrduAudioPlay(context).equals("Urdu")) {
            isurdu_toggle.setChecked(true);

        } else {
            isurdu_toggle.setChecked(false);

        }


    }

    /**
     * Scans entries from index 1 for ayat numbers containing a dash. If the end field's text
     * equals any dash-separated part, the field is replaced by the whole label, so typing "6"
     * where an entry is "5-6" yields "5-6". Text that matches no part is left untouched.
     */
    private void endFocusChange() {
        for (int i = 1; i < model.size(); i++) {
            if (model.get(i).getAyatNumber().toString().contains("-")) {
                String array[] = model.get(i).getAyatNumber().split("-");

                for (int j = 0; j < array.length; j++) {
                    if (end_at.getText().toString().equals(array[j])) {
                        end_at.setText(model.get(i).getAyatNumber());
                    }
                }
            }
        }
    }

    /**
     * Same matching as endFocusChange, applied to the start field. Together with the split in the
     * play handler, typing "6" for an entry "5-6" makes playback start at 5, so the combined entry
     * is played whole.
     */
    private void startFoucsChange() {
        for (int i = 1; i < model.size(); i++) {
            if (model.get(i).getAyatNumber().toString().contains("-")) {
                String array[] = model.get(i).getAyatNumber().split("-");
                for (int j = 0; j < array.length; j++) {
                    if (start_from.getText().toString().equals(array[j])) {
                        start_from.setText(model.get(i).getAyatNumber());
                    }
                }
            }
        }
    }


}
