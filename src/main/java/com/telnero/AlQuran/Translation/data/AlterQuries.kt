/*
 * Holds the SQL that builds the bookmarkTemp table for the book_mark rebuild in MIGRATION_4_5. The
 * migration copies rows into this table, drops book_mark, and renames bookmarkTemp to book_mark.
 */
package com.telnero.AlQuran.Translation.data

/**
 * Room checks the migrated table against the schema it expects from the entity. The column names,
 * types, NOT NULL flags and primary key must match that schema. This column list must also match
 * the INSERT…SELECT list in the migration.
 */
val CREATE_TEMP_BOOKAMRK =
    "create table `bookmarkTemp`( " +
            "`Id` integer NOT NULL primary key autoincrement, " +
            " `ayatId` integer, " +
            " `paraId` integer, " +
            "`surahId` integer, " +
            "`tafseerId` integer, " +
            "`tafseerType` integer, " +
            " `ayatNumber` text, " +
            " `groupId` integer, " +
            " `titleName` text, " +
            " `type` text, " +
            " `scrollPosition` integer, " +
            "`color` integer, " +
            "`name` text, " +
            "`bookmark_type` text, " +
            "`tarjumaId` integer " +
            ");"
