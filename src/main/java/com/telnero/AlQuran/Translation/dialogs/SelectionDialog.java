/*
 * Builds and shows a single-choice AlertDialog of search types, with the entry at index 3
 * preselected. Tapping an entry only updates the static selection. The Search button passes that
 * value to the OnTaskComplete callback, if one was given, and then dismisses. The dialog and
 * selection are static fields shared by all calls, so each new call replaces both.
 */
package com.telnero.AlQuran.Translation.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.telnero.AlQuran.Translation.interfaces.OnTaskComplete;

import java.util.ArrayList;

public class SelectionDialog {
     static AlertDialog dialog;
     /**
      * Static; reset to the preselected item 3 on each call, so if nothing is tapped,
      * item 3 is reported.
      */
     static int selection;

    public static void  getdialog(Context context, CharSequence[] type, final  OnTaskComplete asyncTaskComplete) {
        ArrayList<String> seletedItems = new ArrayList<>();

        selection = 3;
        dialog =  new AlertDialog.Builder(context)

                .setTitle("Select Search Type")

                .setSingleChoiceItems(type, 3, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int item)
                    {
                        // The index in type of the entry the user tapped; it is not reported until
                        // Search is pressed.
                        selection = item;
                    }
                })
                .setPositiveButton("Search", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null callback, Search just closes the dialog and the choice is
                        // dropped.
                        if (asyncTaskComplete != null) {
                            asyncTaskComplete.onComplete(selection);
                        }
                       dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
}
