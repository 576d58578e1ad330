/*
 * Runs Razorpay UPI checkouts inside a WebView that the caller supplies, and turns each checkout
 * outcome into an app-side result. Callers first save order ids to shared preferences with one of
 * the store methods, then call a start method. Each start method builds the same options JSON from
 * its own payment object, records whether the run is a shuttle booking, and submits the options.
 * Razorpay answers through onPaymentSuccess or onPaymentError, and both hand off to
 * sendPaymentResult, which reads the saved ids back. Activity-result, back-press and permission
 * callbacks are passed on to the Razorpay instance once one exists.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.razorpay.R;
import com.razorpay.Razorpay;
import com.mimevo.home.RazorpayCallbackService;

import org.json.JSONException;
import org.json.JSONObject;

import product.clicklabs.jugnoo.retrofit.model.PaymentResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;

/**
 * Base Activity to handle Razorpay
 */
public class RazorpayBaseActivity extends BaseAppCompatActivity implements PaymentResultWithDataListener {

    /**
     * Static, so it is shared by every instance. When it is set, non-shuttle results go to it as a
     * Bundle instead of to the callback service.
     */
    public static OnRazorpayResult razorpayResultListener;
    /**
     * Created lazily by the first start call and reused afterwards. The forwarding callbacks skip
     * it while it is still null.
     */
    private Razorpay razorpay;
    private Handler handler;
    /** Whether the payment under way is a shuttle booking's (startShuttlePayment), whose result goes out as its broadcast. */
    private boolean shuttlePayment;


    /**
     * Routes one payment outcome to exactly one sink: a shuttle booking's broadcast, the static result
     * listener, or the callback service. A paymentId of "-1" marks failure, and the error text
     * then travels with it. Any exception along the way is only printed, so a failed delivery
     * never reaches the caller.
     */
    private void sendPaymentResult(String paymentId, String signature, String clientId, String error) {
        try {
            // The shuttle check comes first, so a shuttle payment is broadcast even when
            // razorpayResultListener is set.
            if (shuttlePayment) {
                Intent intent = new Intent("INTENT_ACTION_SHUTTLE_RAZOR_PAY");
                if (paymentId.equalsIgnoreCase("-1")) {

                    intent.putExtra("feedback_order_id", -1);
                    intent.putExtra("error", error);
                } else {
                    // The booking order id falls back to -1 when it was never saved. Receivers
                    // then see the same value as a failure, and only the "error" extra tells the
                    // two apart.
                    intent.putExtra("feedback_order_id", getBookingOrderId());
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (razorpayResultListener != null) {
                Bundle bundle = new Bundle();
                if (paymentId.equalsIgnoreCase("-1")) {
                    bundle.putInt("feedback_order_id", -1);
                    bundle.putString("error", error);
                } else {
                    // On success the listener gets the saved order id, not Razorpay's payment id
                    // or signature.
                    bundle.putInt("feedback_order_id", getOrderId());
                }
                Log.d("CCCC", "razorpayCallbackIntentService: called");
                razorpayResultListener.onBundleReceived(bundle);
            } else {
                // On failure this path still starts the service, with "-1" as both the payment id
                // and the signature.
                Pair accessToken = AccessTokenGenerator.getAccessTokenPair(this);
                Intent razorpayCallbackIntentService = new Intent(this, RazorpayCallbackService.class);
                razorpayCallbackIntentService.putExtra("access_token", (String) accessToken.first);
                razorpayCallbackIntentService.putExtra("razorpay_payment_id", paymentId);
                razorpayCallbackIntentService.putExtra("razorpay_signature", signature);
                razorpayCallbackIntentService.putExtra("order_id", getOrderId());
                razorpayCallbackIntentService.putExtra("auth_order_id", getAuthOrderId());
                // The client id read from preferences defaults to "", so a missing client id
                // leaves the extra out.
                if (clientId != null && !clientId.isEmpty())
                    razorpayCallbackIntentService.putExtra("client_id", clientId);
                // The engagement id reuses the saved order id.
                razorpayCallbackIntentService.putExtra("engagement_id", getOrderId());
                razorpayCallbackIntentService.putExtra("is_partner_payment", isPartnerPayment());
                startService(razorpayCallbackIntentService);
                // The loading dialog stays up after the service starts. Nothing in this class
                // dismisses it.
                DialogPopup.showLoadingDialog(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, so the first call decides
     * which thread later posts run on. It throws if that thread has no looper.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }


    /**
     * Also resets the partner flag to false, so a partner flag left over from an earlier order is
     * not reused.
     */
    public void storeRazorpayOrderWithClient(int orderId, int authOrderId, String clientId) {
        Prefs.with(this).save("sp_rzp_order_id", orderId);
        Prefs.with(this).save("sp_rzp_auth_order_id", authOrderId);
        Prefs.with(this).save("sp_rzp_client_id", clientId);
        Prefs.with(this).save("is_partner_payment", false);
    }

    /**
     * Leaves the saved client id untouched, so a client id stored for an earlier order will still
     * be sent to the callback service.
     */
    public void storeRazorpayOrderWithPartnerFlag(int orderId, int authOrderId, boolean isPartner) {
        Prefs.with(this).save("sp_rzp_order_id", orderId);
        Prefs.with(this).save("sp_rzp_auth_order_id", authOrderId);
        Prefs.with(this).save("is_partner_payment", isPartner);
    }

    /**
     * Start payment from Razorpay.
     *
     * @param webView - WebView in which payment is to be displayed
     */
    public void startCarRentalPayment(PaymentResponse.CarRentalPaymentObject paymentObject, WebView webView, String clientId) {

        try {
            // Clears any shuttle flag left from an earlier run, so this result is not routed as a
            // shuttle broadcast.
            shuttlePayment = false;

            if (razorpay == null) {
                razorpay = new Razorpay(this);
            }

            razorpay.setWebView(webView);


            JSONObject options = new JSONObject();
            // The cast drops any fractional part, for example 499.9 becomes 499.
            options.put("amount", (int) paymentObject.getAmount());
            options.put("email", paymentObject.getUserEmail());
            options.put("contact", paymentObject.getPhoneNo());
            options.put("order_id", paymentObject.getOrderId());
            JSONObject notes = new JSONObject();
            notes.put("custom_field", "abc");
            options.put("notes", notes);
            options.put("currency", paymentObject.getCurrency());
            // Restricts checkout to UPI.
            options.put("method", "upi");

            // When the package named here is installed, the options ask for the intent flow aimed
            // at that app. Otherwise the default UPI flow is used.
            if (Utils.isAppInstalled(this, "com.google.android.apps.nbu.paisa.user")) {
                options.put("_[flow]", "intent");
                options.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user");
            }

            // app_name resolves through com.razorpay.R, the R class imported here, while the
            // prefix string comes from the app's own resources.
            String strToPay = getResources().getString(product.clicklabs.jugnoo.white.R.string.mivevex_star_screen_tv_payment_for) +
                    " " + getResources().getString(R.string.app_name);


            options.put("display_logo", true);

            options.put("description", strToPay);

            // The WebView is shown before submit so that checkout has a visible surface.
            webView.setVisibility(View.VISIBLE);
            razorpay.submit(options, this);

        } catch (Exception e) {
            // Any exception while building the options or submitting them is reported as a
            // failure, with e.toString() as the error. This is the only place the clientId
            // argument is used.
            sendPaymentResult("-1", "-1", clientId, e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Start payment from Razorpay.
     *
     * @param webView - WebView in which payment is to be displayed
     */
    public void startRazorpayPayment(PaymentResponse.RazorpayData razorpayData, WebView webView, String clientId) {

        try {
            // Builds the same options as startCarRentalPayment, taken from a RazorpayData instead.
            shuttlePayment = false;

            if (razorpay == null) {
                razorpay = new Razorpay(this);
            }

            razorpay.setWebView(webView);


            JSONObject options = new JSONObject();
            options.put("amount", (int) razorpayData.getAmount());
            options.put("email", razorpayData.getUserEmail());
            options.put("contact", razorpayData.getPhoneNo());
            options.put("order_id", razorpayData.getOrderId());
            JSONObject notes = new JSONObject();
            notes.put("custom_field", "abc");
            options.put("notes", notes);
            options.put("currency", razorpayData.getCurrency());
            options.put("method", "upi");

            if (Utils.isAppInstalled(this, "com.google.android.apps.nbu.paisa.user")) {
                options.put("_[flow]", "intent");
                options.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user");
            }

            String strToPay = getResources().getString(product.clicklabs.jugnoo.white.R.string.mivevex_star_screen_tv_payment_for) +
                    " " + getResources().getString(R.string.app_name);


            options.put("display_logo", true);

            options.put("description", strToPay);

            webView.setVisibility(View.VISIBLE);
            razorpay.submit(options, this);

        } catch (Exception e) {
            // The same failure reporting as in startCarRentalPayment.
            sendPaymentResult("-1", "-1", clientId, e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Start payment from Razorpay.
     *
     * @param webView - WebView in which payment is to be displayed
     */
    public void startShuttlePayment(PaymentResponse.ShuttlePaymentObject paymentObject, WebView webView, String clientId) {

        try {
            // Set before anything that can throw, so even a failure in the catch block goes out as
            // the shuttle broadcast.
            shuttlePayment = true;

            if (razorpay == null) {
                razorpay = new Razorpay(this);
            }

            razorpay.setWebView(webView);


            JSONObject options = new JSONObject();
            options.put("amount", (int) paymentObject.getAmount());
            options.put("email", paymentObject.getUserEmail());
            options.put("contact", paymentObject.getPhoneNo());
            options.put("order_id", paymentObject.getOrderId());
            JSONObject notes = new JSONObject();
            notes.put("custom_field", "abc");
            options.put("notes", notes);
            options.put("currency", paymentObject.getCurrency());
            options.put("method", "upi");


            if (Utils.isAppInstalled(this, "com.google.android.apps.nbu.paisa.user")) {
                options.put("_[flow]", "intent");
                options.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user");
            }


            String strToPay = getResources().getString(product.clicklabs.jugnoo.white.R.string.mivevex_star_screen_tv_payment_for) +
                    " " + getResources().getString(R.string.app_name);


            options.put("display_logo", true);

            options.put("description", strToPay);

            webView.setVisibility(View.VISIBLE);
            razorpay.submit(options, this);

        } catch (Exception e) {
            sendPaymentResult("-1", "-1", clientId, e.toString());
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so Razorpay can pick up results of activities it launched, such as the UPI app
        // intent.
        if (razorpay != null) {
            razorpay.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (razorpay != null) {
            // Razorpay is told about the back press before the activity handles it, since the
            // activity may finish.
            razorpay.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        // Ids come from paymentData, and the first argument is ignored. The client id is the one
        // saved in preferences, not the one passed to the start method.
        sendPaymentResult(paymentData.getPaymentId(), paymentData.getSignature(), getClientId(), "");
    }

    @Override
    public void onPaymentError(int i, String response, PaymentData paymentData) {
        product.clicklabs.jugnoo.utils.Log.e("error", response);

        try {
            // Expects a body like {"error":{"description":...}}. If the body is not JSON or the
            // key is missing, a JSONException is thrown and the raw response is sent instead.
            JSONObject errorString = new JSONObject(response);
            String errorDescription = errorString.getJSONObject("error").getString("description");
            sendPaymentResult("-1", "-1",
                    getClientId(), errorDescription);

        } catch (JSONException e) {
            e.printStackTrace();
            sendPaymentResult("-1", "-1",
                    getClientId(), response.toString());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (razorpay != null) {
            razorpay.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A default of -1 means the id was never stored.
     */
    private int getAuthOrderId() {
        return Prefs.with(this).getInt("sp_rzp_auth_order_id", -1);
    }

    private int getBookingOrderId() {
        return Prefs.with(this).getInt("sp_rzp_booking_order_id", -1);
    }

    private String getClientId() {
        return Prefs.with(this).getString("sp_rzp_client_id", "");
    }

    private int getOrderId() {
        return Prefs.with(this).getInt("sp_rzp_order_id", -1);
    }

    private boolean isPartnerPayment() {
        return Prefs.with(this).getBoolean("is_partner_payment", false);
    }

    public int getAppType(){
        // Falls back to Data.maxRecentItems when no app type has been saved.
        return Prefs.with(this).getInt("sp_apptype", Data.maxRecentItems);
    }


    /**
     * Returns null until a start method has run.
     */
    public Razorpay getRazorpay(){
        return razorpay;
    }

    /**
     * The bundle carries "feedback_order_id", which is -1 on failure, and on failure also "error".
     */
    public interface OnRazorpayResult {
        void onBundleReceived(Bundle bundle);
    }
}
