/*
 * Loads para names from MainDBHelper in a background AsyncTask while a non-cancelable progress
 * dialog is shown, then fills a ListView with a ParaListForArabic adapter. The task is kept in a
 * field so that onDestroy can cancel it and close its dialog.
 */
package com.telnero.AlQuran.Translation.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.ParaListForArabic;
import com.telnero.AlQuran.Translation.model.Para;

import java.util.List;

public class ReadArabicPara extends Fragment {
    ListView lstPara;
    List <Para> list;
    MainDBHelper helper;
    private retrieveTafseer task;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_read_arabic_para, container, false);
        lstPara = (ListView) rootView.findViewById(R.id.lstPara);
        helper = MainDBHelper.getInstance(getActivity());
        //for analysis
        Utils.setLogEventsForAnalysis(getActivity(),"parah_adapter_read_quran", new Bundle());
        // Started from onCreateView after lstPara and helper are assigned, because doInBackground
        // reads helper and onPostExecute writes to lstPara.
        task = new retrieveTafseer();
        task.execute();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (task != null) {
            // cancel(false) lets a running query finish but stops onPostExecute from running, so
            // no adapter is set on a destroyed view; the dialog is dismissed here because
            // onPostExecute will not do it.
            task.cancel(false);
            if (task.dialog != null && task.dialog.isShowing())
                task.dialog.dismiss();
        }
        super.onDestroy();
    }

    public class retrieveTafseer extends AsyncTask<Void,Void,String> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            lstPara.setAdapter(new ParaListForArabic(list, getActivity()));
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The result comes back through the list field rather than the return value, and
            // AsyncTask makes it visible to onPostExecute on the main thread.
            list = helper.getParaNames();
            return "";
        }
    }
}
