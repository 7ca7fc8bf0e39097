/*
 * Runs a screen with a two-page view pager under a tab strip, a right-side drawer menu, and a goto
 * dialog. init reads the header text from the launching intent and picks one of two modes. In the
 * tabbed mode, selecting a tab sets the type field to "surah" or "para", and the goto button
 * passes that value to GotoDialogTafseer. In the other mode the tabs and search buttons are hidden
 * and the pager cannot be swiped. The static flags click and dialog_bool are shared with other
 * screens and with repeated taps, and onResume resets them. populateSurahWise and
 * populateParahWise read rows from MainDBHelper and fold runs of rows that share a non-zero group
 * id into single entries.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.introduction.About;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.DrawerMenuAdapter;
import com.telnero.AlQuran.Translation.adapters.ViewPagerAdapter;
import com.telnero.AlQuran.Translation.fragments.ParaFrag;
import com.telnero.AlQuran.Translation.fragments.SurahFrag;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.dialogs.GotoDialogTafseer;
import com.telnero.AlQuran.Translation.dialogs.LastReadingDialog;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Menumodel;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.featurewatch.WatchFeature;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParaAndSurah extends AlQuran implements CompoundButton.OnCheckedChangeListener {


    List<Para> paraList;
    ImageView menu_icon, menu_search;
    ImageView back_img, main_search;
    private DrawerLayout drawerLayout;
    RecyclerView rcySurahAndPara;
    TextView header_type;
    Intent i;
    int position;
    Typeface urdufont, jameelfont;
    LastReadingDialog dialog;
    HorizontalScrollView staticlist;
    /**
     * Tracks the selected tab, "surah" for tab 0 and "para" for tab 1, and is passed to the goto
     * dialog by menu_search; it starts as "surah" to match the tab selected when the screen opens.
     */
    String type = "surah";
    TabLayout tabLayout;
    GotoDialogTafseer gotoDialog;
    ViewPager viewPager;
    CheckBox switch_layout;
    LinearLayout page_layout;
    /**
     * Static, so other screens see it; onResume sets it to true each time this screen comes back.
     */
    public static boolean click = true;
    View sharedView;
    String transitionName;
    ActivityOptions transitionActivityOptions;

    ViewPagerAdapter pagerAdapter;

    /**
     * Static guard that stops a second goto dialog from opening; gotoDialog sets it and only
     * onResume clears it.
     */
    public static boolean dialog_bool;

    MainDBHelper helper;
    TextView tv, tv1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.generic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Search opens the Search screen and the menu item opens the drawer at the end edge; every
     * item is still passed to the superclass so its handling and return value are kept.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(ParaAndSurah.this, Search.class));
        } else if (item.getItemId() == R.id.action_menu) {
            drawerLayout.openDrawer(Gravity.END);
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Overrides the base class setup hook; super.init() runs first so that any setup the base
     * class does is in place before the views are looked up.
     */
    @Override
    public void init() {
        super.init();
        helper = MainDBHelper.getInstance(this);

        back_img = findViewById(R.id.back_img);
        switch_layout = findViewById(R.id.switch_layout);
        menu_icon = findViewById(R.id.menu_icon);
        menu_search = findViewById(R.id.menu_search);
        menu_search.setVisibility(View.VISIBLE);
        main_search = findViewById(R.id.main_search);
        main_search.setVisibility(View.VISIBLE);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        page_layout = findViewById(R.id.page_layout);

        tabLayout.addTab(tabLayout.newTab().setText("سورت"));
        tabLayout.addTab(tabLayout.newTab().setText("سورت"));
        tabLayout.setTabTextColors(Color.parseColor("#a48f1c"), Color.parseColor("#2a5950"));

        header_type = findViewById(R.id.header_type);

        // Stored in a field because the drawer is opened and closed from the menu icon, the
        // options menu, the drawer list, onResume and onBackPressed.
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                populateMenuList();
            }
        });

        i = new Intent(this, Animation_Intro_Scren.class);

        // The "Type" extra becomes the header text, and an ACTIVITY_ID extra of 2 replaces it;
        // that header text later decides which layout mode init takes.
        position = getIntent().getIntExtra("position", 0);
        header_type.setText(getIntent().getStringExtra("Type"));
        try {
            if (getIntent().getIntExtra("ACTIVITY_ID", 0) == 2)
                header_type.setText("ترجمہ اور تفسیر");
        } catch (Exception e) {

        }

        header_type.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        switch_layout.setVisibility(View.GONE);

        // A single adapter instance is kept in a field so onCheckedChanged can attach the same
        // pages again.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new SurahFrag());
        pagerAdapter.addFragment(new ParaFrag());

        switch_layout.setChecked(false);
        page_layout.setVisibility(View.VISIBLE);
        // setupWithViewPager rebuilds the tab strip from the adapter, so the custom tab views
        // below must be set after this call, not before.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Compares the header against one fixed header text: any other header gets the tabbed
        // layout, and that exact header gets the single-page layout in the else branch.
        if (!header_type.getText().toString().equals("\u0633\u0648\u0631\u062a\u0648\u06ba \u06a9\u0627 \u062a\u0639\u0627\u0631\u0641")) {
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_txt);
            tabLayout.getTabAt(1).setCustomView(R.layout.tab_tax2);
            // The two custom layouts supply the views customtab and customtab1, which are looked
            // up through the tab strip and kept in fields so the tab listener can recolor them.
            tv = (TextView) tabLayout.findViewById(R.id.customtab);
            tv1 = (TextView) tabLayout.findViewById(R.id.customtab1);
            // White marks the selected tab and black the other; tab 0 is selected on entry, so it
            // starts white.
            tv.setTextColor(Color.parseColor("#ffffff"));

            tv1.setTextColor(Color.parseColor("#000000"));
            tv.setText("\u0633\u0648\u0631\u06c3");
            tv1.setText("پارہ");
            // Utils.istab returns the text "Tablet" on tablets, and only then are the labels
            // enlarged to size 25.
            if (Utils.istab(getApplicationContext()).equals("Tablet")) {
                tv.setTextSize(25);
                tv1.setTextSize(25);
            }
            tv.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
            tv1.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
            // This links both directions: swiping the pager moves the tab indicator, and the tab
            // listener below moves the pager when a tab is tapped.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());

                    // Swaps the two label colors and records which list is showing in type, so a
                    // later goto tap opens the dialog for the matching kind of entry.
                    switch (tab.getPosition()) {
                        case 0:
                            tv.setTextColor(Color.parseColor("#ffffff"));
                            tv1.setTextColor(Color.parseColor("#000000"));

                            type = "surah";
                            Utils.setLogEventsForAnalysis(getApplicationContext(), "surah_tab_tafseer_quran", new Bundle());
                            break;

                        case 1:
                            tv.setTextColor(Color.parseColor("#000000"));
                            tv1.setTextColor(Color.parseColor("#ffffff"));

                            type = "para";
                            Utils.setLogEventsForAnalysis(getApplicationContext(), "parah_tab_tafseer_quran", new Bundle());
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
        } else {
            // The single-page mode hides the tab strip and both search buttons, so the goto dialog
            // cannot be opened from the header here.
            tabLayout.setVisibility(View.GONE);
            menu_search.setVisibility(View.GONE);
            main_search.setVisibility(View.GONE);
            // Block swiping between pages
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setLogEventsForAnalysis(getApplicationContext(), "menu_tafseer_quran", new Bundle());
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        main_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setLogEventsForAnalysis(getApplicationContext(), "search_tafseer_quran", new Bundle());
                Intent intent = new Intent(getApplicationContext(), Search.class);
                startActivity(intent);
            }
        });
        // Passes the current value of type, so the goto dialog matches whichever tab is selected
        // at the moment of the tap.
        menu_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setLogEventsForAnalysis(getApplicationContext(), "goto_tafseer_quran", new Bundle());
                gotoDialog(type);
            }
        });
        Utils.setLogEventsForAnalysis(getApplicationContext(), "tafseer_quran_at_start", new Bundle());
        WatchFeature.getInstance(this).build("Read Tafseer", 2, 1);
        // The listener is attached last, after setChecked(false) above, so that setup call does
        // not trigger onCheckedChanged.
        switch_layout.setOnCheckedChangeListener(this);
    }


    /**
     * Opens at most one goto dialog: the first call sets dialog_bool and later calls do nothing
     * until onResume clears the flag. Both ItemClick callbacks are empty, so the dialog handles
     * its own selection.
     */
    private void gotoDialog(String type) {
        if (!dialog_bool) {
            dialog_bool = true;

            gotoDialog = new GotoDialogTafseer(this, type, new ItemClick() {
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
     * Fills the whole window over a transparent background with a 0.7 dim. With
     * setCancelable(false), back presses and outside touches do not close the dialog.
     */
    private void showDialog(GotoDialogTafseer gotoDialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.dimAmount = 0.7f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        gotoDialog.setCancelable(false);
        gotoDialog.getWindow().setAttributes(lp);
        gotoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gotoDialog.show();
    }

    /**
     * On tablets the dialog is 800 pixels wide, and elsewhere it is full width. The height wraps
     * its content. Here the attributes are applied after show(), so they change a window that is
     * already visible.
     */
    private void showDialog(final LastReadingDialog lastReadingDialog) {
        WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        lp1.dimAmount = 0.7f;
        if (Utils.istab(getApplicationContext()).equals("Tablet"))
            lp1.width = 800;
        else
            lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lastReadingDialog.show();
        lastReadingDialog.setCancelable(false);
        lastReadingDialog.getWindow().setAttributes(lp1);
        lastReadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Builds the drawer list from two parallel string arrays, English and Urdu, which must stay
     * aligned by index. Each Menumodel pairs the two strings at the same position, and the click
     * handler below picks its action by that position.
     */
    private void populateMenuList() {
        ListView rcySurahAndPara = findViewById(R.id.lstMenu);
        List<String> menuItemList = new ArrayList<>();
        List<String> menuItemListUrdu = new ArrayList<>();
        List<Menumodel> menumodels = new ArrayList<>();
        Collections.addAll(menuItemList, getResources().getStringArray(R.array.menu_list1));
        Collections.addAll(menuItemListUrdu, getResources().getStringArray(R.array.menu_list1_urdu));
        Intent goto_intent = new Intent(getApplicationContext(), ReadTafseer.class);
        for (int i = 0; i < menuItemList.size(); i++) {
            // Replaces the entry in both lists at the same index, so the English and Urdu names
            // stay paired and the position-based click mapping is unchanged.
            if (menuItemList.get(i).equals("Tafseer -e- Quran")) {
                menuItemList.remove(i);
                menuItemListUrdu.remove(i);
                menuItemList.add(i, "Tilawat-e-Quran");
                menuItemListUrdu.add(i, "تلاوت قرآن");
            }
            menumodels.add(new Menumodel(menuItemList.get(i), menuItemListUrdu.get(i)));
        }
        DrawerMenuAdapter adapter = new DrawerMenuAdapter(menumodels, this);
        rcySurahAndPara.setAdapter(adapter);
        rcySurahAndPara.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions map to actions as follows: 0 Quran list, 1 media, 2 goto dialog, 3
                // introduction, 4 settings, 5 search, 6 bookmarks, 7 about, 8 contact, 9 share, 10
                // more apps. Reordering the string arrays changes what each row opens.
                if (i == 0) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "arabic_menu_tafseer_quran", new Bundle());
                    startActivity(new Intent(ParaAndSurah.this, New_Read_List.class)
                            .putExtra("Type", "قرآن کریم"));
                }

                if (i == 1) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "media_menu_tafseer_quran", new Bundle());
                    startActivity(new Intent(ParaAndSurah.this, MediaCategory.class)
                            .putExtra("Type", "تلاوتِ قرآن"));
                } else if (i == 2) {
                    // The drawer is closed before the dialog opens. This entry always asks for
                    // "surah", whichever tab is selected.
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "goto_menu_tafseer_quran", new Bundle());
                    drawerLayout.closeDrawer(Gravity.END);
                    gotoDialog("surah");
                } else if (i == 4) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "settings_menu_tafseer", new Bundle());
                    startActivity(new Intent(ParaAndSurah.this, Settings.class));
                } else if (i == 5) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "search_menu_tafseer_quran", new Bundle());
                    startActivity(new Intent(ParaAndSurah.this, Search.class));
                } else if (i == 6) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "bookmark_menu_tafseer_quran", new Bundle());
                    startActivity(new Intent(ParaAndSurah.this, BookmarkList.class));
                } else if (i == 7) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "about_menu_tafseer_quran", new Bundle());
                    startActivity(new Intent(ParaAndSurah.this, About.class)
                            .putExtra("Type", "aboutUs"));
                } else if (i == 8) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "contact_menu_tafseer_quran", new Bundle());
                    startActivity(new Intent(ParaAndSurah.this, ContactUs.class));
                } else if (i == 3) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "intro_menu_tafseer_quran", new Bundle());
                    startActivity(new Intent(ParaAndSurah.this, Introduction_Grid.class));
                } else if (i == 9) {
                    // Builds a plain-text share message from the app name and a store link made
                    // from the package name. The chooser lets the user pick the target app, and
                    // any exception while starting it is ignored.
                    String appLink = getPackageName();
                    String default_english = getString(R.string.app_name);
                    Intent sharingIntent;
                    try {
                        sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, default_english);

                        String text = default_english + " Android App!\nPlease visit it on Play Store;\n" + "https://play.google.com/store/apps/details?id=" + appLink;
                        String render_text = "\n" + "Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + appLink + " \n\n" + text;
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

                        startActivity(Intent.createChooser(sharingIntent, "Share Application"));
                    } catch (Exception e) {
                    }
                } else if (i == 10) {
                    Utils.setLogEventsForAnalysis(getApplicationContext(), "more_menu_tafseer_quran", new Bundle());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en"));
                    startActivity(intent);
                }
            }
        });
    }

    // Merges consecutive ayat sharing a non-zero group id into one entry
    ArrayList<ReadAyatModel> populateSurahWise(int index) {
        ArrayList<ReadAyatModel> arrayList = new ArrayList<>();
        ArrayList<ReadAyatModel> readAyatModels2 = MainDBHelper.getInstance(getApplicationContext()).getTranslationWithArabic(index, Utils.getTranslationString(getApplicationContext()), Utils.getTranslationInteger(getApplicationContext()));
        int previous_groupID = 0;

        for (int i = 0; i < readAyatModels2.size(); i++) {
            // Worked example with group ids 0, 5, 5, 7 for ayat 1 to 4. Row 1 has group 0 and is
            // added. Row 2 comes after a 0 and is added, with the previous id now 5. Row 3 matches
            // 5 and is merged into row 2. Row 4 has id 7, which differs, so it is added. The
            // result has three entries.
            if (previous_groupID != 0) {
                if (previous_groupID == readAyatModels2.get(i).getGroupId()) {
                    // A merge appends the Arabic text directly, joins translations with a newline,
                    // and chains ayat numbers with hyphens, so three merged rows read "2-3-4".
                    arrayList.get(arrayList.size() - 1).setAyat(arrayList.get(arrayList.size() - 1).getAyat() + readAyatModels2.get(i).getAyat());
                    arrayList.get(arrayList.size() - 1).setTarjuma(arrayList.get(arrayList.size() - 1).getTarjuma() + "\n" + readAyatModels2.get(i).getTarjuma());
                    arrayList.get(arrayList.size() - 1).setAyatNumber(arrayList.get(arrayList.size() - 1).getAyatNumber() + "-" + readAyatModels2.get(i).getAyatNumber());
                    previous_groupID = readAyatModels2.get(i).getGroupId();
                } else {
                    previous_groupID = readAyatModels2.get(i).getGroupId();
                    arrayList.add(readAyatModels2.get(i));
                }
            } else {
                // A group id of 0 never merges: a row after a 0 always starts a new entry, even
                // when the next row also has id 0.
                previous_groupID = readAyatModels2.get(i).getGroupId();
                arrayList.add(readAyatModels2.get(i));
            }
        }


        return arrayList;
    }

    // Same grouping as populateSurahWise, over the topic-wise tafseer of a parah
    ArrayList<ReadAyatModel> populateParahWise(int index) {
        ArrayList<ReadAyatModel> arrayList = new ArrayList<>();
        List<ReadAyatModel> readAyatModels2 = MainDBHelper.getInstance(getApplicationContext()).getTopicWiseTafseer(index);
        int previous_groupID = readAyatModels2.get(0).getGroupId();

        for (int i = 0; i < readAyatModels2.size(); i++) {
            if (previous_groupID != 0) {
                if (previous_groupID == readAyatModels2.get(i).getGroupId()) {
                    // If the first row has a non-zero id, it matches itself while the result is
                    // still empty. get(-1) then throws, and the catch adds that row as the first
                    // entry, which starts the first group.
                    try {
                        arrayList.get(arrayList.size() - 1).setAyat(arrayList.get(arrayList.size() - 1).getAyat() + readAyatModels2.get(i).getAyat());
                        arrayList.get(arrayList.size() - 1).setTarjuma(arrayList.get(arrayList.size() - 1).getTarjuma() + "\n" + readAyatModels2.get(i).getTarjuma());
                        arrayList.get(arrayList.size() - 1).setAyatNumber(arrayList.get(arrayList.size() - 1).getAyatNumber() + "-" + readAyatModels2.get(i).getAyatNumber());
                    } catch (Exception e) {
                        arrayList.add(readAyatModels2.get(i));
                    }
                    previous_groupID = readAyatModels2.get(i).getGroupId();
                } else {
                    previous_groupID = readAyatModels2.get(i).getGroupId();
                    arrayList.add(readAyatModels2.get(i));
                }
            } else {
                previous_groupID = readAyatModels2.get(i).getGroupId();
                arrayList.add(readAyatModels2.get(i));
            }
        }


        return arrayList;
    }


    /**
     * Runs whenever this screen returns to the front. It sets its own click flag and clears
     * HomePage.click. It clears dialog_bool so the goto dialog can open again, and it closes a
     * drawer left open, so the screen always returns without the drawer showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        click = true;
        HomePage.click = false;
        dialog_bool = false;
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Back first closes an open drawer. Otherwise it clears the intro flag, then either returns
     * normally or opens HomePage when no HomePage screen is active.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else {
            if (Constants.isIntro) {
                Constants.isIntro = false;
            }
            if (!HomePage.isActiveScreen) {
                // CLEAR_TOP with NEW_TASK brings HomePage up as the root of navigation. finish()
                // then removes this screen, so back from HomePage does not return here.
                Intent intent = new Intent(this, HomePage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Every call returns the same layout; the position argument is ignored.
     */
    @Override
    public int getLayout(int position) {
        return R.layout.activity_read_arabic;
    }

    /**
     * Saves the chosen layout type, "tiles" or "list". Checking hides the pager area; unchecking
     * shows it again and rebuilds the tabs the same way init does. This tab listener only swaps
     * label colors and does not update type or log events.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            Utils.saveLayoutoutType(ParaAndSurah.this, "tiles");
            page_layout.setVisibility(View.GONE);
        } else {
            Utils.saveLayoutoutType(ParaAndSurah.this, "list");
            page_layout.setVisibility(View.VISIBLE);


            // Setting the adapter again and calling setupWithViewPager recreates the tabs. That is
            // why the custom views, label texts and fonts are all set again on the next lines.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_txt);
            tabLayout.getTabAt(1).setCustomView(R.layout.tab_tax2);

            tv = (TextView) tabLayout.findViewById(R.id.customtab);
            tv1 = (TextView) tabLayout.findViewById(R.id.customtab1);
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv.setText("سورت");
            tv1.setText("پارہ");
            // Loads the font straight from assets with Typeface.createFromAsset, while init uses
            // TypeFace.get.
            tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
            tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mehr_Nastaliq_Web_3.ttf"));


            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());

                    switch (tab.getPosition()) {
                        case 0:
                            tv.setTextColor(Color.parseColor("#ffffff"));
                            tv1.setTextColor(Color.parseColor("#000000"));
                            break;

                        case 1:
                            tv.setTextColor(Color.parseColor("#000000"));
                            tv1.setTextColor(Color.parseColor("#ffffff"));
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

        }
    }
}
