/*
 * Retrofit 1 interface with four form-encoded POSTs. Each void method that takes a Callback runs
 * asynchronously and reports through success or failure, on the main thread on Android. That is
 * why callers can update views there.
 */
package com.mivevex.pay.retrofit;

import com.mimevo.feed.models.FeedCommonResponse;
import com.mivevex.pay.models.FetchPaymentAddressResponse;
import com.mivevex.pay.models.SendMoneyCallbackResponse;
import com.mivevex.pay.models.SendMoneyResponse;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The pay (UPI) server (Retrofit 1): the user's saved payment addresses, sending money and the callback that
 * hands the UPI app's answer back to the server, which decides whether the money was paid.
 */
public interface PayApiService {

    @FormUrlEncoded
    @POST("/fetch_payment_address")
    void fetchPaymentAddress(@FieldMap Map<String, String> params, Callback<FetchPaymentAddressResponse> callback);

    @FormUrlEncoded
    @POST("/delete_payment_address")
    void deletePaymentAddress(@FieldMap Map<String, String> params, Callback<FeedCommonResponse> callback);

    @FormUrlEncoded
    @POST("/send_money")
    void sendMoney(@FieldMap Map<String, String> params, Callback<SendMoneyResponse> callback);

    @FormUrlEncoded
    @POST("/send_money_callback")
    void sendMoneyCallback(@FieldMap Map<String, String> params, Callback<SendMoneyCallbackResponse> callback);
}
