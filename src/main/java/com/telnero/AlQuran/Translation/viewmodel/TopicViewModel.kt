/*
 * Serves the topic and tafseer screens from TopicRepository by loading surahs, topic headings and
 * searched headings, and by fetching one surah's verse rows for a translation type. Those rows
 * pass through sortingAayatAccordingToGroupId, which folds consecutive verses that share a group
 * id into one entry whose number is a range such as "3-5". getCurrentIndexOfTopic then finds the
 * entry that holds a given verse. Keyboard hiding and a color-to-background lookup are stateless
 * helpers.
 */
package com.telnero.AlQuran.Translation.viewmodel

import android.app.Activity
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.data.qurandb.aayatWithDataType
import com.telnero.AlQuran.Translation.data.qurandb.surahEntity
import com.telnero.AlQuran.Translation.database.content.BookHeading
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.repositories.TopicRepository

class TopicViewModel(private val repository: TopicRepository) : ViewModel() {
    suspend fun populateAllChapters(): List<surahEntity> {
        var list= mutableListOf<surahEntity>()
         list= repository.getAllChapters().toMutableList()
        return repository.getAllChapters()
    }
    /**
     * Returns the repository's LiveData directly, so the caller observes it rather than awaiting a
     * value.
     */
    fun populateChapterTopics(surahNo:Int): LiveData<List<BookHeading>> {
        return repository.getAllChapterTopics(surahNo)
    }
    /**
     * Returns the first entry whose aayatNumber equals the number, or whose range such as "5-8"
     * holds it. Returns 0 when nothing matches, which is the same as a match on the first entry.
     */
    fun getCurrentIndexOfTopic(data:MutableList<tafsserListPopulationModel>,aayatNumber:Int):Int
    {
        data.forEachIndexed { index, tafsserListPopulationModel ->

            if(tafsserListPopulationModel.aayatNumber.contains("-")){
                // Only the first and last parts bound the range, and both ends count: "5-8"
                // matches 5 through 8. A part that is not a number makes toInt throw.
                val ends = tafsserListPopulationModel.aayatNumber.split("-")
                if(aayatNumber in ends[0].toInt()..ends[ends.size - 1].toInt())
                    return index
            }
            else{
                if(tafsserListPopulationModel.aayatNumber == aayatNumber.toString())
                    return index
            }
        }
        return 0
    }
    /**
     * Walks the rows in order, keeping groupId as the group of the last row seen. A row merges
     * into the previous entry only when that group is non-zero and equal to its own; otherwise it
     * starts a new entry. For example, with rows 1, 2 and 3 in group 5 and row 4 in group 7: row 1
     * adds "1", row 2 gives "1-2", row 3 gives "1-2-3", which is cut back to "1-3", and row 4 adds
     * "4". A null list throws at the !! below.
     */
    fun sortingAayatAccordingToGroupId(translationList: MutableList<aayatWithDataType>?): MutableList<tafsserListPopulationModel> {

        val tafseerData= mutableListOf<tafsserListPopulationModel>()
        var groupId=0
        translationList!!.forEach(){ word ->
            if(groupId!=0 && word.group_Id != null && groupId== word.group_Id){
                // Arabic text and translation are appended with no separator between verses.
                tafseerData[tafseerData.size-1].aayat=tafseerData[tafseerData.size-1].aayat+word.arabic_Text
                tafseerData[tafseerData.size-1].translation=tafseerData[tafseerData.size-1].translation+""+word.translation
                tafseerData[tafseerData.size-1].aayatNumber=tafseerData[tafseerData.size-1].aayatNumber+"-"+word.ayat_Number
                // Keeps only the first and last numbers, so the string never grows past a single
                // range.
                var list = tafseerData[tafseerData.size-1].aayatNumber.split("-")
                tafseerData[tafseerData.size-1].aayatNumber = list[0] + "-" + list[list.size - 1]
                tafseerData[tafseerData.size-1].tafseerAyatId=tafseerData[tafseerData.size-1].tafseerAyatId

                groupId= word.group_Id!!

            } else {
                // Surah 9 ayat 0 is only skipped while no group has started yet
                val firstGroup = groupId == 0
                // Set before the skip check, so a skipped row's group still becomes the current
                // group. A row whose group id is 0 resets groupId to 0, so rows in group 0 never
                // merge, and a null group_Id here throws.
                groupId=word.group_Id!!

                if(!firstGroup || word.surahId!=9 || word.ayat_Number!=0) {
                    tafsserListPopulationModel.apply {
                        tafseerData.add(
                            tafsserListPopulationModel(
                                aayat = word.arabic_Text,
                                aayatNumber = word.ayat_Number.toString(),
                                translation = word.translation,
                                aayatId = word.ayatId,
                                translationType = word.trans_type,
                                surahId = word.surahId,
                                paraId = word.paraId,
                                groupId = word.group_Id!!,
                                tafseerAyatId = word.tafseerAyatId,
                                aayatSajdaHanafi = word.ayatSajdaHanafi,
                                ayatSajdaHanafiNo = word.ayatSajdaHanafiNo
                            )
                        )
                    }
                }
            }
        }
        return tafseerData

    }
    suspend fun getHeadingSurah(surahNo:Int):surahEntity{
        return repository.getHeadingSurahById(surahNo)
    }
    fun findHeadings(text:String,surahNo:Int): LiveData<List<BookHeading>> {
        return  repository.getTopicSearch(text,surahNo)
    }
    /**
     * Returned as a mutable list, the type that sortingAayatAccordingToGroupId takes.
     */
    suspend fun getTafseerDataBySurah(surahNo: Int,transType:Int):MutableList<aayatWithDataType>
    {
        return  repository.getTafseerTranslationBySurah(surahNo,transType).toMutableList()
    }
    /**
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN changes the window's mode for later focus as well.
     * hideSoftInputFromWindow closes the keyboard now, using the EditText's window token.
     */
    fun hideAppKeyboard(actvity: Activity,editText: EditText) {
        val imm: InputMethodManager =
            actvity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        actvity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Expects a color resource id such as R.color.purple, not a resolved color value. Any id other
     * than purple, blue or green gives the red background.
     */
    fun getDrawableForRightIndex(color: Int): Int {
        return  when (color) {

            R.color.purple -> R.drawable.bg_curved_from_bottom_purple
            R.color.blue -> R.drawable.bg_curved_from_bottom_blue
            R.color.green ->  R.drawable.bg_curved_from_bottom_green
            else -> R.drawable.bg_curved_from_bottom_red

        }
    }
}
