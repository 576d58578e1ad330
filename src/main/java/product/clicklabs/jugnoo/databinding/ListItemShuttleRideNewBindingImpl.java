/*
 * Fills a shuttle ride history row from a HistoryResponse.Datum. setDatum stores the datum and
 * sets bit 0x1, and invalidateAll sets 0x2. Either bit leads to executeBindings, which takes the
 * flags, reads each displayed value from the datum and writes them into twelve text views. The
 * datum is not observed, so changes inside the same object appear only after setDatum or
 * invalidateAll runs again.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.white.R;

public class ListItemShuttleRideNewBindingImpl extends ListItemShuttleRideNewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven views with ids but no expressions take slots 13 to 23. Slot 0 is the root card and
     * slots 1 to 12 are the bound text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clShuttleRide, 13);
        sViewsWithIds.put(R.id.divider_date, 14);
        sViewsWithIds.put(R.id.vCirclePickupStop, 15);
        sViewsWithIds.put(R.id.vDotsStop, 16);
        sViewsWithIds.put(R.id.ivCircleDropStop, 17);
        sViewsWithIds.put(R.id.divider_details, 18);
        sViewsWithIds.put(R.id.tvNoOfSeatsImage, 19);
        sViewsWithIds.put(R.id.divider_address, 20);
        sViewsWithIds.put(R.id.imageViewDriver, 21);
        sViewsWithIds.put(R.id.divider_estimated_distance_fare, 22);
        sViewsWithIds.put(R.id.tvRideFare, 23);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemShuttleRideNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 24 slots, one for each view the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ListItemShuttleRideNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            );

        // The root CardView is not a field of the parent class. It is kept here only so its tag
        // can be cleared.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.pickupTimeText.setTag(null);
        this.pickupAddressText.setTag(null);
        this.dropAddressText.setTag(null);
        this.vehicleTypeText.setTag(null);
        this.paymentModeText.setTag(null);
        this.seatsText.setTag(null);
        this.rideCountText.setTag(null);
        this.driverNameText.setTag(null);
        this.rideStatusText.setTag(null);
        this.rideDateText.setTag(null);
        this.fareText.setTag(null);
        this.rideIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full invalidation rewrites every bound view.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 10 is the same id setDatum passes to notifyPropertyChanged. Any other id returns
        // false.
        if (10 == variableId) {
            setDatum((product.clicklabs.jugnoo.retrofit.model.HistoryResponse.Datum) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDatum(product.clicklabs.jugnoo.retrofit.model.HistoryResponse.Datum Datum) {
        this.mDatum = Datum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a setDatum during this pass
        // schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryResponse.Datum datum = mDatum;
        String datumDriverName = null;
        String datumRideId = null;
        String datumRideDate = null;
        String datumVehicleType = null;
        String datumFare = null;
        String datumRideStatus = null;
        String datumPaymentMode = null;
        String datumPickupTime = null;
        String datumDropAddress = null;
        String datumPickupAddress = null;
        String datumSeatsText = null;
        int datumRideCountRes = 0;

        // The mask 0x3 covers both flag bits, so any set bit rewrites all twelve texts at once.
        if ((dirtyFlags & 0x3L) != 0) {
            Integer datumSeats = null;
            Integer datumRideCount = null;
            // With a null datum all strings and both Integers stay null.
            if (datum != null) {
                datumDriverName = datum.getDriverName();
                // The engagement id is turned into text, for example 1234 becomes "1234".
                datumRideId = String.valueOf(datum.getEngagementId());
                datumRideDate = datum.getJourneyDateText();
                datumVehicleType = datum.getVehicleName();
                datumFare = datum.getAmountText();
                datumRideStatus = datum.getShuttleStatusText();
                datumPaymentMode = datum.getOtherPaymentModeText();
                datumSeats = datum.getNoOfTickets();
                datumPickupTime = datum.getPickupTimeText();
                datumDropAddress = datum.getDropAddress();
                datumPickupAddress = datum.getPickupAddress();
                datumRideCount = datum.getRideCountRes();
            }
            // The label is a fixed English prefix, not a resource string. For example, 2 tickets
            // give "Seats: 2".
            datumSeatsText = "Seats: " + datumSeats;
            // safeUnbox turns a null count into 0; 0 is never a valid resource id, so the row then
            // shows no ride count text.
            datumRideCountRes = safeUnbox(datumRideCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.pickupTimeText, datumPickupTime);
            TextViewBindingAdapter.setText(this.pickupAddressText, datumPickupAddress);
            TextViewBindingAdapter.setText(this.dropAddressText, datumDropAddress);
            TextViewBindingAdapter.setText(this.vehicleTypeText, datumVehicleType);
            TextViewBindingAdapter.setText(this.paymentModeText, datumPaymentMode);
            TextViewBindingAdapter.setText(this.seatsText, datumSeatsText);
            // the ride count is a string resource id
            if (datumRideCountRes != 0) {
                // setText(int) looks up the string resource at bind time, so the shown text
                // follows the device's current resources.
                this.rideCountText.setText(datumRideCountRes);
            } else {
                // Clears any text left from an earlier datum.
                TextViewBindingAdapter.setText(this.rideCountText, null);
            }
            TextViewBindingAdapter.setText(this.driverNameText, datumDriverName);
            TextViewBindingAdapter.setText(this.rideStatusText, datumRideStatus);
            TextViewBindingAdapter.setText(this.rideDateText, datumRideDate);
            TextViewBindingAdapter.setText(this.fareText, datumFare);
            TextViewBindingAdapter.setText(this.rideIdText, datumRideId);
        }
    }
    // dirty flags: 0x1L datum, 0x2L everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
