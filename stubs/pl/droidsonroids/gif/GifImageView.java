/*
 * Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifImageView, written from its callers
 * (Homepage, HomePage and their layouts): a plain ImageView, inflated from layouts, that shows
 * the GifDrawable stand-in.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
