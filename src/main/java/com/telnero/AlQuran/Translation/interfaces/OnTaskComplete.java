package com.telnero.AlQuran.Translation.interfaces;

/**
 * Single completion callback carrying an integer result code.
 */
public interface OnTaskComplete {
    // custom bundle for events to inform listener
    void onComplete(int result);
}
