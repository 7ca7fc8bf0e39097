/*
 * Holds one row of a search or listing result: para, surah, aayat, group and tafseer ids, the
 * Arabic, translation and explanation texts, a range, and an open/closed flag for display. Each
 * constructor fills a different subset of fields, and any field it does not fill keeps its default
 * of 0, null or false. Most setters return this so calls can be chained. A result can also carry
 * one nested result and a list of results. equals and hashCode cover every instance field, and
 * getINSTANCE hands out one lazily built shared object.
 */
package com.telnero.AlQuran.Translation.model;

import java.util.List;
import java.util.Objects;

public class SearchResult {
    /**
     * Created on the first getINSTANCE call and then returned to every caller, so a write through
     * one reference is seen by all of them.
     */
    private static SearchResult INSTANCE;
    private int paraId;
    private int surahId;
    private int aayatId;
    private int tafseerId;
    private String aayatnumber;
    private String arabic;
    private String translation;
    private String explanation;
    private String text;
    private String category;
    private String range;
    /**
     * Starts false. It takes part in equals and hashCode, so flipping it changes whether two
     * otherwise identical rows compare equal.
     */
    private boolean isopen = false;
    /**
     * A nested result, plus a list of results in completemodel. equals and hashCode descend into
     * both, so a result must not contain itself, directly or through the list, or those calls
     * recurse until the stack overflows.
     */
    private SearchResult model;
    private List<SearchResult> completemodel;
    /**
     * Backs setTarjuma/getTarjuma, while name backs setTafser/getTafseer. Both are kept apart from
     * the translation and explanation fields that the constructors fill.
     */
    private String txt;
    private String name;
    private String type;
    private int groupId;
    /**
     * A string stored as given. It is separate from the int total, which only setTotal and the two
     * constructors taking t fill.
     */
    private String totalRecord_query;
    private int total;

    public SearchResult() {

    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The int aayatNumber is turned into text with String.valueOf, so 12 is stored as "12". The
     * arabic, translation and explanation fields stay null.
     */
    public SearchResult(int aayatId, int aayatNumber, int groupId, int surahId, int paraId, int tafseerId, String type, String text) {
        this.paraId = paraId;
        this.surahId = surahId;
        this.aayatId = aayatId;
        this.groupId = groupId;
        this.aayatnumber = String.valueOf(aayatNumber);
        this.tafseerId = tafseerId;
        this.type = type;
        this.text = text;
    }

    /**
     * Leaves aayatnumber, groupId and total at their defaults of null, 0 and 0.
     */
    public SearchResult(int paraId, int surahId, int aayatId, String arabic, String translation, String totalRecord_query, String explanation) {
        this.paraId = paraId;
        this.surahId = surahId;
        this.aayatId = aayatId;
        this.arabic = arabic;
        this.translation = translation;
        this.explanation = explanation;
        this.type = type;
        this.totalRecord_query = totalRecord_query;
    }

    /**
     * Takes the aayat number already as a string and stores t as total.
     */
    public SearchResult(int paraId, int surahId, int aayatId, String aayatNumber, String arabic, String type, String totalRecord_query, int groupId, int t) {
        this.paraId = paraId;
        this.surahId = surahId;
        this.aayatId = aayatId;
        this.aayatnumber = aayatNumber;
        this.arabic = arabic;
        this.translation = translation;
        this.explanation = explanation;
        this.type = type;
        this.groupId = groupId;
        this.totalRecord_query = totalRecord_query;
        this.total = t;
    }

    public SearchResult(int paraId, int surahId, int aayatId, String arabic, String translation, String explanation, String type, String totalRecord_query, int groupId) {
        this.paraId = paraId;
        this.surahId = surahId;
        this.aayatId = aayatId;
        this.arabic = arabic;
        this.translation = translation;
        this.explanation = explanation;
        this.type = type;
        this.groupId = groupId;
        this.totalRecord_query = totalRecord_query;
    }

    /**
     * Fills every id and text field except tafseerId, text, category and range.
     */
    public SearchResult(int paraId, int surahId, int aayatId, String aayatNumber, String arabic, String translation, String explanation, String type, String totalRecord_query, int groupId, int t) {
        this.paraId = paraId;
        this.surahId = surahId;
        this.aayatId = aayatId;
        this.arabic = arabic;
        this.translation = translation;
        this.aayatnumber = aayatNumber;
        this.explanation = explanation;
        this.type = type;
        this.groupId = groupId;
        this.totalRecord_query = totalRecord_query;
        this.total = t;
    }

    /**
     * Para and surah ids stay 0 here, so rows built this way are identified only by aayatId and
     * range.
     */
    public SearchResult(int aayatId, String range, String arabic, String translation) {
        this.range = range;
        this.aayatId = aayatId;
        this.arabic = arabic;
        this.translation = translation;
    }

    /**
     * The aayatNumber parameter is stored as given, so getAayatnumber returns it for rows built
     * here.
     */
    public SearchResult(String arabic, String translation, String explanation, String aayatNumber) {
        this.arabic = arabic;
        this.translation = translation;
        this.explanation = explanation;
        this.aayatnumber = aayatNumber;

    }

    public String getTotalRecord_query() {
        return totalRecord_query;
    }

    public void setTotalRecord_query(String totalRecord_query) {
        this.totalRecord_query = totalRecord_query;
    }

    public String getAayatnumber() {
        return aayatnumber;
    }

    public void setAayatnumber(String aayatnumber) {
        this.aayatnumber = aayatnumber;
    }

    /**
     * Lazily creates the instance on first use, and later calls return that same object.
     */
    public static SearchResult getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new SearchResult();
        }
        return INSTANCE;
    }


    /**
     * Returning this allows chains such as getINSTANCE().setModel(m).setType(t).setIsopen(true).
     */
    public SearchResult setModel(SearchResult model) {
        this.model = model;

        return this;
    }

    public SearchResult setType(String type) {
        this.type = type;

        return this;
    }

    public SearchResult setRange(String range) {
        this.range = range;
        return this;
    }

    public String getRange() {
        return range;
    }

    public String getType() {
        return type;
    }

    public SearchResult setIsopen(boolean isopen) {
        this.isopen = isopen;
        return this;
    }

    public boolean getIsopen() {
        return isopen;
    }

    public SearchResult setTarjuma(String txt) {
        this.txt = txt;

        return this;
    }

    public String getTarjuma() {
        return txt;
    }


    public SearchResult setTafser(String name) {
        this.name = name;

        return this;
    }

    public SearchResult setGroupId(int audioGroupId) {
        this.groupId = audioGroupId;
        return this;
    }

    public int getGroupid() {
        return groupId;
    }

    public String getTafseer() {
        return name;
    }

    public SearchResult setCompleteModel(List<SearchResult> model) {
        this.completemodel = model;

        return this;
    }

    /**
     * Returns the stored value rather than this, as setAyatId and setArabic also do, so these
     * three cannot be chained like the other setters.
     */
    public String setCategory(String s) {
        this.category = s;

        return category;
    }

    public int setAyatId(int ayah_id) {
        this.aayatId = ayah_id;

        return aayatId;

    }

    public String setArabic(String arabic) {
        this.arabic = arabic;
        return arabic;
    }


    public String getCategory() {
        return category;
    }

    public SearchResult getModel() {
        return model;
    }

    public List<SearchResult> getCompletemodel() {
        return completemodel;
    }


    public int getParaId() {
        return paraId;
    }

    public int getSurahId() {
        return surahId;
    }

    public int getAayatId() {
        return aayatId;
    }

    public String getArabic() {
        return arabic;
    }

    public void setTranslation(String s) {
        this.translation = s;
    }

    public String getTranslation() {
        return translation;
    }

    public String getExplanation() {
        return explanation;
    }

    public int getTafseerId() {
        return tafseerId;
    }

    public void setTafseerId(int audio_surah_id) {
        this.tafseerId = audio_surah_id;
    }

    public String getText() {
        return text;
    }

    /**
     * The getClass check means an instance of a subclass is never equal to a plain SearchResult.
     * After that, all twenty instance fields are compared, and the static INSTANCE is not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchResult that = (SearchResult) o;
        return paraId == that.paraId && surahId == that.surahId && aayatId == that.aayatId && tafseerId == that.tafseerId && isopen == that.isopen && groupId == that.groupId && total == that.total && Objects.equals(aayatnumber, that.aayatnumber) && Objects.equals(arabic, that.arabic) && Objects.equals(translation, that.translation) && Objects.equals(explanation, that.explanation) && Objects.equals(text, that.text) && Objects.equals(category, that.category) && Objects.equals(range, that.range) && Objects.equals(model, that.model) && Objects.equals(completemodel, that.completemodel) && Objects.equals(txt, that.txt) && Objects.equals(name, that.name) && Objects.equals(type, that.type) && Objects.equals(totalRecord_query, that.totalRecord_query);
    }

    /**
     * Hashes the same twenty fields that equals compares, so equal rows get equal hashes. Changing
     * any field after the object is used as a HashSet entry or HashMap key makes it unreachable
     * there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(paraId, surahId, aayatId, tafseerId, aayatnumber, arabic, translation, explanation, text, category, range, isopen, model, completemodel, txt, name, type, groupId, totalRecord_query, total);
    }
}
