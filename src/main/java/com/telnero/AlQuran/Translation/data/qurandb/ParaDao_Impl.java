/*
 * Reads the para table in two blocking ways: every row as a list, or one row chosen by paraId.
 * Both methods follow the same steps: bind any argument, check that no suspending transaction is
 * open, run the query on __db, map rows into paraEntity objects, then close the cursor and release
 * the statement in a finally block. Nothing is written, and the only state held is the database
 * handle.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParaDao_Impl implements ParaDao {

    // Handle every query here runs against; nothing else is kept between calls.
    private final RoomDatabase __db;

    public ParaDao_Impl(RoomDatabase __db) {
        this.__db = __db;

    }

    // Returns all para rows; there is no ORDER BY, so the list comes back in whatever order SQLite
    // yields, and an empty table gives an empty list.
    @Override
    public List<paraEntity> getParaName() {
        final String _sql = "select * from para";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if called from within a coroutine-based transaction, because this query blocks
        // the thread it runs on.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is resolved once before the loop; a renamed or missing column
            // throws here instead of being mapped silently.
            final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
            final int _cursorIndexOfParaName = CursorUtil.getColumnIndexOrThrow(_cursor, "paraName");
            final int _cursorIndexOfParaStartSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraStartSurahId");
            final int _cursorIndexOfParaStartRukuId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraStartRukuId");
            final int _cursorIndexOfParaStartAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraStartAyatId");
            final int _cursorIndexOfParaVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "paraVisible");
            final int _cursorIndexOfSearchParaName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_para_name");
            final int _cursorIndexOfSearchParaNo = CursorUtil.getColumnIndexOrThrow(_cursor, "search_para_no");
            final List<paraEntity> _result = new ArrayList<paraEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final paraEntity _item;
                final int _tmpParaId;
                // The int columns are read without a NULL check, so a NULL in any of them reaches
                // the entity as 0.
                _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
                final String _tmpParaName;
                // Text columns are NULL-checked, so a missing name stays null.
                if (_cursor.isNull(_cursorIndexOfParaName)) {
                    _tmpParaName = null;
                } else {
                    _tmpParaName = _cursor.getString(_cursorIndexOfParaName);
                }
                final int _tmpParaStartSurahId;
                _tmpParaStartSurahId = _cursor.getInt(_cursorIndexOfParaStartSurahId);
                final int _tmpParaStartRukuId;
                _tmpParaStartRukuId = _cursor.getInt(_cursorIndexOfParaStartRukuId);
                final int _tmpParaStartAyatId;
                _tmpParaStartAyatId = _cursor.getInt(_cursorIndexOfParaStartAyatId);
                final int _tmpParaVisible;
                _tmpParaVisible = _cursor.getInt(_cursorIndexOfParaVisible);
                final String _tmpSearchParaName;
                if (_cursor.isNull(_cursorIndexOfSearchParaName)) {
                    _tmpSearchParaName = null;
                } else {
                    _tmpSearchParaName = _cursor.getString(_cursorIndexOfSearchParaName);
                }
                // search_para_no is read as text, unlike the numeric paraId.
                final String _tmpSearchParaNo;
                if (_cursor.isNull(_cursorIndexOfSearchParaNo)) {
                    _tmpSearchParaNo = null;
                } else {
                    _tmpSearchParaNo = _cursor.getString(_cursorIndexOfSearchParaNo);
                }
                // Arguments follow the entity's field order; swapping two int columns here would
                // still compile but put values in the wrong fields.
                _item = new paraEntity(_tmpParaId,_tmpParaName,_tmpParaStartSurahId,_tmpParaStartRukuId,_tmpParaStartAyatId,_tmpParaVisible,_tmpSearchParaName,_tmpSearchParaNo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one para by paraId and returns null when no row matches.
    @Override
    public paraEntity getParaNameFromId(final int paraId) {
        final String _sql = "select * from para where paraId =? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder is slot 1 and takes the paraId.
        _statement.bindLong(_argIndex, paraId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
            final int _cursorIndexOfParaName = CursorUtil.getColumnIndexOrThrow(_cursor, "paraName");
            final int _cursorIndexOfParaStartSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraStartSurahId");
            final int _cursorIndexOfParaStartRukuId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraStartRukuId");
            final int _cursorIndexOfParaStartAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraStartAyatId");
            final int _cursorIndexOfParaVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "paraVisible");
            final int _cursorIndexOfSearchParaName = CursorUtil.getColumnIndexOrThrow(_cursor, "search_para_name");
            final int _cursorIndexOfSearchParaNo = CursorUtil.getColumnIndexOrThrow(_cursor, "search_para_no");
            final paraEntity _result;
            // Only the first row is mapped; if several rows share the paraId, the rest are
            // ignored. Example: paraId 3 with no row makes moveToFirst false and the result null.
            if(_cursor.moveToFirst()) {
                final int _tmpParaId;
                _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
                final String _tmpParaName;
                if (_cursor.isNull(_cursorIndexOfParaName)) {
                    _tmpParaName = null;
                } else {
                    _tmpParaName = _cursor.getString(_cursorIndexOfParaName);
                }
                final int _tmpParaStartSurahId;
                _tmpParaStartSurahId = _cursor.getInt(_cursorIndexOfParaStartSurahId);
                final int _tmpParaStartRukuId;
                _tmpParaStartRukuId = _cursor.getInt(_cursorIndexOfParaStartRukuId);
                final int _tmpParaStartAyatId;
                _tmpParaStartAyatId = _cursor.getInt(_cursorIndexOfParaStartAyatId);
                final int _tmpParaVisible;
                _tmpParaVisible = _cursor.getInt(_cursorIndexOfParaVisible);
                final String _tmpSearchParaName;
                if (_cursor.isNull(_cursorIndexOfSearchParaName)) {
                    _tmpSearchParaName = null;
                } else {
                    _tmpSearchParaName = _cursor.getString(_cursorIndexOfSearchParaName);
                }
                final String _tmpSearchParaNo;
                if (_cursor.isNull(_cursorIndexOfSearchParaNo)) {
                    _tmpSearchParaNo = null;
                } else {
                    _tmpSearchParaNo = _cursor.getString(_cursorIndexOfSearchParaNo);
                }
                _result = new paraEntity(_tmpParaId,_tmpParaName,_tmpParaStartSurahId,_tmpParaStartRukuId,_tmpParaStartAyatId,_tmpParaVisible,_tmpSearchParaName,_tmpSearchParaNo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    // Returns an empty list because these queries use no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
