/*
 * Records data versions in the version table and reports the latest one, all through one shared
 * RoomDatabase. getinsertVersion writes a row through an insertion adapter inside a transaction.
 * getLastVersion and getLastVersionReleaseDate block the caller and read the highest id and the
 * newest release date. getLiveLastVersion gives the same maximum id as LiveData, which runs the
 * query again whenever the version table changes.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class versionDao_Impl implements versionDao {
  private final RoomDatabase __db;

  /**
   * Adapter that binds a versionEntity to the INSERT OR REPLACE statement and executes it.
   */
  private final EntityInsertionAdapter<versionEntity> __insertionAdapterOfversionEntity;

  public versionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfversionEntity = new EntityInsertionAdapter<versionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite picks a new rowid; a nonzero id that already
        // exists replaces that row.
        return "INSERT OR REPLACE INTO `version` (`id`,`name`,`is_released`,`created_date`,`released_date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, versionEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // is_released is nullable; null is stored as SQL NULL.
        if (value.is_released() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.is_released());
        }
        if (value.getCreated_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreated_date());
        }
        if (value.getReleased_date() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReleased_date());
        }
      }
    };
  }

  @Override
  public long getinsertVersion(final versionEntity versionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, for example a new id when getId() was 0.
      long _result = __insertionAdapterOfversionEntity.insertAndReturnId(versionEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getLastVersion() {
    // max(id) on an empty table still yields one row holding NULL, so moveToFirst succeeds and the
    // 0 branch below is rarely reached.
    final String _sql = "select max(id) as id from version";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The value is read with getInt and no null check.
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

  @Override
  public String getLastVersionReleaseDate() {
    // Picks the row with the highest id, not the latest date; returns null for an empty table or a
    // NULL released_date.
    final String _sql = "select released_date from version ORDER by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getLiveLastVersion() {
    final String _sql = "select max(id) as id from version";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the version table and runs the callable again on each change; the false flag means
    // no transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"version"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // Unlike getLastVersion, a NULL maximum for an empty table comes back as null here
            // rather than 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused by every re-run, so it is released only when the callable is
        // finalized, not after each read.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
