/*
 * Shows a full-screen dimmed dialog saying a checkout payment failed, with two buttons that report
 * the user's choice through Callback. showDialog builds a new dialog on each call, falls back to a
 * default message, wires each button to call the callback and then dismiss, and returns the
 * dialog. Tapping outside the card or pressing back closes it without any callback.
 */
package com.mimevo.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class OrderCheckoutFailureDialog {

    private final String tag = OrderCheckoutFailureDialog.class.getSimpleName();
    private Activity activity;
    private Callback callback;
    private Dialog dialog;


    public OrderCheckoutFailureDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * If building the dialog throws, the error is printed and the field's current value is
     * returned, which is null when a first call fails before the Dialog is constructed.
     */
    public Dialog showDialog(String message) {
        try {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
            dialog.setContentView(R.layout.dialog_order_checkout_failure);
            final RelativeLayout relative = (RelativeLayout) dialog.findViewById(R.id.relative);
            new ASSL(activity, relative, 1134, 720, false);
            // Dims the screen behind the translucent window to 60 percent.
            dialog.getWindow().getAttributes().dimAmount = 0.6f;
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            // Null or empty text is replaced by the stock unsuccessful-payment message.
            if (message == null || message.equalsIgnoreCase("")) {
                message = activity.getString(R.string.checkout_screen_alert_pay_unsuccessful_message);
            }

            final LinearLayout linearLayoutInner = (LinearLayout) dialog.findViewById(R.id.linearLayoutInner);
            final TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
            tvTitle.setTypeface(Fonts.regular(activity));
            tvTitle.setText(message);
            final Button buttonRechargeNow = (Button) dialog.findViewById(R.id.buttonRechargeNow);
            buttonRechargeNow.setTypeface(Fonts.regular(activity));
            final Button buttonPayViaOther = (Button) dialog.findViewById(R.id.buttonPayViaOther);
            buttonPayViaOther.setTypeface(Fonts.regular(activity));


            buttonRechargeNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs first and the dialog is dismissed after; the other button
                    // follows the same order.
                    callback.onRechargeNow();
                    dialog.dismiss();
                }
            });

            buttonPayViaOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onPayViaOther();
                    dialog.dismiss();
                }
            });


            // consumes taps on the dialog body so they don't reach the dismissing background
            linearLayoutInner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Taps on the outer layout close the dialog with no callback, the same as a back press
            // or a touch outside.
            relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }


    /**
     * Told which of the two buttons was tapped; neither method is called when the dialog is closed
     * another way.
     */
    public interface Callback {
        void onRechargeNow();

        void onPayViaOther();
    }

}
