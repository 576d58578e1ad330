/*
 * Holds typed references to the views of a rental booking-request card and the BookingRequest
 * shown in it, and inflates that card's layout. Both inflate methods end at inflateInternal with
 * item_rental_request_host; the three-argument form supplies DataBindingUtil's default component.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest;
import product.clicklabs.jugnoo.white.R;

public abstract class ItemRentalRequestHostBinding extends ViewDataBinding {

    public final MaterialCardView rootCard;

    public final ShapeableImageView ivBackground;

    public final ShapeableImageView vehicleImage;

    public final MaterialTextView statusText;

    public final MaterialTextView vehicleBrandModel;

    public final MaterialTextView endTimeText;

    public final MaterialTextView startTimeText;

    /**
     * Read when views are bound and again at click time by the concrete binding below.
     */
    protected BookingRequest bookingRequest;

    /**
     * Only stores the view references passed in; ivBackground is kept here but the concrete
     * binding never writes data into it.
     */
    protected ItemRentalRequestHostBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView rootCard, ShapeableImageView ivBackground, ShapeableImageView vehicleImage, MaterialTextView statusText, MaterialTextView vehicleBrandModel, MaterialTextView endTimeText, MaterialTextView startTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
        this.ivBackground = ivBackground;
        this.vehicleImage = vehicleImage;
        this.statusText = statusText;
        this.vehicleBrandModel = vehicleBrandModel;
        this.endTimeText = endTimeText;
        this.startTimeText = startTimeText;
    }

    /**
     * Saves callers from passing a binding component by using the default one.
     */
    public static ItemRentalRequestHostBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRentalRequestHostBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object dataBindingComponent) {
        // attachToParent decides whether the inflated card is added to viewGroup, as with
        // LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_rental_request_host, viewGroup, attachToParent, dataBindingComponent);
    }
}
