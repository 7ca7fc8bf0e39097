/*
 * Shows one category's audio items as a list that loads page by page from the server, and lets
 * each row be downloaded, deleted, played or shared. onCreate builds a MediaListAdapter with two
 * callbacks: a PlayerInterface that chooses an action from a status string, and a CheckIsDownload
 * that reports each title's download state. createMediaRequest fetches the next page and appends
 * it to dataList, then updateMediaList hands the whole list to the adapter. The scroll listener
 * asks for more near the end, guarded by the static listLoaderStarted flag. Download references
 * live in SharedPreferences keyed by media title, and the completion receiver is registered only
 * between onResume and onPause.
 */
package com.telnero.AlQuran.Translation.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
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
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.adapters.MediaListAdapter;
import com.telnero.AlQuran.Translation.interfaces.CheckIsDownload;
import com.telnero.AlQuran.Translation.interfaces.PlayerInterface;
import com.telnero.AlQuran.Translation.model.Media;
import com.telnero.AlQuran.Translation.volley.CategoryMedia;
import com.telnero.AlQuran.Translation.volley.JSON;
import com.telnero.AlQuran.Translation.volley.Requests;
import com.telnero.audioplayer.PlayClass;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubMediaList extends AppCompatActivity {

    private static final String TAG = "SubMediaList";
    /**
     * Number of items requested per page; sent with the page number on every fetch.
     */
    private static final int PAGE_SIZE = 150;
    /**
     * Static, so it is shared by every instance of this activity. It is set when a request starts
     * and cleared in updateMediaList, which runs for a non-empty page with status 200, and when a
     * request fails or returns another status. After an empty page or a parse error, scrolling
     * starts no further requests.
     */
    private static boolean listLoaderStarted = false;
    /**
     * Category filter sent with every page request; it only ever holds the id from the intent.
     */
    List<Integer> selectedCategoriesList;
    Integer id;
    int color;
    TextView header_type;
    ImageView back_img, menu_icon;
    String search;
    RecyclerView mediaList;
    MediaListAdapter adapter;
    ProgressBar progressBar;
    private List<Media> dataList;
    private List<CategoryMedia> list;
    /**
     * Next page to request. It starts at 1 and is post-incremented when each request is built; it
     * steps back when that request fails or returns another status, so the page is asked for again.
     */
    private int page = 1;
    Uri uri;
    private boolean mFocusChanged, mFocusGranted;
    private AudioManager mAudioManager;
    PlayClass play;
    int position_category;
    String type;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    /**
     * Row index of the last Download action; the completion receiver rechecks only this row.
     */
    public int current_index;
    String[] categories;
    boolean[] categoriesSelected;
    private String lang;
    boolean isDownloading, idDownloaded;
    String mediaName;
    String mediaUrl;

    boolean available;


    /**
     * Removes the receiver that onResume registers, keeping registration paired across pause and
     * resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // commit writes synchronously, so the media_playing flag is gone before any row is
        // rebound.
        editor.remove("media_playing").commit();
        if (adapter!= null){
            // Rebinding makes CheckStatus run again, so rows show files that finished or were
            // deleted while the screen was away.
            adapter.notifyDataSetChanged();


        }

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);

    }

    /**
     * Id returned by the most recent startDownload; checkDownload also stores it in prefs under
     * the title.
     */
    long downloadReference;

    /**
     * Ignores which download the intent names and checks only the title at current_index through
     * the API-29 lookup. The list is refreshed only when that file is found, so other finished
     * downloads show on a later broadcast or in onResume.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {



                if(isMediaDownloadedApi29(getApplicationContext(),dataList.get(current_index).getTitle()+".mp3")) {

                    adapter.notifyDataSetChanged();

                }
            }

    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_list);


        // Private prefs file that holds the playing flags and the download references; the editor
        // field is reused by the play callback.
        pref = getApplicationContext().getSharedPreferences("My Pref", 0);
        editor = pref.edit();
        // Initialised here, before any row callback can reach startDownload, checkStatus or
        // cancelDownload.
        MediaDownloadManager.init(this);
        play = new PlayClass();


        mediaList = (RecyclerView) findViewById(R.id.mediaList);
        mediaList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        menu_icon = (ImageView) findViewById(R.id.menu_icon);
        menu_icon.setImageResource(0);
        menu_icon.setImageResource(R.drawable.search_icon);

        // Category data from the caller; this screen only forwards it to SearchMenu.
        list = (List<CategoryMedia>) getIntent().getExtras().getSerializable("media_description_argument");

        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Without a color extra the default is the resource id R.color.blue itself, passed to the
        // adapter unchanged.
        color = getIntent().getIntExtra("color", R.color.blue);
        header_type = (TextView) findViewById(R.id.header_type);
        header_type.setText(getIntent().getStringExtra("heading"));
        header_type.setTypeface(TypeFace.get(getApplicationContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));

        // id is assigned later in onCreate, but a click can only arrive after onCreate returns, so
        // SearchMenu always receives the real id.
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.setLogEventsForAnalysis(getApplicationContext(),"search_online_media_quran_list", new Bundle());

                Intent intent = new Intent(getApplicationContext(), SearchMenu.class);
                intent.putExtra("parent_id", getIntent().getIntExtra("parent_id", 0));
                intent.putExtra("id", id);
                intent.putExtra("media_description_argument", (Serializable) list);
                startActivity(intent);

            }
        });

        // search stays null here, so every page request goes out with no search term.
        search = null;
        dataList = new ArrayList<Media>();


        // Spinner added under the list in R.id.layout. Each fetch shows it; a short page or a
        // parse error hides it.
        progressBar = new ProgressBar(this);

        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 20, 0, 20);
        progressBar.setLayoutParams(params);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        layout.addView(progressBar);

        position_category = getIntent().getIntExtra("position", 0);
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");

        selectedCategoriesList = new ArrayList<>();

        // This single id is the category filter for every page request.
        selectedCategoriesList.add(id);
        adapter = new MediaListAdapter(getApplicationContext(), color, dataList, new PlayerInterface() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void playAudio(Activity mediaActivity, RelativeLayout layout, TextView title_type, TextView time, SeekBar creatingSeekbar, ImageView pauseButton, String media_url, String media_url_download, String playStatus, final int current_index) {

            }

            // Picks a row action from playStatus: "Download" goes to checkDownload, "play" starts
            // playback, and any other value shares the item.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void playAudio(Activity mediaActivity, RelativeLayout layout, TextView title_type, ImageView image, String media_url, String media_url_download, String playStatus, final int current_index) {

                if (playStatus.equals("Download")) {

                    // Saved so the download-complete receiver knows which row to recheck.
                    SubMediaList.this.current_index = current_index;
                    String whichEvent = "download_media_quran";
                   Utils.setLogEventsForAnalysis(getApplicationContext(),whichEvent, new Bundle());

                   // On Lollipop and above, storage permissions are requested with request code 1
                   // when the check fails; otherwise checkDownload runs directly.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        String[] PERMISSIONS = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        };
                        if (ContextCompat.checkSelfPermission(SubMediaList.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SubMediaList.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SubMediaList.this, PERMISSIONS, 1);
                        } else {
                            // checkDownload toggles the item: it deletes an existing file, cancels
                            // a running download or starts a new one.
                            checkDownload(dataList.get(current_index));

                        }
                    }
                    else {

                       checkDownload(dataList.get(current_index));

                    }

                } else if (playStatus.equals("play")) {

                    // An exception from the player check is swallowed so playback still goes
                    // ahead.
                    try{
                        if(play.isMediaPlaying()){

                            editor.remove("media_playing").commit();

                        }
                    }catch (Exception e){

                    }



                    // Saves the heading and row index so that updateMediaList can scroll back to
                    // this row when the same category is opened again.
                    editor.putString("playing_cat", header_type.getText().toString()).commit();
                    editor.putInt("playing_media", current_index).commit();

                    play.setPlayButtonImage(R.drawable.new_play);
                    play.setPauseButtonImage(R.drawable.pause_normal);
                    play.setSeekBarColor(R.color.colorPrimaryDark);
                    // Source order: a file at the legacy SD-card path, then a file at the API-29
                    // path, then streaming getAudioUrl when online.
                    if (isMediaDownloaded(dataList.get(current_index).getTitle()+ ".mp3") ) {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        File file = new File(SDCardManager.getmediastaus(dataList.get(current_index).getTitle()+ ".mp3"));
                       if (Build.VERSION.SDK_INT>=24){
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.telnero.AlQuran.Translation.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }

                    // The URI goes to the player as a string. uri is a field, so it keeps its last
                    // value between plays.
                    play.playAudio(mediaActivity, layout, title_type, image, dataList.get(current_index).getTitle(), String.valueOf(uri), R.mipmap.ic_launcher);

                    } else if(isMediaDownloadedApi29(getApplicationContext(),dataList.get(current_index).getTitle()+ ".mp3")){

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        File file = new File(SDCardManager.getmediastaus29(getApplicationContext(), dataList.get(current_index).getTitle() + ".mp3"));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.telnero.AlQuran.Translation.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }

                        play.playAudio(mediaActivity, layout, title_type, image, dataList.get(current_index).getTitle(), String.valueOf(uri), R.mipmap.ic_launcher);

                    }
                    else {

                        // Streams only when a connection exists; otherwise a toast is shown,
                        // though the play event below is still logged.
                        if (Utils.isNetworkAvailable(getApplicationContext())) {

                            play.playAudio(mediaActivity, layout, title_type, image, dataList.get(current_index).getTitle(), dataList.get(current_index).getAudioUrl(), R.mipmap.ic_launcher);
                        } else {

                            Toast.makeText(SubMediaList.this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
                        }

                    }
                    String whichEvent = "play_media_quran";
                    Utils.setLogEventsForAnalysis(getApplicationContext(), whichEvent, new Bundle());

                } else {

                    // Shares a plain-text message made of the title and the audio URL, not the
                    // audio file.
                    String whichEvent = "share_media_quran";
                    Utils.setLogEventsForAnalysis(getApplicationContext(), whichEvent, new Bundle());
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, dataList.get(current_index).getTitle());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, dataList.get(current_index).getTitle() + "\n" + dataList.get(current_index).getAudioUrl());
                    startActivity(Intent.createChooser(sendIntent, "Share link!"));
                }
            }
        }
                , new CheckIsDownload() {
            // The adapter calls this for each title. "downloading" is checked first, so a title
            // still downloading shows that state even if its file already exists.
            // isMediaDownloading also drops stale references as a side effect. An empty string
            // means neither state applies.
            @Override
            public String CheckStatus(String mediaTitle) {

               if(isMediaDownloading(mediaTitle)){

                   return "downloading";

               } else if (isMediaDownloaded(mediaTitle + ".mp3")) {

                    return "downloaded";

                } else if(isMediaDownloadedApi29(getApplicationContext(), mediaTitle + ".mp3")){

                    return "downloaded";
                }

                return "";
            }
        });

        mediaList.setAdapter(adapter);
        mediaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(recyclerView.getLayoutManager());
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // lastVisible is zero-based. With 150 items loaded, seeing row 145 gives 145 + 5 =
                // 150 >= 150, which fetches the next page; row 144 gives 149 and does not.
                boolean endHasBeenReached = lastVisible + 5 >= totalItemCount;

                // totalItemCount > 0 keeps the listener quiet before the first page arrives;
                // listLoaderStarted stops a second request while one is pending.
                if (totalItemCount > 0 && endHasBeenReached) {
                    if (listLoaderStarted == false) {


                        createMediaRequest("category");

                    }
                }
            }
        });


        String whichEvent = "list_media_quran";
        Utils.setLogEventsForAnalysis(getApplicationContext(), whichEvent, new Bundle());
        // First page. The parameter shadows the type field and is always "category" in this class.
        createMediaRequest("category");
    }


    private void shareMediaContent(String filePath) {

        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        Uri fileUri = Uri.parse("file://" + filePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        share.setType("video/*");
        share.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "share from \n" + "https://play.google.com/store/apps/details?id=" + getPackageName()));

    }

    /**
     * Builds the URL from page, PAGE_SIZE, the null search term and the category list, then
     * post-increments page. The loading flag is set first so the scroll listener does not queue
     * another request.
     */
    private void createMediaRequest(final String type) {
        listLoaderStarted = true;
        progressBar.setVisibility(View.VISIBLE);


        Requests.createDataFetchRequest(getApplicationContext(), Constants.getMediaDataURl(page++, PAGE_SIZE, null, search, selectedCategoriesList, type), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A status of 200 in the JSON body adds the page; any other status hides the
                    // spinner and lets the same page be requested again.
                    if (JSON.getJSONResponseStatus(response) == 200) {
                        List<Media> tmp = JSON.getMediaBeanListFromJSONArray(JSON.getMediaJSONArray(response));
                        if (tmp.size() != 0) {
                            // dataList grows across pages, and the full list, not just the new
                            // page, goes to the adapter.
                            dataList.addAll(tmp);
                            updateMediaList(dataList);
                            // A page under PAGE_SIZE items counts as the last one and hides the
                            // spinner.
                            if (tmp.size() < PAGE_SIZE) {
                                progressBar.setVisibility(View.GONE);

                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        page--;
                        listLoaderStarted = false;
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException je) {
                    // On a parse error the spinner is hidden, but the loading flag stays set.
                    je.printStackTrace();
                    progressBar.setVisibility(View.GONE);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                page--;
                listLoaderStarted = false;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void updateMediaList(List<Media> dataList) {

        // Replaces the adapter's data with the accumulated list, then reopens loading for the
        // scroll listener.
        adapter.updateListquestion(dataList);
        listLoaderStarted = false;


        try {
            Handler handler = new Handler();
            // 500 ms after the update, if the saved playing category equals this heading, scrolls
            // to the saved row. For example, playing_media 37 in the same category scrolls to row
            // 37.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (pref.getString("playing_cat", "").equals(header_type.getText().toString())) {
                        mediaList.smoothScrollToPosition(pref.getInt("playing_media", 0));
                    }
                }
            }, 500);
        } catch (Exception e) {

        }


    }


    private void checkDownload(Media mediaDetial) {

        // A connection is required even for deletion, so offline the item can be neither deleted
        // nor cancelled.
        if (Utils.isNetworkAvailable(this)) {

            // A file at the legacy path is deleted only when no download for the title is active.
            if (isMediaDownloaded(mediaDetial.getTitle() + ".mp3") && !isMediaDownloading(mediaDetial.getTitle())) {

                deleteMedia(mediaDetial);

            } else if (isMediaDownloadedApi29(getApplicationContext(),mediaDetial.getTitle() + ".mp3") && !isMediaDownloading(mediaDetial.getTitle())) {

                deleteMedia(mediaDetial);
            } else if (!isMediaDownloading(mediaDetial.getTitle())) {

                SharedPreferences.Editor editor = pref.edit();

                String url = mediaDetial.getAudioUrl();
                String path = SDCardManager.getmediastaus29(getApplicationContext(), mediaDetial.getTitle()+ ".mp3");
                // New downloads always go to the API-29 path, so isMediaDownloadedApi29 finds
                // them. The reference is stored under the title for isMediaDownloading and for
                // cancelling.
                downloadReference = MediaDownloadManager.startDownload(mediaDetial.getTitle(), url, path);
                editor.putLong(mediaDetial.getTitle(), downloadReference).apply();

                Toast.makeText(getApplicationContext(), "Download started", Toast.LENGTH_SHORT).show();

            } else {

                // Reached only while a download is active. It cancels by the stored reference, or
                // 0 if none, and removes the key.
                MediaDownloadManager.cancelDownload(pref.getLong(mediaDetial.getTitle(), 0));
                pref.edit().remove(mediaDetial.getTitle()).apply();
            }
        } else {

            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }

    }

    private void deleteMedia(Media mediaDetial) {

        // Checks the legacy path first and the API-29 path only when no legacy file exists, so at
        // most one file is removed per call. The list is not refreshed here.
        File file1 = new File(SDCardManager.getmediastaus(mediaDetial.getTitle() + ".mp3"));
        if(file1.exists()){
            file1.delete();
        }else {

            File file = new File(SDCardManager.getmediastaus29(getApplicationContext(), mediaDetial.getTitle() + ".mp3"));
            if (file.exists()) {
                file.delete();
            }
        }

       }

    /**
     * A title counts as downloading only while its stored reference reports pending, paused or
     * running. Any other status, including success and failure, removes the key, so later calls
     * return false without asking the manager. Keys are raw titles, so items with the same title
     * share one reference.
     */
    public boolean isMediaDownloading(String title) {

        boolean isDownloading = false;
        if (pref.contains(title)) {
            long refId = pref.getLong(title, -1);
            if (refId > -1) {
                String status = MediaDownloadManager.checkStatus(refId);
                switch (status) {
                    case "status_pending":
                    case "status_paused":
                    case "status_running":
                        isDownloading = true;
                        break;
                    case "status_successful":
                    case "status_failed":
                    case "status_empty":
                    default:
                        break;
                }

                if (!isDownloading) {
                    pref.edit().remove(title).apply();
                }
            }
        }

        return isDownloading;
    }


    public boolean isMediaDownloaded(String title) {
        // True only when SDCardManager reports "media_available" for the legacy location. Callers
        // pass the title with ".mp3" appended.
        if (SDCardManager.getMedia(title).equals("media_available")) {
            return true;
        } else {
            return false;
        }
    }



    public boolean isMediaDownloadedApi29(Context context, String title) {
        // Same check as isMediaDownloaded, but for the API-29 location, which needs a Context.
        if (SDCardManager.getMediaApi29(context,title).equals("media_available")) {
            return true;
        } else {
            return false;
        }
    }




    @Override
    public void onBackPressed() {
        // The activity starts finishing first. Then the media_playing flag is cleared and the
        // player is reset, and any exception from the player is ignored.
        super.onBackPressed();
        try{
            editor.remove("media_playing").commit();
            play.resetPlayer();
        }catch (Exception e){

        }

    }
}
