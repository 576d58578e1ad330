/*
 * Wraps the feed list reply: a status flag, a message and the posts, each parsed into a FeedDetail
 * by Gson.
 */
package com.mimevo.retrofit.model.feed.generatefeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the generated food feed: flag, message and the posts.
 */
public class FeedListResponse {

    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null, not empty, when the reply has no feeds key.
     */
    @SerializedName("feeds")
    @Expose
    private List<FeedDetail> feeds;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<FeedDetail> getFeeds() {
        return feeds;
    }
}
