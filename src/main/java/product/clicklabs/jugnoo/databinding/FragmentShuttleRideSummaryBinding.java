/*
 * Holds a typed, final reference to each view of the shuttle ride summary screen, from the root
 * scroll view through the trip, vehicle, driver and fare sections down to one row per payment
 * method. The protected constructor is the only place these references are filled. A subclass
 * calls it after locating every view in the inflated layout, and the fields never change
 * afterwards. The class declares no binding variables and no bind or inflate helpers, so callers
 * set text and visibility on these views directly.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.utils.NonScrollListView;

/**
 * Abstract, so only a subclass that has already found the views can build it; ViewDataBinding
 * supplies the root view handling and rebind scheduling.
 */
public abstract class FragmentShuttleRideSummaryBinding extends ViewDataBinding {

    /**
     * Constraint layout inside the details card that holds the pickup and drop stop rows; the
     * subclass fills it from binding slot 8.
     */
    public final ConstraintLayout rootDetailLayout;

    public final CardView detailsCard;

    /**
     * Comes from the divider_details id (slot 16). dividerOne below comes from dividerone_view
     * (slot 19).
     */
    public final View dividerDetails;

    public final View dividerOne;

    /**
     * Declared as a plain ImageView, while the drop stop circle uses AppCompatImageView; the
     * subclass's cast must match each declared type, or construction fails with
     * ClassCastException.
     */
    public final ImageView driverImage;

    public final AppCompatImageView dropStopCircleImage;

    public final ImageView vehicleImage;

    public final ImageView vehicleSeatsImage;

    /**
     * Declared as NonScrollListView rather than a plain list type, so the layout must use that
     * exact widget for the slot 66 cast to succeed.
     */
    public final NonScrollListView stripeTxnsList;

    public final LinearLayout fareComponentsLayout;

    public final LinearLayout fareDetailsLayout;

    public final RelativeLayout fareLayout;

    /**
     * Each payment-method row (free charge, mivevex cash, mobikwik, paytm, razorpay, corporate) is
     * a RelativeLayout paired with a label TextView and a value TextView declared further down.
     */
    public final RelativeLayout freeChargeLayout;

    public final RelativeLayout mivevexCashLayout;

    public final RelativeLayout mobikwikLayout;

    public final RelativeLayout paytmLayout;

    /**
     * Row container for the payment mode label and name; the two text fields for it are declared
     * further down.
     */
    public final RelativeLayout paymentModeLayout;

    public final RelativeLayout refundFareLayout;

    public final RelativeLayout rideSummaryLayout;

    public final RelativeLayout luggageChargesLayout;

    public final RelativeLayout corporateLayout;

    public final RelativeLayout razorpayLayout;

    public final RelativeLayout receiptLayout;

    public final RelativeLayout taxNetLayout;

    public final RelativeLayout toBePaidLayout;

    public final RelativeLayout totalPaidAmountLayout;

    /**
     * Root view of the layout (binding slot 0); the subclass sets its plain tag to a string
     * resource right after construction.
     */
    public final ScrollView rootScrollView;

    public final TextView driverRatingText;

    /**
     * The fare and refund fare label/value pairs are AppCompatTextView, while most other value
     * texts are plain TextView. Keep these types in step with the layout.
     */
    public final AppCompatTextView endRideFareText;

    public final AppCompatTextView endRideFareValueText;

    public final TextView endRideFreeChargeText;

    public final TextView endRideFreeChargeValueText;

    public final TextView endRideMivevexCashText;

    public final TextView endRideMivevexCashValueText;

    public final TextView endRideMobikwikText;

    public final TextView endRideMobikwikValueText;

    public final TextView endRidePaytmText;

    public final TextView endRidePaytmValueText;

    public final AppCompatTextView endRideRefundFareText;

    public final AppCompatTextView endRideRefundFareValueText;

    public final TextView toBePaidText;

    public final TextView toBePaidValueText;

    public final TextView totalPaidAmountText;

    public final TextView totalPaidAmountValueText;

    /**
     * Receives slot 37 (textViewPaymentModeName), while paymentModeTextView receives slot 36
     * (textViewPaymentModeText), so the field order here does not follow the slot order.
     */
    public final AppCompatTextView paymentModeNameText;

    public final AppCompatTextView paymentModeTextView;

    public final AppCompatTextView driverNameText;

    public final AppCompatTextView driverNameDetailsText;

    public final AppCompatTextView dropStopAddressText;

    /**
     * Time and address for each stop are separate fields: pickup uses slots 9 and 11, drop uses
     * slots 10 and 12.
     */
    public final TextView dropStopTimeText;

    public final TextView endRideCorporateText;

    public final TextView endRideCorporateValueText;

    public final TextView endRideRazorpayText;

    public final TextView endRideRazorpayValueText;

    public final TextView endRideTaxNetText;

    public final TextView endRideTaxNetValueText;

    public final AppCompatTextView fareDetailsText;

    public final TextView luggageChargesText;

    public final TextView luggageChargesValueText;

    /**
     * Label for the stop count (slot 17); its value goes in noOfStopsValuesText (slot 18).
     */
    public final TextView noOfStopsText;

    public final TextView noOfStopsValuesText;

    public final AppCompatTextView pickupStopAddressText;

    public final TextView pickupStopTimeText;

    public final TextView rideDateText;

    public final AppCompatTextView rideStatusText;

    /**
     * Label and value for the vehicle number are split across slots 24 and 26, and for seats
     * across slots 21 and 22, so each value field is set separately from its label.
     */
    public final TextView vehicleNumberText;

    public final TextView vehicleSeatsText;

    public final TextView vehicleNumberValueText;

    public final TextView vehicleSeatsValueText;

    /**
     * A plain View (slot 13) drawn as the pickup marker; dotsStopImage (slot 14) sits between it
     * and the drop circle image.
     */
    public final View pickupCircleView;

    public final AppCompatImageView dotsStopImage;

    /**
     * The divider numbers follow the layout ids view1 to view5 and view9 (slots 2, 7, 23, 32, 73
     * and 27), not a running count, which is why ninthDivider follows fifthDivider.
     */
    public final View firstDivider;

    public final View secondDivider;

    public final View thirdDivider;

    public final View fourthDivider;

    public final View fifthDivider;

    public final View ninthDivider;

    /**
     * The parameter order is a contract with the subclass's super call. Many parameters share the
     * type TextView or RelativeLayout, so swapping two would still compile but attach the wrong
     * views. _localFieldCount sizes the base class's observer slots; the shown subclass passes 0.
     */
    protected FragmentShuttleRideSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootDetailLayout,
        CardView detailsCard,
        View dividerDetails,
        View dividerOne,
        ImageView driverImage,
        AppCompatImageView dropStopCircleImage,
        ImageView vehicleImage,
        ImageView vehicleSeatsImage,
        NonScrollListView stripeTxnsList,
        LinearLayout fareComponentsLayout,
        LinearLayout fareDetailsLayout,
        RelativeLayout fareLayout,
        RelativeLayout freeChargeLayout,
        RelativeLayout mivevexCashLayout,
        RelativeLayout mobikwikLayout,
        RelativeLayout paytmLayout,
        RelativeLayout paymentModeLayout,
        RelativeLayout refundFareLayout,
        RelativeLayout rideSummaryLayout,
        RelativeLayout luggageChargesLayout,
        RelativeLayout corporateLayout,
        RelativeLayout razorpayLayout,
        RelativeLayout receiptLayout,
        RelativeLayout taxNetLayout,
        RelativeLayout toBePaidLayout,
        RelativeLayout totalPaidAmountLayout,
        ScrollView rootScrollView,
        TextView driverRatingText,
        AppCompatTextView endRideFareText,
        AppCompatTextView endRideFareValueText,
        TextView endRideFreeChargeText,
        TextView endRideFreeChargeValueText,
        TextView endRideMivevexCashText,
        TextView endRideMivevexCashValueText,
        TextView endRideMobikwikText,
        TextView endRideMobikwikValueText,
        TextView endRidePaytmText,
        TextView endRidePaytmValueText,
        AppCompatTextView endRideRefundFareText,
        AppCompatTextView endRideRefundFareValueText,
        TextView toBePaidText,
        TextView toBePaidValueText,
        TextView totalPaidAmountText,
        TextView totalPaidAmountValueText,
        AppCompatTextView paymentModeNameText,
        AppCompatTextView paymentModeTextView,
        AppCompatTextView driverNameText,
        AppCompatTextView driverNameDetailsText,
        AppCompatTextView dropStopAddressText,
        TextView dropStopTimeText,
        TextView endRideCorporateText,
        TextView endRideCorporateValueText,
        TextView endRideRazorpayText,
        TextView endRideRazorpayValueText,
        TextView endRideTaxNetText,
        TextView endRideTaxNetValueText,
        AppCompatTextView fareDetailsText,
        TextView luggageChargesText,
        TextView luggageChargesValueText,
        TextView noOfStopsText,
        TextView noOfStopsValuesText,
        AppCompatTextView pickupStopAddressText,
        TextView pickupStopTimeText,
        TextView rideDateText,
        AppCompatTextView rideStatusText,
        TextView vehicleNumberText,
        TextView vehicleSeatsText,
        TextView vehicleNumberValueText,
        TextView vehicleSeatsValueText,
        View pickupCircleView,
        AppCompatImageView dotsStopImage,
        View firstDivider,
        View secondDivider,
        View thirdDivider,
        View fourthDivider,
        View fifthDivider,
        View ninthDivider
    ) {
        // Runs first, as Java requires, so the base class holds the root and component before any
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments only copy references with no null checks, so a slot the subclass could
        // not find stays null in its field.
        this.rootDetailLayout = rootDetailLayout;
        this.detailsCard = detailsCard;
        this.dividerDetails = dividerDetails;
        this.dividerOne = dividerOne;
        this.driverImage = driverImage;
        this.dropStopCircleImage = dropStopCircleImage;
        this.vehicleImage = vehicleImage;
        this.vehicleSeatsImage = vehicleSeatsImage;
        // The list reference is stored like the others; anything shown in it must be supplied
        // through this field by the code using the binding.
        this.stripeTxnsList = stripeTxnsList;
        this.fareComponentsLayout = fareComponentsLayout;
        this.fareDetailsLayout = fareDetailsLayout;
        this.fareLayout = fareLayout;
        this.freeChargeLayout = freeChargeLayout;
        this.mivevexCashLayout = mivevexCashLayout;
        this.mobikwikLayout = mobikwikLayout;
        this.paytmLayout = paytmLayout;
        this.paymentModeLayout = paymentModeLayout;
        this.refundFareLayout = refundFareLayout;
        this.rideSummaryLayout = rideSummaryLayout;
        this.luggageChargesLayout = luggageChargesLayout;
        this.corporateLayout = corporateLayout;
        this.razorpayLayout = razorpayLayout;
        this.receiptLayout = receiptLayout;
        this.taxNetLayout = taxNetLayout;
        this.toBePaidLayout = toBePaidLayout;
        this.totalPaidAmountLayout = totalPaidAmountLayout;
        // The root scroll view is assigned here, and the subclass tags it only after this
        // constructor returns.
        this.rootScrollView = rootScrollView;
        this.driverRatingText = driverRatingText;
        this.endRideFareText = endRideFareText;
        this.endRideFareValueText = endRideFareValueText;
        this.endRideFreeChargeText = endRideFreeChargeText;
        this.endRideFreeChargeValueText = endRideFreeChargeValueText;
        this.endRideMivevexCashText = endRideMivevexCashText;
        this.endRideMivevexCashValueText = endRideMivevexCashValueText;
        this.endRideMobikwikText = endRideMobikwikText;
        this.endRideMobikwikValueText = endRideMobikwikValueText;
        this.endRidePaytmText = endRidePaytmText;
        this.endRidePaytmValueText = endRidePaytmValueText;
        this.endRideRefundFareText = endRideRefundFareText;
        this.endRideRefundFareValueText = endRideRefundFareValueText;
        this.toBePaidText = toBePaidText;
        this.toBePaidValueText = toBePaidValueText;
        this.totalPaidAmountText = totalPaidAmountText;
        this.totalPaidAmountValueText = totalPaidAmountValueText;
        // These two assignments keep the name/text swap described at the field declarations.
        this.paymentModeNameText = paymentModeNameText;
        this.paymentModeTextView = paymentModeTextView;
        this.driverNameText = driverNameText;
        this.driverNameDetailsText = driverNameDetailsText;
        this.dropStopAddressText = dropStopAddressText;
        this.dropStopTimeText = dropStopTimeText;
        this.endRideCorporateText = endRideCorporateText;
        this.endRideCorporateValueText = endRideCorporateValueText;
        this.endRideRazorpayText = endRideRazorpayText;
        this.endRideRazorpayValueText = endRideRazorpayValueText;
        this.endRideTaxNetText = endRideTaxNetText;
        this.endRideTaxNetValueText = endRideTaxNetValueText;
        this.fareDetailsText = fareDetailsText;
        this.luggageChargesText = luggageChargesText;
        this.luggageChargesValueText = luggageChargesValueText;
        this.noOfStopsText = noOfStopsText;
        this.noOfStopsValuesText = noOfStopsValuesText;
        this.pickupStopAddressText = pickupStopAddressText;
        this.pickupStopTimeText = pickupStopTimeText;
        this.rideDateText = rideDateText;
        this.rideStatusText = rideStatusText;
        this.vehicleNumberText = vehicleNumberText;
        this.vehicleSeatsText = vehicleSeatsText;
        this.vehicleNumberValueText = vehicleNumberValueText;
        this.vehicleSeatsValueText = vehicleSeatsValueText;
        this.pickupCircleView = pickupCircleView;
        this.dotsStopImage = dotsStopImage;
        // Divider assignments come last, mirroring their position at the end of the parameter
        // list.
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.ninthDivider = ninthDivider;
    }
}
