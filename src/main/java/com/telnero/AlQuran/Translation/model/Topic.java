package com.telnero.AlQuran.Translation.model;

/**
 * One heading of matalib_ul_quran: its name (heading) and number (matalib_id).
 */
public class Topic {
    private String matalibName;
    private int matalibNo;

    public String getMatalibName() {
        return matalibName;
    }

    public void setMatalibName(String matalibName) {
        this.matalibName = matalibName;
    }

    public int getMatalibNo() {
        return matalibNo;
    }

    public void setMatalibNo(int matalibNo) {
        this.matalibNo = matalibNo;
    }
}
