/*
 * Concrete binding for the vehicle features screen. It supplies the view model's RecyclerAdapter
 * to the feature list and applies window-inset padding to the back button, header and root layout.
 * setViewModel marks a dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock, so a new view model only re-sets the adapter. A full pass also adds the insets.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeaturesVM;
import product.clicklabs.jugnoo.white.R;

public class RentalVehicleFeaturesBindingImpl extends RentalVehicleFeaturesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * False through the first pass, true afterwards; passed to each inset call so it can tell the
     * first application.
     */
    private boolean isBound;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 17 hold views reached by id; slots 0 to 4 are the tagged views cleared in the
        // constructor.
        sViewsWithIds.put(R.id.viewThemeTop, 5);
        sViewsWithIds.put(R.id.tvCurrentPage, 6);
        sViewsWithIds.put(R.id.ivProgressBackground, 7);
        sViewsWithIds.put(R.id.ivProgressStep1, 8);
        sViewsWithIds.put(R.id.ivProgressStep2, 9);
        sViewsWithIds.put(R.id.ivProgressStep3, 10);
        sViewsWithIds.put(R.id.ivProgressStep4, 11);
        sViewsWithIds.put(R.id.ivProgressStep5, 12);
        sViewsWithIds.put(R.id.ivProgressStep6, 13);
        sViewsWithIds.put(R.id.tvCarFeatures, 14);
        sViewsWithIds.put(R.id.ivInfo, 15);
        // The layout id is shimmer, but its slot 16 becomes the base field shimmerFeatures.
        sViewsWithIds.put(R.id.shimmer, 16);
        sViewsWithIds.put(R.id.btnNext, 17);
    }
    // bit 0: viewModel, bit 1: initial binding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout llContainer;

    public RentalVehicleFeaturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, one for each index 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RentalVehicleFeaturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[17]
            , (ShapeableImageView) bindings[1]
            , (ShapeableImageView) bindings[15]
            , (ShapeableImageView) bindings[7]
            , (ShapeableImageView) bindings[8]
            , (ShapeableImageView) bindings[9]
            , (ShapeableImageView) bindings[10]
            , (ShapeableImageView) bindings[11]
            , (ShapeableImageView) bindings[12]
            , (View) bindings[13]
            , (RecyclerView) bindings[3]
            , (ShimmerFrameLayout) bindings[16]
            , (MaterialTextView) bindings[14]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[2]
            , (View) bindings[5]
            );
        this.ivBackButton.setTag(null);
        // The root layout and llContainer are kept here, not in the base class, so only this
        // binding reaches them.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llContainer = (LinearLayout) bindings[4];
        this.llContainer.setTag(null);
        this.rvFeatures.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is in both masks used below, so the first pass sets insets and the adapter.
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
            setViewModel((RentalVehicleFeaturesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RentalVehicleFeaturesVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.views.vehiclefeatures.RentalVehicleFeaturesVM viewModel = mViewModel;
        product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter viewModelAdapter = null;

        // 0x3 is the view model bit or the full-binding bit; a null view model gives a null
        // adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.applySystemWindowInsetsPadding(this.ivBackButton, false, this.isBound, false, false, false, true, false, false);
            // The root layout is padded using the ninth flag, while the back button and header use
            // the sixth, so different inset sides go to different views.
            BindingAdapters.applySystemWindowInsetsPadding(this.rootLayout, false, false, false, this.isBound, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.tvHeader, false, this.isBound, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.rvFeatures, viewModelAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Set last so that all three inset calls above receive false on the first pass.
            this.isBound = true;
        }
    }
}
