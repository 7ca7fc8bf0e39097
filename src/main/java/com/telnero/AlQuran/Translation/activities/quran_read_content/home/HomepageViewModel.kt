/*
 * Supplies the home screen's static content and a GIF helper, reading strings through the Context
 * captured at construction. Three methods return parallel lists (headings, details, drawables)
 * that are aligned by index, and populateListItems builds the same kind of entries as numbered
 * HomeModel objects. The repository is kept but no method here uses it.
 */
package com.telnero.AlQuran.Translation.activities.quran_read_content.home

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.model.HomeModel
import com.telnero.AlQuran.Translation.repositories.MainRepository
import com.telnero.AlQuran.Translation.utils.applyResource

import java.io.IOException

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class HomepageViewModel(private val mContext:Context, private val repo: MainRepository): ViewModel() {


    /**
     * Loads assets/animation/<gifName> as a GifDrawable, sets it on the view and starts it, then
     * logs its duration at error level.
     */
    fun gifAnimation(img: GifImageView, gifName : String){

        try {
            val gifFromAssets = GifDrawable(mContext.getAssets(), "animation/$gifName")
            img.setImageDrawable(gifFromAssets)
            gifFromAssets.start()
            Log.e("GIF", gifFromAssets.duration.toString()+"")

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Index i here matches index i in populateHomeListDetail and populateHomeListImages, so all
     * three must be edited together and kept at seven entries. For example, index 4 gives
     * tafseer_quran, tafseer_quran_ke_program and muftiqasim_tafseer. These seven line up with
     * populateListItems minus its id 3 entry.
     */
    fun populateHomeListHeading(): List<String> {
        val listData = ArrayList<String>()
        listData.add(mContext.getResources().getString(R.string.quran_kareem))
        listData.add(mContext.getResources().getString(R.string.tarjumma_tafseer))
        listData.add(mContext.getResources().getString(R.string.sunnea))
        listData.add(mContext.getResources().getString(R.string.mashoor_surtay))
        listData.add(mContext.getResources().getString(R.string.tafseer_quran))

        listData.add(mContext.getResources().getString(R.string.quran_say_mutaliq_program))

        listData.add( mContext.getResources().getString(R.string.surah_ka_taruuf))
        return listData
    }
    fun populateHomeListDetail(): List<String> {
        val listData = ArrayList<String>()
        listData.add(mContext.getResources().getString(R.string.tilwat_kejea))
        listData.add(mContext.getResources().getString(R.string.tafjuma_tafseer))
        listData.add(mContext.getResources().getString(R.string.tilawat_e_quran))

        listData.add(mContext.getResources().getString(R.string.rozana_tilawat))

        listData.add(mContext.getResources().getString(R.string.tafseer_quran_ke_program))
        listData.add(mContext.getResources().getString(R.string.quran_say_mutaliq_mufti_qasim))

        listData.add(mContext.getResources().getString(R.string.surah_ka_taruuf_munasibat))
        return listData
    }
    fun populateHomeListImages(): List<Int> {
        val listData = ArrayList<Int>()
        listData.add(R.drawable.readquran_icon)
        listData.add(R.drawable.surahmazameen_icon)
        listData.add(R.drawable.tilawat)
        listData.add(R.drawable.famous_surah)

        listData.add(R.drawable.muftiqasim_tafseer)
        listData.add(R.drawable.mufti)

        listData.add(R.drawable.intro_surah)
        return listData
    }

    /**
     * Builds eight HomeModel entries, reading strings through application.applyResource() rather
     * than mContext. The order in which entries are added, not the order in which they are built,
     * sets the list order, so ids run from 1 to 8 by position. For example, tafseer is built first
     * but added third, with id 3.
     */
    fun populateListItems(application: Context): ArrayList<HomeModel> {
        val homeList: ArrayList<HomeModel> = ArrayList<HomeModel>()
        val tafseer: HomeModel
        val tili_Quran: HomeModel
        val tarjumma: HomeModel
        val sunnah: HomeModel
        val Masoon: HomeModel
        val tafseerProgram: HomeModel
        val mufti: HomeModel
        val sarahIntro: HomeModel
        var text_title = application.applyResource().getString(R.string.tafseer_quran)
        var text_deatil = application.applyResource().getString(R.string.index)
        // This entry pairs the tafseer_quran title with the index detail; id 6 reuses the same
        // title with a different detail and icon.
        tafseer = HomeModel(3, text_title, text_deatil, R.drawable.readquran_icon)
        text_title = application.applyResource().getString(R.string.quran_kareem)
        text_deatil = application.applyResource().getString(R.string.tilwat_kejea)
        tili_Quran = HomeModel(1, text_title, text_deatil, R.drawable.readquran_icon)
        text_title = application.applyResource().getString(R.string.tarjumma_tafseer)
        text_deatil = application.applyResource().getString(R.string.tafjuma_tafseer)
        tarjumma = HomeModel(2, text_title, text_deatil, R.drawable.surahmazameen_icon)
        text_title = application.applyResource().getString(R.string.sunnea)
        text_deatil = application.applyResource().getString(R.string.tilawat_e_quran)
        sunnah = HomeModel(4, text_title, text_deatil, R.drawable.tilawat)
        text_title = application.applyResource().getString(R.string.mashoor_surtay)
        text_deatil = application.applyResource().getString(R.string.rozana_tilawat)
        Masoon = HomeModel(5, text_title, text_deatil, R.drawable.famous_surah)
        text_title = application.applyResource().getString(R.string.tafseer_quran)
        text_deatil = application.applyResource().getString(R.string.tafseer_quran_ke_program)
        tafseerProgram = HomeModel(6, text_title, text_deatil, R.drawable.muftiqasim_tafseer)
        text_title = application.applyResource().getString(R.string.quran_say_mutaliq_program)
        text_deatil = application.applyResource().getString(R.string.quran_say_mutaliq_mufti_qasim)
        mufti = HomeModel(7, text_title, text_deatil, R.drawable.mufti)
        text_title = application.applyResource().getString(R.string.surah_ka_taruuf)
        text_deatil = application.applyResource().getString(R.string.surah_ka_taruuf_munasibat)
        sarahIntro = HomeModel(8, text_title, text_deatil, R.drawable.intro_surah)
        // Adding entries in id order keeps each position equal to its id minus one.
        homeList.add(tili_Quran)
        homeList.add(tarjumma)
        homeList.add(tafseer)
        homeList.add(sunnah)
        homeList.add(Masoon)
        homeList.add(tafseerProgram)
        homeList.add(mufti)
        homeList.add(sarahIntro)
        return homeList
    }
    /**
     * Only writes a debug log entry; nothing is shown on screen.
     */
    fun toast(){
        Log.d("HSn", "HSn")
    }
}
