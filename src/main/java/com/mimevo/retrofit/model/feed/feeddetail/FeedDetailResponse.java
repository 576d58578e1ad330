/*
 * Wraps a single-post reply: a status flag, a message and one FeedDetail read by Gson from
 * post_details.
 */
package com.mimevo.retrofit.model.feed.feeddetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.retrofit.model.feed.generatefeed.FeedDetail;

/**
 * Gson model of one feed post with its comments: flag, message and the post.
 */
public class FeedDetailResponse {

    /**
     * Reads 0 when the key is missing.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply carries no post_details object.
     */
    @SerializedName("post_details")
    @Expose
    private FeedDetail postDetails;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public FeedDetail getPostDetails() {
        return postDetails;
    }
}
