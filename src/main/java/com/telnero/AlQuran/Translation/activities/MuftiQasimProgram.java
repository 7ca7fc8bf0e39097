/*
 * Lists the media of one category passed in by the caller, one page at a time. init reads the
 * extras (full category list, the tapped category as a Media, cat_id, index), builds the adapter
 * over mediaList, and seeds selectedCategoriesList with that Media's id; onCreate then requests
 * the first page. Scrolling to within two rows of the end calls onEndReached, which requests the
 * next page and appends it. Tapping a row opens the player with every loaded item and the tapped
 * position, and the search icon forwards the category list.
 */
package com.telnero.AlQuran.Translation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.telnero.AlQuran.Translation.adapters.MuftiQasimProgramAdapter;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewClickListener;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewEndListener;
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

public class MuftiQasimProgram extends AppCompatActivity {
    TextView media_name, count, header_type;
    List<CategoryMedia> list;
    /**
     * Both are read from extras and default to 0 when absent.
     */
    int index,id;
    private Media mediaBean;
    RecyclerView rcy_update;
    MuftiQasimProgramAdapter adapter;
    private List<Media> mediaList;
    ProgressBar progressBar;
    ImageView back_img;
    ImageView menu_icon;
    RecyclerViewEndListener listEndListener;
    /**
     * Category ids sent with every page request; init adds exactly one id to it.
     */
    List<Integer> selectedCategoriesList = new ArrayList<>();
    private static final int PAGE_SIZE = 20;
    /**
     * Starts at 1 and is post-incremented on each request, and stepped back when a request
     * fails, so each successful request moves on to the next page.
     */
    private int page = 1;
    /**
     * Stays empty, so requests carry no search text.
     */
    String search = "";
    int cat_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muftiqasim_program);
        init();
        // Must run after init, since it uses progressBar, the adapter and the seeded category
        // list.
        createMediaRequest(selectedCategoriesList);
    }
    private void createMediaRequest(List<Integer> selectedCategoriesList) {
        // Hidden again at the start of the response handler.
        progressBar.setVisibility(View.VISIBLE);
        Requests.createDataFetchRequest(getApplicationContext(),
                Constants.getMuftiQasimMediaDataURl(page++,
                        PAGE_SIZE,
                        null,
                        search, selectedCategoriesList,getIntent().getStringExtra("type")), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    progressBar.setVisibility(View.GONE);

                    int responseStatus = JSON.getJSONResponseStatus(response);
                    final List<Media> mediaList_subcat = new ArrayList<>();

                    if (HttpURLConnection.HTTP_OK == responseStatus) {

                        List<Media> mediaList_Check = JSON.getMediaBeanListFromJSONArray(
                                JSON.getMediaJSONArray(response));
                        /**
                         * Add media to a list
                         * */
                        for (int j=0;j<mediaList_Check.size();j++){
                            // Drops items whose URL is the literal text "null".
                            if(!mediaList_Check.get(j).getUrl().equals("null")){
                                mediaList_subcat.add(mediaList_Check.get(j));
                            }
                        }

                        // An empty page leaves mediaList unchanged; once the pages run out,
                        // further end-reached calls only advance the page number.
                        if(mediaList_subcat.size()!=0){
                            mediaList.addAll(mediaList_subcat);
                        }

                        updateMediaList();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("HSN", "", error);
                progressBar.setVisibility(View.GONE);
                page--;
            }
        });
    }
    /**
     * The adapter reads mediaList directly, so notifying it is enough to show the appended items.
     */
    private void updateMediaList() {
        adapter.notifyDataSetChanged();
    }
    private void init() {
        header_type=findViewById(R.id.header_type);
        header_type.setText("MEDIA");
        cat_id =getIntent().getIntExtra("cat_id",0);
        progressBar=findViewById(R.id.update_progress);
        // Unchecked cast; the extra must be a List of CategoryMedia, because the search click
        // calls size() on it.
        list = (List<CategoryMedia>) this.getIntent().getExtras().getSerializable("search_media_description_argument");
        index=getIntent().getIntExtra("index",0);
        id = getIntent().getIntExtra("id",0);
        mediaList = new ArrayList<Media>();
         back_img=findViewById(R.id.back_img);
         menu_icon=findViewById(R.id.menu_icon);
        menu_icon.setImageResource(0);
        menu_icon.setImageResource(R.drawable.search_icon);
        media_name=findViewById(R.id.media_name);
        listEndListener = new RecyclerViewEndListener() {
            @Override
            public void onEndReached() {
                createMediaRequest(selectedCategoriesList);

            }
        };
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), MuftiQasimSearch.class);
                // While the list is empty, a toast is shown instead of opening search.
                if(list.size()!=0){
                    intent.putExtra("search_media_description_argument", (Serializable) list);
                    intent.putExtra("parent_id",0);
                    intent.putExtra("index",index);
                    intent.putExtra("id",getIntent().getIntExtra("cat_id",0));
                    startActivity(intent);
                }else {
                    Toast.makeText(MuftiQasimProgram.this,"Please wait",Toast.LENGTH_SHORT).show();
                }

            }
        });
        rcy_update = findViewById(R.id.rcy_update);
        rcy_update.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

        // This extra must be present: its title, count and id are read just below.
        mediaBean = (Media) this.getIntent().getExtras().getSerializable("media_description_argument");
        
        media_name.setText(mediaBean.getTitle());
        count=findViewById(R.id.count);
        // Shows the count carried by the caller's Media, not the number of items loaded so far.
        count.setText(mediaBean.getCount()+" "+"Media");

        // For example, a tile with id 40 makes every page request ask for category 40.
        selectedCategoriesList.add(mediaBean.getId());

        adapter = new MuftiQasimProgramAdapter(getApplicationContext(), mediaList, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int pos) {
                Intent intent=new Intent(getApplicationContext(), MuftiQasimPlayer.class);
                intent.putExtra("cat_id",getIntent().getIntExtra("cat_id",0));
                // The type is fixed here rather than copied from the intent's type extra.
                intent.putExtra("type","muftiqasim");
                intent.putExtra("index", pos);
                intent.putExtra("media_description_argument", (Serializable) mediaList);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onClickwithParam(View view, int pos, String param) {

            }

        });
        rcy_update.setAdapter(adapter);
        rcy_update.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // With 20 items loaded, a last visible position of 18 gives 20 >= 20 and triggers
                // a request, while 17 gives 19 and does not. A scroll event past that point
                // triggers another request only once the pending one has finished.
                boolean endHasBeenReached = lastVisiblePosition + 2 >= totalItemCount;
                // The check that the list is non-empty stops a request from firing before the
                // first page has arrived.
                if (totalItemCount > 0 && endHasBeenReached && progressBar.getVisibility() != View.VISIBLE) {
                    listEndListener.onEndReached();
                }
            }
        });
    }



}
