/*
 * Shows one media category screen. onCreate reads the launching intent's extras, then starts two
 * independent background fetches against a category endpoint chosen by the Type extra. The first
 * fetch fills categoryList and its top-level subset temp, which the search icon later forwards.
 * The second fetch turns the children of the mediaid category into mediaList_cat. When that second
 * response arrives, populateList shows a two-column grid of subcategories if there are any, and
 * otherwise a paged vertical list of media for the category itself. Taps open either a deeper
 * category screen or the player, passing lists along as Serializable extras.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.variables.Constant;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.adapters.MuftiQasimMediaAdapter;
import com.telnero.AlQuran.Translation.interfaces.ItemClick;
import com.telnero.AlQuran.Translation.model.Media;
import com.telnero.AlQuran.Translation.volley.CategoryMedia;
import com.telnero.AlQuran.Translation.volley.JSON;
import com.telnero.AlQuran.Translation.volley.Requests;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MuftiQasimMedaiCategory extends AppCompatActivity {
    RecyclerView category;
    TextView media_name,count, header_type;
    ImageView back_img;
    /**
     * Holds subcategories copied into Media rows (id, title, count). It only grows, and whether it
     * is empty after the related fetch decides between grid and list.
     */
    private List<Media> mediaList_cat;
    /**
     * Accumulates playable media across pages in list mode. The list adapter and the player intent
     * share this one instance, so new items are appended to it rather than replacing it.
     */
    private List<Media> media_list;
    LinearLayout media_name_layout;
    ProgressBar update_progress;
    List<CategoryMedia> categoryList,related_categoryList;
    String[] categories;
    boolean[] categoriesSelected;
    ImageView menu_icon;
    int[] categories_id;
    /**
     * Keeps only the entries whose parent id is 0, in response order. The search click reads
     * temp.get(index), so it relies on the category fetch having already completed.
     */
    final List<CategoryMedia> temp = new ArrayList<>();
    List<Integer> selectedCategoriesList;
    MuftiQasimMediaAdapter adapter;
    /**
     * Number of items asked for per page when building the media URL.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Stays 0 in the shown code, so search always forwards the first top-level category.
     */
    int index=0;
    Bundle b;
    String type;
    int id;
    /**
     * 1-based page number. Each media request post-increments it, so the first request asks for
     * page 1 and the next would ask for page 2.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muftiqasim_cat);
        init();
        // The Type extra picks one of two category endpoints. The same choice is repeated in
        // populateMedia, and the two responses may arrive in either order.
        if(type.equals("muftiqasim")){
            createCategoryRequest(Constant.onServer("https://www.telnero.net/medialibraryservice/category/app/") + "25");
        }else{
            createCategoryRequest(Constant.onServer("https://www.telnero.net/medialibraryservice/category/app/") + "22");

        }
        // Depends on init having already set b and type.
        populateMedia();
    }

    private void populateMedia() {
        // Stored because list mode uses it as the category to load and passes it to the player as
        // cat_id.
        id= b.getInt("mediaid");
        if(type.equals("muftiqasim")){
            relatedMedia(Constant.onServer("https://www.telnero.net/medialibraryservice/category/app/") + "25",b.getInt("mediaid"));
        }else{
            relatedMedia(Constant.onServer("https://www.telnero.net/medialibraryservice/category/app/") + "22",b.getInt("mediaid"));
        }

    }

    private void init() {
        category=findViewById(R.id.category);
        media_name=findViewById(R.id.media_name);
       count =findViewById(R.id.count);
        media_name_layout=findViewById(R.id.media_name_layout);
        media_name.setText(getIntent().getStringExtra("headername"));
        update_progress=findViewById(R.id.update_progress);

         // Must be assigned before type is read below and before populateMedia runs.
         b = getIntent().getExtras();
         back_img=findViewById(R.id.back_img);
         menu_icon=findViewById(R.id.menu_icon);
         // Clears the current drawable before setting the search icon.
         menu_icon.setImageResource(0);
         menu_icon.setImageResource(R.drawable.search_icon);

        related_categoryList = new ArrayList<CategoryMedia>();
        mediaList_cat = new ArrayList<Media>();

        header_type=findViewById(R.id.header_type);
        header_type.setText(getIntent().getStringExtra("headername"));
        media_list = new ArrayList<Media>();
        selectedCategoriesList = new ArrayList<Integer>();
        type=b.getString("Type");

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index >= temp.size()) {
                    return;
                }
                Intent intent=new Intent(getApplicationContext(), MuftiQasimSearch.class);
                intent.putExtra("search_media_description_argument", (Serializable) categoryList);
                intent.putExtra("id",0);
                // This second putExtra replaces the 0 stored under the same key, so the receiver
                // gets the id of temp's entry at index.
                intent.putExtra("id",temp.get(index).getId());
                intent.putExtra("parent_id",0);
                intent.putExtra("index",index);
                startActivity(intent);
            }
        });
    }
    private void relatedMedia(String url, int cat_id) {
        update_progress.setVisibility(View.VISIBLE);
        Requests.createDataFetchRequest(getApplicationContext(), url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int responseStatus = JSON.getJSONResponseStatus(response);
                    update_progress.setVisibility(View.GONE);
                    if (HttpURLConnection.HTTP_OK == responseStatus) {
                        // Passes the screen's category id as a string to the two-argument JSON
                        // helper; its result is what gets mapped into grid tiles below.
                        related_categoryList = JSON.getCategoryMediaBeanListFromJSONArray(JSON.getCategoriesJSONArray(response),String.valueOf(cat_id));
                        /**
                         * Set the category values from arrays to string and boolean array
                         * */
                        categories = new String[related_categoryList.size()];
                        categoriesSelected = new boolean[related_categoryList.size()];

                        /**
                         * Add categories and media to a list
                         * */
                        for (int i = 0; i < related_categoryList.size(); i++) {
                            // Each subcategory is copied into a Media object so the same adapter
                            // can draw it; for example, three subcategories give three grid tiles.
                            Media media =new Media();
                            media.setId(related_categoryList.get(i).getId());
                            media.setTitle(related_categoryList.get(i).getValue());
                            media.setCount(related_categoryList.get(i).getMediaCount());
                            mediaList_cat.add(media);

                        }
                        // Reached only on an HTTP OK status; any other status leaves the screen
                        // without an adapter.
                        populateList();
                    }
                } catch (JSONException e) {
                    update_progress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                update_progress.setVisibility(View.GONE);
                Log.e("HSN", "", error);
            }
        });
    }
    private void createCategoryRequest(String param) {
                Requests.createDataFetchRequest(getApplicationContext(), param, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            int responseStatus = JSON.getJSONResponseStatus(response);
                            if (HttpURLConnection.HTTP_OK == responseStatus) {
                                // categoryList keeps every entry; the loop below copies only the
                                // top-level ones.
                                categoryList = JSON.getCategoryMediaBeanListFromJSONArray(JSON.getCategoriesJSONArray(response));
                                /**
                                 * Set the category values from arrays to string and boolean array
                                 * */
                                categories = new String[categoryList.size()];
                                categoriesSelected = new boolean[categoryList.size()];
                                categories_id = new int[categoryList.size()];
                                /**
                                 * Add categories and media to a list
                                 * */
                                for (int i=0; i<categoryList.size();i++){
                                    // The arrays are sized to the full list, but only indexes of
                                    // parent-0 entries are filled. For example, with five entries
                                    // where 0 and 3 are top-level, categories[1] stays null and
                                    // categories_id[1] stays 0.
                                    if(categoryList.get(i).getParentid() == 0){
                                        categories[i]=categoryList.get(i).getValue();
                                        categoriesSelected[i]=false;
                                        categories_id[i]=categoryList.get(i).getId();
                                        temp.add(categoryList.get(i));
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("HSN", "", error);
                    }
                });
            }

    private void populateList() {
        // A non-empty list gives the subcategory grid; zero subcategories fall back to listing the
        // media of category id.
        if(mediaList_cat.size()!=0){
            poulateGridAdapter();
        }else {
            populateListAdapter();
        }
    }

    private void populateListAdapter() {
        // Restarts paging so the first request asks for page 1.
        page = 1;
        media_name_layout.setVisibility(View.VISIBLE);
        selectedCategoriesList.clear();
        // The request filter is rebuilt to hold only this screen's category id.
        selectedCategoriesList.add(id);
        // The request is sent before the adapter is assigned. Volley delivers the response later
        // on the main thread, and by then the adapter set below exists.
        createMediaRequest(selectedCategoriesList,type);
        category.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MuftiQasimMediaAdapter(getApplicationContext(), "list", media_list, new ItemClick() {
            @Override
            public void onItemClick(String param) {
                Intent intent=new Intent(getApplicationContext(), MuftiQasimPlayer.class);
                intent.putExtra("cat_id",id);
                intent.putExtra("type",type);
                // param is the tapped position as a string. The player receives the whole
                // media_list together with that position.
                intent.putExtra("index", Integer.parseInt(param));
                intent.putExtra("media_description_argument", (Serializable) media_list);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            @Override
            public void getIndex(int index) { }

        });
        category.setAdapter(adapter);


    }
    private void createMediaRequest(List<Integer> selectedCategoriesList, String type) {
        // Passes the current page and then increments it. The null and empty-string arguments fill
        // the builder's other URL parameters.
        Requests.createDataFetchRequest(getApplicationContext(),
                Constants.getMuftiQasimMediaDataURl(page++,
                        PAGE_SIZE,
                        null, "",
                        selectedCategoriesList,type), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    int responseStatus = JSON.getJSONResponseStatus(response);
                    final List<Media> mediaList_subcat = new ArrayList<>();

                    if (HttpURLConnection.HTTP_OK == responseStatus) {

                        List<Media> mediaList_Check = JSON.getMediaBeanListFromJSONArray(
                                JSON.getMediaJSONArray(response));
                        /**
                         * Add media to a list
                         * */
                        for (int j=0;j<mediaList_Check.size();j++){
                            // Skips items whose URL is the literal text "null", so only items with
                            // a URL are shown.
                            if(!mediaList_Check.get(j).getUrl().equals("null")){
                                mediaList_subcat.add(mediaList_Check.get(j));
                            }
                        }

                        // Appends to the shared list; the count shows the running total, so 18
                        // kept items out of a page of 20 shows "18 Media".
                        media_list.addAll(mediaList_subcat);
                        count.setText(media_list.size() + " " + "Media");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException or a non-OK status, so the list redraws with
                // whatever it already holds.
                adapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("HSN", "", error);
            }
        });
    }
    private void poulateGridAdapter() {
        media_name_layout.setVisibility(View.GONE);
        // Shows two tiles per row.
        category.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        adapter = new MuftiQasimMediaAdapter(getApplicationContext(), "cat", mediaList_cat, new ItemClick() {
            @Override
            public void onItemClick(String param) {
                Intent intent=new Intent(getApplicationContext(), MuftiQasimProgram.class);
                intent.putExtra("search_media_description_argument", (Serializable) categoryList);
                intent.putExtra("type",type);
                // param is a position in mediaList_cat. The tapped tile's id goes out as cat_id
                // and the tile itself as the Media extra, which the next screen reads for its
                // title, count and id.
                intent.putExtra("cat_id",mediaList_cat.get(Integer.parseInt(param)).getId());
                intent.putExtra("index", Integer.parseInt(param));
                intent.putExtra("media_description_argument", mediaList_cat.get(Integer.parseInt(param)));
                startActivity(intent);
            }

            @Override
            public void getIndex(int index) {

            }
        });
        category.setAdapter(adapter);


    }
}
