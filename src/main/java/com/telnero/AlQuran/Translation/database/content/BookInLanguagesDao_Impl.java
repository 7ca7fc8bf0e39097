/*
 * Reads rows of the book_in_languages table and turns each row into a BookInLanguages object,
 * through one shared RoomDatabase. getAllBooks binds a language code into a pooled statement and
 * returns LiveData. Its query runs inside a Callable that the database's invalidation tracker runs
 * again whenever that table changes, so the statement lives as long as the Callable. getMyBooks
 * binds a numeric id, runs the same kind of query once on the calling thread, and returns one
 * object or null. Both methods find all 37 columns by name, map SQL NULL to Java null, and pass
 * the values to the BookInLanguages constructor in one fixed order.
 */
package com.telnero.AlQuran.Translation.database.content;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the BookInLanguagesDao queries. It holds no state of its own apart from the database
 * handle, so one instance can serve any number of calls. Each call acquires and releases its own
 * statement.
 */
public final class BookInLanguagesDao_Impl implements BookInLanguagesDao {
  /**
   * Database handle shared by both queries. getAllBooks uses it for the invalidation tracker and
   * for running the Callable's query. getMyBooks uses it for the transaction check and the direct
   * query.
   */
  private final RoomDatabase __db;

  /**
   * Stores the database without opening it or checking it. Nothing touches the database until a
   * query method runs.
   */
  public BookInLanguagesDao_Impl(RoomDatabase database) {
    this.__db = database;
  }

  /**
   * Returns at once without touching the database; the SELECT runs only inside the Callable below.
   * For language "en", observers receive every row whose language_code equals "en", and get a new
   * list each time book_in_languages is written.
   */
  @Override
  public LiveData<List<BookInLanguages>> getAllBooks(final String language) {
    // The single ? is filled by position. With select *, column positions follow the table layout,
    // which is why every column is looked up by name further down rather than by a fixed position.
    final String _sql = "select * from book_in_languages where language_code = ? ";
    // Takes a statement from the RoomSQLiteQuery pool sized for one bind argument. It must be
    // released exactly once, which here happens in the Callable's finalize and not in this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, not 0, so the first and only placeholder is position 1.
    int _argIndex = 1;
    // A null language binds SQL NULL. In SQL, language_code = NULL is never true, even for rows
    // whose language_code is NULL, so a null argument yields an empty list rather than the rows
    // with no language.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Only the table named in this array triggers a rerun, so writes to other tables never refresh
    // this LiveData. The false argument means the Callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"book_in_languages"}, false, new Callable<List<BookInLanguages>>() {
      @Override
      public List<BookInLanguages> call() throws Exception {
        // Runs the bound statement afresh on each call of the Callable, so every invalidation
        // reads the current table contents. Passing false and null means the cursor is not copied
        // and no cancellation signal is given.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a named column is absent
          // from the result. A renamed or dropped column therefore fails the whole query instead
          // of reading the wrong slot. The lookups run once per query, not once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookJildNo = CursorUtil.getColumnIndexOrThrow(_cursor, "book_jild_no");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final int _cursorIndexOfWriterId = CursorUtil.getColumnIndexOrThrow(_cursor, "writer_id");
          final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
          final int _cursorIndexOfNormalName = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_name");
          final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "native_name");
          final int _cursorIndexOfRomanName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfReadingType = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_type");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
          final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pages");
          final int _cursorIndexOfIsbnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn_number");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_featured");
          final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "published_date");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final int _cursorIndexOfRecommendedBook = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_book");
          final int _cursorIndexOfMuharram = CursorUtil.getColumnIndexOrThrow(_cursor, "muharram");
          final int _cursorIndexOfSafar = CursorUtil.getColumnIndexOrThrow(_cursor, "safar");
          final int _cursorIndexOfRabiAlAwwal = CursorUtil.getColumnIndexOrThrow(_cursor, "rabi_al_awwal");
          final int _cursorIndexOfRabiAlThani = CursorUtil.getColumnIndexOrThrow(_cursor, "rabi_al_thani");
          final int _cursorIndexOfJumadaAlAwwal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumada_al_awwal");
          final int _cursorIndexOfJumadaAlThani = CursorUtil.getColumnIndexOrThrow(_cursor, "jumada_al_thani");
          final int _cursorIndexOfRajab = CursorUtil.getColumnIndexOrThrow(_cursor, "rajab");
          final int _cursorIndexOfShaban = CursorUtil.getColumnIndexOrThrow(_cursor, "shaban");
          final int _cursorIndexOfRamadan = CursorUtil.getColumnIndexOrThrow(_cursor, "ramadan");
          final int _cursorIndexOfShawwal = CursorUtil.getColumnIndexOrThrow(_cursor, "shawwal");
          final int _cursorIndexOfZulQadah = CursorUtil.getColumnIndexOrThrow(_cursor, "zul_qadah");
          final int _cursorIndexOfZulHijjah = CursorUtil.getColumnIndexOrThrow(_cursor, "zul_hijjah");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
          final int _cursorIndexOfReadBookDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_book_date");
          final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
          // Sized from the cursor's row count so the list does not grow while rows are added; a
          // count of zero gives an empty list.
          final List<BookInLanguages> _result = new ArrayList<BookInLanguages>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one. An
          // empty result skips the loop and returns an empty list, never null.
          while(_cursor.moveToNext()) {
            final BookInLanguages _item;
            final int _tmpId;
            // id is read into a primitive int with no isNull check, unlike every other column,
            // because the constructor takes an int here rather than an Integer.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpBookId;
            // Each Integer column checks isNull first so that a SQL NULL reaches the object as
            // null instead of a number read from an empty cell. For example, a row with book_id
            // NULL and book_jild_no 2 gives null and 2.
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            }
            final Integer _tmpBookJildNo;
            if (_cursor.isNull(_cursorIndexOfBookJildNo)) {
              _tmpBookJildNo = null;
            } else {
              _tmpBookJildNo = _cursor.getInt(_cursorIndexOfBookJildNo);
            }
            // Text columns follow the same null check, so an empty string in the table stays an
            // empty string and only SQL NULL becomes null.
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final Integer _tmpWriterId;
            if (_cursor.isNull(_cursorIndexOfWriterId)) {
              _tmpWriterId = null;
            } else {
              _tmpWriterId = _cursor.getInt(_cursorIndexOfWriterId);
            }
            final Integer _tmpPublisherId;
            if (_cursor.isNull(_cursorIndexOfPublisherId)) {
              _tmpPublisherId = null;
            } else {
              _tmpPublisherId = _cursor.getInt(_cursorIndexOfPublisherId);
            }
            final String _tmpNormalName;
            if (_cursor.isNull(_cursorIndexOfNormalName)) {
              _tmpNormalName = null;
            } else {
              _tmpNormalName = _cursor.getString(_cursorIndexOfNormalName);
            }
            final String _tmpNativeName;
            if (_cursor.isNull(_cursorIndexOfNativeName)) {
              _tmpNativeName = null;
            } else {
              _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
            }
            final String _tmpRomanName;
            if (_cursor.isNull(_cursorIndexOfRomanName)) {
              _tmpRomanName = null;
            } else {
              _tmpRomanName = _cursor.getString(_cursorIndexOfRomanName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpReadingType;
            if (_cursor.isNull(_cursorIndexOfReadingType)) {
              _tmpReadingType = null;
            } else {
              _tmpReadingType = _cursor.getString(_cursorIndexOfReadingType);
            }
            // read_count is read with getString, so the object receives the stored value as text;
            // the same holds for rating, is_featured, is_upcoming, is_enabled and recommended_book
            // below.
            final String _tmpReadCount;
            if (_cursor.isNull(_cursorIndexOfReadCount)) {
              _tmpReadCount = null;
            } else {
              _tmpReadCount = _cursor.getString(_cursorIndexOfReadCount);
            }
            // total_pages is one of the few columns read as a nullable Integer; like book_id, a
            // NULL stays null.
            final Integer _tmpTotalPages;
            if (_cursor.isNull(_cursorIndexOfTotalPages)) {
              _tmpTotalPages = null;
            } else {
              _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
            }
            final String _tmpIsbnNumber;
            if (_cursor.isNull(_cursorIndexOfIsbnNumber)) {
              _tmpIsbnNumber = null;
            } else {
              _tmpIsbnNumber = _cursor.getString(_cursorIndexOfIsbnNumber);
            }
            final String _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getString(_cursorIndexOfRating);
            }
            final String _tmpIsFeatured;
            if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
              _tmpIsFeatured = null;
            } else {
              _tmpIsFeatured = _cursor.getString(_cursorIndexOfIsFeatured);
            }
            final String _tmpIsUpcoming;
            if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
              _tmpIsUpcoming = null;
            } else {
              _tmpIsUpcoming = _cursor.getString(_cursorIndexOfIsUpcoming);
            }
            // The three date columns, modified, published and created, are read as plain strings,
            // so any date format stored in the table passes through unchanged.
            final String _tmpModifiedDate;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            final String _tmpPublishedDate;
            if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
              _tmpPublishedDate = null;
            } else {
              _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            }
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            final String _tmpIsEnabled;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmpIsEnabled = null;
            } else {
              _tmpIsEnabled = _cursor.getString(_cursorIndexOfIsEnabled);
            }
            final String _tmpRecommendedBook;
            if (_cursor.isNull(_cursorIndexOfRecommendedBook)) {
              _tmpRecommendedBook = null;
            } else {
              _tmpRecommendedBook = _cursor.getString(_cursorIndexOfRecommendedBook);
            }
            // The twelve month-named columns from muharram to zul_hijjah all use the same
            // nullable-String pattern, one local per column, in table-independent order matched to
            // the constructor.
            final String _tmpMuharram;
            if (_cursor.isNull(_cursorIndexOfMuharram)) {
              _tmpMuharram = null;
            } else {
              _tmpMuharram = _cursor.getString(_cursorIndexOfMuharram);
            }
            final String _tmpSafar;
            if (_cursor.isNull(_cursorIndexOfSafar)) {
              _tmpSafar = null;
            } else {
              _tmpSafar = _cursor.getString(_cursorIndexOfSafar);
            }
            final String _tmpRabiAlAwwal;
            if (_cursor.isNull(_cursorIndexOfRabiAlAwwal)) {
              _tmpRabiAlAwwal = null;
            } else {
              _tmpRabiAlAwwal = _cursor.getString(_cursorIndexOfRabiAlAwwal);
            }
            final String _tmpRabiAlThani;
            if (_cursor.isNull(_cursorIndexOfRabiAlThani)) {
              _tmpRabiAlThani = null;
            } else {
              _tmpRabiAlThani = _cursor.getString(_cursorIndexOfRabiAlThani);
            }
            final String _tmpJumadaAlAwwal;
            if (_cursor.isNull(_cursorIndexOfJumadaAlAwwal)) {
              _tmpJumadaAlAwwal = null;
            } else {
              _tmpJumadaAlAwwal = _cursor.getString(_cursorIndexOfJumadaAlAwwal);
            }
            final String _tmpJumadaAlThani;
            if (_cursor.isNull(_cursorIndexOfJumadaAlThani)) {
              _tmpJumadaAlThani = null;
            } else {
              _tmpJumadaAlThani = _cursor.getString(_cursorIndexOfJumadaAlThani);
            }
            final String _tmpRajab;
            if (_cursor.isNull(_cursorIndexOfRajab)) {
              _tmpRajab = null;
            } else {
              _tmpRajab = _cursor.getString(_cursorIndexOfRajab);
            }
            final String _tmpShaban;
            if (_cursor.isNull(_cursorIndexOfShaban)) {
              _tmpShaban = null;
            } else {
              _tmpShaban = _cursor.getString(_cursorIndexOfShaban);
            }
            final String _tmpRamadan;
            if (_cursor.isNull(_cursorIndexOfRamadan)) {
              _tmpRamadan = null;
            } else {
              _tmpRamadan = _cursor.getString(_cursorIndexOfRamadan);
            }
            final String _tmpShawwal;
            if (_cursor.isNull(_cursorIndexOfShawwal)) {
              _tmpShawwal = null;
            } else {
              _tmpShawwal = _cursor.getString(_cursorIndexOfShawwal);
            }
            final String _tmpZulQadah;
            if (_cursor.isNull(_cursorIndexOfZulQadah)) {
              _tmpZulQadah = null;
            } else {
              _tmpZulQadah = _cursor.getString(_cursorIndexOfZulQadah);
            }
            final String _tmpZulHijjah;
            if (_cursor.isNull(_cursorIndexOfZulHijjah)) {
              _tmpZulHijjah = null;
            } else {
              _tmpZulHijjah = _cursor.getString(_cursorIndexOfZulHijjah);
            }
            // app_id is read as text, unlike the other id columns, which are read as Integer.
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final String _tmpReadBookDate;
            if (_cursor.isNull(_cursorIndexOfReadBookDate)) {
              _tmpReadBookDate = null;
            } else {
              _tmpReadBookDate = _cursor.getString(_cursorIndexOfReadBookDate);
            }
            // orderBy is the only column here whose name is camel case, and it must be looked up
            // with exactly that spelling.
            final Integer _tmpOrderBy;
            if (_cursor.isNull(_cursorIndexOfOrderBy)) {
              _tmpOrderBy = null;
            } else {
              _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
            }
            // Arguments must appear in the constructor's parameter order. Most neighbours share
            // the type String, so swapping two of them, say normal_name and native_name, would
            // still compile but store each value in the other's field.
            _item = new BookInLanguages(_tmpId,_tmpBookId,_tmpBookJildNo,_tmpLanguageCode,_tmpWriterId,_tmpPublisherId,_tmpNormalName,_tmpNativeName,_tmpRomanName,_tmpDescription,_tmpReadingType,_tmpReadCount,_tmpTotalPages,_tmpIsbnNumber,_tmpRating,_tmpIsFeatured,_tmpIsUpcoming,_tmpModifiedDate,_tmpPublishedDate,_tmpCreatedDate,_tmpIsEnabled,_tmpRecommendedBook,_tmpMuharram,_tmpSafar,_tmpRabiAlAwwal,_tmpRabiAlThani,_tmpJumadaAlAwwal,_tmpJumadaAlThani,_tmpRajab,_tmpShaban,_tmpRamadan,_tmpShawwal,_tmpZulQadah,_tmpZulHijjah,_tmpAppId,_tmpReadBookDate,_tmpOrderBy);
            _result.add(_item);
          }
          // The list goes back to the invalidation tracker's LiveData, which hands it to active
          // observers; each rerun builds a new list rather than editing this one.
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup or conversion throws.
          // The statement is kept, because a later rerun binds and queries it again.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable itself is finalized. Releasing it in call
      // would return it to the pool while later invalidations still need to run it with the same
      // bound language.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by primary-key column id, run on the calling thread. It returns a
   * BookInLanguages when a row matches and null when none does, so callers must check for null.
   */
  @Override
  public BookInLanguages getMyBooks(final int id) {
    final String _sql = "select * from book_in_languages where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, so every int value, negatives included, binds
    // exactly.
    _statement.bindLong(_argIndex, id);
    // Throws if the calling thread is inside a suspending transaction, where a blocking query on
    // this thread could deadlock the transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query at once, unlike getAllBooks; the result reflects the table only at this
    // moment and does not update later.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as in getAllBooks; a schema change must be mirrored in both
      // lists, or one method throws while the other works.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBookJildNo = CursorUtil.getColumnIndexOrThrow(_cursor, "book_jild_no");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
      final int _cursorIndexOfWriterId = CursorUtil.getColumnIndexOrThrow(_cursor, "writer_id");
      final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
      final int _cursorIndexOfNormalName = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_name");
      final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "native_name");
      final int _cursorIndexOfRomanName = CursorUtil.getColumnIndexOrThrow(_cursor, "roman_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReadingType = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_type");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
      final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pages");
      final int _cursorIndexOfIsbnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn_number");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_featured");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_upcoming");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "published_date");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
      final int _cursorIndexOfRecommendedBook = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_book");
      final int _cursorIndexOfMuharram = CursorUtil.getColumnIndexOrThrow(_cursor, "muharram");
      final int _cursorIndexOfSafar = CursorUtil.getColumnIndexOrThrow(_cursor, "safar");
      final int _cursorIndexOfRabiAlAwwal = CursorUtil.getColumnIndexOrThrow(_cursor, "rabi_al_awwal");
      final int _cursorIndexOfRabiAlThani = CursorUtil.getColumnIndexOrThrow(_cursor, "rabi_al_thani");
      final int _cursorIndexOfJumadaAlAwwal = CursorUtil.getColumnIndexOrThrow(_cursor, "jumada_al_awwal");
      final int _cursorIndexOfJumadaAlThani = CursorUtil.getColumnIndexOrThrow(_cursor, "jumada_al_thani");
      final int _cursorIndexOfRajab = CursorUtil.getColumnIndexOrThrow(_cursor, "rajab");
      final int _cursorIndexOfShaban = CursorUtil.getColumnIndexOrThrow(_cursor, "shaban");
      final int _cursorIndexOfRamadan = CursorUtil.getColumnIndexOrThrow(_cursor, "ramadan");
      final int _cursorIndexOfShawwal = CursorUtil.getColumnIndexOrThrow(_cursor, "shawwal");
      final int _cursorIndexOfZulQadah = CursorUtil.getColumnIndexOrThrow(_cursor, "zul_qadah");
      final int _cursorIndexOfZulHijjah = CursorUtil.getColumnIndexOrThrow(_cursor, "zul_hijjah");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
      final int _cursorIndexOfReadBookDate = CursorUtil.getColumnIndexOrThrow(_cursor, "read_book_date");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final BookInLanguages _result;
      // Only the first row is mapped. If several rows ever carried the same id, the rest would be
      // ignored, and which one comes first depends on the cursor's order.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // As in getAllBooks, id goes straight into an int with no null check, while all other
        // columns keep SQL NULL as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        }
        final Integer _tmpBookJildNo;
        if (_cursor.isNull(_cursorIndexOfBookJildNo)) {
          _tmpBookJildNo = null;
        } else {
          _tmpBookJildNo = _cursor.getInt(_cursorIndexOfBookJildNo);
        }
        final String _tmpLanguageCode;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguageCode = null;
        } else {
          _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        final Integer _tmpWriterId;
        if (_cursor.isNull(_cursorIndexOfWriterId)) {
          _tmpWriterId = null;
        } else {
          _tmpWriterId = _cursor.getInt(_cursorIndexOfWriterId);
        }
        final Integer _tmpPublisherId;
        if (_cursor.isNull(_cursorIndexOfPublisherId)) {
          _tmpPublisherId = null;
        } else {
          _tmpPublisherId = _cursor.getInt(_cursorIndexOfPublisherId);
        }
        final String _tmpNormalName;
        if (_cursor.isNull(_cursorIndexOfNormalName)) {
          _tmpNormalName = null;
        } else {
          _tmpNormalName = _cursor.getString(_cursorIndexOfNormalName);
        }
        final String _tmpNativeName;
        if (_cursor.isNull(_cursorIndexOfNativeName)) {
          _tmpNativeName = null;
        } else {
          _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
        }
        final String _tmpRomanName;
        if (_cursor.isNull(_cursorIndexOfRomanName)) {
          _tmpRomanName = null;
        } else {
          _tmpRomanName = _cursor.getString(_cursorIndexOfRomanName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpReadingType;
        if (_cursor.isNull(_cursorIndexOfReadingType)) {
          _tmpReadingType = null;
        } else {
          _tmpReadingType = _cursor.getString(_cursorIndexOfReadingType);
        }
        final String _tmpReadCount;
        if (_cursor.isNull(_cursorIndexOfReadCount)) {
          _tmpReadCount = null;
        } else {
          _tmpReadCount = _cursor.getString(_cursorIndexOfReadCount);
        }
        final Integer _tmpTotalPages;
        if (_cursor.isNull(_cursorIndexOfTotalPages)) {
          _tmpTotalPages = null;
        } else {
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
        }
        final String _tmpIsbnNumber;
        if (_cursor.isNull(_cursorIndexOfIsbnNumber)) {
          _tmpIsbnNumber = null;
        } else {
          _tmpIsbnNumber = _cursor.getString(_cursorIndexOfIsbnNumber);
        }
        final String _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
        }
        final String _tmpIsFeatured;
        if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
          _tmpIsFeatured = null;
        } else {
          _tmpIsFeatured = _cursor.getString(_cursorIndexOfIsFeatured);
        }
        final String _tmpIsUpcoming;
        if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
          _tmpIsUpcoming = null;
        } else {
          _tmpIsUpcoming = _cursor.getString(_cursorIndexOfIsUpcoming);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpPublishedDate;
        if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
          _tmpPublishedDate = null;
        } else {
          _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
        }
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpIsEnabled;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _cursor.getString(_cursorIndexOfIsEnabled);
        }
        final String _tmpRecommendedBook;
        if (_cursor.isNull(_cursorIndexOfRecommendedBook)) {
          _tmpRecommendedBook = null;
        } else {
          _tmpRecommendedBook = _cursor.getString(_cursorIndexOfRecommendedBook);
        }
        final String _tmpMuharram;
        if (_cursor.isNull(_cursorIndexOfMuharram)) {
          _tmpMuharram = null;
        } else {
          _tmpMuharram = _cursor.getString(_cursorIndexOfMuharram);
        }
        final String _tmpSafar;
        if (_cursor.isNull(_cursorIndexOfSafar)) {
          _tmpSafar = null;
        } else {
          _tmpSafar = _cursor.getString(_cursorIndexOfSafar);
        }
        final String _tmpRabiAlAwwal;
        if (_cursor.isNull(_cursorIndexOfRabiAlAwwal)) {
          _tmpRabiAlAwwal = null;
        } else {
          _tmpRabiAlAwwal = _cursor.getString(_cursorIndexOfRabiAlAwwal);
        }
        final String _tmpRabiAlThani;
        if (_cursor.isNull(_cursorIndexOfRabiAlThani)) {
          _tmpRabiAlThani = null;
        } else {
          _tmpRabiAlThani = _cursor.getString(_cursorIndexOfRabiAlThani);
        }
        final String _tmpJumadaAlAwwal;
        if (_cursor.isNull(_cursorIndexOfJumadaAlAwwal)) {
          _tmpJumadaAlAwwal = null;
        } else {
          _tmpJumadaAlAwwal = _cursor.getString(_cursorIndexOfJumadaAlAwwal);
        }
        final String _tmpJumadaAlThani;
        if (_cursor.isNull(_cursorIndexOfJumadaAlThani)) {
          _tmpJumadaAlThani = null;
        } else {
          _tmpJumadaAlThani = _cursor.getString(_cursorIndexOfJumadaAlThani);
        }
        final String _tmpRajab;
        if (_cursor.isNull(_cursorIndexOfRajab)) {
          _tmpRajab = null;
        } else {
          _tmpRajab = _cursor.getString(_cursorIndexOfRajab);
        }
        final String _tmpShaban;
        if (_cursor.isNull(_cursorIndexOfShaban)) {
          _tmpShaban = null;
        } else {
          _tmpShaban = _cursor.getString(_cursorIndexOfShaban);
        }
        final String _tmpRamadan;
        if (_cursor.isNull(_cursorIndexOfRamadan)) {
          _tmpRamadan = null;
        } else {
          _tmpRamadan = _cursor.getString(_cursorIndexOfRamadan);
        }
        final String _tmpShawwal;
        if (_cursor.isNull(_cursorIndexOfShawwal)) {
          _tmpShawwal = null;
        } else {
          _tmpShawwal = _cursor.getString(_cursorIndexOfShawwal);
        }
        final String _tmpZulQadah;
        if (_cursor.isNull(_cursorIndexOfZulQadah)) {
          _tmpZulQadah = null;
        } else {
          _tmpZulQadah = _cursor.getString(_cursorIndexOfZulQadah);
        }
        final String _tmpZulHijjah;
        if (_cursor.isNull(_cursorIndexOfZulHijjah)) {
          _tmpZulHijjah = null;
        } else {
          _tmpZulHijjah = _cursor.getString(_cursorIndexOfZulHijjah);
        }
        final String _tmpAppId;
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _tmpAppId = null;
        } else {
          _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        }
        final String _tmpReadBookDate;
        if (_cursor.isNull(_cursorIndexOfReadBookDate)) {
          _tmpReadBookDate = null;
        } else {
          _tmpReadBookDate = _cursor.getString(_cursorIndexOfReadBookDate);
        }
        final Integer _tmpOrderBy;
        if (_cursor.isNull(_cursorIndexOfOrderBy)) {
          _tmpOrderBy = null;
        } else {
          _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        }
        // Same 37-argument call as in getAllBooks, with the same order; both calls must change
        // together when BookInLanguages gains or loses a field.
        _result = new BookInLanguages(_tmpId,_tmpBookId,_tmpBookJildNo,_tmpLanguageCode,_tmpWriterId,_tmpPublisherId,_tmpNormalName,_tmpNativeName,_tmpRomanName,_tmpDescription,_tmpReadingType,_tmpReadCount,_tmpTotalPages,_tmpIsbnNumber,_tmpRating,_tmpIsFeatured,_tmpIsUpcoming,_tmpModifiedDate,_tmpPublishedDate,_tmpCreatedDate,_tmpIsEnabled,_tmpRecommendedBook,_tmpMuharram,_tmpSafar,_tmpRabiAlAwwal,_tmpRabiAlThani,_tmpJumadaAlAwwal,_tmpJumadaAlThani,_tmpRajab,_tmpShaban,_tmpRamadan,_tmpShawwal,_tmpZulQadah,_tmpZulHijjah,_tmpAppId,_tmpReadBookDate,_tmpOrderBy);
      } else {
        // No matching row, for example id 0 when no row has id 0, leaves _result null instead of
        // throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Closed before the statement is released, in finally, so both happen whether mapping
      // succeeds, returns null or throws.
      _cursor.close();
      // Released here rather than in a finalize, because this statement is used once; after
      // release it must not be bound or queried again.
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no type converters are registered for these queries; every column is
   * read directly as int, Integer or String. The list from Collections.emptyList is immutable, so
   * a caller cannot add to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
