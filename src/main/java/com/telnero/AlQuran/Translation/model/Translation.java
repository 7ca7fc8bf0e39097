/*
 * Mutable holder for one ayat's display data: surah and parah names and numbers, ayat id and
 * number, the ayat, tafseer and tarjuma texts, a group id and a range. The int fields start at 0
 * and the String fields at null until their setters run. Most setters return void, but setRange
 * and setGroupId return values.
 */
package com.telnero.AlQuran.Translation.model;

public class Translation {
    private int suratNumber;
    private String surahName;
    private String parahName;
    private int parahNumber;
    private int ayatNumber;
    private int ayatId;
    private String ayatText;
    private String tafseerText;
    private String tarjumaText;
    private int groupId;
    private String range;

    /**
     * Returns the stored range, not this, so it ends a chain. For example, t.setRange("1-7")
     * yields "1-7".
     */
    public String setRange(String range) {
        this.range = range;

        return this.range;
    }

    /**
     * Returns this so the group id can be set inline, as in new Translation().setGroupId(3).
     */
    public Translation setGroupId(int id) {
        this.groupId = id;

        return this;
    }

    public int getGroupId() {
        return groupId;
    }


    public String getRange() {
        return range;
    }

    public int getParahNumber() {
        return parahNumber;
    }

    public void setParahNumber(int parahNumber) {
        this.parahNumber = parahNumber;
    }

    public String getAyatText() {
        return ayatText;
    }

    public void setAyatText(String ayatText) {
        this.ayatText = ayatText;
    }

    public String getTafseerText() {
        return tafseerText;
    }

    public void setTafseerText(String tafseerText) {
        this.tafseerText = tafseerText;
    }

    public String getTarjumaText() {
        return tarjumaText;
    }

    public void setTarjumaText(String tarjumaText) {
        this.tarjumaText = tarjumaText;
    }

    public int getAyatId() {
        return ayatId;
    }

    public void setAyatId(int ayatId) {
        this.ayatId = ayatId;
    }

    public int getSuratNumber() {
        return suratNumber;
    }

    public void setSuratNumber(int suratNumber) {
        this.suratNumber = suratNumber;
    }

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public String getParahName() {
        return parahName;
    }

    public void setParahName(String parahName) {
        this.parahName = parahName;
    }

    public int getAyatNumber() {
        return ayatNumber;
    }

    public void setAyatNumber(int ayatNumber) {
        this.ayatNumber = ayatNumber;
    }


}
