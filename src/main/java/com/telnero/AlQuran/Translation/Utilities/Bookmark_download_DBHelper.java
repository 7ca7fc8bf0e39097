/*
 * Stores ayat bookmarks and favourite surahs in a local SQLite file and exposes them mostly
 * through static methods. init must run first, because getDatabase reads the static helper field
 * without a null check, and the helper only opens or creates the file on the first getDatabase
 * call. Every kind of bookmark goes into the one book_mark table and is told apart by
 * bookmark_type: NULL for plain bookmarks, 'arabic', 'translation', or a single 'lastseen' row.
 * Favourites live in the favorite table, where a row is never deleted but has its isFav flag
 * flipped between 1 and 0. Integer ids are concatenated straight into SQL text, while string
 * values are passed as bound arguments.
 */
package com.telnero.AlQuran.Translation.Utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.AlQuran.Translation.model.Surah;

import java.util.ArrayList;
import java.util.List;

/**
 * The private constructor blocks instances from outside, so callers reach the data through the
 * static methods, all of which share one helper and one open database.
 */
public class Bookmark_download_DBHelper {
    private static final String TAFSEER_BOOKMARK = "tafseer_bookmark";
    private static final String KEY_SURAH_PARA_ID = "surahParaId";
    private static final String KEY_BOOKMARK_NAME = "bookmarkName";
    private static final String KEY_BOOKMARK_TYPE = "bookmark_type";
    private static final String KEY_NAME = "name";
    private static final String KEY_COLOR = "color";
    private static final String KEY_SCROLL_POSITION = "scrollPosition";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE_NAME = "titleName";
    private static final String KEY_AYAT_NUMBER = "ayatNumber";
    private static final String KEY_AYAT_ID = "ayatId";
    private static final String KEY_PARA_ID = "paraId";
    private static final String KEY_TAFSEER_ID = "tafseerId";
    private static final String KEY_TAFSEER_TYPE = "tafseerType";
    private static final String KEY_GROUP_ID = "groupId";
    /**
     * Both the download and bookmark keys name the autoincrement primary key column "Id".
     */
    private static final String KEY_BOOKMARK_ID = "Id";
    private static final String KEY_TARJUMA_ID = "tarjumaId";
    private static final String KEY_SURAH_ID = "surahId";
    /**
     * KEY_SURAH_ID and KEY_SURAHID hold the same column name, so either one selects the same
     * surahId column.
     */
    private static final String KEY_SURAHID = "surahId";
    private static final String LOG_TAG = Bookmark_download_DBHelper.class.getSimpleName();
    /**
     * File name handed to SQLiteOpenHelper; the file sits in the app's private databases folder.
     */
    private static final String DATABASE_NAME = "bookmarkdownlod";
    private static final String KEY_SURAHNAME = "surahName";
    private static final String TABLE_DOWNLOAD = "table_downlaod";
    private static final String KEY_DOWNLOAD_ID = "Id";
    private static final String TABLE_BOOKMARK = "book_mark";
    private static String[] DOWNLOAD_COLUMNS = {KEY_DOWNLOAD_ID, KEY_SURAHNAME, KEY_SURAH_ID};
    private static String[] BOOKMARK_COLUMNS = {KEY_BOOKMARK_ID, KEY_AYAT_ID, KEY_PARA_ID, KEY_SURAHID, KEY_TAFSEER_ID, KEY_TAFSEER_TYPE, KEY_AYAT_NUMBER,KEY_GROUP_ID,KEY_TARJUMA_ID};
    /**
     * The tables executeTableUpdateStatements drops. favorite is not in this list, so that method
     * leaves the favourites in place.
     */
    private static final String[] ALL_TABLES = {TABLE_DOWNLOAD, TABLE_BOOKMARK};

   /**
    * Every kind of bookmark shares this schema. ayatNumber is a text column while the other ids
    * are integers, and tarjumaId, tafseerType, type and scrollPosition together with bookmark_type
    * decide which lookups match a row.
    */
   private static final String CREATE_BOOKMARK_TABLE = "create table book_mark(Id integer primary key autoincrement, ayatId integer, paraId integer,surahId integer,tafseerId integer,tafseerType integer, ayatNumber text, groupId integer, titleName text, type text, scrollPosition integer,color integer,name text,bookmark_type text,tarjumaId integer );";
    private static final String CREATE_TAFSEER_BOOKMARK_TABLE = "create table tafseer_bookmark(Id integer primary key autoincrement, surahParaId integer, type text,name text,bookmarkName text,scrollPosition integer,color integer);";

    //download
    private static final String CREATE_DOWNLOAD_TABLE = "create download table table_downlaod(Id integer primary key autoincrement, surahName text not null, surahId integer not null );";

    /*----------------------------------------FAVORITE TABLE STRUCTURE----------------------------------------*/
    private static final String TABLE_FAV = "favorite";

    private static final String KEY_FAV_ID = "id";
    private static final String KEY_FAV_SURAHID = "surahId";
    private static final String KEY_FAV_SEARCH_SURAH_NAME = "searchSurahName";
    private static final String KEY_FAV_SEARCH_SURAH_NO = "searchSurahNo";
    private static final String KEY_FAV_SEARCH_SURAH_TOTAL_AYAT = "searchSurahTotalAyat";

    /**
     * isFav holds 1 or 0. setFav flips it and never deletes a row, so a surah keeps its row once
     * it has been marked.
     */
    private static final String CREATE_FAVORITE_TABLE = "create table favorite(id integer primary key autoincrement, surahId integer, searchSurahName text, searchSurahNo integer, searchSurahTotalAyat integer, isFav integer );";

    /**
     * onUpgrade adds its five bookmark columns only when the target version is this value, 4.
     */
    private static final int DATABASE_VERSION = 4;
    /**
     * A single helper shared by every call. It is null until init runs, and getDatabase
     * dereferences it, so any data method called before init throws a NullPointerException.
     */
    private static DatabaseHelper database;
    private static final String KEY_ISFAV = "isFav";
    MainDBHelper helper;

    /**
     * With no instances created outside this class, the static methods are the entry points.
     */
    private Bookmark_download_DBHelper() {
    }

    /**
     * initialize DB
     *
     * @param context context of application
     */
    public static void init(Context context) {
        // The outer check skips the lock once the helper exists. The inner check stops two threads
        // that both saw null from each building a helper. A later call with another context is
        // ignored, so the first context is the one kept for Utils.getExplanationType.
        if (database == null) {
            synchronized (Bookmark_download_DBHelper.class) {
                if (database == null) {
                    // Building the helper does not open the file. The first getWritableDatabase
                    // call opens it and runs onCreate or onUpgrade.
                    database = new DatabaseHelper(context);
                }
            }
        }
    }

    /**
     * check database is initialize or not
     *
     * @return true if initialize else false
     */

    public static boolean isDatabaseAvailable() {
        // Reports only whether init has run. It does not show whether the file can be opened.
        return database != null;
    }

    /**
     * Creates book_mark alone. The favorite table is created only in onCreate.
     */
    private static void executeTableCreateStatements(SQLiteDatabase database) {
        database.execSQL(CREATE_BOOKMARK_TABLE);

    }

    /**
     * Drops every table in ALL_TABLES, then rebuilds book_mark, so all bookmark rows are lost
     * while favorite stays as it is.
     */
    private static void executeTableUpdateStatements(SQLiteDatabase database) {
        for (String table : ALL_TABLES) {
            database.execSQL("DROP TABLE IF EXISTS " + table);
        }
        executeTableCreateStatements(database);
    }

    /**
     * Synchronized on the class, so two threads cannot open the file at once. getWritableDatabase
     * hands back the already open database on later calls and reopens it if one of the delete
     * methods has closed it.
     */
    private static synchronized SQLiteDatabase getDatabase() throws SQLException {
        return database.getWritableDatabase();
    }


/*----------------------------------- FAVORITE SURAH CODE START-----------------------------------*/
    public static Boolean checkBookMark_Ayat(int ayatId, int tarjumaId) {
        SQLiteDatabase database = getDatabase();
        // Matches plain bookmarks only, because bookmark_type IS NULL holds for rows from
        // inserBookmark. Rows with a type set, such as 'arabic' or 'translation' for the same
        // ayat, do not count here.
        Cursor cursor = database.rawQuery("select * from " + TABLE_BOOKMARK + " where " + TABLE_BOOKMARK + "." + KEY_TARJUMA_ID + " = " + tarjumaId + " and " + TABLE_BOOKMARK + "." + KEY_AYAT_ID + " = " + ayatId + " and bookmark_type IS  NULL", null);
        // Any matching row gives true. Duplicates are not expected, since inserBookmark refuses to
        // insert a second plain row for the same pair.
        Boolean isBookmark = cursor.getCount() > 0 ? true : false;
        cursor.close();
        return isBookmark;

    }

    /**
     * Returns 1 when a row for the surah has isFav 1, and 0 otherwise. The query already filters
     * on isFav = 1, so the value read back is always 1. For example, surah 36 whose flag was
     * toggled to 0 gives 0 through the else branch.
     */
    public static int checkIsSurahFav(int surahId) {
        SQLiteDatabase database = getDatabase();
        Cursor cursor = database.rawQuery("select * from " + TABLE_FAV + " where " + KEY_ISFAV + " = 1 and " + KEY_FAV_SURAHID + " = " + surahId, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int result = cursor.getInt(cursor.getColumnIndex(KEY_ISFAV));
            cursor.close();
            return result;
        } else {
            cursor.close();
            return 0;
        }

    }

    /**
     * Lists every surah currently marked as favourite, ordered by surahId ascending, and gives an
     * empty list when there are none. Only id, name and flag are filled in on each Surah.
     */
    public static ArrayList<Surah> checkIsSurahFav() {
        SQLiteDatabase database = getDatabase();

        ArrayList<Surah> surahList = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + TABLE_FAV + " where " + KEY_ISFAV + " = 1 order by " + KEY_FAV_SURAHID + " ASC ", null);

        if (cursor.moveToFirst()) {
            do {
                Surah surah = new Surah();
                surah.setSurahId(cursor.getInt(cursor.getColumnIndex(KEY_FAV_SURAHID)));
                surah.setSurahName(cursor.getString(cursor.getColumnIndex(KEY_FAV_SEARCH_SURAH_NAME)));
                surah.setIsfav(cursor.getInt(cursor.getColumnIndex(KEY_ISFAV)));
                surahList.add(surah);

            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return surahList;
    }

    /**
     * The existing row is found by surahId whatever its flag. A stored flag other than 0 or 1
     * leaves the row alone and returns 0. SurahName is saved only by the first insert, so a later
     * toggle keeps the name stored then. The searchSurahNo and searchSurahTotalAyat columns stay
     * null for rows made here.
     */
    public static int setFav(int SurahId, String SurahName) {
        /*
        Toggles the favorite flag of an existing surah row, or inserts a new row marked as favorite.
        Returns 1 when the surah ends up as favorite, otherwise 0.
        */
        SQLiteDatabase db = getDatabase();
        ContentValues cv = new ContentValues();
        // No isFav filter here, so a row that was unmarked earlier is found and set back to 1
        // instead of getting a second row.
        Cursor cursor = db.rawQuery("select * from " + TABLE_FAV + " where " + " " + KEY_FAV_SURAHID + " = " + SurahId, null);
        int result = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int is_fav = cursor.getInt(cursor.getColumnIndex(KEY_ISFAV));
            if (is_fav == 1) {
                cv.put(KEY_ISFAV, 0);
                // The update matches every row with this surahId, although only the first row's
                // flag was read.
                db.update(TABLE_FAV, cv, KEY_FAV_SURAHID + " = ?", new String[]{String.valueOf(SurahId)});
            } else if (is_fav == 0) {
                cv.put(KEY_ISFAV, 1);
                db.update(TABLE_FAV, cv, KEY_FAV_SURAHID + " = ?", new String[]{String.valueOf(SurahId)});
                result = 1;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put(KEY_FAV_SURAHID, SurahId);
            values.put(KEY_FAV_SEARCH_SURAH_NAME, SurahName);
            values.put(KEY_ISFAV, 1);
            long id = db.insert(TABLE_FAV, null, values);
            result = 1;
            Log.d("INsert", String.valueOf(id));
        }
        cursor.close();
        return result;
    }

    /*----------------------------------- FAVORITE SURAH CODE END-----------------------------------*/


    /*----------------------------------- Bookmark Code Start-----------------------------------*/

    public static void inserBookmark(ReadAyatModel readAyatModel, String surahname) {
        SQLiteDatabase database = getDatabase();
        // bookmark_type is never put, so the row is stored with NULL and counts as a plain
        // bookmark for checkBookMark_Ayat and getBookmarkData. type, name, color and
        // scrollPosition also stay null.
        ContentValues cv = new ContentValues();
        cv.put(KEY_AYAT_ID, readAyatModel.getAyatId());
        cv.put(KEY_TARJUMA_ID, readAyatModel.getTarjummaId());
        cv.put(KEY_PARA_ID, readAyatModel.getParaId());
        cv.put(KEY_SURAHID, readAyatModel.getSurahNumber());

        cv.put("ayatNumber", readAyatModel.getAyatNumber());

        // Reads the context kept by DatabaseHelper, which is the first context passed to init.
        int explanationType = Utils.getExplanationType(Bookmark_download_DBHelper.database.context);
        cv.put("tafseerType", explanationType);
        cv.put("groupId", readAyatModel.getGroupId());
        // The surah name given by the caller is stored in titleName, which the list readers return
        // as the bookmark title.
        cv.put(KEY_TITLE_NAME, surahname);

        // The duplicate check matches on tarjumaId and ayatId among plain bookmarks, whose
        // bookmark_type is NULL, so only an existing plain bookmark stops this insert.
        String select = "select * from " + TABLE_BOOKMARK + " where " + TABLE_BOOKMARK + "." + KEY_TARJUMA_ID + " = " + readAyatModel.getTarjummaId() + " and " + TABLE_BOOKMARK + "." + KEY_AYAT_ID + " = " + readAyatModel.getAyatId() + " and bookmark_type IS NULL";
        Cursor cursor = database.rawQuery(select, null);
        if (cursor.getCount() > 0) {
            Log.d("Not INsert", String.valueOf(readAyatModel.getTarjummaId()) + " and " + readAyatModel.getAyatId());
        } else {
            // insert returns the new row id, or -1 when it fails. Either way the value is only
            // logged.
            long id = database.insert(TABLE_BOOKMARK, null, cv);
            Log.d("INsert", String.valueOf(id));
        }
        cursor.close();
    }

    /**
     * Toggles an 'arabic' bookmark. If a row matches the ayat, type and scroll position, the
     * 'arabic' rows for that ayat and type are deleted at every scroll position and "delete" is
     * returned. Otherwise a row is inserted and "insert" is returned. null comes back when nothing
     * changed. tarjumaId and tafseerType are not stored, so these rows never match the translation
     * lookups. For example, ayatid 12, type "note", scroll 3 inserts on the first call and deletes
     * on the second.
     */
    public static String insertQuranListBookmark(ReadAyatModel readAyatModel, int ayatNumber, int ayatid, String type, int color, String name, int scrollPosition, String bookmarkType) {
        String operation = null;
        SQLiteDatabase database = getDatabase();
        long id = 0;
        ContentValues cv = new ContentValues();
        cv.put("type", type);
        cv.put(KEY_AYAT_ID, ayatid);
        // Para and surah come from readAyatModel, but the ayat id and number come from the
        // separate ayatid and ayatNumber arguments.
        cv.put(KEY_PARA_ID, readAyatModel.getParaId());
        cv.put(KEY_SURAHID, readAyatModel.getSurahNumber());
        cv.put("ayatNumber", ayatNumber);

        cv.put("groupId", readAyatModel.getGroupId());

        String sql = "";
        cv.put(KEY_BOOKMARK_TYPE, bookmarkType);
        cv.put(KEY_NAME, name);
        cv.put(KEY_SCROLL_POSITION, scrollPosition);
        cv.put(KEY_COLOR, color);
        // The lookup always uses 'arabic', whatever bookmarkType holds. A later call finds the
        // stored row only when it was saved with bookmarkType "arabic".
        sql = "Select * from " + TABLE_BOOKMARK + " where " + KEY_AYAT_ID + " = " + ayatid + " and bookmark_type   = 'arabic'  AND " + KEY_TYPE + " = ? and " + KEY_SCROLL_POSITION + " = " + scrollPosition;


        // The caller's type string is bound to the single placeholder, while ayatid and
        // scrollPosition are already part of the SQL text.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(type)});

        if (cursor.getCount() > 0) {
            // The delete leaves out scrollPosition, so it can remove more rows than the lookup
            // matched.
            int i1 = database.delete(TABLE_BOOKMARK, KEY_AYAT_ID + " = ? AND " + KEY_TYPE + " = ? AND " + KEY_BOOKMARK_TYPE + " = ? "
                    , new String[]{String.valueOf(ayatid), String.valueOf(type), "arabic"});

            if (i1 > 0) {
                operation = "delete";
            }
        } else {
            id = database.insert(TABLE_BOOKMARK, null, cv);
            Log.d("HSN", "INSERT TAFSEER BOOKMARK LIST " + id);
            if (id > 0) {
                operation = "insert";
            }
        }
        cursor.close();

        return operation;

    }

    /**
     * Returns 1 when any 'arabic' row exists for this ayat and type at any scroll position, and 0
     * otherwise, so callers get a flag, not a count.
     */
    public static long CheckQuranListBookmark(int ayatId, String type) {
        SQLiteDatabase database = getDatabase();
        String s1 = "";

        s1 = "Select * from " + TABLE_BOOKMARK + " where " + KEY_AYAT_ID + " = " + ayatId + " and bookmark_type   = 'arabic'  AND " + KEY_TYPE + " = ?";


        Cursor rawQuery = database.rawQuery(s1, new String[]{String.valueOf(type)});
        long res = 0;
        if (rawQuery.getCount() > 0) {
            res = 1;
        }
        rawQuery.close();


        return res;
    }

    /**
     * Only readAyatModel, type and scrollPosition affect the result. The other arguments are
     * unused. The filter is the same as the non-lastseen lookup in insertTafseerListBookmark, so a
     * 1 here means that insert would add nothing.
     */
    public static long CheckTafseerListBookmark(ReadAyatModel readAyatModel, int ayatNumber, String type, int color, String name, int scrollPosition, String bookmarkType) {
        SQLiteDatabase database = getDatabase();
        String s1 = "";


        // tafseerType IS NOT NULL leaves out rows written by insertQuranListBookmark, which never
        // set that column.
        s1 = "Select * from " + TABLE_BOOKMARK + " where " + KEY_AYAT_ID + " = " + readAyatModel.getAyatId() + " and tafseerType IS NOT NULL  AND " + KEY_TARJUMA_ID + " = " + readAyatModel.getTarjummaId() + " AND " + KEY_TYPE + " = ? and " + KEY_SCROLL_POSITION + " = " + scrollPosition + " and  bookmark_type = 'translation'";


        Cursor rawQuery = database.rawQuery(s1, new String[]{String.valueOf(type)});
        long res = 0;
        if (rawQuery.getCount() > 0) {
            res = 1;
        }
        rawQuery.close();


        return res;
    }

    /**
     * bookmarkType must not be null, because equals is called on it. For "lastseen" there is meant
     * to be one shared row: if one exists, every lastseen row is overwritten with these values and
     * the count of rows updated is returned; if none exists, a row is inserted and its id is
     * returned. For any other type, a matching translation row makes the call return 0 with no
     * change. Otherwise a row is inserted and its id, or -1 on failure, is returned.
     */
    public static long insertTafseerListBookmark(ReadAyatModel readAyatModel, int ayatNumber, String type, int color, String name, int scrollPosition, String bookmarkType) {

        SQLiteDatabase database = getDatabase();
        long id = 0;
        ContentValues cv = new ContentValues();
        cv.put("type", type);
        cv.put(KEY_AYAT_ID, readAyatModel.getAyatId());
        cv.put(KEY_TARJUMA_ID, readAyatModel.getTarjummaId());
        cv.put(KEY_PARA_ID, readAyatModel.getParaId());
        cv.put(KEY_SURAHID, readAyatModel.getSurahNumber());
        cv.put("ayatNumber", readAyatModel.getAyatNumber());

        /* Store Type of Tafseer*/
        int explanationType = Utils.getExplanationType(Bookmark_download_DBHelper.database.context);
        cv.put("tafseerType", explanationType);
        cv.put("groupId", readAyatModel.getGroupId());

        String sql = "";
        // The lastseen query has no placeholder, so it takes null arguments.
        String[] args = null;
        cv.put(KEY_BOOKMARK_TYPE, bookmarkType);
        cv.put(KEY_NAME, name);
        cv.put(KEY_SCROLL_POSITION, scrollPosition);
        cv.put(KEY_COLOR, color);

        if (bookmarkType.equals("lastseen")) {
            sql = "Select * from " + TABLE_BOOKMARK + " where bookmark_type = 'lastseen'";
        } else {
            // The duplicate check always uses 'translation', so a row saved with some other
            // bookmarkType is never matched by this lookup.
            sql = "Select * from " + TABLE_BOOKMARK + " where " + KEY_AYAT_ID + " = " + readAyatModel.getAyatId() + " and tafseerType IS NOT NULL  AND " + KEY_TARJUMA_ID + " = " + readAyatModel.getTarjummaId() + " AND " + KEY_TYPE + " = ? and " + KEY_SCROLL_POSITION + " = " + scrollPosition + " and  bookmark_type = 'translation'";
            args = new String[]{String.valueOf(type)};
        }

        Cursor cursor = database.rawQuery(sql, args);

        if (cursor.getCount() > 0) {
            if (bookmarkType.equals("lastseen")) {
                // The lastseen row is matched by its type alone, so its ayat, scroll position and
                // other fields all move to the newly read place.
                id = database.update(TABLE_BOOKMARK, cv, KEY_BOOKMARK_TYPE + " = ?  ", new String[]{String.valueOf(bookmarkType)});
            }
        } else {
            id = database.insert(TABLE_BOOKMARK, null, cv);
            Log.d("HSN", "INSERT TAFSEER BOOKMARK LIST " + id);
        }
        cursor.close();

        return id;

    }

    public List<Bookmark> getTafseerListBookmark() {
        SQLiteDatabase database = getDatabase();
        String selectQuery = "Select * from book_mark";
        List<Bookmark> bookmarkList = new ArrayList<>();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Bookmark bookmark = new Bookmark();
                int tafseerId = cursor.getInt(cursor.getColumnIndex(KEY_SURAH_PARA_ID));
                bookmark.settafseerId(tafseerId);
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                bookmark.setTitle(name);
                int color = cursor.getInt(cursor.getColumnIndex(KEY_COLOR));
                bookmark.setColor(color);
                String bookmarkName = cursor.getString(cursor.getColumnIndex(KEY_BOOKMARK_NAME));
                bookmark.setBookmarkName(bookmarkName);
                String type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
                bookmark.setType(type);
                int scrollPosition = cursor.getInt(cursor.getColumnIndex(KEY_SCROLL_POSITION));
                bookmark.setScrollPosition(scrollPosition);
                bookmarkList.add(bookmark);
            }
            while (cursor.moveToNext());
        }
        return bookmarkList;

    }

    /**
     * Writes one Bookmark with its own bookmark_type unless a row with the same tarjumaId, ayatId
     * and type exists. It stores the fields that getBookmarkDataForBackUp reads, except color,
     * which is not put here.
     */
    public static void addBookmark(Bookmark bookmark) {
        SQLiteDatabase database = getDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_AYAT_ID, bookmark.getAyatId());
        cv.put(KEY_TARJUMA_ID, bookmark.getTarjummaId());
        cv.put(KEY_PARA_ID, bookmark.getParaId());
        cv.put(KEY_SURAHID, bookmark.getSurahId());
        cv.put(KEY_AYAT_NUMBER, bookmark.getayatNumber());
        cv.put(KEY_TAFSEER_TYPE, bookmark.getTafseerType());
        cv.put(KEY_GROUP_ID, bookmark.getGroupId());
        cv.put(KEY_TITLE_NAME, bookmark.getTitle());
        cv.put(KEY_SCROLL_POSITION, bookmark.getScrollPosition());
        // The type column is filled from isType() on the Bookmark.
        cv.put(KEY_TYPE, bookmark.isType());
        cv.put(KEY_NAME, bookmark.getName());
        cv.put(KEY_BOOKMARK_TYPE, bookmark.getBookmarkType());
        // tarjumaId and ayatId are concatenated into the SQL text, while the bookmark type is
        // bound through the placeholder.
        String select = "select * from " + TABLE_BOOKMARK + " where " + TABLE_BOOKMARK + "." + KEY_TARJUMA_ID + " = " + bookmark.getTarjummaId() + " and " + TABLE_BOOKMARK + "." + KEY_AYAT_ID + " = " + bookmark.getAyatId() + " AND bookmark_type = ?";
        Cursor cursor = database.rawQuery(select, new String[]{String.valueOf(bookmark.getBookmarkType())});
        if (cursor.getCount() > 0) {
            Log.d("Already", String.valueOf(bookmark.getTarjummaId()) + " and " + bookmark.getAyatId());
        } else {
            long b = database.insert(TABLE_BOOKMARK, null, cv);
            Log.d("Add", String.valueOf(b));
        }
        cursor.close();
    }

    /**
     * Deletes every row for this ayat and translation pair, whatever its bookmark_type, so plain,
     * translation and lastseen rows all go. Returns the number of rows removed. The database is
     * then closed, and the next getDatabase call reopens it.
     */
    public static int delBookmark(int ayatId, int tarjumaId) {
        SQLiteDatabase database = getDatabase();
        int i = database.delete(TABLE_BOOKMARK, KEY_AYAT_ID + " = ? AND " + KEY_TARJUMA_ID + " = ? "
                , new String[]{String.valueOf(ayatId), String.valueOf(tarjumaId)});
        database.close();
        return i;

    }

    /**
     * Deletes by primary key, so it returns 1 when the row existed and 0 otherwise. The ids come
     * from getBookmarkData, getTafseerAyat and getBookmarkAyat.
     */
    public static int delBookmark(int id) {
        SQLiteDatabase database = getDatabase();

        int i = database.delete(TABLE_BOOKMARK, KEY_BOOKMARK_ID + " = ? "
                , new String[]{String.valueOf(id)});
        database.close();
        return i;

    }

    /**
     * Matches type, ayat, scroll position and translation id across every bookmark_type, and
     * returns the number of rows deleted.
     */
    public static int delAyatBookmark(int ayatId, String type, int scrollPosition, int tarjumaId) {
        SQLiteDatabase database = getDatabase();
        int i = database.delete(TABLE_BOOKMARK, KEY_TYPE + " = ? AND "
                        + KEY_AYAT_ID + " = ? AND " + KEY_SCROLL_POSITION + " = ? AND " + KEY_TARJUMA_ID + " = ? "
                , new String[]{String.valueOf(type), String.valueOf(ayatId), String.valueOf(scrollPosition), String.valueOf(tarjumaId)});

        database.close();
        return i;

    }

    /**
     * Like delAyatBookmark without the translation id, so it removes matching rows of every
     * translation and every bookmark_type.
     */
    public static int delQuranAyatBookmark(int ayatId, String type, int scrollPosition) {
        SQLiteDatabase database = getDatabase();
        int i = database.delete(TABLE_BOOKMARK, KEY_TYPE + " = ? AND "
                        + KEY_AYAT_ID + " = ? AND " + KEY_SCROLL_POSITION + " = ? "
                , new String[]{String.valueOf(type), String.valueOf(ayatId), String.valueOf(scrollPosition)});

        database.close();
        return i;

    }

    /**
     * Returns every kind of bookmark, newest Id first, for backup. The Id column is not copied
     * into the objects, so the rows can be written back with addBookmark, which lets new ids be
     * assigned.
     */
    public static ArrayList<Bookmark> getBookmarkDataForBackUp() {
        SQLiteDatabase database = getDatabase();
        // ayatNumber has text affinity, so SQLite compares it with the literal 0 as the text "0".
        // A row whose number is stored as "0" is kept only when its surahId is 1. For example,
        // ayatNumber "0" with surahId 2 is left out, and with surahId 1 it is kept.
        String selectQuery = "Select * from " + TABLE_BOOKMARK +" Where ayatNumber != 0 OR  (ayatNumber == 0 AND surahId == 1) ";
        selectQuery += " order by " + KEY_BOOKMARK_ID + " desc ";
        ArrayList<Bookmark> bookmarkList = new ArrayList<>();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Bookmark bookmark = new Bookmark();
                bookmark.setayatId(cursor.getInt(cursor.getColumnIndex(KEY_AYAT_ID)))

                        .setparaId(cursor.getInt(cursor.getColumnIndex(KEY_PARA_ID)))
                        .setsurahId(cursor.getInt(cursor.getColumnIndex(KEY_SURAHID)))
                        .settafseerType(cursor.getInt(cursor.getColumnIndex(KEY_TAFSEER_TYPE)))
                        .setayatNumber(cursor.getString(cursor.getColumnIndex(KEY_AYAT_NUMBER)))
                        .setTarjumaId(cursor.getInt(cursor.getColumnIndex(KEY_TARJUMA_ID)))
                        .setGroupid(cursor.getInt(cursor.getColumnIndex(KEY_GROUP_ID)))
                        .setScrollPosition(cursor.getInt(cursor.getColumnIndex(KEY_SCROLL_POSITION)))
                        .setBookmarkType(cursor.getString(cursor.getColumnIndex(KEY_BOOKMARK_TYPE)))
                        .setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)))
                        .setColor(cursor.getInt(cursor.getColumnIndex(KEY_COLOR)))
                        .setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)))
                        .setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE_NAME)));


                // Add bookmark to bookmark list for further use

                bookmarkList.add(bookmark);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bookmarkList;
    }

    /**
     * Lists plain bookmarks only, where bookmark_type is NULL, with the same ayatNumber filter and
     * newest first. Id is set so an entry can be removed with delBookmark(int). type and color are
     * not read.
     */
    public static ArrayList<Bookmark> getBookmarkData() {
        SQLiteDatabase database = getDatabase();
        String selectQuery = "Select * from " + TABLE_BOOKMARK +" Where bookmark_type IS NULL AND (ayatNumber != 0 OR  (ayatNumber == 0 AND surahId == 1)) ";
        selectQuery += " order by " + KEY_BOOKMARK_ID + " desc ";
        ArrayList<Bookmark> bookmarkList = new ArrayList<>();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Bookmark bookmark = new Bookmark();
                bookmark.setayatId(cursor.getInt(cursor.getColumnIndex(KEY_AYAT_ID)))
                        .setId(cursor.getInt(cursor.getColumnIndex(KEY_BOOKMARK_ID)))
                        .setparaId(cursor.getInt(cursor.getColumnIndex(KEY_PARA_ID)))
                        .setsurahId(cursor.getInt(cursor.getColumnIndex(KEY_SURAHID)))
                        .settafseerType(cursor.getInt(cursor.getColumnIndex(KEY_TAFSEER_TYPE)))
                        .setayatNumber(cursor.getString(cursor.getColumnIndex(KEY_AYAT_NUMBER)))
                        .setTarjumaId(cursor.getInt(cursor.getColumnIndex(KEY_TARJUMA_ID)))
                        .setGroupid(cursor.getInt(cursor.getColumnIndex(KEY_GROUP_ID)))
                        .setScrollPosition(cursor.getInt(cursor.getColumnIndex(KEY_SCROLL_POSITION)))
                        .setBookmarkType(cursor.getString(cursor.getColumnIndex(KEY_BOOKMARK_TYPE)))
                        .setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)))
                        .setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE_NAME)));

                // Add bookmark to bookmark list for further use

                bookmarkList.add(bookmark);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bookmarkList;
    }

    /**
     * Lists 'translation' bookmarks with the same ayatNumber filter, newest first, including Id,
     * type and color.
     */
    public static ArrayList<Bookmark> getTafseerAyat() {
        SQLiteDatabase database = getDatabase();
        String selectQuery = "Select * from " + TABLE_BOOKMARK + " Where bookmark_type= 'translation' AND (ayatNumber != 0 OR  (ayatNumber == 0 AND surahId == 1) )";
        selectQuery += " order by " + KEY_BOOKMARK_ID + " desc ";
        ArrayList<Bookmark> bookmarkList = new ArrayList<>();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Bookmark bookmark = new Bookmark();
                bookmark.setayatId(cursor.getInt(cursor.getColumnIndex(KEY_AYAT_ID)))
                        .setId(cursor.getInt(cursor.getColumnIndex(KEY_BOOKMARK_ID)))
                        .setparaId(cursor.getInt(cursor.getColumnIndex(KEY_PARA_ID)))
                        .setsurahId(cursor.getInt(cursor.getColumnIndex(KEY_SURAHID)))
                        .settafseerType(cursor.getInt(cursor.getColumnIndex(KEY_TAFSEER_TYPE)))
                        .setayatNumber(cursor.getString(cursor.getColumnIndex(KEY_AYAT_NUMBER)))
                        .setTarjumaId(cursor.getInt(cursor.getColumnIndex(KEY_TARJUMA_ID)))
                        .setGroupid(cursor.getInt(cursor.getColumnIndex(KEY_GROUP_ID)))
                        .setScrollPosition(cursor.getInt(cursor.getColumnIndex(KEY_SCROLL_POSITION)))
                        .setBookmarkType(cursor.getString(cursor.getColumnIndex(KEY_BOOKMARK_TYPE)))
                        .setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)))
                        .setColor(cursor.getInt(cursor.getColumnIndex(KEY_COLOR)))
                        .setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)))
                        .setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE_NAME)));


                // Add bookmark to bookmark list for further use

                bookmarkList.add(bookmark);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bookmarkList;
    }

    /**
     * Lists 'arabic' bookmarks ordered by ayatId descending, not by insertion. There is no
     * ayatNumber filter, and bookmark_type is not copied into the objects.
     */
    public static ArrayList<Bookmark> getBookmarkAyat() {
        SQLiteDatabase database = getDatabase();
        String selectQuery = "select * from " + TABLE_BOOKMARK + " where bookmark_type = 'arabic' ";
        selectQuery += " order by " + KEY_AYAT_ID + " desc  ";
        ArrayList<Bookmark> bookmarkList = new ArrayList<>();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Bookmark bookmark = new Bookmark();
                bookmark.setayatId(cursor.getInt(cursor.getColumnIndex(KEY_AYAT_ID)))
                        .setId(cursor.getInt(cursor.getColumnIndex(KEY_BOOKMARK_ID)))
                        .setparaId(cursor.getInt(cursor.getColumnIndex(KEY_PARA_ID)))
                        .setsurahId(cursor.getInt(cursor.getColumnIndex(KEY_SURAHID)))
                        .settafseerType(cursor.getInt(cursor.getColumnIndex(KEY_TAFSEER_TYPE)))
                        .setayatNumber(cursor.getString(cursor.getColumnIndex(KEY_AYAT_NUMBER)))
                        .setTarjumaId(cursor.getInt(cursor.getColumnIndex(KEY_TARJUMA_ID)))
                        .setGroupid(cursor.getInt(cursor.getColumnIndex(KEY_GROUP_ID)))
                        .setScrollPosition(cursor.getInt(cursor.getColumnIndex(KEY_SCROLL_POSITION)))
                        .setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)))
                        .setColor(cursor.getInt(cursor.getColumnIndex(KEY_COLOR)))
                        .setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)))
                        .setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE_NAME)));


                // Add bookmark to bookmark list for further use

                bookmarkList.add(bookmark);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bookmarkList;
    }

    /**
     * Returns the lastseen row as a Bookmark, or null when none has been saved yet. Callers must
     * handle the null.
     */
    public static Bookmark getTafsserAyatLastSeen() {
        SQLiteDatabase database = getDatabase();
        String selectQuery = "select * from " + TABLE_BOOKMARK + " where bookmark_type = 'lastseen'";
        Bookmark bookmark = null;
        Cursor cursor = database.rawQuery(selectQuery, null);
        // Only the first last-seen row is read
        if (cursor.moveToFirst()) {
            bookmark = new Bookmark();
            bookmark.setayatId(cursor.getInt(cursor.getColumnIndex(KEY_AYAT_ID)))
                    .setparaId(cursor.getInt(cursor.getColumnIndex(KEY_PARA_ID)))
                    .setsurahId(cursor.getInt(cursor.getColumnIndex(KEY_SURAHID)))
                    .settafseerType(cursor.getInt(cursor.getColumnIndex(KEY_TAFSEER_TYPE)))
                    .setayatNumber(cursor.getString(cursor.getColumnIndex(KEY_AYAT_NUMBER)))
                    .setTarjumaId(cursor.getInt(cursor.getColumnIndex(KEY_TARJUMA_ID)))
                    .setGroupid(cursor.getInt(cursor.getColumnIndex(KEY_GROUP_ID)))
                    .setScrollPosition(cursor.getInt(cursor.getColumnIndex(KEY_SCROLL_POSITION)))
                    .setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)))
                    .setColor(cursor.getInt(cursor.getColumnIndex(KEY_COLOR)))
                    .setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)))
                    .setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE_NAME)));
        }
        cursor.close();

        return bookmark;
    }

    /*----------------------------------- Bookmark Code END-----------------------------------*/


    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Public so the outer class can pass it to Utils.getExplanationType when storing
         * tafseerType.
         */
        public Context context;
        String ASSET_DB_PATH = "database";
        String queryEndString = ";endoffileforquery";

        private DatabaseHelper(Context context) {
            // Registers the name and version. The version is compared with the file's stored
            // version when the database is first opened.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates book_mark and favorite on a fresh install. An exception is logged and not
            // rethrown.
            try {
                db.execSQL(CREATE_BOOKMARK_TABLE);
                db.execSQL(CREATE_FAVORITE_TABLE);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    db.disableWriteAheadLogging();
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "Exception onCreate() exception", e);
            }


        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any older file upgrading to version 4 goes through this block. The five columns it
            // adds are already in CREATE_BOOKMARK_TABLE, so a fresh install gets them from
            // onCreate instead.
            if(newVersion==4) {
                db.execSQL("ALTER TABLE "+TABLE_BOOKMARK+ " ADD COLUMN "+ KEY_TYPE+ " TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE "+TABLE_BOOKMARK+ " ADD COLUMN "+KEY_BOOKMARK_TYPE +" TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE "+TABLE_BOOKMARK+ " ADD COLUMN "+KEY_NAME+" TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE "+TABLE_BOOKMARK+ " ADD COLUMN "+KEY_COLOR+" integer DEFAULT NULL");
                db.execSQL("ALTER TABLE "+TABLE_BOOKMARK+ " ADD COLUMN "+KEY_SCROLL_POSITION+" integer DEFAULT NULL");
            }

            // Keep write-ahead logging off on API 28 and above
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                db.disableWriteAheadLogging();
            }
        }

        /**
         * Room's BookmarkDatabase keeps this file at version 5 with the same two tables, so the
         * file is used as it is; Room's MIGRATION_4_5 rebuilds book_mark again on its next open.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
