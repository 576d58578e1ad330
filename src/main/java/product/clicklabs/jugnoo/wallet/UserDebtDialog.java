/*
 * Wraps a two-button alert and one server call around the user's outstanding debt.
 * showUserDebtDialog builds the text and shows the alert, and the settle button calls settleDebt.
 * Only a successful SETTLE_USER_DEBT answer zeroes the debt in UserData and notifies the Callback.
 * Cancel does nothing, and only onSuccess is handled here, so an unsuccessful call leaves the
 * stored debt as it was.
 */
package product.clicklabs.jugnoo.wallet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.HashMap;

import product.clicklabs.jugnoo.datastructure.UserData;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Tells the user of dues left from earlier rides and, on "Settle now", asks the server to settle them;
 * once the server confirms, the user's debt is cleared and the callback gets the amount settled.
 */
public class UserDebtDialog {

    public interface Callback {
        /**
         * Receives the amount the dialog was shown with, not a figure read from the server
         * response.
         */
        void userDebtCleared(double wAmountToPay);
    }

    private final Activity activity;
    private final UserData userData;
    private final Callback callback;

    public UserDebtDialog(Activity activity, UserData userData, Callback callback) {
        this.activity = activity;
        this.userData = userData;
        this.callback = callback;
    }

    public void showUserDebtDialog(final double userDebt, String message) {
        // Without an activity there is no context for strings or dialogs, so nothing is shown.
        if (activity == null) {
            return;
        }
        // A non-empty message passed in wins; otherwise the debt is formatted in the user's
        // currency and placed into the user_debt_message string.
        String text = !TextUtils.isEmpty(message) ? message
                : activity.getString(R.string.user_debt_message, Utils.formatCurrencyAmount(userData.getCurrency(), userDebt, false));
        DialogPopup.showTwoButtonAlert(activity, activity.getString(R.string.user_debt_title), text,
                activity.getString(R.string.user_debt_settle), activity.getString(android.R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settleDebt(userDebt);
                    }
                }, null, true, false);
    }

    private void settleDebt(final double userDebt) {
        HashMap<String, String> params = new HashMap<>();
        // The amount goes over the wire as Java's double text, e.g. 50 becomes "50.0".
        params.put("user_debt", String.valueOf(userDebt));
        new ApiCommon<SettleUserDebt>(activity).showLoader(true).execute(params, ApiName.SETTLE_USER_DEBT,
                new APICommonCallback<SettleUserDebt>() {
                    @Override
                    public void onSuccess(SettleUserDebt response, String message, int flag) {
                        userData.setUserDebt(0);
                        callback.userDebtCleared(userDebt);
                    }
                });
    }
}
