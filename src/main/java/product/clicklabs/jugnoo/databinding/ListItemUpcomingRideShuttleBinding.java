/*
 * Declares the views of the shuttle upcoming-ride card and the ride they show.
 * ListItemUpcomingRideShuttleBindingImpl casts the views out of its bindings array and passes them
 * to this constructor, then fills the text views from the ride in its executeBindings.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;

public abstract class ListItemUpcomingRideShuttleBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View dividerAddress;
    @NonNull
    public final android.view.View dividerDate;
    @NonNull
    public final android.view.View dividerDetails;
    @NonNull
    public final android.view.View dividerEstimatedFare;
    /**
     * No binding step in the impl changes this group, so its visibility stays as the layout sets
     * it unless other code alters it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group driverDetailsGroup;
    @NonNull
    public final android.widget.ImageView callImage;
    @NonNull
    public final android.widget.ImageView driverImage;
    @NonNull
    public final android.widget.ImageView driverRatingImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView dropStopImage;
    /**
     * Filled by the impl with ride.getJourneyDateWithPickUpTime().
     */
    @NonNull
    public final android.widget.TextView rideTitleText;
    @NonNull
    public final android.widget.TextView dateText;
    /**
     * Set only through setRide and may be null; the impl then clears every text view, and the seat
     * and stop labels read "Seats: null" and "No. of Stops: null".
     */
    @Nullable
    protected UpcomingRide ride;

    /**
     * Views are matched by position, not by name, so the impl must pass them in exactly this
     * order. _localFieldCount is the number of observable variables the subclass watches, and the
     * shuttle impl passes 0.
     */
    protected ListItemUpcomingRideShuttleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View dividerAddress, android.view.View dividerDate, android.view.View dividerDetails, android.view.View dividerEstimatedFare, androidx.constraintlayout.widget.Group driverDetailsGroup, android.widget.ImageView callImage, android.widget.ImageView driverImage, android.widget.ImageView driverRatingImage, androidx.appcompat.widget.AppCompatImageView dropStopImage, android.widget.LinearLayout buttons, android.widget.TextView rideTitleText, androidx.appcompat.widget.AppCompatTextView rideSubtitleText, androidx.appcompat.widget.AppCompatTextView driverNameText, androidx.appcompat.widget.AppCompatTextView pickupTimeText, android.widget.TextView vehicleModelText, android.widget.TextView modifyRideText, androidx.appcompat.widget.AppCompatTextView seatsText, androidx.appcompat.widget.AppCompatImageView seatsImage, androidx.appcompat.widget.AppCompatTextView stopsText, androidx.appcompat.widget.AppCompatTextView pickupAddressText, android.widget.TextView dropAddressText, android.widget.TextView dateText, androidx.appcompat.widget.AppCompatTextView timeText, android.widget.TextView viewDetailsText, android.view.View pickupCircleView, androidx.appcompat.widget.AppCompatImageView dotsImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerAddress = dividerAddress;
        this.dividerDate = dividerDate;
        this.dividerDetails = dividerDetails;
        this.dividerEstimatedFare = dividerEstimatedFare;
        this.driverDetailsGroup = driverDetailsGroup;
        this.callImage = callImage;
        this.driverImage = driverImage;
        this.driverRatingImage = driverRatingImage;
        this.dropStopImage = dropStopImage;
        // The parameter named buttons is stored in buttonsLayout.
        this.buttonsLayout = buttons;
        this.rideTitleText = rideTitleText;
        this.rideSubtitleText = rideSubtitleText;
        this.driverNameText = driverNameText;
        this.pickupTimeText = pickupTimeText;
        this.vehicleModelText = vehicleModelText;
        this.modifyRideText = modifyRideText;
        this.seatsText = seatsText;
        this.seatsImage = seatsImage;
        this.stopsText = stopsText;
        this.pickupAddressText = pickupAddressText;
        this.dropAddressText = dropAddressText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.viewDetailsText = viewDetailsText;
        this.pickupCircleView = pickupCircleView;
        this.dotsImage = dotsImage;
    }

    /**
     * The impl stores the ride, marks it dirty and schedules a rebind; views change only when
     * executeBindings runs.
     */
    public abstract void setRide(@Nullable UpcomingRide Ride);

    @NonNull
    public final android.widget.LinearLayout buttonsLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rideSubtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView driverNameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pickupTimeText;
    /**
     * Filled by the impl with ride.getFormattedAmount().
     */
    @NonNull
    public final android.widget.TextView vehicleModelText;
    @NonNull
    public final android.widget.TextView modifyRideText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView seatsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView seatsImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stopsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pickupAddressText;
    @NonNull
    public final android.widget.TextView dropAddressText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    public final android.widget.TextView viewDetailsText;
    @NonNull
    public final android.view.View pickupCircleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView dotsImage;
}
