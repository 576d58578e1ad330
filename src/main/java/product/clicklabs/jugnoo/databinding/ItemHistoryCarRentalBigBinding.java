/*
 * Declares the view handles and the booking variable for the item_history_car_rental_big layout,
 * and inflates that layout into a binding. inflate supplies DataBindingUtil's default component
 * and delegates to inflateWithComponent, which passes the layout id to
 * ViewDataBinding.inflateInternal and returns the result as this type.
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

import product.clicklabs.jugnoo.carrental.models.rentalrequest.Booking;
import product.clicklabs.jugnoo.white.R;

public abstract class ItemHistoryCarRentalBigBinding extends ViewDataBinding {

    /**
     * Each handle is final and is assigned once in the constructor, from the views the subclass
     * passes in.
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
    protected Booking booking;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored in the
     * public field of the same role.
     */
    protected ItemHistoryCarRentalBigBinding(Object bindingComponent, View root, int localFieldCount,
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
     * Uses the default binding component, so callers do not need to supply one.
     */
    @NonNull
    public static ItemHistoryCarRentalBigBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Follows LayoutInflater's rule for attachToRoot: when it is true and container is non-null,
     * the inflated root is also added to container.
     */
    @Deprecated
    @NonNull
    public static ItemHistoryCarRentalBigBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_car_rental_big, container, attachToRoot, bindingComponent);
    }

}
