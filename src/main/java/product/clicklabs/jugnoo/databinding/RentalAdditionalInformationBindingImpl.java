/*
 * Binds the rental additional-information screen to its view model through one observable string,
 * the info type. When that string equals "ongoingTrip", the screen shows the end-trip texts, a
 * visible divider and a visible third progress step. Any other value, including null, shows the
 * verify-vehicle texts, hides the divider and leaves the third step invisible. Dirty bits are set
 * by the field listener (bit 0), setViewModel (bit 1) and invalidateAll (bit 2), and
 * executeBindings clears them under the lock before recomputing; only full rebinds apply the
 * window-inset margin and padding.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformationVM;
import product.clicklabs.jugnoo.white.R;

public class RentalAdditionalInformationBindingImpl extends RentalAdditionalInformationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to slots 7 to 14 of the 15-entry binding
     * array; slots 0 to 6 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewThemeTop, 7);
        sViewsWithIds.put(R.id.tvCurrentPage, 8);
        sViewsWithIds.put(R.id.ivProgressBackground, 9);
        sViewsWithIds.put(R.id.ivProgressStep1, 10);
        sViewsWithIds.put(R.id.viewBottom, 11);
        sViewsWithIds.put(R.id.ivInfo, 12);
        sViewsWithIds.put(R.id.tvAdditionalInformationValue, 13);
        sViewsWithIds.put(R.id.viewShadow, 14);
    }
    /**
     * Given to the inset adapters: it is false in the first full rebind and true thereafter,
     * because it is set only after those calls.
     */
    private boolean isDirty;

    // bit 0: info type changed, bit 1: view model set, bit 2: full rebind
    private long dirtyFlags = -1;
    public RentalAdditionalInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RentalAdditionalInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field for the single watched info-type observable, then the mapped views
        // in the base class's parameter order.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (ShapeableImageView) bindings[12]
                , (ShapeableImageView) bindings[9]
                , (ShapeableImageView) bindings[10]
                , (ShapeableImageView) bindings[3]
                , (View) bindings[7]
                , (View) bindings[4]
                , (MaterialTextView) bindings[13]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[2]
                , (View) bindings[14]
                , (View) bindings[11]
        );
        this.btnPrimary.setTag(null);
        this.rootLayout.setTag(null);
        this.ivIcon1.setTag(null);
        this.ivProgressStep3.setTag(null);
        this.viewDivider.setTag(null);
        this.tvCheckBelongings.setTag(null);
        this.tvTitle.setTag(null);
        this.setRootTag(root);
        // Replaces the all-ones initial dirtyFlags with the full-rebind bit and schedules the
        // first bind.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is used; it holds the field returned by viewModel.getAdditionalInfoType().
        switch (localFieldId) {
            case 0 :
                return onChangeAdditionalInfoType((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdditionalInfoType(ObservableField<String> AdditionalInfoType, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField.set reports; returning true
        // asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is taken as the view model; other ids return false.
        if (13 == variableId) {
            setViewModel((RentalAdditionalInformationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RentalAdditionalInformationVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Marks bit 1, notifies property 13 and schedules a rebind that re-reads the info type
        // from the new view model.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change arriving mid-bind sets
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RentalAdditionalInformationVM viewModel = this.viewModel;
        int ivProgressStep3VisibilityINVISIBLEVISIBLE = 0;
        String tvTitleViewModelGetTitleBtnPrimaryViewModelGetTitleStr;
        int viewDividerVisibilityGONEVISIBLE;
        String btnPrimaryViewModelGetTitleBtnPrimaryViewModelGetTitleStr = null;
        String tvCheckBelongingsViewModelGetCheckBelongingsTvCheckBelongingsViewModelGetCheckBelongingsStr;

        // Any of the three bits recomputes every stage-dependent value, since all five outputs
        // depend on the one string.
        if ((dirtyFlags & 0x7L) != 0) {
                ObservableField<String> viewModelAdditionalInfoType = null;
                if (viewModel != null) {
                    viewModelAdditionalInfoType = viewModel.getAdditionalInfoType();
                }
                // Registering slot 0 on each pass moves the listener to a new view model's field;
                // a null viewModel passes null.
                updateRegistration(0, viewModelAdditionalInfoType);

                String viewModelAdditionalInfoType1 = null;
                if (viewModelAdditionalInfoType != null) {
                    viewModelAdditionalInfoType1 = viewModelAdditionalInfoType.get();
                }

                boolean viewModelAdditionalInfoTypeEqualsStageOngoingTrip = false;
                if (viewModelAdditionalInfoType1 != null) {
                    // The comparison is exact and case-sensitive; a null type stays false and so
                    // takes the non-trip branch.
                    viewModelAdditionalInfoTypeEqualsStageOngoingTrip = viewModelAdditionalInfoType1.equals("ongoingTrip");
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelAdditionalInfoTypeEqualsStageOngoingTrip) {
                        dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L;
                }
            }

                // For example, type "ongoingTrip" gives the divider 0 (View.VISIBLE), the end_trip
                // title, the check_belongings text and the submit button; a null type gives 8
                // (View.GONE), verify_vehicle, additional_information and continue.
                viewDividerVisibilityGONEVISIBLE = viewModelAdditionalInfoTypeEqualsStageOngoingTrip ? 0 : 8;
                // Strings are looked up through each view's Resources on every pass, so they
                // follow the views' current configuration.
                tvTitleViewModelGetTitleBtnPrimaryViewModelGetTitleStr = tvTitle.getResources()
                        .getString(viewModelAdditionalInfoTypeEqualsStageOngoingTrip ? R.string.car_rental_additional_information_screen_tv_end_trip
                        : R.string.car_rental_additional_information_screen_tv_verify_vehicle);
                tvCheckBelongingsViewModelGetCheckBelongingsTvCheckBelongingsViewModelGetCheckBelongingsStr = tvCheckBelongings.getResources()
                        .getString(viewModelAdditionalInfoTypeEqualsStageOngoingTrip ? R.string.car_rental_additional_information_screen_tv_check_belongings
                        : R.string.car_rental_additional_information_screen_tv_additional_information);
                btnPrimaryViewModelGetTitleBtnPrimaryViewModelGetTitleStr = btnPrimary.getResources()
                        .getString(viewModelAdditionalInfoTypeEqualsStageOngoingTrip ? R.string.car_rental_additional_information_screen_btn_submit
                        : R.string.car_rental_additional_information_screen_btn_continue);
                // the third progress step is only shown, not removed from layout, during an ongoing trip
                if (!viewModelAdditionalInfoTypeEqualsStageOngoingTrip) {
                    // 4 is View.INVISIBLE; the starting value 0 is View.VISIBLE.
                    ivProgressStep3VisibilityINVISIBLEVISIBLE = 4;
                }
        } else {
            tvTitleViewModelGetTitleBtnPrimaryViewModelGetTitleStr = null;
            tvCheckBelongingsViewModelGetCheckBelongingsTvCheckBelongingsViewModelGetCheckBelongingsStr = null;
            viewDividerVisibilityGONEVISIBLE = 0;
        }
        // All five outputs are written together whenever any of bits 0 to 2 is set.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.btnPrimary, btnPrimaryViewModelGetTitleBtnPrimaryViewModelGetTitleStr);
            this.ivProgressStep3.setVisibility(ivProgressStep3VisibilityINVISIBLEVISIBLE);
            this.viewDivider.setVisibility(viewDividerVisibilityGONEVISIBLE);
            TextViewBindingAdapter.setText(this.tvCheckBelongings, tvCheckBelongingsViewModelGetCheckBelongingsTvCheckBelongingsViewModelGetCheckBelongingsStr);
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleViewModelGetTitleBtnPrimaryViewModelGetTitleStr);
        }
        // Bit 2, set only by invalidateAll, applies the inset margin to btnPrimary and inset
        // padding to ivIcon1 and tvTitle, passing isDirty before it turns true.
        if ((dirtyFlags & 0x4L) != 0) {
                BindingAdapters.applySystemWindowInsetsMargin(this.btnPrimary, false, false, false, this.isDirty, false, false, false, true);
                BindingAdapters.applySystemWindowInsetsPadding(this.ivIcon1, false, this.isDirty, false, false, false, true, false, false);
                BindingAdapters.applySystemWindowInsetsPadding(this.tvTitle, false, this.isDirty, false, false, false, true, false, false);
            }
            // Set last, so that only the first full rebind passes false to the inset calls.
            if ((dirtyFlags & 0x4L) != 0) {
                this.isDirty = true;
            }
    }
}
