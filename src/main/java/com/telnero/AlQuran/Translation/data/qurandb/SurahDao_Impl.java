/*
 * Reads and updates the surah table, and the aayaat rows linked to it, through Room, turning each
 * cursor row into a surahEntity or aayaatDBEntity. Columns are found by fixed names, or by
 * position in one explicit column list. The two updates and getSurahName suspend, running through
 * CoroutinesRoom and reporting completion via the Continuation; the other queries block the
 * calling thread. Writes and reads share the favourite_surah value 2: updateSurahAsFavorite sets
 * it and getMuntakhib selects by it. getSurahNameFromParaId runs a join, then fills each surah's
 * paired aayaat entity through a private batched lookup, all inside one transaction.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements SurahDao against one RoomDatabase. The two SharedSQLiteStatement fields hold reusable
 * update statements, so repeated calls avoid rebuilding the SQL. No other state is kept between
 * calls, so every method reads the database afresh.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurahDao_Impl implements SurahDao {
  // Database that every query and transaction in this class goes through; each method pairs its
  // beginTransaction with an endTransaction in a finally block on this same object.
  private final RoomDatabase __db;

  // Reusable statement that writes 2 into favourite_surah for the row whose id is bound as its one
  // parameter; it is acquired and released around each call of updateSurahAsFavorite.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSurahAsFavorite;

  // Reusable statement that renames only rows whose surahId is 97, with the new name as its single
  // parameter.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSurahQadrName;

  // Builds both shared statements up front; createQuery only supplies the SQL text, which
  // SharedSQLiteStatement compiles when the statement is acquired.
  public SurahDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass only provides the query string; locking and reuse of the compiled
    // statement come from SharedSQLiteStatement.
    this.__preparedStmtOfUpdateSurahAsFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update surah set favourite_surah = 2 where surahId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurahQadrName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The target row is fixed inside the SQL, so the only bound value is the name, and no
        // argument can redirect the update to another surah.
        final String _query = "update surah set surahName = ? where surahId = 97";
        return _query;
      }
    };
  }

  // Marks one surah by setting its favourite_surah to 2, the value getMuntakhib filters on. The
  // work runs in a Callable handed to CoroutinesRoom.execute with inTransaction true, and Unit is
  // returned once the update commits. An id that matches no row updates nothing and still
  // completes normally.
  @Override
  public Object updateSurahAsFavorite(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It must be released in the finally
        // below, or later acquires would find it locked and compile a fresh statement each time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurahAsFavorite.acquire();
        // Bind indexes are 1-based, so the single ? takes index 1; the int id is widened to long
        // for bindLong.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // The explicit transaction makes the change commit only after setTransactionSuccessful. If
        // executeUpdateDelete throws, endTransaction runs without that mark and the change is
        // rolled back.
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so an id that matches no row is not reported to
          // the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends before the statement goes back for reuse, and both steps run
          // whether the update succeeded or threw.
          __db.endTransaction();
          __preparedStmtOfUpdateSurahAsFavorite.release(_stmt);
        }
      }
    }, continuation);
  }

  // Overwrites surahName on row 97 with the given text, as a suspending write set up like
  // updateSurahAsFavorite. A null name is bound as SQL NULL, so the column is cleared.
  @Override
  public Object updateSurahQadrName(final String name,
      final Continuation<? super Unit> continuation) {
    // With inTransaction true, the caller suspends until the Callable has run where CoroutinesRoom
    // schedules it and has returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurahQadrName.acquire();
        int _argIndex = 1;
        // bindString is used only for non-null text; the null case gets an explicit bindNull
        // instead.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        // Same commit-or-rollback pattern as the favourite update: only an update that completes
        // without throwing is marked successful and committed.
        __db.beginTransaction();
        try {
          // Once this commits, getsurahIdFromName no longer finds row 97 by its previous name, and
          // getSurahNameById(97) returns the new one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSurahQadrName.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspending read of every surah row. There is no ORDER BY, so rows come in whatever order
  // SQLite returns them. It runs through CoroutinesRoom.execute outside a transaction and with a
  // cancellation signal. An empty table yields an empty list, never null.
  @Override
  public Object getSurahName(final Continuation<? super List<surahEntity>> continuation) {
    final String _sql = "select * from surah";
    // Pooled query with zero bind arguments; it is released in the finally after the cursor closes
    // and must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false here because this is a single read with no writes to group.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<surahEntity>>() {
      @Override
      public List<surahEntity> call() throws Exception {
        // The cursor is opened inside the Callable, so the query runs where CoroutinesRoom
        // schedules it rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query. getColumnIndexOrThrow throws if any of
          // these 19 columns is missing from the result, so renaming a surah column means updating
          // these strings too.
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "surahName");
          final int _cursorIndexOfRomanName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_name");
          final int _cursorIndexOfSurahIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "surahIntroduction");
          final int _cursorIndexOfSurahTotalRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTotalRuku");
          final int _cursorIndexOfSurahTotalAyaat = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTotalAyaat");
          final int _cursorIndexOfSurahPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "surahPlace");
          final int _cursorIndexOfSurahTarteebNuzool = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTarteebNuzool");
          final int _cursorIndexOfSurahParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahParaId");
          final int _cursorIndexOfSurahManzil = CursorUtil.getColumnIndexOrThrow(_cursor, "surahManzil");
          final int _cursorIndexOfSurahVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "surahVisible");
          final int _cursorIndexOfMushtamilPara = CursorUtil.getColumnIndexOrThrow(_cursor, "mushtamil_para");
          final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
          final int _cursorIndexOfTotalLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_letters");
          final int _cursorIndexOfRomanUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_url");
          final int _cursorIndexOfSearchSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_surah_name");
          final int _cursorIndexOfSearchSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "search_surah_no");
          final int _cursorIndexOfRomanEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_eng_name");
          final int _cursorIndexOfFavuriteSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_surah");
          // Pre-sized to the row count so adding each row never has to grow the list.
          final List<surahEntity> _result = new ArrayList<surahEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once,
          // beginning with the first.
          while (_cursor.moveToNext()) {
            final surahEntity _item;
            final int _tmpSurahId;
            // Primitive int fields cannot hold null, so the integer columns are read straight with
            // getInt and without an isNull check.
            _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            final String _tmpSurahName;
            // Text columns are tested with isNull first, so a NULL cell becomes a null field
            // rather than whatever getString gives for NULL.
            if (_cursor.isNull(_cursorIndexOfSurahName)) {
              _tmpSurahName = null;
            } else {
              _tmpSurahName = _cursor.getString(_cursorIndexOfSurahName);
            }
            final String _tmpRomanName;
            if (_cursor.isNull(_cursorIndexOfRomanName)) {
              _tmpRomanName = null;
            } else {
              _tmpRomanName = _cursor.getString(_cursorIndexOfRomanName);
            }
            final String _tmpSurahIntroduction;
            if (_cursor.isNull(_cursorIndexOfSurahIntroduction)) {
              _tmpSurahIntroduction = null;
            } else {
              _tmpSurahIntroduction = _cursor.getString(_cursorIndexOfSurahIntroduction);
            }
            final int _tmpSurahTotalRuku;
            _tmpSurahTotalRuku = _cursor.getInt(_cursorIndexOfSurahTotalRuku);
            final int _tmpSurahTotalAyaat;
            _tmpSurahTotalAyaat = _cursor.getInt(_cursorIndexOfSurahTotalAyaat);
            final String _tmpSurahPlace;
            if (_cursor.isNull(_cursorIndexOfSurahPlace)) {
              _tmpSurahPlace = null;
            } else {
              _tmpSurahPlace = _cursor.getString(_cursorIndexOfSurahPlace);
            }
            final int _tmpSurahTarteebNuzool;
            _tmpSurahTarteebNuzool = _cursor.getInt(_cursorIndexOfSurahTarteebNuzool);
            final int _tmpSurahParaId;
            _tmpSurahParaId = _cursor.getInt(_cursorIndexOfSurahParaId);
            final int _tmpSurahManzil;
            _tmpSurahManzil = _cursor.getInt(_cursorIndexOfSurahManzil);
            final int _tmpSurahVisible;
            _tmpSurahVisible = _cursor.getInt(_cursorIndexOfSurahVisible);
            final String _tmpMushtamilPara;
            if (_cursor.isNull(_cursorIndexOfMushtamilPara)) {
              _tmpMushtamilPara = null;
            } else {
              _tmpMushtamilPara = _cursor.getString(_cursorIndexOfMushtamilPara);
            }
            final int _tmpTotalWords;
            _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
            final int _tmpTotalLetters;
            _tmpTotalLetters = _cursor.getInt(_cursorIndexOfTotalLetters);
            final String _tmpRomanUrl;
            if (_cursor.isNull(_cursorIndexOfRomanUrl)) {
              _tmpRomanUrl = null;
            } else {
              _tmpRomanUrl = _cursor.getString(_cursorIndexOfRomanUrl);
            }
            final String _tmpSearchSurahName;
            if (_cursor.isNull(_cursorIndexOfSearchSurahName)) {
              _tmpSearchSurahName = null;
            } else {
              _tmpSearchSurahName = _cursor.getString(_cursorIndexOfSearchSurahName);
            }
            final String _tmpSearchSurahNo;
            if (_cursor.isNull(_cursorIndexOfSearchSurahNo)) {
              _tmpSearchSurahNo = null;
            } else {
              _tmpSearchSurahNo = _cursor.getString(_cursorIndexOfSearchSurahNo);
            }
            final String _tmpRomanEngName;
            if (_cursor.isNull(_cursorIndexOfRomanEngName)) {
              _tmpRomanEngName = null;
            } else {
              _tmpRomanEngName = _cursor.getString(_cursorIndexOfRomanEngName);
            }
            final int _tmpFavuriteSurah;
            _tmpFavuriteSurah = _cursor.getInt(_cursorIndexOfFavuriteSurah);
            // The arguments are positional and must match the surahEntity constructor order.
            // Swapping two String or two int arguments would still compile but would silently put
            // values in the wrong fields.
            _item = new surahEntity(_tmpSurahId,_tmpSurahName,_tmpRomanName,_tmpSurahIntroduction,_tmpSurahTotalRuku,_tmpSurahTotalAyaat,_tmpSurahPlace,_tmpSurahTarteebNuzool,_tmpSurahParaId,_tmpSurahManzil,_tmpSurahVisible,_tmpMushtamilPara,_tmpTotalWords,_tmpTotalLetters,_tmpRomanUrl,_tmpSearchSurahName,_tmpSearchSurahNo,_tmpRomanEngName,_tmpFavuriteSurah);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, so the query goes back to
          // the pool only when nothing reads through it any more.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking lookup of the surahs that have at least one aayaat row in the given para, each paired
  // with a single aayaatDBEntity from that surah. GROUP BY a.surahId collapses the join to one row
  // per surah, so a surah with many ayat in the para still appears once. The join and the
  // follow-up aayaat fetch share one transaction, so both reads see the same database state. A
  // para with no matching ayat gives an empty list.
  @Override
  public List<aayatWithSurahTogetSurahName> getSurahNameFromParaId(final int paraId) {
    // SELECT * over the join returns the columns of both tables, and the surah fields are then
    // picked out by name below.
    final String _sql = "select * from surah s inner join aayaat a on s.surahId = a.surahId where a.paraId =? group by a.surahId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, paraId);
    // Room's guard against running this blocking query from within the context of a suspending
    // transaction; in that case it throws instead of querying.
    __db.assertNotSuspendingTransaction();
    // This transaction spans the main cursor and the relationship query, and it is ended in the
    // outer finally after the cursor is closed.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
        final int _cursorIndexOfSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "surahName");
        final int _cursorIndexOfRomanName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_name");
        final int _cursorIndexOfSurahIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "surahIntroduction");
        final int _cursorIndexOfSurahTotalRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTotalRuku");
        final int _cursorIndexOfSurahTotalAyaat = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTotalAyaat");
        final int _cursorIndexOfSurahPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "surahPlace");
        final int _cursorIndexOfSurahTarteebNuzool = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTarteebNuzool");
        final int _cursorIndexOfSurahParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahParaId");
        final int _cursorIndexOfSurahManzil = CursorUtil.getColumnIndexOrThrow(_cursor, "surahManzil");
        final int _cursorIndexOfSurahVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "surahVisible");
        final int _cursorIndexOfMushtamilPara = CursorUtil.getColumnIndexOrThrow(_cursor, "mushtamil_para");
        final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
        final int _cursorIndexOfTotalLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_letters");
        final int _cursorIndexOfRomanUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_url");
        final int _cursorIndexOfSearchSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_surah_name");
        final int _cursorIndexOfSearchSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "search_surah_no");
        final int _cursorIndexOfRomanEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_eng_name");
        final int _cursorIndexOfFavuriteSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_surah");
        // Keys are surahIds and values start as null placeholders that the relationship fetch
        // replaces with loaded entities. A surahId seen twice just rewrites the same key, so each
        // surah is requested only once.
        final LongSparseArray<aayaatDBEntity> _collectionAayaat = new LongSparseArray<aayaatDBEntity>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfSurahId);
          _collectionAayaat.put(_tmpKey, null);
        }
        // Rewinds to before the first row so the second loop again starts at row 0. Without this
        // the cursor would already be exhausted and the result list would come back empty.
        _cursor.moveToPosition(-1);
        // Fills _collectionAayaat in place; a key whose surah has no aayaat rows keeps its null
        // value.
        __fetchRelationshipaayaatAscomTelneroAlQuranTranslationDataQurandbAayaatDBEntity(_collectionAayaat);
        final List<aayatWithSurahTogetSurahName> _result = new ArrayList<aayatWithSurahTogetSurahName>(_cursor.getCount());
        // Second pass over the same rows builds each surahEntity with the name-based indexes and
        // pairs it with the fetched aayaat entity.
        while (_cursor.moveToNext()) {
          final aayatWithSurahTogetSurahName _item;
          final surahEntity _tmpSurah;
          final int _tmpSurahId;
          _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
          final String _tmpSurahName;
          if (_cursor.isNull(_cursorIndexOfSurahName)) {
            _tmpSurahName = null;
          } else {
            _tmpSurahName = _cursor.getString(_cursorIndexOfSurahName);
          }
          final String _tmpRomanName;
          if (_cursor.isNull(_cursorIndexOfRomanName)) {
            _tmpRomanName = null;
          } else {
            _tmpRomanName = _cursor.getString(_cursorIndexOfRomanName);
          }
          final String _tmpSurahIntroduction;
          if (_cursor.isNull(_cursorIndexOfSurahIntroduction)) {
            _tmpSurahIntroduction = null;
          } else {
            _tmpSurahIntroduction = _cursor.getString(_cursorIndexOfSurahIntroduction);
          }
          final int _tmpSurahTotalRuku;
          _tmpSurahTotalRuku = _cursor.getInt(_cursorIndexOfSurahTotalRuku);
          final int _tmpSurahTotalAyaat;
          _tmpSurahTotalAyaat = _cursor.getInt(_cursorIndexOfSurahTotalAyaat);
          final String _tmpSurahPlace;
          if (_cursor.isNull(_cursorIndexOfSurahPlace)) {
            _tmpSurahPlace = null;
          } else {
            _tmpSurahPlace = _cursor.getString(_cursorIndexOfSurahPlace);
          }
          final int _tmpSurahTarteebNuzool;
          _tmpSurahTarteebNuzool = _cursor.getInt(_cursorIndexOfSurahTarteebNuzool);
          final int _tmpSurahParaId;
          _tmpSurahParaId = _cursor.getInt(_cursorIndexOfSurahParaId);
          final int _tmpSurahManzil;
          _tmpSurahManzil = _cursor.getInt(_cursorIndexOfSurahManzil);
          final int _tmpSurahVisible;
          _tmpSurahVisible = _cursor.getInt(_cursorIndexOfSurahVisible);
          final String _tmpMushtamilPara;
          if (_cursor.isNull(_cursorIndexOfMushtamilPara)) {
            _tmpMushtamilPara = null;
          } else {
            _tmpMushtamilPara = _cursor.getString(_cursorIndexOfMushtamilPara);
          }
          final int _tmpTotalWords;
          _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
          final int _tmpTotalLetters;
          _tmpTotalLetters = _cursor.getInt(_cursorIndexOfTotalLetters);
          final String _tmpRomanUrl;
          if (_cursor.isNull(_cursorIndexOfRomanUrl)) {
            _tmpRomanUrl = null;
          } else {
            _tmpRomanUrl = _cursor.getString(_cursorIndexOfRomanUrl);
          }
          final String _tmpSearchSurahName;
          if (_cursor.isNull(_cursorIndexOfSearchSurahName)) {
            _tmpSearchSurahName = null;
          } else {
            _tmpSearchSurahName = _cursor.getString(_cursorIndexOfSearchSurahName);
          }
          final String _tmpSearchSurahNo;
          if (_cursor.isNull(_cursorIndexOfSearchSurahNo)) {
            _tmpSearchSurahNo = null;
          } else {
            _tmpSearchSurahNo = _cursor.getString(_cursorIndexOfSearchSurahNo);
          }
          final String _tmpRomanEngName;
          if (_cursor.isNull(_cursorIndexOfRomanEngName)) {
            _tmpRomanEngName = null;
          } else {
            _tmpRomanEngName = _cursor.getString(_cursorIndexOfRomanEngName);
          }
          final int _tmpFavuriteSurah;
          _tmpFavuriteSurah = _cursor.getInt(_cursorIndexOfFavuriteSurah);
          // Same positional constructor call as in getSurahName; the two must change together if
          // surahEntity's parameters change.
          _tmpSurah = new surahEntity(_tmpSurahId,_tmpSurahName,_tmpRomanName,_tmpSurahIntroduction,_tmpSurahTotalRuku,_tmpSurahTotalAyaat,_tmpSurahPlace,_tmpSurahTarteebNuzool,_tmpSurahParaId,_tmpSurahManzil,_tmpSurahVisible,_tmpMushtamilPara,_tmpTotalWords,_tmpTotalLetters,_tmpRomanUrl,_tmpSearchSurahName,_tmpSearchSurahNo,_tmpRomanEngName,_tmpFavuriteSurah);
          final aayaatDBEntity _tmpAayaatDBEntity;
          final long _tmpKey_1;
          // The key is re-read from the same column the first pass used, so it matches a stored
          // key. get returns null when the fetch found no aayaat row for this surah.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfSurahId);
          _tmpAayaatDBEntity = _collectionAayaat.get(_tmpKey_1);
          // The pair may therefore carry a null aayaatDBEntity, and callers reading it must allow
          // for that.
          _item = new aayatWithSurahTogetSurahName(_tmpSurah,_tmpAayaatDBEntity);
          _result.add(_item);
        }
        // Marked successful only after every row has been mapped, so an exception during mapping
        // ends the transaction without this mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally has closed the cursor and released the query, and ends the
      // transaction on both the normal and the exception path.
      __db.endTransaction();
    }
  }

  // Blocking read of the surah whose surahId equals id, or null when no row matches. Only the
  // first cursor row is mapped, so any further rows with the same id would be ignored.
  @Override
  public surahEntity getSurahNameById(final int id) {
    final String _sql = "select * from surah where surahId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Same guard as in getSurahNameFromParaId: calling this from within a suspending transaction's
    // context throws rather than running the blocking query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
      final int _cursorIndexOfSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "surahName");
      final int _cursorIndexOfRomanName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_name");
      final int _cursorIndexOfSurahIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "surahIntroduction");
      final int _cursorIndexOfSurahTotalRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTotalRuku");
      final int _cursorIndexOfSurahTotalAyaat = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTotalAyaat");
      final int _cursorIndexOfSurahPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "surahPlace");
      final int _cursorIndexOfSurahTarteebNuzool = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTarteebNuzool");
      final int _cursorIndexOfSurahParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahParaId");
      final int _cursorIndexOfSurahManzil = CursorUtil.getColumnIndexOrThrow(_cursor, "surahManzil");
      final int _cursorIndexOfSurahVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "surahVisible");
      final int _cursorIndexOfMushtamilPara = CursorUtil.getColumnIndexOrThrow(_cursor, "mushtamil_para");
      final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
      final int _cursorIndexOfTotalLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_letters");
      final int _cursorIndexOfRomanUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_url");
      final int _cursorIndexOfSearchSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_surah_name");
      final int _cursorIndexOfSearchSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "search_surah_no");
      final int _cursorIndexOfRomanEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_eng_name");
      final int _cursorIndexOfFavuriteSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_surah");
      final surahEntity _result;
      // moveToFirst returns false on an empty result, and that is the only path on which this
      // method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpSurahId;
        _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
        final String _tmpSurahName;
        if (_cursor.isNull(_cursorIndexOfSurahName)) {
          _tmpSurahName = null;
        } else {
          _tmpSurahName = _cursor.getString(_cursorIndexOfSurahName);
        }
        final String _tmpRomanName;
        if (_cursor.isNull(_cursorIndexOfRomanName)) {
          _tmpRomanName = null;
        } else {
          _tmpRomanName = _cursor.getString(_cursorIndexOfRomanName);
        }
        final String _tmpSurahIntroduction;
        if (_cursor.isNull(_cursorIndexOfSurahIntroduction)) {
          _tmpSurahIntroduction = null;
        } else {
          _tmpSurahIntroduction = _cursor.getString(_cursorIndexOfSurahIntroduction);
        }
        final int _tmpSurahTotalRuku;
        _tmpSurahTotalRuku = _cursor.getInt(_cursorIndexOfSurahTotalRuku);
        final int _tmpSurahTotalAyaat;
        _tmpSurahTotalAyaat = _cursor.getInt(_cursorIndexOfSurahTotalAyaat);
        final String _tmpSurahPlace;
        if (_cursor.isNull(_cursorIndexOfSurahPlace)) {
          _tmpSurahPlace = null;
        } else {
          _tmpSurahPlace = _cursor.getString(_cursorIndexOfSurahPlace);
        }
        final int _tmpSurahTarteebNuzool;
        _tmpSurahTarteebNuzool = _cursor.getInt(_cursorIndexOfSurahTarteebNuzool);
        final int _tmpSurahParaId;
        _tmpSurahParaId = _cursor.getInt(_cursorIndexOfSurahParaId);
        final int _tmpSurahManzil;
        _tmpSurahManzil = _cursor.getInt(_cursorIndexOfSurahManzil);
        final int _tmpSurahVisible;
        _tmpSurahVisible = _cursor.getInt(_cursorIndexOfSurahVisible);
        final String _tmpMushtamilPara;
        if (_cursor.isNull(_cursorIndexOfMushtamilPara)) {
          _tmpMushtamilPara = null;
        } else {
          _tmpMushtamilPara = _cursor.getString(_cursorIndexOfMushtamilPara);
        }
        final int _tmpTotalWords;
        _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
        final int _tmpTotalLetters;
        _tmpTotalLetters = _cursor.getInt(_cursorIndexOfTotalLetters);
        final String _tmpRomanUrl;
        if (_cursor.isNull(_cursorIndexOfRomanUrl)) {
          _tmpRomanUrl = null;
        } else {
          _tmpRomanUrl = _cursor.getString(_cursorIndexOfRomanUrl);
        }
        final String _tmpSearchSurahName;
        if (_cursor.isNull(_cursorIndexOfSearchSurahName)) {
          _tmpSearchSurahName = null;
        } else {
          _tmpSearchSurahName = _cursor.getString(_cursorIndexOfSearchSurahName);
        }
        final String _tmpSearchSurahNo;
        if (_cursor.isNull(_cursorIndexOfSearchSurahNo)) {
          _tmpSearchSurahNo = null;
        } else {
          _tmpSearchSurahNo = _cursor.getString(_cursorIndexOfSearchSurahNo);
        }
        final String _tmpRomanEngName;
        if (_cursor.isNull(_cursorIndexOfRomanEngName)) {
          _tmpRomanEngName = null;
        } else {
          _tmpRomanEngName = _cursor.getString(_cursorIndexOfRomanEngName);
        }
        final int _tmpFavuriteSurah;
        _tmpFavuriteSurah = _cursor.getInt(_cursorIndexOfFavuriteSurah);
        _result = new surahEntity(_tmpSurahId,_tmpSurahName,_tmpRomanName,_tmpSurahIntroduction,_tmpSurahTotalRuku,_tmpSurahTotalAyaat,_tmpSurahPlace,_tmpSurahTarteebNuzool,_tmpSurahParaId,_tmpSurahManzil,_tmpSurahVisible,_tmpMushtamilPara,_tmpTotalWords,_tmpTotalLetters,_tmpRomanUrl,_tmpSearchSurahName,_tmpSearchSurahNo,_tmpRomanEngName,_tmpFavuriteSurah);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the surahs marked by updateSurahAsFavorite, sorted by ascending surahId. Rows
  // with any other favourite_surah value, NULL included, are left out because NULL = 2 is never
  // true in SQL. Returns an empty list, not null, when no surah is marked.
  @Override
  public List<surahEntity> getMuntakhib() {
    // Example: after updateSurahAsFavorite(5) and then updateSurahAsFavorite(2), this returns
    // surah 2 before surah 5, because of the ORDER BY rather than the order of marking.
    final String _sql = "select * from surah where favourite_surah = 2 order by surahId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws instead of querying when called from within a suspending transaction's context, like
    // the other blocking reads here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
      final int _cursorIndexOfSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "surahName");
      final int _cursorIndexOfRomanName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_name");
      final int _cursorIndexOfSurahIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "surahIntroduction");
      final int _cursorIndexOfSurahTotalRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTotalRuku");
      final int _cursorIndexOfSurahTotalAyaat = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTotalAyaat");
      final int _cursorIndexOfSurahPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "surahPlace");
      final int _cursorIndexOfSurahTarteebNuzool = CursorUtil.getColumnIndexOrThrow(_cursor, "surahTarteebNuzool");
      final int _cursorIndexOfSurahParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahParaId");
      final int _cursorIndexOfSurahManzil = CursorUtil.getColumnIndexOrThrow(_cursor, "surahManzil");
      final int _cursorIndexOfSurahVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "surahVisible");
      final int _cursorIndexOfMushtamilPara = CursorUtil.getColumnIndexOrThrow(_cursor, "mushtamil_para");
      final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
      final int _cursorIndexOfTotalLetters = CursorUtil.getColumnIndexOrThrow(_cursor, "total_letters");
      final int _cursorIndexOfRomanUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_url");
      final int _cursorIndexOfSearchSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_surah_name");
      final int _cursorIndexOfSearchSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "search_surah_no");
      final int _cursorIndexOfRomanEngName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_eng_name");
      final int _cursorIndexOfFavuriteSurah = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite_surah");
      final List<surahEntity> _result = new ArrayList<surahEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final surahEntity _item;
        final int _tmpSurahId;
        _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
        final String _tmpSurahName;
        if (_cursor.isNull(_cursorIndexOfSurahName)) {
          _tmpSurahName = null;
        } else {
          _tmpSurahName = _cursor.getString(_cursorIndexOfSurahName);
        }
        final String _tmpRomanName;
        if (_cursor.isNull(_cursorIndexOfRomanName)) {
          _tmpRomanName = null;
        } else {
          _tmpRomanName = _cursor.getString(_cursorIndexOfRomanName);
        }
        final String _tmpSurahIntroduction;
        if (_cursor.isNull(_cursorIndexOfSurahIntroduction)) {
          _tmpSurahIntroduction = null;
        } else {
          _tmpSurahIntroduction = _cursor.getString(_cursorIndexOfSurahIntroduction);
        }
        final int _tmpSurahTotalRuku;
        _tmpSurahTotalRuku = _cursor.getInt(_cursorIndexOfSurahTotalRuku);
        final int _tmpSurahTotalAyaat;
        _tmpSurahTotalAyaat = _cursor.getInt(_cursorIndexOfSurahTotalAyaat);
        final String _tmpSurahPlace;
        if (_cursor.isNull(_cursorIndexOfSurahPlace)) {
          _tmpSurahPlace = null;
        } else {
          _tmpSurahPlace = _cursor.getString(_cursorIndexOfSurahPlace);
        }
        final int _tmpSurahTarteebNuzool;
        _tmpSurahTarteebNuzool = _cursor.getInt(_cursorIndexOfSurahTarteebNuzool);
        final int _tmpSurahParaId;
        _tmpSurahParaId = _cursor.getInt(_cursorIndexOfSurahParaId);
        final int _tmpSurahManzil;
        _tmpSurahManzil = _cursor.getInt(_cursorIndexOfSurahManzil);
        final int _tmpSurahVisible;
        _tmpSurahVisible = _cursor.getInt(_cursorIndexOfSurahVisible);
        final String _tmpMushtamilPara;
        if (_cursor.isNull(_cursorIndexOfMushtamilPara)) {
          _tmpMushtamilPara = null;
        } else {
          _tmpMushtamilPara = _cursor.getString(_cursorIndexOfMushtamilPara);
        }
        final int _tmpTotalWords;
        _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
        final int _tmpTotalLetters;
        _tmpTotalLetters = _cursor.getInt(_cursorIndexOfTotalLetters);
        final String _tmpRomanUrl;
        if (_cursor.isNull(_cursorIndexOfRomanUrl)) {
          _tmpRomanUrl = null;
        } else {
          _tmpRomanUrl = _cursor.getString(_cursorIndexOfRomanUrl);
        }
        final String _tmpSearchSurahName;
        if (_cursor.isNull(_cursorIndexOfSearchSurahName)) {
          _tmpSearchSurahName = null;
        } else {
          _tmpSearchSurahName = _cursor.getString(_cursorIndexOfSearchSurahName);
        }
        final String _tmpSearchSurahNo;
        if (_cursor.isNull(_cursorIndexOfSearchSurahNo)) {
          _tmpSearchSurahNo = null;
        } else {
          _tmpSearchSurahNo = _cursor.getString(_cursorIndexOfSearchSurahNo);
        }
        final String _tmpRomanEngName;
        if (_cursor.isNull(_cursorIndexOfRomanEngName)) {
          _tmpRomanEngName = null;
        } else {
          _tmpRomanEngName = _cursor.getString(_cursorIndexOfRomanEngName);
        }
        final int _tmpFavuriteSurah;
        _tmpFavuriteSurah = _cursor.getInt(_cursorIndexOfFavuriteSurah);
        // Same mapping as getSurahName; because of the WHERE clause, every entity returned here
        // has favourite_surah equal to 2.
        _item = new surahEntity(_tmpSurahId,_tmpSurahName,_tmpRomanName,_tmpSurahIntroduction,_tmpSurahTotalRuku,_tmpSurahTotalAyaat,_tmpSurahPlace,_tmpSurahTarteebNuzool,_tmpSurahParaId,_tmpSurahManzil,_tmpSurahVisible,_tmpMushtamilPara,_tmpTotalWords,_tmpTotalLetters,_tmpRomanUrl,_tmpSearchSurahName,_tmpSearchSurahNo,_tmpRomanEngName,_tmpFavuriteSurah);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of the surahId whose surahName equals the argument under SQL equality. Returns
  // 0 when nothing matches, so a 0 result cannot be told apart from a surah that really has id 0.
  @Override
  public int getsurahIdFromName(final String oldStringPref) {
    final String _sql = "select surahId from surah where surahName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and surahName = NULL is never true in SQL, so a null name always
    // yields 0.
    if (oldStringPref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oldStringPref);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Only the first matching row counts. If several surahs share the name, the id returned
      // depends on the order SQLite returns rows in, since there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column, surahId.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters; every column shown maps straight to an int, an
  // Integer or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills _map in place: each key is a surahId, and each value becomes an aayaatDBEntity read from
  // an aayaat row with that surahId. Because put replaces the value under an existing key, a surah
  // with several matching rows keeps whichever row the cursor returns last. Keys with no rows keep
  // their null value. It opens no transaction and runs inside whatever transaction its caller
  // holds.
  private void __fetchRelationshipaayaatAscomTelneroAlQuranTranslationDataQurandbAayaatDBEntity(
      final LongSparseArray<aayaatDBEntity> _map) {
    // Nothing to look up; returning here also avoids building an IN clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement. Larger key sets are therefore
    // split into chunks of at most MAX_BIND_PARAMETER_CNT keys, and each chunk is fetched by a
    // recursive call that takes the single-query path below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<aayaatDBEntity> _tmpInnerMap = new LongSparseArray<aayaatDBEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Example: with a limit L and 2L + 5 keys, the loop sends two full chunks of L keys each
      // time _tmpIndex reaches L, and the block after the loop fetches the remaining 5.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipaayaatAscomTelneroAlQuranTranslationDataQurandbAayaatDBEntity(_tmpInnerMap);
          // Copies the chunk's loaded values back into the caller's map; the keys are the same
          // ones, so only the null placeholders get replaced.
          _map.putAll(_tmpInnerMap);
          // A fresh map for each chunk keeps keys already fetched out of the next recursive query.
          _tmpInnerMap = new LongSparseArray<aayaatDBEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. When the key count is an exact multiple of the limit this is
      // skipped, because the final full chunk was already sent inside the loop.
      if(_tmpIndex > 0) {
        __fetchRelationshipaayaatAscomTelneroAlQuranTranslationDataQurandbAayaatDBEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Every chunk has been fetched, so the single-query path below must not also run on the full
      // oversized map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the column order that the numeric indexes 0 to 34 below
    // depend on; adding or moving a column here means renumbering them.
    _stringBuilder.append("SELECT `ayatId`,`ayatNumber`,`groupId`,`arabicText`,`wordByWordUrdu`,`urduWithKhazain`,`urduWithNoorulIrfan`,`urduWithSiratulJinan`,`urduKanzulIrfanWithSirat`,`urdu_kanzul_iman_hind`,`HawashiMarfatulQran`,`englishText`,`ayatSajdaShafai`,`ayatSajdaHanafi`,`surahRuku`,`pageNo`,`Line15_PageNo`,`Line16_PageNo`,`paraRuku`,`paraPart`,`paraId`,`manzilNo`,`ayatVisible`,`surahId`,`keywords`,`withoutAerab`,`withoutArab`,`Ruba`,`Nisf`,`Salasa`,`RukuChange`,`RukuAyaatNo`,`ayatSajdaHanafiNo`,`urduDownloadLink`,`arbiDownloadLink` FROM `aayaat` WHERE `surahId` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key separated by commas, so 3 keys give ?,?,? inside the parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every bind argument is a key; no other parameters come before them in the SQL.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys from index 1 upward, one per placeholder, in the map's ascending key order,
    // so the count always equals _inputSize.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // surahId is looked up by name here instead of using the fixed position 23. If it were
      // missing, the method would return with every value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surahId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAyatId = 0;
      final int _cursorIndexOfAyatNumber = 1;
      final int _cursorIndexOfGroupId = 2;
      final int _cursorIndexOfArabicText = 3;
      final int _cursorIndexOfWordByWordUrdu = 4;
      final int _cursorIndexOfUrduWithKhazain = 5;
      final int _cursorIndexOfUrduWithNoorulIrfan = 6;
      final int _cursorIndexOfUrduWithSiratulJinan = 7;
      final int _cursorIndexOfUrduKanzulIrfanWithSirat = 8;
      final int _cursorIndexOfUrduKanzulImanHind = 9;
      final int _cursorIndexOfHawashiMarfatulQran = 10;
      final int _cursorIndexOfEnglishText = 11;
      final int _cursorIndexOfAyatSajdaShafai = 12;
      final int _cursorIndexOfAyatSajdaHanafi = 13;
      final int _cursorIndexOfSurahRuku = 14;
      final int _cursorIndexOfPageNo = 15;
      final int _cursorIndexOfLine15PageNo = 16;
      final int _cursorIndexOfLine16PageNo = 17;
      final int _cursorIndexOfParaRuku = 18;
      final int _cursorIndexOfParaPart = 19;
      final int _cursorIndexOfParaId = 20;
      final int _cursorIndexOfManzilNo = 21;
      final int _cursorIndexOfAyatVisible = 22;
      final int _cursorIndexOfSurahId = 23;
      final int _cursorIndexOfKeywords = 24;
      final int _cursorIndexOfWithoutAerab = 25;
      final int _cursorIndexOfWithoutArab = 26;
      final int _cursorIndexOfRuba = 27;
      final int _cursorIndexOfNisf = 28;
      final int _cursorIndexOfSalasa = 29;
      final int _cursorIndexOfRukuChange = 30;
      final int _cursorIndexOfRukuAyaatNo = 31;
      final int _cursorIndexOfAyatSajdaHanafiNo = 32;
      final int _cursorIndexOfUrduDownloadLink = 33;
      final int _cursorIndexOfArbiDownloadLink = 34;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose surahId is one of the requested keys are stored in the map.
        if (_map.containsKey(_tmpKey)) {
          final aayaatDBEntity _item_1;
          final int _tmpAyatId;
          _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
          final int _tmpAyatNumber;
          _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
          // groupId, surahRuku, paraRuku and rukuAyaatNo are read into boxed Integer so that NULL
          // stays null; the other integer columns go into primitive int fields.
          final Integer _tmpGroupId;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
          }
          final String _tmpArabicText;
          if (_cursor.isNull(_cursorIndexOfArabicText)) {
            _tmpArabicText = null;
          } else {
            _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
          }
          final String _tmpWordByWordUrdu;
          if (_cursor.isNull(_cursorIndexOfWordByWordUrdu)) {
            _tmpWordByWordUrdu = null;
          } else {
            _tmpWordByWordUrdu = _cursor.getString(_cursorIndexOfWordByWordUrdu);
          }
          final String _tmpUrduWithKhazain;
          if (_cursor.isNull(_cursorIndexOfUrduWithKhazain)) {
            _tmpUrduWithKhazain = null;
          } else {
            _tmpUrduWithKhazain = _cursor.getString(_cursorIndexOfUrduWithKhazain);
          }
          final String _tmpUrduWithNoorulIrfan;
          if (_cursor.isNull(_cursorIndexOfUrduWithNoorulIrfan)) {
            _tmpUrduWithNoorulIrfan = null;
          } else {
            _tmpUrduWithNoorulIrfan = _cursor.getString(_cursorIndexOfUrduWithNoorulIrfan);
          }
          final String _tmpUrduWithSiratulJinan;
          if (_cursor.isNull(_cursorIndexOfUrduWithSiratulJinan)) {
            _tmpUrduWithSiratulJinan = null;
          } else {
            _tmpUrduWithSiratulJinan = _cursor.getString(_cursorIndexOfUrduWithSiratulJinan);
          }
          final String _tmpUrduKanzulIrfanWithSirat;
          if (_cursor.isNull(_cursorIndexOfUrduKanzulIrfanWithSirat)) {
            _tmpUrduKanzulIrfanWithSirat = null;
          } else {
            _tmpUrduKanzulIrfanWithSirat = _cursor.getString(_cursorIndexOfUrduKanzulIrfanWithSirat);
          }
          final String _tmpUrduKanzulImanHind;
          if (_cursor.isNull(_cursorIndexOfUrduKanzulImanHind)) {
            _tmpUrduKanzulImanHind = null;
          } else {
            _tmpUrduKanzulImanHind = _cursor.getString(_cursorIndexOfUrduKanzulImanHind);
          }
          final String _tmpHawashiMarfatulQran;
          if (_cursor.isNull(_cursorIndexOfHawashiMarfatulQran)) {
            _tmpHawashiMarfatulQran = null;
          } else {
            _tmpHawashiMarfatulQran = _cursor.getString(_cursorIndexOfHawashiMarfatulQran);
          }
          final String _tmpEnglishText;
          if (_cursor.isNull(_cursorIndexOfEnglishText)) {
            _tmpEnglishText = null;
          } else {
            _tmpEnglishText = _cursor.getString(_cursorIndexOfEnglishText);
          }
          final int _tmpAyatSajdaShafai;
          _tmpAyatSajdaShafai = _cursor.getInt(_cursorIndexOfAyatSajdaShafai);
          final int _tmpAyatSajdaHanafi;
          _tmpAyatSajdaHanafi = _cursor.getInt(_cursorIndexOfAyatSajdaHanafi);
          final Integer _tmpSurahRuku;
          if (_cursor.isNull(_cursorIndexOfSurahRuku)) {
            _tmpSurahRuku = null;
          } else {
            _tmpSurahRuku = _cursor.getInt(_cursorIndexOfSurahRuku);
          }
          final int _tmpPageNo;
          _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
          final int _tmpLine15PageNo;
          _tmpLine15PageNo = _cursor.getInt(_cursorIndexOfLine15PageNo);
          final int _tmpLine16PageNo;
          _tmpLine16PageNo = _cursor.getInt(_cursorIndexOfLine16PageNo);
          final Integer _tmpParaRuku;
          if (_cursor.isNull(_cursorIndexOfParaRuku)) {
            _tmpParaRuku = null;
          } else {
            _tmpParaRuku = _cursor.getInt(_cursorIndexOfParaRuku);
          }
          final int _tmpParaPart;
          _tmpParaPart = _cursor.getInt(_cursorIndexOfParaPart);
          final int _tmpParaId;
          _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
          final int _tmpManzilNo;
          _tmpManzilNo = _cursor.getInt(_cursorIndexOfManzilNo);
          final int _tmpAyatVisible;
          _tmpAyatVisible = _cursor.getInt(_cursorIndexOfAyatVisible);
          final int _tmpSurahId;
          _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
          final String _tmpKeywords;
          if (_cursor.isNull(_cursorIndexOfKeywords)) {
            _tmpKeywords = null;
          } else {
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
          }
          final String _tmpWithoutAerab;
          if (_cursor.isNull(_cursorIndexOfWithoutAerab)) {
            _tmpWithoutAerab = null;
          } else {
            _tmpWithoutAerab = _cursor.getString(_cursorIndexOfWithoutAerab);
          }
          final String _tmpWithoutArab;
          if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
            _tmpWithoutArab = null;
          } else {
            _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
          }
          final int _tmpRuba;
          _tmpRuba = _cursor.getInt(_cursorIndexOfRuba);
          final int _tmpNisf;
          _tmpNisf = _cursor.getInt(_cursorIndexOfNisf);
          final int _tmpSalasa;
          _tmpSalasa = _cursor.getInt(_cursorIndexOfSalasa);
          final int _tmpRukuChange;
          _tmpRukuChange = _cursor.getInt(_cursorIndexOfRukuChange);
          final Integer _tmpRukuAyaatNo;
          if (_cursor.isNull(_cursorIndexOfRukuAyaatNo)) {
            _tmpRukuAyaatNo = null;
          } else {
            _tmpRukuAyaatNo = _cursor.getInt(_cursorIndexOfRukuAyaatNo);
          }
          final String _tmpAyatSajdaHanafiNo;
          if (_cursor.isNull(_cursorIndexOfAyatSajdaHanafiNo)) {
            _tmpAyatSajdaHanafiNo = null;
          } else {
            _tmpAyatSajdaHanafiNo = _cursor.getString(_cursorIndexOfAyatSajdaHanafiNo);
          }
          final String _tmpUrduDownloadLink;
          if (_cursor.isNull(_cursorIndexOfUrduDownloadLink)) {
            _tmpUrduDownloadLink = null;
          } else {
            _tmpUrduDownloadLink = _cursor.getString(_cursorIndexOfUrduDownloadLink);
          }
          final String _tmpArbiDownloadLink;
          if (_cursor.isNull(_cursorIndexOfArbiDownloadLink)) {
            _tmpArbiDownloadLink = null;
          } else {
            _tmpArbiDownloadLink = _cursor.getString(_cursorIndexOfArbiDownloadLink);
          }
          // The arguments are positional and must follow aayaatDBEntity's constructor order, which
          // matches the index constants above one for one.
          _item_1 = new aayaatDBEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpWordByWordUrdu,_tmpUrduWithKhazain,_tmpUrduWithNoorulIrfan,_tmpUrduWithSiratulJinan,_tmpUrduKanzulIrfanWithSirat,_tmpUrduKanzulImanHind,_tmpHawashiMarfatulQran,_tmpEnglishText,_tmpAyatSajdaShafai,_tmpAyatSajdaHanafi,_tmpSurahRuku,_tmpPageNo,_tmpLine15PageNo,_tmpLine16PageNo,_tmpParaRuku,_tmpParaPart,_tmpParaId,_tmpManzilNo,_tmpAyatVisible,_tmpSurahId,_tmpKeywords,_tmpWithoutAerab,_tmpWithoutArab,_tmpRuba,_tmpNisf,_tmpSalasa,_tmpRukuChange,_tmpRukuAyaatNo,_tmpAyatSajdaHanafiNo,_tmpUrduDownloadLink,_tmpArbiDownloadLink);
          // Overwrites any earlier row stored under the same surahId, which is why the last row
          // read for a surah is the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return when surahId is not found.
      _cursor.close();
    }
  }
}
