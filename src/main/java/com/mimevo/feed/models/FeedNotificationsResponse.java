/*
 * Response model whose "notification" JSON array becomes a list of NotificationDatum;
 * getNotifications returns null when the key is missing.
 */
package com.mimevo.feed.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedNotificationsResponse extends FeedCommonResponse {

    @Expose
    @SerializedName("notification")
    private List<NotificationDatum> notifications;

    public List<NotificationDatum> getNotifications() {
        return notifications;
    }
}
