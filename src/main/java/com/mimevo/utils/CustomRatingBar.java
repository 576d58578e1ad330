/*
 * Displays a read-only row of five star images for a score. The constructor adds the five image
 * views once, and setScore clamps the score and repaints each star as filled or empty.
 */
package com.mimevo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import product.clicklabs.jugnoo.white.R;

/**
 * Five stars showing a rating that was given; a star is lit for each whole point of the score.
 */
public class CustomRatingBar extends LinearLayout {

    private static final int STARS = 5;
    private float score;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STARS; i++) {
            addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Draws the starting state with every star empty.
        setScore(0f);
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        // Clamps to the range 0 to 5, and lighting rounds half up: 3.4 lights three stars, 3.5
        // lights four, and 7 is stored as 5.
        this.score = Math.max(0f, Math.min(STARS, score));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.round(this.score)
                    ? R.drawable.ic_star_rating_filled : R.drawable.ic_star_rating_empty);
        }
    }
}
