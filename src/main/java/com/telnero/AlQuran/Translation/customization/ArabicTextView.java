/*
 * TextView that applies the Arabic Quran font from assets through TypeFace.get, whether it is
 * built in code or inflated from XML.
 */
package com.telnero.AlQuran.Translation.customization;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnero.AlQuran.Translation.Utilities.TypeFace;

public class ArabicTextView extends AppCompatTextView {
    public ArabicTextView(Context context) {
        super(context);
        init();
    }
    public ArabicTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Returns early in the layout editor preview, so the font lookup runs only on a device.
        if (isInEditMode())
            return;
        setTypeface(TypeFace.get(getContext(), "fonts/Al_Qalam_Quran_Majeed_Web2_D_new.otf"));
    }
}
