/*
 * Fills the shuttle ride card from a HistoryResponse.Datum. executeBindings reads twelve values,
 * builds three labelled strings from some of them, and writes the results into twelve text views
 * without touching visibility. setDatum and invalidateAll only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock, and runs the full
 * update when bit 0x1 or 0x2 is present.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.white.R;

public class ItemShuttleUpcomingRidesBindingImpl extends ItemShuttleUpcomingRidesBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 13 to 28 for views that are only held as fields; slots 1 to 12 are the
     * views that receive text.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivNotificationHandling, 13);
        sViewsWithIds.put(R.id.divider_date, 14);
        sViewsWithIds.put(R.id.vCirclePickupStop, 15);
        sViewsWithIds.put(R.id.vDotsStop, 16);
        sViewsWithIds.put(R.id.ivCircleDropStop, 17);
        sViewsWithIds.put(R.id.divider_details, 18);
        sViewsWithIds.put(R.id.tvNoOfSeatsImage, 19);
        sViewsWithIds.put(R.id.divider_address, 20);
        sViewsWithIds.put(R.id.imageViewDriver, 21);
        sViewsWithIds.put(R.id.imageViewDriverRating, 22);
        sViewsWithIds.put(R.id.imageViewCall, 23);
        sViewsWithIds.put(R.id.divider_estimated_distance_fare, 24);
        sViewsWithIds.put(R.id.groupDriverDetails, 25);
        sViewsWithIds.put(R.id.llbuttons, 26);
        sViewsWithIds.put(R.id.tvModifyRide, 27);
        sViewsWithIds.put(R.id.tvViewDetails, 28);
    }

    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * All bits are set at first, so hasPendingBindings is true until the first pass. invalidateAll
     * in the constructor then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemShuttleUpcomingRidesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 29 slots: the root card, twelve bound text views and sixteen id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ItemShuttleUpcomingRidesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot goes to the superclass parameter at the same position, so this list must
        // stay in that constructor's order.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[24]
                , (androidx.constraintlayout.widget.Group) bindings[25]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[28]
                , (android.view.View) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvDriverName.setTag(null);
        this.tvFareLabel.setTag(null);
        this.tvFareValue.setTag(null);
        this.tvPickupAddress.setTag(null);
        this.tvRideNumber.setTag(null);
        this.tvRideStatus.setTag(null);
        this.tvSeats.setTag(null);
        this.tvStops.setTag(null);
        this.tvTime.setTag(null);
        this.tvTripId.setTag(null);
        this.tvVehicleType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping a pending 0x1. Nothing is lost, because
            // executeBindings treats 0x1 and 0x2 the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setDatum during the pass mark new
        // work instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryResponse.Datum datum = mDatum;
        String datumTripDate = null;
        Integer datumNoOfTickets = null;
        String datumServiceType = null;
        String datumFareAmountStr = null;
        String datumDropAddress = null;
        Integer datumBookingId = null;
        String datumEngagementDate = null;
        String datumNoOfStops = null;
        String datumDriverRating = null;
        String datumRideStatus = null;
        String datumDriverDisplayName = null;
        String datumEndTime = null;
        String seatsText = null;
        String bookingIdText = null;
        String stopsText = null;

        // A null datum leaves all twelve values null, but the three labelled strings are still
        // built.
        if ((dirtyFlags & 0x3L) != 0) {
            if (datum != null) {
                datumTripDate = datum.getJourneyDateText();
                datumNoOfTickets = datum.getNoOfTickets();
                datumServiceType = datum.getVehicleName();
                datumFareAmountStr = datum.getAmountText();
                datumDropAddress = datum.getDropAddress();
                datumBookingId = datum.getBookingId();
                datumEngagementDate = datum.getDate();
                datumNoOfStops = datum.getNoOfStopsText();
                datumDriverRating = datum.getDriverRatingText();
                datumRideStatus = datum.getShuttleStatusText();
                datumDriverDisplayName = datum.getDriverName();
                datumEndTime = datum.getEndTime();
            }
            // String concatenation turns null into the text null. A null datum gives "Seats:
            // null", "#null" and "No. of Stops: null". Three tickets and booking id 1024 give
            // "Seats: 3" and "#1024".
            seatsText = ("Seats: ") + (datumNoOfTickets);
            bookingIdText = ("#") + (datumBookingId);
            stopsText = ("No. of Stops: ") + (datumNoOfStops);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Values pair with views exactly as written here: tvFareLabel gets the drop address,
            // tvPickupAddress the driver rating text, tvTripId the date and tvTime the end time.
            TextViewBindingAdapter.setText(this.tvDate, datumTripDate);
            TextViewBindingAdapter.setText(this.tvDriverName, datumDriverDisplayName);
            TextViewBindingAdapter.setText(this.tvFareLabel, datumDropAddress);
            TextViewBindingAdapter.setText(this.tvFareValue, datumFareAmountStr);
            TextViewBindingAdapter.setText(this.tvPickupAddress, datumDriverRating);
            TextViewBindingAdapter.setText(this.tvRideNumber, bookingIdText);
            TextViewBindingAdapter.setText(this.tvRideStatus, datumRideStatus);
            TextViewBindingAdapter.setText(this.tvSeats, seatsText);
            TextViewBindingAdapter.setText(this.tvStops, stopsText);
            TextViewBindingAdapter.setText(this.tvTime, datumEndTime);
            TextViewBindingAdapter.setText(this.tvTripId, datumEngagementDate);
            TextViewBindingAdapter.setText(this.tvVehicleType, datumServiceType);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and its value is cast to HistoryResponse.Datum. Any
        // other id returns false.
        if (11 == variableId) {
            setDatum((HistoryResponse.Datum) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    public void setDatum(HistoryResponse.Datum Datum) {
        // The datum is stored before bit 0x1 is set, and requestRebind then schedules
        // executeBindings.
        this.mDatum = Datum;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
