/*
 * Binds the car rental home screen. The constructor unpacks a four-slot view array into the
 * coordinator root, an included bottom-sheet layout, a fragment container and a floating action
 * button. It then passes them to the abstract parent. The bottom-sheet binding is registered as
 * contained, so invalidation and pending checks go to it as well, and executeBindings runs it. A
 * long of dirty flags, guarded by the instance lock, records pending work. The view model is only
 * stored.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import product.clicklabs.jugnoo.white.R;

public class HomeCarRentalBindingImpl extends HomeCarRentalBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes one layout, which goes in slot 1; the size 4 matches the slot
        // count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"bottomsheet_home_carrental"},
            new int[] {1},
            new int[] {R.layout.bottomsheet_home_carrental});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no expressions get fixed slots: the map fragment at 2 and the
        // location button at 3, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.mapFragment, 2);
        sViewsWithIds.put(R.id.btnCurrentLocation, 3);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public HomeCarRentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the 4-slot array from sIncludes and
        // sViewsWithIds; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeCarRentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observed fields; field 0 is the included bottom sheet, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (product.clicklabs.jugnoo.databinding.BottomsheetHomeCarrentalBinding) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        // Marks the bottom sheet as owned by this binding, so it is rebound through this binding's
        // passes rather than on its own.
        setContainedBinding(this.bottomSheet);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flags and schedules the first bind, replacing the all-ones starting value
        // of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately or
        // it would keep stale values.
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
        // Pending work may sit only in the included binding, so both bindings are checked.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id returns false so the caller knows the
        // variable does not belong here.
        if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.home.HomeCarRentalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(product.clicklabs.jugnoo.carrental.views.home.HomeCarRentalVM ViewModel) {
        // Only stores the view model; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomsheet((product.clicklabs.jugnoo.databinding.BottomsheetHomeCarrentalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomsheet(product.clicklabs.jugnoo.databinding.BottomsheetHomeCarrentalBinding Bottomsheet, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 marks the bottom sheet dirty; returning true asks for a rebind, while
                    // any other field id returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before binding, so a change that arrives during the bind sets
            // the flags again and schedules another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(bottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomsheet
        flag 2 (0x4L): null
    flag mapping end*/
}
