/*
 * Provides one shared Room database for the book and media tables and exposes a DAO for each.
 * SiratDatabase(context) builds it once from a bundled asset and then reuses that instance.
 */
package com.telnero.AlQuran.Translation.database.content

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [BookRead::class, BookHeading::class, BookInLanguages::class, MediaCategory::class, MediaClips::class], version = 1, autoMigrations = [

    ]
)
abstract class SiratDatabase : RoomDatabase() {

    abstract fun onBookReadDao(): BookReadDao
    abstract fun onBookHeadingDao(): BookHeadingDao
    abstract fun onBookInLanguagesDao(): BookInLanguagesDao
    abstract fun onMediaCategoryDao(): MediaCategoryDao
    abstract fun onMediaClipsDao(): MediaClipsDao


    companion object {
        @Volatile
        private var instance: SiratDatabase? = null
        private val LOCK = Any()

        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * building a database.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // no schema changes between versions 1 and 2
            }
        }

        /**
         * Uses the application context so that no activity is held; a version change with no
         * matching migration drops and recreates the tables.
         */
        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context.applicationContext,
            SiratDatabase::class.java,
            "sirat_ul_jinan"
        ).createFromAsset("databases/" + "sirat_ul_jinan.db").addMigrations(MIGRATION_1_2)
            .fallbackToDestructiveMigration().build()
    }
}
