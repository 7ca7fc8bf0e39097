/*
 * Reads and writes the quran table through a Room database, using raw SQL. Four update methods
 * each borrow a precompiled statement held in a field, bind new column text and a numeric ayatId,
 * run the statement in its own transaction, and then hand the statement back. Each search method
 * binds one string into a MATCH (full-text) or LIKE filter and returns LiveData. That LiveData
 * runs its query through Room's invalidation tracker, so it runs again whenever the quran table is
 * reported changed, including after the updates here. Every search skips rows whose ayatNumber is
 * 0 and turns all twelve columns of each row into a quranEntity in the same way.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements quran_fts on top of one RoomDatabase. The only fields are the database handle and
 * four reusable update statements. Each search keeps its own state in the RoomSQLiteQuery captured
 * by its Callable, so two searches never share bound arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class quran_fts_Impl implements quran_fts {
  // Every statement and query runs against this database. Its invalidation tracker, given the
  // table name quran, decides when each LiveData returned below runs its query again.
  private final RoomDatabase __db;

  // Holds the tarjumaIrfan update. The SQL is compiled on the first acquire, and the same compiled
  // statement is handed back on later calls while no other caller holds it, so
  // updateTranslationInFTS does not re-parse its SQL each time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTranslationInFTS;

  // Holds the tarjumaHind update used by updateHindTranslationInFTS. It is a separate holder
  // because each holder caches exactly one SQL text.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHindTranslationInFTS;

  // Holds the two-column update used by updateWithOutAerabInFTS. Its statement has three
  // placeholders, and the binding order in that method must follow the SQL order: withoutArab,
  // arabicText, ayatId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWithOutAerabInFTS;

  // Holds the withoutHtmlTafseer update used by updatewithoutHtmlTafseerInFTS.
  private final SharedSQLiteStatement __preparedStmtOfUpdatewithoutHtmlTafseerInFTS;

  // Only builds the four statement holders; createQuery is not called here. Constructing the class
  // therefore does not touch the database, and an error in any of these SQL strings shows up on
  // the first matching update call, not at construction.
  public quran_fts_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateTranslationInFTS = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new tarjumaIrfan text and placeholder 2 the ayatId. CAST(ayatId AS
        // NUMERIC) makes the comparison numeric, so a stored text such as '12' or '012' becomes 12
        // and equals the integer 12 bound by the caller.
        final String _query = "UPDATE quran SET tarjumaIrfan=? WHERE CAST(ayatId AS NUMERIC) = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHindTranslationInFTS = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row whose ayatId casts to the bound number is updated. Rows holding '7' and '07'
        // would both change for ayatId 7, and no row changes when nothing casts to that number.
        final String _query = "UPDATE quran SET tarjumaHind=? WHERE CAST(ayatId AS NUMERIC) = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWithOutAerabInFTS = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets withoutArab and arabicText in one statement, so the two columns of a row are
        // written together or not at all. Placeholders 1 and 2 are the texts and 3 is the ayatId.
        final String _query = "UPDATE quran SET withoutArab = ?,arabicText = ?  WHERE CAST(ayatId AS NUMERIC) = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatewithoutHtmlTafseerInFTS = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites only withoutHtmlTafseer. As in the other updates, CAST turns a non-numeric
        // ayatId text into 0, so such a row takes part in the comparison as 0.
        final String _query = "UPDATE quran SET withoutHtmlTafseer = ? WHERE CAST(ayatId AS NUMERIC) = ?";
        return _query;
      }
    };
  }

  // Writes a new tarjumaIrfan value for the rows matched by ayatId and returns once the change is
  // committed. A null translation is stored as SQL NULL. An ayatId with no matching row changes
  // nothing and raises no error, because the affected-row count is discarded.
  @Override
  public void updateTranslationInFTS(final String translation, final int ayatId) {
    // Throws if the calling thread is inside a Room suspending (coroutine) transaction. The
    // blocking transaction started below has to begin outside such a transaction.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be handed back with release on every path,
    // which the finally block below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTranslationInFTS.acquire();
    int _argIndex = 1;
    // The statement is reused across calls, so both slots are bound on every call. A null
    // translation binds NULL explicitly instead of leaving whatever the previous call put in slot
    // 1.
    if (translation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, translation);
    }
    // Slot 2 is the ayatId placeholder. The int widens to a long, so negative and large values
    // bind unchanged.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, ayatId);
    // The single UPDATE runs in its own transaction. setTransactionSuccessful is reached only if
    // executeUpdateDelete returns normally, so an exception makes endTransaction roll back instead
    // of commit.
    __db.beginTransaction();
    try {
      // The returned affected-row count is ignored. An ayatId matched by two rows would update
      // both and return 2; a missing ayatId returns 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement goes back to its holder only after
      // the commit or rollback has finished. Both run even when the update throws, so the holder
      // can hand the statement out again.
      __db.endTransaction();
      __preparedStmtOfUpdateTranslationInFTS.release(_stmt);
    }
  }

  // Same sequence as updateTranslationInFTS, but writes tarjumaHind through its own holder.
  // Calling both methods for one ayatId runs two separate transactions, so a failure in the second
  // leaves the first one committed.
  @Override
  public void updateHindTranslationInFTS(final String translation, final int ayatId) {
    // The same guard as in the other updates: this blocking transaction must not start inside a
    // Room suspending transaction.
    __db.assertNotSuspendingTransaction();
    // A different holder from the tarjumaIrfan one, so this call and updateTranslationInFTS each
    // use their own cached statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHindTranslationInFTS.acquire();
    int _argIndex = 1;
    // A null translation clears tarjumaHind to NULL for the matched rows rather than keeping the
    // old text.
    if (translation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, translation);
    }
    _argIndex = 2;
    // The bound long is compared with the numeric cast of each row's ayatId, so an ayatId of 5
    // updates a row storing '5' or '05'.
    _stmt.bindLong(_argIndex, ayatId);
    // Begin, mark successful, then end: the change commits only if executeUpdateDelete did not
    // throw.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction before releasing keeps the statement out of the holder until the
      // write is settled.
      __db.endTransaction();
      __preparedStmtOfUpdateHindTranslationInFTS.release(_stmt);
    }
  }

  // Replaces withoutArab and arabicText for the rows matched by ayatId in one UPDATE. Each
  // argument may be null independently of the other: passing (null, "x") clears withoutArab but
  // sets arabicText to "x".
  @Override
  public void updateWithOutAerabInFTS(final String withoutArab, final String arabicText,
      final int ayatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWithOutAerabInFTS.acquire();
    // Slots are numbered in the order of the ? marks in the SQL. Swapping slots 1 and 2 would
    // still run, but would write the arabicText value into withoutArab.
    int _argIndex = 1;
    if (withoutArab == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, withoutArab);
    }
    _argIndex = 2;
    // arabicText gets the same null check as withoutArab, so each column can be cleared on its
    // own.
    if (arabicText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arabicText);
    }
    // The ayatId comes last because its placeholder is the third ? in the SQL, after the two SET
    // values.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, ayatId);
    // Both columns are written by one statement inside this transaction, so a failure leaves both
    // unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Release follows endTransaction, as in the other updates, so the statement is free again
      // only once the two-column write is committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfUpdateWithOutAerabInFTS.release(_stmt);
    }
  }

  // Stores withoutHtmlTafseer for the rows matched by ayatId. searchTafseerComplete and both
  // searchTafseerWordByWord methods filter on this column, and their LiveData watch the quran
  // table that this update changes.
  @Override
  public void updatewithoutHtmlTafseerInFTS(final String withoutHtmlTafseer, final int ayatId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the cached statement for this column. If another caller already holds it, the holder
    // compiles a fresh one instead of waiting.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatewithoutHtmlTafseerInFTS.acquire();
    int _argIndex = 1;
    // A null value stores NULL. Such a row can then no longer be found by a LIKE search on this
    // column, since NULL LIKE anything is not true.
    if (withoutHtmlTafseer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, withoutHtmlTafseer);
    }
    _argIndex = 2;
    // The ayatId is bound after the text, matching the order of the two ? marks in the SQL.
    _stmt.bindLong(_argIndex, ayatId);
    // This update gets its own transaction, so the rollback-on-exception rule of the other updates
    // holds here as well.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Release runs in finally after endTransaction, so the statement returns to its holder even
      // if the update throws.
      __db.endTransaction();
      __preparedStmtOfUpdatewithoutHtmlTafseerInFTS.release(_stmt);
    }
  }

  // Returns a LiveData of rows whose withoutArab matches the full-text query and whose ayatNumber
  // is not 0. Calling this method only binds the argument. The list is built later, on Room's
  // query executor, once the LiveData is observed.
  @Override
  public LiveData<List<quranEntity>> searchNonArabicInQuran1(String withoutArab) {
    // MATCH passes the bound text to the full-text engine as a query expression: "light" finds
    // rows with that token, "ligh*" finds tokens starting with it, and "a b" finds rows containing
    // both. ayatNumber != 0 also drops rows whose ayatNumber is NULL, since NULL != 0 is not true.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0 "
        + " AND withoutArab match  ? ";
    // Takes a pooled RoomSQLiteQuery with one argument slot. The Callable captures it and reuses
    // it on every re-run, so it is released only in finalize, not after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search string binds NULL. Binding happens once, here, so every later re-run searches
    // for the same text.
    if (withoutArab == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, withoutArab);
    }
    // Watches only the quran table, with inTransaction false, so call runs on the query executor
    // and outside a Room transaction. It runs first when the LiveData gains an active observer,
    // and again after each invalidation of quran; while no observer is active, that re-run waits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Runs the bound query without copying the cursor into memory first (maybeCopy is false)
        // and without a cancellation signal. The cursor therefore belongs to this method and is
        // closed in its finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the row loop. If the
          // result lacks any of these twelve columns, the lookup throws out of call instead of
          // reading the wrong column.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // Pre-sizes the list to the row count so adding rows does not grow it. With zero matches
          // the result is an empty list, not null.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and stops
          // when it returns false.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            // getInt cannot return null, so each integer column is checked with isNull first. A
            // NULL cell then stays null in the entity instead of looking like a real number.
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            // Text columns get the same isNull guard, so a NULL cell becomes a null String field
            // in the entity.
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Arguments are positional and must follow quranEntity's constructor order. Swapping
            // two values of the same type, such as surahId and paraId, would still compile but
            // would store each in the other's field.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a row read throws.
          // The bound statement stays open for the next run.
          _cursor.close();
        }
      }

      // Hands the pooled query back to RoomSQLiteQuery's pool only when the Callable is
      // garbage-collected. Any invalidation may re-run call, so there is no earlier point at which
      // the query is finished with.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same filter as searchNonArabicInQuran1; the SQL differs only in spacing. Each call
  // returns a separate LiveData with its own pooled query, so each call adds an independent
  // observer of quran.
  @Override
  public LiveData<List<quranEntity>> searchNonArabicInQuran2(String withoutArab) {
    // SQL keywords are case-insensitive, so lower-case match is the same full-text operator. In
    // the bound text an upper-case OR is read as an operator, so "a OR b" returns rows containing
    // either word.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0 "
        + " AND withoutArab match ?";
    // The pool hands back a query object with at least one binding slot, enough for the single ?
    // in this SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null argument, NULL is bound as the MATCH operand.
    if (withoutArab == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, withoutArab);
    }
    // Each call registers its own observer on quran. Two LiveData from two calls each run their
    // query again after an update.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // The query runs on whichever executor thread calls call, with no cursor copy. The finally
        // block below is the only place it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions come from the SELECT * result, so they follow the table's column order.
          // Looking them up by name keeps the mapping right if that order changes.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // The capacity equals the matched-row count, for example 40 slots when 40 rows match.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            // ayatId may be NULL in the table; the check keeps it null in the entity instead of
            // giving it a number.
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            // arabicText is read as a String, with NULL kept as null, just as in the other
            // searches.
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Builds one entity per row in the order the cursor returns rows. The query has no
            // ORDER BY, so the list order follows SQLite's scan order.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed here whether or not mapping finished, so a failed run still
          // releases it.
          _cursor.close();
        }
      }

      // As in the other searches, the query object goes back to the pool only when the Callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Full-text search on arabicText. updateWithOutAerabInFTS rewrites this column together with
  // withoutArab, so after that update commits, this search and the searchNonArabic searches all
  // run again against the new text.
  @Override
  public LiveData<List<quranEntity>> searchArabicInQuran(String arabicText) {
    // The full-text tokenizer decides what counts as a word in arabicText. A search string matches
    // whole tokens, so matching part of a word needs a trailing * prefix query.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0 "
        + " AND arabicText match  ? ";
    // The query object is sized for one argument, the arabicText search string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null arabicText is bound as NULL.
    if (arabicText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, arabicText);
    }
    // Depends only on the quran table, so writes to any other table never cause this LiveData to
    // run its query again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Each run opens a fresh cursor on the bound statement; earlier results are not reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All twelve positions are found before the loop so each row needs no further lookups by
          // name.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // An empty result produces an empty list, which the LiveData delivers like any other
          // value.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // Each pass turns the current row into one quranEntity.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            // The WHERE clause has already removed rows whose ayatNumber is 0 or NULL, so in
            // practice this check is never true here. It stays as part of the shared mapping.
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            // A NULL arabicText can only reach this point if the MATCH still matched the row. The
            // check keeps the field null in that case.
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Same twelve-argument order as in every other search here.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor after a normal or failed run.
          _cursor.close();
        }
      }

      // The pooled query stays bound until this Callable is collected, then goes back to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Full-text search on tarjumaHind, the column written by updateHindTranslationInFTS. The
  // parentheses around the MATCH term only group it, so the filter is the same as the
  // unparenthesized one in searchTranslationWordByWordHind2.
  @Override
  public LiveData<List<quranEntity>> searchTranslationCompleteQuranHind1(String tarjumaHind) {
    // Both conditions must hold: a row whose tarjumaHind matches but whose ayatNumber is 0 is left
    // out.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0  "
        + "AND (tarjumaHind MATCH ?)";
    // The query object holds the one tarjumaHind argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tarjumaHind binds NULL as the MATCH operand.
    if (tarjumaHind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarjumaHind);
    }
    // A later updateHindTranslationInFTS changes quran, which makes this LiveData run its query
    // again and deliver the new matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Runs the bound full-text query without a cursor copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The names looked up here must match the table's column names exactly, or the lookup
          // throws.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // The list is built fresh on every run, so a delivered list is not changed by later
          // runs.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // Rows are read one at a time until moveToNext returns false.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            // ayatNumber is boxed as Integer, so the entity can hold null even though the filter
            // excludes NULL rows.
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            // tarjumaHind is the searched column. It is still read with the null check, like the
            // other text columns.
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Fills one entity from the twelve values read for this row.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally on every path out of call.
          _cursor.close();
        }
      }

      // Releasing on garbage collection lets the same bound query serve every re-run while the
      // LiveData lives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The SQL is identical to searchTranslationCompleteQuranHind1's, so both return the same rows
  // for the same argument. Each call still gets its own LiveData and pooled query.
  @Override
  public LiveData<List<quranEntity>> searchTranslationCompleteQuranHind2(String tarjumaHind) {
    // As in the other MATCH searches, the bound text follows full-text query syntax, so "word*" is
    // a prefix search.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0  "
        + "AND (tarjumaHind MATCH ?)";
    // One binding slot, for tarjumaHind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null case binds NULL, as in every search here.
    if (tarjumaHind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarjumaHind);
    }
    // Watches quran only, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Each run of call executes the statement bound once above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are resolved once per run.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // The list is sized from the cursor's row count.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            // groupId follows the same boxed read, so a NULL groupId reaches the entity as null.
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            // tarjumaPak is read into the entity even though no method here writes or searches it.
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Positional constructor call with twelve values.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after mapping.
          _cursor.close();
        }
      }

      // Returns the query to the pool once the Callable is unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Full-text search on tarjumaIrfan, the column written by updateTranslationInFTS. Once that
  // update commits, this LiveData runs again with the new text.
  @Override
  public LiveData<List<quranEntity>> searchTranslationCompleteQuranIrfan1(String translationIrfan) {
    // ayatNumber != 0 and the MATCH must both be true. Parentheses around the MATCH do not change
    // the result.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0  "
        + "AND (tarjumaIrfan MATCH ?)";
    // Pooled query with one slot for the tarjumaIrfan search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL.
    if (translationIrfan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, translationIrfan);
    }
    // Re-runs after any change to quran, not only changes to tarjumaIrfan, because the tracker
    // works per table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Runs the statement on the executor thread that called call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Twelve lookups by name; a missing column throws here.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // No rows gives an empty list.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // One entity is added per matching row.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            // surahId uses the same boxed read with a null check.
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            // tarjumaIrfan is read back whole; the search narrows rows but never trims this text.
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Entity built from the twelve values.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed in finally.
          _cursor.close();
        }
      }

      // Pooled query released on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The SQL is identical to searchTranslationCompleteQuranIrfan1's, so both return the same rows
  // for the same argument, each through its own LiveData.
  @Override
  public LiveData<List<quranEntity>> searchTranslationCompleteQuranIrfan2(String translationIrfan) {
    // Rows are kept only if tarjumaIrfan matches and ayatNumber is non-zero and non-NULL.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0  "
        + "AND (tarjumaIrfan MATCH ?)";
    // One binding slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // NULL is bound when translationIrfan is null.
    if (translationIrfan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, translationIrfan);
    }
    // Watches the quran table, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Each run queries with the one bound argument.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // Capacity equals the number of matched rows.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            // paraId uses a boxed read so NULL stays null.
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            // withoutArab is read into the entity whatever was searched.
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Twelve-argument constructor, in fixed order.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on every exit.
          _cursor.close();
        }
      }

      // The query goes back to the pool when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Searches tarjumaHind with LIKE instead of MATCH. The argument is a pattern, so the caller
  // supplies the wildcards: "%water%" matches any row whose text contains "water", even inside
  // "waterfall", while plain "water" matches only a cell equal to it.
  @Override
  public LiveData<List<quranEntity>> searchTranslationWordByWordHind1(String tarjumaHind) {
    // LIKE is case-insensitive only for ASCII letters by default, so "Water" finds "water" but
    // non-ASCII letters must match case exactly. There is no ESCAPE clause, so % and _ typed by a
    // user act as wildcards.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0  "
        + "AND (tarjumaHind like ? )";
    // One slot, for the LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes tarjumaHind LIKE NULL evaluate to NULL, so a null argument yields an
    // empty list.
    if (tarjumaHind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarjumaHind);
    }
    // Even though this is a LIKE search, it still re-runs on any change to quran.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // The full-text index is not used for LIKE, so every row of quran is tested against the
        // pattern on each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up once, before the row loop.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // Sized to the matched count.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // Each matching row becomes one entity.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            // tafseerId is read with the same null check.
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            // tarjumaHind is returned whole even when only part of it matched the pattern.
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Fixed twelve-value order.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor.
          _cursor.close();
        }
      }

      // The pooled query is released when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Unlike searchTranslationWordByWordHind1, this filter uses MATCH, so it works on whole tokens:
  // "water" finds the token water but not waterfall, and "water*" finds both.
  @Override
  public LiveData<List<quranEntity>> searchTranslationWordByWordHind2(String tarjumaHind) {
    // Without parentheses this is the same filter as searchTranslationCompleteQuranHind1, because
    // AND combines the two conditions the same way either way.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0   "
        + "AND tarjumaHind MATCH ?";
    // One slot for the tarjumaHind query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL.
    if (tarjumaHind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarjumaHind);
    }
    // Watches quran, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Runs the bound MATCH query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are found by name.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // An empty match gives an empty list.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // The loop reads each row once.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            // surahId is boxed so NULL stays null.
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            // withoutArab is read with the same null check.
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Positional construction, same order as elsewhere.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally.
          _cursor.close();
        }
      }

      // The query is released on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LIKE search on tarjumaIrfan. As in searchTranslationWordByWordHind1, the caller must add %
  // wildcards, for example "%peace%", or only exact equal cells match.
  @Override
  public LiveData<List<quranEntity>> searchTranslationWordByWordIrfan1(String tarjumaIrfan) {
    // ASCII-only case folding applies here too, and an _ in the argument matches any single
    // character, so "pe_ce" also matches "peace".
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0  "
        + "AND (tarjumaIrfan like  ?)";
    // One slot for the pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and no row matches.
    if (tarjumaIrfan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarjumaIrfan);
    }
    // Re-runs after updateTranslationInFTS or any other change to quran.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // LIKE tests every row rather than using the full-text index.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All twelve positions are found before reading rows.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // Sized to the result count.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // One entity per matched row.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            // paraId is read with the boxed null check.
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            // tarjumaIrfan, the searched column, is still guarded for NULL.
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Twelve values in constructor order.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping finishes or throws.
          _cursor.close();
        }
      }

      // The pooled query is released only at collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Token-based counterpart of searchTranslationWordByWordIrfan1: MATCH on tarjumaIrfan, giving
  // the same rows as searchTranslationCompleteQuranIrfan1 and searchTranslationCompleteQuranIrfan2
  // for the same argument.
  @Override
  public LiveData<List<quranEntity>> searchTranslationWordByWordIrfan2(String tarjumaIrfan) {
    // The bound text is a full-text query expression, not a LIKE pattern; a % in it has no
    // wildcard meaning here.
    final String _sql = "SELECT * FROM quran   WHERE ayatNumber != 0   "
        + "AND tarjumaIrfan MATCH ?";
    // One binding slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // NULL is bound for a null argument.
    if (tarjumaIrfan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tarjumaIrfan);
    }
    // Watches quran, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Runs the full-text query once per run of call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // Pre-sized list.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // Reads rows until the cursor is exhausted.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            // tafseerId is boxed so NULL stays null.
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            // withoutHtmlTafseer is read with the null check, even though this search does not
            // look at it.
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Builds the entity.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor.
          _cursor.close();
        }
      }

      // Releases the pooled query on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Full-text search on withoutHtmlTafseer, the column written by updatewithoutHtmlTafseerInFTS.
  // searchTafseerWordByWord2 runs the same filter.
  @Override
  public LiveData<List<quranEntity>> searchTafseerComplete(String withoutHtmlTafseer) {
    // Lower- and mixed-case keywords are the same as upper-case in SQL, so this statement filters
    // exactly like the other MATCH searches.
    final String _sql = "Select * From quran "
        + " Where ayatNumber != 0  AND withoutHtmlTafseer MATCH ?";
    // One slot for the withoutHtmlTafseer query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL.
    if (withoutHtmlTafseer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, withoutHtmlTafseer);
    }
    // Re-runs after updatewithoutHtmlTafseerInFTS commits, because that update changes quran.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Runs the bound query without a cursor copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are resolved by name once per run.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // No matches gives an empty list.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // One entity per row.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            // groupId uses the boxed read.
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            // The matched column itself is still read through the null check.
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Twelve values in fixed order.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally.
          _cursor.close();
        }
      }

      // The query is released when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LIKE search on withoutHtmlTafseer. The caller adds wildcards, for example "%mercy%", to match
  // the word anywhere in the text, including inside longer words.
  @Override
  public LiveData<List<quranEntity>> searchTafseerWordByWord1(String withoutHtmlTafseer) {
    // No ESCAPE clause: % and _ in the argument are wildcards, and case folding covers ASCII
    // letters only.
    final String _sql = "Select * From quran "
        + " Where ayatNumber != 0  AND withoutHtmlTafseer like ?";
    // One slot for the pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern compares as NULL, so the result is empty.
    if (withoutHtmlTafseer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, withoutHtmlTafseer);
    }
    // Watches quran, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // LIKE does not use the full-text index, so each run checks every row's withoutHtmlTafseer
        // against the pattern.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are found by name before the loop.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // Capacity equals the matched-row count.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // One entity per matched row.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            // surahId uses the boxed read.
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            // withoutHtmlTafseer is returned whole, not just the matched part.
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Positional twelve-value construction.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit path.
          _cursor.close();
        }
      }

      // The pooled query is released at collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // MATCH counterpart of searchTafseerWordByWord1, with the same filter as searchTafseerComplete.
  // It matches whole tokens, so "mercy" does not find "mercyful" unless the argument is "mercy*".
  @Override
  public LiveData<List<quranEntity>> searchTafseerWordByWord2(String withoutHtmlTafseer) {
    // Upper-case keywords, but otherwise the same SQL as searchTafseerComplete.
    final String _sql = "SELECT * FROM quran "
        + " WHERE ayatNumber != 0  AND withoutHtmlTafseer MATCH ?";
    // One slot for the full-text query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL.
    if (withoutHtmlTafseer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, withoutHtmlTafseer);
    }
    // Re-runs on changes to quran, outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"quran"}, false, new Callable<List<quranEntity>>() {
      @Override
      @Nullable
      public List<quranEntity> call() throws Exception {
        // Runs the bound MATCH query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name once per run.
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfTarjumaIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaIrfan");
          final int _cursorIndexOfTarjumaHind = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaHind");
          final int _cursorIndexOfTarjumaPak = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaPak");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfWithoutHtmlTafseer = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutHtmlTafseer");
          // Empty matches give an empty list.
          final List<quranEntity> _result = new ArrayList<quranEntity>(_cursor.getCount());
          // Reads each row once.
          while(_cursor.moveToNext()) {
            final quranEntity _item;
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpTafseerId;
            // tafseerId is kept null when the cell is NULL.
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpTarjumaIrfan;
            if (_cursor.isNull(_cursorIndexOfTarjumaIrfan)) {
              _tmpTarjumaIrfan = null;
            } else {
              _tmpTarjumaIrfan = _cursor.getString(_cursorIndexOfTarjumaIrfan);
            }
            final String _tmpTarjumaHind;
            if (_cursor.isNull(_cursorIndexOfTarjumaHind)) {
              _tmpTarjumaHind = null;
            } else {
              _tmpTarjumaHind = _cursor.getString(_cursorIndexOfTarjumaHind);
            }
            final String _tmpTarjumaPak;
            // tarjumaPak uses the same null-preserving read.
            if (_cursor.isNull(_cursorIndexOfTarjumaPak)) {
              _tmpTarjumaPak = null;
            } else {
              _tmpTarjumaPak = _cursor.getString(_cursorIndexOfTarjumaPak);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final String _tmpWithoutHtmlTafseer;
            if (_cursor.isNull(_cursorIndexOfWithoutHtmlTafseer)) {
              _tmpWithoutHtmlTafseer = null;
            } else {
              _tmpWithoutHtmlTafseer = _cursor.getString(_cursorIndexOfWithoutHtmlTafseer);
            }
            // Twelve values in constructor order.
            _item = new quranEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpSurahId,_tmpParaId,_tmpTafseerId,_tmpArabicText,_tmpTarjumaIrfan,_tmpTarjumaHind,_tmpTarjumaPak,_tmpWithoutArab,_tmpWithoutHtmlTafseer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally.
          _cursor.close();
        }
      }

      // The query is released when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: every column is read directly as an Integer or String, so this class
  // needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
