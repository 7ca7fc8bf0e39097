/*
 * Gives each kind of shown text a fixed display label, which getValue returns.
 */
package com.telnero.AlQuran.Translation.enums;

public enum TextType {
    ARABIC("Arabic"),
    TRANSLATION("Translation"),
    EXPLINATION("Explanation");
    private String value;

    TextType(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }

}
