/*
 * Declares the typed view references and the view-model slot for the dashboard details layout.
 * These are two text inputs, six icons, four text views, a recycler, a button, a root
 * ConstraintLayout and three plain views. A concrete subclass must resolve each view, pass them
 * all to the constructor and implement setVm. The static helpers attach a binding of this type to
 * an existing view of that layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.dashboarddetails.DashboardDetailsVM;
import product.clicklabs.jugnoo.white.R;

public abstract class DashboardDetailsBinding extends ViewDataBinding {
  public final MaterialButton dashboardSubmitButton;

  public final ConstraintLayout dashboardRootLayout;

  public final TextInputLayout dashboardPickupInput;

  public final TextInputLayout dashboardDropInput;

  public final ShapeableImageView ivDashboardIconOne;

  public final ShapeableImageView ivDashboardIconTwo;

  public final ShapeableImageView ivDashboardIconThree;

  public final ShapeableImageView ivDashboardIconFour;

  public final ShapeableImageView ivDashboardIconFive;

  public final ShapeableImageView ivDashboardIconSix;

  public final View dashboardDividerView;

  public final RecyclerView dashboardRecycler;

  public final MaterialTextView dashboardTitleText;

  public final MaterialTextView dashboardSubtitleText;

  public final MaterialTextView dashboardLabelText;

  public final MaterialTextView dashboardValueText;

  public final View dashboardTopShadow;

  public final View dashboardBottomShadow;

  /**
   * Protected so a subclass can keep and read the bound view model when updating views.
   */
  protected DashboardDetailsVM vm;

  /**
   * Every view argument is stored as given, in parameter order; _localFieldCount goes to the base
   * class as the number of observables the subclass may register.
   */
  protected DashboardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton dashboardSubmitButton, ConstraintLayout dashboardRootLayout,
      TextInputLayout dashboardPickupInput, TextInputLayout dashboardDropInput,
      ShapeableImageView ivDashboardIconOne, ShapeableImageView ivDashboardIconTwo,
      ShapeableImageView ivDashboardIconThree, ShapeableImageView ivDashboardIconFour,
      ShapeableImageView ivDashboardIconFive, ShapeableImageView ivDashboardIconSix,
      View dashboardDividerView, RecyclerView dashboardRecycler,
      MaterialTextView dashboardTitleText, MaterialTextView dashboardSubtitleText,
      MaterialTextView dashboardLabelText, MaterialTextView dashboardValueText,
      View dashboardTopShadow, View dashboardBottomShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardSubmitButton = dashboardSubmitButton;
    this.dashboardRootLayout = dashboardRootLayout;
    this.dashboardPickupInput = dashboardPickupInput;
    this.dashboardDropInput = dashboardDropInput;
    this.ivDashboardIconOne = ivDashboardIconOne;
    this.ivDashboardIconTwo = ivDashboardIconTwo;
    this.ivDashboardIconThree = ivDashboardIconThree;
    this.ivDashboardIconFour = ivDashboardIconFour;
    this.ivDashboardIconFive = ivDashboardIconFive;
    this.ivDashboardIconSix = ivDashboardIconSix;
    this.dashboardDividerView = dashboardDividerView;
    this.dashboardRecycler = dashboardRecycler;
    this.dashboardTitleText = dashboardTitleText;
    this.dashboardSubtitleText = dashboardSubtitleText;
    this.dashboardLabelText = dashboardLabelText;
    this.dashboardValueText = dashboardValueText;
    this.dashboardTopShadow = dashboardTopShadow;
    this.dashboardBottomShadow = dashboardBottomShadow;
  }

  /**
   * A subclass defines how setting the model updates the views.
   */
  public abstract void setVm(DashboardDetailsVM vm);

  /**
   * Binds the given view through bind, using the component from
   * DataBindingUtil.getDefaultComponent().
   */
  public static DashboardDetailsBinding inflate(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardDetailsBinding bind(View view,
      Object _bindingComponent) {
    // Gets the binding for view against the dashboard_details layout from the base class and casts
    // it to this type.
    return (DashboardDetailsBinding)bind(_bindingComponent, view, R.layout.dashboard_details);
  }
}
