package com.telnero.AlQuran.Translation.model;

import java.util.List;

/**
 * The bookmark file that the bookmark screens share and that they and Settings import: Gson
 * writes and reads it as one object holding the list of bookmarks.
 */
public class JsonBookmarkList {
    List<Bookmark> bookmarkList;

    public List<Bookmark> getBookmarkList() {
        return bookmarkList;
    }

    public void setBookmarkList(List<Bookmark> bookmarkList) {
        this.bookmarkList = bookmarkList;
    }
}
