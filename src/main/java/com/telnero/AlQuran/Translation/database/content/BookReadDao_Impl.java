/*
 * Looks up one stored page of text by book-in-language id and page number, and maps the first
 * matching row of book_read into a BookRead, or returns null when no row matches. The query runs
 * synchronously on the caller's thread. The cursor and the pooled statement are released before
 * returning, even when reading fails.
 */
package com.telnero.AlQuran.Translation.database.content;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

public final class BookReadDao_Impl implements BookReadDao {
  /**
   * Database handle that every query runs through; set once by the constructor.
   */
  private final RoomDatabase __db;

  public BookReadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public BookRead getMyBooksReadPageWise(final int bookInlanguageId, final int pageNumber) {
    final String _sql = "select * from book_read where book_in_languages_id = ? and page_number = ? ";
    // Takes a pooled statement sized for two bind arguments, which release() in the finally block
    // hands back; both placeholders must be bound below, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookInlanguageId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageNumber);
    // Fails fast when the current thread is inside a suspending transaction, where this blocking
    // query is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so a renamed or missing column throws here instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookInLanguagesId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_languages_id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextWithHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "text_with_html");
      final int _cursorIndexOfBookInLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_language");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final BookRead _result;
      // Only the first row is used: extra rows for the same book and page are ignored, and an
      // empty result gives null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // The three int columns are read without a null check, while the other six go through
        // isNull so that a SQL NULL stays null in the boxed or String fields.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBookInLanguagesId;
        _tmpBookInLanguagesId = _cursor.getInt(_cursorIndexOfBookInLanguagesId);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpTextWithHtml;
        if (_cursor.isNull(_cursorIndexOfTextWithHtml)) {
          _tmpTextWithHtml = null;
        } else {
          _tmpTextWithHtml = _cursor.getString(_cursorIndexOfTextWithHtml);
        }
        final String _tmpBookInLanguage;
        if (_cursor.isNull(_cursorIndexOfBookInLanguage)) {
          _tmpBookInLanguage = null;
        } else {
          _tmpBookInLanguage = _cursor.getString(_cursorIndexOfBookInLanguage);
        }
        final Integer _tmpIsEnabled;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Long _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        _result = new BookRead(_tmpId,_tmpBookInLanguagesId,_tmpPageNumber,_tmpText,_tmpTextWithHtml,_tmpBookInLanguage,_tmpIsEnabled,_tmpCreatedDate,_tmpModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
