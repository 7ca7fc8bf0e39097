/*
 * Describes a font by its name, its file name with extension, and a type string. Setters return
 * void, so each field is assigned in its own statement, and any field not set stays null.
 */
package com.telnero.AlQuran.Translation.model;

public class FontModel {
    String fontName;
    String fontNameWithExt;
    String type;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontNameWithExt() {
        return fontNameWithExt;
    }

    public void setFontNameWithExt(String fontNameWithExt) {
        this.fontNameWithExt = fontNameWithExt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
