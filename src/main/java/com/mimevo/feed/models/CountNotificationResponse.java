/*
 * Gson response carrying a notification count from "count_notification"; it stays 0 when the field
 * is absent.
 */
package com.mimevo.feed.models;

import com.google.gson.annotations.SerializedName;

public class CountNotificationResponse extends FeedCommonResponse {

    @SerializedName("count_notification")
    private long count;

    public long getCount() {
        return count;
    }
}
