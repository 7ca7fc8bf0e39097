-- Builds QuranDB.db, the asset that QuranDatabase (Room) copies with createFromAsset, and its copy
-- QuranDB.zip, which the legacy MainDBHelper (SQLiteAssetHelper, asset "databases/QuranDB") copies.
-- Both open the same file "QuranDB": the Room tables below are exactly QuranDatabase_Impl's
-- createAllTables, room_master_table holds its identity hash, and user_version is its
-- RoomOpenHelper.Delegate version (46, which MainDBHelper uses too). The legacy-only tables follow.
-- Rebuild: sh src/main/assets/databases/build.sh
-- Sample content: surah 1 (para 1) and surahs 112-114 (para 30). The Arabic is the Quran text; the
-- translations, notes and introductions are short plain renderings written for this sample.
PRAGMA user_version = 46;

CREATE TABLE IF NOT EXISTS `aayaat` (`ayatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ayatNumber` INTEGER NOT NULL, `groupId` INTEGER, `arabicText` TEXT NOT NULL, `wordByWordUrdu` TEXT, `urduWithKhazain` TEXT NOT NULL, `urduWithNoorulIrfan` TEXT NOT NULL, `urduWithSiratulJinan` TEXT NOT NULL, `urduKanzulIrfanWithSirat` TEXT NOT NULL, `urdu_kanzul_iman_hind` TEXT NOT NULL, `HawashiMarfatulQran` TEXT, `englishText` TEXT NOT NULL, `ayatSajdaShafai` INTEGER NOT NULL, `ayatSajdaHanafi` INTEGER NOT NULL, `surahRuku` INTEGER, `pageNo` INTEGER NOT NULL, `Line15_PageNo` INTEGER NOT NULL, `Line16_PageNo` INTEGER NOT NULL, `paraRuku` INTEGER, `paraPart` INTEGER NOT NULL, `paraId` INTEGER NOT NULL, `manzilNo` INTEGER NOT NULL, `ayatVisible` INTEGER NOT NULL, `surahId` INTEGER NOT NULL, `keywords` TEXT, `withoutAerab` TEXT, `withoutArab` TEXT NOT NULL, `Ruba` INTEGER NOT NULL, `Nisf` INTEGER NOT NULL, `Salasa` INTEGER NOT NULL, `RukuChange` INTEGER NOT NULL, `RukuAyaatNo` INTEGER, `ayatSajdaHanafiNo` TEXT NOT NULL, `urduDownloadLink` TEXT NOT NULL, `arbiDownloadLink` TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS `surah` (`surahId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surahName` TEXT NOT NULL, `roman_name` TEXT NOT NULL, `surahIntroduction` TEXT NOT NULL, `surahTotalRuku` INTEGER NOT NULL, `surahTotalAyaat` INTEGER NOT NULL, `surahPlace` TEXT NOT NULL, `surahTarteebNuzool` INTEGER NOT NULL, `surahParaId` INTEGER NOT NULL, `surahManzil` INTEGER NOT NULL, `surahVisible` INTEGER NOT NULL, `mushtamil_para` TEXT NOT NULL, `total_words` INTEGER NOT NULL, `total_letters` INTEGER NOT NULL, `roman_url` TEXT, `search_surah_name` TEXT NOT NULL, `search_surah_no` TEXT NOT NULL, `roman_eng_name` TEXT, `favourite_surah` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `para` (`paraId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paraName` TEXT NOT NULL, `paraStartSurahId` INTEGER NOT NULL, `paraStartRukuId` INTEGER NOT NULL, `paraStartAyatId` INTEGER NOT NULL, `paraVisible` INTEGER NOT NULL, `search_para_name` TEXT NOT NULL, `search_para_no` TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS `translation_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `translation_type` TEXT, `translation_type_native` TEXT, `language_code` TEXT, `lang_side` TEXT, `translation_type_native_mobile` TEXT, `enable` INTEGER);
CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ayatId` INTEGER NOT NULL, `groupId` INTEGER, `language_code` TEXT NOT NULL, `trans_type` TEXT NOT NULL, `translation` TEXT NOT NULL, `enable` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `tafseer` (`tafseerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tafseerNumber` INTEGER NOT NULL, `tafseerText` TEXT NOT NULL, `tafseerNotHTML` TEXT, `tafseertypeId` INTEGER NOT NULL, `ayatId` INTEGER NOT NULL, `tafseerVisible` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `fonts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `font_name` TEXT, `font_name_ext` TEXT, `type` TEXT);
CREATE VIRTUAL TABLE IF NOT EXISTS `quran` USING FTS3(`ayatId` INTEGER, `ayatNumber` INTEGER, `groupId` INTEGER, `surahId` INTEGER, `paraId` INTEGER, `tafseerId` INTEGER, `arabicText` TEXT, `tarjumaIrfan` TEXT, `tarjumaHind` TEXT, `tarjumaPak` TEXT, `withoutArab` TEXT, `withoutHtmlTafseer` TEXT);
CREATE TABLE IF NOT EXISTS `topic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `surah_topic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tafseer_type_id` INTEGER NOT NULL, `surah_id` INTEGER NOT NULL, `topic_id` INTEGER NOT NULL, `details` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS `version` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `is_released` INTEGER, `created_date` TEXT NOT NULL, `released_date` TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS `tafseer_type` (`id` INTEGER NOT NULL, `tafseer_name` TEXT, `is_group_ayat_enable` INTEGER, `is_enabled` INTEGER, `created_date` TEXT, `trans_type_show` INTEGER, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7641015ba282d4501f0c4bf981d1f29a');

-- Tables only the legacy MainDBHelper queries (Room ignores tables it does not know).
CREATE TABLE matalib_ul_quran (matalib_id INTEGER PRIMARY KEY, heading TEXT);
CREATE TABLE matalib_ul_quran_detail (id INTEGER PRIMARY KEY, matalib_id INTEGER, surah_id INTEGER, para_id INTEGER, ayat_number INTEGER);
CREATE TABLE aayaat_muzoo (id INTEGER PRIMARY KEY, ayatId INTEGER, surahId INTEGER, muzooText TEXT, zemniText TEXT);
CREATE TABLE surah_download (surah_id INTEGER PRIMARY KEY, audio_file TEXT);
CREATE TABLE book_mark (Id INTEGER PRIMARY KEY AUTOINCREMENT, ayatId INTEGER, tarjumaId INTEGER, paraId INTEGER, surahId INTEGER, ayatNumber TEXT, tafseeType INTEGER, groupId INTEGER);
CREATE TABLE downloads (Id INTEGER PRIMARY KEY AUTOINCREMENT, surahName TEXT, surahId INTEGER);

-- Surahs: ids are the surah numbers; favourite_surah 2 marks the famous surahs (getMuntakhib).
INSERT INTO surah VALUES
 (1, 'اَلْفَاتِحَة', 'Al-Fatiha', 'سورۂ فاتحہ قرآن مجید کی پہلی سورت ہے۔', 1, 7, 'مکیہ', 5, 1, 1, 1, '1', 25, 113, NULL, 'الفاتحہ', '1', 'The Opening', 2),
 (112, 'اَلْاِخْلَاص', 'Al-Ikhlas', 'سورۂ اخلاص اللہ کی وحدانیت کا بیان ہے۔', 1, 4, 'مکیہ', 22, 30, 7, 1, '30', 15, 47, NULL, 'الاخلاص', '112', 'Sincerity', 2),
 (113, 'اَلْفَلَق', 'Al-Falaq', 'سورۂ فلق میں ہر شر سے اللہ کی پناہ مانگنے کی تعلیم ہے۔', 1, 5, 'مکیہ', 20, 30, 7, 1, '30', 23, 71, NULL, 'الفلق', '113', 'The Daybreak', 0),
 (114, 'اَلنَّاس', 'An-Nas', 'سورۂ ناس میں وسوسوں سے اللہ کی پناہ مانگنے کی تعلیم ہے۔', 1, 6, 'مکیہ', 21, 30, 7, 1, '30', 20, 79, NULL, 'الناس', '114', 'Mankind', 0);

INSERT INTO para VALUES
 (1, 'الٓمّٓ', 1, 1, 1, 1, 'الم', '1'),
 (30, 'عَمَّ', 78, 1, 1, 1, 'عم', '30');

-- One row per ayat; the staging table is temporary and not stored. ayatId counts every ayat of the
-- Quran in order plus one Bismillah row (ayatNumber 0) at the head of each surah other than 1 and 9.
CREATE TEMP TABLE sample (ayatId INTEGER, surahId INTEGER, ayatNumber INTEGER, arabic TEXT, ur TEXT, en TEXT, hi TEXT, sd TEXT, pa TEXT, ur_note TEXT, en_note TEXT);
INSERT INTO sample VALUES
 (1, 1, 1, 'بِسْمِ اللّٰهِ الرَّحْمٰنِ الرَّحِیْمِ', 'اللہ کے نام سے شروع جو نہایت مہربان، رحم والا ہے۔', 'In the name of Allah, the Most Gracious, the Most Merciful.', 'अल्लाह के नाम से जो बड़ा मेहरबान, निहायत रहम वाला है।', 'الله جي نالي سان شروع جو وڏو مهربان نهايت رحم وارو آهي.', 'اللہ دے ناں نال جیہڑا بڑا مہربان، بہت رحم والا اے۔', 'ہر اچھے کام کی ابتدا اللہ کے نام سے کرنا برکت کا سبب ہے۔ اس آیت میں اللہ کی دو صفات رحمٰن اور رحیم بیان ہوئیں۔', 'Beginning every good deed with the name of Allah brings blessing; two of His names of mercy are mentioned.'),
 (2, 1, 2, 'اَلْحَمْدُ لِلّٰهِ رَبِّ الْعٰلَمِیْنَ', 'سب تعریفیں اللہ کے لیے ہیں جو سارے جہانوں کا رب ہے۔', 'All praise is for Allah, Lord of all the worlds,', 'सब तारीफ़ अल्लाह के लिए है जो सारे जहानों का रब है।', 'سڀ ساراهه الله لاءِ آهي جيڪو سڀني جهانن جو پالڻهار آهي.', 'ساریاں تعریفاں اللہ لئی نیں جیہڑا سارے جہاناں دا رب اے۔', 'ہر طرح کی حمد اور شکر کا حقیقی مستحق اللہ ہے کیونکہ وہی تمام جہانوں کو پیدا کرنے اور پالنے والا ہے۔', 'Every praise truly belongs to Allah, because He creates and sustains all the worlds.'),
 (3, 1, 3, 'الرَّحْمٰنِ الرَّحِیْمِ', 'نہایت مہربان، رحم والا۔', 'the Most Gracious, the Most Merciful,', 'बड़ा मेहरबान, निहायत रहम वाला।', 'وڏو مهربان، نهايت رحم وارو.', 'بڑا مہربان، بہت رحم والا۔', 'اللہ کی رحمت ہر چیز کو گھیرے ہوئے ہے؛ دنیا میں سب پر اور آخرت میں ایمان والوں پر خاص رحمت ہوگی۔', 'His mercy covers everything in this world and, in a special way, the believers in the next.'),
 (4, 1, 4, 'مٰلِکِ یَوْمِ الدِّیْنِ', 'بدلے کے دن کا مالک۔', 'Master of the Day of Judgement.', 'बदले के दिन का मालिक।', 'بدلي جي ڏينهن جو مالڪ.', 'بدلے دے دن دا مالک۔', 'قیامت کے دن ہر شخص کو اس کے عمل کا بدلہ ملے گا اور اس دن فیصلہ صرف اللہ کا ہوگا۔', 'On the Day of Judgement every soul is repaid, and the judgement belongs to Allah alone.'),
 (5, 1, 5, 'اِیَّاکَ نَعْبُدُ وَ اِیَّاکَ نَسْتَعِیْنُ', 'ہم تیری ہی عبادت کرتے ہیں اور تجھ ہی سے مدد چاہتے ہیں۔', 'You alone we worship, and You alone we ask for help.', 'हम तेरी ही इबादत करते हैं और तुझ ही से मदद चाहते हैं।', 'اسين توکي ئي پوڄيون ٿا ۽ توکان ئي مدد گهرون ٿا.', 'اسیں تیری ای عبادت کردے آں تے تیتھوں ای مدد منگدے آں۔', 'عبادت صرف اللہ کی ہے اور حقیقی مدد بھی اسی سے مانگی جاتی ہے؛ بندہ اپنی عاجزی کا اقرار کرتا ہے۔', 'Worship is for Allah alone and real help is sought from Him; the servant admits his need.'),
 (6, 1, 6, 'اِهْدِنَا الصِّرَاطَ الْمُسْتَقِیْمَ', 'ہمیں سیدھے راستے پر چلا۔', 'Guide us on the straight path,', 'हमें सीधे रास्ते पर चला।', 'اسان کي سڌي واٽ ڏيکار.', 'سانوں سدھے رستے تے ٹور۔', 'سیدھا راستہ اسلام کا راستہ ہے؛ اس پر قائم رہنے کی دعا ہر نماز میں کی جاتی ہے۔', 'The straight path is the way of Islam; this prayer is repeated in every prayer.'),
 (7, 1, 7, 'صِرَاطَ الَّذِیْنَ اَنْعَمْتَ عَلَیْهِمْ غَیْرِ الْمَغْضُوْبِ عَلَیْهِمْ وَ لَا الضَّآلِّیْنَ', 'ان لوگوں کا راستہ جن پر تو نے انعام کیا، نہ ان کا جن پر غضب ہوا اور نہ بھٹکے ہوؤں کا۔', 'the path of those You have blessed, not of those who earned anger, nor of those who went astray.', 'उन लोगों का रास्ता जिन पर तूने इनाम किया, न उनका जिन पर ग़ज़ब हुआ और न भटके हुओं का।', 'انهن جي واٽ جن تي تو انعام ڪيو، نه انهن جي جن تي ڏمر ٿيو ۽ نه ڀٽڪيلن جي.', 'اوہناں دا رستہ جنہاں تے توں انعام کیتا، نہ اوہناں دا جنہاں تے غضب ہویا تے نہ بھٹکے ہویاں دا۔', 'انعام والے انبیاء، صدیقین، شہداء اور صالحین ہیں؛ ان کے راستے پر چلنے اور گمراہی سے بچنے کی دعا ہے۔', 'Those blessed are the prophets, the truthful, the martyrs and the righteous.'),
 (6332, 112, 1, 'قُلْ هُوَ اللّٰهُ اَحَدٌ', 'کہو: وہ اللہ ایک ہے۔', 'Say: He is Allah, the One.', 'कहो: वह अल्लाह एक है।', 'چؤ: اهو الله هڪ آهي.', 'آکھو: اوہ اللہ اک اے۔', 'یہ سورت اللہ کی وحدانیت کا خلاصہ ہے؛ اللہ اپنی ذات اور صفات میں یکتا ہے۔', 'This surah sums up the oneness of Allah, unique in His being and attributes.'),
 (6333, 112, 2, 'اَللّٰهُ الصَّمَدُ', 'اللہ بے نیاز ہے۔', 'Allah, the Self-Sufficient on whom all depend.', 'अल्लाह बेनियाज़ है।', 'الله بي پرواهه آهي.', 'اللہ بے پرواہ اے۔', 'صمد وہ ہے جو کسی کا محتاج نہیں اور سب اس کے محتاج ہیں۔', 'As-Samad is the One who needs no one, while everyone needs Him.'),
 (6334, 112, 3, 'لَمْ یَلِدْ وَ لَمْ یُوْلَدْ', 'نہ اس کی کوئی اولاد ہے اور نہ وہ کسی سے پیدا ہوا۔', 'He has no child, nor was He born,', 'न उसकी कोई औलाद है और न वह किसी से पैदा हुआ।', 'نه ان جو ڪو اولاد آهي ۽ نه هو ڪنهن مان ڄائو.', 'نہ اوہدی کوئی اولاد اے تے نہ اوہ کسے توں جمیا۔', 'اللہ اولاد اور والدین سے پاک ہے کیونکہ یہ مخلوق کی صفات ہیں۔', 'Having parents or children is a trait of creatures; Allah is free of it.'),
 (6335, 112, 4, 'وَ لَمْ یَکُنْ لَّهٗ کُفُوًا اَحَدٌ', 'اور کوئی اس کے برابر نہیں۔', 'and there is none equal to Him.', 'और कोई उसके बराबर नहीं।', '۽ ڪو به ان جي برابر ناهي.', 'تے کوئی اوہدے برابر نہیں۔', 'کوئی بھی اللہ کا ہم سر یا ہم پلہ نہیں۔', 'No one is His equal in any way.'),
 (6337, 113, 1, 'قُلْ اَعُوْذُ بِرَبِّ الْفَلَقِ', 'کہو: میں صبح کے رب کی پناہ لیتا ہوں،', 'Say: I seek refuge with the Lord of the daybreak', 'कहो: मैं सुबह के रब की पनाह लेता हूँ,', 'چؤ: آءٌ صبح جي پالڻهار جي پناهه وٺان ٿو،', 'آکھو: میں سویر دے رب دی پناہ منگدا آں،', 'فلق سے مراد صبح کا پھوٹنا ہے؛ جو رات کو صبح میں بدلتا ہے وہی ہر شر سے بچانے پر قادر ہے۔', 'Falaq is the breaking of dawn; the One who turns night into day can protect from every harm.'),
 (6338, 113, 2, 'مِنْ شَرِّ مَا خَلَقَ', 'اس کی ساری مخلوق کے شر سے،', 'from the evil of what He has created,', 'उसकी सारी मख़लूक़ के शर से,', 'ان جي سڄي مخلوق جي شر کان،', 'اوہدی ساری مخلوق دے شر توں،', 'اس میں ہر اس مخلوق کے شر سے پناہ ہے جس میں شر پایا جاتا ہو۔', 'Refuge is sought from every created thing that can cause harm.'),
 (6339, 113, 3, 'وَ مِنْ شَرِّ غَاسِقٍ اِذَا وَقَبَ', 'اور اندھیری رات کے شر سے جب وہ چھا جائے،', 'and from the evil of the darkness when it spreads,', 'और अँधेरी रात के शर से जब वह छा जाए,', '۽ اونداهي رات جي شر کان جڏهن اها ڇانئجي وڃي،', 'تے ہنیری رات دے شر توں جدوں اوہ چھا جاوے،', 'رات کے اندھیرے میں اکثر برائیاں اور نقصان دہ چیزیں پھیلتی ہیں، اس لیے اس سے پناہ مانگی گئی۔', 'Harm often spreads in the darkness of night.'),
 (6340, 113, 4, 'وَ مِنْ شَرِّ النَّفّٰثٰتِ فِی الْعُقَدِ', 'اور گرہوں میں پھونکنے والیوں کے شر سے،', 'and from the evil of those who blow on knots,', 'और गिरहों में फूँकने वालियों के शर से,', '۽ ڳنڍين ۾ ڦوڪون ڏيندڙن جي شر کان،', 'تے گنڈھاں وچ پھوکاں مارن والیاں دے شر توں،', 'اس سے جادو کرنے والے مراد ہیں جو گرہوں پر پھونک مارتے ہیں۔', 'This refers to those who practise magic by blowing on knots.'),
 (6341, 113, 5, 'وَ مِنْ شَرِّ حَاسِدٍ اِذَا حَسَدَ', 'اور حسد کرنے والے کے شر سے جب وہ حسد کرے۔', 'and from the evil of an envier when he envies.', 'और हसद करने वाले के शर से जब वह हसद करे।', '۽ حسد ڪندڙ جي شر کان جڏهن هو حسد ڪري.', 'تے حسد کرن والے دے شر توں جدوں اوہ حسد کرے۔', 'حسد ایک بڑی برائی ہے؛ حاسد کے شر سے اللہ کی پناہ مانگنے کی تعلیم دی گئی۔', 'Envy is a grave evil; the believer seeks refuge from the envier.'),
 (6343, 114, 1, 'قُلْ اَعُوْذُ بِرَبِّ النَّاسِ', 'کہو: میں سب لوگوں کے رب کی پناہ لیتا ہوں،', 'Say: I seek refuge with the Lord of mankind,', 'कहो: मैं सब लोगों के रब की पनाह लेता हूँ,', 'چؤ: آءٌ ماڻهن جي پالڻهار جي پناهه وٺان ٿو،', 'آکھو: میں لوکاں دے رب دی پناہ منگدا آں،', 'اس سورت میں اللہ کی تین صفات رب، بادشاہ اور معبود کے واسطے سے پناہ مانگی گئی ہے۔', 'Refuge is sought through three attributes: Lord, King and God of mankind.'),
 (6344, 114, 2, 'مَلِکِ النَّاسِ', 'سب لوگوں کے بادشاہ کی،', 'the King of mankind,', 'सब लोगों के बादशाह की,', 'ماڻهن جي بادشاهه جي،', 'لوکاں دے بادشاہ دی،', 'حقیقی بادشاہی اللہ ہی کی ہے اور سب اس کے حکم کے تابع ہیں۔', 'True kingship belongs to Allah alone.'),
 (6345, 114, 3, 'اِلٰهِ النَّاسِ', 'سب لوگوں کے معبود کی،', 'the God of mankind,', 'सब लोगों के माबूद की,', 'ماڻهن جي معبود جي،', 'لوکاں دے معبود دی،', 'عبادت کے لائق صرف وہی ہے۔', 'He alone deserves worship.'),
 (6346, 114, 4, 'مِنْ شَرِّ الْوَسْوَاسِ الْخَنَّاسِ', 'بار بار وسوسہ ڈال کر چھپ جانے والے کے شر سے،', 'from the evil of the whisperer who withdraws,', 'बार बार वसवसा डालकर छिप जाने वाले के शर से,', 'وسوسو وجهي لڪي ويندڙ جي شر کان،', 'وسوسہ پا کے لک جان والے دے شر توں،', 'شیطان وسوسہ ڈالتا ہے اور اللہ کا ذکر ہوتے ہی پیچھے ہٹ جاتا ہے۔', 'The devil whispers and withdraws when Allah is remembered.'),
 (6347, 114, 5, 'الَّذِیْ یُوَسْوِسُ فِیْ صُدُوْرِ النَّاسِ', 'جو لوگوں کے دلوں میں وسوسے ڈالتا ہے،', 'who whispers into the hearts of people,', 'जो लोगों के दिलों में वसवसे डालता है,', 'جيڪو ماڻهن جي دلين ۾ وسوسا وجهي ٿو،', 'جیہڑا لوکاں دے دلاں وچ وسوسے پاندا اے،', 'وسوسہ دل میں برائی کا خیال ڈالنا ہے؛ اس سے بچاؤ اللہ کی پناہ اور ذکر سے ہے۔', 'Whispering puts evil thoughts into the heart; remembrance of Allah protects from it.'),
 (6348, 114, 6, 'مِنَ الْجِنَّةِ وَ النَّاسِ', 'جنوں میں سے اور انسانوں میں سے۔', 'from among the jinn and mankind.', 'जिन्नों में से और इंसानों में से।', 'جنن مان ۽ ماڻهن مان.', 'جناں وچوں تے انساناں وچوں۔', 'وسوسہ ڈالنے والے جنوں میں سے بھی ہوتے ہیں اور انسانوں میں سے بھی۔', 'Such whisperers come from both jinn and mankind.');
-- The Bismillah row that heads surahs 112-114 (no note of its own).
INSERT INTO sample SELECT b.id, b.surah, 0, arabic, ur, en, hi, sd, pa, NULL, NULL
  FROM sample, (SELECT 6331 AS id, 112 AS surah UNION ALL SELECT 6336, 113 UNION ALL SELECT 6342, 114) b WHERE ayatId = 1;

-- Per-surah placement: ruku within para 30, Mushaf page (15- and 16-line) and manzil.
CREATE TEMP TABLE place (surahId INTEGER, paraId INTEGER, paraRuku INTEGER, page INTEGER, page16 INTEGER, manzil INTEGER, lastAyat INTEGER);
INSERT INTO place VALUES (1, 1, 1, 1, 2, 1, 7), (112, 30, 37, 604, 548, 7, 4), (113, 30, 38, 604, 548, 7, 5), (114, 30, 39, 604, 548, 7, 6);

-- The Arabic without its vowel and reading marks (harakat, tanwin, shadda, sukun, small alif/waw,
-- maddah, inverted damma), for withoutArab and the search table.
ALTER TABLE sample ADD COLUMN plain TEXT;
UPDATE sample SET plain = replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(
  arabic, char(1611), ''), char(1612), ''), char(1613), ''), char(1614), ''), char(1615), ''), char(1616), ''),
  char(1617), ''), char(1618), ''), char(1648), ''), char(1619), ''), char(1620), ''), char(1765), ''), char(1623), '');

INSERT INTO aayaat SELECT s.ayatId, s.ayatNumber, s.ayatId, s.arabic, s.ur, s.ur, s.ur, s.ur, s.ur, s.ur, s.ur_note, s.en,
  0, 0, 1, p.page, p.page, p.page16, p.paraRuku, 1, p.paraId, p.manzil, 1, s.surahId, NULL, s.plain, s.plain,
  0, 0, 0, s.ayatNumber = p.lastAyat, p.lastAyat, '',
  printf('https://data2.quranportal.example/static/images/main-website/quran-arabic-audios/%03d/U02%03d%03d.mp3', s.surahId, s.surahId, s.ayatNumber),
  printf('https://data2.quranportal.example/static/images/main-website/quran-arabic-audios/%03d/A02%03d%03d.mp3', s.surahId, s.surahId, s.ayatNumber)
  FROM sample s JOIN place p ON p.surahId = s.surahId ORDER BY s.ayatId;

-- Translation types the code offers: 1 and 2 Urdu (search columns tarjumaHind and tarjumaIrfan),
-- 3 English, 4 Sindhi, 6 Hindi, 7 Punjabi, 8 English with its own notes (tafseer type 5; 4 uses 6).
INSERT INTO translation_type VALUES
 (1, 'Kanz-ul-Iman', 'کنز الایمان', 'ur', 'right', 'کنز الایمان (اردو)', 1),
 (2, 'Kanz-ul-Irfan', 'کنز العرفان', 'ur', 'right', 'کنز العرفان (اردو)', 1),
 (3, 'English', 'English', 'en', 'left', 'English', 1),
 (4, 'Sindhi', 'سنڌي', 'sd', 'right', 'سنڌي', 1),
 (6, 'Hindi', 'हिन्दी', 'hi', 'left', 'हिन्दी', 1),
 (7, 'Punjabi', 'پنجابی', 'pa', 'right', 'پنجابی', 1),
 (8, 'English with notes', 'English (notes)', 'en', 'left', 'English (notes)', 1);

INSERT INTO translation (ayatId, groupId, language_code, trans_type, translation, enable)
  SELECT ayatId, ayatId, t.code, t.type, CASE t.code WHEN 'ur' THEN ur WHEN 'en' THEN en WHEN 'hi' THEN hi WHEN 'sd' THEN sd ELSE pa END, 1
  FROM sample, (SELECT id AS type, language_code AS code FROM translation_type) t ORDER BY t.type, ayatId;

-- Tafseer types: 3 is the default (Constant.TafsserId, and the legacy default explanation type).
INSERT INTO tafseer_type VALUES
 (1, 'خزائن العرفان', 0, 1, '2023-01-01 00:00:00', 1),
 (2, 'نور العرفان', 0, 1, '2023-01-01 00:00:00', 1),
 (3, 'صراط الجنان', 1, 1, '2023-01-01 00:00:00', 1),
 (4, 'معرفۃ القرآن', 0, 1, '2023-01-01 00:00:00', 1),
 (5, 'English notes', 0, 1, '2023-01-01 00:00:00', 8),
 (6, 'سنڌي حاشيو', 0, 1, '2023-01-01 00:00:00', 4);

INSERT INTO tafseer (tafseerNumber, tafseerText, tafseerNotHTML, tafseertypeId, ayatId, tafseerVisible)
  SELECT ayatNumber, '<p>' || ur_note || '</p>', ur_note, 3, ayatId, 1 FROM sample WHERE ur_note IS NOT NULL ORDER BY ayatId;
INSERT INTO tafseer (tafseerNumber, tafseerText, tafseerNotHTML, tafseertypeId, ayatId, tafseerVisible)
  SELECT ayatNumber, '<p><b>' || t.tafseer_name || ':</b> ' || ur_note || '</p>', t.tafseer_name || ': ' || ur_note, t.id, ayatId, 1
  FROM sample, tafseer_type t WHERE ur_note IS NOT NULL AND t.id IN (1, 2, 4) ORDER BY t.id, ayatId;
INSERT INTO tafseer (tafseerNumber, tafseerText, tafseerNotHTML, tafseertypeId, ayatId, tafseerVisible)
  SELECT ayatNumber, '<p>' || en_note || '</p>', en_note, 5, ayatId, 1 FROM sample WHERE en_note IS NOT NULL ORDER BY ayatId;
INSERT INTO tafseer (tafseerNumber, tafseerText, tafseerNotHTML, tafseertypeId, ayatId, tafseerVisible)
  SELECT ayatNumber, '<p>هن آيت جو مطلب: ' || sd || '</p>', 'هن آيت جو مطلب: ' || sd, 6, ayatId, 1 FROM sample WHERE surahId = 1 ORDER BY ayatId;

-- Search table: one row per ayat, with the default tafseer (type 3) as plain text.
INSERT INTO quran (ayatId, ayatNumber, groupId, surahId, paraId, tafseerId, arabicText, tarjumaIrfan, tarjumaHind, tarjumaPak, withoutArab, withoutHtmlTafseer)
  SELECT a.ayatId, a.ayatNumber, a.groupId, a.surahId, a.paraId, f.tafseerId, a.arabicText, s.ur, s.ur, s.ur, a.withoutArab, f.tafseerNotHTML
  FROM aayaat a JOIN sample s ON s.ayatId = a.ayatId LEFT JOIN tafseer f ON f.ayatId = a.ayatId AND f.tafseertypeId = 3 ORDER BY a.ayatId;

-- Surah introduction topics (SurahIntro: taaruf, munasbat, mazamen, fazail) and their texts.
INSERT INTO topic VALUES (1, 'سورت کا تعارف', 1), (2, 'مناسبت', 1), (3, 'مضامین', 1), (4, 'فضائل', 1);
INSERT INTO surah_topic (tafseer_type_id, surah_id, topic_id, details, is_enabled) VALUES
 (3, 1, 1, '<p>سورۂ فاتحہ مکی سورت ہے۔ اس میں ایک رکوع اور سات آیتیں ہیں۔ اسے ام الکتاب اور سبع مثانی بھی کہا جاتا ہے۔</p>', 1),
 (3, 1, 2, '<p>یہ قرآن مجید کی ابتدا ہے؛ اس میں مانگی گئی ہدایت کا جواب پورا قرآن ہے۔</p>', 1),
 (3, 1, 3, '<p>اللہ کی حمد، اس کی ربوبیت اور رحمت، روزِ جزا، صرف اللہ کی عبادت اور سیدھے راستے کی دعا۔</p>', 1),
 (3, 1, 4, '<p>یہ سورت ہر نماز کی ہر رکعت میں پڑھی جاتی ہے اور اسے قرآن کی عظیم ترین سورت کہا گیا ہے۔</p>', 1),
 (3, 112, 1, '<p>سورۂ اخلاص مکی سورت ہے۔ اس میں ایک رکوع اور چار آیتیں ہیں۔</p>', 1),
 (3, 112, 2, '<p>پچھلی سورت میں دشمنِ اسلام کا انجام بیان ہوا اور اس سورت میں اس رب کا تعارف ہے جس کی طرف دعوت دی جاتی ہے۔</p>', 1),
 (3, 112, 3, '<p>اللہ کی وحدانیت، اس کی بے نیازی، اولاد اور والدین سے پاکی اور یہ کہ کوئی اس کا ہم سر نہیں۔</p>', 1),
 (3, 112, 4, '<p>اس سورت کو تہائی قرآن کے برابر بتایا گیا ہے۔</p>', 1),
 (3, 113, 1, '<p>سورۂ فلق میں ایک رکوع اور پانچ آیتیں ہیں۔ یہ اور سورۂ ناس مل کر معوذتین کہلاتی ہیں۔</p>', 1),
 (3, 113, 2, '<p>سورۂ اخلاص میں اللہ کی وحدانیت کا بیان ہوا اور اس سورت میں اسی ایک اللہ کی پناہ لینے کی تعلیم ہے۔</p>', 1),
 (3, 113, 3, '<p>مخلوق کے شر، رات کے اندھیرے، جادو اور حسد سے اللہ کی پناہ۔</p>', 1),
 (3, 113, 4, '<p>صبح و شام اور سوتے وقت اس سورت کو پڑھ کر اللہ کی پناہ مانگنا مسنون ہے۔</p>', 1),
 (3, 114, 1, '<p>سورۂ ناس قرآن مجید کی آخری سورت ہے۔ اس میں ایک رکوع اور چھ آیتیں ہیں۔</p>', 1),
 (3, 114, 2, '<p>سورۂ فلق میں ظاہری شر سے پناہ کا ذکر ہوا اور اس سورت میں دل میں آنے والے وسوسوں سے پناہ کا۔</p>', 1),
 (3, 114, 3, '<p>اللہ کی ربوبیت، بادشاہی اور معبودیت کے واسطے سے جنوں اور انسانوں کے وسوسوں سے پناہ۔</p>', 1),
 (3, 114, 4, '<p>سورۂ فلق کے ساتھ یہ سورت ہر شر سے حفاظت کے لیے پڑھی جاتی ہے۔</p>', 1);

INSERT INTO fonts (font_name, font_name_ext, type) VALUES
 ('جمیل نوری نستعلیق', 'Jameel Noori Nastaleeq New.ttf', 'ur'),
 ('مہر نستعلیق', 'Mehr_Nastaliq_Web_3.ttf', 'ur'),
 ('نفیس', 'NafeesWeb.ttf', 'ur'),
 ('اسلم', 'aslam.ttf', 'ur'),
 ('القلم', 'Al_Qalam_Quran_Majeed_Web2_D_new.otf', 'ar'),
 ('المصحف', 'Al_Mushaf.ttf', 'ar');

INSERT INTO version (name, is_released, created_date, released_date) VALUES ('1.0', 1, '2023-01-01 00:00:00', '2023-01-01 00:00:00');

-- Legacy topic tables: one subject (the oneness of Allah) over surah 112.
INSERT INTO matalib_ul_quran VALUES (1, 'توحید');
INSERT INTO matalib_ul_quran_detail (matalib_id, surah_id, para_id, ayat_number) SELECT 1, 112, 30, ayatNumber FROM sample WHERE surahId = 112 AND ayatNumber > 0;
INSERT INTO aayaat_muzoo (ayatId, surahId, muzooText, zemniText) SELECT ayatId, 112, 'توحید', ur_note FROM sample WHERE surahId = 112 AND ayatNumber > 0;
