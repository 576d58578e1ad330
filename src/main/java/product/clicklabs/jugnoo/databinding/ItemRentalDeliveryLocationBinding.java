/*
 * Declares the delivery-location row's model field, which the subclass's setModel fills and its
 * bind reads.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_rental_delivery_location: the row shows its address from its model variable.
 */
public abstract class ItemRentalDeliveryLocationBinding extends ViewDataBinding {

  protected product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation mModel;

  /**
   * The subclass passes 0 local fields, so no observable is tracked.
   */
  protected ItemRentalDeliveryLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
