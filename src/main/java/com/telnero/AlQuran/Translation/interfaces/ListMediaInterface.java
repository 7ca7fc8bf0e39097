/*
 * Callback fired when a media list entry is clicked, passing an int and a title.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface ListMediaInterface {

    void MediaClick(int list,String title);
}
