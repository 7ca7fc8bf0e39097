/*
 * Watches vertical RecyclerView scrolling and asks subclasses to hide controls after the list
 * moves down past a threshold. It asks them to show the controls again after the list moves back
 * up or reaches the first item. Every raw scroll delta is also passed to scrollPosition, and
 * onStopScroll is signalled when scrolling goes idle.
 */
package com.telnero.AlQuran.Translation.Utilities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HiddingScrolllistener

        extends RecyclerView.OnScrollListener {

    /**
     * Pixel distance that must build up in one direction before the visibility flips.
     */
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public HiddingScrolllistener() {
        super();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The list must use a LinearLayoutManager, or this cast fails.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findFirstVisibleItemPosition() == 0) {
            if (!controlsVisible) {
                onShow();
                controlsVisible = true;
            }
        } else if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Distance builds up only while moving toward a flip, and it is tested on the next
        // callback. For example, with controls visible, dy values of 8, 8 and 8 reach 24, and the
        // fourth callback then calls onHide and resets to 0.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }

        scrollPosition(dy);


    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
            // onStopScroll fires only on the idle state; dragging and settling are just logged.
            case RecyclerView.SCROLL_STATE_IDLE:
                System.out.println("The RecyclerView is not scrolling");
                onStopScroll();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                System.out.println("Scrolling now");
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                System.out.println("Scroll Settling");
                break;
        }
    }

    public abstract void scrollPosition(int scrolldistance);

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onStopScroll();


}
