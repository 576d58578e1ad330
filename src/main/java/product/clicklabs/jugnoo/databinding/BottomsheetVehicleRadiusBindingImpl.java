/*
 * Binds the radius field two ways and the location field one way to a RentalVehicleRadiusVM.
 * executeBindings pushes vm.getLocation() and vm.getRadius() into etLocation and etRadius when
 * their bits are set. On a full refresh it also installs a watcher on etRadius that runs
 * etRadiusandroidTextAttrChanged. That listener writes typed text into the radius observable,
 * whose change comes back through onFieldChange as bit 0x2 and schedules the next pass. Bits 0 and
 * 1 are the observables, bit 2 the model and bit 3 a full refresh.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class BottomsheetVehicleRadiusBindingImpl extends BottomsheetVehicleRadiusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ten id-mapped views go to slots 3 to 12. Slots 0 to 2 hold the root, etLocation and
     * etRadius, found by binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragHandle, 3);
        sViewsWithIds.put(R.id.tvLocation, 4);
        sViewsWithIds.put(R.id.etLocation, 5);
        sViewsWithIds.put(R.id.pbLocation, 6);
        sViewsWithIds.put(R.id.tvRadius, 7);
        sViewsWithIds.put(R.id.etRadius, 8);
        sViewsWithIds.put(R.id.tvPricing, 9);
        sViewsWithIds.put(R.id.etBasePrice, 10);
        sViewsWithIds.put(R.id.etPerKmPrice, 11);
        sViewsWithIds.put(R.id.btnAdd, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 1, written from vm.getLocation() only; typed text is not sent back.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText etLocation;
    /**
     * Slot 2, written from vm.getRadius(); its typed text flows back through the inverse listener.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText etRadius;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public BottomsheetVehicleRadiusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, one per tagged or id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
        
    }
    
    private BottomsheetVehicleRadiusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: location at id 0 and radius at id 1.
        super(bindingComponent, root, 2
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (com.google.android.material.bottomsheet.BottomSheetDragHandleView) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etLocation = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.etLocation.setTag(null);
        this.etRadius = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.etRadius.setTag(null);
        setRootTag(root);
        // Instance initializers, including the inverse listener below, run right after the super
        // call and before this body. The listener therefore exists by the time the first pass
        // installs it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches 0xd, 0xe and the 0x8 block, so the first pass fills both fields and
                // installs the watcher. setVm's 0x4 does not match 0x8, so the watcher is
                // installed only on a full refresh.
                mDirtyFlags = 0x8L;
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
        // Id 13 is vm; any other id returns false.
        boolean variableSet = true;
        // 13 is the variable id of vm
        if (13 == variableId) {
            setVm((product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadiusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadiusVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so both observables are fetched again from the new
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 location, 1 radius.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmRadius((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeVmLocation(androidx.databinding.ObservableField<java.lang.String> VmLocation, int fieldId) {
        // Other property ids are ignored and return false, so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmRadius(androidx.databinding.ObservableField<java.lang.String> VmRadius, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Also reached after the user types. The listener sets the radius observable, it
            // notifies here, and the next pass writes that same text back into etRadius.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmRadiusGet = null;
        java.lang.String VmLocationGet = null;
        product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadiusVM vm = this.vm;
        androidx.databinding.ObservableField<java.lang.String> VmLocation = null;
        androidx.databinding.ObservableField<java.lang.String> VmRadius = null;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.getLocation()
                        VmLocation = vm.getLocation();
                    }

                        // A null observable drops any listener left in slot 0 by a previous model.
                        updateRegistration(0, VmLocation);


                        if (VmLocation != null) {
                            // read vm.getLocation().get()
                            VmLocationGet = VmLocation.get();
                        }
                }

                if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.getRadius()
                        VmRadius = vm.getRadius();
                    }
                        // Listening to the radius observable is what brings typed values back as
                        // bit 0x2.
                        updateRegistration(1, VmRadius);


                        if (VmRadius != null) {
                            // read vm.getRadius().get()
                            VmRadiusGet = VmRadius.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLocation, VmLocationGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRadius, VmRadiusGet);
        }
        // Only the after-change slot is filled, so every edit of etRadius ends in the inverse
        // listener. The before and on-change callbacks are null.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRadius, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRadiusandroidTextAttrChanged);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.getLocation()
        flag 1 (0x2L): vm.getRadius()
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/

    // writes the radius text typed by the user back into vm.getRadius()
    private InverseBindingListener etRadiusandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current content as a String.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRadius);
            // localize variables for thread safety
            // vm.getRadius()
            androidx.databinding.ObservableField<java.lang.String> VmRadius = null;
            // vm
            product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadiusVM vm = BottomsheetVehicleRadiusBindingImpl.this.vm;
            // vm.getRadius() != null
            boolean VmRadius_1 = false;

            // vm != null
            boolean vm_1 = false;



            // If the model or its radius observable is missing, the typed text is dropped and
            // nothing in the model changes.
            vm_1 = (vm) != (null);
            if (vm_1) {



                VmRadius = vm.getRadius();

                VmRadius_1 = (VmRadius) != (null);
                if (VmRadius_1) {




                    // Setting the observable fires onChangeVmRadius, which sets bit 0x2 and leads
                    // to another pass.
                    VmRadius.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
