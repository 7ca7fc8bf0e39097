/*
 * Reads and edits the topic introductions kept per surah in a Room database, sharing one
 * RoomDatabase for every call. updateIntro blocks the caller and rewrites the details of one
 * surah_topic row through a cached statement. getSurahIntro suspends the caller while it joins
 * topic with surah_topic on a background executor and builds one surahWithIntro per row. Both run
 * their SQL inside a transaction that commits only if every step finishes.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class topicDao_Impl implements topicDao {
  private final RoomDatabase __db;

  /**
   * Cached UPDATE statement that every call to updateIntro shares; each acquire must be matched by
   * a release, as the finally block does, or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIntro;

  public topicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateIntro = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE surah_topic SET details=? WHERE surah_id = ? AND topic_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateIntro(final String details, final int surah_id, final int topic_id) {
    // Throws if the calling thread is inside a suspending transaction, where this blocking call
    // must not run.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIntro.acquire();
    int _argIndex = 1;
    // A null details is bound as SQL NULL, which clears the column; bindString cannot take null.
    if (details == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, details);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, surah_id);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, topic_id);
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so a surah_id and topic_id pair with no row changes
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIntro.release(_stmt);
    }
  }

  @Override
  public Object getSurahIntro(final int surah_id,
      final Continuation<? super List<surahWithIntro>> $completion) {
    final String _sql = "select t.topic,st.topic_id,st.details from topic t inner join surah_topic st on t.id = st.topic_id where t.is_enabled = 1  and st.is_enabled = 1 and st.surah_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surah_id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag runs the block in a transaction context, matching the begin and end calls
    // inside the callable.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<surahWithIntro>>() {
      @Override
      public List<surahWithIntro> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are read by position from the select list (0 topic, 1 topic_id, 2 details),
            // so reordering that list breaks these reads.
            final List<surahWithIntro> _result = new ArrayList<surahWithIntro>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _tmpTopic;
              if (_cursor.isNull(0)) {
                _tmpTopic = null;
              } else {
                _tmpTopic = _cursor.getString(0);
              }
              final int _tmpTopic_id;
              _tmpTopic_id = _cursor.getInt(1);
              final String _tmpDetails;
              if (_cursor.isNull(2)) {
                _tmpDetails = null;
              } else {
                _tmpDetails = _cursor.getString(2);
              }
              // The constructor takes topic_id, details, topic, which is not the column order.
              _result.add(new surahWithIntro(_tmpTopic_id,_tmpDetails,_tmpTopic));
            }
            // Marked successful only after every row is read; an exception skips this, and
            // endTransaction then rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Returns the pooled query once the cursor is closed; it must not be used after this.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed, because every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
