/*
 * Builds a full-screen dialog with the wallet icon, a message naming the shortfall and two
 * buttons. Each button closes the dialog and then calls its own Callback method. Every call builds
 * a new Dialog, and no dismiss listener is set, so closing it by the back key calls neither
 * method.
 */
package com.mimevo.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import product.clicklabs.jugnoo.white.R;

/**
 * Says the chosen wallet holds too little for the order and by how much; the user recharges the
 * wallet or pays another way.
 */
public class FreshWalletBalanceLowDialog {

    public interface Callback {
        void onRechargeNowClicked();

        void onPayByOtherModesClicked();
    }

    private final Activity activity;
    private final Callback callback;

    public FreshWalletBalanceLowDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * @param messageRes message with the amount short as its argument
     * @param amount     amount short, formatted
     * @param currency   currency code the amount is in
     * @param symbol     currency symbol shown before the amount
     * @param iconRes    the wallet's icon
     */
    public Dialog showDialog(int messageRes, String amount, String currency, String symbol, int iconRes) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // After this layout is inflated, the message resource gets symbol and amount joined with
        // no space as its single argument, so "$" and "50.00" become "$50.00".
        dialog.setContentView(R.layout.dialog_fresh_wallet_balance_low);
        ((ImageView) dialog.findViewById(R.id.imageViewWallet)).setImageResource(iconRes);
        ((TextView) dialog.findViewById(R.id.textViewMessage)).setText(activity.getString(messageRes, symbol + amount));
        Button recharge = (Button) dialog.findViewById(R.id.buttonRechargeNow);
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already gone when the handler runs,
                // whatever screen that handler opens next.
                dialog.dismiss();
                callback.onRechargeNowClicked();
            }
        });
        Button other = (Button) dialog.findViewById(R.id.buttonPayByOtherModes);
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the recharge button: close the dialog, then hand over to the
                // callback.
                dialog.dismiss();
                callback.onPayByOtherModesClicked();
            }
        });
        dialog.show();
        return dialog;
    }
}
