/*
 * Click callback that carries either a folder name or an integer index.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface ItemClick {

    public void onItemClick(String folder);

    public void getIndex( int i );
}
