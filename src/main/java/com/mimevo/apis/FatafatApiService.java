/*
 * Declares a Retrofit 1 endpoint set for order placement, payment, order status, chat, history,
 * feedback and cancellation. Each method runs asynchronously and hands its parsed result or error
 * to the supplied Callback. Form-encoded methods send the map entries as form fields, the GET
 * methods send them as query parameters, and placeOrder sends a prebuilt multipart body. Several
 * paths are reached by two methods, which differ only in their name or in the model the response
 * is parsed into.
 */
package com.mimevo.apis;

import com.mimevo.feed.models.ContactResponseModel;
import com.mimevo.feed.models.FetchOrderStatusResponse;
import com.mimevo.retrofit.model.OrderCancelReasonsResponse;
import com.mimevo.retrofit.model.OrderHistoryResponse;
import com.mimevo.retrofit.model.feed.DynamicDeliveryResponse;
import com.mimevo.retrofit.model.feed.NearbyDriversResponse;
import com.mimevo.retrofit.model.feed.OrderAnywhereResponse;

import com.mimevo.retrofit.model.common.IciciPaymentRequestStatus;
import java.util.Map;

import product.clicklabs.jugnoo.retrofit.CreateChatResponse;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.retrofit.model.PaymentResponse;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.wallet.models.TelrPaymentResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;

public interface FatafatApiService {


    /**
     * The map entries become URL query parameters, since a GET request carries no form body.
     */
    @GET("/nearby_agents")
    void fetchNearbyAgents(@QueryMap Map<String, String> params, Callback<NearbyDriversResponse> callback);

    @POST("/place_order")
    void placeOrder(@Body MultipartTypedOutput body, Callback<OrderAnywhereResponse> callback);

    /**
     * This call posts to the same path as payForOrderPayment but parses the reply as
     * TelrPaymentResponse. The caller picks the model it expects.
     */
    @FormUrlEncoded
    @POST("/pay_for_order")
    void payForOrderTelr(
            @FieldMap Map<String, String> map, Callback<TelrPaymentResponse> callback);

    /**
     * getIciciPaymentStatus posts to this path too, parsing the reply as
     * IciciPaymentRequestStatus.
     */
    @FormUrlEncoded
    @POST("/fetch_order_status")
    void fetchOrderStatus(
            @FieldMap Map<String, String> map, Callback<FetchOrderStatusResponse> callback);

    @FormUrlEncoded
    @POST("/chat/create_chat")
    void createChat(
            @FieldMap Map<String, String> map, Callback<CreateChatResponse> callback);

    @FormUrlEncoded
    @POST("/order_history")
    void fetchOrderHistory(@FieldMap Map<String, String> params,
                           Callback<HistoryResponse> callback);

    @FormUrlEncoded
    @POST("/submit_feedback")
    void submitFeedback(@FieldMap Map<String, String> map, Callback<OrderHistoryResponse> callback);


    @FormUrlEncoded
    @POST("/fetch_cancellation_reasons")
    void fetchCancellationReasons(@FieldMap Map<String, String> map, Callback<OrderCancelReasonsResponse> callback);

    @FormUrlEncoded
    @POST("/cancel_order")
    void cancelOrder(@FieldMap Map<String, String> map, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/pay_for_order")
    void payForOrderPayment(
            @FieldMap Map<String, String> map, Callback<PaymentResponse> callback);


    @FormUrlEncoded
    @POST("/chat/fetch_contacts")
    void fetchContacts(
            @FieldMap Map<String, String> map, Callback<ContactResponseModel> callback);

    @GET("/get_all_details")
    void getAllDetails(
            @QueryMap Map<String, String> map, Callback<DynamicDeliveryResponse> callback);

    /**
     * The path and response type match fetchCancellationReasons, so the two send the same request
     * for the same map.
     */
    @FormUrlEncoded
    @POST("/fetch_cancellation_reasons")
    void fetchOrderCancelReasons(@FieldMap Map<String, String> map, Callback<OrderCancelReasonsResponse> callback);

    @FormUrlEncoded
    @POST("/fetch_order_status")
    void getIciciPaymentStatus(@FieldMap Map<String, String> map, Callback<IciciPaymentRequestStatus> callback);

    /**
     * The path and response type match submitFeedback.
     */
    @FormUrlEncoded
    @POST("/submit_feedback")
    void orderFeedback(@FieldMap Map<String, String> map, Callback<OrderHistoryResponse> callback);
}
