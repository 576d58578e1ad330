/*
 * Binds the route stops detail layout, whose bottom sheet is an included layout with its own
 * binding object. This class keeps one dirty flag of its own and forwards invalidation, pending
 * checks and execution to the bottom sheet, so refreshing the screen refreshes both.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class FragmentRouteStopsDetailBindingImpl extends FragmentRouteStopsDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIds;
    static {
        // Four slots in total. setIncludes(0, ...) places the include inside the slot 0 root, and
        // its binding fills slot 1, inflated from fragment_route_stops_detail_bottom_sheet. The
        // ids below fill slots 2 and 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[] {"fragment_route_stops_detail_bottom_sheet"},
            new int[] {1}, new int[] { R.layout.fragment_route_stops_detail_bottom_sheet});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.mapLayout, 2);
        viewIds.put(R.id.ic_back, 3);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public FragmentRouteStopsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private FragmentRouteStopsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the bottom sheet, which onFieldChange maps to onBottomSheet.
        super(bindingComponent, root, 1
            , (product.clicklabs.jugnoo.databinding.FragmentRouteStopsDetailBottomSheetBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Makes the bottom sheet a child of this binding, so its rebind requests are routed
        // through this one.
        this.setContainedBinding(this.bottomSheet);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's own flags have
        // been cleared.
        executeBindingsOn(bottomSheet);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending whenever the child is pending, even if this binding's own flag is clear.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full refresh reach the bottom sheet's views, not
        // just this layout.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBottomSheet((product.clicklabs.jugnoo.databinding.FragmentRouteStopsDetailBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBottomSheet(product.clicklabs.jugnoo.databinding.FragmentRouteStopsDetailBottomSheetBinding BottomSheet, int fieldId) {
        // A whole-object change on the bottom sheet sets 0x1; any other id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing, since there are no variables.
        return true;
    }

    // dirty flag: 0x1 bottomSheet, 0x2 invalidate all
    private  long mDirtyFlags = -1L;
}
