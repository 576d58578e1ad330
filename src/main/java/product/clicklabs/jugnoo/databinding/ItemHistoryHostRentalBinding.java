/*
 * Holds the views of the item_history_host_rental layout and its bindable booking request, and
 * offers static inflate helpers that return a concrete binding for that layout. Subclasses pass
 * the view instances in constructor order and implement the binding logic. This class exposes only
 * the card, vehicle image, price, title, start-time and end-time views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest;
import product.clicklabs.jugnoo.white.R;

@SuppressWarnings("unchecked")
public abstract class ItemHistoryHostRentalBinding  extends ViewDataBinding {
  @NonNull
  public final  MaterialCardView cardView;
  @NonNull
  public final  ShapeableImageView vehicleImage;
  @NonNull
  public final  MaterialTextView priceText;
  @NonNull
  public final  MaterialTextView titleText;
  @NonNull
  public final  MaterialTextView startTimeText;
  @NonNull
  public final  MaterialTextView endTimeText;
  /**
   * Set this through the subclass's setBookingRequest, which flags the change and schedules a
   * rebind; writing the field directly sets no dirty bit.
   */
  @Bindable
  protected BookingRequest mBookingRequest;

  protected ItemHistoryHostRentalBinding(Object _bindingComponent, View _root, int _localFieldCount
    , MaterialCardView cardView
    , ShapeableImageView vehicleImage
    , MaterialTextView priceText
    , MaterialTextView titleText
    , MaterialTextView startTimeText
    , MaterialTextView endTimeText
  ) {
    // _localFieldCount is the number of observable fields the binding tracks; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.vehicleImage = vehicleImage;
    this.priceText = priceText;
    this.titleText = titleText;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
  }
  @NonNull
  public static ItemHistoryHostRentalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemHistoryHostRentalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_host_rental, root, attachToRoot, component);
  }
}
