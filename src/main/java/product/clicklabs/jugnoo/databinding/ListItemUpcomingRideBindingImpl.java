/*
 * Binds one scheduled-ride card. Ride fields go into text views, empty values hide their views,
 * and tapping the ride icon hands the ride to the presenter. Each setter stores its variable, sets
 * a bit in dirtyFlags and requests a rebind, and executeBindings later reads those bits to decide
 * which views to touch. Bit 0x1 is the presenter, 0x2 the ride and 0x4 a full refresh. View
 * contents are rewritten when 0x2 or 0x4 is set, and the click listener is attached only on a full
 * refresh.
 */
package product.clicklabs.jugnoo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesPresenter;
import product.clicklabs.jugnoo.white.R;

public class ListItemUpcomingRideBindingImpl extends ListItemUpcomingRideBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps layout ids to slots 14 to 30 of the bindings array; those views are found by id,
        // slots 1 to 13 are found through their binding tags, and slot 0 is the root card.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider_date, 14);
        viewsWithIds.put(R.id.tv_vehicle_type_text, 15);
        viewsWithIds.put(R.id.divider_details, 16);
        viewsWithIds.put(R.id.tv_date_pickup_time_text, 17);
        viewsWithIds.put(R.id.divider_time, 18);
        viewsWithIds.put(R.id.tv_date_return_time_text, 19);
        viewsWithIds.put(R.id.divider_address, 20);
        viewsWithIds.put(R.id.tvMultipleStops, 21);
        viewsWithIds.put(R.id.divider_estimated_distance_fare, 22);
        viewsWithIds.put(R.id.tv_estimated_fare_text, 23);
        viewsWithIds.put(R.id.tv_estimated_fare_value, 24);
        viewsWithIds.put(R.id.groupEstimatedFare, 25);
        viewsWithIds.put(R.id.tv_estimated_distance_text, 26);
        viewsWithIds.put(R.id.tv_estimated_distance, 27);
        viewsWithIds.put(R.id.groupEstimatedDistance, 28);
        viewsWithIds.put(R.id.barrierDistanceFareBottom, 29);
        viewsWithIds.put(R.id.tv_tracking_info, 30);
    }

    @NonNull
    private final CardView rootCard;
    @NonNull
    private final android.view.View.OnClickListener rideClickListener;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    private long dirtyFlags = -1;

    public ListItemUpcomingRideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array: slot 0 plus the slots numbered 1 to 30 in the
        // layout and in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includes, viewsWithIds));
    }

    private ListItemUpcomingRideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and setPresenter registers in that slot
        // 0. Views are passed by position in the order the base constructor declares, so a wrong
        // index puts another view in a field or fails the cast.
        super(bindingComponent, root, 1
                , (Barrier) bindings[29]
                , (View) bindings[20]
                , (View) bindings[14]
                , (View) bindings[16]
                , (View) bindings[22]
                , (View) bindings[18]
                , (Group) bindings[28]
                , (Group) bindings[25]
                , (Group) bindings[11]
                , (ImageView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (AppCompatTextView) bindings[13]
                , (TextView) bindings[27]
                , (TextView) bindings[26]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[21]
                , (AppCompatTextView) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[30]
                , (TextView) bindings[7]
                , (TextView) bindings[15]);
        // Clears the binding markers that mapBindings used to find the tagged views, so they do
        // not stay on the views after mapping.
        this.groupTertiary.setTag(null);
        this.rideIcon.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.textViewOne.setTag(null);
        this.textViewThree.setTag(null);
        this.textViewFive.setTag(null);
        this.textViewSix.setTag(null);
        this.textViewSeven.setTag(null);
        this.textViewTwelve.setTag(null);
        this.textViewThirteen.setTag(null);
        this.textViewFourteen.setTag(null);
        this.textViewSixteen.setTag(null);
        this.textViewSeventeen.setTag(null);
        this.textViewNineteen.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings, which sees bit 0x4, has a
        // listener to attach.
        rideClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 falls inside executeBindings' mask 0x6, so it alone
            // refreshes every view, and it is also the only bit that re-attaches the click
            // listener.
            dirtyFlags = 0x4L;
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
        // Ids 9 and 11 route to the presenter and ride setters; any other id returns false, so
        // callers can tell the variable does not belong to this layout.
        if (9 == variableId) {
            setPresenter((UpcomingRidesPresenter) variable);
        } else if (11 == variableId) {
            setRide((UpcomingRide) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable UpcomingRidesPresenter Presenter) {
        // Puts the presenter in observable slot 0 so its change notifications reach onFieldChange,
        // replacing whatever was registered in that slot before.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 alone changes no view in executeBindings, because the presenter is read only
            // when the icon is clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setRide(@Nullable UpcomingRide Ride) {
        this.mRide = Ride;
        synchronized (this) {
            // Bit 0x2 is in executeBindings' mask 0x6, so a new ride rewrites every ride-dependent
            // text and visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((UpcomingRidesPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(UpcomingRidesPresenter Presenter, int fieldId) {
        // Only field id 0 marks the presenter dirty and returns true; any other property change is
        // ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so a setter running during this pass sets its bit
            // for the next pass instead of having it wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ridePickUpTime = null;
        String rideReturnTime = null;
        String upcomingrideTrackingInfo = null;
        java.lang.String rideEstimatedFare = null;
        String rideFlightNumber = null;
        boolean isTrackingInfoEmpty = false;
        boolean isRideEstimatedFareEmpty = false;
        boolean isRideFlightNumberEmpty = false;
        boolean isRideTextEmpty = false;
        UpcomingRide ride = this.mRide;
        String rideText = null;
        String rideDetailsText = null;
        boolean isCreated = false;
        int isCreatedVISIBLEGONE = 0;
        String rideVehicleType = null;
        int trackingInfoVisibility = 0;
        int estimatedFareVisibility = 0;
        int rideTextVisibility = 0;
        int flightNumberVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null ride every string stays null and isCreated stays false. Because
            // TextUtils.isEmpty treats null as empty, the drop address, fare, tracking and flight
            // views become GONE, and the texts are cleared.
            if (ride != null) {
                upcomingrideTrackingInfo = ride.getStatusText();
                ridePickUpTime = ride.getPickUpTimeFormatted();
                rideReturnTime = ride.getReturnTimeFormatted();
                rideEstimatedFare = ride.getFormattedAmount();
                rideFlightNumber = ride.getFlightNumber();
                rideVehicleType = ride.getVehicleName();
                isCreated = ride.isModifiable();
                rideText = ride.getDropLocationAddress();
                rideDetailsText = ride.getPickupLocationAddress();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isCreated) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            isTrackingInfoEmpty = TextUtils.isEmpty(upcomingrideTrackingInfo);
            isRideEstimatedFareEmpty = TextUtils.isEmpty(rideEstimatedFare);
            isRideFlightNumberEmpty = TextUtils.isEmpty(rideFlightNumber);
            // The flight number is formatted into a string resource even when it is null or empty.
            // Its view is then hidden by flightNumberVisibility, so a null number gives GONE
            // whatever the formatted text is.
            rideFlightNumber = textViewTwelve.getResources().getString(R.string.upcoming_rides_screen_tv_value_flight_number, rideFlightNumber);
            // A ride that is not modifiable gets INVISIBLE, not GONE, so rideIcon and
            // textViewFourteen keep their space in the layout. For example, isModifiable() true
            // gives VISIBLE and false gives INVISIBLE.
            isCreatedVISIBLEGONE = (isCreated) ? (View.VISIBLE) : (View.INVISIBLE);
            isRideTextEmpty = TextUtils.isEmpty(rideText);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isTrackingInfoEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isRideEstimatedFareEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isRideFlightNumberEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isRideTextEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            trackingInfoVisibility = (isTrackingInfoEmpty) ? (View.GONE) : (View.VISIBLE);
            estimatedFareVisibility = (isRideEstimatedFareEmpty) ? (View.GONE) : (View.VISIBLE);
            rideTextVisibility = (isRideTextEmpty) ? (View.GONE) : (View.VISIBLE);
            // the flight number view is hidden when the flight number is null or empty
            flightNumberVisibility = (isRideFlightNumberEmpty) ? (View.GONE) : (View.VISIBLE);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // groupTertiary follows the estimated fare, so the whole group disappears when the
            // formatted amount is null or empty.
            this.groupTertiary.setVisibility(estimatedFareVisibility);
            this.rideIcon.setVisibility(isCreatedVISIBLEGONE);
            TextViewBindingAdapter.setText(this.textViewOne, rideVehicleType);
            TextViewBindingAdapter.setText(this.textViewThree, rideEstimatedFare);
            TextViewBindingAdapter.setText(this.textViewFive, rideText);
            this.textViewFive.setVisibility(rideTextVisibility);
            // textViewFive, textViewSix and textViewThirteen share the drop-address visibility, so
            // they show and hide together.
            this.textViewSix.setVisibility(rideTextVisibility);
            TextViewBindingAdapter.setText(this.textViewSeven, upcomingrideTrackingInfo);
            this.textViewSeven.setVisibility(trackingInfoVisibility);
            TextViewBindingAdapter.setText(this.textViewTwelve, rideFlightNumber);
            this.textViewTwelve.setVisibility(flightNumberVisibility);
            this.textViewThirteen.setVisibility(rideTextVisibility);
            this.textViewFourteen.setVisibility(isCreatedVISIBLEGONE);
            TextViewBindingAdapter.setText(this.textViewSixteen, rideReturnTime);
            TextViewBindingAdapter.setText(this.textViewSeventeen, ridePickUpTime);
            TextViewBindingAdapter.setText(this.textViewNineteen, rideDetailsText);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full refresh because the listener instance never changes; setting
            // a new ride or presenter leaves it in place.
            this.rideIcon.setOnClickListener(this.rideClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNum, android.view.View callbackArg_0) {
        // Reads the fields at click time, so the most recently set presenter and ride are used
        // without a rebind. A null ride is still passed on, while with no presenter the click is
        // dropped.
        UpcomingRidesPresenter presenter = this.mPresenter;
        UpcomingRide ride = this.mRide;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter != null);
        if (presenterJavaLangObjectNull) {

            presenter.onUpcomingRideSelected(ride);
        }
    }

    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): ride
        flag 2 (0x4L): null
    flag mapping end*/
}
