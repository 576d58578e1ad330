/*
 * Declares the typed view references and the view-model slot for the checklist screen layout. A
 * concrete subclass supplies each view from the mapped layout and implements setVm and the update
 * logic. The static helpers attach such a binding to an existing view of that layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.checklist.ChecklistCarRentalVM;
import product.clicklabs.jugnoo.white.R;

public abstract class ChecklistCarRentalBinding extends ViewDataBinding {
  public final MaterialButton submitButton;

  public final ShapeableImageView ivNavigation;

  public final ShapeableImageView ivInfo;

  public final ShapeableImageView ivProgressBackground;

  public final ShapeableImageView ivProgressStep1;

  public final ShapeableImageView ivProgressStep2;

  public final ShapeableImageView ivProgressStep3;

  public final ShapeableImageView ivProgressStep4;

  public final RecyclerView checklistRecycler;

  public final MaterialTextView tvSubtitle;

  public final MaterialTextView tvCurrentPage;

  public final MaterialTextView tvHeadingText;

  public final View viewShadow;

  public final View viewThemeTop;

  protected ChecklistCarRentalVM vm;

  /**
   * Receives each view already resolved by the subclass and stores it once; _localFieldCount tells
   * the base class how many observables may be registered.
   */
  protected ChecklistCarRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, ShapeableImageView ivNavigation, ShapeableImageView ivInfo,
      ShapeableImageView ivProgressBackground, ShapeableImageView ivProgressStep1,
      ShapeableImageView ivProgressStep2, ShapeableImageView ivProgressStep3,
      ShapeableImageView ivProgressStep4, RecyclerView checklistRecycler,
      MaterialTextView tvSubtitle, MaterialTextView tvCurrentPage, MaterialTextView tvHeadingText,
      View viewShadow, View viewThemeTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.ivNavigation = ivNavigation;
    this.ivInfo = ivInfo;
    this.ivProgressBackground = ivProgressBackground;
    this.ivProgressStep1 = ivProgressStep1;
    this.ivProgressStep2 = ivProgressStep2;
    this.ivProgressStep3 = ivProgressStep3;
    this.ivProgressStep4 = ivProgressStep4;
    this.checklistRecycler = checklistRecycler;
    this.tvSubtitle = tvSubtitle;
    this.tvCurrentPage = tvCurrentPage;
    this.tvHeadingText = tvHeadingText;
    this.viewShadow = viewShadow;
    this.viewThemeTop = viewThemeTop;
  }

  /**
   * A concrete subclass decides how a new view model triggers rebinding.
   */
  public abstract void setVm(ChecklistCarRentalVM vm);

  /**
   * Binds the given, already inflated view through bind, using the component from
   * DataBindingUtil.getDefaultComponent().
   */
  public static ChecklistCarRentalBinding inflate(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistCarRentalBinding bind(View view,
      Object _bindingComponent) {
    // Gets the binding for view against the checklist_car_rental layout from the base class and
    // casts it to this type.
    return (ChecklistCarRentalBinding)bind(_bindingComponent, view, R.layout.checklist_car_rental);
  }
}
