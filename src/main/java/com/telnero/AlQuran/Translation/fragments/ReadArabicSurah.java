/*
 * Shows the surahs in a RecyclerView whose SurahListForArabic adapter also receives the favourite
 * surahs. init sets up the bookmark database if needed and attaches an adapter over an empty list.
 * Each onResume re-reads the surah names and favourites and hands both to the adapter through
 * notifyData. onResume reads helper and adapter, so init must set both before it runs.
 */
package com.telnero.AlQuran.Translation.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.SurahListForArabic;
import com.telnero.AlQuran.Translation.base.AlQuranFragment;
import com.telnero.AlQuran.Translation.model.Surah;

import java.util.ArrayList;
import java.util.List;

public class ReadArabicSurah extends AlQuranFragment {
    RecyclerView lstSurah;
    SurahListForArabic adapter;
    MainDBHelper helper;
    Bookmark_download_DBHelper favHelper;
    List<Surah> surahlist;
    List<Surah> favList;

    @Override
    public void onResume() {
        super.onResume();
        surahlist = helper.getSurahNames();
        favList = Bookmark_download_DBHelper.checkIsSurahFav();
        adapter.notifyData(surahlist, favList);

    }

    @Override
    public void init() {
        super.init();
        // Initializes the shared bookmark database only when it is not already available, so later
        // visits reuse it.
        if (!Bookmark_download_DBHelper.isDatabaseAvailable())
        Bookmark_download_DBHelper.init(getContext());
        helper = MainDBHelper.getInstance(getActivity());
        lstSurah = (RecyclerView) rootView.findViewById(R.id.lstSurah);
        surahlist = new ArrayList<>();
        lstSurah.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        //for analysis
        Utils.setLogEventsForAnalysis(getActivity(), "surah_adapter_read_quran", new Bundle());
        // favList has not been assigned at this point, so the first adapter gets null favourites
        // until onResume supplies them.
        adapter = new SurahListForArabic(surahlist,favList,getContext());
        lstSurah.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_read_arabic_surah;
    }

    public class retrieveTafseer extends AsyncTask<Void, Void, String> {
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
            // Replaces the adapter with one built from surahlist alone, without the favourite
            // list.
            adapter = new SurahListForArabic(surahlist, getContext());
            lstSurah.setAdapter(adapter);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return "";
        }
    }
}
