/*
 * Shows a tip-entry dialog for one ride engagement and sends tip add, edit or delete requests to
 * the EDIT_TIP API. show builds the dialog on its first call and reuses it afterwards. It switches
 * between a read-only "edit" state when a tip exists and an editable "done" state. Pressing done
 * parses the amount and calls submitTip, which either asks the user to add a Stripe card or calls
 * sendTip. On success, sendTip and deleteTip write the new tip into the shared Data.autoData
 * driver info and end-ride data, dismiss the dialog and report through Callback. engagementId is
 * stored by show or submitTip, and deleteTip reads it, so one of those must run first.
 */
package product.clicklabs.jugnoo.home.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.white.R;
import product.clicklabs.jugnoo.widgets.PrefixedEditText;

/**
 * Keeps one dialog and its views across show calls, so the field, button and watcher references
 * stay valid after the first show.
 */
public class DriverTipInteractor {
    private Callback callback;
    private PrefixedEditText amountField;
    public Button doneButton;
    private Activity activity;
    private Dialog dialog;
    private UpdateCurrencyDrawableWatcher currencyWatcher;
    /**
     * The tags are stored both on doneButton and in mode, and they decide whether the next
     * done-button press unlocks the field or submits it.
     */
    private static final Integer TAG_EDIT = 0;
    private static final Integer TAG_DONE = 1;
    /**
     * Tracks the dialog state in step with the button tag; the amount-area tap handler only
     * focuses the field while this is TAG_DONE.
     */
    private int mode;
    /**
     * Holds the id from the latest show or submitTip call; sendTip and deleteTip send it as
     * engagement_id.
     */
    private String engagementId;

    public DriverTipInteractor(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Posts the tip and, only on success, updates the shared ride data and closes the dialog; on
     * error nothing local changes and the dialog stays open.
     */
    private void sendTip(final Double amount, int paymentMode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("engagement_id", engagementId);
        params.put("tip_amount", String.valueOf(amount));
        // The Stripe fields are added only when the home screen is in the ride-end state; at other
        // stages only the engagement id and amount are sent.
        if (HomeActivity.passengerScreenMode == PassengerScreenMode.P_RIDE_END) {
            params.put("pay_via_stripe", String.valueOf(activity.getResources().getBoolean(R.bool.is_card_mandatory_for_driver_tip) ? 1 : 0));
            // "0" is the default when no card has been stored, and it is treated as "no card", so
            // card_id is left out.
            String cardId = Prefs.with(activity).getString("selected_stripe_card", "0");
            // card_id is sent only when the caller's paymentMode is the Stripe cards ordinal; the
            // dialog's own done button passes -1 as the mode.
            if (paymentMode == PaymentOption.STRIPE_CARDS.getOrdinal() && !cardId.equalsIgnoreCase("0")) {
                params.put("card_id", cardId);
            }
        }
        new ApiCommon<FeedCommonResponse>(activity).showLoader(true).execute(params, ApiName.EDIT_TIP,
                new APICommonCallback<FeedCommonResponse>() {
                    @Override
                    public boolean onError(FeedCommonResponse feedCommonResponse, String message, int flag) {
                        return false;
                    }

                    @Override
                    public void onSuccess(FeedCommonResponse feedCommonResponse, String message, int flag) {
                        // Each target is null-checked on its own, so a missing driver info still
                        // lets the end-ride data be updated, and the reverse.
                        if (Data.autoData != null && Data.autoData.getDriverInfo() != null) {
                            Data.autoData.getDriverInfo().setTipAmount(amount);
                        }
                        if (Data.autoData != null && Data.autoData.getEndRideData() != null) {
                            Data.autoData.getEndRideData().setTipAmount(amount);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The listener runs after the shared data already holds the new amount.
                        callback.onTipUpdated(amount, engagementId);
                    }
                });
    }

    /**
     * Sets engagementId before any check, so a later deleteTip or sendTip uses this id even if the
     * card prompt is shown instead.
     */
    public void submitTip(double tipAmount, int paymentMode, String engagementId) {
        this.engagementId = engagementId;
        PaymentModeConfigData paymentModeConfigData = MyApplication.getInstance().getWalletCore().getPaymentModeConfig(PaymentOption.STRIPE_CARDS.getOrdinal());
        // Blocks the tip when the resource flag makes a card mandatory and the Stripe config is
        // missing, has no card list or has an empty one.
        if (activity.getResources().getBoolean(R.bool.is_card_mandatory_for_driver_tip) && (paymentModeConfigData == null || paymentModeConfigData.getCards() == null || paymentModeConfigData.getCards().size() <= 0)) {
            // On this path the tip is not sent. The popup's button opens PaymentActivity in
            // add-wallet mode for Stripe cards, with the driver-tip flag, and waits for a result.
            DialogPopup.showSimpleDialog(activity, "", activity.getString(R.string.home_screen_tv_please_add_card_to_proceed), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    intent.putExtra("paymentActivityPath", PaymentActivityPath.ADD_WALLET.getOrdinal());
                    intent.putExtra("wallet_type", PaymentOption.STRIPE_CARDS.getOrdinal());
                    intent.putExtra("add_card_driver_tip", true);
                    activity.startActivityForResult(intent, 359);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                }
            });
        } else {
            sendTip(tipAmount, paymentMode);
        }
    }

    /**
     * Removes the tip for the stored engagementId by sending is_delete=1 without an amount.
     */
    public void deleteTip() {
        HashMap<String, String> params = new HashMap<>();
        params.put("engagement_id", engagementId);
        params.put("is_delete", "1");
        new ApiCommon<FeedCommonResponse>(activity).showLoader(true).execute(params, ApiName.EDIT_TIP,
                new APICommonCallback<FeedCommonResponse>() {
                    @Override
                    public boolean onError(FeedCommonResponse feedCommonResponse, String message, int flag) {
                        return false;
                    }

                    @Override
                    public void onSuccess(FeedCommonResponse feedCommonResponse, String message, int flag) {
                        // Deletion is stored locally as 0.0. show treats 0.0 as "no tip", so it
                        // opens the dialog empty and editable.
                        if (Data.autoData != null && Data.autoData.getDriverInfo() != null) {
                            Data.autoData.getDriverInfo().setTipAmount(0.0);
                        }
                        if (Data.autoData != null && Data.autoData.getEndRideData() != null) {
                            Data.autoData.getEndRideData().setTipAmount(0.0);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A null amount tells the listener that the tip was removed rather than
                        // set.
                        callback.onTipUpdated(null, engagementId);
                    }
                });
    }

    /**
     * Closes the dialog without calling any callback, unlike the cancel button.
     */
    public void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so the caller
     * gets no signal and the dialog may not appear.
     */
    public void show(Double currentTip, String currencyCode, final String engagementId) {
        try {
            this.engagementId = engagementId;
            // The currencyCode given on the first call is fixed into the watcher. Later calls only
            // go through updateAmountText.
            if (dialog == null) {
                dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.dialog_tip);
                amountField = (PrefixedEditText) dialog.findViewById(R.id.etTipAmount);
                ((TextView) dialog.findViewById(R.id.tvTitle)).setTypeface(Fonts.getRegularTypeface(activity), Typeface.BOLD);
                amountField.setTypeface(Fonts.getRegularTypeface(activity));
                doneButton = (Button) dialog.findViewById(R.id.btn_done);
                doneButton.setTypeface(Fonts.getRegularTypeface(activity));
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This branch runs when show found an existing tip. It unlocks the field,
                        // puts the cursor at the end and switches the button to the done state.
                        if (v.getTag() != null && v.getTag() == TAG_EDIT) {
                            amountField.setEnabled(true);
                            amountField.setSelection(amountField.getText().toString().length());
                            doneButton.setTag(TAG_DONE);
                            mode = TAG_DONE;
                            Utils.showSoftKeyboard(activity, amountField);
                            doneButton.setText(activity.getString(R.string.ride_end_feedback_screen_tv_done));
                        } else {
                            try {
                                // Empty or non-numeric text throws NumberFormatException, which is
                                // printed, and nothing is sent; for example "25.5" submits 25.5
                                // with payment mode -1.
                                double value = Double.parseDouble(amountField.getText().toString().trim());
                                submitTip(value, -1, DriverTipInteractor.this.engagementId);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // Cancel closes the dialog and tells the listener, with no API call.
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });
                ((FrameLayout) dialog.findViewById(R.id.flTipAmount)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the edit state the field is disabled, so tapping the amount area does
                        // nothing until Edit is pressed.
                        if (mode == TAG_DONE) {
                            amountField.requestFocus();
                            Utils.showSoftKeyboard(activity, amountField);
                        }
                    }
                });
                currencyWatcher = new UpdateCurrencyDrawableWatcher(amountField, currencyCode);
                amountField.addTextChangedListener(currencyWatcher);
                dialog.getWindow().getAttributes().dimAmount = 0.6f;
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Back and outside taps are disabled, so only cancel, a successful submit or
                // delete, or dismissDialog close the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            // Has the watcher rebuild the prefix drawable when the code differs from the one the
            // watcher was built with.
            currencyWatcher.updateAmountText(currencyCode);
            // A tip above zero opens read-only with an Edit button; null or 0.0 opens an empty,
            // editable field with the keyboard raised and a Done button.
            if (currentTip != null && currentTip > 0) {
                amountField.setText(String.valueOf(currentTip));
                amountField.setEnabled(false);
                mode = TAG_EDIT;
                doneButton.setTag(TAG_EDIT);
                doneButton.setText(activity.getString(R.string.home_screen_btn_edit));
            } else {
                amountField.setText(null);
                amountField.setEnabled(true);
                mode = TAG_DONE;
                Utils.showSoftKeyboard(activity, amountField);
                doneButton.setTag(TAG_DONE);
                doneButton.setText(activity.getString(R.string.ride_end_feedback_screen_tv_done));
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onTipUpdated gets the new amount after a submit, or null after a delete, together with the
     * engagement id used.
     */
    public interface Callback {
        void onCancel();

        void onTipUpdated(Double amount, String engagementId);
    }

    /**
     * Shows the currency prefix while the field has text and the hint while it is empty.
     */
    class UpdateCurrencyDrawableWatcher implements TextWatcher {
        private PrefixedEditText amountField;
        /**
         * Text length just before each change; it is used to detect the change from empty to
         * non-empty.
         */
        private Integer lastLength = 0;
        private String currencyCode;

        UpdateCurrencyDrawableWatcher(PrefixedEditText text, String currencyCode) {
            this.amountField = text;
            this.currencyCode = currencyCode;
        }

        /**
         * Recreates the field's prefix drawable only when the given code is not equal to the
         * stored one.
         */
        void updateAmountText(String currencyCode) {
            if (!currencyCode.equals(this.currencyCode)) {
                amountField.createPrefixDrawable(currencyCode);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs only when text first appears in an empty field. For example, "" to "5" gives
            // lastLength 0 and length 1, so the hint is cleared and the prefix is shown; "5" to
            // "50" does nothing here.
            if (s.length() > 0 && lastLength == 0) {
                amountField.setHint(null);
                if (amountField.getTextDrawable() == null)
                    amountField.setPrefix(Utils.getCurrencySymbol(currencyCode));
                else
                    amountField.setCompoundDrawables(amountField.getTextDrawable(), null, null, null);
            } else if (s.length() == 0) {
                // Clearing the field restores the hint and removes every compound drawable,
                // including the prefix.
                amountField.setHint(R.string.home_screen_dialog_et_enter_amount);
                amountField.setCompoundDrawables(null, null, null, null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
