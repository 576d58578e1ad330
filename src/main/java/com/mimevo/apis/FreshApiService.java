/*
 * Declares a Retrofit 1 endpoint set for a grocery-style flow: checkout data, placing and tracking
 * orders, payment callbacks, history, cancellation, feedback, product listing, categories, search
 * and like counts. Each method taking a Callback runs asynchronously. razorpayPlaceOrderCallback
 * returns a raw Response, so it blocks the calling thread until the server answers. Every method
 * is form-encoded and sends its map as form fields. Several paths are reached by two or three
 * methods with the same response type, so they send the same request for the same map.
 */
package com.mimevo.apis;

import com.mivevex.pay.models.SendMoneyCallbackResponse;
import com.mimevo.retrofit.model.FreshSearchResponse;
import com.mimevo.retrofit.model.OrderCancelReasonsResponse;
import com.mimevo.retrofit.model.OrderHistoryResponse;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.ProductsResponse;
import com.mimevo.retrofit.model.SuperCategoriesData;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.common.IciciPaymentRequestStatus;

import java.util.Map;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface FreshApiService {

    /**
     * checkout posts to this same path and parses into the same type.
     */
    @FormUrlEncoded
    @POST("/user_checkout_data")
    void getUserCheckoutData(@FieldMap Map<String, String> map, Callback<UserCheckoutResponse> callback);

    @FormUrlEncoded
    @POST("/place_order")
    void placeOrder(@FieldMap Map<String, String> map, Callback<PlaceOrderResponse> callback);

    /**
     * getIciciPaymentStatus and getIciciStatus also post to /order_status with this response type.
     */
    @FormUrlEncoded
    @POST("/order_status")
    void getOrderStatus(@FieldMap Map<String, String> map, Callback<IciciPaymentRequestStatus> callback);

    /**
     * This call returns the raw Response instead of taking a Callback, so in Retrofit 1 it runs on
     * the caller's thread. Calling it from the Android main thread would make a network request
     * there, so it must be made from a background thread.
     */
    @FormUrlEncoded
    @POST("/razorpay_place_order_callback")
    Response razorpayPlaceOrderCallback(
            @FieldMap Map<String, String> map);

    /**
     * The path carries a v2 prefix, unlike the other paths in this interface.
     */
    @FormUrlEncoded
    @POST("/v2/order_history")
    void fetchOrderHistoryV2(@FieldMap Map<String, String> params,
                             Callback<HistoryResponse> callback);

    @FormUrlEncoded
    @POST("/cancel_order")
    void cancelOrder(@FieldMap Map<String, String> map, Callback<SettleUserDebt> callback);


    @FormUrlEncoded
    @POST("/fetch_cancellation_reasons")
    void fetchCancellationReasons(@FieldMap Map<String, String> map, Callback<OrderCancelReasonsResponse> callback);


    @FormUrlEncoded
    @POST("/v1/customer/submit_feedback")
    void submitFeedback(@FieldMap Map<String, String> map, Callback<OrderHistoryResponse> callback);

    @FormUrlEncoded
    @POST("/get_all_products")
    void getAllProducts(@FieldMap Map<String, String> map, Callback<ProductsResponse> callback);

    /**
     * orderPaymentCallback posts to the same path with the same response type.
     */
    @FormUrlEncoded
    @POST("/place_order_callback")
    void placeOrderCallback(@FieldMap Map<String, String> map, Callback<SendMoneyCallbackResponse> callback);

    @FormUrlEncoded
    @POST("/get_super_categories")
    void getSuperCategories(@FieldMap Map<String, String> map, Callback<SuperCategoriesData> callback);

    @FormUrlEncoded
    @POST("/get_item_search")
    void searchItems(@FieldMap Map<String, String> map, Callback<FreshSearchResponse> callback);

    @FormUrlEncoded
    @POST("/update_like_count")
    void updateLikeCount(@FieldMap Map<String,String> map, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/user_checkout_data")
    void checkout(@FieldMap Map<String, String> map, Callback<UserCheckoutResponse> callback);

    @FormUrlEncoded
    @POST("/order_status")
    void getIciciPaymentStatus(@FieldMap Map<String, String> map, Callback<IciciPaymentRequestStatus> callback);

    @FormUrlEncoded
    @POST("/order_status")
    void getIciciStatus(@FieldMap Map<String, String> map, Callback<IciciPaymentRequestStatus> callback);

    @FormUrlEncoded
    @POST("/place_order_callback")
    void orderPaymentCallback(@FieldMap Map<String, String> map, Callback<SendMoneyCallbackResponse> callback);

    /**
     * This call matches fetchCancellationReasons in both path and response type.
     */
    @FormUrlEncoded
    @POST("/fetch_cancellation_reasons")
    void fetchOrderCancelReasons(@FieldMap Map<String, String> map, Callback<OrderCancelReasonsResponse> callback);

    /**
     * This call matches submitFeedback in both path and response type.
     */
    @FormUrlEncoded
    @POST("/v1/customer/submit_feedback")
    void orderFeedback(@FieldMap Map<String, String> map, Callback<OrderHistoryResponse> callback);
}
