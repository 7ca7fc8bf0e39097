/*
 * Callback invoked when a scrolling list reaches its end.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface RecyclerViewEndListener {

    void onEndReached();
}
