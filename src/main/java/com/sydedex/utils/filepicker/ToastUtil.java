/*
 * Shows short toasts from string resources through one lazily created instance bound to the
 * application context; each call cancels the toast still held before making and showing a new one.
 */
package com.sydedex.utils.filepicker;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new one replaces the one still on screen.
 */
public class ToastUtil {
    private static ToastUtil instance;
    private final Context context;
    private Toast toast;

    private ToastUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ToastUtil getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            instance = new ToastUtil(context);
        }
        return instance;
    }

    public void showToast(int resId) {
        // Cancelling first makes a quick second call replace the first toast instead of queueing
        // behind it.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.show();
    }
}
