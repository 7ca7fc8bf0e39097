/*
 * Runs a paged keyword search over media, limited to a set of category ids, and lists the results.
 * onCreate reads the serialized category list from the intent and builds the adapter and
 * listeners. addIteminList turns the category tree into default ids and filter-dialog rows. A
 * search from the keyboard, the button or the dialog's OK clears the results, resets the page
 * counter and sends a request. Scrolling near the end fetches the next page with the same text and
 * ids. The static listLoaderStarted flag and the firsttime flag decide when a scroll may load
 * another page, and each response appends to mediaList before the adapter is refreshed.
 */
package com.telnero.AlQuran.Translation.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.adapters.CustomSearchMenu;
import com.telnero.AlQuran.Translation.adapters.MuftiQasimProgramAdapter;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewClickListener;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewEndListener;
import com.telnero.AlQuran.Translation.interfaces.onCLick2;
import com.telnero.AlQuran.Translation.model.Media;
import com.telnero.AlQuran.Translation.volley.CategoryMedia;
import com.telnero.AlQuran.Translation.volley.JSON;
import com.telnero.AlQuran.Translation.volley.Requests;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MuftiQasimSearch extends AppCompatActivity{
    RecyclerViewClickListener listener;
    List<CategoryMedia> list;
    /**
     * Number of results asked for per request; passed to Constants.getSearchcomplete with the page
     * number.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Static, so it is shared by every instance of this activity; it is set when a request is sent
     * and cleared after a non-empty page is shown or when a request fails.
     */
    private static boolean listLoaderStarted = false;
    private int id;
    RecyclerViewEndListener listEndListener;
    MuftiQasimProgramAdapter adapter;
    String search;
    int index;
    RecyclerView rcy_update;
    private List<Media> mediaList;
    /**
     * Next page to request; it is post-incremented as each request is built, so a search asks for
     * page 1 and the following scroll load asks for page 2, whether or not the earlier request
     * succeeded.
     */
    private int page;
    /**
     * Counts searches started from searchRequest(); responses from an earlier search are ignored.
     */
    private int searchGeneration;
    ProgressBar progress;
    ImageView search_btn,menu_icon;
    EditText et_text;
    LinearLayout back;
    ImageView search_img, back_img;
    TextView heading;
    RecyclerView search_list;
    TextView nothing_found;
    /**
     * temp holds the chosen parent categories, temp1 is per-parent scratch for children, and temp2
     * is the flat list the filter dialog shows.
     */
    List<CategoryMedia> temp = new ArrayList<>();
    List<CategoryMedia> temp1=null;
    List<CategoryMedia> temp2 = new ArrayList<>();
    CustomSearchMenu searchMenu_adapter;
    /**
     * Default category ids built from temp2; the _temp list holds ids ticked in the dialog and is
     * used instead when non-empty, and _temp2 is scratch for removing an id.
     */
    List<Integer> selectedCategoriesList=new ArrayList<>();
    List<Integer> selectedCategoriesList_temp=new ArrayList<>();
    List<Integer> selectedCategoriesList_temp2=new ArrayList<>();
    /**
     * firsttime stays true until the first accepted search, so scroll events cannot load pages
     * before then; categoriesSelected holds one checkbox state per temp2 entry and is kept across
     * dialog openings.
     */
    boolean firsttime = true, categoriesSelected[];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muftiqasim_search);
        // Assumes the intent has extras holding a List of CategoryMedia; addIteminList iterates it
        // without a null check.
        list=(List<CategoryMedia>) getIntent().getExtras().getSerializable("search_media_description_argument");
        index = getIntent().getIntExtra("index", 0);
        id = getIntent().getIntExtra("id", 0);
        page = 1;

        et_text=(EditText) findViewById(R.id.et_text);
        search_btn=(ImageView)findViewById(R.id.search_btn);
        rcy_update=(RecyclerView)findViewById(R.id.rcy_update);
        rcy_update.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false));

        back_img=(ImageView)findViewById(R.id.back_img);
        menu_icon = (ImageView)findViewById(R.id.menu_icon);
        menu_icon.setImageResource(0);
        menu_icon.setImageResource(R.drawable.filter_icon);

        mediaList=new ArrayList<Media>();
        // Looks up the same view as rcy_update, so both fields refer to one list.
        search_list=(RecyclerView)findViewById(R.id.rcy_update);
        nothing_found = (TextView) findViewById(R.id.nothing_found);
        progress=(ProgressBar)findViewById(R.id.progress);

        // The adapter is created first so the scroll listener has it; addIteminList must run
        // before the filter dialog can open, because it fills temp2 and categoriesSelected.
        InitializeAdapter();
        intializeList();
        addIteminList();
        listener();
    }

    private void InitializeAdapter(){

        // Tapping a result opens MuftiQasimPlayer with the whole current result list and the
        // tapped position, so the player can move through all loaded results.
        adapter = new MuftiQasimProgramAdapter(getApplicationContext(), mediaList, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int pos) {
                Intent i = new Intent(getApplicationContext(), MuftiQasimPlayer.class);
                i.putExtra("cat_id", getIntent().getIntExtra("id", 0));
                i.putExtra("type", "search");
                i.putExtra("index", pos);
                i.putExtra("media_description_argument", (Serializable) mediaList);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }

            @Override
            public void onClickwithParam(View view, int pos, String type) {

            }
        });

        rcy_update.setAdapter(adapter);
        rcy_update.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes the layout manager set in onCreate is a LinearLayoutManager; the cast
                // fails otherwise.
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Fires two items before the end: with 20 items and item 18 last visible, 18 + 2
                // >= 20 triggers a load; because it fires on every scroll event near the end,
                // onEndReached has to guard against repeats.
                boolean endHasBeenReached = lastVisibleItem + 2 >= totalItemCount;
                if (totalItemCount > 0 && endHasBeenReached) {
                    listEndListener.onEndReached();
                }
            }
        });

    }

    private void intializeList() {

        listener=new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent ii = new Intent(getApplicationContext(), MuftiQasimSearch.class);
                ii.putExtra("cat_id", getIntent().getIntExtra("id", 0));
                ii.putExtra("name", mediaList.get(position).getTitle());
                ii.putExtra("id", mediaList.get(position).getId());
                ii.putExtra("index", position);
                ii.putExtra("media_description_argument", mediaList.get(position));
                startActivity(ii);
            }

            @Override
            public void onClickwithParam(View v, int position, String url) {
            }
        };

        listEndListener = new RecyclerViewEndListener() {
            @Override
            public void onEndReached() {

                // get selected categories ids from filter sorted
                if (!listLoaderStarted && !firsttime) {
                    if((selectedCategoriesList_temp.size()==0)||selectedCategoriesList_temp==null)
                        searchRequest(selectedCategoriesList);
                    else searchRequest(selectedCategoriesList_temp);
                }
            }
        };
    }

    private void listener(){

        et_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the field is not focusable, it is made focusable and a synthetic down/up
                // touch at (0,0) is sent, so it takes focus as if tapped.
                if (!et_text.isFocusable()) {
                    et_text.setFocusableInTouchMode(true);
                    et_text.setFocusable(true);
                    et_text.requestFocus();
                    et_text.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                    et_text.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                }
            }
        });

        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchRequest();
                    handled = true;
                }
                return handled;
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRequest();
            }
        });

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    filterDialog();


            }
        });

    }

    private void addIteminList() {
        // A non-zero parent_id limits the filter to that one category; the default 0 selects every
        // root category, those whose parentid is 0.
        int parentId = getIntent().getIntExtra("parent_id",0);
        if(parentId!=0){
            for(int i=0;i<list.size();i++){
                if(list.get(i).getId()==parentId){
                    temp.add(list.get(i));
                }
            }
        }else {

            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getParentid() == parentId) {
                    temp.add(list.get(i));
                }
            }
        }
        // If nothing matched, every category in the list is used as a parent.
        if(temp.size()==0){
            temp.addAll(list);
        }
        // Attaches to each chosen category a fresh list of its direct children, found by matching
        // parentid against its id.
        for(int i=0;i<temp.size();i++){
            temp1=new ArrayList<>();
            for(int j=0;j<list.size();j++){
                if(temp.get(i).getId()==list.get(j).getParentid()){
                    temp1.add(list.get(j));
                }
            }
            temp.get(i).setSublist(temp1);
        }

        // Flattens to leaf choices: a category with children contributes its children, otherwise
        // itself. For example, with parent_id 5 and children 7 and 8, temp2 and the default ids
        // become [7, 8]; if 5 had no children they become [5].
        for(int i=0;i<temp.size();i++){
            if(temp.get(i).getSublist().size()!=0){
                for(int j=0;j<temp.get(i).getSublist().size();j++){
                    temp2.add(temp.get(i).getSublist().get(j));
                    selectedCategoriesList.add(temp.get(i).getSublist().get(j).getId());
                }
            }else {
                temp2.add(temp.get(i));
                selectedCategoriesList.add(temp.get(i).getId());
            }
        }
        // One checkbox flag per dialog row, all false at first; the array length must match temp2
        // because the dialog adapter indexes both by position.
        categoriesSelected = new boolean[temp2.size()];
    }

    /**
     * Builds a new dialog on each opening, but the checked state lives in the activity fields, so
     * earlier ticks are shown again. OK dismisses and starts a fresh search with the current text,
     * so with an empty field it only shows the no-input toast.
     */
    private void filterDialog(){
        final Dialog searchdialog = new Dialog(MuftiQasimSearch.this);
        searchdialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        searchdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = searchdialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        searchdialog.setContentView(R.layout.search_cat_custom_dialog);
        final RecyclerView list = (RecyclerView) searchdialog.findViewById(R.id.list);
        Button okbtn = (Button) searchdialog.findViewById(R.id.okbtn);
        Button cancelbtn = (Button) searchdialog.findViewById(R.id.cancelbtn);

        list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list.setHasFixedSize(false);
        list.setNestedScrollingEnabled(false);

        searchdialog.show();

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchdialog.dismiss();
                searchRequest();

            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchdialog.dismiss();
            }
        });

        searchMenu_adapter = new CustomSearchMenu(MuftiQasimSearch.this, temp2, categoriesSelected, new onCLick2() {
            @Override
            public void onDownloadComplete(int itemid, boolean ischecked, int position) {
                // A tick appends the id and marks its row.
                if (ischecked) {
                    selectedCategoriesList_temp.add(itemid);
                    categoriesSelected[position]=true;
                }
                else {
                    // Unticking copies every other id into the scratch list and back, removing all
                    // occurrences of itemid.
                    selectedCategoriesList_temp2.clear();
                    for(int i=0;i<selectedCategoriesList_temp.size();i++){
                        if(selectedCategoriesList_temp.get(i)!=itemid){
                            selectedCategoriesList_temp2.add(selectedCategoriesList_temp.get(i));
                        }
                    }
                    selectedCategoriesList_temp.clear();
                    selectedCategoriesList_temp.addAll(selectedCategoriesList_temp2);
                    categoriesSelected[position]=false;
                }
            }
        });

        list.setAdapter(searchMenu_adapter);
    }

    private void searchRequest() {
        nothing_found.setVisibility(View.GONE);
        try {
            // getCurrentFocus can return null when no view has focus; the catch then skips hiding
            // the keyboard.
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        // The text is trimmed, so whitespace-only input becomes empty and is rejected below.
        search = et_text.getText().toString().trim();
        boolean issearch = search.contains("");

        if (search.equals("")||search.equals(" ")){
            Toast.makeText(MuftiQasimSearch.this, "No Input!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The results are cleared, the page is reset to 1 and firsttime is cleared before the
        // request, so later scroll loads append to this search.
        mediaList.clear();
        adapter.notifyDataSetChanged();
        searchGeneration++;
        firsttime = false;
        progress.setVisibility(View.VISIBLE);
        page = 1;

        // Ids ticked in the dialog take precedence over the defaults built in addIteminList.
        if ((selectedCategoriesList_temp.size() == 0)||selectedCategoriesList_temp==null){
            searchRequest(selectedCategoriesList);
            }
        else searchRequest(selectedCategoriesList_temp);
    }

    /**
     * The parameter hides the field of the same name, so the ids sent are whichever list the
     * caller passed. The search text and the intent's "type" extra go into the URL along with the
     * page and size.
     */
    private void searchRequest(List<Integer> selectedCategoriesList_temp) {
        listLoaderStarted = true;
        final int generation = searchGeneration;

        Requests.createDataFetchRequest(getApplicationContext(), Constants.getSearchcomplete(page++, PAGE_SIZE, null, search, selectedCategoriesList_temp,getIntent().getStringExtra("type")), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != searchGeneration) return;
                try {
                    // Only a response with status 200 is handled; any other status leaves the list
                    // as it was.
                    if (200 == JSON.getJSONResponseStatus(response)) {
                        List<Media> tempItems = JSON.getMediaBeanListFromJSONArray(JSON.getMediaJSONArray(response));

                        progress.setVisibility(View.GONE);
                        // A non-empty page is appended and shown; an empty page shows the
                        // nothing-found text only when no earlier page returned anything.
                        if (tempItems.size() != 0) {
                            nothing_found.setVisibility(View.GONE);
                            mediaList.addAll(tempItems);
                            updateMediaList();
                        } else if (mediaList.size() == 0) nothing_found.setVisibility(View.VISIBLE);

                    } else {
                        progress.setVisibility(View.GONE);
                        listLoaderStarted = false;
                    }
                } catch (JSONException e) {
                    // A parse failure hides the progress bar and shows a server error toast; the
                    // loader flag is cleared.
                    e.printStackTrace();
                    listLoaderStarted = false;
                    progress.setVisibility(View.GONE);
                    Toast.makeText(MuftiQasimSearch.this, "Error! Please contact Server Administrator", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != searchGeneration) return;
                listLoaderStarted = false;
                // The progress bar is hidden only when nothing has loaded yet; the connection
                // toast is shown either way.
                if (mediaList.isEmpty()) progress.setVisibility(View.GONE);
                Toast.makeText(MuftiQasimSearch.this, "Error! Could not connect to server. \nPlease make sure you have internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Redraws the list with the appended items and clears the loader flag, so the next scroll near
     * the end can fetch another page.
     */
    private void updateMediaList(){
        adapter.notifyDataSetChanged();
        listLoaderStarted = false;
        progress.setVisibility(View.GONE);
    }
}
