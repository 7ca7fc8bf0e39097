/*
 * Defines and manages a local SQLite database of five tables, book_heading, book_read,
 * book_in_languages, media_clips and media_category, on top of the Room runtime. createOpenHelper
 * pairs a schema delegate with an open helper: the delegate creates or drops the tables, reports
 * lifecycle events to registered callbacks, and checks on open that every live table still matches
 * the expected column layout. createInvalidationTracker names the same five tables so that writes
 * to them can be observed. The remaining methods clear all rows, report that no type converters or
 * auto migrations are needed, and lazily build one DAO per table, each bound to this database
 * instance.
 */
package com.telnero.AlQuran.Translation.database.content;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so new raw-type or deprecated
 * API use added here will also compile silently.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SiratDatabase_Impl extends SiratDatabase {
  // Each DAO field starts null and is filled at most once by its accessor below; volatile lets the
  // unlocked first read in that accessor see a fully built DAO that another thread created under
  // the lock.
  private volatile BookHeadingDao _bookHeadingDao;

  private volatile BookReadDao _bookReadDao;

  private volatile BookInLanguagesDao _bookInLanguagesDao;

  private volatile MediaClipsDao _mediaClipsDao;

  private volatile MediaCategoryDao _mediaCategoryDao;

  // Builds the helper Room uses for every connection: the callback created here runs table
  // creation, migration checks and open hooks, and the factory taken from the configuration turns
  // it into the concrete helper that is returned.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 is passed to the delegate, and the two hash strings that close this call
    // are compared by RoomOpenHelper with the row stored in room_master_table. If the tables below
    // change, the version, the hashes and the INSERT in createAllTables must all change together,
    // or opening an existing file fails validation or takes the migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column type and NOT NULL flag in these statements must agree exactly with the
        // TableInfo entries in onValidateSchema; for example, book_heading declares only id as NOT
        // NULL, matching the single true flag in its column map. IF NOT EXISTS keeps the statement
        // harmless when a table is already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_heading` (`id` INTEGER NOT NULL, `book_in_languages_id` INTEGER, `page_number` INTEGER, `volume_no` INTEGER, `parah_no` INTEGER, `surah_no` INTEGER, `ayat_no` INTEGER, `ayat_title` TEXT, `heading` TEXT, `multiple_fonts` INTEGER, `roman_heading` TEXT, `audio_url` TEXT, `is_enabled` INTEGER, `crated_date` TEXT, `modified_date` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_read` (`id` INTEGER NOT NULL, `book_in_languages_id` INTEGER NOT NULL, `page_number` INTEGER NOT NULL, `text` TEXT, `text_with_html` TEXT, `book_in_language` TEXT, `is_enabled` INTEGER, `created_date` INTEGER, `modified_date` INTEGER, PRIMARY KEY(`id`))");
        // book_in_languages has 37 columns, most stored as TEXT, including its date, flag and
        // count columns; only the id and a few number columns are INTEGER, and orderBy keeps its
        // mixed-case name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_in_languages` (`id` INTEGER NOT NULL, `book_id` INTEGER, `book_jild_no` INTEGER, `language_code` TEXT, `writer_id` INTEGER, `publisher_id` INTEGER, `normal_name` TEXT, `native_name` TEXT, `roman_name` TEXT, `description` TEXT, `reading_type` TEXT, `read_count` TEXT, `total_pages` INTEGER, `isbn_number` TEXT, `rating` TEXT, `is_featured` TEXT, `is_upcoming` TEXT, `modified_date` TEXT, `published_date` TEXT, `created_date` TEXT, `is_enabled` TEXT, `recommended_book` TEXT, `muharram` TEXT, `safar` TEXT, `rabi_al_awwal` TEXT, `rabi_al_thani` TEXT, `jumada_al_awwal` TEXT, `jumada_al_thani` TEXT, `rajab` TEXT, `shaban` TEXT, `ramadan` TEXT, `shawwal` TEXT, `zul_qadah` TEXT, `zul_hijjah` TEXT, `app_id` TEXT, `read_book_date` TEXT, `orderBy` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_clips` (`id` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `nameInNative` TEXT, `nameInRoman` TEXT, `shortUrl` TEXT, `featured` INTEGER, `thumbnailUrl` TEXT, `mediaType` TEXT, `duration` TEXT, `fileType` TEXT, `mediaUrl` TEXT, `audioUrl` TEXT, `fileSize` TEXT, `mediaDetail` TEXT, `youtubeUrl` TEXT, `enabled` INTEGER, `createdOn` INTEGER, `recommended_media` INTEGER, `language` TEXT, `media_publish_date` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_category` (`id` INTEGER NOT NULL, `category_type` INTEGER NOT NULL, `mediaType` TEXT, `ftp_folder_name` TEXT, `showOrder` INTEGER, `homePageOrder` INTEGER, `parentId` INTEGER, `enabled` INTEGER, `countMedia` INTEGER, `featured` INTEGER, PRIMARY KEY(`id`))");
        // The metadata table has a single row keyed 42 that holds the schema identity hash; INSERT
        // OR REPLACE overwrites that row instead of failing when it already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '826751ef23367f159f25d7b59c193218')");
      }

      // Drops the five data tables but leaves room_master_table in place; after the drops each
      // registered callback is told that a destructive migration happened, so it can react to the
      // data loss.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `book_heading`");
        _db.execSQL("DROP TABLE IF EXISTS `book_read`");
        _db.execSQL("DROP TABLE IF EXISTS `book_in_languages`");
        _db.execSQL("DROP TABLE IF EXISTS `media_clips`");
        _db.execSQL("DROP TABLE IF EXISTS `media_category`");
        // mCallbacks is null when no callback was registered, so the null check avoids an
        // exception; a plain indexed loop calls the callbacks in the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables have been created on a fresh file and only forwards the event to
      // registered callbacks; it never touches the schema itself.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before the invalidation tracker is initialised and before
        // callbacks run, because both work through the connection that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Any FTS sync triggers are dropped before migrations run; onPostMigrate does nothing
      // afterwards, and none of the five CREATE statements in this class makes an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the five tables in a fixed order: for each, it builds the expected TableInfo, reads
      // the live layout with TableInfo.read and compares the two. The first table that differs
      // ends the check with a failed result whose message shows both layouts; a success result is
      // returned only after all five have matched.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBookHeading = new HashMap<String, TableInfo.Column>(15);
        // The Column arguments are name, SQL type, NOT NULL flag, primary key position (1 for the
        // only key column, 0 otherwise), default value (none here) and origin; id is therefore
        // expected as a NOT NULL INTEGER primary key.
        _columnsBookHeading.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("book_in_languages_id", new TableInfo.Column("book_in_languages_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("page_number", new TableInfo.Column("page_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("volume_no", new TableInfo.Column("volume_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("parah_no", new TableInfo.Column("parah_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("surah_no", new TableInfo.Column("surah_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("ayat_no", new TableInfo.Column("ayat_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("ayat_title", new TableInfo.Column("ayat_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("heading", new TableInfo.Column("heading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("multiple_fonts", new TableInfo.Column("multiple_fonts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("roman_heading", new TableInfo.Column("roman_heading", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("audio_url", new TableInfo.Column("audio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The name crated_date must stay spelled exactly as in the CREATE statement for
        // book_heading, or the live table and this map disagree and validation fails.
        _columnsBookHeading.put("crated_date", new TableInfo.Column("crated_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookHeading.put("modified_date", new TableInfo.Column("modified_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Zero foreign keys and zero indices are expected here, so a live book_heading table that
        // has gained any index or foreign key also fails the equality check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookHeading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookHeading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookHeading = new TableInfo("book_heading", _columnsBookHeading, _foreignKeysBookHeading, _indicesBookHeading);
        final TableInfo _existingBookHeading = TableInfo.read(_db, "book_heading");
        // equals compares name, columns, foreign keys and indices, so a single differing type or
        // nullability flag fails the table, and the message prints the expected layout before the
        // one found.
        if (!_infoBookHeading.equals(_existingBookHeading)) {
          return new RoomOpenHelper.ValidationResult(false, "book_heading(com.telnero.AlQuran.Translation.database.content.BookHeading).\n"
                  + " Expected:\n" + _infoBookHeading + "\n"
                  + " Found:\n" + _existingBookHeading);
        }
        // book_read expects three NOT NULL columns, id, book_in_languages_id and page_number; its
        // created_date and modified_date are INTEGER here, while book_heading stores its dates as
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsBookRead = new HashMap<String, TableInfo.Column>(9);
        _columnsBookRead.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRead.put("book_in_languages_id", new TableInfo.Column("book_in_languages_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRead.put("page_number", new TableInfo.Column("page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRead.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRead.put("text_with_html", new TableInfo.Column("text_with_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRead.put("book_in_language", new TableInfo.Column("book_in_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRead.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRead.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRead.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookRead = new TableInfo("book_read", _columnsBookRead, _foreignKeysBookRead, _indicesBookRead);
        final TableInfo _existingBookRead = TableInfo.read(_db, "book_read");
        if (!_infoBookRead.equals(_existingBookRead)) {
          return new RoomOpenHelper.ValidationResult(false, "book_read(com.telnero.AlQuran.Translation.database.content.BookRead).\n"
                  + " Expected:\n" + _infoBookRead + "\n"
                  + " Found:\n" + _existingBookRead);
        }
        // The initial capacity of 37 equals the number of columns put into this map, the same
        // pattern as the 15, 9, 20 and 10 used for the other tables.
        final HashMap<String, TableInfo.Column> _columnsBookInLanguages = new HashMap<String, TableInfo.Column>(37);
        _columnsBookInLanguages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("book_id", new TableInfo.Column("book_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("book_jild_no", new TableInfo.Column("book_jild_no", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("language_code", new TableInfo.Column("language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("writer_id", new TableInfo.Column("writer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("publisher_id", new TableInfo.Column("publisher_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("normal_name", new TableInfo.Column("normal_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("native_name", new TableInfo.Column("native_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("roman_name", new TableInfo.Column("roman_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("reading_type", new TableInfo.Column("reading_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("read_count", new TableInfo.Column("read_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("total_pages", new TableInfo.Column("total_pages", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("isbn_number", new TableInfo.Column("isbn_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("is_featured", new TableInfo.Column("is_featured", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("is_upcoming", new TableInfo.Column("is_upcoming", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("modified_date", new TableInfo.Column("modified_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("published_date", new TableInfo.Column("published_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("is_enabled", new TableInfo.Column("is_enabled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("recommended_book", new TableInfo.Column("recommended_book", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("muharram", new TableInfo.Column("muharram", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("safar", new TableInfo.Column("safar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("rabi_al_awwal", new TableInfo.Column("rabi_al_awwal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("rabi_al_thani", new TableInfo.Column("rabi_al_thani", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("jumada_al_awwal", new TableInfo.Column("jumada_al_awwal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("jumada_al_thani", new TableInfo.Column("jumada_al_thani", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("rajab", new TableInfo.Column("rajab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("shaban", new TableInfo.Column("shaban", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("ramadan", new TableInfo.Column("ramadan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("shawwal", new TableInfo.Column("shawwal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("zul_qadah", new TableInfo.Column("zul_qadah", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("zul_hijjah", new TableInfo.Column("zul_hijjah", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("read_book_date", new TableInfo.Column("read_book_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInLanguages.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookInLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookInLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookInLanguages = new TableInfo("book_in_languages", _columnsBookInLanguages, _foreignKeysBookInLanguages, _indicesBookInLanguages);
        final TableInfo _existingBookInLanguages = TableInfo.read(_db, "book_in_languages");
        if (!_infoBookInLanguages.equals(_existingBookInLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "book_in_languages(com.telnero.AlQuran.Translation.database.content.BookInLanguages).\n"
                  + " Expected:\n" + _infoBookInLanguages + "\n"
                  + " Found:\n" + _existingBookInLanguages);
        }
        // media_clips expects id and app_id as NOT NULL INTEGER columns; app_id is INTEGER here,
        // whereas book_in_languages stores a column of that name as TEXT.
        final HashMap<String, TableInfo.Column> _columnsMediaClips = new HashMap<String, TableInfo.Column>(20);
        _columnsMediaClips.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("nameInNative", new TableInfo.Column("nameInNative", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("nameInRoman", new TableInfo.Column("nameInRoman", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("shortUrl", new TableInfo.Column("shortUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("featured", new TableInfo.Column("featured", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("mediaDetail", new TableInfo.Column("mediaDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("youtubeUrl", new TableInfo.Column("youtubeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("recommended_media", new TableInfo.Column("recommended_media", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaClips.put("media_publish_date", new TableInfo.Column("media_publish_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaClips = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaClips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaClips = new TableInfo("media_clips", _columnsMediaClips, _foreignKeysMediaClips, _indicesMediaClips);
        final TableInfo _existingMediaClips = TableInfo.read(_db, "media_clips");
        if (!_infoMediaClips.equals(_existingMediaClips)) {
          return new RoomOpenHelper.ValidationResult(false, "media_clips(com.telnero.AlQuran.Translation.database.content.MediaClips).\n"
                  + " Expected:\n" + _infoMediaClips + "\n"
                  + " Found:\n" + _existingMediaClips);
        }
        // media_category expects id and category_type as NOT NULL; the other eight columns are
        // nullable, and id is again the only primary key column.
        final HashMap<String, TableInfo.Column> _columnsMediaCategory = new HashMap<String, TableInfo.Column>(10);
        _columnsMediaCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("ftp_folder_name", new TableInfo.Column("ftp_folder_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("showOrder", new TableInfo.Column("showOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("homePageOrder", new TableInfo.Column("homePageOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("countMedia", new TableInfo.Column("countMedia", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaCategory.put("featured", new TableInfo.Column("featured", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaCategory = new TableInfo("media_category", _columnsMediaCategory, _foreignKeysMediaCategory, _indicesMediaCategory);
        final TableInfo _existingMediaCategory = TableInfo.read(_db, "media_category");
        if (!_infoMediaCategory.equals(_existingMediaCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "media_category(com.telnero.AlQuran.Translation.database.content.MediaCategory).\n"
                  + " Expected:\n" + _infoMediaCategory + "\n"
                  + " Found:\n" + _existingMediaCategory);
        }
        // Reached only when all five tables match their expected layout; the null message means
        // there is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "826751ef23367f159f25d7b59c193218", "3d14a1139fee22e3381636f95ef6324c");
    // The helper configuration carries the context, the database name from the Room configuration
    // and the callback built above; the factory supplied in that configuration creates the helper
    // that is returned.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the tables has an FTS shadow table and no views are
    // declared. The five names listed after them are the tables whose writes the tracker watches,
    // so a new table left out of this list would not notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "book_heading","book_read","book_in_languages","media_clips","media_category");
  }

  // Deletes every row from the five tables while keeping their structure. The deletes run in one
  // transaction, so either all of them commit or none do.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the base class's beginTransaction and endTransaction, rather than the raw
      // connection, keeps Room's own transaction handling, including the invalidation tracker, in
      // step with this work.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `book_heading`");
      _db.execSQL("DELETE FROM `book_read`");
      _db.execSQL("DELETE FROM `book_in_languages`");
      _db.execSQL("DELETE FROM `media_clips`");
      _db.execSQL("DELETE FROM `media_category`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so that a failing DELETE still ends the transaction;
      // without setTransactionSuccessful having run, the deletes are rolled back.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller wrapped this
      // method in an outer transaction that is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation reports needing, so
  // the base class can check that each required converter was supplied when the database was
  // built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookHeadingDao.class, BookHeadingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookReadDao.class, BookReadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookInLanguagesDao.class, BookInLanguagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaClipsDao.class, MediaClipsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaCategoryDao.class, MediaCategoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist for this schema, so the list is always empty and the spec map
  // passed in is not read.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the unlocked read returns an existing DAO cheaply, and the
  // second check inside the lock on this database object stops two threads that both saw null from
  // building two instances.
  @Override
  public BookHeadingDao onBookHeadingDao() {
    if (_bookHeadingDao != null) {
      return _bookHeadingDao;
    } else {
      synchronized(this) {
        if(_bookHeadingDao == null) {
          _bookHeadingDao = new BookHeadingDao_Impl(this);
        }
        return _bookHeadingDao;
      }
    }
  }

  // Follows the same lock-on-this pattern, so all five accessors share one monitor; the
  // implementation receives this database so its queries run through this instance's helper.
  @Override
  public BookReadDao onBookReadDao() {
    if (_bookReadDao != null) {
      return _bookReadDao;
    } else {
      synchronized(this) {
        if(_bookReadDao == null) {
          _bookReadDao = new BookReadDao_Impl(this);
        }
        return _bookReadDao;
      }
    }
  }

  // Returns one shared BookInLanguagesDao_Impl per database object; repeated calls, from any
  // thread, yield the same instance once it exists.
  @Override
  public BookInLanguagesDao onBookInLanguagesDao() {
    if (_bookInLanguagesDao != null) {
      return _bookInLanguagesDao;
    } else {
      synchronized(this) {
        if(_bookInLanguagesDao == null) {
          _bookInLanguagesDao = new BookInLanguagesDao_Impl(this);
        }
        return _bookInLanguagesDao;
      }
    }
  }

  // After the first successful call the field is never reset here, so later calls skip the lock
  // entirely.
  @Override
  public MediaClipsDao onMediaClipsDao() {
    if (_mediaClipsDao != null) {
      return _mediaClipsDao;
    } else {
      synchronized(this) {
        if(_mediaClipsDao == null) {
          _mediaClipsDao = new MediaClipsDao_Impl(this);
        }
        return _mediaClipsDao;
      }
    }
  }

  // The media category DAO is created on first demand in the same way; creating it does not open
  // or query the database.
  @Override
  public MediaCategoryDao onMediaCategoryDao() {
    if (_mediaCategoryDao != null) {
      return _mediaCategoryDao;
    } else {
      synchronized(this) {
        if(_mediaCategoryDao == null) {
          _mediaCategoryDao = new MediaCategoryDao_Impl(this);
        }
        return _mediaCategoryDao;
      }
    }
  }
}
