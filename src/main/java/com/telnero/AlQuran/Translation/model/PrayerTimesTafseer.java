/*
 * Carries one ayat row as plain fields: where it sits (surah id and name, para id and name), the
 * ayat itself (id, number, text and group) and two translation texts. It holds no logic; each
 * getter returns what its setter last stored, and a field never set stays 0 or null as Java leaves
 * it.
 */
package com.telnero.AlQuran.Translation.model;

/**
 * One ayat row of MainDBHelper.getPrayerTimesSpecs: surah (chapter), para (section), the ayat and
 * its two Urdu translations.
 */
public class PrayerTimesTafseer {
    /**
     * The int ids and their names are separate fields; nothing here keeps an id and its name in
     * step.
     */
    private int chapterId;
    private String chapterName;
    private int sectionId;
    private String sectionName;
    /**
     * verseId and verseNumber are stored independently; this class never derives one from the
     * other.
     */
    private int verseId;
    private int verseNumber;
    private String verse;
    /**
     * Stored and returned as given; no code in this class reads the group.
     */
    private int groupId;
    private String translationIman;
    private String translationIrfan;

    public int getChapterId() {
        return chapterId;
    }

    /**
     * Setters check nothing: any int, 0 or negative included, and any string, null included, is
     * stored as it is.
     */
    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getVerseId() {
        return verseId;
    }

    public void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public int getVerseNumber() {
        return verseNumber;
    }

    public void setVerseNumber(int verseNumber) {
        this.verseNumber = verseNumber;
    }

    public String getVerse() {
        return verse;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTranslationIman() {
        return translationIman;
    }

    public void setTranslationIman(String translationIman) {
        this.translationIman = translationIman;
    }

    public String getTranslationIrfan() {
        return translationIrfan;
    }

    public void setTranslationIrfan(String translationIrfan) {
        this.translationIrfan = translationIrfan;
    }
}
