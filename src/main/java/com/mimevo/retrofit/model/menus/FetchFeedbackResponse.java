/*
 * Gson model of a restaurant feedback response. It carries a status flag with a message or error,
 * whether the user has already rated, a review-image limit, like and share settings with share
 * texts, one review, a list of reviews, the user's own review, restaurant rating and count, and
 * prompt text with two option codes. Review and RestaurantInfo are inner classes; ReviewImage is a
 * static nested class and the only one that implements Serializable. Several getters replace a
 * missing number with a default and store it, so the first read fixes the value for all later
 * reads.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FetchFeedbackResponse {


    @Expose
    @SerializedName("flag")
    private Integer flag;
    /**
     * This is an int rather than an Integer, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("has_already_rated")
    private int hasAlreadyRated;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("error")
    private String error;
    /**
     * A missing key leaves 0 here too.
     */
    @Expose
    @SerializedName("review_image_limit")
    private int reviewImageLimit;
    @Expose
    @SerializedName("share_text_self")
    private String shareTextSelf;
    @Expose
    @SerializedName("share_text_other")
    private String shareTextOther;
    /**
     * These two stay null until read; their getters then store 1.
     */
    @Expose
    @SerializedName("like_is_enabled")
    private Integer likeIsEnabled;
    @Expose
    @SerializedName("share_is_enabled")
    private Integer shareIsEnabled;
    @Expose
    @SerializedName("review")
    private Review review = null;
    @Expose
    @SerializedName("reviews")
    private List<Review> reviews = null;
    @Expose
    @SerializedName("restaurant_info")
    private RestaurantInfo restaurantInfo;


    @SerializedName("user_review")
    private Review userReview;

    /**
     * This top-level review_count is separate from the one inside restaurant_info.
     */
    @SerializedName("review_count")
    private long reviewCount;

    /**
     * An image attached to a review, with size, a full url that is also read from the key "image",
     * a thumbnail and an id, plus two flags set by the app.
     */
    public static class ReviewImage implements Serializable{

        /**
         * Builds an image from its urls alone; height, width and id stay null and both flags start
         * false.
         */
        public ReviewImage(String url, String thumbnail){
            this.url = url;
            this.thumbnail = thumbnail;
        }

        @SerializedName("height")
        private Integer height;
        @SerializedName("width")
        private Integer width;
        @SerializedName(value = "url", alternate = {"image"})
        @Expose
        private String url;
        @SerializedName("thumbnail")
        @Expose
        private String thumbnail;
        @SerializedName("id")
        @Expose
        private String id;

        private boolean isRestaurantImage;

        public Integer getHeight() {
            return height;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public boolean isRestaurantImage() {
            return isRestaurantImage;
        }

        public void setRestaurantImage(boolean restaurantImage) {
            isRestaurantImage = restaurantImage;
        }

        /** Not in JSON; set on the tile a review's row shows in place of its further images. */
        private boolean showMore;

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }
    }

    /**
     * One review as sent by the server, with its counts and flags stored as nullable Integers, a
     * rating, images, an optional reply with its time, and a selected flag set by the app.
     */
    public class Review {

        @Expose
        @SerializedName("feedback_id")
        private Integer feedbackId;
        @Expose
        @SerializedName("order_id")
        private Integer orderId;
        @Expose
        @SerializedName("rating")
        private Double rating;
        @Expose
        @SerializedName("tags")
        private String tags;
        @Expose
        @SerializedName("review_desc")
        private String reviewDesc;
        @Expose
        @SerializedName("color")
        private String color;
        @Expose
        @SerializedName("rating_flag")
        private Integer ratingFlag;
        @Expose
        @SerializedName("user_name")
        private String userName;
        @Expose
        @SerializedName("user_image")
        private String userImage;
        @Expose
        @SerializedName("date")
        private String date;
        @Expose
        @SerializedName("like_count")
        private Integer likeCount;
        @Expose
        @SerializedName("share_count")
        private Integer shareCount;
        @Expose
        @SerializedName("is_liked")
        private Integer isLiked;
        @Expose
        @SerializedName("is_shared")
        private Integer isShared;
        @Expose
        @SerializedName("images")
        private List<ReviewImage> images;
        @Expose
        @SerializedName("is_editable")
        private Integer isEditable;
        @Expose
        @SerializedName("post_time")
        private String postTime;
        @Expose
        @SerializedName("reply")
        private String reply;

        @Expose
        @SerializedName("reply_time")
        private String replyTime;

        /**
         * Selection state kept with the review by the app; it starts false.
         */
        private boolean selected;


        /**
         * Missing flags and counts become 0 on first read and are stored, so getIsEditable,
         * getIsLiked, getIsShared, getLikeCount and getShareCount never return null.
         */
        public Integer getIsEditable() {

            if (isEditable == null) {
                isEditable = 0;
            }

            return isEditable;
        }

        public Integer getIsLiked() {
            if (isLiked == null) {
                isLiked = 0;
            }
            return isLiked;
        }

        public Integer getIsShared() {
            if (isShared == null) {
                isShared = 0;
            }
            return isShared;
        }

        public Integer getLikeCount() {
            if (likeCount == null) {
                likeCount = 0;
            }
            return likeCount;
        }

        public Integer getShareCount() {
            if (shareCount == null) {
                shareCount = 0;
            }
            return shareCount;
        }

        public String getColor() {
            return color;
        }

        public String getDate() {
            return date;
        }

        public Integer getFeedbackId() {
            return feedbackId;
        }

        public List<ReviewImage> getImages() {
            return images;
        }

        public String getPostTime() {
            return postTime;
        }

        public Double getRating() {

            // Values below 1 count as no rating and return null, so callers must handle null.
            if (rating == null || rating < 1d) {
                return null;
            }

            // Rounds to one decimal place; for example, 4.26 gives Math.round(42.6) = 43, then
            // 4.3.
            return Math.round(rating * 10.0) / 10.0;
        }

        public Integer getRatingFlag() {
            return ratingFlag;
        }

        public String getReply() {
            return reply;
        }


        public String getReplyTime() {
            return replyTime;
        }

        public String getReviewDesc() {
            return reviewDesc;
        }

        public String getTags() {
            return tags;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserName() {
            return userName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    public class RestaurantInfo{
        /**
         * These are primitive fields, so a missing rating or count reads as 0.
         */
        @SerializedName("rating")
        private double rating;
        @SerializedName("review_count")
        private long  reviewCount;

        public double getRating() {
            return rating;
        }

        public long getReviewCount() {
            return reviewCount;
        }
    }


    /**
     * A missing value becomes 1 and is stored; for example, a response with no like_is_enabled key
     * reports 1 from every later call.
     */
    public Integer getLikeIsEnabled() {

        if (likeIsEnabled == null) {
            likeIsEnabled = 1;
        }

        return likeIsEnabled;
    }


    public Integer getShareIsEnabled() {

        if (shareIsEnabled == null) {
            shareIsEnabled = 1;
        }
        return shareIsEnabled;
    }

    public String getError() {
        return error;
    }

    public Integer getFlag() {
        return flag;
    }

    public int getHasAlreadyRated() {
        return hasAlreadyRated;
    }

    public String getMessage() {
        return message;
    }

    public RestaurantInfo getRestaurantInfo() {
        return restaurantInfo;
    }

    public Review getReview() {
        return review;
    }

    public long getReviewCount() {
        return reviewCount;
    }

    public int getReviewImageLimit() {
        return reviewImageLimit;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public String getShareTextOther() {
        return shareTextOther;
    }

    public String getShareTextSelf() {
        return shareTextSelf;
    }

    public Review getUserReview() {
        return userReview;
    }

    /** The user's feedback state for this restaurant; 0 when the response carries none. */
    @SerializedName("feedback_state")
    private int feedbackState;

    /** Prompt lines shown with the reviews, and the options they offer (1 when absent). */
    @SerializedName("message_text")
    private String messageText = "";
    /**
     * The empty defaults stay only when a key is absent; a JSON null for a String field replaces
     * them with null.
     */
    @SerializedName("sub_message_text")
    private String subMessageText = "";
    @SerializedName("primary_option")
    private int primaryOption = 1;
    @SerializedName("secondary_option")
    private int secondaryOption = 1;

    public int getFeedbackState() {
        return feedbackState;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getSubMessageText() {
        return subMessageText;
    }

    public int getPrimaryOption() {
        return primaryOption;
    }

    public int getSecondaryOption() {
        return secondaryOption;
    }


}
