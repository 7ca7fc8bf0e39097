-- Builds sirat_ul_jinan.db, the asset that SiratDatabase (Room) copies with createFromAsset: the
-- tables exactly as SiratDatabase_Impl creates them, its identity hash in room_master_table, and
-- user_version = its RoomOpenHelper.Delegate version (2).
-- Rebuild: sh src/main/assets/databases/build.sh
-- Sample content: one book and the topic headings of surahs 1, 112, 113 and 114 (written for this
-- sample); the media tables start empty and are filled from the media service.
PRAGMA user_version = 2;

CREATE TABLE IF NOT EXISTS `book_heading` (`id` INTEGER NOT NULL, `book_in_languages_id` INTEGER, `page_number` INTEGER, `volume_no` INTEGER, `parah_no` INTEGER, `surah_no` INTEGER, `ayat_no` INTEGER, `ayat_title` TEXT, `heading` TEXT, `multiple_fonts` INTEGER, `roman_heading` TEXT, `audio_url` TEXT, `is_enabled` INTEGER, `crated_date` TEXT, `modified_date` TEXT, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `book_read` (`id` INTEGER NOT NULL, `book_in_languages_id` INTEGER NOT NULL, `page_number` INTEGER NOT NULL, `text` TEXT, `text_with_html` TEXT, `book_in_language` TEXT, `is_enabled` INTEGER, `created_date` INTEGER, `modified_date` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `book_in_languages` (`id` INTEGER NOT NULL, `book_id` INTEGER, `book_jild_no` INTEGER, `language_code` TEXT, `writer_id` INTEGER, `publisher_id` INTEGER, `normal_name` TEXT, `native_name` TEXT, `roman_name` TEXT, `description` TEXT, `reading_type` TEXT, `read_count` TEXT, `total_pages` INTEGER, `isbn_number` TEXT, `rating` TEXT, `is_featured` TEXT, `is_upcoming` TEXT, `modified_date` TEXT, `published_date` TEXT, `created_date` TEXT, `is_enabled` TEXT, `recommended_book` TEXT, `muharram` TEXT, `safar` TEXT, `rabi_al_awwal` TEXT, `rabi_al_thani` TEXT, `jumada_al_awwal` TEXT, `jumada_al_thani` TEXT, `rajab` TEXT, `shaban` TEXT, `ramadan` TEXT, `shawwal` TEXT, `zul_qadah` TEXT, `zul_hijjah` TEXT, `app_id` TEXT, `read_book_date` TEXT, `orderBy` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `media_clips` (`id` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `nameInNative` TEXT, `nameInRoman` TEXT, `shortUrl` TEXT, `featured` INTEGER, `thumbnailUrl` TEXT, `mediaType` TEXT, `duration` TEXT, `fileType` TEXT, `mediaUrl` TEXT, `audioUrl` TEXT, `fileSize` TEXT, `mediaDetail` TEXT, `youtubeUrl` TEXT, `enabled` INTEGER, `createdOn` INTEGER, `recommended_media` INTEGER, `language` TEXT, `media_publish_date` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS `media_category` (`id` INTEGER NOT NULL, `category_type` INTEGER NOT NULL, `mediaType` TEXT, `ftp_folder_name` TEXT, `showOrder` INTEGER, `homePageOrder` INTEGER, `parentId` INTEGER, `enabled` INTEGER, `countMedia` INTEGER, `featured` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '826751ef23367f159f25d7b59c193218');

INSERT INTO book_in_languages (id, book_id, book_jild_no, language_code, normal_name, native_name, roman_name, description, reading_type, total_pages, is_enabled, app_id, orderBy)
  VALUES (1, 1, 1, 'ur', 'Sirat-ul-Jinan', 'صراط الجنان', 'Sirat-ul-Jinan', 'قرآن مجید کی تفسیر', 'read', 2, '1', '22', 1);
INSERT INTO book_read (id, book_in_languages_id, page_number, text, text_with_html, book_in_language, is_enabled, created_date, modified_date)
  VALUES (1, 1, 1, 'سورۂ فاتحہ', '<p>سورۂ فاتحہ</p>', 'ur', 1, 1672531200000, 1672531200000);

INSERT INTO book_heading VALUES
 (1, 1, 1, 1, 1, 1, 1, 'آیت 1', 'بسم اللہ کی برکت', 0, 'Bismillah ki barkat', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (2, 1, 1, 1, 1, 1, 2, 'آیت 2', 'اللہ کی حمد اور ربوبیت', 0, 'Allah ki hamd aur rububiyat', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (3, 1, 1, 1, 1, 1, 4, 'آیت 4', 'بدلے کا دن', 0, 'Badle ka din', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (4, 1, 1, 1, 1, 1, 5, 'آیت 5', 'عبادت اور مدد صرف اللہ سے', 0, 'Ibadat aur madad sirf Allah se', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (5, 1, 2, 1, 1, 1, 6, 'آیت 6', 'سیدھے راستے کی دعا', 0, 'Seedhe raste ki dua', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (6, 1, 2, 10, 30, 112, 1, 'آیت 1', 'اللہ کی وحدانیت', 0, 'Allah ki wahdaniyat', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (7, 1, 2, 10, 30, 112, 3, 'آیت 3', 'اللہ اولاد اور والدین سے پاک ہے', 0, 'Allah aulad aur walidain se pak hai', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (8, 1, 2, 10, 30, 113, 1, 'آیت 1', 'صبح کے رب کی پناہ', 0, 'Subah ke Rab ki panah', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (9, 1, 2, 10, 30, 113, 4, 'آیت 4', 'جادو کے شر سے پناہ', 0, 'Jadu ke shar se panah', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (10, 1, 2, 10, 30, 113, 5, 'آیت 5', 'حاسد کے شر سے پناہ', 0, 'Hasid ke shar se panah', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (11, 1, 2, 10, 30, 114, 1, 'آیت 1', 'لوگوں کے رب، بادشاہ اور معبود کی پناہ', 0, 'Logon ke Rab, Badshah aur Mabood ki panah', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00'),
 (12, 1, 2, 10, 30, 114, 4, 'آیت 4', 'شیطانی وسوسوں سے بچاؤ', 0, 'Shaitani waswason se bachao', NULL, 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00');
