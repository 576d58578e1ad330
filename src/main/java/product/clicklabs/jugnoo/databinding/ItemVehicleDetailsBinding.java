/*
 * Exposes the two views of one vehicle-step list row, a select icon and a title text, as final
 * fields set once in the constructor. It also keeps the EnableVehicleStepsModel that a subclass
 * binds into those views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.myvehicledetails.EnableVehicleStepsModel;

public abstract class ItemVehicleDetailsBinding extends ViewDataBinding {
  public final ShapeableImageView selectIcon;

  public final MaterialTextView titleText;

  /**
   * Stays null until a model is set, so any reader must check for null.
   */
  protected EnableVehicleStepsModel stepsModel;

  protected ItemVehicleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView selectIcon, MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectIcon = selectIcon;
    this.titleText = titleText;
  }
}
