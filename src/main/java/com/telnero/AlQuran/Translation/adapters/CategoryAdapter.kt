/*
 * Shows media categories as rows of images loaded with Glide from a URL built from each category's
 * id. The category name view appears only as a fallback when that load fails. Each bind hides the
 * name first and the request listener shows it again on failure, so a reused row never carries
 * over another row's fallback state. Row clicks report only the position to the callbacks object.
 */
package com.telnero.AlQuran.Translation.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telnero.AlQuran.Translation.R
import com.telnero.AlQuran.Translation.callback.ClickListenerWihId
import com.telnero.AlQuran.Translation.database.content.MediaCategory
import com.telnero.AlQuran.Translation.variables.Constant
import com.telnero.AlQuran.reusables.MehrFont
import com.telnero.namaz.base.BaseRecyclerViewAdapter
import com.telnero.namaz.base.GenericViewHolder

class CategoryAdapter(
    private val mContext: Context,
    private val callbacks: ClickListenerWihId
) :
    BaseRecyclerViewAdapter<MediaCategory>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder<MediaCategory> {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.category_custom_layout, parent, false)
        return viewHolder(v);
    }

    inner class viewHolder(itemView: View) : GenericViewHolder<MediaCategory>(itemView) {


        /**
         * The URL is the constant prefix plus the id and ".png"; for example, id 7 gives the
         * prefix followed by "7.png".
         */
        override fun onBind(item: MediaCategory, position: Int) {

            // Reset on every bind because holders are reused; otherwise a row whose earlier image
            // failed would keep showing its name.
            itemView.findViewById<MehrFont>(R.id.categoy_name).visibility = View.GONE

            // the category name is shown only when the image fails to load
            Glide.with(mContext).load(Constant.IMG_GALLARY_CATEGORY_URL + item.id + ".png")
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide go on and notify the target as it normally would
                    // after the name is made visible.
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        itemView.findViewById<MehrFont>(R.id.categoy_name).visibility = View.VISIBLE
                        return false
                    }

                    // Returning false leaves Glide to put the drawable into cat_img; on success,
                    // nothing else in the row changes.
                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {

                        return false
                    }
                })
                .into(itemView.findViewById<ImageView>(R.id.cat_img))


            // position is captured when the row is bound and is what the callback receives.
            itemView.setOnClickListener {
                callbacks.onClickwithIdParameter(position)
            }

        }
    }
}
