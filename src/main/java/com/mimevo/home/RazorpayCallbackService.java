/*
 * Runs one verification per intent: it gathers the payment extras into a form map, posts it
 * synchronously to the normal or the partner endpoint, parses the body as JSON and sends a local
 * broadcast. Every exception is caught, so the broadcast is always sent; on failure it simply
 * lacks the response extra.
 */
package com.mimevo.home;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Verifies a Razorpay payment with the server on the IntentService worker thread (started by RazorpayBaseActivity
 * with the payment id and signature the SDK gave), then broadcasts the server's answer as
 * "INTENT_ACTION_RAZOR_PAY_CALLBACK" with the JSON in "response" (absent when there is no answer).
 */
public class RazorpayCallbackService extends IntentService {

    public RazorpayCallbackService() {
        super("RazorpayCallbackService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Stays null unless a body is read and parsed, and that decides whether the broadcast
        // carries "response".
        JSONObject result = null;
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", intent.getStringExtra("access_token"));
            params.put("razorpay_payment_id", intent.getStringExtra("razorpay_payment_id"));
            params.put("razorpay_signature", intent.getStringExtra("razorpay_signature"));
            // A missing order id is sent as "-1".
            params.put("order_id", String.valueOf(intent.getIntExtra("order_id", -1)));
            params.put("auth_order_id", String.valueOf(intent.getIntExtra("auth_order_id", -1)));
            // client_id is sent only when the starting intent included it.
            if (intent.hasExtra("client_id")) {
                params.put("client_id", intent.getStringExtra("client_id"));
            }
            new HomeUtil().putDefaultParams(params);
            Response response;
            // Partner payments add the engagement id as reference_id ("0" when absent) and go to
            // their own endpoint.
            if (intent.getBooleanExtra("is_partner_payment", false)) {
                params.put("reference_id", String.valueOf(intent.getIntExtra("engagement_id", 0)));
                // These Retrofit 1 calls return Response, so they block this worker thread until
                // the server answers or they throw.
                response = RestClient.getApiService().verifyPartnerPayment(params);
            } else {
                response = RestClient.getApiService().verifyPayment(params);
            }
            if (response != null) {
                // A body that is not a TypedByteArray, or one that is not JSON, throws here, lands
                // in the catch and leaves result null.
                result = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent broadcast = new Intent("INTENT_ACTION_RAZOR_PAY_CALLBACK");
        if (result != null) {
            broadcast.putExtra("response", result.toString());
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }
}
