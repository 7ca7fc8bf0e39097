/*
 * Stores and reads media categories in the media_category table. Writes go through one insertion
 * adapter that builds an INSERT OR REPLACE statement and binds a MediaCategory's ten fields in
 * column order; addOrUpdateMediaCategory runs it inside a transaction as a coroutine. Reads return
 * LiveData that reruns the category_type query whenever Room reports that media_category changed,
 * so observers get a fresh list after each write.
 */
package com.telnero.AlQuran.Translation.database.content;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class MediaCategoryDao_Impl implements MediaCategoryDao {
  private final RoomDatabase __db;

  /**
   * Reusable adapter that holds the insert SQL and the mapping from fields to placeholders, used
   * by the write method below.
   */
  private final EntityInsertionAdapter<MediaCategory> __insertionAdapterOfMediaCategory;

  public MediaCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaCategory = new EntityInsertionAdapter<MediaCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique key is deleted and the new one
        // inserted, so this single statement both adds and updates; the column order here fixes
        // the placeholder numbers used in bind.
        return "INSERT OR REPLACE INTO `media_category` (`id`,`category_type`,`mediaType`,`ftp_folder_name`,`showOrder`,`homePageOrder`,`parentId`,`enabled`,`countMedia`,`featured`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaCategory value) {
        // Placeholders are 1-based. id and category_type are primitives and are always bound; the
        // other eight may be null and are then bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategoryType());
        if (value.getMediaType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaType());
        }
        if (value.getFtpFolderName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFtpFolderName());
        }
        if (value.getShowOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getShowOrder());
        }
        if (value.getHomePageOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getHomePageOrder());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getParentId());
        }
        if (value.getEnabled() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getEnabled());
        }
        if (value.getCountMedia() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCountMedia());
        }
        if (value.getFeatured() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFeatured());
        }
      }
    };
  }

  @Override
  public Object addOrUpdateMediaCategory(final MediaCategory mediaCategory,
      final Continuation<? super Long> continuation) {
    // Runs the callable as a suspending operation; the true flag sends it to Room's transaction
    // executor instead of the query one, and the continuation receives the returned row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Unless setTransactionSuccessful is reached, the endTransaction in finally rolls the
        // insert back, so an exception from the adapter leaves the table unchanged.
        __db.beginTransaction();
        try {
          // Returns the rowid that SQLite reports for the inserted row.
          long _result = __insertionAdapterOfMediaCategory.insertAndReturnId(mediaCategory);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<MediaCategory>> getMediaCategory(final int categoryType) {
    // Ascending showOrder puts rows whose showOrder is NULL first, because SQLite sorts NULL below
    // any number: rows with orders 3, NULL and 1 come back as NULL, 1, 3.
    final String _sql = "select * from media_category where category_type = ? order by showOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryType);
    // The statement is bound once here and reused by every rerun of the callable, which happens
    // each time media_category is invalidated while the LiveData is active; false means the query
    // runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"media_category"}, false, new Callable<List<MediaCategory>>() {
      @Override
      public List<MediaCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfFtpFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "ftp_folder_name");
          final int _cursorIndexOfShowOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "showOrder");
          final int _cursorIndexOfHomePageOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "homePageOrder");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCountMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "countMedia");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          // Sized to the row count up front; no matches gives an empty list, never null.
          final List<MediaCategory> _result = new ArrayList<MediaCategory>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, including the first, is visited
          // once.
          while(_cursor.moveToNext()) {
            final MediaCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final String _tmpMediaType;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmpMediaType = null;
            } else {
              _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
            }
            final String _tmpFtpFolderName;
            if (_cursor.isNull(_cursorIndexOfFtpFolderName)) {
              _tmpFtpFolderName = null;
            } else {
              _tmpFtpFolderName = _cursor.getString(_cursorIndexOfFtpFolderName);
            }
            final Integer _tmpShowOrder;
            if (_cursor.isNull(_cursorIndexOfShowOrder)) {
              _tmpShowOrder = null;
            } else {
              _tmpShowOrder = _cursor.getInt(_cursorIndexOfShowOrder);
            }
            final Integer _tmpHomePageOrder;
            if (_cursor.isNull(_cursorIndexOfHomePageOrder)) {
              _tmpHomePageOrder = null;
            } else {
              _tmpHomePageOrder = _cursor.getInt(_cursorIndexOfHomePageOrder);
            }
            final Integer _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            final Integer _tmpCountMedia;
            if (_cursor.isNull(_cursorIndexOfCountMedia)) {
              _tmpCountMedia = null;
            } else {
              _tmpCountMedia = _cursor.getInt(_cursorIndexOfCountMedia);
            }
            final Integer _tmpFeatured;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _cursor.getInt(_cursorIndexOfFeatured);
            }
            _item = new MediaCategory(_tmpId,_tmpCategoryType,_tmpMediaType,_tmpFtpFolderName,_tmpShowOrder,_tmpHomePageOrder,_tmpParentId,_tmpEnabled,_tmpCountMedia,_tmpFeatured);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, because it
      // has to stay bound for as long as the LiveData may query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, since every column maps to an int, Integer or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
