/*
 * Declares the two text views of a read-only refund row, the name and the cost, plus the charge
 * item they show. The subclass reads the item and fills both views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.ChargeItem;

public abstract class ItemPartialRefundRentalBinding extends ViewDataBinding {
  public final MaterialTextView nameText;

  public final MaterialTextView costText;

  protected ChargeItem mChargeItem;

  protected ItemPartialRefundRentalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView nameText, MaterialTextView costText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.costText = costText;
  }

}
