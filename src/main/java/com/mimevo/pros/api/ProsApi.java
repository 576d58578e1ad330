/*
 * Each method posts its parameter map as form fields. Being void with a Callback, each runs
 * asynchronously and hands the parsed body or a RetrofitError to the callback.
 */
package com.mimevo.pros.api;

import com.mimevo.pros.models.ProsOrderStatusResponse;
import com.mimevo.pros.models.ProsProductData;

import java.util.Map;

import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Retrofit 1 service for the pros (home services) server: the products of a catalogue, placing a
 * job, its status and cancelling it; all calls are url-encoded form posts.
 */
public interface ProsApi {

    @FormUrlEncoded
    @POST("/get_products")
    void getProducts(@FieldMap Map<String, String> params, Callback<ProsProductData> callback);

    /**
     * The answer carries the created job (its id and status).
     */
    @FormUrlEncoded
    @POST("/place_order")
    void placeOrder(@FieldMap Map<String, String> params, Callback<ProsOrderStatusResponse> callback);

    /**
     * Answers with the same model as placeOrder, so one parse serves both a new job and a
     * refreshed one.
     */
    @FormUrlEncoded
    @POST("/get_order_status")
    void getOrderStatus(@FieldMap Map<String, String> params, Callback<ProsOrderStatusResponse> callback);

    /**
     * The cancel answer parses into SettleUserDebt.
     */
    @FormUrlEncoded
    @POST("/cancel_order")
    void cancelOrder(@FieldMap Map<String, String> params, Callback<SettleUserDebt> callback);
}
