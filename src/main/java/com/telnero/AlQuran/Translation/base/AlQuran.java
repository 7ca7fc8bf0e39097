package com.telnero.AlQuran.Translation.base;

import android.os.Bundle;
import android.view.View;

/**
 * Base of the older screens: BaseActivity's preferences and helpers, the layout the subclass names
 * in getLayout, then its init.
 */
public abstract class AlQuran extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout(0));
        init();
    }

    public abstract int getLayout(int type);

    public void init() {
    }

    @Override
    public void onClick(View view) {
    }
}
