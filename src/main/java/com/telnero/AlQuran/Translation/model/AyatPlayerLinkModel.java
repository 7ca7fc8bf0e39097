/*
 * Holds an ayat's number, its group id and two audio links, one in arabicLink and one in urduLink.
 * Every setter returns this, so an entry is built with chained calls such as new
 * AyatPlayerLinkModel().setAayatNumber(3).setArabicLink(url). Fields left unset stay 0 or null.
 */
package com.telnero.AlQuran.Translation.model;

public class AyatPlayerLinkModel {
    int aayatNumber;
    int groupId;
    String arabicLink,urduLink;

    public int getAayatNumber() {
        return aayatNumber;
    }

    public AyatPlayerLinkModel setAayatNumber(int aayatNumber) {
        this.aayatNumber = aayatNumber;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    public AyatPlayerLinkModel setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getArabicLink() {
        return arabicLink;
    }

    public AyatPlayerLinkModel setArabicLink(String  audiolink) {
        this.arabicLink = audiolink;

        return this;
    }
    public String getUrduLink() {
        return urduLink;
    }

    public AyatPlayerLinkModel setUrduLink(String urdulink) {
        this.urduLink = urdulink;

        return this;
    }
}
