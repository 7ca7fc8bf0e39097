package com.telnero.AlQuran.Translation.Utilities;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list manager of the older readers: smoothScrollToPosition moves at the milliseconds per
 * inch last set (their auto-scroll speed) and snaps as the scroll type says (a
 * LinearSmoothScroller SNAP_TO_* value).
 */
public class AdjustLinearLayoutManager extends LinearLayoutManager {

    private int scrollType = LinearSmoothScroller.SNAP_TO_START;
    private float millisecondsPerInch = 25f;

    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
    }

    public void setMillisecondsPerInch(int millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisecondsPerInch / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return scrollType;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
