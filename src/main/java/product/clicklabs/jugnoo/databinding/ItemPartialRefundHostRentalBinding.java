/*
 * Declares the views that a partial-refund row exposes to code: a check box, two text input
 * layouts and an edit icon, plus the charge item the row shows. Subclasses supply the views and do
 * the binding. The static inflate methods build the row from its layout resource through the data
 * binding library.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.ChargeItem;
import product.clicklabs.jugnoo.white.R;

public abstract class ItemPartialRefundHostRentalBinding extends ViewDataBinding {
  public final MaterialCheckBox checkBox;

  public final TextInputLayout currencyLayout;

  public final TextInputLayout nameLayout;

  public final ShapeableImageView editIcon;

  /**
   * This is the bound charge item: subclasses read it during binding and write edited text back
   * into it.
   */
  protected ChargeItem mChargeItem;

  protected ItemPartialRefundHostRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkBox, TextInputLayout currencyLayout, TextInputLayout nameLayout,
      ShapeableImageView editIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.currencyLayout = currencyLayout;
    this.nameLayout = nameLayout;
    this.editIcon = editIcon;
  }

  /**
   * Uses the library's default binding component, so callers need not pass one.
   */
  public static ItemPartialRefundHostRentalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_partial_refund_host_rental under root, attaching it only when attachToRoot is
   * true.
   */
  @Deprecated
  public static ItemPartialRefundHostRentalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemPartialRefundHostRentalBinding>inflateInternal(inflater, R.layout.item_partial_refund_host_rental, root, attachToRoot, component);
  }

}
