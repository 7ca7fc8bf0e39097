/*
 * Shows surah names in a vertical RecyclerView, filled by the SetSurahList AsyncTask that init
 * starts. The task shows a loading dialog, reads the surahs from MainDBHelper, stores them in the
 * shared Surah instance and builds a SuratListAdapter of top-level items off the main thread.
 * onPostExecute attaches that adapter if the activity still exists. setSurahList is a synchronous
 * variant that also nests each surah's topics as hidden child items and publishes the items
 * through the shared SuratListAdapter.Item instance.
 */
package com.telnero.AlQuran.Translation.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.SuratListAdapter;
import com.telnero.AlQuran.Translation.base.AlQuranFragment;
import com.telnero.AlQuran.Translation.model.Surah;
import com.telnero.AlQuran.Translation.model.Topic;

import java.util.ArrayList;
import java.util.List;

public class SurahFrag extends AlQuranFragment {
    RecyclerView recyclerview;
    List<Surah> surahList;

    @Override
    public void init() {
        super.init();
        recyclerview = rootView.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
//        for analysis
        Utils.setLogEventsForAnalysis(getActivity(), "surah_adapter_tafseer_quran",new Bundle());
        new SetSurahList().execute();
    }

    /*Builds the surah items with their topics as children and sets the adapter*/
    public void setSurahList() {

        List<SuratListAdapter.Item> items = new ArrayList<>();
        surahList = new ArrayList<>();
        // Runs the query on the calling thread and sets the adapter directly, so it must be called
        // on the main thread.
        MainDBHelper helper = MainDBHelper.getInstance(getActivity());
        surahList = helper.getSurahNames();

        for (int i = 0; i < surahList.size(); i++) {
            SuratListAdapter.Item item = new SuratListAdapter.Item(
                    0,
                    surahList.get(i).getSurahName(),
                    "1-" + surahList.get(i).getAyatTotal(),
                    surahList,
                    surahList.get(i).getSurahId()
            );
            // Each topic becomes a type 1 item holding the topic name plus the surah id and name,
            // kept in invisibleChildren rather than in the top-level items list.
            item.invisibleChildren = new ArrayList<>();
            for (int j = 0; j < (surahList.get(i).getTopicList().size()); j++) {
                SuratListAdapter.Item matlab = new SuratListAdapter.Item(
                        1,
                        ((Topic) surahList.get(i).getTopicList().get(j)).getMatalibName(),
                        surahList.get(i).getSurahId(),
                        surahList.get(i).getSurahName()
                );
                item.invisibleChildren.add(matlab);
            }
            items.add(item);
        }
        SuratListAdapter.Item.getINSTANCE().setsurahCompletemodel(items);
        recyclerview.setAdapter(new SuratListAdapter(items, getActivity()));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_for_surah_and_para;
    }


    private class SetSurahList extends AsyncTask<Void, Void, SuratListAdapter> {
        private ProgressDialog dialog;
        private Activity activity;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The activity is captured on the main thread before the task runs, so doInBackground
            // and onPostExecute can use it even if the fragment detaches.
            activity = getActivity();
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Loading data...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected SuratListAdapter doInBackground(Void... voids) {
            List<SuratListAdapter.Item> items = new ArrayList<>();
            surahList = new ArrayList<>();
            MainDBHelper instance = MainDBHelper.getInstance(activity);
            surahList = instance.getSurahNames();
            // The shared Surah instance is filled before any item is built, so it holds the full
            // models even though the items carry only names and counts.
            Surah.getINSTANCE().setSurahCompeletemodel(surahList);
            Surah.getINSTANCE().getSurahCompleteModel();

            for (int i = 0; i < surahList.size(); i++) {
                SuratListAdapter.Item item = new SuratListAdapter.Item(
                        0,
                        surahList.get(i).getSurahName(),
                        String.valueOf(surahList.get(i).getAyatTotal()),
                        surahList,
                        surahList.get(i).getSurahId()
                );
                items.add(item);
            }

            return new SuratListAdapter(items, activity);
        }

        @Override
        protected void onPostExecute(SuratListAdapter adapter) {
            super.onPostExecute(adapter);
            // If the captured activity was destroyed during loading, the views are left untouched.
            if (activity.isDestroyed()) {
                return;
            }
            recyclerview.setAdapter(adapter);
            dialog.dismiss();
        }
    }
}
