/*
 * Static helpers for the feed's screens. One turns a server timestamp into text relative to now.
 * The other opens a list of review images in a fullscreen pager, starting at a chosen image.
 */
package com.mimevo.feed.ui.adapters;

import android.text.format.DateUtils;

import com.mimevo.dialogs.ReviewImagePagerDialog;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse.ReviewImage;

import java.util.ArrayList;

import product.clicklabs.jugnoo.utils.DateOperations;

/**
 * The feed home's helpers that its rows share with the notifications list and the image pager:
 * the relative time of a server date-time and the fullscreen image pager.
 */
public class FeedHomeAdapter {

    /**
     * The server's UTC date-time (e.g. "2026-12-14T08:00:00.000Z") as a relative text such as
     * "5 minutes ago" or "2 hours ago", to the minute. Text that cannot be read is returned
     * unchanged. The flag is the one FreshActivity carries for the feed (hasCallbackSet); nothing
     * in the feed gives it a bearing on the text, so the text is the same either way.
     */
    public static String getTimeAgo(String updatedAt, boolean hasCallbackSet) {
        // The UTC text is first converted to local time and then read as epoch milliseconds.
        long time = DateOperations.getMilliseconds(DateOperations.utcToLocal(updatedAt));
        // A result of 0 is taken to mean the text could not be read, so the text is shown as the
        // server sent it.
        if (time == 0L) {
            return updatedAt;
        }
        // Measured against the current time, with whole minutes as the finest unit, so a time only
        // seconds old is still counted in minutes.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Opens the images full screen, on the one at position, as the review screens do.
     */
    public static void showImagesFullscreen(int position, ArrayList<ReviewImage> reviewImages, FreshActivity activity) {
        // Shown through the activity's framework fragment manager and tagged with the dialog's
        // class name.
        ReviewImagePagerDialog.newInstanceForImages(position, reviewImages)
                .show(activity.getFragmentManager(), ReviewImagePagerDialog.class.getSimpleName());
    }
}
