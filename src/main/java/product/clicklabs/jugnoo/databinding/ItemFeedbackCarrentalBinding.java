/*
 * Base for a single-label selectable feedback item. Its only bindable data is a DummyModel, kept
 * in a protected field for the subclass to read when it binds.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.generic.DummyModel;

public abstract class ItemFeedbackCarrentalBinding extends ViewDataBinding {

    // Bindable data.
    protected DummyModel model;

    protected ItemFeedbackCarrentalBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
