/*
 * Shows two lists of surahs in tabs and hosts a right-side drawer menu that opens the app's other
 * screens. The first tab's list comes from Bookmark_download_DBHelper.checkIsSurahFav and the
 * second tab's from MainDBHelper.getFavourteSurah. The field type (1 or 2) decides which source
 * populate reads, and both tab selection and onResume go through populate, which hands the list
 * and type to one FavouriteAdapter. init must run before any populate call, because populate uses
 * drawerLayout, no_text, adapter and helper, which init assigns. The static dialog_bool stops the
 * go-to dialog from opening twice until the activity resumes again.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.introduction.About;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.DrawerMenuAdapter;
import com.telnero.AlQuran.Translation.adapters.FavouriteAdapter;
import com.telnero.AlQuran.Translation.dialogs.GotoDialogTafseer;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Menumodel;
import com.telnero.AlQuran.Translation.model.Surah;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Favourite extends AppCompatActivity {
    TextView no_text;
    TabLayout tabLayout;
    TextView tv, tv1;
    /**
     * Chooses populate's data source and the adapter's mode: 1 for the first tab, 2 for the
     * second. init and the tab listener keep it in step with the selected tab.
     */
    int type = 1;
    FavouriteAdapter adapter;
    ArrayList<Surah> favSurah;
    ImageView back_img;
    private DrawerLayout drawerLayout;
    TextView header_type;
    /**
     * Holds the launch intent's extra type. Only the exact string famous opens on the second tab;
     * any other value, including null, opens the first.
     */
    String open_type;
    RecyclerView favList;

    /**
     * Runs after onCreate and on every return to this screen, so the list is reloaded each time
     * and shows changes made in other activities. Clearing dialog_bool lets the go-to dialog be
     * shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dialog_bool = false;
        populate();
    }

    /**
     * Rebuilds the list for the current type: type 2 reads from MainDBHelper with the type passed
     * through, and any other value reads checkIsSurahFav. favSurah is replaced by the returned
     * list, and the adapter gets it together with type. An empty result shows no_text in place of
     * the list.
     */
    private void populate() {
        // Closes the drawer first, so picking a tab or coming back to the screen always shows the
        // list and not the open menu.
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawer(GravityCompat.END);
        if (type == 2) {
            favSurah = helper.getFavourteSurah(type);
        } else {
            favSurah = Bookmark_download_DBHelper.checkIsSurahFav();
        }
        if (favSurah.size() != 0) {
            no_text.setVisibility(View.GONE);
        } else no_text.setVisibility(View.VISIBLE);
        adapter.setList(favSurah, type);
    }


    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END))
            drawerLayout.closeDrawer(GravityCompat.END);
        else
            super.onBackPressed();
    }

    MainDBHelper helper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_list);
        init();
        // type may already be 2 here if init acted on the famous extra, so the adapter is set up
        // in the matching mode.
        polpulateFavouriteList(type);
        populateMenuList();
    }

    /**
     * Attaches the adapter to the RecyclerView. favSurah is still the empty list from init unless
     * a tab selection inside init already ran populate, so the real data normally arrives through
     * onResume.
     */
    private void polpulateFavouriteList(int type2) {
        type = type2;
        adapter.setList(favSurah, type2);
        favList.setAdapter(adapter);
    }

    ImageView  menu_icon;

    private void init() {
        helper = MainDBHelper.getInstance(this);
        favSurah = new ArrayList<>();
        favList = (RecyclerView) findViewById(R.id.favList);
        favList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        header_type = (TextView) findViewById(R.id.header_type);
        header_type.setText("\u0642\u0631\u0627\u0653\u0646 \u06a9\u0631\u06cc\u0645");
        header_type.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        drawerLayout = findViewById(R.id.drawerLayout);
        no_text = (TextView) findViewById(R.id.no_text);
        menu_icon=(ImageView)findViewById(R.id.menu_icon);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        // The custom tab views must be set before the two findViewById calls below, which search
        // the TabLayout for TextViews inside these layouts; in the other order those lookups would
        // return null.
        tabLayout.getTabAt(0).setCustomView(R.layout.tab_txt);
        tabLayout.getTabAt(1).setCustomView(R.layout.tab_tax2);
        tv = (TextView) tabLayout.findViewById(R.id.customtab);
        tv1 = (TextView) tabLayout.findViewById(R.id.customtab1);
        // One adapter instance serves both tabs; populate swaps its list and type without creating
        // a new adapter.
        adapter = new FavouriteAdapter(getApplicationContext(), favSurah);
        tv.setText("منتخب سورتیں");
        tv1.setText("مشہور سورتیں");
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        // Utils.istab returns a string, and only the exact value Tablet enlarges the tab labels to
        // 25. setTextSize(float) reads this value in scaled pixels.
        if (Utils.istab(getApplicationContext()).equals("Tablet")) {
            tv.setTextSize(25);
            tv1.setTextSize(25);
        }
        tv.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        tv1.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        changeTabsFont();
        // Both positions only set type and call populate. Tapping the already-selected tab does
        // nothing, because onTabReselected is empty.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        type = 1;
                        populate();
                        break;
                    case 1:
                        type = 2;
                        populate();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // The listener is registered before this selection, so choosing the second tab for famous
        // runs populate with type 2. type is set before select for that reason.
        open_type = getIntent().getStringExtra("type");
        if ("famous".equals(open_type)) {
            type = 2;
            tabLayout.getTabAt(1).select();
        } else {
            tabLayout.getTabAt(0).select();
            type = 1;
        }

    }

    /**
     * Walks the TabLayout's first child, the tab strip, and each tab view's direct children,
     * setting the NafeesWeb font on those that are TextViews. It assumes every tab view is a
     * ViewGroup; any other child type would throw ClassCastException at the cast.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(TypeFace.get(getApplicationContext(), "fonts/NafeesWeb.ttf"));
                }
            }
        }
    }

    /**
     * Builds drawer entries by pairing menu_list1 and menu_list1_urdu entries at the same index.
     * The second array therefore needs at least as many entries as the first, or get(i) throws
     * IndexOutOfBoundsException. Clicks map each list position to a destination, so reordering the
     * string arrays changes which screen each row opens.
     */
    private void populateMenuList() {
        ListView listView = findViewById(R.id.lstMenu);
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();
        List<Menumodel> listMenu = new ArrayList<>();
        Collections.addAll(list1, getResources().getStringArray(R.array.menu_list1));
        Collections.addAll(list2, getResources().getStringArray(R.array.menu_list1_urdu));
        Intent pa = new Intent(getApplicationContext(), ReadTafseer.class);
        for (int i = 0; i < list1.size(); i++) {
            listMenu.add(new Menumodel(list1.get(i), list2.get(i)));
        }
        DrawerMenuAdapter adapter = new DrawerMenuAdapter(listMenu, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Position 0 is tested in its own if, while the other positions share one else-if
                // chain; since i has one value, only one branch runs. Most branches log an
                // analytics event whose name is built by concatenation: arabic_menu_ + media_ +
                // quran gives arabic_menu_media_quran.
                if (i == 0) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "arabic_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Favourite.this, New_Read_List.class).putExtra("Type", "\u0642\u0631\u0622\u0646 \u06a9\u0631\u06cc\u0645"));
                    overridePendingTransition(0, R.anim.slide_out);
                }
                if (i == 1) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "tafseer_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Favourite.this, ParaAndSurah.class).putExtra("Type", "\u062a\u0641\u0633\u06cc\u0631 \u0650\u0642\u0631\u0627\u0653\u0646"));
                    overridePendingTransition(0, R.anim.slide_out);
                } else if (i == 2) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "goto_menu_".concat("media_").concat("quran"), new Bundle());
                    // Closes the drawer before the go-to dialog opens, with surah as the dialog's
                    // type.
                    drawerLayout.closeDrawer(GravityCompat.END);
                    gotoDialog("surah");
                } else if (i == 4) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "settings_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Favourite.this, Settings.class));
                } else if (i == 5) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "search_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Favourite.this, Search.class));
                } else if (i == 6) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "bookmark_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Favourite.this, BookmarkList.class));
                } else if (i == 7) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "about_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Favourite.this, About.class).putExtra("Type","aboutUs"));
                } else if (i == 8) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "contact_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Favourite.this, ContactUs.class));
                } else if (i == 3) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "intro_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Favourite.this, Introduction_Grid.class));
                } else if (i == 9) {
                    // Sharing sends plain text with the app name as subject and a Play Store link
                    // built from the package name; createChooser lets the user pick the target
                    // app.
                    final String appPackageName = getPackageName();
                    String appName = getResources().getString(R.string.app_name);
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                        String urlToShare = appName + " Android App!\nPlease visit it on Play Store;\nhttps://play.google.com/store/apps/details?id=" + appPackageName;
                        String urlToShare2 = "\nLet me recommend you this application\n\n" +
                                "https://play.google.com/store/apps/details?id=" +
                                appPackageName + " \n\n" + urlToShare;
                        intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
                        startActivity(Intent.createChooser(intent, "Share Application"));
                    } catch (Exception e) {
                    }
                } else if (i == 10) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "more_menu_".concat("media_").concat("quran"), new Bundle());
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en")));
                }
            }
        });
    }
    /**
     * Shared by every Favourite instance because it is static. It is set when a go-to dialog is
     * shown and cleared in onResume, so repeated menu taps cannot stack dialogs.
     */
    public static boolean dialog_bool = false;
    GotoDialogTafseer gotoDialog;

    /**
     * Creates the dialog only when none is marked open. Both ItemClick callbacks are empty, so
     * this screen does nothing with what the dialog reports.
     */
    private void gotoDialog(String type) {
        if (!dialog_bool) {
            dialog_bool = true;
            gotoDialog = new GotoDialogTafseer(Favourite.this, type, new ItemClick() {
                @Override
                public void onItemClick(String value) {
                }

                @Override
                public void getIndex(int index) {
                }
            });
            showDialog(gotoDialog);
        }
    }

    /**
     * New window params dim the activity behind to 0.7 and stretch the dialog to the full screen.
     * The transparent background leaves only the dialog's own layout visible, and
     * setCancelable(false) means the back key does not dismiss it.
     */
    private void showDialog(GotoDialogTafseer gotoDialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        gotoDialog.setCancelable(false);
        gotoDialog.getWindow().setAttributes(lp);
        gotoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gotoDialog.show();
    }


}
