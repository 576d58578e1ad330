/*
 * Declares the icon and name views of a vehicle feature tile and the Feature it shows; the
 * constructor only stores the two views, and all binding happens in the subclass.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.addnewvehicle.vehiclefeatures.Feature;

public abstract class ItemRentalVehicleFeatureBinding extends ViewDataBinding {

    public final ShapeableImageView ivFeatureIcon;

    public final MaterialTextView tvFeatureName;

    /**
     * Supplies image, name, selection state and click handling to the concrete binding.
     */
    protected Feature feature;

    protected ItemRentalVehicleFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView ivFeatureIcon, MaterialTextView tvFeatureName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFeatureIcon = ivFeatureIcon;
        this.tvFeatureName = tvFeatureName;
    }
}
