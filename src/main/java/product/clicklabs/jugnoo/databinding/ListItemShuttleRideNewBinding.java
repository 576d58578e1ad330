/*
 * Declares the view fields and the HistoryResponse.Datum variable for a shuttle ride history row.
 * The constructor only stores the views it is given. ListItemShuttleRideNewBindingImpl picks those
 * views out of the inflated tree, stores the datum through setDatum, and copies the datum's texts
 * into them in executeBindings. Dividers, stop markers, the driver image, the seats image,
 * clShuttleRide and tvRideFare are never written by that binding.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;

public abstract class ListItemShuttleRideNewBinding extends ViewDataBinding {
  public final ConstraintLayout clShuttleRide;

  public final View dividerAddress;

  public final View dividerDate;

  public final View dividerDetails;

  public final View dividerEstimatedDistanceFare;

  public final ImageView imageViewDriver;

  public final AppCompatImageView ivCircleDropStop;

  public final TextView pickupTimeText;

  public final AppCompatTextView pickupAddressText;

  public final AppCompatTextView dropAddressText;

  public final AppCompatTextView vehicleTypeText;

  public final TextView paymentModeText;

  public final AppCompatTextView seatsText;

  public final AppCompatImageView tvNoOfSeatsImage;

  public final AppCompatTextView rideCountText;

  public final AppCompatTextView driverNameText;

  public final TextView rideStatusText;

  public final TextView rideDateText;

  /**
   * Not bound to any value; the datum's amount text goes to fareText instead.
   */
  public final AppCompatTextView tvRideFare;

  public final AppCompatTextView fareText;

  public final TextView rideIdText;

  public final View vCirclePickupStop;

  public final AppCompatImageView vDotsStop;

  /**
   * Stays null until setDatum runs. A pass with a null datum leaves every bound text cleared.
   */
  protected HistoryResponse.Datum mDatum;

  /**
   * The parameter order must match the index casts in ListItemShuttleRideNewBindingImpl. Swapping
   * two entries would store a view in the wrong field or fail the cast.
   */
  protected ListItemShuttleRideNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clShuttleRide, View dividerAddress, View dividerDate,
      View dividerDetails, View dividerEstimatedDistanceFare, ImageView imageViewDriver,
      AppCompatImageView ivCircleDropStop, TextView pickupTimeText,
      AppCompatTextView pickupAddressText, AppCompatTextView dropAddressText,
      AppCompatTextView vehicleTypeText, TextView paymentModeText, AppCompatTextView seatsText,
      AppCompatImageView tvNoOfSeatsImage, AppCompatTextView rideCountText,
      AppCompatTextView driverNameText, TextView rideStatusText, TextView rideDateText,
      AppCompatTextView tvRideFare, AppCompatTextView fareText, TextView rideIdText,
      View vCirclePickupStop, AppCompatImageView vDotsStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShuttleRide = clShuttleRide;
    this.dividerAddress = dividerAddress;
    this.dividerDate = dividerDate;
    this.dividerDetails = dividerDetails;
    this.dividerEstimatedDistanceFare = dividerEstimatedDistanceFare;
    this.imageViewDriver = imageViewDriver;
    this.ivCircleDropStop = ivCircleDropStop;
    this.pickupTimeText = pickupTimeText;
    this.pickupAddressText = pickupAddressText;
    this.dropAddressText = dropAddressText;
    this.vehicleTypeText = vehicleTypeText;
    this.paymentModeText = paymentModeText;
    this.seatsText = seatsText;
    this.tvNoOfSeatsImage = tvNoOfSeatsImage;
    this.rideCountText = rideCountText;
    this.driverNameText = driverNameText;
    this.rideStatusText = rideStatusText;
    this.rideDateText = rideDateText;
    this.tvRideFare = tvRideFare;
    this.fareText = fareText;
    this.rideIdText = rideIdText;
    this.vCirclePickupStop = vCirclePickupStop;
    this.vDotsStop = vDotsStop;
  }
}
