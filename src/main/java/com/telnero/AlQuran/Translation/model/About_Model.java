/*
 * Holds a heading and body text pair. Both setters return this, so the two fields can be filled in
 * one chained expression.
 */
package com.telnero.AlQuran.Translation.model;

public class About_Model {

    public String heading;

    public About_Model setheading(String heading) {
        this.heading = heading;
        return this;
    }

    public String getheading(){
        return heading;
    }

    public String data;

    public About_Model setdata(String data) {
        this.data = data;
        return this;
    }

    public String getdata(){
        return data;
    }
}
