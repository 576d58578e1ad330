/*
 * Builds a full-screen translucent dialog that shows the given message with a single OK button,
 * and tells the caller through Callback when it closes. Every show call inflates a new Dialog and
 * returns it, so the caller must keep that reference if it needs to close the dialog from code.
 */
package com.mimevo.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import product.clicklabs.jugnoo.white.R;

/**
 * Tells the user the store is not delivering now, with the server's message.
 */
public class FreshNoDeliveriesDialog {

    public interface Callback {
        void onDismiss();
    }

    private final Activity activity;
    private final Callback callback;

    public FreshNoDeliveriesDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public Dialog show(String message) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fresh_no_deliveries);
        ((TextView) dialog.findViewById(R.id.textViewMessage)).setText(message);
        dialog.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The callback is tied to dismissal rather than to the OK click, so closing by the back
        // key or by dismiss() from code reaches the caller too.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onDismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
