/*
 * Lists the surahs recorded as downloaded. It reuses the bookmark_list layout, hides that layout's
 * switch and menu icon, and sets its own header text. The list is read once from the MainDBHelper
 * singleton during init and passed to DownloadedSurahAdapter, which a vertical RecyclerView
 * displays.
 */
package com.telnero.AlQuran.Translation.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.adapters.DownloadedSurahAdapter;
import com.telnero.AlQuran.Translation.base.AlQuran;
import com.telnero.AlQuran.Translation.model.Download;

import java.util.ArrayList;

public class DownloadedSurahList extends AlQuran {
    MainDBHelper helper;
    RecyclerView bookmark_list;
    ArrayList<Download> bookmarkList;
    CheckBox switch_layout;
    ImageView back_img, menu_icon;
    TextView header_type;

    @Override
    public int getLayout(int position) {
        return R.layout.bookmark_list;
    }

    public void init() {
        super.init();
        // getInstance returns a shared helper, so this screen and any others read through one
        // database object.
        helper = MainDBHelper.getInstance(this);
        bookmark_list = (RecyclerView) findViewById(R.id.bookmark_list);
        switch_layout = (CheckBox) findViewById(R.id.switch_layout);
        header_type = (TextView) findViewById(R.id.header_type);
        // The header is given as escaped Unicode and shown as written.
        header_type.setText("\u0688\u0627\u0626\u0648\u0646 \u0644\u0648\u0688");
        switch_layout.setVisibility(View.GONE);

        // The list is loaded once here. Changes made while the screen is open do not appear until
        // init runs again.
        bookmarkList = helper.getDownloadSurah();

        back_img = (ImageView) findViewById(R.id.back_img);
        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        menu_icon.setVisibility(View.GONE);

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list is vertical and not reversed, so rows appear in the order getDownloadSurah
        // returned them.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        bookmark_list.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new DownloadedSurahAdapter(this, bookmarkList);
        bookmark_list.setAdapter(adapter);
    }


}
