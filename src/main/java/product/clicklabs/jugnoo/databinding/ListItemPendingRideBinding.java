/*
 * Holds the ten views of one pending-ride list row as final fields, plus the PendingRide and
 * PendingRidesPresenter the row shows. It provides getters here and abstract setters for a
 * subclass to implement. The ride and presenter fields are protected, so outside callers go
 * through those setters and getters.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.home.pendingrides.PendingRide;
import product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter;

public abstract class ListItemPendingRideBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final TextView dateText;

  public final TextView dropAddress;

  public final TextView fareText;

  public final TextView pickupAddress;

  public final ImageView statusIcon;

  public final TextView statusText;

  public final TextView timeText;

  public final View topDivider;

  public final TextView vehicleText;

  /**
   * Returned as is by getPendingRide; null until assigned.
   */
  protected PendingRide mPendingRide;

  protected PendingRidesPresenter mPresenter;

  /**
   * Parameters arrive in a different order from the fields, with the dividers and status icon
   * first. Misordered arguments of the same type, such as the TextViews, would be swapped
   * silently.
   */
  protected ListItemPendingRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, View topDivider, ImageView statusIcon, TextView dateText,
      TextView dropAddress, TextView fareText, TextView pickupAddress, TextView statusText,
      TextView timeText, TextView vehicleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.dateText = dateText;
    this.dropAddress = dropAddress;
    this.fareText = fareText;
    this.pickupAddress = pickupAddress;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.timeText = timeText;
    this.topDivider = topDivider;
    this.vehicleText = vehicleText;
  }

  public abstract void setPendingRide(PendingRide pendingRide);

  public PendingRide getPendingRide() {
    return mPendingRide;
  }

  public PendingRidesPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(PendingRidesPresenter presenter);
}
