/*
 * AppCompatTextView whose init only checks for the layout editor and changes nothing, so it keeps
 * the default typeface from its theme or XML attributes.
 */
package com.telnero.AlQuran.Translation.customization;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class JameelTextView extends AppCompatTextView {
    public JameelTextView(Context context) {
        super(context);
        init();
    }
    public JameelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (isInEditMode())
            return;

    }
}
