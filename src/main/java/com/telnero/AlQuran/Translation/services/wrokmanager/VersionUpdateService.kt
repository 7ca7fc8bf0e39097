/*
 * A background worker that brings the local Quran database forward to the newest content version
 * on the server. It reads the last stored version id, fetches the list of all versions, and then
 * goes one version at a time. For each version it downloads the data and writes it into the ayat,
 * surah-intro, translation and full-text-search tables. It then stores the version record and
 * requests the next higher id. The async callbacks share totalVersion and currentVer, and doWork
 * returns success as soon as getLastVersionName returns, whatever the chain later does.
 */
package com.telnero.AlQuran.Translation.services.wrokmanager

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.telnero.AlQuran.Translation.data.qurandb.versionEntity
import com.telnero.AlQuran.Translation.managers.ApiManager
import com.telnero.AlQuran.Translation.model.AayatRoot
import com.telnero.AlQuran.Translation.model.AyatList
import com.telnero.AlQuran.Translation.model.DataList
import com.telnero.AlQuran.Translation.model.SurahList
import com.telnero.AlQuran.Translation.model.TranslationList
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.Translation.viewmodel.MainViewModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import retrofit2.Response

class VersionUpdateService(ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params), KodeinAware {


    private val mainViewModel: MainViewModel by instance()


    override val kodein: Kodein by kodein { ctx }

    /**
     * Full version list from the last fetch; storeDataInDb scans it after each stored version to
     * choose the next one.
     */
    var totalVersion: ArrayList<DataList>? = null
    /**
     * Version most recently written by storeDataInDb, read right after being set to pick its
     * successor.
     */
    var currentVer: DataList? = null


    override suspend fun doWork(): Result {

        getLastVersionName()

        return Result.success()
    }

    private fun getLastVersionName() {

        CoroutineTask.ioThenMain(
            {

                // Last saved version id, handed to getAllReleaseVersions as savedId.
                mainViewModel.getLastVersion()

            },
            {
                Log.d("HSn LastVersion", it.toString())
                getAllReleaseVersions(it)
            }
        )


    }

    private fun getAllReleaseVersions(savedId: Int?) {

        CoroutineTask.ioThenMain(
            {

                ApiManager.getAllVersion(Constant.VERSIONALL)

            },
            {

                // Continues only when the response, its body and a non-empty dataList are all
                // present.
                if (it?.body()?.dataList.isNullOrEmpty().not()) {

                    totalVersion = it!!.body()!!.dataList

                    val allVers = it!!.body()!!.dataList
                    // Starts only the first entry in list order whose id exceeds savedId: with
                    // savedId 3 and ids 1 to 6, only version 4 is requested here, and versions 5
                    // and 6 follow through storeDataInDb.
                    for (itemId in allVers!!) {
                        if (itemId.id > savedId!!) {
                            getChangesFromPerticularId(itemId)
                            break
                        }
                    }

                }
            }
        )
    }

    private fun getChangesFromPerticularId(curVer: DataList) {

        // The request URL is the domain, the by-id prefix, the version name and the is-live suffix
        // joined in that order.
        getVersionDataFromServer(
            Constant.VERSIONDOMAIN.plus(Constant.VERSION_BY_ID_PREFIX).plus(curVer.name)
                .plus(Constant.URL_POSTFIX_ISLIVE_TRUE),
            curVer
        )
    }


    private fun getVersionDataFromServer(s: String, curentVersion: DataList) {
        CoroutineTask.ioThenMain(
            {
                ApiManager.getSpecificVersionData(s)
            },
            {
                // Any exception while storing is logged and also stops the chain, so later
                // versions wait for the next run of the worker.
                try {
                    storeDataInDb(it!!, curentVersion)
                } catch (e: Exception) {
                    Log.e("DB_HSN", "Storing version ${curentVersion.name} failed", e)
                }
            }

        )
    }

    private fun storeDataInDb(
        it: Response<AayatRoot>,
        curentVersion: DataList
    ) {
        Log.d("DB_HSN", it.body().toString())
        // Each kind of content is applied only when its list is present and non-empty;
        // translations are written both to their own table and to the search tables.
        it.body()?.let { bodyPart ->
            if (bodyPart.ayatList.isNullOrEmpty().not()) {
                UpdateAaayat(it.body()!!.ayatList!!)
            }
            if (bodyPart.surahList.isNullOrEmpty().not()) {
                updateIntro(it.body()!!.surahList!!)
            }
            if (bodyPart.translationList.isNullOrEmpty().not()) {

                updateTranslation(it.body()!!.translationList!!)
                updateTranslationInFts(it.body()!!.translationList!!)
            }

            Log.d("DB_HSN", curentVersion.name.toString())

            // Recorded before the next lookup because the loop below compares against currentVer.
            currentVer = curentVersion
            //save current version in db
            storeUpdateDbVersion(curentVersion)


            // With 6 listed versions, a current id of 6 ends the chain, while an id of 4 starts a
            // scan that fetches the first entry with an id above 4.
            if (currentVer!!.id < (totalVersion!!.size)) {

                for (item in totalVersion!!) {
                    if (item.id > currentVer!!.id) {
                        getChangesFromPerticularId(item)
                        break
                    }
                }

            }
        }


    }

    private fun storeUpdateDbVersion(curentVersion: DataList) {
        // The created and released dates are converted through getDateFromLong before they are
        // stored in the versionEntity row.
        val version = versionEntity(
            curentVersion.id,
            curentVersion.name!!,
            curentVersion.isReleased,
            mainViewModel.getDateFromLong(curentVersion.createdDate!!),
            mainViewModel.getDateFromLong(curentVersion.releasedDate!!)
        )

        CoroutineTask.ioThenMain(
            {
                mainViewModel.getinsertVersion(version)
            },
            {
            }

        )


    }

    private fun updateTranslationInFts(translationList: ArrayList<TranslationList>) {
        for (item in translationList) {
            // Arabic text is stripped from the item itself before the search-table write, so the
            // item keeps the stripped text afterwards.
            item.translation = mainViewModel.removeArabText(item.translation)
            // A trans_type of 1 updates the Hindi search table and 2 updates the other one; any
            // other value is skipped.
            if (item.trans_type == 1) {
                CoroutineTask.ioThenMain(
                    {
                        mainViewModel.updateHindTranslationInFTS(item)
                    },
                    {
                    }

                )
            } else if (item.trans_type == 2) {

                CoroutineTask.ioThenMain(
                    {
                        mainViewModel.updateTranslationInFTS(item)
                    },
                    {
                    }

                )
            }
        }

    }

    private fun updateTranslation(translationList: ArrayList<TranslationList>) {


        for (item in translationList) {

            // Each translation gets its own ioThenMain call with an empty completion block.
            CoroutineTask.ioThenMain(
                {
                    mainViewModel.updateTranslation(item)
                },
                {
                }

            )

        }
    }

    private fun updateIntro(surahList: ArrayList<SurahList>) {
        for (intro in surahList) {
            // The typeId codes passed on are introduction 1, descentPlace 2, appropriateness 3,
            // virtues 4 and articles 5. Each non-null field is a separate update, so a surah with
            // three filled fields produces three calls.
            if (intro.appropriateness != null) {
                updateIntroFromDb(intro.appropriateness!!, intro.surahId!!, 3)
            }
            if (intro.descentPlace != null) {
                updateIntroFromDb(intro.descentPlace!!, intro.surahId!!, 2)
            }
            if (intro.introduction != null) {
                updateIntroFromDb(intro.introduction!!, intro.surahId!!, 1)
            }
            if (intro.virtues != null) {
                updateIntroFromDb(intro.virtues!!, intro.surahId!!, 4)
            }

            if (intro.articles != null) {
                updateIntroFromDb(intro.articles!!, intro.surahId!!, 5)
            }
        }
    }

    private fun updateIntroFromDb(type: String, surahId: Int, typeId: Int) {
        CoroutineTask.ioThenMain(
            {
                mainViewModel.updateIntro(type, surahId, typeId)
            },
            {
            }

        )
    }

    private fun UpdateAaayat(ayatList: ArrayList<AyatList>) {
        for (ayat in ayatList) {

            if (ayat.arabicText != null) {
                // The ayat table and its search copy are updated one after the other inside the
                // same io block.
                CoroutineTask.io(
                    {
                        mainViewModel.updateArabicFromAayatTb(ayat)
                        mainViewModel.updateWithOutAerabInFTS(ayat.arabicText!!, ayat.ayatId)
                    }
                )
            }
            // Tafseer follows the same pattern: the ayat row first, then the HTML-free copy in the
            // search table.
            if (ayat.tafseerNotHTML != null) {
                CoroutineTask.io(
                    {
                        mainViewModel.updateTafseerFromAayatTb(ayat)
                        mainViewModel.updatewithoutHtmlTafseerInFTS(ayat.tafseerNotHTML!!, ayat.ayatId)
                    }
                )
            }

        }
    }


}
