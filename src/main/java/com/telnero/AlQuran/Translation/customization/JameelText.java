/*
 * Plain TextView, not the AppCompat one, that sets the Mehr Nastaliq font from assets through
 * TypeFace.get in both constructors.
 */
package com.telnero.AlQuran.Translation.customization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnero.AlQuran.Translation.Utilities.TypeFace;

public class JameelText extends TextView {
    public JameelText(Context context) {
        super(context);
        init();
    }
    public JameelText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // In the layout editor preview the font setup is skipped, leaving the default typeface
        // there.
        if (isInEditMode())
            return;
        setTypeface(TypeFace.get(getContext(), "fonts/Mehr_Nastaliq_Web_3.ttf"));
    }
}
