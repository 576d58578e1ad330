/*
 * Binds one delivery-location row. The constructor keeps the root and one text view from two
 * tag-mapped slots, and setModel or invalidateAll set dirty bits and ask for a rebind.
 * executeBindings takes and clears those bits under the object lock and writes the location's
 * address into the text view, or null when no model is set.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.BR;


/**
 * Generated-style binding for the layout of ItemRentalDeliveryLocationBinding: the root at slot 0 and each view of the base
 * class at the next slot, all found by their binding tags; the model's values go to the row's text views.
 */
public class ItemRentalDeliveryLocationBindingImpl extends ItemRentalDeliveryLocationBinding {

    /**
     * Both are null, so views come only from their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept here because the base class declares no field for the address view.
     */
    private final android.widget.TextView mboundView1;
    /**
     * invalidateAll in the constructor replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRentalDeliveryLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root and 1 is the address view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRentalDeliveryLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and lies inside the 0x3 mask of executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value that is not a DeliveryLocation fails at the cast.
        if (BR.model == variableId) {
            setModel((product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a new model until the next bind.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the model variable changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so a setter running afterwards keeps its bit.
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation model = mModel;
        java.lang.String modelAddress = null;

        // Example: a fresh binding holds 0x2, and 0x2 & 0x3 = 2, so the address is written even
        // before setModel.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelAddress = model.getAddress();
            }
            TextViewBindingAdapter.setText(this.mboundView1, modelAddress);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
