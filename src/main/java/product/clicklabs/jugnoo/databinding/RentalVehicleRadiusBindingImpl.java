/*
 * Concrete binding for the rental vehicle radius layout. It maps the inflated views into an array,
 * hands the included bottom sheet's binding to the base class and drives that binding's rebinds.
 * It has no expressions of its own, so each executeBindings pass only clears its dirty bits and
 * runs the bottom sheet's bindings. A rebind is marked by invalidateAll or when the bottom sheet
 * reports a change to every property, and hasPendingBindings checks both this binding and the
 * bottom sheet.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class RentalVehicleRadiusBindingImpl extends RentalVehicleRadiusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root is at 0 with the bottom sheet include at 1, and the map and button
        // are found by id at 2 and 3. The casts in the private constructor read these same
        // indices, so the two must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"bottomsheet_vehicle_radius"},
                new int[]{1},
                new int[]{R.layout.bottomsheet_vehicle_radius});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapFragment, 2);
        sViewsWithIds.put(R.id.btnCurrentLocation, 3);
    }
    @NonNull
    private final CoordinatorLayout rootLayout;

    public RentalVehicleRadiusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array of size 4, indexed as set up
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RentalVehicleRadiusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (product.clicklabs.jugnoo.databinding.BottomsheetVehicleRadiusBinding) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        // Marks the bottom sheet binding as contained in this one, so it is driven by this
        // binding's invalidation and execution passes.
        setContainedBinding(this.bottomSheet);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the bottom sheet is bound on the first pass without
        // waiting for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with the full-rebind bit 0x4, also invalidates the included
                // bottom sheet, then schedules executeBindings.
                mDirtyFlags = 0x4L;
        }
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom sheet counts as well, so callers asking before
        // executePendingBindings see the nested layout's state.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot, because the base constructor was given
                // a count of 1.
                return onChangeBottomSheet((product.clicklabs.jugnoo.databinding.BottomsheetVehicleRadiusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomSheet(product.clicklabs.jugnoo.databinding.BottomsheetVehicleRadiusBinding ViewModel, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 is the view model. Any other id returns false, so the caller knows the
        // value was not taken.
        if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadiusVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadiusVM ViewModel) {
        // Only stores the reference and requests no dirty bit or rebind. executeBindings here
        // never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the nested pass, so a change raised during
            // it marks a fresh rebind.
            mDirtyFlags = 0;
        }
        // Runs the bottom sheet's bindings as part of this pass.
        ViewDataBinding.executeBindingsOn(this.bottomSheet);
    }
    // bit 0: bottom sheet changed, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
