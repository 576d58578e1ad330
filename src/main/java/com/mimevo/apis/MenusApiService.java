/*
 * Declares a Retrofit 1 endpoint set for a restaurant-menu flow: nearby restaurants and cuisines,
 * menus, search, checkout, order placement, payment status and callbacks, history, cancellation,
 * delivery confirmation, reviews, suggestions and user event logging. Callback methods run
 * asynchronously. razorpayPlaceOrderCallback returns a raw Response and blocks its caller. Most
 * methods send a form-encoded map, fetchNearbyAgents uses query parameters, and the review and
 * suggestion calls also come in a multipart form for bodies the caller builds. Many paths are
 * reached by more than one method. Some pairs share both path and type; others share the path but
 * differ in encoding or in the model the reply is parsed into.
 */
package com.mimevo.apis;

import com.mivevex.pay.models.SendMoneyCallbackResponse;
import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.retrofit.model.OrderCancelReasonsResponse;
import com.mimevo.retrofit.model.OrderHistoryResponse;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.common.IciciPaymentRequestStatus;
import com.mimevo.retrofit.model.feed.NearbyDriversResponse;
import com.mimevo.retrofit.model.menus.CuisineResponse;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.retrofit.model.menus.VendorMenuResponse;

import java.util.Map;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.wallet.models.TelrPaymentResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;

public interface MenusApiService {
	/**
	 * checkout posts to this same path and parses into the same type.
	 */
	@FormUrlEncoded
	@POST("/user_checkout_data")
	void getUserCheckoutData(@FieldMap Map<String, String> map, Callback<UserCheckoutResponse> callback);

	/**
	 * The map entries go into the URL as query parameters, because this is a GET.
	 */
	@GET("/nearby_agents")
	void fetchNearbyAgents(@QueryMap Map<String,String> params, Callback<NearbyDriversResponse> callback);

	@FormUrlEncoded
	@POST("/place_order")
	void placeOrder(@FieldMap Map<String,String> params, Callback<PlaceOrderResponse> callback);

	@FormUrlEncoded
	@POST("/v1/customer/suggest_restaurant")
	void suggestRestaurant(@FieldMap Map<String,String> params, Callback<SettleUserDebt> callback);

	@FormUrlEncoded
	@POST("/nearby_restaurants_v2")
	void getNearbyRestaurants(@FieldMap Map<String,String> params, Callback<MenusResponse> callback);

	@FormUrlEncoded
	@POST("/v2/restaurant_menu")
	void getRestaurantMenu(@FieldMap Map<String,String> params, Callback<VendorMenuResponse> callback);


	/**
	 * This call runs on the calling thread because it has no Callback, so it must not be called on
	 * the Android main thread.
	 */
	@FormUrlEncoded
	@POST("/razorpay_place_order_callback")
	Response razorpayPlaceOrderCallback(
			@FieldMap Map<String, String> map);

	@FormUrlEncoded
	@POST("/v2/order_history")
	void fetchOrderHistoryV2(@FieldMap Map<String, String> params,
							 Callback<HistoryResponse> callback);

	@FormUrlEncoded
	@POST("/user_category_logs")
	void logUserCategory(@FieldMap Map<String,String> params,
						 Callback<FeedCommonResponse> callback);

	/**
	 * searchMenus and searchItems post to this same path and parse into MenusResponse too, so all
	 * three send the same request for the same map.
	 */
	@FormUrlEncoded
	@POST("/fetch_restaurant_via_search_v2")
	void searchRestaurants(@FieldMap Map<String,String> params,
										 Callback<MenusResponse> callback);

	@FormUrlEncoded
	@POST("/cancel_order")
	void cancelOrder(@FieldMap Map<String, String> map, Callback<SettleUserDebt> callback);


	/**
	 * fetchOrderCancelReasons matches this call in both path and response type.
	 */
	@FormUrlEncoded
	@POST("/fetch_cancellation_reasons")
	void fetchCancellationReasons(@FieldMap Map<String, String> map, Callback<OrderCancelReasonsResponse> callback);


	/**
	 * Five methods reach this path: this call and orderFeedback send form fields, while
	 * submitFeedbackMultipart and addRestaurantReview send a caller-built multipart body. All four
	 * others parse into OrderHistoryResponse.
	 */
	@FormUrlEncoded
	@POST("/v1/customer/submit_feedback")
	void submitFeedback(@FieldMap Map<String, String> map, Callback<OrderHistoryResponse> callback);


	/**
	 * fetchRestaurantFeedback posts to this same path with the same response type.
	 */
	@FormUrlEncoded
	@POST("/v1/restaurant/fetch_feedbacks")
	void fetchFeedbacks(@FieldMap Map<String, String> map, Callback<FetchFeedbackResponse> callback);


	/**
	 * fetchCuisines posts to this same path with the same response type.
	 */
	@FormUrlEncoded
	@POST("/nearby_cuisines")
	void getNearbyCuisines(@FieldMap Map<String, String> map, Callback<CuisineResponse> callback);

	@FormUrlEncoded
	@POST("/confirm_delivery_by_user")
	void confirmDeliveryByUser(@FieldMap Map<String, String> map, Callback<SettleUserDebt> callback);


	/**
	 * The reply is parsed as TelrPaymentResponse, whatever the payment method named in the map.
	 */
	@FormUrlEncoded
	@POST("/pay_for_order")
	void payForOrder(
			@FieldMap Map<String, String> map, Callback<TelrPaymentResponse> callback);

	@POST("/v1/customer/submit_feedback")
	void submitFeedbackMultipart(@Body MultipartTypedOutput body,
					Callback<OrderHistoryResponse> callback);

	/**
	 * editRestaurantReview posts the same kind of multipart body to this path and gets the same
	 * response type.
	 */
	@POST("/v1/customer/edit_feedback")
	void editFeedback(@Body MultipartTypedOutput body,
								 Callback<OrderHistoryResponse> callback);

	/**
	 * This call shares its path with suggestRestaurant, but it sends a multipart body and parses
	 * the reply as FeedCommonResponse, where the form version uses SettleUserDebt.
	 */
	@POST("/v1/customer/suggest_restaurant")
	void suggestRestaurantMultipart(@Body MultipartTypedOutput body,Callback<FeedCommonResponse> callback);


	/**
	 * getIciciPaymentStatus and getIciciStatus also post to this path with this response type.
	 * Unlike the shared paths elsewhere, this one carries a /menus prefix.
	 */
	@FormUrlEncoded
	@POST("/menus/check_payment_status")
	void checkPaymentStatus(@FieldMap Map<String, String> map, Callback<IciciPaymentRequestStatus> callback);

	/**
	 * orderPaymentCallback posts to this same path with the same response type.
	 */
	@FormUrlEncoded
	@POST("/place_order_callback")
	void placeOrderCallback(@FieldMap Map<String, String> map, Callback<SendMoneyCallbackResponse> callback);


	@FormUrlEncoded
	@POST("/v1/customer/like_share_feedback")
	void likeShareFeedback(@FieldMap Map<String, String> map, Callback<FetchFeedbackResponse> callback);

	/**
	 * logUserCategory is the other logging call, and both reply with FeedCommonResponse. Only the
	 * path differs, so each kind of event goes to its own endpoint.
	 */
	@FormUrlEncoded
	@POST("/user_click_events")
	void logUserClickEvents(@FieldMap Map<String,String> params,
							Callback<FeedCommonResponse> callback);

	@FormUrlEncoded
	@POST("/user_checkout_data")
	void checkout(@FieldMap Map<String, String> params, Callback<UserCheckoutResponse> callback);

	@FormUrlEncoded
	@POST("/menus/check_payment_status")
	void getIciciPaymentStatus(@FieldMap Map<String, String> params, Callback<IciciPaymentRequestStatus> callback);

	@FormUrlEncoded
	@POST("/menus/check_payment_status")
	void getIciciStatus(@FieldMap Map<String, String> params, Callback<IciciPaymentRequestStatus> callback);

	@FormUrlEncoded
	@POST("/place_order_callback")
	void orderPaymentCallback(@FieldMap Map<String, String> params, Callback<SendMoneyCallbackResponse> callback);

	@FormUrlEncoded
	@POST("/fetch_cancellation_reasons")
	void fetchOrderCancelReasons(@FieldMap Map<String, String> params, Callback<OrderCancelReasonsResponse> callback);

	@FormUrlEncoded
	@POST("/v1/customer/submit_feedback")
	void orderFeedback(@FieldMap Map<String, String> params, Callback<OrderHistoryResponse> callback);

	@FormUrlEncoded
	@POST("/nearby_cuisines")
	void fetchCuisines(@FieldMap Map<String, String> params, Callback<CuisineResponse> callback);

	@FormUrlEncoded
	@POST("/v1/restaurant/fetch_feedbacks")
	void fetchRestaurantFeedback(@FieldMap Map<String, String> params, Callback<FetchFeedbackResponse> callback);

	@POST("/v1/customer/submit_feedback")
	void addRestaurantReview(@Body MultipartTypedOutput body, Callback<OrderHistoryResponse> callback);

	@POST("/v1/customer/edit_feedback")
	void editRestaurantReview(@Body MultipartTypedOutput body, Callback<OrderHistoryResponse> callback);

	@FormUrlEncoded
	@POST("/fetch_restaurant_via_search_v2")
	void searchMenus(@FieldMap Map<String, String> params, Callback<MenusResponse> callback);

	@FormUrlEncoded
	@POST("/fetch_restaurant_via_search_v2")
	void searchItems(@FieldMap Map<String, String> params, Callback<MenusResponse> callback);
}
