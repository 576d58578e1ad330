/*
 * Abstract binding for a car image item, exposing its ShapeableImageView and holding the image
 * model that an implementing class binds into it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;

public abstract class ItemCarImageBinding extends ViewDataBinding {
    public final com.google.android.material.imageview.ShapeableImageView imageView;

    /**
     * Read by the implementing class both when binding and when handling clicks.
     */
    protected ImageModel mModel;

    protected ItemCarImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
