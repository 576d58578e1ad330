/*
 * Abstract data binding for the rental_delivery_hotspots layout. It exposes the layout's button,
 * header image, map, hotspot list, divider and title as final fields, and holds the view model for
 * a concrete subclass to bind. Its static bind methods attach a binding to a view that is already
 * inflated.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.deliveryhotspots.RentalDeliveryHotspotsVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalDeliveryHotspotsBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final ShapeableImageView headerImage;

  public final MapView mapView;

  public final RecyclerView hotspotList;

  public final View divider;

  public final MaterialTextView titleText;

  protected RentalDeliveryHotspotsVM mViewModel;

  /**
   * Views arrive in this parameter order, which differs from the order the fields are declared in,
   * so a subclass must pass them by position in exactly this order.
   */
  protected RentalDeliveryHotspotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ShapeableImageView headerImage, MapView mapView,
      RecyclerView hotspotList, MaterialTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerImage = headerImage;
    this.mapView = mapView;
    this.hotspotList = hotspotList;
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setViewModel(RentalDeliveryHotspotsVM viewModel);

  public static RentalDeliveryHotspotsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RentalDeliveryHotspotsBinding bind(View view, Object component) {
    // The cast holds only when the view is the root of the rental_delivery_hotspots layout,
    // because the binding is looked up by that layout id.
    return (RentalDeliveryHotspotsBinding)ViewDataBinding.bind(component, view, R.layout.rental_delivery_hotspots);
  }
}
