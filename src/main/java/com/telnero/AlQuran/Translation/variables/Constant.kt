/*
 * Holds the app's shared constants in one companion object: preference and intent keys, analytics
 * event names, font file names, display texts, download status values, and the server URLs and
 * relative paths that requests are built from. Every full URL except SERVER_URL_LIVE goes through
 * onServer when the companion is first initialized. A base URL set in the system property
 * "alquran.server" therefore moves those URLs to another host, while relative paths stay as they
 * are. Some values are read from the device at that same moment. A few members are vars, so every
 * reader sees whatever value was last assigned.
 */
package com.telnero.AlQuran.Translation.variables

import android.os.Environment

class Constant {
    /**
     * Members are reached as Constant.NAME. Each const val is inlined into its callers at compile
     * time. Plain vals and vars are fields set in declaration order when the companion is first
     * used, so a val can only use vals declared above it, although functions such as onServer can
     * be called from anywhere in the object.
     */
    companion object {

        /**
         * Holds the same text as SURAH below, so either name yields the string "surah".
         */
        const val TABLE_SURAH="surah"

        const val ID="id"
        const val SURAH="surah"
        const val PARA="para"

        const val SURAHNAME="surahName"
        /**
         * TEMP_TRANSLATION_TYPE, TRANSLATION_TYPE and TRANS_TYPE hold one string, so any store
         * keyed by one of them reads and writes the same entry as the other two.
         */
        const val TEMP_TRANSLATION_TYPE="translation_type"
        const val TRANSLATION_TYPE="translation_type"
        const val TRANS_TYPE="translation_type"
        const val LAST_READ_TAFSEER_TRANSLATION_TYPE="last_read_tafseer_translation_type"
        const val Surah_Para="surah_para"
        const val CURRENT_SCREEN="current_screen"
        const val READ_TAFSEER="Read Commentary"
        val READ_TAFSEER_URDU="تفسیر پڑھیئے"
        val ImamShafi="عندالامام اشافعی رحمتہ اللہ تعالٰی علیہ"
        val ImamShafiSajdaText="عند الامام الشافعی رَحْمَۃُ اللہِ تَعَالٰی عَلَیْہ"
        const val READ_TAFSEER_SINDHI="حاشيو پڙهو"

        /**
         * These are plain file names with their spaces and mixed-case extensions kept, so any
         * lookup by name has to match them character for character.
         */
        const val ASLAM_FONT="aslam.ttf"
        const val Arabic_FONT="Al_Qalam_Quran_Majeed_Web2_D_new.otf"
        const val JAMEEL_FONT="Jameel Noori Nastaleeq New.ttf"
        const val MEHR_FONT="Mehr_Nastaliq_Web_3.ttf"
        const val URDU_FONT="NafeesWeb.ttf"
        const val SINDHI_FONT="sindhi.OTF"
        const val Calibri_FONT="english.otf"
        const val Mushaf_FONT="Al_Mushaf.ttf"
        const val LISTENING_TYPE="listening_type"

         const val My_Pref="My Pref"

        const val APP_LOCALE="app_locale"

        /**
         * These are relative path pieces with no host. PREFIX_QURAN plus PREFIX_QURAN_DATA plus
         * PREFIX_VERSION gives "QuranAdmin/versiondata?versionName=", the same text that
         * VERSION_BY_ID_PREFIX spells out further down.
         */
        const val PREFIX_QURAN ="QuranAdmin/"
        const val PREFIX_QURAN_DATA ="versiondata"
        const val PREFIX_QURAN_VERSION ="allreleasedversion"
        /**
         * PREFIX_TAFSEER and PREFIX_LIVE start with "&", and POSTFIX starts with "&trans_type".
         * Each can therefore only extend a query that already has its "?", such as one built from
         * PREFIX_VERSION.
         */
        const val PREFIX_TAFSEER="&istafseer="
        const val POSTFIX="&trans_type=1,2,3,4,8,9,10&tafseer_type=1,2,3,4,5"

        const val PREFIX_MUTLIT_QURAN_DATA ="versionmultidata"

        const val PREFIX_LIVE="&islive="

        const val PREFIX_VERSION="?versionName="
         val WRONG_VALUE= "Wrong value"
         val TAFSEER_FROM_BOOKMARK= "tafseer_from_bookmark"
        val CHANGE_TRANS_ID="change_trans_id"
        val SWITCH_TEXT=""
        val DO_YOU_WANT_TO_DELETE="Do you want to  delete download?"
        val DO_YOU_WANT_TO_CANCEL="Do you want to  cancel download?"
        val EMPTY_FIELD = "Incorrect input"
        val SELECTED_TAB="selected_tab"
        val FIRTST_TIME="first_time"
        val TAFSEER_FROM="tafseer_from"
        const val PREF_SIRATUNL_JINAN="pref_Alquran"
        const val PREF_JAVA_TRANSLATION="translation_file"
        val PREF_ISSHOWING_DIALOG="preference_alquran_translation"
        val LAST_READ_SURAH_JAVA="lastr_type"
        val LAST_READ_PARA_INDEX_JAVA="lastr_y_para"
        val LAST_READ_PARAH_JAVA="lastr_id_para"
        val LAST_READ_SURAH_INDEX_JAVA="lastr_y"

        /**
         * Differs from CURRENT_SCREEN only by the capital C. String keys compare case-sensitively,
         * so the two name different entries.
         */
        const val PREF_CURRENT_SCREEN= "Current_screen"
        const val SELECT_QARI="select_qari"
        val TRANSLATION_JAVA="translation"
        val OLD_CURRENT_SURAHANE="current_State"
        val LASTVIEW_TAFSEER_JAVA="lastview_position"

        val TYPE = "type"
        val EVENT_LOG_MEDIA_QURAN_START= "media_quran_at_start"
        val EVENT_LOG_TRANSLATION_MEDIA= "translation_media_quran"
        val EVENT_LOG_EXPLANATION_MEDIA= "explanation_media_quran"
        val EVENT_LOG_TILAWAT_MEDIA= "tilawat_media_quran"
        val EVENT_LOG_SEARCH_BOOKMARK= "search_bookmark"

        val EVENT_LOG_WORD_BY_WORD_SEARCH= "word_by_word_search_option"
        val EVENT_LOG_SENTENCE_SEARCH= "sentence_search_option"
        val EVENT_LOG_KAZUL_IRFAN_SEARCH= "translation_search_irfan"
        val EVENT_LOG_KAZUL_IMAN_SEARCH= "translation_search_iman"
        val EVENT_LOG_ARABIC_QURAN_SEARCH= "arabic_quran_search"

        val EVENT_LOG_APP_BOARD= "app_board"
        val EVENT_LOG_GBOARD= "google_board"


        val SEARCH_AT_START= "search_at_start"

        val SEACH_BUTTON_CLICK_KEYBOARD= "on_click_search_keyboard"
        val SEACH_BUTTON_CLICK= "on_click_search_button"
        val SEACH_VOICE_CLICK= "on_click_search_voice"

        val EVENT_LOG_BOOKMARD_DRIVE= "drive"

        val EVENT_LOG_READ_TAFSEER_AT_START= "tafseer_quran_at_start"
        val EVENT_LOG_TAFSEER_GOTO= "goto_tafseer_quran"
        val EVENT_LOG_TAFSEER_SEARCH= "urdu_tafseer_search"
        val EVENT_LOG_PARA_TAB_TAFSEER_QURAN= "parah_tab_tafseer_quran"
        val EVENT_LOG_SURAH_TAB_TAFSEER_QURAN= "surah_tab_tafseer_quran"
        val EVENT_LOG_MENU_TAFSEER_QURAN= "menu_tafseer_quran"

        val EVENT_LOG_HOME_DASHBOARD= "home_deshboard"
        val EVENT_LOG_FAV= "favorite"
        val EVENT_LOG_DON= "donation"
        val EVENT_LOG_BOOKMARK= "bookmark"
        val EVENT_LOG_CONTINUE= "continue"

        val EVENT_LOG_INTRO_MENU= "intro_menu_read_quran"
        val EVENT_LOG_MORE_APP_MENU= "more_app_menu_read_quran"
        val EVENT_LOG_CONTACT_MENU= "contact_menu_read_quran"
        val EVENT_LOG_ABOUT_MENU= "about_menu_read_quran"

        val EVENT_LOG_BOOKMARD_READ_QURAN= "bookmark_menu_read_quran"
        val EVENT_LOG_SEARCH_MENU= "search_menu_read_quran"
        val EVENT_LOG_SETTING_MENU= "settings_menu_read_quran"
        val EVENT_LOG_MEDIA_MENU_READ= "media_menu_read_quran"
        val EVENT_LOG_TAFSEER_MENU_QURAN= "tafseer_menu_read_quran"

        val EVENT_LOG_READ_QURAN_AT_START= "read_quran_at_start"

        val EVENT_LOG_GOTO= "goto_read_quran"
        val EVENT_LOG_MENU_OPEN= "menu_open"
        val EVENT_LOG_PARA_TAB_READ_QURAN= "parah_tab read_quran"
        val EVENT_LOG_SURAH_TAB_READ_QURAN= "surah_tab read_quran"
        val EVENT_LOG_SEARCH= "search_quran"
        val EVENT_LOG_QURANIC_PROGRAM= "quranic_program"
        val EVENT_LOG_FAMOUS= "famous_quran"
        val EVENT_LOG_MEDIA_QURAN= "media_quran"
        val EVENT_LOG_TAFSEER= "read_tafsser"
        val EVENT_LOG_READ_QURAN= "read_quran"

        val LAST_READ_SURAH="last_read_surah"
        val LAST_READ_PARAH="last_read_parah"
        val LAST_READ_SURAH_NAME="last_read_surah_name"
        val LAST_READ_PARAH_NAME="last_read_parah_name"
        const val SD_CARD_NOT_AVAILABLE="sd_card_not_available"
        const val MEDIA_AVAILABLE="media_available"
        const val MEDIA_NOT_AVAILABLE="media_not_available"

        /**
         * Statuses are compared as strings, so a stored status only matches the constant holding
         * exactly the same text.
         */
        const val STATUS_RUNNING="status_running"
        const val STATUS_PAUSED ="status_paused"
        const val STATUS_FAILED="status_failed"
        const val STATUS_PENDING="status_pending"
        const val STATUS_SUCCESSFUL="status_successful"
        const val STATUS_EMPTY="status_empty"
        val MEDIA_Text="MEDIA"
        val DOWNLOADTEXT="Download"
        val DELETE="Delete"
        val CANCEL="Cancel"
        val ALL="All"
        val AUDIO="Audio"
        val VIDEO="Video"
        val MP4=".mp4"
        val CATEGORY_TYPE="category_type"
        const val CATEGORY="category"
        val TILAWAT_E_Quran_Heading="تلاوتِ قرآن"
        val Quran_KAY_MUTALIQ_Heading="\u0642\u0631\u0627\u0653\u0646 \u0633\u06d2 \u0645\u062a\u0639\u0644\u0642 \u067e\u0631\u0648\u06af\u0631\u0627\u0645\u0632"
        val PLAYINGCAT="playing_cat"
        val TILAWAT="playing_media"
        val DOWNLOAD="download"

        val IMG_GALLARY_CATEGORY_URL=onServer("https://data2.quranportal.example/mobile/static/images/apps/93/app/")
        const val FONT_SIZE="font"
        const val DEFAULT_FONT_SIZE=16
        const val DEFAULT_FONT_SIZE_INCREASE=10

        const val DEFAULT_FONT_SIZE_INCREASE_ENGLISH=5

        const val DEFAULT_FONT_SIZE_INCREASE_Sindhi=7
        const val DEFAULT_FONT_SIZE_INCREASE_Tafseer=8
        /**
         * Uses plain http, unlike most URLs here. onServer's pattern accepts both http and https,
         * so this URL is redirected the same way as the others.
         */
        val surahDownloadBaseUrl=onServer("http://data2.quranportal.example/Data/Quran/Data/Audio/arabic/Qirat/")
        val MP3=".mp3"
        val SURAHNUMBER="surahnumber"
        val SEARCHTEXT="searchText"
        val TARJUMA_IRFAN="tarjumaIrfan"
        val TARJUMA_HIND="tarjumaHind"
        val SWITCH_KEYBOARD="Do you want to switch keyboard ?"
        val CHANGE_KEYBOARD="Change Keyboard"
        val SELECT_G_KEYBOARD_DEFAULT_VALUE="gboard"
        val SELECT_APP_KEYBOARD_DEFAULT_VALUE="appboard"
        val KEYBOARD="keyboard"

        val TafsserId=3
        val TAFSEER_NOT_AVAILABLE="برائے مہربانی اردو ترجمہ منتخب کریں۔"
        val TAFSEER_NOT_AVAILABLE_ENG="TAFSEER NOT AVAILABLE"
        val TAFSEER_NOT_AVAILABLE_SINDHI="تفسير دستياب ناهي"
         val WATCH_FEATURE_RECITE="Recite Quran"
        val SYNC="sync_days"
        /**
         * Pattern letters follow java.text.SimpleDateFormat, where HH is the hour from 0 to 23, so
         * the text carries no AM/PM marker.
         */
        val PATTERN_DATE_TIME_24 = "yyyy-MM-dd HH:mm:ss"
        val DEFAULT_TRANSLATION_TYPE=1

        val TafseerTitle=" تفسیر صراط الجنان"
        val TafseerTitle_Sindhi="\u06aa\u0646\u0632 \u0627\u0644\u0639\u0631\u0641\u0627\u0646 \u0645\u0639 \u062d\u0627\u0634\u06cc\u06c1 \u0627\u0641\u06c1\u0627\u0645 \u0627\u0644\u0642\u0631\u0627\u0653\u0646"
        val AYATID="aayatId"
        val CURRENTINDEX="currentIndex"
        /**
         * Holds the same text as ID. LASTREADTAFSEERINDEX below also equals LASTVIEW_TAFSEER_JAVA.
         * Wherever these are used as keys, each pair shares one entry.
         */
        val LASTREADTAFSEERTYPE="id"
        val LASTREADTAFSEERINDEX="lastview_position"
        val LASTREADTAFSEERID="tafseer_id"
        val LASTREAD="last_read"
       val MEDIA_ID="media_id"
       val LIST="list"
       val BARCOLOR="barcolor"
       val APP_ID="app_id"
       val TAFSEER_FONT="tafseerFont"
       val TranslationDialog="isShowingAgain"
       val navigateType="navigateType"
       val SCROLL_POSITION="scroll_position"
       val GOTO_TAFSEER_LIST_DIALOG="goto_tafseer_list_dialog"
       val GOTO_TAFSEER_DETAIL="goto_tafseer_detail"
       val GOTO_SHARE="goto_share"
       val PLAY_AUDIO="play_audio"
       val HEADING_TITLE="heading_title"
        val LAST_READ_PARAH_TEMP="last_Read_parah_temp"
        val LAST_READ_TAFSEER_TEMP="last_Read_tafseer_temp"
       /**
        * Matches digits with an optional dot-and-digits fraction. Under a whole-string match, "12"
        * and "3.5" pass, while "3." and ".5" fail because the dot must have digits on both sides.
        */
       val NUMBERREGIX="\\d+(?:\\.\\d+)?"
       // Arabic signs, punctuation and diacritic marks
       var TRIM_REGEX: String? ="[\\u0600-\\u061F\\u064B-\\u065F\\u066C\\u0670\\u06E1\\u06D6-\\u06E4]"
       val ISFEATUREAVAILABLE="isFeatureVisible"
       val SEARCHMESSAGE="searchMessage"

        val PREF_FONT_SIZE_JAVA="font_size"

        val DEFAULTNOTIFICATION_TIME=12
         const val NOTIFICATION="notificaion_time"
         val NOTIFICATION_HOUR="notificaion_hour"
        val NOTIFICATION_MIN="notificaion_min"

        val TOGGLE="toggle"
        val PLAYING="playing"
        val PAUSE="pause"
        val DOWNLOADING="Downloading"
        val DOWNLOADED="Downloaded"
        val NOTDOWNLOAD="Notdownload"
        /**
         * Read once from Environment when the companion initializes. MEDIA_PATH below is built
         * from this value, so later storage changes are not reflected in either.
         */
        val SD_CARD=Environment.getExternalStorageDirectory().path
        val MEDIA_FOLDER="Al_Quran(Tarjuma and Tafseer)"
        /**
         * If SD_CARD is "/storage/emulated/0", this gives "/storage/emulated/0/Al_Quran(Tarjuma
         * and Tafseer)/". The trailing slash lets a file name be appended directly.
         */
        val MEDIA_PATH="$SD_CARD/$MEDIA_FOLDER/"
        /**
         * The device SDK level, captured once at initialization.
         */
        val CURRENT_API_VERSION=  android.os.Build.VERSION.SDK_INT
        /**
         * The servers' URLs as the code names them, unless the system property "alquran.server"
         * holds a base such as "http://127.0.0.1:8089/": then each URL keeps its path on that base.
         */
        @JvmStatic
        fun onServer(url: String): String =
            System.getProperty("alquran.server")?.let { url.replaceFirst(Regex("^https?://[^/]+/"), it) } ?: url
        /**
         * With the property unset, this stays as written. VERSIONDOMAIN is handled the same way,
         * and SEARCH_COMPLETE below takes whichever host DOMAIN ends up with.
         */
        val DOMAIN=onServer("https://www.quranportal.example/")
        val VERSIONDOMAIN=onServer("https://api.contentadmin.example/")
        val APPLICTION_PATH_MEDIA="medialibraryservice/"
        /**
         * Gives "QuranAdmin/allreleasedversion", the same text as PREFIX_QURAN plus
         * PREFIX_QURAN_VERSION. The next line is a var, so assigning it changes the prefix for
         * every later reader.
         */
        val VERSIONALL="${Constant.PREFIX_QURAN}allreleasedversion"
        var VERSION_BY_ID_PREFIX="${Constant.PREFIX_QURAN}versiondata?versionName="
        /**
         * Supplies the 22 in QUESTION_MEDIA_APPLICATION_PATH and QURAN_LIST_APPLICATION_PATH_CAT.
         */
        val APPLICATION_WEB_ID= 22
        /**
         * This is a const that does not pass through onServer, so it keeps this host even when
         * "alquran.server" is set, and its text is inlined into callers.
         */
        const val SERVER_URL_LIVE="https://api.contentadmin.example/"
        /**
         * Equals PREFIX_LIVE followed by "true".
         */
        val URL_POSTFIX_ISLIVE_TRUE="&islive=true"
        val URL_AUDIO_VERSE=onServer("https://data2.quranportal.example/static/images/main-website/quran-arabic-audios/")
        /**
         * Resolves to "medialibraryservice/appcategory/22" with CATEGORY and APPLICATION_WEB_ID
         * substituted.
         */
        val QUESTION_MEDIA_APPLICATION_PATH="${APPLICTION_PATH_MEDIA}app${Constant.CATEGORY}/" + Constant.APPLICATION_WEB_ID
        /**
         * Resolves to "medialibraryservice/category/app/22"; the next lines use the same shape
         * with 25 and 26 in place of the web id.
         */
        val QURAN_LIST_APPLICATION_PATH_CAT=APPLICTION_PATH_MEDIA+"${Constant.CATEGORY}/app/"+Constant.APPLICATION_WEB_ID
        val QURAN_KAY_MUTALIQ_PROGRAM_PATH_CAT=APPLICTION_PATH_MEDIA+"${Constant.CATEGORY}/app/"+25
        /**
         * Resolves to "medialibraryservice/appcategory/25", the same shape as
         * QUESTION_MEDIA_APPLICATION_PATH. The tafseer variant two lines down uses 26 instead.
         */
        val MUSFTI_QASIM_MEDIA_APPLICATION_PATH=APPLICTION_PATH_MEDIA+"app" + Constant.CATEGORY+"/"+25
        val QURAN_LIST_APPLICATION_PATH_CAT_tafseer=APPLICTION_PATH_MEDIA+"${Constant.CATEGORY}/app/"+26
        val QUESTION_MEDIA_APPLICATION_PATH_tafseer= APPLICTION_PATH_MEDIA+"app" + Constant.CATEGORY +"/"+26
        /**
         * Gives "medialibraryservice/appcategory/22?pn=1&ps=150&". The 22 is written out rather
         * than taken from APPLICATION_WEB_ID, so changing that id leaves this path unchanged. The
         * trailing "&" lets more query pairs be appended directly.
         */
        val QURAN_DETAIL_LIST=APPLICTION_PATH_MEDIA+"app" + Constant.CATEGORY +"/"+"22?pn=1&ps=150&"
        val SEARCH_COMPLETE=DOMAIN+APPLICTION_PATH_MEDIA
        /**
         * A var shared by every reader of Constant, so an assignment anywhere changes the value
         * seen everywhere else.
         */
        var TafseerMediaID= 608
    }
}
