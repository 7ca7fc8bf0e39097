/*
 * AppCompatTextView that sets the NafeesWeb Urdu font from assets through TypeFace.get, whether it
 * is created in code or inflated from XML.
 */
package com.telnero.AlQuran.Translation.customization;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import com.telnero.AlQuran.Translation.Utilities.TypeFace;

public class UrduTextView extends AppCompatTextView {
    public UrduTextView(Context context) {
        super(context);
        init();
    }
    public UrduTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // In the layout editor preview the font is not set, so the default typeface shows.
        if (isInEditMode())
            return;
        setTypeface(TypeFace.get(getContext(), "fonts/NafeesWeb.ttf"));
    }
}
