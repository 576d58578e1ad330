/*
 * Shows the selected vehicle of a request-status view model as text: licence and model in the
 * title, plus formatted distance and fare. Setting mvm, or a change to its selectedVehicle field,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits
 * under the instance lock, rebuilds the strings from the current vehicle, and applies inset margin
 * and padding only on a full invalidation.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public class RentalRequestStatusBindingImpl extends RentalRequestStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The four id-only views take slots 6 to 9, after the six tagged views in 0 to 5.
        sViewsWithIds.put(R.id.viewTop, 6);
        sViewsWithIds.put(R.id.ivRequestStatus, 7);
        sViewsWithIds.put(R.id.tvRequestStatus, 8);
        sViewsWithIds.put(R.id.ivTo, 9);
    }

    // set once the first full binding has run
    private boolean animatedCompleted;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RentalRequestStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots: root 0, carImage 1, titleText 2, tvModel 3, tvDistanceFare 4, actionButton 5,
        // then the id-only views 6 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RentalRequestStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (android.view.View) bindings[6]
        );
        // Tags are cleared only on the six tagged views; the id-only slots are left as found.
        this.actionButton.setTag(null);
        this.carImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.tvDistanceFare.setTag(null);
        this.tvModel.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 so that the first pass fills
        // every text and applies the insets.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selectedVehicle ObservableField registered in
                // executeBindings.
                return onChangeSelectedVehicle((androidx.databinding.ObservableField<product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedVehicle(androidx.databinding.ObservableField<product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC> SelectedVehicle, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false.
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
        // Only variable id 13 is accepted; any other id returns false.
        if (13 == variableId) {
            setVm((product.clicklabs.jugnoo.carrental.views.requeststatus.RentalRequestStatusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(product.clicklabs.jugnoo.carrental.views.requeststatus.RentalRequestStatusVM Vm) {
        // Bit 0x2 makes the next pass read selectedVehicle from the new view model.
        this.mvm = Vm;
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
            // Flags are copied and zeroed under the lock, so a change during this pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String vmSelectedVehicleFareString = null;
        java.lang.String vmSelectedVehicleDistanceString = null;
        java.lang.String vmSelectedVehicleGetVehicleModelAndLicenceString = null;
        product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC vmSelectedVehicleUnwrap = null;
        java.lang.String findVehicleFareAndTimeValueFareValue = null;
        java.lang.String findVehicleFareAndTimeValueDistanceValue = null;
        product.clicklabs.jugnoo.carrental.views.carslist.SelectedVehicle vmSelectedVehicleGetVehicleModelAndLicence = null;
        androidx.databinding.ObservableField<product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC> vmSelectedVehicle = null;
        java.lang.String vmSelectedVehicleGetVehicleModelAndLicenceVehicleLicense = null;
        java.lang.String vmSelectedVehicleGetVehicleModelAndLicenceVehicleModel = null;

        // For example, after selectedVehicle is set, the dirty value is 0x1: all three texts are
        // rebuilt and set, and the 0x4 inset step is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if (mvm != null) {
                        vmSelectedVehicle = mvm.getSelectedVehicle();
                }

            // Links local field 0 to the current selectedVehicle field so that its changes reach
            // onFieldChange.
            updateRegistration(0, vmSelectedVehicle);

                if (vmSelectedVehicle != null) {
                    // With a null view model, a null field or an empty field, every derived string
                    // below stays null.
                    vmSelectedVehicleUnwrap = vmSelectedVehicle.get();
                }

                if (vmSelectedVehicleUnwrap != null) {
                    // Fare, distance and the nested vehicle all come from the same unwrapped
                    // object, read once per pass.
                    findVehicleFareAndTimeValueFareValue = vmSelectedVehicleUnwrap.getFare();
                    findVehicleFareAndTimeValueDistanceValue = vmSelectedVehicleUnwrap.getDistance();
                    vmSelectedVehicleGetVehicleModelAndLicence = vmSelectedVehicleUnwrap.getSelectedVehicle();
                }


                if (vmSelectedVehicleUnwrap != null) {
                    // formatValue on that same object turns the raw fare and distance into the
                    // strings shown.
                    vmSelectedVehicleFareString = vmSelectedVehicleUnwrap.formatValue(findVehicleFareAndTimeValueFareValue);
                    vmSelectedVehicleDistanceString = vmSelectedVehicleUnwrap.formatValue(findVehicleFareAndTimeValueDistanceValue);
                }

                if (vmSelectedVehicleGetVehicleModelAndLicence != null) {
                    // Model and licence stay null if the nested vehicle is null.
                    vmSelectedVehicleGetVehicleModelAndLicenceVehicleModel = vmSelectedVehicleGetVehicleModelAndLicence.getVehicleModel();
                    vmSelectedVehicleGetVehicleModelAndLicenceVehicleLicense = vmSelectedVehicleGetVehicleModelAndLicence.getVehicleLicense();
                }

                // Licence comes first, then model, with one space between: "AB12" and "Civic" give
                // "AB12 Civic". A null part is written as the text "null" by string concatenation.
                vmSelectedVehicleGetVehicleModelAndLicenceString = vmSelectedVehicleGetVehicleModelAndLicenceVehicleLicense + " " + vmSelectedVehicleGetVehicleModelAndLicenceVehicleModel;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation: the button gets margin and the image gets padding,
            // and animatedCompleted is false on the first pass and true later.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsMargin(this.actionButton, false ,false ,false ,this.animatedCompleted,false,false,false,true);
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.carImage, false ,this.animatedCompleted ,false ,false ,false ,true ,false ,false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // titleText gets licence and model, tvDistanceFare gets the distance string, and
            // tvModel gets the fare string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, vmSelectedVehicleGetVehicleModelAndLicenceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistanceFare, vmSelectedVehicleDistanceString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModel, vmSelectedVehicleFareString);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // This is set after the inset calls, so the first pass hands them false.
                this.animatedCompleted = true;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.selectedVehicle
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
