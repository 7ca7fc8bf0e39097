/*
 * Declares the Room database over the listed entities and exposes one DAO accessor per table
 * group. The companion object keeps one shared instance per process. That instance is built lazily
 * from a bundled asset file and guarded by a lock.
 */
package com.telnero.AlQuran.Translation.data.qurandb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * When this version exceeds the one on the device and no migration is registered,
 * fallbackToDestructiveMigration lets Room rebuild the database from the asset, so rows changed in
 * place are lost.
 */
@Database(
    entities = [
        translationEntity::class,
        translationType::class,
        surahEntity::class,
        paraEntity::class,
        aayaatDBEntity::class,
        topicEntity::class,
        tafseerEntity::class,
        quranEntity::class,
        fontTypeEntity::class,
        versionEntity::class
    ],
    version =49
    , exportSchema= false
)
abstract class QuranDatabase : RoomDatabase() {
    abstract fun onTranslation(): translationDao
    abstract fun onFontDao(): fontTypeDao
    abstract fun onTranslationType(): translationTypeDao
    abstract fun onSurahDao(): SurahDao
    abstract fun onParaDao(): ParaDao
    abstract fun onaayatDao(): AyaatDao
    abstract fun ontopicDao(): topicDao
    abstract fun onTafseer(): tafseerDao
    abstract fun quran_fts(): quran_fts
    abstract fun onVersionDao(): versionDao

    companion object {
        @Volatile private var instance: QuranDatabase? = null
        private val LOCK = Any()

        val MIGRATION_45_46: Migration = object : Migration(45,46){
            override fun migrate(database: SupportSQLiteDatabase) {
                // No schema changes between these versions
            }

        }
        /**
         * Checks twice: the outer check skips the lock once built, and the inner one stops two
         * racing threads from each building a database.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance
                ?: buildDatabase(
                    context
                ).also { instance = it }
        }

        /**
         * Uses applicationContext so the singleton holds no Activity, and it copies the asset only
         * when no QuranDB file exists yet.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext,
                QuranDatabase::class.java, "QuranDB")
                .createFromAsset("databases/QuranDB.db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
