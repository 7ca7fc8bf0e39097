package com.telnero.AlQuran.Translation.model;

/**
 * A device account in the backup screen's account chooser: its type and its name (the value shown).
 */
public class Item {
    private final String key, value;

    public Item(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
