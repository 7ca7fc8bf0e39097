/*
 * Builds the Room database "bookmarkdownlod", which holds the favorite and book_mark tables. It is
 * a single process-wide instance, and its two DAOs are the only way into the data. On an upgrade
 * from version 4, Room runs MIGRATION_4_5.
 */
package com.telnero.AlQuran.Translation.data.fav_Database

import android.content.Context
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.telnero.AlQuran.Translation.data.CREATE_TEMP_BOOKAMRK

/**
 * Any change to either entity's schema needs a version bump and a matching Migration. Otherwise
 * Room fails when it opens the database.
 */
@Database(entities = [favoriteEntitry::class,  bookMarKEntitry::class], version = 5)
abstract class BookmarkDatabase : RoomDatabase() {
    abstract fun onFavDao() : FavDao
    abstract fun onBookMardDao() : BookMarkDao


    companion object {
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The steps run in order: create, copy, drop, rename. Dropping book_mark before
                // the copy would lose every row. The INSERT keeps the existing Id values, so ids
                // are unchanged after the migration.
                database.execSQL(CREATE_TEMP_BOOKAMRK)
                database.execSQL(
                    "INSERT INTO bookmarkTemp " +
                            "(Id, ayatId, paraId ,surahId,tafseerId,tafseerType,ayatNumber,groupId,titleName,type,scrollPosition,color,name,bookmark_type,tarjumaId) " +
                            "SELECT Id, ayatId, paraId ,surahId,tafseerId,tafseerType,ayatNumber,groupId,titleName,type,scrollPosition,color,name,bookmark_type,tarjumaId FROM book_mark"
                )
                database.execSQL("DROP TABLE book_mark")
                database.execSQL("ALTER TABLE bookmarkTemp RENAME TO book_mark")
            }
        }

        @Volatile
        private var instance: BookmarkDatabase? = null
        private val LOCK = Any()
        operator fun invoke(context: Context) = instance ?:
        synchronized(LOCK){
            instance ?: buildDatabase(context).also {
                instance = it
            }
        }

        private fun buildDatabase(context: Context) : BookmarkDatabase {
            // Using applicationContext keeps the long-lived singleton from holding on to an
            // Activity.
            return Room.databaseBuilder(
                context.applicationContext,
                BookmarkDatabase::class.java, "bookmarkdownlod"
            )
                .addCallback(object : Callback() {
                    // Room calls this only when the database file is first created, not on
                    // migrations. It does nothing but log.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        Log.d("bookmarkdownlod", "populating with data...")

                    }
                })
                .addMigrations(MIGRATION_4_5)
                .build()
        }

    }
}
