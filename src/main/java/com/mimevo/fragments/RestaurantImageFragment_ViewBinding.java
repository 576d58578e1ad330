/*
 * Binds the views of a RestaurantImageFragment's layout to that fragment's fields and later clears
 * them. The constructor looks up each view by id inside the given source view and assigns it to
 * the matching field. unbind nulls those same fields and drops the target, so it can succeed only
 * once.
 */
package com.mimevo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class RestaurantImageFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here means the bindings are
     * already cleared.
     */
    private RestaurantImageFragment target;

    public RestaurantImageFragment_ViewBinding(RestaurantImageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.iv_rest_collapse_image, "field 'backgroundImageView'", ImageView.class);
        target.tvRestTitle = Utils.findRequiredViewAsType(source, R.id.tv_rest_title,"field 'tvRestTitle'", TextView.class);
        target.tvCollapRestaurantRating = Utils.findRequiredViewAsType(source, R.id.tvCollapRestaurantRating,"field 'tvCollapRestaurantRating'", TextView.class);
        target.llCollapRatingStars = Utils.findRequiredViewAsType(source, R.id.llCollapRatingStars,"field 'llCollapRatingStars'", LinearLayout.class);
        target.tvCollapRestaurantDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvCollapRestaurantDeliveryTime,"field 'tvCollapRestaurantDeliveryTime'", TextView.class);
        target.layoutRestDetails = Utils.findRequiredViewAsType(source,R.id.layout_rest_details,"field 'layoutRestDetails'",RelativeLayout.class);
        target.ivRestOriginalImage = Utils.findRequiredViewAsType(source,R.id.iv_rest_original_image,"field 'ivRestOriginalImage'",ImageView.class);
        target.llCollapseRating = Utils.findRequiredViewAsType(source,R.id.llCollapseRating,"field 'llCollapseRating'",LinearLayout.class);
        target.tvFeedHyperLink = Utils.findRequiredViewAsType(source,R.id.tvFeedHyperLink,"field 'tvFeedHyperLink'",TextView.class);
        // Looked up without a class check, so any View type satisfies this field.
        target.shadowView = Utils.findRequiredView(source,R.id.shadow_view,"field 'shadowView'");

    }

    @Override
    public void unbind() {
        RestaurantImageFragment target = this.target;
        // A second unbind finds the target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so later calls hit the check
        // above.
        this.target = null;

        target.backgroundImageView = null;
        target.tvRestTitle = null;
        target.tvCollapRestaurantRating = null;
        target.llCollapRatingStars = null;
        target.tvCollapRestaurantDeliveryTime = null;
        target.layoutRestDetails = null;
        target.ivRestOriginalImage = null;
        target.llCollapseRating = null;
        target.tvFeedHyperLink = null;
        target.shadowView = null;
    }
}
