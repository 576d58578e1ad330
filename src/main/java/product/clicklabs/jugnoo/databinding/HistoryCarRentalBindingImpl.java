/*
 * Binds a HistoryCarRentalVM to the car rental history screen. mapBindings fills an 8-slot array
 * in which only the toolbar needs an id entry (slot 7). The private constructor casts the slots
 * into the parent's fields plus two private container views. Dirty bits drive executeBindings: 0x1
 * marks a change of the model's loading flag, 0x2 a new model, and 0x4 a full invalidation.
 * Loading switches three views between VISIBLE and GONE, the model's adapter goes to the
 * RecyclerView, and inset padding is applied only on full invalidation.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stripe.android.payments.R;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.history.HistoryCarRentalAdapter;

public class HistoryCarRentalBindingImpl extends HistoryCarRentalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // false until the one-time bindings have run once
    private boolean initialBindingDone;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public HistoryCarRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HistoryCarRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which holds the loading
        // ObservableBoolean.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // Tags are reset to null on every view that executeBindings writes to and on the root
        // coordinator layout.
        this.shapeableImage.setTag(null);
        // The coordinator and app bar layouts are kept here rather than in the parent, so only
        // this class can reach them.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.shimmerLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.history.HistoryCarRentalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(product.clicklabs.jugnoo.carrental.views.history.HistoryCarRentalVM _viewModel) {
        this.mViewModel = _viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
        Object object, int fieldId) {
        // Only local field 0, the loading flag registered in executeBindings, is handled; other
        // ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading
, int fieldId) {
        // fieldId 0 is the whole-object notice an ObservableBoolean sends when set. Returning true
        // after setting 0x1 lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        product.clicklabs.jugnoo.carrental.views.history.HistoryCarRentalVM viewModel = mViewModel;
        HistoryCarRentalAdapter viewModelAdapter = null;

        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registers the current loading object in slot 0, replacing any earlier one; with
                // a null model it registers null and loading stays false.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModelLoading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (View.VISIBLE) : (View.GONE));

            // The adapter is read only for a new model or a full invalidation; a loading change
            // alone (0x1) leaves it null, but the adapter write below is skipped in that case too.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {

                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.shapeableImage.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            this.titleText.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            this.shimmerLayout.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // initialBindingDone fills one argument position (the third for the app bar, the fifth
            // for the swipe layout). These calls therefore get false on the first pass and true on
            // later full invalidations.
            BindingAdapters.applySystemWindowInsetsPadding(this.appBarLayout, false, initialBindingDone, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(this.swipeRefresh, false, false, false, initialBindingDone, false, false, false, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
        }
        // Set after the padding calls so that the first pass still passes false to them.
        if ((dirtyFlags & 0x4L) != 0) {
            initialBindingDone = true;
        }
    }
    /**
     * All ones at creation, so hasPendingBindings is true before any pass; the constructor's
     * invalidateAll then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
