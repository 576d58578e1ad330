/*
 * Concrete binding for the fare summary sheet. It maps a fourteen-slot array, slot 0 for the root
 * and slots 1 to 13 by id, and passes the thirteen named views to the base type. It binds nothing:
 * executeBindings only clears the dirty flags, so invalidateAll and later rebinds change no view,
 * and callers must set all text themselves.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class BottomsheetFareSummaryCarRentalBindingImpl extends BottomsheetFareSummaryCarRentalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every named view is found by id at slots 1 to 13; the root in slot 0 is reached through its
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dragHandle, 1);
        sViewsWithIds.put(R.id.tvFareDetails, 2);
        sViewsWithIds.put(R.id.viewFareDetails, 3);
        sViewsWithIds.put(R.id.tvFareFuelNotIncluded, 4);
        sViewsWithIds.put(R.id.tvFareFuelNotIncludedValue, 5);
        sViewsWithIds.put(R.id.tvPickDropFee, 6);
        sViewsWithIds.put(R.id.tvPickDropFeeValue, 7);
        sViewsWithIds.put(R.id.tvDiscount, 8);
        sViewsWithIds.put(R.id.tvDiscountValue, 9);
        sViewsWithIds.put(R.id.tvNotYetIncluded, 10);
        sViewsWithIds.put(R.id.tvSecurityFees, 11);
        sViewsWithIds.put(R.id.tvTax, 12);
        sViewsWithIds.put(R.id.btnRequestBooking, 13);
    }
    // views
    private final ConstraintLayout mRootLayout;
    /**
     * The -1 lasts only until the constructor's invalidateAll sets 0x1. That bit only makes
     * hasPendingBindings true until the next executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public BottomsheetFareSummaryCarRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 14 slots cover indices 0 to 13, matching the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to act on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    // region OVERRIDE FUNCTIONS
    @Override
    protected void executeBindings() {
        // Only clears the pending state under the lock; no view is touched.
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll until the next pass.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit used and schedules a rebind, which only clears that bit again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // endregion OVERRIDE FUNCTIONS

    // region CONSTRUCTOR
    private BottomsheetFareSummaryCarRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots. Each cast index must match the slot
        // given to that id in sViewsWithIds.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (com.google.android.material.bottomsheet.BottomSheetDragHandleView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (com.google.android.material.textview.MaterialTextView) bindings[12]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        );
        // Slot 0 is the root; its tag is cleared once it has been found.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind happens on a fully built
        // binding.
        invalidateAll();
    }
    // endregion CONSTRUCTOR
}
