/*
 * Holds the single text view of a car-rental spinner row and the SpinnerModel bound into it; the
 * implementation adds setModel.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.generic.SpinnerModel;

public abstract class ItemSpinnerCarrentalBinding extends ViewDataBinding {
    public final MaterialTextView tvText;
    /**
     * Set by ItemSpinnerCarrentalBindingImpl.setModel and read in its executeBindings.
     */
    protected SpinnerModel mModel;
    protected ItemSpinnerCarrentalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialTextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

}
