/*
 * Keeps the five text fields of the car-rental home bottom sheet in step with five string
 * observables on a HomeCarRentalVM, one way from model to view. The constructor captures the views
 * and calls invalidateAll. After that, setVm and the per-observable change handlers set bits in
 * mDirtyFlags. Each rebind runs executeBindings, which takes and clears those bits under the
 * object lock, re-reads only the observables whose bits are set, re-registers listeners on them
 * and writes their values into the matching edit texts. Bits 0 to 4 stand for the observables, bit
 * 5 for the model itself and bit 6 for a full refresh.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class BottomsheetHomeCarrentalBindingImpl extends BottomsheetHomeCarrentalBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the array that mapBindings fills. Slots 6 to 16 are views
     * known only by id. Slots 0 to 5, the root and the five bound edit texts, are found through
     * their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDragger, 6);
        sViewsWithIds.put(R.id.tvPickupLocation, 7);
        sViewsWithIds.put(R.id.etPickupLocation, 8);
        sViewsWithIds.put(R.id.pbLocation, 9);
        sViewsWithIds.put(R.id.tvPickupDateTime, 10);
        sViewsWithIds.put(R.id.etSelectDatePickup, 11);
        sViewsWithIds.put(R.id.etSelectTimePickup, 12);
        sViewsWithIds.put(R.id.tvDropOffDateTime, 13);
        sViewsWithIds.put(R.id.etSelectDateDrop, 14);
        sViewsWithIds.put(R.id.etSelectTimeDrop, 15);
        sViewsWithIds.put(R.id.btnContinue, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 1 of the bindings array, written from vm.getPickupLocation() whenever bit 0x10, 0x20 or
     * 0x40 is set.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText etPickupLocation;
    /**
     * Slot 2, written from vm.getPickupDate() under mask 0x64.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText etSelectDatePickup;
    /**
     * Slot 3, written from vm.getPickupTime() under mask 0x61.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText etSelectTimePickup;
    /**
     * Slot 4, written from vm.getDropDate() under mask 0x62.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText etSelectDateDrop;
    /**
     * Slot 5, written from vm.getDropTime() under mask 0x68.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText etSelectTimeDrop;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree and fills an array of 17 slots, one per tagged or
     * id-mapped view, which the private constructor then unpacks by index.
     */
    public BottomsheetHomeCarrentalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
        
    }
    
    private BottomsheetHomeCarrentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable slots, matching ids 0 to 4 used by
        // updateRegistration and onFieldChange. The remaining views are handed to the base class
        // by slot position.
        super(bindingComponent, root, 5
                , (com.google.android.material.button.MaterialButton) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.bottomsheet.BottomSheetDragHandleView) bindings[6]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                );
        // Each tagged view is cast from its slot and its binding tag reset to null once the view
        // is held in a field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etPickupLocation = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.etPickupLocation.setTag(null);
        this.etSelectDatePickup = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.etSelectDatePickup.setTag(null);
        this.etSelectTimePickup = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.etSelectTimePickup.setTag(null);
        this.etSelectDateDrop = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.etSelectDateDrop.setTag(null);
        this.etSelectTimeDrop = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.etSelectTimeDrop.setTag(null);
        // Marks the root so that DataBindingUtil.getBinding on it returns this object.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass fills every field even while vm is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x40 alone matches every mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so the next pass re-reads every
                // observable.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. The constructor replaces the all-ones start value
            // with 0x40, so this stays true until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 13 returns false, telling a caller that sets variables by id that this
        // layout does not declare it.
        boolean variableSet = true;
        // 13 is the variable id of vm
        if (13 == variableId) {
            setVm((product.clicklabs.jugnoo.carrental.views.home.HomeCarRentalVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable product.clicklabs.jugnoo.carrental.views.home.HomeCarRentalVM Vm) {
        // Bit 0x20 lies in all five field masks. Swapping the model therefore makes the next pass
        // fetch all five observables from the new instance and move the listeners onto them.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration: 0 pickup time, 1 drop date, 2
        // pickup date, 3 drop time, 4 pickup location. A true result makes the base class schedule
        // a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPickupTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmDropDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmPickupDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmDropTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmPickupLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeVmPickupTime(androidx.databinding.ObservableField<java.lang.String> VmPickupTime, int fieldId) {
        // Any other property id is ignored and returns false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Example: the pickup time changes and bit 0x1 is set. In the next pass only the 0x61
            // blocks match, so only etSelectTimePickup is rewritten.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmDropDate(androidx.databinding.ObservableField<java.lang.String> VmDropDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2, matched only by the 0x62 blocks, so only etSelectDateDrop is refreshed.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVmPickupDate(androidx.databinding.ObservableField<java.lang.String> VmPickupDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x4, matched only by the 0x64 blocks, refreshing etSelectDatePickup.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeVmDropTime(androidx.databinding.ObservableField<java.lang.String> VmDropTime, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x8, matched only by the 0x68 blocks, refreshing etSelectTimeDrop.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeVmPickupLocation(androidx.databinding.ObservableField<java.lang.String> VmPickupLocation, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x10, matched only by the 0x70 blocks, refreshing etPickupLocation.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so with no model or no observable the matching field
        // receives null text.
        java.lang.String VmPickupTimeGet = null;
        java.lang.String VmDropDateGet = null;
        java.lang.String VmPickupDateGet = null;
        java.lang.String VmDropTimeGet = null;
        java.lang.String VmPickupLocationGet = null;
        product.clicklabs.jugnoo.carrental.views.home.HomeCarRentalVM vm = this.vm;
        androidx.databinding.ObservableField<java.lang.String> VmPickupTime = null;
        androidx.databinding.ObservableField<java.lang.String> VmDropDate = null;
        androidx.databinding.ObservableField<java.lang.String> VmPickupDate = null;
        androidx.databinding.ObservableField<java.lang.String> VmDropTime = null;
        androidx.databinding.ObservableField<java.lang.String> VmPickupLocation = null;

        // 0x7f covers all seven bits.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 means a pickup time change (0x1), a new model (0x20) or a full refresh
                // (0x40).
                if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.getPickupTime()
                        VmPickupTime = vm.getPickupTime();
                    }

                        // Runs even when vm is null. A null observable drops the listener left in
                        // slot 0 by an earlier model, while a non-null one gets a listener that
                        // later calls onFieldChange with id 0.
                        updateRegistration(0, VmPickupTime);


                        if (VmPickupTime != null) {
                            // read vm.getPickupTime().get()
                            VmPickupTimeGet = VmPickupTime.get();
                        }
                }
                // 0x62: drop date change, new model or full refresh.
                if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.getDropDate()
                        VmDropDate = vm.getDropDate();
                    }

                        updateRegistration(1, VmDropDate);


                        if (VmDropDate != null) {
                            // read vm.getDropDate().get()
                            VmDropDateGet = VmDropDate.get();
                        }
                }
                // 0x64: pickup date change, new model or full refresh.
                if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.getPickupDate()
                        VmPickupDate = vm.getPickupDate();
                    }

                        updateRegistration(2, VmPickupDate);


                        if (VmPickupDate != null) {
                            // read vm.getPickupDate().get()
                            VmPickupDateGet = VmPickupDate.get();
                        }
                }
                // 0x68: drop time change, new model or full refresh.
                if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.getDropTime()
                        VmDropTime = vm.getDropTime();
                    }

                        updateRegistration(3, VmDropTime);


                        if (VmDropTime != null) {
                            // read vm.getDropTime().get()
                            VmDropTimeGet = VmDropTime.get();
                        }
                }
                // 0x70: pickup location change, new model or full refresh.
                if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.getPickupLocation()
                        VmPickupLocation = vm.getPickupLocation();
                    }

                        updateRegistration(4, VmPickupLocation);


                        if (VmPickupLocation != null) {
                            // read vm.getPickupLocation().get()
                            VmPickupLocationGet = VmPickupLocation.get();
                        }
                }
        }
        // The writes use the same masks as the reads, so a field is set only in a pass that
        // fetched its value. For example, flags of 0x10 alone skip every write but this one.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPickupLocation, VmPickupLocationGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSelectDatePickup, VmPickupDateGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSelectTimePickup, VmPickupTimeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSelectDateDrop, VmDropDateGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSelectTimeDrop, VmDropTimeGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.getPickupTime()
        flag 1 (0x2L): vm.getDropDate()
        flag 2 (0x4L): vm.getPickupDate()
        flag 3 (0x8L): vm.getDropTime()
        flag 4 (0x10L): vm.getPickupLocation()
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
