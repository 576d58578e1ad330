/*
 * Binds the request status screen to a NewVehicleRequestStatusVM. The status text view shows the
 * view model's status ObservableField. setVm sets bit 0x2 and a status change sets bit 0x1, and
 * each requests a rebind. executeBindings clears the bits under the lock and redraws the text. A
 * full pass, bit 0x4, also applies inset margin to the action button and inset padding to the
 * overlay view.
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
import product.clicklabs.jugnoo.carrental.views.newvehiclerequeststatus.NewVehicleRequestStatusVM;
import product.clicklabs.jugnoo.white.R;

public class NewVehicleRequestStatusBindingImpl extends NewVehicleRequestStatusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5, the status image and the subtitle text, are found by id. Slots 0 to 3 are
        // views with binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRequestStatus, 4);
        sViewsWithIds.put(R.id.tvRequestStatus, 5);
    }
    private final ConstraintLayout mboundView0;

    // Passed to the inset adapters as the previous values; true after the first binding pass
    private boolean mUiInitialized;

    public NewVehicleRequestStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, covering slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewVehicleRequestStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the status text, registered at slot 0.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[3]
            , (ShapeableImageView) bindings[4]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[5]
            , (View) bindings[1]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        this.overlayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-pass bit 0x4 replaces pending bits and is included in the 0x7 mask that
                // guards the status text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any other variable id returns false.
        boolean variableSet = true;
        // 13 is the binding id of the view model variable
        if (13 == variableId) {
            setVm((NewVehicleRequestStatusVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(NewVehicleRequestStatusVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmStatus(ObservableField<String> VmStatus, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the status dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy then clear under the lock, so a change arriving mid-pass gets its own later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewVehicleRequestStatusVM vm = mVm;
        // 0x7 means the status, view model or full-pass bit is set; the status is read only then.
        long statusFlags = dirtyFlags & 0x7L;
        String vmStatusGet = null;

        if (statusFlags != 0) {
            ObservableField<String> vmStatus;
            if (vm != null) {
                vmStatus = vm.getStatus();
            } else {
                vmStatus = null;
            }
            // Moves the change listener to the current status field, or drops it when the view
            // model or field is null.
            updateRegistration(0, vmStatus);
            if (vmStatus != null) {
                // With no view model or field, the status stays null and that null is set on the
                // text view.
                vmStatusGet = vmStatus.get();
            }
        }
        long initialBindFlags = dirtyFlags & 0x4L;

        // Inset handling is set up only on a full pass; mUiInitialized is false on the first one.
        if (initialBindFlags != 0) {
            BindingAdapters.applySystemWindowInsetsMargin(this.actionButton, false, false, false, mUiInitialized, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.overlayView, false, mUiInitialized, false, false, false, true, false, false);
        }
        if (statusFlags != 0) {
            TextViewBindingAdapter.setText(this.statusText, vmStatusGet);
        }
        if (initialBindFlags != 0) {
            // Set last so the first pass gives false to both inset calls.
            mUiInitialized = true;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
