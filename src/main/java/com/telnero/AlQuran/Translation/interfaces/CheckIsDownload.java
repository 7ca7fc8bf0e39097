/*
 * Callback that maps an id string to a download status string.
 */
package com.telnero.AlQuran.Translation.interfaces;

public interface CheckIsDownload {

    public String CheckStatus(String id);

}
