/*
 * Binds verse rows for tafseer and translation screens: verse text, translation, verse number, a
 * sajda badge and per-row play, menu, share and commentary controls. Two pieces of shared state
 * drive the display. transType picks fonts, the commentary label and which controls appear. The
 * playindex/playType pair marks one row as playing, paused or downloading. Hosts update that state
 * through the setters, and rows show it only when they are rebound. Each bind passes row views and
 * ids to the callback for styling, and each tap sends the position plus an action constant back
 * through it.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.managers.getIntPreference
import com.telnero.AlQuran.Translation.managers.getTafseerFont
import com.telnero.AlQuran.Translation.model.tafsserListPopulationModel
import com.telnero.AlQuran.Translation.managers.TypefaceManager as TypeFaceManager
import com.telnero.AlQuran.Translation.utils.isTab
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder
import kotlinx.android.synthetic.main.tafseer_aayat_list_custom.view.*

class TafseerAyatwithTranslionListAdapter(var context: Context, val callBack: ClickListenerWihId) :
    BaseRecyclerViewAdapter<tafsserListPopulationModel>() {

    // While this is null, onBind skips the play-state block, and the play button's visibility then
    // depends only on the later transType and header checks.
    public var playindex: Int? = null
    public var playType: String? = ""
    public var color: Int = 0
    public var transType: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericViewHolder<tafsserListPopulationModel> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.tafseer_aayat_list_custom, parent, false)
        return viewHolder(view)
    }

    // Only stores the two values. Every row compares its own position with playindex on its next
    // bind, so the host must rebind rows to show the change.
    public fun setPlayingPositon(playindex: Int?, playType: String) {
        this.playindex = playindex
        this.playType = playType
    }

    // onBind reads this value. Types 3, 4, 6, 7 and 8 each change some controls or fonts, and any
    // other value gets the default Urdu-label layout.
    public fun setTransType1(type: Int) {
        this.transType = type
    }


    inner class viewHolder(itemView: View) : GenericViewHolder<tafsserListPopulationModel>(itemView) {

        override fun onBind(item: tafsserListPopulationModel, position: Int) {
            // The sajda badge is hidden first on every bind so a recycled row never keeps a badge
            // from an earlier verse. It is shown again at the end only when needed.
            itemView.sajda_layout.visibility = View.GONE
            // For example, with playindex 2 and playType PLAYING, row 2 shows the pause icon and
            // every other row shows the play icon. With DOWNLOADING, row 2 shows the progress
            // spinner instead.
            if (playindex != null) {
                if (position == playindex) {
                    if (playType == Constant.PLAYING) {
                        itemView.play_single_aayat.visibility = View.VISIBLE
                        itemView.progress_download.visibility = View.GONE
                        itemView.play_single_aayat.setImageResource(R.drawable.pause_aayat)
                    } else if (playType == Constant.PAUSE) {
                        itemView.play_single_aayat.visibility = View.VISIBLE
                        itemView.progress_download.visibility = View.GONE
                        itemView.play_single_aayat.setImageResource(R.drawable.play_aayat)
                    } else if (playType == Constant.DOWNLOADING) {
                        itemView.play_single_aayat.visibility = View.GONE
                        itemView.progress_download.visibility = View.VISIBLE
                    } else {
                        itemView.play_single_aayat.visibility = View.VISIBLE
                        itemView.progress_download.visibility = View.GONE
                    }
                } else {
                    itemView.play_single_aayat.visibility = View.VISIBLE
                    itemView.progress_download.visibility = View.GONE
                    itemView.play_single_aayat.setImageResource(R.drawable.play_aayat)
                }
            }
            // A verse number of "0" outside surah 1 marks a header row. Menu and share become
            // INVISIBLE so they still take up space, while play is removed.
            if (item.aayatNumber == "0" && item.surahId != 1) {
                itemView.burger_menu.visibility = View.INVISIBLE
                itemView.play_single_aayat.visibility = View.GONE
                itemView.share.visibility = View.INVISIBLE
            } else {
                itemView.burger_menu.visibility = View.VISIBLE
                itemView.share.visibility = View.VISIBLE

                // Type 8 never shows play. Otherwise play is shown unless this row is the one
                // downloading, which keeps the spinner set above in place of the button.
                if (transType == 8) {
                    itemView.play_single_aayat.visibility = View.GONE
                } else if (position != playindex || playType != Constant.DOWNLOADING) {
                    itemView.play_single_aayat.visibility = View.VISIBLE
                }
                // Types 3 and 4 show a remove-audio action instead of the menu
                if ((transType != 3) && (transType != 4)
                ) {
                    itemView.burger_menu.setImageResource(R.drawable.dot_menu)

                } else {
                    itemView.burger_menu.setImageResource(R.drawable.remove_audio)
                }
            }
            // TextView.setTextSize(float) uses sp, so a stored "font" preference of 20 plus the
            // increase gives the verse size in sp.
            itemView.ayat.setTextSize(getIntPreference(context, "font", Constant.DEFAULT_FONT_SIZE).toFloat() + Constant.DEFAULT_FONT_SIZE_INCREASE)
            // Because && binds tighter than ||, this reads as a header row, or transType 3, 6 or
            // 7, and in all those cases the commentary label is hidden.
            if ((item.aayatNumber == "0" && item.surahId != 1 || transType == 3 || transType == 6 || transType == 7)
            ) {
                itemView.read_tafseertxt.visibility = View.GONE
            } else if (transType == 4 || transType == 8) {
                if (transType == 8) {
                    itemView.read_tafseertxt.text = "Read Commentary"
                    itemView.read_tafseertxt.setTypeface(
                        TypeFaceManager.get(
                            context,
                            "english.otf"
                        )
                    )
                    itemView.read_tafseertxt.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    itemView.read_tafseertxt.text = "حاشيو پڙهو"
                    itemView.read_tafseertxt.setTypeface(
                        TypeFaceManager.get(
                            context,
                            "sindhi.OTF"
                        )
                    )
                    // Adds bold style on top of the Sindhi typeface just set.
                    itemView.read_tafseertxt.setTypeface(itemView.read_tafseertxt.typeface, Typeface.BOLD)
                }
                // Even with a label set, the link stays hidden for verses whose tafseerAyatId is
                // "0".
                if (item.tafseerAyatId == "0") {
                    Log.e("TAFSEER", "" + item.aayatId + " " + "" + item.tafseerAyatId)
                    itemView.read_tafseertxt.visibility = View.GONE
                } else {
                    itemView.read_tafseertxt.visibility = View.VISIBLE
                }

            } else {
                // All other types show the Urdu constant in the aslam font and always make the
                // label visible.
                itemView.read_tafseertxt.setText(Constant.READ_TAFSEER_URDU)
                itemView.read_tafseertxt.setTypeface(TypeFaceManager.get(context, "aslam.ttf"))
                itemView.read_tafseertxt.visibility = View.VISIBLE
            }
            // Gives the callback the verse ids and the surah_name view so it can fill in or hide
            // the name for this row.
            callBack.onClickwithIdParameter(
                item.aayatNumber,
                item.aayatId,
                itemView.surah_name,
                item.surahId
            )
            callBack.onClickwithIdParameter(
                itemView.upperBar,
                itemView.txtAyatNumber,
                itemView.read_tafseertxt
            )
            // Header rows show a blank number instead of "0".
            if (item.aayatNumber != "0") {
                itemView.txtAyatNumber.text = item.aayatNumber.toString()
            } else {
                itemView.txtAyatNumber.text = ""
            }
            // Sindhi translation uses its own size increase. Its line spacing multiplier is 2.5 on
            // tablets and 1.5 elsewhere, with no extra spacing.
            if (transType == 4) {
                itemView.tarjuma.setTextSize(getIntPreference(context, "font", Constant.DEFAULT_FONT_SIZE).toFloat() + Constant.DEFAULT_FONT_SIZE_INCREASE_Sindhi)
                itemView.tarjuma.setTypeface(TypeFaceManager.get(context, "sindhi.OTF"))
                if (isTab(context)) {
                    itemView.tarjuma.setLineSpacing(0f, 2.5f)
                } else {
                    itemView.tarjuma.setLineSpacing(0f, 1.5f)
                }
            } else if (transType == 8) {
                itemView.tarjuma.setTextSize(getIntPreference(context, "font", Constant.DEFAULT_FONT_SIZE) + Constant.DEFAULT_FONT_SIZE_INCREASE.toFloat())
                itemView.tarjuma.setTypeface(TypeFaceManager.get(context, getTafseerFont(context, Constant.TAFSEER_FONT)))
                itemView.tarjuma.setLineSpacing(0f, 0.9f)
            } else {
                itemView.tarjuma.setTextSize(getIntPreference(context, "font", Constant.DEFAULT_FONT_SIZE) + Constant.DEFAULT_FONT_SIZE_INCREASE.toFloat())
                itemView.tarjuma.setLineSpacing(0f, 0.9f)
                itemView.tarjuma.setTypeface(TypeFaceManager.get(context, getTafseerFont(context, Constant.TAFSEER_FONT)))
            }
            itemView.ayat.text = item.aayat
            itemView.tarjuma.text = item.translation
            // Each listener captures this bind's position and sends it with the action constant
            // that tells the callback what to do.
            itemView.parent_layout.setOnClickListener {
                callBack.onClickwithIdParameter(position, Constant.GOTO_TAFSEER_DETAIL)
            }
            itemView.burger_menu.setOnClickListener {
                // transType is read when the tap happens, not at bind time, so a type change made
                // without rebinding still routes to the matching action.
                if ((transType != 3) && (transType != 4)) {
                    callBack.onClickwithIdParameter(position, Constant.GOTO_TAFSEER_LIST_DIALOG)
                } else {
                    callBack.onClickAudioDelete(position)
                }
            }
            itemView.share.setOnClickListener {
                callBack.onClickwithIdParameter(position, Constant.GOTO_SHARE)
            }

            // The play and progress views are passed along so the callback can switch them
            // directly, without waiting for a rebind.
            itemView.play_single_aayat.setOnClickListener {
                callBack.onClickwithIdParameter(
                    position,
                    Constant.PLAY_AUDIO,
                    itemView.play_single_aayat,
                    itemView.progress_download
                )

            }
            // The badge appears only when aayatSajdaHanafi is exactly 1. Null or any other value
            // leaves it hidden from the reset at the start.
            if (item.aayatSajdaHanafi != null) {
                if (item.aayatSajdaHanafi == 1) {
                    itemView.sajda_layout.visibility = View.VISIBLE
                    itemView.sajda.text =
                        context.getString(R.string.sajda) + " (${item.ayatSajdaHanafiNo})"
                }
            }
        }
    }
}
