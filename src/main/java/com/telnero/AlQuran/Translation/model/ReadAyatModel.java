/*
 * Holds one ayat's text, translation, number, surah number, ids, a bookmark flag and a group id,
 * plus an optional nested model and a full list. A static shared instance is created lazily by
 * getInstance and replaced by reset. setAllResourceModel, setModel and setGroupId return this for
 * chaining, setisBookmark returns the stored flag, and the remaining setters return void.
 */
package com.telnero.AlQuran.Translation.model;

import java.util.List;

public class ReadAyatModel {

    private String  category,ayat,tarjuma;
    private boolean isbookmark;
    /**
     * Shared object from getInstance. reset() swaps in a new one, and callers holding the old
     * reference keep its state.
     */
    private static ReadAyatModel INSTANCE;
    private int groupId;
    private List<ReadAyatModel> completemodel;
    private int tarjummaId;
    private ReadAyatModel model;
    private String ayatNumber;
    private int surahNumber;
    private int ayatId;
    private int paraId;

    /**
     * Replaces the shared instance with an empty ReadAyatModel, so later getInstance calls see
     * default fields.
     */
    public static void reset() {
        INSTANCE=new ReadAyatModel();
    }


    /**
     * Creates the shared instance on the first call and returns that same object until reset()
     * runs.
     */
    public static ReadAyatModel getInstance(){
        if(INSTANCE==null){
            INSTANCE=new ReadAyatModel();
            return INSTANCE;
        }else {
            return INSTANCE;
        }
    }
    /**
     * Stores the caller's list by reference, so later edits to it are visible through
     * getCompletemodel.
     */
    public ReadAyatModel setAllResourceModel(List<ReadAyatModel> completemodel){
        this.completemodel=completemodel;
        return this;
    }
    public ReadAyatModel setModel(ReadAyatModel model){
        this.model=model;
        return this;
    }
    public ReadAyatModel setGroupId(int groupId){
        this.groupId=groupId;
        return this;
    }
    public int getGroupId(){
        return groupId;
    }
    public List<ReadAyatModel> getCompletemodel(){
        return completemodel;
    }

    public ReadAyatModel getModel(){
        return model;
    }
    /**
     * Returns the value just stored, which equals the argument, so a caller can set and test the
     * flag in one expression.
     */
    public boolean setisBookmark(boolean isbookmark){
        this.isbookmark=isbookmark;
        return this.isbookmark;
    }

    public void setTarjumaId(int tarjummaId){
        this.tarjummaId=tarjummaId;
    }

    public int getTarjummaId(){
        return tarjummaId;
    }

    public boolean getisBookmark(){
        return this.isbookmark;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAyat() {
        return ayat;
    }

    public String getTarjuma() {
        return tarjuma;
    }

    public String getAyatNumber() {
        return ayatNumber;
    }

    public int getSurahNumber() {
        return surahNumber;
    }

    public int getAyatId() {
        return ayatId;
    }

    public void setAyatId(int ayatId) {
        this.ayatId = ayatId;
    }

    public void setAyat(String ayat) {
        this.ayat = ayat;
    }

    public void setTarjuma(String tarjuma) {
        this.tarjuma = tarjuma;
    }

    public void setAyatNumber(String ayatNumber) {
        this.ayatNumber = ayatNumber;
    }

    public void setSurahNumber(int surahNumber) {
        this.surahNumber = surahNumber;
    }
    public void setParaId(int para_id){
        this.paraId = para_id;
    }

    public int getParaId(){
        return paraId;
    }

    public ReadAyatModel() {
    }

    /**
     * Fills only ayatNumber; ids and numbers stay 0, the text fields stay null and the bookmark
     * flag stays false.
     */
    public ReadAyatModel(String ayatNumber) {
        this.ayatNumber=ayatNumber;
    }

    /**
     * Argument order is ayatNumber, ayatId, surahNumber, ayat, tarjuma. category, groupId, paraId,
     * tarjummaId and the bookmark flag keep their defaults.
     */
    public ReadAyatModel(String ayatNumber, int ayatId, int surahNumber, String ayat, String tarjuma) {
        this.ayatNumber=ayatNumber;
        this.surahNumber=surahNumber;
        this.ayat=ayat;
        this.tarjuma=tarjuma;
        this.ayatId=ayatId;
    }


}
