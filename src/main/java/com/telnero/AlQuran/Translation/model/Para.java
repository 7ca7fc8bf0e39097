/*
 * Mutable model extending Surah that stores names, ids, ayat counts, ruku and sajda counters,
 * nisf, salasa and ruba values, and nested lists of Topic, Surah and Para items. It overrides
 * getSurahName, getAyatTotal, setAyatTotal, getTopicList and setTopicList with its own private
 * fields, so these calls on a Para read and write Para's copies. A lazily created shared instance
 * comes from getINSTANCE and is swapped for a fresh one by reset. Only setmodel and
 * setParaCompletemodel return this; every other setter is void.
 */
package com.telnero.AlQuran.Translation.model;

import java.util.List;

public class Para extends Surah {

    private String name;
    private int id;
    private Para model;
    private Para bismilalhindex;
    private String paraNOEng;
    private int  aayatNumber;
    private int surahid;
    private String surahName;
    private int ayatTotal;
    private List<Topic> topicList;
    private List<Surah> surahList;
    private List<Para> paracompletemodel;
    /**
     * Shared object from getINSTANCE. reset() replaces it, so references fetched before a reset
     * still point at the old object and its old values.
     */
    private static Para INSTANCE;
    /**
     * Explicit 0, the same value an int field gets by default.
     */
    private int totalRuku=0;
    private int surahRuku;
    private int rukuNumber;
    private int sajda;
    private Surah_Descprition_Model desmodel;
    private int rukuChange;
    private String total_sajda;
    private int nisf;
    private int salasa;
    private int ruba;
    /**
     * Package-private, unlike the other fields, so code in this package can access it without the
     * accessors.
     */
    List<Para> seperateAyat;

    public int getRukuChange() {
        return rukuChange;
    }

    public List<Para> getSeperateAyat() {
        return seperateAyat;
    }

    public void setSeperateAyat(List<Para> seperateAyat) {
        this.seperateAyat = seperateAyat;
    }

    public Para getBismilalhindex() {
        return bismilalhindex;
    }

    public void setBismilalhindex(Para bismilalhindex) {
        this.bismilalhindex = bismilalhindex;
    }

    public void setRukuChange(int rukuChange) {
        this.rukuChange = rukuChange;
    }

    public int getRuba() {
        return ruba;
    }

    public void setRuba(int ruba) {
        this.ruba = ruba;
    }

    public int getSalasa() {
        return salasa;
    }

    public void setSalasa(int salasa) {
        this.salasa = salasa;
    }

    public String getTotal_sajda() {
        return total_sajda;
    }

    public void setTotal_sajda(String total_sajda) {
        this.total_sajda = total_sajda;
    }

    public int getNisf() {
        return nisf;
    }

    public void setNisf(int nisf) {
        this.nisf = nisf;
    }

    public int getSajda() {
        return sajda;
    }

    public Surah_Descprition_Model getDesmodel() {
        return desmodel;
    }

    public void setDesmodel(Surah_Descprition_Model desmodel) {
        this.desmodel = desmodel;
    }

    public void setSajda(int sajda) {
        this.sajda = sajda;
    }

    public int getTotalRuku(){
        return totalRuku;
    }

    public void setTotalRuku(int totalRuku){
        this.totalRuku=totalRuku;
    }

    public int getSurahRuku(){
        return surahRuku;
    }

    public void setSurahRuku(int surahRuku){
        this.surahRuku=surahRuku;
    }

    public int getRukuNumber() {
        return rukuNumber;
    }

    public void setRukuNumber(int rukuNumber) {
        this.rukuNumber = rukuNumber;
    }



    /**
     * Fills only surahName, which is the field the overriding getSurahName returns; everything
     * else keeps its default.
     */
    public Para(String surahName) {
        this.surahName  = surahName;
    }

    public Para(){}

    /**
     * Sets name together with the text held in paraNOEng; the id fields stay 0.
     */
    public Para(String name,String paraNOEng){
        this.name=name;
        this.paraNOEng=paraNOEng;
    }

    /**
     * Stores the number into id, not surahid; getSurahid still returns 0 after this constructor
     * until setsurahId is called.
     */
    public Para(String name, int sura_id) {
        this.name  = name;
        this.id  = sura_id;

    }

    /**
     * Creates the shared instance on first use and returns the same object until reset() is
     * called.
     */
    public static Para getINSTANCE(){
        if(INSTANCE==null){
            INSTANCE=new Para();
            return INSTANCE;
        }else {
            return INSTANCE;
        }

    }

    /**
     * Discards the shared instance by assigning a new empty Para, so the next getINSTANCE returns
     * blank fields.
     */
    public static  void reset(){
        INSTANCE=new Para();
    }

    /**
     * Stores a nested Para by reference and returns this so it can start or continue a chain.
     */
    public Para setmodel(Para model){
        this.model=model;
        return this;
    }

    /**
     * Keeps the caller's list itself, so changes made to it later show through
     * getParaCompleteModel.
     */
    public Para setParaCompletemodel(List<Para> paracompletemodel){
        this.paracompletemodel=paracompletemodel;
        return this;
    }

    public List<Para> getParaCompleteModel(){
        return paracompletemodel;
    }

    public String getParaNOEng() {
        return paraNOEng;
    }

    public void setParaNOEng(String paraNoEng) {
        this.paraNOEng = paraNoEng;
    }

    public void setAayatNumber(int aayatNumber) {
        this.aayatNumber=aayatNumber;
    }

    public int getAayatNumber() {
        return aayatNumber;
    }

    /**
     * Writes surahid, which is separate from the id field filled by setId and the two-argument
     * constructor.
     */
    public void setsurahId(int surahid) {
        this.surahid=surahid;
    }

    public int getSurahid() {
        return surahid;
    }

    public void setsurahName(String surahName) {
        this.surahName=surahName;
    }

    /**
     * Returns Para's own surahName field, set by the one-string constructor or by setsurahName.
     */
    @Override
    public String getSurahName() {
        return surahName;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name  = name;
    }

    public void setId(int sura_id) {
        this.id  = sura_id;
    }

    /**
     * Reads Para's own ayatTotal, so a value stored through Surah's fields is not what this
     * returns.
     */
    @Override
    public int getAyatTotal() {
        return ayatTotal;
    }

    @Override
    public void setAyatTotal(int ayatTotal) {
        this.ayatTotal=ayatTotal;
    }

    @Override
    public List<Topic> getTopicList() {
        return topicList;
    }

    @Override
    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
    }

    /**
     * Not an override: the surah list exists only on Para and is kept by reference.
     */
    public void setSurahList(List<Surah> surahList) {
        this.surahList=surahList;
    }

    public List<Surah> getSurahList() {
        return surahList;
    }


}
