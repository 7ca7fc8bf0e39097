/*
 * Holds one row of the activity table that DBManager writes and reads. The constructor takes the
 * first five stored columns in table order, and the visit time is set separately after a read.
 */
package com.telnero.featurewatch.beans;

/**
 * A watched feature of the app, found by its name; visitDate is when it was last used.
 */
public class ActivityInfo {
    private String nameActivity;
    private String className;
    private String packageName;
    private int isDelivered;
    private int isVisit;
    /**
     * Zero until setVisitDate runs; DBManager's writes ignore this field and stamp the current
     * clock instead.
     */
    private long visitDate;

    public ActivityInfo(String nameActivity, String className, String packageName, int isDelivered, int isVisit) {
        this.nameActivity = nameActivity;
        this.className = className;
        this.packageName = packageName;
        this.isDelivered = isDelivered;
        this.isVisit = isVisit;
    }

    public String getNameActivity() { return nameActivity; }
    public String getClassName() { return className; }
    public String getPackageName() { return packageName; }
    public int getIsDelivered() { return isDelivered; }
    public int getIsVisit() { return isVisit; }
    public long getVisitDate() { return visitDate; }
    public void setVisitDate(long visitDate) { this.visitDate = visitDate; }
}
