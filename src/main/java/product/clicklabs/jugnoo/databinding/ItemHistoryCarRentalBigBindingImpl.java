/*
 * Turns one Booking into the big car-rental history card: title, start and end times, status text,
 * price and vehicle image. setBooking, or setVariable with id 5, stores the booking, sets dirty
 * bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings takes and clears
 * the bits under the lock, reads the booking, computes the texts, status tint, price visibility
 * and transition name, and then writes them to the views.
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

public class ItemHistoryCarRentalBigBindingImpl extends ItemHistoryCarRentalBigBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * fromToImage has no binding expression, so it is found by its ivFromTo id and placed in slot
     * 7 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.ivFromTo, 7);
    }

    private long dirtyFlags = -1L;

    public ItemHistoryCarRentalBigBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexMap));
    }

    private ItemHistoryCarRentalBigBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Slot order is 0 card, 1 vehicle image, 2 status, 3 title, 4 price, 5 start time, 6 end
        // time and 7 fromToImage; the parent takes them in its own argument order.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[7], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[5], (MaterialTextView) bindings[2], (MaterialTextView) bindings[6]);
        // fromToImage is the only view whose tag is left alone, because it was found by id and not
        // by a binding tag.
        this.cardView.setTag(null);
        this.vehicleImage.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.startTimeText.setTag(null);
        this.statusText.setTag(null);
        this.endTimeText.setTag(null);
        setRootTag(root);
        // The flags start as all ones; invalidateAll narrows them to bit 2 and schedules the first
        // bind.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Accepts only id 5, the booking variable; any other id returns false.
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
        int statusTextBackgroundColorValue = 0;
        Spannable priceTextValue = null;
        String startTimeDisplay = null;
        String rideStatus = null;
        int priceTextVisibility = 0;
        Booking booking = this.booking;
        Integer engagementStatus = null;
        String startTimeToDisplay = null;
        String transitionName = null;
        String modelName = null;
        String brand = null;
        Integer engagementID = null;
        boolean showRed = false;

        String vehicleImageUrl = null;
        String endTimeToDisplay = null;
        boolean carNameNull = false;
        boolean ride_ended = false;

        long dirtyFlagsSet = dirtyFlags & 3L;
        if (dirtyFlagsSet != 0L) {
            // Looked up on every rebind and compared with the booking's engagement status to
            // decide whether the price is shown.
            Integer rideEnded = P2PStatuses.EngagementStatus.RIDE_ENDED.getPEngagementStatus();

            // With a null booking every value keeps its default: the texts are null and showRed is
            // false.
            if (booking != null) {
                // read booking.start_time
                startTimeToDisplay = booking.getStart_time();
                showRed = booking.shouldShowRedBackground();
                rideStatus = booking.getStatusText();
                brand = booking.getBrand();
                priceTextValue = booking.getPriceText();
                endTimeToDisplay = booking.getEnd_time();
                vehicleImageUrl = booking.getVehicle_image();
                engagementStatus = booking.getEngagement_status();
                engagementID = booking.getEngagement_id();
            }
            if ((dirtyFlagsSet & 3L) != 0) {
                if (showRed) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if (booking != null) {
                // read booking.getDateTimeToDisplay(startTimeToDisplay)
                startTimeDisplay = booking.getDateTimeToDisplay(startTimeToDisplay);
                // read booking.getDateTimeToDisplay(endTimeToDisplay)
                _endDisplay = booking.getDateTimeToDisplay(endTimeToDisplay);
            }

            // The colour is read through the statusText view's resources: _F90C0C when showRed is
            // true, otherwise _0DC462.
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
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // The price is shown only when the engagement status matches RIDE_ENDED; for any other
            // status it is GONE and takes no space.
            if (ride_ended) {
                priceTextVisibility = View.VISIBLE;
            } else {
                priceTextVisibility = View.GONE;
            }
        }

        String brandTemp = "";
        // Bit 4 is set above only when a brand exists; the title then becomes brand, a space and
        // the model name, so brand "A" with model "B" gives "A B".
        if ((dirtyFlags & 4L) != 0L) {
            if (booking != null) {
                modelName = booking.getModel_name();
            }
            brandTemp = brand + " ";
            brandTemp += modelName;
        }

        // A null brand forces an empty title, so a model name is never shown on its own.
        if ((dirtyFlags & 3) != 0) {
            if (carNameNull) {
                brandTemp = "";
            }
        }
        if ((dirtyFlagsSet & 3L) != 0) {
            // setTransitionName and setBackgroundTintList need API 21, so older versions skip both
            // the transition name and the status tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.cardView.setTransitionName(transitionName);
                this.statusText.setBackgroundTintList(Converters.convertColorToColorStateList(statusTextBackgroundColorValue));
            }
            // Loads the booking's vehicle_image URL into vehicleImage, passing null and the
            // ic_car_carrental drawable as the last two arguments.
            BindingAdapters.loadImage(this.vehicleImage, vehicleImageUrl, null,
                    AppCompatResources.getDrawable(this.vehicleImage.getContext(), R.drawable.ic_car_carrental));

            TextViewBindingAdapter.setText(this.priceText, priceTextValue);
            this.priceText.setVisibility(priceTextVisibility);
            TextViewBindingAdapter.setText(this.titleText, brandTemp);
            TextViewBindingAdapter.setText(this.startTimeText, startTimeDisplay);
            TextViewBindingAdapter.setText(this.statusText, rideStatus);
            TextViewBindingAdapter.setText(this.endTimeText, _endDisplay);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, from construction until executeBindings clears the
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
        // No observable fields are tracked (the local field count is 0), so only setBooking and
        // invalidateAll can trigger a rebind.
        return false;
    }
}
