/*
 * Shows the surah index screen with a toolbar heading taken from the "Type" intent extra, an
 * end-side drawer and a search shortcut. A checkbox switches between a plain list and a horizontal
 * tile strip. The choice is saved through Utils and read back in onCreate to pick the starting
 * layout. Tile mode is filled by the SetSurahList task, which shows a blocking progress dialog,
 * reads data through MainDBHelper and sets the RecyclerView adapter on the UI thread. Tapping a
 * list row opens SurahWiseDetail with "type", "id" and "name" extras, and back closes the drawer
 * before leaving.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.activities.search.Search;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.SurahAndParaListAdapter;
import com.telnero.AlQuran.Translation.adapters.SurahListForArabic;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.Surah;

import java.util.List;

/**
 * Implements both listener interfaces so the header icons and the layout checkbox can all register
 * this activity as their handler.
 */
public class SurahWiseList  extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    DrawerLayout drawerLayout;
    MainDBHelper helper;
    TextView header_type;
    ListView lstSurah;
    CheckBox switch_layout;

    ImageView back_img;
    ImageView menu_icon;
    ImageView menu_search;
    RecyclerView rcySurahAndPara;
    LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surat_wise_list);

        header_type = findViewById(R.id.header_type);
        back_img = findViewById(R.id.back_img);

        switch_layout = findViewById(R.id.switch_layout);
        menu_icon = findViewById(R.id.menu_icon);
        menu_search = findViewById(R.id.menu_search);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        header_type.setText(getIntent().getStringExtra("Type"));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Mehr_Nastaliq_Web_3.ttf");
        header_type.setTypeface(typeface);

        rcySurahAndPara = findViewById(R.id.lstSurah1);
        // A horizontal, non-reversed manager, so tile mode scrolls sideways from the start edge.
        manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rcySurahAndPara.setLayoutManager(manager);

        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

        drawerLayout = findViewById(R.id.drawerLayout);
        lstSurah = findViewById(R.id.lstSurah);

        helper = MainDBHelper.getInstance(this);

        lstSurah.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast assumes the list adapter holds Surah items; any other item type throws
                // ClassCastException here.
                Surah surah = (Surah) adapterView.getAdapter().getItem(i);
                Intent intent = new Intent(SurahWiseList.this, SurahWiseDetail.class);

                intent.putExtra("type", "surah");
                intent.putExtra("id", surah.getSurahId());
                intent.putExtra("name", surah.getSurahName());
                startActivity(intent);
            }
        });

        // Only the exact stored value "tiles" selects tile mode; any other value falls through to
        // list mode.
        String checklayouttype = Utils.getLayoutType(this);
        if (checklayouttype.equals("tiles")) {

            // The checkbox state is restored before its listener is attached below, so this
            // setChecked does not trigger onCheckedChanged, which would save the value again and
            // start a second load.
            switch_layout.setChecked(true);

            rcySurahAndPara.setVisibility(View.VISIBLE);
            new SetSurahList().execute();
        } else {

            switch_layout.setChecked(false);

            rcySurahAndPara.setVisibility(View.GONE);
            lstSurah.setVisibility(View.VISIBLE);
            new SetSurahList().execute();

        }

        back_img.setOnClickListener(this);
        menu_icon.setOnClickListener(this);
        menu_search.setOnClickListener(this);

        // Registered last on purpose, so that only user toggles from here on save the layout
        // choice and reload the tiles.
        switch_layout.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatches on the clicked view's id; a view id with no case is ignored.
        switch (id) {
            case R.id.menu_icon: {
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            }
            case R.id.menu_search: {
                startActivity(new Intent(this, Search.class));
                break;
            }
            case R.id.back_img: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every switch into tile mode saves "tiles" and runs a fresh SetSurahList load. Switching
        // off saves "list" and hides the tile strip without reloading anything.
        if (isChecked) {

            Utils.saveLayoutoutType(this, "tiles");
            rcySurahAndPara.setVisibility(View.VISIBLE);
            new SetSurahList().execute();
        } else {
            Utils.saveLayoutoutType(this, "list");

            rcySurahAndPara.setVisibility(View.GONE);
            lstSurah.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.generic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu actions repeat the search and drawer header icons, then return whatever the
        // superclass returns.
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, Search.class));
        } else if (item.getItemId() == R.id.action_menu) {
            drawerLayout.openDrawer(GravityCompat.END);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When the end drawer is open, back only closes it; the activity finishes only on a back
        // press with the drawer closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the dialog is
     * shown before the worker starts and dismissed only after the adapter is in place.
     */
    private class SetSurahList extends AsyncTask<Void, Void, SurahListForArabic> {

        private MainDBHelper helper = MainDBHelper.getInstance(SurahWiseList.this);
        private ListView lstSurah = findViewById(R.id.lstSurah);
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(SurahWiseList.this);
            dialog.setMessage("Loading data...");
            // Not cancelable, so the user cannot dismiss the dialog and use the screen while the
            // load is still running.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected SurahListForArabic doInBackground(Void... voids) {
            return new SurahListForArabic(helper.getSurahNames(),
                    SurahWiseList.this);
        }

        @Override
        protected void onPostExecute(SurahListForArabic s) {
            super.onPostExecute(s);
            lstSurah.setAdapter(new ArrayAdapter<Surah>(SurahWiseList.this,
                    android.R.layout.simple_list_item_1, helper.getSurahNames()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    row.setText(getItem(position).getSurahName());
                    return row;
                }
            });

            // The para names are read here, on the UI thread, and passed with the "Surah_Muzameen"
            // tag to build the tile adapter.
            List<Para> paraNames = helper.getParaNames();

            rcySurahAndPara.setAdapter(new SurahAndParaListAdapter(paraNames, "Surah_Muzameen"));

            dialog.dismiss();
        }
    }
}
