/*
 * Binds one Booking to the seven-view car-rental history card. setBooking, or setVariable with id
 * 5, stores the booking, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock and, if either is set, derives the
 * title, date texts, status tint, price visibility and transition name, then writes them all.
 * statusText is a private field here because the parent class has no handle for it.
 */
package product.clicklabs.jugnoo.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.rentalrequest.Booking;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses;
import product.clicklabs.jugnoo.white.R;

public class ItemHistoryCarRentalBindingImpl extends ItemHistoryCarRentalBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Every view in this layout is reached through a binding tag, so no id map is needed and
     * mapBindings fills seven slots.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexMap = null;

    private final MaterialTextView statusText;
    private long dirtyFlags = -1L;

    public ItemHistoryCarRentalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndexMap));
    }

    private ItemHistoryCarRentalBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Slots map as 0 card, 1 vehicle image, 2 title, 3 price, 4 start time and 5 end time;
        // slot 6 is kept below as statusText.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5]);
        this.cardView.setTag(null);
        this.vehicleImage.setTag(null);
        this.statusText = (MaterialTextView) bindings[6];
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.startTimeText.setTag(null);
        this.endTimeText.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones to bit 2 and schedules the first bind, so the card is
        // filled even before a booking arrives.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Accepts only id 5, the booking; anything else returns false and is ignored.
        if (5 == variableId) {
            setBooking((Booking) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setBooking(@Nullable Booking booking) {
        this.booking = booking;
        synchronized (this) {
            // Set under the same lock executeBindings uses, so a bit set during a bind is either
            // picked up by that bind or left for the next one.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String _endDisplay = null;
        boolean showRed = false;
        String startTimeToDisplay = null;
        String transitionName = null;
        Booking booking = this.booking;
        Integer engagementStatus = null;
        int statusTextBackgroundColorValue = 0;
        Spannable priceTextValue = null;
        boolean carNameNull = false;
        String brand = null;
        String rideStatus = null;
        String startTimeDisplay = null;
        String vehicleImageUrl = null;
        int priceTextVisibility = 0;
        String endTimeToDisplay = null;
        String modelName = null;
        boolean ride_ended = false;
        Integer engagementID = null;
        String brandTemp = "";

        // Bit 1 (new booking) or bit 2 (invalidateAll) means every bound view is rewritten.
        long dirtyFlagsSet = dirtyFlags & 3L;
        if (dirtyFlagsSet != 0L) {
            // The RIDE_ENDED engagement status is looked up on every rebind; only a booking whose
            // status matches it shows its price.
            Integer rideEnded = P2PStatuses.EngagementStatus.RIDE_ENDED.getPEngagementStatus();
            if (booking != null) {
                // read booking.start_time
                startTimeToDisplay = booking.getStart_time();
                showRed = booking.shouldShowRedBackground();
                brand = booking.getBrand();
                rideStatus = booking.getStatusText();
                priceTextValue = booking.getPriceText();
                endTimeToDisplay = booking.getEnd_time();
                vehicleImageUrl = booking.getVehicle_image();
                engagementStatus = booking.getEngagement_status();
                engagementID = booking.getEngagement_id();
            }
            if ((dirtyFlagsSet & 3L) != 0) {
                if (showRed) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if (booking != null) {
                // read booking.getDateTimeToDisplay(startTimeToDisplay)
                startTimeDisplay = booking.getDateTimeToDisplay(startTimeToDisplay);
                // read booking.getDateTimeToDisplay(endTimeToDisplay)
                _endDisplay = booking.getDateTimeToDisplay(endTimeToDisplay);
            }
            // The tint resource follows shouldShowRedBackground: _F90C0C when it is true, and
            // _0DC462 otherwise, including when there is no booking.
            if (showRed) {
                statusTextBackgroundColorValue = getColorFromResource(this.statusText, R.color._F90C0C);
            } else {
                statusTextBackgroundColorValue = getColorFromResource(this.statusText, R.color._0DC462);
            }
            if (brand == null) {
                carNameNull = true;
            }
            if (engagementStatus == rideEnded) {
                ride_ended = true;
            }
            transitionName = this.cardView.getResources().getString(R.string.car_rental_history_item_transition_name, engagementID);
            if ((dirtyFlags & 3L) != 0) {
                if (carNameNull) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (ride_ended) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if (ride_ended) {
                priceTextVisibility = View.VISIBLE;
            } else {
                priceTextVisibility = View.GONE;
            }
        }

        // Bit 4 was set above only for a non-null brand; the title is then brand, a space and the
        // model name, so brand "A" with model "B" gives "A B".
        if ((dirtyFlags & 4L) != 0L) {
            if (booking != null) {
                modelName = booking.getModel_name();
            }
            brandTemp = brand + " ";
            brandTemp += modelName;
        }

        // A null brand forces an empty title, which is also brandTemp's starting value.
        if ((dirtyFlags & 3) != 0) {
            if (carNameNull) {
                brandTemp = "";
            }
        }
        if ((dirtyFlagsSet & 3L) != 0) {
            // Both calls need API 21, so earlier versions get no transition name and no status
            // tint; the texts, price visibility and image are set on every version.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.cardView.setTransitionName(transitionName);
                this.statusText.setBackgroundTintList(Converters.convertColorToColorStateList(statusTextBackgroundColorValue));
            }
            // Loads the vehicle_image URL with null and the ic_car_carrental drawable as the last
            // two arguments.
            BindingAdapters.loadImage(this.vehicleImage, vehicleImageUrl, null,
                    AppCompatResources.getDrawable(this.vehicleImage.getContext(), R.drawable.ic_car_carrental));

            TextViewBindingAdapter.setText(this.statusText, rideStatus);
            TextViewBindingAdapter.setText(this.priceText, priceTextValue);
            // VISIBLE only for a ride-ended booking; otherwise GONE, so the price leaves no gap.
            this.priceText.setVisibility(priceTextVisibility);
            TextViewBindingAdapter.setText(this.titleText, brandTemp);
            TextViewBindingAdapter.setText(this.startTimeText, startTimeDisplay);
            TextViewBindingAdapter.setText(this.endTimeText, _endDisplay);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit remains, until executeBindings clears the
            // bits.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // Nothing is observed field by field here, so this never requests a rebind.
        return false;
    }
}
