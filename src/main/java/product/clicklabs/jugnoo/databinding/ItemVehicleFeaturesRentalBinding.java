/*
 * Holds the icon and name text of one rental vehicle feature row as final fields fixed at
 * construction, plus the Feature that a subclass binds into them.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.Feature;

public abstract class ItemVehicleFeaturesRentalBinding extends ViewDataBinding {
  public final ShapeableImageView icon;

  public final MaterialTextView nameText;

  /**
   * Null until set; readers must handle that.
   */
  protected Feature feature;

  protected ItemVehicleFeaturesRentalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView icon, MaterialTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameText = nameText;
  }
}
