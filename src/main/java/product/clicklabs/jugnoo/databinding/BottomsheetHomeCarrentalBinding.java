/*
 * Declares the view fields of the home car-rental bottom sheet: a submit button, five input
 * layouts, a drag handle, a progress indicator and three text views. It also declares the abstract
 * setter for its HomeCarRentalVM. A concrete binding passes the views to the constructor, which
 * stores them in final fields so callers read views straight off the binding.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.home.HomeCarRentalVM;

/**
 * Base type for the home car-rental bottom sheet, bound to a HomeCarRentalVM; the generated
 * subclass supplies setVm and the rebind logic.
 */
public abstract class BottomsheetHomeCarrentalBinding extends ViewDataBinding {
  /**
   * Set through setVm, and may stay null until the caller assigns it.
   */
  protected HomeCarRentalVM vm;

  public final MaterialButton buttonSubmit;

  public final TextInputLayout inputLayoutOne;

  public final TextInputLayout inputLayoutTwo;

  public final TextInputLayout inputLayoutThree;

  public final TextInputLayout inputLayoutFour;

  public final TextInputLayout inputLayoutFive;

  public final BottomSheetDragHandleView dragHandle;

  public final CircularProgressIndicator progressIndicator;

  public final MaterialTextView textViewOne;

  public final MaterialTextView textViewTwo;

  public final MaterialTextView textViewThree;

  /**
   * Parameter order decides which view lands in which field; passing two TextInputLayouts in
   * swapped order would still compile, so a subclass must keep the order matching the field names.
   */
  protected BottomsheetHomeCarrentalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonSubmit, TextInputLayout inputLayoutOne,
      TextInputLayout inputLayoutTwo, TextInputLayout inputLayoutThree,
      TextInputLayout inputLayoutFour, TextInputLayout inputLayoutFive,
      BottomSheetDragHandleView dragHandle, CircularProgressIndicator progressIndicator,
      MaterialTextView textViewOne, MaterialTextView textViewTwo, MaterialTextView textViewThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSubmit = buttonSubmit;
    this.inputLayoutOne = inputLayoutOne;
    this.inputLayoutTwo = inputLayoutTwo;
    this.inputLayoutThree = inputLayoutThree;
    this.inputLayoutFour = inputLayoutFour;
    this.inputLayoutFive = inputLayoutFive;
    this.dragHandle = dragHandle;
    this.progressIndicator = progressIndicator;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
  }

  /**
   * Abstract, so nothing here stores the argument; the concrete binding decides how a null view
   * model is handled and when the views refresh.
   */
  public abstract void setVm(HomeCarRentalVM ViewModel);
}
