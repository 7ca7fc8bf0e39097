/*
 * Lists the ayat that belong to one topic: the launching intent supplies the topic id and display
 * name, and MainDBHelper.getListTopicAyaat loads the matching rows. SearchResultAdapter shows them
 * in a vertical RecyclerView under a toolbar whose up arrow acts as back.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.adapters.SearchResultAdapter;
import com.telnero.AlQuran.Translation.model.SearchResult;

import java.util.List;

public class MatalidDetailActivity extends AppCompatActivity {

    RecyclerView rcySearchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matalid_detail_activty);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is checked because it can be null. After setSupportActionBar it
        // turns on the toolbar's up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rcySearchResult = (RecyclerView) findViewById(R.id.rcySearchResult);
        MainDBHelper helper = MainDBHelper.getInstance(this);
        Intent intent = getIntent();
        // Both values are read from getExtras, which is null when the intent carries no extras, so
        // callers must supply matalibId and matalibName. If only matalibId is missing, getInt
        // returns 0.
        if (intent != null) {
            int matalibId = intent.getExtras().getInt("matalibId");
            String matalibName = intent.getExtras().getString("matalibName");
            ayatList = helper.getListTopicAyaat(matalibId);
            ((TextView) findViewById(R.id.tvMatalib)).setText(matalibName);
            rcySearchResult.setAdapter(new SearchResultAdapter(this, ayatList,null));
            rcySearchResult.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    List<SearchResult> ayatList;

}
