/*
 * Runs a category-filtered media search: the user types a query, it is sent with a set of category
 * ids to a paged endpoint, and the hits are shown in a RecyclerView whose rows can play, download
 * or delete, or share audio. onCreate reads the category list and the preselected id from the
 * intent, and addIteminList flattens them into the filter rows and the id lists. searchRequest
 * builds a fresh adapter and asks for the first page through createMediaRequest; the scroll
 * listener asks for later pages, gated by the static listLoaderStarted flag. Download state is
 * kept in SharedPreferences as a DownloadManager id keyed by media title, and a completion
 * broadcast registered between onResume and onPause redraws the rows.
 */
package com.telnero.AlQuran.Translation.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.utils.MediaDownloadManager;
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.reusables.Toolbar;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.CustomSearchMenu;
import com.telnero.AlQuran.Translation.adapters.MediaListAdapter;
import com.telnero.AlQuran.Translation.interfaces.CheckIsDownload;
import com.telnero.AlQuran.Translation.interfaces.PlayerInterface;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewClickListener;
import com.telnero.AlQuran.Translation.interfaces.RecyclerViewEndListener;
import com.telnero.AlQuran.Translation.interfaces.onCLick2;
import com.telnero.AlQuran.Translation.model.Media;
import com.telnero.AlQuran.Translation.volley.CategoryMedia;
import com.telnero.AlQuran.Translation.volley.JSON;
import com.telnero.AlQuran.Translation.volley.Requests;
import com.telnero.audioplayer.PlayClass;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.telnero.keyboard.CustomKeyboardView;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchMenu extends AppCompatActivity {
    /**
     * Number of items asked for per page; a reply with fewer items than this is treated as the
     * last page and hides the spinner.
     */
    private static final int PAGE_SIZE = 20;
    ImageView seach_button_header,back_button_header,header_name;
    TextView header_text;
    RecyclerView dataList;
    MediaListAdapter adapter;
    /**
     * Static, so every instance of this activity shares it. createMediaRequest sets it to true and
     * updateMediaList or a failed request sets it back to false, so the scroll listener starts no
     * new page while it stays true.
     */
    private static boolean listLoaderStarted;
    /**
     * Backing list handed to the adapter; each page's results are appended to it, and a new search
     * clears it.
     */
    private List<Media> mediaList;
    ProgressBar progress;
    private Uri uri;
    ProgressBar progressBar;
    TextView emptyList;
    EditText etSearch;
    ImageButton ibSearch;
    CustomKeyboardView mKeyboardView;
    String search;
    TextView noting_found;
    /**
     * Preselected category id from the "id" intent extra, 0 when absent; addIteminList matches
     * rows against it.
     */
    Integer id;
    String[] categories;
    List<CategoryMedia> categoryList;
    boolean firsttime=true;
    int[] categories_id;
    /**
     * One flag per row of temp2, in the same order, true where the row's id equals id; it is
     * handed to the filter dialog adapter.
     */
    boolean categoriesSelected[];
    int position_category;
    List<CategoryMedia> list;
    /**
     * Category ids collected by addIteminList; requests use them when selectedCategoriesList_temp
     * is empty.
     */
    List<Integer> selectedCategoriesList = new ArrayList<>();
    /**
     * Ids chosen in the filter dialog, seeded with the preselected id; every request sends these
     * instead of selectedCategoriesList whenever the list is non-empty.
     */
    List<Integer> selectedCategoriesList_temp = new ArrayList<>();
    /**
     * Top-level categories picked by addIteminList, each later given its list of direct children.
     */
    List<CategoryMedia> temp=new ArrayList<>();
    List<CategoryMedia> temp1=null;
    /**
     * Flat list of the filter dialog's rows: each top-level entry followed by its children, or the
     * single preselected leaf.
     */
    List<CategoryMedia> temp2 = new ArrayList<>();
    RecyclerViewClickListener listener;
    ImageView search_icon;

    //    lazyload
    private int page;
    RecyclerViewEndListener listEndListener;
    PlayClass play;

    // ======================== Download manager ====================================
    private long downloadReference;
    /**
     * Any finished download redraws every row, so the adapter asks CheckStatus again and the
     * download icons update.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered here to balance the registration in onResume, so the receiver is only live
        // while the screen is in front.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on every resume so that downloads finishing while the screen was paused are
        // picked up by the next redraw.
        registerReceiver(downloadReceiver, filter);
    }


    // ======================== Download manager End ====================================

    public SharedPreferences pref;
    private String lang;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_ques_ans);

        play=new PlayClass();

        // These preferences also hold the download ids keyed by media title that
        // isMediaDownloading and checkDownload read and write.
        pref = getApplicationContext().getSharedPreferences("My Pref", 0); // 0 - for private mode
        new Toolbar("Search", this).initializeView();
        // ArrayStuff
        mediaList = new ArrayList<>();

        // Initialize
        page = 1;
        // The query stays null until the first search; firsttime keeps the scroll listener from
        // paging before then.
        search = null;
        dataList = (RecyclerView) findViewById(R.id.dataList);
        dataList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        dataList.setHasFixedSize(false);
        dataList.setNestedScrollingEnabled(false);
        noting_found=(TextView)findViewById(R.id.nothing_found);
        listener=new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onClickwithParam(View view, int position, String param) {
                param.equals("true");
            }
        };

        dataList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pages ahead once the last visible row is within 5 of the end: with 20 items
                // loaded and row 15 visible, 15 + 5 = 20 ≥ 20, so the next page is asked for.
                LinearLayoutManager lm = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = lm.findLastVisibleItemPosition();
                int currentLastItem = lastVisibleItem + 5;
                boolean load = currentLastItem >= totalItemCount;
                // Needs at least one item, and no request already in flight, so one scroll does
                // not fire many requests.
                if (totalItemCount > 0 && load && !listLoaderStarted) {
                    if (firsttime){
                        search_icon.setVisibility(View.VISIBLE);
                    }else {
                    // Ids chosen in the dialog win over the ids built from the intent, the same
                    // rule searchRequest uses.
                    if(selectedCategoriesList_temp.size()!=0 && selectedCategoriesList_temp!=null ) {
                            createMediaRequest(selectedCategoriesList_temp);
                        }else {
                            createMediaRequest(selectedCategoriesList);
                        }
                    }
                }
            }
        });


        // The caller must send the category list as a Serializable under
        // "media_description_argument", together with "position", "id" and optionally "parent_id".
        position_category = getIntent().getIntExtra("position", 0);
        id = getIntent().getIntExtra("id",0);
        list = (List<CategoryMedia>) getIntent().getExtras().getSerializable("media_description_argument");


        addIteminList();
        initializeView();
        initializeListeners();


    }

    // Builds the category tree and marks the preselected category
    private void addIteminList() {

        // A non-zero parent_id narrows temp to the one category with that id; with 0 it takes
        // every category whose parent id is 0, that is the roots.
        if (  getIntent().getIntExtra("parent_id",0) !=0){
            for (int i = 0; i<list.size(); i++) {
                if (list.get(i).getId() ==getIntent().getIntExtra("parent_id",0)){
                    temp.add(list.get(i));
                }
            }
        }else{
            for (int i = 0; i<list.size(); i++) {
                if (list.get(i).getParentid() == getIntent().getIntExtra("parent_id",0)){
                    temp.add(list.get(i));
                }
            }
        }

        // Gives each chosen entry a sublist of its direct children only; deeper levels are not
        // walked.
        for (int i = 0; i<temp.size(); i++) {
            temp1 = new ArrayList<>();
            for (int j=0; j<list.size(); j++){
                if (temp.get(i).getId() == list.get(j).getParentid()){
                    temp1.add(list.get(j));
                }
            }
            temp.get(i).setSublist(temp1);
        }


        // Example: roots A (id 1, children 3 and 4) and B (id 2, no children) with id 2. A adds
        // rows A, 3, 4 and ids 3, 4. B then matches as a childless entry, so temp2 is cut to [B],
        // 2 is added to give [3, 4, 2], and the loop stops.
        for (int i = 0; i<temp.size(); i++) {
            if (temp.get(i).getId() == id && temp.get(i).getSublist().size() ==0){
                temp2.clear();
                temp2.add(temp.get(i));
                selectedCategoriesList.add(temp.get(i).getId());
                break;
            }else{
            temp2.add(temp.get(i));
            for (int j=0; j<temp.get(i).getSublist().size(); j++){
                temp2.add(temp.get(i).getSublist().get(j));
                selectedCategoriesList.add(temp.get(i).getSublist().get(j).getId());
                }
            }

        }

        // Marks every row whose id equals the preselected id and seeds the dialog selection with
        // it, so the first search is already filtered to that category.
        categoriesSelected = new boolean[temp2.size()];

        for (int i = 0; i < categoriesSelected.length; i++){
            if(temp2.get(i).getId() == id){
                categoriesSelected[i] = true;
                selectedCategoriesList_temp.add(temp2.get(i).getId());
            }
            else
                categoriesSelected[i] = false;
        }
        }


    private void initializeView() {
        // Find the corresponding elements
        etSearch = (EditText) findViewById(R.id.etSearch);
        ibSearch = (ImageButton) findViewById(R.id.ibSearch);
    }

    private void initializeListeners() {
        // Tapping the field asks for the soft keyboard; any failure is only logged.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The keyboard's search key hides the keyboard and runs the search, returning true so the
        // action is consumed; other actions are left to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(etSearch);
                    etSearch.clearFocus();
                    searchRequest();
                    return true;
                }
                return false;
            }
        });

        ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRequest();
            }
        });
    }
    /**
     * Skips a null field; otherwise closes the keyboard through the field's window token.
     */
    public void hideSoftKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Service.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    /**
     * Starts a new search from the field's trimmed text. Empty text only shows a toast; otherwise
     * the results are cleared and a new spinner, a new adapter and the first page request are set
     * up.
     */
    private void searchRequest() {

        noting_found.setVisibility(View.GONE);
        search = etSearch.getText().toString().trim();
        if (search.contains("")) ;

        if (search.equals("")|| search.equals(" ")){
            Toast.makeText(this, "No Input!", Toast.LENGTH_SHORT).show();
        }else{
            mediaList.clear();

            // A new ProgressBar is built and appended to the layout on every search;
            // createMediaRequest and the response handlers show and hide this view.
            progressBar = new ProgressBar(SearchMenu.this);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            lp.setMargins(0, 20, 0, 20);
            progressBar.setLayoutParams(lp);
            LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
            layout.addView(progressBar);

            // Row actions come in as strings: "Download" toggles download, "play" plays, and
            // anything else shares.
            adapter = new MediaListAdapter(getApplicationContext(), mediaList, new PlayerInterface() {
                @Override
                public void playAudio(Activity activity, RelativeLayout lay_player, TextView Time, ImageView audioStart, String menu, String audio_link, String actions, int position) {
                    if (actions.equals("Download")){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            String[] permission = new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            // Permission is requested only when both storage permissions are
                            // denied; the download is then not started on that tap, and the user
                            // must tap again once permission is granted.
                            if (ContextCompat.checkSelfPermission(SearchMenu.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SearchMenu.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                ActivityCompat.requestPermissions(SearchMenu.this, permission, 1);
                            }else {
                                checkDownload(mediaList.get(position));
                            }
                        }else {
                            checkDownload(mediaList.get(position));
                        }
                        Utils.setLogEventsForAnalysis(getApplicationContext(), "download_media_quran", new Bundle());
                    }else{
                        if (actions.equals("play")){
                            play.setPlayButtonImage(R.drawable.new_play);
                            play.setPauseButtonImage(R.drawable.pause_normal);
                            play.setSeekBarColor(R.color.colorPrimaryDark);
                            // Playback checks the legacy location first and then the API 29
                            // location. When the file is found in either, the row's audio_link is
                            // played; otherwise the item's remote audio URL is streamed.
                            if(isMediaDownloaded(mediaList.get(position).getTitle() + ".mp3")){
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                File file = new File(SDCardManager.getmediastaus(mediaList.get(position).getTitle() + ".mp3"));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(getApplicationContext(),"com.telnero.AlQuran.Translation.provider", file);
                                }else{
                                    uri = Uri.fromFile(file);
                                }
                                play.playAudio(activity,lay_player,Time,audioStart, mediaList.get(position).getTitle(), audio_link,R.mipmap.ic_launcher);
                            }else{
                                boolean isfiledownloadedapi29 = isMediaDownloadedApi29( getApplicationContext(),mediaList.get(position).getTitle() + ".mp3");
                                if(isfiledownloadedapi29){

                                    Intent intent = new Intent();
                                    intent.setAction(android.content.Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    File file = new File(SDCardManager.getmediastaus(mediaList.get(position).getTitle() + ".mp3"));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uri = FileProvider.getUriForFile(getApplicationContext(),"com.telnero.AlQuran.Translation.provider", file);
                                    }else{
                                        uri = Uri.fromFile(file);
                                    }
                                    play.playAudio(activity,lay_player,Time,audioStart, mediaList.get(position).getTitle(), audio_link,R.mipmap.ic_launcher);
                                } else{
                                    play.playAudio(activity,lay_player,Time,audioStart, mediaList.get(position).getTitle(), mediaList.get(position).getAudioUrl(),R.mipmap.ic_launcher);
                                }
                            }

                            Utils.setLogEventsForAnalysis(getApplicationContext(), "play_media_quran", new Bundle());
                        }else{
                            // Shares the title and the remote audio URL as plain text through a
                            // chooser.
                            Utils.setLogEventsForAnalysis(getApplicationContext(), "share_media_quran", new Bundle());
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");

                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mediaList.get(position).getTitle());
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mediaList.get(position).getTitle() + "\n" + mediaList.get(position).getAudioUrl());
                            startActivity(Intent.createChooser(shareIntent, "Share link!"));
                        }
                    }
                }

                @Override
                public void playAudio(Activity activity, RelativeLayout lay_player, TextView Time, TextView totaltime, SeekBar seekBar, ImageView audioStart, String menu, String audio_link, String actions, int position) {

                }

            }, new CheckIsDownload() {
                // Reports "downloading" before it checks for a file, so a title with an active
                // download shows as downloading even if a file already exists. Either storage
                // location counts as "downloaded", and an empty string means neither.
                @Override
                public String CheckStatus(String title) {
                    if(isMediaDownloading(title)){
                        return "downloading";
                    }if(isMediaDownloaded(title + ".mp3")){
                        return "downloaded";
                    }if(isMediaDownloadedApi29(getApplicationContext(), title + ".mp3")){
                        return "downloaded";
                    }
                    else {
                        return "";
                    }
                }
            });
            dataList.setAdapter(adapter);


            // Clearing firsttime lets the scroll listener page. page is reset so the new query
            // starts again at page 1.
            firsttime = false;
            progressBar.setVisibility(View.VISIBLE);
            page = 1;
            if(selectedCategoriesList_temp.size()!=0 && selectedCategoriesList_temp!=null ) {
                createMediaRequest(selectedCategoriesList_temp);
            }else {
                createMediaRequest(selectedCategoriesList);
            }
        }

    }


    private void shareMediaContent(String message) {
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
                Uri uri = Uri.parse("file://"+ message);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("video/*");
                    share.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(share, "share from \nhttps://play.google.com/store/apps/details?id=" +getPackageName()));
    }

    /**
     * The parameter shadows the field of the same name. page++ sends the current page and moves
     * the field on, so from page 1 the request asks for page 1 and the next scroll asks for page
     * 2.
     */
    private void createMediaRequest(List<Integer> selectedCategoriesList_temp) {
        listLoaderStarted = true;
        final MediaListAdapter requestAdapter = adapter;

        progressBar.setVisibility(View.VISIBLE);
        Requests.createDataFetchRequest(
                getApplicationContext(),
                Constants.getSearchcomplete(page++, PAGE_SIZE, lang, search, selectedCategoriesList_temp, getIntent().getStringExtra("type")),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (requestAdapter != adapter) {
                            return;
                        }
                        try {
                            int status = JSON.getJSONResponseStatus(response);
                            // Only a 200 status in the body is handled; any other status hides
                            // the spinner and frees the loader.
                            if (200 == status) {
                                List<Media> total = JSON.getMediaBeanListFromJSONArray(
                                        JSON.getMediaJSONArray(response));
                                // A non-empty page is appended and shown through updateMediaList,
                                // which also frees the loader. An empty page shows the "nothing
                                // found" text only if nothing was loaded before.
                                if (total.size() != 0 ){
                                    noting_found.setVisibility(View.GONE);
                                    mediaList.addAll(total);
                                    updateMediaList();
                                }else{
                                    if(mediaList.size() == 0) {
                                        noting_found.setVisibility(View.VISIBLE);
                                    }
                                }
                                // A short page, for example 13 of 20, means there is nothing more,
                                // so the spinner is hidden.
                                if(total.size() < PAGE_SIZE)
                                    progressBar.setVisibility(View.GONE);
                            } else {
                                listLoaderStarted = false;
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // A malformed reply hides the spinner and shows a toast instead of
                            // adding rows.
                            e.printStackTrace();
                            listLoaderStarted = false;
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(SearchMenu.this, "Error!\nPlease contact Server Administrator",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (requestAdapter != adapter) {
                            return;
                        }
                        listLoaderStarted = false;
                        // On a network error the spinner is hidden only when no rows are shown;
                        // the toast is always shown.
                        if (mediaList.isEmpty()) {
                            progressBar.setVisibility(View.GONE);
                        }

                        Toast.makeText(SearchMenu.this, "Error!\nCould not connect to server. \nPlease make sure you have internet connection.",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Hides the spinner, passes the whole accumulated list to the adapter, and frees the loader so
     * a later scroll can ask for the next page.
     */
    private void updateMediaList() {
        progressBar.setVisibility(View.GONE);
        adapter.updateListquestion(mediaList);
        listLoaderStarted = false;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The filter menu item opens the category dialog.
        if(id==R.id.filter){
            filterDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    private void refreshRequest() {
        search="";
        etSearch.setText(search);
        mediaList.clear();
        updateMediaList();
        progressBar.setVisibility(View.VISIBLE);
        page = 1;
        if(selectedCategoriesList.size()!=0) {
            createMediaRequest(selectedCategoriesList);
        }else {
            createMediaRequest(selectedCategoriesList_temp);
        }
    }

    private void clearSelectedCategoryList(){
        selectedCategoriesList.clear();
        if(categoriesSelected != null) {
            for (int i = 0; i < categoriesSelected.length; i++) {
                categoriesSelected[i] = false;
            }
        }
    }

    /**
     * Shows the category dialog. Its rows are temp2 with the categoriesSelected flags, and its
     * callback edits selectedCategoriesList_temp. OK reruns the search with the current text,
     * which only toasts when the text is empty. Cancel clears the chosen ids, so later requests
     * fall back to selectedCategoriesList.
     */
    private void filterDialog() {

        final Dialog searchdialog = new Dialog(this);
        searchdialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        searchdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        searchdialog.setContentView(R.layout.search_cat_custom_dialog);

        RecyclerView recyclerView = (RecyclerView) searchdialog.findViewById(R.id.list);

        Button ok = (Button) searchdialog.findViewById(R.id.okbtn);
        Button cancel = (Button) searchdialog.findViewById(R.id.cancelbtn);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);

        searchdialog.show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchdialog.dismiss();
                searchRequest();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchdialog.dismiss();
                selectedCategoriesList_temp.clear();
            }
        });
        recyclerView.setAdapter(new CustomSearchMenu(this, temp2, categoriesSelected, new onCLick2() {
            @Override
            public void onDownloadComplete(int id, boolean fileName, int position) {
                // An unchecked row removes the first matching id; remove(i) takes an int, so it
                // removes by index. A checked row appends the id without testing for duplicates.
                if(! fileName) {

                    for (int i = 0; i < selectedCategoriesList_temp.size(); i++) {
                        if (selectedCategoriesList_temp.get(i) == id) {
                            selectedCategoriesList_temp.remove(i);
                            return;
                        }
                    }
                }
                else{
                    selectedCategoriesList_temp.add(id);
                }
            }
        }));

    }
    private void filterRequest() {
        mediaList.clear();
        updateMediaList();
        progressBar.setVisibility(View.VISIBLE);
        page = 1;
        if(selectedCategoriesList.size()!=0){
            createMediaRequest(selectedCategoriesList);
        }
        else{
            createMediaRequest(selectedCategoriesList_temp);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void startMediaDescriptionActivity(View view, int position) {

    }

    /**
     * Needs a network connection even to delete. The action toggles: a downloaded file that is not
     * being downloaded is deleted; a title with no active download starts one and stores its id
     * under the title; an active download is cancelled and its id removed. Every path ends with a
     * redraw so the row's status updates.
     */
    private void checkDownload(Media media){
        if(Utils.isNetworkAvailable(this)) {
            if(isMediaDownloaded(media.getTitle() + ".mp3") && !isMediaDownloading(media.getTitle())){
                deleteMedia(media);
            }
            else if(isMediaDownloadedApi29(getApplicationContext(), media.getTitle() + ".mp3") && !isMediaDownloading(media.getTitle())){
                deleteMedia(media);
            }
            else if (!isMediaDownloading(media.getTitle())) {
                SharedPreferences.Editor pref_editor = pref.edit();
                String thread_name = media.getAudioUrl();
                String path = SDCardManager.getmediastaus(media.getTitle() + ".mp3");
                downloadReference = MediaDownloadManager.startDownload(media.getTitle(), thread_name, path);
                pref_editor.putLong(media.getTitle(), downloadReference).apply();
                Toast.makeText(getApplicationContext(), "Download started", Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(getApplicationContext(), "Download cancelled", Toast.LENGTH_SHORT).show();
                // Uses the id stored for the title, falling back to the last id started here when
                // nothing is stored.
                MediaDownloadManager.cancelDownload(pref.getLong(media.getTitle(), downloadReference));
                pref.edit().remove(media.getTitle()).apply();
            }
        } else {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the file at the legacy location when it exists; otherwise it tries the API 29
     * location. The result of delete is not checked.
     */
    private void deleteMedia(Media media) {
        File folder = new File(SDCardManager.getmediastaus(media.getTitle() + ".mp3"));
        if (folder.exists()) {
            folder.delete();
        } else {
            File folder1 = new File(SDCardManager.getmediastaus29(getApplicationContext(), media.getTitle() + ".mp3"));
            if (folder1.exists()) {
                folder1.delete();
            }
        }
    }


    /**
     * Reads the stored id, using -1 when none is stored. Running, pending and paused count as
     * downloading. Any other status removes the entry, so finished or failed downloads stop being
     * tracked, and each CheckStatus call during a redraw prunes them.
     */
    public boolean isMediaDownloading(String title){
        boolean contains = pref.contains(title);
        boolean isDownloading = false;

        if(contains){
            long downloadId = pref.getLong(title, -1);
            if(downloadId > -1){
                switch (MediaDownloadManager.checkStatus(downloadId)){
                    case "status_running":
                    case "status_pending":
                    case "status_paused":
                        isDownloading = true;
                        break;
                    case "status_successful":
                    case "status_failed":
                    case "status_empty":
                    default:
                        break;
                }
                if(! isDownloading){
                    pref.edit().remove(title).apply();
                }
            }
        }
        return isDownloading;
    }
    /**
     * Compares the status string from the legacy storage check with "media_available"; the title
     * passed in must already end in ".mp3".
     */
    public boolean isMediaDownloaded(String title){
        String status = SDCardManager.getMedia(title);
        return status.equals("media_available");
    }
    /**
     * Same check against the API 29 storage location, which needs a Context to resolve.
     */
    public boolean isMediaDownloadedApi29( Context context, String title){
        String status = SDCardManager.getMediaApi29( context, title);
        return status.equals("media_available");
    }

}
