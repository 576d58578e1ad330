/*
 * Declares the eight view handles and the bookingRequest variable for the
 * item_history_host_rental_big layout, and inflates that layout into a binding. inflate fills in
 * DataBindingUtil's default component and delegates to inflateWithComponent, which passes the
 * layout id to ViewDataBinding.inflateInternal and returns the result as this type. Its views
 * match ItemHistoryCarRentalBigBinding one for one, but it binds a BookingRequest where that class
 * binds a Booking.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest;
import product.clicklabs.jugnoo.white.R;

public abstract class ItemHistoryHostRentalBigBinding extends ViewDataBinding {

    /**
     * Each handle is final and is set once in the constructor from the views the subclass passes
     * in.
     */
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ShapeableImageView vehicleImage;
    @NonNull
    public final ShapeableImageView fromToImage;
    @NonNull
    public final MaterialTextView priceText;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView startTimeText;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final MaterialTextView endTimeText;

    @Bindable
    protected BookingRequest bookingRequest;

    /**
     * Stores the eight views in their matching fields and passes localFieldCount to
     * ViewDataBinding unchanged.
     */
    protected ItemHistoryHostRentalBigBinding(Object bindingComponent, View root, int localFieldCount,
                                              MaterialCardView cardView,
                                              ShapeableImageView vehicleImage,
                                              ShapeableImageView fromToImage,
                                              MaterialTextView priceText,
                                              MaterialTextView titleText,
                                              MaterialTextView startTimeText,
                                              MaterialTextView statusText,
                                              MaterialTextView endTimeText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.vehicleImage = vehicleImage;
        this.fromToImage = fromToImage;
        this.priceText = priceText;
        this.titleText = titleText;
        this.startTimeText = startTimeText;
        this.statusText = statusText;
        this.endTimeText = endTimeText;
    }

    /**
     * Uses the default binding component, so callers do not have to supply one.
     */
    @NonNull
    public static ItemHistoryHostRentalBigBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true and a non-null container, the inflated root is added to container as
     * well as being returned in the binding.
     */
    @Deprecated
    @NonNull
    public static ItemHistoryHostRentalBigBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_host_rental_big, container, attachToRoot, bindingComponent);
    }

}
