/*
 * Lists translation types from the translation_type table through one shared RoomDatabase. Each of
 * the two queries blocks the caller, opens no transaction and maps every row into a
 * translationType. They differ only in their WHERE clause: one keeps enabled rows whose
 * language_code is 'ur', the other keeps every enabled row. Both close the cursor and release the
 * pooled query in a finally block, so an exception while mapping still frees them.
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

@SuppressWarnings("unchecked")
public final class translationTypeDao_Impl implements translationTypeDao {
  private final RoomDatabase __db;

  public translationTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<translationType> getTranslationNameForTafseerDetailPage() {
    // The language filter is a literal in the SQL, so no arguments are bound and the query is
    // acquired with 0 parameters.
    final String _sql = "select * from translation_type where language_code == 'ur' and enable = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the caller is inside a suspending transaction; this runs synchronously on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name because of select *, so a change in column order does not
      // break the mapping; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTranslationType = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type");
      final int _cursorIndexOfTranslationTypeNative = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type_native");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
      final int _cursorIndexOfLangSide = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_side");
      final int _cursorIndexOfTranslationTypeNativeMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type_native_mobile");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      // getCount sizes the list up front; an empty result returns an empty list, never null.
      final List<translationType> _result = new ArrayList<translationType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The type is written with its full package name here.
        final com.telnero.AlQuran.Translation.data.qurandb.translationType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTranslation_type;
        // Each text column maps SQL NULL to null, because Cursor.getString is not relied on for
        // NULL values.
        if (_cursor.isNull(_cursorIndexOfTranslationType)) {
          _tmpTranslation_type = null;
        } else {
          _tmpTranslation_type = _cursor.getString(_cursorIndexOfTranslationType);
        }
        final String _tmpTranslation_type_native;
        if (_cursor.isNull(_cursorIndexOfTranslationTypeNative)) {
          _tmpTranslation_type_native = null;
        } else {
          _tmpTranslation_type_native = _cursor.getString(_cursorIndexOfTranslationTypeNative);
        }
        final String _tmpLanguage_code;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguage_code = null;
        } else {
          _tmpLanguage_code = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        final String _tmpLang_side;
        if (_cursor.isNull(_cursorIndexOfLangSide)) {
          _tmpLang_side = null;
        } else {
          _tmpLang_side = _cursor.getString(_cursorIndexOfLangSide);
        }
        final String _tmpTranslation_type_native_mobile;
        if (_cursor.isNull(_cursorIndexOfTranslationTypeNativeMobile)) {
          _tmpTranslation_type_native_mobile = null;
        } else {
          _tmpTranslation_type_native_mobile = _cursor.getString(_cursorIndexOfTranslationTypeNativeMobile);
        }
        // enable is a nullable Integer, unlike id, which is a primitive int read without a null
        // check.
        final Integer _tmpEnable;
        if (_cursor.isNull(_cursorIndexOfEnable)) {
          _tmpEnable = null;
        } else {
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        }
        // Constructor arguments follow column order: id, translation_type,
        // translation_type_native, language_code, lang_side, translation_type_native_mobile,
        // enable.
        _item = new com.telnero.AlQuran.Translation.data.qurandb.translationType(_tmpId,_tmpTranslation_type,_tmpTranslation_type_native,_tmpLanguage_code,_tmpLang_side,_tmpTranslation_type_native_mobile,_tmpEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<translationType> getTranslationByName() {
    // Only the enabled filter applies, so every language is returned, in whatever order SQLite
    // yields without ORDER BY.
    final String _sql = "select * from translation_type where enable = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name lookup as above; both methods must change together if the table's columns
      // change.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTranslationType = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type");
      final int _cursorIndexOfTranslationTypeNative = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type_native");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
      final int _cursorIndexOfLangSide = CursorUtil.getColumnIndexOrThrow(_cursor, "lang_side");
      final int _cursorIndexOfTranslationTypeNativeMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_type_native_mobile");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final List<translationType> _result = new ArrayList<translationType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.telnero.AlQuran.Translation.data.qurandb.translationType _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTranslation_type;
        if (_cursor.isNull(_cursorIndexOfTranslationType)) {
          _tmpTranslation_type = null;
        } else {
          _tmpTranslation_type = _cursor.getString(_cursorIndexOfTranslationType);
        }
        final String _tmpTranslation_type_native;
        if (_cursor.isNull(_cursorIndexOfTranslationTypeNative)) {
          _tmpTranslation_type_native = null;
        } else {
          _tmpTranslation_type_native = _cursor.getString(_cursorIndexOfTranslationTypeNative);
        }
        final String _tmpLanguage_code;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguage_code = null;
        } else {
          _tmpLanguage_code = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        final String _tmpLang_side;
        if (_cursor.isNull(_cursorIndexOfLangSide)) {
          _tmpLang_side = null;
        } else {
          _tmpLang_side = _cursor.getString(_cursorIndexOfLangSide);
        }
        final String _tmpTranslation_type_native_mobile;
        if (_cursor.isNull(_cursorIndexOfTranslationTypeNativeMobile)) {
          _tmpTranslation_type_native_mobile = null;
        } else {
          _tmpTranslation_type_native_mobile = _cursor.getString(_cursorIndexOfTranslationTypeNativeMobile);
        }
        // Here too a NULL enable becomes null rather than 0.
        final Integer _tmpEnable;
        if (_cursor.isNull(_cursorIndexOfEnable)) {
          _tmpEnable = null;
        } else {
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        }
        _item = new com.telnero.AlQuran.Translation.data.qurandb.translationType(_tmpId,_tmpTranslation_type,_tmpTranslation_type_native,_tmpLanguage_code,_tmpLang_side,_tmpTranslation_type_native_mobile,_tmpEnable);
        _result.add(_item);
      }
      // For a table with no enabled rows this is an empty list.
      return _result;
    } finally {
      _cursor.close();
      // Frees the pooled query after the cursor closes, even when mapping throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
