/*
 * Binds a FiltersCarRentalVM to the filters_car_rental views. The model's isClearAll observable
 * picks the label of btnClear, its filterAdapter goes to rvFilters, and four views get inset
 * padding on full passes. Changes arrive as bits in mDirtyFlags from setViewModel, invalidateAll
 * and the isClearAll callback. executeBindings takes those bits under the lock, updates what they
 * select and re-registers isClearAll each time it reads it.
 */
package product.clicklabs.jugnoo.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.filters.FiltersCarRentalVM;
import product.clicklabs.jugnoo.white.R;

public class FiltersCarRentalBindingImpl extends FiltersCarRentalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only clFilters and viewTop are found by id, in slots 6 and 7; the other slots come from
     * mapBindings without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root card from slot 0.
     */
    private final MaterialCardView mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.clFilters, 6);
        sViewsWithIds.put(R.id.viewTop, 7);
    }

    public FiltersCarRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots, 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FiltersCarRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for isClearAll.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (ShapeableImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (MaterialTextView) bindings[1]
            , (View) bindings[7]
            );
        this.btnClear.setTag(null);
        this.btnSubmit.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rvFilters.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes masks 0x7, 0x6 and 0x4, so a full pass redoes the label,
                // the adapter and the insets.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id of viewModel
        if (13 == variableId) {
            setViewModel((FiltersCarRentalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(FiltersCarRentalVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes 0x7 and 0x6: a new model refreshes the label and the adapter but not
            // the inset padding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is where executeBindings registers isClearAll.
                return onChangeViewModelIsClearAll((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsClearAll(ObservableBoolean ViewModelIsClearAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 passes only mask 0x7, so a flip of isClearAll changes the label and
                    // leaves the adapter alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resources btnClearResources = null;
        boolean viewModelIsClearAllGetComProductClicklabsMivevexWhiteRStringCar_rental_filters_screen_btn_clear_allComProductClicklabsMivevexWhiteRStringCar_rental_filters_screen_btn_cancel = false;
        ObservableBoolean viewModelIsClearAll = null;
        FiltersCarRentalVM viewModel = mViewModel;
        RecyclerAdapter viewModelFilterAdapter = null;
        String btnClerTxt = null;

        // 0x7 covers all three input bits, so the label is recomputed on every pass.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isClearAll
                    viewModelIsClearAll = viewModel.isClearAll();
                }
            // A null model gives a null observable here, which clears slot 0 and leaves the flag
            // false, so the label falls to the cancel string.
            updateRegistration(0, viewModelIsClearAll);

                if (viewModelIsClearAll != null) {
                    // read ViewModel.isClearAll.get()
                    viewModelIsClearAllGetComProductClicklabsMivevexWhiteRStringCar_rental_filters_screen_btn_clear_allComProductClicklabsMivevexWhiteRStringCar_rental_filters_screen_btn_cancel = viewModelIsClearAll.get();
                }
                // Marks the chosen outcome in the local copy, as flags 3 and 4 of the mapping.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsClearAllGetComProductClicklabsMivevexWhiteRStringCar_rental_filters_screen_btn_clear_allComProductClicklabsMivevexWhiteRStringCar_rental_filters_screen_btn_cancel) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // Example: isClearAll true gives the car_rental_filters_screen_btn_clear_all
                    // string, false gives car_rental_filters_screen_btn_cancel, both read from
                    // btnClear's resources.
                    btnClearResources = btnClear.getResources();
                    // ViewModel.isClearAll.get() ? "clear all" : "cancel"
                    btnClerTxt = ((viewModelIsClearAllGetComProductClicklabsMivevexWhiteRStringCar_rental_filters_screen_btn_clear_allComProductClicklabsMivevexWhiteRStringCar_rental_filters_screen_btn_cancel) ? (btnClearResources.getString(R.string.car_rental_filters_screen_btn_clear_all)) : (btnClearResources.getString(R.string.car_rental_filters_screen_btn_cancel)));

                // The adapter is fetched only when the model changed or everything is invalidated;
                // after an isClearAll change alone it stays null here, and the setter below is
                // gated by the same mask so it is not applied.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read ViewModel.filterAdapter
                    viewModelFilterAdapter = viewModel.getFilterAdapter();
                }
            }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.btnClear, btnClerTxt);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These four calls run only on passes carrying bit 0x4, with mDirtyFlags_1 false on
            // the first and true afterwards; btnClear and btnSubmit share one argument pattern,
            // ivClose and tvTitle another.
            BindingAdapters.applySystemWindowInsetsPadding(this.btnClear, false, false, false, mDirtyFlags_1, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.btnSubmit, false, false, false, mDirtyFlags_1, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.ivClose, false, mDirtyFlags_1, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(this.tvTitle, false, mDirtyFlags_1, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Reached with bit 0x2 or 0x4; with a null model the adapter passed is null.
            BindingAdapters.setRecyclerAdapter(this.rvFilters, viewModelFilterAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set last so the inset calls above saw false on the first pass only.
            mDirtyFlags_1 = true;
        }
    }
    // true once the one-time bindings have been applied
    private boolean mDirtyFlags_1;
    /* flag mapping
        flag 0 (0x1L): ViewModel.isClearAll
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): all bindings
        flag 3 (0x8L): ViewModel.isClearAll.get() is false
        flag 4 (0x10L): ViewModel.isClearAll.get() is true
    flag mapping end*/
}
