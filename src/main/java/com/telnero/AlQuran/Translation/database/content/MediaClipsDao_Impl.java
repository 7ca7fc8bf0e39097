/*
 * Stores and reads MediaClips rows. Inserts go through one EntityInsertionAdapter inside a
 * transaction. Every read maps cursor columns by name through one converter, built on helpers that
 * turn SQL NULL into null. Suspend calls run through CoroutinesRoom, with a cancellation signal on
 * reads. The two live lists share liveClips, which re-queries whenever media_clips is reported
 * changed.
 */
package com.telnero.AlQuran.Translation.database.content;

import android.database.Cursor;
import android.os.CancellationSignal;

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

/**
 * Room DAO for media_clips, on the columns SiratDatabase_Impl creates (app_id, recommended_media,
 * media_publish_date in snake case).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaClipsDao_Impl implements MediaClipsDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its INSERT OR REPLACE statement
  // replaces any row that conflicts on a unique key.
  private final EntityInsertionAdapter<MediaClips> __insertionAdapterOfMediaClips;

  public MediaClipsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaClips = new EntityInsertionAdapter<MediaClips>(__db) {
      @Override
      public String createQuery() {
        // There are twenty placeholders, bound in this column order by bind below. Adding a column
        // means changing the list, the placeholder count and the bind indices together.
        return "INSERT OR REPLACE INTO `media_clips` (`id`,`app_id`,`nameInNative`,`nameInRoman`,`shortUrl`,`featured`,`thumbnailUrl`,`mediaType`,`duration`,`fileType`,`mediaUrl`,`audioUrl`,`fileSize`,`mediaDetail`,`youtubeUrl`,`enabled`,`createdOn`,`recommended_media`,`language`,`media_publish_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaClips value) {
        // id and app_id are bound as plain longs, and the other values go through the null-aware
        // helpers.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAppId());
        bindText(stmt, 3, value.getNameInNative());
        bindText(stmt, 4, value.getNameInRoman());
        bindText(stmt, 5, value.getShortUrl());
        bindLong(stmt, 6, value.getFeatured());
        bindText(stmt, 7, value.getThumbnailUrl());
        bindText(stmt, 8, value.getMediaType());
        bindText(stmt, 9, value.getDuration());
        bindText(stmt, 10, value.getFileType());
        bindText(stmt, 11, value.getMediaUrl());
        bindText(stmt, 12, value.getAudioUrl());
        bindText(stmt, 13, value.getFileSize());
        bindText(stmt, 14, value.getMediaDetail());
        bindText(stmt, 15, value.getYoutubeUrl());
        bindLong(stmt, 16, value.getEnabled());
        bindLong(stmt, 17, value.getCreatedOn());
        bindLong(stmt, 18, value.getRecommendedMedia());
        bindText(stmt, 19, value.getLanguage());
        bindLong(stmt, 20, value.getMediaPublishDate());
      }
    };
  }

  // A null string binds SQL NULL rather than text.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // A null number binds SQL NULL; otherwise the value is widened, so Integer 3 binds as 3L.
  private static void bindLong(SupportSQLiteStatement stmt, int index, Number value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value.longValue());
    }
  }

  @Override
  public Object addOrUpdateMediaClip(final MediaClips mediaClips,
      final Continuation<? super Long> continuation) {
    // true runs the insert on Room's transaction executor as a write.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the written row. Under OR REPLACE, a conflicting row is deleted
          // and the new one inserted.
          long _result = __insertionAdapterOfMediaClips.insertAndReturnId(mediaClips);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCurrentMediaClip(final int id, final Continuation<? super MediaClips> continuation) {
    final String _sql = "SELECT * FROM media_clips WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // The signal lets cancelling the coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MediaClips>() {
      @Override
      public MediaClips call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No row gives null, as the other generated single-row queries do.
          return _cursor.moveToFirst() ? __entityCursorConverter_MediaClips(_cursor) : null;
        } finally {
          _cursor.close();
          // The query is released in finally, after the cursor closes, so it goes back to the pool
          // even when reading throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Both live-list methods call liveClips, so they run the same query, and each call gets its own
  // LiveData.
  @Override
  public LiveData<List<MediaClips>> getAllMediaClips(final int appId) {
    return liveClips(appId);
  }

  @Override
  public LiveData<List<MediaClips>> getAllMediaClips_(final int appId) {
    return liveClips(appId);
  }

  private LiveData<List<MediaClips>> liveClips(final int appId) {
    // Only enabled clips are returned, newest createdOn first; for example, rows created at 200
    // and 100 come back in that order.
    final String _sql = "SELECT * FROM media_clips WHERE app_id = ? AND enabled = 1 ORDER BY createdOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, appId);
    // false means the read runs without a transaction. The callable runs again on each change to
    // media_clips, reusing the same bound statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"media_clips"}, false, new Callable<List<MediaClips>>() {
      @Override
      public List<MediaClips> call() throws Exception {
        return readAll(DBUtil.query(__db, _statement, false, null));
      }

      // The statement can't be released after a single run, because the callable runs repeatedly,
      // so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getLatestMediaClips(final int appId, final int id,
      final Continuation<? super List<MediaClips>> continuation) {
    // Returns every row that matches both app_id and id, as a list that is empty when none match.
    final String _sql = "SELECT * FROM media_clips WHERE app_id = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, appId);
    _statement.bindLong(2, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MediaClips>>() {
      @Override
      public List<MediaClips> call() throws Exception {
        try {
          return readAll(DBUtil.query(__db, _statement, false, null));
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  // Closes the cursor it is given, even when conversion throws, so callers only have to release
  // the statement.
  private List<MediaClips> readAll(Cursor _cursor) {
    try {
      final List<MediaClips> _result = new ArrayList<MediaClips>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_MediaClips(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns are found by name, so the order of SELECT * doesn't matter, but a missing column
  // throws IllegalArgumentException. Arguments follow the order of the MediaClips constructor.
  private MediaClips __entityCursorConverter_MediaClips(Cursor _cursor) {
    return new MediaClips(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "app_id")),
        text(_cursor, "nameInNative"), text(_cursor, "nameInRoman"), text(_cursor, "shortUrl"),
        integer(_cursor, "featured"), text(_cursor, "thumbnailUrl"), text(_cursor, "mediaType"),
        text(_cursor, "duration"), text(_cursor, "fileType"), text(_cursor, "mediaUrl"),
        text(_cursor, "audioUrl"), text(_cursor, "fileSize"), text(_cursor, "mediaDetail"),
        text(_cursor, "youtubeUrl"), integer(_cursor, "enabled"), longValue(_cursor, "createdOn"),
        integer(_cursor, "recommended_media"), text(_cursor, "language"),
        longValue(_cursor, "media_publish_date"));
  }

  // These null-aware readers return null for SQL NULL rather than 0 or an empty string.
  private static String text(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  private static Integer integer(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index);
  }

  private static Long longValue(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getLong(_index);
  }

  // This DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
