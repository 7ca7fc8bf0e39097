/*
 * Reads and updates rows of the tafseer table on the calling thread. updateTafseerFromAayatTb
 * rewrites the two text columns of one row through a compiled statement built once in the
 * constructor and reused on each call. getTafseerFromAayatId selects the entries for one ayatId
 * that match a visibility value and a type. Both methods refuse to run inside a coroutine-based
 * transaction and free their statements in finally blocks.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class tafseerDao_Impl implements tafseerDao {

    private final RoomDatabase __db;

    // Reusable UPDATE statement; each call acquires it, binds three values and releases it
    // afterwards.
    private final SharedSQLiteStatement __preparedStmtOfUpdateTafseerFromAayatTb;

    public tafseerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfUpdateTafseerFromAayatTb = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders take the HTML text, the plain text, then the row id, and the
                // method binds them in that same order.
                final String _query = "UPDATE tafseer SET tafseerText=?,tafseerNotHTML=? WHERE tafseerId = ?";
                return _query;
            }
        };
    }

    // Writes the two strings into the row whose tafseerId equals deviceId; if no row matches,
    // nothing changes and no error is raised. Example: deviceId 42 goes to slot 3, so only row 42
    // is rewritten.
    @Override
    public void updateTafseerFromAayatTb(final int deviceId, final String tafseer_txt,
                                         final String tafseer_Not_text) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTafseerFromAayatTb.acquire();
        int _argIndex = 1;
        // A null string sets the column to NULL rather than leaving its old value.
        if (tafseer_txt == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tafseer_txt);
        }
        _argIndex = 2;
        if (tafseer_Not_text == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tafseer_Not_text);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, deviceId);
        // The single update is wrapped in a transaction: setTransactionSuccessful lets it commit,
        // and a throw from executeUpdateDelete skips that call so it rolls back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction and inside finally, so it is handed
            // back even when the update fails.
            __preparedStmtOfUpdateTafseerFromAayatTb.release(_stmt);
        }
    }

    // Selects rows matching all three filters; the argument named tafseerId is compared with the
    // tafseertypeId column, not with tafseerId. Example: (7, 1, 2) returns rows with ayatId 7,
    // tafseerVisible 1 and tafseertypeId 2.
    @Override
    public List<tafseerEntity> getTafseerFromAayatId(final int aayatId, final int visible,
                                                     final int tafseerId) {
        // Results are sorted by tafseerNumber ascending, so entries come back in tafseer number order
        // regardless of insertion order.
        final String _sql = "select * from tafseer where ayatId = ? and  tafseerVisible = ?  and tafseertypeId =  ? order by tafseerNumber ASC";
        // 3 is the placeholder count, and the binds below must fill slots 1 to 3 in the order the
        // SQL uses them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, aayatId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, visible);
        _argIndex = 3;
        _statement.bindLong(_argIndex, tafseerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved once before the loop; a missing column throws rather
            // than mapping the wrong field.
            final int _cursorIndexOfTafseerId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerId");
            final int _cursorIndexOfTafseerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerNumber");
            final int _cursorIndexOfTafseerText = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerText");
            final int _cursorIndexOfTafseerNotHTML = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerNotHTML");
            final int _cursorIndexOfTafseertypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseertypeId");
            final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
            final int _cursorIndexOfTafseerVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "tafseerVisible");
            final List<tafseerEntity> _result = new ArrayList<tafseerEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final tafseerEntity _item;
                final int _tmpTafseerId;
                // The int columns are read without NULL checks, so a NULL there would map to 0;
                // only the two text columns keep null.
                _tmpTafseerId = _cursor.getInt(_cursorIndexOfTafseerId);
                final int _tmpTafseerNumber;
                _tmpTafseerNumber = _cursor.getInt(_cursorIndexOfTafseerNumber);
                final String _tmpTafseerText;
                if (_cursor.isNull(_cursorIndexOfTafseerText)) {
                    _tmpTafseerText = null;
                } else {
                    _tmpTafseerText = _cursor.getString(_cursorIndexOfTafseerText);
                }
                final String _tmpTafseerNotHTML;
                if (_cursor.isNull(_cursorIndexOfTafseerNotHTML)) {
                    _tmpTafseerNotHTML = null;
                } else {
                    _tmpTafseerNotHTML = _cursor.getString(_cursorIndexOfTafseerNotHTML);
                }
                final int _tmpTafseertypeId;
                _tmpTafseertypeId = _cursor.getInt(_cursorIndexOfTafseertypeId);
                final int _tmpAyatId;
                _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
                final int _tmpTafseerVisible;
                _tmpTafseerVisible = _cursor.getInt(_cursorIndexOfTafseerVisible);
                _item = new tafseerEntity(_tmpTafseerId,_tmpTafseerNumber,_tmpTafseerText,_tmpTafseerNotHTML,_tmpTafseertypeId,_tmpAyatId,_tmpTafseerVisible);
                _result.add(_item);
            }
            // An empty list, not null, is returned when no row matches.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // These queries use no type converters, so the list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
