/*
 * Binds the reserve-spot fragment's views. The constructor looks up each required view in the
 * given root, casts it to its widget type and stores it in the fragment's field, and gives the
 * reserve button a debounced click handler. unbind() undoes this once by clearing the fields and
 * the listener; a second call throws.
 */
package com.mimevo.feed.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class FeedReserveSpotFragment_ViewBinding implements Unbinder {
    private FeedReserveSpotFragment target;

    /**
     * Kept only so unbind() can detach the click listener from the same view it was set on.
     */
    private View reserveSpotButtonView;

    public FeedReserveSpotFragment_ViewBinding(final FeedReserveSpotFragment target, View source) {
        this.target = target;

        View view;
        target.layoutMeterFeedUsers = Utils.findRequiredViewAsType(source, R.id.layout_meter_feed_users, "field 'layoutMeterFeedUsers'", LinearLayout.class);
        target.tvPlaceholderFeedIntroudction = Utils.findRequiredViewAsType(source, R.id.tv_placeholder_feed_introudction, "field 'tvPlaceholderFeedIntroudction'", TextView.class);
        // Fetched as a plain View first because it is both stored as a field and given a listener;
        // the description names both uses in the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_reserve_spot, "field 'btnReserveSpot' and method 'onReserveSpotClick'");
        target.btnReserveSpot = Utils.castView(view, R.id.btn_reserve_spot, "field 'btnReserveSpot'", Button.class);
        reserveSpotButtonView = view;
        // Butter Knife's debouncing listener ignores a click that arrives right after an accepted
        // one, so a quick double tap calls onReserveSpotClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReserveSpotClick();
            }
        });

        target.tvRankDescription = Utils.findRequiredViewAsType(source, R.id.tv_rank_description, "field 'tvRankDescription'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        // No type is requested here, so vSpacing stays a plain View.
        target.vSpacing = Utils.findRequiredView(source, R.id.vSpacing, "field 'vSpacing'");
        target.rlCreateHandle = Utils.findRequiredViewAsType(source, R.id.rlCreateHandle, "field 'rlCreateHandle'", RelativeLayout.class);
        target.etCreateHandle = Utils.findRequiredViewAsType(source, R.id.etCreateHandle, "field 'etCreateHandle'", EditText.class);
        target.bSubmit = Utils.findRequiredViewAsType(source, R.id.bSubmit, "field 'bSubmit'", Button.class);

    }

    @Override
    public void unbind() {
        FeedReserveSpotFragment target = this.target;
        // The target is cleared before the fields, so a repeated unbind hits this check instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutMeterFeedUsers = null;
        target.tvPlaceholderFeedIntroudction = null;
        target.btnReserveSpot = null;
        target.tvRankDescription = null;
        target.ivBg = null;
        target.vSpacing = null;
        target.rlCreateHandle = null;
        target.etCreateHandle = null;
        target.bSubmit = null;

        // Removing the listener stops the button from keeping a reference to the anonymous class
        // that points at the fragment.
        reserveSpotButtonView.setOnClickListener(null);
        reserveSpotButtonView = null;

    }
}
