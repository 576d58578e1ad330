/*
 * Builds the route stops bottom sheet binding by mapping 46 slots of the inflated tree onto the
 * superclass fields. The layout declares no variables, so after construction the only state is the
 * dirty flag, and executeBindings just clears it. FragmentRouteStopsDetailBindingImpl holds it as
 * a contained child and drives its invalidation, pending checks and execution.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class FragmentRouteStopsDetailBottomSheetBindingImpl extends FragmentRouteStopsDetailBottomSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The ids fill slots 2 through 45, which is 44 entries. Slot 0 is the root and slot 1 is the
     * header RelativeLayout; neither has an entry, so mapBindings fills them without this map. A
     * new id needs a new slot number here, a larger size below and a matching cast in the
     * constructor.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.layoutDots, 2);
        viewIds.put(R.id.layoutDots2, 3);
        viewIds.put(R.id.topBar, 4);
        viewIds.put(R.id.textViewTitle, 5);
        // Slot 6 feeds the backIcon field through the constructor's backIcon parameter.
        viewIds.put(R.id.imageViewBack, 6);
        // Slot 7 feeds topBarView through the userText parameter.
        viewIds.put(R.id.topbarView, 7);
        viewIds.put(R.id.nsv, 8);
        viewIds.put(R.id.rlMain, 9);
        viewIds.put(R.id.relativeLayoutInitialSearchBar, 10);
        viewIds.put(R.id.imageViewInitialSearchGPSIcon, 11);
        viewIds.put(R.id.textViewPickupLocation, 12);
        viewIds.put(R.id.textViewInitialSearch, 13);
        viewIds.put(R.id.relativeLayoutDestinationSearchBar, 14);
        viewIds.put(R.id.imageViewDestinationSearchGPSIcon, 15);
        viewIds.put(R.id.textViewDropLocation, 16);
        viewIds.put(R.id.textViewDestinationSearch, 17);
        viewIds.put(R.id.rvCustomerMoveStatus, 18);
        viewIds.put(R.id.tvRouteDetails, 19);
        viewIds.put(R.id.tvWalkTime, 20);
        viewIds.put(R.id.tvAddressPickup, 21);
        viewIds.put(R.id.rvRouteDetails, 22);
        viewIds.put(R.id.tvWalkTimeDest, 23);
        viewIds.put(R.id.tvAddressDrop, 24);
        viewIds.put(R.id.llInfoStatus, 25);
        viewIds.put(R.id.rlDriverId, 26);
        viewIds.put(R.id.tvDriverId, 27);
        viewIds.put(R.id.tvDriverIdValue, 28);
        viewIds.put(R.id.rlVehicleNo, 29);
        viewIds.put(R.id.tvVehicle, 30);
        viewIds.put(R.id.tvVehicleValue, 31);
        viewIds.put(R.id.rlDate, 32);
        viewIds.put(R.id.tvDate, 33);
        viewIds.put(R.id.tvdateValue, 34);
        viewIds.put(R.id.rlTime, 35);
        viewIds.put(R.id.tvTime, 36);
        viewIds.put(R.id.tvTimeValue, 37);
        viewIds.put(R.id.rlNoOfStops, 38);
        viewIds.put(R.id.tvNoOfStops, 39);
        viewIds.put(R.id.tvNoOfStopsValue, 40);
        viewIds.put(R.id.rlAmount, 41);
        viewIds.put(R.id.tvAmount, 42);
        viewIds.put(R.id.tvAmountValue, 43);
        viewIds.put(R.id.llCancelRide, 44);
        viewIds.put(R.id.btCloseRouteStopsDetail, 45);
    }

    public FragmentRouteStopsDetailBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 46 is the array size, covering slots 0 through 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, includes, viewIds));
    }
    private FragmentRouteStopsDetailBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The casts follow the superclass parameter order rather than slot
        // order. The first argument is slot 45, the close button, and the last is slot 34, which
        // becomes dateValueText. Slot 0 is cast to CoordinatorLayout and stored as rootLayout, and
        // slot 1 is stored as headerLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[45]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[34]
            );
        // Clears the tag on the header, the non-root slot that was found without an id.
        this.headerLayout.setTag(null);
        // The root's tag becomes the dont_touch_me string resource. It is the only view here whose
        // tag is set to a value rather than cleared.
        this.rootLayout.setTag(this.rootLayout.getResources().getString(R.string.dont_touch_me));
        setRootTag(root);
        // Requests the first pass only after every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because nothing depends on which input changed. The parent's
            // invalidateAll calls this as part of its own full refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
