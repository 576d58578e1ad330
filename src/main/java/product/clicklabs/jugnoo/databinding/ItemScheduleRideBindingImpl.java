/*
 * Binds one HistoryResponse.Datum to a CardView row. executeBindings reads several strings and a
 * scheduled flag from the datum, turns each string's emptiness into a visibility, and writes text
 * and visibility into the views the superclass holds. setDatum and invalidateAll only set bits in
 * mDirtyFlags and request a rebind; the views change later, when executeBindings takes and clears
 * those bits under the object lock. Bit 0x1 marks a new datum and bit 0x2 a full invalidate, and
 * either one runs the same complete update.
 */
package product.clicklabs.jugnoo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.white.R;

public class ItemScheduleRideBindingImpl extends ItemScheduleRideBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 15 to 31 for views that are only held as fields. Slots 1 to 14 hold
     * the views that receive values, and slot 0 holds the root card.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_date, 15);
        sViewsWithIds.put(R.id.tv_vehicle_type_text, 16);
        sViewsWithIds.put(R.id.divider_details, 17);
        sViewsWithIds.put(R.id.tv_date_pickup_time_text, 18);
        sViewsWithIds.put(R.id.divider_time, 19);
        sViewsWithIds.put(R.id.tv_date_return_time_text, 20);
        sViewsWithIds.put(R.id.divider_address, 21);
        sViewsWithIds.put(R.id.tvMultipleStops, 22);
        sViewsWithIds.put(R.id.divider_estimated_distance_fare, 23);
        sViewsWithIds.put(R.id.tv_estimated_fare_text, 24);
        sViewsWithIds.put(R.id.tv_estimated_fare_value, 25);
        sViewsWithIds.put(R.id.groupEstimatedFare, 26);
        sViewsWithIds.put(R.id.tv_estimated_distance_text, 27);
        sViewsWithIds.put(R.id.tv_estimated_distance, 28);
        sViewsWithIds.put(R.id.groupEstimatedDistance, 29);
        sViewsWithIds.put(R.id.barrierDistanceFareBottom, 30);
        sViewsWithIds.put(R.id.tv_tracking_info, 31);
    }

    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. The
     * constructor then replaces this with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemScheduleRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 slots cover indexes 0 to 31, the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ItemScheduleRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot feeds the superclass parameter at the same position, so this list must
        // follow that constructor's order. A slot whose view type differs fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[30]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[19]
                , (androidx.constraintlayout.widget.Group) bindings[29]
                , (androidx.constraintlayout.widget.Group) bindings[26]
                , (androidx.constraintlayout.widget.Group) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[16]
        );
        // Clears the layout tags on the root and on each bound view once they have been located.
        this.groupExtra.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDuration.setTag(null);
        this.tvPayment.setTag(null);
        this.tvPickupLabel.setTag(null);
        this.tvPickupValue.setTag(null);
        this.tvReschedule.setTag(null);
        this.tvRiderName.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.tvVehicle.setTag(null);
        this.tvAction1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work to
            // do.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
            // executeBindings tests 0x1 and 0x2 together through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. A setDatum that lands mid-pass therefore
        // sets fresh bits and requests another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryResponse.Datum item = datum;
        Integer isScheduledInt = null;
        String statusStr = null;
        String dropLocationAddressStr = null;
        String extendedEndTimeStr = null;
        String driverNameStr = null;
        String extraFaresStr = null;
        String timeStr = null;
        String driverRatingStr = null;
        String vehicleTypeStr = null;
        int extendedEndTimeVisibility = 0;
        int driverNameVisibility = 0;
        int extraFaresVisibility = 0;
        int driverRatingVisibility = 0;
        int scheduledVisibility = 0;

        // A new datum or a full invalidate takes this path. With a null datum every string and
        // isScheduledInt stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                statusStr = item.getStatusText();
                isScheduledInt = item.isScheduled();
                dropLocationAddressStr = item.getDropLocationAddress();
                extendedEndTimeStr = item.getReturnTimeText();
                driverNameStr = item.getDriverName();
                extraFaresStr = item.getFareEstimateText(item.getCurrency());
                timeStr = item.getScheduleTime();
                driverRatingStr = item.getDriverRatingText();
                vehicleTypeStr = item.getVehicleName();
            }
            // safeUnbox turns a null Integer into 0, so a missing flag counts as not scheduled.
            int isScheduledValue = ViewDataBinding.safeUnbox(isScheduledInt);
            // TextUtils.isEmpty treats null and "" alike, so a missing value and an empty value
            // both hide their views.
            boolean extendedEndTimeEmpty = TextUtils.isEmpty(extendedEndTimeStr);
            boolean driverNameEmpty = TextUtils.isEmpty(driverNameStr);
            boolean extraFaresEmpty = TextUtils.isEmpty(extraFaresStr);
            boolean driverRatingEmpty = TextUtils.isEmpty(driverRatingStr);
            if ((dirtyFlags & 0x3L) != 0) {
                if (extendedEndTimeEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (driverNameEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (extraFaresEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (driverRatingEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Only the exact value 1 counts as scheduled; 0, 2 or a null flag all give false.
            boolean scheduled = isScheduledValue == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                if (scheduled) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Empty strings collapse their views with GONE, but the scheduled flag uses INVISIBLE,
            // so the hidden icon and time keep their space. Example: a return time of "" makes
            // groupExtra GONE, and isScheduled 0 makes ivIcon and tvTime INVISIBLE.
            extendedEndTimeVisibility = extendedEndTimeEmpty ? View.GONE : View.VISIBLE;
            extraFaresVisibility = extraFaresEmpty ? View.GONE : View.VISIBLE;
            driverNameVisibility = driverNameEmpty ? View.GONE : View.VISIBLE;
            driverRatingVisibility = driverRatingEmpty ? View.GONE : View.VISIBLE;
            scheduledVisibility = scheduled ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // groupExtra is a ConstraintLayout Group, so every view it references hides along with
            // the return-time text.
            this.groupExtra.setVisibility(extendedEndTimeVisibility);
            this.ivIcon.setVisibility(scheduledVisibility);
            // Values pair with views exactly as written here: tvCancel gets the schedule time,
            // tvDuration the return time and tvPayment the driver rating text.
            TextViewBindingAdapter.setText(this.tvCancel, timeStr);
            TextViewBindingAdapter.setText(this.tvDuration, extendedEndTimeStr);
            TextViewBindingAdapter.setText(this.tvPayment, driverRatingStr);
            // The emptiness of the driver rating also controls tvPickupLabel and tvStatus, so
            // these three views show and hide together.
            this.tvPayment.setVisibility(driverRatingVisibility);
            this.tvPickupLabel.setVisibility(driverRatingVisibility);
            TextViewBindingAdapter.setText(this.tvPickupValue, driverNameStr);
            this.tvPickupValue.setVisibility(driverNameVisibility);
            TextViewBindingAdapter.setText(this.tvReschedule, extraFaresStr);
            // tvRiderName shares the visibility of tvReschedule, which carries the fare estimate
            // text.
            this.tvReschedule.setVisibility(extraFaresVisibility);
            this.tvRiderName.setVisibility(extraFaresVisibility);
            this.tvStatus.setVisibility(driverRatingVisibility);
            this.tvTime.setVisibility(scheduledVisibility);
            // These three texts have no visibility rule, so this method never changes their
            // visibility.
            TextViewBindingAdapter.setText(this.tvTitle, dropLocationAddressStr);
            TextViewBindingAdapter.setText(this.tvVehicle, statusStr);
            TextViewBindingAdapter.setText(this.tvAction1, vehicleTypeStr);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted, and its value is cast to HistoryResponse.Datum. Any
        // other id returns false and changes nothing.
        if (11 == variableId) {
            setDatum((HistoryResponse.Datum) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so this always returns
        // false.
        return false;
    }

    @Override
    public void setDatum(HistoryResponse.Datum Datum) {
        // The datum is stored before bit 0x1 is set, so a pass that sees the bit reads the new
        // object.
        this.datum = Datum;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
