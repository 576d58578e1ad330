/*
 * Abstract binding for a checklist item that exposes its MaterialCheckBox and holds a DummyModel
 * for an implementing class to bind from; the constructor only stores the view it is given.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.generic.DummyModel;

public abstract class ItemChecklistCarRentalBinding extends ViewDataBinding {
    public final com.google.android.material.checkbox.MaterialCheckBox checkBox;

    /**
     * Protected so the implementing class can read it when binding.
     */
    protected DummyModel mModel;

    protected ItemChecklistCarRentalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.checkbox.MaterialCheckBox checkBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}
