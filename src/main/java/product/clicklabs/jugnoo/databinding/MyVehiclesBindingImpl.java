/*
 * Binds the my vehicles list screen to a MyVehiclesVM. The empty image and empty text follow the
 * view model's isEmpty flag, and the vehicle list gets the view model's adapter. setVm and changes
 * to the one observed ObservableBoolean set dirty bits and request a rebind, which executeBindings
 * consumes under the lock. The bits are 0x1 for isEmpty, 0x2 for the view model and 0x4 for a full
 * pass. A full pass also applies window inset margin or padding to the add button, the app bar and
 * the refresh layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.stripe.android.payments.R;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.myvehicles.MyVehiclesAdapter;
import product.clicklabs.jugnoo.carrental.views.myvehicles.MyVehiclesVM;

public class MyVehiclesBindingImpl extends MyVehiclesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 and 9, the toolbar and the shimmer, are found by id. Slots 0 to 7 are the views with
     * binding expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(product.clicklabs.jugnoo.white.R.id.shimmer, 9);
    }
    /**
     * The root, the app bar and a linear layout are bound views with no field in the base class,
     * so they are held here.
     */
    private final CoordinatorLayout mboundView0;
    private final AppBarLayout mboundView1;
    private final LinearLayout mboundView7;

    // Passed to the inset adapters as the previous values; true after the first binding pass
    private boolean mUiInitialized;

    public MyVehiclesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, covering slots 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyVehiclesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the isEmpty flag, registered at slot 0.
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[4]
            , (ShapeableImageView) bindings[5]
            , (RecyclerView) bindings[3]
            , (ShimmerFrameLayout) bindings[9]
            , (SwipeRefreshLayout) bindings[2]
            , (MaterialToolbar) bindings[8]
            , (MaterialTextView) bindings[6]
            );
        this.addButton.setTag(null);
        this.emptyImage.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.vehicleList.setTag(null);
        this.swipeRefresh.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-pass bit 0x4. This still reaches every
                // view, because both masks tested later, 0x7 and 0x6, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the binding id of the view model variable
        if (13 == variableId) {
            setVm((MyVehiclesVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(MyVehiclesVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read both the adapter and isEmpty from the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsEmpty(ObservableBoolean VmIsEmpty, int fieldId) {
        // Only a change of the whole value (fieldId 0) marks isEmpty dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy then clear under the lock, so changes during the pass are kept for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyVehiclesVM vm = mVm;
        long vmFlags = dirtyFlags & 0x7L;
        ObservableBoolean vmIsEmpty = null;
        MyVehiclesAdapter vmAdapter = null;
        // VISIBLE is kept only when no bit is set, and in that case the empty views are not
        // updated anyway.
        int emptyVisibility = View.VISIBLE;

        if (vmFlags != 0) {
            // The adapter is read only for a new view model or a full pass. An isEmpty change
            // alone leaves it null, and the list keeps its current adapter because 0x6 is clear.
            vmAdapter = (dirtyFlags & 0x6L) != 0 && vm != null ? vm.getAdapter() : null;
            if (vm != null) {
                vmIsEmpty = vm.getIsEmpty();
            }
            // Moves the change listener to the current isEmpty field, or drops it when there is
            // none.
            updateRegistration(0, vmIsEmpty);
            // A missing view model or field counts as not empty. For example, with a null vm the
            // flag is null, the value is false, and the empty views become GONE.
            boolean vmIsEmptyGet = vmIsEmpty != null ? vmIsEmpty.get() : false;
            if (vmFlags != 0) {
                // Branch record bits that nothing later reads.
                dirtyFlags |= vmIsEmptyGet ? 0x10L : 0x8L;
            }
            if (!vmIsEmptyGet) {
                emptyVisibility = View.GONE;
            }
        }
        long initialBindFlags = dirtyFlags & 0x4L;

        if (initialBindFlags != 0) {
            // Inset handling is set up only on a full pass, with mUiInitialized false on the first
            // one.
            BindingAdapters.applySystemWindowInsetsMargin(this.addButton, false, false, false, mUiInitialized, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.mboundView1, false, mUiInitialized, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(this.swipeRefresh, false, false, false, mUiInitialized, false, false, false, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The empty image and the empty text always share one visibility.
            this.emptyImage.setVisibility(emptyVisibility);
            this.emptyText.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.vehicleList, vmAdapter);
        }
        if (initialBindFlags != 0) {
            // Set after the inset calls so the first pass passes false to them.
            mUiInitialized = true;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
