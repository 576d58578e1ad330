/*
 * Declares the six view handles and the booking variable for the item_history_car_rental layout,
 * and inflates that layout. inflate supplies DataBindingUtil's default component and hands off to
 * inflateWithComponent, which asks ViewDataBinding.inflateInternal for the binding of that layout
 * id. Unlike ItemHistoryCarRentalBigBinding, this class has no public statusText or fromToImage
 * handle.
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

public abstract class ItemHistoryCarRentalBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ShapeableImageView vehicleImage;
    @NonNull
    public final MaterialTextView priceText;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView startTimeText;
    @NonNull
    public final MaterialTextView endTimeText;

    @Bindable
    protected Booking booking;

    /**
     * Stores each view passed in its final public field and hands localFieldCount to
     * ViewDataBinding unchanged.
     */
    protected ItemHistoryCarRentalBinding(Object bindingComponent, View root, int localFieldCount,
                                          MaterialCardView cardView,
                                          ShapeableImageView vehicleImage,
                                          MaterialTextView priceText,
                                          MaterialTextView titleText,
                                          MaterialTextView startTimeText,
                                          MaterialTextView endTimeText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.vehicleImage = vehicleImage;
        this.priceText = priceText;
        this.titleText = titleText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
    }

    /**
     * Entry point that uses the default binding component, so callers need not pass one.
     */
    @NonNull
    public static ItemHistoryCarRentalBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            boolean attachToRoot) {
        return inflateWithComponent(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.item_history_car_rental; with attachToRoot true and a non-null container,
     * the root is also added to that container.
     */
    @Deprecated
    @NonNull
    public static ItemHistoryCarRentalBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_car_rental, container, attachToRoot, bindingComponent);
    }

}
