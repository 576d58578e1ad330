/*
 * Declares the view handles for the rental vehicle radius layout. These are the included bottom
 * sheet's own binding, the current-location button and the map fragment container, plus a slot for
 * the view model. The concrete subclass fills these fields from the inflated view tree and
 * implements setViewModel.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import product.clicklabs.jugnoo.carrental.views.vehicleradius.RentalVehicleRadiusVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalVehicleRadiusBinding extends ViewDataBinding {
  @NonNull
  public final BottomsheetVehicleRadiusBinding bottomSheet;

  @NonNull
  public final FloatingActionButton currentLocationButton;

  @NonNull
  public final FragmentContainerView mapFragment;

  /**
   * Set only through the subclass's setViewModel and null until then, since the base constructor
   * never assigns it.
   */
  protected RentalVehicleRadiusVM mViewModel;

  protected RentalVehicleRadiusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomsheetVehicleRadiusBinding bottomSheet, FloatingActionButton currentLocationButton,
      FragmentContainerView mapFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.currentLocationButton = currentLocationButton;
    this.mapFragment = mapFragment;
  }

  public abstract void setViewModel(@Nullable RentalVehicleRadiusVM viewModel);

  /**
   * Delegates to the two-argument overload with the process-wide default binding component. That
   * overload casts the result of ViewDataBinding.bind for the rental_vehicle_radius layout to this
   * type.
   */
  public static RentalVehicleRadiusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RentalVehicleRadiusBinding bind(@NonNull View view, @Nullable Object component) {
    return (RentalVehicleRadiusBinding) ViewDataBinding.bind(component, view, R.layout.rental_vehicle_radius);
  }
}
