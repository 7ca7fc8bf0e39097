/*
 * Reads and writes the bundled "QuranDB" SQLite file for the app through one shared helper. Each
 * query method gets the helper's cached connection from getWritableDatabase(), builds its SQL by
 * joining its arguments into a string, copies the cursor rows into model objects or strings, and
 * closes the cursor. Reads cover surah, para and ayat lists, tafseer text, topic (matalib and
 * muzoo) lookups, audio links and full-text search over the "quran" table. Writes cover bookmarks,
 * downloads, favourite flags and one text column of aayaat. Many queries ask Utils for the
 * translation column or tafseer type at call time, so their results follow the user's current
 * settings.
 */
package com.telnero.AlQuran.Translation.Utilities;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telnero.AlQuran.Translation.enums.TextType;
import com.telnero.AlQuran.Translation.model.AyatPlayerLinkModel;
import com.telnero.AlQuran.Translation.model.Bookmark;
import com.telnero.AlQuran.Translation.model.DialogData;
import com.telnero.AlQuran.Translation.model.Download;
import com.telnero.AlQuran.Translation.model.ExplanationPagerModel;
import com.telnero.AlQuran.Translation.model.FontModel;
import com.telnero.AlQuran.Translation.model.IntroDialogModel;
import com.telnero.AlQuran.Translation.model.Para;
import com.telnero.AlQuran.Translation.model.PrayerTimesTafseer;
import com.telnero.AlQuran.Translation.model.ReadAyatModel;
import com.telnero.AlQuran.Translation.model.SearchResult;
import com.telnero.AlQuran.Translation.model.Surah;
import com.telnero.AlQuran.Translation.model.SurahWiseTopicDetail;
import com.telnero.AlQuran.Translation.model.Surah_Descprition_Model;
import com.telnero.AlQuran.Translation.model.Topic;
import com.telnero.AlQuran.Translation.model.Translation;
import com.telnero.AlQuran.Translation.variables.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteAssetHelper, so the first open copies the prepackaged database out of the app's
 * assets instead of creating an empty schema; the constructor sets up replacement of the file when
 * the version rises.
 */
public class MainDBHelper extends SQLiteAssetHelper {

    /**
     * Column names of the full-text "quran" table. Only the search methods and their private query
     * builders use them; other queries name the aayaat, surah and para tables with literals or
     * Constants fields.
     */
    private String COLOUMN_AYAT_ID = "ayatId";
    private String COLOUMN_AYAAT_NO = "ayatNumber";
    private String COLOUMN_GROUP_ID = "groupId";
    private String COLOUMN_PARA_ID = "paraId";
    private String COLOUMN_TAFSEER_ID = "tafseerId";
    private String COLOUMN_SURAH_ID = "surahId";
    private String COLOUMN_ARABIC_TEXT = "arabicText";
    private String COLOUMN_TARJUMA_IRFAN = "tarjumaIrfan";
    private String COLOUMN_TARJUMA_HIND = "tarjumaHind";
    private String COLOUMN_TARJUMA_PAK = "tarjumaPak";
    /**
     * withoutArab and withoutHtmlTafseer appear only in WHERE clauses as match targets; they are
     * not in the returned column list.
     */
    private String COLOUMN_WITHOUT_ARAB = "withoutArab";
    private String COLOUMN_WITHOUT_HTML_TAFSEER = "withoutHtmlTafseer";
    /**
     * The trailing space is part of the string and only adds whitespace to each generated FROM
     * clause.
     */
    private String TABLE_QURAN = "quran ";
    /**
     * Select list of every search query, in this order. queryBuilder() joins it with commas, and
     * both sides of every UNION ALL use it, which keeps their column counts equal. Adding a name
     * here adds that column to all search results at once.
     */
    private String[] COLOUMN_QURAN_AYAAT = {COLOUMN_AYAT_ID, COLOUMN_AYAAT_NO, COLOUMN_GROUP_ID, COLOUMN_PARA_ID, COLOUMN_SURAH_ID,
            COLOUMN_TAFSEER_ID, COLOUMN_ARABIC_TEXT, COLOUMN_TARJUMA_IRFAN, COLOUMN_TARJUMA_PAK, COLOUMN_TARJUMA_HIND};


    /**
     * The context from the first getInstance() call. It is kept for the singleton's lifetime and
     * passed to each Utils lookup that picks a translation column or tafseer type.
     */
    private Context context;
    /**
     * Raising this number, together with the setForcedUpgrade() call in the constructor, makes
     * SQLiteAssetHelper replace the on-device file with the asset copy. Rows written locally, such
     * as bookmarks, downloads and favourites, are replaced along with it. It equals the version of
     * Room's QuranDatabase, which opens the same "QuranDB" file: with any other number each helper
     * would take the other's version for an old file and replace it.
     */
    private static final int DB_VERSION = 46;
    /**
     * Lazily created single instance shared by the process, so all callers go through one
     * SQLiteAssetHelper and its one cached connection.
     */
    @SuppressLint("StaticFieldLeak")
    private static MainDBHelper helper;

    /**
     * Double-checked creation: the outer null test avoids the lock once the helper exists, and the
     * inner test stops two threads that both saw null from each building a helper. Later calls
     * ignore their context argument, because the instance keeps the first one.
     */
    public static MainDBHelper getInstance(Context context) {
        if (helper == null) {
            synchronized (MainDBHelper.class) {
                if (helper == null) {
                    helper = new MainDBHelper(context);
                }
            }
        }
        return helper;
    }

    /**
     * Only logs the two versions; no schema change is made here. Replacing the file when the
     * version rises goes through the forced upgrade set in the constructor.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("EX_DB", "Updating table from " + oldVersion + " to " + newVersion);


    }

    /**
     * Private, so instances come only from getInstance(). The file name "QuranDB" and DB_VERSION
     * go to the asset helper. The no-argument setForcedUpgrade() uses that same version, so any
     * older on-device file is replaced by the asset copy on the next open.
     */
    private MainDBHelper(Context context) {
        super(context, "QuranDB", null, DB_VERSION);
        this.context = context;
        setForcedUpgrade();
    }

    /**
     * Checks whether the file exists at the app's database path for "QuranDB" without opening it,
     * which tells whether the asset has been copied yet.
     */
    private boolean doesDatabaseExist(Context context) {
        File dbFile = context.getDatabasePath("QuranDB");
        return dbFile.exists();
    }

    /**
     * Makes sure the database file is present and open. Both branches call getWritableDatabase(),
     * and on first use that call is what copies the asset file into place; the existence check
     * only chooses which line is logged. If anything throws, the message is logged and one more
     * open is tried outside the try, so a second failure reaches the caller.
     */
    public void createDBonPath(Context context) {
        boolean isCreated = false;
        try {

            isCreated = doesDatabaseExist(context);
            if (!isCreated) {
                // The test itself already opens the database through getWritableDatabase(), so the
                // inner call runs only if the returned instance reports itself closed.
                if (!getWritableDatabase().isOpen()) {
                    getWritableDatabase();
                }
                Log.e("EX_DB", "doesDatabaseExist... YES");
            } else {
                Log.e("EX_DB", "doesDatabaseExist ... NO");

                getWritableDatabase();


            }
        } catch (Exception exception) {
            Log.e("EX_DB", exception.getMessage());

            getWritableDatabase();

        }


    }

    /**
     * Returns the surah name for the id, or null when no surah row matches, reading the single
     * column by position 0. Closing the database here closes the helper's shared connection; the
     * next getWritableDatabase() call in any method opens it again.
     */
    public String getSurahnameFromSurahId(int suahId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select surah.surahName from surah where surah.surahId = " + suahId;

        String cursorValue = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        // getCount is 0 for an unknown id, so cursorValue stays null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            cursorValue = cursor.getString(0);
        }
        cursor.close();
        sqLiteDatabase.close();
        return cursorValue;


    }

    /**
     * Lists every row of the surah table with id, name, ayat total and favourite flag. There is no
     * ORDER BY, so rows come in whatever order SQLite returns them. The cursor is closed, but the
     * connection stays open for later calls.
     */
    public List<Surah> getSurahNames() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ArrayList<Surah> surahs = new ArrayList<>();
        Surah surah;
        Cursor cursor = sqLiteDatabase.rawQuery("select surah.surahId,surah.surahName,surah.surahTotalAyaat,surah.favourite_surah  from " + Constants.TABLE_SURAH, null);
        // On a fresh cursor, moveToNext lands on the first row, so this loop also handles an empty
        // table, which gives an empty list.
        while (cursor.moveToNext()) {
            surah = new Surah();
            List<SurahWiseTopicDetail> topic = new ArrayList<>();
            surah.setSurahId(cursor.getInt(cursor.getColumnIndex("surahId")));
            surah.setSurahName(cursor.getString(cursor.getColumnIndex("surahName")));
            surah.setAyatTotal(cursor.getInt(cursor.getColumnIndex("surahTotalAyaat")));
            surah.setIsfav(cursor.getInt(cursor.getColumnIndex("favourite_surah")));
            surahs.add(surah);
        }
        cursor.close();
        return surahs;
    }

    /**
     * Lists the surahs that have ayats inside one para, one entry per surah through GROUP BY. Each
     * entry gets the span of its ayat numbers in that para as a "min - max" string. For example, a
     * surah whose ayats 142 to 252 fall in the para gets range "142 - 252". The paraId argument is
     * copied onto each Surah.
     */
    public List<Surah> getSurahNames(int paraId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ArrayList<Surah> surahs = new ArrayList<>();
        Surah surah;
        // Rows with ayatNumber 0 are excluded so they cannot pull the minimum of the range down to
        // 0.
        Cursor cursor = sqLiteDatabase.rawQuery("select surah.surahId, surah.surahName , MIN(aayaat.ayatNumber) || ' - ' || MAX(aayaat.ayatNumber) AS range \n" +
                "from surah\n" +
                "inner join aayaat on aayaat.surahId = surah.surahId\n" +
                "where aayaat.paraId = " + String.valueOf(paraId) + " AND aayaat.ayatNumber <> 0 group by surah.surahId", null);
        while (cursor.moveToNext()) {
            surah = new Surah();
            surah.setSurahId(cursor.getInt(cursor.getColumnIndex("surahId")));
            surah.setSurahName(cursor.getString(cursor.getColumnIndex("surahName")));
            surah.setRange(cursor.getString(cursor.getColumnIndex("range")));
            surah.setParaId(paraId);
            surahs.add(surah);
        }
        sqLiteDatabase.close();
        cursor.close();
        return surahs;
    }


    /**
     * Returns the largest ayatId among the para's rows. MAX is an aggregate, so the cursor has one
     * row even for an unknown para; its value is then NULL rather than a missing row.
     */
    public int getMaxAayaatOfPara(int paraId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT MAX(ayatId) FROM aayaat WHERE paraId = " + String.valueOf(paraId), null);
        int aayat_ID = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            aayat_ID = cursor.getInt(0);
        }
        cursor.close();
        return aayat_ID;
    }

    /**
     * Returns the highest ayatNumber among the surah's rows. It is a maximum, not a count, so
     * extra rows numbered 0 do not change it, unlike getTotalAyatpara.
     */
    public int getMaxAayaat(int surahID) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT MAX(ayatNumber) FROM aayaat WHERE surahId = " + String.valueOf(surahID), null);
        int aayat_no = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            aayat_no = cursor.getInt(0);
        }
        cursor.close();

        return aayat_no;
    }


    /**
     * Counts every aayaat row of the para, including rows whose ayatNumber is 0, which
     * getSurahNames(int) and getTotalSurahRuku leave out. count(*) always returns one row, so an
     * unknown para gives 0.
     */
    public int getTotalAyatpara(int paraID) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "select count(*) from aayaat where paraId =" + String.valueOf(paraID);

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int cursor_value = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            cursor_value = cursor.getInt(0);
        }

        cursor.close();
        return cursor_value;
    }

    /**
     * Reads each para's id together with its search_para_no, kept as text, and its
     * search_para_name from all columns of the para table.
     */
    public List<Para> getParahNamesGoto() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<Para> paras = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + Constants.TABLE_PARA, null);
        Para para;
        while (cursor.moveToNext()) {
            para = new Para();
            ArrayList<Surah> surahArrayList = new ArrayList<>();
            para.setParaNOEng(cursor.getString(cursor.getColumnIndex("search_para_no")));
            para.setName(cursor.getString(cursor.getColumnIndex("search_para_name")));
            para.setId(cursor.getInt(cursor.getColumnIndex("paraId")));
            paras.add(para);
        }
        cursor.close();
        return paras;
    }

    /**
     * Returns each para's id and name, in the order the para table returns them.
     */
    public List<Para> getParahNames() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<Para> paras = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT paraName, paraId FROM " + Constants.TABLE_PARA, null);
        Para para;
        while (cursor.moveToNext()) {
            para = new Para();
            ArrayList<Surah> surahArrayList = new ArrayList<>();
            para.setId(cursor.getInt(cursor.getColumnIndex("paraId")));
            para.setName(cursor.getString(cursor.getColumnIndex("paraName")));

            Cursor cursor1 = getParahTopic((cursor.getInt(cursor.getColumnIndex("paraId"))));
            paras.add(para);
            cursor1.close();
        }
        cursor.close();
        return paras;
    }

    /**
     * Fetches Arabic text and one translation either for a whole group (isGroup_ayat true, value
     * is a groupId) or for one ayat (value is an ayatId), then the concatenated tafseer rows for
     * that value. The translation column is the one Utils.getTranslation_From_Explanation_id gives
     * for the current explanation type and transla_id. The last field of the result is an empty
     * string.
     */
    public SearchResult getSearchAyatAndTransalation(int value, int transla_id, boolean isGroup_ayat) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query;

        // group_concat folds all matched rows into one comma-separated string, so either choice
        // yields a single result row, and the loop below reads it once.
        query = isGroup_ayat ? ("Select group_concat(aayaat.arabicText) as  arabic , group_concat (" + Utils.getTranslation_From_Explanation_id(context, Utils.getExplanationType(context), transla_id) + ") as tarjuma from aayaat where aayaat.groupId = " + String.valueOf(value) + " ORDER By aayaat.ayatId ASC") : ("Select group_concat(aayaat.arabicText) as  arabic , group_concat (" + Utils.getTranslation_From_Explanation_id(context, Utils.getExplanationType(context), transla_id) + ") as tarjuma from aayaat where aayaat.ayatId = " + String.valueOf(value) + " ORDER By aayaat.ayatId ASC");
        ArrayList<Translation> translations = new ArrayList<>();

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        String tarjuma = "";
        String tafseerText = "";
        String ayat = "";
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ayat = cursor.getString(cursor.getColumnIndex("arabic"));

                tarjuma = cursor.getString(cursor.getColumnIndex("tarjuma"));

            } while (cursor.moveToNext());
        }
        cursor.close();

        // This lookup compares value with tafseer.ayatId in both modes, and it does not filter by
        // tafseer type.
        Cursor cursor1 = sqLiteDatabase.rawQuery("Select  group_concat(tafseer.tafseerText) AS tafseerText from tafseer where tafseer.ayatId = " + String.valueOf(value), null);
        if (cursor1.getCount() > 0) {
            cursor1.moveToFirst();
            do {

                tafseerText = cursor1.getString(cursor1.getColumnIndex("tafseerText"));


            } while (cursor1.moveToNext());
        }
        cursor1.close();


        // Stripping commas removes both the group_concat separators and any comma inside the text
        // itself: ayats "A" and "B" come back as "A,B" and are returned as "AB". The tafseer text
        // keeps its commas.
        return new SearchResult(ayat.replaceAll(",", ""), tarjuma.replaceAll(",", ""), tafseerText, "");


    }

    /**
     * Builds the tafseer block for one ayat given by surah and ayat number. It uses the visible
     * tafseer rows of the current explanation type, in tafseerId order. Each row becomes a line
     * "(N ف )" with its tafseerNumber, then the text wrapped in Utils.getExplanationStart and
     * Utils.getEnd, then a blank line. A tafseerNumber of 3 starts the entry with "(3 ف )". No
     * matching rows give an empty string.
     */
    public String getTranslationWithTafseerSurahWise(int surahId, int startAayatNumber) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        StringBuilder stringBuilder = new StringBuilder();
        Cursor cursor = sqLiteDatabase.rawQuery("select tafseer.tafseerText , tafseer.tafseerNumber from aayaat " +
                " inner join tafseer on tafseer.ayatId = aayaat.ayatId " +
                "  where aayaat.surahId = " + surahId + " and aayaat.ayatNumber = " + startAayatNumber + " and " +
                " tafseer.tafseerVisible = 1  and tafseer.tafseertypeId =  " + Utils.getExplanationType(context) + " order by tafseer.tafseerId ASC ", null);
        // moveToFirst is called only after getCount confirms a row, so the do-while never reads
        // from an empty cursor; the same guard recurs across this class.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {


                stringBuilder.append("(" + (cursor.getString(cursor.getColumnIndex("tafseerNumber"))) + " ف )\n");
                stringBuilder.append(Utils.getExplanationStart(context) + (cursor.getString(cursor.getColumnIndex("tafseerText"))) + Utils.getEnd(context));
                stringBuilder.append("\n\n");

            } while (cursor.moveToNext());
        }
        cursor.close();

        return stringBuilder.toString();


    }

    /**
     * Variant that fixes the tafseer type at 3 instead of using the user's setting. When isGroup
     * is false, start_ayat is an ayat number within surahID and is first turned into ayatIds. When
     * isGroup is true, start_ayat is used directly as an ayatId and surahID is not read. No
     * matches give an empty string.
     */
    public String getTranslationWithTafseerSurahWise_test(int surahID, int start_ayat, boolean isGroup) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        StringBuilder stringBuilder = new StringBuilder();

        if (!isGroup) {

            // Each ayatId found runs its own tafseer query, so several rows with the same surah
            // and number each add their tafseer in turn.
            Cursor cursor = sqLiteDatabase.rawQuery("select aayaat.ayatId from aayaat \n" +
                    "where aayaat.surahId = " + surahID + " and aayaat.ayatNumber = " + start_ayat, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {


                    // The id is read as text and parsed back to an int before being put into the
                    // inner query.
                    Cursor cursortafseer = sqLiteDatabase.rawQuery("select tafseer.tafseerText , tafseer.tafseerNumber from tafseer " +
                            "where tafseer.ayatId = " + Integer.parseInt(cursor.getString(cursor.getColumnIndex("ayatId"))) + " and " +
                            " tafseer.tafseerVisible = 1  and tafseer.tafseertypeId =  3 " +
                            "order by tafseer.tafseerId ASC", null);
                    if (cursortafseer.getCount() > 0) {
                        cursortafseer.moveToFirst();
                        do {


                            // A tafseerNumber of "0" gets no numbered heading line; only its text
                            // is added.
                            if (!(cursortafseer.getString(cursortafseer.getColumnIndex("tafseerNumber"))).equals("0")) {
                                stringBuilder.append("(" + (cursortafseer.getString(cursortafseer.getColumnIndex("tafseerNumber"))) + " ف )\n");
                            }

                            // In this branch the text goes in without the start and end wrappers
                            // that the group branch below adds.
                            stringBuilder.append((cursortafseer.getString(cursortafseer.getColumnIndex("tafseerText"))));
                            stringBuilder.append("\n\n");


                        } while (cursortafseer.moveToNext());
                    }
                    cursortafseer.close();


                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {

            // Group branch: start_ayat is compared with tafseer.ayatId directly, with no lookup
            // through aayaat.
            Cursor cursortafseer = sqLiteDatabase.rawQuery("select tafseer.tafseerText , tafseer.tafseerNumber from tafseer " +
                    "where tafseer.ayatId = " + start_ayat + " and " +
                    " tafseer.tafseerVisible = 1  and tafseer.tafseertypeId =  3 " +
                    "order by tafseer.tafseerId ASC", null);
            if (cursortafseer.getCount() > 0) {
                cursortafseer.moveToFirst();
                do {


                    if (!(cursortafseer.getString(cursortafseer.getColumnIndex("tafseerNumber"))).equals("0")) {
                        stringBuilder.append("(" + (cursortafseer.getString(cursortafseer.getColumnIndex("tafseerNumber"))) + " ف )\n");
                    }

                    stringBuilder.append(Utils.getExplanationStart(context) + (cursortafseer.getString(cursortafseer.getColumnIndex("tafseerText"))) + Utils.getEnd(context));
                    stringBuilder.append("\n\n");


                } while (cursortafseer.moveToNext());
            }
            cursortafseer.close();


        }
        return stringBuilder.toString();


    }


    /**
     * surahNumber is matched against aayaat.surahId and start_ayat against aayaat.ayatId, so the
     * result is the visible tafseer of one ayat for the current explanation type, in tafseerId
     * order. The text is appended without start or end wrappers.
     */
    public String getTranslationWithTafseerParahWise(int surahNumber, int start_ayat) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        StringBuilder stringBuilder = new StringBuilder();

        Cursor cursor = sqLiteDatabase.rawQuery(" select tafseer.tafseerText , tafseer.tafseerNumber from tafseer " +
                " inner join aayaat on tafseer.ayatId = aayaat.ayatId " +
                "  where aayaat.surahId = " + String.valueOf(surahNumber) + " and aayaat.ayatId = " + String.valueOf(start_ayat) + " and " +
                " tafseer.tafseerVisible = 1  and tafseer.tafseertypeId =  " + Utils.getExplanationType(context) + " order by tafseer.tafseerId ASC ", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                // Here ف comes first and the number is converted to Arabic-Indic digits:
                // tafseerNumber "12" gives the line "( ف ١٢)".
                stringBuilder.append("( ف " + arabicCounting((cursor.getString(cursor.getColumnIndex("tafseerNumber")))) + ")\n");
                stringBuilder.append(cursor.getString(cursor.getColumnIndex("tafseerText")));

                stringBuilder.append("\n\n");


            } while (cursor.moveToNext());
        }
        cursor.close();

        return stringBuilder.toString();

    }

    private Cursor getSurahTopic(int surahId) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "select matalib_ul_quran.heading , matalib_ul_quran_detail.matalib_id ," +
                "matalib_ul_quran_detail.surah_id,matalib_ul_quran_detail.ayat_number   from " + Constants.TABLE_MATALIB +
                " inner join " + Constants.TABLE_MATALIB_DETAIL + " on matalib_ul_quran.matalib_id = matalib_ul_quran_detail.matalib_id " +
                " where matalib_ul_quran_detail.surah_id = " + String.valueOf(surahId) +
                " group by matalib_ul_quran.matalib_id ";

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Returns an open cursor of the matalib topics linked to a para, one row per matalib_id
     * because of the GROUP BY. The caller owns the cursor and has to close it.
     */
    private Cursor getParahTopic(int paraId) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "select matalib_ul_quran.heading , matalib_ul_quran_detail.matalib_id ," +
                "matalib_ul_quran_detail.para_id,matalib_ul_quran_detail.ayat_number   from  " + Constants.TABLE_MATALIB +
                " inner join " + Constants.TABLE_MATALIB_DETAIL + " on matalib_ul_quran.matalib_id = matalib_ul_quran_detail.matalib_id " +
                "  where matalib_ul_quran_detail.para_id = " + String.valueOf(paraId) +
                " group by matalib_ul_quran.matalib_id ";

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        return cursor;
    }

    /**
     * Loads a surah's ayats in ayatNumber order into ReadAyatModel objects. The tarjuma argument
     * is inserted into the select list as a column name and read back by that name, so it has to
     * be an existing aayaat column. Utils.getTranslationString only decides which branch runs; the
     * column actually read is tarjuma.
     */
    public ArrayList<ReadAyatModel> getTranslationWithArabic(int surahNumber, String tarjuma, int tarjumaId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query;
        ArrayList<ReadAyatModel> translations = new ArrayList<>();

        Cursor cursor;

        // With no translation column set, the second branch reads only Arabic text, number and id.
        // It keeps rows with empty Arabic text and leaves translation, group and para fields
        // unset.
        if (Utils.getTranslationString(context) != null) {
            query = "select arabicText," + tarjuma + ",groupId, ayatNumber,ayatId,paraId from " + Constants.TABLE_AAYAAT + " where surahId =  " + String.valueOf(surahNumber) + "  order by ayatNumber ASC ";

            cursor = sqLiteDatabase.rawQuery(query, null);

            String cursorText;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    cursorText = cursor.getString(cursor.getColumnIndex("arabicText"));

                    // rows without arabic text are skipped
                    if (!cursorText.equals("")) {
                        ReadAyatModel translation = new ReadAyatModel();

                        translation.setAyatId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                        translation.setAyatNumber(String.valueOf((cursor.getInt(cursor.getColumnIndex("ayatNumber")))));
                        translation.setSurahNumber(surahNumber);
                        translation.setAyat(cursor.getString(cursor.getColumnIndex("arabicText")));

                        // The value is read by the same name that was put into the select list, so
                        // a name with extra spaces would not be found.
                        translation.setTarjuma(cursor.getString(cursor.getColumnIndex(tarjuma)));
                        translation.setParaId(cursor.getInt(cursor.getColumnIndex("paraId")));
                        translation.setGroupId(cursor.getInt(cursor.getColumnIndex("groupId")));
                        // Category "Surah" marks models built from a surah listing;
                        // getTopicWiseTafseer(int) sets "Parah" for the para listing.
                        translation.setCategory("Surah");
                        translation.setTarjumaId(tarjumaId);
                        translations.add(translation);
                    }

                } while (cursor.moveToNext());
            }
        } else {
            query = "select arabicText,ayatNumber,ayatId from " + Constants.TABLE_AAYAAT + " where surahId =  " + String.valueOf(surahNumber) + "  order by ayatNumber ASC ";

            cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ReadAyatModel translation = new ReadAyatModel();
                    translation.setAyatId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                    translation.setAyatNumber(String.valueOf((cursor.getInt(cursor.getColumnIndex("ayatNumber")))));
                    translation.setSurahNumber(surahNumber);
                    translation.setAyat(cursor.getString(cursor.getColumnIndex("arabicText")));
                    translations.add(translation);

                } while (cursor.moveToNext());
            }

        }


        cursor.close();
        return translations;
    }

    /**
     * Same surah listing as getTranslationWithArabic, but it picks the translation column itself
     * through getTranslationVersionFromSearch(-1, tarjuma_num). The model's tarjumaId comes from
     * Utils.getTranslationInteger rather than from an argument, and paraId is not set on these
     * models.
     */
    public ArrayList<ReadAyatModel> getTranslationWithArabicForSearch(int surahNumber, int tarjuma_num) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "";
        ArrayList<ReadAyatModel> translations = new ArrayList<>();

        Cursor cursor;

        if (Utils.getTranslationString(context) != null) {


            // select * returns every aayaat column, so whichever column
            // getTranslationVersionFromSearch names below is present in the cursor.
            query = "select * from " + Constants.TABLE_AAYAAT + " where surahId =  " + String.valueOf(surahNumber) + "  order by ayatNumber ASC ";

            cursor = sqLiteDatabase.rawQuery(query, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (!cursor.getString(cursor.getColumnIndex("arabicText")).equals("")) {
                        ReadAyatModel translation = new ReadAyatModel();
                        translation.setAyatId(cursor.getInt(cursor.getColumnIndex("ayatId")));

                        translation.setAyatNumber(String.valueOf((cursor.getInt(cursor.getColumnIndex("ayatNumber")))));
                        translation.setSurahNumber(surahNumber);

                        translation.setAyat(cursor.getString(cursor.getColumnIndex("arabicText")));

                        // The column is chosen again on each row. It depends only on settings and
                        // tarjuma_num, so it is the same for the whole cursor.
                        translation.setTarjuma(cursor.getString(cursor.getColumnIndex(getTranslationVersionFromSearch(-1, tarjuma_num))));

                        translation.setGroupId(cursor.getInt(cursor.getColumnIndex("groupId")));
                        translation.setCategory("Surah");
                        translation.setTarjumaId(Utils.getTranslationInteger(context));
                        translations.add(translation);
                    }

                } while (cursor.moveToNext());
            }
        } else {
            query = "select arabicText,ayatNumber,ayatId from " + Constants.TABLE_AAYAAT + " where surahId =  " + String.valueOf(surahNumber) + "  order by ayatNumber ASC ";
            cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    ReadAyatModel translation = new ReadAyatModel();
                    translation.setAyatId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                    translation.setAyatNumber(String.valueOf((cursor.getInt(cursor.getColumnIndex("ayatNumber")))));
                    translation.setSurahNumber(surahNumber);
                    translation.setAyat(cursor.getString(cursor.getColumnIndex("arabicText")));
                    translations.add(translation);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return translations;
    }

    /**
     * Collects the ayats of one surah that are filed under a matalib heading. The first query
     * gives the heading's ayat numbers in that surah. Each number then runs a second aayaat query
     * with the current translation column. The heading is placed between single quotes exactly as
     * given.
     */
    public List<Translation> getSurahTopicWiseTafseer(int id, String heading) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "Select matalib_ul_quran_detail.ayat_number  From matalib_ul_quran " +
                " inner join matalib_ul_quran_detail on matalib_ul_quran.matalib_id " +
                "= matalib_ul_quran_detail.matalib_id WHERE  matalib_ul_quran_detail.surah_id = " + id +
                " and matalib_ul_quran.heading = '" + heading + "' ";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int aayatNumber;
        List<Translation> translations = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                aayatNumber = cursor.getInt(cursor.getColumnIndex("ayat_number"));
                // The translation column name goes into the select list here and is used again
                // below to read the value, so both calls have to return the same name.
                Cursor cursor1 = sqLiteDatabase.rawQuery("select arabicText," + Utils.getTranslationString(context) + ",ayatNumber from " + Constants.TABLE_AAYAAT + " where surahId =  " + String.valueOf(id) + " and ayatNumber = " + aayatNumber + "  order by ayatNumber ASC ", null);
                if (cursor1.getCount() > 0) {
                    cursor1.moveToFirst();
                    do {

                        Translation translation = new Translation();
                        // The Translation's ayatId receives the ayat number within the surah, not
                        // aayaat.ayatId.
                        translation.setAyatId(cursor1.getInt(cursor1.getColumnIndex("ayatNumber")));

                        translation.setSuratNumber(id);
                        translation.setAyatText(cursor1.getString(cursor1.getColumnIndex("arabicText")));
                        translation.setTarjumaText(cursor1.getString(cursor1.getColumnIndex(Utils.getTranslationString(context))));

                        translations.add(translation);

                    } while (cursor1.moveToNext());
                }
                cursor1.close();

            } while (cursor.moveToNext());
        }
        cursor.close();
        return translations;

    }

    /**
     * Para version of getSurahTopicWiseTafseer. The heading's detail rows in the para give ayat
     * number and surah, and each pair is looked up in aayaat within the same para, using the
     * current translation column. The heading is quoted as given.
     */
    public List<Translation> getParahTopicWiseTafseer(int id, String heading) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "SELECT matalib_ul_quran_detail.ayat_number, matalib_ul_quran_detail.surah_id FROM matalib_ul_quran " +
                " INNER JOIN matalib_ul_quran_detail ON matalib_ul_quran.matalib_id " +
                "= matalib_ul_quran_detail.matalib_id WHERE  matalib_ul_quran_detail.para_id = " + id +
                " AND matalib_ul_quran_detail.para_id = " + id + " AND matalib_ul_quran.heading = " + "'" + heading + "'";
        List<Translation> translations = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int aayatNumber;
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {

                aayatNumber = cursor.getInt(cursor.getColumnIndex("ayat_number"));
                // The surah_id from the detail row narrows the lookup, since one para can hold the
                // same ayat number in two different surahs.
                Cursor cursor1 = sqLiteDatabase.rawQuery("select arabicText, " + Utils.getTranslationString(context) + ",ayatNumber from " + Constants.TABLE_AAYAAT + " where paraId =  " + String.valueOf(id) + " and surahId = " + cursor.getInt(cursor.getColumnIndex("surah_id")) + " and ayatNumber = " + aayatNumber + "  order by ayatNumber ASC ", null);
                if (cursor1.getCount() > 0) {
                    cursor1.moveToFirst();
                    do {

                        Translation translation = new Translation();
                        translation.setAyatId(cursor1.getInt(cursor1.getColumnIndex("ayatNumber")));

                        translation.setSuratNumber(id);
                        translation.setAyatText(cursor1.getString(cursor1.getColumnIndex("arabicText")));
                        translation.setTarjumaText(cursor1.getString(cursor1.getColumnIndex(Utils.getTranslationString(context))));

                        translations.add(translation);

                    } while (cursor1.moveToNext());
                }
                cursor1.close();

            } while (cursor.moveToNext());

        }
        cursor.close();
        return translations;
    }

    /**
     * Loads the ayats of one surah together with their surah row, in ayatNumber order; the
     * argument is matched against aayaat.surahId. Each Para carries the Arabic text as its name,
     * plus ayat id and number, para and surah ids, surah name, ruku numbers, sajda flag and count,
     * and the ruku-change marker.
     */
    public ArrayList<Para> getSurahTilawat(int paraNumber) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ArrayList<Para> paras = new ArrayList<>();
        Para para;

        StringBuilder stringBuilder = new StringBuilder();

        // select * over the join returns columns of both tables. surahId is equal on both sides
        // because of the join, so reading it by name gives the same value either way.
        String query = "select *  from  " + Constants.TABLE_AAYAAT +
                "  INNER join surah on surah.surahId = aayaat.surahId " +
                " where aayaat.surahId = " + String.valueOf(paraNumber) +
                " ORDER BY ayatNumber ASC";

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {
                para = new Para();
                para.setName(cursor.getString(cursor.getColumnIndex("arabicText")));
                para.setId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                para.setAayatNumber(cursor.getInt(cursor.getColumnIndex("ayatNumber")));
                para.setRukuNumber(cursor.getInt(cursor.getColumnIndex("paraRuku")));
                para.setsurahId(cursor.getInt(cursor.getColumnIndex("surahId")));
                para.setParaId(cursor.getInt(cursor.getColumnIndex("paraId")));
                para.setsurahName(cursor.getString(cursor.getColumnIndex("surahName")));
                String builder = "<span style=\"border-bottom: 1px solid;padding-bottom: 2px;\">" + cursor.getString(cursor.getColumnIndex("arabicText")) + "</span>";
                para.setSurahRuku(cursor.getInt(cursor.getColumnIndex("surahRuku")));
                para.setSajda(cursor.getInt(cursor.getColumnIndex("ayatSajdaHanafi")));
                para.setRukuChange(cursor.getInt(cursor.getColumnIndex("RukuChange")));
                para.setTotal_sajda(cursor.getString(cursor.getColumnIndex("ayatSajdaHanafiNo")));
                paras.add(para);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return paras;
    }

    /**
     * Returns the Arabic text of one ayat, given the surah id (paraNumber) and ayat number. If
     * several rows match, the loop leaves the last one's text; if none match, it returns null.
     */
    public String getspecificAyat(int paraNumber, int AyatNumber) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        StringBuilder sb = new StringBuilder();
        String query = "select arabicText from  " + Constants.TABLE_AAYAAT + "  where surahId =" + String.valueOf(paraNumber) + " and ayatNumber =" + AyatNumber + "  ORDER BY ayatNumber ASC";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        String result = null;
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {

                // Each pass overwrites result, so only the final row's text survives.
                result = cursor.getString(cursor.getColumnIndex("arabicText"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Loads every ayat of a para with its surah data, ordered by surah and then ayat number, so a
     * para that spans two surahs lists the first surah's ayats before the second's. Besides the
     * fields getSurahTilawat reads, it also reads the Nisf, Salasa and Ruba markers.
     */
    public ArrayList<Para> getParaTilawat(int paraNumber) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ArrayList<Para> paras = new ArrayList<>();
        Para para;

        StringBuilder sb = new StringBuilder();
        // surah.surahId is qualified because both joined tables have a surahId column, and an
        // unqualified name would be ambiguous.
        String query = "select arabicText,ayatId,ayatNumber,paraRuku,surah.surahId,paraId,surahName,surahRuku,ayatSajdaHanafi,Nisf,Salasa,Ruba,RukuChange,ayatSajdaHanafiNo"
                + " from " + Constants.TABLE_AAYAAT +
                " INNER join surah on surah.surahId = aayaat.surahId" +
                " where paraId = " + String.valueOf(paraNumber) +
                " ORDER BY aayaat.surahId,aayaat.ayatNumber ASC";

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            do {
                para = new Para();
                para.setName(cursor.getString(cursor.getColumnIndex("arabicText")));
                para.setId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                para.setAayatNumber(cursor.getInt(cursor.getColumnIndex("ayatNumber")));
                para.setRukuNumber(cursor.getInt(cursor.getColumnIndex("paraRuku")));
                para.setsurahId(cursor.getInt(cursor.getColumnIndex("surahId")));
                para.setParaId(cursor.getInt(cursor.getColumnIndex("paraId")));
                para.setsurahName(cursor.getString(cursor.getColumnIndex("surahName")));
                para.setSurahRuku(cursor.getInt(cursor.getColumnIndex("surahRuku")));
                para.setSajda(cursor.getInt(cursor.getColumnIndex("ayatSajdaHanafi")));
                para.setNisf(cursor.getInt(cursor.getColumnIndex("Nisf")));
                para.setSalasa(cursor.getInt(cursor.getColumnIndex("Salasa")));
                para.setRuba(cursor.getInt(cursor.getColumnIndex("Ruba")));
                para.setRukuChange(cursor.getInt(cursor.getColumnIndex("RukuChange")));
                para.setTotal_sajda(cursor.getString(cursor.getColumnIndex("ayatSajdaHanafiNo")));
                paras.add(para);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return paras;
    }


    /**
     * Returns each para's name and id through the two-argument Para constructor that takes a
     * String and an int.
     */
    public List<Para> getParaNames() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "SELECT para.paraName, paraId FROM " + Constants.TABLE_PARA;

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);


        List<Para> surahs = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {


                Para surah = new Para(cursor.getString(cursor.getColumnIndex("paraName")), cursor.getInt(cursor.getColumnIndex("paraId")));


                surahs.add(surah);


            } while (cursor.moveToNext());
        }
        cursor.close();

        return surahs;
    }

    /**
     * Builds Para objects from search_para_name and search_para_no, both read as strings, through
     * the Para constructor that takes two strings.
     */
    public List<Para> getParaNamesGoto() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "SELECT * FROM " + Constants.TABLE_PARA;

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);


        List<Para> surahs = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {


                Para surah = new Para(cursor.getString(cursor.getColumnIndex("search_para_name")), (cursor.getString(cursor.getColumnIndex("search_para_no"))));


                surahs.add(surah);


            } while (cursor.moveToNext());
        }
        cursor.close();

        return surahs;
    }

    /**
     * Returns each para with its surah list filled in. For every para it runs the same range query
     * as getSurahNames(int), so n paras cost n + 1 queries. The nested cursor is closed before the
     * outer cursor moves on.
     */
    public List<Para> getParaNames1() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT para.paraName, paraId FROM " + Constants.TABLE_PARA, null);
        List<Para> paras = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                List<Surah> surahs = new ArrayList<>();
                Para para = new Para();
                para.setName(cursor.getString(cursor.getColumnIndex("paraName")));
                para.setId(cursor.getInt(cursor.getColumnIndex("paraId")));
                // Rows numbered 0 are left out of the range, as in getSurahNames(int); a range
                // reads like "1 - 141".
                Cursor cursor1 = sqLiteDatabase.rawQuery("select surah.surahId, surah.surahName , MIN(aayaat.ayatNumber) || ' - ' || MAX(aayaat.ayatNumber) AS range \n" +
                        "from surah\n" +
                        "inner join aayaat on aayaat.surahId = surah.surahId\n" +
                        "where aayaat.paraId = " + String.valueOf(cursor.getInt(cursor.getColumnIndex("paraId"))) + " AND aayaat.ayatNumber <> 0 group by surah.surahId", null);
                while (cursor1.moveToNext()) {
                    Surah surah = new Surah();
                    surah.setSurahId(cursor1.getInt(cursor1.getColumnIndex("surahId")));
                    surah.setSurahName(cursor1.getString(cursor1.getColumnIndex("surahName")));
                    surah.setRange(cursor1.getString(cursor1.getColumnIndex("range")));
                    // The para id comes from the outer cursor, because the inner query does not
                    // return one.
                    surah.setParaId(cursor.getInt(cursor.getColumnIndex("paraId")));
                    surahs.add(surah);
                }
                cursor1.close();
                para.setSurahList(surahs);

                paras.add(para);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return paras;

    }

    /**
     * Loads the ayats of a para for reading. With a translation column set, it keeps only rows
     * with ayatVisible = 1 and non-empty Arabic text, orders them by surah then ayat number, and
     * fills translation, tarjumaId and paraId. Without a translation column, it reads all rows of
     * the para ordered by ayatId and sets only id, number, surah, text and group.
     */
    public List<ReadAyatModel> getTopicWiseTafseer(int paraId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<ReadAyatModel> translations = new ArrayList<>();

        // only used for logging
        String query = "select  arabicText," + Utils.getTranslationString(context) + ", ayatId , paraId , ayatNumber from aayaat where paraId = " + paraId;
        Cursor cursor;

        if (Utils.getTranslationString(context) != null) {

            // Sorting by surah before ayat number keeps a para that spans two surahs in reading
            // order, since ayat numbers restart in each surah.
            cursor = sqLiteDatabase.rawQuery("select  arabicText," + Utils.getTranslationString(context) + ", ayatId , paraId , groupId , ayatNumber,surahId from aayaat where paraId = " + paraId + "  AND aayaat.ayatVisible = 1 order by aayaat.surahid,aayaat.ayatNumber ASC ", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (!cursor.getString(cursor.getColumnIndex("arabicText")).equals("")) {
                        ReadAyatModel translation = new ReadAyatModel();
                        translation.setAyatId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                        translation.setAyatNumber(String.valueOf((cursor.getInt(cursor.getColumnIndex("ayatNumber")))));
                        translation.setSurahNumber(cursor.getInt(cursor.getColumnIndex("surahId")));
                        translation.setAyat(cursor.getString(cursor.getColumnIndex("arabicText")));

                        translation.setGroupId(cursor.getInt(cursor.getColumnIndex("groupId")));
                        translation.setCategory("Parah");
                        translation.setTarjuma(cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context))));
                        translation.setTarjumaId(Utils.getTranslationInteger(context));
                        translation.setParaId(cursor.getInt(cursor.getColumnIndex("paraId")));
                        translations.add(translation);

                    }
                } while (cursor.moveToNext());
            }
            Log.d("query", query);
        } else {
            // This branch neither filters on ayatVisible nor skips empty Arabic text.
            cursor = sqLiteDatabase.rawQuery("select  arabicText, ayatId , ayatNumber,surahId,groupId from aayaat where paraId = " + paraId + " order by ayatId ASC ", null);
            Log.d("query", query);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ReadAyatModel translation = new ReadAyatModel();
                    translation.setAyatId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                    translation.setAyatNumber(String.valueOf((cursor.getInt(cursor.getColumnIndex("ayatNumber")))));
                    translation.setSurahNumber(cursor.getInt(cursor.getColumnIndex("surahId")));
                    translation.setAyat(cursor.getString(cursor.getColumnIndex("arabicText")));

                    translation.setGroupId(cursor.getInt(cursor.getColumnIndex("groupId")));

                    translations.add(translation);
                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return translations;
    }

    /**
     * Returns the ayats that a para and a surah share, ordered by ayatId, with the current
     * translation when one is set. Models are Translation objects carrying ayat id, number, surah
     * and Arabic text.
     */
    public List<Translation> getTopicWiseTafseer(int paraId, int surahId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<Translation> translations = new ArrayList<>();

        String query = "select  arabicText," + Utils.getTranslationString(context) + ", ayatId , ayatNumber from aayaat where paraId = " + paraId;
        Cursor cursor;

        if (Utils.getTranslationString(context) != null) {

            // The query built at the declaration is replaced here, so the surahId condition
            // applies in both branches.
            query = "select  arabicText," + Utils.getTranslationString(context) + ", ayatId , ayatNumber,surahId from aayaat where paraId = " + paraId + " and surahId = " + surahId + " order by ayatId ASC ";

            cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    Translation translation = new Translation();
                    translation.setAyatId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                    translation.setAyatNumber(cursor.getInt(cursor.getColumnIndex("ayatNumber")));
                    translation.setSuratNumber(cursor.getInt(cursor.getColumnIndex("surahId")));
                    translation.setAyatText(cursor.getString(cursor.getColumnIndex("arabicText")));
                    translation.setTarjumaText(cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context))));
                    translations.add(translation);
                } while (cursor.moveToNext());
            }
        } else {
            query = "select  arabicText, ayatId , ayatNumber,surahId from aayaat where paraId = " + paraId + " and surahId = " + surahId + " order by ayatId ASC ";
            cursor = sqLiteDatabase.rawQuery(query, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    Translation translation = new Translation();
                    translation.setAyatId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                    translation.setAyatNumber(cursor.getInt(cursor.getColumnIndex("ayatNumber")));
                    translation.setSuratNumber(cursor.getInt(cursor.getColumnIndex("surahId")));
                    translation.setAyatText(cursor.getString(cursor.getColumnIndex("arabicText")));
                    translations.add(translation);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return translations;
    }

    /**
     * Returns the audio_file of the surah_download row for the surah, or an empty string when
     * there is no such row.
     */
    public String getAudioLink(int surah_id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String non_stop_audio = "";
        String query = "SELECT audio_file FROM surah_download WHERE surah_id = " + surah_id;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            non_stop_audio = cursor.getString(cursor.getColumnIndex("audio_file"));
        }
        cursor.close();
        return non_stop_audio;
    }

    /**
     * Searches Arabic text in the full-text "quran" table, skipping rows with ayatNumber 0. Exact
     * mode matches arabicText against the input as a prefix term. Otherwise it joins a prefix
     * match on withoutArab with a NEAR match of the input's words. Because of UNION ALL, a row
     * that matches both parts appears twice in the list.
     */
    public List<SearchResult> searchInArabic(String translation, boolean isExact) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ArrayList<SearchResult> arabicResults = new ArrayList<>();
        Cursor cursor;
        // quotes would otherwise end the string literal of the query
        translation = String.valueOf(translation).replace("'", "''");
        // For input "a b", exact mode builds arabicText match 'a b*'. The other mode builds
        // withoutArab match 'a b*' union all withoutArab match 'a NEAR b'.
        String query = isExact ? "SELECT " + queryBuilder() + " FROM " + TABLE_QURAN + "  WHERE " + COLOUMN_AYAAT_NO + " != 0  AND " + COLOUMN_ARABIC_TEXT + " match  '" + translation + "*'" :
                "SELECT " + queryBuilder() +
                        " FROM " + TABLE_QURAN + "  WHERE " + COLOUMN_AYAAT_NO + " != 0  AND " + COLOUMN_WITHOUT_ARAB + " match  '" + translation + "*'" +
                        " union all " +
                        "SELECT " + queryBuilder() + " FROM " + TABLE_QURAN + "  WHERE " + COLOUMN_AYAAT_NO + " != 0  AND " + COLOUMN_WITHOUT_ARAB +
                        " match " + queryBuilderAllArabic(translation);
        cursor = sqLiteDatabase.rawQuery(query, null);
        // An empty result fails moveToFirst, so the list comes back empty.
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            do {
                arabicResults.add(new SearchResult(cursor.getInt(cursor.getColumnIndex(COLOUMN_AYAT_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_AYAAT_NO)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_GROUP_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_SURAH_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_PARA_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_PARA_ID)),
                        TextType.ARABIC.getValue(),
                        cursor.getString(cursor.getColumnIndex(COLOUMN_ARABIC_TEXT))));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arabicResults;
    }

    // joins the words with NEAR into one full-text match expression
    private String queryBuilderAllArabic(String userWords) {
        // Splits on runs of whitespace. Words a, b and c become 'a NEAR b NEAR c', and a single
        // word becomes just 'a'.
        String[] words = userWords.split("\\s+");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("'");

        for (int i = 0; i < words.length; i++) {

            stringBuilder.append(words[i]);
            // The separator is left off after the last word, so the expression does not end in a
            // bare NEAR that would not parse.
            if (i != (words.length - 1)) {
                stringBuilder.append(" NEAR ");
            }
        }
        stringBuilder.append("'");
        return stringBuilder.toString();
    }

    // comma separated column list of the search table
    private String queryBuilder() {
        // Gives
        // "ayatId,ayatNumber,groupId,paraId,surahId,tafseerId,arabicText,tarjumaIrfan,tarjumaPak,tarjumaHind",
        // with no comma after the last name.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < COLOUMN_QURAN_AYAAT.length; i++) {
            stringBuilder.append(COLOUMN_QURAN_AYAAT[i]);
            if (i != (COLOUMN_QURAN_AYAAT.length - 1)) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Searches translation text in the "quran" table column chosen by getTranslationVersion(-1). A
     * transla_id other than -1 joins a substring LIKE on that column with a NEAR phrase from
     * translationQuery on the column chosen for translationField. A transla_id of -1 joins a MATCH
     * of the words linked by OR with a MATCH of the same words as prefixes. Every result carries
     * the text of the getTranslationVersion(-1) column.
     */
    public List<SearchResult> searchInTranslationUrdu(String translation, int transla_id, String arabicText, int translationField) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "";
        List<SearchResult> otherTanslation = new ArrayList<>();
        Cursor cursor;
        translation = translation.replace("'", "''");
        // The NEAR subquery gets the trimmed input, while the LIKE pattern keeps any spaces around
        // the input.
        query = transla_id != -1 ? "SELECT " + queryBuilder() + " FROM " + TABLE_QURAN + "  WHERE " + COLOUMN_AYAAT_NO + " != 0  AND (" + getTranslationVersion(-1) + " like '%" + translation + "%') union all " +
                translationQuery(translation.trim(), translationField, transla_id) :
                "SELECT " + queryBuilder() +
                        " FROM " + TABLE_QURAN + "  WHERE " + COLOUMN_AYAAT_NO + " != 0  AND (" + getTranslationVersion(-1) +
                        " MATCH " + queryBuilderAllTranslation(translation, 1) + ")" +
                        " union all " +
                        "SELECT " + queryBuilder() +
                        " FROM " + TABLE_QURAN + "  WHERE " + COLOUMN_AYAAT_NO + " != 0  AND (" + getTranslationVersion(-1) +
                        " MATCH " + queryBuilderAllTranslation(translation, 0) + ")";

        cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            do {

                otherTanslation.add(new SearchResult(cursor.getInt(cursor.getColumnIndex(COLOUMN_AYAT_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_AYAAT_NO)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_GROUP_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_SURAH_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_PARA_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_PARA_ID)),
                        TextType.TRANSLATION.getValue(),
                        cursor.getString(cursor.getColumnIndex(getTranslationVersion(-1)))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return otherTanslation;
    }

    /**
     * Joins the words with OR inside brackets and adds * after each word when nearOrWithStar is 0.
     * For "a b", 0 gives  '( a* OR b* )' and 1 gives  '( a OR b )' ; the spaces around the quotes
     * are part of the returned string.
     */
    private String queryBuilderAllTranslation(String userWords, int nearOrWithStar) {
        String[] words = userWords.split("\\s+");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" '( ");

        for (int i = 0; i < words.length; i++) {

            stringBuilder.append(words[i]);
            // Any value other than 0 leaves the words as exact terms.
            if (nearOrWithStar == 0) {
                stringBuilder.append("*");
            }
            if (i != (words.length - 1)) {
                stringBuilder.append(" OR ");
            }
        }
        stringBuilder.append(" )' ");
        return stringBuilder.toString();
    }

    /**
     * Searches tafseer text through the withoutHtmlTafseer column of "quran". Utils.removeArabText
     * strips the input first, and single quotes are doubled after that. Results carry only
     * position fields; their text argument is null, so callers look up any text they need by id.
     */
    public List<SearchResult> searchInExplanation(String text, int search_explanation_id, String arabicText) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "";
        List<SearchResult> explanationResult = new ArrayList<>();
        Cursor cursor;
        text = Utils.removeArabText(text);
        text = text.replace("'", "''");
        // A search_explanation_id other than -1 joins a substring LIKE with a NEAR phrase from
        // explainationQuery. A value of -1 gives a single MATCH built by
        // queryBuilderAllExplanation.
        query = search_explanation_id != -1 ? "Select " + queryBuilder() + " From " + TABLE_QURAN + " Where " + COLOUMN_AYAAT_NO + " != 0  AND " + COLOUMN_WITHOUT_HTML_TAFSEER + " like '%" + text + "%' union all " + explainationQuery(text, search_explanation_id) :
                "Select " + queryBuilder() + " From " + TABLE_QURAN + " Where " + COLOUMN_AYAAT_NO + " != 0  AND " + COLOUMN_WITHOUT_HTML_TAFSEER + " MATCH " + queryBuilderAllExplanation(text);

        cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            do {
                explanationResult.add(new SearchResult(cursor.getInt(cursor.getColumnIndex(COLOUMN_AYAT_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_AYAAT_NO)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_GROUP_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_SURAH_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_PARA_ID)),
                        cursor.getInt(cursor.getColumnIndex(COLOUMN_PARA_ID)),
                        TextType.EXPLINATION.getValue(),
                        null));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return explanationResult;
    }

    /**
     * Maps a translation choice to a "quran" table column: tarjumaHind when Utils reports
     * "urdu_kanzul_iman_hind", and tarjumaIrfan for any other name. tarjumaPak is never returned.
     */
    private String getTranslationVersion(int translationId) {
        String coloumName;
        if (translationId == -1) {
            // -1 means the current explanation type's default translation, through the
            // two-argument Utils overload; other ids go to the three-argument overload.
            coloumName = Utils.getTranslation_From_Explanation_id(context, Utils.getExplanationType(context)).equals("urdu_kanzul_iman_hind") ?
                    COLOUMN_TARJUMA_HIND : COLOUMN_TARJUMA_IRFAN;
        } else {
            coloumName = Utils.getTranslation_From_Explanation_id(context, Utils.getExplanationType(context), translationId).equals("urdu_kanzul_iman_hind") ?
                    COLOUMN_TARJUMA_HIND : COLOUMN_TARJUMA_IRFAN;

        }
        return coloumName;
    }

    /**
     * Like getTranslationVersion, but returns column names of the aayaat table. Values other than
     * 0 or 3 follow the explanation-type lookup, and -1 again selects the two-argument Utils
     * overload.
     */
    private String getTranslationVersionFromSearch(int translationId, int tarjumaId_user) {

        String coloumName;
        // For 0 or 3, only Utils.getTranslationInteger decides: 1 gives
        // "urduKanzulIrfanWithSirat", and any other value gives "urdu_kanzul_iman_hind".
        if (tarjumaId_user == 0 || tarjumaId_user == 3) {
            coloumName = Utils.getTranslationInteger(context) == 1 ?
                    "urduKanzulIrfanWithSirat" : "urdu_kanzul_iman_hind";

        } else {
            if (translationId == -1) {
                coloumName = Utils.getTranslation_From_Explanation_id(context, Utils.getExplanationType(context)).equals("urdu_kanzul_iman_hind") ?
                        "urdu_kanzul_iman_hind" : "urduKanzulIrfanWithSirat";
            } else {
                coloumName = Utils.getTranslation_From_Explanation_id(context, Utils.getExplanationType(context), translationId).equals("urdu_kanzul_iman_hind") ?
                        "urdu_kanzul_iman_hind" : "urduKanzulIrfanWithSirat";

            }

        }

        return coloumName;
    }

    /**
     * Builds a UNION ALL branch that MATCHes the words as a NEAR group in the column chosen by
     * getTranslationVersion(translationVersion). nearWithStar_check is passed on to rePopulating.
     */
    private String translationQuery(String word, int translationVersion, int nearWithStar_check) {
        StringBuilder queryBuilder = new StringBuilder();
        String[] split_words = word.split("\\s+");
        queryBuilder.append(" SELECT " + queryBuilder() + " FROM " + TABLE_QURAN + "  WHERE " + COLOUMN_AYAAT_NO + " != 0   AND ");
        // translationVersion goes through getTranslationVersion, so -1 again means the current
        // explanation type's translation.
        queryBuilder.append(getTranslationVersion(translationVersion) + " MATCH ");
        queryBuilder.append(" '");
        // With 12 or more words nothing is placed between the quotes, so the MATCH expression is
        // the empty string ''.
        if (split_words.length < 12) {

            queryBuilder.append(rePopulating(split_words, nearWithStar_check));
        }
        queryBuilder.append("' ");
        return queryBuilder.toString();
    }

    // quotes each word and joins them with NEAR
    private String rePopulating(String[] word, int nearOrStar) {
        // Words a and b give  ( "a" NEAR "b" ) . Quoting each word makes full-text search treat it
        // as a phrase, so a typed word such as OR is matched as text instead of being read as an
        // operator.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" ( ");
        for (int i = 0; i < word.length; i++) {
            stringBuilder.append("\"" + word[i] + "\"");
            if (i != (word.length - 1)) {
                stringBuilder.append(" NEAR ");
            }
        }
        stringBuilder.append(" ) ");
        return stringBuilder.toString();
    }

    /**
     * Same shape as translationQuery, but it matches withoutHtmlTafseer. nearOrStar is only passed
     * on to rePopulating, and the same 12-word limit applies.
     */
    private String explainationQuery(String word, int nearOrStar) {
        StringBuilder queryBuilder = new StringBuilder();
        String[] split_words = word.split("\\s+");
        queryBuilder.append(" SELECT " + queryBuilder() + " FROM " + TABLE_QURAN);
        queryBuilder.append(" WHERE " + COLOUMN_AYAAT_NO + " != 0  AND " + COLOUMN_WITHOUT_HTML_TAFSEER + " MATCH ");
        queryBuilder.append(" '");
        // From 12 words up, an empty expression '' is produced, as in translationQuery.
        if (split_words.length < 12) {
            queryBuilder.append(rePopulating(split_words, nearOrStar));
        }
        queryBuilder.append("' ");
        return queryBuilder.toString();
    }

    /**
     * Builds the MATCH expression for an explanation search with id -1.
     */
    private String queryBuilderAllExplanation(String userWords) {
        String[] words = userWords.split("\\s+");
        StringBuilder stringBuilder = new StringBuilder();
        if (words.length > 1) {
            stringBuilder.append(" '( ");

            for (int i = 0; i < words.length; i++) {

                // With two or more words, each word becomes a quoted prefix term joined by OR: "a
                // b" gives  '( "a*" OR "b*" )' .
                stringBuilder.append("\"" + words[i] + "*\"");
                if (i != (words.length - 1)) {
                    stringBuilder.append(" OR ");
                }
            }
            stringBuilder.append(" )' ");


        } else {
            // A single word is quoted as given, with no *, so it matches only that whole token.
            stringBuilder.append("'" + userWords + "'");
        }
        return stringBuilder.toString();
    }

    private boolean checkIfExists(List<SearchResult> otherTanslations, String transla) {
        for (SearchResult translation : otherTanslations) {
            if (translation.getArabic().equals(transla)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the para's name, or an empty string when no para row has the id.
     */
    public String getParaName(int paraId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT paraName FROM para WHERE paraId = " + paraId, null);
        String paraName = "";
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            paraName = cursor.getString(cursor.getColumnIndex("paraName"));
        }
        cursor.close();

        return paraName;

    }

    /**
     * Finds the para that holds a given ayat of a surah. The list holds at most one Para, built
     * from the first row even if the grouped query returns more.
     */
    public List<Para> getParaNameFromSurah(int surahId, int ayatNumber) {
        List<Para> paras = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select aayaat.paraId,para.paraName from aayaat INNER JOIN  para on aayaat.paraId = para.paraId  " +
                " where aayaat.surahId = " + String.valueOf(surahId) + " AND aayaat.ayatNumber = " + String.valueOf(ayatNumber) + " Group By para.paraId", null);
        Para para;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            para = new Para();
            para.setName(cursor.getString(cursor.getColumnIndex("paraName")));
            // paraId is read as a string and parsed to an int.
            para.setParaId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("paraId"))));
            paras.add(para);
        }
        cursor.close();
        return paras;
    }


    /**
     * Same lookup as getSurahnameFromSurahId, but it returns an empty string instead of null when
     * nothing is found and leaves the connection open.
     */
    public String getSurahName(int surahId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "SELECT surahName FROM surah WHERE surahId = " + surahId;

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        String surahName = "";
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            surahName = cursor.getString(cursor.getColumnIndex("surahName"));
        }
        cursor.close();

        return surahName;
    }

    /**
     * The argument is compared with aayaat.paraId, so this lists the surahs present in one para,
     * one per surah through GROUP BY. search_surah_name is returned under the alias surahName, and
     * search_surah_no is kept as text.
     */
    public List<Surah> getSurahdetailForDialog(int surahId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select aayaat.surahId,surah.search_surah_name as surahName,surah.search_surah_no  from aayaat inner join surah on aayaat.surahId = surah.surahId where aayaat.paraId = " + String.valueOf(surahId) + " group by aayaat.surahId";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        List<Surah> surahs = new ArrayList<>();
        Surah surah;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                surah = new Surah();
                surah.setSurahId(cursor.getInt(cursor.getColumnIndex("surahId")));
                surah.setSurahName(cursor.getString(cursor.getColumnIndex("surahName")));
                surah.setSurahIdEng(cursor.getString(cursor.getColumnIndex("search_surah_no")));
                surahs.add(surah);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return surahs;

    }

    /**
     * Returns a surah's ayat numbers in ascending order, each stored in the surahId field of a
     * Surah object.
     */
    public List<Surah> getSurahAayat(int surahId, int paraID) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<Surah> surahs = new ArrayList<>();
        Surah surah;
        Cursor cursor;
        // paraID 0 takes the whole surah; any other value keeps only the surah's rows in that
        // para.
        if (paraID == 0) {

            String query = "select aayaat.ayatNumber from aayaat where aayaat.surahId = " + String.valueOf(surahId) + " ORDER BY aayaat.ayatNumber ASC";

            cursor = sqLiteDatabase.rawQuery(query, null);
        } else {

            String query = "select aayaat.ayatNumber from aayaat where aayaat.surahId = " + String.valueOf(surahId) + " and aayaat.paraId = " + paraID + " ORDER BY aayaat.ayatNumber ASC";
            cursor = sqLiteDatabase.rawQuery(query, null);
        }
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                surah = new Surah();
                // The ayat number, not a surah id, goes into this field.
                surah.setSurahId(cursor.getInt(cursor.getColumnIndex("ayatNumber")));
                surahs.add(surah);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return surahs;

    }

    /**
     * Lists the paras a surah runs through, one per paraId, storing each id as text in paraNOEng
     * together with the para name.
     */
    public List<Para> getparahdetailForDialog(int surahId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select aayaat.paraId,para.paraName from aayaat inner join para on aayaat.paraId = para.paraId where aayaat.surahId = " + String.valueOf(surahId) + " group by aayaat.paraId";
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        List<Para> paras = new ArrayList<>();
        Para para;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                para = new Para();
                para.setParaNOEng(String.valueOf(cursor.getInt(cursor.getColumnIndex("paraId"))));
                para.setName(cursor.getString(cursor.getColumnIndex("paraName")));
                paras.add(para);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return paras;
    }

    /**
     * Reads every matalib topic heading with its id, in the order the table returns them.
     */
    public List<Topic> getTopicName() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<Topic> topics = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("select matalib_id,heading from matalib_ul_quran ", null);
        Topic topic;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                topic = new Topic();
                topic.setMatalibName(cursor.getString(cursor.getColumnIndex("heading")));

                topic.setMatalibNo(cursor.getInt(cursor.getColumnIndex("matalib_id")));
                topics.add(topic);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return topics;
    }

    /**
     * Returns the ayats filed under one matalib topic by joining detail rows to aayaat on surah
     * and ayat number, with the current translation column. Each SearchResult gets paraId,
     * surahId, ayatNumber, Arabic text and translation, followed by two empty strings.
     */
    public List<SearchResult> getListTopicAyaat(int Matalib_no) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "" +
                "SELECT aayaat.ayatNumber, aayaat.surahId, aayaat.paraId, aayaat.arabicText," +
                " " + Utils.getTranslationString(context) + " FROM matalib_ul_quran_detail INNER JOIN aayaat ON " +
                "aayaat.surahId = matalib_ul_quran_detail.surah_id AND aayaat.ayatNumber = matalib_ul_quran_detail.ayat_number " +
                "WHERE matalib_ul_quran_detail.matalib_id = " + String.valueOf(Matalib_no);

        List<SearchResult> translations = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {


                translations.add(new SearchResult(cursor.getInt(cursor.getColumnIndex("paraId")),
                        cursor.getInt(cursor.getColumnIndex("surahId")),
                        cursor.getInt(cursor.getColumnIndex("ayatNumber")),
                        cursor.getString(cursor.getColumnIndex("arabicText")),
                        cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context))), "", ""));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return translations;

    }

    /**
     * Turns ASCII digits into the Arabic-Indic digits at the same index and copies every other
     * character unchanged: "12" becomes "١٢" and "3a" becomes "٣a".
     */
    public String arabicCounting(String ayatNo) {
        char[] arabicNumbers = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};

        StringBuilder strReturn = new StringBuilder();

        for (int count = 0; count < ayatNo.length(); count++) {
            if (Character.isDigit(ayatNo.charAt(count))) {

                // Subtracting 48, the code of '0', maps '0' to index 0 and '9' to index 9 of the
                // table.
                strReturn.append(arabicNumbers[ayatNo.charAt(count) - 48]);
            } else {
                strReturn.append(ayatNo.charAt(count));
            }
        }

        return "" + strReturn.toString() + "";
    }

    public List<ExplanationPagerModel> getLimitedExplanationByPara(int paraId, int offsetId) {
        List<ExplanationPagerModel> explanations = new ArrayList<>();
        // Pages through a para four ayatIds at a time, so offsetId 100 covers ayatIds 100 to 103.
        // Each ayat's tafseer rows are joined into one comma-separated string. The tafseertypeId
        // test sits in WHERE, so an ayat with no tafseer row of the current type drops out of the
        // page instead of returning with empty tafseer; a page can then hold fewer than four
        // entries.
        String query =
                "SELECT aayaat.arabicText, " + Utils.getTranslationString(context) + ", " +
                        "group_concat(tafseer.tafseerText) AS tafseerText " +

                        "FROM aayaat LEFT OUTER JOIN tafseer " +
                        "ON tafseer.ayatId = aayaat.ayatId " +
                        "WHERE aayaat.paraId = " + String.valueOf(paraId) +
                        " and aayaat.ayatId >= " + String.valueOf(offsetId) + " and aayaat.ayatId < " + String.valueOf(offsetId + 4) +
                        " and tafseer.tafseertypeId = " + Utils.getExplanationType(context) +
                        " GROUP BY aayaat.ayatId";

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // The tafseer text is wrapped with Utils.getStartWithNoori and Utils.getEnd before
                // it goes into the model.
                ExplanationPagerModel explanation = new ExplanationPagerModel(cursor.getString(cursor.getColumnIndex("arabicText"))
                        , cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context))),
                        Utils.getStartWithNoori(context) + cursor.getString(cursor.getColumnIndex("tafseerText")) + Utils.getEnd(context));
                explanations.add(explanation);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return explanations;


    }

    /**
     * Surah version that pages by row count rather than by id: LIMIT 4 OFFSET offsetId skips the
     * first offsetId grouped rows, so offsetId 8 skips eight and returns up to four. As in the
     * para version, ayats without tafseer of the current type are not among the rows.
     */
    public List<ExplanationPagerModel> getLimitedExplanationBySurah(int surahId, int offsetId) {

        List<ExplanationPagerModel> explanations = new ArrayList<>();

        String query = "SELECT aayaat.arabicText, " + Utils.getTranslationString(context) + ", " +
                "group_concat(tafseer.tafseerText) AS tafseerText " +

                "FROM aayaat LEFT OUTER JOIN tafseer " +
                "ON tafseer.ayatId = aayaat.ayatId " +
                "WHERE aayaat.surahId = " + String.valueOf(surahId) + " and tafseer.tafseertypeId = " + Utils.getExplanationType(context) +
                " GROUP BY aayaat.ayatNumber LIMIT 4 OFFSET " + String.valueOf(offsetId);

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // The translation column name is trimmed before the read here, while the select
                // list uses it untrimmed.
                ExplanationPagerModel explanation =
                        new ExplanationPagerModel(cursor.getString(cursor.getColumnIndex("arabicText")),
                                cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context).trim())),
                                Utils.getStartWithNoori(context) + cursor.getString(cursor.getColumnIndex("tafseerText")) + Utils.getEnd(context));
                explanations.add(explanation);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return explanations;

    }

    /**
     * Returns one ayat, given by para and ayatId, with its translation and its tafseer of the
     * current type wrapped in Utils.getStart and Utils.getEnd. It returns null when no row
     * qualifies, which includes an ayat with no tafseer of that type.
     */
    public ExplanationPagerModel getTranslationAndExplanationByPara(int paraId, int ayatId) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "SELECT aayaat.arabicText, " +
                Utils.getTranslationString(context) + ", " +
                "group_concat(tafseer.tafseerText) AS tafseerText " +

                "FROM aayaat LEFT OUTER JOIN tafseer " +
                "ON tafseer.ayatId = aayaat.ayatId " +
                "WHERE aayaat.paraId = " + String.valueOf(paraId) + " AND aayaat.ayatId = " + String.valueOf(ayatId) +
                " and tafseer.tafseertypeId = " + Utils.getExplanationType(context) + " GROUP BY aayaat.ayatNumber";

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        ExplanationPagerModel explanation = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                explanation = new ExplanationPagerModel(cursor.getString(cursor.getColumnIndex("arabicText")),
                        cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context))),
                        Utils.getStart(context) + cursor.getString(cursor.getColumnIndex("tafseerText")) + Utils.getEnd(context));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return explanation;
    }


    /**
     * Same as getTranslationAndExplanationByPara, but the ayat is given by surah and ayat number.
     */
    public ExplanationPagerModel getTranslationAndExplanation(int surahId, int ayatNumber) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "SELECT aayaat.arabicText, " +
                Utils.getTranslationString(context) + ", " +
                "group_concat(tafseer.tafseerText) AS tafseerText " +

                "FROM aayaat LEFT OUTER JOIN tafseer " +
                "ON tafseer.ayatId = aayaat.ayatId " +
                "WHERE aayaat.surahId = " + String.valueOf(surahId) + " AND aayaat.ayatNumber = " + String.valueOf(ayatNumber) +
                " and tafseer.tafseertypeId = " + Utils.getExplanationType(context) + " GROUP BY aayaat.ayatNumber";

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        ExplanationPagerModel explanation = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                explanation = new ExplanationPagerModel(cursor.getString(cursor.getColumnIndex("arabicText")),
                        cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context))),
                        Utils.getStart(context) + cursor.getString(cursor.getColumnIndex("tafseerText")) + Utils.getEnd(context));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return explanation;
    }


    /**
     * Returns a group of ayats as one result with range "min - max", joined Arabic text and joined
     * translation, both separated by commas. groupId 0 is excluded outright, so asking for group 0
     * gives an empty list. A group with ayat numbers 5 to 7 gives range "5 - 7".
     */
    public List<SearchResult> searchIngroupAyat(int groupId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "select min(aayaat.ayatNumber) || ' - ' || max(aayaat.ayatNumber) as range," +
                "aayaat.groupId," +
                "group_concat(aayaat.arabicText)arabicText," +
                "group_concat(" + Utils.getTranslation_From_Explanation_id(context, Utils.getExplanationType(context)) + ")" + "translation" +
                " from aayaat where aayaat.groupId != 0 and aayaat.groupId = " + groupId +
                " group by aayaat.groupId having count(*) > 0";

        List<SearchResult> searchResults = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                searchResults.add(new SearchResult(cursor.getInt(cursor.getColumnIndex("groupId")),
                        cursor.getString(cursor.getColumnIndex("range")),
                        cursor.getString(cursor.getColumnIndex("arabicText")), cursor.getString(cursor.getColumnIndex("translation"))));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return searchResults;
    }


    /**
     * Runs a query built by the caller and reads the first row's column named total, so the query
     * has to alias its count, e.g. "SELECT count(*) AS total FROM aayaat". It returns 0 when no
     * row comes back.
     */
    public int gettotalRecord(String query) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        int total = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            total = cursor.getInt(cursor.getColumnIndex("total"));

        }
        cursor.close();
        return total;
    }

    /**
     * Writes the given text into the withoutAerab column of the aayaat row with that ayatId.
     */
    public void addint_Db(String ayat, String ayatId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        String ty = ayat;
        contentValues.put("withoutAerab", ty);
        // The ayatId is bound as a ? argument instead of being placed in the SQL. The returned row
        // count is not checked; only the id is logged.
        sqLiteDatabase.update("aayaat", contentValues, "ayatId = ?", new String[]{String.valueOf(ayatId)});

        Log.d("HSN_add", String.valueOf(ayatId));

    }

    /**
     * Finds ayats whose englishText contains the input with a space on each side. That matches a
     * word between spaces but not one at the very start or end of the text, and SQLite's LIKE
     * ignores case for ASCII letters. Each hit carries its translation and the first 100
     * characters of its joined tafseer between " ... " markers.
     */
    public List<SearchResult> searchInTranslationEnglish(String englishText, int ayaat_no) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = null;
        englishText = String.valueOf(englishText).replace("'", "''");
        // ifnull turns a missing tafseer into an empty string, so the trimming below never
        // receives null.
        query = ayaat_no == -1 ?
                "SELECT aayaat.ayatNumber, aayaat.surahId, aayaat.paraId, aayaat.arabicText," +
                        " " + Utils.getTranslationString(context) + ", " +
                        "ifnull(group_concat(tafseer.tafseerText), '') AS tafseerText " +

                        "FROM aayaat LEFT OUTER JOIN tafseer " +
                        "ON tafseer.ayatId = aayaat.ayatId " +
                        "WHERE aayaat.ayatNumber != 0 " +
                        "AND aayaat.englishText LIKE '% " + englishText + " %' " +
                        "GROUP BY aayaat.ayatId" :
                null;


        List<SearchResult> translations = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                translations.add(new SearchResult(cursor.getInt(cursor.getColumnIndex("paraId")),
                        cursor.getInt(cursor.getColumnIndex("surahId")),
                        cursor.getInt(cursor.getColumnIndex("ayatNumber")),
                        cursor.getString(cursor.getColumnIndex("arabicText")),
                        cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context))), "", " ... " + getTrimmedExplanation(cursor.getString(cursor.getColumnIndex("tafseerText"))) + " ... "));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return translations;
    }

    private String getTrimmedExplanation(String tafseerText, String english) {
        int startIndex = tafseerText.indexOf(english);
        if (startIndex == 0 && tafseerText.length() < 200) {
            tafseerText = tafseerText.substring(startIndex, tafseerText.length() - 1);
        } else if (startIndex == 0) {
            tafseerText = tafseerText.substring(startIndex, 200);
        } else if (startIndex > 0 && startIndex < 100) {
            if (tafseerText.length() < (startIndex + 100)) {
                tafseerText = tafseerText.substring(0, tafseerText.length() - 1);
            } else {
                tafseerText = tafseerText.substring(0, startIndex + 100);
            }
        } else if (startIndex >= 100) {
            if (tafseerText.length() <= (startIndex + 100)) {
                tafseerText = tafseerText.substring((startIndex), tafseerText.length());
            } else {

                tafseerText = tafseerText.substring(startIndex - 100, startIndex + 100);
            }
        } else if (startIndex >= tafseerText.length() - 100 && startIndex < tafseerText.length()) {
            tafseerText = tafseerText.substring(startIndex, tafseerText.length() - 1);
        }

        return tafseerText;
    }

    /**
     * Cuts the text to its first 100 characters; shorter text is returned whole.
     */
    private String getTrimmedExplanation(String tafseerText) {
        if (tafseerText.length() > 100) {
            tafseerText = tafseerText.substring(0, 100);
        }
        return tafseerText;
    }

    /**
     * Gathers the muzoo topics of a surah: for each distinct non-null muzooText it appends the
     * entries built by getListOfAyatFromTopic. The paraId argument is only passed along.
     */
    public List<SurahWiseTopicDetail> getAyatTopic(int surahId, int paraId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<SurahWiseTopicDetail> topicList = new ArrayList<>();
        String query = "select DISTINCT muzooText from aayaat_muzoo where muzooText is not null and surahId = " + surahId;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Each topic runs one more query, so k topics cost k + 1 queries in total.
                List<SurahWiseTopicDetail> topic = getListOfAyatFromTopic(cursor.getString(cursor.getColumnIndex("muzooText")), surahId, paraId);

                topicList.addAll(topic);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return topicList;
    }

    /**
     * Folds every ayat of the surah tagged with the topic into one entry, giving the "min - max"
     * ayat range and the Arabic text joined with its commas removed.
     */
    private List<SurahWiseTopicDetail> getListOfAyatFromTopic(String muzooText, int surahId, int paraId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<SurahWiseTopicDetail> topic = new ArrayList<>();

        // There is no GROUP BY, so the aggregates cover all matching rows. IS behaves like = for
        // the non-null muzooText passed in, which is placed between single quotes as given.
        String query = "select min(aayaat.ayatNumber) || ' - ' || max(aayaat.ayatNumber) as range, " +
                "group_concat(aayaat.arabicText) as text, " +
                "aayaat.surahId, " +
                "aayaat.paraId from aayaat" +
                " inner join aayaat_muzoo on aayaat.ayatId = aayaat_muzoo.ayatId" +
                " where muzooText is '" + muzooText + "' and  aayaat.surahId = " + surahId;

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // The range string made here is the format that getMeaning, getWordByWordMeaning
                // and getExplanation split on " - ".
                SurahWiseTopicDetail surahWiseTopicDetail = new SurahWiseTopicDetail(cursor.getInt(cursor.getColumnIndex("surahId")),
                        cursor.getString(cursor.getColumnIndex("range")), muzooText,
                        cursor.getString(cursor.getColumnIndex("text")).replaceAll(",", ""));
                topic.add(surahWiseTopicDetail);
            } while (cursor.moveToNext());

        }
        Log.d("SQL", query);
        cursor.close();
        return topic;

    }

    /**
     * Expects range in the "min - max" form from the topic and range queries. Splitting on " - "
     * gives the bounds, so "5 - 9" selects ayat numbers 5 through 9 inclusive. Each ayat comes
     * with the current translation and its muzoo zemniText.
     */
    public List<DialogData> getMeaning(int surahId, String range) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<DialogData> dialogData = new ArrayList<>();
        DialogData data;
        // A range without " - " yields a one-element array, and reading newRange[1] would then
        // throw.
        String[] newRange = range.split(" - ");
        String querry = "SELECT aayaat.arabicText, " + Utils.getTranslationString(context)
                + ", aayaat_muzoo.zemniText AS zemniText  FROM aayaat inner join aayaat_muzoo on aayaat.ayatId = aayaat_muzoo.ayatId "
                + " WHERE aayaat.surahId = " + String.valueOf(surahId)
                + " AND aayaat.ayatNumber >= " + newRange[0] + " AND aayaat.ayatNumber <= " + newRange[1];

        Cursor cursor = sqLiteDatabase.rawQuery(querry, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                data = new DialogData(
                        cursor.getString(cursor.getColumnIndex("arabicText")),
                        cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context))),
                        cursor.getString(cursor.getColumnIndex("zemniText")));
                dialogData.add(data);

            } while (cursor.moveToNext());

        }
        cursor.close();


        return dialogData;

    }

    /**
     * Same range handling as getMeaning, but it returns the wordByWordUrdu column in place of a
     * translation.
     */
    public List<DialogData> getWordByWordMeaning(int surahId, String range) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<DialogData> dialogData = new ArrayList<>();
        DialogData data;
        String[] newRange = range.split(" - ");
        String querry = "SELECT aayaat.arabicText, wordByWordUrdu, aayaat_muzoo.zemniText AS zemniText  FROM aayaat"
                + " inner join aayaat_muzoo on aayaat.ayatId = aayaat_muzoo.ayatId "
                + " WHERE aayaat.surahId = " + String.valueOf(surahId)
                + " AND aayaat.ayatNumber >= " + newRange[0] + " AND aayaat.ayatNumber <= " + newRange[1];

        Cursor cursor = sqLiteDatabase.rawQuery(querry, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                data = new DialogData(
                        cursor.getString(cursor.getColumnIndex("arabicText")),
                        cursor.getString(cursor.getColumnIndex("wordByWordUrdu")),
                        cursor.getString(cursor.getColumnIndex("zemniText")));
                dialogData.add(data);

            } while (cursor.moveToNext());

        }
        cursor.close();


        return dialogData;

    }

    /**
     * Same range handling, returning the HawashiMarfatulQran column as the tafseer text. GROUP BY
     * ayatNumber keeps one row per ayat even when an ayat has several muzoo rows.
     */
    public List<DialogData> getExplanation(int surahId, String range) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        List<DialogData> dialogData = new ArrayList<>();
        DialogData data;
        String[] newRange = range.split(" - ");
        String querry = "SELECT aayaat.arabicText, aayaat.HawashiMarfatulQran AS tafseer, "
                + "aayaat_muzoo.zemniText AS zemniText "
                + " FROM aayaat inner join aayaat_muzoo on aayaat.ayatId = aayaat_muzoo.ayatId "
                + " WHERE aayaat.surahId = " + String.valueOf(surahId)
                + " AND aayaat.ayatNumber >= " + newRange[0] + " AND aayaat.ayatNumber <= "
                + newRange[1] + " GROUP BY aayaat.ayatNumber";

        Cursor cursor = sqLiteDatabase.rawQuery(querry, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                String tafseerText = cursor.getString(cursor.getColumnIndex("tafseer"));
                // Both a NULL value and the literal text "Null" become "-".
                if (tafseerText == null || tafseerText.equals("Null")) {
                    tafseerText = "-";
                }
                data = new DialogData(
                        cursor.getString(cursor.getColumnIndex("arabicText")),
                        tafseerText,
                        cursor.getString(cursor.getColumnIndex("zemniText")));
                dialogData.add(data);
            } while (cursor.moveToNext());


        }
        cursor.close();
        return dialogData;

    }

    /**
     * Returns the details text of the surah_topic row for the surah and topic, or null when there
     * is none. With several rows, only the first is read.
     */
    public String getSurahIntroduction(int surah_id, int topic_id) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "SELECT details FROM surah_topic WHERE surah_id = " + String.valueOf(surah_id) + " and topic_id = " + String.valueOf(topic_id);
        String surah_name = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            surah_name = cursor.getString(cursor.getColumnIndex("details"));
        }
        cursor.close();

        return surah_name;
    }

    /**
     * True when the surah's surahPlace equals Constants.SURAH_PLACE_MAKKIYAH; an unknown surah
     * gives false.
     */
    public boolean isSurahMakkiyah(int surah_id) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "SELECT surahPlace FROM surah WHERE surahId = " + String.valueOf(surah_id);
        boolean isMakkiyah = false;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The constant is the receiver-free side of equals only as argument, so a NULL
            // surahPlace would throw here rather than return false.
            isMakkiyah = cursor.getString(cursor.getColumnIndex("surahPlace")).equals(Constants.SURAH_PLACE_MAKKIYAH);
        }
        cursor.close();

        return isMakkiyah;
    }

    /**
     * Returns the first tafseer text of the current explanation type for an ayatId, or null when
     * there is none.
     */
    public String explainationText(int aayatId) {
        String result = null;
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();

            String q = "select tafseer.tafseerText from tafseer where tafseer.ayatId = " + String.valueOf(aayatId) + " and tafseer.tafseertypeId = " + Utils.getExplanationType(context);
            Cursor cursor = sqLiteDatabase.rawQuery(q, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex("tafseerText"));

            }
            cursor.close();
        } catch (Exception ew) {
            // Any exception is only logged, and the method then returns null as if nothing were
            // found.
            Log.e("EX_DB", ew.getMessage());
        }
        return result;
    }

    /**
     * Tells whether a bookmark exists for this exact pair of ayat and translation; the same ayat
     * under another translation counts as not bookmarked.
     */
    public Boolean checkBookMark_Ayat(int ayat_id, int translationId) {


        SQLiteDatabase db = getWritableDatabase();
        String q = "select * from book_mark where book_mark.tarjumaId = " + translationId + " and book_mark.ayatId = " + ayat_id;
        Cursor c = db.rawQuery(q, null);
        Boolean chk = false;
        if (c.getCount() > 0) {
            chk = true;
        }
        c.close();
        return chk;

    }

    /**
     * Adds a bookmark row. No check for an existing row is made here; checkBookMark_Ayat is the
     * query that answers whether a pair is already stored.
     */
    public void inserBookmark(ReadAyatModel bookMark) {
        SQLiteDatabase SQ = getWritableDatabase();
        ContentValues ct = new ContentValues();
        ct.put("ayatId", bookMark.getAyatId());
        ct.put("tarjumaId", bookMark.getTarjummaId());
        ct.put("paraId", bookMark.getParaId());
        ct.put("surahId", bookMark.getSurahNumber());
        ct.put("ayatNumber", bookMark.getAyatNumber());
        // The current explanation type is saved with the bookmark, in the column spelled
        // tafseeType, which getBookmarkData reads back.
        ct.put("tafseeType", Utils.getExplanationType(context));
        ct.put("groupId", bookMark.getGroupId());
        // insert returns -1 on failure; that value is only logged.
        long result = SQ.insert("book_mark", null, ct);
        Log.d("INsert", String.valueOf(result));
    }

    /**
     * Removes every bookmark of the ayat, whatever its translation, and returns the number of rows
     * deleted. It then closes the shared connection, which the next call reopens.
     */
    public int delBookmark(int ayat_id) {
        SQLiteDatabase SQ = getWritableDatabase();

        int res = SQ.delete("book_mark", "ayatId = ?", new String[]{String.valueOf(ayat_id)});
        SQ.close();
        return res;
    }

    /**
     * Reads all bookmark rows through the chained Bookmark setters; an empty table gives an empty
     * list.
     */
    public ArrayList<Bookmark> getBookmarkData() {

        SQLiteDatabase SQ = getWritableDatabase();
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        Bookmark bookmark;
        Cursor cs = SQ.rawQuery("Select * from book_mark", null);


        if (cs.moveToFirst()) {
            do {
                bookmark = new Bookmark();
                bookmark.setayatId(cs.getInt(cs.getColumnIndex("ayatId")))
                        .setparaId(cs.getInt(cs.getColumnIndex("paraId")))
                        .setsurahId(cs.getInt(cs.getColumnIndex("surahId")))
                        .settafseerType(cs.getInt(cs.getColumnIndex("tafseeType")))
                        .setayatNumber(cs.getString(cs.getColumnIndex("ayatNumber")))
                        .setTarjumaId(cs.getInt(cs.getColumnIndex("tarjumaId")))
                        .setGroupid(cs.getInt(cs.getColumnIndex("groupId")));
                bookmarks.add(bookmark);

            } while (cs.moveToNext());
        }
        cs.close();
        return bookmarks;
    }

    /**
     * Joins the Arabic text and translation of all rows whose groupId or ayatId equals the
     * argument, so it accepts either a group id or a single ayat id. Texts are appended with no
     * separator, in cursor order. It returns null when no row matches.
     */
    public Translation getParadata(int groupId, int tarjumaId) {

        SQLiteDatabase SQ = getWritableDatabase();
        List<Translation> bookmarks = new ArrayList<>();
        Translation translation = null;
        // When a value is both a group id and some ayat's id, rows of both kinds are joined
        // together.
        Cursor cs_aayaat = SQ.rawQuery("select *from aayaat where groupId = " + groupId + " OR ayatId = " + groupId, null);
        StringBuilder text = new StringBuilder();
        StringBuilder translationText = new StringBuilder();


        if (cs_aayaat.getCount() > 0) {
            cs_aayaat.moveToFirst();
            do {
                String answer = cs_aayaat.getString(cs_aayaat.getColumnIndex("arabicText"));
                // The translation column comes from Utils.getTranslationString_bookmark for the
                // bookmark's tarjumaId, not from the current setting.
                String answer_translation = cs_aayaat.getString(cs_aayaat.getColumnIndex(Utils.getTranslationString_bookmark(context, tarjumaId)));

                text = text.append(answer);
                translationText = translationText.append(answer_translation);

            } while (cs_aayaat.moveToNext());
            translation = new Translation();
            translation.setAyatText(text.toString());
            translation.setTarjumaText(translationText.toString());

        }
        cs_aayaat.close();
        return translation;
    }


    /**
     * Inserts a downloads row only when none exists for the surah yet, so repeated calls keep one
     * row per surahId.
     */
    public void inserDownload(Download download) {
        SQLiteDatabase SQ = getWritableDatabase();
        Cursor cs = SQ.rawQuery("select * from downloads where surahId = " + download.getSurahId(), null);
        // The existence check and the insert are separate statements, so the one-row rule holds
        // only while calls do not overlap.
        if (cs.getCount() == 0) {
            ContentValues ct = new ContentValues();
            ct.put("surahName", download.getSurahName());
            ct.put("surahId", download.getSurahId());
            long result = SQ.insert("downloads", null, ct);
            Log.d("INsert", String.valueOf(result));
        }
        cs.close();
    }

    /**
     * Lists the downloaded surahs with id and name, then closes the shared connection.
     */
    public ArrayList<Download> getDownloadSurah( ) {

        SQLiteDatabase SQ = getWritableDatabase();
        ArrayList<Download> downloadArrayList = new ArrayList<>();
        Download download;

        Cursor cs = SQ.rawQuery("select * from downloads", null);


        if (cs.getCount() > 0) {
            cs.moveToFirst();
            do {
                download = new Download();
                download.setsurahid(cs.getInt(cs.getColumnIndex("surahId")))
                        .setsurahName(cs.getString(cs.getColumnIndex("surahName")));

                downloadArrayList.add(download);

            } while (cs.moveToNext());
        }
        cs.close();
        SQ.close();
        return downloadArrayList;
    }

    /**
     * Returns the current translation of one ayat, given by surah and ayatId, or null when no
     * translation column is set.
     */
    public String getbookmark_Translation(int surahId, int ayatId) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = null;
        ArrayList<Translation> translations = new ArrayList<>();
        Cursor cursor = null;
        String cursorText = null;
        if (Utils.getTranslationString(context) != null) {
            query = "select " + Utils.getTranslationString(context) + " from " + Constants.TABLE_AAYAAT + " where surahId =  " + String.valueOf(surahId) + " and ayatId = " + ayatId + " order by ayatNumber ASC ";

            cursor = sqLiteDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            do {
                cursorText = cursor.getString(cursor.getColumnIndex(Utils.getTranslationString(context)));
            } while (cursor.moveToNext());
        }


        if (cursor != null) {
            cursor.close();
        }
        return cursorText;

    }


    /**
     * Builds the introduction topics of a surah from rows that are enabled in both topic and
     * surah_topic. When no translation column is set, the query is not run and the list is empty.
     */
    public ArrayList<IntroDialogModel> get_Intro_Topic(int surahID) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = null;
        ArrayList<IntroDialogModel> translations = new ArrayList<>();
        ArrayList<String> topic_id = new ArrayList<>();
        Cursor cursor = null;
        if (Utils.getTranslationString(context) != null) {
            query = "select topic.topic,surah_topic.topic_id,surah_topic.details from topic " +
                    "inner join surah_topic on topic.id = surah_topic.topic_id where topic.is_enabled = 1 " +
                    " and surah_topic.is_enabled =1 and surah_topic.surah_id = " + surahID;

            cursor = sqLiteDatabase.rawQuery(query, null);

            // The rows are read only when the surah has at least one enabled topic.
            if (cursor.moveToFirst())
            do {
                // a topic split over several rows is merged into one entry
                if (!topic_id.contains(cursor.getString(cursor.getColumnIndex("topic_id")))) {
                    IntroDialogModel intro = new IntroDialogModel();
                    intro.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                    intro.setTopic_Content(cursor.getString(cursor.getColumnIndex("details")));
                    intro.setTopicId(cursor.getString(cursor.getColumnIndex("topic_id")));
                    translations.add(intro);
                    topic_id.add(cursor.getString(cursor.getColumnIndex("topic_id")));
                } else {
                    for (int i = 0; i < translations.size(); i++) {
                        if (translations.get(i).getTopicId().equals(cursor.getString(cursor.getColumnIndex("topic_id")))) {
                            // The later row's details are appended directly after the earlier
                            // text, with no separator, in cursor order.
                            String answer = translations.get(i).getTopic_content() + cursor.getString(cursor.getColumnIndex("details"));
                            translations.get(i).setTopic_Content(answer);

                        }
                    }
                }
            } while (cursor.moveToNext());
        }


        if (cursor != null) {
            cursor.close();
        }
        return translations;


    }

    /**
     * Counts the ayats of one ruku of a surah, leaving out rows numbered 0.
     */
    public int getTotalSurahRuku(int surahId, int rukuID) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = null;
        int totalRecord = 0;


        ArrayList<Translation> translations = new ArrayList<>();
        Cursor cursor = null;
        // count(*) always returns one row, so an unknown surah or ruku gives 0.
        query = " select count(*)as count from aayaat" +
                " where aayaat.surahId = " + String.valueOf(surahId) + " and aayaat.surahRuku = " +
                String.valueOf(rukuID) + " and aayaat.ayatNumber !=0" +
                "";
        cursor = sqLiteDatabase.rawQuery(query, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            totalRecord = cursor.getInt(cursor.getColumnIndex("count"));
        }


        cursor.close();
        return totalRecord;
    }

    /**
     * Lists every surah with search_surah_name, search_surah_no as text, ayat total and id.
     */
    public List<Surah> getGotoSearchSurah() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "select * from surah ";
        List<Surah> surah = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Surah surah_data = new Surah();
                surah_data.setSurahName(cursor.getString(cursor.getColumnIndex("search_surah_name")));
                surah_data.setSurahIdEng(cursor.getString(cursor.getColumnIndex("search_surah_no")));
                surah_data.setAyatTotal(cursor.getInt(cursor.getColumnIndex("surahTotalAyaat")));
                surah_data.setSurahId(cursor.getInt(cursor.getColumnIndex("surahId")));
                surah.add(surah_data);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return surah;
    }

    /**
     * Lists the surahs whose favourite_surah equals isFav, ordered by id; 1 and 0 are the two
     * values setFav writes.
     */
    public ArrayList<Surah> getFavourteSurah(int isFav) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from surah where favourite_surah = " + String.valueOf(isFav) + " order by surahId ASC ";

        ArrayList<Surah> surah = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Surah surah_data = new Surah();
                surah_data.setSurahName(cursor.getString(cursor.getColumnIndex("search_surah_name")));
                surah_data.setSurahIdEng(cursor.getString(cursor.getColumnIndex("search_surah_no")));
                surah_data.setAyatTotal(cursor.getInt(cursor.getColumnIndex("surahTotalAyaat")));
                surah_data.setSurahId(cursor.getInt(cursor.getColumnIndex("surahId")));
                surah.add(surah_data);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return surah;
    }

    /**
     * Returns the surah's favourite_surah value when it is 1 or 2, and 0 otherwise, including for
     * an unknown surah.
     */
    public int checkIsSurahFav(int surahId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // in(1,2) filters the row out when the flag is 0, which is how 0 becomes the default
        // result.
        String query = "select * from surah where favourite_surah in(1,2) and surahId = " + String.valueOf(surahId);
        int isFavr = 0;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            isFavr = cursor.getInt(cursor.getColumnIndex("favourite_surah"));

        }


        cursor.close();
        return isFavr;
    }


    /**
     * Returns the flag value now stored, 0 or 1, or 2 when nothing was written. An unknown surah
     * or a stored value other than 0 or 1 also gives 2. Apart from the test for 2, the isfav
     * argument is not used; the stored value decides which way the flag flips.
     */
    public int setFav(int surahId, int isfav) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        int result;

        // toggles the favourite flag between 0 and 1; any other state is reported as 2
        if (isfav != 2) {
            String query = "select * from surah where  surahId = " + String.valueOf(surahId);
            int isFavr;
            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            ContentValues value = new ContentValues();
            // The current value is read first, because the new value depends on it.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                isFavr = cursor.getInt(cursor.getColumnIndex("favourite_surah"));

                // A stored 1 becomes 0 and a stored 0 becomes 1, and each update is matched by
                // surahId bound as a ? argument.
                if (isFavr == 1) {
                    value.put("favourite_surah", 0);
                    sqLiteDatabase.update("surah", value, "surahId = ?", new String[]{String.valueOf(surahId)});

                    result = 0;

                } else if (isFavr == 0) {
                    value.put("favourite_surah", 1);
                    sqLiteDatabase.update("surah", value, "surahId = ?", new String[]{String.valueOf(surahId)});

                    result = 1;
                } else {
                    result = 2;
                }

            } else {
                result = 2;
            }


            cursor.close();
        } else {
            result = 2;
        }

        return result;
    }

    /**
     * Returns the surah's total ayat count and place as stored text, its total ruku as a string
     * and its order of revelation, or null when the surah is unknown.
     */
    public Surah_Descprition_Model getSurahDes(int surahId) {


        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from surah where surahId = " + String.valueOf(surahId);
        Surah_Descprition_Model surahDes = null;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // surahId matches at most one row under normal data; if more matched, the last row's
            // values would be returned.
            do {
                surahDes = new Surah_Descprition_Model();
                surahDes.setSurah_toal_aayat(cursor.getString(cursor.getColumnIndex("surahTotalAyaat")));
                surahDes.setSurah_total_ruku(String.valueOf(cursor.getInt(cursor.getColumnIndex("surahTotalRuku"))));
                surahDes.setSurah_place(cursor.getString(cursor.getColumnIndex("surahPlace")));
                surahDes.setTarteebe_nuzool(cursor.getString(cursor.getColumnIndex("surahTarteebNuzool")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return surahDes;
    }

    /**
     * Lists the fonts whose type is 'ur', each with its display name, its file name with extension
     * and its type.
     */
    public List<FontModel> getFontName() {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = "select * from fonts where type = 'ur'";
        List<FontModel> font_names = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                FontModel font = new FontModel();

                font.setFontName(cursor.getString(cursor.getColumnIndex("font_name")));
                font.setFontNameWithExt(cursor.getString(cursor.getColumnIndex("font_name_ext")));
                font.setType(cursor.getString(cursor.getColumnIndex("type")));
                font_names.add(font);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return font_names;
    }

    /**
     * Returns playback data for each ayat of a surah in ayat order: group id, ayat number, and
     * both download links passed through Constant.onServer.
     */
    public ArrayList<AyatPlayerLinkModel> getLinkFromSurahid(int surahId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        ArrayList<AyatPlayerLinkModel> font_names = new ArrayList<>();

        String query = "select * from aayaat where aayaat.surahId = " + String.valueOf(surahId) + " Order by ayatNumber Asc";

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                AyatPlayerLinkModel model = new AyatPlayerLinkModel();
                // The setters return the model, so one chained statement fills all four fields.
                model.setGroupId(cursor.getInt(cursor.getColumnIndex("groupId"))).setAayatNumber(cursor.getInt(cursor.getColumnIndex("ayatNumber"))).setUrduLink(Constant.onServer(cursor.getString(cursor.getColumnIndex("urduDownloadLink")))).setArabicLink(Constant.onServer(cursor.getString(cursor.getColumnIndex("arbiDownloadLink"))));
                font_names.add(model);
            } while (cursor.moveToNext());

        }
        cursor.close();

        return font_names;
    }


    /**
     * Collects the download link of every ayat in the group. These values are returned as stored,
     * without Constant.onServer, and no ORDER BY is given.
     */
    public ArrayList<String> getGroupIdFromAyatNumber(String lang, int groupId) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String query = null;

        ArrayList<String> font_names = new ArrayList<>();

        query = "select * from aayaat where groupId = " + String.valueOf(groupId);

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String left_FileName = null;
                // The comparison is exact, so "arabic" selects arbiDownloadLink and any other
                // value, including "Arabic", selects urduDownloadLink.
                if (lang.equals("arabic")) {
                    left_FileName = cursor.getString(cursor.getColumnIndex("arbiDownloadLink"));
                } else {
                    left_FileName = cursor.getString(cursor.getColumnIndex("urduDownloadLink"));
                }

                font_names.add(left_FileName);

            } while (cursor.moveToNext());


        }
        cursor.close();
        return font_names;
    }

    /**
     * Reads ayats joined with their surah and para, ordered by ayat number, and returns both Urdu
     * translation columns for every row.
     */
    public ArrayList<PrayerTimesTafseer> getPrayerTimesSpecs(String translations) {
        ArrayList<PrayerTimesTafseer> results = new ArrayList<>();
        PrayerTimesTafseer tafseer;

        SQLiteDatabase database = getWritableDatabase();
        // The translations argument is inserted between the joins and ORDER BY, so it has to be a
        // clause that fits there, such as one starting with where, or an empty string for all
        // rows.
        String queryTest = "select aayaat.groupId,surah.surahId,surah.surahName,para.paraId, para.paraName, aayaat.ayatId,aayaat.ayatNumber,aayaat.arabicText,aayaat.urdu_kanzul_iman_hind, aayaat.urduKanzulIrfanWithSirat\n" +
                "from aayaat inner join surah on surah.surahId = aayaat.surahId inner join para on para.paraId = aayaat.paraId " + translations + " order by aayaat.ayatNumber ASC";

        Cursor cursor = database.rawQuery(queryTest, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                tafseer = new PrayerTimesTafseer();
                tafseer.setChapterId(cursor.getInt(cursor.getColumnIndex("surahId")));
                tafseer.setChapterName(cursor.getString(cursor.getColumnIndex("surahName")));

                tafseer.setSectionId(cursor.getInt(cursor.getColumnIndex("paraId")));
                tafseer.setSectionName(cursor.getString(cursor.getColumnIndex("paraName")));

                tafseer.setVerseId(cursor.getInt(cursor.getColumnIndex("ayatId")));
                tafseer.setVerseNumber(cursor.getInt(cursor.getColumnIndex("ayatNumber")));
                tafseer.setVerse(cursor.getString(cursor.getColumnIndex("arabicText")));
                tafseer.setGroupId(cursor.getInt(cursor.getColumnIndex("groupId")));
                tafseer.setTranslationIman(cursor.getString(cursor.getColumnIndex("urdu_kanzul_iman_hind")));
                tafseer.setTranslationIrfan(cursor.getString(cursor.getColumnIndex("urduKanzulIrfanWithSirat")));

                results.add(tafseer);
            } while (cursor.moveToNext());
        }

        // The shared connection is closed here as well; the next getWritableDatabase() call opens
        // it again.
        database.close();
        cursor.close();

        return results;
    }
}
