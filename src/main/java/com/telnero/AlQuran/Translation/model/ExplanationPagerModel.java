/*
 * Holds an ayat with its translation and explanation text. The three strings are fixed at
 * construction, since the class has only getters.
 */
package com.telnero.AlQuran.Translation.model;

public class ExplanationPagerModel {
    private String ayat,translation,explanation;

    public ExplanationPagerModel(String ayat, String translation, String explanation) {
        this.ayat = ayat;
        this.translation = translation;
        this.explanation = explanation;
    }

    public String getAyat() {
        return ayat;
    }

    public String getTranslation() {
        return translation;
    }

    public String getExplanation() {
        return explanation;
    }

}
