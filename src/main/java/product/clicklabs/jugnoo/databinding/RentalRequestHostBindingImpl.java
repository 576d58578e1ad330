/*
 * Binds a host view model's loading flag and adapter to a screen with a car image, a status text,
 * a request list and a refresh container. Setting mvm, or a change to its loading flag, sets bits
 * in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the
 * instance lock, then updates visibility and the list adapter, and on a full invalidation only,
 * the refresh container's inset padding.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RentalRequestHostBindingImpl extends RentalRequestHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // set once the first full binding has run
    private boolean animatedCompleted;
    // views
    private final CoordinatorLayout mboundView0;

    public RentalRequestHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are no id-only views, so the five slots are all tagged: root 0, refresh container
        // 1, list 2, image 3, text 4, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RentalRequestHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
        this.carImage.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.requestList.setTag(null);
        this.refreshLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4, so the first pass does
        // every update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside every mask that executeBindings checks, so assigning it alone forces
            // all updates.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Only field id 0 of the loading flag sets bit 0x1 and asks for a rebind.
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
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id returns false.
        if (13 == variableId) {
            setVm((product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost.RentalRequestHostVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost.RentalRequestHostVM Vm) {
        // Bit 0x2 makes the next pass read the adapter and the loading flag from the new view
        // model.
        this.mvm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps changes made during this pass for
            // a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost.RentalRequestHostAdapter vmDAdapterValue = null;
        int vmLoadingBooleanGoneShowView = 0;
        androidx.databinding.ObservableBoolean vmLoading = null;

        // For example, a loading change alone gives 0x1: visibility is recomputed, but the 0x6
        // adapter step and the 0x4 inset step are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                        vmDAdapterValue = ((mvm) != null) ? mvm.getAdapter() : null;
                }

                if (mvm != null) {
                        vmLoading = mvm.getLoading();
                }

            // Links local field 0 to the current loading flag so that its changes reach
            // onFieldChange.
            updateRegistration(0, vmLoading);

                if ((vmLoading != null) ? vmLoading.get() : false) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }


                // Here loading true makes the image and status text VISIBLE, while false or a null
                // view model or flag makes them GONE; for example, setting loading to false hides
                // both on the next pass.
                vmLoadingBooleanGoneShowView = ((vmLoading != null) ? vmLoading.get() : false) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.carImage.setVisibility(vmLoadingBooleanGoneShowView);
            this.statusText.setVisibility(vmLoadingBooleanGoneShowView);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The adapter is null when mvm is null.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.setRecyclerAdapter(this.requestList, vmDAdapterValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // animatedCompleted is false on the first full pass and true on later ones.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.refreshLayout, false ,false ,false ,this.animatedCompleted,false,false,false,true);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // This is set after the inset call, so the first pass hands it false.
                this.animatedCompleted = true;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.Loading
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): vm.Loading false
        flag 4 (0x10L): vm.Loading true
    flag mapping end*/
}
