/*
 * Lists the bookmarks returned by Bookmark_download_DBHelper.getTafseerAyat and lets the user
 * filter them by typed text. Each onResume re-reads the bookmarks, builds a fresh Bookmark_Adapter
 * and then clears the search box, and the TextWatcher on that box filters whichever adapter is
 * current. Import takes a viewed content URI, reads it to a string, parses it with Gson into a
 * JsonBookmarkList and inserts each entry before rebuilding the list. Export serializes a
 * JsonBookmarkList to a file named through SDCardManager and offers it in a share chooser. Two
 * helpers check and request WRITE_EXTERNAL_STORAGE under RequestPermissionCode.
 */
package com.telnero.AlQuran.Translation.fragments;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.AlQuran.Translation.R;
import com.telnero.AlQuran.Translation.Utilities.Bookmark_download_DBHelper;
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
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class TafseerAyat extends AlQuranFragment {


    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 1;

    TextView header_type;
    EditText etSearch;
    ArrayList<Bookmark> bookmarkList;
    RecyclerView bookmark_list;
    LinearLayoutManager manager;
    MainDBHelper helper;
    Bookmark_Adapter adapter;
    TextView no_ayat;
    LinearLayout search_layout;
    ImageView ibSearch;
    boolean isEnable = true;
    public static boolean click;

    @Override
    public void init() {
        super.init();
        ibSearch = rootView.findViewById(R.id.ibSearch);
        helper = MainDBHelper.getInstance(getContext());
        // The bookmark database is initialized here, before any bookmark is read from it.
        Bookmark_download_DBHelper.init(getContext());
        bookmark_list = rootView.findViewById(R.id.bookmark_list);
        etSearch = rootView.findViewById(R.id.etSearch);
        search_layout = rootView.findViewById(R.id.search_layout);
        search_layout.setVisibility(View.GONE);
        no_ayat = rootView.findViewById(R.id.no_ayat);
        no_ayat.setTypeface(TypeFace.get(getContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
        rootView.findViewById(R.id.btnShareBookmark).setVisibility(View.GONE);

        //adding TextWatcher on etSearch which will call on text change
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Bookmarks are re-read from the database on every text change and passed to
                // filter as the source list, so each filter works on the current rows.
                ArrayList<Bookmark> searchedBookmarkList = Bookmark_download_DBHelper.getTafseerAyat();
                if (!charSequence.toString().equals("")) {
                    // For non-empty text the icon becomes a cross; clearing the image resource
                    // lets the background drawable show through.
                    ibSearch.setImageResource(android.R.color.transparent);
                    ibSearch.setBackgroundResource(R.drawable.cross);
                    // filter gets the text, the fresh list and true; the click listener set just
                    // below is replaced on each such change, so it captures this text and list.
                    adapter.filter(charSequence.toString(), searchedBookmarkList, true);
                    // event for clicking the cross button

                    ibSearch.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The cross restores the search icon, resets the filter with false
                                // and then empties the box; that setText fires onTextChanged again
                                // with "", which runs the empty-text branch.
                                ibSearch.setImageResource(android.R.color.transparent);
                                ibSearch.setBackgroundResource(R.drawable.ic_search);
                                adapter.filter(charSequence.toString(), searchedBookmarkList, false);
                                etSearch.setText("");

                                //for analysis
                                Utils.setLogEventsForAnalysis(getContext(), "search_bookmark", new Bundle());
                            }
                        });
                    }else {
                        // Empty text, for example after the cross clears the box, restores the
                        // search icon and runs filter with false.
                        ibSearch.setImageResource(android.R.color.transparent);
                        ibSearch.setBackgroundResource(R.drawable.ic_search);
                        adapter.filter(charSequence.toString(), searchedBookmarkList, false);
                    }

                }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //for analysis
        Utils.setLogEventsForAnalysis(getContext(), "bookmark_at_start", new Bundle());

        //for analytics
        WatchFeature.getInstance(getActivity()).build("Bookmarks", 4, 1);
    }

    /**
     * Always builds and attaches a fresh adapter, which the search listener uses. The list is shown
     * only when there are bookmarks; otherwise the empty-state text is shown.
     */
    private void setBookmarksInAdapter() {
        bookmarkList = Bookmark_download_DBHelper.getTafseerAyat();
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        bookmark_list.setLayoutManager(manager);
        adapter = new Bookmark_Adapter(getContext(), bookmarkList);
        // With no bookmarks, the list is hidden and holds the new empty adapter.
        if (bookmarkList.size() != 0) {
            no_ayat.setVisibility(View.GONE);
            bookmark_list.setVisibility(View.VISIBLE);
            bookmark_list.setAdapter(adapter);

            //for analysis
            Utils.setLogEventsForAnalysis(getContext(), "list_bookmark", new Bundle());

        } else {
            no_ayat.setVisibility(View.VISIBLE);
            bookmark_list.setVisibility(View.GONE);
            bookmark_list.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().getIntent();
        // The adapter must exist before etSearch.setText below, because clearing the text fires
        // onTextChanged, which calls adapter.filter.
        setBookmarksInAdapter();

        isEnable = true;
        // Clearing the search on every resume drops any earlier filter and restores the search
        // icon through the empty-text branch.
        etSearch.setText("");
        //keep the soft keyboard hidden
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onBackPressed() {
        // When HomePage.isActiveScreen is false, back opens HomePage with CLEAR_TOP and NEW_TASK
        // and finishes this activity instead of using the default handling.
        if (!HomePage.isActiveScreen) {
            Intent intent = new Intent(getContext(), HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        } else {
            super.onBackPressed();
        }
    }

    private void jsonFileWriter(JsonBookmarkList list) {
        Gson gson = new Gson();
        // Gson turns the whole JsonBookmarkList into one JSON string before any file is opened.
        String jsonBookmarkList = gson.toJson(list);

            try {
                // SDCardManager supplies the full path for the file name, and FileWriter without
                // append overwrites any earlier export.
                String path = SDCardManager.getmediastaus("quranbookmarks.txt");
                File file = new File(path);
                Writer writer = new BufferedWriter(new FileWriter(file));
                // The inner finally closes the writer even when write fails; shareFile runs only
                // after a successful write, since any exception jumps to the catch.
                try {
                    writer.write(jsonBookmarkList);
                } finally {
                    writer.close();
                }
                shareFile(file);
            } catch (Exception e) {
                Log.e("ERROR",e.getMessage());
            }
    }



    private void shareFile(File file) {
        Intent intentShareList = new Intent(Intent.ACTION_SEND);
        Uri sharedUri;
        // Gives the receiving app read access to the shared URI.
        intentShareList.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sharedUri = FileProvider.getUriForFile(getContext(), "com.telnero.AlQuran.Translation.provider", file);
        } else {
            sharedUri = Uri.fromFile(file);
        }

        intentShareList.setType("text/plain");
        // The file is sent as an EXTRA_STREAM attachment typed text/plain, through a chooser.
        intentShareList.putExtra(Intent.EXTRA_STREAM, sharedUri);
        startActivity(Intent.createChooser(intentShareList, "Share Document using"));
    }

    private void setNewBookmark(Intent intent, String action) {
        try {
            // Only ACTION_VIEW intents are handled; any other action imports nothing.
            if (action.compareTo(Intent.ACTION_VIEW) == 0) {
                String scheme = intent.getScheme();
                ContentResolver resolver = getActivity().getContentResolver();

                // A content URI is read whole, parsed into a JsonBookmarkList and imported; a null
                // scheme, an unreadable stream or malformed JSON ends in the catch block before
                // anything is added.
                if (scheme.compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
                    Uri uri = intent.getData();
                    String name = getContentName(resolver, uri);

                    String text;
                    try (InputStream stream = resolver.openInputStream(uri)) {
                        text = readInputStreamAsString(stream);
                    }
                    Gson gson = new Gson();
                    JsonBookmarkList jsonBookmarkList = gson.fromJson(text, JsonBookmarkList.class);
                    addBookmark(jsonBookmarkList.getBookmarkList());
                } else if (scheme.compareTo(ContentResolver.SCHEME_FILE) == 0) {
                    Uri uri = intent.getData();
                    String name = uri.getLastPathSegment();
                    Log.v("tag", "File intent detected: " + action + " : " + intent.getDataString() + " : " + intent.getType() + " : " + name);
                    resolver.openInputStream(uri).close();
                } else if (scheme.compareTo("http") == 0) {
                } else if (scheme.compareTo("ftp") == 0) {
                }
            }
        } catch (Exception e) {
            Log.e("BookmarkImport",e.getMessage());
        }
    }

    /**
     * Copies the stream byte by byte into a buffer and decodes it with the platform default
     * charset, which is UTF-8 on Android; an empty stream yields "". It does not close the stream,
     * which the caller's try-with-resources does.
     */
    public String readInputStreamAsString(InputStream in)
            throws IOException {

        BufferedInputStream bis = new BufferedInputStream(in);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int result = bis.read(); result != -1; result = bis.read()) {
            // read returns 0 to 255, or -1 at the end, so the cast keeps the byte intact: 200
            // becomes (byte) -56 and is written back as 200.
            byte b = (byte)result;
            buf.write(b);
        }
        return buf.toString();
    }

    private String getContentName(ContentResolver resolver, Uri uri){
        // Queries all columns of the URI and returns its DISPLAY_NAME, or null when the provider
        // has no such column; try-with-resources closes the cursor.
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

    private void addBookmark(List<Bookmark> bookmarkList){
        ReadAyatModel readAyatModel;
        // Copies each imported bookmark's ids, ayat number and surah id into a ReadAyatModel and
        // inserts it with the bookmark's title.
        for (Bookmark bookmark : bookmarkList) {
            readAyatModel = new ReadAyatModel();
            readAyatModel.setAyatId(bookmark.getAyatId());
            readAyatModel.setTarjumaId(bookmark.getTarjummaId());
            readAyatModel.setGroupId(bookmark.getGroupId());
            readAyatModel.setParaId(bookmark.getParaId());
            readAyatModel.setAyatNumber(bookmark.getayatNumber());
            readAyatModel.setSurahNumber(bookmark.getSurahId());
            Bookmark_download_DBHelper.inserBookmark(readAyatModel, bookmark.getTitle());
        }
        // The list and adapter are rebuilt from the database after all inserts so the imported
        // rows appear; an empty import still refreshes the list.
        setBookmarksInAdapter();
        adapter.notifyDataSetChanged();
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case RequestPermissionCode:
                // One permission is requested, so only grantResults[0] is checked; an empty array
                // means the request was interrupted.
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] ==
                            PackageManager.PERMISSION_GRANTED;

                }
                break;
        }
    }

    public boolean checkPermission() {
        int StoragePermissionResult = ContextCompat.checkSelfPermission(getContext(),
                WRITE_EXTERNAL_STORAGE);
        return StoragePermissionResult == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int getLayout() {
        return R.layout.alquran_fragment;
    }
}
