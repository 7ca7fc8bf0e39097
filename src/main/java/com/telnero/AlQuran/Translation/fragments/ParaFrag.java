/*
 * Shows the list of paras in a vertical RecyclerView, loaded from MainDBHelper by an AsyncTask
 * that init starts. The task turns each Para into a ReadPara item, stores the full para list in
 * the shared Para instance and builds the ReadPara adapter off the main thread. onPostExecute then
 * attaches that adapter on the main thread.
 */
package com.telnero.AlQuran.Translation.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.ReadPara;
import com.telnero.AlQuran.Translation.base.AlQuranFragment;
import com.telnero.AlQuran.Translation.model.Para;

import java.util.ArrayList;
import java.util.List;

public class ParaFrag extends AlQuranFragment {
    RecyclerView recyclerview;
    MainDBHelper helper;

    @Override
    public void init() {
        super.init();
        recyclerview   = rootView.findViewById(R.id.recyclerview);
        helper = MainDBHelper.getInstance(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
//        for analysis
        Utils.setLogEventsForAnalysis(getActivity(), "parah_adapter_tafseer_quran",new Bundle());
        // Started last, after helper and the layout manager are set, because doInBackground reads
        // helper and onPostExecute sets the adapter on recyclerview.
        new SetParaList().execute();

    }

    private class SetParaList extends AsyncTask<Void, Void, ReadPara> {
        private final Activity activity = getActivity();

        @Override
        protected ReadPara doInBackground(Void... voids) {
            List<ReadPara.Item> items = new ArrayList<>();

            List<Para> paraList = helper.getParahNames();

            for (int i = 0; i < paraList.size(); i++) {
                // Each row is type 0 and carries the para name, its ayat total as text (20 becomes
                // "20"), its surah id and its para id.
                ReadPara.Item item = new ReadPara.Item(
                        0,
                        paraList.get(i).getName(),
                        String.valueOf(paraList.get(i).getAyatTotal()),
                        paraList.get(i).getSurahId(),
                        paraList.get(i).getId()
                );

                items.add(item);
            }
            // The whole model list goes into the shared Para instance, so later code can read it
            // without another query.
            Para.getINSTANCE().setParaCompletemodel(paraList);
            // The activity is taken when the task is made, as getActivity() is null once the
            // fragment is detached.
            return new ReadPara(items,activity);
        }

        @Override
        protected void onPostExecute(ReadPara adapter) {
            super.onPostExecute(adapter);
            recyclerview.setAdapter(adapter);
        }
    }
    @Override
    public int getLayout() {
        return R.layout.fragment_for_surah_and_para;
    }
}
