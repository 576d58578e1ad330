/*
 * Declares the abstract binding for the rental_price_discount layout and exposes the layout's
 * named views as final fields. It keeps two bound variables, a RentalPriceDiscount host and a
 * RentalPriceDiscountVM view model. A concrete subclass implements their setters and pushes their
 * values into the views. The static bind methods attach to a view already inflated from that
 * layout and cast the framework's result to this type.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscount;
import product.clicklabs.jugnoo.carrental.views.pricediscount.RentalPriceDiscountVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalPriceDiscountBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final TextInputLayout priceLayout;

  public final TextInputLayout boostLayout;

  public final TextInputLayout discountLayout;

  public final ShapeableImageView infoImage;

  public final RecyclerView optionsList;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleText;

  public final MaterialTextView discountText;

  public final MaterialTextView boostText;

  public final MaterialTextView unitText;

  public final View divider;

  /**
   * Supplies screen-level values such as the time unit and discount visibility, which the subclass
   * reads on each rebind; it is set only through setHost.
   */
  protected RentalPriceDiscount mHost;

  /**
   * Supplies the editable strings, the currency and the options adapter; it is set only through
   * setViewModel.
   */
  protected RentalPriceDiscountVM mViewModel;

  protected RentalPriceDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, TextInputLayout priceLayout, TextInputLayout boostLayout,
      TextInputLayout discountLayout, ShapeableImageView infoImage, RecyclerView optionsList,
      MaterialToolbar toolbar, MaterialTextView titleText, MaterialTextView discountText,
      MaterialTextView boostText, MaterialTextView unitText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.priceLayout = priceLayout;
    this.boostLayout = boostLayout;
    this.discountLayout = discountLayout;
    this.infoImage = infoImage;
    this.optionsList = optionsList;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.discountText = discountText;
    this.boostText = boostText;
    this.unitText = unitText;
    this.divider = divider;
  }

  /**
   * Implementations store the host and schedule a rebind of the views that depend on it.
   */
  public abstract void setHost(RentalPriceDiscount host);

  public abstract void setViewModel(RentalPriceDiscountVM viewModel);

  /**
   * Passes the default binding component to the two-argument form.
   */
  public static RentalPriceDiscountBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RentalPriceDiscountBinding bind(View view, Object component) {
    return (RentalPriceDiscountBinding) ViewDataBinding.bind(component, view, R.layout.rental_price_discount);
  }
}
