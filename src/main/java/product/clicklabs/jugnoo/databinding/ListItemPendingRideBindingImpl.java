/*
 * Binds one pending-ride list row to a PendingRide and a PendingRidesPresenter. Each setter stores
 * its value, sets a dirty bit under the object lock and requests a rebind. executeBindings later
 * takes and clears those bits, derives texts and visibilities from the ride and writes them into
 * the views. The presenter is registered in local field slot 0, so the changes it reports arrive
 * through onFieldChange. The ride is not registered, so the row refreshes only when setPendingRide
 * or invalidateAll runs again. A tap on the status icon runs through mCallback1 into
 * _internalCallbackOnClick, which hands the current ride to the presenter.
 */
package product.clicklabs.jugnoo.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.home.pendingrides.PendingRide;
import product.clicklabs.jugnoo.white.R;

/**
 * Binds one pending ride row: texts and visibilities come from the PendingRide, and a click on the
 * status icon is forwarded to the presenter.
 */
public class ListItemPendingRideBindingImpl extends ListItemPendingRideBinding implements product.clicklabs.jugnoo.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two dividers have ids but no binding expressions, so they get slots 9 and 10. Slot 0 is
     * the root card and slots 1 to 8 are the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider_date, 9);
        sViewsWithIds.put(R.id.divider_address, 10);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ListItemPendingRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills an array of 11 slots. The private
        // constructor then reads the views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemPendingRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single presenter slot used by updateRegistration(0,
        // ...). Each array index must line up with the parent constructor's parameter order, or a
        // view lands in the wrong field or fails its cast.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // These tags were used to locate the bound views during mapBindings. Clearing them leaves
        // getTag free for other code.
        this.statusIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        this.dropAddress.setTag(null);
        this.fareText.setTag(null);
        this.pickupAddress.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.vehicleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new product.clicklabs.jugnoo.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x4 and schedules the first pass. That pass
        // fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "everything" bit. It falls inside the 0x6 mask, so all views rebind,
                // and it is the only bit that attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the presenter bit 0x1, even though executeBindings
            // writes no view for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 6 are the same ids passed to notifyPropertyChanged in the two setters. Any
        // other id returns false, telling the caller the variable was not taken.
        if (9 == variableId) {
            setPresenter((product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter) variable);
        }
        else if (6 == variableId) {
            setPendingRide((product.clicklabs.jugnoo.home.pendingrides.PendingRide) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter Presenter) {
        // Moves the change listener from the previous presenter to this one before the field is
        // overwritten. Later changes of this presenter then reach onFieldChange with localFieldId
        // 0.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPendingRide(product.clicklabs.jugnoo.home.pendingrides.PendingRide PendingRide) {
        // No updateRegistration here. Changing fields inside the same PendingRide does not mark
        // the row dirty; call setPendingRide again to refresh it.
        this.mPendingRide = PendingRide;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field, so every other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter Presenter, int fieldId) {
        // field id 0 signals that every property of the presenter changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed. Any other fieldId from the
            // presenter is ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock. A setter that runs while this
        // pass writes views sets a bit in the fresh zero value and schedules another pass, so its
        // change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PendingRide pendingRide = mPendingRide;
        String pendingRideDateTime = null;
        String pendingRideDropAddress = null;
        String pendingRidePickupAddress = null;
        String rideStatusText = null;
        String paymentModeText = null;
        String rideTypeText = null;
        String vehicleTypeText = null;
        int iconVisibility = 0;
        int dropAddressVisibility = 0;
        int paymentModeVisibility = 0;
        int rideTypeVisibility = 0;

        // The mask 0x6 matches the ride bit 0x2 or the full-invalidation bit 0x4. For example,
        // after setPendingRide the flags are 0x2 and 0x2 & 0x6 = 2, so views update; after
        // setPresenter alone they are 0x1, so no view work is done.
        if ((dirtyFlags & 0x6L) != 0) {
            String rideStatus = null;
            String paymentMode = null;
            String rideType = null;
            String vehicleType = null;
            boolean iconVisible = false;
            // With a null ride every string stays null and iconVisible stays false. The views are
            // then cleared and the icon is hidden.
            if (pendingRide != null) {
                // read pendingRide.unassignedText, formattedPickupTime, paymentModeLabel, rideTypeName,
                // dropAddress, pickUpAddress, valid, regionName
                rideStatus = pendingRide.getUnassignedText();
                pendingRideDateTime = pendingRide.getFormattedPickupTime();
                paymentMode = pendingRide.getPaymentModeLabel();
                rideType = pendingRide.getRideTypeName();
                pendingRideDropAddress = pendingRide.getDropAddress();
                pendingRidePickupAddress = pendingRide.getPickUpAddress();
                iconVisible = pendingRide.isValid();
                vehicleType = pendingRide.getRegionName();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= iconVisible ? 0x400L : 0x200L;
            }
            // Each label is a formatted resource string with the raw ride value as its argument.
            // The argument is used as given, even when it is null.
            rideStatusText = this.statusText.getResources().getString(R.string.pending_rides_screen_tv_value_ride_status, rideStatus);
            paymentModeText = this.fareText.getResources().getString(R.string.pending_rides_screen_tv_value_payment_mode, paymentMode);
            boolean paymentModeEmpty = TextUtils.isEmpty(paymentMode);
            boolean rideTypeEmpty = TextUtils.isEmpty(rideType);
            rideTypeText = this.timeText.getResources().getString(R.string.pending_rides_screen_tv_value_ride_type, rideType);
            boolean dropAddressEmpty = TextUtils.isEmpty(pendingRideDropAddress);
            // INVISIBLE hides the icon but keeps its space in the layout, unlike the GONE used for
            // the text rows below. For example, isValid() false gives INVISIBLE.
            iconVisibility = iconVisible ? View.VISIBLE : View.INVISIBLE;
            vehicleTypeText = this.vehicleText.getResources().getString(R.string.pending_rides_screen_tv_value_vehicle_type, vehicleType);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= paymentModeEmpty ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= rideTypeEmpty ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= dropAddressEmpty ? 0x10L : 0x8L;
            }
            // TextUtils.isEmpty is true for both null and "". For example, a drop address of ""
            // makes dropAddress GONE, while its text is still set to "".
            rideTypeVisibility = rideTypeEmpty ? View.GONE : View.VISIBLE;
            paymentModeVisibility = paymentModeEmpty ? View.GONE : View.VISIBLE;
            dropAddressVisibility = dropAddressEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Text and visibility for the same view are written in one block, so they always come
            // from the same snapshot of the ride.
            this.statusIcon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.dateText, pendingRideDateTime);
            TextViewBindingAdapter.setText(this.dropAddress, pendingRideDropAddress);
            this.dropAddress.setVisibility(dropAddressVisibility);
            TextViewBindingAdapter.setText(this.fareText, paymentModeText);
            this.fareText.setVisibility(paymentModeVisibility);
            TextViewBindingAdapter.setText(this.pickupAddress, pendingRidePickupAddress);
            TextViewBindingAdapter.setText(this.statusText, rideStatusText);
            TextViewBindingAdapter.setText(this.timeText, rideTypeText);
            this.timeText.setVisibility(rideTypeVisibility);
            TextViewBindingAdapter.setText(this.vehicleText, vehicleTypeText);
        }
        // Only a full invalidation attaches the listener. The ride and presenter setters never
        // reach this line, which is enough because mCallback1 never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.statusIcon.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The presenter and ride are read at tap time, so the latest ones set are used even if no
        // rebind has run since.
        product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter presenter = mPresenter;
        product.clicklabs.jugnoo.home.pendingrides.PendingRide pendingRide = mPendingRide;
        boolean presenterJavaLangObjectNull = false;



        // A null presenter makes the tap do nothing. The ride is passed as it is, null included.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onPendingRideSelected(pendingRide);
        }
    }
    // dirty flags: 0x1L presenter, 0x2L pendingRide, 0x4L everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
