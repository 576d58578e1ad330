/*
 * Feed registration reply exposing the "feed_rank" long, which is 0 when the server omits it.
 */
package com.mimevo.feed.models;

import com.google.gson.annotations.SerializedName;

public class RegisterForFeedResponse extends FeedCommonResponse {

    @SerializedName("feed_rank")
    private long feedRank;

    public long getFeedRank() {
        return feedRank;
    }
}
