/*
 * Callback interface that receives a single key press as an Android KeyEvent.
 */
package net.telnero.keyboard.Util;

import android.view.KeyEvent;

public interface KeyClickListener {
    void onKeyClick(KeyEvent keyEvent);
}
