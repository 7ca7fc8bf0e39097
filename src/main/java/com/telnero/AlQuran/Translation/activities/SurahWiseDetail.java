/*
 * Lists the ayat topic rows for one surah. onCreate reads the surah id and name from the intent
 * and sets the title, then FetchData builds the list adapter from the database on a background
 * thread. A non-cancelable progress dialog stays up until the adapter is attached on the main
 * thread. The toolbar's navigation arrow acts as back.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.adapters.SuratWiseDetailAdapter;

public class SurahWiseDetail extends AppCompatActivity {
    private FetchData fetchData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_wise_detail);

        //get a reference Toolbar from the view
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        //set the toolbar action
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the home and up settings are applied only when
        // it exists.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The navigation arrow does the same as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //get a reference to the views
        TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
        ListView listView = (ListView)findViewById(R.id.lstSurahDetail);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        //setting up database
        MainDBHelper db = MainDBHelper.getInstance(this);


        //check if any extras where sent here
        if(getIntent().getExtras()!=null){
            // Falls back to surah 1 if the id extra is missing. FetchData starts only when extras
            // exist, so without them the list stays empty.
            int id = getIntent().getIntExtra("id",1);

            String title = getIntent().getStringExtra("name");
            txtTitle.setText(title);

            // Each call needs a new FetchData, since an AsyncTask instance can be executed only
            // once.
            fetchData = new FetchData(id, db, listView);
            fetchData.execute();
        }
    }//end onCreate().................

    @Override
    protected void onDestroy() {
        if (fetchData != null) {
            fetchData.cancel(false);
            if (fetchData.progressDialog != null && fetchData.progressDialog.isShowing()) {
                fetchData.progressDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    //this is the class that fetches the details of a topic to be placed

    private class FetchData extends  AsyncTask<Void, Void, SuratWiseDetailAdapter> {
        /**
         * Surah id, database helper and target list are supplied by the constructor and used
         * across the task's thread callbacks.
         */
        private int surahId;
        private MainDBHelper helper;
        private ListView lstSurahDetail;
        /**
         * Created in onPreExecute and dismissed in onPostExecute, or in onDestroy if the
         * activity is destroyed first.
         */
        private ProgressDialog progressDialog;
//constructor...................................
          FetchData (int surahId, MainDBHelper helper, ListView listView){
              this.surahId = surahId;
              this.helper = helper;
              this.lstSurahDetail = listView;
        }
        //override onPreExecute()................................
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user waits until the query completes.
            progressDialog = new ProgressDialog(SurahWiseDetail.this);
            progressDialog.setMessage("Loading data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }//end onPreExecute().................................

        //override doInBackground()................................
        @Override
        protected SuratWiseDetailAdapter doInBackground(Void... voids) {
            // Runs on a worker thread: the getAyatTopic query with the surah id and 0, and the
            // adapter construction, both happen here, so only setAdapter touches the view.
            return  new SuratWiseDetailAdapter(helper.getAyatTopic(surahId,0),SurahWiseDetail.this);
        }//end doInBackground().............................

        @Override
        protected void onPostExecute(SuratWiseDetailAdapter suratWiseDetailAdapter) {
            super.onPostExecute(suratWiseDetailAdapter);
            //load a new list, now.

            lstSurahDetail.setAdapter(suratWiseDetailAdapter);
            // Dismissed only after the adapter is set, so the list is populated before the dialog
            // closes.
            progressDialog.dismiss();
        }//end onPostExecute().................................
    }//end FetchData ::::::::::::::::::::::::::::::::::::::
}//end SurahWiseDetail $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
