/*
 * Holds a surah name and a subheading for a list row. Both setters return this, so a row can be
 * built as new SuratListModel().setSurahName(n).setSurahSubHeading(s).
 */
package com.telnero.AlQuran.Translation.model;

public class SuratListModel {

    private String surahName;

    private String surahSubHeading;

    public String getSurahName() {
        return surahName;
    }

    public SuratListModel setSurahName(String surahName) {
        this.surahName = surahName;
        return this;
    }


    public String getSurahSubHeading() {
        return surahSubHeading;
    }

    public SuratListModel setSurahSubHeading(String surahSubHeading) {
        this.surahSubHeading = surahSubHeading;
        return this;

    }
}
