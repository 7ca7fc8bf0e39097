/*
 * Shows the bookmark screen as a three-tab pager whose pages come from BookMarkViewPagerAdapter.
 * init sets up the header, the sync button and the pager, and then populatePager gives each tab a
 * custom text view and links tabs and pages in both directions. The selected tab's label turns
 * white and the others black, and the type field follows the selected tab. The sync button logs an
 * analytics event and opens DriveToolActivity with a push sync type.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.BookMarkViewPagerAdapter;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.google.android.material.tabs.TabLayout;

public class BookmarkList extends AlQuran {
    ImageView back_img;
    TextView header_type;
    ImageView menu_icon;
    CheckBox switch_layout;
    BookMarkViewPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView tv;
    TextView tv1;
    TextView tv2;
    /**
     * Follows the selected tab (tafseer, tafseer_List or quran_List) and starts at tafseer to
     * match the first tab.
     */
    String type = "tafseer";
    @Override
    public void init() {
        super.init();
        back_img = findViewById(R.id.back_img);
        menu_icon = findViewById(R.id.menu_icon);
        // Clearing the image and then setting the sync drawable turns the header menu icon into
        // the sync button.
        menu_icon.setImageResource(0);
        menu_icon.setImageResource(R.drawable.sync);
        header_type = findViewById(R.id.header_type);
        header_type.setText("بک مارک");
        header_type.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        // Three placeholder tabs are added so populatePager can give positions 0, 1 and 2 custom
        // views; their text is replaced there.
        tabLayout.addTab(tabLayout.newTab().setText("آیات"));
        tabLayout.addTab(tabLayout.newTab().setText("آیات"));
        tabLayout.addTab(tabLayout.newTab().setText("آیات"));

        // ViewPager treats a limit below 1 as its default of 1, so neighbouring pages are still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setTabTextColors(Color.parseColor("#a48f1c"), Color.parseColor("#2a5950"));
        pagerAdapter = new BookMarkViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        switch_layout = findViewById(R.id.switch_layout);
        switch_layout.setVisibility(View.GONE);
        // Runs after the tabs exist and the adapter is set, since it indexes tabs 0 to 2 directly.
        populatePager();

        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setLogEventsForAnalysis(getApplicationContext(), "sync_bookmark", new Bundle());
                Intent intent = new Intent(getApplicationContext(), DriveToolActivity.class);
                intent.putExtra("sync_type", "push");
                startActivity(intent);
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    private void populatePager() {

        // Each tab layout must contain the TextView id looked up next, because
        // tabLayout.findViewById searches all tab views. A missing id leaves the field null, and
        // the setTextColor calls then throw.
        tabLayout.getTabAt(0).setCustomView(R.layout.tab_txt);
        tabLayout.getTabAt(1).setCustomView(R.layout.tab_tax2);
        tabLayout.getTabAt(2).setCustomView(R.layout.tab_tax3);
        tv = tabLayout.findViewById(R.id.customtab);
        tv1 = tabLayout.findViewById(R.id.customtab1);
        tv2 = tabLayout.findViewById(R.id.customtab2);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv1.setTextColor(Color.parseColor("#000000"));
        tv2.setTextColor(Color.parseColor("#000000"));
        tv.setText("تفسیر");
        tv1.setText("ترجمہ");
        tv2.setText("قرآن");
        // Tablets get larger labels; the result of istab is compared as a string.
        if (Utils.istab(getApplicationContext()).equals("Tablet")) {
            tv.setTextSize(25);
            tv1.setTextSize(25);
            tv2.setTextSize(25);
        }
        tv.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        tv1.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        tv2.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));

        // The page listener moves the tab indicator on swipes, and the tab listener below moves
        // the pager on taps, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                // Hides any open soft keyboard on every tab change.
                inputManager.hideSoftInputFromWindow(
                        tabLayout.getApplicationWindowToken(), 0);
                // White marks the selected tab's label. Analytics events are logged for tabs 0 and
                // 1 only.
                switch (tab.getPosition()) {
                    case 0:
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv1.setTextColor(Color.parseColor("#000000"));
                        tv2.setTextColor(Color.parseColor("#000000"));
                        type = "tafseer";

                        Utils.setLogEventsForAnalysis(getApplicationContext(), "surah_tab_tafseer_quran", new Bundle());
                        break;

                    case 1:
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv2.setTextColor(Color.parseColor("#000000"));
                        tv1.setTextColor(Color.parseColor("#ffffff"));
                        type = "tafseer_List";

                        Utils.setLogEventsForAnalysis(getApplicationContext(), "parah_tab_tafseer_quran", new Bundle());
                        break;

                    case 2:
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv1.setTextColor(Color.parseColor("#000000"));
                        tv2.setTextColor(Color.parseColor("#ffffff"));
                        type = "quran_List";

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

    @Override
    public int getLayout(int id) {
        return R.layout.bookmark_list;
    }


}
