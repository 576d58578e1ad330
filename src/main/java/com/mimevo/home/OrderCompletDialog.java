/*
 * Holds the host activity and the Dialog a subclass last built; subclasses assign the protected
 * field when they show one, and getDialog hands it out.
 */
package com.mimevo.home;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the dialogs shown once an order is placed; the dialog itself is built by the kind of
 * order-complete dialog and is null until first shown.
 */
public class OrderCompletDialog {

    protected final Activity activity;
    protected Dialog dialog;

    public OrderCompletDialog(Activity activity) {
        this.activity = activity;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
