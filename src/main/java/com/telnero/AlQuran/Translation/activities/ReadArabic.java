/*
 * A screen with two tabs backed by ReadArabicPagerAdapter in a ViewPager, plus a navigation drawer
 * that opens from the end edge. Tab selection and page swipes are kept in step both ways, and
 * custom tab views are recoloured so the selected tab has white text and the other black. The
 * drawer list pairs entries from two string arrays and launches a different screen for each
 * position. Back presses and resuming the screen both close an open drawer first.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.introduction.About;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.adapters.DrawerMenuAdapter;
import com.telnero.AlQuran.Translation.adapters.ReadArabicPagerAdapter;
import com.telnero.AlQuran.Translation.model.Menumodel;
import com.telnero.AlQuran.Translation.model.Para;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadArabic extends AppCompatActivity {

    ViewPager viewPager;
    ImageView menu_search,back_img;
    TabLayout tabLayout;
    LinearLayout page_layout;
    TextView tv, tv1, header_type;
    ImageView menu_icon;
    ReadArabicPagerAdapter pagerAdapter;
    DrawerLayout drawerLayout;
    List<Para> paraList;
    RecyclerView rcySurahAndPara;
    CheckBox switch_layout;
    HorizontalScrollView staticlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_arabic);

        header_type = findViewById(R.id.header_type);
        back_img=findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        switch_layout = findViewById(R.id.switch_layout);
         // The drawer opens from Gravity.END, the same edge used by onOptionsItemSelected,
         // onBackPressed and onResume.
         menu_icon = findViewById(R.id.menu_icon);
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.END);
            }
        });
        menu_search = findViewById(R.id.menu_search);

        page_layout = findViewById(R.id.page_layout);
        // Shows whatever "Type" extra the launcher sent; the drawer's first entry relaunches this
        // screen with such an extra.
        header_type.setText(getIntent().getStringExtra("Type"));

        drawerLayout=findViewById(R.id.drawerLayout);
        // The layout toggle is hidden and left unchecked, so only the paged layout is shown.
        switch_layout.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        pagerAdapter = new ReadArabicPagerAdapter(getSupportFragmentManager());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);

        switch_layout.setChecked(false);
        page_layout.setVisibility(View.VISIBLE);

            // The adapter must be set before setupWithViewPager, and the adapter must supply at
            // least two pages; otherwise getTabAt(1) returns null and setCustomView throws.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(0).setCustomView(R.layout.tab_txt);
            tabLayout.getTabAt(1).setCustomView(R.layout.tab_tax2);
            // These lookups work only after both custom views are attached; the ids come from
            // tab_txt and tab_tax2.
            tv = (TextView) tabLayout.findViewById(R.id.customtab);
            tv1 = (TextView) tabLayout.findViewById(R.id.customtab1);
            // Starting colours match tab 0 being selected, the same values the case 0 branch sets.
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv1.setTextColor(Color.parseColor("#000000"));
            tv.setText("\u0633\u0648\u0631\u062a");
            tv1.setText("\u067e\u0627\u0631\u06c1");
        tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
            // Swiping the pager moves the tab indicator, and the listener below moves the pager
            // when a tab is tapped.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // Only positions 0 and 1 recolour; the selected tab's text turns white and the
                    // other tab's turns black.
                    switch (tab.getPosition()) {
                        case 0:
                            tv.setTextColor(Color.parseColor("#ffffff"));
                            tv1.setTextColor(Color.parseColor("#000000"));
                            break;
                        case 1:
                            tv.setTextColor(Color.parseColor("#000000"));
                            tv1.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        default:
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

       populateMenuList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.generic_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Search opens the Search screen and the menu item opens the drawer. The super call still
        // runs in both cases.
        if(item.getItemId() == R.id.action_search){
            startActivity(new Intent(this,Search.class));
        }else if(item.getItemId() == R.id.action_menu){
            drawerLayout.openDrawer(Gravity.END);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; only a closed drawer lets the activity handle
        // back normally.
        if(drawerLayout.isDrawerOpen(Gravity.END)){
            drawerLayout.closeDrawer(Gravity.END);
        }else{
            super.onBackPressed();
        }

    }
    /**
     * Builds the drawer entries by pairing the English and Urdu arrays index by index. Item clicks
     * map fixed positions 0 to 6 to screens or an external store page.
     */
    private void populateMenuList(){
        ListView menuList = findViewById(R.id.lstMenu);
        List<String> menuListNameEnglish = new ArrayList<>();
        List<String> menuListNameUrdu = new ArrayList<>();
        List<Menumodel> menumodelList = new ArrayList<>();
        Collections.addAll(menuListNameEnglish, getResources().getStringArray(R.array.menu_list));
        Collections.addAll(menuListNameUrdu, getResources().getStringArray(R.array.menu_list3_urdu));
        // The loop follows the English array's length, so the Urdu array must hold at least as
        // many items, or get(i) throws IndexOutOfBoundsException.
        for(int i = 0 ; i<menuListNameEnglish.size();i++) menumodelList.add(new Menumodel(menuListNameEnglish.get(i),menuListNameUrdu.get(i)));
        DrawerMenuAdapter drawerMenuAdapter = new DrawerMenuAdapter(menumodelList,this);
        menuList.setAdapter(drawerMenuAdapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The positions must stay in the same order as R.array.menu_list; positions beyond
                // 6 do nothing.
                if (position == 0) {
                    // Starts another instance of this activity with a new "Type" extra, which
                    // becomes its header text.
                    startActivity(new Intent(ReadArabic.this,ReadArabic.class).putExtra("Type","\u062a\u0644\u0627\u0648\u062a\u0650 \u0642\u0631\u0622\u0646\u0650 \u06a9\u0631\u06cc\u0645"));
                }else if (position == 1) {
                        startActivity(new Intent(ReadArabic.this,ParaAndSurah.class).putExtra("Type","\u062a\u0641\u0633\u06cc\u0631\u0650 \u0642\u0631\u0622\u0646"));
                } else if (position == 2) {
                    startActivity(new Intent(ReadArabic.this,Settings.class));
                }else if (position == 3) {
                    startActivity(new Intent(ReadArabic.this,BookmarkList.class));
                }else if (position == 4) {
                    startActivity(new Intent(ReadArabic.this,About.class));
                }else if (position == 5) {
                    startActivity(new Intent(ReadArabic.this,ContactUs.class));
                }else if (position == 6) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en")));
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a drawer left open after one of its entries launched another screen, so returning
        // shows the tabs.
        if (drawerLayout.isDrawerOpen(Gravity.END))
        {
            drawerLayout.closeDrawer(Gravity.END);
        }

    }

}
