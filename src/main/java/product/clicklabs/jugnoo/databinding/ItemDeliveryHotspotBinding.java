/*
 * Holds the views of a delivery-hotspot item together with the DeliveryHotspotDC bound to them. It
 * also inflates R.layout.item_delivery_hotspot into such a binding. A subclass hands the located
 * views to the constructor, which stores them in final public fields that callers use directly.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.views.vehiclelocation.DeliveryHotspotDC;
import product.clicklabs.jugnoo.white.R;

public abstract class ItemDeliveryHotspotBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  public final com.google.android.material.textfield.TextInputLayout locationLayout;

  public final com.google.android.material.textfield.TextInputLayout priceLayout;

  public final com.google.android.material.imageview.ShapeableImageView removeIcon;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final com.google.android.material.materialswitch.MaterialSwitch freeDeliverySwitch;

  public final com.google.android.material.textview.MaterialTextView addAfterText;

  /**
   * The bound hotspot, which the subclass setter assigns; it stays null until that setter runs.
   */
  protected DeliveryHotspotDC hotspot;

  protected ItemDeliveryHotspotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout root,
      com.google.android.material.textfield.TextInputLayout locationLayout,
      com.google.android.material.textfield.TextInputLayout priceLayout,
      com.google.android.material.imageview.ShapeableImageView removeIcon,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.google.android.material.materialswitch.MaterialSwitch freeDeliverySwitch,
      com.google.android.material.textview.MaterialTextView addAfterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.locationLayout = locationLayout;
    this.priceLayout = priceLayout;
    this.removeIcon = removeIcon;
    this.recyclerView = recyclerView;
    this.freeDeliverySwitch = freeDeliverySwitch;
    this.addAfterText = addAfterText;
  }

  /**
   * Uses DataBindingUtil's default component. As with LayoutInflater, attachToRoot true adds the
   * inflated view to root.
   */
  public static ItemDeliveryHotspotBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the hotspot layout and returns its binding; component is the
   * DataBindingComponent given to the binding adapters.
   */
  @Deprecated
  public static ItemDeliveryHotspotBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemDeliveryHotspotBinding>inflateInternal(inflater, R.layout.item_delivery_hotspot, root, attachToRoot, component);
  }
}
