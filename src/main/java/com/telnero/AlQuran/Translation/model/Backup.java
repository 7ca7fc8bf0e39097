/*
 * Snapshot that pairs an app id and a sync timestamp with a bookmark list. Fields are set only by
 * the constructor and read through getters, and getBookmarks returns the same list reference that
 * was passed in.
 */
package com.telnero.AlQuran.Translation.model;

import java.util.ArrayList;

public class Backup {

    String appId;
    long syncDate;
    ArrayList<Bookmark> bookmarks;

    public Backup(String appId, long syncDate, ArrayList<Bookmark> bookmarks) {
        this.appId = appId;
        this.syncDate = syncDate;
        this.bookmarks = bookmarks;
    }

    public String getAppId() {
        return appId;
    }

    public long getSyncDate(){
        return syncDate;
    }

    public ArrayList<Bookmark> getBookmarks(){
        return bookmarks;
    }
}
