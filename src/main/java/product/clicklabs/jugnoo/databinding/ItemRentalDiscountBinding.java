/*
 * Base type for the discount row; it carries no model field, only the root view.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_rental_discount (its layout binds no variable and no view beyond its root).
 */
public abstract class ItemRentalDiscountBinding extends ViewDataBinding {

  /**
   * The subclass passes 0 local fields, so it tracks no observables.
   */
  protected ItemRentalDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
