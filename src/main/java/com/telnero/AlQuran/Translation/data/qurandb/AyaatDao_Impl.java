/*
 * Reads and updates verse rows of the aayaat table through Room and SQLite, turning cursor rows
 * into aayaatDBEntity, aayatWithSurah and aayatWithDataType objects. Each method binds its
 * arguments to fixed SQL by position, runs the query, and maps columns into constructor arguments.
 * Suspending variants hand that work to CoroutinesRoom.execute and deliver the result through the
 * Continuation. Two list queries also attach each verse's surah row: they collect the distinct
 * surahId values from the cursor, load those surah rows with a batched IN query, then rewind the
 * cursor and build items from the filled map. The only shared state is the database handle and one
 * reusable update statement, which must be acquired and released around each use.
 */
package com.telnero.AlQuran.Translation.data.qurandb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Every query binds its arguments with 1-based indexes in the order the placeholders appear in its
 * SQL text, which is not always the order of the Java parameters. The suspending methods return
 * Object because a Kotlin suspend function, seen from Java, returns either its result or a
 * suspension marker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AyaatDao_Impl implements AyaatDao {
  // Single database handle, set once by the constructor; every query, transaction and the shared
  // update statement go through it.
  private final RoomDatabase __db;

  // Reusable compiled UPDATE used by updateArabicFromAayatTb. acquire lends out the statement and
  // release returns it, so every acquire must be paired with a release or later calls cannot reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateArabicFromAayatTb;

  // Only defines the SQL text here; SharedSQLiteStatement compiles the statement when it is
  // acquired, not in this constructor.
  public AyaatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateArabicFromAayatTb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the new Arabic text and placeholder 2 the verse id, and
        // updateArabicFromAayatTb binds them in that order. If no row has the given ayatId,
        // nothing changes and no error is raised.
        final String _query = "UPDATE aayaat SET arabicText=? WHERE ayatId = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column mapped in this class is read with plain getInt,
  // getLong or getString, so no type converter takes part in any mapping.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Overwrites the arabicText of the one verse row picked by ayatId, using the given string or SQL
  // NULL when arabicScript is null. It blocks the calling thread and runs the write in its own
  // transaction.
  @Override
  public void updateArabicFromAayatTb(final int ayatId, final String arabicScript) {
    // Throws if the caller is inside a suspending Room transaction, because this method blocks and
    // manages its own transaction.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block below gives it back even if the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateArabicFromAayatTb.acquire();
    int _argIndex = 1;
    // A null script is bound as SQL NULL, which clears the column, so bindString is never handed
    // null.
    if (arabicScript == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, arabicScript);
    }
    _argIndex = 2;
    // The int id is widened to long for binding; every int fits in a long, so no overflow can
    // occur here.
    _stmt.bindLong(_argIndex, ayatId);
    // setTransactionSuccessful is reached only when executeUpdateDelete returns normally, so an
    // exception leaves the transaction unmarked and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a caller cannot tell whether the id existed; zero
      // matching rows ends the same way as one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before the statement is released, and both sit in finally, so neither
      // the transaction nor the borrowed statement can leak when the update fails.
      __db.endTransaction();
      __preparedStmtOfUpdateArabicFromAayatTb.release(_stmt);
    }
  }

  // Returns every verse of one surah in ayatNumber order, each paired with its surah row. The
  // verse query and the follow-up surah query run in one transaction. A surahId with no verse rows
  // yields an empty list.
  @Override
  public Object getSurahfromId(final int surahId,
      final Continuation<? super List<aayatWithSurah>> $completion) {
    // Only aayaat columns are selected. The surah row is attached afterwards by the relationship
    // fetch, not by a join, so a verse whose surah row is missing still appears, paired with null.
    final String _sql = "select * from aayaat where surahId = ? order by `ayatNumber` ASC";
    // Takes a pooled query object sized for one bind argument; it is released in the inner finally
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surahId);
    // The signal goes to CoroutinesRoom.execute together with the callable, which ties it to the
    // coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true makes CoroutinesRoom.execute treat the callable as transactional work; the list
    // reaches the caller through $completion.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<aayatWithSurah>>() {
      @Override
      public List<aayatWithSurah> call() throws Exception {
        // The transaction spans both the verse query and the surah query issued by the
        // relationship fetch, so a write cannot land between them and pair verses with surah data
        // from a different state.
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil copy the rows into memory when they do not all fit the
          // cursor's window. That matters here because this cursor is walked twice: once to
          // collect keys and once to build items.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each column position is looked up by name once, before either loop.
            // getColumnIndexOrThrow throws if the column is absent, so a renamed column fails here
            // rather than partway through mapping.
            final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
            final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
            final int _cursorIndexOfWordByWordUrdu = CursorUtil.getColumnIndexOrThrow(_cursor, "wordByWordUrdu");
            final int _cursorIndexOfUrduWithKhazain = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithKhazain");
            final int _cursorIndexOfUrduWithNoorulIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithNoorulIrfan");
            final int _cursorIndexOfUrduWithSiratulJinan = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithSiratulJinan");
            final int _cursorIndexOfUrduKanzulIrfanWithSirat = CursorUtil.getColumnIndexOrThrow(_cursor, "urduKanzulIrfanWithSirat");
            final int _cursorIndexOfUrduKanzulImanHind = CursorUtil.getColumnIndexOrThrow(_cursor, "urdu_kanzul_iman_hind");
            final int _cursorIndexOfHawashiMarfatulQran = CursorUtil.getColumnIndexOrThrow(_cursor, "HawashiMarfatulQran");
            final int _cursorIndexOfEnglishText = CursorUtil.getColumnIndexOrThrow(_cursor, "englishText");
            final int _cursorIndexOfAyatSajdaShafai = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaShafai");
            final int _cursorIndexOfAyatSajdaHanafi = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaHanafi");
            final int _cursorIndexOfSurahRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "surahRuku");
            final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNo");
            final int _cursorIndexOfLine15PageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Line15_PageNo");
            final int _cursorIndexOfLine16PageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Line16_PageNo");
            final int _cursorIndexOfParaRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "paraRuku");
            final int _cursorIndexOfParaPart = CursorUtil.getColumnIndexOrThrow(_cursor, "paraPart");
            final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
            final int _cursorIndexOfManzilNo = CursorUtil.getColumnIndexOrThrow(_cursor, "manzilNo");
            final int _cursorIndexOfAyatVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatVisible");
            // This one index serves both passes: the key-collection loop and the per-row surah
            // lookup read the same column.
            final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfWithoutAerab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutAerab");
            final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
            final int _cursorIndexOfRuba = CursorUtil.getColumnIndexOrThrow(_cursor, "Ruba");
            final int _cursorIndexOfNisf = CursorUtil.getColumnIndexOrThrow(_cursor, "Nisf");
            final int _cursorIndexOfSalasa = CursorUtil.getColumnIndexOrThrow(_cursor, "Salasa");
            final int _cursorIndexOfRukuChange = CursorUtil.getColumnIndexOrThrow(_cursor, "RukuChange");
            final int _cursorIndexOfRukuAyaatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RukuAyaatNo");
            final int _cursorIndexOfAyatSajdaHanafiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaHanafiNo");
            final int _cursorIndexOfUrduDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "urduDownloadLink");
            final int _cursorIndexOfArbiDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "arbiDownloadLink");
            // Maps surahId to its surah row. Keys are first inserted with null values; the
            // relationship fetch then replaces each null with the loaded row, and keys with no
            // surah row keep null.
            final LongSparseArray<surahEntity> _collectionsurahAsSurah = new LongSparseArray<surahEntity>();
            // First pass: put each row's surahId into the map. Repeated ids collapse into one key,
            // so seven verses of surah 2 leave exactly one key, 2.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSurahId);
              _collectionsurahAsSurah.put(_tmpKey, null);
            }
            // Rewinds to before the first row. Without this step the second moveToNext loop would
            // start past the end and the method would return an empty list.
            _cursor.moveToPosition(-1);
            // Loads all distinct surah rows with one IN query, or in chunks when there are more
            // keys than the bind limit, and writes them back into this same map.
            __fetchRelationshipsurahAscomTelneroAlQuranTranslationDataQurandbSurahEntity(_collectionsurahAsSurah);
            // getCount is the verse query's row count, so the list's capacity is set once and it
            // never has to grow during the loop.
            final List<aayatWithSurah> _result = new ArrayList<aayatWithSurah>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final aayatWithSurah _item_1;
              final aayaatDBEntity _tmpAayat;
              final int _tmpAyatId;
              // ayatId and ayatNumber are primitive ints in the entity, so they are read without a
              // NULL check.
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
              final int _tmpAyatNumber;
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
              final Integer _tmpGroupId;
              // Nullable columns are tested with isNull before reading, so SQL NULL reaches the
              // entity as Java null instead of whatever getInt or getString would return for it.
              if (_cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
              }
              final String _tmpArabicText;
              if (_cursor.isNull(_cursorIndexOfArabicText)) {
                _tmpArabicText = null;
              } else {
                _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
              }
              final String _tmpWordByWordUrdu;
              if (_cursor.isNull(_cursorIndexOfWordByWordUrdu)) {
                _tmpWordByWordUrdu = null;
              } else {
                _tmpWordByWordUrdu = _cursor.getString(_cursorIndexOfWordByWordUrdu);
              }
              final String _tmpUrduWithKhazain;
              if (_cursor.isNull(_cursorIndexOfUrduWithKhazain)) {
                _tmpUrduWithKhazain = null;
              } else {
                _tmpUrduWithKhazain = _cursor.getString(_cursorIndexOfUrduWithKhazain);
              }
              final String _tmpUrduWithNoorulIrfan;
              if (_cursor.isNull(_cursorIndexOfUrduWithNoorulIrfan)) {
                _tmpUrduWithNoorulIrfan = null;
              } else {
                _tmpUrduWithNoorulIrfan = _cursor.getString(_cursorIndexOfUrduWithNoorulIrfan);
              }
              final String _tmpUrduWithSiratulJinan;
              if (_cursor.isNull(_cursorIndexOfUrduWithSiratulJinan)) {
                _tmpUrduWithSiratulJinan = null;
              } else {
                _tmpUrduWithSiratulJinan = _cursor.getString(_cursorIndexOfUrduWithSiratulJinan);
              }
              final String _tmpUrduKanzulIrfanWithSirat;
              if (_cursor.isNull(_cursorIndexOfUrduKanzulIrfanWithSirat)) {
                _tmpUrduKanzulIrfanWithSirat = null;
              } else {
                _tmpUrduKanzulIrfanWithSirat = _cursor.getString(_cursorIndexOfUrduKanzulIrfanWithSirat);
              }
              final String _tmpUrduKanzulImanHind;
              if (_cursor.isNull(_cursorIndexOfUrduKanzulImanHind)) {
                _tmpUrduKanzulImanHind = null;
              } else {
                _tmpUrduKanzulImanHind = _cursor.getString(_cursorIndexOfUrduKanzulImanHind);
              }
              final String _tmpHawashiMarfatulQran;
              if (_cursor.isNull(_cursorIndexOfHawashiMarfatulQran)) {
                _tmpHawashiMarfatulQran = null;
              } else {
                _tmpHawashiMarfatulQran = _cursor.getString(_cursorIndexOfHawashiMarfatulQran);
              }
              final String _tmpEnglishText;
              if (_cursor.isNull(_cursorIndexOfEnglishText)) {
                _tmpEnglishText = null;
              } else {
                _tmpEnglishText = _cursor.getString(_cursorIndexOfEnglishText);
              }
              final int _tmpAyatSajdaShafai;
              // Columns held as primitive int are read directly with getInt; a NULL stored in one
              // of them is not detected and arrives as whatever getInt yields for NULL.
              _tmpAyatSajdaShafai = _cursor.getInt(_cursorIndexOfAyatSajdaShafai);
              final int _tmpAyatSajdaHanafi;
              _tmpAyatSajdaHanafi = _cursor.getInt(_cursorIndexOfAyatSajdaHanafi);
              final Integer _tmpSurahRuku;
              if (_cursor.isNull(_cursorIndexOfSurahRuku)) {
                _tmpSurahRuku = null;
              } else {
                _tmpSurahRuku = _cursor.getInt(_cursorIndexOfSurahRuku);
              }
              final int _tmpPageNo;
              _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
              final int _tmpLine15PageNo;
              _tmpLine15PageNo = _cursor.getInt(_cursorIndexOfLine15PageNo);
              final int _tmpLine16PageNo;
              _tmpLine16PageNo = _cursor.getInt(_cursorIndexOfLine16PageNo);
              final Integer _tmpParaRuku;
              if (_cursor.isNull(_cursorIndexOfParaRuku)) {
                _tmpParaRuku = null;
              } else {
                _tmpParaRuku = _cursor.getInt(_cursorIndexOfParaRuku);
              }
              final int _tmpParaPart;
              _tmpParaPart = _cursor.getInt(_cursorIndexOfParaPart);
              final int _tmpParaId;
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
              final int _tmpManzilNo;
              _tmpManzilNo = _cursor.getInt(_cursorIndexOfManzilNo);
              final int _tmpAyatVisible;
              _tmpAyatVisible = _cursor.getInt(_cursorIndexOfAyatVisible);
              final int _tmpSurahId;
              // The verse entity keeps its own copy of surahId, separate from the surah object
              // attached below.
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
              final String _tmpKeywords;
              if (_cursor.isNull(_cursorIndexOfKeywords)) {
                _tmpKeywords = null;
              } else {
                _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
              }
              final String _tmpWithoutAerab;
              if (_cursor.isNull(_cursorIndexOfWithoutAerab)) {
                _tmpWithoutAerab = null;
              } else {
                _tmpWithoutAerab = _cursor.getString(_cursorIndexOfWithoutAerab);
              }
              final String _tmpWithoutArab;
              if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
                _tmpWithoutArab = null;
              } else {
                _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
              }
              final int _tmpRuba;
              _tmpRuba = _cursor.getInt(_cursorIndexOfRuba);
              final int _tmpNisf;
              _tmpNisf = _cursor.getInt(_cursorIndexOfNisf);
              final int _tmpSalasa;
              _tmpSalasa = _cursor.getInt(_cursorIndexOfSalasa);
              final int _tmpRukuChange;
              _tmpRukuChange = _cursor.getInt(_cursorIndexOfRukuChange);
              final Integer _tmpRukuAyaatNo;
              if (_cursor.isNull(_cursorIndexOfRukuAyaatNo)) {
                _tmpRukuAyaatNo = null;
              } else {
                _tmpRukuAyaatNo = _cursor.getInt(_cursorIndexOfRukuAyaatNo);
              }
              final String _tmpAyatSajdaHanafiNo;
              if (_cursor.isNull(_cursorIndexOfAyatSajdaHanafiNo)) {
                _tmpAyatSajdaHanafiNo = null;
              } else {
                _tmpAyatSajdaHanafiNo = _cursor.getString(_cursorIndexOfAyatSajdaHanafiNo);
              }
              final String _tmpUrduDownloadLink;
              if (_cursor.isNull(_cursorIndexOfUrduDownloadLink)) {
                _tmpUrduDownloadLink = null;
              } else {
                _tmpUrduDownloadLink = _cursor.getString(_cursorIndexOfUrduDownloadLink);
              }
              final String _tmpArbiDownloadLink;
              if (_cursor.isNull(_cursorIndexOfArbiDownloadLink)) {
                _tmpArbiDownloadLink = null;
              } else {
                _tmpArbiDownloadLink = _cursor.getString(_cursorIndexOfArbiDownloadLink);
              }
              // All 35 values are passed by position in the constructor's parameter order. Adding
              // a column means updating the index lookups, the reads and this argument list
              // together.
              _tmpAayat = new aayaatDBEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpWordByWordUrdu,_tmpUrduWithKhazain,_tmpUrduWithNoorulIrfan,_tmpUrduWithSiratulJinan,_tmpUrduKanzulIrfanWithSirat,_tmpUrduKanzulImanHind,_tmpHawashiMarfatulQran,_tmpEnglishText,_tmpAyatSajdaShafai,_tmpAyatSajdaHanafi,_tmpSurahRuku,_tmpPageNo,_tmpLine15PageNo,_tmpLine16PageNo,_tmpParaRuku,_tmpParaPart,_tmpParaId,_tmpManzilNo,_tmpAyatVisible,_tmpSurahId,_tmpKeywords,_tmpWithoutAerab,_tmpWithoutArab,_tmpRuba,_tmpNisf,_tmpSalasa,_tmpRukuChange,_tmpRukuAyaatNo,_tmpAyatSajdaHanafiNo,_tmpUrduDownloadLink,_tmpArbiDownloadLink);
              final surahEntity _tmpSurahAsSurah;
              final long _tmpKey_1;
              // The surahId is read again as a long so that it matches the map's key type from the
              // first pass.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfSurahId);
              // Yields the loaded surah, or null when the surah table had no row for this id. All
              // rows of one surah share the same surahEntity instance.
              _tmpSurahAsSurah = _collectionsurahAsSurah.get(_tmpKey_1);
              _item_1 = new aayatWithSurah(_tmpAayat,_tmpSurahAsSurah);
              _result.add(_item_1);
            }
            // Reached only after every row has been mapped; if mapping throws, the transaction
            // ends without being marked successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query object released even when mapping fails, and both
            // happen before the transaction ends.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs after the inner finally, so the cursor is already closed when the transaction
          // ends.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every verse of one para with its surah row, ordered by surah and then by verse number.
  // Example: a para whose verses come from surahs 2 and 3 lists all surah 2 verses first, then
  // surah 3, and the map holds exactly the keys 2 and 3.
  @Override
  public Object getParafromId(final int paraId,
      final Continuation<? super List<aayatWithSurah>> $completion) {
    // The inner join drops any verse whose surahId has no surah row, unlike getSurahfromId. The
    // surah columns it adds to the cursor are not read below; the surah objects come from the
    // relationship fetch instead.
    final String _sql = "select * from aayaat INNER join surah on surah.surahId = aayaat.surahId where paraId = ? order by `surahId`,`ayatNumber` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, paraId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<aayatWithSurah>>() {
      @Override
      public List<aayatWithSurah> call() throws Exception {
        __db.beginTransaction();
        try {
          // The copy flag is true because this cursor is rewound and read a second time below.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
            final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
            final int _cursorIndexOfWordByWordUrdu = CursorUtil.getColumnIndexOrThrow(_cursor, "wordByWordUrdu");
            final int _cursorIndexOfUrduWithKhazain = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithKhazain");
            final int _cursorIndexOfUrduWithNoorulIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithNoorulIrfan");
            final int _cursorIndexOfUrduWithSiratulJinan = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithSiratulJinan");
            final int _cursorIndexOfUrduKanzulIrfanWithSirat = CursorUtil.getColumnIndexOrThrow(_cursor, "urduKanzulIrfanWithSirat");
            final int _cursorIndexOfUrduKanzulImanHind = CursorUtil.getColumnIndexOrThrow(_cursor, "urdu_kanzul_iman_hind");
            final int _cursorIndexOfHawashiMarfatulQran = CursorUtil.getColumnIndexOrThrow(_cursor, "HawashiMarfatulQran");
            final int _cursorIndexOfEnglishText = CursorUtil.getColumnIndexOrThrow(_cursor, "englishText");
            final int _cursorIndexOfAyatSajdaShafai = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaShafai");
            final int _cursorIndexOfAyatSajdaHanafi = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaHanafi");
            final int _cursorIndexOfSurahRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "surahRuku");
            final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNo");
            final int _cursorIndexOfLine15PageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Line15_PageNo");
            final int _cursorIndexOfLine16PageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Line16_PageNo");
            final int _cursorIndexOfParaRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "paraRuku");
            final int _cursorIndexOfParaPart = CursorUtil.getColumnIndexOrThrow(_cursor, "paraPart");
            final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
            final int _cursorIndexOfManzilNo = CursorUtil.getColumnIndexOrThrow(_cursor, "manzilNo");
            final int _cursorIndexOfAyatVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatVisible");
            // Both aayaat and surah contribute a column named surahId, but the join condition
            // makes the two equal, so either index yields the same key.
            final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfWithoutAerab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutAerab");
            final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
            final int _cursorIndexOfRuba = CursorUtil.getColumnIndexOrThrow(_cursor, "Ruba");
            final int _cursorIndexOfNisf = CursorUtil.getColumnIndexOrThrow(_cursor, "Nisf");
            final int _cursorIndexOfSalasa = CursorUtil.getColumnIndexOrThrow(_cursor, "Salasa");
            final int _cursorIndexOfRukuChange = CursorUtil.getColumnIndexOrThrow(_cursor, "RukuChange");
            final int _cursorIndexOfRukuAyaatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RukuAyaatNo");
            final int _cursorIndexOfAyatSajdaHanafiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaHanafiNo");
            final int _cursorIndexOfUrduDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "urduDownloadLink");
            final int _cursorIndexOfArbiDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "arbiDownloadLink");
            // Same key collection as in getSurahfromId: one map entry per distinct surahId among
            // this para's verses.
            final LongSparseArray<surahEntity> _collectionsurahAsSurah = new LongSparseArray<surahEntity>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSurahId);
              _collectionsurahAsSurah.put(_tmpKey, null);
            }
            // Resets the cursor so that the mapping loop starts again from the first joined row.
            _cursor.moveToPosition(-1);
            // Fills the map for this para's surahs before any item is built, since each item reads
            // its surah from the map.
            __fetchRelationshipsurahAscomTelneroAlQuranTranslationDataQurandbSurahEntity(_collectionsurahAsSurah);
            final List<aayatWithSurah> _result = new ArrayList<aayatWithSurah>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final aayatWithSurah _item_1;
              final aayaatDBEntity _tmpAayat;
              final int _tmpAyatId;
              _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
              final int _tmpAyatNumber;
              _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
              final Integer _tmpGroupId;
              if (_cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
              }
              final String _tmpArabicText;
              if (_cursor.isNull(_cursorIndexOfArabicText)) {
                _tmpArabicText = null;
              } else {
                _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
              }
              final String _tmpWordByWordUrdu;
              if (_cursor.isNull(_cursorIndexOfWordByWordUrdu)) {
                _tmpWordByWordUrdu = null;
              } else {
                _tmpWordByWordUrdu = _cursor.getString(_cursorIndexOfWordByWordUrdu);
              }
              final String _tmpUrduWithKhazain;
              if (_cursor.isNull(_cursorIndexOfUrduWithKhazain)) {
                _tmpUrduWithKhazain = null;
              } else {
                _tmpUrduWithKhazain = _cursor.getString(_cursorIndexOfUrduWithKhazain);
              }
              final String _tmpUrduWithNoorulIrfan;
              if (_cursor.isNull(_cursorIndexOfUrduWithNoorulIrfan)) {
                _tmpUrduWithNoorulIrfan = null;
              } else {
                _tmpUrduWithNoorulIrfan = _cursor.getString(_cursorIndexOfUrduWithNoorulIrfan);
              }
              final String _tmpUrduWithSiratulJinan;
              if (_cursor.isNull(_cursorIndexOfUrduWithSiratulJinan)) {
                _tmpUrduWithSiratulJinan = null;
              } else {
                _tmpUrduWithSiratulJinan = _cursor.getString(_cursorIndexOfUrduWithSiratulJinan);
              }
              final String _tmpUrduKanzulIrfanWithSirat;
              if (_cursor.isNull(_cursorIndexOfUrduKanzulIrfanWithSirat)) {
                _tmpUrduKanzulIrfanWithSirat = null;
              } else {
                _tmpUrduKanzulIrfanWithSirat = _cursor.getString(_cursorIndexOfUrduKanzulIrfanWithSirat);
              }
              final String _tmpUrduKanzulImanHind;
              if (_cursor.isNull(_cursorIndexOfUrduKanzulImanHind)) {
                _tmpUrduKanzulImanHind = null;
              } else {
                _tmpUrduKanzulImanHind = _cursor.getString(_cursorIndexOfUrduKanzulImanHind);
              }
              final String _tmpHawashiMarfatulQran;
              if (_cursor.isNull(_cursorIndexOfHawashiMarfatulQran)) {
                _tmpHawashiMarfatulQran = null;
              } else {
                _tmpHawashiMarfatulQran = _cursor.getString(_cursorIndexOfHawashiMarfatulQran);
              }
              final String _tmpEnglishText;
              if (_cursor.isNull(_cursorIndexOfEnglishText)) {
                _tmpEnglishText = null;
              } else {
                _tmpEnglishText = _cursor.getString(_cursorIndexOfEnglishText);
              }
              final int _tmpAyatSajdaShafai;
              _tmpAyatSajdaShafai = _cursor.getInt(_cursorIndexOfAyatSajdaShafai);
              final int _tmpAyatSajdaHanafi;
              _tmpAyatSajdaHanafi = _cursor.getInt(_cursorIndexOfAyatSajdaHanafi);
              final Integer _tmpSurahRuku;
              if (_cursor.isNull(_cursorIndexOfSurahRuku)) {
                _tmpSurahRuku = null;
              } else {
                _tmpSurahRuku = _cursor.getInt(_cursorIndexOfSurahRuku);
              }
              final int _tmpPageNo;
              _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
              final int _tmpLine15PageNo;
              _tmpLine15PageNo = _cursor.getInt(_cursorIndexOfLine15PageNo);
              final int _tmpLine16PageNo;
              _tmpLine16PageNo = _cursor.getInt(_cursorIndexOfLine16PageNo);
              final Integer _tmpParaRuku;
              if (_cursor.isNull(_cursorIndexOfParaRuku)) {
                _tmpParaRuku = null;
              } else {
                _tmpParaRuku = _cursor.getInt(_cursorIndexOfParaRuku);
              }
              final int _tmpParaPart;
              _tmpParaPart = _cursor.getInt(_cursorIndexOfParaPart);
              final int _tmpParaId;
              _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
              final int _tmpManzilNo;
              _tmpManzilNo = _cursor.getInt(_cursorIndexOfManzilNo);
              final int _tmpAyatVisible;
              _tmpAyatVisible = _cursor.getInt(_cursorIndexOfAyatVisible);
              final int _tmpSurahId;
              _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
              final String _tmpKeywords;
              if (_cursor.isNull(_cursorIndexOfKeywords)) {
                _tmpKeywords = null;
              } else {
                _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
              }
              final String _tmpWithoutAerab;
              if (_cursor.isNull(_cursorIndexOfWithoutAerab)) {
                _tmpWithoutAerab = null;
              } else {
                _tmpWithoutAerab = _cursor.getString(_cursorIndexOfWithoutAerab);
              }
              final String _tmpWithoutArab;
              if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
                _tmpWithoutArab = null;
              } else {
                _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
              }
              final int _tmpRuba;
              _tmpRuba = _cursor.getInt(_cursorIndexOfRuba);
              final int _tmpNisf;
              _tmpNisf = _cursor.getInt(_cursorIndexOfNisf);
              final int _tmpSalasa;
              _tmpSalasa = _cursor.getInt(_cursorIndexOfSalasa);
              final int _tmpRukuChange;
              _tmpRukuChange = _cursor.getInt(_cursorIndexOfRukuChange);
              final Integer _tmpRukuAyaatNo;
              if (_cursor.isNull(_cursorIndexOfRukuAyaatNo)) {
                _tmpRukuAyaatNo = null;
              } else {
                _tmpRukuAyaatNo = _cursor.getInt(_cursorIndexOfRukuAyaatNo);
              }
              final String _tmpAyatSajdaHanafiNo;
              if (_cursor.isNull(_cursorIndexOfAyatSajdaHanafiNo)) {
                _tmpAyatSajdaHanafiNo = null;
              } else {
                _tmpAyatSajdaHanafiNo = _cursor.getString(_cursorIndexOfAyatSajdaHanafiNo);
              }
              final String _tmpUrduDownloadLink;
              if (_cursor.isNull(_cursorIndexOfUrduDownloadLink)) {
                _tmpUrduDownloadLink = null;
              } else {
                _tmpUrduDownloadLink = _cursor.getString(_cursorIndexOfUrduDownloadLink);
              }
              final String _tmpArbiDownloadLink;
              if (_cursor.isNull(_cursorIndexOfArbiDownloadLink)) {
                _tmpArbiDownloadLink = null;
              } else {
                _tmpArbiDownloadLink = _cursor.getString(_cursorIndexOfArbiDownloadLink);
              }
              // The verse entity is built from the aayaat columns alone; the joined surah columns
              // never enter it.
              _tmpAayat = new aayaatDBEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpWordByWordUrdu,_tmpUrduWithKhazain,_tmpUrduWithNoorulIrfan,_tmpUrduWithSiratulJinan,_tmpUrduKanzulIrfanWithSirat,_tmpUrduKanzulImanHind,_tmpHawashiMarfatulQran,_tmpEnglishText,_tmpAyatSajdaShafai,_tmpAyatSajdaHanafi,_tmpSurahRuku,_tmpPageNo,_tmpLine15PageNo,_tmpLine16PageNo,_tmpParaRuku,_tmpParaPart,_tmpParaId,_tmpManzilNo,_tmpAyatVisible,_tmpSurahId,_tmpKeywords,_tmpWithoutAerab,_tmpWithoutArab,_tmpRuba,_tmpNisf,_tmpSalasa,_tmpRukuChange,_tmpRukuAyaatNo,_tmpAyatSajdaHanafiNo,_tmpUrduDownloadLink,_tmpArbiDownloadLink);
              final surahEntity _tmpSurahAsSurah;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfSurahId);
              // The join guaranteed a surah row for this key when the verse query ran, and both
              // queries share one transaction, so this lookup finds that row.
              _tmpSurahAsSurah = _collectionsurahAsSurah.get(_tmpKey_1);
              _item_1 = new aayatWithSurah(_tmpAayat,_tmpSurahAsSurah);
              _result.add(_item_1);
            }
            // The read transaction is marked successful only after every joined row has become an
            // item.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking lookup of every verse whose groupId equals the argument. The SQL has no ORDER BY, so
  // the order is not guaranteed. Rows with a NULL groupId never match, because NULL = ? is not
  // true in SQL. No transaction is opened and no surah is attached.
  @Override
  public List<aayaatDBEntity> getAayatFromGroupId(final int groupId) {
    final String _sql = "select * from aayaat where groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // Checked after binding and before querying: calling this blocking method from inside a
    // suspending transaction throws instead of running.
    __db.assertNotSuspendingTransaction();
    // The copy flag is false because this cursor is read in one forward pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
      final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
      final int _cursorIndexOfWordByWordUrdu = CursorUtil.getColumnIndexOrThrow(_cursor, "wordByWordUrdu");
      final int _cursorIndexOfUrduWithKhazain = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithKhazain");
      final int _cursorIndexOfUrduWithNoorulIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithNoorulIrfan");
      final int _cursorIndexOfUrduWithSiratulJinan = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithSiratulJinan");
      final int _cursorIndexOfUrduKanzulIrfanWithSirat = CursorUtil.getColumnIndexOrThrow(_cursor, "urduKanzulIrfanWithSirat");
      final int _cursorIndexOfUrduKanzulImanHind = CursorUtil.getColumnIndexOrThrow(_cursor, "urdu_kanzul_iman_hind");
      final int _cursorIndexOfHawashiMarfatulQran = CursorUtil.getColumnIndexOrThrow(_cursor, "HawashiMarfatulQran");
      final int _cursorIndexOfEnglishText = CursorUtil.getColumnIndexOrThrow(_cursor, "englishText");
      final int _cursorIndexOfAyatSajdaShafai = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaShafai");
      final int _cursorIndexOfAyatSajdaHanafi = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaHanafi");
      final int _cursorIndexOfSurahRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "surahRuku");
      final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNo");
      final int _cursorIndexOfLine15PageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Line15_PageNo");
      final int _cursorIndexOfLine16PageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Line16_PageNo");
      final int _cursorIndexOfParaRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "paraRuku");
      final int _cursorIndexOfParaPart = CursorUtil.getColumnIndexOrThrow(_cursor, "paraPart");
      final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
      final int _cursorIndexOfManzilNo = CursorUtil.getColumnIndexOrThrow(_cursor, "manzilNo");
      final int _cursorIndexOfAyatVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatVisible");
      final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfWithoutAerab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutAerab");
      final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
      final int _cursorIndexOfRuba = CursorUtil.getColumnIndexOrThrow(_cursor, "Ruba");
      final int _cursorIndexOfNisf = CursorUtil.getColumnIndexOrThrow(_cursor, "Nisf");
      final int _cursorIndexOfSalasa = CursorUtil.getColumnIndexOrThrow(_cursor, "Salasa");
      final int _cursorIndexOfRukuChange = CursorUtil.getColumnIndexOrThrow(_cursor, "RukuChange");
      final int _cursorIndexOfRukuAyaatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RukuAyaatNo");
      final int _cursorIndexOfAyatSajdaHanafiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaHanafiNo");
      final int _cursorIndexOfUrduDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "urduDownloadLink");
      final int _cursorIndexOfArbiDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "arbiDownloadLink");
      // When nothing matches, the result is an empty list, never null.
      final List<aayaatDBEntity> _result = new ArrayList<aayaatDBEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final aayaatDBEntity _item;
        final int _tmpAyatId;
        _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
        final int _tmpAyatNumber;
        _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
        final Integer _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        }
        final String _tmpArabicText;
        if (_cursor.isNull(_cursorIndexOfArabicText)) {
          _tmpArabicText = null;
        } else {
          _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
        }
        final String _tmpWordByWordUrdu;
        if (_cursor.isNull(_cursorIndexOfWordByWordUrdu)) {
          _tmpWordByWordUrdu = null;
        } else {
          _tmpWordByWordUrdu = _cursor.getString(_cursorIndexOfWordByWordUrdu);
        }
        final String _tmpUrduWithKhazain;
        if (_cursor.isNull(_cursorIndexOfUrduWithKhazain)) {
          _tmpUrduWithKhazain = null;
        } else {
          _tmpUrduWithKhazain = _cursor.getString(_cursorIndexOfUrduWithKhazain);
        }
        final String _tmpUrduWithNoorulIrfan;
        if (_cursor.isNull(_cursorIndexOfUrduWithNoorulIrfan)) {
          _tmpUrduWithNoorulIrfan = null;
        } else {
          _tmpUrduWithNoorulIrfan = _cursor.getString(_cursorIndexOfUrduWithNoorulIrfan);
        }
        final String _tmpUrduWithSiratulJinan;
        if (_cursor.isNull(_cursorIndexOfUrduWithSiratulJinan)) {
          _tmpUrduWithSiratulJinan = null;
        } else {
          _tmpUrduWithSiratulJinan = _cursor.getString(_cursorIndexOfUrduWithSiratulJinan);
        }
        final String _tmpUrduKanzulIrfanWithSirat;
        if (_cursor.isNull(_cursorIndexOfUrduKanzulIrfanWithSirat)) {
          _tmpUrduKanzulIrfanWithSirat = null;
        } else {
          _tmpUrduKanzulIrfanWithSirat = _cursor.getString(_cursorIndexOfUrduKanzulIrfanWithSirat);
        }
        final String _tmpUrduKanzulImanHind;
        if (_cursor.isNull(_cursorIndexOfUrduKanzulImanHind)) {
          _tmpUrduKanzulImanHind = null;
        } else {
          _tmpUrduKanzulImanHind = _cursor.getString(_cursorIndexOfUrduKanzulImanHind);
        }
        final String _tmpHawashiMarfatulQran;
        if (_cursor.isNull(_cursorIndexOfHawashiMarfatulQran)) {
          _tmpHawashiMarfatulQran = null;
        } else {
          _tmpHawashiMarfatulQran = _cursor.getString(_cursorIndexOfHawashiMarfatulQran);
        }
        final String _tmpEnglishText;
        if (_cursor.isNull(_cursorIndexOfEnglishText)) {
          _tmpEnglishText = null;
        } else {
          _tmpEnglishText = _cursor.getString(_cursorIndexOfEnglishText);
        }
        final int _tmpAyatSajdaShafai;
        _tmpAyatSajdaShafai = _cursor.getInt(_cursorIndexOfAyatSajdaShafai);
        final int _tmpAyatSajdaHanafi;
        _tmpAyatSajdaHanafi = _cursor.getInt(_cursorIndexOfAyatSajdaHanafi);
        final Integer _tmpSurahRuku;
        if (_cursor.isNull(_cursorIndexOfSurahRuku)) {
          _tmpSurahRuku = null;
        } else {
          _tmpSurahRuku = _cursor.getInt(_cursorIndexOfSurahRuku);
        }
        final int _tmpPageNo;
        _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
        final int _tmpLine15PageNo;
        _tmpLine15PageNo = _cursor.getInt(_cursorIndexOfLine15PageNo);
        final int _tmpLine16PageNo;
        _tmpLine16PageNo = _cursor.getInt(_cursorIndexOfLine16PageNo);
        final Integer _tmpParaRuku;
        if (_cursor.isNull(_cursorIndexOfParaRuku)) {
          _tmpParaRuku = null;
        } else {
          _tmpParaRuku = _cursor.getInt(_cursorIndexOfParaRuku);
        }
        final int _tmpParaPart;
        _tmpParaPart = _cursor.getInt(_cursorIndexOfParaPart);
        final int _tmpParaId;
        _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
        final int _tmpManzilNo;
        _tmpManzilNo = _cursor.getInt(_cursorIndexOfManzilNo);
        final int _tmpAyatVisible;
        _tmpAyatVisible = _cursor.getInt(_cursorIndexOfAyatVisible);
        final int _tmpSurahId;
        _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
        final String _tmpKeywords;
        if (_cursor.isNull(_cursorIndexOfKeywords)) {
          _tmpKeywords = null;
        } else {
          _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        }
        final String _tmpWithoutAerab;
        if (_cursor.isNull(_cursorIndexOfWithoutAerab)) {
          _tmpWithoutAerab = null;
        } else {
          _tmpWithoutAerab = _cursor.getString(_cursorIndexOfWithoutAerab);
        }
        final String _tmpWithoutArab;
        if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
          _tmpWithoutArab = null;
        } else {
          _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
        }
        final int _tmpRuba;
        _tmpRuba = _cursor.getInt(_cursorIndexOfRuba);
        final int _tmpNisf;
        _tmpNisf = _cursor.getInt(_cursorIndexOfNisf);
        final int _tmpSalasa;
        _tmpSalasa = _cursor.getInt(_cursorIndexOfSalasa);
        final int _tmpRukuChange;
        _tmpRukuChange = _cursor.getInt(_cursorIndexOfRukuChange);
        final Integer _tmpRukuAyaatNo;
        if (_cursor.isNull(_cursorIndexOfRukuAyaatNo)) {
          _tmpRukuAyaatNo = null;
        } else {
          _tmpRukuAyaatNo = _cursor.getInt(_cursorIndexOfRukuAyaatNo);
        }
        final String _tmpAyatSajdaHanafiNo;
        if (_cursor.isNull(_cursorIndexOfAyatSajdaHanafiNo)) {
          _tmpAyatSajdaHanafiNo = null;
        } else {
          _tmpAyatSajdaHanafiNo = _cursor.getString(_cursorIndexOfAyatSajdaHanafiNo);
        }
        final String _tmpUrduDownloadLink;
        if (_cursor.isNull(_cursorIndexOfUrduDownloadLink)) {
          _tmpUrduDownloadLink = null;
        } else {
          _tmpUrduDownloadLink = _cursor.getString(_cursorIndexOfUrduDownloadLink);
        }
        final String _tmpArbiDownloadLink;
        if (_cursor.isNull(_cursorIndexOfArbiDownloadLink)) {
          _tmpArbiDownloadLink = null;
        } else {
          _tmpArbiDownloadLink = _cursor.getString(_cursorIndexOfArbiDownloadLink);
        }
        // Items are built directly as aayaatDBEntity values. With no relationship to load there is
        // no key pass and no rewind.
        _item = new aayaatDBEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpWordByWordUrdu,_tmpUrduWithKhazain,_tmpUrduWithNoorulIrfan,_tmpUrduWithSiratulJinan,_tmpUrduKanzulIrfanWithSirat,_tmpUrduKanzulImanHind,_tmpHawashiMarfatulQran,_tmpEnglishText,_tmpAyatSajdaShafai,_tmpAyatSajdaHanafi,_tmpSurahRuku,_tmpPageNo,_tmpLine15PageNo,_tmpLine16PageNo,_tmpParaRuku,_tmpParaPart,_tmpParaId,_tmpManzilNo,_tmpAyatVisible,_tmpSurahId,_tmpKeywords,_tmpWithoutAerab,_tmpWithoutArab,_tmpRuba,_tmpNisf,_tmpSalasa,_tmpRukuChange,_tmpRukuAyaatNo,_tmpAyatSajdaHanafiNo,_tmpUrduDownloadLink,_tmpArbiDownloadLink);
        _result.add(_item);
      }
      // The finally block closes the cursor and releases the query before the list reaches the
      // caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending lookup of a single verse by surahId and ayatNumber; no download-link column takes
  // part in the filter. It resumes with null when no row matches.
  @Override
  public Object getAayatFromDownloadLink(final int surahid, final int ayatnumber,
      final Continuation<? super aayaatDBEntity> $completion) {
    final String _sql = "select * from aayaat where surahId = ? and ayatNumber = ?";
    // Two bind slots: surahid fills placeholder 1 and ayatnumber fills placeholder 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surahid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ayatnumber);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this single read runs without a transaction, so the callable opens none.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<aayaatDBEntity>() {
      @Override
      public aayaatDBEntity call() throws Exception {
        // Only one row is read, and there is no relationship, so the cursor is neither rewound nor
        // copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAyatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatId");
          final int _cursorIndexOfAyatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatNumber");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfArabicText = CursorUtil.getColumnIndexOrThrow(_cursor, "arabicText");
          final int _cursorIndexOfWordByWordUrdu = CursorUtil.getColumnIndexOrThrow(_cursor, "wordByWordUrdu");
          final int _cursorIndexOfUrduWithKhazain = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithKhazain");
          final int _cursorIndexOfUrduWithNoorulIrfan = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithNoorulIrfan");
          final int _cursorIndexOfUrduWithSiratulJinan = CursorUtil.getColumnIndexOrThrow(_cursor, "urduWithSiratulJinan");
          final int _cursorIndexOfUrduKanzulIrfanWithSirat = CursorUtil.getColumnIndexOrThrow(_cursor, "urduKanzulIrfanWithSirat");
          final int _cursorIndexOfUrduKanzulImanHind = CursorUtil.getColumnIndexOrThrow(_cursor, "urdu_kanzul_iman_hind");
          final int _cursorIndexOfHawashiMarfatulQran = CursorUtil.getColumnIndexOrThrow(_cursor, "HawashiMarfatulQran");
          final int _cursorIndexOfEnglishText = CursorUtil.getColumnIndexOrThrow(_cursor, "englishText");
          final int _cursorIndexOfAyatSajdaShafai = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaShafai");
          final int _cursorIndexOfAyatSajdaHanafi = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaHanafi");
          final int _cursorIndexOfSurahRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "surahRuku");
          final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNo");
          final int _cursorIndexOfLine15PageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Line15_PageNo");
          final int _cursorIndexOfLine16PageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Line16_PageNo");
          final int _cursorIndexOfParaRuku = CursorUtil.getColumnIndexOrThrow(_cursor, "paraRuku");
          final int _cursorIndexOfParaPart = CursorUtil.getColumnIndexOrThrow(_cursor, "paraPart");
          final int _cursorIndexOfParaId = CursorUtil.getColumnIndexOrThrow(_cursor, "paraId");
          final int _cursorIndexOfManzilNo = CursorUtil.getColumnIndexOrThrow(_cursor, "manzilNo");
          final int _cursorIndexOfAyatVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatVisible");
          final int _cursorIndexOfSurahId = CursorUtil.getColumnIndexOrThrow(_cursor, "surahId");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfWithoutAerab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutAerab");
          final int _cursorIndexOfWithoutArab = CursorUtil.getColumnIndexOrThrow(_cursor, "withoutArab");
          final int _cursorIndexOfRuba = CursorUtil.getColumnIndexOrThrow(_cursor, "Ruba");
          final int _cursorIndexOfNisf = CursorUtil.getColumnIndexOrThrow(_cursor, "Nisf");
          final int _cursorIndexOfSalasa = CursorUtil.getColumnIndexOrThrow(_cursor, "Salasa");
          final int _cursorIndexOfRukuChange = CursorUtil.getColumnIndexOrThrow(_cursor, "RukuChange");
          final int _cursorIndexOfRukuAyaatNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RukuAyaatNo");
          final int _cursorIndexOfAyatSajdaHanafiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayatSajdaHanafiNo");
          final int _cursorIndexOfUrduDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "urduDownloadLink");
          final int _cursorIndexOfArbiDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "arbiDownloadLink");
          final aayaatDBEntity _result;
          // Only the first row is read. If several rows share this surahId and ayatNumber, SQLite
          // decides which comes first, because the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final int _tmpAyatId;
            _tmpAyatId = _cursor.getInt(_cursorIndexOfAyatId);
            final int _tmpAyatNumber;
            _tmpAyatNumber = _cursor.getInt(_cursorIndexOfAyatNumber);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final String _tmpArabicText;
            if (_cursor.isNull(_cursorIndexOfArabicText)) {
              _tmpArabicText = null;
            } else {
              _tmpArabicText = _cursor.getString(_cursorIndexOfArabicText);
            }
            final String _tmpWordByWordUrdu;
            if (_cursor.isNull(_cursorIndexOfWordByWordUrdu)) {
              _tmpWordByWordUrdu = null;
            } else {
              _tmpWordByWordUrdu = _cursor.getString(_cursorIndexOfWordByWordUrdu);
            }
            final String _tmpUrduWithKhazain;
            if (_cursor.isNull(_cursorIndexOfUrduWithKhazain)) {
              _tmpUrduWithKhazain = null;
            } else {
              _tmpUrduWithKhazain = _cursor.getString(_cursorIndexOfUrduWithKhazain);
            }
            final String _tmpUrduWithNoorulIrfan;
            if (_cursor.isNull(_cursorIndexOfUrduWithNoorulIrfan)) {
              _tmpUrduWithNoorulIrfan = null;
            } else {
              _tmpUrduWithNoorulIrfan = _cursor.getString(_cursorIndexOfUrduWithNoorulIrfan);
            }
            final String _tmpUrduWithSiratulJinan;
            if (_cursor.isNull(_cursorIndexOfUrduWithSiratulJinan)) {
              _tmpUrduWithSiratulJinan = null;
            } else {
              _tmpUrduWithSiratulJinan = _cursor.getString(_cursorIndexOfUrduWithSiratulJinan);
            }
            final String _tmpUrduKanzulIrfanWithSirat;
            if (_cursor.isNull(_cursorIndexOfUrduKanzulIrfanWithSirat)) {
              _tmpUrduKanzulIrfanWithSirat = null;
            } else {
              _tmpUrduKanzulIrfanWithSirat = _cursor.getString(_cursorIndexOfUrduKanzulIrfanWithSirat);
            }
            final String _tmpUrduKanzulImanHind;
            if (_cursor.isNull(_cursorIndexOfUrduKanzulImanHind)) {
              _tmpUrduKanzulImanHind = null;
            } else {
              _tmpUrduKanzulImanHind = _cursor.getString(_cursorIndexOfUrduKanzulImanHind);
            }
            final String _tmpHawashiMarfatulQran;
            if (_cursor.isNull(_cursorIndexOfHawashiMarfatulQran)) {
              _tmpHawashiMarfatulQran = null;
            } else {
              _tmpHawashiMarfatulQran = _cursor.getString(_cursorIndexOfHawashiMarfatulQran);
            }
            final String _tmpEnglishText;
            if (_cursor.isNull(_cursorIndexOfEnglishText)) {
              _tmpEnglishText = null;
            } else {
              _tmpEnglishText = _cursor.getString(_cursorIndexOfEnglishText);
            }
            final int _tmpAyatSajdaShafai;
            _tmpAyatSajdaShafai = _cursor.getInt(_cursorIndexOfAyatSajdaShafai);
            final int _tmpAyatSajdaHanafi;
            _tmpAyatSajdaHanafi = _cursor.getInt(_cursorIndexOfAyatSajdaHanafi);
            final Integer _tmpSurahRuku;
            if (_cursor.isNull(_cursorIndexOfSurahRuku)) {
              _tmpSurahRuku = null;
            } else {
              _tmpSurahRuku = _cursor.getInt(_cursorIndexOfSurahRuku);
            }
            final int _tmpPageNo;
            _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
            final int _tmpLine15PageNo;
            _tmpLine15PageNo = _cursor.getInt(_cursorIndexOfLine15PageNo);
            final int _tmpLine16PageNo;
            _tmpLine16PageNo = _cursor.getInt(_cursorIndexOfLine16PageNo);
            final Integer _tmpParaRuku;
            if (_cursor.isNull(_cursorIndexOfParaRuku)) {
              _tmpParaRuku = null;
            } else {
              _tmpParaRuku = _cursor.getInt(_cursorIndexOfParaRuku);
            }
            final int _tmpParaPart;
            _tmpParaPart = _cursor.getInt(_cursorIndexOfParaPart);
            final int _tmpParaId;
            _tmpParaId = _cursor.getInt(_cursorIndexOfParaId);
            final int _tmpManzilNo;
            _tmpManzilNo = _cursor.getInt(_cursorIndexOfManzilNo);
            final int _tmpAyatVisible;
            _tmpAyatVisible = _cursor.getInt(_cursorIndexOfAyatVisible);
            final int _tmpSurahId;
            _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
            final String _tmpKeywords;
            if (_cursor.isNull(_cursorIndexOfKeywords)) {
              _tmpKeywords = null;
            } else {
              _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            }
            final String _tmpWithoutAerab;
            if (_cursor.isNull(_cursorIndexOfWithoutAerab)) {
              _tmpWithoutAerab = null;
            } else {
              _tmpWithoutAerab = _cursor.getString(_cursorIndexOfWithoutAerab);
            }
            final String _tmpWithoutArab;
            if (_cursor.isNull(_cursorIndexOfWithoutArab)) {
              _tmpWithoutArab = null;
            } else {
              _tmpWithoutArab = _cursor.getString(_cursorIndexOfWithoutArab);
            }
            final int _tmpRuba;
            _tmpRuba = _cursor.getInt(_cursorIndexOfRuba);
            final int _tmpNisf;
            _tmpNisf = _cursor.getInt(_cursorIndexOfNisf);
            final int _tmpSalasa;
            _tmpSalasa = _cursor.getInt(_cursorIndexOfSalasa);
            final int _tmpRukuChange;
            _tmpRukuChange = _cursor.getInt(_cursorIndexOfRukuChange);
            final Integer _tmpRukuAyaatNo;
            if (_cursor.isNull(_cursorIndexOfRukuAyaatNo)) {
              _tmpRukuAyaatNo = null;
            } else {
              _tmpRukuAyaatNo = _cursor.getInt(_cursorIndexOfRukuAyaatNo);
            }
            final String _tmpAyatSajdaHanafiNo;
            if (_cursor.isNull(_cursorIndexOfAyatSajdaHanafiNo)) {
              _tmpAyatSajdaHanafiNo = null;
            } else {
              _tmpAyatSajdaHanafiNo = _cursor.getString(_cursorIndexOfAyatSajdaHanafiNo);
            }
            final String _tmpUrduDownloadLink;
            if (_cursor.isNull(_cursorIndexOfUrduDownloadLink)) {
              _tmpUrduDownloadLink = null;
            } else {
              _tmpUrduDownloadLink = _cursor.getString(_cursorIndexOfUrduDownloadLink);
            }
            final String _tmpArbiDownloadLink;
            if (_cursor.isNull(_cursorIndexOfArbiDownloadLink)) {
              _tmpArbiDownloadLink = null;
            } else {
              _tmpArbiDownloadLink = _cursor.getString(_cursorIndexOfArbiDownloadLink);
            }
            _result = new aayaatDBEntity(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpWordByWordUrdu,_tmpUrduWithKhazain,_tmpUrduWithNoorulIrfan,_tmpUrduWithSiratulJinan,_tmpUrduKanzulIrfanWithSirat,_tmpUrduKanzulImanHind,_tmpHawashiMarfatulQran,_tmpEnglishText,_tmpAyatSajdaShafai,_tmpAyatSajdaHanafi,_tmpSurahRuku,_tmpPageNo,_tmpLine15PageNo,_tmpLine16PageNo,_tmpParaRuku,_tmpParaPart,_tmpParaId,_tmpManzilNo,_tmpAyatVisible,_tmpSurahId,_tmpKeywords,_tmpWithoutAerab,_tmpWithoutArab,_tmpRuba,_tmpNisf,_tmpSalasa,_tmpRukuChange,_tmpRukuAyaatNo,_tmpAyatSajdaHanafiNo,_tmpUrduDownloadLink,_tmpArbiDownloadLink);
          } else {
            // With no matching row, the continuation resumes with null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the verses of one ruku in one surah, skipping ayatNumber 0 and any row whose arabicText
  // is NULL, since count(column) ignores NULLs. Example: rows numbered 0 to 7, all with text, give
  // 7.
  @Override
  public Object getRukuInSingleAaayat(final int rukuId, final int surahid,
      final Continuation<? super Integer> $completion) {
    // rukuId binds to placeholder 1 (surahRuku) and surahid to placeholder 2 (surahId), following
    // the order of the SQL.
    final String _sql = "select count(arabicText) as totalAyat from aayaat where surahRuku = ? and surahId = ? and ayatNumber != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rukuId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, surahid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // An aggregate without GROUP BY returns exactly one row even when nothing matches, so an
        // empty ruku yields 0 rather than null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Column 0 is the only column, the totalAyat count.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the same rows as getRukuInSingleAaayat but with count(*), so verses with NULL
  // arabicText are included too; the two results differ only when such rows exist. Here surahid
  // binds first and surahRuku second, the reverse of that method's order.
  @Override
  public Object getRukuCountForEveryRuku(final int surahid, final int surahRuku,
      final Continuation<? super Integer> $completion) {
    // The filters match the previous query: one surah, one ruku, and ayatNumber 0 excluded.
    final String _sql = "select count(*)as count from aayaat where aayaat.surahId = ?  and aayaat.surahRuku =  ? and aayaat.ayatNumber !=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surahid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, surahRuku);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Same one-row aggregate read as above: a missing row or a NULL value would produce
          // null, and an empty match produces 0.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Joins each verse of one surah and group with its translation rows of one trans_type and maps
  // the columns directly into aayatWithDataType. A verse with no translation row of that type is
  // dropped by the inner join; one with several such rows appears once per row.
  @Override
  public Object getAayatByGroupId(final int surahId, final int translationId, final int groupid,
      final Continuation<? super List<aayatWithDataType>> $completion) {
    // Unlike the other translation queries, groupId is taken here from the verse row (a.groupId).
    // That column is also the filter, so every returned item carries the requested group.
    final String _sql = "select a.ayatId,a.ayatNumber,a.groupId,a.arabicText,a.englishText,a.surahRuku,a.paraId,a.ayatVisible,a.surahId,a.RukuChange,a.ayatSajdaHanafi,a.ayatSajdaHanafiNo,t.language_code,t.trans_type,t.translation,t.enable from aayaat  a inner join translation t on t.ayatId = a.ayatId  where a.surahId = ? and a.groupId =?   and t.trans_type = ?   ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bind order follows the placeholders in the SQL: surahId, then groupid, then translationId,
    // which differs from the parameter order (surahId, translationId, groupid).
    _statement.bindLong(_argIndex, surahId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, translationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true makes the read run as a transaction, marked successful once the list is built.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<aayatWithDataType>>() {
      @Override
      public List<aayatWithDataType> call() throws Exception {
        __db.beginTransaction();
        try {
          // No relationship is loaded, so the cursor is read once and the copy flag is false.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<aayatWithDataType> _result = new ArrayList<aayatWithDataType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final aayatWithDataType _item;
              final int _tmpAyatId;
              // Columns are read by position, 0 to 15, in the order of the select list. Changing
              // that list shifts every index below and must be mirrored here.
              _tmpAyatId = _cursor.getInt(0);
              final int _tmpAyatNumber;
              _tmpAyatNumber = _cursor.getInt(1);
              final Integer _tmpGroupId;
              if (_cursor.isNull(2)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(2);
              }
              final String _tmpArabicText;
              if (_cursor.isNull(3)) {
                _tmpArabicText = null;
              } else {
                _tmpArabicText = _cursor.getString(3);
              }
              final String _tmpEnglishText;
              if (_cursor.isNull(4)) {
                _tmpEnglishText = null;
              } else {
                _tmpEnglishText = _cursor.getString(4);
              }
              final Integer _tmpRukuAyaatNo;
              if (_cursor.isNull(5)) {
                _tmpRukuAyaatNo = null;
              } else {
                _tmpRukuAyaatNo = _cursor.getInt(5);
              }
              final int _tmpParaId;
              _tmpParaId = _cursor.getInt(6);
              final int _tmpAyatVisible;
              _tmpAyatVisible = _cursor.getInt(7);
              final int _tmpSurahId;
              _tmpSurahId = _cursor.getInt(8);
              final int _tmpRukuChange;
              _tmpRukuChange = _cursor.getInt(9);
              final Integer _tmpAyatSajdaHanafiNo;
              if (_cursor.isNull(10)) {
                _tmpAyatSajdaHanafiNo = null;
              } else {
                _tmpAyatSajdaHanafiNo = _cursor.getInt(10);
              }
              final String _tmpLine15PageNo;
              if (_cursor.isNull(11)) {
                _tmpLine15PageNo = null;
              } else {
                _tmpLine15PageNo = _cursor.getString(11);
              }
              final String _tmpLanguage_code;
              if (_cursor.isNull(12)) {
                _tmpLanguage_code = null;
              } else {
                _tmpLanguage_code = _cursor.getString(12);
              }
              final String _tmpTrans_type;
              if (_cursor.isNull(13)) {
                _tmpTrans_type = null;
              } else {
                _tmpTrans_type = _cursor.getString(13);
              }
              final String _tmpTranslation;
              if (_cursor.isNull(14)) {
                _tmpTranslation = null;
              } else {
                _tmpTranslation = _cursor.getString(14);
              }
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(15);
              // The 15th constructor argument is null in every query of this class, and the 18th
              // is null here; only the tafseer queries fill the 18th, from column 16.
              _item = new aayatWithDataType(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpEnglishText,_tmpRukuAyaatNo,_tmpParaId,_tmpAyatVisible,_tmpSurahId,_tmpRukuChange,_tmpLanguage_code,_tmpTrans_type,_tmpTranslation,_tmpEnable,null,_tmpLine15PageNo,_tmpAyatSajdaHanafiNo,null);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Looks up one verse number of one surah together with its translation rows of one trans_type.
  // The result is a list because the join yields one row per matching translation row.
  @Override
  public Object getAayatByAayatNumber(final int surahid, final int translationId,
      final String fromayatNumberGlobal,
      final Continuation<? super List<aayatWithDataType>> $completion) {
    // Here groupId comes from the translation row (t.groupId), not from the verse. Apart from
    // that, the select list matches getAayatByGroupId column for column.
    final String _sql = "select  a.ayatId,a.ayatNumber,t.groupId,a.arabicText,a.englishText,a.surahRuku,a.paraId,a.ayatVisible,a.surahId,a.RukuChange,a.ayatSajdaHanafi,a.ayatSajdaHanafiNo, t.language_code,t.trans_type,t.translation,t.enable  from aayaat  a inner join translation t on t.ayatId = a.ayatId  where a.surahId = ? and a.ayatNumber =?   and t.trans_type = ?   ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surahid);
    _argIndex = 2;
    // A null verse number binds SQL NULL, and a.ayatNumber = NULL is never true, so the result is
    // then an empty list. Otherwise the number is bound as text.
    if (fromayatNumberGlobal == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromayatNumberGlobal);
    }
    _argIndex = 3;
    // translationId fills the trans_type placeholder, which is third in the SQL although it is the
    // second parameter.
    _statement.bindLong(_argIndex, translationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<aayatWithDataType>>() {
      @Override
      public List<aayatWithDataType> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<aayatWithDataType> _result = new ArrayList<aayatWithDataType>(_cursor.getCount());
            // Each row is mapped with the same 16-position layout used in getAayatByGroupId, since
            // the two select lists line up.
            while (_cursor.moveToNext()) {
              final aayatWithDataType _item;
              final int _tmpAyatId;
              _tmpAyatId = _cursor.getInt(0);
              final int _tmpAyatNumber;
              _tmpAyatNumber = _cursor.getInt(1);
              final Integer _tmpGroupId;
              if (_cursor.isNull(2)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(2);
              }
              final String _tmpArabicText;
              if (_cursor.isNull(3)) {
                _tmpArabicText = null;
              } else {
                _tmpArabicText = _cursor.getString(3);
              }
              final String _tmpEnglishText;
              if (_cursor.isNull(4)) {
                _tmpEnglishText = null;
              } else {
                _tmpEnglishText = _cursor.getString(4);
              }
              final Integer _tmpRukuAyaatNo;
              if (_cursor.isNull(5)) {
                _tmpRukuAyaatNo = null;
              } else {
                _tmpRukuAyaatNo = _cursor.getInt(5);
              }
              final int _tmpParaId;
              _tmpParaId = _cursor.getInt(6);
              final int _tmpAyatVisible;
              _tmpAyatVisible = _cursor.getInt(7);
              final int _tmpSurahId;
              _tmpSurahId = _cursor.getInt(8);
              final int _tmpRukuChange;
              _tmpRukuChange = _cursor.getInt(9);
              final Integer _tmpAyatSajdaHanafiNo;
              if (_cursor.isNull(10)) {
                _tmpAyatSajdaHanafiNo = null;
              } else {
                _tmpAyatSajdaHanafiNo = _cursor.getInt(10);
              }
              final String _tmpLine15PageNo;
              if (_cursor.isNull(11)) {
                _tmpLine15PageNo = null;
              } else {
                _tmpLine15PageNo = _cursor.getString(11);
              }
              final String _tmpLanguage_code;
              if (_cursor.isNull(12)) {
                _tmpLanguage_code = null;
              } else {
                _tmpLanguage_code = _cursor.getString(12);
              }
              final String _tmpTrans_type;
              if (_cursor.isNull(13)) {
                _tmpTrans_type = null;
              } else {
                _tmpTrans_type = _cursor.getString(13);
              }
              final String _tmpTranslation;
              if (_cursor.isNull(14)) {
                _tmpTranslation = null;
              } else {
                _tmpTranslation = _cursor.getString(14);
              }
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(15);
              // Same argument layout as the group query: the 15th and 18th slots are null, so no
              // tafseer value is carried.
              _item = new aayatWithDataType(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpEnglishText,_tmpRukuAyaatNo,_tmpParaId,_tmpAyatVisible,_tmpSurahId,_tmpRukuChange,_tmpLanguage_code,_tmpTrans_type,_tmpTranslation,_tmpEnable,null,_tmpLine15PageNo,_tmpAyatSajdaHanafiNo,null);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns all verses of one surah joined with their translation rows of one trans_type, in
  // ascending verse-number order. Example: a trans_type with one row per verse gives one item per
  // verse, and a verse lacking that translation is omitted.
  @Override
  public Object getAayatWithTranslation(final int surahId, final int translationId,
      final Continuation<? super List<aayatWithDataType>> $completion) {
    // Ordering by a.ayatNumber alone is enough here because every row has the same surahId.
    final String _sql = "select a.ayatId,a.ayatNumber,t.groupId,a.arabicText,a.englishText,a.surahRuku,a.paraId,a.ayatVisible,a.surahId,a.RukuChange,a.ayatSajdaHanafi,a.ayatSajdaHanafiNo,t.language_code,t.trans_type,t.translation,t.enable  from aayaat a inner join translation t on a.ayatId = t.ayatId  where a.surahId = ?  and t.trans_type = ?  order by a.ayatNumber ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Parameter order and placeholder order agree here: surahId first, then translationId for
    // trans_type.
    _statement.bindLong(_argIndex, surahId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, translationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<aayatWithDataType>>() {
      @Override
      public List<aayatWithDataType> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // The capacity is the joined row count, which can be larger than the surah's verse
            // count when a verse has several translation rows of this type.
            final List<aayatWithDataType> _result = new ArrayList<aayatWithDataType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final aayatWithDataType _item;
              final int _tmpAyatId;
              _tmpAyatId = _cursor.getInt(0);
              final int _tmpAyatNumber;
              _tmpAyatNumber = _cursor.getInt(1);
              final Integer _tmpGroupId;
              if (_cursor.isNull(2)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(2);
              }
              final String _tmpArabicText;
              if (_cursor.isNull(3)) {
                _tmpArabicText = null;
              } else {
                _tmpArabicText = _cursor.getString(3);
              }
              final String _tmpEnglishText;
              if (_cursor.isNull(4)) {
                _tmpEnglishText = null;
              } else {
                _tmpEnglishText = _cursor.getString(4);
              }
              final Integer _tmpRukuAyaatNo;
              if (_cursor.isNull(5)) {
                _tmpRukuAyaatNo = null;
              } else {
                _tmpRukuAyaatNo = _cursor.getInt(5);
              }
              final int _tmpParaId;
              _tmpParaId = _cursor.getInt(6);
              final int _tmpAyatVisible;
              _tmpAyatVisible = _cursor.getInt(7);
              final int _tmpSurahId;
              _tmpSurahId = _cursor.getInt(8);
              final int _tmpRukuChange;
              _tmpRukuChange = _cursor.getInt(9);
              final Integer _tmpAyatSajdaHanafiNo;
              if (_cursor.isNull(10)) {
                _tmpAyatSajdaHanafiNo = null;
              } else {
                _tmpAyatSajdaHanafiNo = _cursor.getInt(10);
              }
              final String _tmpLine15PageNo;
              if (_cursor.isNull(11)) {
                _tmpLine15PageNo = null;
              } else {
                _tmpLine15PageNo = _cursor.getString(11);
              }
              final String _tmpLanguage_code;
              if (_cursor.isNull(12)) {
                _tmpLanguage_code = null;
              } else {
                _tmpLanguage_code = _cursor.getString(12);
              }
              final String _tmpTrans_type;
              if (_cursor.isNull(13)) {
                _tmpTrans_type = null;
              } else {
                _tmpTrans_type = _cursor.getString(13);
              }
              final String _tmpTranslation;
              if (_cursor.isNull(14)) {
                _tmpTranslation = null;
              } else {
                _tmpTranslation = _cursor.getString(14);
              }
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(15);
              // Items are appended in cursor order, so the list keeps the ascending ayatNumber
              // order set by the SQL.
              _item = new aayatWithDataType(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpEnglishText,_tmpRukuAyaatNo,_tmpParaId,_tmpAyatVisible,_tmpSurahId,_tmpRukuChange,_tmpLanguage_code,_tmpTrans_type,_tmpTranslation,_tmpEnable,null,_tmpLine15PageNo,_tmpAyatSajdaHanafiNo,null);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAayatWithTranslationForEnglish(final int surahId, final int translationId,
      final int tafseertypeId, final Continuation<? super List<aayatWithDataType>> $completion) {
    // The tafseertypeId test sits in the ON clause of the LEFT OUTER JOIN, not in WHERE, so verses
    // without a tafseer of that type are kept with a NULL tafseer column. GROUP BY t.ayatId then
    // folds the extra rows a verse gets from several matching tafseer or translation rows.
    // Example: two type-3 tafseer rows for one verse give two joined rows but one item.
    final String _sql = "select a.ayatId,a.ayatNumber,t.groupId,a.arabicText,a.englishText,a.surahRuku,a.paraId,a.ayatVisible,a.surahId,a.RukuChange,a.ayatSajdaHanafi,a.ayatSajdaHanafiNo,t.language_code,t.trans_type,t.translation,t.enable,tafseer.tafseertypeId as tafseerAyatId from aayaat a inner join translation t on a.ayatId = t.ayatId LEFT  OUTER JOIN  tafseer  on tafseer.ayatId = t.ayatId AND tafseer.tafseertypeId = ? where a.surahId = ?  and t.trans_type = ?  group by t.ayatId order by a.ayatNumber ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // tafseertypeId binds first because its placeholder, in the ON clause, comes before the WHERE
    // placeholders; surahId and translationId follow.
    _statement.bindLong(_argIndex, tafseertypeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, surahId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, translationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<aayatWithDataType>>() {
      @Override
      public List<aayatWithDataType> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // After GROUP BY there is one row per t.ayatId, so the list holds each translated
            // verse once.
            final List<aayatWithDataType> _result = new ArrayList<aayatWithDataType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final aayatWithDataType _item;
              final int _tmpAyatId;
              _tmpAyatId = _cursor.getInt(0);
              final int _tmpAyatNumber;
              _tmpAyatNumber = _cursor.getInt(1);
              final Integer _tmpGroupId;
              if (_cursor.isNull(2)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(2);
              }
              final String _tmpArabicText;
              if (_cursor.isNull(3)) {
                _tmpArabicText = null;
              } else {
                _tmpArabicText = _cursor.getString(3);
              }
              final String _tmpEnglishText;
              if (_cursor.isNull(4)) {
                _tmpEnglishText = null;
              } else {
                _tmpEnglishText = _cursor.getString(4);
              }
              final Integer _tmpRukuAyaatNo;
              if (_cursor.isNull(5)) {
                _tmpRukuAyaatNo = null;
              } else {
                _tmpRukuAyaatNo = _cursor.getInt(5);
              }
              final int _tmpParaId;
              _tmpParaId = _cursor.getInt(6);
              final int _tmpAyatVisible;
              _tmpAyatVisible = _cursor.getInt(7);
              final int _tmpSurahId;
              _tmpSurahId = _cursor.getInt(8);
              final int _tmpRukuChange;
              _tmpRukuChange = _cursor.getInt(9);
              final Integer _tmpAyatSajdaHanafiNo;
              if (_cursor.isNull(10)) {
                _tmpAyatSajdaHanafiNo = null;
              } else {
                _tmpAyatSajdaHanafiNo = _cursor.getInt(10);
              }
              final String _tmpLine15PageNo;
              if (_cursor.isNull(11)) {
                _tmpLine15PageNo = null;
              } else {
                _tmpLine15PageNo = _cursor.getString(11);
              }
              final String _tmpLanguage_code;
              if (_cursor.isNull(12)) {
                _tmpLanguage_code = null;
              } else {
                _tmpLanguage_code = _cursor.getString(12);
              }
              final String _tmpTrans_type;
              if (_cursor.isNull(13)) {
                _tmpTrans_type = null;
              } else {
                _tmpTrans_type = _cursor.getString(13);
              }
              final String _tmpTranslation;
              if (_cursor.isNull(14)) {
                _tmpTranslation = null;
              } else {
                _tmpTranslation = _cursor.getString(14);
              }
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(15);
              // Column 16 is tafseer.tafseertypeId under the alias tafseerAyatId. It holds the
              // requested type when the verse has such a tafseer row and is NULL otherwise, and it
              // is read as text with getString.
              final String _tmpTafseerAyatId;
              if (_cursor.isNull(16)) {
                _tmpTafseerAyatId = null;
              } else {
                _tmpTafseerAyatId = _cursor.getString(16);
              }
              // Unlike the plain translation queries, the last constructor argument carries the
              // tafseer value instead of null.
              _item = new aayatWithDataType(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpEnglishText,_tmpRukuAyaatNo,_tmpParaId,_tmpAyatVisible,_tmpSurahId,_tmpRukuChange,_tmpLanguage_code,_tmpTrans_type,_tmpTranslation,_tmpEnable,null,_tmpLine15PageNo,_tmpAyatSajdaHanafiNo,_tmpTafseerAyatId);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Para version of getAayatWithTranslation: the verses of one para joined with one trans_type,
  // ordered by surah and then by verse number.
  @Override
  public Object getParaAayatWithTranslation(final int paraId, final int translationId,
      final Continuation<? super List<aayatWithDataType>> $completion) {
    // a.surahid in ORDER BY matches the surahId column because SQLite identifiers are
    // case-insensitive. Sorting by surah first keeps equal verse numbers from different surahs
    // apart, so verse 5 of surah 2 precedes verse 1 of surah 3.
    final String _sql = "select a.ayatId,a.ayatNumber,t.groupId,a.arabicText,a.englishText,a.surahRuku,a.paraId,a.ayatVisible,a.surahId,a.RukuChange,a.ayatSajdaHanafi,a.ayatSajdaHanafiNo,t.language_code,t.trans_type,t.translation,t.enable from aayaat  a inner join translation t on t.ayatId = a.ayatId  where a.paraId = ?  and t.trans_type = ?  order by a.surahid,a.ayatNumber ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the para and placeholder 2 the trans_type, the same order as the
    // parameters.
    _statement.bindLong(_argIndex, paraId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, translationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<aayatWithDataType>>() {
      @Override
      public List<aayatWithDataType> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // The joined rows can span several surahs, so each item's surahId is read from column
            // 8 rather than taken as fixed.
            final List<aayatWithDataType> _result = new ArrayList<aayatWithDataType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final aayatWithDataType _item;
              final int _tmpAyatId;
              _tmpAyatId = _cursor.getInt(0);
              final int _tmpAyatNumber;
              _tmpAyatNumber = _cursor.getInt(1);
              final Integer _tmpGroupId;
              if (_cursor.isNull(2)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(2);
              }
              final String _tmpArabicText;
              if (_cursor.isNull(3)) {
                _tmpArabicText = null;
              } else {
                _tmpArabicText = _cursor.getString(3);
              }
              final String _tmpEnglishText;
              if (_cursor.isNull(4)) {
                _tmpEnglishText = null;
              } else {
                _tmpEnglishText = _cursor.getString(4);
              }
              final Integer _tmpRukuAyaatNo;
              if (_cursor.isNull(5)) {
                _tmpRukuAyaatNo = null;
              } else {
                _tmpRukuAyaatNo = _cursor.getInt(5);
              }
              final int _tmpParaId;
              _tmpParaId = _cursor.getInt(6);
              final int _tmpAyatVisible;
              _tmpAyatVisible = _cursor.getInt(7);
              final int _tmpSurahId;
              _tmpSurahId = _cursor.getInt(8);
              final int _tmpRukuChange;
              _tmpRukuChange = _cursor.getInt(9);
              final Integer _tmpAyatSajdaHanafiNo;
              if (_cursor.isNull(10)) {
                _tmpAyatSajdaHanafiNo = null;
              } else {
                _tmpAyatSajdaHanafiNo = _cursor.getInt(10);
              }
              final String _tmpLine15PageNo;
              if (_cursor.isNull(11)) {
                _tmpLine15PageNo = null;
              } else {
                _tmpLine15PageNo = _cursor.getString(11);
              }
              final String _tmpLanguage_code;
              if (_cursor.isNull(12)) {
                _tmpLanguage_code = null;
              } else {
                _tmpLanguage_code = _cursor.getString(12);
              }
              final String _tmpTrans_type;
              if (_cursor.isNull(13)) {
                _tmpTrans_type = null;
              } else {
                _tmpTrans_type = _cursor.getString(13);
              }
              final String _tmpTranslation;
              if (_cursor.isNull(14)) {
                _tmpTranslation = null;
              } else {
                _tmpTranslation = _cursor.getString(14);
              }
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(15);
              _item = new aayatWithDataType(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpEnglishText,_tmpRukuAyaatNo,_tmpParaId,_tmpAyatVisible,_tmpSurahId,_tmpRukuChange,_tmpLanguage_code,_tmpTrans_type,_tmpTranslation,_tmpEnable,null,_tmpLine15PageNo,_tmpAyatSajdaHanafiNo,null);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Para version of getAayatWithTranslationForEnglish: it keeps verses without a tafseer of the
  // given type, gives one item per verse, and orders them by surah and then verse.
  @Override
  public Object getParaAayatWithTranslationForEng(final int paraId, final int translationId,
      final int tafseertypeid, final Continuation<? super List<aayatWithDataType>> $completion) {
    // The SQL is three concatenated pieces joined by newlines, which SQLite treats as whitespace.
    // The ON-clause filter and GROUP BY t.ayatId work as in the surah version.
    final String _sql = " select a.ayatId,a.ayatNumber,t.groupId,a.arabicText,a.englishText,a.surahRuku,a.paraId,a.ayatVisible,a.surahId,a.RukuChange,a.ayatSajdaHanafi,a.ayatSajdaHanafiNo,t.language_code,t.trans_type,t.translation,t.enable,tafseer.tafseertypeId as tafseerAyatId\n"
            + " from aayaat  a inner join translation t on t.ayatId = a.ayatId  LEFT  OUTER JOIN  tafseer  on tafseer.ayatId = t.ayatId AND tafseer.tafseertypeId = ?  \n"
            + "where a.paraId = ?  and t.trans_type = ?  group by t.ayatId  order by a.surahid,a.ayatNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // tafseertypeid binds first because its placeholder sits in the ON clause; paraId and
    // translationId follow in WHERE order.
    _statement.bindLong(_argIndex, tafseertypeid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, paraId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, translationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<aayatWithDataType>>() {
      @Override
      public List<aayatWithDataType> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // GROUP BY t.ayatId collapses duplicate tafseer and translation matches, so the para's
            // verses each appear at most once.
            final List<aayatWithDataType> _result = new ArrayList<aayatWithDataType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final aayatWithDataType _item;
              final int _tmpAyatId;
              _tmpAyatId = _cursor.getInt(0);
              final int _tmpAyatNumber;
              _tmpAyatNumber = _cursor.getInt(1);
              final Integer _tmpGroupId;
              if (_cursor.isNull(2)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(2);
              }
              final String _tmpArabicText;
              if (_cursor.isNull(3)) {
                _tmpArabicText = null;
              } else {
                _tmpArabicText = _cursor.getString(3);
              }
              final String _tmpEnglishText;
              if (_cursor.isNull(4)) {
                _tmpEnglishText = null;
              } else {
                _tmpEnglishText = _cursor.getString(4);
              }
              final Integer _tmpRukuAyaatNo;
              if (_cursor.isNull(5)) {
                _tmpRukuAyaatNo = null;
              } else {
                _tmpRukuAyaatNo = _cursor.getInt(5);
              }
              final int _tmpParaId;
              _tmpParaId = _cursor.getInt(6);
              final int _tmpAyatVisible;
              _tmpAyatVisible = _cursor.getInt(7);
              final int _tmpSurahId;
              _tmpSurahId = _cursor.getInt(8);
              final int _tmpRukuChange;
              _tmpRukuChange = _cursor.getInt(9);
              final Integer _tmpAyatSajdaHanafiNo;
              if (_cursor.isNull(10)) {
                _tmpAyatSajdaHanafiNo = null;
              } else {
                _tmpAyatSajdaHanafiNo = _cursor.getInt(10);
              }
              final String _tmpLine15PageNo;
              if (_cursor.isNull(11)) {
                _tmpLine15PageNo = null;
              } else {
                _tmpLine15PageNo = _cursor.getString(11);
              }
              final String _tmpLanguage_code;
              if (_cursor.isNull(12)) {
                _tmpLanguage_code = null;
              } else {
                _tmpLanguage_code = _cursor.getString(12);
              }
              final String _tmpTrans_type;
              if (_cursor.isNull(13)) {
                _tmpTrans_type = null;
              } else {
                _tmpTrans_type = _cursor.getString(13);
              }
              final String _tmpTranslation;
              if (_cursor.isNull(14)) {
                _tmpTranslation = null;
              } else {
                _tmpTranslation = _cursor.getString(14);
              }
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(15);
              final String _tmpTafseerAyatId;
              if (_cursor.isNull(16)) {
                _tmpTafseerAyatId = null;
              } else {
                _tmpTafseerAyatId = _cursor.getString(16);
              }
              // Column 16's tafseer value fills the final constructor slot, so each item records
              // whether a tafseer of the requested type exists for its verse.
              _item = new aayatWithDataType(_tmpAyatId,_tmpAyatNumber,_tmpGroupId,_tmpArabicText,_tmpEnglishText,_tmpRukuAyaatNo,_tmpParaId,_tmpAyatVisible,_tmpSurahId,_tmpRukuChange,_tmpLanguage_code,_tmpTrans_type,_tmpTranslation,_tmpEnable,null,_tmpLine15PageNo,_tmpAyatSajdaHanafiNo,_tmpTafseerAyatId);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills a surahId-keyed map with surah rows, in place. The keys already present are the
  // requested ids; afterwards each key maps to its surahEntity, or stays null when the surah table
  // has no such id. It opens no transaction of its own and runs inside whatever transaction the
  // caller holds.
  private void __fetchRelationshipsurahAscomTelneroAlQuranTranslationDataQurandbSurahEntity(
      @NonNull final LongSparseArray<surahEntity> _map) {
    // An empty key set means the verse query matched nothing. Returning early also avoids building
    // an IN clause with no values.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks to stay within the bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are copied in index order into a fresh inner map; each time it reaches the limit, it
      // is loaded recursively and merged back. With a limit of 999, for example, 2100 keys would
      // be loaded as chunks of 999, 999 and 102.
      LongSparseArray<surahEntity> _tmpInnerMap = new LongSparseArray<surahEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is loaded and merged before a new empty inner map is started, so no chunk
        // ever exceeds the limit.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsurahAscomTelneroAlQuranTranslationDataQurandbSurahEntity(_tmpInnerMap);
          // putAll overwrites the outer map's null placeholders with the rows this chunk found;
          // keys that were not found stay null.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<surahEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial chunk. This is skipped when the key count is an exact multiple of
      // the limit, since the last full chunk was already merged.
      if (_tmpIndex > 0) {
        __fetchRelationshipsurahAscomTelneroAlQuranTranslationDataQurandbSurahEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      // Returning here ensures the single-query path below never sees more keys than the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly so that the fixed indexes 0 to 18 below match the select
    // order.
    _stringBuilder.append("SELECT `surahId`,`surahName`,`roman_name`,`surahIntroduction`,`surahTotalRuku`,`surahTotalAyaat`,`surahPlace`,`surahTarteebNuzool`,`surahParaId`,`surahManzil`,`surahVisible`,`mushtamil_para`,`total_words`,`total_letters`,`roman_url`,`search_surah_name`,`search_surah_no`,`roman_eng_name`,`favourite_surah` FROM `surah` WHERE `surahId` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per key, so the IN list has exactly as many placeholders as
    // the map has keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No argument comes before the IN list, so the bind count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the keys in ascending order, and each key is bound to the next placeholder,
    // starting at 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The copy flag is false because this cursor is read in one forward pass; the caller's
    // transaction covers this query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // surahId's position is looked up for key matching; if the column is absent, the method
      // returns and every map value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surahId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Value columns use fixed positions that mirror the explicit select list instead of name
      // lookups.
      final int _cursorIndexOfSurahId = 0;
      final int _cursorIndexOfSurahName = 1;
      final int _cursorIndexOfRomanName = 2;
      final int _cursorIndexOfSurahIntroduction = 3;
      final int _cursorIndexOfSurahTotalRuku = 4;
      final int _cursorIndexOfSurahTotalAyaat = 5;
      final int _cursorIndexOfSurahPlace = 6;
      final int _cursorIndexOfSurahTarteebNuzool = 7;
      final int _cursorIndexOfSurahParaId = 8;
      final int _cursorIndexOfSurahManzil = 9;
      final int _cursorIndexOfSurahVisible = 10;
      final int _cursorIndexOfMushtamilPara = 11;
      final int _cursorIndexOfTotalWords = 12;
      final int _cursorIndexOfTotalLetters = 13;
      final int _cursorIndexOfRomanUrl = 14;
      final int _cursorIndexOfSearchSurahName = 15;
      final int _cursorIndexOfSearchSurahNo = 16;
      final int _cursorIndexOfRomanEngName = 17;
      final int _cursorIndexOfFavouriteSurah = 18;
      // Each returned surah row is mapped only if its id is one of the requested keys.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final surahEntity _item_1;
          final int _tmpSurahId;
          _tmpSurahId = _cursor.getInt(_cursorIndexOfSurahId);
          final String _tmpSurahName;
          if (_cursor.isNull(_cursorIndexOfSurahName)) {
            _tmpSurahName = null;
          } else {
            _tmpSurahName = _cursor.getString(_cursorIndexOfSurahName);
          }
          final String _tmpRomanName;
          if (_cursor.isNull(_cursorIndexOfRomanName)) {
            _tmpRomanName = null;
          } else {
            _tmpRomanName = _cursor.getString(_cursorIndexOfRomanName);
          }
          final String _tmpSurahIntroduction;
          if (_cursor.isNull(_cursorIndexOfSurahIntroduction)) {
            _tmpSurahIntroduction = null;
          } else {
            _tmpSurahIntroduction = _cursor.getString(_cursorIndexOfSurahIntroduction);
          }
          final int _tmpSurahTotalRuku;
          _tmpSurahTotalRuku = _cursor.getInt(_cursorIndexOfSurahTotalRuku);
          final int _tmpSurahTotalAyaat;
          _tmpSurahTotalAyaat = _cursor.getInt(_cursorIndexOfSurahTotalAyaat);
          final String _tmpSurahPlace;
          if (_cursor.isNull(_cursorIndexOfSurahPlace)) {
            _tmpSurahPlace = null;
          } else {
            _tmpSurahPlace = _cursor.getString(_cursorIndexOfSurahPlace);
          }
          final int _tmpSurahTarteebNuzool;
          _tmpSurahTarteebNuzool = _cursor.getInt(_cursorIndexOfSurahTarteebNuzool);
          final int _tmpSurahParaId;
          _tmpSurahParaId = _cursor.getInt(_cursorIndexOfSurahParaId);
          final int _tmpSurahManzil;
          _tmpSurahManzil = _cursor.getInt(_cursorIndexOfSurahManzil);
          final int _tmpSurahVisible;
          _tmpSurahVisible = _cursor.getInt(_cursorIndexOfSurahVisible);
          final String _tmpMushtamilPara;
          if (_cursor.isNull(_cursorIndexOfMushtamilPara)) {
            _tmpMushtamilPara = null;
          } else {
            _tmpMushtamilPara = _cursor.getString(_cursorIndexOfMushtamilPara);
          }
          final int _tmpTotalWords;
          _tmpTotalWords = _cursor.getInt(_cursorIndexOfTotalWords);
          final int _tmpTotalLetters;
          _tmpTotalLetters = _cursor.getInt(_cursorIndexOfTotalLetters);
          final String _tmpRomanUrl;
          if (_cursor.isNull(_cursorIndexOfRomanUrl)) {
            _tmpRomanUrl = null;
          } else {
            _tmpRomanUrl = _cursor.getString(_cursorIndexOfRomanUrl);
          }
          final String _tmpSearchSurahName;
          if (_cursor.isNull(_cursorIndexOfSearchSurahName)) {
            _tmpSearchSurahName = null;
          } else {
            _tmpSearchSurahName = _cursor.getString(_cursorIndexOfSearchSurahName);
          }
          final String _tmpSearchSurahNo;
          if (_cursor.isNull(_cursorIndexOfSearchSurahNo)) {
            _tmpSearchSurahNo = null;
          } else {
            _tmpSearchSurahNo = _cursor.getString(_cursorIndexOfSearchSurahNo);
          }
          final String _tmpRomanEngName;
          if (_cursor.isNull(_cursorIndexOfRomanEngName)) {
            _tmpRomanEngName = null;
          } else {
            _tmpRomanEngName = _cursor.getString(_cursorIndexOfRomanEngName);
          }
          final int _tmpFavouriteSurah;
          _tmpFavouriteSurah = _cursor.getInt(_cursorIndexOfFavouriteSurah);
          // All 19 values go to surahEntity in select-list order; nullable text columns were
          // checked with isNull and int columns were read directly.
          _item_1 = new surahEntity(_tmpSurahId,_tmpSurahName,_tmpRomanName,_tmpSurahIntroduction,_tmpSurahTotalRuku,_tmpSurahTotalAyaat,_tmpSurahPlace,_tmpSurahTarteebNuzool,_tmpSurahParaId,_tmpSurahManzil,_tmpSurahVisible,_tmpMushtamilPara,_tmpTotalWords,_tmpTotalLetters,_tmpRomanUrl,_tmpSearchSurahName,_tmpSearchSurahNo,_tmpRomanEngName,_tmpFavouriteSurah);
          // Replaces the key's null placeholder. Since the key is the surahId, the caller later
          // finds this object for every verse with that surahId.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed even when mapping a surah row throws.
      _cursor.close();
    }
  }
}
