/*
 * Declares the add-on row's model field, which the subclass fills through setModel and reads when
 * it binds.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_rental_addon: the row shows its name and its fare from its model variable.
 */
public abstract class ItemRentalAddonBinding extends ViewDataBinding {

  protected product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.Addon mModel;

  /**
   * The subclass passes 0 local fields, so no observable is tracked.
   */
  protected ItemRentalAddonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
