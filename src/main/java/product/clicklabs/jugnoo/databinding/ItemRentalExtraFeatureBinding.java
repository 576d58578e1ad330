/*
 * Declares the views of the item_rental_extra_feature layout that callers reach directly: the
 * name, description and two amount input layouts, the remove image, the per-day and per-trip radio
 * buttons with their group, and the mandatory switch with its description. It also holds the
 * bindable ExtraFeatureRentalModel. The inflate methods build the concrete binding for that layout
 * through ViewDataBinding.inflateInternal, and a subclass passes the mapped views into the
 * constructor and does the binding.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.extrafeatures.ExtraFeatureRentalModel;
import product.clicklabs.jugnoo.white.R;

public abstract class ItemRentalExtraFeatureBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout perDayAmountLayout;

  @NonNull
  public final TextInputLayout perTripAmountLayout;

  @NonNull
  public final TextInputLayout featureNameLayout;

  @NonNull
  public final TextInputLayout featureDescriptionLayout;

  @NonNull
  public final ShapeableImageView removeImage;

  @NonNull
  public final MaterialRadioButton perDayRadioButton;

  @NonNull
  public final MaterialRadioButton perTripRadioButton;

  @NonNull
  public final RadioGroup tripTypeGroup;

  @NonNull
  public final MaterialSwitch mandatorySwitch;

  @NonNull
  public final MaterialTextView mandatoryDescriptionView;

  /**
   * Written by the subclass's model setter and read on each binding pass and by its text watchers;
   * null is allowed.
   */
  @Bindable
  protected ExtraFeatureRentalModel mModel;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass them in
   * exactly this order; _localFieldCount tells the base class how many observable fields to track.
   */
  protected ItemRentalExtraFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout perDayAmountLayout, TextInputLayout perTripAmountLayout,
      TextInputLayout featureNameLayout, TextInputLayout featureDescriptionLayout,
      ShapeableImageView removeImage, MaterialRadioButton perDayRadioButton,
      MaterialRadioButton perTripRadioButton, RadioGroup tripTypeGroup, MaterialSwitch mandatorySwitch,
      MaterialTextView mandatoryDescriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.perDayAmountLayout = perDayAmountLayout;
    this.perTripAmountLayout = perTripAmountLayout;
    this.featureNameLayout = featureNameLayout;
    this.featureDescriptionLayout = featureDescriptionLayout;
    this.removeImage = removeImage;
    this.perDayRadioButton = perDayRadioButton;
    this.perTripRadioButton = perTripRadioButton;
    this.tripTypeGroup = tripTypeGroup;
    this.mandatorySwitch = mandatorySwitch;
    this.mandatoryDescriptionView = mandatoryDescriptionView;
  }

  @NonNull
  public static ItemRentalExtraFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRentalExtraFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated row is added to root at once,
    // and when false root only supplies layout parameters.
    return ViewDataBinding.<ItemRentalExtraFeatureBinding>inflateInternal(inflater, R.layout.item_rental_extra_feature, root, attachToRoot, component);
  }
}
