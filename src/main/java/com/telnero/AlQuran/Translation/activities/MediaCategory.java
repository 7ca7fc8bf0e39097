/*
 * Shows the top-level media categories fetched from a remote media service, sends taps on them to
 * detail screens, and offers a side drawer menu and a goto dialog. init wires the views, loads
 * surah and para names from the local database into the shared instances returned by getINSTANCE,
 * starts a background version check, and issues one cached JSON request whose category id depends
 * on the "Type" intent extra. The response handler sorts the categories, appends those with parent
 * id 0 to the shared list temp, and then attaches cat_data_list, which init built over that same
 * list. Drawer rows are dispatched by position. The version check deletes an image cache folder
 * whenever the fetched text differs from the stored one.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.variables.Constant;
import com.telnero.AlQuran.Translation.activities.introduction.About;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Preferences;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.CategoyAdapter;
import com.telnero.AlQuran.Translation.adapters.DrawerMenuAdapter;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.dialogs.GotoDialogTafseer;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.interfaces.OnSelectionType;
import com.telnero.AlQuran.Translation.model.Media;
import com.telnero.AlQuran.Translation.model.Menumodel;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.Surah;
import com.telnero.AlQuran.Translation.volley.CategoryMedia;
import com.telnero.AlQuran.Translation.volley.JSON;
import com.telnero.AlQuran.Translation.volley.Requests;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaCategory extends AlQuran {
    TextView header_type;
    ImageView back_img;
    RecyclerView cat_list;
    ProgressBar progress;
    /**
     * categoryList is replaced by the full parsed response on each successful request, all levels
     * included; categoryList_temp only collects root entries in createCategoryRequest.
     */
    List<CategoryMedia> categoryList, categoryList_temp;
    /**
     * These three arrays are sized to the whole response but filled only at indices whose entry
     * has parent id 0, so they stay aligned with categoryList rather than with temp. For example,
     * with five entries and roots at 0 and 3, categories[1], [2] and [4] stay null.
     */
    String[] categories;
    boolean[] categoriesSelected;
    int[] categories_id;
    CategoyAdapter adapter, cat_data_list;
    ImageView menu_icon;
    ImageView menu_search;
    GotoDialogTafseer gotoDialog;
    List<Surah> surahList;
    List<Para> paraList;
    private DrawerLayout drawerLayout;
    private List<Media> mediaList_cat;
    ProgressBar progressBar;
    /**
     * Final, so the adapter and the intents all share one list; response handlers append to it
     * instead of replacing it, which lets the adapter built in init see items that arrive later.
     * It holds only root categories.
     */
    final List<CategoryMedia> temp = new ArrayList<CategoryMedia>();
    /**
     * Static, so it is shared by every instance. It is set when the goto dialog opens and cleared
     * in onResume, and it stops a second dialog from stacking on the first.
     */
    public static boolean dialog_bool = false;


    @Override
    public void onBackPressed() {
        // The drawer opens from the END edge, so the first back press only closes it and the next
        // one leaves the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag here lets the goto dialog be opened again after the user returns from
        // another screen.
        dialog_bool = false;

        // A drawer left open when a drawer row launched another screen is closed on return.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
        // The network is checked again on every resume, because every category on this screen
        // comes from the network; without it a toast is shown and finished() is called.
        if (!Utils.isNetworkAvailable(MediaCategory.this)) {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
            finished();
        }
    }

    @Override
    public int getLayout(int Category) {
        return R.layout.media_category;
    }

    @Override
    public void init() {
        super.init();
        // Runs on its own in the background; its result only affects the image cache and nothing
        // else on this screen.
        new readMCFile().execute();
        MainDBHelper mainDBHelper = MainDBHelper.getInstance(getApplicationContext());

        surahList = new ArrayList<>();
        progress = (ProgressBar) findViewById(R.id.progress);

        // Both database reads run on the calling thread during init, before any views are set up.
        surahList = mainDBHelper.getGotoSearchSurah();
        Surah.getINSTANCE().setSurahCompeletemodel(surahList);

        paraList = mainDBHelper.getParahNamesGoto();
        Para.getINSTANCE().setParaCompletemodel(paraList);


        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        categoryList = new ArrayList<>();

        menu_search = (ImageView) findViewById(R.id.menu_search);
        // Resource id 0 clears the current drawable before the search icon is set; the view is
        // then hidden.
        menu_search.setImageResource(0);
        menu_search.setImageResource(R.drawable.search_icon);
        menu_search.setVisibility(View.GONE);


        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);


        cat_list = (RecyclerView) findViewById(R.id.cat_list);
        cat_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cat_list.setHasFixedSize(false);
        cat_list.setNestedScrollingEnabled(false);
        categoryList_temp = new ArrayList<CategoryMedia>();

        mediaList_cat = new ArrayList<Media>();

        header_type = (TextView) findViewById(R.id.header_type);

        // The font is loaded from the assets path and applies only to the Urdu header text.
        Typeface typeface = TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf");
        header_type.setTypeface(typeface);
        // "Type" must be present in the launching intent; a missing extra makes equals fail on
        // null. Each type loads its own category id in the same service path, 25 or 22.
        if (getIntent().getStringExtra("Type").equals("muftiqasim")) {
            header_type.setText("قرآن سے متعلق سلسلے");
            // The category id is concatenated after the onServer result, so the final URL ends in
            // the number 25; the else branch ends in 22.
            createQuranRequest(Constant.onServer("https://www.media-library.example/medialibraryservice/category/app/") + 25);
        } else {
            header_type.setText("تلاوتِ قرآن");
            createQuranRequest(Constant.onServer("https://www.media-library.example/medialibraryservice/category/app/") + 22);
        }


        menu_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                Utils.setLogEventsForAnalysis(getApplicationContext(),"menu_media_quran", params);

                // Uses the same END edge that onBackPressed and onResume check.
                drawerLayout.openDrawer(GravityCompat.END);
            }

        });

        menu_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                Utils.setLogEventsForAnalysis(getApplicationContext(),"search_online_media_quran", params);

                Intent intent = new Intent(getApplicationContext(), SearchMenu.class);
                // The check uses categoryList, not temp. Until a response with status 200 arrives,
                // categoryList is the empty list created in init, so a tap only shows the wait
                // toast. Parent id 0 marks the request as starting from the root level.
                if (categoryList.size() != 0) {
                    intent.putExtra("media_description_argument", (Serializable) temp);
                    intent.putExtra("parent_id", 0);

                    startActivity(intent);
                } else {
                    Toast.makeText(MediaCategory.this, "Please wait", Toast.LENGTH_SHORT).show();
                }


            }

        });
        // Posting to the drawer's message queue delays building the menu until the current init
        // pass has finished.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                populateMenuList();
            }
        });

        Bundle param = new Bundle();
        Utils.setLogEventsForAnalysis(getApplicationContext(),"media_quran_at_start",param);

        // The adapter wraps the shared temp list; its callback gets the tapped position and a
        // color that is passed on to SubMediaList.
        cat_data_list = new CategoyAdapter(MediaCategory.this, temp, new OnSelectionType() {


            @Override
            public void onComplete(int pos, int color) {

                // Connectivity is checked on every tap, since both target screens load their
                // content online.
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    // Analytics events are sent only for the first three positions and only when
                    // the item is not of type "islam"; a tap at position 3 or later logs nothing
                    // here.
                    if (pos == 0 && !temp.get(pos).getType().equals("islam")) {
                        Bundle params = new Bundle();
                        Utils.setLogEventsForAnalysis(getApplicationContext(),"tilawat_media_quran", params);

                    } else if (pos == 1 && !temp.get(pos).getType().equals("islam")) {
                        Bundle params = new Bundle();
                        Utils.setLogEventsForAnalysis(getApplicationContext(),"translation_media_quran", params);

                    } else if (pos == 2 && !temp.get(pos).getType().equals("islam")) {
                        Bundle params = new Bundle();
                        Utils.setLogEventsForAnalysis(getApplicationContext(),"explanation_media_quran", params);

                    }

                    // The event name comes from the category value: each run of whitespace becomes
                    // one underscore, the text is lowercased, and "_program" is appended. For
                    // example, "Weekly  Talk" becomes "weekly_talk_program".
                    if (temp.get(pos).getType().equals("islam")) {
                        Log.d("HSN",""+temp.get(pos).getValue().replaceAll("\\s+", "_").toLowerCase());
                        Bundle params = new Bundle();
                        Utils.setLogEventsForAnalysis(getApplicationContext(),temp.get(pos).getValue().replaceAll("\\s+", "_").toLowerCase()+"_program", params);

                        Intent intent = new Intent(getApplicationContext(), MuftiQasimMedaiCategory.class);
                        Bundle bundle = new Bundle();

                        bundle.putInt("mediaid", temp.get(pos).getId());
                        bundle.putString("headername", temp.get(pos).getValue());
                        // This reads the launching extra again, so the same non-null requirement
                        // on "Type" applies here.
                        if (getIntent().getStringExtra("Type").equals("muftiqasim")) {
                            bundle.putString("Type", "muftiqasim");
                        } else {
                            bundle.putString("Type", "");
                        }
                        bundle.putInt("index", pos);

                        // This branch passes the full categoryList with every level, while the
                        // SubMediaList branch passes only the root list temp.
                        intent.putExtra("search_media_description_argument", (Serializable) categoryList);

                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Every item whose type is not "islam" ends up here, including roots
                        // marked "mufti_qasim" by createCategoryRequest.
                        Intent intent = new Intent(getApplicationContext(), SubMediaList.class);
                        intent.putExtra("media_description_argument", (Serializable) temp);
                        intent.putExtra("parent_id", temp.get(pos).getParentid());
                        intent.putExtra("heading", temp.get(pos).getValue());
                        intent.putExtra("position", pos);
                        intent.putExtra("id", temp.get(pos).getId());
                        intent.putExtra("color", color);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(MediaCategory.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows progress before sending the request. The success listener attaches the adapter and
     * hides progress both when the status is not 200 and when parsing throws; the error listener
     * only logs and leaves progress and the adapter unchanged.
     */
    private void createQuranRequest(String url) {
        progress.setVisibility(View.VISIBLE);

        Requests.createCacheDataFetchRequest(getApplicationContext(), url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Only status 200 fills the lists; any other status leaves categoryList and
                    // temp as they were.
                    if (JSON.getJSONResponseStatus(response) == 200) {

                        categoryList = JSON.getCategoryMediaBeanListFromJSONArray(JSON.getCategoriesJSONArray(response));
                        // Sorting happens before the root filter, so temp gets the roots in the
                        // comparator's order.
                        Collections.sort(categoryList, new CategoryMedia.Sortbyroll());


                        categories = new String[categoryList.size()];
                        categories_id = new int[categoryList.size()];
                        categoriesSelected = new boolean[categoryList.size()];

                        // The loop index i addresses the arrays, not temp, so the arrays keep
                        // categoryList positions.
                        for (int i = 0; i < categoryList.size(); i++) {
                            if (categoryList.get(i).getParentid() == 0) {
                                categories[i] = categoryList.get(i).getValue();
                                categoriesSelected[i] = false;
                                categories_id[i] = categoryList.get(i).getId();
                                // Appended, not reset: each successful response adds its roots
                                // after whatever temp already holds.
                                temp.add(categoryList.get(i));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cat_list.setAdapter(cat_data_list);
                progress.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("HSN", "", error);
            }
        });
    }

    /**
     * Works like createQuranRequest but does not sort and does not fill categories_id. Roots are
     * first gathered in categoryList_temp and then copied one by one into temp.
     */
    private void createCategoryRequest(String url) {
        progress.setVisibility(View.VISIBLE);

        Requests.createCacheDataFetchRequest(getApplicationContext(), url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (JSON.getJSONResponseStatus(response) == 200) {


                        categoryList = JSON.getCategoryMediaBeanListFromJSONArray(JSON.getCategoriesJSONArray(response));

                        categories = new String[categoryList.size()];
                        categoriesSelected = new boolean[categoryList.size()];

                        for (int i = 0; i < categoryList.size(); i++) {
                            if (categoryList.get(i).getParentid() == 0) {
                                // The type "mufti_qasim" is not "islam", so in the tap handler
                                // these roots take the SubMediaList branch.
                                categoryList.get(i).setType("mufti_qasim");

                                categories[i] = categoryList.get(i).getValue();
                                categoriesSelected[i] = false;
                                categoryList_temp.add(categoryList.get(i));
                            }

                        }


                        // The whole of categoryList_temp is copied, and that list is never cleared
                        // here.
                        for (int p = 0; p < categoryList_temp.size(); p++) {
                            Media mediaPiece = new Media();

                            temp.add(categoryList_temp.get(p));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cat_list.setAdapter(cat_data_list);
                progress.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("HSN", "", error);
            }
        });

    }
    /**
     * Builds the drawer rows by pairing the English and Urdu string arrays by index. The loop is
     * bounded by the English array, so the Urdu array must be at least as long or get(i) throws.
     */
    private void populateMenuList() {
        ListView lst = (ListView) findViewById(R.id.lstMenu);
        List<String> idsEn = new ArrayList<>();
        List<String> idsUr = new ArrayList<>();
        List<Menumodel> menu = new ArrayList<>();
        java.util.Collections.addAll(idsEn, getResources().getStringArray(R.array.menu_list1));
        java.util.Collections.addAll(idsUr, getResources().getStringArray(R.array.menu_list1_urdu));
        Intent intent = new Intent(this.getApplicationContext(), ReadTafseer.class);

        // Row i pairs entry i of each array, so both arrays must list the menu items in the same
        // order.
        for (int i = 0; i < idsEn.size(); i++) {
            menu.add(new Menumodel(idsEn.get(i), idsUr.get(i)));
        }

        DrawerMenuAdapter lstAdapter = new DrawerMenuAdapter(menu, this);
        lst.setAdapter(lstAdapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position 0 has its own if, and the chain below begins again at 1. Because
                // position 0 matches none of the later tests, each tap still runs exactly one
                // action; positions above 10 do nothing.
                if (position == 0) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"arabic_menu_media_quran", params);
                    startActivity(new Intent(MediaCategory.this, New_Read_List.class).putExtra("Type", "قرآن کریم"));
                    overridePendingTransition(0, R.anim.slide_out);

                }
                if (position == 1) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"tafseer_menu_media_quran", params);
                    startActivity(new Intent(MediaCategory.this, ParaAndSurah.class).putExtra("Type", "تفسیر ِقراٰن"));
                    overridePendingTransition(0, R.anim.slide_out);

                } else if (position == 2) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"goto_menu_media_quran", params);
                    // The drawer is closed before the goto dialog is shown, so the dialog is not
                    // covered by the open menu.
                    drawerLayout.closeDrawer(GravityCompat.END);
                    gotoDialog("surah");

                } else if (position == 4) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"settings_menu_media_quran", params);
                    startActivity(new Intent(MediaCategory.this, Settings.class));
                } else if (position == 5) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"search_menu_media_quran", params);

                    startActivity(new Intent(MediaCategory.this, Search.class));
                } else if (position == 6) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"bookmark_menu_media_quran", params);

                    startActivity(new Intent(MediaCategory.this, BookmarkList.class));
                } else if (position == 7) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"about_menu_media_quran", params);

                    startActivity(new Intent(MediaCategory.this, About.class).putExtra("Type", "aboutUs"));
                } else if (position == 8) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"contact_menu_media_quran", params);

                    startActivity(new Intent(MediaCategory.this, ContactUs.class));
                } else if (position == 3) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"intro_menu_media_quran", params);
                    startActivity(new Intent(MediaCategory.this, Introduction_Grid.class));

                } else if (position == 9) {
                    // The share text is built from the app name and a store link made from this
                    // package name, and a system chooser is shown to pick the target app.
                    final String appPackageName = getPackageName();
                    String string = getResources().getString(R.string.app_name);
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, string);
                        String shareMessage = string + " Android App!\n" + "Please visit it on Play Store;\n" + "https://play.google.com/store/apps/details?id=" + appPackageName;
                        String shareMessage2 = "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + appPackageName + " \n\n" + shareMessage;
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        startActivity(Intent.createChooser(shareIntent, "Share Application"));
                    } catch (Exception e) {
                    }
                } else if (position == 10) {
                    Bundle params = new Bundle();
                    Utils.setLogEventsForAnalysis(getApplicationContext(),"more_menu_media_quran", params);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en")));
                }
            }
        });

    }

    /**
     * The static flag lets only one dialog open until onResume clears it; later calls while it is
     * set do nothing. The ItemClick callbacks passed here are empty.
     */
    private void gotoDialog(String check) {

        if (!dialog_bool) {
            dialog_bool = true;

            gotoDialog = new GotoDialogTafseer(this, check, new ItemClick() {
                @Override
                public void onItemClick(String message) {
                }

                @Override
                public void getIndex(int position) {
                }

            });

            showDialog(gotoDialog);
        }
    }

    /**
     * Fetches a small remote text file on a background thread and hands its content to
     * onPostExecute, which compares it with the value stored in Preferences.
     */
    private class readMCFile extends AsyncTask<Void, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it.
         */
        boolean isError = false;

        @Override
        protected String doInBackground(Void... params) {

            String MessageData = "";
            try {

                URL url = new URL("https://static-data.example/mobile/static/images/apps/93/app/version.txt");
                // The stream is closed in the finally block even if a read throws partway through.
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

                StringBuilder stringBuilder = new StringBuilder();
                try {
                    String inputLine;
                    // readLine drops line breaks, so the lines are joined with no separator; lines
                    // "1" and "2" give "12".
                    while ((inputLine = in.readLine()) != null)
                        stringBuilder.append(inputLine);
                } finally {
                    in.close();
                }

                MessageData = stringBuilder.toString();

                return MessageData;

            } catch (Exception e) {
                // On any failure the result is "" and isError is set, so onPostExecute skips the
                // comparison.
                isError = true;
                return "";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // s is never null here, because both paths of doInBackground return a String.
            Log.d("Hsn",s.trim());
            // The comparison and the stored value both use the untrimmed text, while the log
            // prints the trimmed one. The cache folder is deleted only when the fetch succeeded
            // and the text changed since the last stored value.
            if (!isError && !Preferences.getLoadFirstTime(getApplicationContext()).equals(s)) {
                Preferences.setLoadFirstTime(getApplicationContext(),s);
                // The folder is looked up by name inside the app's cache directory, and deleting
                // it is skipped when no such directory exists.
                File dir = new File(getApplicationContext().getCacheDir(), "picasso-cache");
                if (dir.exists() && dir.isDirectory()) {
                    deleteDir(dir);
                }
            }
        }

    }

    /**
     * Deletes depth-first, children before their parent. It returns false at the first child that
     * cannot be deleted, leaving the remaining entries in place; for a plain file it returns the
     * result of deleting that file.
     */
    private boolean deleteDir(File dir) {

        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    private void showDialog(GotoDialogTafseer gotoDialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Dims the screen behind the dialog to 70 percent and sizes its window to fill the parent
        // in both directions.
        lp.dimAmount = 0.7f;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        // Not cancelable, so neither a back press nor an outside touch dismisses it; together with
        // dialog_bool, only the dialog itself can close it.
        gotoDialog.setCancelable(false);
        gotoDialog.getWindow().setAttributes(lp);
        // The int 0x000000 has an alpha of zero, so the window background is fully transparent.
        gotoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        gotoDialog.show();

    }

}
