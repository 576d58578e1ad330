/*
 * Holds one feed notification as Gson reads it from the server, mapped by the JSON keys in the
 * annotations.
 */
package com.mimevo.feed.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one feed notification.
 */
public class NotificationDatum {

    /**
     * Declared as Integer, so a missing activity_type reads as null.
     */
    @SerializedName("activity_type")
    @Expose
    private Integer activityType;
    @SerializedName("notification_text")
    @Expose
    private String notificationText;
    /**
     * The server's date-time text, kept unparsed.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    /**
     * A primitive, so a notification without is_read counts as unread.
     */
    @SerializedName("is_read")
    @Expose
    private boolean read;

    public Integer getActivityType() {
        return activityType;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserImage() {
        return userImage;
    }

    public boolean isRead() {
        return read;
    }
}
