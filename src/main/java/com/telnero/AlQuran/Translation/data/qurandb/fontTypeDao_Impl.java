/*
 * Fetches font rows from the fonts table whose type column matches a given value, mapping each row
 * into a fontTypeEntity on the calling thread. The argument is bound, the query runs against __db,
 * rows are read into a list, and the cursor and statement are freed in a finally block.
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
public final class fontTypeDao_Impl implements fontTypeDao {
  private final RoomDatabase __db;

  public fontTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;

  }

  // Returns every font whose type equals lang; the list is empty when none match.
  @Override
  public List<fontTypeEntity> getFontByLang(String lang) {
    final String _sql = "select * from fonts where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang binds NULL, and because type = NULL is never true in SQL, the result is then an
    // empty list.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Throws if called inside a coroutine-based transaction, since this read blocks the thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontNameExt = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name_ext");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<fontTypeEntity> _result = new ArrayList<fontTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final fontTypeEntity _item;
        final int _tmpId;
        // id is read without a NULL check, so a NULL id would arrive as 0; the three text columns
        // keep null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFontName;
        if (_cursor.isNull(_cursorIndexOfFontName)) {
          _tmpFontName = null;
        } else {
          _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
        }
        final String _tmpFontNameExt;
        if (_cursor.isNull(_cursorIndexOfFontNameExt)) {
          _tmpFontNameExt = null;
        } else {
          _tmpFontNameExt = _cursor.getString(_cursorIndexOfFontNameExt);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item = new fontTypeEntity(_tmpId,_tmpFontName,_tmpFontNameExt,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, so an empty list is returned.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
