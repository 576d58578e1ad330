/*
 * Declares a list item that binds one Duration to a single MaterialRadioButton.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration;

public abstract class ItemDeliveryDaysBinding extends ViewDataBinding {
  public final MaterialRadioButton radioButton;

  /**
   * Holds the bound option, which the subclass reads on each rebind and click; it is null until
   * set.
   */
  protected Duration duration;

  protected ItemDeliveryDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }
}
