/*
 * Shared constants for the app: storage paths built by joining the external storage root with
 * folder names, relative database paths, base service URLs plus query fragments that callers
 * append, intent action names and extra keys for media playback, and download status labels.
 * Fields of an interface are implicitly public, static and final, so every derived path below is
 * computed once, when the interface is first initialized, from values that are already set above
 * it.
 */
package com.telnero.audioplayer.Interface;

import android.os.Environment;

public interface Constants {
    /**
     * Read once at interface initialization, so every path built from it keeps the storage root
     * seen at that moment.
     */
    String SD_CARD = Environment.getExternalStorageDirectory().getPath();

    String PDF_FOLDER = "PDF";
    String THUMBNAIL_FOLDER = "Thumbnail";
    String IMAGE_FOLDER = "Gallery";
    String MEDIA_FOLDER = "MadaniBookLibrary";
    String APP_FOLDER = "Epamphlets";
    String APP_FOLDER2 = "Ebooks";

    String EXTERNAL_DATA_PATH = SD_CARD;
    /**
     * Paths are joined with a plain slash, so a root of "/storage/emulated/0" gives
     * "/storage/emulated/0/Gallery" here.
     */
    String IMAGE_DATA_PATH = EXTERNAL_DATA_PATH + "/" + IMAGE_FOLDER;
    String PDF_DATA_PATH = EXTERNAL_DATA_PATH + "/" + PDF_FOLDER;
    /**
     * Nests APP_FOLDER inside MEDIA_FOLDER, giving root/MEDIA_FOLDER/APP_FOLDER; EBOOK_PATH below
     * uses the same parent folder.
     */
    String EPAMPHLETS_PATH = EXTERNAL_DATA_PATH + "/" + MEDIA_FOLDER + "/" + APP_FOLDER;
    String EBOOK_PATH = EXTERNAL_DATA_PATH + "/" + MEDIA_FOLDER + "/" + APP_FOLDER2;
    /**
     * These database paths are relative, with no leading slash, so they resolve against whatever
     * base the caller supplies.
     */
    String DBPAMPHLETS = "databases/MadaniPamphletsLibrary.db";
    String DBBOOK = "databases/MadaniBookLibrary.db";
    String DBPATH = "data/data/com.telnero.madanibooklibrary/databases/";

    String PAMPHLETS_COVER = "https://data2.booklibrary.example/Data/Pamphlets/Read/";
    String BOOK_COVER = "https://data2.booklibrary.example/Data/Books/Read/";
    String DOWNLOAD_URL_PAMPHELLTS = "https://data2.booklibrary.example/Data/Pamphlets/Download/";
    String DOWNLOAD_URL_BOOK = "https://data2.booklibrary.example/Data/Books/Download/";
    String URL_SERVICE_BOOK = "https://booklibrary.example/wsbookslibrary/";
    String URL_SERVICE_LOCAL = "http://172.16.100.137:8090/wsbookslibrary/";
    String URL_SERVICE_STAGE = "https://stage.booklibrary.example/wsbookslibrary/";
    String URL_SERVICE_LIVE = "https://booklibrary.example/wsbookslibrary/";
    String URL_SERVICE_PAMPHLET = "https://www.booklibrary.example/wspamphletslibrary/";
    /**
     * Ends with "id=" so a caller appends the id and then the query fragments below; for id 42
     * plus PREFEX_BOOK_LIBRARY the result is the base followed by "id=42&pn=0&ps=500".
     */
    String URL_AUDIO_BOOK = "https://booklibrary.example/wsbookslibrary/bookonlinereadheadingaudio?id=";
    String PREFEX_BOOK_LIBRARY = "&pn=0&ps=500";
    String AUDIO_BOOK_DATE_PREFIX = "&sync_datatime=";
    /**
     * These end with "=" and expect a value appended right after them.
     */
    String AUDIO_BOOK_PAGE_PREFIX = "&pn=";
    String AUDIO_BOOK_OFFSET_PREFIX = "&ps=";
    int RequestPermissionCode = 1;
    String BIND_SERVICE = "bind_service";

    String INIT_ACTION = "com.marothiatechs.customnotification.action.init";
    /**
     * Key names for intent extras or broadcasts, as opposed to the MEDIA_ACTION values further
     * down.
     */
    String MEDIA_STATE_ACTION = "action";
    /**
     * Holds the same string as SERVICE_BROADCAST_ACTION, and BOOLEAN_STATE_ACTION matches
     * BOOLEAN_BROADCAST_ACTION, so either name of each pair refers to the same key.
     */
    String SERVICE_STATE_ACTION = "action_service";
    String BOOLEAN_STATE_ACTION = "boolean_action_service";
    /**
     * Values carried under MEDIA_STATE_ACTION to say what the player should do.
     */
    String MEDIA_ACTION_PLAY = "play_audio";
    String MEDIA_ACTION_STOP = "stop";
    String MEDIA_ACTION_NO = "no";
    String MEDIA_ACTION_PAUSE = "pause";
    String MEDIA_ACTION_START = "start";
    String PLAY_ACTION = "com.marothiatechs.customnotification.action.play_audio";
    String SERVICE_BROADCAST_ACTION="action_service";
    String BOOLEAN_BROADCAST_ACTION="boolean_action_service";
    String MEDIA_BROADCAST_RECIVER="play_pause";
    String MAIN_ACTION = "com.marothiatechs.customnotification.action.main";
    String PAUSE = "com.marothiatechs.customnotification.action.pause";
    String NEXT_ACTION = "com.marothiatechs.customnotification.action.next";
    String MEDIA_CURRENT_LINK = "media_current_link";
    String MEDIA_URL = "media_url";
    String MEDIA_IS_PALYED = "is_playing";
    String MEDIA_AVAILABLE = "media_available";
    String MEDIA_NOT_AVAILABLE = "media_not_available";
    String SD_CARD_NOT_AVAILABLE = "sd_card_not_available";
    String MEDIA_ID = "media_id";

    //Conditions for download status.
    String STATUS_CURRENT = "status_current";
    String STATUS_FAILED = "status_failed";
    String STATUS_COMPLETE = "status_complete";
    String STATUS_PENDING = "status_pending";
    String STATUS_EMPTY = "status_empty";
    String STATUS_ERROR = "status_error";
    String STATUS_NO_CONNECTION = "status_no_connection";
    String STATUS_RUNNING = "status_running";
    String STATUS_READY = "status_ready";
    String STATUS_CANCEL = "status_cancel";
    String STATUS_PAUSED = "status_paused";
    String STATUS_SUCCESSFUL = "status_successful";

    int FOREGROUND_SERVICE = 101;
    int JOB_ID = 1;

    public static final String STOPFOREGROUND_ACTION =
            "com.marothiatechs.customnotification.action.stopforeground";

    public static final String STARTFOREGROUND_ACTION =
            "com.marothiatechs.customnotification.action.startforeground";
}
