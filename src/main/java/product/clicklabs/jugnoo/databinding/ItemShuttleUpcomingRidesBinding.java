/*
 * Declares the views of a shuttle ride card as public final fields, taken from the constructor,
 * along with the HistoryResponse.Datum bound into them. ItemShuttleUpcomingRidesBindingImpl
 * supplies the views by casting slots of its bindings array in this parameter order. It implements
 * setDatum to store mDatum and schedule a rebind.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;

public abstract class ItemShuttleUpcomingRidesBinding extends ViewDataBinding {
    public final View dividerAddress;
    public final View dividerDate;
    public final View dividerDetails;
    public final View dividerEstimatedDistanceFare;
    /**
     * This is a ConstraintLayout Group, so a visibility set on it applies to every view it
     * references.
     */
    public final Group groupDriverDetails;
    public final ImageView imageViewCall;
    public final ImageView imageViewDriver;
    public final ImageView imageViewDriverRating;
    public final AppCompatImageView ivCircleDropStop;
    public final AppCompatImageView ivNotificationHandling;
    /**
     * The implementation's id table looks this view up under the id llbuttons.
     */
    public final LinearLayout llButtons;
    public final TextView tvTripId;
    public final AppCompatTextView tvPickupAddress;
    public final AppCompatTextView tvDriverName;
    public final AppCompatTextView tvDate;
    public final TextView tvTime;
    public final TextView tvModifyRide;
    public final AppCompatTextView tvSeats;
    /**
     * Typed as an AppCompatImageView; the implementation binds no text to it.
     */
    public final AppCompatImageView tvNoOfSeatsImage;
    public final AppCompatTextView tvStops;
    public final AppCompatTextView tvVehicleType;
    public final TextView tvFareLabel;
    public final TextView tvFareValue;
    public final AppCompatTextView tvRideStatus;
    public final TextView tvRideNumber;
    public final TextView tvViewDetails;
    public final View vCirclePickupStop;
    public final AppCompatImageView vDotsStop;
    /**
     * The row's data. The implementation reads it once at the start of each binding pass, and a
     * null value leaves every bound value null.
     */
    protected HistoryResponse.Datum mDatum;
    /**
     * The parameter order is the contract with the implementation's casts. Swapping two parameters
     * of the same type still compiles but puts the wrong view into a field.
     */
    protected ItemShuttleUpcomingRidesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerAddress
        , View dividerDate
        , View dividerDetails
        , View dividerEstimatedDistanceFare
        , Group groupDriverDetails
        , ImageView imageViewCall
        , ImageView imageViewDriver
        , ImageView imageViewDriverRating
        , AppCompatImageView ivCircleDropStop
        , AppCompatImageView ivNotificationHandling
        , LinearLayout llButtons
        , TextView tvTripId
        , AppCompatTextView tvPickupAddress
        , AppCompatTextView tvDriverName
        , AppCompatTextView tvDate
        , TextView tvTime
        , TextView tvModifyRide
        , AppCompatTextView tvSeats
        , AppCompatImageView tvNoOfSeatsImage
        , AppCompatTextView tvStops
        , AppCompatTextView tvVehicleType
        , TextView tvFareLabel
        , TextView tvFareValue
        , AppCompatTextView tvRideStatus
        , TextView tvRideNumber
        , TextView tvViewDetails
        , View vCirclePickupStop
        , AppCompatImageView vDotsStop
    ) {
        // The implementation passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerAddress = dividerAddress;
        this.dividerDate = dividerDate;
        this.dividerDetails = dividerDetails;
        this.dividerEstimatedDistanceFare = dividerEstimatedDistanceFare;
        this.groupDriverDetails = groupDriverDetails;
        this.imageViewCall = imageViewCall;
        this.imageViewDriver = imageViewDriver;
        this.imageViewDriverRating = imageViewDriverRating;
        this.ivCircleDropStop = ivCircleDropStop;
        this.ivNotificationHandling = ivNotificationHandling;
        this.llButtons = llButtons;
        this.tvTripId = tvTripId;
        this.tvPickupAddress = tvPickupAddress;
        this.tvDriverName = tvDriverName;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvModifyRide = tvModifyRide;
        this.tvSeats = tvSeats;
        this.tvNoOfSeatsImage = tvNoOfSeatsImage;
        this.tvStops = tvStops;
        this.tvVehicleType = tvVehicleType;
        this.tvFareLabel = tvFareLabel;
        this.tvFareValue = tvFareValue;
        this.tvRideStatus = tvRideStatus;
        this.tvRideNumber = tvRideNumber;
        this.tvViewDetails = tvViewDetails;
        this.vCirclePickupStop = vCirclePickupStop;
        this.vDotsStop = vDotsStop;
    }
    /**
     * Implemented to store the datum, mark it dirty and request a rebind instead of updating views
     * directly.
     */
    public abstract void setDatum(HistoryResponse.Datum Datum);

}
