/*
 * Pairs a surah name with a surah id. An instance is built either with the two-argument
 * constructor or with the empty one followed by chained setsurahName and setsurahid calls.
 */
package com.telnero.AlQuran.Translation.model;

public class Download {


    String surahName;
    public Download() {
    }

    public Download(String surahName, int sura_id) {
        this.surahName = surahName;
        this.sura_id  = sura_id;
    }

    public Download setsurahName(String surahName){
        this.surahName=surahName;
        return this;
    }

    public String getSurahName(){
        return surahName;
    }
    int sura_id;

    public Download setsurahid(int sura_id) {
        this.sura_id = sura_id;
        return this;
    }

    public int getSurahId(){
        return sura_id;
    }




}
