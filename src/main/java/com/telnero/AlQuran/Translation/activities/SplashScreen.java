/*
 * Runs app start-up on a background task, then moves on to the next screen. FeatureTask registers
 * screen and app details with WatchFeature, opens the main and bookmark databases, loads the
 * Arabic font and font cache, and sets a default layout type. A blocking progress dialog appears
 * only while the "runfirsttime" key is missing from the "My Pref" preferences. When the work ends,
 * the key is written, a feature-watch job is scheduled, the next activity starts and this screen
 * finishes.
 */
package com.telnero.AlQuran.Translation.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.schedules.FeatureWatchReciever;
import com.telnero.featurewatch.WatchFeature;
import com.telnero.featurewatch.beans.ActivityInfo;
import com.telnero.featurewatch.beans.ApplicationInfo;
import com.telnero.featurewatch.notification.WatchSchedulerManager;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends AppCompatActivity {


    public static String currentVersion_onStore = "";
    public static int read_font_size, tafseer_font_size;
    /**
     * arabicFont is filled in initializeView, on the background thread.
     */
    public static Typeface arabicFont, jameelfont;
    public SharedPreferences pref;
    public static int intro_font;
    public SharedPreferences.Editor editor;
    MainDBHelper helper;
    private FeatureTask featureTask;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE; both onPreExecute and onPostExecute of FeatureTask read this
        // pref and editor.
        pref =getApplicationContext(). getSharedPreferences("My Pref", 0);
        editor = pref.edit();
        setContentView(R.layout.activity_splash_screen);
        featureTask = new FeatureTask();
        featureTask.execute();

    }

    @Override
    protected void onDestroy() {
        if (featureTask != null) {
            featureTask.cancel(false);
            if (featureTask.dialog != null && featureTask.dialog.isShowing())
                featureTask.dialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Runs on the background thread from doInBackground. The bookmark database is initialised only
     * if it is not already available. "tiles" becomes the layout type only when the "layout_type"
     * key is absent, so later runs keep any stored value.
     */
    private void initializeView() {

        helper = MainDBHelper.getInstance(this);
        helper.getGotoSearchSurah();

        if (!Bookmark_download_DBHelper.isDatabaseAvailable())
            Bookmark_download_DBHelper.init(this);

        SharedPreferences sharedPreferences = getSharedPreferences("layout_type", MODE_PRIVATE);

        arabicFont = Typeface.createFromAsset(getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf");
        TypeFace.initializeFontCache(getApplicationContext());

        if (!sharedPreferences.contains("layout_type"))
            Utils.saveLayoutoutType(this, "tiles");

    }

    @SuppressLint("StaticFieldLeak")
    private class FeatureTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. The dialog is built every time but
            // shown only on the first run, and the user cannot cancel it.
            super.onPreExecute();

            dialog = new ProgressDialog(SplashScreen.this);
            dialog.setTitle("Please wait...");
            dialog.setMessage("Initializing application content and typography.");
            dialog.setCancelable(false);
            // The progress dialog only shows on the first run
            if(!pref.contains("runfirsttime")) dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            featureInit();
            initializeView();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            WatchSchedulerManager watchSchedulerManager = new WatchSchedulerManager(SplashScreen.this);
            watchSchedulerManager.createJob(FeatureWatchReciever.class);
            // The key is written only after start-up completes, so a run stopped before this point
            // shows the dialog again next time. The dismiss sits under the same check as the show
            // above, so the two always match.
            if(!pref.contains("runfirsttime")){
                editor.putString("runfirsttime","yes").commit();
                dialog.dismiss();}

            Log.d("HSN", "Version " + Build.VERSION.RELEASE);

            // With version fixed at "1.4.8", the comparison with "1.4.5" is false, so HomePage
            // opens.
            String version="1.4.8";
            if (version.equals("1.4.5") && !Preferences.getIntroVersion(SplashScreen.this, "app_tutorial")) {
                Intent intent = new Intent(SplashScreen.this, IntroForVersion145.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(SplashScreen.this, HomePage.class);
                startActivity(intent);
            }
            // Finishing removes the splash screen, so Back from the next activity does not return
            // here.
            finish();

        }

        private void featureInit() {

            WatchFeature watchFeature = WatchFeature.getInstance(SplashScreen.this);
            watchFeature.setActivityName(getActivities());
            watchFeature.applicationInfo(applicationInfo());
            watchFeature.init();
        }

        private List<ActivityInfo> getActivities() {

            List<ActivityInfo> list = new ArrayList<>();
            // Each entry gives a label, an activity class name, the package and two numbers, the
            // last running from 1 to 7; entries 5 and 6 both name Favourite.
            list.add(new ActivityInfo("Recite Quran", "New_Read_List", "com.telnero.AlQuran.Translation", 1, 1));
            list.add(new ActivityInfo("Read Tafseer", "ParaAndSurah", "com.telnero.AlQuran.Translation", 1, 2));
            list.add(new ActivityInfo("Search", "Search", "com.telnero.AlQuran.Translation", 1, 3));
            list.add(new ActivityInfo("Bookmarks", "BookmarkList", "com.telnero.AlQuran.Translation", 1, 4));
            list.add(new ActivityInfo("favorite", "Favourite", "com.telnero.AlQuran.Translation", 1, 5));
            list.add(new ActivityInfo("famout", "Favourite", "com.telnero.AlQuran.Translation", 1, 6));
            list.add(new ActivityInfo("quranic program", "MediaCategory", "com.telnero.AlQuran.Translation", 1, 7));

            return list;
        }

        private ApplicationInfo applicationInfo() {
            return new ApplicationInfo("com.telnero.AlQuran.Translation", getResources().getString(R.string.app_name), "1.4.8", 148, 1);
        }
    }

    /**
     * Shows the same blocking dialog while its background step returns an empty string, then
     * dismisses it on the main thread.
     */
    public class retrieveTafseer extends AsyncTask<Void, Void, String> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(SplashScreen.this);
            dialog.setTitle("Please wait...");
            dialog.setMessage("Initializing application content and typography.");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
        }

        @Override
        protected String doInBackground(Void... voids) {
            return "";
        }
    }
}
