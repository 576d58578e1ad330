/*
 * Builds a row of five clickable star images whose fill follows a score from 0 to 5. Clicking a
 * star sets the score to that star's position and notifies the listener, while setScore lets code
 * set a score silently or with notice. setRatingDisabled only blocks taps and leaves setScore
 * working.
 */
package com.mimevo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import product.clicklabs.jugnoo.white.R;

/**
 * Five tappable stars for rating a restaurant or an order; the score is the number of stars
 * lit. Taps are ignored while rating is disabled.
 */
public class RatingBarMenuFeedback extends LinearLayout {

    public interface IRatingBarCallbacks {
        void scoreChanged(float score);
    }

    private static final int STARS = 5;
    private float score = 0f;
    private boolean ratingDisabled = false;
    private IRatingBarCallbacks callbacks;

    public RatingBarMenuFeedback(Context context) {
        this(context, null);
    }

    public RatingBarMenuFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STARS; i++) {
            // Captured for each star, so a tap on the third star sets the score to 3. Tapping it
            // again sets 3 again and notifies the listener once more.
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            // A width of zero with weight 1 makes the five stars share the row width equally.
            star.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ratingDisabled) {
                        setScore(stars, true);
                    }
                }
            });
            addView(star);
        }
        // Paints every star empty for the starting score of 0.
        refreshStars();
    }

    public void setOnScoreChanged(IRatingBarCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public float getScore() {
        return score;
    }

    /** Sets the score (kept within 0 to 5) and, when notify is set, tells the listener. */
    public void setScore(float score, boolean notify) {
        // Uses the same clamp and half-up lighting as the display: 4.5 is stored as 4.5 and lights
        // five stars, and the listener receives the clamped value.
        this.score = Math.max(0f, Math.min(STARS, score));
        refreshStars();
        if (notify && callbacks != null) {
            callbacks.scoreChanged(this.score);
        }
    }

    public void setRatingDisabled(boolean ratingDisabled) {
        this.ratingDisabled = ratingDisabled;
    }

    private void refreshStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(score)
                    ? R.drawable.ic_star_rating_filled : R.drawable.ic_star_rating_empty);
        }
    }
}
