/*
 * Binds a view model's loading flag and list adapter to a screen with a car image, a title, an
 * option list and a pull-to-refresh container. The constructor maps the inflated views into slots,
 * clears their tags and invalidates everything. The setter and the observable callback then set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the instance lock and updates only the views whose inputs changed, applying inset padding
 * only on a full invalidation.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.stripe.android.payments.R;

public class RentalRequestBindingImpl extends RentalRequestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots: toolbar goes to slot 7 and
     * shimmer to slot 8, and the private constructor casts them from those positions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(product.clicklabs.jugnoo.white.R.id.shimmer, 8);
    }

    // set once the first full binding has run
    private boolean animatedCompleted;
    // views
    private final CoordinatorLayout mboundView0;
    private final AppBarLayout mboundView1;
    private final LinearLayout mboundView2;

    public RentalRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 9 slots: the root and the tagged views in 0 to 6, and the two id-only
        // views in 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RentalRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks, matching the single
        // local field id 0 handled in onFieldChange.
        super(bindingComponent, root, 1
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
        this.ivCar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rvRentalOptions.setTag(null);
        this.srlReqList.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4, so the first pass sets
        // visibility, the adapter and the insets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs because 0x4 falls inside every mask executeBindings
            // tests (0x7, 0x6 and 0x4), so bits set earlier need not be kept.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set only by a loading change.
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
                // Local field 0 is the ObservableBoolean registered in executeBindings; any other
                // id returns false and causes no rebind.
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Only field id 0 sets bit 0x1; returning true tells the base class that a rebind is
        // needed.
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
        // Only variable id 13 is accepted, and it goes through setViewModel; any other id returns
        // false and leaves the binding as it is.
        if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.rentalrequest.RentalRequestVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(product.clicklabs.jugnoo.carrental.views.rentalrequest.RentalRequestVM ViewModel) {
        // Bit 0x2 makes the next pass fetch both the adapter and the loading flag again;
        // notifyPropertyChanged(13) informs listeners on this binding before the rebind is
        // scheduled.
        this.mViewModel = ViewModel;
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
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        product.clicklabs.jugnoo.carrental.views.rentalrequest.RentalRequestAdapter viewModelVAdapterValue = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        int viewModelLoadingBooleanGoneShowView = 0;

        // Mask 0x7 means a loading, view model or full change. For example, a loading change alone
        // gives 0x1: it passes here but fails the 0x6 and 0x4 tests, so only visibility is
        // updated.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                        // The adapter is read only when the view model changed or on a full
                        // invalidation; a null view model gives a null adapter.
                        viewModelVAdapterValue = ((mViewModel) != null) ? mViewModel.getAdapter() : null;
                }

                if (mViewModel != null) {
                        viewModelLoading = mViewModel.getLoading();
                }

            // Links local field 0 to the current loading flag, so later changes to it come back
            // through onFieldChange.
            updateRegistration(0, viewModelLoading);

                if ((viewModelLoading != null) ? viewModelLoading.get() : false) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }


                // Loading true hides the image and title with GONE and false shows them; a null
                // view model or flag counts as false, so they are shown.
                viewModelLoadingBooleanGoneShowView = ((viewModelLoading != null) ? viewModelLoading.get() : false) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivCar.setVisibility(viewModelLoadingBooleanGoneShowView);
            this.tvTitle.setVisibility(viewModelLoadingBooleanGoneShowView);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation. animatedCompleted is false on the first pass and
            // true on any later invalidateAll pass; the app bar and the swipe container get their
            // true flags in different positions.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.mboundView1, false, this.animatedCompleted ,false ,false ,false ,true ,false ,false);
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.srlReqList, false ,false ,false ,this.animatedCompleted ,false,false,false,true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setRecyclerAdapter receives null whenever the view model is null.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.setRecyclerAdapter(this.rvRentalOptions, viewModelVAdapterValue);
        }
        // This is set after both inset calls, so the first pass hands them false.
        if ((dirtyFlags & 0x4L) != 0) {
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
