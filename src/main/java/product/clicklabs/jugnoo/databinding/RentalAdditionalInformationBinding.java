/*
 * Declares the abstract binding for the rental_additional_information layout, holding final
 * references to fifteen of its views and to a RentalAdditionalInformationVM. A generated subclass
 * implements setViewModel and writes the stage-dependent texts and visibilities. The static bind
 * methods attach a binding to a view already inflated from that layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.additionalinformation.RentalAdditionalInformationVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalAdditionalInformationBinding extends ViewDataBinding {

  public final MaterialButton btnPrimary;

  public final ConstraintLayout rootLayout;

  public final ShapeableImageView ivIcon1;

  public final ShapeableImageView ivIcon2;

  public final ShapeableImageView ivProgressBackground;

  public final ShapeableImageView ivProgressStep1;

  public final ShapeableImageView ivProgressStep3;

  public final View viewThemeTop;

  public final View viewDivider;

  public final MaterialTextView tvAdditionalInfoValue;

  public final MaterialTextView tvCurrentPage;

  public final MaterialTextView tvCheckBelongings;

  public final MaterialTextView tvTitle;

  public final View viewShadow;

  public final View viewBottom;

  /**
   * Null until setViewModel is called; the subclass reads it at the start of each binding pass.
   */
  protected RentalAdditionalInformationVM viewModel;

  /**
   * The view arguments are stored as given; the subclass passes 1 as the local field count because
   * it watches one observable.
   */
  protected RentalAdditionalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnPrimary, ConstraintLayout rootLayout,
      ShapeableImageView ivIcon1, ShapeableImageView ivIcon2, ShapeableImageView ivProgressBackground,
      ShapeableImageView ivProgressStep1, ShapeableImageView ivProgressStep3, View viewThemeTop,
      View viewDivider, MaterialTextView tvAdditionalInfoValue, MaterialTextView tvCurrentPage,
      MaterialTextView tvCheckBelongings, MaterialTextView tvTitle, View viewShadow, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.rootLayout = rootLayout;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivProgressBackground = ivProgressBackground;
    this.ivProgressStep1 = ivProgressStep1;
    this.ivProgressStep3 = ivProgressStep3;
    this.viewThemeTop = viewThemeTop;
    this.viewDivider = viewDivider;
    this.tvAdditionalInfoValue = tvAdditionalInfoValue;
    this.tvCurrentPage = tvCurrentPage;
    this.tvCheckBelongings = tvCheckBelongings;
    this.tvTitle = tvTitle;
    this.viewShadow = viewShadow;
    this.viewBottom = viewBottom;
  }

  public abstract void setViewModel(RentalAdditionalInformationVM viewModel);

  /**
   * Uses DataBindingUtil's default component, so a globally set DataBindingComponent applies.
   */
  public static RentalAdditionalInformationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RentalAdditionalInformationBinding bind(View view,
      Object component) {
    // Returns the binding that ViewDataBinding.bind creates for the rental_additional_information
    // layout id, cast to this type.
    return (RentalAdditionalInformationBinding)ViewDataBinding.bind(component, view, R.layout.rental_additional_information);
  }
}
