/*
 * Verifies a payment with the backend on an IntentService worker thread and publishes the server's
 * JSON reply. onHandleIntent picks the partner or regular verify call from the intent extras and
 * parses the response body, then broadcastResult sends it both as a local broadcast and to the
 * static callback. No response, or any exception, produces a result without the response extra.
 */
package com.mimevo.home;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

import org.json.JSONObject;

import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class PaytmCallbackService extends IntentService {

    /**
     * Static, so it is shared by every instance; it is called on the service's worker thread after
     * the broadcast is sent.
     */
    public static OnPaytmCallbackResult callback;

    public interface OnPaytmCallbackResult {
        void onResult(Intent data);
    }

    public PaytmCallbackService() {
        this("PaytmCallbackService");
    }

    public PaytmCallbackService(String name) {
        super(name);
    }

    boolean isPartnerPayment = false;
    int mode = 1;

    private void broadcastResult(JSONObject result) {
        // Receivers register for this action string; the JSON text goes in the response extra only
        // when a reply was parsed.
        Intent intent = new Intent("INTENT_ACTION_RAZOR_PAY_CALLBACK");
        if (result != null) {
            intent.putExtra("response", result.toString());
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        if (callback != null) callback.onResult(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", intent.getStringExtra("access_token"));
            params.put("auth_order_id", intent.getStringExtra("auth_order_id"));
            isPartnerPayment = intent.getBooleanExtra("is_partner_payment", false);
            new HomeUtil().putDefaultParams(params);
            Response responseNew = null;
            if (isPartnerPayment) {
                // Partner payments add the engagement id as reference_id, and a missing extra
                // sends 0.
                params.put("reference_id", String.valueOf(intent.getIntExtra("engagement_id", 0)));
                responseNew = RestClient.getApiService().verifyPartnerPayment(params);
            } else {
                responseNew = RestClient.getApiService().verifyPayment(params);
            }
            if (responseNew != null) {
                // The body is cast to TypedByteArray and its bytes decoded with the platform
                // default charset; another body type or non-JSON text throws and lands in the
                // catch below.
                String responsestr = new String(((TypedByteArray) responseNew.getBody()).getBytes());
                JSONObject jObject = new JSONObject(responsestr);
                broadcastResult(jObject);
            } else {
                broadcastResult(null);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            broadcastResult(null);
        }

    }
}
