/*
 * Stand-in for betterpickers' RadialTimePickerDialogFragment, written from its callers
 * (SettingActivity.kt, Settings.java): the served betterpickers is built on the old support
 * library, which no registry here serves. A dialog that hosts an android.widget.TimePicker, opens
 * at the start time and hands the picked hour and minute to the OnTimeSetListener on Done.
 */
package com.codetroopers.betterpickers.radialtimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class RadialTimePickerDialogFragment extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int startHour = -1;
    private int startMinute = -1;
    private String doneText = "Done";
    private String cancelText = "Cancel";

    public RadialTimePickerDialogFragment setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
        return this;
    }

    public RadialTimePickerDialogFragment setStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        return this;
    }

    public RadialTimePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    public RadialTimePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TimePicker picker = new TimePicker(requireContext());
        if (startHour >= 0) picker.setCurrentHour(startHour);
        if (startMinute >= 0) picker.setCurrentMinute(startMinute);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(doneText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onTimeSet(this, picker.getCurrentHour(), picker.getCurrentMinute());
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
    }
}
