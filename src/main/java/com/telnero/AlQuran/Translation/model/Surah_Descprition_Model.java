/*
 * Carries descriptive facts about a surah: total ruku, total aayat, place and a tarteebe_nuzool
 * value. Each one is a plain String with a getter and a void setter, and all four are null until
 * set.
 */
package com.telnero.AlQuran.Translation.model;

public class Surah_Descprition_Model {
    /**
     * Counts are kept as Strings, so a caller needing a number must parse the value, and a null or
     * non-numeric value will fail when it is parsed.
     */
    private String surah_total_ruku;
    private String surah_toal_aayat;
    private String surah_place;
    private String tarteebe_nuzool;

    public String getSurah_total_ruku() {
        return surah_total_ruku;
    }

    public void setSurah_total_ruku(String surah_total_ruku) {
        this.surah_total_ruku = surah_total_ruku;
    }

    public String getSurah_toal_aayat() {
        return surah_toal_aayat;
    }

    public void setSurah_toal_aayat(String surah_toal_aayat) {
        this.surah_toal_aayat = surah_toal_aayat;
    }

    public String getSurah_place() {
        return surah_place;
    }

    public void setSurah_place(String surah_place) {
        this.surah_place = surah_place;
    }

    public String getTarteebe_nuzool() {
        return tarteebe_nuzool;
    }

    public void setTarteebe_nuzool(String tarteebe_nuzool) {
        this.tarteebe_nuzool = tarteebe_nuzool;
    }
}
