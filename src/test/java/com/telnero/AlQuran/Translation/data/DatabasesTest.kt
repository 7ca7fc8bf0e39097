/*
 * Checks the three databases through their repositories and DAOs, with no UI. The Quran database
 * serves surahs, translations, introductions and search. The Sirat database serves topic headings
 * and the media-clip cache. The bookmark database handles bookmark toggling and opens a file in
 * the older bookmark schema. Suspend calls run inside runBlocking, a few switch to Dispatchers.IO,
 * and awaitValue reads the search's LiveData result.
 */
package com.telnero.AlQuran.Translation.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.telnero.AlQuran.Translation.data.fav_Database.BookmarkDatabase
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.qurandb.QuranDatabase
import com.telnero.AlQuran.Translation.database.content.MediaClips
import com.telnero.AlQuran.Translation.database.content.SiratDatabase
import com.telnero.AlQuran.Translation.repositories.BookmarkRepository
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.repositories.TopicRepository
import com.telnero.AlQuran.Translation.variables.BookmarkType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.telnero.AlQuran.Translation.DatabasesRule
import com.telnero.AlQuran.Translation.TestSupport.awaitValue

@RunWith(RobolectricTestRunner::class)
class DatabasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @get:Rule
    val databases = DatabasesRule()

    @Test
    fun quranDatabaseOpensFromItsAssetForReadingSearchAndIntroductions() = runBlocking {
        val repository = MainRepository(QuranDatabase(context))
        assertEquals(listOf(1, 112, 113, 114), repository.getAllSurahList().map { it.surah_Id })
        val ikhlas = repository.getAayatWithTranslation(112, 1)
        // Surah 112's ayat numbers start at 0 here, so index 1 holds the translation of ayat 1.
        assertEquals(listOf(0, 1, 2, 3, 4), ikhlas.map { it.ayat_Number })
        assertEquals("کہو: وہ اللہ ایک ہے۔", ikhlas[1].translation)
        // Translation types 8 and 4 carry their own notes: tafseer types 5 and 6.
        assertEquals(setOf("5"), repository.getAayatWithTranslationForEnglish(1, 8).map { it.tafseerAyatId }.toSet())
        assertEquals(setOf("6"), repository.getAayatWithTranslationForEnglish(1, 4).map { it.tafseerAyatId }.toSet())
        // Surah 114 has four introduction sections.
        assertEquals(4, repository.getSurahIntro(114).size)
        // awaitValue waits for the search LiveData to emit. The term matches ayat only in surahs
        // 113 and 114.
        val found = repository.searchTranslationCompleteQuranHind1("پناہ").awaitValue()
        assertEquals(listOf(113, 114), found.map { it.surahId })
    }

    @Test
    fun siratDatabaseOpensFromItsAssetForTopicsAndCachesMediaClips() = runBlocking {
        val topics = TopicRepository(QuranDatabase(context), SiratDatabase(context))
        // Surah 113's topics sit at ayat 1, 4 and 5.
        assertEquals(listOf(1, 4, 5), topics.getAllSurahTopics(113).map { it.ayatNo })
        assertEquals("اَلْفَلَق", withContext(Dispatchers.IO) { topics.getHeadingSurahById(113) }.surah_Name)

        val clips = SiratDatabase(context).onMediaClipsDao()
        val clip = MediaClips(7, 22, "سورۃ الفاتحہ", "Surah Fatiha", null, 1, null, "audio", "2:10", "mp3",
            "https://media.example/7.mp3", null, "2 MB", null, null, 1, 1672531200000, 0, "ur", 1672531200000)
        // Both lookups below must return an equal object, so every field round-trips through the
        // table, the nulls and the two long values included.
        clips.addOrUpdateMediaClip(clip)
        assertEquals(listOf(clip), clips.getLatestMediaClips(22, 7))
        assertEquals(clip, clips.getCurrentMediaClip(7))
    }

    /**
     * Builds a tafseer-type bookmark with id 0, so the database assigns the key. copy(id = 1) then
     * matches the first row inserted.
     */
    private fun tafseerBookmark(ayatId: Int) = bookMarKEntitry(0, ayatId, 1, 1, 3, 3, "2", ayatId, "Al-Fatiha", "surah",
        0, 0, "", BookmarkType.TAFSEER.value, 2)

    @Test
    fun bookmarkDatabaseStartsEmptyAndTogglesABookmark() = runBlocking {
        val repository = BookmarkRepository(BookmarkDatabase(context))
        assertEquals(0, repository.getItemById(2, BookmarkType.TAFSEER.value, "2").size)
        // insertTafseerBookmark toggles. With no match it inserts and returns the new row id 1,
        // and with a match it deletes and returns 0.
        assertEquals(1L, repository.insertTafseerBookmark(tafseerBookmark(2), "surah", "2"))
        assertEquals(listOf(tafseerBookmark(2).copy(id = 1)), repository.getItemById(2, BookmarkType.TAFSEER.value, "2"))
        assertEquals(0L, repository.insertTafseerBookmark(tafseerBookmark(2), "surah", "2"))
        assertEquals(0, repository.getItemById(2, BookmarkType.TAFSEER.value, "2").size)
    }

    @Test
    fun aTafseerBookmarkSavedFromTheListIsRemovedFromTheDetailPage() = runBlocking {
        val repository = BookmarkRepository(BookmarkDatabase(context))
        repository.insertTafseerBookmark(tafseerBookmark(2), "surah", "2")
        // The detail page toggles with no surah/para type.
        assertEquals(0L, repository.insertTafseerBookmark(tafseerBookmark(2).copy(type = ""), "", "2"))
        assertEquals(0, repository.getItemById(2, BookmarkType.TAFSEER.value, "2").size)
    }

    @Test
    fun bookmarkDatabaseMigratesTheVersion4FileOfTheOlderApp() = runBlocking {
        // The tables as Bookmark_download_DBHelper (version 4) creates them, with one row each.
        val file = context.getDatabasePath("bookmarkdownlod").apply { parentFile!!.mkdirs() }
        // Creates the old file at the path BookmarkDatabase opens. `use` closes it after
        // user_version is set to 4.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("create table book_mark(Id integer primary key autoincrement, ayatId integer, paraId integer,surahId integer,tafseerId integer,tafseerType integer, ayatNumber text, groupId integer, titleName text, type text, scrollPosition integer,color integer,name text,bookmark_type text,tarjumaId integer );")
            old.execSQL("create table favorite(id integer primary key autoincrement, surahId integer, searchSurahName text, searchSurahNo integer, searchSurahTotalAyat integer, isFav integer );")
            old.execSQL("insert into book_mark (ayatId, paraId, surahId, tafseerId, tafseerType, ayatNumber, groupId, titleName, type, scrollPosition, color, name, bookmark_type, tarjumaId) values (2, 1, 1, 3, 3, '2', 2, 'Al-Fatiha', 'surah', 0, 0, '', 'tafseer', 2)")
            old.execSQL("insert into favorite (surahId, searchSurahName, searchSurahNo, searchSurahTotalAyat, isFav) values (112, 'الاخلاص', 112, 4, 1)")
            old.version = 4
        }
        // Opening BookmarkDatabase on that file keeps both rows. The book_mark row reads back as
        // the same entity with id 1, and the favorite row as surah 112.
        val repository = BookmarkRepository(BookmarkDatabase(context))
        assertEquals(listOf(tafseerBookmark(2).copy(id = 1)), repository.getItemById(2, BookmarkType.TAFSEER.value, "2"))
        // isFav returns a nullable list, so !! fails the test if nothing comes back.
        assertEquals(listOf(112), repository.isFav(112)!!.map { it.surahId })
    }
}
