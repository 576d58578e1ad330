/*
 * Describes one feed entry as Gson reads it: its id, its kind, its text, the restaurant it
 * concerns with a rating, and the attached review images. Because it is Serializable, a whole
 * entry can travel as an Intent or Bundle extra, but that works only while every field's type is
 * serializable too.
 */
package com.mimevo.retrofit.model.feed.generatefeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of one food feed post: an ask (POST) or a restaurant review, with its text, rating and images.
 */
public class FeedDetail implements Serializable {

    @SerializedName("post_id")
    @Expose
    private Integer postId;
    /**
     * Any value other than the two mapped on the FeedType constants leaves this null, so a switch
     * on it needs a null case.
     */
    @SerializedName("post_type")
    @Expose
    private FeedType feedType;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("restaurant_id")
    @Expose
    private Integer restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    /**
     * A boxed Double that is null when the reply has no rating, so unboxing it directly can throw.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;
    @SerializedName("images")
    @Expose
    private ArrayList<FetchFeedbackResponse.ReviewImage> imageList;

    public Integer getPostId() {
        return postId;
    }

    public FeedType getFeedType() {
        return feedType;
    }

    public String getContent() {
        return content;
    }

    public Integer getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public Double getRating() {
        return rating;
    }

    public ArrayList<FetchFeedbackResponse.ReviewImage> getImageList() {
        return imageList;
    }

    /**
     * Kind of a feed post as the server names it: an ask or a review.
     */
    public enum FeedType {
        /**
         * Gson matches the JSON value against these names, so both 1 and "1" read as POST.
         */
        @SerializedName("1")
        POST,
        @SerializedName("2")
        REVIEW
    }
}
