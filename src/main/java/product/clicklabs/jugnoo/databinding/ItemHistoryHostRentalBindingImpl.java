/*
 * Binds one BookingRequest into a history card: vehicle image, brand-and-model title, formatted
 * start and end times, a tinted status label and a price. setBookingRequest stores the request,
 * sets bit 0 of mDirtyFlags and requests a rebind. executeBindings then copies and clears the
 * flags under the lock, reads the request once, derives the display values and writes all seven
 * views together. The constructor triggers a full first pass through invalidateAll. Changes made
 * inside a request that is already bound show only after the setter is called again.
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

public class ItemHistoryHostRentalBindingImpl extends ItemHistoryHostRentalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view in this layout is reached through binding tags, so no id lookup table is
        // needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final MaterialTextView statusText;

    // bit 0: bookingRequest changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public ItemHistoryHostRentalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the seven tagged views into an array indexed by their binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHistoryHostRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (ShapeableImageView) bindings[1]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[5]
            );
        // Tags are cleared once mapping is done, leaving them free for other code.
        this.cardView.setTag(null);
        this.vehicleImage.setTag(null);
        // The superclass does not expose the status label, so this class keeps it in its own
        // field, taken from slot 6.
        this.statusText = (MaterialTextView) bindings[6];
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.startTimeText.setTag(null);
        this.endTimeText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit, so every view is written even before
        // a request is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit alone passes every 0x3 test in executeBindings, so earlier
                // bits need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5, the booking request, is accepted; other ids return false.
        if (5 == variableId) {
            setBookingRequest((BookingRequest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so the scheduled pass sees the new
     * request.
     */
    public void setBookingRequest(@Nullable BookingRequest BookingRequest) {
        this.mBookingRequest = BookingRequest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags atomically means a setter that runs during this pass sets
        // new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookingRequest bookingRequest = mBookingRequest;
        int statusTextAndroidColor = 0;
        String bookingRequestStartTime = null;
        String bookingRequestStatusText = null;
        Spannable bookingRequestPriceText = null;
        String bookingRequestEndTime = null;
        String title = null;
        // Despite its name, this holds the price view's visibility: 0 (View.VISIBLE) or 8
        // (View.GONE).
        int isRideEnded = 0;
        String bookingRequestVehicleImage = null;
        // dateTime receives the formatted start time and dateTime1 the formatted end time.
        String dateTime = null;
        String dateTime1 = null;
        boolean startTimeNull = false;
        boolean endTimeNull = false;

        // A changed request (bit 0) or a full rebind (bit 1) recomputes every derived value.
        if ((dirtyFlags & 0x3L) != 0) {
            Integer rideEndedStatus = P2PStatuses.EngagementStatus.RIDE_ENDED.getPEngagementStatus();
            String bookingRequestModelName = null;
            boolean bookingRequestShouldShowRedBackground = false;
            String bookingRequestBrand = null;
            int bookingRequestEngagementStatus = 0;

            // A null request leaves nulls, false and 0 in the locals, and these flow straight into
            // the views.
            if (bookingRequest != null) {
                // read bookingRequest.modelName
                bookingRequestModelName = bookingRequest.getModel_name();
                // read bookingRequest.startTime
                bookingRequestStartTime = bookingRequest.getStart_time();
                // read bookingRequest.shouldShowRedBackground()
                bookingRequestShouldShowRedBackground = bookingRequest.shouldShowRedBackground();
                // read bookingRequest.Brand
                bookingRequestBrand = bookingRequest.getBrand();
                // read bookingRequest.statusText
                bookingRequestStatusText = bookingRequest.getStatusText();
                // read bookingRequest.priceText
                bookingRequestPriceText = bookingRequest.getPriceText();
                // read bookingRequest.endTime
                bookingRequestEndTime = bookingRequest.getEnd_time();
                // read bookingRequest.vehicleImage
                bookingRequestVehicleImage = bookingRequest.getVehicle_image();
                // read bookingRequest.engagementStatus
                bookingRequestEngagementStatus = bookingRequest.getEngagement_status();
            }
            // Of the branch bits recorded here and below, only 0x4 and 0x10 are read later, to
            // decide whether the end or start time is formatted.
            if((dirtyFlags & 0x3L) != 0) {
                if(bookingRequestShouldShowRedBackground) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // A null RIDE_ENDED code unboxes to 0.
            int rideEndedStatusValue = safeUnbox(rideEndedStatus);
            startTimeNull = bookingRequestStartTime == null;
            // The tint is resolved from the status view's context and chosen by
            // shouldShowRedBackground.
            statusTextAndroidColor = bookingRequestShouldShowRedBackground ? getColorFromResource(this.statusText, R.color._F90C0C) : getColorFromResource(this.statusText, R.color._0DC462);
            String brandWithSpace = bookingRequestBrand + " ";
            endTimeNull = bookingRequestEndTime == null;
            boolean rideEnded = bookingRequestEngagementStatus == rideEndedStatusValue;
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
                if(rideEnded) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // Brand "Aa" and model "Bb" produce the title "Aa Bb".
            title = brandWithSpace + bookingRequestModelName;
            // the price is only shown once the ride has ended
            isRideEnded = rideEnded ? 0 : 8;
        }
        // The end time is formatted only when it is present and a request exists.
        if ((dirtyFlags & 0x4L) != 0 && bookingRequest != null) {
            dateTime1 = bookingRequest.getDateTimeToDisplay(bookingRequestEndTime);
        }
        // The start time is handled the same way, keyed on bit 0x10.
        if ((dirtyFlags & 0x10L) != 0 && bookingRequest != null) {
            dateTime = bookingRequest.getDateTimeToDisplay(bookingRequestStartTime);
        }

                // An absent start or end time is shown as an empty string.
                if((dirtyFlags & 0x3L) != 0) {
                    if (endTimeNull) {
                        dateTime1 = "";
                    }
                    if (startTimeNull) {
                        dateTime = "";
                    }
                }
                else {
                    dateTime = null;
                    dateTime1 = null;
                }
                // All views share mask 0x3, so they are always refreshed together.
                if((dirtyFlags & 0x3L) != 0) {
                    // The image string goes to BindingAdapters.loadImage, with null for its two
                    // remaining arguments.
                    BindingAdapters.loadImage(this.vehicleImage, bookingRequestVehicleImage, null, null);
                    TextViewBindingAdapter.setText(this.statusText, bookingRequestStatusText);
                    TextViewBindingAdapter.setText(this.priceText, bookingRequestPriceText);
                    this.priceText.setVisibility(isRideEnded);
                    TextViewBindingAdapter.setText(this.titleText, title);
                    TextViewBindingAdapter.setText(this.startTimeText, dateTime);
                    TextViewBindingAdapter.setText(this.endTimeText, dateTime1);
                // Background tint lists need API level 21 or later, so older devices keep the
                // layout's own tint.
                if(getBuildSdkInt() >= 21) {
                    this.statusText.setBackgroundTintList(Converters.convertColorToColorStateList(statusTextAndroidColor));
                }
                }
    }
}
