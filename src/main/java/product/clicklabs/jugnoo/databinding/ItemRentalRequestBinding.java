/*
 * Declares the views of an item_rental_request row that callers reach directly: the root layout,
 * the background, vehicle, status and toImage images, and the action, model name, start, status
 * and end text views. It also holds the bindable Booking shown in the row. The inflate methods
 * create the concrete binding for that layout, and a subclass fills the constructor from the
 * mapped views and does the binding.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.rentalrequest.Booking;
import product.clicklabs.jugnoo.white.R;

public abstract class ItemRentalRequestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final ShapeableImageView vehicleImage;

  @NonNull
  public final ShapeableImageView statusIcon;

  @NonNull
  public final ShapeableImageView toImage;

  @NonNull
  public final MaterialTextView actionTextView;

  @NonNull
  public final MaterialTextView modelNameView;

  @NonNull
  public final MaterialTextView startDateTimeView;

  @NonNull
  public final MaterialTextView statusTextView;

  @NonNull
  public final MaterialTextView endDateTimeView;

  /**
   * Set through the subclass's setter and read on each binding pass; null is allowed.
   */
  @Bindable
  protected Booking mBooking;

  /**
   * Each view argument is stored in the field of the same name, so the order here fixes which
   * mapped view lands in which field.
   */
  protected ItemRentalRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView backgroundImage,
      ShapeableImageView vehicleImage, ShapeableImageView statusIcon, ShapeableImageView toImage,
      MaterialTextView actionTextView, MaterialTextView modelNameView,
      MaterialTextView startDateTimeView, MaterialTextView statusTextView,
      MaterialTextView endDateTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.vehicleImage = vehicleImage;
    this.statusIcon = statusIcon;
    this.toImage = toImage;
    this.actionTextView = actionTextView;
    this.modelNameView = modelNameView;
    this.startDateTimeView = startDateTimeView;
    this.statusTextView = statusTextView;
    this.endDateTimeView = endDateTimeView;
  }

  @NonNull
  public static ItemRentalRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRentalRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ItemRentalRequestBinding>inflateInternal(inflater, R.layout.item_rental_request, root, attachToRoot, component);
  }
}
