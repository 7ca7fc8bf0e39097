/*
 * Carries one row of the application table between DBManager and its callers. The constructor
 * takes the first five columns in table order, and the two timestamps are set separately.
 */
package com.telnero.featurewatch.beans;

/**
 * The app that registers its features; an appId of null means no stored row.
 */
public class ApplicationInfo {
    private String appId;
    private String appName;
    private String versionName;
    private int versionCode;
    private int status;
    /**
     * Both dates stay 0 unless set; DBManager writes them as given, except that
     * updateApplicationInfo never changes the stored created date.
     */
    private long createdDate;
    private long modifiedDate;

    public ApplicationInfo(String appId, String appName, String versionName, int versionCode, int status) {
        this.appId = appId;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.status = status;
    }

    public String getAppId() { return appId; }
    public String getAppName() { return appName; }
    public String getVersionName() { return versionName; }
    public int getVersionCode() { return versionCode; }
    public int getStatus() { return status; }
    public long getCreatedDate() { return createdDate; }
    public void setCreatedDate(long createdDate) { this.createdDate = createdDate; }
    public long getModifiedDate() { return modifiedDate; }
    public void setModifiedDate(long modifiedDate) { this.modifiedDate = modifiedDate; }
}
