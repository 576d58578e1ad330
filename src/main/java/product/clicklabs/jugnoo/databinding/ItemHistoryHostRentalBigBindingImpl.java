/*
 * Binds one BookingRequest into a card that shows a vehicle image, a brand-and-model title, start
 * and end times, a status label and a price. setBookingRequest stores the request, marks bit 0 of
 * mDirtyFlags and asks for a rebind. executeBindings later copies and clears the flags under the
 * object lock, reads each field of the request once, derives the display values and pushes them
 * into the views. The constructor calls invalidateAll, so the first pass binds every view even
 * when no request has been set; in that case the views receive nulls and empty strings. No
 * observable fields are watched, so a change made inside an already bound request appears only
 * after the setter or invalidateAll runs again.
 */
package product.clicklabs.jugnoo.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses;
import product.clicklabs.jugnoo.white.R;

public class ItemHistoryHostRentalBigBindingImpl extends ItemHistoryHostRentalBigBinding {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // ivFromTo has an id but no binding expression, so it is found by id and stored at index
        // 7, after the seven bound views at indices 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFromTo, 7);
    }

    // bit 0: bookingRequest changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Collects the eight views of the inflated layout into an array indexed as described above,
     * then hands that array to the private constructor.
     */
    public ItemHistoryHostRentalBigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHistoryHostRentalBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ShapeableImageView) bindings[1]
            , (ShapeableImageView) bindings[7]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[6]
            );
        // Clearing the tags that marked bound views during mapping leaves each view's tag free for
        // other code.
        this.cardView.setTag(null);
        this.vehicleImage.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.startTimeText.setTag(null);
        this.statusText.setTag(null);
        this.endTimeText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every view update below tests mask 0x3, and the
                // full-rebind bit alone already satisfies that mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter, means the views lag behind the bound
            // data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the booking request. Any other id returns false, so the caller knows
        // this layout has no such variable.
        if (5 == variableId) {
            setBookingRequest((BookingRequest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The request is stored before the dirty bit is set, so the pass that requestRebind schedules
     * reads the new value. notifyPropertyChanged(5) then tells observers of this binding that the
     * variable changed.
     */
    public void setBookingRequest(@Nullable BookingRequest BookingRequest) {
        this.bookingRequest = BookingRequest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs while the views
        // are being written sets fresh bits and triggers another pass, instead of having its bits
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookingRequest bookingRequest = this.bookingRequest;
        String bookingRequestStartTime = null;
        String bookingRequestStatusText = null;
        Spannable bookingRequestPriceText = null;
        String bookingRequestEndTime = null;
        String bookingRequestVehicleImage = null;
        int statusColor = 0;
        int priceVisibility = 0;
        String title = null;
        boolean startTimeNull = false;
        boolean endTimeNull = false;
        String startDateTime = null;
        String endDateTime = null;

        // Mask 0x3 covers a new booking request (bit 0) and a full rebind (bit 1). Either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {
                Integer rideEndedStatus = P2PStatuses.EngagementStatus.RIDE_ENDED.getPEngagementStatus();
                String bookingRequestModelName = null;
                boolean bookingRequestShouldShowRedBackground = false;
                String bookingRequestBrand = null;
                int bookingRequestEngagementStatus = 0;

                // With a null request every local keeps its default: null strings, false for the
                // background flag and 0 for the engagement status.
                if (bookingRequest != null) {
                    // read bookingRequest.modelName
                    bookingRequestModelName = bookingRequest.getModel_name();
                    // read bookingRequest.startTime
                    bookingRequestStartTime = bookingRequest.getStart_time();
                    // read bookingRequest.shouldShowRedBackground()
                    bookingRequestShouldShowRedBackground = bookingRequest.shouldShowRedBackground();
                    // read bookingRequest.statusText
                    bookingRequestStatusText = bookingRequest.getStatusText();
                    // read bookingRequest.Brand
                    bookingRequestBrand = bookingRequest.getBrand();
                    // read bookingRequest.priceText
                    bookingRequestPriceText = bookingRequest.getPriceText();
                    // read bookingRequest.endTime
                    bookingRequestEndTime = bookingRequest.getEnd_time();
                    // read bookingRequest.vehicleImage
                    bookingRequestVehicleImage = bookingRequest.getVehicle_image();
                    // read bookingRequest.engagementStatus
                    bookingRequestEngagementStatus = bookingRequest.getEngagement_status();
                }
            // Bits above 0x3 record which side of each condition was taken. Among them, only 0x4
            // (end time present) and 0x10 (start time present) are tested later, to decide whether
            // a date needs formatting.
            if((dirtyFlags & 0x3L) != 0) {
                if(bookingRequestShouldShowRedBackground) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // safeUnbox turns a null RIDE_ENDED code into 0 instead of throwing.
                int rideEndedStatusValue = safeUnbox(rideEndedStatus);
                startTimeNull = bookingRequestStartTime == null;
                // The color resource is chosen by shouldShowRedBackground, resolved against the
                // status view's context, and applied further down as that view's background tint.
                statusColor = bookingRequestShouldShowRedBackground ? getColorFromResource(this.statusText, R.color._F90C0C) : getColorFromResource(this.statusText, R.color._0DC462);
                String brandWithSpace = bookingRequestBrand + " ";
                endTimeNull = bookingRequestEndTime == null;
                boolean isRideEnded = bookingRequestEngagementStatus == rideEndedStatusValue;
            if((dirtyFlags & 0x3L) != 0) {
                if(startTimeNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(endTimeNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isRideEnded) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // The title joins brand and model with one space, so brand "Aa" and model "Bb"
                // give "Aa Bb". In the visibility below, 0 and 8 are View.VISIBLE and View.GONE,
                // so a hidden price takes up no layout space.
                title = brandWithSpace + bookingRequestModelName;
                // the price is only shown once the ride has ended
                priceVisibility = isRideEnded ? 0 : 8;
        }
        // The end time is formatted by the request's own getDateTimeToDisplay only when the time
        // is present and a request exists.
        if ((dirtyFlags & 0x4L) != 0 && bookingRequest != null) {
                endDateTime = bookingRequest.getDateTimeToDisplay(bookingRequestEndTime);
        }
        // The start time follows the same rule, keyed on bit 0x10.
        if ((dirtyFlags & 0x10L) != 0 && bookingRequest != null) {
                startDateTime = bookingRequest.getDateTimeToDisplay(bookingRequestStartTime);
        }

                // A missing start or end time is bound as an empty string.
                if((dirtyFlags & 0x3L) != 0) {
                    if (endTimeNull) {
                        endDateTime = "";
                    }
                    if (startTimeNull) {
                        startDateTime = "";
                    }
                }
                else {
                    startDateTime = null;
                    endDateTime = null;
                }
                // Every view write shares mask 0x3, so all views refresh together whenever the
                // request changes or a full rebind runs.
                if((dirtyFlags & 0x3L) != 0) {
                    // BindingAdapters.loadImage receives the vehicle image string, with null for
                    // its two remaining arguments.
                    BindingAdapters.loadImage(this.vehicleImage, bookingRequestVehicleImage, null, null);
                    TextViewBindingAdapter.setText(this.priceText, bookingRequestPriceText);
                    this.priceText.setVisibility(priceVisibility);
                    TextViewBindingAdapter.setText(this.titleText, title);
                    TextViewBindingAdapter.setText(this.startTimeText, startDateTime);
                    TextViewBindingAdapter.setText(this.statusText, bookingRequestStatusText);
                    TextViewBindingAdapter.setText(this.endTimeText, endDateTime);
                // setBackgroundTintList exists only from API level 21, so on older devices the
                // status label keeps the tint set in the layout.
                if(getBuildSdkInt() >= 21) {
                    this.statusText.setBackgroundTintList(Converters.convertColorToColorStateList(statusColor));
                }
                }
    }
}
