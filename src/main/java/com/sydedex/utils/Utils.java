/*
 * Stateless helpers except for the click throttle, whose last accepted time is shared by every
 * caller in the process.
 */
package com.sydedex.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Small helpers of the chat and ticket screens.
 */
public class Utils {

    /**
     * elapsedRealtime of the last accepted click, starting at 0. The value is shared across the
     * whole app, so a tap on one button also blocks a tap on another for a second.
     */
    private static long lastClickTime;

    public static boolean isEmailValid(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True for a click at least one second after the last accepted one.
     */
    public static boolean preventMultipleClicks() {
        long now = SystemClock.elapsedRealtime();
        // Example: after a click accepted at 5000 ms, a tap at 5800 ms is refused and does not
        // move the window, while a tap at 6000 ms is accepted.
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void showSoftKeyboard(Activity activity) {
        // Nothing happens when no view has focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean hasData(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
