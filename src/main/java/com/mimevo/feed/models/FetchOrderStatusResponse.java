/*
 * Order status reply exposing the raw "is_paid" integer, which defaults to 0 if absent.
 */
package com.mimevo.feed.models;

import com.google.gson.annotations.SerializedName;

public class FetchOrderStatusResponse extends FeedCommonResponse {

    @SerializedName("is_paid")
    private int isPaid;

    public int getIsPaid() {
        return isPaid;
    }
}
