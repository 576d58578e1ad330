/*
 * Static helpers that turn dp into pixels and read the screen height in pixels.
 */
package com.mimevo.feed.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes used when laying out feed and review pictures.
 */
public class FeedUtils {

    public static int convertDpToPx(float dp) {
        // Uses the system display density rather than an activity's, and rounds the result; for
        // example, 16dp at density 2.75 gives 44.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
