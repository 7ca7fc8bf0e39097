/*
 * Maps rows of the book_mark table to bookMarKEntitry objects and back for Room. The constructor
 * builds one insert adapter and seven reusable write statements over the shared RoomDatabase. Each
 * suspending write binds its arguments, runs in a transaction through CoroutinesRoom, and releases
 * its statement in a finally block. Reads come in three forms: suspending calls, a LiveData that
 * re-runs whenever book_mark changes, and blocking calls. All of them turn each cursor row into an
 * entity through the same fifteen-column mapping. The column order in the insert query, the bind
 * indices and the bookMarKEntitry constructor arguments must stay aligned.
 */
package com.telnero.AlQuran.Translation.data.fav_Database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements BookMarkDao against a single RoomDatabase. Apart from the prepared statements built
 * once in the constructor, it keeps no state between calls, so every method starts from its own
 * bound query.
 */
public final class BookMarkDao_Impl implements BookMarkDao {
  /**
   * Every query and transaction below runs against this database. It also supplies the
   * invalidation tracker behind the LiveData read.
   */
  private final RoomDatabase db;

  /**
   * Binds one bookMarKEntitry to the INSERT OR REPLACE query. Only the single-entity
   * insertTafseerBookmark uses it.
   */
  private final EntityInsertionAdapter<bookMarKEntitry> insertionAdapter;

  /**
   * Deletes only rows that match ayatId, bookmark_type, type and tarjumaId together. It is paired
   * with the four-argument delteBookmark.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

  /**
   * Deletes every row of one bookmark_type, whatever its ayat, type or tarjumaId. It is paired
   * with the one-argument delteBookmark.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark_1;

  /**
   * Renames one value of the type column to another across all rows. It backs updateBookmark.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

  /**
   * Writes the type column, and only where that column is NULL. It backs
   * updateNULLBookmarkTafseerType.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNULLBookmarkTafseerType;

  /**
   * Holds the tarjumaId backfill query. It is acquired by updateNULLTarjumaIdBookmark;
   * updateBookmarkScrollIndex uses the _1 field below.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarkScrollIndex;

  /**
   * Holds the scrollPosition update keyed by bookmark_type and ayatId. This is the statement
   * updateBookmarkScrollIndex acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarkScrollIndex_1;

  /**
   * Holds the bookmark_type backfill query used by updateNULLBookMarkTypeBookmark.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNULLBookMarkTypeBookmark;

  /**
   * Only wires the adapter and statements to __db. Each SQL string is handed to Room through
   * createQuery when that statement needs compiling, so building the DAO runs no SQL.
   */
  public BookMarkDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<bookMarKEntitry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL so the database picks the key. For example, an
        // entity with id 0 gets a fresh key, while id 7 is inserted as 7. If that insert collides
        // with an existing row's unique key, OR REPLACE removes the old row first rather than
        // failing.
        return "INSERT OR REPLACE INTO `book_mark` (`Id`,`ayatId`,`paraId`,`surahId`,`tafseerId`,`tafseerType`,`ayatNumber`,`groupId`,`titleName`,`type`,`scrollPosition`,`color`,`name`,`bookmark_type`,`tarjumaId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, bookMarKEntitry value) {
        // Id is a primitive and is always bound as a number, so a new entity reaches nullif as 0
        // rather than NULL. The other fourteen fields are nullable objects, and each one gets
        // bindNull when absent.
        stmt.bindLong(1, value.getId());
        if (value.getAyatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAyatId());
        }
        if (value.getParaId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParaId());
        }
        if (value.getSurahId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSurahId());
        }
        if (value.getTafseerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTafseerId());
        }
        // tafseerType is stored as an integer, while ayatNumber just below is bound as text, so
        // the two must not be swapped when editing the entity.
        if (value.getTafseerType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTafseerType());
        }
        if (value.getAyatNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAyatNumber());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getGroupId());
        }
        if (value.getTitleName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitleName());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        // The getter spelled getScrollPositon feeds the scrollPosition column at index 11.
        if (value.getScrollPositon() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getScrollPositon());
        }
        if (value.getColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getColor());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        // bookmark_type at index 14 is the column most reads and deletes filter on with =. A row
        // saved with a null here matches none of those filters until
        // updateNULLBookMarkTypeBookmark fills it.
        if (value.getBookmark_type() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBookmark_type());
        }
        // Index 15 must remain the last bind, matching tarjumaId as the fifteenth column in the
        // INSERT list.
        if (value.getTarjumaId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTarjumaId());
        }
      }
    };
    this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All four conditions use =, and in SQL NULL = NULL is not true. A null bound to any
        // placeholder therefore deletes no row.
        final String _query = "Delete from book_mark WHERE ayatId = ? and bookmark_type = ? and type = ? and tarjumaId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookmark_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument deletes nothing, because bookmark_type = NULL never holds. Any non-null
        // value removes every row of that bookmark_type.
        final String _query = "Delete from book_mark WHERE bookmark_type = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: value B with where A turns every row whose type is A into B. Rows whose type is
        // NULL stay NULL, since NULL = A is not true.
        final String _query = "Update book_mark SET type = ? where type = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNULLBookmarkTafseerType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is visited, but only NULL type values change.
        // With value X, rows holding NULL and Y end up holding X and Y.
        final String _query = "Update book_mark SET type = (CASE WHEN type IS NULL THEN ? ELSE type END)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookmarkScrollIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same pattern for tarjumaId: existing ids are kept and only NULLs take the bound value.
        final String _query = "Update book_mark SET tarjumaId = (CASE WHEN tarjumaId IS NULL THEN ? ELSE tarjumaId END)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookmarkScrollIndex_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This changes every row that matches both bookmark_type and ayatId, not one row picked by
        // Id. Two bookmarks of the same type on the same ayat would both get the new position.
        final String _query = "UPDATE book_mark SET scrollPosition = ? WHERE bookmark_type = ? AND ayatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNULLBookMarkTypeBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This backfills bookmark_type on rows that have none. Afterwards those rows match the
        // bookmark_type filters used by the reads and deletes.
        final String _query = "Update book_mark SET bookmark_type = (CASE WHEN bookmark_type IS NULL THEN ? ELSE bookmark_type END)";
        return _query;
      }
    };
  }

  /**
   * Suspends until the entity is written and returns the row id from insertAndReturnId. Passing
   * true to CoroutinesRoom.execute runs the callable on Room's transaction executor. The explicit
   * begin and end pair wraps the single insert in a transaction.
   */
  @Override
  public Object insertTafseerBookmark(final bookMarKEntitry tafseerbookmar,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = insertionAdapter.insertAndReturnId(tafseerbookmar);
          // The insert commits only if the transaction is marked successful before endTransaction.
          // If insertAndReturnId throws, this line is skipped and endTransaction rolls the insert
          // back.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the bookmarks of one ayat that match bookmarkType, type and translationType.
   * translationType is compared with the tarjumaId column. The call completes with Unit after the
   * delete commits, and the count of deleted rows is discarded.
   */
  @Override
  public Object delteBookmark(final int aayatId, final String bookmarkType, final String type,
      final String translationType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It must be handed back through release
        // in the finally below, so the next caller can reuse it instead of compiling another.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
        int _argIndex = 1;
        // aayatId is a primitive int, so it has no null branch and is bound as a long.
        _stmt.bindLong(_argIndex, aayatId);
        _argIndex = 2;
        // Null strings are bound as SQL NULL. Combined with the = in the query, such a call
        // completes normally and deletes nothing.
        if (bookmarkType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookmarkType);
        }
        _argIndex = 3;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        _argIndex = 4;
        if (translationType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, translationType);
        }
        // Binding happens before the transaction opens; only the execution itself sits inside it.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // release comes after endTransaction in the same finally block. The statement returns
          // for reuse even when the delete throws.
          __preparedStmtOfDeleteBookmark.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Clears every bookmark of one bookmarkType in a single transaction. A null bookmarkType removes
   * nothing.
   */
  @Override
  public Object delteBookmark(final String bookmarkType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark_1.acquire();
        int _argIndex = 1;
        if (bookmarkType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookmarkType);
        }
        // The begin, mark-successful and end sequence matches the other writers, so a failing
        // delete leaves the table unchanged.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteBookmark_1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Renames the type value where to value on all rows in one transaction. Arguments are bound SET
   * first, then WHERE, which matches the two placeholders in order.
   */
  @Override
  public Object updateBookmark(final String value, final String where,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex = 2;
        // A null where matches no row, because type = NULL is never true, so the call changes
        // nothing.
        if (where == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, where);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateBookmark.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Sets type to value on every row whose type is NULL; rows that already have a type keep it. A
   * null value leaves every row as it was, because the CASE then writes NULL back onto the NULL
   * rows.
   */
  @Override
  public Object updateNULLBookmarkTafseerType(final String value,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This is the type backfill statement, not one that touches the tafseerType column.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNULLBookmarkTafseerType.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateNULLBookmarkTafseerType.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Writes value into scrollPosition of the bookmarks of one bookmark_type on one ayat.
   */
  @Override
  public Object updateBookmarkScrollIndex(final int value, final String where, final int aayatId,
      final Continuation<? super Unit> continuation) {
    // Binds value, where and aayatId to positions 1, 2 and 3, in the order the UPDATE lists
    // scrollPosition, bookmark_type and ayatId.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkScrollIndex_1.acquire();
        _stmt.bindLong(1, value);
        // where goes straight to bindString with no bindNull branch, unlike the other string
        // arguments in this class. Callers should pass a non-null bookmark type.
        _stmt.bindString(2, where);
        _stmt.bindLong(3, aayatId);
        db.beginTransaction();
        try {
          // If no row matches both bookmark_type and ayatId, the update succeeds without changing
          // anything; no row is created.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateBookmarkScrollIndex_1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Fills NULL tarjumaId values. The value is bound as a string, and a null value leaves the rows
   * unchanged.
   */
  @Override
  public Object updateNULLTarjumaIdBookmark(final String value,
      final Continuation<? super Unit> continuation) {
    // Runs in its own transaction on Room's transaction executor, like the other writers.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement stored in __preparedStmtOfUpdateBookmarkScrollIndex holds the tarjumaId
        // backfill, so this method acquires and releases that field.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkScrollIndex.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateBookmarkScrollIndex.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Backfills bookmark_type with value on rows where it is NULL. Once this runs, those rows are
   * returned by the reads that filter on value.
   */
  @Override
  public Object updateNULLBookMarkTypeBookmark(final String value,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNULLBookMarkTypeBookmark.acquire();
        int _argIndex = 1;
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        db.beginTransaction();
        try {
          // Rows that already have a bookmark_type are rewritten with their own value by the CASE,
          // so their content does not change.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfUpdateNULLBookMarkTypeBookmark.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every bookmark of one bookmark_type as a list, empty when none match. The query has no
   * ORDER BY, so row order is whatever SQLite yields. The statement is bound on the caller's
   * thread before suspending, and the cursor work runs inside the callable.
   */
  @Override
  public Object getItemById(final String type, final Continuation<? super List<bookMarKEntitry>> continuation) {
    final String _sql = "SELECT * from book_mark WHERE bookmark_type = ?";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The signal is handed to CoroutinesRoom.execute along with the callable for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read that does not run as a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<bookMarKEntitry>>() {
      @Override
      public List<bookMarKEntitry> call() throws Exception {
        // false asks DBUtil not to copy the result into memory first, so rows are read straight
        // from this cursor.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Each column position is looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a column is missing, so a schema without any of these fifteen names fails
          // here rather than partway through the rows.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfTafseerType = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerType");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfScrollPositon = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollPosition");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_type");
          final int _cursorIndexOfTarjumaId = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaId");
          // getCount presizes the list, so adding one entity per row does not grow the array.
          final List<bookMarKEntitry> _result = new ArrayList<bookMarKEntitry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final bookMarKEntitry _item;
            final int _tmpId;
            // Id is read with getInt and no null check, because the entity holds it as a primitive
            // int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpAyatId;
            // Every nullable column is checked with isNull before reading. Reading a NULL integer
            // directly would yield 0 and lose the difference between absent and zero.
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final Integer _tmpTafseerType;
            if (_cursor.isNull(_cursorIndexOfTafseerType)) {
              _tmpTafseerType = null;
            } else {
              _tmpTafseerType = _cursor.getInt(_cursorIndexOfTafseerType);
            }
            // ayatNumber is text in the table and is read back with getString, unlike the integer
            // id columns around it.
            final String _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getString(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final String _tmpTitleName;
            if (_cursor.isNull(_cursorIndexOfTitleName)) {
              _tmpTitleName = null;
            } else {
              _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpScrollPositon;
            if (_cursor.isNull(_cursorIndexOfScrollPositon)) {
              _tmpScrollPositon = null;
            } else {
              _tmpScrollPositon = _cursor.getInt(_cursorIndexOfScrollPositon);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBookmark_type;
            if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
              _tmpBookmark_type = null;
            } else {
              _tmpBookmark_type = _cursor.getString(_cursorIndexOfBookmarkType);
            }
            final Integer _tmpTarjumaId;
            if (_cursor.isNull(_cursorIndexOfTarjumaId)) {
              _tmpTarjumaId = null;
            } else {
              _tmpTarjumaId = _cursor.getInt(_cursorIndexOfTarjumaId);
            }
            // The constructor arguments follow the table's column order, from Id through
            // tarjumaId. Several neighbours share a type, so swapping two of them would compile
            // yet put values in the wrong fields.
            _item = new bookMarKEntitry(_tmpId,_tmpAyatId,_tmpParaId,_tmpSurahId,_tmpTafseerId,_tmpTafseerType,_tmpAyatNumber,_tmpGroupId,_tmpTitleName,_tmpType,_tmpScrollPositon,_tmpColor,_tmpName,_tmpBookmark_type,_tmpTarjumaId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws, so the pooled
          // RoomSQLiteQuery can be reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up the bookmarks of one ayat for one bookmark_type and tarjumaId. translationType is the
   * value compared with tarjumaId. An empty list means no row met all three conditions, which is
   * always the case when type or translationType is null.
   */
  @Override
  public Object getItemById(final int id, final String type, final String translationType,
      final Continuation<? super List<bookMarKEntitry>> continuation) {
    final String _sql = "SELECT * from book_mark WHERE ayatId= ? and bookmark_type = ? and tarjumaId = ?";
    // Three placeholders are bound in WHERE order: ayatId, bookmark_type, tarjumaId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (translationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, translationType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<bookMarKEntitry>>() {
      @Override
      public List<bookMarKEntitry> call() throws Exception {
        // The bound statement was prepared before suspending. The query itself only runs when
        // CoroutinesRoom invokes this callable.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfTafseerType = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerType");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfScrollPositon = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollPosition");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_type");
          final int _cursorIndexOfTarjumaId = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaId");
          // The list is created even for zero rows, so callers get an empty list, never null.
          final List<bookMarKEntitry> _result = new ArrayList<bookMarKEntitry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final bookMarKEntitry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final Integer _tmpTafseerType;
            if (_cursor.isNull(_cursorIndexOfTafseerType)) {
              _tmpTafseerType = null;
            } else {
              _tmpTafseerType = _cursor.getInt(_cursorIndexOfTafseerType);
            }
            final String _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getString(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final String _tmpTitleName;
            if (_cursor.isNull(_cursorIndexOfTitleName)) {
              _tmpTitleName = null;
            } else {
              _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpScrollPositon;
            if (_cursor.isNull(_cursorIndexOfScrollPositon)) {
              _tmpScrollPositon = null;
            } else {
              _tmpScrollPositon = _cursor.getInt(_cursorIndexOfScrollPositon);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBookmark_type;
            if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
              _tmpBookmark_type = null;
            } else {
              _tmpBookmark_type = _cursor.getString(_cursorIndexOfBookmarkType);
            }
            final Integer _tmpTarjumaId;
            if (_cursor.isNull(_cursorIndexOfTarjumaId)) {
              _tmpTarjumaId = null;
            } else {
              _tmpTarjumaId = _cursor.getInt(_cursorIndexOfTarjumaId);
            }
            // Uses the same fifteen-argument mapping as the other reads, so a change to the entity
            // constructor must be repeated in every read method here.
            _item = new bookMarKEntitry(_tmpId,_tmpAyatId,_tmpParaId,_tmpSurahId,_tmpTafseerId,_tmpTafseerType,_tmpAyatNumber,_tmpGroupId,_tmpTitleName,_tmpType,_tmpScrollPositon,_tmpColor,_tmpName,_tmpBookmark_type,_tmpTarjumaId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query object is released after every run, because this suspending read executes
          // its callable only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Adds the type column to the previous lookup. It returns exactly the rows the four-argument
   * delteBookmark would remove for the same four values.
   */
  @Override
  public Object getItemById(final int id, final String bookmarkType, final String surahParahType,
      final String translationType, final Continuation<? super List<bookMarKEntitry>> continuation) {
    final String _sql = "SELECT * from book_mark WHERE ayatId= ? and bookmark_type = ? and type = ? and tarjumaId =?";
    // Four placeholders in the order ayatId, bookmark_type, type, tarjumaId. surahParahType fills
    // the type slot and translationType the tarjumaId slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (bookmarkType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookmarkType);
    }
    _argIndex = 3;
    if (surahParahType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surahParahType);
    }
    _argIndex = 4;
    // As with the other filters, a null here makes the tarjumaId = NULL test fail, so the result
    // is empty.
    if (translationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, translationType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<bookMarKEntitry>>() {
      @Override
      public List<bookMarKEntitry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfTafseerType = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerType");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfScrollPositon = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollPosition");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_type");
          final int _cursorIndexOfTarjumaId = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaId");
          final List<bookMarKEntitry> _result = new ArrayList<bookMarKEntitry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final bookMarKEntitry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final Integer _tmpTafseerType;
            if (_cursor.isNull(_cursorIndexOfTafseerType)) {
              _tmpTafseerType = null;
            } else {
              _tmpTafseerType = _cursor.getInt(_cursorIndexOfTafseerType);
            }
            final String _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getString(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final String _tmpTitleName;
            if (_cursor.isNull(_cursorIndexOfTitleName)) {
              _tmpTitleName = null;
            } else {
              _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpScrollPositon;
            if (_cursor.isNull(_cursorIndexOfScrollPositon)) {
              _tmpScrollPositon = null;
            } else {
              _tmpScrollPositon = _cursor.getInt(_cursorIndexOfScrollPositon);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBookmark_type;
            if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
              _tmpBookmark_type = null;
            } else {
              _tmpBookmark_type = _cursor.getString(_cursorIndexOfBookmarkType);
            }
            final Integer _tmpTarjumaId;
            if (_cursor.isNull(_cursorIndexOfTarjumaId)) {
              _tmpTarjumaId = null;
            } else {
              _tmpTarjumaId = _cursor.getInt(_cursorIndexOfTarjumaId);
            }
            // Same mapping as the other reads: one entity per row, added in cursor order.
            _item = new bookMarKEntitry(_tmpId,_tmpAyatId,_tmpParaId,_tmpSurahId,_tmpTafseerId,_tmpTafseerType,_tmpAyatNumber,_tmpGroupId,_tmpTitleName,_tmpType,_tmpScrollPositon,_tmpColor,_tmpName,_tmpBookmark_type,_tmpTarjumaId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an observable list of one bookmark_type, newest Id first. The query does not run until
   * the LiveData is observed. After that, the callable runs again whenever the invalidation
   * tracker reports a change to book_mark, such as any insert, update or delete made by this DAO.
   */
  @Override
  public LiveData<List<bookMarKEntitry>> getAllBookMark(final String bookmarkType) {
    // order by Id DESC: with ids 3, 9 and 5, the list comes back as 9, 5, 3.
    final String _sql = "Select * from book_mark where bookmark_type = ? order by Id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookmarkType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookmarkType);
    }
    // The table array names book_mark as the table to watch. false means each run is not wrapped
    // in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"book_mark"}, false, new Callable<List<bookMarKEntitry>>() {
      @Override
      public List<bookMarKEntitry> call() throws Exception {
        // No cancellation signal is passed; each run reads the whole result through the cursor.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
          final int _cursorIndexOfTafseerType = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerType");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfScrollPositon = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollPosition");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_type");
          final int _cursorIndexOfTarjumaId = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaId");
          final List<bookMarKEntitry> _result = new ArrayList<bookMarKEntitry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final bookMarKEntitry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpAyatId;
            if (_cursor.isNull(_cursorIndexOfAyatId)) {
              _tmpAyatId = null;
            } else {
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            }
            final Integer _tmpParaId;
            if (_cursor.isNull(_cursorIndexOfParaId)) {
              _tmpParaId = null;
            } else {
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            }
            final Integer _tmpSurahId;
            if (_cursor.isNull(_cursorIndexOfSurahId)) {
              _tmpSurahId = null;
            } else {
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            }
            final Integer _tmpTafseerId;
            if (_cursor.isNull(_cursorIndexOfTafseerId)) {
              _tmpTafseerId = null;
            } else {
              _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
            }
            final Integer _tmpTafseerType;
            if (_cursor.isNull(_cursorIndexOfTafseerType)) {
              _tmpTafseerType = null;
            } else {
              _tmpTafseerType = _cursor.getInt(_cursorIndexOfTafseerType);
            }
            final String _tmpAyatNumber;
            if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
              _tmpAyatNumber = null;
            } else {
              _tmpAyatNumber = _cursor.getString(_cursorIndexOfAyatNumber);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final String _tmpTitleName;
            if (_cursor.isNull(_cursorIndexOfTitleName)) {
              _tmpTitleName = null;
            } else {
              _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpScrollPositon;
            if (_cursor.isNull(_cursorIndexOfScrollPositon)) {
              _tmpScrollPositon = null;
            } else {
              _tmpScrollPositon = _cursor.getInt(_cursorIndexOfScrollPositon);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBookmark_type;
            if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
              _tmpBookmark_type = null;
            } else {
              _tmpBookmark_type = _cursor.getString(_cursorIndexOfBookmarkType);
            }
            final Integer _tmpTarjumaId;
            if (_cursor.isNull(_cursorIndexOfTarjumaId)) {
              _tmpTarjumaId = null;
            } else {
              _tmpTarjumaId = _cursor.getInt(_cursorIndexOfTarjumaId);
            }
            _item = new bookMarKEntitry(_tmpId,_tmpAyatId,_tmpParaId,_tmpSurahId,_tmpTafseerId,_tmpTafseerType,_tmpAyatNumber,_tmpGroupId,_tmpTitleName,_tmpType,_tmpScrollPositon,_tmpColor,_tmpName,_tmpBookmark_type,_tmpTarjumaId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement has to survive because the same
          // callable runs again on every invalidation.
          _cursor.close();
        }
      }

      // Releases the bound query only when this callable is finalized. Until then the LiveData may
      // run it at any time, so releasing earlier would break later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every bookmark with no filter, newest Id first. It runs on the calling thread
   * and returns the full list at once.
   */
  @Override
  public List<bookMarKEntitry> getAllBookMark() {
    final String _sql = "Select * from book_mark  order by Id DESC";
    // Zero arguments, yet still taken from the pool and released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the current thread is inside a suspending Room transaction, where blocking DAO
    // calls are not allowed.
    db.assertNotSuspendingTransaction();
    // Room's query helper also rejects the main thread unless the database was built to allow
    // main-thread queries, so callers should run this on a background thread.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
      final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
      final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
      final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
      final int _cursorIndexOfTafseerType = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerType");
      final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfScrollPositon = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollPosition");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_type");
      final int _cursorIndexOfTarjumaId = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaId");
      // The list holds one entity per row, in the Id DESC order of the query.
      final List<bookMarKEntitry> _result = new ArrayList<bookMarKEntitry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final bookMarKEntitry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpAyatId;
        if (_cursor.isNull(_cursorIndexOfAyatId)) {
          _tmpAyatId = null;
        } else {
          _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
        }
        final Integer _tmpParaId;
        if (_cursor.isNull(_cursorIndexOfParaId)) {
          _tmpParaId = null;
        } else {
          _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
        }
        final Integer _tmpSurahId;
        if (_cursor.isNull(_cursorIndexOfSurahId)) {
          _tmpSurahId = null;
        } else {
          _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
        }
        final Integer _tmpTafseerId;
        if (_cursor.isNull(_cursorIndexOfTafseerId)) {
          _tmpTafseerId = null;
        } else {
          _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
        }
        final Integer _tmpTafseerType;
        if (_cursor.isNull(_cursorIndexOfTafseerType)) {
          _tmpTafseerType = null;
        } else {
          _tmpTafseerType = _cursor.getInt(_cursorIndexOfTafseerType);
        }
        final String _tmpAyatNumber;
        if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
          _tmpAyatNumber = null;
        } else {
          _tmpAyatNumber = _cursor.getString(_cursorIndexOfAyatNumber);
        }
        final Integer _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        }
        final String _tmpTitleName;
        if (_cursor.isNull(_cursorIndexOfTitleName)) {
          _tmpTitleName = null;
        } else {
          _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpScrollPositon;
        if (_cursor.isNull(_cursorIndexOfScrollPositon)) {
          _tmpScrollPositon = null;
        } else {
          _tmpScrollPositon = _cursor.getInt(_cursorIndexOfScrollPositon);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBookmark_type;
        if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
          _tmpBookmark_type = null;
        } else {
          _tmpBookmark_type = _cursor.getString(_cursorIndexOfBookmarkType);
        }
        final Integer _tmpTarjumaId;
        if (_cursor.isNull(_cursorIndexOfTarjumaId)) {
          _tmpTarjumaId = null;
        } else {
          _tmpTarjumaId = _cursor.getInt(_cursorIndexOfTarjumaId);
        }
        // Each row becomes an entity with the same argument order as the suspending and LiveData
        // reads.
        _item = new bookMarKEntitry(_tmpId,_tmpAyatId,_tmpParaId,_tmpSurahId,_tmpTafseerId,_tmpTafseerType,_tmpAyatNumber,_tmpGroupId,_tmpTitleName,_tmpType,_tmpScrollPositon,_tmpColor,_tmpName,_tmpBookmark_type,_tmpTarjumaId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the statement is released, matching the order used in the
      // suspending reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking twin of the LiveData getAllBookMark, with the same filter and order. It returns a
   * one-time snapshot that no later table change will update.
   */
  @Override
  public List<bookMarKEntitry> getAllBookMarkWithOutObserver(final String bookmarkType) {
    final String _sql = "Select * from book_mark where bookmark_type = ? order by Id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookmarkType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookmarkType);
    }
    // Binding happens before this check, so only the query itself is skipped if the check throws.
    // The finally block below is not reached in that case.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
      final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
      final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
      final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
      final int _cursorIndexOfTafseerType = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerType");
      final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfScrollPositon = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollPosition");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_type");
      final int _cursorIndexOfTarjumaId = CursorUtil.getColumnIndexOrThrow(_cursor, "tarjumaId");
      // Presized from getCount, like the other reads; an empty result yields an empty list, not
      // null.
      final List<bookMarKEntitry> _result = new ArrayList<bookMarKEntitry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final bookMarKEntitry _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpAyatId;
        if (_cursor.isNull(_cursorIndexOfAyatId)) {
          _tmpAyatId = null;
        } else {
          _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
        }
        final Integer _tmpParaId;
        if (_cursor.isNull(_cursorIndexOfParaId)) {
          _tmpParaId = null;
        } else {
          _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
        }
        final Integer _tmpSurahId;
        if (_cursor.isNull(_cursorIndexOfSurahId)) {
          _tmpSurahId = null;
        } else {
          _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
        }
        final Integer _tmpTafseerId;
        if (_cursor.isNull(_cursorIndexOfTafseerId)) {
          _tmpTafseerId = null;
        } else {
          _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
        }
        final Integer _tmpTafseerType;
        if (_cursor.isNull(_cursorIndexOfTafseerType)) {
          _tmpTafseerType = null;
        } else {
          _tmpTafseerType = _cursor.getInt(_cursorIndexOfTafseerType);
        }
        final String _tmpAyatNumber;
        if (_cursor.isNull(_cursorIndexOfAyatNumber)) {
          _tmpAyatNumber = null;
        } else {
          _tmpAyatNumber = _cursor.getString(_cursorIndexOfAyatNumber);
        }
        final Integer _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        }
        final String _tmpTitleName;
        if (_cursor.isNull(_cursorIndexOfTitleName)) {
          _tmpTitleName = null;
        } else {
          _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpScrollPositon;
        if (_cursor.isNull(_cursorIndexOfScrollPositon)) {
          _tmpScrollPositon = null;
        } else {
          _tmpScrollPositon = _cursor.getInt(_cursorIndexOfScrollPositon);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBookmark_type;
        if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
          _tmpBookmark_type = null;
        } else {
          _tmpBookmark_type = _cursor.getString(_cursorIndexOfBookmarkType);
        }
        final Integer _tmpTarjumaId;
        if (_cursor.isNull(_cursorIndexOfTarjumaId)) {
          _tmpTarjumaId = null;
        } else {
          _tmpTarjumaId = _cursor.getInt(_cursorIndexOfTarjumaId);
        }
        _item = new bookMarKEntitry(_tmpId,_tmpAyatId,_tmpParaId,_tmpSurahId,_tmpTafseerId,_tmpTafseerType,_tmpAyatNumber,_tmpGroupId,_tmpTitleName,_tmpType,_tmpScrollPositon,_tmpColor,_tmpName,_tmpBookmark_type,_tmpTarjumaId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanups run even if a column lookup throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Forwards to the body that BookMarkDao declares for this overload, passing this DAO so that
   * body can call the methods here. No SQL runs directly in this method.
   */
  @Override
  public Object insertTafseerBookmark(final bookMarKEntitry item, final String type,
      final String translationType, final Continuation<? super Long> continuation) {
    return BookMarkDao.DefaultImpls.insertTafseerBookmark(BookMarkDao_Impl.this, item, type, translationType, continuation);
  }

  /**
   * Returns an empty list because every column maps to int, Integer or String, none of which needs
   * a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
