/*
 * Binds each MediaClips row of a recitation list to the detail_listening layout, choosing the
 * download button's icon and label from the status that statusCallback reports for the clip's
 * nameInRoman. Taps on play, download and share all go to the single ClickListenerWihId callback,
 * which tells them apart by functionName. Play and share pass the clip's audioUrl and row views,
 * while download passes only the position and the download icon and label, so the receiver can
 * update them.
 */
package com.telnero.AlQuran.Translation.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.callback.Status
import com.telnero.AlQuran.Translation.database.content.MediaClips
import com.telnero.AlQuran.Translation.utils.applyResource
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder
import kotlinx.android.synthetic.main.detail_listening.view.*

class TilawateQuranDetailAdapter(
    val mContext: Context,
    val callbacks: ClickListenerWihId,
    val statusCallback: Status
) :
    BaseRecyclerViewAdapter<MediaClips>() {
    // Overwritten on every bind, so it holds the status of the most recently bound row rather than
    // of any particular row.
    var status: String = ""

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GenericViewHolder<MediaClips> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.detail_listening, parent, false)
        return viewHolder(view)
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<MediaClips>(itemView) {

        override fun onBind(item: MediaClips, position: Int) {
            // set title
            itemView.categoy_name.text = item.nameInRoman

            // nameInRoman must be non-null here, and the returned string is compared against the
            // three Constant status values below.
            status = statusCallback.checkStatus(item.nameInRoman!!)

            // Exactly one of three icon and label pairs is chosen; a status matching none of the
            // Constant values changes neither view.
            if (status == Constant.DOWNLOADING) {
                itemView.download_img.setImageResource(R.drawable.new_cancel)
                itemView.download_text.text = mContext.applyResource().getString(R.string.cancel_text)
            } else if (status == Constant.DOWNLOADED) {
                itemView.download_img.setImageResource(R.drawable.new_delete)
                itemView.download_text.text = mContext.applyResource().getString(R.string.delete_text)
            } else if (status == Constant.NOTDOWNLOAD) {
                itemView.download_img.setImageResource(R.drawable.new_download)
                itemView.download_text.text = mContext.applyResource().getString(R.string.download_text)
            }

            // Play and share send the same arguments and differ only in functionName; both cast
            // mContext to Activity, so the adapter must be created with an Activity context.
            itemView.play_iamge.setOnClickListener(
                {
                    callbacks.onClickwithIdParameter(
                        mContext as Activity,
                        view = itemView.pla_btn_container,
                        text = itemView.categoy_name,imageView = itemView.play_iamge,
                        name = item.audioUrl, functionName = "play", position = position,text1 = ""
                    )
                }
            )

            // Download uses the position-first overload and hands over download_img and
            // download_text, so the receiver can change this row's icon and label directly.
            itemView.download_layout.setOnClickListener {

                callbacks.onClickwithIdParameter(
                    position,
                    functionName = Constant.DOWNLOAD,
                    imageView = itemView.download_img, text = itemView.download_text
                )
            }

            itemView.share_layout.setOnClickListener {
                callbacks.onClickwithIdParameter(
                    mContext as Activity,
                    view = itemView.pla_btn_container,
                    text = itemView.categoy_name,
                    imageView = itemView.play_iamge,
                    name = item.audioUrl,
                    functionName = "share",
                    position = position,
                    text1 = ""
                )
            }
        }
    }
}
