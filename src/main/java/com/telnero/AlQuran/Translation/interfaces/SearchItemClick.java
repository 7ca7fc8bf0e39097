/*
 * Callback for a search result tap, giving surah id, ayat id and a string parameter.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface SearchItemClick {
    void onClick(int surahID,int ayatID,String param);
}
