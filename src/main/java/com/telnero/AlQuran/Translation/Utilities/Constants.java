/*
 * Holds the app's shared keys, asset font paths, storage paths and server endpoint roots, and
 * builds paged query URLs for the media service. Storage and endpoint strings are computed once,
 * when the class is first loaded, so later changes to external storage are not seen. The three URL
 * builders follow one pattern. Each starts from a base path with pn and ps, appends lang when it
 * is non-null, appends a URL-encoded search unless it is blank, then appends a comma-joined ID
 * list. Several fields are non-final statics that act as app-wide mutable state.
 */
package com.telnero.AlQuran.Translation.Utilities;

import android.os.Build;
import android.os.Environment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import com.telnero.AlQuran.Translation.variables.Constant;

public class Constants {
    public static final String CALIBRY = "fonts/calibri.ttf";

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    private static final String APP_FOLDER = "Media";
    private static final String MEDIA_FOLDER = "Al_Quran(Tarjuma and Tafseer)";
    /**
     * Read once at class initialisation; MEDIA_PATH and the audio and video paths below inherit
     * this fixed value.
     */
    private static final String SD_CARD = Environment.getExternalStorageDirectory().getPath();

    public static final String MEDIA_PATH = SD_CARD + "/" + MEDIA_FOLDER;
    public static final int CURRENT_API_VERSION = Build.VERSION.SDK_INT;

    public static final String AUDIO_DATA_PATH = MEDIA_PATH + "/" + "Audio";
    public static final String VIDEO_DATA_PATH = MEDIA_PATH + "/" + "Video";
    public static final String FONT_ARABIC = "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf";
    public static final String URDU_FONT = "fonts/NafeesWeb.ttf";
    public static final String ASLAM_FONT = "fonts/aslam.ttf";
    public static final String JAMEEL_FONT = "fonts/Mehr_Nastaliq_Web_3.ttf";
    public static final String ARIALBOLD = "fonts/ARLRDBD.TTF";
    public static final String AlMUSHAF = "fonts/Al_Mushaf.ttf";
    /**
     * Not final: these act as shared mutable state that any caller can overwrite, and they stay
     * empty until something sets them.
     */
    public static String fonteng = "";
    public static String fonttarjuma = "";
    /**
     * Table names are non-final, so a reassignment changes them for every later query that reads
     * these fields.
     */
    public static String TABLE_MATALIB = "matalib_ul_quran";
    public static String TABLE_MATALIB_DETAIL = "matalib_ul_quran_detail";
    public static String TABLE_SURAH = "surah";
    public static String TABLE_PARA = "para";
    public static String TABLE_AAYAAT = "aayaat";
    public static String TABLE_TAFSEER = "tafseer";
    public static String MEDIA_CURRENT_LINK = "media_current_link";
    public static String TafseerBookMarType = "tafseerbookmarktype";
    public static String TafseerBookMarValue = "tafseerbookmarkvalue";
    public static final String MEDIA_AVAILABLE = "media_available";
    public static String SURAH_PLACE_MAKKIYAH = "مکیۃ";
    public static final String STATUS_PENDING = "status_pending";
    public static final String STATUS_PAUSED = "status_paused";
    public static final String STATUS_FAILED = "status_failed";
    public static final String STATUS_RUNNING = "status_running";
    public static final String STATUS_SUCCESSFUL = "status_successful";
    public static final String MEDIA_NOT_AVAILABLE = "media_not_available";
    public static final String SD_CARD_NOT_AVAILABLE = "sd_card_not_available";
    public static final String STATUS_EMPTY = "status_empty";
    public static final String MEDIA_DESCRIPTION_ARGUMENT = "media_description_argument";
    public static final String SEARCH_MEDIA_DESCRIPTION_ARGUMENT = "search_media_description_argument";


    /**
     * Distinct codes let a permission result callback tell the two requests apart, so keep them
     * unique.
     */
    public static final int REQUEST_PERMISSION_CODE = 1;
    public static final int REQUEST_PERMISSION_CODE_test = 2;


    public static final String APP_TUTORIAL = "app_tutorial";
    /**
     * A shared mutable flag that is false until some code sets it; it lives only in memory and is
     * not saved.
     */
    public static boolean isIntro = false;


    public static final String EXPLANATION = "explanation";
    public static final String MEANING = "meaning";
    public static final String WORD_BY_WORD = "word_by_word";
    public static final String WORD_BY_WORD_MEANING = "word_by_word";
    public static final String SEARCH_TAFSEER = "search_tafseer";
    public static final String SEARCH_TARJUMA = "search_tarjuma";

    public static int tempLangChange = 0;


    //api for video and audio data
    private static final String DOMAIN = Constant.onServer("https://www.telnero.net/");
    private static final int APPLICATION_WEB_ID = 22;
    /**
     * Root for the media service; the category and app-category paths below are appended to it.
     */
    public static final String APPLICTION_PATH_MEDIA = DOMAIN + "medialibraryservice/";
    public static final String DOWNLOAD_URL = Constant.onServer("https://1722366885.rsc.cdn77.org/quran-audio-ayat-wise/");
    public static final String QUESTION_MEDIA_APPLICATION_PATH = APPLICTION_PATH_MEDIA + "appcategory/" + APPLICATION_WEB_ID;

    public static final String QURAN_LIST_APPLICATION_PATH_CAT = APPLICTION_PATH_MEDIA + "category/app/" + APPLICATION_WEB_ID;
    public static final String MUSFTI_QASIM_LIST_APPLICATION_PATH_CAT = APPLICTION_PATH_MEDIA + "category/app/25";
    public static final String MUSFTI_QASIM_MEDIA_APPLICATION_PATH = APPLICTION_PATH_MEDIA + "appcategory/25";

    public static final String IMG_GALLARY_CATEGORY_URL = Constant.onServer("https://data2.telnero.net/mobile/static/images/apps/93/app/");
    public static final String VERSION_NAME_KEY = "version_name_key";
    public static final String VERSION_CODE_KEY = "version_code_key";
    public static final String URL_APP_VERSION_CHECK = Constant.onServer("https://data2.telnero.net/misc_org/update_app/update_quran_tafseer.json");


    public static final String INDEX = "index";
    /**
     * Not final, and built from the same root as APPLICTION_PATH_MEDIA, so it resolves to the same
     * prefix unless it is reassigned.
     */
    private static String SEARCH_COMPLETE = DOMAIN + "medialibraryservice/";

    public static final String PATTERN_DATE_TIME_24 = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE_TIME_REVERSE_24 = "dd-MM-yyyy HH:mm:ss";

    public static final String DB_NAME = "QuranDB";


    public static final String ID = "id";
    public static final String INTRO_LIST = "intro_list";
    public static final String FROM_SEARCH = "from_search";
    public static final String FROM_READ = "from_read";
    public static final String CATEGORY = "category";
    public static final String PARENT_ID = "parent_id";
    public static final String DB_FORMAT = "application/x-sqlite3";




    /**
     * Builds a paged media URL. It uses the Mufti Qasim base only when medStatusId is exactly
     * "muftiqasim" and the general app-category base otherwise. medStatusId must be non-null,
     * since equals is called on it. Example: pageNo 2, pageSize 20, lang "ur", no search and
     * categoryID [4, 9] give base + "?pn=2&ps=20&lang=ur&catids=4,9".
     */
    public static String getMuftiQasimMediaDataURl(int pageNo, int pageSize, String lang, String search, List<Integer> categoryID, String medStatusId) {
        String todayEvent = "";
        if (medStatusId.equals("muftiqasim")) {
            todayEvent = MUSFTI_QASIM_MEDIA_APPLICATION_PATH + "?pn=" + pageNo + "&ps=" + pageSize;
        } else {
            todayEvent = QUESTION_MEDIA_APPLICATION_PATH + "?pn=" + pageNo + "&ps=" + pageSize;
        }
        if (lang != null) {
            todayEvent += "&lang=" + lang;
        }
        // Skips only null, empty and single-space searches; other whitespace, such as two spaces,
        // is still encoded and sent.
        if (search != null && !search.equals("") && !search.equals(" ")) {

            try {
                todayEvent += "&search=" + URLEncoder.encode(search, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so this branch is not expected to run; if it
                // did, the search parameter would simply be left out.
                e.printStackTrace();
            }
        }

        // Each ID is written followed by a comma, then substring drops the last character, which
        // is that trailing comma. The isEmpty guard keeps the substring from cutting into
        // "&catids=" when there are no IDs.
        if (categoryID != null && !categoryID.isEmpty()) {
            todayEvent += "&catids=";

            for (Integer cat : categoryID) {
                todayEvent += cat + ",";
            }
            todayEvent = todayEvent.substring(0, todayEvent.length() - 1);
        }


        return todayEvent;
    }




    /**
     * Always uses the app-category base; medStatusId only decides how the ID list is labelled, and
     * it must be non-null.
     */
    public static String getMediaDataURl(int pageNo, int pageSize, String lang, String search, List<Integer> categoryID, String medStatusId) {
        String todayEvent = QUESTION_MEDIA_APPLICATION_PATH + "?pn=" + pageNo + "&ps=" + pageSize;
        if (lang != null) {
            todayEvent += "&lang=" + lang;
        }
        if (search != null && !search.equals("") && !search.equals(" ")) {

            try {
                todayEvent += "&search=" + URLEncoder.encode(search, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        // When medStatusId equals CATEGORY the IDs are sent as catids; any other value sends the
        // same list as programId, so [5, 6] becomes "&programId=5,6".
        if (medStatusId.equals(CATEGORY)) {
            if (categoryID != null && !categoryID.isEmpty()) {
                todayEvent += "&catids=";

                for (Integer cat : categoryID) {
                    todayEvent += cat + ",";
                }
                todayEvent = todayEvent.substring(0, todayEvent.length() - 1);
            }
        } else {
            if (categoryID != null && !categoryID.isEmpty()) {
                todayEvent += "&programId=";

                for (Integer cat : categoryID) {
                    todayEvent += cat + ",";
                }
                todayEvent = todayEvent.substring(0, todayEvent.length() - 1);
            }
        }


        return todayEvent;
    }


    public static String getSearchcomplete(int pageNo, int pageSize, String lang, String search, List<Integer> categoryID, String medStatusId) {


        // Always adds stype=cat after the paging values; lang, search and the catids list are then
        // handled as in the other builders.
        String complete = SEARCH_COMPLETE + "allmedia/mobile/app/" + APPLICATION_WEB_ID + "?pn=" + pageNo + "&ps=" + pageSize + "&stype=cat";


        if (lang != null) {
            complete += "&lang=" + lang;
        }
        if (search != null && !search.equals("") && !search.equals(" ")) {

            try {
                complete += "&search=" + URLEncoder.encode(search, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        if (categoryID != null && !categoryID.isEmpty()) {
            complete += "&catids=";

            for (Integer cat : categoryID) {
                complete += cat + ",";
            }
            complete = complete.substring(0, complete.length() - 1);
        }

        return complete;
    }


}
