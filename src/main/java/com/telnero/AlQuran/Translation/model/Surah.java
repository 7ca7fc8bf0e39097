/*
 * Describes a surah by its id or its English id string, its name, para, range, total ayat count,
 * topics and a favourite flag. Setters on the surah models return this so calls can be chained.
 * getINSTANCE lazily builds one shared Surah, and reset swaps it for a fresh one.
 */
package com.telnero.AlQuran.Translation.model;

import java.util.List;

public class Surah {
    /**
     * Shared by every getINSTANCE caller until reset replaces it.
     */
    private static Surah INSTANCE;
    private int paraId;
    private int surahId;
    private String surahName;
    private String range;
    private Surah model;
    private List<Surah> surahcompletemodel;
    private String surahIdEng;

    private int ayatTotal;
    private List<Topic> topicList;
    /**
     * Stored as an int, with 0 until setIsfav is called.
     */
    private int isfav;
    public Surah() {

    }

    /**
     * Fills the numeric surahId only, so surahIdEng stays null.
     */
    public Surah(String surahName, int surahId) {
        this.surahName = surahName;
        this.surahId = surahId;
    }

    /**
     * Fills the string surahIdEng only, so surahId stays 0.
     */
    public Surah(String surahName, String surahIdEng) {
        this.surahName = surahName;
        this.surahIdEng = surahIdEng;

    }

    public static Surah getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new Surah();
        }
        return INSTANCE;
    }

    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }

    public String getSurahIdEng() {
        return surahIdEng;
    }

    public void setSurahIdEng(String surahIdEng) {
        this.surahIdEng = surahIdEng;
    }

    /**
     * Replaces the shared object rather than clearing it. A reference obtained earlier from
     * getINSTANCE keeps pointing at the old object and its data, so callers must fetch getINSTANCE
     * again after a reset.
     */
    public static void reset() {
        INSTANCE = new Surah();
    }

    public Surah setmodel(Surah model) {
        this.model = model;

        return this;
    }

    /**
     * Stores the list reference as given, and getSurahCompleteModel returns that same list.
     */
    public Surah setSurahCompeletemodel(List<Surah> audio_translation_search_response_model) {
        this.surahcompletemodel = audio_translation_search_response_model;
        return this;
    }

    public List<Surah> getSurahCompleteModel() {
        return this.surahcompletemodel;

    }

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public int getSurahId() {
        return surahId;
    }

    public int getParaId() {
        return paraId;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
    }

    public void setParaId(int paraId) {
        this.paraId = paraId;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
    }

    public int getAyatTotal() {
        return ayatTotal;
    }

    public void setAyatTotal(int ayatTotal) {
        this.ayatTotal = ayatTotal;
    }
}
