/*
 * Mirrors one row of the notification table. It is built empty and filled field by field by
 * DBManager.isNotificationBefore, or filled by a caller before addNoitification or
 * updateNotification writes it.
 */
package com.telnero.featurewatch.beans;

/**
 * The reminders sent for one watched feature; an id of 0 means none was stored yet.
 */
public class NotificationInfo {
    private int id;
    /**
     * Matched against the unique activity_id column, so each feature has at most one reminder row.
     */
    private int activityId;
    private int isDelivered;
    private int isPending;
    /**
     * updateNotification writes this count, and isPending with it, only when the count is above
     * zero.
     */
    private int notificationCount;
    private long createdDate;
    private long modifiedDate;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getActivityId() { return activityId; }
    public void setActivityId(int activityId) { this.activityId = activityId; }
    public int getIsDelivered() { return isDelivered; }
    public void setIsDelivered(int isDelivered) { this.isDelivered = isDelivered; }
    public int getIsPending() { return isPending; }
    public void setIsPending(int isPending) { this.isPending = isPending; }
    public int getNotificationCount() { return notificationCount; }
    public void setNotificationCount(int notificationCount) { this.notificationCount = notificationCount; }
    public long getCreatedDate() { return createdDate; }
    public void setCreatedDate(long createdDate) { this.createdDate = createdDate; }
    public long getModifiedDate() { return modifiedDate; }
    public void setModifiedDate(long modifiedDate) { this.modifiedDate = modifiedDate; }
}
