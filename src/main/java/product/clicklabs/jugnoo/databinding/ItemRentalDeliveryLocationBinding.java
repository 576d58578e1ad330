package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_rental_delivery_location (its layout binds no variable and no view beyond its root).
 */
public abstract class ItemRentalDeliveryLocationBinding extends ViewDataBinding {

  protected ItemRentalDeliveryLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
