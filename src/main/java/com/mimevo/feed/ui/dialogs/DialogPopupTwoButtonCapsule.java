/*
 * A titleless, themed dialog that shows one message and two buttons; each button closes the dialog
 * and then reports its choice through DialogCallback.
 */
package com.mimevo.feed.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import product.clicklabs.jugnoo.white.R;

/**
 * A message with a yes and a no button in capsule style, in the given theme.
 */
public class DialogPopupTwoButtonCapsule extends Dialog {

    /**
     * Gets the user's answer: each button press runs one of these methods, after the dialog has
     * closed.
     */
    public interface DialogCallback {
        void onPositive();

        void onNegative();
    }

    public DialogPopupTwoButtonCapsule(final DialogCallback callback, int theme, Activity activity, String message) {
        super(activity, theme);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_button_capsule);
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
        findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback can open
                // another dialog or leave the screen.
                dismiss();
                callback.onPositive();
            }
        });
        findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onNegative();
            }
        });
    }
}
