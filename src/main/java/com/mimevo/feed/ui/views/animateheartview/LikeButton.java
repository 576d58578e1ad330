/*
 * An image view that keeps a liked flag and draws a filled or empty heart to match it. It listens
 * to its own clicks and flips the flag on each one.
 */
package com.mimevo.feed.ui.views.animateheartview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import product.clicklabs.jugnoo.white.R;

/**
 * Heart that shows whether the user liked an item; a click turns the like on or off.
 */
public class LikeButton extends AppCompatImageView implements View.OnClickListener {

    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view registers itself as its own click listener, so a caller's setOnClickListener
        // would replace the toggle.
        setOnClickListener(this);
        // It starts unliked with the empty heart drawn, so the image matches the flag from the
        // start.
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        // The flag and the drawable always change together here, so the image cannot drift from
        // isLiked().
        setImageResource(liked ? R.drawable.ic_heart_filled : R.drawable.ic_heart_empty);
    }

    public boolean isLiked() {
        return liked;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
    }
}
