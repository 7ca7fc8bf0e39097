/*
 * Holds Arabic text, detail and heading strings for a dialog. All three are set in the constructor
 * and exposed only through getters.
 */
package com.telnero.AlQuran.Translation.model;

public class DialogData {
    private String arabic,detail,heading;

    public DialogData(String arabic, String detail, String heading) {
        this.arabic = arabic;
        this.detail = detail;
        this.heading=heading;
    }

    public String getArabic() {
        return arabic;
    }

    public String getDetail() {
        return detail;
    }
    public String getHeading(){
        return heading;
    }
}
