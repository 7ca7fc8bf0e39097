/*
 * Declares a click-callback interface that views and adapters hand back to their owners. Every
 * member has an empty default body, so an implementer overrides only the overloads it uses. The
 * other calls do nothing.
 */
package com.telnero.AlQuran.Translation.callback

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.telnero.AlQuran.Translation.data.fav_Database.bookMarKEntitry
import com.telnero.AlQuran.Translation.data.qurandb.paraEntity

import java.util.ArrayList

/**
 * Most overloads share one name and differ only in their parameter types. For example, (Int, Int)
 * and (Int, String) are separate methods, so a caller's argument types decide which override runs.
 */
interface ClickListenerWihId {
    fun onClickwithIdParameter(aayatNumber: String, aayatId:Int,surahName:AppCompatTextView?,surahId :Int){}
    fun onClickwithIdParameter(position: Int,functionName:String, imageView: ImageView, text: TextView) {}
    fun onClickwithIdParameter(position: Int) {}
    fun onClickwithIdParameter(position: Int,model: bookMarKEntitry) {}
    fun onClickwithIdParameter(position: Int, type:Int) {}
    fun onClickwithIdParameter(position: Int, type:Int?,index:AppCompatTextView?) {}
    fun onClickwithIdParameter(position: Int, type:Int?,suraparType:String,index:TextView?) {}
    fun onClickwithIdParameter(paraId: Int,paraList: ArrayList<paraEntity>) {}
    fun onClickwithIdParameter(string: String) {}
    fun onClickwithIdParameter(topBar: View?,textview:TextView?,textview1:TextView?) {}
    fun onClickwithIdParameter(position: Int,topBar: View?){}
    fun onClickwithIdParameter(position: Int,topBar: View?,index:TextView?){}
    fun onClickwithIdParameter(position: Int, topBar: View? ,index:TextView?,fav:ImageView?){}
    fun onClickwithIdParameter(position: Int,fav:ImageView){}
    fun onClickwithIdParameter(position: Int,type: Int,comeFrom:Int){}

    /**
     * The ImageView may be null, but the ProgressBar may not. An implementer can use the ImageView
     * only after a null check.
     */
    fun onClickwithIdParameter(position: Int, playAudio: String, playSingleAayat: ImageView?, progress_download: ProgressBar) {}
    fun onClickwithIdParameter(position: Int, type: String) {    }
    /**
     * The Activity, layout, text and image parameters are all nullable, and position is the only
     * required value.
     */
    fun onClickwithIdParameter(context: Activity?, view: RelativeLayout?, text: TextView?,
                               imageView: ImageView?, name:String?, text1:String?, functionName:String?, position:Int) {}
    /**
     * This member has a different name from the overloads above, so it is overridden on its own.
     */
    fun onClickAudioDelete(ind: Int){}
}
