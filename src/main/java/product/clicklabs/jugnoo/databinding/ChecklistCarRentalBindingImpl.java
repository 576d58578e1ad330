/*
 * Connects the checklist screen to a ChecklistCarRentalVM, whose recycler adapter is handed to the
 * checklist list. No observable fields are registered, so only setVm and invalidateAll mark work.
 * They do so as bits in mDirtyFlags, which executeBindings takes, clears and acts on. Full passes
 * also apply system-window inset padding to the submit button, the navigation icon and the
 * subtitle.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import product.clicklabs.jugnoo.white.R;

public class ChecklistCarRentalBindingImpl extends ChecklistCarRentalBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ten views are located by resource id and assigned to slots 5 through 14 of the bindings
        // array read by the constructor.
        sViewsWithIds.put(R.id.viewThemeTop, 5);
        sViewsWithIds.put(R.id.tvCurrentPage, 6);
        sViewsWithIds.put(R.id.ivProgressBackground, 7);
        sViewsWithIds.put(R.id.ivProgressStep1, 8);
        sViewsWithIds.put(R.id.ivProgressStep2, 9);
        sViewsWithIds.put(R.id.ivProgressStep3, 10);
        sViewsWithIds.put(R.id.ivProgressStep4, 11);
        sViewsWithIds.put(R.id.tvHeadingText, 12);
        sViewsWithIds.put(R.id.ivInfo, 13);
        sViewsWithIds.put(R.id.viewShadow, 14);
    }
    /**
     * Slot 0 is kept here because the base class has no field for it; its only use is clearing its
     * tag in the constructor.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChecklistCarRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is one more than the highest slot index used, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChecklistCarRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, matching onFieldChange, which never requests a rebind.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[5]
            );
        this.submitButton.setTag(null);
        this.ivNavigation.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checklistRecycler.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass runs both the adapter
        // branch and the padding branch.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 13 maps to the view model; any other id returns false and changes nothing.
        if (13 == variableId) {
            setVm((product.clicklabs.jugnoo.carrental.views.checklist.ChecklistCarRentalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(product.clicklabs.jugnoo.carrental.views.checklist.ChecklistCarRentalVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x1 lies only in the 0x3 mask, so a new view model refreshes the adapter without
            // reapplying padding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot, since nothing is registered with updateRegistration here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.views.checklist.ChecklistCarRentalVM Vm = vm;
        product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter vmAdapter = null;

        // A null view model leaves vmAdapter null, and that null is what setRecyclerAdapter
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {


                if (Vm != null) {
                vmAdapter = Vm.getAdapter();
            }
        }
        // Example: after construction the flags are 0x2, so this branch runs with bound false; a
        // later invalidateAll reruns it with bound true.
        if ((dirtyFlags & 0x2L) != 0) {

                product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.submitButton, false, false, false, bound, false, false, false, true);
                product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.ivNavigation, false, bound, false, false, false, true, false, false);
                product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.tvSubtitle, false, bound, false, false, false, true, false, false);

        }
        if ((dirtyFlags & 0x3L) != 0) {

            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.setRecyclerAdapter(this.checklistRecycler, vmAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // This is set after the padding calls, so only the first full pass sees false.
            bound = true;
        }
    }
    // true once the first full binding pass has run
    private boolean bound;
    // 0x1: vm, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
