/*
 * Reads rows of the book_heading table and turns each one into a BookHeading object, always
 * keeping only rows whose is_enabled column equals 1. Each query method binds its int or String
 * arguments into a pooled RoomSQLiteQuery, runs it through DBUtil.query, resolves the column
 * positions once, and then copies every column of every row into a BookHeading, turning SQL NULL
 * into Java null. The results arrive in three ways: as LiveData that re-runs the query whenever
 * book_heading is written, as a suspend call that runs once through CoroutinesRoom, or as a single
 * blocking lookup on the caller's thread. The only shared state is the RoomDatabase passed to the
 * constructor, which every query uses.
 */
package com.telnero.AlQuran.Translation.database.content;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements BookHeadingDao by hand-mapping cursors instead of using reflection, so the order of
 * the constructor arguments in every new BookHeading(...) call must match the constructor of
 * BookHeading exactly. A column added to the table needs an index lookup and a read in all seven
 * mapping blocks.
 */
public final class BookHeadingDao_Impl implements BookHeadingDao {
  /**
   * Used for running queries, for the invalidation tracker behind the LiveData methods, and for
   * the transaction check in the blocking method. Final and set once, so every query of one
   * instance goes to the same database.
   */
  private final RoomDatabase db;

  /**
   * Keeps a reference to the database and does no work of its own. Queries only run later, when a
   * method is called or a LiveData gains an observer.
   */
  public BookHeadingDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  /**
   * Lists the enabled headings of one book_in_languages_id in ascending ayat_no order, as
   * LiveData. The returned LiveData runs the query on a background executor once it is observed,
   * and it runs again after each write to book_heading. An id with no matching rows gives an empty
   * list, never null.
   */
  @Override
  public LiveData<List<BookHeading>> getAllBooksHeadings(final int book_in_languages_id) {
    // The single placeholder takes book_in_languages_id. The filter is_enabled = 1 drops rows
    // where is_enabled is 0, any other value, or NULL, because a comparison with NULL is never
    // true in SQL.
    final String _sql = "select * from book_heading where book_in_languages_id = ? and is_enabled = 1 order by ayat_no asc";
    // Takes a statement from Room's pool with room for one argument. The statement holds the bound
    // value for the whole life of the LiveData, so it cannot be released when this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite argument positions start at 1. The int is widened to long, so every int value,
    // negative ones included, binds without loss.
    _statement.bindLong(_argIndex, book_in_languages_id);
    // Watches only the book_heading table. Writes to other tables never refresh this LiveData. The
    // false argument means the callable runs outside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"book_heading"}, false, new Callable<List<BookHeading>>() {
      @Override
      public List<BookHeading> call() throws Exception {
        // Runs the bound statement each time the LiveData recomputes. Passing false asks for the
        // cursor as-is without copying it into memory first, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved once per run, not once per row. getColumnIndexOrThrow
          // throws instead of returning -1, so a renamed or missing column fails right away rather
          // than reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookInLanguagesId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_languages_id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfVolumeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_no");
          final int _cursorIndexOfParahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "parah_no");
          final int _cursorIndexOfSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_no");
          final int _cursorIndexOfAyatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_no");
          final int _cursorIndexOfAyatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_title");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfMultipleFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_fonts");
          final int _cursorIndexOfRomanHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_heading");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final int _cursorIndexOfCratedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crated_date");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          // The list is sized to the row count up front, so adding rows never grows it. With zero
          // rows the loop below is skipped and an empty list is returned.
          final List<BookHeading> _result = new ArrayList<BookHeading>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, the first included, is visited
          // exactly once.
          while(_cursor.moveToNext()) {
            final BookHeading _item;
            // id is read as a primitive int with no null check. A NULL in this column would come
            // back from getInt as 0 rather than as null.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBook_in_languages_id;
            // Cursor.getInt returns 0 for NULL, so isNull is checked first to keep "no value"
            // apart from a real 0. For example, a NULL book_in_languages_id becomes null here, not
            // 0.
            if (_cursor.isNull(_cursorIndexOfBookInLanguagesId)) {
              _tmpBook_in_languages_id = null;
            } else {
              _tmpBook_in_languages_id = _cursor.getInt(_cursorIndexOfBookInLanguagesId);
            }
            final Integer _tmpPage_number;
            if (_cursor.isNull(_cursorIndexOfPageNumber)) {
              _tmpPage_number = null;
            } else {
              _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
            }
            final Integer _tmpVolume_no;
            if (_cursor.isNull(_cursorIndexOfVolumeNo)) {
              _tmpVolume_no = null;
            } else {
              _tmpVolume_no = _cursor.getInt(_cursorIndexOfVolumeNo);
            }
            final Integer _tmpParah_no;
            if (_cursor.isNull(_cursorIndexOfParahNo)) {
              _tmpParah_no = null;
            } else {
              _tmpParah_no = _cursor.getInt(_cursorIndexOfParahNo);
            }
            final Integer _tmpSurah_no;
            if (_cursor.isNull(_cursorIndexOfSurahNo)) {
              _tmpSurah_no = null;
            } else {
              _tmpSurah_no = _cursor.getInt(_cursorIndexOfSurahNo);
            }
            final Integer _tmpAyat_no;
            if (_cursor.isNull(_cursorIndexOfAyatNo)) {
              _tmpAyat_no = null;
            } else {
              _tmpAyat_no = _cursor.getInt(_cursorIndexOfAyatNo);
            }
            final String _tmpAyat_title;
            if (_cursor.isNull(_cursorIndexOfAyatTitle)) {
              _tmpAyat_title = null;
            } else {
              _tmpAyat_title = _cursor.getString(_cursorIndexOfAyatTitle);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final Integer _tmpMultiple_fonts;
            if (_cursor.isNull(_cursorIndexOfMultipleFonts)) {
              _tmpMultiple_fonts = null;
            } else {
              _tmpMultiple_fonts = _cursor.getInt(_cursorIndexOfMultipleFonts);
            }
            final String _tmpRoman_heading;
            if (_cursor.isNull(_cursorIndexOfRomanHeading)) {
              _tmpRoman_heading = null;
            } else {
              _tmpRoman_heading = _cursor.getString(_cursorIndexOfRomanHeading);
            }
            final String _tmpAudio_url;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudio_url = null;
            } else {
              _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            // The query's WHERE clause already requires is_enabled = 1, so for this method the
            // null branch is never taken and the value read is always 1.
            final Integer _tmpIs_enabled;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmpIs_enabled = null;
            } else {
              _tmpIs_enabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            final String _tmpCrated_date;
            if (_cursor.isNull(_cursorIndexOfCratedDate)) {
              _tmpCrated_date = null;
            } else {
              _tmpCrated_date = _cursor.getString(_cursorIndexOfCratedDate);
            }
            final String _tmpModified_date;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModified_date = null;
            } else {
              _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // Arguments are positional, fifteen in all, in the column order read above, from id
            // through modified_date. Swapping two Integer or two String arguments would still
            // compile but would store values in the wrong fields.
            _item = new BookHeading(_tmpId,_tmpBook_in_languages_id,_tmpPage_number,_tmpVolume_no,_tmpParah_no,_tmpSurah_no,_tmpAyat_no,_tmpAyat_title,_tmpHeading,_tmpMultiple_fonts,_tmpRoman_heading,_tmpAudio_url,_tmpIs_enabled,_tmpCrated_date,_tmpModified_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on success and on any exception thrown while mapping. The
          // statement stays open, because the next recompute reuses it.
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the callable itself is garbage-collected. That
      // happens after the LiveData and its observers are gone, because each recompute still needs
      // the bound argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping and delivery as the book method, but it selects enabled headings by surah_no.
   * Results sort by ayat_no, so rows from different books that share a surah_no come back
   * interleaved by ayat_no rather than grouped by book.
   */
  @Override
  public LiveData<List<BookHeading>> getAllSurahHeadings(final int surah_no) {
    // surah_no is the only filter. No book_in_languages_id is applied, so every enabled heading
    // with this surah_no is returned, whatever its book.
    final String _sql = "select * from book_heading where surah_no = ?  and is_enabled = 1 order by ayat_no asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the surah number into position 1. A surah_no with no matching rows simply yields an
    // empty list on each emission.
    _statement.bindLong(_argIndex, surah_no);
    // The tracker registers book_heading only. A change to that table re-runs the callable and
    // posts a fresh list, even when no row with this surah_no changed.
    return db.getInvalidationTracker().createLiveData(new String[]{"book_heading"}, false, new Callable<List<BookHeading>>() {
      @Override
      public List<BookHeading> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookInLanguagesId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_languages_id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfVolumeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_no");
          final int _cursorIndexOfParahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "parah_no");
          final int _cursorIndexOfSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_no");
          final int _cursorIndexOfAyatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_no");
          final int _cursorIndexOfAyatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_title");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfMultipleFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_fonts");
          final int _cursorIndexOfRomanHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_heading");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final int _cursorIndexOfCratedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crated_date");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          // The list is built new on each recompute. Observers get a new list object every time,
          // so holding on to an older list does not show later changes.
          final List<BookHeading> _result = new ArrayList<BookHeading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookHeading _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBook_in_languages_id;
            if (_cursor.isNull(_cursorIndexOfBookInLanguagesId)) {
              _tmpBook_in_languages_id = null;
            } else {
              _tmpBook_in_languages_id = _cursor.getInt(_cursorIndexOfBookInLanguagesId);
            }
            final Integer _tmpPage_number;
            if (_cursor.isNull(_cursorIndexOfPageNumber)) {
              _tmpPage_number = null;
            } else {
              _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
            }
            final Integer _tmpVolume_no;
            if (_cursor.isNull(_cursorIndexOfVolumeNo)) {
              _tmpVolume_no = null;
            } else {
              _tmpVolume_no = _cursor.getInt(_cursorIndexOfVolumeNo);
            }
            final Integer _tmpParah_no;
            if (_cursor.isNull(_cursorIndexOfParahNo)) {
              _tmpParah_no = null;
            } else {
              _tmpParah_no = _cursor.getInt(_cursorIndexOfParahNo);
            }
            final Integer _tmpSurah_no;
            if (_cursor.isNull(_cursorIndexOfSurahNo)) {
              _tmpSurah_no = null;
            } else {
              _tmpSurah_no = _cursor.getInt(_cursorIndexOfSurahNo);
            }
            // ayat_no is also the sort key. In SQLite, NULL sorts before every number in ascending
            // order, so rows with a NULL ayat_no, which become null here, appear at the head of
            // the list. Rows that share the same ayat_no have no fixed relative order.
            final Integer _tmpAyat_no;
            if (_cursor.isNull(_cursorIndexOfAyatNo)) {
              _tmpAyat_no = null;
            } else {
              _tmpAyat_no = _cursor.getInt(_cursorIndexOfAyatNo);
            }
            final String _tmpAyat_title;
            if (_cursor.isNull(_cursorIndexOfAyatTitle)) {
              _tmpAyat_title = null;
            } else {
              _tmpAyat_title = _cursor.getString(_cursorIndexOfAyatTitle);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final Integer _tmpMultiple_fonts;
            if (_cursor.isNull(_cursorIndexOfMultipleFonts)) {
              _tmpMultiple_fonts = null;
            } else {
              _tmpMultiple_fonts = _cursor.getInt(_cursorIndexOfMultipleFonts);
            }
            final String _tmpRoman_heading;
            if (_cursor.isNull(_cursorIndexOfRomanHeading)) {
              _tmpRoman_heading = null;
            } else {
              _tmpRoman_heading = _cursor.getString(_cursorIndexOfRomanHeading);
            }
            final String _tmpAudio_url;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudio_url = null;
            } else {
              _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final Integer _tmpIs_enabled;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmpIs_enabled = null;
            } else {
              _tmpIs_enabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            final String _tmpCrated_date;
            if (_cursor.isNull(_cursorIndexOfCratedDate)) {
              _tmpCrated_date = null;
            } else {
              _tmpCrated_date = _cursor.getString(_cursorIndexOfCratedDate);
            }
            final String _tmpModified_date;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModified_date = null;
            } else {
              _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // surah_no in each returned item always equals the bound argument, since the WHERE
            // clause matched on it. A NULL surah_no can never match, so _tmpSurah_no is never null
            // in this method.
            _item = new BookHeading(_tmpId,_tmpBook_in_languages_id,_tmpPage_number,_tmpVolume_no,_tmpParah_no,_tmpSurah_no,_tmpAyat_no,_tmpAyat_title,_tmpHeading,_tmpMultiple_fonts,_tmpRoman_heading,_tmpAudio_url,_tmpIs_enabled,_tmpCrated_date,_tmpModified_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as the other LiveData methods. The statement lives as long as the
      // callable that keeps re-running it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same surah query as getAllSurahHeadings once, as a suspend function, and gives no
   * updates afterwards. The Object return is part of how suspend functions look from Java: it is
   * either the list or a marker meaning the coroutine suspended, with the list later delivered
   * through continuation.
   */
  @Override
  public Object getAllSurahTopics(final int surah_no,
      Continuation<? super List<BookHeading>> continuation) {
    // Apart from extra spaces, this text matches the getAllSurahHeadings query, so both methods
    // return the same rows in the same order for a given surah_no.
    final String _sql = "select * from book_heading where surah_no = ?  and is_enabled = 1  order by ayat_no asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surah_no);
    // Creates a cancellation signal that CoroutinesRoom ties to the coroutine. Cancelling the
    // calling coroutine cancels this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction. CoroutinesRoom runs the callable off the caller's
    // thread and resumes the continuation with the list, or with the exception if the query or
    // mapping throws.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<BookHeading>>() {
      @Override
      public List<BookHeading> call() throws Exception {
        // The same cursor handling as the LiveData methods, but here it runs exactly once per
        // call.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookInLanguagesId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_languages_id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfVolumeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_no");
          final int _cursorIndexOfParahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "parah_no");
          final int _cursorIndexOfSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_no");
          final int _cursorIndexOfAyatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_no");
          final int _cursorIndexOfAyatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_title");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfMultipleFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_fonts");
          final int _cursorIndexOfRomanHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_heading");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final int _cursorIndexOfCratedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crated_date");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          // Each call builds and returns its own list, so no state is shared between calls.
          final List<BookHeading> _result = new ArrayList<BookHeading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookHeading _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBook_in_languages_id;
            if (_cursor.isNull(_cursorIndexOfBookInLanguagesId)) {
              _tmpBook_in_languages_id = null;
            } else {
              _tmpBook_in_languages_id = _cursor.getInt(_cursorIndexOfBookInLanguagesId);
            }
            final Integer _tmpPage_number;
            if (_cursor.isNull(_cursorIndexOfPageNumber)) {
              _tmpPage_number = null;
            } else {
              _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
            }
            final Integer _tmpVolume_no;
            if (_cursor.isNull(_cursorIndexOfVolumeNo)) {
              _tmpVolume_no = null;
            } else {
              _tmpVolume_no = _cursor.getInt(_cursorIndexOfVolumeNo);
            }
            final Integer _tmpParah_no;
            if (_cursor.isNull(_cursorIndexOfParahNo)) {
              _tmpParah_no = null;
            } else {
              _tmpParah_no = _cursor.getInt(_cursorIndexOfParahNo);
            }
            final Integer _tmpSurah_no;
            if (_cursor.isNull(_cursorIndexOfSurahNo)) {
              _tmpSurah_no = null;
            } else {
              _tmpSurah_no = _cursor.getInt(_cursorIndexOfSurahNo);
            }
            final Integer _tmpAyat_no;
            if (_cursor.isNull(_cursorIndexOfAyatNo)) {
              _tmpAyat_no = null;
            } else {
              _tmpAyat_no = _cursor.getInt(_cursorIndexOfAyatNo);
            }
            final String _tmpAyat_title;
            if (_cursor.isNull(_cursorIndexOfAyatTitle)) {
              _tmpAyat_title = null;
            } else {
              _tmpAyat_title = _cursor.getString(_cursorIndexOfAyatTitle);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final Integer _tmpMultiple_fonts;
            if (_cursor.isNull(_cursorIndexOfMultipleFonts)) {
              _tmpMultiple_fonts = null;
            } else {
              _tmpMultiple_fonts = _cursor.getInt(_cursorIndexOfMultipleFonts);
            }
            final String _tmpRoman_heading;
            if (_cursor.isNull(_cursorIndexOfRomanHeading)) {
              _tmpRoman_heading = null;
            } else {
              _tmpRoman_heading = _cursor.getString(_cursorIndexOfRomanHeading);
            }
            final String _tmpAudio_url;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudio_url = null;
            } else {
              _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final Integer _tmpIs_enabled;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmpIs_enabled = null;
            } else {
              _tmpIs_enabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            final String _tmpCrated_date;
            if (_cursor.isNull(_cursorIndexOfCratedDate)) {
              _tmpCrated_date = null;
            } else {
              _tmpCrated_date = _cursor.getString(_cursorIndexOfCratedDate);
            }
            final String _tmpModified_date;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModified_date = null;
            } else {
              _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // Same fifteen-argument constructor call as the other methods. All mapping blocks have
            // to stay in step with the BookHeading constructor.
            _item = new BookHeading(_tmpId,_tmpBook_in_languages_id,_tmpPage_number,_tmpVolume_no,_tmpParah_no,_tmpSurah_no,_tmpAyat_no,_tmpAyat_title,_tmpHeading,_tmpMultiple_fonts,_tmpRoman_heading,_tmpAudio_url,_tmpIs_enabled,_tmpCrated_date,_tmpModified_date);
            _result.add(_item);
          }
          // Returning from inside try still runs the finally block, so the cursor and statement
          // are cleaned up before the list reaches the continuation.
          return _result;
        } finally {
          // The cursor is closed before the statement is released. The statement was used only
          // once, so it goes straight back to the pool instead of waiting for finalize.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists enabled headings whose parah_no equals the argument, in ascending ayat_no order, as
   * LiveData. As with the surah query, no book filter applies, so rows from every book with this
   * parah_no are merged into one list.
   */
  @Override
  public LiveData<List<BookHeading>> getAllParaHeadings(final int parah_no) {
    // parah_no is compared as an integer. Rows with a NULL parah_no never match any argument.
    final String _sql = "select * from book_heading where parah_no = ?  and is_enabled = 1 order by ayat_no asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound once here and reused by every recompute of the LiveData.
    _statement.bindLong(_argIndex, parah_no);
    // The first run happens once an observer is attached. Later runs follow invalidations of
    // book_heading.
    return db.getInvalidationTracker().createLiveData(new String[]{"book_heading"}, false, new Callable<List<BookHeading>>() {
      @Override
      public List<BookHeading> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookInLanguagesId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_languages_id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfVolumeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_no");
          final int _cursorIndexOfParahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "parah_no");
          final int _cursorIndexOfSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_no");
          final int _cursorIndexOfAyatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_no");
          final int _cursorIndexOfAyatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_title");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfMultipleFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_fonts");
          final int _cursorIndexOfRomanHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_heading");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final int _cursorIndexOfCratedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crated_date");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          // An empty result still produces an empty list, not null, so observers can use the list
          // without a null check.
          final List<BookHeading> _result = new ArrayList<BookHeading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookHeading _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBook_in_languages_id;
            if (_cursor.isNull(_cursorIndexOfBookInLanguagesId)) {
              _tmpBook_in_languages_id = null;
            } else {
              _tmpBook_in_languages_id = _cursor.getInt(_cursorIndexOfBookInLanguagesId);
            }
            final Integer _tmpPage_number;
            if (_cursor.isNull(_cursorIndexOfPageNumber)) {
              _tmpPage_number = null;
            } else {
              _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
            }
            final Integer _tmpVolume_no;
            if (_cursor.isNull(_cursorIndexOfVolumeNo)) {
              _tmpVolume_no = null;
            } else {
              _tmpVolume_no = _cursor.getInt(_cursorIndexOfVolumeNo);
            }
            // parah_no is the filter column, so this value is always non-null and equal to the
            // argument for every row of this method.
            final Integer _tmpParah_no;
            if (_cursor.isNull(_cursorIndexOfParahNo)) {
              _tmpParah_no = null;
            } else {
              _tmpParah_no = _cursor.getInt(_cursorIndexOfParahNo);
            }
            final Integer _tmpSurah_no;
            if (_cursor.isNull(_cursorIndexOfSurahNo)) {
              _tmpSurah_no = null;
            } else {
              _tmpSurah_no = _cursor.getInt(_cursorIndexOfSurahNo);
            }
            final Integer _tmpAyat_no;
            if (_cursor.isNull(_cursorIndexOfAyatNo)) {
              _tmpAyat_no = null;
            } else {
              _tmpAyat_no = _cursor.getInt(_cursorIndexOfAyatNo);
            }
            final String _tmpAyat_title;
            if (_cursor.isNull(_cursorIndexOfAyatTitle)) {
              _tmpAyat_title = null;
            } else {
              _tmpAyat_title = _cursor.getString(_cursorIndexOfAyatTitle);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final Integer _tmpMultiple_fonts;
            if (_cursor.isNull(_cursorIndexOfMultipleFonts)) {
              _tmpMultiple_fonts = null;
            } else {
              _tmpMultiple_fonts = _cursor.getInt(_cursorIndexOfMultipleFonts);
            }
            final String _tmpRoman_heading;
            if (_cursor.isNull(_cursorIndexOfRomanHeading)) {
              _tmpRoman_heading = null;
            } else {
              _tmpRoman_heading = _cursor.getString(_cursorIndexOfRomanHeading);
            }
            final String _tmpAudio_url;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudio_url = null;
            } else {
              _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final Integer _tmpIs_enabled;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmpIs_enabled = null;
            } else {
              _tmpIs_enabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            final String _tmpCrated_date;
            if (_cursor.isNull(_cursorIndexOfCratedDate)) {
              _tmpCrated_date = null;
            } else {
              _tmpCrated_date = _cursor.getString(_cursorIndexOfCratedDate);
            }
            final String _tmpModified_date;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModified_date = null;
            } else {
              _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item = new BookHeading(_tmpId,_tmpBook_in_languages_id,_tmpPage_number,_tmpVolume_no,_tmpParah_no,_tmpSurah_no,_tmpAyat_no,_tmpAyat_title,_tmpHeading,_tmpMultiple_fonts,_tmpRoman_heading,_tmpAudio_url,_tmpIs_enabled,_tmpCrated_date,_tmpModified_date);
            _result.add(_item);
          }
          // The list goes to the LiveData, which posts it to observers on the main thread.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Statement release is again tied to collection of the callable rather than to each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists enabled headings with the given volume_no in ascending ayat_no order, as LiveData. It
   * uses the same binding, invalidation and mapping steps as the parah and surah versions, with
   * only the filter column changed.
   */
  @Override
  public LiveData<List<BookHeading>> getAllVolumeHeadings(final int volume_no) {
    // volume_no is the only selector besides is_enabled. Rows from every book that share the
    // volume number come back together.
    final String _sql = "select * from book_heading where volume_no = ?  and is_enabled = 1 order by ayat_no asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, volume_no);
    // The callable captures _statement and db, so the query and its bound volume_no stay reachable
    // for as long as the LiveData is.
    return db.getInvalidationTracker().createLiveData(new String[]{"book_heading"}, false, new Callable<List<BookHeading>>() {
      @Override
      public List<BookHeading> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookInLanguagesId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_languages_id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfVolumeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_no");
          final int _cursorIndexOfParahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "parah_no");
          final int _cursorIndexOfSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_no");
          final int _cursorIndexOfAyatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_no");
          final int _cursorIndexOfAyatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_title");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfMultipleFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_fonts");
          final int _cursorIndexOfRomanHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_heading");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final int _cursorIndexOfCratedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crated_date");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          // Pre-sizing uses getCount, which walks the cursor to count rows before the mapping loop
          // starts.
          final List<BookHeading> _result = new ArrayList<BookHeading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookHeading _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBook_in_languages_id;
            if (_cursor.isNull(_cursorIndexOfBookInLanguagesId)) {
              _tmpBook_in_languages_id = null;
            } else {
              _tmpBook_in_languages_id = _cursor.getInt(_cursorIndexOfBookInLanguagesId);
            }
            final Integer _tmpPage_number;
            if (_cursor.isNull(_cursorIndexOfPageNumber)) {
              _tmpPage_number = null;
            } else {
              _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
            }
            // Here volume_no is the filter column, so this branch always reads the bound argument
            // and never yields null.
            final Integer _tmpVolume_no;
            if (_cursor.isNull(_cursorIndexOfVolumeNo)) {
              _tmpVolume_no = null;
            } else {
              _tmpVolume_no = _cursor.getInt(_cursorIndexOfVolumeNo);
            }
            final Integer _tmpParah_no;
            if (_cursor.isNull(_cursorIndexOfParahNo)) {
              _tmpParah_no = null;
            } else {
              _tmpParah_no = _cursor.getInt(_cursorIndexOfParahNo);
            }
            final Integer _tmpSurah_no;
            if (_cursor.isNull(_cursorIndexOfSurahNo)) {
              _tmpSurah_no = null;
            } else {
              _tmpSurah_no = _cursor.getInt(_cursorIndexOfSurahNo);
            }
            final Integer _tmpAyat_no;
            if (_cursor.isNull(_cursorIndexOfAyatNo)) {
              _tmpAyat_no = null;
            } else {
              _tmpAyat_no = _cursor.getInt(_cursorIndexOfAyatNo);
            }
            final String _tmpAyat_title;
            if (_cursor.isNull(_cursorIndexOfAyatTitle)) {
              _tmpAyat_title = null;
            } else {
              _tmpAyat_title = _cursor.getString(_cursorIndexOfAyatTitle);
            }
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final Integer _tmpMultiple_fonts;
            if (_cursor.isNull(_cursorIndexOfMultipleFonts)) {
              _tmpMultiple_fonts = null;
            } else {
              _tmpMultiple_fonts = _cursor.getInt(_cursorIndexOfMultipleFonts);
            }
            final String _tmpRoman_heading;
            if (_cursor.isNull(_cursorIndexOfRomanHeading)) {
              _tmpRoman_heading = null;
            } else {
              _tmpRoman_heading = _cursor.getString(_cursorIndexOfRomanHeading);
            }
            final String _tmpAudio_url;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudio_url = null;
            } else {
              _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final Integer _tmpIs_enabled;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmpIs_enabled = null;
            } else {
              _tmpIs_enabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            final String _tmpCrated_date;
            if (_cursor.isNull(_cursorIndexOfCratedDate)) {
              _tmpCrated_date = null;
            } else {
              _tmpCrated_date = _cursor.getString(_cursorIndexOfCratedDate);
            }
            final String _tmpModified_date;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModified_date = null;
            } else {
              _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // Each row gives one BookHeading in cursor order, which keeps the ascending ayat_no
            // order set by the query.
            _item = new BookHeading(_tmpId,_tmpBook_in_languages_id,_tmpPage_number,_tmpVolume_no,_tmpParah_no,_tmpSurah_no,_tmpAyat_no,_tmpAyat_title,_tmpHeading,_tmpMultiple_fonts,_tmpRoman_heading,_tmpAudio_url,_tmpIs_enabled,_tmpCrated_date,_tmpModified_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled statement only when this callable is collected, so a LiveData that is
      // still reachable keeps its statement checked out.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of one enabled heading for a book and a page number. It runs on the calling
   * thread and returns the first matching row, or null if none exists.
   */
  @Override
  public BookHeading getMyHeading(final int book_in_languages_id, final int pageNo) {
    // Has no ORDER BY. If several enabled rows share both book_in_languages_id and page_number,
    // which one comes first depends on SQLite's scan order, and only that row is returned.
    final String _sql = "select * from book_heading where book_in_languages_id = ? and page_number = ?  and is_enabled = 1";
    // Two placeholders, so the pooled statement is acquired with two argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // book_in_languages_id goes to position 1 and pageNo to position 2, matching the order of the
    // placeholders in the SQL.
    _statement.bindLong(_argIndex, book_in_languages_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageNo);
    // Throws if the current thread is inside a suspending Room transaction, where a blocking query
    // could deadlock. Because this method blocks, calling it on the main thread is normally
    // refused by Room unless the database allows main-thread queries.
    db.assertNotSuspendingTransaction();
    // Runs the query right away on the current thread, unlike the LiveData and suspend methods,
    // which hand work to other threads.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookInLanguagesId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_languages_id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfVolumeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_no");
      final int _cursorIndexOfParahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "parah_no");
      final int _cursorIndexOfSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_no");
      final int _cursorIndexOfAyatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_no");
      final int _cursorIndexOfAyatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_title");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfMultipleFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_fonts");
      final int _cursorIndexOfRomanHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_heading");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
      final int _cursorIndexOfCratedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crated_date");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      // Declared final without a value so that each branch below must assign it exactly once.
      final BookHeading _result;
      // moveToFirst returns false on an empty cursor. Only the first row is read, and any extra
      // rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpBook_in_languages_id;
        if (_cursor.isNull(_cursorIndexOfBookInLanguagesId)) {
          _tmpBook_in_languages_id = null;
        } else {
          _tmpBook_in_languages_id = _cursor.getInt(_cursorIndexOfBookInLanguagesId);
        }
        final Integer _tmpPage_number;
        if (_cursor.isNull(_cursorIndexOfPageNumber)) {
          _tmpPage_number = null;
        } else {
          _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
        }
        final Integer _tmpVolume_no;
        if (_cursor.isNull(_cursorIndexOfVolumeNo)) {
          _tmpVolume_no = null;
        } else {
          _tmpVolume_no = _cursor.getInt(_cursorIndexOfVolumeNo);
        }
        final Integer _tmpParah_no;
        if (_cursor.isNull(_cursorIndexOfParahNo)) {
          _tmpParah_no = null;
        } else {
          _tmpParah_no = _cursor.getInt(_cursorIndexOfParahNo);
        }
        final Integer _tmpSurah_no;
        if (_cursor.isNull(_cursorIndexOfSurahNo)) {
          _tmpSurah_no = null;
        } else {
          _tmpSurah_no = _cursor.getInt(_cursorIndexOfSurahNo);
        }
        final Integer _tmpAyat_no;
        if (_cursor.isNull(_cursorIndexOfAyatNo)) {
          _tmpAyat_no = null;
        } else {
          _tmpAyat_no = _cursor.getInt(_cursorIndexOfAyatNo);
        }
        final String _tmpAyat_title;
        if (_cursor.isNull(_cursorIndexOfAyatTitle)) {
          _tmpAyat_title = null;
        } else {
          _tmpAyat_title = _cursor.getString(_cursorIndexOfAyatTitle);
        }
        final String _tmpHeading;
        if (_cursor.isNull(_cursorIndexOfHeading)) {
          _tmpHeading = null;
        } else {
          _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
        }
        final Integer _tmpMultiple_fonts;
        if (_cursor.isNull(_cursorIndexOfMultipleFonts)) {
          _tmpMultiple_fonts = null;
        } else {
          _tmpMultiple_fonts = _cursor.getInt(_cursorIndexOfMultipleFonts);
        }
        final String _tmpRoman_heading;
        if (_cursor.isNull(_cursorIndexOfRomanHeading)) {
          _tmpRoman_heading = null;
        } else {
          _tmpRoman_heading = _cursor.getString(_cursorIndexOfRomanHeading);
        }
        final String _tmpAudio_url;
        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
          _tmpAudio_url = null;
        } else {
          _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
        }
        final Integer _tmpIs_enabled;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmpIs_enabled = null;
        } else {
          _tmpIs_enabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        final String _tmpCrated_date;
        if (_cursor.isNull(_cursorIndexOfCratedDate)) {
          _tmpCrated_date = null;
        } else {
          _tmpCrated_date = _cursor.getString(_cursorIndexOfCratedDate);
        }
        final String _tmpModified_date;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModified_date = null;
        } else {
          _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        // The same positional mapping as the list methods, but the result is stored directly
        // instead of being added to a list.
        _result = new BookHeading(_tmpId,_tmpBook_in_languages_id,_tmpPage_number,_tmpVolume_no,_tmpParah_no,_tmpSurah_no,_tmpAyat_no,_tmpAyat_title,_tmpHeading,_tmpMultiple_fonts,_tmpRoman_heading,_tmpAudio_url,_tmpIs_enabled,_tmpCrated_date,_tmpModified_date);
      } else {
        // No enabled row for this book and page gives null, so callers must check for null before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are freed on every path, including exceptions from getColumnIndexOrThrow.
      // The cursor is closed first, then the statement returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches headings of one surah with SQL LIKE and returns matches in ascending ayat_no order,
   * as LiveData that refreshes after writes to book_heading. The match rules are those of LIKE on
   * the heading column.
   */
  @Override
  public LiveData<List<BookHeading>> getHeadingSearchResult(final String searchStr,
      final int surah_no) {
    // searchStr is used as the LIKE pattern exactly as given. Without % wildcards it matches only
    // whole headings. For example, "%light%" matches any heading containing "light", while "light"
    // matches only a heading equal to it. SQLite's default LIKE ignores case for ASCII letters
    // only.
    final String _sql = "select * from  book_heading where heading like ? and surah_no = ? and is_enabled = 1 order by ayat_no asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null search string binds SQL NULL. heading LIKE NULL is never true, so the LiveData then
    // always emits an empty list.
    if (searchStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The string is bound as a parameter, not joined into the SQL. Quotes in the search text are
      // therefore matched as literal characters, while % and _ still act as LIKE wildcards.
      _statement.bindString(_argIndex, searchStr);
    }
    _argIndex = 2;
    // The surah number takes position 2, after the pattern, following the order of the
    // placeholders.
    _statement.bindLong(_argIndex, surah_no);
    // Both bound arguments are fixed for the life of this LiveData. A new search string needs a
    // new call and a new LiveData.
    return db.getInvalidationTracker().createLiveData(new String[]{"book_heading"}, false, new Callable<List<BookHeading>>() {
      @Override
      public List<BookHeading> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookInLanguagesId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_languages_id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfVolumeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "volume_no");
          final int _cursorIndexOfParahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "parah_no");
          final int _cursorIndexOfSurahNo = CursorUtil.getColumnIndexOrThrow(_cursor, "surah_no");
          final int _cursorIndexOfAyatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_no");
          final int _cursorIndexOfAyatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ayat_title");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfMultipleFonts = CursorUtil.getColumnIndexOrThrow(_cursor, "multiple_fonts");
          final int _cursorIndexOfRomanHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_heading");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final int _cursorIndexOfCratedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crated_date");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final List<BookHeading> _result = new ArrayList<BookHeading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookHeading _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBook_in_languages_id;
            if (_cursor.isNull(_cursorIndexOfBookInLanguagesId)) {
              _tmpBook_in_languages_id = null;
            } else {
              _tmpBook_in_languages_id = _cursor.getInt(_cursorIndexOfBookInLanguagesId);
            }
            final Integer _tmpPage_number;
            if (_cursor.isNull(_cursorIndexOfPageNumber)) {
              _tmpPage_number = null;
            } else {
              _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
            }
            final Integer _tmpVolume_no;
            if (_cursor.isNull(_cursorIndexOfVolumeNo)) {
              _tmpVolume_no = null;
            } else {
              _tmpVolume_no = _cursor.getInt(_cursorIndexOfVolumeNo);
            }
            final Integer _tmpParah_no;
            if (_cursor.isNull(_cursorIndexOfParahNo)) {
              _tmpParah_no = null;
            } else {
              _tmpParah_no = _cursor.getInt(_cursorIndexOfParahNo);
            }
            final Integer _tmpSurah_no;
            if (_cursor.isNull(_cursorIndexOfSurahNo)) {
              _tmpSurah_no = null;
            } else {
              _tmpSurah_no = _cursor.getInt(_cursorIndexOfSurahNo);
            }
            final Integer _tmpAyat_no;
            if (_cursor.isNull(_cursorIndexOfAyatNo)) {
              _tmpAyat_no = null;
            } else {
              _tmpAyat_no = _cursor.getInt(_cursorIndexOfAyatNo);
            }
            final String _tmpAyat_title;
            if (_cursor.isNull(_cursorIndexOfAyatTitle)) {
              _tmpAyat_title = null;
            } else {
              _tmpAyat_title = _cursor.getString(_cursorIndexOfAyatTitle);
            }
            // heading is the column the LIKE is run on. Rows with a NULL heading fail the LIKE, so
            // in this method the value read here is never null.
            final String _tmpHeading;
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _tmpHeading = null;
            } else {
              _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
            }
            final Integer _tmpMultiple_fonts;
            if (_cursor.isNull(_cursorIndexOfMultipleFonts)) {
              _tmpMultiple_fonts = null;
            } else {
              _tmpMultiple_fonts = _cursor.getInt(_cursorIndexOfMultipleFonts);
            }
            final String _tmpRoman_heading;
            if (_cursor.isNull(_cursorIndexOfRomanHeading)) {
              _tmpRoman_heading = null;
            } else {
              _tmpRoman_heading = _cursor.getString(_cursorIndexOfRomanHeading);
            }
            final String _tmpAudio_url;
            if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
              _tmpAudio_url = null;
            } else {
              _tmpAudio_url = _cursor.getString(_cursorIndexOfAudioUrl);
            }
            final Integer _tmpIs_enabled;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmpIs_enabled = null;
            } else {
              _tmpIs_enabled = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            final String _tmpCrated_date;
            if (_cursor.isNull(_cursorIndexOfCratedDate)) {
              _tmpCrated_date = null;
            } else {
              _tmpCrated_date = _cursor.getString(_cursorIndexOfCratedDate);
            }
            final String _tmpModified_date;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModified_date = null;
            } else {
              _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            // Each matching row is mapped with the same positional arguments used throughout this
            // class.
            _item = new BookHeading(_tmpId,_tmpBook_in_languages_id,_tmpPage_number,_tmpVolume_no,_tmpParah_no,_tmpSurah_no,_tmpAyat_no,_tmpAyat_title,_tmpHeading,_tmpMultiple_fonts,_tmpRoman_heading,_tmpAudio_url,_tmpIs_enabled,_tmpCrated_date,_tmpModified_date);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the two-argument statement back to the pool when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps directly to int, Integer or String, so no type
   * converters are needed to build a BookHeading.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
