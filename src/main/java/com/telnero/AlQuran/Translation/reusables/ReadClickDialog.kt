/*
 * Shows a full-width dialog of actions for one aayat and reports the tapped action to the hosting
 * context as a numeric code. newInstance packs the caller's values into the fragment arguments,
 * and onAttach captures the host as the callback. onViewCreated reads those arguments back, shows
 * or hides options and relabels the first option. It also starts a bookmark lookup that runs on a
 * background coroutine and sets the bookmark icon on the main thread. Every option sends its code
 * through the callback captured in onAttach and then dismisses the dialog.
 */
package com.telnero.AlQuran.Translation.reusables

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.utils.CoroutineTask
import com.telnero.AlQuran.Translation.variables.BookmarkType
import com.telnero.AlQuran.Translation.variables.ComeFrom
import com.telnero.AlQuran.Translation.variables.ReadORTafseer
import com.telnero.AlQuran.Translation.viewmodel.BookmarkViewModel
import kotlinx.android.synthetic.main.read_click_dialog.view.*
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class ReadClickDialog : DialogFragment(), KodeinAware {
    override val kodein by kodein()
    /**
     * Resolved lazily from the Kodein container; it is used only for the bookmark lookup in
     * setBookmarkIcon.
     */
    val bookmarkViewModel: BookmarkViewModel by instance()

    /**
     * Set in onAttach; the click handlers dereference it with !!, so they rely on onAttach having
     * run first.
     */
    private var mCallback: ClickListenerWihId? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the default window background before inflating, so only the layout's own drawing
        // is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.read_click_dialog, container)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume: the width fills the screen and the height shrinks to the
        // content.
        val window = dialog!!.window ?: return
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        //This makes sure that the container activity has implemented
        //the callback interface. If not, it throws an exception
        if (context !is ClickListenerWihId) {
            throw ClassCastException(
                "$context must implemenet MyListFragment.ClickListenerWihId"
            )
        }
        mCallback = context as ClickListenerWihId

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val fromRead=arguments?.getInt(EXTRA_FROM_READ)
        // The !! throws if the dialog was built without arguments, so it must be created through
        // newInstance.
        val aayatId = arguments?.getInt(EXTRA_AAYAT_ID)!!
        val tafseerListOrDetail = arguments?.getString(EXTRA_TAFSEERLISTORDETAIL)
        val translationType = arguments?.getInt(EXTRA_TRANSLATION_TYPE)
        val surahPara=arguments?.getInt(EXTRA_SURAHPARAH)

        // The delete option is hidden only when translationType equals 8; any other value or a
        // missing one shows it.
        if(translationType!=null && translationType==8) requireView().delete.visibility=View.GONE
        else requireView().delete.visibility=View.VISIBLE

        //If coming from read then hide layout2 and change the first option to share
       if (ReadORTafseer.READ.value == fromRead){
           requireView().share_img.setImageResource(R.drawable.ic_dialog_share)
           requireView().share.text="Share Text"
           requireView().layout2.visibility=View.GONE
       }else{
           //Coming from Tafseer OR Translation
           requireView().share_img.setImageResource(R.drawable.ic_dialog_visiblity)
           requireView().share.text="Last Seen"
       }
        // An aayatId of 0 skips the lookup, so the bookmark icon keeps its layout default.
        if(aayatId!=0) {
            setBookmarkIcon(aayatId,fromRead, surahPara.toString(),translationType.toString())
        }
        listener()
        Log.d("HSN",fromRead.toString())
    }

    private fun listener() {
        //0, 1, 2, 3,4
        requireView().bookmark.setOnClickListener {
            mCallback!!.onClickwithIdParameter(0,ComeFrom.READQURANDIALOG.value)
            this.dismiss()
        }

        requireView().share_text.setOnClickListener {
            mCallback!!.onClickwithIdParameter(1,ComeFrom.READQURANDIALOG.value)
            this.dismiss()
        }

        requireView().goto_tafseer.setOnClickListener {
            mCallback!!.onClickwithIdParameter(2,ComeFrom.READQURANDIALOG.value)
            this.dismiss()
        }

        requireView().last_seen.setOnClickListener {
            mCallback!!.onClickwithIdParameter(4,ComeFrom.READQURANDIALOG.value)
            this.dismiss()
        }

        requireView().delete.setOnClickListener {
            mCallback!!.onClickwithIdParameter(3,ComeFrom.READQURANDIALOG.value)
            this.dismiss()
        }
    }

    private fun setBookmarkIcon(aayatId: Int,fromRead :Int?,surahParah:String,translationType:String) {
        CoroutineTask.ioThenMain(
            {
                // do something  background coroutine thread
                if (fromRead!=FROM_READ){
                bookmarkViewModel.getItemById(aayatId, BookmarkType.TRANSLATION.value,surahParah,translationType)
                }else{
                    bookmarkViewModel.getItemById(aayatId, BookmarkType.QURAN.value,surahParah,translationType)
                }
            },
            { result -> //attach UI result to main thread
                //Set bookmark icon
                if (result!!.size > 0) {
                    view?.bookmark_icon?.setImageResource(R.drawable.ic_bookmarked)
                } else {
                    view?.bookmark_icon?.setImageResource(R.drawable.ic_unbookmark)
                }
            }
        )
    }
    companion object {
        private const val EXTRA_AAYAT_ID= "aayat_id"
        private const val EXTRA_FROM_READ= "from_read"
        private const val EXTRA_TAFSEERLISTORDETAIL = "tafseer_list_or_detail"
        private const val EXTRA_TRANSLATION_TYPE = "translation_type"
        private const val EXTRA_SURAHPARAH = "surah_para"

        /**
         * Compared against fromRead in setBookmarkIcon to choose the bookmark type.
         */
        private const val FROM_READ = 0
        fun newInstance(
            from_read :Int?=null,
            value: String?,
            aayatId:Int,
            suraparaType:Int,
            translationType:Int
        ): ReadClickDialog {
            val frag = ReadClickDialog()
            val args = Bundle()
            // Both from_read and value must be non-null here; the !! throws otherwise, despite the
            // null default.
            args.putInt(EXTRA_FROM_READ, from_read!!)
            args.putString(EXTRA_TAFSEERLISTORDETAIL, value!!)
            args.putInt(EXTRA_AAYAT_ID, aayatId)
            args.putInt(EXTRA_SURAHPARAH, suraparaType)
            args.putInt(EXTRA_TRANSLATION_TYPE, translationType)
            frag.arguments = args
            return frag
        }
    }
}
