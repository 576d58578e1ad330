/*
 * Holds the eleven views of a schedule-ride banner as final public fields so callers can fill them
 * directly. The layout binds no variables, so its text and content are set only through these
 * references.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutScheduleRideBannerBinding extends ViewDataBinding {
  public final View bannerView;

  public final RelativeLayout bannertextvalues;

  public final RelativeLayout bannertextviews;

  /**
   * Root of the layout; the subclass constructor sets its tag to a string resource.
   */
  public final CardView rootCard;

  public final RelativeLayout statusGroup;

  public final AppCompatTextView tvDatePickupTime;

  public final AppCompatTextView tvDriverStartTime;

  public final AppCompatTextView tvDriverStartTimeText;

  public final AppCompatTextView tvRideStatus;

  public final AppCompatTextView tvVehicleType;

  public final AppCompatTextView tvVehicleTypeText;

  /**
   * Parameter order differs from field order. The subclass passes views by bindings index in
   * exactly this sequence, so reordering either side would silently swap views of the same type.
   */
  protected LayoutScheduleRideBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bannerView, RelativeLayout bannertextvalues,
      RelativeLayout bannertextviews, CardView rootCard, RelativeLayout statusGroup,
      AppCompatTextView tvDatePickupTime, AppCompatTextView tvDriverStartTime,
      AppCompatTextView tvDriverStartTimeText, AppCompatTextView tvRideStatus,
      AppCompatTextView tvVehicleType, AppCompatTextView tvVehicleTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.bannertextvalues = bannertextvalues;
    this.bannertextviews = bannertextviews;
    this.rootCard = rootCard;
    this.statusGroup = statusGroup;
    this.tvDatePickupTime = tvDatePickupTime;
    this.tvDriverStartTime = tvDriverStartTime;
    this.tvDriverStartTimeText = tvDriverStartTimeText;
    this.tvRideStatus = tvRideStatus;
    this.tvVehicleType = tvVehicleType;
    this.tvVehicleTypeText = tvVehicleTypeText;
  }
}
