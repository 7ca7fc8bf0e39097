/*
 * Mutable record for one saved bookmark: surah, para, ayat, tarjuma and tafseer ids, text fields,
 * color, scroll position, type and a share flag. Most setters return this for chaining, but
 * setBookmarkName and setCheckShare return void, so they must be separate statements. A lazily
 * created shared instance is reachable through getINSTANCE. An instance can also hold a nested
 * Bookmark and a list of Bookmarks, so one object can carry a selected item alongside its full
 * list.
 */
package com.telnero.AlQuran.Translation.model;

import java.util.ArrayList;

public class Bookmark {


    /**
     * Shared object handed out by getINSTANCE; nothing here replaces it once created, so values
     * set on it persist for every later caller.
     */
    private static Bookmark INSTANCE;
    int id,surahId, tarjumaId, paraId,ayatId;
    String bookmarkType;

    public int getId() {
        return id;
    }

    public Bookmark setId(int id) {
        this.id = id;
        return this;
    }

    public String getBookmarkType() {
        return bookmarkType;
    }

    public Bookmark setBookmarkType(String bookmarkType) {
        this.bookmarkType = bookmarkType;
        return this;
    }



    /**
     * Nested bookmark stored by reference through setmodel, so later changes to that object show
     * through getModel.
     */
    private Bookmark model;

    /**
     * Creates the shared instance on the first call and returns that same object on every call
     * after it.
     */
    public static Bookmark getINSTANCE(){
        if(INSTANCE==null){
            INSTANCE=new Bookmark();
            return INSTANCE;
        }else {
            return INSTANCE;
        }
    }
    /**
     * Ayat number kept as text, separate from the numeric ayatId set by setayatId.
     */
    String ayatNumber;



    public int getScrollPosition() {
        return scrollPosition;
    }

    public String getBookmarkName() {
        return bookmarkName;
    }

    public String getName() {
        return name;
    }

    public Bookmark setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Returns void unlike most setters here, so it cannot appear in a setter chain.
     */
    public void setBookmarkName(String BookmarkName) {
        this.bookmarkName = BookmarkName;
    }

    /**
     * Stays 0 until setScrollPosition is called.
     */
    int scrollPosition=0;
    String bookmarkName;

    public Bookmark setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
        return this;
    }

    /**
     * Starts as an empty string rather than null, so isType returns a String, not null, on a fresh
     * object.
     */
    String type="";

    /**
     * Despite the is prefix, this returns the type string, not a boolean.
     */
    public String isType() {
        return type;
    }

    public Bookmark setType(String type) {
        this.type = type;
        return this;
    }

    int color;

    public Bookmark setmodel(Bookmark model){
        this.model=model;
        return this;
    }
    /**
     * Stores into tarjumaId, which is read back through getTarjummaId.
     */
    public Bookmark setTarjumaId(int tarjumaId){
        this.tarjumaId=tarjumaId;
        return this;
    }
    public int getTarjummaId(){
        return tarjumaId;
    }

    public Bookmark getModel(){
        return model;
    }
    public Bookmark setayatNumber(String ayatNumber){
        this.ayatNumber=ayatNumber;
        return this;
    }
    public String getayatNumber(){
        return ayatNumber;
    }
    int groupId;
    String title,name;

    public Bookmark setColor(int color){
        this.color=color;
        return this;
    }
    public int getColor(){
        return color;
    }

    public Bookmark setGroupid(int groupId){
        this.groupId=groupId;
        return this;
    }

    public int getGroupId(){
        return groupId;
    }

    /**
     * Full bookmark list stored by reference through setCompeletemodel and returned as is by
     * getCompleteModel.
     */
    private ArrayList<Bookmark> completemodel;

    public Bookmark setCompeletemodel(ArrayList<Bookmark> completemodel){
        this.completemodel=completemodel;
        return this;
    }

    public ArrayList<Bookmark> getCompleteModel(){
        return completemodel;
    }
    public Bookmark setTitle(String title){
        this.title=title;
        return this;
    }

    public String getTitle(){
        return title;
    }




    /**
     * Leaves ids, color and scroll position at 0, strings at null except type, and checkShare
     * false.
     */
    public Bookmark() {
    }


    public Bookmark setayatId(int ayatId) {
        this.ayatId=ayatId;

        return this;
    }
    public Bookmark setparaId(int paraId) {
        this.paraId=paraId;

        return this;
    }

    public Bookmark setsurahId(int suraId) {
        this.surahId=suraId;
        return this;
    }

    /**
     * tafseerId and tafseerType have no other writer than these two chaining setters.
     */
    public Bookmark settafseerId(int tafseerId) {
        this.tafseerId=tafseerId;
        return this;
    }

    public Bookmark settafseerType(int tafseerType) {
        this.tafseerType=tafseerType;
        return this;
    }

    public boolean isCheckShare() {
        return checkShare;
    }

    /**
     * Returns void, so it must be called as a separate statement after any setter chain.
     */
    public void setCheckShare(boolean checkShare) {
        this.checkShare = checkShare;
    }

    boolean checkShare;

    int tafseerId;

    int tafseerType;


    public int getAyatId() {
        return ayatId;
    }

    public int getParaId() {
        return paraId;
    }

    public int getSurahId() {
        return surahId;
    }

    public int getTafseerId() {
        return tafseerId;
    }

    public int getTafseerType() {
        return tafseerType;
    }




}
