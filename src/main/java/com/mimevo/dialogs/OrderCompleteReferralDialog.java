/*
 * Shows a full-screen order-placed dialog with the server's referral heading, text and button
 * label, and tells a Callback how the dialog closed. The close icon cancels the dialog, which
 * Android follows with a dismiss, so the callback gets onCancel and then onDismiss. The refer
 * button only dismisses, so it gives onDismiss alone. A new dialog is built into the inherited
 * dialog field on each call.
 */
package com.mimevo.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mimevo.home.OrderCompletDialog;
import com.mimevo.retrofit.model.PlaceOrderResponse;

import product.clicklabs.jugnoo.white.R;

/**
 * Order-placed dialog that also invites the user to refer friends, with the referral text the
 * server sent along with the order.
 */
public class OrderCompleteReferralDialog extends OrderCompletDialog {

    public interface Callback {
        void onDismiss();

        void onCancel();
    }

    /**
     * The listeners call it without a null check, so it must be given.
     */
    private final Callback callback;

    public OrderCompleteReferralDialog(Activity activity, Callback callback) {
        super(activity);
        this.callback = callback;
    }

    public Dialog showDialog(boolean showSlot, String slotTime, String slotDay, String title,
                             PlaceOrderResponse.ReferralPopupContent content, int engagementId, Integer orderId, int productType) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_complete_referral);
        ((TextView) dialog.findViewById(R.id.textViewTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.textViewDeliverySlot)).setText(showSlot ? slotDay + " " + slotTime : "");
        ((TextView) dialog.findViewById(R.id.textViewReferralHeading)).setText(content.getHeading());
        ((TextView) dialog.findViewById(R.id.textViewReferralText)).setText(content.getText());
        Button refer = (Button) dialog.findViewById(R.id.buttonRefer);
        refer.setText(content.getButtonText());
        refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through this button counts as a dismiss, not a cancel.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() runs the cancel listener and then dismisses, so both callbacks run.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                callback.onCancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onDismiss();
            }
        });
        dialog.show();
        // Returned so the caller can keep hold of the dialog and close it.
        return dialog;
    }
}
