/*
 * Shows the user's stored bookmarks in a list, filters them as search text is typed, and moves
 * bookmarks in and out of the app as JSON. init wires the views and listeners once. Each onResume
 * then imports any bookmarks carried by the activity's VIEW intent, reloads the rows from
 * Bookmark_download_DBHelper and builds a fresh adapter, which the listeners reach through the
 * adapter field. Sharing collects rows whose share flag is set, serializes them with Gson into a
 * text file and hands it to a send chooser, checking storage write permission first on API 23 and
 * above. Import reads a content URI into a string, parses it with the same model and inserts each
 * entry before rebuilding the list.
 */
package com.telnero.AlQuran.Translation.fragments;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
import com.telnero.AlQuran.Translation.Utilities.Constants;
import com.telnero.AlQuran.Translation.Utilities.MainDBHelper;
import com.telnero.AlQuran.Translation.Utilities.SDCardManager;
import com.telnero.AlQuran.Translation.Utilities.TypeFace;
import com.telnero.AlQuran.Translation.Utilities.Utils;
import com.telnero.AlQuran.Translation.activities.HomePage;
import com.telnero.AlQuran.Translation.adapters.Bookmark_Adapter;
import com.telnero.AlQuran.Translation.base.AlQuranFragment;
import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.model.JsonBookmarkList;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.featurewatch.WatchFeature;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TafseerDetail  extends AlQuranFragment {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 1;
    ImageView ibSearch;
    EditText etSearch;
    TextView no_ayat ;
    TextView header_type ;
    MainDBHelper helper;
    public static boolean click;
    RecyclerView bookmark_list ;
   /**
    * Rows last loaded from the database; the reference is replaced, not cleared, on each reload.
    */
   ArrayList<Bookmark>bookmarkList;
   LinearLayoutManager manager;
    Bookmark_Adapter adapter ;
    /**
     * Guards the share button against repeated taps: cleared when an export starts, and set again
     * when nothing was selected and on every resume.
     */
    boolean isEnable = true;

    @Override
    public int getLayout() {
        return R.layout.alquran_fragment;
    }

    @Override
    public void init() {
        super.init();
        ibSearch= rootView.findViewById(R.id.ibSearch);
                // Both helpers are set up here, before the static Bookmark_download_DBHelper calls
                // in the watcher and in setBookmarksInAdapter can run.
                helper = MainDBHelper.getInstance(getContext());
                Bookmark_download_DBHelper.init(getContext());
                bookmark_list = (RecyclerView) rootView.findViewById(R.id.bookmark_list);
                etSearch = (EditText) rootView.findViewById(R.id.etSearch);
                no_ayat = (TextView) rootView.findViewById(R.id.no_ayat);
                no_ayat.setTypeface(TypeFace.get(getContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));



                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, int start, int before, int count) {
                        // The full stored list is fetched on every keystroke, so each filter call
                        // is given all bookmarks rather than the previously filtered rows.
                        final ArrayList<Bookmark> bList = Bookmark_download_DBHelper.getBookmarkData();
                        // Non-empty text swaps the search icon for a cross and filters with the
                        // flag true; emptying the box restores the search icon and calls filter
                        // with false.
                        if (!s.toString().equals("")){
                            ibSearch.setImageResource(android.R.color.transparent);
                            ibSearch.setBackgroundResource(R.drawable.cross);
                            adapter.filter(s.toString(),bList, true);

                            // A new click listener is attached on every non-empty keystroke, and
                            // the view keeps only the latest one, which captures that keystroke's
                            // text and list. Tapping the cross resets the icon, filters with false
                            // and clears the box, which fires this watcher again with empty text.
                            ibSearch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ibSearch.setImageResource(android.R.color.transparent);
                                    ibSearch.setBackgroundResource(R.drawable.ic_search);
                                    adapter.filter(s.toString(), bList,false);
                                    etSearch.setText("");
                                    Utils.setLogEventsForAnalysis(getContext(),"search_bookmark",new Bundle());
                                }
                            });
                        }
                        else {
                            ibSearch.setImageResource(android.R.color.transparent);
                            ibSearch.setBackgroundResource(R.drawable.ic_search);
                            adapter.filter(s.toString(), bList,false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                rootView.findViewById(R.id.btnShareBookmark).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.setLogEventsForAnalysis(getContext(),"share_bookmark",new Bundle());
                       // Keeps the soft keyboard hidden while the export and chooser run.
                       getActivity().getWindow().setSoftInputMode(
                               WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                        if(isEnable) {
                            isEnable = false;
                            List<Bookmark> bookList = adapter.getBookMarkList();
                            List<Bookmark> list = new ArrayList<Bookmark>();
                            // Keeps only rows whose share flag is set; for example, 5 rows with 2
                            // checked give a list of 2 to export.
                            for (int i = 0; i < bookList.size(); i++) {
                                Log.e("TAG", "" + bookList.get(i).isCheckShare());
                                if (bookList.get(i).isCheckShare()) {
                                    list.add(bookList.get(i));
                                }
                            }
                            if (list.size() > 0) {
                                JsonBookmarkList bookmarkJson = new JsonBookmarkList();
                                bookmarkJson.setBookmarkList(list);
                                // Below API 23 the storage permission is granted at install, so
                                // the file is written directly; from 23 the runtime grant is
                                // checked first.
                                if (Constants.CURRENT_API_VERSION < 23) {
                                    jsonFileWriter(bookmarkJson);

                                } else if (checkPermission()) {
                                    jsonFileWriter(bookmarkJson);


                                } else {
                                    // Without the grant only the permission request is made, and
                                    // no file is written on this tap.
                                    requestPermission();
                                }
                            } else {
                                // Nothing was selected, so the button is re-enabled and the user
                                // can pick rows and tap again.
                                isEnable = true;
                                Toast.makeText(getContext(), "Select bookmarks...", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                Utils.setLogEventsForAnalysis(getContext(), "bookmark_at_start", new Bundle());

                WatchFeature.getInstance(getActivity()).build("Bookmarks", 4, 1);
    }


    /**
     * Reloads bookmarks from the database and always replaces the adapter field, even for an empty
     * result, so later calls on adapter reach the new list. The adapter is attached to the
     * RecyclerView only when there is at least one row; otherwise the RecyclerView is hidden and
     * the empty-state text shown.
     */
    private void setBookmarksInAdapter(){
        bookmarkList= Bookmark_download_DBHelper.getBookmarkData();
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        bookmark_list.setLayoutManager(manager);
        adapter = new Bookmark_Adapter(getContext(), bookmarkList);
        if(bookmarkList.size() != 0){
            no_ayat.setVisibility(View.GONE);
            bookmark_list.setVisibility(View.VISIBLE);
            bookmark_list.setAdapter(adapter);

            Utils.setLogEventsForAnalysis(getContext(),"list_bookmark",new Bundle());
        }else{
            bookmark_list.setVisibility(View.GONE);
            no_ayat.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity's intent is consumed once: after an action is handled it is cleared with
        // setIntent(null), so a later resume does not import the same file again.
        Intent intent =  this.getActivity().getIntent();
        if(intent!=null) {
            String action = intent.getAction();
            if(action != null){
                setNewBookmark(intent,action);
                this.getActivity().setIntent(null);
            }
        }
        // The list is reloaded from the database on every resume, so the adapter always exists
        // here.
        setBookmarksInAdapter();
        // Clicks are re-enabled on the newly built adapter, and the share button is unlocked for a
        // new export.
        adapter.enableClick();
        isEnable=true;
        // Clearing the box drops any filter left over from before the screen was paused.
        etSearch.setText("");
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    /**
     * When HomePage is not marked active, it is launched with CLEAR_TOP and NEW_TASK and the host
     * activity finishes, in place of the normal back handling.
     */
    public void onBackPressed(){
        if (!HomePage.isActiveScreen) {
            Intent intent = new Intent(getContext(), HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        }else {
            super.onBackPressed();
        }
    }
    /**
     * Serializes the selection with Gson and writes it under a fixed file name at the path
     * SDCardManager returns, replacing any earlier export, then shares it. Any failure in building
     * the path, writing or sharing is only logged, and nothing is shared.
     */
    private void jsonFileWriter(JsonBookmarkList bookmarkJson){
        Gson gson = new Gson();
        String jsonInString = gson.toJson(bookmarkJson);
        File file =null;
        String filename = "quranbookmarks.txt";
        try {
            String filepath = SDCardManager.getmediastaus(filename);
            file = new File(filepath);
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            try {
                bw.write(jsonInString);
            } finally {
                // Closing in finally releases the file even when write throws.
                bw.close();
            }
            shareFile(file);
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
        }
    }
    /**
     * Sends the file as a text/plain stream attachment through a chooser. From API 24 a
     * FileProvider content URI is built with the app's provider authority, because file URIs
     * cannot be passed to other apps there; older versions use the plain file URI.
     */
    private void shareFile(File file) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI it is given.
        sharingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri =  FileProvider.getUriForFile(getContext(), "com.telnero.AlQuran.Translation.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share Document using"));
    }
    // Imports bookmarks from a shared JSON file opened with this app.
    private void setNewBookmark(Intent intent,String action){

        try {
            // Only ACTION_VIEW is handled, and of its schemes only content URIs are read and
            // imported.
            if (action.compareTo(Intent.ACTION_VIEW) == 0) {
                String scheme = intent.getScheme();
                ContentResolver resolver = this.getActivity().getContentResolver();

                if (scheme.compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                    Uri uri = intent.getData();
                    String name = getContentName(resolver, uri);
                    InputStream inputstream = resolver.openInputStream(uri);
                    String json;
                    try {
                        json = readInputStreamAsString(inputstream);
                    } finally {
                        // The stream is closed even if reading it fails.
                        inputstream.close();
                    }
                    Gson gson = new Gson();
                    // The JSON is parsed into the same JsonBookmarkList shape the export writes,
                    // so a file shared from this screen can be imported back.
                    JsonBookmarkList bookmarkList = gson.fromJson(json,JsonBookmarkList.class);
                    addBookmark(bookmarkList.getBookmarkList());

                } else if (scheme.compareTo(ContentResolver.SCHEME_FILE) == 0) {
                    Uri uri = intent.getData();
                    String name = uri.getLastPathSegment();

                    Log.v("tag", "File intent detected: " + action + " : " + intent.getDataString() + " : " + intent.getType() + " : " + name);
                    InputStream inputstream = resolver.openInputStream(uri);
                } else if (scheme.compareTo("http") == 0) {

                } else if (scheme.compareTo("ftp") == 0) {

                }
            }

        } catch (Exception e) {
            // Any failure, such as a null scheme, an unreadable stream or malformed JSON, is
            // logged and the import stops.
            Log.e("BOOKMARK_IMPORT", e.getMessage());
        }

    }
    /**
     * Reads the stream one byte at a time until read returns -1, buffering it all in memory, then
     * decodes it with the platform default charset. The caller owns the stream and closes it.
     */
    public String readInputStreamAsString(InputStream in)
            throws IOException {

        BufferedInputStream bis = new BufferedInputStream(in);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int result = bis.read();
        while(result != -1) {
            byte b = (byte)result;
            buf.write(b);
            result = bis.read();
        }
        return buf.toString();
    }

    /**
     * Queries the provider for the URI's display name and returns null when that column is absent;
     * try-with-resources closes the cursor.
     */
    private String getContentName(ContentResolver resolver, Uri uri){
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex >= 0) {
                return cursor.getString(nameIndex);
            } else {
                return null;
            }
        }
    }
    /**
     * Copies each imported entry's ids and numbers into a ReadAyatModel and inserts it with its
     * title. No duplicate check is made here, and the list is rebuilt from the database once all
     * entries are inserted.
     */
    private void addBookmark(List<Bookmark> bookmarkList){
        for(Bookmark bookmark : bookmarkList) {
            ReadAyatModel model = new ReadAyatModel();
            model.setAyatId(bookmark.getAyatId());
            model.setTarjumaId(bookmark.getTarjummaId());
            model.setGroupId(bookmark.getGroupId());
            model.setParaId(bookmark.getParaId());
            model.setAyatNumber(bookmark.getayatNumber());
            model.setSurahNumber(bookmark.getSurahId());
            Bookmark_download_DBHelper.inserBookmark(model, bookmark.getTitle());
        }
        setBookmarksInAdapter();
        adapter.notifyDataSetChanged();
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (requestCode == RequestPermissionCode) {

            // An empty result array means the permission request was cancelled.
            if (grantResults.length > 0) {

                boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;




            }
        }
    }
    /**
     * True only while WRITE_EXTERNAL_STORAGE is currently granted to the app.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
