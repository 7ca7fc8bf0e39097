/*
 * Shows modal list pickers built on AlertDialog. One is a single-choice list that the caller's
 * listener must handle and close; the other is a multi-choice list with Apply and Cancel buttons.
 */
package com.telnero.AlQuran.Translation.Utilities;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.telnero.AlQuran.Translation.R;

public class DialogViews {


    public static void showListSelectionView(Context context, String title, String[] strings, Integer selectedIndex, DialogInterface.OnClickListener listener) {
        // A null index becomes -1, which leaves no row pre-checked.
        if (selectedIndex == null) {
            selectedIndex = -1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setSingleChoiceItems(strings, selectedIndex, listener);
        AlertDialog dialog = builder.create();
        // Back presses and outside taps cannot close it, so the listener passed in must dismiss
        // it.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * bools gives the initial checked state of each item and must match strings in length;
     * clickListener runs only for Apply.
     */
    public static void showListSelectionView(Context context, String title, CharSequence[] strings, boolean[] bools, DialogInterface.OnMultiChoiceClickListener listener, final DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMultiChoiceItems(strings, bools, listener);
        builder.setPositiveButton("Apply", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
                // The dialog is dismissed before the caller's listener runs, and that listener
                // receives the positive-button id.
                clickListener.onClick(dialog,id);


            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        final AlertDialog alertDialog = builder.create();
        // The colour is set in the show listener because getButton returns null until the dialog
        // has been shown.
        alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.white));
            }
        });
        alertDialog.show();
    }
}
