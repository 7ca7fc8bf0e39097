/*
 * Stores and reads favorite surahs in the `favorite` table of a RoomDatabase through one insert,
 * one delete and two reads. Writes go through an insertion adapter and a reusable delete
 * statement, both built once in the constructor, and each write runs in its own transaction on
 * Room's coroutine path. isFav reads matching rows once as a suspending call. getFav returns
 * LiveData that re-runs its query whenever the favorite table changes, so inserts and deletes made
 * here reach its observers without extra calls. All methods share the single __db passed to the
 * constructor.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavDao_Impl implements FavDao {

    // Database that every query and transaction here runs against; the adapter and shared
    // statement below are bound to it as well.
    private final RoomDatabase __db;

    // Built once and reused by setFav: it supplies the INSERT OR IGNORE text and copies an
    // entity's six fields into its placeholders.
    private final EntityInsertionAdapter<favoriteEntitry> __insertionAdapterOffavoriteEntitry;

    // Reusable compiled delete statement; each caller acquires it, binds the surah id and releases
    // it afterwards so the next call can use it again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteFav;

    public FavDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOffavoriteEntitry = new EntityInsertionAdapter<favoriteEntitry>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that breaks a table constraint instead of
                // raising an error, so setFav does not throw on such a row.
                return "INSERT OR IGNORE INTO `favorite` (`id`,`surahId`,`searchSurahName`,`searchSurahNo`,`searchSurahTotalAyat`,`isFav`) VALUES (?,?,?,?,?,?)";
            }

            // Placeholders are numbered from 1 in the order of the column list; each field that is
            // null is written as SQL NULL, otherwise as an integer or text value. Example: an
            // entity with id null and surahId 2 binds NULL to slot 1 and 2 to slot 2.
            @Override
            public void bind(SupportSQLiteStatement stmt, favoriteEntitry value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getSurahId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSurahId());
                }
                if (value.getSearchSurahName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSearchSurahName());
                }
                if (value.getSearchSurahNo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getSearchSurahNo());
                }
                if (value.getSearchSurahTotalAyat() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getSearchSurahTotalAyat());
                }
                if (value.isFav() == null) {
                    stmt.bindNull(6);
                } else {
                    // The flag is stored as whatever integer the entity holds; getFav later
                    // selects only rows where it equals 1.
                    stmt.bindLong(6, value.isFav());
                }
            }
        };
        // The surah id is the only placeholder, and every row with that surahId is removed, not
        // just one.
        this.__preparedStmtOfDeleteFav = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from favorite WHERE surahId = ? ";
                return _query;
            }
        };
    }

    // Suspending insert that resumes the caller with the new row id; true sends the work down
    // Room's transaction path.
    @Override
    public Object setFav(final favoriteEntitry fav, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Yields the row id of the inserted row, or -1 when OR IGNORE skipped it.
                    long _result = __insertionAdapterOffavoriteEntitry.insertAndReturnId(fav);
                    // Success must be marked before the finally block for endTransaction to
                    // commit; if the insert throws, this line is skipped and the transaction rolls
                    // back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Suspending delete of all favorite rows with the given surahId that completes with Unit; a
    // surahId with no rows is not an error.
    @Override
    public Object deleteFav(final int surahId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction begins and released
                // in the finally block, so a failed delete still hands it back.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFav.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, surahId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteFav.release(_stmt);
                }
            }
        }, continuation);
        
    }

    // Suspending read that returns every favorite row whose surahId matches, whatever its isFav
    // value; the list is empty, not null, when nothing matches.
    @Override
    public Object isFav(final int surahId, Continuation<? super List<favoriteEntitry>> continuation) {
        final String _sql = "select * from favorite where surahId = ?";
        // The query is built and bound on the calling thread and only read inside the callable; 1
        // is the number of placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, surahId);
        // Lets cancelling the calling coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this read does not run inside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<favoriteEntitry>>() {
            @Override
            public List<favoriteEntitry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once, before the loop; a missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
                    final int _cursorIndexOfSearchSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSurahName");
                    final int _cursorIndexOfSearchSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSurahNo");
                    final int _cursorIndexOfSearchSurahTotalAyat = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSurahTotalAyat");
                    final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
                    // Presized to the cursor's row count so the list does not grow while it fills.
                    final List<favoriteEntitry> _result = new ArrayList<favoriteEntitry>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final favoriteEntitry _item;
                        final Integer _tmpId;
                        // Each column is checked for NULL first, so a missing value stays null in
                        // the entity instead of being read as 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final Integer _tmpSurahId;
                        if (_cursor.isNull(_cursorIndexOfSurahId)) {
                            _tmpSurahId = null;
                        } else {
                            _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
                        }
                        final String _tmpSearchSurahName;
                        if (_cursor.isNull(_cursorIndexOfSearchSurahName)) {
                            _tmpSearchSurahName = null;
                        } else {
                            _tmpSearchSurahName = _cursor.getString(_cursorIndexOfSearchSurahName);
                        }
                        final Integer _tmpSearchSurahNo;
                        if (_cursor.isNull(_cursorIndexOfSearchSurahNo)) {
                            _tmpSearchSurahNo = null;
                        } else {
                            _tmpSearchSurahNo = _cursor.getInt(_cursorIndexOfSearchSurahNo);
                        }
                        final Integer _tmpSearchSurahTotalAyat;
                        if (_cursor.isNull(_cursorIndexOfSearchSurahTotalAyat)) {
                            _tmpSearchSurahTotalAyat = null;
                        } else {
                            _tmpSearchSurahTotalAyat = _cursor.getInt(_cursorIndexOfSearchSurahTotalAyat);
                        }
                        final Integer _tmpIsFav;
                        if (_cursor.isNull(_cursorIndexOfIsFav)) {
                            _tmpIsFav = null;
                        } else {
                            _tmpIsFav = _cursor.getInt(_cursorIndexOfIsFav);
                        }
                        _item = new favoriteEntitry(_tmpId,_tmpSurahId,_tmpSearchSurahName,_tmpSearchSurahNo,_tmpSearchSurahTotalAyat,_tmpIsFav);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released here because this query runs once, unlike the one
                    // held by getFav.
                    _statement.release();
                }
            }
        }, continuation);
       
    }

    // Delegates to the default body declared on the FavDao interface and passes this instance, so
    // that body can call the methods here.
    @Override
    public Object checkFav(favoriteEntitry fav, Continuation<? super Long> continuation) {
        return FavDao.DefaultImpls.checkFav(FavDao_Impl.this,fav,continuation);
    }

    // Returns observable favorites: only rows whose isFav equals 1, ordered by surahId ascending,
    // so rows with isFav 0 or NULL are left out. Example: rows with surahId 9 (isFav 1), 2 (isFav
    // 1) and 5 (isFav 0) give the list 2, 9.
    @Override
    public LiveData<List<favoriteEntitry>> getFav() {
        final String _sql = "select * from favorite where isFav = 1 order by surahId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs again each time the favorite table is invalidated, so a setFav or
        // deleteFav call makes a fresh list reach observers; false means the query runs outside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"favorite"}, false, new Callable<List<favoriteEntitry>>() {
            @Override
            public List<favoriteEntitry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
                    final int _cursorIndexOfSearchSurahName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSurahName");
                    final int _cursorIndexOfSearchSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSurahNo");
                    final int _cursorIndexOfSearchSurahTotalAyat = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSurahTotalAyat");
                    final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
                    final List<favoriteEntitry> _result = new ArrayList<favoriteEntitry>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final favoriteEntitry _item;
                        final Integer _tmpId;
                        // Same NULL-preserving mapping as in isFav, so null fields stay null.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final Integer _tmpSurahId;
                        if (_cursor.isNull(_cursorIndexOfSurahId)) {
                            _tmpSurahId = null;
                        } else {
                            _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
                        }
                        final String _tmpSearchSurahName;
                        if (_cursor.isNull(_cursorIndexOfSearchSurahName)) {
                            _tmpSearchSurahName = null;
                        } else {
                            _tmpSearchSurahName = _cursor.getString(_cursorIndexOfSearchSurahName);
                        }
                        final Integer _tmpSearchSurahNo;
                        if (_cursor.isNull(_cursorIndexOfSearchSurahNo)) {
                            _tmpSearchSurahNo = null;
                        } else {
                            _tmpSearchSurahNo = _cursor.getInt(_cursorIndexOfSearchSurahNo);
                        }
                        final Integer _tmpSearchSurahTotalAyat;
                        if (_cursor.isNull(_cursorIndexOfSearchSurahTotalAyat)) {
                            _tmpSearchSurahTotalAyat = null;
                        } else {
                            _tmpSearchSurahTotalAyat = _cursor.getInt(_cursorIndexOfSearchSurahTotalAyat);
                        }
                        final Integer _tmpIsFav;
                        if (_cursor.isNull(_cursorIndexOfIsFav)) {
                            _tmpIsFav = null;
                        } else {
                            _tmpIsFav = _cursor.getInt(_cursorIndexOfIsFav);
                        }
                        _item = new favoriteEntitry(_tmpId,_tmpSurahId,_tmpSearchSurahName,_tmpSearchSurahNo,_tmpSearchSurahTotalAyat,_tmpIsFav);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement has to stay usable for the
                    // next re-run.
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is garbage-collected, since the
            // LiveData may run the query many times.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // No type converters are needed, because every column maps to an Integer or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
