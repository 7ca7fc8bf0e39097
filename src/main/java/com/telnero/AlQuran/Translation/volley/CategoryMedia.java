package com.telnero.AlQuran.Translation.volley;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One category of the media library, as volley.JSON reads it; the screens pass lists of them on
 * as extras and a search screen hangs each category's sub-categories on it.
 */
public class CategoryMedia implements Serializable {
    private int id, parentid, mediaCount;
    private String value, type;
    private List<CategoryMedia> sublist = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CategoryMedia> getSublist() {
        return sublist;
    }

    public void setSublist(List<CategoryMedia> sublist) {
        this.sublist = sublist;
    }

    /** Orders categories by id. */
    public static class Sortbyroll implements Comparator<CategoryMedia> {
        @Override
        public int compare(CategoryMedia a, CategoryMedia b) {
            return Integer.compare(a.getId(), b.getId());
        }
    }
}
