/*
 * Concrete binding for the extra-features screen. It hands the view model's list adapter to the
 * RecyclerView and applies system window insets to the toolbar and action button. setViewModel
 * sets a dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock
 * and applies only the work they select. Insets are applied only on the first pass.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures.RentalVehicleExtraFeaturesAdapter;
import product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures.RentalVehicleExtraFeaturesVM;
import product.clicklabs.jugnoo.white.R;

public class RentalVehicleExtraFeaturesBindingImpl extends RentalVehicleExtraFeaturesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * False until the end of the first binding pass; passed to the inset adapters for the button
     * and toolbar.
     */
    private boolean hasBoundViews;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 hold views reached only by id; slots 0 to 3 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.ivInfoExtraFeatures, 4);
        sViewsWithIds.put(R.id.tvExtraFeatures, 5);
        sViewsWithIds.put(R.id.tvExtraFeaturesDescription, 6);
    }
    // bit 0: viewModel, bit 1: initial binding
    private long mDirtyFlags = -1L;

    public RentalVehicleExtraFeaturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indexes 0 to 6 used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RentalVehicleExtraFeaturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in the view model is observed, so only setViewModel or
        // invalidateAll triggers a rebind.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ShapeableImageView) bindings[4]
            , (RecyclerView) bindings[2]
            , (MaterialToolbar) bindings[1]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[6]
            );
        this.btnAction.setTag(null);
        this.rootLayout.setTag(null);
        this.rvExtraFeatures.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-binding bit; both masks in executeBindings include it, so every
                // branch runs.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13: viewModel
        if (13 == variableId) {
            setViewModel((RentalVehicleExtraFeaturesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RentalVehicleExtraFeaturesVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 passes mask 0x3 but not 0x2, so a new view model only re-sets the adapter and
            // leaves insets alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures.RentalVehicleExtraFeaturesVM viewModel = mViewModel;
        product.clicklabs.jugnoo.carrental.views.vehicleextrafeatures.RentalVehicleExtraFeaturesAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // Read once per pass; swapping the adapter inside the view model later is not
                    // seen until the next rebind.
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.applySystemWindowInsetsMargin(this.btnAction, false, false, false, this.hasBoundViews, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.toolbar, false, this.hasBoundViews, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the adapter passed is null.
            BindingAdapters.setRecyclerAdapter(this.rvExtraFeatures, viewModelAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set after the inset calls so they receive false on the first pass.
            this.hasBoundViews = true;
        }
    }
}
