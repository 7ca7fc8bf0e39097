/*
 * Sits between the screens and MainRepository: the Quran, version and search calls pass straight
 * through, while the rest builds list rows, HTML pages, drawer rows and intents here. The reading
 * lists share state held in this object: autoScroll, speed and listSize drive the smooth scroller
 * that initAutoScroll starts and stopScroll ends, and scrollPosition sums the offsets that scroll
 * saves, resetting only through setScrollPosition. keyboardType remembers the keyboard shown last,
 * so a tap on the query field restores it. The daily reminder goes through one PendingIntent, and
 * the bookmark export through a cache file shared under the app's FileProvider.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.Utilities.Utils
import com.telnero.AlQuran.Translation.activities.bookmark.BookmarkViewPager
import com.telnero.AlQuran.Translation.activities.introduction.About
import com.telnero.AlQuran.Translation.activities.introduction.ContactUs
import com.telnero.AlQuran.Translation.activities.introduction.IntroGrid
import com.telnero.AlQuran.Translation.activities.introduction.Ramooz_Khatam
import com.telnero.AlQuran.Translation.activities.search.Search
import com.telnero.AlQuran.Translation.activities.setting.SettingActivity
import com.telnero.AlQuran.Translation.callback.SpannableQuran
import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithSurah
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity
import com.telnero.AlQuran.Translation.data.qurandb.quranEntity
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.data.qurandb.versionEntity
import com.telnero.AlQuran.Translation.managers.getKeyboradPreference
import com.telnero.AlQuran.Translation.managers.getTafseerFont
import com.telnero.AlQuran.Translation.managers.setPreference
import com.telnero.AlQuran.Translation.model.AyatList
import com.telnero.AlQuran.Translation.model.DrawerModel
import com.telnero.AlQuran.Translation.model.QuranReadModel
import com.telnero.AlQuran.Translation.model.ReadBottom
import com.telnero.AlQuran.Translation.model.ReadTop
import com.telnero.AlQuran.Translation.model.TranslationList
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.receivers.AlaramReceiver
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.utils.colorIndex as colorOfPosition
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.featurewatch.WatchFeature

import net.telnero.keyboard.CustomKeyboardView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The app-wide view model: Quran data from MainRepository, the shared auto scroll of the reading
 * lists, the drawer, the on-screen keyboard, the HTML pages and the daily reminder.
 */
class MainViewModel(private val repository: MainRepository) : ViewModel() {

    // ----- auto scroll and the saved scroll offset of the reading lists
    var autoScroll = false
    /**
     * Milliseconds per inch of the auto scroll; 0 when it is off. Each tap on the auto scroll
     * button steps 6000, 5000, 4000, 3000 and back to 0.
     */
    var speed = 0f
    /**
     * Item count of the list being scrolled; the auto scroll aims at its last index.
     * initAutoScroll and setListSize1 both overwrite it.
     */
    var listSize = 0
    /**
     * Control that scroll dims together with the auto scroll button outside read mode; null when
     * the screen has none.
     */
    var play_all_layout: View? = null
    /**
     * Running pixel sum of every dy passed to scroll since setScrollPosition last reset it; moving
     * back adds negative values.
     */
    var scrollPosition = 0

    /**
     * The HTML of the tafseer page shown last, which the share dialog turns into a PDF.
     */
    var tafseerText = ""
    /**
     * Starts at 0, so before any choice a tap on the query field shows the Arabic keyboard.
     */
    private var keyboardType = 0

    // ----- Quran database
    @get:JvmName("translationByNameList") val translationByName get() = repository.getTranslationByName()
    /**
     * Read from the repository again on each access; nothing is cached here.
     */
    val translationNameForTafseerDetailPage get() = repository.getTranslationNameForTafseerDetailPage()

    /**
     * The wrappers below pass their arguments on unchanged. The suspend ones must run inside a
     * coroutine; the plain ones call the repository directly on the caller's thread.
     */
    suspend fun getAllSurahlist() = repository.getAllSurahList()
    fun getAllSurahListFromParaId(paraId: Int) = repository.getAllSurahListFromParaId(paraId)
    fun getSurahNameById(id: Int): surahEntity? = repository.getSurahNameById(id)
    fun getMuntakhib() = repository.getMuntakhib()
    fun getAllParaList() = repository.getAllParaList()
    /**
     * The !! throws NullPointerException when the repository finds no para for the id, whereas
     * getSurahNameById hands back null.
     */
    fun getParaNameFromId(paraId: Int): paraEntity = repository.getParaNameFromId(paraId)!!
    fun getsurahIdFromName(name: String) = repository.getsurahIdFromName(name)
    suspend fun getSurahFromId(surahId: Int) = repository.getSurahFromId(surahId)
    suspend fun getParaFromId(paraId: Int) = repository.getParaFromId(paraId)
    suspend fun getSurahIntro(surahId: Int) = repository.getSurahIntro(surahId)
    fun getFontByLang(lang: String) = repository.getFontByLang(lang)
    fun getTranslationByName() = repository.getTranslationByName()
    suspend fun getAayatWithTranslation(surahId: Int, transType: Int) = repository.getAayatWithTranslation(surahId, transType)
    suspend fun getAayatWithTranslationForEnglish(surahId: Int, transType: Int) = repository.getAayatWithTranslationForEnglish(surahId, transType)
    suspend fun getParaAayatWithTranslation(paraId: Int, transType: Int) = repository.getParaAayatWithTranslation(paraId, transType)
    suspend fun getParaAayatWithTranslationForEng(paraId: Int, transType: Int) = repository.getParaAayatWithTranslationForEng(paraId, transType)
    suspend fun getAayatByGroupId(surahId: Int, transType: Int, groupId: Int) = repository.getAayatByGroupId(surahId, transType, groupId)
    suspend fun getAayatByAayatNumber(surahId: Int, transType: Int, aayatNumber: String) =
        repository.getAayatByAayatNumber(surahId, transType, aayatNumber)
    fun getAayatFromGroupId(groupId: Int) = repository.getAayatFromGroupId(groupId)
    suspend fun getAayatFromDownloadLink(surahId: Int, aayatNumber: Int) = repository.getAayatFromDownloadLink(surahId, aayatNumber)

    /**
     * Translation types 4 and 8 carry their own tafseer and are read through the English query.
     */
    suspend fun getSurahAayatWithTranslation(surahId: Int, transType: Int): List<aayatWithDataType> =
        if (transType == 4 || transType == 8) getAayatWithTranslationForEnglish(surahId, transType)
        else getAayatWithTranslation(surahId, transType)

    /**
     * A surah (isPara false) goes through getSurahAayatWithTranslation; a para takes the English
     * query for types 4 and 8 and the ordinary one otherwise, e.g. para 3 with type 8 uses
     * getParaAayatWithTranslationForEng.
     */
    suspend fun getTafseerAayatswithTranslation(type: Int, isAarbic: Boolean, surahId: Int, paraID: Int, isPara: Boolean): List<aayatWithDataType> =
        if (!isPara) getSurahAayatWithTranslation(surahId, type)
        else if (type == 4 || type == 8) getParaAayatWithTranslationForEng(paraID, type)
        else getParaAayatWithTranslation(paraID, type)

    /**
     * The display name of a translation type, e.g. for the bookmark rows.
     */
    fun gettarjumaTitleFromId(id: String): String =
        repository.getTranslationNameForTafseerDetailPage().firstOrNull { it.id.toString() == id }
            ?.let { it.translation_type_native_mobile ?: it.translation_type_native } ?: ""

    /**
     * Launched on an IO coroutine and returns at once; the caller gets no signal when the update
     * ends.
     */
    fun updateSurahQadrAndDeleteTranslation() {
        CoroutineTask.io { repository.updateSurahQadrNameAndDeleteTranslation22() }
    }

    // ----- content versions (VersionUpdateService) and their label on the home screen
    fun getLastVersion() = repository.getLastVersion()
    /**
     * The only version call here that returns LiveData, so the home label can observe it.
     */
    fun getLiveLastVersion(): LiveData<Int> = repository.getLiveLastVersion()
    fun getLastVersionReleaseDate() = repository.getLastVersionReleaseDate()
    fun getCurrentDbVersion() = repository.getCurrentDbVersion()
    fun getinsertVersion(version: versionEntity) = repository.getinsertVersion(version)
    /**
     * Formats epoch milliseconds in the device's default time zone and locale; a new
     * SimpleDateFormat is built per call, so no instance is used by two threads at once.
     */
    fun getDateFromLong(date: Long): String = SimpleDateFormat(Constant.PATTERN_DATE_TIME_24).format(Date(date))
    fun updateIntro(detail: String, surahId: Int, typeId: Int) = repository.updateIntro(detail, surahId, typeId)
    fun updateArabicFromAayatTb(aayat: AyatList) = repository.updateArabicFromAayatTb(aayat)
    fun updateTafseerFromAayatTb(aayat: AyatList) = repository.updateTafseerFromAayatTb(aayat)
    fun updateTranslation(translation: TranslationList) = repository.updateTranslation(translation)
    fun updateTranslationInFTS(translation: TranslationList) = repository.updateTranslationInFTS(translation)
    fun updateHindTranslationInFTS(translation: TranslationList) = repository.updateHindTranslationInFTS(translation)
    /**
     * Hands the repository both forms for the same ayatId: the text stripped by removeArabText and
     * the original Arabic.
     */
    fun updateWithOutAerabInFTS(arabic: String, ayatId: Int) = repository.updateWithOutAerabInFTS(removeArabText(arabic), arabic, ayatId)
    fun updatewithoutHtmlTafseerInFTS(tafseer: String, ayatId: Int) = repository.updatewithoutHtmlTafseerInFTS(tafseer, ayatId)

    /**
     * Drops Arabic signs, punctuation and diacritics, e.g. for the search copy of a text.
     */
    fun removeArabText(text: String?): String = Utils.removeArabText(text)

    // ----- search
    fun searchArabicInQuran(query: String) = repository.searchArabicInQuran(query)
    fun searchNonArabicInQuran1(query: String) = repository.searchNonArabicInQuran1(query)
    fun searchNonArabicInQuran2(query: String) = repository.searchNonArabicInQuran2(query)
    fun searchTafseerComplete(query: String) = repository.searchTafseerComplete(query)
    fun searchTafseerWordByWord1(query: String) = repository.searchTafseerWordByWord1(query)
    fun searchTafseerWordByWord2(query: String) = repository.searchTafseerWordByWord2(query)
    fun searchTranslationCompleteQuranHind1(query: String) = repository.searchTranslationCompleteQuranHind1(query)
    fun searchTranslationCompleteQuranHind2(query: String) = repository.searchTranslationCompleteQuranHind2(query)
    fun searchTranslationWordByWordHind1(query: String) = repository.searchTranslationWordByWordHind1(query)
    fun searchTranslationWordByWordHind2(query: String) = repository.searchTranslationWordByWordHind2(query)
    fun searchTranslationCompleteQuranIrfan1(query: String) = repository.searchTranslationCompleteQuranIrfan1(query)
    fun searchTranslationCompleteQuranIrfan2(query: String) = repository.searchTranslationCompleteQuranIrfan2(query)
    fun searchTranslationWordByWordIrfan1(query: String) = repository.searchTranslationWordByWordIrfan1(query)
    fun searchTranslationWordByWordIrfan2(query: String) = repository.searchTranslationWordByWordIrfan2(query)

    /**
     * The words joined with NEAR, e.g. "a b" gives "a NEAR b".
     */
    fun queryBuilderAllArabic(userWords: String): String? = userWords.trim().split(Regex("\\s+")).joinToString(" NEAR ")

    /**
     * The words ORed; 0 adds a prefix star to each, e.g. "a b" and 0 give "( a* OR b* )".
     */
    fun queryBuilderAllTranslation(userWords: String, nearOrWithStar: Int): String? =
        userWords.trim().split(Regex("\\s+")).joinToString(" OR ", "( ", " )") { if (nearOrWithStar == 0) "$it*" else it }

    /**
     * Several words are ORed as quoted prefixes, e.g. ( "a*" OR "b*" ); one word stays as it is.
     */
    fun queryBuilderAllExplanation(userWords: String): String? {
        // Splitting on runs of whitespace after trim turns "  a   b " into ["a", "b"]; an
        // all-blank input gives one empty word and so takes the one-word branch.
        val words = userWords.trim().split(Regex("\\s+"))
        // The one-word branch returns userWords untrimmed, e.g. " a " stays " a ".
        return if (words.size > 1) words.joinToString(" OR ", "( ", " )") { "\"$it*\"" } else userWords
    }

    /**
     * One row per ayat, in Quran order: the two halves of a search may return the same ayat.
     */
    fun sortSearchList(list: List<quranEntity>): List<quranEntity> =
        list.distinctBy { it.ayatId }.sortedWith(compareBy({ it.surahId }, { it.ayatNumber })).toMutableList()

    /**
     * True when the text holds any of the listed marks, the hyphen included; letters, digits and
     * spaces never match.
     */
    fun hasSpecialCharacter(text: String) = Regex("[!@#$%&*,:;.()_+=|<>?{}\\[\\]~-]").containsMatchIn(text)
    /**
     * Only ASCII letters count, so Arabic or Urdu text alone gives false.
     */
    fun hasAlphabets(text: String) = Regex("[a-zA-Z]").containsMatchIn(text)

    fun isProbablyArabic(text: String) = Utils.isProbablyArabic(text)

    // ----- list building
    /**
     * Merges consecutive rows of one non-zero group into one entry: the texts are joined and the
     * number becomes a range, e.g. ayat 5, 6 and 7 of one group give "5-7". The opening row (ayat
     * 0) of surah 9 is left out.
     */
    fun sortingAayatAccordingToGroupId(list: List<aayatWithDataType>?): MutableList<tafsserListPopulationModel> {
        // Entries are created in list order, so the result keeps the order of the rows.
        val result = mutableListOf<tafsserListPopulationModel>()
        // The group of the row just before, 0 before the first row; a 0 group never merges, so
        // ungrouped rows stay separate.
        var groupId = 0
        // A null list throws here.
        list!!.forEach { row ->
            val last = result.lastOrNull()
            // Merging needs a previous entry and the same non-zero group as the row just before,
            // so a group broken by another row starts a new entry.
            if (last != null && groupId != 0 && row.group_Id == groupId) {
                last.aayat += row.arabic_Text
                last.translation += row.translation
                // Keeps the first number and replaces the end: "5" then ayat 6 gives "5-6", then
                // ayat 7 gives "5-7".
                last.aayatNumber = last.aayatNumber.split("-")[0] + "-" + row.ayat_Number
            } else if (row.surahId != 9 || row.ayat_Number != 0) {
                // An unmerged row starts a new entry, with a null group stored as 0.
                result.add(
                    tafsserListPopulationModel(
                        row.arabic_Text, row.ayat_Number.toString(), row.translation, row.ayatId, row.trans_type,
                        row.surahId, row.paraId, row.group_Id ?: 0, row.tafseerAyatId, row.ayatSajdaHanafi, row.ayatSajdaHanafiNo
                    )
                )
            }
            // Updated for every row, skipped ones too, so each row is compared with the row right
            // before it.
            groupId = row.group_Id ?: 0
        }
        return result
    }

    /**
     * Builds the rows of the Arabic reader. A heading (ayat 0) is a row of its own; the ayat
     * between two marks (end of a ruku, ruba, nisf, salasa or sajda) form one row whose text is
     * theirs joined and whose allAaayat holds each of them, so a tap can tell them apart.
     */
    fun sortingAaayat(list: List<aayatWithSurah>, type: Int, spannableQuran: SpannableQuran?): List<QuranReadModel> {
        // rows is the result; verses and text collect the run of ayat since the last mark or
        // heading.
        val rows = ArrayList<QuranReadModel>()
        var verses = mutableListOf<QuranReadModel>()
        val text = StringBuilder()
        // Builds one reader entry. Its ReadBottom count is the number of non-heading ayat with the
        // same surah and ruku across the whole list, counted anew for each entry built.
        fun row(item: aayatWithSurah, arabic: String, allAaayat: MutableList<QuranReadModel>?): QuranReadModel {
            val aayat = item.aayaatDBEntity
            val surah = item.surah
            return QuranReadModel(
                aayat.ayat_Number, arabic, surah.surah_TarteebNuzool.toString(), aayat.ayatId, aayat.surahId, aayat.paraId,
                ReadTop(surah.surah_TotalAyaat, surah.surah_TotalRuku, surah.surah_Name, surah.surah_Place, surah.surah_TarteebNuzool, surah.surah_Id),
                ReadBottom(
                    aayat.Ruba, aayat.Nisf, aayat.Salasa, aayat.ayatSajdaHanafi, aayat.RukuChange,
                    list.count { it.aayaatDBEntity.surahId == aayat.surahId && it.aayaatDBEntity.surahRuku == aayat.surahRuku && it.aayaatDBEntity.ayat_Number != 0 },
                    aayat.surahRuku ?: 0, aayat.paraRuku ?: 0, aayat.paraId, aayat.ayatSajdaHanafiNo
                ),
                spannableQuran, allAaayat
            )
        }
        // Emits the collected run as one row, then starts a new run; with nothing collected it
        // only resets. The row takes its number, ids and marks from item, which in every call is
        // the last ayat of the run.
        fun flush(item: aayatWithSurah) {
            if (text.isNotEmpty()) rows.add(row(item, text.toString(), verses))
            text.setLength(0)
            verses = mutableListOf()
        }
        list.forEachIndexed { index, item ->
            val aayat = item.aayaatDBEntity
            // A heading first closes any open run with the item before it, so ayat never join
            // across a heading; at index 0 there is nothing before it to close.
            if (aayat.ayat_Number == 0) {
                if (index > 0) flush(list[index - 1])
                rows.add(row(item, aayat.arabic_Text, null))
            } else {
                text.append(aayat.arabic_Text)
                // The member entry carries its own number, text and ids, an empty third field and
                // no ReadTop or ReadBottom.
                verses.add(QuranReadModel(aayat.ayat_Number, aayat.arabic_Text, "", aayat.ayatId, aayat.surahId, aayat.paraId, spannableQuran = spannableQuran))
                // Any of the five marks closes the run after this ayat, e.g. ayat 1 to 4 with
                // RukuChange set on 4 give one row holding the four texts joined, numbered 4.
                if (aayat.RukuChange == 1 || aayat.Ruba == 1 || aayat.Nisf == 1 || aayat.Salasa == 1 || aayat.ayatSajdaHanafi == 1) flush(item)
            }
        }
        // Closes the last run, which has no closing mark when the list does not end on one.
        if (list.isNotEmpty()) flush(list.last())
        return rows
    }

    /**
     * The index of the entry whose number, or range of numbers, holds the ayat; 0 when none does.
     */
    fun getCurrentIndexFromAaayat1(list: List<tafsserListPopulationModel>, aayatNumber: Int) =
        list.indexOfFirst { holds(it.aayatNumber, aayatNumber) }.coerceAtLeast(0)

    /**
     * Like the search above, but the surah must match as well, for lists that span several surahs.
     */
    fun getCurrentIndexFromAaayat(list: List<tafsserListPopulationModel>, aayatNumber: Int, surahId: Int) =
        list.indexOfFirst { it.surahId == surahId && holds(it.aayatNumber, aayatNumber) }.coerceAtLeast(0)

    /**
     * Matches by ayatId rather than number; an absent id gives 0, the same result as a match on
     * the first row.
     */
    fun getCurrentIndexFromAaayat(list: ArrayList<aayatWithSurah>, aayatId: Int) =
        list.indexOfFirst { it.aayaatDBEntity.ayatId == aayatId }.coerceAtLeast(0)

    /**
     * Both ends of "5-7" give the range 5..7, so 6 is held and 8 is not; a single "5" holds only
     * 5, and text with no number gives no ends and holds nothing.
     */
    private fun holds(range: String, aayatNumber: Int): Boolean {
        val ends = splitAyatNumber(range).mapNotNull { it.trim().toIntOrNull() }
        return ends.isNotEmpty() && aayatNumber in ends.first()..ends.last()
    }

    /**
     * A number without a hyphen gives a one-element list, e.g. "5" gives ["5"].
     */
    fun splitAyatNumber(aayatNumber: String) = aayatNumber.split("-")

    /**
     * The number in Arabic-Indic digits, e.g. "12" gives "١٢".
     */
    fun convertStringToArabic(number: String) = number.map { if (it in '0'..'9') '\u0660' + (it - '0') else it }.joinToString("")

    // ----- auto scroll
    fun setListSize1(size: Int) {
        // Only stores the size; an auto scroll already running keeps the target it started with.
        listSize = size
    }

    fun setPlayAllLayout(layout: View?) {
        // Kept so scroll can dim it; pass null for screens without the control.
        play_all_layout = layout
    }

    /**
     * A new list starts counting its scroll offset from the top.
     */
    fun setScrollPosition() {
        scrollPosition = 0
    }

    fun initRecyclerViewScroolListener(
        recyclerView: RecyclerView, auto_scroll: LinearLayout, sura_para: String, context: Context,
        appbar_header: AppBarLayout, listSize: Int, isRead: Boolean
    ) {
        // Earlier listeners are removed first, so a list set up again does not get a second
        // listener adding to the scroll offset.
        recyclerView.clearOnScrollListeners()
        // The listener is handed this view model along with the list, controls and surah or para
        // key given here.
        recyclerView.addOnScrollListener(
            RecyclerViewScrollListener(listSize, isRead, auto_scroll, this, recyclerView, appbar_header, context, sura_para)
        )
    }

    /**
     * With time false only the list size is taken (the list was loaded again); with time true
     * (a tap) the speed goes one step on and the counter shows it, 0 being off.
     */
    fun initAutoScroll(
        type: Int, recyclerView: RecyclerView, scroll_counter: TextView, appbar_header: AppBarLayout, time: Boolean,
        listSize: Int, context: Context, auto_scroll: LinearLayout, isRead: Boolean
    ) {
        // Stored even when time is false, so the next start aims at the end of the reloaded list.
        this.listSize = listSize
        if (!time) return
        val steps = listOf(0f, 6000f, 5000f, 4000f, 3000f)
        // The next step wraps round, e.g. speed 3000 (index 4) gives step 0 and stops; a speed not
        // among the steps gives index -1 and so step 0, which stops too.
        val step = (steps.indexOf(speed) + 1) % steps.size
        if (step == 0) stopScroll(recyclerView)
        else {
            speed = steps[step]
            autoScroll = true
            appbar_header.setExpanded(false)
            autoScrollStart(recyclerView, speed, listSize)
        }
        // The counter shows the step number, 1 to 4 while running and 0 when stopped, not the
        // speed.
        scroll_counter.text = step.toString()
    }

    fun autoScrollStart(recyclerView: RecyclerView, speed: Float, listSize: Int) {
        // speed is milliseconds per inch, so 6000 is the slowest step and 3000 the fastest.
        val scroller = AutoScrollSmoothScroller(speed, recyclerView.context)
        // Aims at the last item; an empty list aims at 0 rather than -1.
        scroller.targetPosition = (listSize - 1).coerceAtLeast(0)
        // Does nothing when the list has no layout manager.
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }

    fun stopScroll(recyclerView: RecyclerView) {
        autoScroll = false
        // With speed back at 0, the next tap starts again at 6000.
        speed = 0f
        recyclerView.stopScroll()
    }

    /**
     * Adds the scrolled distance to the offset saved under the surah or para key, and dims the
     * controls outside read mode while the list moves.
     */
    fun scroll(context: Context, dy: Int, auto_scroll: LinearLayout, sura_para: String, isRead: Boolean) {
        // dy is negative when the list moves back, so the sum follows the list both ways.
        scrollPosition += dy
        if (!isRead) {
            auto_scroll.alpha = 0.4f
            play_all_layout?.alpha = 0.4f
        }
        // Each scroll event launches a save on an IO coroutine, with ScrollSavedCallback run on
        // the main thread when it ends.
        CoroutineTask.ioThenMain({ saveScrollPosition(context, sura_para) }, ScrollSavedCallback)
    }

    // ----- colours of the list rows
    fun colorIndex(position: Int) = colorOfPosition(position)

    fun colorViews(topBar: View, textview: TextView, color: Int, fav: ImageView?, context: Context) {
        // color is a colour resource id, not a colour value: it is resolved here and compared with
        // resource ids below.
        topBar.setBackgroundColor(ContextCompat.getColor(context, color))
        textview.background = ContextCompat.getDrawable(
            context, when (color) {
                // Any resource other than purple, blue and green gets the red background.
                R.color.purple -> R.drawable.bg_curved_from_bottom_purple
                R.color.blue -> R.drawable.bg_curved_from_bottom_blue
                R.color.green -> R.drawable.bg_curved_from_bottom_green
                else -> R.drawable.bg_curved_from_bottom_red
            }
        )
        // The favourite icon is tinted only when one is passed.
        fav?.setColorFilter(ContextCompat.getColor(context, color))
    }

    fun colorViewsBookmark(topBar: View, textview: TextView, color: Int, fav: ImageView?, context: Context) =
        colorViews(topBar, textview, color, fav, context)

    fun setTextColor(textview: TextView, color: Int, context: Context) = textview.setTextColor(ContextCompat.getColor(context, color))

    /**
     * The colour as "#rrggbb" for the HTML pages; 0 (no colour passed) gives the first one.
     */
    fun setColorCode(context: Context, color: Int) =
        String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, if (color == 0) colorIndex(0) else color))

    // ----- messages, analytics, feature use
    fun Toast(context: Context, message: String?) = android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()

    /**
     * An event without a name is not logged.
     */
    fun setLogEventsForAnalysis(context: Context, key: String?, params: Bundle) {
        Utils.setLogEventsForAnalysis(context, key ?: return, params)
    }

    fun setWatchFeatureId(activity: Activity, name: String, isVisit: Int, isDelivered: Int) =
        WatchFeature.getInstance(activity).build(name, isVisit, isDelivered)

    // ----- screens
    fun gotoSearch(context: Context) = context.startActivity(Intent(context, Search::class.java))

    /**
     * The drawer rows of a screen: 1 home, 2 the Quran index, 3 the tafseer index and the surah
     * introductions, 4 the favourites and the media library. The rows that switch between those
     * screens come first; the host handles them, and drawerListener the rest.
     */
    fun populateDrawer(context: Context, type: Int): List<DrawerModel> {
        // Any type other than 1, 2 or 3 gets the type 4 rows.
        val own = when (type) {
            1 -> listOf(R.string.Last_Reading, R.string.go_to)
            2 -> listOf(R.string.surah_and_para, R.string.go_to)
            3 -> listOf(R.string.read_quran, R.string.go_to)
            else -> listOf(R.string.surah_and_para, R.string.read_quran, R.string.go_to)
        }
        // Labels come from the resources applyResource gives, the same ones drawerListener
        // compares against, so a clicked label matches back to its row.
        val resources = context.applyResource()
        // Colours follow the overall index, so a shared row's colour shifts with the number of own
        // rows, e.g. search is index 3 on home and index 4 for type 4.
        return (own + drawerRows.map { it.first }).mapIndexed { index, label ->
            DrawerModel(resources.getString(label), "", colorIndex(index), 0)
        }
    }

    /**
     * The order here is the drawer order. A null screen marks the share row, and Ramooz and Khatam
     * open the same activity, told apart by the Type extra.
     */
    private val drawerRows = listOf(
        R.string.taruuf to IntroGrid::class.java, R.string.search_header to Search::class.java,
        R.string.bookmark_heading to BookmarkViewPager::class.java, R.string.setting_header to SettingActivity::class.java,
        R.string.ramooz to Ramooz_Khatam::class.java, R.string.khatam_quran to Ramooz_Khatam::class.java,
        R.string.about_us to About::class.java, R.string.rabta to ContactUs::class.java, R.string.share_app to null
    )

    fun drawerListener(context: Context, label: String) {
        val resources = context.applyResource()
        // Rows are looked up by the shown label, so own rows and unknown labels return here with
        // no effect.
        val (text, screen) = drawerRows.firstOrNull { resources.getString(it.first) == label } ?: return
        // Ramooz, Khatam and share log no event.
        val event = when (text) {
            R.string.taruuf -> Constant.EVENT_LOG_INTRO_MENU
            R.string.search_header -> Constant.EVENT_LOG_SEARCH_MENU
            R.string.bookmark_heading -> Constant.EVENT_LOG_BOOKMARD_READ_QURAN
            R.string.setting_header -> Constant.EVENT_LOG_SETTING_MENU
            R.string.about_us -> Constant.EVENT_LOG_ABOUT_MENU
            R.string.rabta -> Constant.EVENT_LOG_CONTACT_MENU
            else -> null
        }
        event?.let { setLogEventsForAnalysis(context, it, Bundle()) }
        // Only the share row has no screen. Every other row opens its activity with the label as
        // header_name and a Type extra that is "Ramooz" for Ramooz and "Khatam" for every other
        // row.
        if (screen == null) {
            val appName = context.getString(R.string.app_name)
            // The share sends a store link built from this package name, with the app name as
            // subject; the chooser is titled with the clicked label.
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, appName)
                .putExtra(Intent.EXTRA_TEXT, "$appName Android App!\nhttps://play.google.com/store/apps/details?id=${context.packageName}")
            context.startActivity(Intent.createChooser(share, label))
        } else context.startActivity(
            Intent(context, screen).putExtra("header_name", label).putExtra("Type", if (text == R.string.ramooz) "Ramooz" else "Khatam")
        )
    }

    // ----- daily reminder
    private fun reminder(context: Context, flags: Int) = PendingIntent.getBroadcast(
        context, REMINDER_REQUEST_CODE, Intent(context, AlaramReceiver::class.java).setAction("ALARM_ACTION_QURAN"),
        flags or PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * Arms the reminder broadcast once a day from the next occurrence of the given time.
     */
    fun setNotification(context: Context, hour: Int, min: Int) {
        val calendar = Calendar.getInstance()
        // Seconds and milliseconds keep their current values, so the first delivery falls within a
        // minute of hour:min.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, min)
        // A time already past today moves to tomorrow, e.g. at 10:00 a choice of 09:30 first fires
        // tomorrow at 09:30. The alarm is inexact, so the system may shift each delivery; arming
        // again with the same PendingIntent replaces the earlier alarm.
        if (calendar.timeInMillis < System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setInexactRepeating(
            AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, reminder(context, PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    fun CancelAlarm(context: Context, hour: Int, min: Int) {
        // FLAG_NO_CREATE yields null when no reminder PendingIntent exists, and then nothing is
        // cancelled.
        val intent = reminder(context, PendingIntent.FLAG_NO_CREATE) ?: return
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(intent)
        // Cancelling the PendingIntent as well means a later FLAG_NO_CREATE lookup finds none.
        intent.cancel()
    }

    // ----- storage permission and the bookmark file
    /**
     * From Android 10 on, the app writes only its own folders, which need no permission.
     */
    fun checkPermission(context: Context) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * The answer comes back to the activity's onRequestPermissionsResult under
     * STORAGE_REQUEST_CODE.
     */
    fun requestPermission(activity: Activity) =
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST_CODE)

    /**
     * Writes the bookmarks as a JSON array, the form that the bookmark screen imports, and shares
     * the file.
     */
    fun jsonFileWriter(list: ArrayList<bookMarKEntitry>, context: Context) {
        // A fixed name in the cache folder: each export overwrites the one before.
        val file = File(context.cacheDir, "alquranBookmark.json")
        // writeText encodes in UTF-8 and replaces the whole file.
        file.writeText(Gson().toJson(list))
        // The authority must match the FileProvider declared for the app, the same one the verse
        // share dialog uses, else getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "com.telnero.AlQuran.Translation.provider", file)
        val share = Intent(Intent.ACTION_SEND).setType("application/json").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(share, context.getString(R.string.app_name)))
    }

    // ----- on-screen keyboard of the search and the go-to dialog
    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun showCustomKeyboard(keyboardView: CustomKeyboardView, editText: EditText, keyboard: CustomKeyboardView.Keyboard) {
        // The field is bound to the keyboard before the layout is set and shown; focus is
        // requested last.
        keyboardView.addEditTextFocusOnKeyboardReadTafseer(editText)
        keyboardView.setKeyboard(keyboard)
        keyboardView.showWithAnimation()
        editText.requestFocus()
    }

    /**
     * A tap on the query field brings back the keyboard chosen last.
     */
    fun InitKeybarod(activity: Activity, keyboardView: CustomKeyboardView, editText: EditText) {
        keyboardView.setContext(activity)
        editText.setOnClickListener { keyboardPopulation(activity, keyboardView, editText, keyboardType) }
    }

    /**
     * Type 0 (Arabic search) always gets the app's Arabic keyboard; the other types get the app's
     * Urdu keyboard or, when the user chose it, the system keyboard.
     */
    fun keyboardPopulation(activity: Activity, keyboardView: CustomKeyboardView, editText: EditText, type: Int) {
        // Recorded before anything is shown, so a later tap on the field brings back this type.
        keyboardType = type
        if (type == 0) showCustomKeyboard(keyboardView, editText, CustomKeyboardView.Keyboard.ARABIC)
        else if (activity.getKeyboradPreference(Constant.KEYBOARD, Constant.SELECT_APP_KEYBOARD_DEFAULT_VALUE) == Constant.SELECT_APP_KEYBOARD_DEFAULT_VALUE)
            showCustomKeyboard(keyboardView, editText, CustomKeyboardView.Keyboard.URDU)
        else {
            keyboardView.hideKeyboardWithAnimation()
            // The app keyboard is hidden, its focus listener removed and showSoftInputOnFocus
            // turned on, so the system keyboard can appear for the field.
            editText.onFocusChangeListener = null
            editText.showSoftInputOnFocus = true
            editText.requestFocus()
            // SHOW_IMPLICIT is a request that the system may decline.
            imm(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun hideAppKeyboard(activity: Activity, editText: EditText, keyboardView: CustomKeyboardView) {
        // Keeps the system keyboard hidden now and on the window's later focus changes, then hides
        // the app keyboard.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        imm(activity).hideSoftInputFromWindow(editText.windowToken, 0)
        keyboardView.hideKeyboardWithAnimation()
    }

    /**
     * Asks whether to switch between the app's keyboard and the system one, and shows the chosen.
     */
    fun openDialog(activity: Activity, title: String, message: String, keyboardView: CustomKeyboardView, editText: EditText, type: Int) {
        // OK flips the stored choice and logs it; Cancel changes nothing.
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ ->
                val appBoard = activity.getKeyboradPreference(Constant.KEYBOARD, Constant.SELECT_APP_KEYBOARD_DEFAULT_VALUE) ==
                        Constant.SELECT_APP_KEYBOARD_DEFAULT_VALUE
                // Saves the opposite of the value just read, e.g. the app keyboard setting becomes
                // SELECT_G_KEYBOARD_DEFAULT_VALUE.
                activity.setPreference(
                    Constant.KEYBOARD, if (appBoard) Constant.SELECT_G_KEYBOARD_DEFAULT_VALUE else Constant.SELECT_APP_KEYBOARD_DEFAULT_VALUE
                )
                // The event names the keyboard switched to.
                setLogEventsForAnalysis(activity, if (appBoard) Constant.EVENT_LOG_GBOARD else Constant.EVENT_LOG_APP_BOARD, Bundle())
                // keyboardPopulation reads the new preference, so the chosen keyboard shows; for
                // type 0 it stays the app's Arabic keyboard whatever was chosen.
                keyboardPopulation(activity, keyboardView, editText, type)
            }
            .setNegativeButton(R.string.CANCEL, null).show()
    }

    fun openCustomkeybaord(dialog: DialogFragment, keyboardView: CustomKeyboardView, editText: EditText) {
        // Inside a dialog the keyboard is bound to the dialog rather than the activity, and it
        // always opens in Arabic.
        keyboardView.setContext(dialog.requireDialog())
        showCustomKeyboard(keyboardView, editText, CustomKeyboardView.Keyboard.ARABIC)
    }

    /**
     * Back first closes the keyboard; without it open, back closes the dialog.
     */
    fun customKeyboadsetVisiblity(keyboardView: CustomKeyboardView, dialog: DialogFragment) {
        if (keyboardView.isVisible) keyboardView.hideKeyboardWithAnimation() else dialog.dismiss()
    }

    // ----- HTML pages
    fun initalizerWebView(context: Context, webView: WebView) {
        // JavaScript and file access are turned on for the pages loaded later into this view.
        webView.settings.javaScriptEnabled = true
        webView.settings.defaultTextEncodingName = "utf-8"
        webView.settings.allowFileAccess = true
        // The long press is consumed, so no text selection or context menu starts.
        webView.isLongClickable = false
        webView.setOnLongClickListener { true }
    }

    fun setWebviewForShare(webView: WebView, context: Context) = initalizerWebView(context, webView)

    /**
     * The head of every page: the tafseer font chosen in the settings stands for all the Urdu
     * font families, and the Arabic ones use the Quran font of the app.
     */
    fun setHeader(font: String): String {
        // Maps each family name the pages use to a file under the fonts assets, e.g. with font
        // "x.ttf" the "Noori" family loads fonts/x.ttf.
        val faces = listOf("Al_Mushaf", "Noori", "Alvi Nastaleeq", "Jameel Noori Nastaleeq", "Noori Nastaliq").map { it to font } +
                listOf("Al Qalam Quran Majeed Web2_D", "Al Qalam Quran Publisher", "Nafees Web Naskh").map { it to Constant.Arabic_FONT } +
                ("Aslam" to Constant.ASLAM_FONT)
        // pointer-events:none keeps links in the text from reacting to taps. The string ends just
        // after the opening body tag; the callers here append content and then getEnd.
        return "<html><head><meta http-equiv=Content-Type content=\"text/html; charset=utf-8\"><style>" +
                faces.joinToString("") { "@font-face { font-family: \"${it.first}\"; src: url(\"file:///android_asset/fonts/${it.second}\"); }" } +
                "a { pointer-events:none; } .heading-tarjuma { padding: 3px 0px; text-align: center; background-color: #dedede; }" +
                " p { line-height:2 !important; }</style></head><body>"
    }

    /**
     * Appends an open right-to-left, justified div in the Noori family for the introduction text.
     */
    fun setIntroHeader(font: String) = setHeader(font) + "<div style='font-family: \"Noori\"; direction: rtl; text-align: justify;'>"

    fun getEnd(context: Context): String = Utils.getEnd(context)

    fun populateTafseerInWebview(context: Context, model: tafsserListPopulationModel, colorCode: String, searchText: String?, webView: WebView) {
        // Read on the caller's thread before the coroutine starts.
        val font = context.getTafseerFont(Constant.TAFSEER_FONT)
        // translationType is a string, so type 4 is compared as "4".
        val sindhi = model.translationType == "4"
        CoroutineTask.ioThenMain({
            // The tafseer query runs on IO; a tafseerAyatId that is null or not a number falls
            // back to Constant.TafsserId.
            repository.getTafseerByAaaytId(model.aayatId, 1, model.tafseerAyatId?.toIntOrNull() ?: Constant.TafsserId)
        }) { tafseer ->
            val notAvailable = when (model.translationType) {
                "8" -> Constant.TAFSEER_NOT_AVAILABLE_ENG
                "4" -> Constant.TAFSEER_NOT_AVAILABLE_SINDHI
                else -> Constant.TAFSEER_NOT_AVAILABLE
            }
            // A grey centred title bar, underlined in the row's colour code.
            fun heading(title: String) =
                "<p class=\"heading-tarjuma\" style=\"border-bottom: 3px solid $colorCode;\"><span style='font-family: \"Noori\"'>$title</span></p>"
            // Page order: the ayat with its number, the translation heading and text, the tafseer
            // heading and text, then getEnd; with no tafseer rows the not-available text for the
            // type stands in.
            val html = setHeader(font) +
                    "<p style='font-family: \"Al Qalam Quran Majeed Web2_D\"; text-align: center; direction: rtl;'>${model.aayat}" +
                    " \uFD3F${model.aayatNumber}\uFD3E</p>" +
                    heading(context.applyResource().getString(R.string.tarjuma_txt)) +
                    "<div style='font-family: \"Noori\"; direction: rtl;'>${model.translation}</div>" +
                    heading(if (sindhi) Constant.TafseerTitle_Sindhi else Constant.TafseerTitle) +
                    "<div style='font-family: \"Al Qalam Quran Publisher\"; text-align: right; direction: rtl;'>" +
                    (if (tafseer.isEmpty()) notAvailable else tafseer.joinToString("") { it.tafseerText }) + "</div>" +
                    getEnd(context)
            // Set when the query returns, so with several loads pending, whichever finishes last
            // is what a share turns into a PDF.
            tafseerText = html
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            // Matches are highlighted only when a non-empty search text was given.
            if (!searchText.isNullOrEmpty()) webView.findAllAsync(searchText)
        }
    }

    /**
     * Title in a centred h3, each paragraph in its own p; the text is inserted as given, without
     * HTML escaping.
     */
    private fun introPage(title: String, vararg paragraphs: String) =
        "<h3 style='text-align: center;'>$title</h3>" + paragraphs.joinToString("") { "<p>$it</p>" }

    fun setAbout() = introPage(
        "Al Quran", "Al Quran is a reader of the Holy Quran: the Arabic text by surah or para, its translations and the" +
                " tafseer Sirat-ul-Jinan, with search, bookmarks, favourites, recitation audio and a media library."
    )
    fun setNiyat() = introPage("Niyat", "The intentions with which the Quran and its tafseer are read.")
    fun setBarayMay() = introPage("Sirat-ul-Jinan", "About the tafseer Sirat-ul-Jinan, which this app shows with each ayat.")
    fun setKhususiyat() = introPage("Khususiyat", "The features of the tafseer Sirat-ul-Jinan.")
    fun setIshaat() = introPage("Ishaat", "The publication of the tafseer Sirat-ul-Jinan.")
    fun setMusanifKaTarruf() = introPage("Musanif ka Taaruf", "An introduction to the author of the tafseer.")
    fun setMuqadma() = introPage("Muqadma", "The preface of the tafseer.")
    fun setRamooz() = introPage(
        "Ramooz-e-Auqaf", "The signs of stopping written above the Arabic text:",
        "\u0645 — a necessary stop.", "\u0637 — an absolute stop.", "\u062C — a stop is allowed.",
        "\u0632 — better to continue.", "\u0635 — a stop is allowed when needed.", "\u0644\u0627 — do not stop.",
        "\u0642\u0641 — stop.", "\u0633 — a short pause without taking breath."
    )
    fun setKhtamQuran() = introPage("Khatam-ul-Quran", "The du'a read on completing the recitation of the Quran.")

    companion object {
        // One fixed request code with the same receiver and action makes every reminder the same
        // PendingIntent, so arming replaces it and CancelAlarm finds it.
        private const val REMINDER_REQUEST_CODE = 1250
        // The code the storage permission request is sent with.
        private const val STORAGE_REQUEST_CODE = 101
    }
}
