/*
 * Runs Paytm payments for the activities built on it and hands every outcome to
 * PaytmCallbackService for settlement. Callers first store the order in Prefs through
 * savePaytmOrderPrefs or savePartnerPaymentPrefs, then call startPaytmTransaction. Each method of
 * the transaction callback, the activity result for PAYTM_REQUEST_CODE that carries a "response"
 * extra, and checkPendingPaymentStatus all end in startPaytmCallbackService. That method reads the
 * stored access token, order id, engagement id and partner flag, so those prefs must be saved
 * before any of these paths run.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;
import com.mimevo.home.PaytmCallbackService;

import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

public class PaytmBaseActivity extends RazorpayBaseActivity {

    /**
     * The same code goes to transactionManager.r and is matched in onActivityResult to pick out
     * the Paytm result.
     */
    public static final int PAYTM_REQUEST_CODE= 1012;

    /**
     * Created lazily by getHandler on first use and reused afterwards; new Handler() attaches to
     * the calling thread's Looper, so the first call must come from a thread that has one.
     */
    private Handler handler3 = null;

    /**
     * Starts the paytm callback service with the stored order details and shows a loading dialog
     */
    private void startPaytmCallbackService(){
        try {
            // Only the token in pair.first is sent; the integer in the pair is not used here.
            Pair<String, Integer> pair = AccessTokenGenerator.getAccessTokenPair(PaytmBaseActivity.this);
            Intent intent = new Intent(PaytmBaseActivity.this, PaytmCallbackService.class);
            intent.putExtra("access_token", pair.first);
            // The order id is sent as a String, so a stored 4521 becomes "4521", and a missing
            // pref becomes "0".
            intent.putExtra("auth_order_id", ""+Prefs.with(PaytmBaseActivity.this).getInt("paytm_auth_order_id", 0));
            intent.putExtra("engagement_id", Prefs.with(PaytmBaseActivity.this).getInt("engagement_id", 0));
            intent.putExtra("is_partner_payment", Prefs.with(PaytmBaseActivity.this).getBoolean("is_partner_payment", false));
            startService(intent);
            // The loading dialog only appears once startService has returned; an exception thrown
            // earlier is printed and no dialog is shown.
            DialogPopup.showLoadingDialog(PaytmBaseActivity.this, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back from the payment app after the partner payment dialog set the flag: the stored partner
     * order is settled once through the callback service, and the flag is cleared.
     */
    public void checkPendingPaymentStatus(){
        // All three conditions must hold: autoData is present, its partner payment flag is exactly
        // 1, and the stored order was saved as a partner payment.
        if (Data.autoData != null && Data.autoData.getPartnerPaymentFlag() == 1
                && Prefs.with(PaytmBaseActivity.this).getBoolean("is_partner_payment", false)) {
            // The flag is reset before the service is started, so a second call does not start the
            // service again for the same order.
            Data.autoData.setPartnerPaymentFlag(0);
            startPaytmCallbackService();
        }
    }

    private void showPaytmErrorDialog(String message){
        // Shows the message with an empty title and a single OK button whose click handler does
        // nothing.
        DialogPopup.showOneButtonAlert(PaytmBaseActivity.this, "", message,
                getString(R.string.dialog_ok),
                view -> {
                }, true, false, true);
    }

    @Override
    public Handler getHandler() {
        if(handler3 == null){
            handler3 = new Handler();
        }
        return handler3;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == PAYTM_REQUEST_CODE) {
            if (data != null) {
                if(data.hasExtra("response")){
                    try {
                        startPaytmCallbackService();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The call to super runs for every request code, so results meant for RazorpayBaseActivity
        // still reach it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void savePaytmOrderPrefs(int authOrderId, String token){
        Prefs.with(PaytmBaseActivity.this).save("paytm_txn_token", token);
        Prefs.with(PaytmBaseActivity.this).save("paytm_auth_order_id", authOrderId);
        // Leaves engagement_id as it was; the service intent still carries that stored value, or 0
        // if none was saved.
        Prefs.with(PaytmBaseActivity.this).save("is_partner_payment", false);
    }

    public void savePartnerPaymentPrefs(int authOrderId, String token, int engagementId){
        Prefs.with(PaytmBaseActivity.this).save("paytm_txn_token", token);
        Prefs.with(PaytmBaseActivity.this).save("paytm_auth_order_id", authOrderId);
        Prefs.with(PaytmBaseActivity.this).save("engagement_id", engagementId);
        Prefs.with(PaytmBaseActivity.this).save("is_partner_payment", true);
    }

    public void startPaytmTransaction(final PaytmOrder paytmOrder){
        try {
            // Every callback method ends by starting the callback service; d, c and a also show a
            // message first, and a uses the network-unavailable string.
            TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {

                @Override
                public void d(String s) {
                    showPaytmMessage(PaytmBaseActivity.this, s);
                    launchCallbackService(PaytmBaseActivity.this);
                }

                @Override
                public void e(Bundle bundle) {
                    launchCallbackService(PaytmBaseActivity.this);
                }

                @Override
                public void b(String s, Bundle bundle) {
                    launchCallbackService(PaytmBaseActivity.this);
                }

                @Override
                public void c(String s) {
                    showPaytmMessage(PaytmBaseActivity.this, s);
                    launchCallbackService(PaytmBaseActivity.this);
                }

                @Override
                public void a() {
                    showPaytmMessage(PaytmBaseActivity.this, getString(R.string.alert_network_not_available));
                    launchCallbackService(PaytmBaseActivity.this);
                }


            });

            // A failure while building or starting the transaction is caught and printed, and no
            // callback service is started.
            transactionManager.o(Config.getPaytmTransactionConfig());
            transactionManager.r(PaytmBaseActivity.this, PAYTM_REQUEST_CODE);
        } catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Lets the anonymous callback reach the private startPaytmCallbackService through the activity
     * passed in.
     */
    static void launchCallbackService(PaytmBaseActivity activity){
        activity.startPaytmCallbackService();
    }

    static void showPaytmMessage(PaytmBaseActivity activity, String message){
        activity.showPaytmErrorDialog(message);
    }
}
