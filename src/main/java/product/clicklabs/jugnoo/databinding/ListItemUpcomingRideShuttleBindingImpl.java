/*
 * Fills the shuttle upcoming-ride card from one UpcomingRide. setRide stores the ride and sets bit
 * 0x1, and invalidateAll sets 0x2. Once either bit is set, executeBindings reads every getter and
 * writes eleven text views. There is no presenter, no click handling and no visibility rule, so
 * every view stays visible and only its text changes.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.white.R;

public class ListItemUpcomingRideShuttleBindingImpl extends ListItemUpcomingRideShuttleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 12 to 26 hold views found by id, slots 1 to 11 are the tagged text views, and slot
        // 0 is the root card, 27 slots in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider_date, 12);
        viewsWithIds.put(R.id.vCirclePickupStop, 13);
        viewsWithIds.put(R.id.vDotsStop, 14);
        viewsWithIds.put(R.id.ivCircleDropStop, 15);
        viewsWithIds.put(R.id.divider_details, 16);
        viewsWithIds.put(R.id.tvNoOfSeatsImage, 17);
        viewsWithIds.put(R.id.divider_address, 18);
        viewsWithIds.put(R.id.imageViewDriver, 19);
        viewsWithIds.put(R.id.imageViewDriverRating, 20);
        viewsWithIds.put(R.id.imageViewCall, 21);
        viewsWithIds.put(R.id.divider_estimated_distance_fare, 22);
        viewsWithIds.put(R.id.groupDriverDetails, 23);
        viewsWithIds.put(R.id.llbuttons, 24);
        viewsWithIds.put(R.id.tvModifyRide, 25);
        viewsWithIds.put(R.id.tvViewDetails, 26);
    }

    /**
     * Stays -1 until invalidateAll in the constructor sets it to 0x2.
     */
    private long dirtyFlags = -1;
    private final CardView rootCard;

    public ListItemUpcomingRideShuttleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includes, viewsWithIds));
    }

    private ListItemUpcomingRideShuttleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so nothing ever reaches onFieldChange with work to do.
        super(bindingComponent, root, 0
                , (View) bindings[18]
                , (View) bindings[12]
                , (View) bindings[16]
                , (View) bindings[22]
                , (Group) bindings[23]
                , (ImageView) bindings[21]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (AppCompatImageView) bindings[15]
                , (LinearLayout) bindings[24]
                , (TextView) bindings[10]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[25]
                , (AppCompatTextView) bindings[8]
                , (AppCompatImageView) bindings[17]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (TextView) bindings[26]
                , (View) bindings[13]
                , (AppCompatImageView) bindings[14]);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        // Clears the binding markers mapBindings used to locate the tagged views.
        this.rideTitleText.setTag(null);
        this.rideSubtitleText.setTag(null);
        this.driverNameText.setTag(null);
        this.pickupTimeText.setTag(null);
        this.vehicleModelText.setTag(null);
        this.seatsText.setTag(null);
        this.stopsText.setTag(null);
        this.pickupAddressText.setTag(null);
        this.dropAddressText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside executeBindings' mask 0x3, so a full invalidation rewrites every text
            // view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the ride variable id is accepted; any other id returns false.
        if (11 == variableId) {
            setRide((UpcomingRide) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRide(@Nullable UpcomingRide Ride) {
        this.ride = Ride;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the ride is not observed: changes inside an UpcomingRide reach the
        // views only when setRide or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so a setRide during this pass leaves its bit for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String rideTime = null;
        java.lang.String addressNoOfTickets = null;
        java.lang.String viewWithIdDatePickupTime = null;
        java.lang.String addressPickupTime = null;
        java.lang.String addressEstimatedFare = null;
        Integer addressNoOfStops = null;
        Integer addressNoOfTickets2 = null;
        String addressDropTime = null;
        String addressDate = null;
        java.lang.String addressName = null;
        UpcomingRide ride = this.ride;
        java.lang.String seatsLabel = null;
        java.lang.String stopsLabel = null;
        java.lang.String addressName2 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null ride all strings and both counts stay null, and setText then clears the
            // views.
            if (ride != null) {
                addressDropTime = ride.getDropTimeAmPm();
                addressName = ride.getPickupStopName();
                viewWithIdDatePickupTime = ride.getJourneyDateWithPickUpTime();
                rideTime = ride.getPickUpTimeAmPm();
                addressNoOfTickets2 = ride.getNoOfTickets();
                addressPickupTime = ride.getPickupStopFullAddress();
                addressDate = ride.getFormattedJourneyDate();
                addressNoOfTickets = ride.getDropStopName();
                addressName2 = ride.getDriverName();
                addressNoOfStops = ride.getNoOfStops();
                addressEstimatedFare = ride.getFormattedAmount();
            }
            // String concatenation turns a null Integer into the text null, so a missing count
            // shows "Seats: null", while a count of 3 shows "Seats: 3".
            seatsLabel = "Seats: " + addressNoOfTickets2;
            stopsLabel = "No. of Stops: " + addressNoOfStops;
        }

        // Views are filled in by the ride getters, not by their field names; for example
        // pickupTimeText shows ride.getDropTimeAmPm() and dropAddressText shows ride.getDropStopName().
        if ((dirtyFlags & 0x3L) != 0) {
            // rideTitleText gets the journey date with pickup time, rideSubtitleText the pickup
            // stop name and driverNameText the driver name.
            TextViewBindingAdapter.setText(this.rideTitleText, viewWithIdDatePickupTime);
            TextViewBindingAdapter.setText(this.rideSubtitleText, addressName);
            TextViewBindingAdapter.setText(this.driverNameText, addressName2);
            TextViewBindingAdapter.setText(this.pickupTimeText, addressDropTime);
            // vehicleModelText shows the formatted fare amount.
            TextViewBindingAdapter.setText(this.vehicleModelText, addressEstimatedFare);
            TextViewBindingAdapter.setText(this.seatsText, seatsLabel);
            TextViewBindingAdapter.setText(this.stopsText, stopsLabel);
            // pickupAddressText gets the full pickup stop address, dateText the formatted journey
            // date and timeText the pickup time with AM/PM.
            TextViewBindingAdapter.setText(this.pickupAddressText, addressPickupTime);
            TextViewBindingAdapter.setText(this.dropAddressText, addressNoOfTickets);
            TextViewBindingAdapter.setText(this.dateText, addressDate);
            TextViewBindingAdapter.setText(this.timeText, rideTime);
        }
    }

    /* flag mapping
        flag 0 (0x1L): ride
        flag 1 (0x2L): null
    flag mapping end*/
}
