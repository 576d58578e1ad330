/*
 * Abstract binding for an item layout with a single text view, holding an extra-feature model for
 * an implementing class; the static inflate methods build it from the item_add_more_carrental
 * layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.extrafeatures.ExtraFeatureRentalModel;

public abstract class ItemAddMoreCarrentalBinding extends ViewDataBinding {
    public final com.google.android.material.textview.MaterialTextView featureText;

    /**
     * Protected so the implementing class's setVariable and setModel can store into it.
     */
    protected ExtraFeatureRentalModel mModel;

    protected ItemAddMoreCarrentalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textview.MaterialTextView featureText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featureText = featureText;
    }

    public static ItemAddMoreCarrentalBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddMoreCarrentalBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding cast to this type.
        return ViewDataBinding.<ItemAddMoreCarrentalBinding>inflateInternal(inflater, product.clicklabs.jugnoo.white.R.layout.item_add_more_carrental, root, attachToRoot, component);
    }
}
