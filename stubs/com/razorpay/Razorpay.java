// Stand-in for Razorpay custom checkout (com.razorpay:customui, not served): com.razorpay.Razorpay.
// No payment can be made here: every submit answers unpaid (onPaymentError, payment cancelled), except when a
// test has called answerNextPaymentPaidForTest(...) first, which makes the next submit alone answer paid.
package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

public class Razorpay {
    /** Error code of a payment the user did not complete (the SDK's Checkout.PAYMENT_CANCELED). */
    public static final int PAYMENT_CANCELED = 0;
    public static final int INVALID_OPTIONS = 3;

    private static String[] nextPaidForTest;

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebView webView;
    private PaymentResultWithDataListener pending;

    public Razorpay(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the next submit (one) answers paid with these ids. */
    public static synchronized void answerNextPaymentPaidForTest(String paymentId, String signature) {
        nextPaidForTest = new String[]{paymentId, signature};
    }

    private static synchronized String[] takePaidForTest() {
        String[] paid = nextPaidForTest;
        nextPaidForTest = null;
        return paid;
    }

    public void setWebView(WebView webView) {
        // The WebView is kept but nothing is ever loaded in it, whereas Razorpay's custom checkout
        // shows the payment there.
        this.webView = webView;
    }

    public void submit(final JSONObject options, final PaymentResultWithDataListener listener) {
        if (options == null || listener == null) {
            throw new IllegalArgumentException("options and listener are required");
        }
        pending = listener;
        final String orderId = options.optString("order_id", null);
        final String[] paid = takePaidForTest();
        main.post(() -> {
            if (pending != listener) return;
            pending = null;
            if (paid != null) {
                listener.onPaymentSuccess(paid[0], new PaymentData(paid[0], orderId, paid[1]));
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, cancelled(), new PaymentData(null, orderId, null));
            }
        });
    }

    private static String cancelled() {
        return "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment processing cancelled by user\"}}";
    }

    /**
     * Empty: no checkout result is read here, so only the answer posted by submit or onBackPressed
     * reaches a listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
        PaymentResultWithDataListener listener = pending;
        pending = null;
        if (listener != null) {
            listener.onPaymentError(PAYMENT_CANCELED, cancelled(), new PaymentData(null, null, null));
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
