/*
 * Bundles a Para with a CallBacklistener so the two can be passed around as one object, and either
 * can be swapped later through its setter.
 */
package com.telnero.AlQuran.Translation.model;

import com.telnero.AlQuran.Translation.interfaces.CallBacklistener;

import java.util.ArrayList;

public class SpanModel {
    ArrayList<Para> list;
    Para para;
    CallBacklistener selction;

    /**
     * Both references are stored as given, and neither is checked for null.
     */
    public SpanModel(Para para, CallBacklistener selction) {
        this.para = para;
        this.selction = selction;
    }

    public Para getPara() {
        return para;
    }

    public void setPara(Para para) {
        this.para = para;
    }

    public CallBacklistener getSelction() {
        return selction;
    }

    public void setSelction(CallBacklistener selction) {
        this.selction = selction;
    }
}
