/*
 * Carries the fare breakdown and details of a finished ride for the summary, support and payment
 * screens. The long constructor stores the parts and adjusts totalFare and distanceFlag for extra
 * fare. It then computes totalAmount once from the stored components. Geofence charges nest two
 * levels: each GeofenceCharge sums its GeofenceChargeAmount entries, and getGeofenceTotal sums the
 * charges into totalAmount. getGeofenceDiscounts lists the same charges as DiscountType rows. The
 * later group of fields carries serialized names for Gson, and each is read through its own
 * getter.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Locale;

import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.models.VehicleIconSet;
import product.clicklabs.jugnoo.promotion.models.Promo;

public class EndRideData {

    /**
     * Extra engagement data whose customer service fare is added to totalAmount when paymentMode
     * is 0.
     */
    public static class EngagementAddnInfo {
        @Expose
        @SerializedName("customer_service_fare")
        private double customerServiceFare;

        public EngagementAddnInfo(double customerServiceFare) {
            this.customerServiceFare = customerServiceFare;
        }

        public double getCustomerServiceFare() {
            return customerServiceFare;
        }
    }


    public static class GeofenceCharge {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("amount")
        private ArrayList<GeofenceChargeAmount> amounts;

        public GeofenceCharge(String text, ArrayList<GeofenceChargeAmount> amounts) {
            this.text = text;
            this.amounts = amounts;
        }

        /**
         * A null list gives 0; amounts of 20.0 and 15.5 give 35.5.
         */
        public double getTotalAmount() {
            double totalAmount = 0;
            if (amounts != null) {
                for (GeofenceChargeAmount geofenceChargeAmount : amounts) {
                    totalAmount += geofenceChargeAmount.getAmount();
                }
            }
            return totalAmount;
        }

        public String getText() {
            return text;
        }
    }

    public static class GeofenceChargeAmount {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("amount")
        private double amount;
        @Expose
        @SerializedName("reference_id")
        private long referenceId;

        public GeofenceChargeAmount(String text, double amount, long referenceId) {
            this.text = text;
            this.amount = amount;
            this.referenceId = referenceId;
        }

        public double getAmount() {
            return amount;
        }
    }

    public ArrayList<DiscountType> getDiscountTypes() {
        // Creates and stores an empty list when none was given, so callers can add to the result
        // directly.
        if (discountTypes == null) {
            discountTypes = new ArrayList<>();
        }
        return discountTypes;
    }

    private int serviceTypeId, rideId;
    public String pickupAddress, customerName, firstName, lastName, vehicleNumber, vehicleModel, vehicleType, driverPhoto, riderName;
    public double baseFare, distanceFare, timeFare, nightFare, discount, tax, adjustment, cancellationFee, airportFee, totalFare, extraFare, walletAmount, additionalFare;
    public double startFare, endFare, dropFare, minimumFare;
    private int fleetId;
    private int waitingCount;
    public ArrayList<DiscountType> discounts;
    public int distanceFlag;
    public double fareDistance;
    private String couponCode;
    private int priority;
    private VehicleIconSet vehicleIconSet;
    private int startIndex;
    private int endIndex;
    private int rideType, sequenceNumber, paymentModeOrdinal, status;
    private String vehicleName, driverName, driverPhone, startNote, endNote, tripNote, driverNote, customerNote;
    private String startSummary;
    private String couponName;
    private ArrayList<String> feeList;
    private LatLng dropLatLng;
    private LatLng dropLatLngSource;
    private Promo promo;
    private double waitingCharges;
    private float rating;
    private String note;
    private String fareNote, destinationNote;
    private EngagementAddnInfo engagementInfo;


    /**
     * Sums every charge's total, and is 0 with no charges. The constructor calls it while
     * computing totalAmount.
     */
    public double getGeofenceTotal() {
        double geofenceTotal = 0;
        if (geofenceCharges != null) {
            for (GeofenceCharge geofenceCharge : geofenceCharges) {
                geofenceTotal += geofenceCharge.getTotalAmount();
            }
        }
        return geofenceTotal;
    }

    public ArrayList<DiscountType> getGeofenceDiscounts() {
        // Builds a new list on each call, with one row per charge holding its text and total.
        ArrayList<DiscountType> geofenceDiscounts = new ArrayList<>();
        if (geofenceCharges != null) {
            for (GeofenceCharge geofenceCharge : geofenceCharges) {
                geofenceDiscounts.add(new DiscountType(geofenceCharge.getText(), geofenceCharge.getTotalAmount(), 0));
            }
        }
        return geofenceDiscounts;
    }

    private ArrayList<GeofenceCharge> geofenceCharges;

    private int paymentMode;
    private double tipAmount;
    private double tollCharge;
    private double surcharge, serviceCharge, insuranceCharge, parkingCharge;
    private String labelText;
    private double bonusAmount;
    public ArrayList<DiscountType> discountTypes;

    /**
     * Set once in the constructor; the setters below never recompute it.
     */
    public double totalAmount;
    private int rideMinutes;

    public double getSurcharge() {
        return surcharge;
    }

    public EndRideData(String pickupAddress, String firstName, String lastName, String vehicleNumber,
                       String customerName, int rideId, String vehicleModel, String vehicleType, String driverPhoto,
                       String riderName, double baseFare, double timeFare,
                       double nightFare, double discount, double tax, double adjustment, double airportFee, double totalFare,
                       double extraFare, double walletAmount, double additionalFare, ArrayList<DiscountType> discounts,
                       int distanceFlag, double fareDistance, String startNote,
                       String endNote, String couponCode, int priority, String vehicleIconSet, int endIndex, double distanceFare,
                       String vehicleName, double startFare, double endFare, double dropFare, double minimumFare, double tip, String destinationNote,
                       int serviceType, int rideType, String startSumary, String couponName, String driverName, String driverPhone, ArrayList<String> feeList,
                       int paymentMode, int fleetType,
                       int sequenceNumber, String driverNote, String customerNote, String tripNote,
                       double cancellationFee, double waitingCharges, double surcharge,
                       double tollCharge, double parkingCharge, double serviceCharge, double insuranceCharge, int rideMinutes, int startIndex,
                       String labelText, int waitingCount, double bonusAmount, ArrayList<DiscountType> discountTypes, int paymentModeOrdinal,
                       int status, String fareNote, LatLng dropLatLng, LatLng dropLatLngSource, float rating,
                       String note, EngagementAddnInfo engagementInfo, ArrayList<GeofenceCharge> geofenceCharges, Promo promo) {
        this.serviceTypeId = serviceType;
        this.customerName = customerName;
        this.rideId = rideId;
        this.pickupAddress = pickupAddress;
        this.firstName = firstName;
        // lastName must be non-null. It is upper-cased with the English locale, unlike setNames,
        // which stores it as given.
        this.lastName = lastName.toUpperCase(Locale.ENGLISH);
        this.vehicleNumber = vehicleNumber;
        this.vehicleModel = vehicleModel;
        this.vehicleType = vehicleType;
        this.driverPhoto = driverPhoto;
        this.riderName = riderName;
        this.baseFare = baseFare;
        this.cancellationFee = cancellationFee;
        this.timeFare = timeFare;
        this.nightFare = nightFare;
        this.discount = discount;
        this.tax = tax;
        this.adjustment = adjustment;
        this.airportFee = airportFee;
        this.totalFare = totalFare;
        this.extraFare = extraFare;
        this.walletAmount = walletAmount;
        this.additionalFare = additionalFare;
        // The fleetType argument is stored as fleetId and read back through getFleetId.
        this.fleetId = fleetType;
        this.waitingCount = waitingCount;

        // The discounts are copied into a new list and the caller's list is then cleared, so the
        // caller gets its list back empty. A null list throws here.
        this.discounts = new ArrayList<>();
        this.discounts.addAll(discounts);
        discounts.clear();

        // Extra fare joins the total only when both values are above -1. totalFare 100 and
        // extraFare 20 give 120, while extraFare -1 leaves 100.
        if (this.totalFare > -1 && this.extraFare > -1) {
            this.totalFare += this.extraFare;
        }

        this.distanceFlag = distanceFlag;

        // A positive extra fare turns a zero distanceFlag into 1.
        if (this.distanceFlag == 0 && this.extraFare > 0) {
            this.distanceFlag = 1;
        }

        this.distanceFare = distanceFare;
        this.fareDistance = fareDistance;
        this.startNote = startNote;
        this.endNote = endNote;
        this.couponCode = couponCode;
        this.priority = priority;
        // Resolves the icon-set name through HomeUtil's static lookup.
        this.vehicleIconSet = HomeUtil.getVehicleIconSet(vehicleIconSet);
        this.endIndex = endIndex;
        this.serviceTypeId = serviceType;

        this.startFare = startFare;
        this.endFare = endFare;
        this.dropFare = dropFare;
        this.minimumFare = minimumFare;

        this.vehicleName = vehicleName;
        this.rideType = rideType;

        this.startSummary = startSumary;
        this.couponName = couponName;
        this.driverName = driverName;
        this.driverPhone = driverPhone;
        this.feeList = feeList;
        this.paymentModeOrdinal = paymentModeOrdinal;
        this.sequenceNumber = sequenceNumber;
        this.driverNote = driverNote;
        this.customerNote = customerNote;
        this.tripNote = tripNote;
        // The tip argument goes into tipAmount, which totalAmount does not include.
        this.tipAmount = tip;
        this.destinationNote = destinationNote;

        this.startIndex = startIndex;
        this.labelText = labelText;

        this.waitingCharges = waitingCharges;
        this.surcharge = surcharge;
        this.parkingCharge = parkingCharge;
        this.serviceCharge = serviceCharge;
        this.insuranceCharge = insuranceCharge;
        this.tollCharge = tollCharge;

        this.rideMinutes = rideMinutes;
        this.bonusAmount = bonusAmount;

        // Stored by reference, unlike discounts, which are copied.
        this.discountTypes = discountTypes;
        this.paymentMode = paymentMode;

        this.status = status;
        this.fareNote = fareNote;

        this.dropLatLng = dropLatLng;
        this.dropLatLngSource = dropLatLngSource;

        this.rating = rating;
        this.note = note;
        this.engagementInfo = engagementInfo;
        // Both must be set before the total below, which reads engagementInfo and the geofence
        // charges.
        this.geofenceCharges = geofenceCharges;
        this.promo = promo;
        // With paymentMode 0, the total adds base, time, night, distance, surcharge, cancellation,
        // waiting, toll, service, insurance, customer service fare and geofence charges, then
        // subtracts discount. For example, base 50, time 10, distance 30 and discount 5 give 85.
        // Other modes use baseFare alone. Tax, adjustment, airport fee, extra fare, parking charge
        // and tip are left out.
        this.totalAmount = this.paymentMode == 0 ? this.baseFare + this.timeFare + this.nightFare + surcharge - this.discount +
                this.distanceFare + this.cancellationFee + waitingCharges + tollCharge + serviceCharge + insuranceCharge + (engagementInfo != null ? engagementInfo.getCustomerServiceFare() : 0) + getGeofenceTotal() :
                this.baseFare;
    }


    /**
     * Stores both names as given; only the constructor upper-cases lastName.
     */
    public void setNames(String first, String last) {
        this.firstName = first;
        this.lastName = last;
    }


    public String getPaymentMethodName() {
        // The payment method name is kept in endNote.
        return endNote;
    }

    public LatLng getDropLatLng() {
        return dropLatLng;
    }

    public Promo getPromo() {
        return promo;
    }

    public int getRideMinutes() {
        return rideMinutes;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getPaymentTypeOrdinal() {
        return paymentModeOrdinal;
    }

    /**
     * Returns the waiting count. setWaitingCharge writes the waiting charge amount, which
     * getWaitingCharges reads.
     */
    public int getWaitingCharge() {
        return waitingCount;
    }


    public int getRideType() {
        return rideType;
    }

    public String getStartSummary() {
        return startSummary;
    }

    public double getTollCharge() {
        return tollCharge;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public VehicleIconSet getVehicleIconSet() {
        return vehicleIconSet;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Changes waitingCharges only; totalAmount keeps its constructor value.
     */
    public void setWaitingCharge(double waitingCharge) {
        this.waitingCharges = waitingCharge;
    }


    public void setPromo(Promo promo) {
        this.promo = promo;
    }

    /**
     * Writes paymentModeOrdinal, which getPaymentTypeOrdinal and getPaymentOption read.
     * paymentMode, which chose the totalAmount formula, stays as it was.
     */
    public void setPaymentType(int paymentType) {
        this.paymentModeOrdinal = paymentType;
    }

    public String getNote() {
        return note;
    }

    public String getDescription() {
        // The description is the driver note, and getRemarks returns the customer note.
        return driverNote;
    }

    public String getRemarks() {
        return customerNote;
    }

    public int getStatus() {
        return status;
    }

    public float getRating() {
        return rating;
    }

    public double getWaitingCharges() {
        return waitingCharges;
    }

    public String getFareNote() {
        return fareNote;
    }


    public LatLng getDropLatLngSource() {
        return dropLatLngSource;
    }

    public EngagementAddnInfo getEngagementInfo() {
        return engagementInfo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public ArrayList<String> getFeeList() {
        return feeList;
    }

    public String getTripNote() {
        return tripNote;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getRideId() {
        return rideId;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public String getDestinationNote() {
        return destinationNote;
    }

    public double getParkingCharge() {
        return parkingCharge;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public String getLabelText() {
        return labelText;
    }

    public int getFleetId() {
        return fleetId;
    }

    // ---- members the ride summary, support and payment screens read (server names in @SerializedName)

    @Expose
    @SerializedName("engagement_id")
    public String engagementId = "";
    @Expose
    @SerializedName("fare")
    public double fare;
    @Expose
    @SerializedName("final_fare")
    public double finalFare;
    @Expose
    @SerializedName("to_pay")
    public double toPay;
    @Expose
    @SerializedName("fare_factor")
    public double fareFactor;
    @Expose
    @SerializedName("convenience_charge")
    public double convenienceCharge;
    @Expose
    @SerializedName("luggage_charge")
    public double luggageCharge;
    @Expose
    @SerializedName("paid_using_wallet")
    public double paidUsingWallet;
    @Expose
    @SerializedName("paid_using_paytm")
    public double paidUsingPaytm;
    @Expose
    @SerializedName("paid_using_mobikwik")
    public double paidUsingMobikwik;
    @Expose
    @SerializedName("paid_using_freecharge")
    public double paidUsingFreeCharge;
    @Expose
    @SerializedName("paid_using_mpesa")
    public double paidUsingMpesa;
    @Expose
    @SerializedName("paid_using_razorpay")
    public double paidUsingRazorpay;
    @Expose
    @SerializedName("razorpay_deducted")
    public double razorpayDeducted;
    @Expose
    @SerializedName("distance")
    public double distance;
    @Expose
    @SerializedName("ride_time")
    public double rideTime;
    @Expose
    @SerializedName("wait_time")
    public double waitTime;
    @Expose
    @SerializedName("waiting_charges_applicable")
    public int waitingChargesApplicable;
    /**
     * These strings start as "" rather than null.
     */
    @Expose
    @SerializedName("driver_image")
    public String driverImage = "";
    @Expose
    @SerializedName("drop_address")
    public String dropAddress = "";
    @Expose
    @SerializedName("pickup_time")
    public String pickupTime = "";
    @Expose
    @SerializedName("drop_time")
    public String dropTime = "";
    @Expose
    @SerializedName("ride_date")
    public String rideDate = "";

    @Expose
    @SerializedName("chat_channel_name")
    private String chatChannelName;
    /**
     * Starts as an empty list, as does stripeCardsTransactions.
     */
    @Expose
    @SerializedName("chat_tags")
    private ArrayList<String> chatTags = new ArrayList<>();
    @Expose
    @SerializedName("chat_transaction_id")
    private String chatTransactionId;
    @Expose
    @SerializedName("corporate_name")
    private String corporateName;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("distance_unit")
    private String distanceUnit;
    @Expose
    @SerializedName("driver_tip")
    private double driverTip;
    @Expose
    @SerializedName("engagement_date")
    private String engagementDate;
    @Expose
    @SerializedName("hide_fare_components")
    private int hideFareComponents;
    @Expose
    @SerializedName("include_toll_text")
    private String includeTollText;
    @Expose
    @SerializedName("is_bid_ride")
    private int isBidRide;
    @Expose
    @SerializedName("is_corporate_ride")
    private int isCorporateRide;
    @Expose
    @SerializedName("is_payment_pending")
    private int isPaymentPending;
    @Expose
    @SerializedName("is_pooled")
    private int isPooled;
    @Expose
    @SerializedName("last_4")
    private String last4;
    @Expose
    @SerializedName("luggage_charges_new")
    private double luggageChargesNew;
    @Expose
    @SerializedName("net_tax")
    private double netTax;
    @Expose
    @SerializedName("net_tax_percentage")
    private double netTaxPercentage;
    @Expose
    @SerializedName("paid_using_stripe")
    private double paidUsingStripe;
    @Expose
    @SerializedName("payment_initiated")
    private int paymentInitiated;
    private LatLng pickupLatLng;
    @Expose
    @SerializedName("ride_date_utc")
    private String rideDateUtc;
    @Expose
    @SerializedName("service_fare")
    private ServiceFare serviceFare;
    @Expose
    @SerializedName("stripe_cards_transactions")
    private ArrayList<DiscountType> stripeCardsTransactions = new ArrayList<>();
    @Expose
    @SerializedName("ticket_data")
    private String ticketData;
    @Expose
    @SerializedName("vehicle_icon_url")
    private String vehicleIconUrl;
    @Expose
    @SerializedName("vehicle_type")
    private int vehicleTypeValue;
    @Expose
    @SerializedName("show_payment_options")
    private int showPaymentOptions;

    /** A fare component with its amount (the service fare). */
    public static class ServiceFare {
        @Expose
        @SerializedName("amount")
        private double amount;

        public double getAmount() {
            return amount;
        }
    }

    public String getChatChannelName() {
        return chatChannelName;
    }

    public ArrayList<String> getChatTags() {
        return chatTags;
    }

    public String getChatTransactionId() {
        return chatTransactionId;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public double getDriverTip() {
        return driverTip;
    }

    public String getEngagementDate() {
        return engagementDate;
    }

    public void setEngagementDate(String engagementDate) {
        this.engagementDate = engagementDate;
    }

    public int getHideFareComponents() {
        return hideFareComponents;
    }

    public String getIncludeTollText() {
        return includeTollText;
    }

    public int getIsBidRide() {
        return isBidRide;
    }

    public int getIsCorporateRide() {
        return isCorporateRide;
    }

    public int getIsPaymentPending() {
        return isPaymentPending;
    }

    public int getIsPooled() {
        return isPooled;
    }

    public String getLast4() {
        return last4;
    }

    public double getLuggageChargesNew() {
        return luggageChargesNew;
    }

    public double getNetTax() {
        return netTax;
    }

    public double getNetTaxPercentage() {
        return netTaxPercentage;
    }

    public double getPaidUsingStripe() {
        return paidUsingStripe;
    }

    public int getPaymentInitiated() {
        return paymentInitiated;
    }

    public LatLng getPickupLatLng() {
        return pickupLatLng;
    }

    public String getRideDateUtc() {
        return rideDateUtc;
    }

    public ServiceFare getServiceFare() {
        return serviceFare;
    }

    public ArrayList<DiscountType> getStripeCardsTransactions() {
        return stripeCardsTransactions;
    }

    public String getTicketData() {
        return ticketData;
    }

    public String getVehicleIconUrl() {
        return vehicleIconUrl;
    }

    /** The vehicle type as its number (VehicleTypeValue); the field vehicleType holds its name. */
    public int getVehicleType() {
        return vehicleTypeValue;
    }

    public int getPaymentOption() {
        // Reads the same paymentModeOrdinal as getPaymentTypeOrdinal.
        return paymentModeOrdinal;
    }

    /** 1 while the ride's bill (toPay) may be paid online at its end. */
    public int getShowPaymentOptions() {
        return showPaymentOptions;
    }

    public void setShowPaymentOptions(int showPaymentOptions) {
        this.showPaymentOptions = showPaymentOptions;
    }

    /**
     * Changes only tipAmount. driverTip stays as loaded, and totalAmount, which never includes a
     * tip, is unchanged.
     */
    public void setTipAmount(double tipAmount) {
        this.tipAmount = tipAmount;
    }
}
