/*
 * Abstract binding for a vehicle list card. It exposes text views for title, region, distance,
 * fuel, fare, rating, seats and transmission. It also exposes an image ViewPager2 with its circle
 * page indicator, and holds the vehicle item that the implementing class binds from. The
 * constructor only stores the views it is given; the implementing class chooses the slot for each,
 * so its casts must follow this parameter order.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem;

public abstract class ItemCarsListBinding extends ViewDataBinding {
    /**
     * Shown only when the vehicle has more than one image; it is also passed along when the
     * pager's adapter is set.
     */
    public final me.relex.circleindicator.CircleIndicator3 pageIndicator;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView regionText;
    public final com.google.android.material.textview.MaterialTextView distanceText;
    public final com.google.android.material.textview.MaterialTextView fuelText;
    public final com.google.android.material.textview.MaterialTextView fareText;
    public final com.google.android.material.textview.MaterialTextView ratingText;
    public final com.google.android.material.textview.MaterialTextView seatsText;
    public final com.google.android.material.textview.MaterialTextView transmissionText;
    /**
     * Receives the vehicle's own images adapter rather than one built in the binding.
     */
    public final androidx.viewpager2.widget.ViewPager2 imagesPager;

    /**
     * Protected so the implementing class can read it on bind and on click; it may be null.
     */
    protected VehicleListItem mVehicle;

    /**
     * Views arrive by position, so adding a view means changing this signature and the casts in
     * the subclass together.
     */
    protected ItemCarsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.relex.circleindicator.CircleIndicator3 pageIndicator
        , com.google.android.material.textview.MaterialTextView titleText
        , com.google.android.material.textview.MaterialTextView regionText
        , com.google.android.material.textview.MaterialTextView distanceText
        , com.google.android.material.textview.MaterialTextView fuelText
        , com.google.android.material.textview.MaterialTextView fareText
        , com.google.android.material.textview.MaterialTextView ratingText
        , com.google.android.material.textview.MaterialTextView seatsText
        , com.google.android.material.textview.MaterialTextView transmissionText
        , androidx.viewpager2.widget.ViewPager2 imagesPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.regionText = regionText;
        this.distanceText = distanceText;
        this.fuelText = fuelText;
        this.fareText = fareText;
        this.ratingText = ratingText;
        this.seatsText = seatsText;
        this.transmissionText = transmissionText;
        this.imagesPager = imagesPager;
    }
}
