/*
 * Abstract binding for a car image in a carousel item: a MaskableFrameLayout root wrapping a
 * ShapeableImageView, plus the image model that the implementing class binds and reads on click.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;

public abstract class ItemCarImageCarouselBinding extends ViewDataBinding {
    /**
     * The frame is the item root and is where the implementing class attaches the click listener.
     */
    public final com.google.android.material.carousel.MaskableFrameLayout maskableLayout;
    public final com.google.android.material.imageview.ShapeableImageView imageView;

    protected ImageModel mModel;

    protected ItemCarImageCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.carousel.MaskableFrameLayout maskableLayout
        , com.google.android.material.imageview.ShapeableImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maskableLayout = maskableLayout;
        this.imageView = imageView;
    }
}
