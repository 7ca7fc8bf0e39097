/*
 * Maintains ayah translations in a Room database on one shared RoomDatabase. updateTranslation and
 * deleteSpecificTranslation block the caller and each run a cached statement inside its own
 * transaction. getMyTranslation suspends the caller and reads at most one matching row into a
 * translationEntity. Cached statements are taken with acquire and always given back with release
 * in a finally block, so an exception does not leave them locked.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class translationDao_Impl implements translationDao {
  private final RoomDatabase __db;

  /**
   * Shared UPDATE that matches on id, trans_type and language_code together; a row changes only
   * when all three agree.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTranslation;

  /**
   * Shared DELETE keyed only on the row id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSpecificTranslation;

  public translationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateTranslation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE translation SET translation=? WHERE id = ? AND trans_type = ? AND language_code =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSpecificTranslation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM translation where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateTranslation(final int id, final int trans_type, final String language_code,
      final String translation) {
    // Blocking write; throws if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTranslation.acquire();
    int _argIndex = 1;
    // Bind order follows the placeholders: the new text first, then the three WHERE values.
    if (translation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, translation);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, trans_type);
    _argIndex = 4;
    // A null language_code binds NULL, and NULL never equals anything in SQL, so no row is
    // updated.
    if (language_code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language_code);
    }
    __db.beginTransaction();
    try {
      // The number of changed rows is not returned, so a miss cannot be told apart from a hit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTranslation.release(_stmt);
    }
  }

  @Override
  public int deleteSpecificTranslation(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSpecificTranslation.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 1 for an existing id and 0 when none
      // matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSpecificTranslation.release(_stmt);
    }
  }

  @Override
  public Object getMyTranslation(final int trans_id, final int ayat_Id,
      final Continuation<? super translationEntity> $completion) {
    // The query uses select *, so each column index is looked up by name below rather than
    // assumed.
    final String _sql = "select * from translation where trans_type = ? and ayatId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trans_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayat_Id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction, since this is a single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<translationEntity>() {
      @Override
      public translationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws IllegalArgumentException if the table lacks any of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final int _cursorIndexOfTransType = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_type");
          final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final translationEntity _result;
          // Only the first matching row is used; further matches are ignored, and no match gives
          // null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAyat_Id;
            _tmpAyat_Id = _cursor.getInt(_cursorIndexOfAyatId);
            // groupId is kept as a nullable Integer, so SQL NULL stays null instead of becoming 0.
            final Integer _tmpGroup_Id;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroup_Id = null;
            } else {
              _tmpGroup_Id = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final String _tmpLanguage_code;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguage_code = null;
            } else {
              _tmpLanguage_code = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final String _tmpTrans_type;
            if (_cursor.isNull(_cursorIndexOfTransType)) {
              _tmpTrans_type = null;
            } else {
              _tmpTrans_type = _cursor.getString(_cursorIndexOfTransType);
            }
            final String _tmpTranslation;
            if (_cursor.isNull(_cursorIndexOfTranslation)) {
              _tmpTranslation = null;
            } else {
              _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
            }
            // enable is read as a primitive int with no null check.
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _result = new translationEntity(_tmpId,_tmpAyat_Id,_tmpGroup_Id,_tmpLanguage_code,_tmpTrans_type,_tmpTranslation,_tmpEnable);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releases the pooled query after the cursor closes, on both the normal and the
          // exception path.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
