/*
 * Describes one topic of a surah as a surah id, an ayaat range, the topic text and Arabic text.
 * All four are set once in the constructor and only read afterwards.
 */
package com.telnero.AlQuran.Translation.model;

public class SurahWiseTopicDetail {
    private String topic;
    private String ayaatRange;
    private int surahId;
    private String arabic;


    /**
     * The parameters come in a different order from the field declarations, with range before
     * topic. Because three of them are Strings, swapped arguments still compile.
     */
    public SurahWiseTopicDetail(int surahId, String ayaatRange, String topic, String arabic) {
        this.surahId = surahId;
        this.ayaatRange = ayaatRange;
        this.topic = topic;
        this.arabic = arabic;
    }

    public int getSurahId() {
        return surahId;
    }

    public String getAyaatRange() {
        return ayaatRange;
    }

    public String getTopic() {
        return topic;
    }


    public String getArabic() {
        return arabic;
    }
}
