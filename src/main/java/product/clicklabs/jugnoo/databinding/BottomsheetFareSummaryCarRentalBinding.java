/*
 * Holds the thirteen views of the car-rental fare summary bottom sheet as public final fields: a
 * drag handle, fare labels with their value texts, an image view and a request-booking button. It
 * also inflates that layout. No variables or setters are declared, so callers fill and read the
 * views directly.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.white.R;

public abstract class BottomsheetFareSummaryCarRentalBinding extends ViewDataBinding {
  /**
   * Fields are public and final, so they are set once in the constructor and read straight off the
   * binding.
   */
  public final MaterialButton btnRequestBooking;

  public final BottomSheetDragHandleView dragHandle;

  public final MaterialTextView tvDiscount;

  public final MaterialTextView tvDiscountValue;

  public final MaterialTextView tvFareDetails;

  public final MaterialTextView tvFareFuelNotIncluded;

  public final MaterialTextView tvFareFuelNotIncludedValue;

  public final MaterialTextView tvNotYetIncluded;

  public final MaterialTextView tvPickDropFee;

  public final MaterialTextView tvPickDropFeeValue;

  public final MaterialTextView tvSecurityFees;

  public final MaterialTextView tvTax;

  /**
   * Typed as a ShapeableImageView despite its view prefix.
   */
  public final ShapeableImageView viewFareDetails;

  /**
   * The concrete binding passes each view in this exact parameter order; swapping two
   * MaterialTextView arguments would still compile but put text in the wrong view.
   */
  protected BottomsheetFareSummaryCarRentalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnRequestBooking, BottomSheetDragHandleView dragHandle,
      MaterialTextView tvDiscount, MaterialTextView tvDiscountValue, MaterialTextView tvFareDetails,
      MaterialTextView tvFareFuelNotIncluded, MaterialTextView tvFareFuelNotIncludedValue,
      MaterialTextView tvNotYetIncluded, MaterialTextView tvPickDropFee,
      MaterialTextView tvPickDropFeeValue, MaterialTextView tvSecurityFees, MaterialTextView tvTax,
      ShapeableImageView viewFareDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestBooking = btnRequestBooking;
    this.dragHandle = dragHandle;
    this.tvDiscount = tvDiscount;
    this.tvDiscountValue = tvDiscountValue;
    this.tvFareDetails = tvFareDetails;
    this.tvFareFuelNotIncluded = tvFareFuelNotIncluded;
    this.tvFareFuelNotIncludedValue = tvFareFuelNotIncludedValue;
    this.tvNotYetIncluded = tvNotYetIncluded;
    this.tvPickDropFee = tvPickDropFee;
    this.tvPickDropFeeValue = tvPickDropFeeValue;
    this.tvSecurityFees = tvSecurityFees;
    this.tvTax = tvTax;
    this.viewFareDetails = viewFareDetails;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component, so the
   * caller adds the returned root itself.
   */
  public static BottomsheetFareSummaryCarRentalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of the one-argument form; casts the inflateInternal result to this type.
   */
  @Deprecated
  public static BottomsheetFareSummaryCarRentalBinding inflate(LayoutInflater inflater,
      Object component) {
    return (BottomsheetFareSummaryCarRentalBinding)inflateInternal(inflater, R.layout.bottomsheet_fare_summary_car_rental, null, false, component);
  }
}
