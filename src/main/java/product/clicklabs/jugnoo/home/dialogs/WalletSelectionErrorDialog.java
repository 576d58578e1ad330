/*
 * Wraps DialogPopup.showTwoButtonAlert for wallet failures and routes its two buttons to the
 * Callback given at construction: the positive one to onPositive, the pay-by-cash one to
 * onNegative.
 */
package product.clicklabs.jugnoo.home.dialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

/**
 * Told when a chosen wallet cannot pay: in the error case (negative balance) only the way back to cash is offered;
 * otherwise the positive button (recharge, or the given text) and the way back to cash.
 */
public class WalletSelectionErrorDialog {

    private final Activity activity;
    private final Callback callback;

    public WalletSelectionErrorDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show(String message, boolean errorCase, String positiveText) {
        // TextUtils.isEmpty covers null too, so a null or empty text falls back to the recharge
        // label.
        String positive = TextUtils.isEmpty(positiveText) ? activity.getString(R.string.wallet_selection_error_recharge) : positiveText;
        // The alert is shown with an empty title, and errorCase reaches DialogPopup only as the
        // inverted flag among the last arguments.
        DialogPopup.showTwoButtonAlert(activity, "", message, positive,
                activity.getString(R.string.wallet_selection_error_pay_by_cash),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onPositive();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onNegative();
                    }
                }, !errorCase, false);
    }

    public interface Callback {
        void onPositive();

        void onNegative();
    }
}
