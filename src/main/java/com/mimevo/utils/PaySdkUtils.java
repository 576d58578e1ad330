package com.mimevo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.mivevex.pay.models.MessageRequest;
import com.mivevex.pay.models.SendMoneyResponse;

import product.clicklabs.jugnoo.white.R;

/**
 * Pays a placed order through the pay (UPI) flow: the order's payment_object (payee VPA, amount, order id,
 * remarks) becomes a upi://pay request for the user's UPI app. The app's answer comes back to the host's
 * onActivityResult and goes to the server as the order's payment message; the server decides whether it is paid.
 */
public class PaySdkUtils {

    /**
     * The host compares the request code of each activity result with this value to recognise the
     * payment reply.
     */
    public static final int REQUEST_CODE_PAY = 1013;

    public void startPayment(Activity activity, SendMoneyResponse.TxnDetails txnDetails) {
        // The payee VPA, order id, amount and remarks go into the pa, tr, am and tn query
        // parameters, and Uri.Builder encodes each value.
        Uri uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", txnDetails.getPayeeVpa())
                .appendQueryParameter("tr", txnDetails.getOrderId())
                .appendQueryParameter("am", txnDetails.getAmount())
                .appendQueryParameter("tn", txnDetails.getRemarks())
                .build();
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE_PAY);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the upi link, a toast is shown and no result will arrive.
            Utils.showToast(activity, activity.getString(R.string.pay_screen_alert_no_upi_app));
        }
    }

    /** The UPI app's "response" extra, or null when it gave none. */
    public static MessageRequest readResult(Intent data) {
        // A null intent or a missing extra both give null, so the caller gets no MessageRequest to
        // send.
        String response = data != null ? data.getStringExtra("response") : null;
        return response != null ? new MessageRequest(response) : null;
    }
}
