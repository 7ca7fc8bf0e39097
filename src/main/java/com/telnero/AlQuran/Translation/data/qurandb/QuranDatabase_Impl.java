/*
 * Defines the Room-backed SQLite database that holds Quran text, surah and para data,
 * translations, tafseer, fonts, topics, versions and a full-text search table. createOpenHelper
 * builds a helper whose callback creates all twelve tables on a fresh file, drops them on
 * destructive migration, and checks on open that every existing table matches the expected
 * columns, stopping at the first mismatch. The onOpen callback stores the opened database in
 * mDatabase and starts the invalidation tracker, whose table list (including the search table's
 * shadow table) drives change notifications for observers. clearAllTables empties every table
 * inside one transaction and then compacts the file. Each DAO accessor builds its implementation
 * once, on first call, and caches it in a volatile field shared across threads.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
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
 * Concrete database class that Room instantiates for QuranDatabase; it supplies the schema, the
 * validation rules, the invalidation tracker and the cached DAO instances that the abstract
 * accessors promise.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuranDatabase_Impl extends QuranDatabase {
  // Cached SurahDao; volatile so a thread that reads a non-null value sees a fully built instance
  // without taking the lock, which the double-checked getter relies on.
  private volatile SurahDao _surahDao;

  // Cached ParaDao, filled lazily by onParaDao under the database lock.
  private volatile ParaDao _paraDao;

  // Cached AyaatDao, filled lazily by onaayatDao.
  private volatile AyaatDao _ayaatDao;

  // Cached translationTypeDao, filled lazily by onTranslationType.
  private volatile translationTypeDao _translationTypeDao;

  // Cached translationDao, filled lazily by onTranslation.
  private volatile translationDao _translationDao;

  // Cached tafseerDao, filled lazily by onTafseer.
  private volatile tafseerDao _tafseerDao;

  // Cached fontTypeDao, filled lazily by onFontDao.
  private volatile fontTypeDao _fontTypeDao;

  // Cached quran_fts accessor for the full-text table, filled lazily by quran_fts().
  private volatile quran_fts _quranFts;

  // Cached topicDao, filled lazily by ontopicDao.
  private volatile topicDao _topicDao;

  // Cached versionDao, filled lazily by onVersionDao.
  private volatile versionDao _versionDao;

  // Called by Room while building the database; it only wires the callback and configuration, and
  // the table creation or validation inside the delegate runs later, when the returned helper
  // first opens the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate receives schema version 46; the two strings passed after it are the identity
    // hashes RoomOpenHelper compares against room_master_table, and the first one must stay equal
    // to the value inserted in createAllTables or an existing file will be treated as a different
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(46) {
      // Runs only for a brand-new database file, or after dropAllTables during a destructive
      // migration, so every statement uses IF NOT EXISTS and can be repeated without failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Per-ayat table with many text and page columns; NOT NULL columns here must match the
        // notNull flags in onValidateSchema exactly, or every later open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aayaat` (`ayatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ayatNumber` INTEGER NOT NULL, `groupId` INTEGER, `arabicText` TEXT NOT NULL, `wordByWordUrdu` TEXT, `urduWithKhazain` TEXT NOT NULL, `urduWithNoorulIrfan` TEXT NOT NULL, `urduWithSiratulJinan` TEXT NOT NULL, `urduKanzulIrfanWithSirat` TEXT NOT NULL, `urdu_kanzul_iman_hind` TEXT NOT NULL, `HawashiMarfatulQran` TEXT, `englishText` TEXT NOT NULL, `ayatSajdaShafai` INTEGER NOT NULL, `ayatSajdaHanafi` INTEGER NOT NULL, `surahRuku` INTEGER, `pageNo` INTEGER NOT NULL, `Line15_PageNo` INTEGER NOT NULL, `Line16_PageNo` INTEGER NOT NULL, `paraRuku` INTEGER, `paraPart` INTEGER NOT NULL, `paraId` INTEGER NOT NULL, `manzilNo` INTEGER NOT NULL, `ayatVisible` INTEGER NOT NULL, `surahId` INTEGER NOT NULL, `keywords` TEXT, `withoutAerab` TEXT, `withoutArab` TEXT NOT NULL, `Ruba` INTEGER NOT NULL, `Nisf` INTEGER NOT NULL, `Salasa` INTEGER NOT NULL, `RukuChange` INTEGER NOT NULL, `RukuAyaatNo` INTEGER, `ayatSajdaHanafiNo` TEXT NOT NULL, `urduDownloadLink` TEXT NOT NULL, `arbiDownloadLink` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `surah` (`surahId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surahName` TEXT NOT NULL, `roman_name` TEXT NOT NULL, `surahIntroduction` TEXT NOT NULL, `surahTotalRuku` INTEGER NOT NULL, `surahTotalAyaat` INTEGER NOT NULL, `surahPlace` TEXT NOT NULL, `surahTarteebNuzool` INTEGER NOT NULL, `surahParaId` INTEGER NOT NULL, `surahManzil` INTEGER NOT NULL, `surahVisible` INTEGER NOT NULL, `mushtamil_para` TEXT NOT NULL, `total_words` INTEGER NOT NULL, `total_letters` INTEGER NOT NULL, `roman_url` TEXT, `search_surah_name` TEXT NOT NULL, `search_surah_no` TEXT NOT NULL, `roman_eng_name` TEXT, `favourite_surah` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `para` (`paraId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paraName` TEXT NOT NULL, `paraStartSurahId` INTEGER NOT NULL, `paraStartRukuId` INTEGER NOT NULL, `paraStartAyatId` INTEGER NOT NULL, `paraVisible` INTEGER NOT NULL, `search_para_name` TEXT NOT NULL, `search_para_no` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translation_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `translation_type` TEXT, `translation_type_native` TEXT, `language_code` TEXT, `lang_side` TEXT, `translation_type_native_mobile` TEXT, `enable` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ayatId` INTEGER NOT NULL, `groupId` INTEGER, `language_code` TEXT NOT NULL, `trans_type` TEXT NOT NULL, `translation` TEXT NOT NULL, `enable` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tafseer` (`tafseerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tafseerNumber` INTEGER NOT NULL, `tafseerText` TEXT NOT NULL, `tafseerNotHTML` TEXT, `tafseertypeId` INTEGER NOT NULL, `ayatId` INTEGER NOT NULL, `tafseerVisible` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `font_name` TEXT, `font_name_ext` TEXT, `type` TEXT)");
        // A full-text FTS3 virtual table; SQLite keeps its rows in shadow tables such as
        // quran_content, which is why the invalidation tracker maps quran to that name.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `quran` USING FTS3(`ayatId` INTEGER, `ayatNumber` INTEGER, `groupId` INTEGER, `surahId` INTEGER, `paraId` INTEGER, `tafseerId` INTEGER, `arabicText` TEXT, `tarjumaIrfan` TEXT, `tarjumaHind` TEXT, `tarjumaPak` TEXT, `withoutArab` TEXT, `withoutHtmlTafseer` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `surah_topic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tafseer_type_id` INTEGER NOT NULL, `surah_id` INTEGER NOT NULL, `topic_id` INTEGER NOT NULL, `details` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `version` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `is_released` INTEGER, `created_date` TEXT NOT NULL, `released_date` TEXT NOT NULL)");
        // Unlike the other tables, the key is declared as a table constraint without
        // AUTOINCREMENT, so the validation for this table still expects id as primary-key position
        // 1 but ids freed by deletes may be handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tafseer_type` (`id` INTEGER NOT NULL, `tafseer_name` TEXT, `is_group_ayat_enable` INTEGER, `is_enabled` INTEGER, `created_date` TEXT, `trans_type_show` INTEGER, PRIMARY KEY(`id`))");
        // Bookkeeping table Room reads on open to compare the stored identity hash with the one
        // this class expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id keeps exactly one row, so re-running creation
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7641015ba282d4501f0c4bf981d1f29a')");
      }

      // Used when a migration path is missing and destructive migration is allowed; no table
      // declares foreign keys, so the drop order has no effect on success.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `aayaat`");
        _db.execSQL("DROP TABLE IF EXISTS `surah`");
        _db.execSQL("DROP TABLE IF EXISTS `para`");
        _db.execSQL("DROP TABLE IF EXISTS `translation_type`");
        _db.execSQL("DROP TABLE IF EXISTS `translation`");
        _db.execSQL("DROP TABLE IF EXISTS `tafseer`");
        _db.execSQL("DROP TABLE IF EXISTS `fonts`");
        _db.execSQL("DROP TABLE IF EXISTS `quran`");
        _db.execSQL("DROP TABLE IF EXISTS `topic`");
        _db.execSQL("DROP TABLE IF EXISTS `surah_topic`");
        _db.execSQL("DROP TABLE IF EXISTS `version`");
        _db.execSQL("DROP TABLE IF EXISTS `tafseer_type`");
        // Registered callbacks are told after the drops, so a callback that inspects the database
        // sees it empty.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to user callbacks; the tables already exist because createAllTables runs
      // before this.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, fresh or existing, after validation has passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run,
        // because both may issue queries through this database.
        mDatabase = _db;
        // Installs the tracker's bookkeeping on this connection so later writes to the tracked
        // tables are reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations; Room removes its own FTS content-sync triggers here so a migration
      // that rewrites tables does not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migration in this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table with what is actually in the file, in a fixed order, and
      // returns the first mismatch as a failure; for example, if aayaat lacks a column, the result
      // names aayaat and the checks for surah and later tables never run.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 35 matches the 35 columns of aayaat. Each Column takes name, declared type,
        // notNull, primary-key position and default; ayatId uses true and 1 (not null, first and
        // only key column), while groupId uses false and 0 (nullable, not part of the key).
        final HashMap<String, TableInfo.Column> _columnsAayaat = new HashMap<String, TableInfo.Column>(35);
        _columnsAayaat.put("ayatId", new TableInfo.Column("ayatId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("ayatNumber", new TableInfo.Column("ayatNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("arabicText", new TableInfo.Column("arabicText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("wordByWordUrdu", new TableInfo.Column("wordByWordUrdu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("urduWithKhazain", new TableInfo.Column("urduWithKhazain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("urduWithNoorulIrfan", new TableInfo.Column("urduWithNoorulIrfan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("urduWithSiratulJinan", new TableInfo.Column("urduWithSiratulJinan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("urduKanzulIrfanWithSirat", new TableInfo.Column("urduKanzulIrfanWithSirat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("urdu_kanzul_iman_hind", new TableInfo.Column("urdu_kanzul_iman_hind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("HawashiMarfatulQran", new TableInfo.Column("HawashiMarfatulQran", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("englishText", new TableInfo.Column("englishText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("ayatSajdaShafai", new TableInfo.Column("ayatSajdaShafai", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("ayatSajdaHanafi", new TableInfo.Column("ayatSajdaHanafi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("surahRuku", new TableInfo.Column("surahRuku", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("pageNo", new TableInfo.Column("pageNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("Line15_PageNo", new TableInfo.Column("Line15_PageNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("Line16_PageNo", new TableInfo.Column("Line16_PageNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("paraRuku", new TableInfo.Column("paraRuku", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("paraPart", new TableInfo.Column("paraPart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("paraId", new TableInfo.Column("paraId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("manzilNo", new TableInfo.Column("manzilNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("ayatVisible", new TableInfo.Column("ayatVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("surahId", new TableInfo.Column("surahId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("withoutAerab", new TableInfo.Column("withoutAerab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("withoutArab", new TableInfo.Column("withoutArab", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("Ruba", new TableInfo.Column("Ruba", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("Nisf", new TableInfo.Column("Nisf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("Salasa", new TableInfo.Column("Salasa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("RukuChange", new TableInfo.Column("RukuChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("RukuAyaatNo", new TableInfo.Column("RukuAyaatNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("ayatSajdaHanafiNo", new TableInfo.Column("ayatSajdaHanafiNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("urduDownloadLink", new TableInfo.Column("urduDownloadLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAayaat.put("arbiDownloadLink", new TableInfo.Column("arbiDownloadLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the expected aayaat table declares no foreign keys and no
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAayaat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAayaat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAayaat = new TableInfo("aayaat", _columnsAayaat, _foreignKeysAayaat, _indicesAayaat);
        // Reads the live column, key and index layout of the table from the open file so it can be
        // compared field by field.
        final TableInfo _existingAayaat = TableInfo.read(_db, "aayaat");
        if (! _infoAayaat.equals(_existingAayaat)) {
          // The failure text prints both layouts, which is the quickest way to see which column's
          // type, nullability or key position differs.
          return new RoomOpenHelper.ValidationResult(false, "aayaat(com.telnero.AlQuran.Translation.data.qurandb.aayaatDBEntity).\n"
                  + " Expected:\n" + _infoAayaat + "\n"
                  + " Found:\n" + _existingAayaat);
        }
        // Same check for surah with its 19 columns; only roman_url and roman_eng_name are expected
        // to be nullable.
        final HashMap<String, TableInfo.Column> _columnsSurah = new HashMap<String, TableInfo.Column>(19);
        _columnsSurah.put("surahId", new TableInfo.Column("surahId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahName", new TableInfo.Column("surahName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("roman_name", new TableInfo.Column("roman_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahIntroduction", new TableInfo.Column("surahIntroduction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahTotalRuku", new TableInfo.Column("surahTotalRuku", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahTotalAyaat", new TableInfo.Column("surahTotalAyaat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahPlace", new TableInfo.Column("surahPlace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahTarteebNuzool", new TableInfo.Column("surahTarteebNuzool", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahParaId", new TableInfo.Column("surahParaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahManzil", new TableInfo.Column("surahManzil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("surahVisible", new TableInfo.Column("surahVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("mushtamil_para", new TableInfo.Column("mushtamil_para", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("total_words", new TableInfo.Column("total_words", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("total_letters", new TableInfo.Column("total_letters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("roman_url", new TableInfo.Column("roman_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("search_surah_name", new TableInfo.Column("search_surah_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("search_surah_no", new TableInfo.Column("search_surah_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("roman_eng_name", new TableInfo.Column("roman_eng_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurah.put("favourite_surah", new TableInfo.Column("favourite_surah", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurah = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurah = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurah = new TableInfo("surah", _columnsSurah, _foreignKeysSurah, _indicesSurah);
        final TableInfo _existingSurah = TableInfo.read(_db, "surah");
        if (! _infoSurah.equals(_existingSurah)) {
          return new RoomOpenHelper.ValidationResult(false, "surah(com.telnero.AlQuran.Translation.data.qurandb.surahEntity).\n"
                  + " Expected:\n" + _infoSurah + "\n"
                  + " Found:\n" + _existingSurah);
        }
        // Same check for para; all eight columns are expected to be NOT NULL, with paraId as the
        // key.
        final HashMap<String, TableInfo.Column> _columnsPara = new HashMap<String, TableInfo.Column>(8);
        _columnsPara.put("paraId", new TableInfo.Column("paraId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPara.put("paraName", new TableInfo.Column("paraName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPara.put("paraStartSurahId", new TableInfo.Column("paraStartSurahId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPara.put("paraStartRukuId", new TableInfo.Column("paraStartRukuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPara.put("paraStartAyatId", new TableInfo.Column("paraStartAyatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPara.put("paraVisible", new TableInfo.Column("paraVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPara.put("search_para_name", new TableInfo.Column("search_para_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPara.put("search_para_no", new TableInfo.Column("search_para_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPara = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPara = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPara = new TableInfo("para", _columnsPara, _foreignKeysPara, _indicesPara);
        final TableInfo _existingPara = TableInfo.read(_db, "para");
        if (! _infoPara.equals(_existingPara)) {
          return new RoomOpenHelper.ValidationResult(false, "para(com.telnero.AlQuran.Translation.data.qurandb.paraEntity).\n"
                  + " Expected:\n" + _infoPara + "\n"
                  + " Found:\n" + _existingPara);
        }
        // Same check for translation_type; every column except id is expected to be nullable, so
        // adding NOT NULL to any of them in the file would fail validation.
        final HashMap<String, TableInfo.Column> _columnsTranslationType = new HashMap<String, TableInfo.Column>(7);
        _columnsTranslationType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationType.put("translation_type", new TableInfo.Column("translation_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationType.put("translation_type_native", new TableInfo.Column("translation_type_native", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationType.put("language_code", new TableInfo.Column("language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationType.put("lang_side", new TableInfo.Column("lang_side", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationType.put("translation_type_native_mobile", new TableInfo.Column("translation_type_native_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationType.put("enable", new TableInfo.Column("enable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslationType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslationType = new TableInfo("translation_type", _columnsTranslationType, _foreignKeysTranslationType, _indicesTranslationType);
        final TableInfo _existingTranslationType = TableInfo.read(_db, "translation_type");
        if (! _infoTranslationType.equals(_existingTranslationType)) {
          return new RoomOpenHelper.ValidationResult(false, "translation_type(com.telnero.AlQuran.Translation.data.qurandb.translationType).\n"
                  + " Expected:\n" + _infoTranslationType + "\n"
                  + " Found:\n" + _existingTranslationType);
        }
        // Same check for translation; groupId is the only nullable column besides none in the key.
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(7);
        _columnsTranslation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("ayatId", new TableInfo.Column("ayatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("trans_type", new TableInfo.Column("trans_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("translation", new TableInfo.Column("translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation = new TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(_db, "translation");
        if (! _infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "translation(com.telnero.AlQuran.Translation.data.qurandb.translationEntity).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        // Same check for tafseer; tafseerNotHTML is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsTafseer = new HashMap<String, TableInfo.Column>(7);
        _columnsTafseer.put("tafseerId", new TableInfo.Column("tafseerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseer.put("tafseerNumber", new TableInfo.Column("tafseerNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseer.put("tafseerText", new TableInfo.Column("tafseerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseer.put("tafseerNotHTML", new TableInfo.Column("tafseerNotHTML", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseer.put("tafseertypeId", new TableInfo.Column("tafseertypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseer.put("ayatId", new TableInfo.Column("ayatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseer.put("tafseerVisible", new TableInfo.Column("tafseerVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTafseer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTafseer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTafseer = new TableInfo("tafseer", _columnsTafseer, _foreignKeysTafseer, _indicesTafseer);
        final TableInfo _existingTafseer = TableInfo.read(_db, "tafseer");
        if (! _infoTafseer.equals(_existingTafseer)) {
          return new RoomOpenHelper.ValidationResult(false, "tafseer(com.telnero.AlQuran.Translation.data.qurandb.tafseerEntity).\n"
                  + " Expected:\n" + _infoTafseer + "\n"
                  + " Found:\n" + _existingTafseer);
        }
        // Same check for fonts; every column except id is nullable.
        final HashMap<String, TableInfo.Column> _columnsFonts = new HashMap<String, TableInfo.Column>(4);
        _columnsFonts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("font_name_ext", new TableInfo.Column("font_name_ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFonts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFonts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFonts = new TableInfo("fonts", _columnsFonts, _foreignKeysFonts, _indicesFonts);
        final TableInfo _existingFonts = TableInfo.read(_db, "fonts");
        if (! _infoFonts.equals(_existingFonts)) {
          return new RoomOpenHelper.ValidationResult(false, "fonts(com.telnero.AlQuran.Translation.data.qurandb.fontTypeEntity).\n"
                  + " Expected:\n" + _infoFonts + "\n"
                  + " Found:\n" + _existingFonts);
        }
        // The full-text table is checked differently: only the set of column names and the
        // creation SQL are compared, not per-column types, nullability or keys.
        final HashSet<String> _columnsQuran = new HashSet<String>(12);
        _columnsQuran.add("ayatId");
        _columnsQuran.add("ayatNumber");
        _columnsQuran.add("groupId");
        _columnsQuran.add("surahId");
        _columnsQuran.add("paraId");
        _columnsQuran.add("tafseerId");
        _columnsQuran.add("arabicText");
        _columnsQuran.add("tarjumaIrfan");
        _columnsQuran.add("tarjumaHind");
        _columnsQuran.add("tarjumaPak");
        _columnsQuran.add("withoutArab");
        _columnsQuran.add("withoutHtmlTafseer");
        // The creation SQL here must stay character-for-character equal to the statement in
        // createAllTables, since it is part of what equals compares.
        final FtsTableInfo _infoQuran = new FtsTableInfo("quran", _columnsQuran, "CREATE VIRTUAL TABLE IF NOT EXISTS `quran` USING FTS3(`ayatId` INTEGER, `ayatNumber` INTEGER, `groupId` INTEGER, `surahId` INTEGER, `paraId` INTEGER, `tafseerId` INTEGER, `arabicText` TEXT, `tarjumaIrfan` TEXT, `tarjumaHind` TEXT, `tarjumaPak` TEXT, `withoutArab` TEXT, `withoutHtmlTafseer` TEXT)");
        // Reads the live column names and creation SQL of the virtual table from the open file.
        final FtsTableInfo _existingQuran = FtsTableInfo.read(_db, "quran");
        if (! _infoQuran.equals(_existingQuran)) {
          return new RoomOpenHelper.ValidationResult(false, "quran(com.telnero.AlQuran.Translation.data.qurandb.quranEntity).\n"
                  + " Expected:\n" + _infoQuran + "\n"
                  + " Found:\n" + _existingQuran);
        }
        // Same check for topic; all three columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(3);
        _columnsTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopic.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopic.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopic = new TableInfo("topic", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final TableInfo _existingTopic = TableInfo.read(_db, "topic");
        if (! _infoTopic.equals(_existingTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "topic(com.telnero.AlQuran.Translation.data.qurandb.topicEntity).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        // Same check for surah_topic; all six columns are NOT NULL with id as the key.
        final HashMap<String, TableInfo.Column> _columnsSurahTopic = new HashMap<String, TableInfo.Column>(6);
        _columnsSurahTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurahTopic.put("tafseer_type_id", new TableInfo.Column("tafseer_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurahTopic.put("surah_id", new TableInfo.Column("surah_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurahTopic.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurahTopic.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurahTopic.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurahTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurahTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurahTopic = new TableInfo("surah_topic", _columnsSurahTopic, _foreignKeysSurahTopic, _indicesSurahTopic);
        final TableInfo _existingSurahTopic = TableInfo.read(_db, "surah_topic");
        if (! _infoSurahTopic.equals(_existingSurahTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "surah_topic(com.telnero.AlQuran.Translation.data.qurandb.surahTopicEntity).\n"
                  + " Expected:\n" + _infoSurahTopic + "\n"
                  + " Found:\n" + _existingSurahTopic);
        }
        // Same check for version; is_released is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsVersion = new HashMap<String, TableInfo.Column>(5);
        _columnsVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersion.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersion.put("is_released", new TableInfo.Column("is_released", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersion.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersion.put("released_date", new TableInfo.Column("released_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersion = new TableInfo("version", _columnsVersion, _foreignKeysVersion, _indicesVersion);
        final TableInfo _existingVersion = TableInfo.read(_db, "version");
        if (! _infoVersion.equals(_existingVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "version(com.telnero.AlQuran.Translation.data.qurandb.versionEntity).\n"
                  + " Expected:\n" + _infoVersion + "\n"
                  + " Found:\n" + _existingVersion);
        }
        // Same check for tafseer_type; every column except id is nullable, matching its creation
        // statement.
        final HashMap<String, TableInfo.Column> _columnsTafseerType = new HashMap<String, TableInfo.Column>(6);
        _columnsTafseerType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseerType.put("tafseer_name", new TableInfo.Column("tafseer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseerType.put("is_group_ayat_enable", new TableInfo.Column("is_group_ayat_enable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseerType.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseerType.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTafseerType.put("trans_type_show", new TableInfo.Column("trans_type_show", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTafseerType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTafseerType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTafseerType = new TableInfo("tafseer_type", _columnsTafseerType, _foreignKeysTafseerType, _indicesTafseerType);
        final TableInfo _existingTafseerType = TableInfo.read(_db, "tafseer_type");
        if (! _infoTafseerType.equals(_existingTafseerType)) {
          return new RoomOpenHelper.ValidationResult(false, "tafseer_type(com.telnero.AlQuran.Translation.data.qurandb.TafseerTypeEntity).\n"
                  + " Expected:\n" + _infoTafseerType + "\n"
                  + " Found:\n" + _existingTafseerType);
        }
        // Reached only when all twelve tables matched, which lets the open continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7641015ba282d4501f0c4bf981d1f29a", "168409742e55533930ca321751ec69b9");
    // The file name and callback come from the configuration Room built, so the helper opens the
    // same file that the builder was given.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory chosen on the builder creates the actual helper; the delegate above runs when
    // this helper first opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers which tables changed after a write.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    // Writes to the virtual table land in its shadow table quran_content, so observers of quran
    // are notified when that shadow table changes.
    _shadowTablesMap.put("quran", "quran_content");
    // No database views are declared, so the view map is empty.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The twelve names listed here are the only tables whose changes are reported; a table added
    // to the schema must also be added here to be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "aayaat","surah","para","translation_type","translation","tafseer","fonts","quran","topic","surah_topic","version","tafseer_type");
  }

  // Deletes every row of every table while keeping the schema; all deletes share one transaction,
  // so a failure part-way leaves the data unchanged.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own transaction calls rather than the raw connection's, so an outer
      // transaction is joined instead of committed here.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `aayaat`");
      _db.execSQL("DELETE FROM `surah`");
      _db.execSQL("DELETE FROM `para`");
      _db.execSQL("DELETE FROM `translation_type`");
      _db.execSQL("DELETE FROM `translation`");
      _db.execSQL("DELETE FROM `tafseer`");
      _db.execSQL("DELETE FROM `fonts`");
      // Deleting from the virtual table also clears its shadow tables, which is what notifies
      // observers of quran.
      _db.execSQL("DELETE FROM `quran`");
      _db.execSQL("DELETE FROM `topic`");
      _db.execSQL("DELETE FROM `surah_topic`");
      _db.execSQL("DELETE FROM `version`");
      _db.execSQL("DELETE FROM `tafseer_type`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded; without setTransactionSuccessful the deletes
      // are rolled back.
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was nested in an
      // outer one that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // that every one was supplied when the database was built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SurahDao.class, SurahDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParaDao.class, ParaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AyaatDao.class, AyaatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(translationTypeDao.class, translationTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(translationDao.class, translationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(tafseerDao.class, tafseerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(fontTypeDao.class, fontTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(quran_fts.class, quran_fts_Impl.getRequiredConverters());
    _typeConvertersMap.put(topicDao.class, topicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(versionDao.class, versionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The schema defines no automatic migrations; Arrays.asList() with no arguments yields an empty
  // list.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the first read skips the lock when the DAO already exists, and
  // the second check inside the lock stops two racing threads from each building one, so every
  // caller gets the same SurahDao instance.
  @Override
  public SurahDao onSurahDao() {
    if (_surahDao != null) {
      return _surahDao;
    } else {
      // The lock is the database object itself, shared by every DAO getter here, so first-time
      // creation of different DAOs is serialised too.
      synchronized(this) {
        if(_surahDao == null) {
          _surahDao = new SurahDao_Impl(this);
        }
        return _surahDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as onSurahDao, returning one shared ParaDao for the life of
  // this database.
  @Override
  public ParaDao onParaDao() {
    if (_paraDao != null) {
      return _paraDao;
    } else {
      synchronized(this) {
        if(_paraDao == null) {
          _paraDao = new ParaDao_Impl(this);
        }
        return _paraDao;
      }
    }
  }

  // Same lazy creation for AyaatDao; the method name differs in case from the field but returns
  // the cached _ayaatDao.
  @Override
  public AyaatDao onaayatDao() {
    if (_ayaatDao != null) {
      return _ayaatDao;
    } else {
      synchronized(this) {
        if(_ayaatDao == null) {
          _ayaatDao = new AyaatDao_Impl(this);
        }
        return _ayaatDao;
      }
    }
  }

  // Same lazy creation for translationTypeDao, built once and reused.
  @Override
  public translationTypeDao onTranslationType() {
    if (_translationTypeDao != null) {
      return _translationTypeDao;
    } else {
      synchronized(this) {
        if(_translationTypeDao == null) {
          _translationTypeDao = new translationTypeDao_Impl(this);
        }
        return _translationTypeDao;
      }
    }
  }

  // Same lazy creation for translationDao, built once and reused.
  @Override
  public translationDao onTranslation() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new translationDao_Impl(this);
        }
        return _translationDao;
      }
    }
  }

  // Same lazy creation for tafseerDao, built once and reused.
  @Override
  public tafseerDao onTafseer() {
    if (_tafseerDao != null) {
      return _tafseerDao;
    } else {
      synchronized(this) {
        if(_tafseerDao == null) {
          _tafseerDao = new tafseerDao_Impl(this);
        }
        return _tafseerDao;
      }
    }
  }

  // Same lazy creation for fontTypeDao, built once and reused.
  @Override
  public fontTypeDao onFontDao() {
    if (_fontTypeDao != null) {
      return _fontTypeDao;
    } else {
      synchronized(this) {
        if(_fontTypeDao == null) {
          _fontTypeDao = new fontTypeDao_Impl(this);
        }
        return _fontTypeDao;
      }
    }
  }

  // Same lazy creation for the quran_fts accessor; the method shares its name with its return
  // type, which Java allows.
  @Override
  public quran_fts quran_fts() {
    if (_quranFts != null) {
      return _quranFts;
    } else {
      synchronized(this) {
        if(_quranFts == null) {
          _quranFts = new quran_fts_Impl(this);
        }
        return _quranFts;
      }
    }
  }

  // Same lazy creation for topicDao, built once and reused.
  @Override
  public topicDao ontopicDao() {
    if (_topicDao != null) {
      return _topicDao;
    } else {
      synchronized(this) {
        if(_topicDao == null) {
          _topicDao = new topicDao_Impl(this);
        }
        return _topicDao;
      }
    }
  }

  // Same lazy creation for versionDao, built once and reused.
  @Override
  public versionDao onVersionDao() {
    if (_versionDao != null) {
      return _versionDao;
    } else {
      synchronized(this) {
        if(_versionDao == null) {
          _versionDao = new versionDao_Impl(this);
        }
        return _versionDao;
      }
    }
  }
}
