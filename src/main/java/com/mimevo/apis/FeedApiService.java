/*
 * Declares a Retrofit 1 endpoint set for a social feed: generating the feed, reading post details,
 * posts, comments, likes, notifications, user handles, city info and registration. All but two
 * paths sit under /feeds/v1; the restaurant suggestion calls post to /suggest. Every method is
 * asynchronous and delivers its result through the Callback. The form-encoded ones send their map
 * as form fields. Creating and editing a post take a multipart body the caller builds, so media
 * can go with the text.
 */
package com.mimevo.apis;

import com.mimevo.feed.models.CountNotificationResponse;
import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.feed.models.FeedNotificationsResponse;
import com.mimevo.feed.models.HandleSuggestionsResponse;
import com.mimevo.feed.models.RegisterForFeedResponse;
import com.mimevo.feed.models.feedcitiesresponse.FeedCityResponse;
import com.mimevo.retrofit.model.feed.SuggestRestaurantQueryResp;
import com.mimevo.retrofit.model.feed.feeddetail.FeedDetailResponse;
import com.mimevo.retrofit.model.feed.generatefeed.FeedListResponse;

import java.util.Map;

import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.mime.MultipartTypedOutput;

public interface FeedApiService {

    /**
     * suggestRestaurants posts to this same path with the same response type.
     */
    @FormUrlEncoded
    @POST("/suggest")
    void suggestRestaurantQuery(@FieldMap Map<String, String> map, Callback<SuggestRestaurantQueryResp> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/generate_feed")
    void generateFeed(@FieldMap Map<String, String> map, Callback<FeedListResponse> cb);

    /**
     * Adding a comment replies with a FeedDetailResponse, as fetchFeedDetails and deleteComment
     * do. The caller can refresh the post view from the reply without another fetch.
     */
    @FormUrlEncoded
    @POST("/feeds/v1/comment")
    void addComment(@FieldMap Map<String, String> map, Callback<FeedDetailResponse> cb);

    /**
     * Liking and unliking are separate paths, so the caller picks the call from the current like
     * state rather than sending a toggle.
     */
    @FormUrlEncoded
    @POST("/feeds/v1/unlike")
    void unlikePost(@FieldMap Map<String, String> map, Callback<SettleUserDebt> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/like")
    void likePost(@FieldMap Map<String, String> map, Callback<SettleUserDebt> cb);



    @FormUrlEncoded
    @POST("/feeds/v1/delete_post")
    void deletePost(@FieldMap Map<String, String> map, Callback<SettleUserDebt> cb);

    @POST("/feeds/v1/post")
    void createPost(@Body MultipartTypedOutput body,Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/feeds/v1/delete_comment")
    void deleteComment(@FieldMap Map<String, String> map, Callback<FeedDetailResponse> callback);

    @POST("/feeds/v1/edit_post")
    void editPost(@Body MultipartTypedOutput body,Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/feeds/v1/update_notification")
    void updateNotification(@FieldMap Map<String, String> map, Callback<FeedNotificationsResponse> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/count_notification")
    void countNotification(@FieldMap Map<String, String> map, Callback<CountNotificationResponse> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/get_city_info")
    void getCityInfo(@FieldMap Map<String, String> map, Callback<FeedCityResponse> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/fetch_feed_details")
    void fetchFeedDetails(@FieldMap Map<String, String> map, Callback<FeedDetailResponse> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/set_user_handle")
    void setUserHandle(@FieldMap Map<String, String> map, Callback<FeedCommonResponse> cb);

    /**
     * fetchFeedNotifications posts to the same path and parses into the same type, so either sends
     * the same request.
     */
    @FormUrlEncoded
    @POST("/feeds/v1/get_notification")
    void getNotifications(@FieldMap Map<String, String> map, Callback<FeedNotificationsResponse> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/register_feeds")
    void registerForFeed(@FieldMap Map<String, String> map, Callback<RegisterForFeedResponse> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/handle_suggestions")
    void handleSuggestions(@FieldMap Map<String, String> map, Callback<HandleSuggestionsResponse> cb);

    @FormUrlEncoded
    @POST("/feeds/v1/get_notification")
    void fetchFeedNotifications(@FieldMap Map<String, String> map, Callback<FeedNotificationsResponse> cb);

    @FormUrlEncoded
    @POST("/suggest")
    void suggestRestaurants(@FieldMap Map<String, String> map, Callback<SuggestRestaurantQueryResp> cb);
}
