/*
 * Concrete trip host binding with no variables and no observed fields. Its only binding work is
 * applying system-window inset padding to the app bar on full rebinds. The constructor maps five
 * views, clears the tags of the root and app bar, and requests a first full rebind.
 * needsAppBarUpdate carries state between passes: it is false on the first inset call and true on
 * every later one.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stripe.android.payments.R;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;

public class TripHostBindingImpl extends TripHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five slots: root 0, app bar 1, toolbar 2, tabs 3 and view pager 4. The toolbar id is
        // resolved through a different R class from the other two ids.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(product.clicklabs.jugnoo.white.R.id.tabs, 3);
        sViewsWithIds.put(product.clicklabs.jugnoo.white.R.id.vpTrip, 4);
    }
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;
    private boolean needsAppBarUpdate;

    public TripHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TripHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and setting it schedules the inset pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a rebind requested during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // needsAppBarUpdate is still false on the first pass. It is flipped only after this
            // call, so later full rebinds pass true in the same argument position.
            BindingAdapters.applySystemWindowInsetsPadding(this.appBarLayout, false, this.needsAppBarUpdate, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x1L) != 0) {
                this.needsAppBarUpdate = true;
        }
    }
    // bit 0: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
